/*
 * Blocks or unblocks the sender of one message according to its current block status when the
 * device is online; when offline, only a toast appears.
 */
package com.prirero;

import android.view.View;

import com.prirero.BaseObject.MessageBase_ChildTagShow;
import com.prirero.utility.AppData;

class MessageshowActivity$My1CustomAdapter$14 implements View.OnClickListener {
    final MessageshowActivity.My1CustomAdapter adapter;
    private final MessageBase_ChildTagShow object_MessageBase_ChildTagShow;

    MessageshowActivity$My1CustomAdapter$14(MessageshowActivity.My1CustomAdapter adapter, MessageBase_ChildTagShow messageBase_ChildTagShow) {
        this.adapter = adapter;
        this.object_MessageBase_ChildTagShow = messageBase_ChildTagShow;
    }

    public void onClick(View view) {
        if (AppData.isOnline(this.adapter.activity)) {
            // A status of 1 calls UnblockUser and 0 calls blockuser, while any other value does
            // nothing; the status is read from the captured object at click time.
            if (this.object_MessageBase_ChildTagShow.getBlockStatus() == 1) {
                this.adapter.activity.UnblockUser(this.object_MessageBase_ChildTagShow);
            } else if (this.object_MessageBase_ChildTagShow.getBlockStatus() == 0) {
                this.adapter.activity.blockuser(this.object_MessageBase_ChildTagShow);
            }
        } else {
            AppData.showToast(this.adapter.activity);
        }
    }
}
