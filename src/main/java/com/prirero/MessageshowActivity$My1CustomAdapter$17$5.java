/*
 * Handles the reply dialog's Send button: it restores advertisements if the dialog turned them
 * off, encodes the typed text onto the activity, and starts the reply on a background task before
 * closing the dialog.
 */
package com.prirero;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.prirero.utility.AppData;

class MessageshowActivity$My1CustomAdapter$17$5 implements View.OnClickListener {
    final MessageshowActivity$My1CustomAdapter$17 listener;

    MessageshowActivity$My1CustomAdapter$17$5(MessageshowActivity$My1CustomAdapter$17 listener) {
        this.listener = listener;
    }

    public void onClick(View v) {
        // The flag is set only when the dialog opened with ads on, and it is not reset here.
        if (this.listener.adapter.activity.isAvertisementonchanged) {
            AppData.isAdvertisementsON = true;
        }
        if (AppData.isOnline(this.listener.adapter.activity)) {
            // The encoded text is stored on the activity before the task starts, and the task is
            // built with only the action name and the activity.
            this.listener.adapter.activity.text = AppData.getEncodedstringISO(this.listener.adapter.activity.comment.getText().toString());
            // The check runs on the encoded text, so a comment of only whitespace is refused. When
            // offline the dialog stays open and a toast appears.
            if (this.listener.adapter.activity.text.trim().equals("")) {
                Toast.makeText(this.listener.adapter.activity, "Please Write Some Text", Toast.LENGTH_SHORT).show();
            } else {
                if (AppData.isOnline(this.listener.adapter.activity)) {
                    // From Honeycomb on, execute() runs tasks one at a time on a single thread, so
                    // executeOnExecutor with the thread pool lets this reply run alongside other
                    // tasks.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        this.listener.adapter.activity.new AsyncMsgFulDisply("replyMsg", this.listener.adapter.activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        this.listener.adapter.activity.new AsyncMsgFulDisply("replyMsg", this.listener.adapter.activity).execute();
                    }
                } else {
                    AppData.showToast(this.listener.adapter.activity);
                }
                // This runs whether or not the second online check passed, so in that case the
                // dialog closes after the toast.
                this.listener.adapter.activity.dialog.dismiss();
            }
        } else {
            AppData.showToast(this.listener.adapter.activity);
        }
    }
}
