/*
 * Click handler that opens ShowsDetailsActivity for the movie or show on the clicked row. If the
 * row's id cannot be parsed as a long, it instead finishes every activity collected in
 * AppData.arrLoadedActivity and starts nothing.
 */
package com.prirero;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prirero.utility.AppData;

class MessageshowActivity$My1CustomAdapter$32 implements View.OnClickListener {
    final MessageshowActivity.My1CustomAdapter adapter;

    MessageshowActivity$My1CustomAdapter$32(MessageshowActivity.My1CustomAdapter my1CustomAdapter) {
        this.adapter = my1CustomAdapter;
    }

    public void onClick(View arg0) {
        int position = ((Integer) arg0.getTag()).intValue();
        Intent i = new Intent(this.adapter.activity, ShowsDetailsActivity.class);
        Bundle bun = new Bundle();
        // Parsing sits in a try so that a non-numeric id, for example an empty string, reaches the
        // catch branch below instead of leaving onClick.
        try {
            bun.putLong("VideoId", Long.parseLong(this.adapter.activity.MessageBase_ChildTagShowdetails.get(position).getMovieShowId()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            int j = 0;
            // Each activity in the shared list is finished, including the ones the profile handler
            // appends; the list itself is not cleared here.
            while (j < AppData.arrLoadedActivity.size()) {
                AppData.arrLoadedActivity.get(j).finish();
                j++;
            }
            // Returning here skips startActivity, so no details screen opens for an unparsable id.
            return;
        }
        i.putExtras(bun);
        this.adapter.activity.startActivity(i);
    }
}
