/*
 * Click handler that opens the tapped row's chapter list with isStory false; apart from that flag
 * it does exactly what the story handler in $1 does.
 */
package com.prirero;

import android.view.View;

class MessageshowActivity$My1CustomAdapter$2 implements View.OnClickListener {
    final MessageshowActivity.My1CustomAdapter adapter;

    MessageshowActivity$My1CustomAdapter$2(MessageshowActivity.My1CustomAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        this.adapter.activity.isStory = false;
        int index = ((Integer) v.getTag()).intValue();
        // The row is stored on the activity, not passed as an argument, and it is set before
        // storyChapterList is called.
        this.adapter.activity.object_MessageBase_ChildTagSho = this.adapter.activity.MessageBase_ChildTagShowdetails.get(index);
        this.adapter.activity.storyChapterList(Long.valueOf(this.adapter.activity.object_MessageBase_ChildTagSho.getAuthorID()), Long.valueOf(this.adapter.activity.object_MessageBase_ChildTagSho.getStoryId()));
    }
}
