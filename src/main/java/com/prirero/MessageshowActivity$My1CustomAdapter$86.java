/*
 * Builds and shows the reply dialog for a message when tapped. It stores the dialog and its views
 * (comment box, attachment views, private-access checkbox) in fields on the activity, which is how
 * the nested listener classes reach them through owner.adapter.activity. It sets up the
 * private-access checkbox, the heading, a smiley gallery whose selection and click listeners
 * insert codes into the comment box, a character filter on that box, and the Send, attach-image
 * and Cancel buttons. Advertisements are switched off while the dialog is open, and the dismiss
 * listener is set just before show.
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

class MessageshowActivity$My1CustomAdapter$86 implements View.OnClickListener {
final MessageshowActivity.My1CustomAdapter adapter;

	MessageshowActivity$My1CustomAdapter$86(MessageshowActivity.My1CustomAdapter my1customadapter) {

	this.adapter=my1customadapter;

}

@Override
public void onClick(View v) {


	 // Advertisements are turned off while the dialog is open; isAvertisementonchanged lets Send
	 // or closing the dialog turn them back on.
	 if (AppData.isAdvertisementsON) {
         AppData.isAdvertisementsON = false;
         adapter.activity.isAvertisementonchanged = true;
     }
// A new Dialog is created on every tap and replaces the activity's dialog field, which the Send
// and Cancel handlers dismiss.
adapter.activity.dialog = new Dialog(adapter.activity);
        adapter.activity.dialog.getWindow();
        // requestWindowFeature has to be called before setContentView, or Android throws.
        adapter.activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adapter.activity.dialog.setContentView(R.layout.message_show_dialog);

        TextView text_comment = (TextView) adapter.activity.dialog
                .findViewById(R.id.text_comment);
        adapter.activity.tv_addAttachment = (TextView) adapter.activity.dialog
                .findViewById(R.id.attachment_text);
        adapter.activity.img_addAttachment = (ImageView) adapter.activity.dialog
                .findViewById(R.id.attachment_image);
        adapter.activity.check_unlock_box = (Button) adapter.activity.dialog
                .findViewById(R.id.unlock_private_images_image);
        adapter.activity.unlock_private_check_text = (TextView) adapter.activity.dialog
                .findViewById(R.id.unlock_private_images_text);

        // Only when the message grants private access (value 1) is the checkbox shown checked;
        // every other value hides it and shows a text line instead.
        if (adapter.activity.obj_Message_Base.getGrantPrivateAccess() == 1) {
            adapter.activity.check_unlock_box.setBackgroundResource(R.drawable.check_image);
        } else {
        	adapter.activity. check_unlock_box.setVisibility(View.GONE);
            // With no friend name, the text uses AppData.userName, for example "Alice has access
            // to your Private Image".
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


        // The listener is attached even when the checkbox is GONE, so it just stays idle in that
        // case.
        adapter.activity.check_unlock_box.setOnClickListener(new MessageshowActivity$My1CustomAdapter$86$1(this) );
        adapter.activity.tv_addAttachment.setText("No file chosen");

        // The heading follows the same rule as the access text: "Reply to " plus Friendsname, or
        // plus AppData.userName when Friendsname is null.
        if (adapter.activity.Friendsname == null) {
        	text_comment.setText("Reply to " + AppData.userName);
        } else {
        	text_comment.setText("Reply to " + adapter.activity.Friendsname);
        }

        adapter.activity.dialog.setCancelable(true);
        // comment must be assigned before the gallery click listener, the text watcher and Send
        // are wired, because all of them read it from the activity.
        adapter.activity.comment = (EditText) adapter.activity.dialog
                .findViewById(R.id.et_post_comments);
         Gallery gallery = (Gallery) adapter.activity.dialog
                .findViewById(R.id.gallery);
        final SmileyAdapter m_adapter = new SmileyAdapter(adapter.activity);
       	gallery.setAdapter(m_adapter);
        gallery.setSpacing(5);
        gallery.setVisibility(View.VISIBLE);
        // The activity is registered with the smiley adapter as its smiley-message listener.
        m_adapter.setM_onNotifySmileyMessage(adapter.activity);
        // The selection listener gets this adapter so it can redraw it after updating the shared
        // selected position.
        gallery.setOnItemSelectedListener(new MessageshowActivity$My1CustomAdapter$86$2(this, m_adapter));
        gallery.setOnItemClickListener(new MessageshowActivity$My1CustomAdapter$86$3(this));

        adapter.activity.comment.addTextChangedListener(new MessageshowActivity$My1CustomAdapter$86$4(this));

        Button postButton = (Button) adapter.activity.dialog
                .findViewById(R.id.btn_post_comment);
        postButton.setText("Send");
        postButton.setOnClickListener(new MessageshowActivity$My1CustomAdapter$86$5(this));
       
        adapter.activity.img_addAttachment.setOnClickListener(new MessageshowActivity$My1CustomAdapter$86$6(this) );

        Button cancelButton = (Button) adapter.activity.dialog.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new MessageshowActivity$My1CustomAdapter$86$7(this) );

        // The activity's restoreAdsOnDismiss listener runs on every dismissal, whether from Send,
        // Cancel or back, since the dialog is cancelable.
        adapter.activity.dialog.setOnDismissListener(adapter.activity.restoreAdsOnDismiss);
        adapter.activity.dialog.show();
	

}

		
}
