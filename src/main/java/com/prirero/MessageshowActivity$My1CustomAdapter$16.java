/*
 * Shows an options list for a system message: the activity turns the message into a
 * comma-separated string, which is split into an array before LoadOptionslistforsystem is called.
 */
package com.prirero;

import android.view.View;

import com.prirero.BaseObject.MessageBase_ChildTagShow;

class MessageshowActivity$My1CustomAdapter$16 implements View.OnClickListener {
    final MessageshowActivity.My1CustomAdapter adapter;
    private final MessageBase_ChildTagShow object_MessageBase_ChildTagShow;

    MessageshowActivity$My1CustomAdapter$16(MessageshowActivity.My1CustomAdapter adapter, MessageBase_ChildTagShow messageBase_ChildTagShow) {
        this.adapter = adapter;
        this.object_MessageBase_ChildTagShow = messageBase_ChildTagShow;
    }

    public void onClick(View view) {
        this.adapter.activity.show = "";
        this.adapter.activity.optionshow = this.adapter.activity.getArraylist(this.object_MessageBase_ChildTagShow);
        // Splitting "a,b" yields two entries, and because split drops trailing empty strings,
        // "a,b," also yields two.
        this.adapter.activity.optionlistshow = this.adapter.activity.optionshow.split(",");
        this.adapter.activity.LoadOptionslistforsystem();
    }
}
