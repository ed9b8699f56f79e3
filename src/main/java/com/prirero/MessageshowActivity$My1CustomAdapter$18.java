/*
 * Touch listener for the message WebView that calls the activity's emulateShiftHeld on every touch
 * event and then lets the WebView handle the event itself.
 */
package com.prirero;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

class MessageshowActivity$My1CustomAdapter$18 implements View.OnTouchListener {
    final MessageshowActivity.My1CustomAdapter adapter;
    private final WebView webView_setText;

    MessageshowActivity$My1CustomAdapter$18(MessageshowActivity.My1CustomAdapter adapter, WebView webView) {
        this.adapter = adapter;
        this.webView_setText = webView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        Integer.decode(Build.VERSION.SDK).intValue();
        this.adapter.activity.emulateShiftHeld(this.webView_setText);
        // Returning false leaves the event unconsumed, so the WebView still receives it as usual.
        return false;
    }
}
