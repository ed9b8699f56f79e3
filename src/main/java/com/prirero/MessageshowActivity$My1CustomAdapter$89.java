/*
 * Click handler for adapter rows that opens AllThreadsDetailsTwo for one topic, reading the row
 * position from the clicked view's tag and passing the topic id, the thread selector and the topic
 * title as extras.
 */
package com.prirero;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class MessageshowActivity$My1CustomAdapter$89 implements View.OnClickListener {
	final MessageshowActivity.My1CustomAdapter adapter;
	

	MessageshowActivity$My1CustomAdapter$89(MessageshowActivity.My1CustomAdapter adapter) {
		this.adapter = adapter;
		
	}

	public void onClick(View v) {
		// The tag must be an Integer row index, and it indexes both TopicIdList and TopicNameList,
		// so those two lists must stay aligned.
		int index = (Integer) v.getTag();
		Intent intent = new Intent();
		intent.setClass(adapter.activity, AllThreadsDetailsTwo.class);
		Bundle bun = new Bundle();
		bun.putLong("TopicId", Long.valueOf(adapter.activity.TopicIdList.get(index)));

		bun.putLong("whichThread", Long.valueOf(adapter.activity.myThreads));
		bun.putString("Header", adapter.activity.TopicNameList.get(index));
		intent.putExtras(bun);
		adapter.activity.startActivity(intent);

	}

}
