/*
 * Handles a tap on a message row by opening Shows_Activity for the category of the show at that
 * row's position, after setting the shared AppData.isFromMessage flag to true.
 */
package com.prirero;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prirero.utility.AppData;

class MessageshowActivity$My1CustomAdapter$79 implements
		View.OnClickListener {
final MessageshowActivity.My1CustomAdapter adapter;

	MessageshowActivity$My1CustomAdapter$79(MessageshowActivity.My1CustomAdapter my1customadapter) {

	this.adapter=my1customadapter;

}

@Override
public void onClick(View v) {

    int index = (Integer) v.getTag();
    // The flag is set before the intent is built, so it is already true if the list lookup below
    // throws.
    AppData.isFromMessage = true;
    Intent intent = new Intent(adapter.activity, Shows_Activity.class);
    Bundle bun = new Bundle();
    bun.putString("categotyName",adapter.activity.MessageBase_ChildTagShowdetails.get(index).getMovieShowCategoryName());
// The category id is sent as a String under the key spelled categotyId, matching the categotyName
// key above.
bun.putString("categotyId", String.valueOf(adapter.activity.MessageBase_ChildTagShowdetails.get(index).getMovieShowCategoryId()));
    intent.putExtras(bun);
    adapter.activity.startActivity(intent);


}

		
}
