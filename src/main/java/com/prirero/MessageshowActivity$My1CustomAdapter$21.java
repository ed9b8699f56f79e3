/*
 * Long-press handler for a WebView in a message row that asks the owning activity to emulate a
 * held Shift key on that WebView.
 */
package com.prirero;

import android.os.Build;
import android.view.View;
import android.webkit.WebView;

class MessageshowActivity$My1CustomAdapter$21 implements View.OnLongClickListener {
    final MessageshowActivity.My1CustomAdapter adapter;
    private final WebView webView;

    MessageshowActivity$My1CustomAdapter$21(MessageshowActivity.My1CustomAdapter my1CustomAdapter, WebView webView) {
        this.adapter = my1CustomAdapter;
        this.webView = webView;
    }

    public boolean onLongClick(View v) {
        Integer.decode(Build.VERSION.SDK).intValue();
        this.adapter.activity.emulateShiftHeld(this.webView);
        // Returning false leaves the long click unconsumed, so the view's default long-press
        // handling still runs after this.
        return false;
    }
}
