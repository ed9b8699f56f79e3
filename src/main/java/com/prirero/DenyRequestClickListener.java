/*
 * Turns a tap on a message row into a "deny" answer for that row's image request, sent through the
 * adapter's acceptDeny together with the current user ID.
 */
package com.prirero;

import android.view.View;
import android.view.View.OnClickListener;

import com.prirero.MessageshowActivity.My1CustomAdapter;

class DenyRequestClickListener implements OnClickListener {
	final My1CustomAdapter adapter;

	DenyRequestClickListener(My1CustomAdapter my1CustomAdapter) {
		this.adapter = my1CustomAdapter;
	}

	public void onClick(View a_view) {
		// The tag must hold an Integer index into MessageBase_ChildTagShowdetails; a null or
		// non-Integer tag throws here.
		int l_pos = (Integer) a_view.getTag();
		adapter.acceptDeny(
				adapter.activity.mPrefs.getUserID(),
				adapter.activity.MessageBase_ChildTagShowdetails.get(l_pos)
						.getImagerequestbyid(), "deny");
	}
}
