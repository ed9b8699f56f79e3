/*
 * Click handler that asks the activity to delete when online and records a typeval chosen from the
 * current message's type; offline it shows AppData's toast instead.
 */
package com.prirero;

import android.view.View;

import com.prirero.utility.AppData;

class MessageshowActivity$My1CustomAdapter$35 implements View.OnClickListener {
    final MessageshowActivity.My1CustomAdapter adapter;

    MessageshowActivity$My1CustomAdapter$35(MessageshowActivity.My1CustomAdapter my1CustomAdapter) {
        this.adapter = my1CustomAdapter;
    }

    public void onClick(View arg0) {
        if (AppData.isOnline(this.adapter.activity)) {
            // Message type 4 gives typeval 2; every other type, for example 3, gives typeval 1. In
            // both branches typeval is assigned only after delete() returns.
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
