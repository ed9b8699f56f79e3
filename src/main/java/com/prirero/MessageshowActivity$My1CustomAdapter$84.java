/*
 * Deletes the open message when tapped, provided the device is online, and records which kind of
 * message was deleted in the activity's typeval field.
 */
package com.prirero;

import android.view.View;

import com.prirero.utility.AppData;

class MessageshowActivity$My1CustomAdapter$84 implements
		View.OnClickListener {
final MessageshowActivity.My1CustomAdapter adapter;

	MessageshowActivity$My1CustomAdapter$84(MessageshowActivity.My1CustomAdapter my1customadapter) {

	this.adapter=my1customadapter;

}

@Override
public void onClick(View v) {

    if (AppData.isOnline(adapter.activity)) {
        // A message type of 4 stores 2 in typeval and every other type stores 1; in both cases
        // typeval is set only after delete() returns.
        if (adapter.activity.obj_Message_Base.getMessageType() == 4) {
        	adapter.activity.delete();
        	adapter.activity.typeval = 2;
        } else {
        	adapter.activity.delete();
        	adapter.activity.typeval = 1;
        }
    } else {
        // Offline taps delete nothing and leave typeval unchanged.
        AppData.showToast(adapter.activity);
    }


}

		
}
