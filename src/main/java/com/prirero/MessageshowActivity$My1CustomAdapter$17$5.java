package com.prirero;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.prirero.utility.AppData;

/**
 * Handler for the Send button. It encodes the comment text and starts a background reply task.
 */
class MessageshowActivity$My1CustomAdapter$17$5 implements View.OnClickListener {
    final MessageshowActivity$My1CustomAdapter$17 listener;

    MessageshowActivity$My1CustomAdapter$17$5(MessageshowActivity$My1CustomAdapter$17 listener) {
        this.listener = listener;
    }

    public void onClick(View v) {
        // Turns advertisements back on if opening the dialog had turned them off.
        if (this.listener.adapter.this$0.isAvertisementonchanged) {
            AppData.isAdvertisementsON = true;
        }
        if (AppData.isOnline(this.listener.adapter.this$0)) {
            this.listener.adapter.this$0.text = AppData.getEncodedstringISO(this.listener.adapter.this$0.comment.getText().toString());
            // The check runs on the encoded text, so a comment of only whitespace is refused. When
            // offline the dialog stays open and a toast appears.
            if (this.listener.adapter.this$0.text.trim().equals("")) {
                Toast.makeText(this.listener.adapter.this$0, "Please Write Some Text", 0).show();
            } else {
                if (AppData.isOnline(this.listener.adapter.this$0)) {
                    // On API 11 and above the task uses the thread pool, so it is not queued
                    // behind other AsyncTasks on the serial executor.
                    if (Build.VERSION.SDK_INT >= 11) {
                        this.listener.adapter.this$0.new AsyncMsgFulDisply("replyMsg", this.listener.adapter.this$0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    } else {
                        this.listener.adapter.this$0.new AsyncMsgFulDisply("replyMsg", this.listener.adapter.this$0).execute(new Void[0]);
                    }
                } else {
                    AppData.showToast(this.listener.adapter.this$0);
                }
                // The dialog closes whether the task started or the inner online check failed.
                this.listener.adapter.this$0.dialog.dismiss();
            }
        } else {
            AppData.showToast(this.listener.adapter.this$0);
        }
    }
}
