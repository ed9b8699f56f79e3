/*
 * Shows the message folder menu and sends the user to the screen for the chosen folder. Each
 * folder row opens MessageListActivity with an integer folder code under the "MessageType" extra,
 * the group row opens MessageGroupMessage, and the home button opens HomeActivity. onCreate
 * registers the screen in the shared AppData.arrLoadedActivity list, inflates the layout and then
 * wires every listener. If any part of that setup throws, every activity in the shared list is
 * finished.
 */
package com.prirero;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.prirero.BaseObject.MessageListCount;
import com.prirero.utility.AppData;

/*
 	*Use : Use to show unread, inbox and other message folder menu.
 */
public class MessageActivity extends Activity {

	ProgressDialog dialog;
	public static MessageListCount ObjMessageListCount;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.message_home);

		// The screen is registered before the try block, so the failure loop below also finishes
		// this screen.
		AppData.arrLoadedActivity.add(this);

		try {

			// The field is static and shared by all instances, so each new screen replaces
			// whatever object an earlier instance left there.
			ObjMessageListCount = new MessageListCount();

			final ImageButton message_home_backhome = (ImageButton) findViewById(R.id.message_home_backhome);
			// Moves back to the home screen
			message_home_backhome.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent myIntent = new Intent(getApplicationContext(),HomeActivity.class);
					myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(myIntent);
				}
			});
			// This has to run after setContentView because findViewById needs the inflated layout;
			// a missing view id gives a NullPointerException that lands in the catch below.
			LoadMessageClickEvent();
		} catch (Exception ex) {
			// Finishes every activity recorded in the shared list, this one included; the list
			// itself is not emptied here.
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			ex.printStackTrace();
		}
	}

	// When user press back button on device then this method is triggered.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {			
		// A repeat count of 0 limits this to the first event of a press, so holding the key
		// finishes the screen once; returning true consumes the event.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// On Clicking of the different unRead/inbox/saved/deleted/sent buttons
	// This method is triggered to move on the user inbox message page
	private void LoadMessageClickEvent() {

		// UnRead Messages
		{
			// Folder codes passed to GoToNextScreen are 0 unread, 1 inbox, 2 saved, 3 sent and 4
			// deleted.
			RelativeLayout message_unreadlayout = (RelativeLayout) findViewById(R.id.message_unreadlayout);
			message_unreadlayout.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					GoToNextScreen(0);
				}

			});
		}

		// Inbox Messages
		{
			RelativeLayout message_inboxlayout = (RelativeLayout) findViewById(R.id.message_inboxlayout);

			message_inboxlayout.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					GoToNextScreen(1);
				}

			});
		}

		// Saved Messages
		{
			RelativeLayout message_savedlayout = (RelativeLayout) findViewById(R.id.message_savedlayout);

			message_savedlayout.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					GoToNextScreen(2);
				}

			});
		}

		// Sent Messages
		{
			RelativeLayout message_sentlayout = (RelativeLayout) findViewById(R.id.message_sentlayout);

			message_sentlayout.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					GoToNextScreen(3);
				}

			});
		}

		// Deleted Messages
		{
			RelativeLayout message_deletedlayout = (RelativeLayout) findViewById(R.id.message_deletedlayout);

			message_deletedlayout.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					GoToNextScreen(4);
				}

			});
		}
		
		//Group messages
		{
			RelativeLayout message_groupmessagelayout = (RelativeLayout) findViewById(R.id.message_groupmessagelayout);

			message_groupmessagelayout.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Unlike the folder rows, this intent carries no extras at all.
					Intent i = new Intent(); 
					 i.setClass(MessageActivity.this,MessageGroupMessage.class); 
					 i.putExtra("MessageType", 5);
					 startActivity(i);
				}

			});
		}
		
	}
	
	
	// On Clicking of the different unRead/inbox/saved/deleted/sent buttons
	// This method is triggered to move on the user inbox message page
	private void GoToNextScreen(int messagetype) {
		Intent intent = new Intent();
		Bundle bun = new Bundle();

		// The receiving screen must read the code under this same key.
		bun.putInt("MessageType", messagetype);

		intent.setClass(MessageActivity.this, MessageListActivity.class);

		intent.putExtras(bun);
		startActivity(intent);
	}
}
