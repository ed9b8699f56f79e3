/*
 * Forum menu screen with three buttons that open the all-threads, quoted-me and mentions screens.
 * Each button first checks connectivity with isInternetOn. When the device is online it sets
 * AppData.isComingFromHome to true and starts the target activity; otherwise it shows a warning
 * dialog.
 */
package com.prirero;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.prirero.utility.AppData;

public class ForumActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.forum);
		// Must follow setContentView, because the button lookups need the inflated layout.
		clickEvents();
	}

	public void ShowAlert(String title, String myMessage) {
		// The OK listener does nothing, and the dialog closes itself when the button is pressed.
		new AlertDialog.Builder(this).setMessage(myMessage).setTitle(title)
				.setCancelable(true)
				.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				}).show();
	}

	// Check Internet Connection
	public boolean isInternetOn() {

		// get Connectivity Manager object to check connection
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		// Check for network connections
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			return true;

		} else {
			return false;
		}

	}

	/**
	 * All three handlers follow the same pattern: check connectivity, set isComingFromHome, start
	 * the screen, or show the warning.
	 */
	private void clickEvents() {
		Button btnAllThread = (Button) findViewById(R.id.btn_allThread);
		btnAllThread.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isInternetOn()) {
					AppData.isComingFromHome = true;
					startActivity(new Intent(ForumActivity.this,
							AllThreadActivity.class));
				} else {
					ShowAlert(
							getResources().getString(R.string.Warning),
							getResources().getString(
									R.string.InternetConnectionChecking));
				}

			}
		});
		Button btnQuotedMe = (Button) findViewById(R.id.btn_quotedMe);
		btnQuotedMe.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isInternetOn()) {
					AppData.isComingFromHome = true;
					startActivity(new Intent(ForumActivity.this,
							QuotedMe.class));
				} else {
					ShowAlert(
							getResources().getString(R.string.Warning),
							getResources().getString(
									R.string.InternetConnectionChecking));
				}

			}
		});
		Button btnMentions = (Button) findViewById(R.id.btn_mentions);
		btnMentions.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isInternetOn()) {
					AppData.isComingFromHome = true;
					startActivity(new Intent(ForumActivity.this,
							Mentions.class));
				} else {
					ShowAlert(getResources().getString(R.string.Warning), getResources().getString(R.string.InternetConnectionChecking));
				}

			}
		});
	}
}
