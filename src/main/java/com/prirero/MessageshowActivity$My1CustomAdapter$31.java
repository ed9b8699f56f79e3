/*
 * Click handler that opens AllThreadsDetailsTwo for the topic on the clicked row, after marking
 * AppData.isFromMessage. Its body matches the handler in MessageshowActivity$My1CustomAdapter$28:
 * topic id, a whichThread of 0 and the topic title go into the extras.
 */
package com.prirero;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prirero.BaseObject.MessageBase_ChildTagShow;
import com.prirero.utility.AppData;

class MessageshowActivity$My1CustomAdapter$31 implements View.OnClickListener {
    final MessageshowActivity.My1CustomAdapter adapter;

    MessageshowActivity$My1CustomAdapter$31(MessageshowActivity.My1CustomAdapter my1CustomAdapter) {
        this.adapter = my1CustomAdapter;
    }

    public void onClick(View arg0) {
        // The flag is raised before the position lookup, so it stays set even if the tag cast or
        // list lookup throws.
        AppData.isFromMessage = true;
        int position = ((Integer) arg0.getTag()).intValue();
        MessageBase_ChildTagShow object_MessageBase_ChildTagSho = this.adapter.activity.MessageBase_ChildTagShowdetails.get(position);
        Intent i = new Intent();
        i.setClass(this.adapter.activity, AllThreadsDetailsTwo.class);
        Bundle bun = new Bundle();
        // The extra names TopicId, whichThread and Header must match what the receiving screen
        // reads.
        bun.putLong("TopicId", Long.valueOf(object_MessageBase_ChildTagSho.getTopicId()).longValue());
        bun.putLong("whichThread", Long.valueOf(0).longValue());
        bun.putString("Header", object_MessageBase_ChildTagSho.getTopicTitle());
        i.putExtras(bun);
        this.adapter.activity.startActivity(i);
    }
}
