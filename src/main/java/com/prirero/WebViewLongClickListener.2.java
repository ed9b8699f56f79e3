/*
 * On a long press, asks the activity to emulate a held Shift key on the message's web view.
 * Returning false leaves the long click unconsumed, so other handling of it still runs.
 */
package com.prirero;

import android.os.Build;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.webkit.WebView;

import com.prirero.MessageshowActivity.My1CustomAdapter;

class WebViewLongClickListener implements OnLongClickListener {

    final My1CustomAdapter adapter;
    /**
     * The web view is fixed at construction. The pressed view passed to onLongClick is not used;
     * the call always targets this web view.
     */
    private final WebView webView_setText;

    WebViewLongClickListener(My1CustomAdapter my1CustomAdapter,
                                     WebView webView_setText) {
        this.adapter = my1CustomAdapter;
        this.webView_setText = webView_setText;
    }

    @Override
    public boolean onLongClick(View v) {
        Integer sdk = Integer.decode(Build.VERSION.SDK);
        int ind = sdk.intValue();
        adapter.activity.emulateShiftHeld(webView_setText);
        return false;
    }
}
