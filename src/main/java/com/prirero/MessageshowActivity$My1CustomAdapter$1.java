/*
 * Click handler for a story item in the message list: it switches the activity into story mode,
 * then opens the chapter list for the tapped row's author and story.
 */
package com.prirero;

import android.view.View;

class MessageshowActivity$My1CustomAdapter$1 implements View.OnClickListener {
    final MessageshowActivity.My1CustomAdapter adapter;

    MessageshowActivity$My1CustomAdapter$1(MessageshowActivity.My1CustomAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        this.adapter.activity.isStory = true;
        // The view's tag holds the row's index into MessageBase_ChildTagShowdetails, and a tag
        // that is not an Integer makes the cast throw.
        int index = ((Integer) v.getTag()).intValue();
        this.adapter.activity.object_MessageBase_ChildTagSho = this.adapter.activity.MessageBase_ChildTagShowdetails.get(index);
        this.adapter.activity.storyChapterList(Long.valueOf(this.adapter.activity.object_MessageBase_ChildTagSho.getAuthorID()), Long.valueOf(this.adapter.activity.object_MessageBase_ChildTagSho.getStoryId()));
    }
}
