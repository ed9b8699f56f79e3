/*
 * Sends the reply typed in the dialog: if the advertisement flag was switched off when the dialog
 * opened, it is switched back on, and if the device is online the comment text is encoded, checked
 * for content and posted by a "replyMsg" AsyncMsgFulDisply task before the dialog is closed.
 */
package com.prirero;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.prirero.utility.AppData;

class MessageshowActivity$My1CustomAdapter$86$5 implements View.OnClickListener {
final MessageshowActivity$My1CustomAdapter$86 owner;

	MessageshowActivity$My1CustomAdapter$86$5(MessageshowActivity$My1CustomAdapter$86 my1customadapter) {

	this.owner=my1customadapter;

}

	@Override
	public void onClick(View v) {

	 // isAvertisementonchanged is set when the dialog opened and turned advertisements off, so
	 // only that case switches them back on.
	 if (owner.adapter.activity.isAvertisementonchanged) {
            AppData.isAdvertisementsON = true;
        }
        if (AppData.isOnline(owner.adapter.activity)) {
        	// The result of getEncodedstringISO is stored in the activity's text field, so it is
        	// this encoded text that gets checked below.
        	owner.adapter.activity.text = AppData.getEncodedstringISO(owner.adapter.activity.comment.getText()
                    .toString());
            // Text of spaces only, such as "   ", trims to "" and gives a toast; the dialog stays
            // open so the user can keep typing.
            if (owner.adapter.activity.text.trim().equals("")) {
                Toast.makeText(owner.adapter.activity, "Please Write Some Text",
                        Toast.LENGTH_SHORT).show();
            } else {
                if (AppData.isOnline(owner.adapter.activity)) {
                    // executeOnExecutor needs API 11, so older devices use execute() instead.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                    	owner.adapter.activity.new AsyncMsgFulDisply("replyMsg",
                        		owner.adapter.activity).executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                    	owner.adapter.activity.new AsyncMsgFulDisply("replyMsg",
                        		owner.adapter.activity).execute();
                    }
                } else {
                    AppData.showToast(owner.adapter.activity);
                }
                // The dialog is dismissed once the text is non-empty, even when the second online
                // check fails and no task starts.
                owner.adapter.activity.dialog.dismiss();


	}

	} else {
		// When offline at the first check, nothing is encoded or sent and the dialog stays open.
		AppData.showToast(owner.adapter.activity);
	}

}
}
