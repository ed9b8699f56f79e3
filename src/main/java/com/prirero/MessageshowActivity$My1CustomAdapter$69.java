/*
 * Opens AllThreadsDetailsTwo for one topic. The topic is chosen by the list position stored as the
 * clicked view's tag.
 */
package com.prirero;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

	class MessageshowActivity$My1CustomAdapter$69 implements OnClickListener {
final MessageshowActivity.My1CustomAdapter adapter;

MessageshowActivity$My1CustomAdapter$69(
		MessageshowActivity.My1CustomAdapter adapter) {
	this.adapter = adapter;
}

public void onClick(View view) {
	// The tag must be an Integer index that is valid for both TopicIdList and TopicNameList, so
	// the two lists must stay aligned.
	int i = ((Integer) view.getTag()).intValue();
	Intent intent = new Intent();
	intent.setClass(this.adapter.activity, AllThreadsDetailsTwo.class);
	Bundle bundle = new Bundle();
	bundle.putLong(
			"TopicId",
			Long.valueOf(this.adapter.activity.TopicIdList
					.get(i)).longValue());
	// Unlike the message-item handlers, which pass 0, whichThread here carries the activity's
	// myThreads value.
	bundle.putLong("whichThread", Long.valueOf(this.adapter.activity.myThreads));
	bundle.putString("Header",
			this.adapter.activity.TopicNameList.get(i));
	intent.putExtras(bundle);
	this.adapter.activity.startActivity(intent);
}
}
