/*
 * Touch listener for a message's WebView that calls the activity's emulateShiftHeld on that
 * WebView each time it is touched.
 */
package com.prirero;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

class MessageshowActivity$My1CustomAdapter$87 implements View.OnTouchListener {
	final MessageshowActivity.My1CustomAdapter adapter;
	private final WebView webView_setText;

	MessageshowActivity$My1CustomAdapter$87(MessageshowActivity.My1CustomAdapter my1customadapter, WebView holder_setText) {
		this.adapter=my1customadapter;
		webView_setText=holder_setText;

}
	@Override
	public boolean onTouch(View v, MotionEvent arg1) {
		Integer.decode(Build.VERSION.SDK).intValue();

		adapter.activity.emulateShiftHeld(webView_setText);
	// Returning false leaves the touch unconsumed, so the WebView still handles its own scrolling
	// and selection.
	return false;

}

	}
