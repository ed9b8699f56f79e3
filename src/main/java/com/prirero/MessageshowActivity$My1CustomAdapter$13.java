/*
 * Opens the profile screen of the user who sent one message, passing that sender's id and name,
 * then records the message activity in a shared list.
 */
package com.prirero;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prirero.BaseObject.MessageBase_ChildTagShow;
import com.prirero.utility.AppData;

class MessageshowActivity$My1CustomAdapter$13 implements View.OnClickListener {
    final MessageshowActivity.My1CustomAdapter adapter;
    /**
     * Captured when the listener is built, so each click uses this same row object and not a
     * lookup by position.
     */
    private final MessageBase_ChildTagShow object_MessageBase_ChildTagShow;

    MessageshowActivity$My1CustomAdapter$13(MessageshowActivity.My1CustomAdapter adapter, MessageBase_ChildTagShow messageBase_ChildTagShow) {
        this.adapter = adapter;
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
        // This runs after startActivity, so the shared list changes only once the profile launch
        // has been requested.
        AppData.arrLoadedActivity.add(this.adapter.activity);
    }
}
