/*
 * Long-press handler that asks the owning activity to emulate a held Shift key on the row's
 * WebView.
 */
package com.prirero;

import android.os.Build;
import android.view.View;
import android.webkit.WebView;

class MessageshowActivity$My1CustomAdapter$90 implements View.OnLongClickListener {
	final MessageshowActivity.My1CustomAdapter adapter;
	private final WebView webView;

	MessageshowActivity$My1CustomAdapter$90(MessageshowActivity.My1CustomAdapter adapter, WebView webView) {
		this.adapter = adapter;
		this.webView = webView;
	}

	public boolean onLongClick(View v) {
		int sdkVersion = Integer.decode(Build.VERSION.SDK);
		adapter.activity.emulateShiftHeld(webView);
		// Returning false leaves the long click unconsumed, so the view's own long-press handling
		// still runs after the Shift emulation.
		return false;
	}

}
