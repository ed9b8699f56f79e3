/*
 * Builds and shows the reply dialog for a message thread. Its views are stored in activity fields
 * so that activity code outside this listener can reach them. The dialog wires the smiley gallery,
 * @-mention tracking on the comment box, an image picker for attachments, and Send and Cancel
 * buttons. Ads are switched off while it is open, and a dismiss listener from the activity is
 * attached before it is shown.
 */
package com.prirero;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.MessageshowActivity.My1CustomAdapter;
import com.prirero.adapter.SmileyAdapter;
import com.prirero.utility.AppData;

class ShowReplyDialogListener implements OnClickListener {
	final My1CustomAdapter adapter;

	ShowReplyDialogListener(My1CustomAdapter my1CustomAdapter) {
		this.adapter = my1CustomAdapter;
	}

	public void onClick(View v) {
		// Ads are turned off only if they were on, and isAvertisementonchanged records that this
		// click made the change, so code running on dismiss can tell the two cases apart.
		if (AppData.isAdvertisementsON) {
			AppData.isAdvertisementsON = false;
			adapter.activity.isAvertisementonchanged = true;
		}
		// Every tap creates a new Dialog and overwrites activity.dialog, so later code that
		// dismisses it acts on the newest dialog.
		adapter.activity.dialog = new Dialog(adapter.activity);
		adapter.activity.dialog.getWindow();
		adapter.activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		adapter.activity.dialog.setContentView(R.layout.message_show_dialog);
		TextView text_comment = (TextView) adapter.activity.dialog
				.findViewById(R.id.text_comment);

		// These widgets are kept on the activity, not in locals, so that activity code such as an
		// image-pick result handler can update them after this method returns.
		adapter.activity.tv_addAttachment = (TextView) adapter.activity.dialog
				.findViewById(R.id.attachment_text);
		adapter.activity.img_addAttachment = (ImageView) adapter.activity.dialog
				.findViewById(R.id.attachment_image);

		adapter.activity.check_unlock_box = (Button) adapter.activity.dialog
				.findViewById(R.id.unlock_private_images_image);
		adapter.activity.unlock_private_check_text = (TextView) adapter.activity.dialog
				.findViewById(R.id.unlock_private_images_text);

		// Only a value of exactly 1 shows the checked box; any other value hides the box and shows
		// the access text instead.
		if (adapter.activity.obj_Message_Base.getGrantPrivateAccess() == 1) {
			adapter.activity.check_unlock_box
					.setBackgroundResource(R.drawable.check_image);
		} else {
			adapter.activity.check_unlock_box.setVisibility(View.GONE);
			// When no friend name is set, the user name from AppData is used in the text, and the
			// reply header below follows the same rule.
			if (adapter.activity.Friendsname == null) {
				adapter.activity.unlock_private_check_text
						.setText(AppData.userName
								+ " has access to your Private Image");
			} else {
				adapter.activity.unlock_private_check_text
						.setText(adapter.activity.Friendsname
								+ " has access to your Private Image");
			}
		}

		adapter.activity.check_unlock_box
				.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
					}
				});

		adapter.activity.tv_addAttachment.setText("No file chosen");

		if (adapter.activity.Friendsname == null) {
			text_comment.setText("Reply to " + AppData.userName);
		} else {
			text_comment.setText("Reply to " + adapter.activity.Friendsname);
		}

		adapter.activity.dialog.setCancelable(true);

		adapter.activity.comment = (EditText) adapter.activity.dialog
				.findViewById(R.id.et_post_comments);
		Gallery gallery = (Gallery) adapter.activity.dialog
				.findViewById(R.id.gallery);
		// The activity is registered as the smiley listener, so picking a smiley calls back into
		// the activity rather than into this dialog code.
		final SmileyAdapter m_adapter = new SmileyAdapter(adapter.activity);

		gallery.setAdapter(m_adapter);
		gallery.setSpacing(5);
		gallery.setVisibility(View.VISIBLE);
		m_adapter.setM_onNotifySmileyMessage(adapter.activity);

		gallery.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> paramAdapterView,
					View paramView, int paramInt, long paramLong) {
			}

			public void onNothingSelected(AdapterView<?> paramAdapterView) {
			}
		});

		gallery.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			}
		});

		// Each edit of the comment text is passed with its change range to onAtMentionEvent, so
		// mention handling sees every keystroke.
		adapter.activity.comment.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				adapter.activity.onAtMentionEvent(s, start, before, count);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		Button btn_post = (Button) adapter.activity.dialog
				.findViewById(R.id.btn_post_comment);
		btn_post.setText("Send");
		btn_post.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The counter is increased before the reply starts. The reply is started with the
				// friend name, the typed text and the activity's head, and the dialog is closed
				// right away without waiting for any result.
				adapter.activity.ocount++;
				new ReplyMessageShow().execute(adapter.activity.Friendsname,
						adapter.activity.comment.getText().toString(),
						adapter.activity.head);
				adapter.activity.dialog.dismiss();
			}
		});

		adapter.activity.img_addAttachment.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				// The chooser uses request code 1, so the picked image comes back to the
				// activity's onActivityResult with that code.
				adapter.activity.startActivityForResult(Intent.createChooser(
						intent, "Select Pictute"), 1);
			}
		});

		Button btn_cancel = (Button) adapter.activity.dialog
				.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				adapter.activity.dialog.dismiss();
			}
		});
		// The dismiss listener is attached before show, so it runs however the dialog closes:
		// Send, Cancel, or the back key, which setCancelable(true) allows.
		adapter.activity.dialog.setOnDismissListener(adapter.activity.restoreAdsOnDismiss);
		adapter.activity.dialog.show();
	}
}
