/*
 * Closes the reply dialog when Cancel is tapped; the dismissal also fires the dismiss listener set
 * when the dialog was built.
 */
package com.prirero;

import android.view.View;

class MessageshowActivity$My1CustomAdapter$17$7 implements View.OnClickListener {
    final MessageshowActivity$My1CustomAdapter$17 listener;

    MessageshowActivity$My1CustomAdapter$17$7(MessageshowActivity$My1CustomAdapter$17 listener) {
        this.listener = listener;
    }

    public void onClick(View v) {
        this.listener.adapter.activity.dialog.dismiss();
    }
}
