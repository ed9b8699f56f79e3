/*
 * On every touch event, asks the activity to emulate a held shift key on the stored WebView, then
 * lets the touch continue to normal handling.
 */
package com.prirero;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.webkit.WebView;

import com.prirero.MessageshowActivity.My1CustomAdapter;

class WebViewTouchListener implements OnTouchListener {
	final My1CustomAdapter adapter;
    private final WebView webView;

    WebViewTouchListener(final My1CustomAdapter my1CustomAdapter, final WebView webView) {
        this.adapter = my1CustomAdapter;
        this.webView = webView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        int apiVersion = Integer.decode(Build.VERSION.SDK);

        adapter.activity.emulateShiftHeld(webView);

        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after each emulation call.
        return false;
    }
}
