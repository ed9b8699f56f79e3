/*
 * Inserts a smiley code into the reply text when the gallery item that was tapped is also the one
 * currently selected.
 */
package com.prirero;

import android.view.View;
import android.widget.AdapterView;

import com.prirero.adapter.SmileyAdapter;

class MessageshowActivity$My1CustomAdapter$86$3 implements AdapterView.OnItemClickListener {
final MessageshowActivity$My1CustomAdapter$86 owner;

	MessageshowActivity$My1CustomAdapter$86$3(MessageshowActivity$My1CustomAdapter$86 my1customadapter) {

	this.owner=my1customadapter;

}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
		long id) {
		// A tap on an item that is not yet selected only selects it through the selection
		// listener; a second tap on the same item inserts its code.
		if (SmileyAdapter.selectedPosition == position) {

			 Smiley obj = new Smiley();

		        // The text already typed is saved in the activity's smileyId field before the box
		        // is cleared.
		        owner.adapter.activity.smileyId = owner.adapter.activity.comment.getText().toString();

		        // The code is read by position from the list returned by a new Smiley object's
		        // getAdd_smiley.
		        String abc = obj.getAdd_smiley().get(position).getSmiley_id();
		        owner.adapter.activity.comment.setText("");

		        // The saved text with the code appended is written back, so the smiley always
		        // lands at the end, never at the cursor.
		        owner.adapter.activity.comment.append(new StringBuilder(String.valueOf(owner.adapter.activity.smileyId)).append(abc).toString());

		}

	}
}
