/*
 * A long press on the given WebView calls the activity's emulateShiftHeld with that WebView. It
 * returns false, so the long click is not consumed and the view's default long-press handling
 * still runs.
 */
package com.prirero;

import android.os.Build;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.webkit.WebView;

	class MessageshowActivity$My1CustomAdapter$70 implements
	OnLongClickListener {
final MessageshowActivity.My1CustomAdapter adapter;

private final WebView webView;

MessageshowActivity$My1CustomAdapter$70(
		MessageshowActivity.My1CustomAdapter adapter,
		WebView webView) {
	this.adapter = adapter;
	this.webView = webView;
}

public boolean onLongClick(View view) {
	Integer.decode(Build.VERSION.SDK).intValue();
	this.adapter.activity.emulateShiftHeld(this.webView);
	return false;
}
}
