/*
 * Flips the global private-image access setting each time the dialog's unlock box is clicked and
 * switches the box's image to match.
 */
package com.prirero;

import android.view.View;

import com.prirero.utility.AppData;

class MessageshowActivity$My1CustomAdapter$17$1 implements View.OnClickListener {
    final MessageshowActivity$My1CustomAdapter$17 listener;

    MessageshowActivity$My1CustomAdapter$17$1(MessageshowActivity$My1CustomAdapter$17 listener) {
        this.listener = listener;
    }

    public void onClick(View v) {
        // A value of 0 becomes 1 with the unchecked image, while 1 or any other value becomes 0
        // with the checked image.
        if (AppData.request_block_PrivateAccess == 0) {
            AppData.request_block_PrivateAccess = 1;
            this.listener.adapter.activity.check_unlock_box.setBackgroundResource(R.drawable.uncheck_image);
            return;
        }
        AppData.request_block_PrivateAccess = 0;
        this.listener.adapter.activity.check_unlock_box.setBackgroundResource(R.drawable.check_image);
    }
}
