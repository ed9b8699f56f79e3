/*
 * Blocks or unblocks the sender of one message entry when tapped, depending on the entry's current
 * block status, and only while the device is online.
 */
package com.prirero;

import android.view.View;

import com.prirero.BaseObject.MessageBase_ChildTagShow;
import com.prirero.utility.AppData;

class MessageshowActivity$My1CustomAdapter$83 implements View.OnClickListener {
final MessageshowActivity.My1CustomAdapter adapter;
/**
 * The entry is captured when the listener is constructed, so the status checked is the one on that
 * object at tap time.
 */
private final MessageBase_ChildTagShow object_MessageBase_ChildTagShow;

	MessageshowActivity$My1CustomAdapter$83(MessageshowActivity.My1CustomAdapter my1customadapter, MessageBase_ChildTagShow e) {

	this.adapter=my1customadapter;
	this.object_MessageBase_ChildTagShow=e;


}

@Override
public void onClick(View v) {

	// When offline, only AppData.showToast runs and the block status is left unchanged.
	if (AppData.isOnline(adapter.activity)) {
        // A status of 1 unblocks and a status of 0 blocks; any other value, such as 2, does
        // nothing and shows no message.
        if (((long) object_MessageBase_ChildTagShow.getBlockStatus()) == 1) {
        	adapter.activity.UnblockUser(object_MessageBase_ChildTagShow);
        } else if (((long) object_MessageBase_ChildTagShow.getBlockStatus()) == 0) {
        	adapter.activity.blockuser(object_MessageBase_ChildTagShow);
        }
    } else {
        AppData.showToast(adapter.activity);
    }


}

		
}
