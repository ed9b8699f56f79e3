/*
 * Opens the sender's profile screen for a message entry, passing the sender's user id and user
 * name as extras.
 */
package com.prirero;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prirero.BaseObject.MessageBase_ChildTagShow;
import com.prirero.utility.AppData;

class MessageshowActivity$My1CustomAdapter$82 implements
View.OnClickListener {
final MessageshowActivity.My1CustomAdapter adapter;
/**
 * The entry is fixed when the listener is constructed, unlike the tag-based handlers, so a tap
 * always uses that entry rather than whatever the view's tag holds.
 */
private final MessageBase_ChildTagShow object_MessageBase_ChildTagShow;

	MessageshowActivity$My1CustomAdapter$82(MessageshowActivity.My1CustomAdapter my1customadapter, MessageBase_ChildTagShow e) {

	 this.adapter=my1customadapter;
	 this.object_MessageBase_ChildTagShow=e;

}

@Override
public void onClick(View v) {


        Intent gotoprofile = new Intent();
        gotoprofile.setClass(adapter.activity, ProfileTabActivity.class);
        Bundle bun = new Bundle();
        // The sender id goes in as a long under touid, and the name as a String under uname.
        bun.putLong("touid", object_MessageBase_ChildTagShow.getFromUserID());
        bun.putString("uname", object_MessageBase_ChildTagShow.getFromUserName());
        gotoprofile.putExtras(bun);
        adapter.activity.startActivity(gotoprofile);
        // The current activity is added to the shared AppData.arrLoadedActivity list only after
        // the profile screen has been started.
        AppData.arrLoadedActivity.add(adapter.activity);


}

		
}
