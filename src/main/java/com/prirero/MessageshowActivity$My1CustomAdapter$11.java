/*
 * Opens ShowsDetailsActivity for the movie or show linked to the tapped message row, which is
 * found through the row index stored in the view's tag.
 */
package com.prirero;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class MessageshowActivity$My1CustomAdapter$11 implements View.OnClickListener {
    final MessageshowActivity.My1CustomAdapter adapter;

    MessageshowActivity$My1CustomAdapter$11(MessageshowActivity.My1CustomAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        int index = ((Integer) v.getTag()).intValue();
        Intent i = new Intent(this.adapter.activity, ShowsDetailsActivity.class);
        Bundle bun = new Bundle();
        // getMovieShowId() must be a decimal string, because an empty, null or non-numeric value
        // makes parseLong throw before the screen starts.
        bun.putLong("VideoId", Long.parseLong(this.adapter.activity.MessageBase_ChildTagShowdetails.get(index).getMovieShowId()));
        i.putExtras(bun);
        this.adapter.activity.startActivity(i);
    }
}
