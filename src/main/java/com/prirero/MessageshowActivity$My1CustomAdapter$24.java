package com.prirero;

import android.view.View;

import com.prirero.BaseObject.MessageBase_ChildTagShow;

/**
 * Story row tap: sets isStory true and records the tagged item as the activity's current object.
 * The author and story ids are then sent to storyChapterList.
 */
class MessageshowActivity$My1CustomAdapter$24 implements View.OnClickListener {
    final MessageshowActivity.My1CustomAdapter adapter;

    MessageshowActivity$My1CustomAdapter$24(MessageshowActivity.My1CustomAdapter my1CustomAdapter) {
        this.adapter = my1CustomAdapter;
    }

    public void onClick(View v) {
        // The flag must be set first; storyChapterList reads the activity state after this
        // assignment.
        this.adapter.activity.isStory = true;
        int pos = ((Integer) v.getTag()).intValue();
        MessageshowActivity activity = this.adapter.activity;
        activity.object_MessageBase_ChildTagSho = (MessageBase_ChildTagShow) this.adapter.activity.MessageBase_ChildTagShowdetails.get(pos);
        activity = this.adapter.activity;
        activity.storyChapterList(Long.valueOf(this.adapter.activity.object_MessageBase_ChildTagSho.getAuthorID()), Long.valueOf(this.adapter.activity.object_MessageBase_ChildTagSho.getStoryId()));
    }
}
