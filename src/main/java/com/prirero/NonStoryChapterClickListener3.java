/*
 * Opens the chapter list for the tapped row's story with isStory cleared. The row comes from the
 * Integer tag, is saved on the activity, and its author and story IDs are passed to
 * storyChapterList.
 */
package com.prirero;

import android.view.View;
import android.view.View.OnClickListener;

import com.prirero.MessageshowActivity.My1CustomAdapter;

class NonStoryChapterClickListener3 implements OnClickListener {
	final My1CustomAdapter adapter;

	NonStoryChapterClickListener3(My1CustomAdapter my1CustomAdapter) {
		this.adapter = my1CustomAdapter;
	}

	public void onClick(View a_view) {
		// The flag and the saved row are set before storyChapterList is called, so both are
		// already in place while it runs.
		adapter.activity.isStory = false;
		int l_pos = (Integer) a_view.getTag();
		adapter.activity.object_MessageBase_ChildTagSho = adapter.activity.MessageBase_ChildTagShowdetails
				.get(l_pos);
		adapter.activity.storyChapterList(
				Long.valueOf(adapter.activity.object_MessageBase_ChildTagSho
						.getAuthorID()),
				Long.valueOf(adapter.activity.object_MessageBase_ChildTagSho
						.getStoryId()));
	}
}
