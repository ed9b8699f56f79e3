/*
 * Toggles blocking for the sender of one message entry. When online, status 1 leads to the
 * activity's UnblockUser and status 0 to blockuser, both given the same entry. When offline,
 * AppData shows its toast instead.
 */
package com.prirero;

import android.view.View;
import android.view.View.OnClickListener;

import com.prirero.BaseObject.MessageBase_ChildTagShow;
import com.prirero.MessageshowActivity.My1CustomAdapter;
import com.prirero.utility.AppData;

class BlockToggleClickListener implements OnClickListener {

    final My1CustomAdapter adapter;
    /**
     * The entry is fixed at construction, and getBlockStatus is called at click time rather than
     * cached here.
     */
    private final MessageBase_ChildTagShow object_MessageBase_ChildTagShow;

    BlockToggleClickListener(
            My1CustomAdapter my1CustomAdapter,
            MessageBase_ChildTagShow object_MessageBase_ChildTagShow) {
        this.adapter = my1CustomAdapter;
        this.object_MessageBase_ChildTagShow = object_MessageBase_ChildTagShow;
    }

    @Override
    public void onClick(View arg0) {
        if (AppData.isOnline(adapter.activity)) {
            if (object_MessageBase_ChildTagShow.getBlockStatus() == 1) { //if blocked already
                adapter.activity.UnblockUser(object_MessageBase_ChildTagShow);
            } else if (object_MessageBase_ChildTagShow.getBlockStatus() == 0) { //if not blocked
                adapter.activity.blockuser(object_MessageBase_ChildTagShow);
            }
        } else {
            AppData.showToast(adapter.activity);
        }
    }
}
