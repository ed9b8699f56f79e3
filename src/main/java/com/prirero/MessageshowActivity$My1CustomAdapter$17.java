/*
 * Opens the reply dialog for the message being shown. It turns advertisements off, inflates the
 * dialog layout and stores its views on the activity so that the nested listeners $17$1 to $17$7
 * reach them through the activity. It then fills the private-access box and the "Reply to"
 * heading, attaches the smiley gallery, a character filter and the Send, attach and Cancel
 * handlers, and shows the dialog. Each click builds a new Dialog and replaces the activity's
 * earlier view references.
 */
package com.prirero;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.adapter.SmileyAdapter;
import com.prirero.utility.AppData;

class MessageshowActivity$My1CustomAdapter$17 implements View.OnClickListener {
    final MessageshowActivity.My1CustomAdapter adapter;

    MessageshowActivity$My1CustomAdapter$17(MessageshowActivity.My1CustomAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        // Advertisements are turned off while the dialog is open, and the flag records this so
        // closing the dialog (Send, Cancel or back) can turn them back on.
        if (AppData.isAdvertisementsON) {
            AppData.isAdvertisementsON = false;
            this.adapter.activity.isAvertisementonchanged = true;
        }
        // The new dialog replaces activity.dialog, and the Send and Cancel handlers dismiss
        // whatever dialog that field holds at the moment they run.
        this.adapter.activity.dialog = new Dialog(this.adapter.activity);
        this.adapter.activity.dialog.getWindow();
        // FEATURE_NO_TITLE must be requested before setContentView, or the dialog throws.
        this.adapter.activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.adapter.activity.dialog.setContentView(R.layout.message_show_dialog);
        TextView text_comment = (TextView) this.adapter.activity.dialog.findViewById(R.id.text_comment);
        this.adapter.activity.tv_addAttachment = (TextView) this.adapter.activity.dialog.findViewById(R.id.attachment_text);
        this.adapter.activity.img_addAttachment = (ImageView) this.adapter.activity.dialog.findViewById(R.id.attachment_image);
        this.adapter.activity.check_unlock_box = (Button) this.adapter.activity.dialog.findViewById(R.id.unlock_private_images_image);
        this.adapter.activity.unlock_private_check_text = (TextView) this.adapter.activity.dialog.findViewById(R.id.unlock_private_images_text);
        // If access is already granted, the box shows the checked image and the label keeps its
        // layout text; otherwise only the label is filled in and the box keeps its layout image.
        if (this.adapter.activity.obj_Message_Base.getGrantPrivateAccess() == 1) {
            this.adapter.activity.check_unlock_box.setBackgroundResource(R.drawable.check_image);
        } else if (this.adapter.activity.Friendsname == null) {
            this.adapter.activity.unlock_private_check_text.setText(new StringBuilder(String.valueOf(AppData.userName)).append(" has access to your Private Image").toString());
        } else {
            this.adapter.activity.unlock_private_check_text.setText(new StringBuilder(String.valueOf(this.adapter.activity.Friendsname)).append(" has access to your Private Image").toString());
        }
        // The toggle flips AppData.request_block_PrivateAccess starting from whatever value it
        // last held, because opening the dialog does not reset it even when the checked image is
        // shown.
        this.adapter.activity.check_unlock_box.setOnClickListener(new MessageshowActivity$My1CustomAdapter$17$1(this));
        this.adapter.activity.tv_addAttachment.setText("No file chosen");
        if (this.adapter.activity.Friendsname == null) {
            text_comment.setText("Reply to " + AppData.userName);
        } else {
            text_comment.setText("Reply to " + this.adapter.activity.Friendsname);
        }
        // Because the dialog is cancelable, the back key also closes it and so reaches the dismiss
        // listener.
        this.adapter.activity.dialog.setCancelable(true);
        this.adapter.activity.comment = (EditText) this.adapter.activity.dialog.findViewById(R.id.et_post_comments);
        Gallery gallery = (Gallery) this.adapter.activity.dialog.findViewById(R.id.gallery);
        SmileyAdapter m_adapter = new SmileyAdapter(this.adapter.activity);
        gallery.setAdapter(m_adapter);
        gallery.setSpacing(5);
        gallery.setVisibility(View.VISIBLE);
        m_adapter.setM_onNotifySmileyMessage(this.adapter.activity);
        // Selecting a smiley only highlights it; its code is added when the highlighted smiley is
        // clicked again.
        gallery.setOnItemSelectedListener(new MessageshowActivity$My1CustomAdapter$17$2(this, m_adapter));
        gallery.setOnItemClickListener(new MessageshowActivity$My1CustomAdapter$17$3(this));
        this.adapter.activity.comment.addTextChangedListener(new MessageshowActivity$My1CustomAdapter$17$4(this));
        Button postButton = (Button) this.adapter.activity.dialog.findViewById(R.id.btn_post_comment);
        postButton.setText("Send");
        postButton.setOnClickListener(new MessageshowActivity$My1CustomAdapter$17$5(this));
        this.adapter.activity.img_addAttachment.setOnClickListener(new MessageshowActivity$My1CustomAdapter$17$6(this));
        ((Button) this.adapter.activity.dialog.findViewById(R.id.btn_cancel)).setOnClickListener(new MessageshowActivity$My1CustomAdapter$17$7(this));
        // The listener is set after every handler and before show(), so every dismissal of the
        // dialog runs restoreAdsOnDismiss.
        this.adapter.activity.dialog.setOnDismissListener(this.adapter.activity.restoreAdsOnDismiss);
        this.adapter.activity.dialog.show();
    }
}
