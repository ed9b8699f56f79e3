/*
 * Deletes the activity's current message when the device is online and records in typeval what
 * kind was deleted; when offline it shows a toast.
 */
package com.prirero;

import android.view.View;

import com.prirero.utility.AppData;

class MessageshowActivity$My1CustomAdapter$15 implements View.OnClickListener {
    final MessageshowActivity.My1CustomAdapter adapter;

    MessageshowActivity$My1CustomAdapter$15(MessageshowActivity.My1CustomAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        if (AppData.isOnline(this.adapter.activity)) {
            // Message type 4 gives typeval 2 and every other type gives 1; in both branches
            // typeval is assigned only after delete() returns.
            if (this.adapter.activity.obj_Message_Base.getMessageType() == 4) {
                this.adapter.activity.delete();
                this.adapter.activity.typeval = 2;
                return;
            }
            this.adapter.activity.delete();
            this.adapter.activity.typeval = 1;
            return;
        }
        AppData.showToast(this.adapter.activity);
    }
}
