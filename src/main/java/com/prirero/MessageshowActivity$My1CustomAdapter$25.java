/*
 * Click handler that clears the activity's isStory flag and opens the chapter list for the story
 * on the clicked row, keyed by the row's author and story ids.
 */
package com.prirero;

import android.view.View;

class MessageshowActivity$My1CustomAdapter$25 implements View.OnClickListener {
    final MessageshowActivity.My1CustomAdapter adapter;

    MessageshowActivity$My1CustomAdapter$25(MessageshowActivity.My1CustomAdapter my1CustomAdapter) {
        this.adapter = my1CustomAdapter;
    }

    public void onClick(View v) {
        this.adapter.activity.isStory = false;
        // The view's tag must hold an Integer position into MessageBase_ChildTagShowdetails; a
        // null tag fails the unboxing.
        int pos = ((Integer) v.getTag()).intValue();
        // The flag is cleared before this lookup, so it stays false even if the cast or lookup
        // throws.
        this.adapter.activity.object_MessageBase_ChildTagSho = this.adapter.activity.MessageBase_ChildTagShowdetails.get(pos);
        this.adapter.activity.storyChapterList(Long.valueOf(this.adapter.activity.object_MessageBase_ChildTagSho.getAuthorID()), Long.valueOf(this.adapter.activity.object_MessageBase_ChildTagSho.getStoryId()));
    }
}
