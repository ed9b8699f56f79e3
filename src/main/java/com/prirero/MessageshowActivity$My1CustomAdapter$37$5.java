/*
 * Click handler for the reply dialog's send button. It may switch on AppData.isAdvertisementsON,
 * then checks connectivity, encodes the comment text with AppData.getEncodedstringISO into the
 * activity's text field and, when that is not blank, starts the activity's AsyncMsgFulDisply task
 * with "replyMsg". A blank text shows a toast and leaves the dialog open.
 */
package com.prirero;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.prirero.utility.AppData;

class MessageshowActivity$My1CustomAdapter$37$5 implements View.OnClickListener {
    final MessageshowActivity$My1CustomAdapter$37 outer;

    MessageshowActivity$My1CustomAdapter$37$5(MessageshowActivity$My1CustomAdapter$37 outer) {
        this.outer = outer;
    }

    public void onClick(View v) {
        // This runs before the connectivity check, so the advertisement flag is set even when the
        // device is offline.
        if (this.outer.adapter.activity.isAvertisementonchanged) {
            AppData.isAdvertisementsON = true;
        }
        if (AppData.isOnline(this.outer.adapter.activity)) {
            this.outer.adapter.activity.text = AppData.getEncodedstringISO(this.outer.adapter.activity.comment.getText().toString());
            // Blankness is tested on the encoded text, after trim(), not on the raw field.
            if (this.outer.adapter.activity.text.trim().equals("")) {
                Toast.makeText(this.outer.adapter.activity, "Please Write Some Text", Toast.LENGTH_SHORT).show();
            } else {
                // Connectivity is checked a second time here, so a connection lost since the outer
                // check leads to AppData's toast instead of the task.
                if (AppData.isOnline(this.outer.adapter.activity)) {
                    // From Honeycomb on, executeOnExecutor with THREAD_POOL_EXECUTOR lets this
                    // task run in parallel with other AsyncTasks rather than queue behind them on
                    // the default serial executor.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        this.outer.adapter.activity.new AsyncMsgFulDisply("replyMsg", this.outer.adapter.activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        this.outer.adapter.activity.new AsyncMsgFulDisply("replyMsg", this.outer.adapter.activity).execute();
                    }
                } else {
                    AppData.showToast(this.outer.adapter.activity);
                }
                // The dialog is dismissed when the text is non-empty, whether or not the task
                // started. Offline at the outer check, the dialog stays open and a toast appears.
                this.outer.adapter.activity.dialog.dismiss();
            }
        } else {
            AppData.showToast(this.outer.adapter.activity);
        }
    }
}
