/*
 * Handles a tap on a message row by opening AllThreadsDetailsTwo for the topic of the row's entry,
 * passing its topic id, a thread selector and the topic title as extras.
 */
package com.prirero;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prirero.BaseObject.MessageBase_ChildTagShow;
import com.prirero.utility.AppData;

class MessageshowActivity$My1CustomAdapter$80 implements
		View.OnClickListener {
final MessageshowActivity.My1CustomAdapter adapter;

	MessageshowActivity$My1CustomAdapter$80(MessageshowActivity.My1CustomAdapter my1customadapter) {

	this.adapter=my1customadapter;

}

@Override
public void onClick(View v) {

    // The shared flag is set first, before the tag is read, so it stays true even if the lookup
    // below fails.
    AppData.isFromMessage = true;
    int index = (Integer) v.getTag();
    // The entry is fetched once by the tag index, and all three extras below are read from that
    // one object.
    MessageBase_ChildTagShow object_MessageBase_ChildTagShow = adapter.activity.MessageBase_ChildTagShowdetails.get(index);
    Intent intent = new Intent();
    intent.setClass(adapter.activity, AllThreadsDetailsTwo.class);
    Bundle bun = new Bundle();
    bun.putLong("TopicId",Long.valueOf(object_MessageBase_ChildTagShow.getTopicId()));
    // This handler always sends 0 as whichThread.
    bun.putLong("whichThread", Long.valueOf((long) 0));
    bun.putString("Header",object_MessageBase_ChildTagShow.getTopicTitle());

    intent.putExtras(bun);
    adapter.activity.startActivity(intent);


}

		
}
