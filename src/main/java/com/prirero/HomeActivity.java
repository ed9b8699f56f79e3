package com.prirero;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.BaseObject.MessageListCount;
import com.prirero.Constant.UCGlobal;
import com.prirero.Constant.WebServiceURL;
import com.prirero.utility.AppData;
import com.prirero.utility.AppVersionService;
import com.prirero.utility.Prefs;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The home screen: a tile for each part of the app. Reached after the login form, or straight
 * from LoginActivity with the stored "userid" and "password", in which case it logs in itself.
 */
public class HomeActivity extends Activity {

	/** The app user code and location that every request carries; never null. */
	public static String userCodeWithOutId = "", userCodeWithOut_latlong = "", userCodeWithId = "";

	private static HomeActivity home;

	/** Icon, title and screen of each tile, a tile a line. */
	private static final Object[][] TILES = {
		{ R.drawable.new_profile_icon, "Profile", ProfileTabActivity.class },
		{ R.drawable.new_message_icon, "Messages", horizontaltabactivity.class },
		{ R.drawable.new_message_icon, "Message Folders", MessageActivity.class },
		{ R.drawable.new_friends_icon, "Friends", FriendsHomeActivity.class },
		{ R.drawable.new_onlineusers_icon, "Online", OnlineSegmentedRadioActivity.class },
		{ R.drawable.new_searchuser_icon, "Search", PrireRoTabContainerActivity.class },
		{ R.drawable.new_forums_icon, "Forums", ForumMainActivity.class },
		{ R.drawable.new_shows_icon, "Shows", Shows_Activity.class },
		{ R.drawable.new_stories_icon, "Stories", ActivityMainStory.class },
		{ R.drawable.new_album_icon, "Albums", AlbumHomeActivity.class },
		{ R.drawable.new_upload_icon, "Upload", UploadImageActivity.class },
		{ R.drawable.new_settings_icon, "Settings", SettingActivity.class },
		{ R.drawable.new_contactus_icon, "Contact Us", ContactUsActivity.class },
	};

	Prefs mPrefs;
	private GridView gridView;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Home is always the first loaded activity: finish_AllActivity_Except_HomeActivity keeps it
		AppData.arrLoadedActivity.clear();
		AppData.arrLoadedActivity.add(this);
		home = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mainmenu);
		mPrefs = new Prefs(getApplicationContext());
		setUserCode(mPrefs);

		gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setAdapter(new TileAdapter(this));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openTile(position);
			}
		});

		findViewById(R.id.home_logout).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				logoutAlert();
			}
		});
		findViewById(R.id.home_chat).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(HomeActivity.this, WebViewActivity.class));
			}
		});

		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.getString("userid") != null) {
			new AutoLogin().execute(extras.getString("userid"), extras.getString("password"));
		} else {
			loggedIn();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (AppData.isLoggedIn)
			new MessageCount().execute();
	}

	/**
	 * After a login: a member without a location is asked for one on the profile, and the device's
	 * last known location is stored and, once per start, sent to the server.
	 */
	private void loggedIn() {
		AppData.setProfileLocation = mPrefs.getCountryID() == 0;
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		try {
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null) {
					mPrefs.setLatitude(location.getLatitude());
					mPrefs.setLongitude(location.getLongitude());
					setUserCode(mPrefs);
					if (AppData.isLatLonFirst)
						new GeoUpdate().execute(WebServiceURL.GEO_INFO_UPDATE(mPrefs.getUserID(), location.getLatitude(), location.getLongitude()));
					break;
				}
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	private void logoutAlert() {
		new AlertDialog.Builder(this).setMessage(getString(R.string.logoutMessage)).setCancelable(false)
				.setPositiveButton(getString(R.string.logout), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						AppData.isProfileLocationChange = false;
						AppData.appLodedFirstTime = false;
						AppData.loginCheck = 1;
						AppData.is_GCMSend = false;
						AppData.isLoggedIn = false;
						new Logout().execute(mPrefs.getUserID());
					}
				}).setNegativeButton("Cancel", null).show();
	}

	@Override
	protected void onDestroy() {
		if (home == this)
			home = null;
		super.onDestroy();
	}

	/** Builds the request suffixes from the stored app user code, location and member. */
	public static void setUserCode(Prefs prefs) {
		String code;
		try {
			code = URLEncoder.encode(prefs.getAPPUSERCODE(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			code = prefs.getAPPUSERCODE();
		}
		userCodeWithOut_latlong = "&app_user_code=" + code;
		userCodeWithOutId = userCodeWithOut_latlong + "&latitude=" + prefs.getLatitude() + "&longitude=" + prefs.getLongitude();
		userCodeWithId = "&uid=" + prefs.getUserID() + userCodeWithOutId;
	}

	/** A push banner opened: the home screen, if shown, brings its counts up to date. */
	public static void loadNotification() {
		if (home != null && AppData.isLoggedIn)
			home.new MessageCount().execute();
	}

	private void openTile(int position) {
		Class<?> screen = (Class<?>) TILES[position][2];
		Intent intent = new Intent(this, screen);
		if (screen == OnlineSegmentedRadioActivity.class)
			AppData.isFromHome = true;
		// BackType 1: the upload screen was not opened from an album
		if (screen == UploadImageActivity.class)
			intent.putExtra("BackType", 1);
		if (screen == ForumMainActivity.class)
			AppData.isComingFromHome = true;
		if (screen == Shows_Activity.class)
			AppData.isFromMessage = AppData.isFromShowDetail = false;
		startActivity(intent);
	}

	/**
	 * Logs in with the stored name and password, as the login form does; a refused login goes back
	 * to the login form.
	 */
	private class AutoLogin extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(HomeActivity.this, "", "Please wait...");
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				return UCGlobal.UserObj.ParseXMLData(WebServiceURL.GETLOGINURL(params[0], params[1]));
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean loggedIn) {
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
			if (loggedIn) {
				LoginActivity.preferenceSetValue(HomeActivity.this);
				setUserCode(mPrefs);
				AppData.isLoggedIn = true;
				startService(new Intent(HomeActivity.this, AppVersionService.class));
				loggedIn();
				new MessageCount().execute();
			} else {
				AppData.loginCheck = 1;
				startActivity(new Intent(HomeActivity.this, LoginActivity.class));
				finish();
			}
		}
	}

	/** The unread messages' count on the badge. */
	private class MessageCount extends AsyncTask<Void, Void, MessageListCount> {

		@Override
		protected MessageListCount doInBackground(Void... params) {
			MessageListCount count = new MessageListCount();
			return count.ParseXMLData(WebServiceURL.GETMESSAGECOUNTURL(mPrefs.getUserID(), 0)) ? count : null;
		}

		@Override
		protected void onPostExecute(MessageListCount count) {
			if (count == null)
				return;
			AppData.NotificationCount = (int) count.getUnreadCount();
			TextView badge = (TextView) findViewById(R.id.notificationCount);
			badge.setText(String.valueOf(count.getUnreadCount()));
			badge.setVisibility(count.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
		}
	}

	/** Sends the location; it is sent again at the next start if this fails. */
	private static class GeoUpdate extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... url) {
			try {
				InputStream in = new URL(url[0]).openStream();
				while (in.read() != -1)
					;
				in.close();
				AppData.isLatLonFirst = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	/** Logs out on the server; the version check stops once the server confirms. */
	private class Logout extends AsyncTask<Long, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Long... uid) {
			try {
				InputStream in = new URL(WebServiceURL.GETLOGOUTURL(uid[0])).openStream();
				String code = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
						.getElementsByTagName("ResponseCode").item(0).getTextContent();
				in.close();
				return Integer.parseInt(code.trim()) == 0;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean loggedOut) {
			if (loggedOut)
				stopService(new Intent(HomeActivity.this, AppVersionService.class));
			Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
			intent.putExtra("Logout", 1);
			startActivity(intent);
			finish();
		}
	}

	private static class TileAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		TileAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return TILES.length;
		}

		public Object getItem(int position) {
			return TILES[position][1];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = inflater.inflate(R.layout.menulayout, parent, false);
			((ImageView) convertView.findViewById(R.id.iv_icon)).setImageResource((Integer) TILES[position][0]);
			((TextView) convertView.findViewById(R.id.tvmaintxt)).setText((String) TILES[position][1]);
			return convertView;
		}
	}
}
