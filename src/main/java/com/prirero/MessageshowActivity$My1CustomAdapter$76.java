/*
 * Denies an image request shown in a message item by passing "deny" to the adapter's acceptDeny.
 */
package com.prirero;

import android.view.View;
import android.view.View.OnClickListener;

import com.prirero.BaseObject.MessageBase_ChildTagShow;

	class MessageshowActivity$My1CustomAdapter$76 implements OnClickListener {
final MessageshowActivity.My1CustomAdapter adapter;

MessageshowActivity$My1CustomAdapter$76(
		MessageshowActivity.My1CustomAdapter adapter) {
	this.adapter = adapter;
}

public void onClick(View view) {
	int i = ((Integer) view.getTag()).intValue();
	MessageBase_ChildTagShow messageItem = this.adapter.activity.MessageBase_ChildTagShowdetails
			.get(i);
	// The arguments are, in order, the current user id from mPrefs, the requester id from the
	// tagged item, and the action string. The tag is an Integer index into
	// MessageBase_ChildTagShowdetails.
	this.adapter.acceptDeny(
			this.adapter.activity.mPrefs.getUserID(),
			messageItem
					.getImagerequestbyid(), "deny");
}
}
