/*
 * Opens the options list for one message entry by building a comma-separated option string for it
 * and splitting that string into the array that LoadOptionslistforsystem is then called to show.
 */
package com.prirero;

import android.view.View;

import com.prirero.BaseObject.MessageBase_ChildTagShow;

class MessageshowActivity$My1CustomAdapter$85 implements View.OnClickListener {
final MessageshowActivity.My1CustomAdapter adapter;
private final MessageBase_ChildTagShow object_MessageBase_ChildTagShow;

	MessageshowActivity$My1CustomAdapter$85(MessageshowActivity.My1CustomAdapter my1customadapter, MessageBase_ChildTagShow e) {

	this.adapter=my1customadapter;
	this.object_MessageBase_ChildTagShow=e;

}

@Override
public void onClick(View v) {

	// show is cleared to the empty string before the new options are built.
	adapter.activity.show = "";
	adapter.activity.optionshow = adapter.activity.getArraylist(object_MessageBase_ChildTagShow);
	// For example, an option string of "a,b,c" becomes three entries; an empty string still yields
	// one empty entry.
	adapter.activity.optionlistshow = adapter.activity.optionshow.split(",");
	// The fields are assigned first, so they already hold this entry's options when this call
	// runs.
	adapter.activity.LoadOptionslistforsystem();
	


}

		
}
