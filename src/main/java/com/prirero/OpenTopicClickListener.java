/*
 * Opens AllThreadsDetailsTwo for the topic of the tapped message row. It passes the topic ID, a
 * thread selector of 0 and the topic title as the header.
 */
package com.prirero;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.prirero.BaseObject.MessageBase_ChildTagShow;
import com.prirero.MessageshowActivity.My1CustomAdapter;
import com.prirero.utility.AppData;

class OpenTopicClickListener implements OnClickListener {
	final My1CustomAdapter adapter;

	OpenTopicClickListener(My1CustomAdapter my1CustomAdapter) {
		this.adapter = my1CustomAdapter;
	}

	public void onClick(View a_view) {
		// The from-message flag is set before the row lookup, so it stays set even if the tag cast
		// or the list lookup throws.
		AppData.isFromMessage = true;
		int l_pos = (Integer) a_view.getTag();
		MessageBase_ChildTagShow object_MessageBase_ChildTagSho = adapter.activity.MessageBase_ChildTagShowdetails
				.get(l_pos);
		Intent i = new Intent();
		i.setClass(adapter.activity, AllThreadsDetailsTwo.class);
		Bundle bun = new Bundle();
		bun.putLong("TopicId", Long.valueOf(object_MessageBase_ChildTagSho.getTopicId()));
		// A fixed 0 is sent for "whichThread", whereas ThreadDetailsClickListener sends the
		// activity's myThreads value.
		bun.putLong("whichThread", Long.valueOf(0));
		bun.putString("Header", object_MessageBase_ChildTagSho.getTopicTitle());
		i.putExtras(bun);
		adapter.activity.startActivity(i);
	}
}
