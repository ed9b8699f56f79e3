/*
 * Same as the story handler, except isStory is set to false. The tapped item is stored on the
 * activity and its author and story ids go to storyChapterList.
 */
package com.prirero;

import android.view.View;
import android.view.View.OnClickListener;

	class MessageshowActivity$My1CustomAdapter$72 implements OnClickListener {
		final MessageshowActivity.My1CustomAdapter adapter;

		MessageshowActivity$My1CustomAdapter$72(
				MessageshowActivity.My1CustomAdapter adapter) {
			this.adapter = adapter;
		}

		public void onClick(View view) {
			// The flag is set before storyChapterList runs, so it already holds this click's value
			// during that call.
			this.adapter.activity.isStory = false;
			int i = ((Integer) view.getTag()).intValue();
			// The tag is an Integer position in MessageBase_ChildTagShowdetails. The chosen item
			// stays in an activity field after the click.
			this.adapter.activity.object_MessageBase_ChildTagSho = this.adapter.activity.MessageBase_ChildTagShowdetails
					.get(i);
			this.adapter.activity
					.storyChapterList(
							Long.valueOf(this.adapter.activity.object_MessageBase_ChildTagSho
									.getAuthorID()),
							Long.valueOf(this.adapter.activity.object_MessageBase_ChildTagSho
									.getStoryId()));

		}
	}
