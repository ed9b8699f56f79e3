/*
 * Turns a tap on a message row into an "accept" answer for that row's image request, sent through
 * the adapter's acceptDeny together with the current user ID.
 */
package com.prirero;

import android.view.View;
import android.view.View.OnClickListener;

import com.prirero.MessageshowActivity.My1CustomAdapter;

class AcceptRequestClickListener implements OnClickListener {
	final My1CustomAdapter adapter;

	AcceptRequestClickListener(My1CustomAdapter my1CustomAdapter) {
		this.adapter = my1CustomAdapter;
	}

	public void onClick(View a_view) {
		// The tag must hold an Integer row index; a missing tag throws NullPointerException, and
		// any other type throws ClassCastException.
		int l_pos = (Integer) a_view.getTag();
		adapter.acceptDeny(
				adapter.activity.mPrefs.getUserID(),
				adapter.activity.MessageBase_ChildTagShowdetails.get(l_pos)
						.getImagerequestbyid(), "accept");
	}
}
