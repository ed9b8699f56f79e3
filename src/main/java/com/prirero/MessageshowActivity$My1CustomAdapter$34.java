/*
 * Click handler bound to one message row that blocks or unblocks the row's sender through the
 * activity, depending on the row's block status. When AppData.isOnline reports no connection, it
 * shows AppData's toast and does neither.
 */
package com.prirero;

import android.view.View;

import com.prirero.BaseObject.MessageBase_ChildTagShow;
import com.prirero.utility.AppData;

class MessageshowActivity$My1CustomAdapter$34 implements View.OnClickListener {
    final MessageshowActivity.My1CustomAdapter adapter;
    private final MessageBase_ChildTagShow object_MessageBase_ChildTagShow;

    MessageshowActivity$My1CustomAdapter$34(MessageshowActivity.My1CustomAdapter my1CustomAdapter, MessageBase_ChildTagShow messageBase_ChildTagShow) {
        this.adapter = my1CustomAdapter;
        this.object_MessageBase_ChildTagShow = messageBase_ChildTagShow;
    }

    public void onClick(View arg0) {
        if (AppData.isOnline(this.adapter.activity)) {
            // Status 1 leads to UnblockUser and status 0 to blockuser; any other value, for
            // example 2, returns with no call and no toast.
            if (this.object_MessageBase_ChildTagShow.getBlockStatus() == 1) {
                this.adapter.activity.UnblockUser(this.object_MessageBase_ChildTagShow);
                return;
            } else if (this.object_MessageBase_ChildTagShow.getBlockStatus() == 0) {
                this.adapter.activity.blockuser(this.object_MessageBase_ChildTagShow);
                return;
            } else {
                return;
            }
        }
        // Reached only when offline, since each online branch returns above.
        AppData.showToast(this.adapter.activity);
    }
}
