package com.prirero;

import android.view.View;

import com.prirero.BaseObject.MessageBase_ChildTagShow;

class MessageshowActivity$My1CustomAdapter$22 implements View.OnClickListener {
    final MessageshowActivity.My1CustomAdapter adapter;

    MessageshowActivity$My1CustomAdapter$22(MessageshowActivity.My1CustomAdapter my1CustomAdapter) {
        this.adapter = my1CustomAdapter;
    }

    public void onClick(View v) {
        // isStory is set before storyChapterList runs so that call sees this mode.
        this.adapter.activity.isStory = true;
        int pos = ((Integer) v.getTag()).intValue();
        MessageshowActivity activity = this.adapter.activity;
        activity.object_MessageBase_ChildTagSho = (MessageBase_ChildTagShow) this.adapter.activity.MessageBase_ChildTagShowdetails.get(pos);
        activity = this.adapter.activity;
        activity.storyChapterList(Long.valueOf(this.adapter.activity.object_MessageBase_ChildTagSho.getAuthorID()), Long.valueOf(this.adapter.activity.object_MessageBase_ChildTagSho.getStoryId()));
    }
}
