/*
 * Builds and shows a reply dialog over the message screen. It stores the dialog and its views in
 * the activity's fields and wires a smiley gallery, a character filter on the comment box, an
 * image picker, and Send and Cancel buttons. Ads are switched off while the dialog is open, and
 * isAvertisementonchanged records that this listener did so, which lets Send turn them back on.
 * Send encodes the comment into the activity's text field and starts the activity's
 * AsyncMsgFulDisply task with "replyMsg".
 */
package com.prirero;

import android.app.Dialog;
import android.content.Intent;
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

import com.prirero.MessageshowActivity.My1CustomAdapter;
import com.prirero.adapter.SmileyAdapter;
import com.prirero.utility.AppData;

class ReplyDialogClickListener implements OnClickListener {

    final My1CustomAdapter adapter;

    ReplyDialogClickListener(My1CustomAdapter my1CustomAdapter) {
        this.adapter = my1CustomAdapter;
    }

    @Override
    public void onClick(View arg0) {

        // The flag is set only when ads were actually on. If ads were already off, the flag keeps
        // its earlier value.
        if (AppData.isAdvertisementsON == true) {
            AppData.isAdvertisementsON = false;
            adapter.activity.isAvertisementonchanged = true;
        }
        // Each tap builds a new Dialog and overwrites the activity's dialog field. The views found
        // below are also stored on the activity, so code outside this listener works with the
        // newest dialog's views.
        adapter.activity.dialog = new Dialog(adapter.activity);
        adapter.activity.dialog.getWindow();
        // Android requires window features to be requested before setContentView.
        adapter.activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adapter.activity.dialog.setContentView(R.layout.message_show_dialog);
        TextView text_comment = (TextView) adapter.activity.dialog.findViewById(R.id.text_comment);
        adapter.activity.tv_addAttachment = (TextView) adapter.activity.dialog.findViewById(R.id.attachment_text);
        adapter.activity.img_addAttachment = (ImageView) adapter.activity.dialog.findViewById(R.id.attachment_image);
        adapter.activity.check_unlock_box = (Button) adapter.activity.dialog.findViewById(R.id.unlock_private_images_image);
        adapter.activity.unlock_private_check_text = (TextView) adapter.activity.dialog.findViewById(R.id.unlock_private_images_text);

        // When private access is granted (flag 1), the checkbox starts checked. Otherwise the
        // checkbox is hidden and the label says that Friendsname, or AppData.userName if
        // Friendsname is null, has access.
        if (adapter.activity.obj_Message_Base.getGrantPrivateAccess() == 1) {
            adapter.activity.check_unlock_box.setBackgroundResource(R.drawable.check_image);
        } else {
            adapter.activity.check_unlock_box.setVisibility(View.GONE);
            if (adapter.activity.Friendsname == null) {
                adapter.activity.unlock_private_check_text.setText(AppData.userName + " has access to your Private Image");
            } else {
                adapter.activity.unlock_private_check_text.setText(adapter.activity.Friendsname + " has access to your Private Image");
            }
        }
        adapter.activity.check_unlock_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the static AppData.request_block_PrivateAccess. The value 0 becomes 1 and
                // shows the unchecked image; any other value becomes 0 and shows the checked
                // image. The value persists across dialogs.
                if (AppData.request_block_PrivateAccess == 0) {
                    AppData.request_block_PrivateAccess = 1;
                    adapter.activity.check_unlock_box.setBackgroundResource(R.drawable.uncheck_image);
                } else {
                    AppData.request_block_PrivateAccess = 0;
                    adapter.activity.check_unlock_box.setBackgroundResource(R.drawable.check_image);
                }
            }
        });
        // A new dialog has no picked image yet, so the attachment label is reset.
        adapter.activity.tv_addAttachment.setText("No file chosen");
        if (adapter.activity.Friendsname == null) {
            text_comment.setText("Reply to " + AppData.userName);
        } else {
            text_comment.setText("Reply to " + adapter.activity.Friendsname);
        }
        adapter.activity.dialog.setCancelable(true);
        adapter.activity.comment = (EditText) adapter.activity.dialog.findViewById(R.id.et_post_comments);

        Gallery gallery;
        SmileyAdapter m_adapter;
        gallery = (Gallery) adapter.activity.dialog.findViewById(R.id.gallery);
        m_adapter = new SmileyAdapter(adapter.activity);
        gallery.setAdapter(m_adapter);
        gallery.setSpacing(5);

        gallery.setVisibility(View.VISIBLE);
        m_adapter.setM_onNotifySmileyMessage(adapter.activity);
        gallery.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The selection is kept in SmileyAdapter's static selectedPosition, and the
                // gallery is redrawn so that the highlight follows it.
                SmileyAdapter.selectedPosition = arg2;
                m_adapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        gallery.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // appends the already selected smiley to the comment text
                if (SmileyAdapter.selectedPosition == arg2) {
                    // A tap inserts only on the item that is already selected, so the first tap on
                    // a new item just selects it. The current text is saved in smileyId, cleared,
                    // and then re-appended with the smiley's ID at the end; for example, "hi" with
                    // ID X becomes "hiX". Positions from this gallery index the list built by a
                    // new Smiley, so that list must follow SmileyAdapter's order.
                    Smiley obj = new Smiley();
                    adapter.activity.smileyId = adapter.activity.comment.getText().toString();

                    String abc = obj.getAdd_smiley().get(arg2).getSmiley_id();
                    adapter.activity.comment.setText("");
                    adapter.activity.comment.append(adapter.activity.smileyId + abc);
                }
            }
        });

        adapter.activity.comment.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence c, int start, int before, int count) {


            }


            public void beforeTextChanged(CharSequence c, int start, int count,
                                          int after) {

            }


            public void afterTextChanged(Editable c) {


                // The length check guards charAt against empty text. After each edit only the last
                // character is examined; if its code is in the fixed rejected set, it is removed
                // and a toast is shown. That removal edits the Editable again, so this watcher
                // runs once more and checks the new last character.
                if(c.length()>0)
                {

                    int s4= c.toString().length()-1;
                    long s = (long) c.charAt(s4);

                    if ((s>=161 && s<=163 )|| s==165 || s==167 || s==169 || s==171 || s==174 || s==187 || s==191 || s==60)
                    {


                        c.delete(s4, s4+1); // removes the character

                        Toast.makeText(adapter.activity.getApplicationContext(), "The Letter is Not Accepted", Toast.LENGTH_SHORT).show();


                    }


                }


            }
        });


        Button postButton = (Button) adapter.activity.dialog.findViewById(R.id.btn_post_comment);
        postButton.setText("Send");
        postButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Ads are restored on every Send tap, before the online and empty-text checks run.
                if (adapter.activity.isAvertisementonchanged == true) {
                    AppData.isAdvertisementsON = true;
                }
                if (AppData.isOnline(adapter.activity)) {
                    // The emptiness test runs on the ISO-encoded string after trimming. A blank
                    // result keeps the dialog open and shows a toast.
                    adapter.activity.text = AppData.getEncodedstringISO(adapter.activity.comment.getText().toString());
                    if (adapter.activity.text.trim().equals("")) {
                        Toast.makeText(adapter.activity, "Please Write Some Text", Toast.LENGTH_SHORT).show();


                    } else {
                        if (AppData.isOnline(adapter.activity)) {
                            // From Honeycomb onward, plain execute() runs AsyncTasks one at a time
                            // on a serial executor, so the thread pool is named explicitly to let
                            // this task run alongside others.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                adapter.activity.new AsyncMsgFulDisply("replyMsg", adapter.activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            } else {
                                adapter.activity.new AsyncMsgFulDisply("replyMsg", adapter.activity).execute();
                            }
                        } else {
                            AppData.showToast(adapter.activity);
                        }
                        // Dismissing the dialog here also fires restoreAdsOnDismiss.
                        adapter.activity.dialog.dismiss();
                    }
                } else {
                    AppData.showToast(adapter.activity);
                }
            }
        });
        adapter.activity.img_addAttachment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent imagePicker = new Intent();
                imagePicker.setType("image/*");
                imagePicker.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 1 tags this picker's result when it returns to the activity's
                // onActivityResult.
                adapter.activity.startActivityForResult(Intent.createChooser(imagePicker, "Select Pictute"), 1);
            }
        });
        Button cancelButton = (Button) adapter.activity.dialog.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                adapter.activity.dialog.dismiss();
            }
        });
        // Every way of closing goes through this listener: Send, Cancel, and back or outside taps,
        // since the dialog is cancelable.
        adapter.activity.dialog.setOnDismissListener(adapter.activity.restoreAdsOnDismiss);
        adapter.activity.dialog.show();
    }
}
