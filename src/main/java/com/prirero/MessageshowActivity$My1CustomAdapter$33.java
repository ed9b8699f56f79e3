/*
 * Click handler bound to one message row that opens ProfileTabActivity for that row's sender,
 * passing the sender id as touid and the name as uname. It then records the current activity in
 * the shared AppData.arrLoadedActivity list, which the show-details handler walks to finish
 * activities.
 */
package com.prirero;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prirero.BaseObject.MessageBase_ChildTagShow;
import com.prirero.utility.AppData;

class MessageshowActivity$My1CustomAdapter$33 implements View.OnClickListener {
    final MessageshowActivity.My1CustomAdapter adapter;
    private final MessageBase_ChildTagShow object_MessageBase_ChildTagShow;

    MessageshowActivity$My1CustomAdapter$33(MessageshowActivity.My1CustomAdapter my1CustomAdapter, MessageBase_ChildTagShow messageBase_ChildTagShow) {
        this.adapter = my1CustomAdapter;
        this.object_MessageBase_ChildTagShow = messageBase_ChildTagShow;
    }

    public void onClick(View v) {
        Intent gotoprofile = new Intent();
        gotoprofile.setClass(this.adapter.activity, ProfileTabActivity.class);
        Bundle bun = new Bundle();
        bun.putLong("touid", this.object_MessageBase_ChildTagShow.getFromUserID());
        bun.putString("uname", this.object_MessageBase_ChildTagShow.getFromUserName());
        gotoprofile.putExtras(bun);
        this.adapter.activity.startActivity(gotoprofile);
        // The activity is added after startActivity and on every click, so repeated clicks put the
        // same activity in the list more than once.
        AppData.arrLoadedActivity.add(this.adapter.activity);
    }
}
