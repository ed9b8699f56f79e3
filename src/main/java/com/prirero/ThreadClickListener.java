/*
 * Opens the thread detail screen for the tapped topic row. The row index comes from the view's
 * tag, and the extras carry that topic's ID, the activity's myThreads value, and the topic name.
 */
package com.prirero;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.prirero.MessageshowActivity.My1CustomAdapter;

class ThreadClickListener implements OnClickListener {

    final My1CustomAdapter adapter;

    ThreadClickListener(My1CustomAdapter my1CustomAdapter) {
        this.adapter = my1CustomAdapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer row position. A null or non-Integer tag fails the cast.
        int index = (Integer) v.getTag();

        Intent intent = new Intent();
        intent.setClass(adapter.activity, AllThreadsDetailsTwo.class);

        Bundle bun = new Bundle();
        // TopicIdList and TopicNameList are read at the same index, so their entries must stay
        // aligned, and an index past either list throws.
        bun.putLong("TopicId", Long.valueOf(adapter.activity.TopicIdList.get(index)));
        bun.putLong("whichThread", Long.valueOf(adapter.activity.myThreads));
        bun.putString("Header", adapter.activity.TopicNameList.get(index));
        intent.putExtras(bun);
        adapter.activity.startActivity(intent);

    }
}
