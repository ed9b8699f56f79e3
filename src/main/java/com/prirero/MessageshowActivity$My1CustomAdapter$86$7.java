/*
 * Closes the reply dialog when its Cancel button is tapped.
 */
package com.prirero;

import android.view.View;

class MessageshowActivity$My1CustomAdapter$86$7 implements View.OnClickListener {
	final MessageshowActivity$My1CustomAdapter$86 owner;

		MessageshowActivity$My1CustomAdapter$86$7(MessageshowActivity$My1CustomAdapter$86 my1customadapter) {

		this.owner=my1customadapter;

	}

		@Override
		public void onClick(View v) {

			 // Dismissing the dialog also fires the dismiss listener that was set when the dialog
			 // was built.
			 owner.adapter.activity.dialog.dismiss();

		}

}
