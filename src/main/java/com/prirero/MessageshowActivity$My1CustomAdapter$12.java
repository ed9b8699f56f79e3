package com.prirero;

import android.view.View;

import com.prirero.utility.AppData;

/**
 * Toggles the saved state: a save status of 0 calls save, and any other value calls unsave.
 */
class MessageshowActivity$My1CustomAdapter$12 implements View.OnClickListener {
    final MessageshowActivity.My1CustomAdapter adapter;

    MessageshowActivity$My1CustomAdapter$12(MessageshowActivity.My1CustomAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        if (AppData.isOnline(this.adapter.this$0)) {
            if (this.adapter.this$0.obj_MessageBase_ChildTagShow.getSaveStatus() == 0) {
                this.adapter.this$0.save();
                return;
            } else {
                this.adapter.this$0.unsave();
                return;
            }
        }
        // Reached only when offline, because both online branches return.
        AppData.showToast(this.adapter.this$0);
    }
}
