/*
 * Builds and shows a reply dialog when the button is clicked, and stores the dialog and its main
 * views on the outer activity so other activity code can reach them. The steps run in order: ads
 * are turned off, the layout is inflated, each control gets its listener, and the dialog is shown.
 * Send encodes the typed text, starts an AsyncMsgFulDisply task tagged "replyMsg" and dismisses
 * the dialog. Listeners share static state in AppData (isAdvertisementsON,
 * request_block_PrivateAccess) and SmileyAdapter.selectedPosition.
 */
package com.prirero;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Build;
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
import android.widget.Toast;
import android.content.Intent;

import com.prirero.adapter.SmileyAdapter;
import com.prirero.utility.AppData;

	class MessageshowActivity$My1CustomAdapter$66 implements
	OnClickListener {
/**
 * Every field this handler reads or writes lives on adapter.activity.
 */
final MessageshowActivity.My1CustomAdapter adapter;

MessageshowActivity$My1CustomAdapter$66(
		MessageshowActivity.My1CustomAdapter adapter) {
	this.adapter = adapter;
}

public void onClick(View view) {
	// Ads are switched off while the dialog is open; the flag on the activity records that this
	// click turned them off, so Send or closing the dialog can turn them back on.
	if (AppData.isAdvertisementsON) {
		AppData.isAdvertisementsON = false;
		this.adapter.activity.isAvertisementonchanged = true;
	}
	// Each click replaces activity.dialog. The nested listeners read this field only when they
	// run, so they act on whichever dialog it holds at that moment.
	this.adapter.activity.dialog = new Dialog(this.adapter.activity);
	this.adapter.activity.dialog.getWindow();
	// FEATURE_NO_TITLE must be requested before setContentView or the call throws.
	this.adapter.activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	this.adapter.activity.dialog
			.setContentView(R.layout.message_show_dialog);

	TextView textComment = (TextView) this.adapter.activity.dialog
			.findViewById(R.id.text_comment);
	// These are kept in activity fields rather than locals, so code outside this method can update
	// them while the dialog is open.
	this.adapter.activity.tv_addAttachment = ((TextView) this.adapter.activity.dialog
			.findViewById(R.id.attachment_text));
	this.adapter.activity.img_addAttachment = ((ImageView) this.adapter.activity.dialog
			.findViewById(R.id.attachment_image));
	this.adapter.activity.check_unlock_box = (Button) this.adapter.activity.dialog
			.findViewById(R.id.unlock_private_images_image);
	this.adapter.activity.unlock_private_check_text = (TextView) this.adapter.activity.dialog
			.findViewById(R.id.unlock_private_images_text);
	// A value of 1 shows the toggle with the checked image. Any other value hides the toggle and
	// shows only a line naming Friendsname, or AppData.userName when Friendsname is null.
	if (this.adapter.activity.obj_Message_Base.getGrantPrivateAccess() == 1) {
		this.adapter.activity.check_unlock_box
				.setBackgroundResource(R.drawable.check_image);
	} else {

		this.adapter.activity.check_unlock_box.setVisibility(View.GONE);
		if (this.adapter.activity.Friendsname == null) {

			this.adapter.activity.unlock_private_check_text
					.setText(AppData.userName
							+ " has access to your Private Image");
		} else {
			this.adapter.activity.unlock_private_check_text
					.setText(this.adapter.activity.Friendsname
							+ " has access to your Private Image");
		}
	}
	this.adapter.activity.check_unlock_box
			.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Each tap flips the static flag between 0 and 1, with 0 paired with
					// check_image and 1 with uncheck_image. For example, a tap while the flag is 0
					// sets it to 1 and shows uncheck_image. The flag is not reset when the dialog
					// opens.
					if (AppData.request_block_PrivateAccess == 0) {
						AppData.request_block_PrivateAccess = 1;
						adapter.activity.check_unlock_box
								.setBackgroundResource(R.drawable.uncheck_image);
					} else {
						AppData.request_block_PrivateAccess = 0;
						adapter.activity.check_unlock_box
								.setBackgroundResource(R.drawable.check_image);
					}
				}
			});
	this.adapter.activity.tv_addAttachment.setText("No file chosen");
	if (this.adapter.activity.Friendsname == null)
		textComment.setText(new StringBuilder(
				String.valueOf("Reply to ")).append(AppData.userName)
				.toString());
	else
		textComment.setText(new StringBuilder(
				String.valueOf("Reply to ")).append(
				this.adapter.activity.Friendsname).toString());
	// A cancelable dialog closes on back, and that close also reaches the dismiss listener set at
	// the end.
	this.adapter.activity.dialog.setCancelable(true);
	this.adapter.activity.comment = ((EditText) this.adapter.activity.dialog
			.findViewById(R.id.et_post_comments));
	Gallery gallery = (Gallery) this.adapter.activity.dialog
			.findViewById(R.id.gallery);
	final SmileyAdapter m_adapter = new SmileyAdapter(
			this.adapter.activity);
	gallery.setAdapter(m_adapter);
	gallery.setSpacing(5);
	gallery.setVisibility(View.VISIBLE);
	m_adapter.setM_onNotifySmileyMessage(this.adapter.activity);
	gallery
			.setOnItemSelectedListener(new OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent,
						View v,
						int position, long id) {
					// Selecting an item only records its position and redraws the adapter. The
					// click listener below inserts a smiley only for that recorded position.
					SmileyAdapter.selectedPosition = position;
					m_adapter.notifyDataSetChanged();
				}

				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
	gallery.setOnItemClickListener(new OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent,
				View v, int position,
				long id) {
			// only the smiley already selected is inserted
			if (SmileyAdapter.selectedPosition == position) {
				Smiley obj = new Smiley();
				// The current text is saved and the field is cleared and refilled with that text
				// plus the smiley id. The id therefore always lands at the end, whatever the
				// cursor position. For example, "hi" plus id X becomes "hiX".
				adapter.activity.smileyId = adapter.activity.comment
						.getText().toString();

				String abc = obj.getAdd_smiley()
						.get(position).getSmiley_id();

				adapter.activity.comment.setText("");
				adapter.activity.comment
						.append(adapter.activity.smileyId + abc);

			}
		}
	});
	this.adapter.activity.comment
			.addTextChangedListener(new TextWatcher() {
				public void afterTextChanged(Editable s) {
					// Only the final character is tested, so a rejected character typed or pasted
					// earlier in the text stays. Deleting inside afterTextChanged calls this
					// watcher again with the shorter text, so trailing rejected characters are
					// removed one per pass, each with its own toast.
					if (s.length() > 0) {
						int i = s.toString().length() - 1;
						// The char is widened to long and compared with fixed character codes. For
						// example, a last code of 162 falls in the 161–163 range and is removed.
						long l = s.charAt(i);

						// drop the last typed char if it is one of the rejected symbols
						if (((l >= 161L) && (l <= 163L)) || (l == 165L)
								|| (l == 167L) || (l == 169L) || (l == 171L)
								|| (l == 174L) || (l == 187L) || (l == 191L)
								|| (l == 60L)) {
							s.delete(i, i + 1);
							Toast.makeText(
									adapter.activity
											.getApplicationContext(),
									"The Letter is Not Accepted",
									Toast.LENGTH_SHORT).show();
						}
					}
				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}
			});
	Button postButton = (Button) this.adapter.activity.dialog
			.findViewById(R.id.btn_post_comment);

	postButton.setText("Send");

	postButton.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			// Ads are restored before any check, so the flag comes back even when the device is
			// offline or the text is blank.
			if (adapter.activity.isAvertisementonchanged) {
				AppData.isAdvertisementsON = true;
			}
			if (AppData
					.isOnline(adapter.activity)) {
				// The encoded text is stored on activity.text before the blank check. The
				// "replyMsg" task is then created with only the activity, so it has no other input
				// from this method.
				adapter.activity.text = AppData
						.getEncodedstringISO(
								adapter.activity.comment
										.getText().toString());
				if (adapter.activity.text
						.trim().equals(""))
					Toast.makeText(
							adapter.activity,
							"Please Write Some Text", Toast.LENGTH_SHORT).show();
				else {
					// Connectivity is checked again just before the task starts. In either branch
					// the dialog is then dismissed.
					if (AppData
							.isOnline(adapter.activity)) {
						
						
						 // From Honeycomb on, the thread-pool executor lets this task run
						 // alongside other AsyncTasks instead of queuing behind them on the
						 // default serial executor.
						 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 						 
							 adapter.activity.new AsyncMsgFulDisply("replyMsg",
							 adapter.activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); 
						 else
						 adapter.activity.new AsyncMsgFulDisply("replyMsg",
								adapter.activity)
								.execute();
					} else {
						AppData.showToast(adapter.activity);
					}
					// The dialog closes only for non-blank text while online. Blank text leaves it
					// open with the toast.
					adapter.activity.dialog.dismiss();
				}
			} else {
				AppData.showToast(adapter.activity);
			}
		}
	});
	this.adapter.activity.img_addAttachment
			.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent imagePicker = new Intent();
					imagePicker.setType("image/*");
					imagePicker.setAction("android.intent.action.GET_CONTENT");
					// The picked image comes back to the activity's onActivityResult with request
					// code 1, not to this listener.
					adapter.activity.startActivityForResult(
							Intent.createChooser(imagePicker,
									"Select Pictute"), 1);
				}
			});
	Button cancelButton = (Button) this.adapter.activity.dialog
			.findViewById(R.id.btn_cancel);
	cancelButton.setOnClickListener(new OnClickListener() {
		public void onClick(View v) {
			adapter.activity.dialog.dismiss();
		}
	});
	// This listener runs for Send, Cancel and back presses alike, because each of them dismisses
	// the dialog.
	this.adapter.activity.dialog
			.setOnDismissListener(adapter.activity.restoreAdsOnDismiss);
	// The dialog is shown last, so every listener is in place before the user can touch it.
	this.adapter.activity.dialog.show();
}
}
