/*
 * Toggles the private-image access checkbox in the reply dialog, flipping the shared
 * AppData.request_block_PrivateAccess flag and swapping the button background to match.
 */
package com.prirero;

import android.view.View;

import com.prirero.utility.AppData;

class MessageshowActivity$My1CustomAdapter$86$1 implements View.OnClickListener {
final MessageshowActivity$My1CustomAdapter$86 owner;

	MessageshowActivity$My1CustomAdapter$86$1(MessageshowActivity$My1CustomAdapter$86 my1customadapter) {

	this.owner=my1customadapter;

}
	@Override
	public void onClick(View v) {

		 // A value of 0 becomes 1 and shows the unchecked image; any other value, including 1,
		 // becomes 0 and shows the checked image.
		 if (AppData.request_block_PrivateAccess == 0) {
	            AppData.request_block_PrivateAccess = 1;
	            owner.adapter.activity.check_unlock_box.setBackgroundResource(R.drawable.uncheck_image);
	        } else {
	            AppData.request_block_PrivateAccess = 0;
	            owner.adapter.activity.check_unlock_box.setBackgroundResource(R.drawable.check_image);
	        }



	}



		
}
