/*
 * On a long press, asks the activity to emulate a held shift key on the WebView given at
 * construction, then leaves the event unconsumed.
 */
package com.prirero;

import android.os.Build;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.webkit.WebView;

import com.prirero.MessageshowActivity.My1CustomAdapter;

class WebViewLongClickListener implements OnLongClickListener {
	final My1CustomAdapter adapter;
    private final WebView webView;

    WebViewLongClickListener(final My1CustomAdapter my1CustomAdapter, final WebView webView) {
        this.adapter = my1CustomAdapter;
        this.webView = webView;
    }

    public boolean onLongClick(View v) {
        int apiVersion = Integer.decode(Build.VERSION.SDK);

        adapter.activity.emulateShiftHeld(webView);
        // Returning false marks the long click as not handled, so the WebView's own long-press
        // handling still runs after the shift emulation.
        return false;
    }
}
