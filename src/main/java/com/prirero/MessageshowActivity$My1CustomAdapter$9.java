/*
 * Click handler that opens Shows_Activity for one show category, taking the row index from the
 * view's tag and the category from the activity's MessageBase_ChildTagShowdetails list.
 */
package com.prirero;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prirero.utility.AppData;

class MessageshowActivity$My1CustomAdapter$9 implements View.OnClickListener {
	final MessageshowActivity.My1CustomAdapter adapter;
	

	MessageshowActivity$My1CustomAdapter$9(MessageshowActivity.My1CustomAdapter adapter) {
		this.adapter = adapter;
		
	}

	public void onClick(View v) {
		int index = (Integer) v.getTag();
		

		// This shared flag is set before the launch, so it is already true when Shows_Activity
		// starts.
		AppData.isFromMessage = true;

		Intent i = new Intent(adapter.activity, Shows_Activity.class);
		Bundle bun = new Bundle();
		bun.putString("categotyName", adapter.activity.MessageBase_ChildTagShowdetails.get(index).getMovieShowCategoryName());
		// The category id is sent as a String, and the key spellings "categotyName" and
		// "categotyId" must match exactly what the receiving screen reads.
		bun.putString("categotyId", String.valueOf(adapter.activity.MessageBase_ChildTagShowdetails.get(index)
				.getMovieShowCategoryId()));
		i.putExtras(bun);
		adapter.activity.startActivity(i);

	}

}
