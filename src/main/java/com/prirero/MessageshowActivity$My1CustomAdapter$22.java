/*
 * Click handler that sets the activity's isStory flag to true, then opens the chapter list for the
 * story on the clicked row, using that row's author and story ids.
 */
package com.prirero;

import android.view.View;

class MessageshowActivity$My1CustomAdapter$22 implements View.OnClickListener {
    final MessageshowActivity.My1CustomAdapter adapter;

    MessageshowActivity$My1CustomAdapter$22(MessageshowActivity.My1CustomAdapter my1CustomAdapter) {
        this.adapter = my1CustomAdapter;
    }

    public void onClick(View v) {
        this.adapter.activity.isStory = true;
        // The clicked view's tag must be an Integer row index into
        // MessageBase_ChildTagShowdetails; any other tag type fails the cast.
        int pos = ((Integer) v.getTag()).intValue();
        // The selected row is kept in a shared activity field and stays there after this handler
        // returns.
        this.adapter.activity.object_MessageBase_ChildTagSho = this.adapter.activity.MessageBase_ChildTagShowdetails.get(pos);
        this.adapter.activity.storyChapterList(Long.valueOf(this.adapter.activity.object_MessageBase_ChildTagSho.getAuthorID()), Long.valueOf(this.adapter.activity.object_MessageBase_ChildTagSho.getStoryId()));
    }
}
