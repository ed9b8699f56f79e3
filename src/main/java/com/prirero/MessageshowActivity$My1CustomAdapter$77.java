/*
 * Marks navigation as coming from a message by setting AppData.isFromMessage. It then opens
 * AllThreadsDetailsTwo with the topic id and title of the tapped message item.
 */
package com.prirero;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.prirero.BaseObject.MessageBase_ChildTagShow;
import com.prirero.utility.AppData;

	class MessageshowActivity$My1CustomAdapter$77 implements OnClickListener {
final MessageshowActivity.My1CustomAdapter adapter;

MessageshowActivity$My1CustomAdapter$77(
		MessageshowActivity.My1CustomAdapter adapter) {
	this.adapter = adapter;
}

public void onClick(View view) {
	AppData.isFromMessage = true;
	// The tag is an Integer position in MessageBase_ChildTagShowdetails, and the item at that
	// position supplies both the id and the header.
	int i = ((Integer) view.getTag()).intValue();
	MessageBase_ChildTagShow messageItem = this.adapter.activity.MessageBase_ChildTagShowdetails
			.get(i);
	Intent intent = new Intent();
	intent.setClass(this.adapter.activity, AllThreadsDetailsTwo.class);
	Bundle bundle = new Bundle();
	bundle.putLong("TopicId",
			Long.valueOf(messageItem.getTopicId()));
	// whichThread is fixed at 0 here, unlike the topic-list handler, which passes myThreads.
	bundle.putLong("whichThread", 0L);
	bundle.putString("Header",
			messageItem.getTopicTitle());
	intent.putExtras(bundle);
	this.adapter.activity.startActivity(intent);
}
}
