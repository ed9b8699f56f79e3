/*
 * Lets the user pick an image to attach from the reply dialog by launching a system chooser for
 * any image content.
 */
package com.prirero;

import android.content.Intent;
import android.view.View;

class MessageshowActivity$My1CustomAdapter$17$6 implements View.OnClickListener {
    final MessageshowActivity$My1CustomAdapter$17 listener;

    MessageshowActivity$My1CustomAdapter$17$6(MessageshowActivity$My1CustomAdapter$17 listener) {
        this.listener = listener;
    }

    public void onClick(View view) {
        Intent imagePicker = new Intent();
        imagePicker.setType("image/*");
        imagePicker.setAction("android.intent.action.GET_CONTENT");
        // Request code 1 identifies this pick when the result comes back to the activity.
        this.listener.adapter.activity.startActivityForResult(Intent.createChooser(imagePicker, "Select Pictute"), 1);
    }
}
