/*
 * Watches the reply comment box and deletes the last character whenever its char code is in a
 * fixed reject set, showing a short toast each time; the other two callbacks do nothing.
 */
package com.prirero;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class MessageshowActivity$My1CustomAdapter$86$4 implements TextWatcher{
	final MessageshowActivity$My1CustomAdapter$86 owner;

		MessageshowActivity$My1CustomAdapter$86$4(MessageshowActivity$My1CustomAdapter$86 my1customadapter) {

		this.owner=my1customadapter;

	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}




	@Override
	 public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}
	@Override
	public void afterTextChanged(Editable s) {

		// Removes the last typed character if it is one of the rejected symbols
		if (s.length() > 0) {
            // Only the final character is checked, so a rejected character pasted in the middle of
            // longer text is kept.
            int len = s.toString().length() - 1;
            long ch1 = (long) s.charAt(len);

            // The set is the range 161 to 163 plus codes 60, 165, 167, 169, 171, 174, 187 and 191;
            // for example code 162 is deleted while code 164 is kept.
            if ((ch1 < 161 || ch1 > 163) && ch1 != 165
                    && ch1 != 167 && ch1 != 169 && ch1 != 171
                    && ch1 != 174 && ch1 != 187 && ch1 != 191
                    && ch1 != 60) {

            } else {
                // Deleting from the Editable fires this watcher again, which then checks the new
                // last character.
                s.delete(len, len + 1);

                Toast.makeText(owner.adapter.activity.getApplicationContext(),
                        "The Letter is Not Accepted", Toast.LENGTH_SHORT)
                        .show();

            }
        }


	}

	}
