/*
 * Handles a tap on a message row by opening ShowsDetailsActivity for the show at that row's
 * position, sending the show id as the long extra VideoId.
 */
package com.prirero;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class MessageshowActivity$My1CustomAdapter$78 implements
		View.OnClickListener {
final MessageshowActivity.My1CustomAdapter adapter;

	MessageshowActivity$My1CustomAdapter$78(MessageshowActivity.My1CustomAdapter my1customadapter) {

	this.adapter=my1customadapter;

}

@Override
public void onClick(View v) {

	// The row view must carry an Integer tag that indexes MessageBase_ChildTagShowdetails; a
	// missing tag fails on unboxing.
	int index = (Integer) v.getTag();

Intent intent = new Intent(adapter.activity, ShowsDetailsActivity.class);
Bundle bun = new Bundle();
// Long.parseLong throws NumberFormatException when the stored show id is not a plain decimal
// number, so the screen never opens.
bun.putLong("VideoId",Long.parseLong(adapter.activity.MessageBase_ChildTagShowdetails.get(index).getMovieShowId()));
intent.putExtras(bun);
adapter.activity.startActivity(intent);

}

		
}
