/*
 * Opens the system chooser for picking any image as a reply attachment, returning the result to
 * the activity with request code 1.
 */
package com.prirero;

import android.content.Intent;
import android.view.View;

class MessageshowActivity$My1CustomAdapter$86$6 implements View.OnClickListener {
	final MessageshowActivity$My1CustomAdapter$86 owner;

		MessageshowActivity$My1CustomAdapter$86$6(MessageshowActivity$My1CustomAdapter$86 my1customadapter) {

		this.owner=my1customadapter;

	}

		@Override
		public void onClick(View v) {

			Intent imagePicker = new Intent();
            imagePicker.setType("image/*");
            imagePicker.setAction(Intent.ACTION_GET_CONTENT);
            // The request code 1 is what identifies this pick when the result reaches the
            // activity's onActivityResult.
            owner.adapter.activity.startActivityForResult(Intent.createChooser(imagePicker,
                    "Select Pictute"), 1);

		}

	}
