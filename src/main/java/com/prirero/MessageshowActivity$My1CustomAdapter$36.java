/*
 * Click handler bound to one message row that builds the option list for that row and asks the
 * activity to show it, after resetting the activity's show field to an empty string.
 */
package com.prirero;

import android.view.View;

import com.prirero.BaseObject.MessageBase_ChildTagShow;

class MessageshowActivity$My1CustomAdapter$36 implements View.OnClickListener {
    final MessageshowActivity.My1CustomAdapter adapter;
    private final MessageBase_ChildTagShow object_MessageBase_ChildTagShow;

    MessageshowActivity$My1CustomAdapter$36(MessageshowActivity.My1CustomAdapter my1CustomAdapter, MessageBase_ChildTagShow messageBase_ChildTagShow) {
        this.adapter = my1CustomAdapter;
        this.object_MessageBase_ChildTagShow = messageBase_ChildTagShow;
    }

    public void onClick(View arg0) {
        this.adapter.activity.show = "";
        this.adapter.activity.optionshow = this.adapter.activity.getArraylist(this.object_MessageBase_ChildTagShow);
        // The comma-joined string is split into the option array; for example "a,b,c" gives three
        // entries, "a,b," gives two because split drops trailing empty strings, and "" gives one
        // empty entry.
        this.adapter.activity.optionlistshow = this.adapter.activity.optionshow.split(",");
        this.adapter.activity.LoadOptionslistforsystem();
    }
}
