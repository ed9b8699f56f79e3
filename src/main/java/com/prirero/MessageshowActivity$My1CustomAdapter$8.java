/*
 * Opens ShowsDetailsActivity for the show whose index is stored in the tapped view's tag, passing
 * its id as the long extra VideoId.
 */
package com.prirero;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class MessageshowActivity$My1CustomAdapter$8 implements
		View.OnClickListener {
final MessageshowActivity.My1CustomAdapter adapter;

	MessageshowActivity$My1CustomAdapter$8(MessageshowActivity.My1CustomAdapter my1customadapter) {

	this.adapter=my1customadapter;

}

@Override
public void onClick(View v) {

	// The tag must be an Integer within the bounds of MessageBase_ChildTagShowdetails, or the list
	// lookup throws.
	int index = (Integer) v.getTag();


	Intent intent = new Intent(adapter.activity, ShowsDetailsActivity.class);
	Bundle bun = new Bundle();
	// A show id that is not a decimal number makes Long.parseLong throw NumberFormatException
	// before startActivity runs.
	bun.putLong("VideoId",Long.parseLong(adapter.activity.MessageBase_ChildTagShowdetails.get(index).getMovieShowId()));
	intent.putExtras(bun);
	adapter.activity.startActivity(intent);

}

		
}
