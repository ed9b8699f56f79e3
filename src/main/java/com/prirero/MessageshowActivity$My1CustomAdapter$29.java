/*
 * Click handler that opens ShowsDetailsActivity for the movie or show on the clicked row, passing
 * its id as a long extra named VideoId.
 */
package com.prirero;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class MessageshowActivity$My1CustomAdapter$29 implements View.OnClickListener {
    final MessageshowActivity.My1CustomAdapter adapter;

    MessageshowActivity$My1CustomAdapter$29(MessageshowActivity.My1CustomAdapter my1CustomAdapter) {
        this.adapter = my1CustomAdapter;
    }

    public void onClick(View v) {
        int position = ((Integer) v.getTag()).intValue();
        Intent i = new Intent(this.adapter.activity, ShowsDetailsActivity.class);
        Bundle bun = new Bundle();
        // getMovieShowId() must hold a decimal long; Long.parseLong throws NumberFormatException
        // for anything else, for example an empty string.
        bun.putLong("VideoId", Long.parseLong(this.adapter.activity.MessageBase_ChildTagShowdetails.get(position).getMovieShowId()));
        i.putExtras(bun);
        this.adapter.activity.startActivity(i);
    }
}
