/*
 * Opens the thread-details screen for the forum topic of a tapped message row, passing its topic
 * id, its title and a thread selector of 0.
 */
package com.prirero;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prirero.BaseObject.MessageBase_ChildTagShow;
import com.prirero.utility.AppData;

class MessageshowActivity$My1CustomAdapter$10 implements View.OnClickListener {
    final MessageshowActivity.My1CustomAdapter adapter;

    MessageshowActivity$My1CustomAdapter$10(MessageshowActivity.My1CustomAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        // The shared flag is set on AppData before the screen starts and is not cleared in this
        // handler.
        AppData.isFromMessage = true;
        MessageBase_ChildTagShow object_MessageBase_ChildTagSho = this.adapter.activity.MessageBase_ChildTagShowdetails.get(((Integer) v.getTag()).intValue());
        Intent i = new Intent();
        i.setClass(this.adapter.activity, AllThreadsDetailsTwo.class);
        Bundle bun = new Bundle();
        bun.putLong("TopicId", Long.valueOf(object_MessageBase_ChildTagSho.getTopicId()).longValue());
        // whichThread is fixed at 0 here, while the handler in $20 passes the activity's myThreads
        // value instead.
        bun.putLong("whichThread", Long.valueOf(0).longValue());
        bun.putString("Header", object_MessageBase_ChildTagSho.getTopicTitle());
        i.putExtras(bun);
        this.adapter.activity.startActivity(i);
    }
}
