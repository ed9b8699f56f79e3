/*
 * Opens the profile screen of a message's sender. The sender's user ID and name are passed as
 * "touid" and "uname", and the current activity is recorded in AppData's list of loaded
 * activities.
 */
package com.prirero;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.prirero.BaseObject.MessageBase_ChildTagShow;
import com.prirero.MessageshowActivity.My1CustomAdapter;
import com.prirero.utility.AppData;

class OpenProfileClickListener implements OnClickListener {
	final My1CustomAdapter adapter;
    /**
     * The row is fixed when the listener is built rather than read from the view's tag, so each
     * row needs its own listener instance.
     */
    private final MessageBase_ChildTagShow childTag;

    OpenProfileClickListener(My1CustomAdapter my1CustomAdapter, final MessageBase_ChildTagShow childTag) {
        this.adapter = my1CustomAdapter;
        this.childTag = childTag;
    }

    public void onClick(View v) {
        Intent gotoprofile = new Intent();
        gotoprofile.setClass(adapter.activity,ProfileTabActivity.class);
        Bundle bun = new Bundle();
        bun.putLong("touid", childTag.getFromUserID());
        bun.putString("uname", childTag.getFromUserName());
        gotoprofile.putExtras(bun);
        adapter.activity.startActivity(gotoprofile);
        // The activity is added after startActivity, and it is added again on every tap, so
        // repeated taps add it more than once.
        AppData.arrLoadedActivity.add(adapter.activity);
    }
}
