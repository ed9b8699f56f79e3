/*
 * Handles a row's reply click by building a new dialog on the owning MessageshowActivity. Its
 * views go into that activity's fields, such as dialog, comment, tv_addAttachment and
 * check_unlock_box, which is where the handlers attached here can find them. Each click replaces
 * those fields with the views of the new dialog.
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

/**
 * Builds and shows the reply dialog of the inbox rows, with the $37$1-$37$5 handlers; the image
 * picker and Cancel are those of $17, whose reply dialog this one repeats.
 */
class MessageshowActivity$My1CustomAdapter$37 extends MessageshowActivity$My1CustomAdapter$17 {

	MessageshowActivity$My1CustomAdapter$37(MessageshowActivity.My1CustomAdapter adapter) {
		super(adapter);
	}

	@Override
	public void onClick(View view) {
		MessageshowActivity activity = adapter.activity;
		// Ads are switched off only when they were on, and isAvertisementonchanged records that
		// this click switched them off.
		if (AppData.isAdvertisementsON) {
			AppData.isAdvertisementsON = false;
			activity.isAvertisementonchanged = true;
		}
		activity.dialog = new Dialog(activity);
		activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.dialog.setContentView(R.layout.message_show_dialog);
		TextView text_comment = (TextView) activity.dialog.findViewById(R.id.text_comment);
		activity.tv_addAttachment = (TextView) activity.dialog.findViewById(R.id.attachment_text);
		activity.img_addAttachment = (ImageView) activity.dialog.findViewById(R.id.attachment_image);
		activity.check_unlock_box = (Button) activity.dialog.findViewById(R.id.unlock_private_images_image);
		activity.unlock_private_check_text = (TextView) activity.dialog.findViewById(R.id.unlock_private_images_text);
		// Falls back to AppData.userName when no friend name is set, and is used in both the
		// access text and the caption.
		String name = activity.Friendsname == null ? AppData.userName : activity.Friendsname;
		// With 1 the box gets the checked image and the layout's text stays; any other value keeps
		// the box's own background and replaces the text.
		if (activity.obj_Message_Base.getGrantPrivateAccess() == 1)
			activity.check_unlock_box.setBackgroundResource(R.drawable.check_image);
		else
			activity.unlock_private_check_text.setText(name + " has access to your Private Image");
		activity.check_unlock_box.setOnClickListener(new MessageshowActivity$My1CustomAdapter$37$1(this));
		activity.tv_addAttachment.setText("No file chosen");
		text_comment.setText("Reply to " + name);
		activity.dialog.setCancelable(true);
		// Must be assigned before the text watcher is added to it below.
		activity.comment = (EditText) activity.dialog.findViewById(R.id.et_post_comments);
		Gallery gallery = (Gallery) activity.dialog.findViewById(R.id.gallery);
		SmileyAdapter m_adapter = new SmileyAdapter(activity);
		gallery.setAdapter(m_adapter);
		gallery.setSpacing(5);
		gallery.setVisibility(View.VISIBLE);
		// The activity itself receives the adapter's smiley notifications.
		m_adapter.setM_onNotifySmileyMessage(activity);
		gallery.setOnItemSelectedListener(new MessageshowActivity$My1CustomAdapter$37$2(this, m_adapter));
		gallery.setOnItemClickListener(new MessageshowActivity$My1CustomAdapter$37$3(this));
		activity.comment.addTextChangedListener(new MessageshowActivity$My1CustomAdapter$37$4(this));
		Button postButton = (Button) activity.dialog.findViewById(R.id.btn_post_comment);
		postButton.setText("Send");
		postButton.setOnClickListener(new MessageshowActivity$My1CustomAdapter$37$5(this));
		activity.img_addAttachment.setOnClickListener(new MessageshowActivity$My1CustomAdapter$17$6(this));
		((Button) activity.dialog.findViewById(R.id.btn_cancel))
				.setOnClickListener(new MessageshowActivity$My1CustomAdapter$17$7(this));
		// Set on every dialog because it is cancelable, so Back dismisses it as well as Cancel.
		activity.dialog.setOnDismissListener(activity.restoreAdsOnDismiss);
		activity.dialog.show();
	}
}
