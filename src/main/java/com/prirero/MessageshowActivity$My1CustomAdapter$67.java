/*
 * Each touch on the given WebView calls the activity's emulateShiftHeld with that WebView, and
 * returns false so the event stays unconsumed and the WebView still handles it.
 */
package com.prirero;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.webkit.WebView;

	class MessageshowActivity$My1CustomAdapter$67 implements OnTouchListener {
		final MessageshowActivity.My1CustomAdapter adapter;

		private final WebView webView;

		MessageshowActivity$My1CustomAdapter$67(MessageshowActivity.My1CustomAdapter adapter,
				WebView webView) {
			this.adapter = adapter;
			this.webView = webView;

		}

		public boolean onTouch(View view, MotionEvent event) {
			Integer.decode(Build.VERSION.SDK).intValue();
			this.adapter.activity.emulateShiftHeld(this.webView);
			return false;
		}
	}
