/*
 * Opens the profile screen for the sender of one message entry. The sender's ID goes under "touid"
 * and the sender's name under "uname" in the intent extras. After launching, the current activity
 * is registered in AppData's shared collection.
 */
package com.prirero;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.prirero.BaseObject.MessageBase_ChildTagShow;
import com.prirero.MessageshowActivity.My1CustomAdapter;
import com.prirero.utility.AppData;

class ProfileClickListener implements OnClickListener { // profile click

    final My1CustomAdapter adapter;
    /**
     * The entry is set at construction, so the profile opened is always the one for the row this
     * listener was created for.
     */
    private final MessageBase_ChildTagShow object_MessageBase_ChildTagShow;

    ProfileClickListener(My1CustomAdapter my1CustomAdapter,
                                 MessageBase_ChildTagShow object_MessageBase_ChildTagShow) {
        this.adapter = my1CustomAdapter;
        this.object_MessageBase_ChildTagShow = object_MessageBase_ChildTagShow;
    }

    @Override
    public void onClick(View v) {
        Intent gotoprofile = new Intent();
        gotoprofile.setClass(adapter.activity, ProfileTabActivity.class);
        Bundle bun = new Bundle();
        bun.putLong("touid", object_MessageBase_ChildTagShow.getFromUserID());
        bun.putString("uname", object_MessageBase_ChildTagShow.getFromUserName());
        gotoprofile.putExtras(bun);
        adapter.activity.startActivity(gotoprofile);
        // This runs after startActivity. The launching activity is added to the static
        // AppData.arrLoadedActivity, which outlives this listener.
        AppData.arrLoadedActivity.add(adapter.activity);
    }
}
