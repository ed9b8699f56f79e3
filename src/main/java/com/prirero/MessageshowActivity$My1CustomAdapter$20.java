/*
 * Opens the thread-details screen for a topic taken from the activity's own topic lists, using the
 * row index in the view's tag to pick both the id and the title.
 */
package com.prirero;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class MessageshowActivity$My1CustomAdapter$20 implements View.OnClickListener {
    final MessageshowActivity.My1CustomAdapter adapter;

    MessageshowActivity$My1CustomAdapter$20(MessageshowActivity.My1CustomAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        int index = ((Integer) v.getTag()).intValue();
        Intent i = new Intent();
        i.setClass(this.adapter.activity, AllThreadsDetailsTwo.class);
        Bundle bun = new Bundle();
        // TopicIdList and TopicNameList are read at the same index, so both must hold an entry
        // there; whichThread comes from myThreads and is not fixed.
        bun.putLong("TopicId", Long.valueOf(this.adapter.activity.TopicIdList.get(index)).longValue());
        bun.putLong("whichThread", Long.valueOf(this.adapter.activity.myThreads).longValue());
        bun.putString("Header", this.adapter.activity.TopicNameList.get(index));
        i.putExtras(bun);
        this.adapter.activity.startActivity(i);
    }
}
