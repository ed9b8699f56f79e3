/*
 * Opens ShowsDetailsActivity for the movie or show named in the tapped row, passing its ID as the
 * long extra "VideoId".
 */
package com.prirero;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.prirero.MessageshowActivity.My1CustomAdapter;

class OpenMovieShowClickListener2 implements OnClickListener {
	final My1CustomAdapter adapter;

	OpenMovieShowClickListener2(My1CustomAdapter my1CustomAdapter) {
		this.adapter = my1CustomAdapter;
	}

	public void onClick(View a_view) {
		int l_pos = (Integer) a_view.getTag();
		Intent i = new Intent(adapter.activity,
				ShowsDetailsActivity.class);
		Bundle bun = new Bundle();
		// The ID is parsed from text, so an ID such as "42" becomes 42L, while a non-numeric or
		// null ID throws before any screen starts.
		bun.putLong("VideoId", Long
				.parseLong(adapter.activity.MessageBase_ChildTagShowdetails
						.get(l_pos).getMovieShowId()));
		i.putExtras(bun);
		adapter.activity.startActivity(i);
	}
}
