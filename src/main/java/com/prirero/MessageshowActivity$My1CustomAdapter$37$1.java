/*
 * Click handler that toggles the global AppData.request_block_PrivateAccess flag and swaps the
 * activity's check_unlock_box background between the checked and unchecked images.
 */
package com.prirero;

import android.view.View;

import com.prirero.utility.AppData;

class MessageshowActivity$My1CustomAdapter$37$1 implements View.OnClickListener {
    final MessageshowActivity$My1CustomAdapter$37 outer;

    MessageshowActivity$My1CustomAdapter$37$1(MessageshowActivity$My1CustomAdapter$37 outer) {
        this.outer = outer;
    }

    public void onClick(View v) {
        // Only a value of 0 becomes 1 with the unchecked image; any other value, for example 2,
        // becomes 0 with the checked image.
        if (AppData.request_block_PrivateAccess == 0) {
            AppData.request_block_PrivateAccess = 1;
            this.outer.adapter.activity.check_unlock_box.setBackgroundResource(R.drawable.uncheck_image);
            return;
        }
        AppData.request_block_PrivateAccess = 0;
        this.outer.adapter.activity.check_unlock_box.setBackgroundResource(R.drawable.check_image);
    }
}
