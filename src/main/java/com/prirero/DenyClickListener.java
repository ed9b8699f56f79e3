/*
 * Sends a deny answer for an image request when its button is tapped, using the current user's ID
 * and the requester's ID.
 */
package com.prirero;

import android.view.View;
import android.view.View.OnClickListener;

import com.prirero.MessageshowActivity.My1CustomAdapter;

class DenyClickListener implements OnClickListener{
	
	final My1CustomAdapter adapter;

	DenyClickListener(My1CustomAdapter my1CustomAdapter) {
		this.adapter = my1CustomAdapter;
	}

	@Override
	public void onClick(View v) {
		// The view's tag must hold an Integer index into MessageBase_ChildTagShowdetails. A null
		// tag fails the unboxing, and an index outside the list throws.
		int index = (Integer) v.getTag();
		adapter.acceptDeny(adapter.activity.mPrefs.getUserID(), adapter.activity.MessageBase_ChildTagShowdetails.get(index).getImagerequestbyid(), "deny");
	}
}
