/*
 * Click handler that sets the activity's isStory flag to false, then opens the chapter list for
 * the story on the clicked row, using that row's author and story ids.
 */
package com.prirero;

import android.view.View;

class MessageshowActivity$My1CustomAdapter$23 implements View.OnClickListener {
    final MessageshowActivity.My1CustomAdapter adapter;

    MessageshowActivity$My1CustomAdapter$23(MessageshowActivity.My1CustomAdapter my1CustomAdapter) {
        this.adapter = my1CustomAdapter;
    }

    public void onClick(View v) {
        this.adapter.activity.isStory = false;
        // The tag must be an Integer row index; an index outside the list makes get() throw
        // IndexOutOfBoundsException.
        int pos = ((Integer) v.getTag()).intValue();
        // The row is written to a shared activity field, replacing whichever row a previous click
        // stored.
        this.adapter.activity.object_MessageBase_ChildTagSho = this.adapter.activity.MessageBase_ChildTagShowdetails.get(pos);
        this.adapter.activity.storyChapterList(Long.valueOf(this.adapter.activity.object_MessageBase_ChildTagSho.getAuthorID()), Long.valueOf(this.adapter.activity.object_MessageBase_ChildTagSho.getStoryId()));
    }
}
