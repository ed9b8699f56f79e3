/*
 * Opens AllThreadsDetailsTwo for the tapped thread. Its topic ID and title are taken from the
 * activity's parallel lists at the row index, and the activity's myThreads value is sent as the
 * thread selector.
 */
package com.prirero;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.prirero.MessageshowActivity.My1CustomAdapter;

class ThreadDetailsClickListener implements OnClickListener {
	final My1CustomAdapter adapter;

	 ThreadDetailsClickListener(My1CustomAdapter my1CustomAdapter) {
		this.adapter = my1CustomAdapter;
	}

	public void onClick(View a_view) {
		int l_pos = (Integer) a_view.getTag();
		Intent intent = new Intent();
		intent.setClass(adapter.activity, AllThreadsDetailsTwo.class);
		Bundle bun = new Bundle();
		// TopicIdList and TopicNameList are read at the same index, so they must stay the same
		// length and order; if they do not, the ID and the header shown will not match.
		bun.putLong("TopicId",
				Long.valueOf(adapter.activity.TopicIdList
						.get(l_pos)));
		bun.putLong("whichThread", Long.valueOf(adapter.activity.myThreads));
		bun.putString("Header", adapter.activity.TopicNameList
				.get(l_pos));
		intent.putExtras(bun);
		adapter.activity.startActivity(intent);
	}
}
