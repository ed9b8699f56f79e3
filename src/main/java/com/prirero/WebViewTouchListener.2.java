/*
 * On every touch event over a message's web view, asks the activity to emulate a held Shift key on
 * that view. Returning false leaves the event unconsumed, so the web view still does its own touch
 * handling.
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
    private final WebView webView_setText;

    WebViewTouchListener(My1CustomAdapter my1CustomAdapter,
                                 WebView webView_setText) {
        this.adapter = my1CustomAdapter;
        this.webView_setText = webView_setText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {


        Integer sdk = Integer.decode(Build.VERSION.SDK);
        int ind = sdk.intValue();
        // This runs for each event of a gesture, including down, move and up, not once per tap.
        adapter.activity.emulateShiftHeld(webView_setText);

        return false;


    }
}
