/*
 * Shows how many friend requests fall into each of four categories for the current user and opens
 * a detail list for each category. AsyncFriendsRequest fetches the counts: Parse runs on a worker
 * thread and stores the result in m_FriendRequestListCount, then LoadFriendsCount writes them into
 * the matching TextViews. The UCGlobal.ischecked flag decides whether onResume fetches again, and
 * isClick stops a second tap from opening two detail screens. Failures are caught, and the
 * handlers finish every activity registered in AppData.arrLoadedActivity.
 */
package com.prirero;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.BaseObject.FriendRequestListCount;
import com.prirero.BaseObject.FriendRequestType;
import com.prirero.Constant.UCGlobal;
import com.prirero.Constant.WebServiceURL;
import com.prirero.parser.FriendRequestListCountParser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;

import java.util.ArrayList;

public class FriendRequestActivity extends Activity {
	ProgressDialog dialog;
	/** The dialogs of this screen's fetches, closed with the screen. */
	private final ArrayList<ProgressDialog> pgdialogs = new ArrayList<ProgressDialog>();
	public FriendRequestListCount m_FriendRequestListCount;
	/**
	 * Set by the first row tap and cleared in onResume, so only one detail screen opens until the
	 * user comes back here.
	 */
	boolean isClick = false;
	private int nStart, nEnd;
	Prefs mPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.friendsrequest);
		AppData.arrLoadedActivity.add(this);
		mPrefs = new Prefs(getApplicationContext());
		try {
			// onCreate leaves this flag true, so the first onResume that follows also passes its
			// check and clears it.
			UCGlobal.ischecked = true;
			// getExtras returns null when the launching intent carried no extras; the exception
			// that follows is handled by the catch, which finishes every registered activity.
			Bundle bun = getIntent().getExtras();
			nStart = bun.getInt("Start");
			nEnd = bun.getInt("End");
			// An empty holder, so LoadFriendsCount has something to loop over if Parse never
			// replaces it.
			m_FriendRequestListCount = new FriendRequestListCount();
			LoadClickEvent();
			if (AppData.isOnline(FriendRequestActivity.this)) {
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					new AsyncFriendsRequest().executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					new AsyncFriendsRequest().execute();
				}
			} else {
				AppData.showToast(FriendRequestActivity.this);
			}
		} catch (Exception e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		isClick = false;
		try {
			// Fetches again only when the flag is set, and clears it so later resumes skip the
			// request until something sets it back.
			if (UCGlobal.ischecked) {
				UCGlobal.ischecked = false;
				if (AppData.isOnline(FriendRequestActivity.this)) {
					if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						new AsyncFriendsRequest().executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						new AsyncFriendsRequest().execute();
					}
				} else {
					AppData.showToast(FriendRequestActivity.this);
				}
			}
		} catch (Exception e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// A fetch still running would leave its dialog on the window of a finished screen
		for (ProgressDialog shown : pgdialogs) {
			shown.dismiss();
		}
		super.onDestroy();
	}

	protected void LoadClickEvent() {
		try {

			Button btnHome = (Button) findViewById(R.id.btn_friendsRequest_home);
			btnHome.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Set so that a fetch runs the next time this screen resumes.
					UCGlobal.ischecked = true;
					AppData.finish_AllActivity_Except_HomeActivity();
				}
			});

			RelativeLayout friendsrequestreceived = (RelativeLayout) findViewById(R.id.friends_requestreceived);
			friendsrequestreceived.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						if (!isClick) {
							isClick = true;
							// Type codes 5 to 8 select received, sent, ignored and declined-me
							// lists, each asking for entries 1 to 10.
							GoToNextScreen(5, 1, 10);
						}
					} catch (Exception e) {
						e.getMessage();
					}
				}
			});

			RelativeLayout requestSent = (RelativeLayout) findViewById(R.id.friends_request_sent);
			requestSent.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!isClick) {
						isClick = true;
						GoToNextScreen(6, 1, 10);
					}
				}
			});

			RelativeLayout requestsIgnored = (RelativeLayout) findViewById(R.id.friends_request_i_ignored);
			requestsIgnored.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!isClick) {
						isClick = true;
						GoToNextScreen(7, 1, 10);
					}
				}
			});

			// Rejected Me
			RelativeLayout declinedme = (RelativeLayout) findViewById(R.id.friends_declined_me);
			declinedme.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!isClick) {
						isClick = true;
						GoToNextScreen(8, 1, 10);
					}
				}
			});

		} catch (Exception e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		}

	}

	/**
	 * Runs inside doInBackground and replaces m_FriendRequestListCount with the parsed counts;
	 * while offline it leaves the previous holder unchanged.
	 */
	public void Parse(String URL) {
		try {
			if (AppData.isOnline(FriendRequestActivity.this)) {
				FriendRequestListCountParser m_FriendListCountParser = new FriendRequestListCountParser();
				m_FriendListCountParser = (FriendRequestListCountParser) AppData
						.getParseResult(URL, m_FriendListCountParser);
				m_FriendRequestListCount = m_FriendListCountParser
						.getFriendListCountDataSet();
			} else {
				AppData.showToast(FriendRequestActivity.this);
			}
		} catch (Exception e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		}

	}

	// Go To next screen
	private void GoToNextScreen(int type, int startfriendindex,
			int endfriendindex) {
		// FriendRequestReceivedActivity receives the type under "Friends" and the range under
		// "Start" and "End"; for example, the sent row passes 6, 1 and 10.
		try {
			Intent intent = new Intent();
			Bundle bun = new Bundle();
			bun.putInt("Friends", type);
			bun.putInt("Start", startfriendindex);
			bun.putInt("End", endfriendindex);
			intent.setClass(FriendRequestActivity.this,
					FriendRequestReceivedActivity.class);
			intent.putExtras(bun);
			startActivity(intent);
		} catch (Exception e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.getMessage();
		}

	}

	private void LoadFriendsCount() {
		try {
			// The bound size - 1 makes this the same as i < size, so an empty list runs no
			// iterations.
			for (int i = 0; i <= m_FriendRequestListCount.getArrFriendListCount().size() - 1; i++) {
				FriendRequestType FT = m_FriendRequestListCount
						.getArrFriendListCount().get(i);
				// Types are matched ignoring case and any other type string is skipped; a count of
				// 3 is shown as "(3)".
				if (FT.getFriendType().equalsIgnoreCase("Request Received")) {
					TextView txtRequestReceived = (TextView) findViewById(R.id.friends_request_count_tv);
					txtRequestReceived.setText("("
							+ String.valueOf(FT.getFriendCount()) + ")");
				} else if (FT.getFriendType().equalsIgnoreCase("Request Sent")) {
					TextView txtRequestSent = (TextView) findViewById(R.id.friends_request_sent_count_tv);
					txtRequestSent.setText("("
							+ String.valueOf(FT.getFriendCount()) + ")");
				} else if (FT.getFriendType().equalsIgnoreCase(
						"Requests I Ignored")) {
					TextView txtRequestsIgnored = (TextView) findViewById(R.id.friends_ignored_count_tv);
					txtRequestsIgnored.setText("("
							+ String.valueOf(FT.getFriendCount()) + ")");
				} else if (FT.getFriendType().equalsIgnoreCase("Declined Me")) {
					TextView txtDeclinedMe = (TextView) findViewById(R.id.declinedme_count_tv);
					txtDeclinedMe.setText("("
							+ String.valueOf(FT.getFriendCount()) + ")");
				}
			}
		} catch (Exception e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		}

	}

	// For Home Page //
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The Menu.FIRST id added here is the one onOptionsItemSelected checks.
		menu.add(Menu.FIRST, Menu.FIRST, 0, "Home");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case Menu.FIRST:
			manuOption();
			break;
		}
		// The superclass result is returned whether or not the Home item was handled.
		return super.onOptionsItemSelected(item);
	}

	private void manuOption() {
		AppData.isneedrefresh = false;
		Intent i = new Intent(FriendRequestActivity.this, HomeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	/**
	 * Each run has its own dialog, so the onCreate and onResume fetches can each show one while
	 * they overlap on the thread pool.
	 */
	class AsyncFriendsRequest extends AsyncTask<Void, Void, String> {
		ProgressDialog pgdialog;

		public AsyncFriendsRequest() {
			// The dialog is built when the task is constructed, and it cannot be cancelled, so it
			// stays up until onPostExecute or onDestroy dismisses it.
			pgdialog = new ProgressDialog(FriendRequestActivity.this);
			pgdialog.setMessage("Loading...");
			pgdialog.setCancelable(false);
			pgdialog.setIndeterminate(false);
			pgdialogs.add(pgdialog);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!pgdialog.isShowing()) {
				pgdialog.show();
			}
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				Parse(WebServiceURL.GETFRIENDSREQUESTSURL(mPrefs.getUserID()));
			} catch (Exception e) {
				for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
					Activity activity = AppData.arrLoadedActivity.get(i);
					activity.finish();
				}
				e.printStackTrace();
			}
			// The result is always null and onPostExecute does not use it; the data travels
			// through m_FriendRequestListCount instead.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				if (pgdialog.isShowing()) {
					pgdialog.dismiss();
				}
				// Runs on the UI thread after the background Parse has finished, so the field
				// already holds this run's counts.
				LoadFriendsCount();
			} catch (Exception e) {
				for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
					Activity activity = AppData.arrLoadedActivity.get(i);
					activity.finish();
				}
			}
		}

	}
}
