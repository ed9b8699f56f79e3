/*
 * Opens ShowsDetailsActivity for the show at the tapped row's tag index, sending its parsed id as
 * the long extra VideoId.
 */
package com.prirero;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class MessageshowActivity$My1CustomAdapter$81 implements
		View.OnClickListener {
final MessageshowActivity.My1CustomAdapter adapter;

	MessageshowActivity$My1CustomAdapter$81(MessageshowActivity.My1CustomAdapter my1customadapter) {

	this.adapter=my1customadapter;

}

@Override
public void onClick(View v) {

	// The view's tag must be an Integer index into MessageBase_ChildTagShowdetails, set when the
	// row was bound.
	int index = (Integer) v.getTag();
    Intent intent = new Intent(adapter.activity, ShowsDetailsActivity.class);
    Bundle bun = new Bundle();
    // A non-numeric show id makes Long.parseLong throw NumberFormatException, so no screen opens.
    bun.putLong("VideoId",Long.parseLong(adapter.activity.MessageBase_ChildTagShowdetails.get(index).getMovieShowId()));
    intent.putExtras(bun);
    adapter.activity.startActivity(intent);


}

		
}
