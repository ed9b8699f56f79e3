/*
 * Opens Shows_Activity for the movie or show category of the tapped message row. It marks the
 * navigation as coming from a message and passes the category name and ID as string extras.
 */
package com.prirero;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.prirero.MessageshowActivity.My1CustomAdapter;
import com.prirero.utility.AppData;

class OpenCategoryClickListener implements OnClickListener {
	final My1CustomAdapter adapter;

	OpenCategoryClickListener(My1CustomAdapter my1CustomAdapter) {
		this.adapter = my1CustomAdapter;
	}

	public void onClick(View a_view) {
		int l_pos = (Integer) a_view.getTag();
		// This global flag is set before the new screen starts, so it is already set when
		// Shows_Activity reads its state.
		AppData.isFromMessage = true;
		Intent intent = new Intent(adapter.activity,
				Shows_Activity.class);
		Bundle bun = new Bundle();
		bun.putString(
				"categotyName",
				adapter.activity.MessageBase_ChildTagShowdetails
						.get(l_pos).getMovieShowCategoryName());
		// The category ID is sent as a String, so the receiving screen has to read "categotyId"
		// with getString.
		bun.putString(
				"categotyId",
				String.valueOf(adapter.activity.MessageBase_ChildTagShowdetails
						.get(l_pos).getMovieShowCategoryId()));
		intent.putExtras(bun);
		adapter.activity.startActivity(intent);
	}
}
