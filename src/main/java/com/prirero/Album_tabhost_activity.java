/*
 * Shows a four-tab album screen (all, public, private and new images) for either the signed-in
 * user or another user, with a count in each tab label. onCreate reads the intent extras and picks
 * one of three request modes, then starts AsyncAlbum. AsyncAlbum's background step calls Parse to
 * load m_AlbumListCount, and its onPostExecute copies the counts into fields and calls createTab.
 * Each tab hosts AllImagesDetailsActivity, with an ImageType equal to the tab index (0 to 3).
 * onCountChange, reached through AppData.mCountChange, rebuilds the tabs and repeats the fetch.
 */
package com.prirero;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.AlbumListCount;
import com.prirero.BaseObject.Albumtype;
import com.prirero.Constant.WebServiceURL;
import com.prirero.parser.AlbumListCountParser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;

public class Album_tabhost_activity extends TabActivity implements
		UploadImageActivity.CountChange {
	TextView album_header;
	public static Button album_home, albumdetails_done;
	/**
	 * Static so the static setTabColor and the tab-change listener share it; it stays null until
	 * createTab or onCountChange first runs.
	 */
	static TabHost tabhost;
	/**
	 * Tab index to restore when AppData.isAllImagesDetails is set; it matches ImageType because
	 * tabs are added in ImageType order.
	 */
	int nImageType;
	private static TabHost.TabSpec tabspec;
	Prefs mPrefs;
	private long proid;
	private String friendname, headername;
	private int userprofile, privateaccess, UserID_allow_private;
	public AlbumListCount m_AlbumListCount;
	private Albumtype al;
	/**
	 * Counts from the last completed fetch; each is 0 until onPostExecute sets it.
	 */
	private int all, pblic, prvate, neww, pending, back;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.albumtabcontrol);
		// Registering here lets AppData finish this activity along with the others, both from the
		// home button and when Parse fails.
		AppData.arrLoadedActivity.add(this);
		mPrefs = new Prefs(getApplicationContext());

		// Only the most recently created instance receives count-change callbacks, because each
		// onCreate overwrites this reference.
		AppData.mCountChange = this;
		album_header = (TextView) findViewById(R.id.caption_tv);
		// Missing extras make bun null, and a missing "uname" makes friendname null; either throws
		// here, and the header then falls back to the stored username. Bundle.getInt and getLong
		// return 0 for absent keys, so a missing "touid" means proid 0.
		try {
			Bundle bun = getIntent().getExtras();

			nImageType = bun.getInt("ImageType");
			proid = bun.getLong("touid");
			friendname = bun.getString("uname");
			headername = bun.getString("headername");

			UserID_allow_private = bun.getInt("UserId_allow_private");

			userprofile = bun.getInt("userprofile");
			back = bun.getInt("back");
			if (!friendname.equals("")) {
				album_header.setText(friendname);
			}
		} catch (Exception e) {
			e.printStackTrace();
			album_header.setText(mPrefs.getUsername());
		}

		album_home = (Button) findViewById(R.id.album_home);
		album_home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppData.finish_AllActivity_Except_HomeActivity();
			}
		});
		albumdetails_done = (Button) findViewById(R.id.albumdetails_done);
		// A proid of 0 marks the signed-in user's own album, so the upload button is offered only
		// in that case.
		if (proid == 0) {
			albumdetails_done.setVisibility(View.VISIBLE);
			albumdetails_done.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (AppData.isOnline(Album_tabhost_activity.this)) {
						Intent myIntent = new Intent(getApplicationContext(),
								UploadImageActivity.class);
						Bundle bun = new Bundle();
						bun.putInt("BackType", 0);
						myIntent.putExtras(bun);
						startActivity(myIntent);
					} else {
						AppData.showToast(Album_tabhost_activity.this);
					}
				}
			});
		} else {
			albumdetails_done.setVisibility(View.GONE);
		}
		// Three request modes: proid 0 with UserID_allow_private 0 gives "allowprivate"; proid 0
		// with a nonzero value gives "notallowprivate"; any nonzero proid gives "nothing".
		// doInBackground turns each mode into the second URL argument.
		if (proid == 0) {
			if (UserID_allow_private == 0) {
				if (AppData.isOnline(Album_tabhost_activity.this)) {
					// From Honeycomb on, plain execute() runs tasks one at a time, so the thread
					// pool executor is chosen explicitly to let this fetch run in parallel.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						new AsyncAlbum("allowprivate").executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						new AsyncAlbum("allowprivate").execute();
					}
				} else {
					AppData.showToast(this);
				}
			} else {
				if (AppData.isOnline(Album_tabhost_activity.this)) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						new AsyncAlbum("notallowprivate").executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						new AsyncAlbum("notallowprivate").execute();
					}
				} else {
					AppData.showToast(this);
				}
			}
		} else {
			if (AppData.isOnline(Album_tabhost_activity.this)) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					new AsyncAlbum("nothing").executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					new AsyncAlbum("nothing").execute();
				}
			} else {
				AppData.showToast(this);
			}
		}

	}

	void showToast(CharSequence msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Clears the background of every tab indicator, then colours only the current one. It needs at
	 * least one tab added, or getChildAt returns null.
	 */
	public static void setTabColor(TabHost tabhost) {
		for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
			tabhost.getTabWidget().getChildAt(i)
					.setBackgroundColor(Color.TRANSPARENT); // unselected
		}
		tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab())
				.setBackgroundColor(-16777077); // selected

	}

	/**
	 * Runs on the AsyncAlbum worker thread. If the device is offline, m_AlbumListCount keeps its
	 * previous value, which is null on the first run.
	 */
	public void Parse(String URL) {
		try {

			if (AppData.isOnline(this)) {
				AlbumListCountParser m_AlbumListCountParser = new AlbumListCountParser();

				// getParseResult returns the parser it was given, filled from the response, hence
				// the cast back.
				AlbumListCountParser m_AlbumListCountParser1 = (AlbumListCountParser) AppData
						.getParseResult(URL, m_AlbumListCountParser);

				m_AlbumListCount = m_AlbumListCountParser1
						.getAlbumListCountDataSet();
			} else {
				Toast.makeText(this, AppData.msg_noInternet, Toast.LENGTH_LONG);
			}
		} catch (Exception ex) {
			// Any parse failure finishes every registered activity, this one included.
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			ex.printStackTrace();
		}
	}

	/**
	 * Repeats onCreate's request-mode choice, then rebuilds the tabs at once with the counts
	 * already held. The started AsyncAlbum later calls createTab again with the fresh counts.
	 */
	@Override
	public void onCountChange() {
		if (proid == 0) {
			if (UserID_allow_private == 0) {
				if (AppData.isOnline(Album_tabhost_activity.this)) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						new AsyncAlbum("allowprivate").executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						new AsyncAlbum("allowprivate").execute();
					}
				} else {
					AppData.showToast(this);
				}
			} else {
				if (AppData.isOnline(Album_tabhost_activity.this)) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						new AsyncAlbum("notallowprivate").executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						new AsyncAlbum("notallowprivate").execute();
					}
				} else {
					AppData.showToast(this);
				}
			}
		} else {
			if (AppData.isOnline(Album_tabhost_activity.this)) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					new AsyncAlbum("nothing").executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					new AsyncAlbum("nothing").execute();
				}
			} else {
				AppData.showToast(this);
			}
		}
		// The old tabs are cleared before the four tabs are added again. Unlike createTab, these
		// bundles carry no "headername".
		tabhost = getTabHost();
		tabhost.clearAllTabs();
		try {
			Intent intentAll = new Intent().setClass(this,
					AllImagesDetailsActivity.class);
			Bundle bun = new Bundle();
			bun.putInt("ImageType", 0);
			bun.putLong("touid", proid);
			bun.putString("uname", friendname);
			bun.putInt("userprofile", userprofile);
			bun.putInt("UserId_allow_private", UserID_allow_private);
			intentAll.putExtras(bun);

			tabspec = tabhost
					.newTabSpec("All Images")
					.setIndicator(new MyView1(Album_tabhost_activity.this, "All\nImages\n(" + all + ")"))
					.setContent(intentAll);

			tabhost.addTab(tabspec);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent intentPub = new Intent().setClass(this,
				AllImagesDetailsActivity.class);
		Bundle bunk = new Bundle();
		bunk.putInt("ImageType", 1);
		bunk.putLong("touid", proid);
		bunk.putString("uname", friendname);
		bunk.putInt("userprofile", userprofile);
		bunk.putInt("UserId_allow_private", UserID_allow_private);
		intentPub.putExtras(bunk);
		tabspec = tabhost
				.newTabSpec("Public Images")
				.setIndicator(new MyView1(Album_tabhost_activity.this, "Public\nImages\n(" + pblic + ")"))
				.setContent(intentPub);
		tabhost.addTab(tabspec);

		Intent intentPriv = new Intent().setClass(Album_tabhost_activity.this,
				AllImagesDetailsActivity.class);
		Bundle bunt = new Bundle();
		bunt.putInt("ImageType", 2);
		bunt.putLong("touid", proid);
		bunt.putString("uname", friendname);
		bunt.putInt("userprofile", userprofile);
		// Only the private tab receives "keyaccess", taken from the private entry's accessibility
		// flag in onPostExecute.
		bunt.putInt("keyaccess", privateaccess);
		bunt.putInt("UserId_allow_private", UserID_allow_private);
		intentPriv.putExtras(bunt);
		tabspec = tabhost
				.newTabSpec("Private Images")
				.setIndicator(new MyView1(Album_tabhost_activity.this, "Private\nImages\n(" + prvate + ")"))
				.setContent(intentPriv);
		tabhost.addTab(tabspec);

		Intent intentNw = new Intent().setClass(Album_tabhost_activity.this,
				AllImagesDetailsActivity.class);
		Bundle bunu = new Bundle();
		bunu.putInt("ImageType", 3);
		bunu.putLong("touid", proid);
		bunu.putString("uname", friendname);
		bunu.putInt("userprofile", userprofile);
		bunu.putInt("UserId_allow_private", UserID_allow_private);

		intentNw.putExtras(bunu);
		tabspec = tabhost
				.newTabSpec("New Images")
				.setIndicator(new MyView1(Album_tabhost_activity.this, "New\nImages\n(" + neww + ")"))
				.setContent(intentNw);
		tabhost.addTab(tabspec);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Item id 1 is the one onOptionsItemSelected routes to manuOption.
		menu.add(1, 1, 0, "Home");

		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case 1:
			manuOption();
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeActivity forward and finishes the activities
	 * above it. isneedrefresh is cleared first, before HomeActivity starts.
	 */
	private void manuOption() {
		AppData.isneedrefresh = false;
		Intent i = new Intent(this, HomeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	/**
	 * Builds the four tabs in ImageType order 0 to 3, selects one, and installs the listener that
	 * recolours the tabs and reports empty ones. Labels are built from the count fields, so it
	 * must run after onPostExecute has filled them.
	 */
	private void createTab() {

		tabhost = getTabHost();
		// onCountChange has already added four tabs: they go, so the tabs show once
		tabhost.clearAllTabs();
		try {
			Intent intent = new Intent().setClass(
					Album_tabhost_activity.this,
					AllImagesDetailsActivity.class);

			Bundle bun = new Bundle();
			bun.putInt("ImageType", 0);
			bun.putLong("touid", proid);

			bun.putString("uname", friendname);
			bun.putString("headername", headername);
			bun.putInt("userprofile", userprofile);
			bun.putInt("UserId_allow_private", UserID_allow_private);
			intent.putExtras(bun);
			tabspec = tabhost.newTabSpec("All Images")
                    .setIndicator(new MyView1(Album_tabhost_activity.this, "All\nImages\n(" + all + ")"))
					.setContent(intent);

			tabhost.addTab(tabspec);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Intent intentPublic = new Intent().setClass(
				Album_tabhost_activity.this,
				AllImagesDetailsActivity.class);
		Bundle bunk = new Bundle();
		bunk.putInt("ImageType", 1);
		bunk.putLong("touid", proid);
		bunk.putString("uname", friendname);
		bunk.putString("headername", headername);
		bunk.putInt("userprofile", userprofile);
		bunk.putInt("UserId_allow_private", UserID_allow_private);
		intentPublic.putExtras(bunk);
		tabspec = tabhost.newTabSpec("Public Images")
				.setIndicator(new MyView1(Album_tabhost_activity.this, "Public\nImages\n(" + pblic + ")"))
				.setContent(intentPublic);
		tabhost.addTab(tabspec);

		Intent intentPrivate = new Intent().setClass(this,
				AllImagesDetailsActivity.class);
		Bundle bunt = new Bundle();
		bunt.putInt("ImageType", 2);
		bunt.putLong("touid", proid);
		bunt.putString("uname", friendname);
		bunt.putString("headername", headername);
		bunt.putInt("userprofile", userprofile);
		bunt.putInt("keyaccess", privateaccess);
		bunt.putInt("UserId_allow_private", UserID_allow_private);
		intentPrivate.putExtras(bunt);
		tabspec = tabhost
				.newTabSpec("Private Images")
				.setIndicator(new MyView1(Album_tabhost_activity.this, "Private\nImages\n(" + prvate + ")"))
				.setContent(intentPrivate);

		tabhost.addTab(tabspec);

		Intent intentNew = new Intent().setClass(this,
				AllImagesDetailsActivity.class);
		Bundle bunu = new Bundle();
		bunu.putInt("ImageType", 3);
		bunu.putLong("touid", proid);
		bunu.putString("uname", friendname);
		bunu.putString("headername", headername);
		bunu.putInt("userprofile", userprofile);
		bunu.putInt("UserId_allow_private", UserID_allow_private);

		intentNew.putExtras(bunu);
		tabspec = tabhost
				.newTabSpec("New Images")
				.setIndicator(new MyView1(Album_tabhost_activity.this, "New\nImages\n(" + neww + ")"))
				.setContent(intentNew);
		tabhost.addTab(tabspec);

		// A normal open lands on tab 0 when UserID_allow_private is 0, and on the private tab (2)
		// otherwise. When AppData.isAllImagesDetails is set, nImageType is restored instead and
		// the flag is cleared, so the restore happens only once.
		if (!AppData.isAllImagesDetails) {
			if (UserID_allow_private == 0) {
				tabhost.setCurrentTab(0);
			} else {
				tabhost.setCurrentTab(2);
			}
		} else {
			tabhost.setCurrentTab(nImageType);
			AppData.isAllImagesDetails = false;
		}

		// After any tab change the tab host is re-read and recoloured. The toast fires when the
		// count behind the new tab is 0; for example, switching to tab 1 with pblic equal to 0
		// shows "No record found".
		tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				tabhost = getTabHost();
				setTabColor(tabhost);
				int tb = tabhost.getCurrentTab();
				switch (tb) {
				case 0:

					if (all == 0)
						Toast.makeText(getApplicationContext(),
								"No record found", Toast.LENGTH_SHORT).show();
					break;
				case 1:
					if (pblic == 0)
						Toast.makeText(getApplicationContext(),
								"No record found", Toast.LENGTH_SHORT).show();
					break;
				case 2:

					if (prvate == 0)
						Toast.makeText(getApplicationContext(),
								"No record found", Toast.LENGTH_SHORT).show();
					break;
				case 3:

					if (neww == 0)
						Toast.makeText(getApplicationContext(),
								"No record found", Toast.LENGTH_SHORT).show();
					break;
				}
			}
		});
		setTabColor(tabhost);

	}

	/**
	 * Shows a blocking progress dialog, fetches the album counts off the UI thread, then builds
	 * the tabs on the UI thread.
	 */
	class AsyncAlbum extends AsyncTask<Void, Void, String> {
		String msg = "";
		ProgressDialog pgdialog;

		/**
		 * The dialog is created in the constructor, which runs on the calling UI thread. It cannot
		 * be cancelled, so the user waits until onPostExecute dismisses it.
		 */
		public AsyncAlbum(String msg) {
			this.msg = msg;
			pgdialog = new ProgressDialog(Album_tabhost_activity.this);
			pgdialog.setMessage("Loading...");
			pgdialog.setCancelable(false);
			pgdialog.setIndeterminate(false);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!pgdialog.isShowing())
				pgdialog.show();
		}

		/**
		 * The mode string picks the second URL argument: the user's own id for "allowprivate",
		 * UserID_allow_private for "notallowprivate", and proid for "nothing". Any other string
		 * makes no request, and null is returned either way.
		 */
		@Override
		protected String doInBackground(Void... params) {
			if (msg.equals("allowprivate")) {
				Parse(WebServiceURL.GETALBUMIMAGEURL(mPrefs.getUserID(),
						mPrefs.getUserID()));
			} else if (msg.equals("notallowprivate")) {
				Parse(WebServiceURL.GETALBUMIMAGEURL(mPrefs.getUserID(),
						UserID_allow_private));
			} else if (msg.equals("nothing")) {
				Parse(WebServiceURL.GETALBUMIMAGEURL(mPrefs.getUserID(), proid));
			}
			return null;
		}

		/**
		 * A null m_AlbumListCount throws inside the try block, so the dialog is dismissed but no
		 * tabs are built.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				if (pgdialog.isShowing())
					pgdialog.dismiss();
				// The bound i <= size - 1 is the same as i < size. An empty list skips the loop,
				// and createTab runs with the counts already held.
				for (int i = 0; i <= m_AlbumListCount.getArrAlbumListCount()
						.size() - 1; i++) {
					// Entries are matched by name regardless of case, so "PUBLIC IMAGES" with
					// count 5 sets pblic to 5. Unknown names are ignored, and a category absent
					// from the response keeps its previous count.
					al = m_AlbumListCount.getArrAlbumListCount().get(i);
					if (al.getImageType().equalsIgnoreCase("All Images")) {
						all = al.getImageCount();
					} else if (al.getImageType().equalsIgnoreCase(
							"Public Images")) {
						pblic = al.getImageCount();
					} else if (al.getImageType().equalsIgnoreCase(
							"Private Images")) {
						prvate = al.getImageCount();
						privateaccess = al.getIsAccessable();
					} else if (al.getImageType()
							.equalsIgnoreCase("New Images")) {
						neww = al.getImageCount();

					} else if (al.getImageType().equalsIgnoreCase(
							"Pending Images")) {
						pending = al.getImageCount();
					}
				}

				createTab();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Tab indicator: a bold text label centred in a RelativeLayout. The labels contain line
	 * breaks, so "Public\nImages\n(5)" shows the count on a third line.
	 */
	private class MyView1 extends RelativeLayout {

		public MyView1(Context context, String label) {
			super(context);
            try {
                RelativeLayout.LayoutParams rlparam = new RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                rlparam.addRule(RelativeLayout.CENTER_IN_PARENT);

                TextView tv = new TextView(context);
                tv.setText(label);
                tv.setTextSize(12);
                tv.setGravity(14);
                tv.setTextColor(Color.WHITE);
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                addView(tv, rlparam);
            } catch (Exception e) {
                // A failure while building the label finishes every registered activity, just as a
                // parse failure does.
                for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
                    AppData.arrLoadedActivity.get(i).finish();
                }
                e.printStackTrace();
            }
		}
	}
}
