/*
 * Shows the friends hub: one tile per friend category, each labelled with a count fetched from the
 * server. AsyncFriensHome calls Parse on a background thread to fill m_FriendListCount from the
 * friend-types URL for the stored user ID. It then calls LoadFriendsCount on the UI thread to copy
 * each count into its TextView. Tapping a tile calls GoToNextScreen with a category number, which
 * opens FriendDetailsActivity, or FriendRequestActivity for -1. The fetch starts from onCreate
 * when online, and again from onResume whenever UCGlobal.ischecked is true, a flag other screens
 * set to ask for a reload.
 */
package com.prirero;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.BaseObject.FriendListCount;
import com.prirero.BaseObject.FriendType;
import com.prirero.Constant.UCGlobal;
import com.prirero.Constant.WebServiceURL;
import com.prirero.parser.FriendListCountParser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;

import java.lang.ref.WeakReference;

public class FriendsHomeActivity extends Activity {

    /**
     * Set to a fresh instance in onCreate before any fetch, and replaced by the parsed result each
     * time Parse succeeds.
     */
    public FriendListCount m_FriendListCount;
    Prefs mPrefs;
    /**
     * Set by the first tile tap so that further taps do nothing until onResume clears it, which
     * stops one burst of taps from opening several screens.
     */
    boolean isClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);

	setContentView(R.layout.friendshome);
	// Registered so that any failure path, which finishes every activity in the list, also closes
	// this screen. The catch blocks here mostly do not add it again.
	AppData.arrLoadedActivity.add(FriendsHomeActivity.this);
	mPrefs = new Prefs(getApplicationContext());
	LoadClickEvent();
	try {
	    // Set before the first resume; onResume clears it and starts a fetch whenever it finds it
	    // true.
	    UCGlobal.ischecked = true;
	    m_FriendListCount = new FriendListCount();
	    if (AppData.isOnline(this)) {
		// From API 11, the task runs on the shared thread pool instead of the serial default
		// executor.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
		    new AsyncFriensHome(this).executeOnExecutor(
			    AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
		    new AsyncFriensHome(this).execute();
		}
	    } else
		AppData.showToast(FriendsHomeActivity.this);
	} catch (Exception e) {
	    for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
		AppData.arrLoadedActivity.get(i).finish();
	    }

	    e.printStackTrace();
	}
    }

    @Override
    protected void onResume() {
	super.onResume();
	isClick = false;
	try {

	    // For example, returning from the add-note screen after Done finds the flag true and
	    // reloads the counts. After Cancel it is false, and the counts already shown are kept.
	    if (UCGlobal.ischecked) {
		UCGlobal.ischecked = false;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
		    new AsyncFriensHome(this).executeOnExecutor(
			    AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
		    new AsyncFriensHome(this).execute();
		}
	    }
	} catch (Exception e) {
	    for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
		AppData.arrLoadedActivity.get(i).finish();
	    }

	    e.printStackTrace();
	}

    }

    protected void LoadClickEvent() {
	try {
	    Button btnhome = (Button) findViewById(R.id.btn_friendsHome);
	    btnhome.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View arg0) {

		    // The Home button hands off to an AppData helper, whereas the Home menu item starts
		    // HomeActivity with CLEAR_TOP.
		    AppData.finish_AllActivity_Except_HomeActivity();
		}
	    });

	    RelativeLayout btnallImage = (RelativeLayout) findViewById(R.id.friends_all_images);
	    btnallImage.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View arg0) {
		    try {
			if (!isClick) {
			    isClick = true;
			    // Every tile passes the same range, start 1 and end 10; only the category number
			    // differs.
			    GoToNextScreen(0, 1, 10);
			}

		    } catch (Exception e) {
			AppData.arrLoadedActivity.add(FriendsHomeActivity.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
			    AppData.arrLoadedActivity.get(i).finish();
			}

			e.getMessage();
		    }
		}
	    });
	    RelativeLayout btnnewPhotoDate = (RelativeLayout) findViewById(R.id.friends_online);
	    btnnewPhotoDate.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View arg0) {

		    if (!isClick) {
			isClick = true;
			GoToNextScreen(1, 1, 10);
		    }
		}
	    });
	    RelativeLayout btnnewRequest = (RelativeLayout) findViewById(R.id.friends_request);
	    btnnewRequest.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View arg0) {
		    if (!isClick) {
			isClick = true;
			// -1 is the only category value that changes which activity opens.
			GoToNextScreen(-1, 1, 10);
		    }
		}
	    });
	    RelativeLayout btntopfrends = (RelativeLayout) findViewById(R.id.friends_topfriends);
	    btntopfrends.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View arg0) {
		    if (!isClick) {
			isClick = true;
			GoToNextScreen(2, 1, 10);
		    }

		}
	    });
	    RelativeLayout btnwho_privateImage = (RelativeLayout) findViewById(R.id.friends_view_privateimages);
	    btnwho_privateImage.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View arg0) {

		    if (!isClick) {
			isClick = true;
			GoToNextScreen(3, 1, 10);
		    }
		}
	    });
	    RelativeLayout btnwhose_can_view = (RelativeLayout) findViewById(R.id.friends_whose_view);
	    btnwhose_can_view.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View arg0) {

		    if (!isClick) {
			isClick = true;
			GoToNextScreen(4, 1, 10);
		    }

		}
	    });
	    RelativeLayout btnbirthDays = (RelativeLayout) findViewById(R.id.friends_birthdays);
	    btnbirthDays.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View arg0) {

		    if (!isClick) {
			isClick = true;
			GoToNextScreen(9, 1, 10);
		    }
		}
	    });
	} catch (Exception e) {
	    for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
		AppData.arrLoadedActivity.get(i).finish();
	    }

	    e.printStackTrace();
	}

    }

    /**
     * Runs on the AsyncFriensHome background thread. When offline it shows a toast and leaves
     * m_FriendListCount as it was. Any exception finishes every listed activity.
     */
    public void Parse(String URL) {
	try {
	    if (AppData.isOnline(this)) {
		FriendListCountParser m_FriendListCountParser = new FriendListCountParser();

		m_FriendListCountParser = (FriendListCountParser) AppData
			.getParseResult(URL, m_FriendListCountParser);
		m_FriendListCount = m_FriendListCountParser
			.getFriendListCountDataSet();

	    } else
		AppData.showToast(FriendsHomeActivity.this);

	} catch (Exception ex) {
	    for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
		AppData.arrLoadedActivity.get(i).finish();
	    }
	    ex.printStackTrace();
	}

    }

    private void GoToNextScreen(int type, int startfriendindex,
	    int endfriendindex) {
	try {
	    Intent intent = new Intent();
	    Bundle bun = new Bundle();

	    // The category number and the start and end range travel to the opened screen under the
	    // keys "Friends", "Start" and "End".
	    bun.putInt("Friends", type);
	    bun.putInt("Start", startfriendindex);
	    bun.putInt("End", endfriendindex);
	    intent.setClass(FriendsHomeActivity.this, FriendDetailsActivity.class);
	    // The second setClass replaces the class set above, so -1 opens FriendRequestActivity with
	    // the same extras.
	    if (type == -1) {
		intent.setClass(FriendsHomeActivity.this,
			FriendRequestActivity.class);
	    }
	    intent.putExtras(bun);
	    startActivity(intent);
	} catch (Exception e) {
	    for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
		AppData.arrLoadedActivity.get(i).finish();
	    }

	    e.getMessage();
	}
    }

    private void LoadFriendsCount() {

	try {
	    // j runs from 0 to size - 1, so every entry is visited once, and an empty list changes
	    // nothing.
	    for (int j = 0; j <= m_FriendListCount.getArrFriendListCount()
		    .size() - 1; j++) {
		FriendType FT = m_FriendListCount.getArrFriendListCount()
			.get(j);
		// Labels are matched against fixed strings, ignoring case. A type with no matching label
		// is skipped, and its TextView keeps its earlier text. For example, "All Friends" with
		// count 12 sets allfriends_count_tv to "(12)".
		if (FT.getFriendType().equalsIgnoreCase("All Friends")) {
		    ((TextView) findViewById(R.id.allfriends_count_tv))
			    .setText("("
				    + String.valueOf(FT.getFriendCount())
				    + ")");

		} else if (FT.getFriendType().equalsIgnoreCase("Online")) {
		    ((TextView) findViewById(R.id.friends_online_count_tv))
			    .setText("("
				    + String.valueOf(FT.getFriendCount())
				    + ")");
		} else if (FT.getFriendType().equalsIgnoreCase(
			"Friends Request")) {
		    ((TextView) findViewById(R.id.friends_request_count_tv))
			    .setText("("
				    + String.valueOf(FT.getFriendCount())
				    + ")");
		} else if (FT.getFriendType().equalsIgnoreCase("Top Friends")) {
		    ((TextView) findViewById(R.id.top_friends_count_tv))
			    .setText("("
				    + String.valueOf(FT.getFriendCount())
				    + ")");
		} else if (FT.getFriendType().equalsIgnoreCase(
			"Who View My Private Images")) {
		    ((TextView) findViewById(R.id.friends_images_count_tv))
			    .setText("("
				    + String.valueOf(FT.getFriendCount())
				    + ")");

		} else if (FT.getFriendType().equalsIgnoreCase(
			"Whose I Can View")) {
		    ((TextView) findViewById(R.id.friends_view_count_tv))
			    .setText("("
				    + String.valueOf(FT.getFriendCount())
				    + ")");
		} else if (FT.getFriendType().equalsIgnoreCase("Birthday")) {
		    ((TextView) findViewById(R.id.friends_birthday_count_tv))
			    .setText("("
				    + String.valueOf(FT.getFriendCount())
				    + ")");
		}
	    }
	} catch (Exception e) {

	    for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
		AppData.arrLoadedActivity.get(i).finish();
	    }

	    e.printStackTrace();
	}
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
	menu.add(Menu.FIRST, Menu.FIRST, Menu.NONE, "Home");
	return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
	switch (item.getItemId()) {
	case Menu.FIRST:
	    manuOption();
	    break;
	}
	return super.onOptionsItemSelected(item);
    }

    private void manuOption() {
	AppData.isneedrefresh = false;
	Intent i = new Intent(this, HomeActivity.class);
	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	startActivity(i);

    }

    class AsyncFriensHome extends AsyncTask<Void, Void, String> {
	/**
	 * Each task owns its own dialog, built when the task is constructed; it is not cancelable, so
	 * the user cannot dismiss it with Back.
	 */
	final ProgressDialog pgdialog;
	/**
	 * A weak reference, so a pending task does not keep the activity reachable. It is checked
	 * before the dialog is shown.
	 */
	private final WeakReference<FriendsHomeActivity> friendsHome_Activity;

	public AsyncFriensHome(FriendsHomeActivity activity) {
	    friendsHome_Activity = new WeakReference<FriendsHomeActivity>(
		    activity);
	    pgdialog = new ProgressDialog(FriendsHomeActivity.this);
	    pgdialog.setMessage("Loading...");
	    pgdialog.setCancelable(false);
	    pgdialog.setIndeterminate(false);

	}

	@Override
	protected void onPreExecute() {
	    super.onPreExecute();

	    // The dialog is shown only when the activity still exists and is not finishing, because
	    // showing a dialog on a window that is closing fails.
	    if (friendsHome_Activity.get() != null
		    && !friendsHome_Activity.get().isFinishing()) {
		if (!pgdialog.isShowing()) {
		    pgdialog.show();
		}
	    }

	}

	@Override
	protected String doInBackground(Void... params) {

	    // The user ID is read from Prefs each time the task runs, not when it is created.
	    Parse(WebServiceURL.GETFRIENDSTYPESURL(mPrefs.getUserID()));
	    return null;
	}

	@Override
	protected void onPostExecute(String result) {
	    super.onPostExecute(result);
	    // The counts are drawn even when the fetch failed. In that case m_FriendListCount still
	    // holds its earlier data.
	    if (pgdialog != null && pgdialog.isShowing()) {
		pgdialog.dismiss();
	    }
	    // LoadFriendsCount has its own catch, so this outer one only ignores anything that escapes
	    // it.
	    try {
		LoadFriendsCount();
	    } catch (Exception e) {

	    }
	}
    }
}
