/*
 * Toggles the saved state of the activity's current message when the device is online, and shows
 * the offline toast otherwise.
 */
package com.prirero;

import android.view.View;

import com.prirero.utility.AppData;

class MessageshowActivity$My1CustomAdapter$12 implements View.OnClickListener {
    final MessageshowActivity.My1CustomAdapter adapter;

    MessageshowActivity$My1CustomAdapter$12(MessageshowActivity.My1CustomAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        if (AppData.isOnline(this.adapter.activity)) {
            // The status comes from the activity's obj_MessageBase_ChildTagShow, not the tapped
            // row; 0 calls save() and any other value calls unsave().
            if (this.adapter.activity.obj_MessageBase_ChildTagShow.getSaveStatus() == 0) {
                this.adapter.activity.save();
                return;
            } else {
                this.adapter.activity.unsave();
                return;
            }
        }
        AppData.showToast(this.adapter.activity);
    }
}
