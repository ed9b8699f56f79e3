/*
 * Shows the user's account settings as a list of on/off switches and sends changes back to the
 * server. On create it starts a background fetch through WebServiceHelper, and ReloadScreen(0)
 * then stores the parsed settings in the shared UCGlobal.SettingObj, builds one DataItem per
 * setting and binds MyCustomAdapter. Tapping a switch flips that DataItem's checked flag; five
 * rows can only be changed when the donation status is set. Save, the home button and back all
 * start AsyncSetting, which copies the flags into UCGlobal.SettingObj, posts its XML and then
 * closes every activity except the home one.
 */
package com.prirero;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.DataItem;
import com.prirero.BaseObject.HttpResponseMessage;
import com.prirero.Constant.UCGlobal;
import com.prirero.Constant.WebServiceURL;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.AllHttpResponseParser;
import com.prirero.parser.SettingsParser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;
import com.prirero.utility.WebServiceHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class SettingActivity extends Activity implements ProgressAction {
	private ListView lv;
	/**
	 * Label view of the most recently built row; getView reassigns it for every row, so it never
	 * refers to one fixed row.
	 */
	private TextView tv;
	Prefs mPrefs;
	WebServiceHelper obj_WebServiceHelper;
	SettingsParser m_AllSettingsParser;

	HttpResponseMessage responsereference;
	RelativeLayout select_all_lay;
	boolean IsSelectAll;
	private HttpResponseMessage myAllHttpResponse;
	ProgressDialog dialog;
	/**
	 * HTTP status code of the last settings post, written by UpdateSettings on the background
	 * thread and read in onPostExecute. It keeps its default of 0 if the request throws before a
	 * response arrives, which onPostExecute treats as a failed update.
	 */
	int s;

	/**
	 * One DataItem per visible row, in display order; filled by BuildDataItemForListView and read
	 * by the adapter and UpdateDataSet.
	 */
	ArrayList<DataItem> arrSettingsData = new ArrayList<DataItem>();
	/**
	 * Icon and label for each row, looked up by row position in getView. Entry i must describe
	 * arrSettingsData item i, so both lists hold 24 entries in the same order and a new setting
	 * must be added to both at the same index.
	 */
	SettingsIcon[] settingsIcons = { new SettingsIcon(R.drawable.settings_notifications, "App Notifications"),
			new SettingsIcon(R.drawable.settings_viewnudeimages, "Show Nude Images"),
			new SettingsIcon(R.drawable.settings_advertisements, "Advertisements"),
			new SettingsIcon(R.drawable.settings_stealthmode, "Stealth Mode"),
			new SettingsIcon(R.drawable.settings_requireprivateaccess, "Require Private Access"),
			new SettingsIcon(R.drawable.settings_showfriendlist, "Show Friend List"),
			new SettingsIcon(R.drawable.settings_allowhiddenvisitor, "Allow Hidden Visitors"),
			new SettingsIcon(R.drawable.settings_allowfriendrequest, "Allow Friend Request"),
			new SettingsIcon(R.drawable.settings_allow_private_image, "Allow Private Image"),
			new SettingsIcon(R.drawable.settings_instantmessaging, "Instant Messaging"),
			new SettingsIcon(R.drawable.settings_privateprofile, "Private Profile"),
			new SettingsIcon(R.drawable.settings_showrecentvisitoron, "Show Recent Visitors"),
			new SettingsIcon(R.drawable.settings_imagecomment, "Image Comments"),
			new SettingsIcon(R.drawable.settings_imagerating, "Image Ratings"),
			new SettingsIcon(R.drawable.settings_messageaudioalert, "Message Audio Alert"),
			new SettingsIcon(R.drawable.settings_hotnotrating, "Hot Not Ratings"),
			new SettingsIcon(R.drawable.settings_smileys, "Smileys"), new SettingsIcon(R.drawable.settings_tagboard, "Tag Board"),
			new SettingsIcon(R.drawable.settings_blog, "Blog"), new SettingsIcon(R.drawable.settings_profilevideos, "Profile Videos"),
			new SettingsIcon(R.drawable.settings_mutualfriend, "Mutual Friends"),
			new SettingsIcon(R.drawable.settings_recentforumpost, "Recent Forum Posts"),
			new SettingsIcon(R.drawable.settings_birthdaygreeting, "Birthday Greetings"),
			new SettingsIcon(R.drawable.settings_birthdayreminder, "Birthday Reminder") };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settingsmain);
		// Registers this screen in the shared list that every catch block here walks to finish all
		// loaded activities, so an error also closes this one.
		AppData.arrLoadedActivity.add(SettingActivity.this);
		init();
		// mPrefs and m_AllSettingsParser must exist before LoadSettingsList runs, because it reads
		// the user ID from mPrefs and hands the parser to WebServiceHelper.
		mPrefs = new Prefs(getApplicationContext());
		try {
			m_AllSettingsParser = new SettingsParser();
			if (AppData.isOnline(SettingActivity.this)) {
				LoadSettingsList();
			} else {
				AppData.showToast(SettingActivity.this);
			}
			((Button) findViewById(R.id.settings_home_done)).setText(getResources().getString(R.string.save));
			((Button) findViewById(R.id.settings_home_done)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppData.isprofileedit = true;
					if (AppData.isOnline(SettingActivity.this)) {
						// From Honeycomb on, plain execute() runs AsyncTasks one at a time on a
						// shared thread, so the thread pool executor lets the save run alongside
						// other tasks.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							new AsyncSetting().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							new AsyncSetting().execute();
						}
					}
				}
			});
		} catch (Exception e1) {
			// Any failure during setup finishes every registered activity, not just this one.
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e1.printStackTrace();
		}
		((Button) findViewById(R.id.settingsMain_home)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppData.isprofileedit = true;
				if (AppData.isOnline(SettingActivity.this)) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						new AsyncSetting().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						new AsyncSetting().execute();
					}
				} else {
					AppData.showToast(SettingActivity.this);
				}
			}
		});
	}

	/**
	 * Caches the list view and hides the select-all bar, which this screen never shows.
	 */
	private void init() {
		lv = (ListView) findViewById(R.id.ListViewSettings);
		select_all_lay = (RelativeLayout) findViewById(R.id.select_all_lay);
		select_all_lay.setVisibility(View.GONE);
	}

	/**
	 * Starts the settings download for the current user. The helper gets this activity as its
	 * ProgressAction and the type 0, which ReloadScreen uses to tell which load finished.
	 */
	private void LoadSettingsList() {
		try {
			String privatsetting_link = WebServiceURL.GETSETTINGSURL(mPrefs.getUserID());
			obj_WebServiceHelper = new WebServiceHelper(SettingActivity.this, m_AllSettingsParser, privatsetting_link, SettingActivity.this, 0);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				obj_WebServiceHelper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				obj_WebServiceHelper.execute();
			}
		} catch (Exception e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
	}

	/**
	 * Binds a new adapter over arrSettingsData; a cache colour hint of 0 keeps the list background
	 * visible while scrolling.
	 */
	private void LoadScreen() {
		try {
			lv.setCacheColorHint(0);
			lv.setAdapter(new MyCustomAdapter());
		} catch (Exception e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
	}

	/**
	 * Turns the downloaded UCGlobal.SettingObj into rows. Each DataItem takes a display name, a
	 * tag name that UpdateDataSet matches case-insensitively to pick the setter, and the current
	 * on/off value. Items are appended without clearing the list, so it must run only once per
	 * load.
	 */
	private void BuildDataItemForListView() {
		try {
			// The display names given here are the ones getView and its click handler compare
			// against to mark and gate the premium rows, so renaming one changes that check.
			arrSettingsData.add(new DataItem("Add Notifications", "App_Notifications_on", UCGlobal.SettingObj.isApp_Notifications_on()));

			arrSettingsData.add(new DataItem("View Nude Images On", "View_nude_images_on", UCGlobal.SettingObj.isView_nude_images_on()));

			arrSettingsData.add(new DataItem("Advertisements ON", "AdvertisementsON", UCGlobal.SettingObj.isAdvertisementsON()));
			arrSettingsData.add(new DataItem("StealthModeON", "StealthModeON", UCGlobal.SettingObj.isStealthModeON()));
			arrSettingsData.add(new DataItem("RequirePrivateAccess", "RequirePrivateAccess", UCGlobal.SettingObj.isRequirePrivateAccess()));

			arrSettingsData.add(new DataItem("Show Friend List", "ShowFriendList", UCGlobal.SettingObj.isShowFriendList()));

			arrSettingsData.add(new DataItem("Allow Hidden Visitors", "AllowHiddenVisitors", UCGlobal.SettingObj.isAllowHiddenVisitors()));

			arrSettingsData.add(new DataItem("Allow Friend Request", "AllowFriendRequests", UCGlobal.SettingObj.isAllowFriendRequests()));

			arrSettingsData.add(new DataItem("Allow Private Image Requests", "Allow_Private_Image_Requests_on",
					UCGlobal.SettingObj.isAllow_Private_Image_Requests_on()));

			arrSettingsData.add(new DataItem("Is Im ON", "ImON", UCGlobal.SettingObj.isImON()));

			arrSettingsData.add(new DataItem("Is My Profile Private", "isMyProfilePrivate", UCGlobal.SettingObj.isMyProfilePrivate()));

			arrSettingsData.add(new DataItem("Recent Visitors On", "RecentVisitorsON", UCGlobal.SettingObj.isRecentVisitorsON()));

			arrSettingsData.add(new DataItem("Image Comments On", "ImageCommentsON", UCGlobal.SettingObj.isImageCommentsON()));

			arrSettingsData.add(new DataItem("Image Ratings On", "ImageRatingsON", UCGlobal.SettingObj.isImageRatingsON()));

			arrSettingsData.add(new DataItem("Message Audio Alert On", "MessageAudioAlertON", UCGlobal.SettingObj.isMessageAudioAlertON()));

			arrSettingsData.add(new DataItem("Hot Not Ratings On", "HotNotRatingsON", UCGlobal.SettingObj.isHotNotRatingsON()));

			arrSettingsData.add(new DataItem("Smileys On", "SmileysON", UCGlobal.SettingObj.isSmileysON()));

			arrSettingsData.add(new DataItem("TagBoardON", "TagBoardON", UCGlobal.SettingObj.isTagBoardON()));

			arrSettingsData.add(new DataItem("Blog On", "BlogON", UCGlobal.SettingObj.isBlogON()));

			arrSettingsData.add(new DataItem("Profile Videos On", "ProfileVideosON", UCGlobal.SettingObj.isProfileVideosON()));

			arrSettingsData.add(new DataItem("Mutual Friends On", "MutualFriendsON", UCGlobal.SettingObj.isMutualFriendsON()));

			arrSettingsData.add(new DataItem("Recent Forum Posts On", "RecentForumPostsON", UCGlobal.SettingObj.isRecentForumPostsON()));

			arrSettingsData.add(new DataItem("Birthday Greetings On", "BirthdayGreetingsON", UCGlobal.SettingObj.isBirthdayGreetingsON()));
			arrSettingsData.add(new DataItem("Birthday Reminder ON", "BirthdayReminderON", UCGlobal.SettingObj.isBirthdayReminderON()));
		} catch (Exception e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
	}

	private void checked() {
		try {
			for (int i = 0; i < arrSettingsData.size(); i++) {
				DataItem dt = arrSettingsData.get(i);
				if (!dt.isChecked()) {
					return;
				}
			}
		} catch (Exception e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
	}

	private void chktstview() {
		try {
			for (int i = 0; i < arrSettingsData.size(); i++) {
				DataItem dt = arrSettingsData.get(i);
				if (!IsSelectAll) {
					dt.setChecked(false);
				} else {
					dt.setChecked(true);
				}
			}
			lv.setCacheColorHint(0);
			lv.setAdapter(new MyCustomAdapter());
			checked();
		} catch (Exception e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
	}

	/**
	 * Copies every row's checked flag back into the matching UCGlobal.SettingObj field, chosen by
	 * a case-insensitive compare on the tag name. A tag that matches no branch is skipped. It must
	 * run before UpdateSettings, which serialises that object.
	 */
	private void UpdateDataSet() {
		try {
			for (int i = 0; i < arrSettingsData.size(); i++) {
				DataItem dt = arrSettingsData.get(i);
				if (dt.getSettingTagName().equalsIgnoreCase("AllowFriendRequestWhenPrivate")) {
					UCGlobal.SettingObj.setAllowFriendRequestWhenPrivate(dt.isChecked());
				} else if (dt.getSettingTagName().equalsIgnoreCase("ShowImagesInInbox")) {
					UCGlobal.SettingObj.setShowImagesInInbox(dt.isChecked());
				} else if (dt.getSettingTagName().equalsIgnoreCase("View_nude_images_on")) {
					UCGlobal.SettingObj.setView_nude_images_on(dt.isChecked());
				} else if (dt.getSettingTagName().equalsIgnoreCase("ShowFriendList")) {
					UCGlobal.SettingObj.setShowFriendList(dt.isChecked());
				} else if (dt.getSettingTagName().equalsIgnoreCase("AllowHiddenVisitors")) {
					UCGlobal.SettingObj.setAllowHiddenVisitors(dt.isChecked());
				} else if (dt.getSettingTagName().equalsIgnoreCase("AllowFriendRequests")) {
					UCGlobal.SettingObj.setAllowFriendRequests(dt.isChecked());
				} else if (dt.getSettingTagName().equalsIgnoreCase("Allow_Private_Image_Requests_on")) {
					UCGlobal.SettingObj.setAllow_Private_Image_Requests_on(dt.isChecked());
				} else if (dt.getSettingTagName().equalsIgnoreCase("ImON")) {
					UCGlobal.SettingObj.setImON(dt.isChecked());
				} else if (dt.getSettingTagName().equalsIgnoreCase("isMyProfilePrivate")) {
					UCGlobal.SettingObj.setMyProfilePrivate(dt.isChecked());
				} else if (dt.getSettingTagName().equalsIgnoreCase("RecentVisitorsON")) {
					UCGlobal.SettingObj.setRecentVisitorsON(dt.isChecked());
				} else if (dt.getSettingTagName().equalsIgnoreCase("ImageCommentsON")) {
					UCGlobal.SettingObj.setImageCommentsON(dt.isChecked());
				} else if (dt.getSettingTagName().equalsIgnoreCase("ImageRatingsON")) {
					UCGlobal.SettingObj.setImageRatingsON(dt.isChecked());
				} else if (dt.getSettingTagName().equalsIgnoreCase("MessageAudioAlertON")) {
					UCGlobal.SettingObj.setMessageAudioAlertON(dt.isChecked());
				} else if (dt.getSettingTagName().equalsIgnoreCase("HotNotRatingsON")) {
					UCGlobal.SettingObj.setHotNotRatingsON(dt.isChecked());
				} else if (dt.getSettingTagName().equalsIgnoreCase("SmileysON")) {
					UCGlobal.SettingObj.setSmileysON(dt.isChecked());
				} else if (dt.getSettingTagName().equalsIgnoreCase("TagBoardON")) {
					UCGlobal.SettingObj.setTagBoardON(dt.isChecked());
				} else if (dt.getSettingTagName().equalsIgnoreCase("BlogON")) {
					UCGlobal.SettingObj.setBlogON(dt.isChecked());
				} else if (dt.getSettingTagName().equalsIgnoreCase("ProfileVideosON")) {
					UCGlobal.SettingObj.setProfileVideosON(dt.isChecked());
				} else if (dt.getSettingTagName().equalsIgnoreCase("MutualFriendsON")) {
					UCGlobal.SettingObj.setMutualFriendsON(dt.isChecked());
				} else if (dt.getSettingTagName().equalsIgnoreCase("RecentForumPostsON")) {
					UCGlobal.SettingObj.setRecentForumPostsON(dt.isChecked());
				} else if (dt.getSettingTagName().equalsIgnoreCase("BirthdayGreetingsON")) {
					UCGlobal.SettingObj.setBirthdayGreetingsON(dt.isChecked());
				} else if (dt.getSettingTagName().equalsIgnoreCase("BirthdayReminderON")) {
					UCGlobal.SettingObj.setBirthdayReminderON(dt.isChecked());
				} else if (dt.getSettingTagName().equalsIgnoreCase("AdvertisementsON")) {
					UCGlobal.SettingObj.setAdvertisementsON(dt.isChecked());
				} else if (dt.getSettingTagName().equalsIgnoreCase("RequirePrivateAccess")) {
					UCGlobal.SettingObj.setRequirePrivateAccess(dt.isChecked());
				} else if (dt.getSettingTagName().equalsIgnoreCase("StealthModeON")) {
					UCGlobal.SettingObj.setStealthModeON(dt.isChecked());
				} else if (dt.getSettingTagName().equalsIgnoreCase("App_Notifications_on")) {
					UCGlobal.SettingObj.setApp_Notifications_on(dt.isChecked());
				}
			}
		} catch (Exception e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
	}

	/**
	 * Serialises UCGlobal.SettingObj to XML and posts it as a UTF-8 body to the update URL. Only
	 * the status code is kept in s; the response body is not read. Protocol or I/O errors finish
	 * all registered activities and leave s unchanged.
	 */
	private void UpdateSettings() {
		String xmlString = UCGlobal.SettingObj.GenarateXML();
		HttpPost httpPost = new HttpPost(WebServiceURL.GETUPDATESETTINGSURL());
		httpPost.setHeader("User-Agent", "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
		httpPost.setHeader("Accept", "text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
		httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");

		StringEntity tmp = null;

		try {
			tmp = new StringEntity(xmlString, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
		httpPost.setEntity(tmp);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		try {
			HttpResponse response = httpClient.execute(httpPost, localContext);
			// A status of 200 here is what onPostExecute reports as a successful update.
			s = response.getStatusLine().getStatusCode();
		} catch (ClientProtocolException e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		} catch (IOException e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

	}

	/**
	 * Fetches the response at the given URL through AppData.getParseResult with an
	 * AllHttpResponseParser and keeps the parsed message in myAllHttpResponse. When offline it
	 * only shows the offline toast and leaves that field as it was.
	 */
	public void ParseXMLSETTINGSUPDATEDATA(String albumURL) {
		try {
			if (AppData.isOnline(SettingActivity.this)) {
				AllHttpResponseParser my_AllHttpResponseParser = new AllHttpResponseParser();
				my_AllHttpResponseParser = (AllHttpResponseParser) AppData.getParseResult(albumURL, my_AllHttpResponseParser);
				myAllHttpResponse = my_AllHttpResponseParser.getMyAllHttpResponse();
			} else {
				AppData.showToast(SettingActivity.this);
			}
		} catch (Exception ex) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			ex.printStackTrace();
		}
	}

	/**
	 * Saves the settings off the UI thread and shows a blocking progress dialog while it runs. The
	 * dialog is built in a field initializer, so the task has to be created on the UI thread, as
	 * the click and back handlers do.
	 */
	class AsyncSetting extends AsyncTask<Void, Void, String> {
		ProgressDialog pd = new ProgressDialog(SettingActivity.this);

		public AsyncSetting() {
			pd.setMessage("Loading...");
			// Not cancelable, so the user cannot leave the screen while the post is in flight.
			pd.setCancelable(false);
			pd.setIndeterminate(false);

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!pd.isShowing()) {
				pd.show(); // show progress dialog
			}
		}

		@Override
		protected String doInBackground(Void... params) {
			// The order matters: the row flags are copied into UCGlobal.SettingObj first, so the
			// XML built by UpdateSettings carries the user's changes. The null result is not used.
			UpdateDataSet();
			UpdateSettings();
			return null;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				if (pd != null && pd.isShowing()) {
					pd.dismiss();
				}

				// Only an HTTP 200 counts as success; then the global advertisements flag is
				// refreshed from the saved settings so the rest of the app picks up the new value.
				if (s == 200) {
					Toast.makeText(getApplicationContext(), "Updated successfully", Toast.LENGTH_LONG).show();
					AppData.isAdvertisementsON = UCGlobal.SettingObj.isAdvertisementsON();
				} else {
					Toast.makeText(getApplicationContext(), "Could not update", Toast.LENGTH_LONG).show();
				}
				// Runs on success and on failure, so leaving the screen always happens once the
				// save attempt ends.
				AppData.finish_AllActivity_Except_HomeActivity();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Called with the settings download task; the spinner is indeterminate and cannot be dismissed
	 * by the user.
	 */
	@Override
	public void showProgress(AsyncTask<?, ?, ?> task) {
		dialog = ProgressDialog.show(SettingActivity.this, "", "Loading settings...", true);
	}

	/**
	 * Relies on showProgress having run first, since dialog is only assigned there.
	 */
	@Override
	public void CloseProgress() {
		dialog.dismiss();
	}

	/**
	 * Draws each entry of arrSettingsData as an icon, label and on/off image, and lets the on/off
	 * image toggle the entry's checked flag in place.
	 */
	class MyCustomAdapter extends BaseAdapter {
		boolean isOnOff = false;

		public MyCustomAdapter() {
		}

		@Override
		public int getCount() {
			// The row count comes from arrSettingsData alone, so settingsIcons must have at least
			// that many entries or the icon and label lookups go past its end.
			return arrSettingsData.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call rather than reusing convertView, so tags and
			// listeners are always set for the current position.
			View row = getLayoutInflater().inflate(R.layout.settings_item2, parent, false);
			try {
				ImageView iv = (ImageView) row.findViewById(R.id.settings_mainListRow_Image);
				ImageView star = (ImageView) row.findViewById(R.id.star_yellow);
				try {
					// The icon lookup has its own catch so that a failed lookup only leaves the
					// icon blank; a failure in the label lookup below falls to the outer catch
					// instead, which skips the rest of the row's setup.
					iv.setBackgroundResource(settingsIcons[position].imgId);
				} catch (Exception e) {
					e.printStackTrace();
				}

				final DataItem dataItem = arrSettingsData.get(position);
				tv = (TextView) row.findViewById(R.id.settingsmainRow_txtVw_Name);
				tv.setText(settingsIcons[position].text);
				final ImageView ivOnOff = (ImageView) row.findViewById(R.id.settings_ImageOnOff);
				// Premium-only settings are marked with a star
				if (dataItem.getSettingName().equals("Allow Hidden Visitors") || dataItem.getSettingName().equals("Is My Profile Private")
						|| dataItem.getSettingName().equals("Advertisements ON") || dataItem.getSettingName().equals("StealthModeON")
						|| dataItem.getSettingName().equals("RequirePrivateAccess")) {
					star.setVisibility(View.VISIBLE);
				}

				if (dataItem.isChecked()) {
					ivOnOff.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings_on));
				} else {
					ivOnOff.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings_off));
				}

				// The position is stored on the view so the shared listener can find its DataItem
				// when tapped.
				ivOnOff.setTag((Integer) position);

				ivOnOff.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int i = (Integer) v.getTag();
						final DataItem dataItem = arrSettingsData.get(i);
						if (dataItem.getSettingName().equals("Allow Hidden Visitors") || dataItem.getSettingName().equals("Is My Profile Private")
								|| dataItem.getSettingName().equals("Advertisements ON") || dataItem.getSettingName().equals("StealthModeON")
								|| dataItem.getSettingName().equals("RequirePrivateAccess")) {
							// Premium rows toggle only when UCGlobal.SettingObj reports donation
							// status; otherwise the flag stays as it is and the upgrade dialog is
							// shown.
							if (UCGlobal.SettingObj.isDonationStatus()) {
								// Flipping both the image and the checked flag keeps the row in
								// step with the value that UpdateDataSet will send on save.
								if (dataItem.isChecked()) {
									ivOnOff.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings_off));
									dataItem.setChecked(false);

								} else {
									ivOnOff.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings_on));
									dataItem.setChecked(true);

								}
							} else {
								alertDialog();
							}
						} else {
							if (dataItem.isChecked()) {
								ivOnOff.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings_off));
								dataItem.setChecked(false);

							} else {
								ivOnOff.setBackgroundDrawable(getResources().getDrawable(R.drawable.settings_on));
								dataItem.setChecked(true);

							}
						}
						if (dataItem.getSettingName().equals("View Nude Images On"))
							AppData.isprofilesettingschange = true;

					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
			return row;
		}

		/**
		 * Offers an upgrade. Upgrade opens a browser at a URL built from the user's ID; Not Now
		 * only closes the dialog. Neither choice changes the row that was tapped.
		 */
		protected void alertDialog() {
			AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
			builder.setMessage("This feature is for Premium Members Only.  Upgrade now to get access.").setTitle("").setCancelable(false)
					.setPositiveButton("Upgrade", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(WebServiceURL.GET_SettingsUpdateUrl(mPrefs.getUserID())));
							startActivity(browserIntent);
						}
					})
					.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			builder.show();
		}
	}

	/**
	 * Pairs a drawable resource id with the label shown on the row at the same index.
	 */
	class SettingsIcon {
		int imgId;
		String text;

		public SettingsIcon(int _imgId, String _text) {
			imgId = _imgId;
			text = _text;
		}
	}

	@Override
	public void ReloadScreen(int Type) {
		// Type 0 matches the value given to WebServiceHelper in LoadSettingsList. This case reads
		// that helper's parsed data, replaces the shared settings object with it, then builds the
		// rows and binds the list, in that order, since the adapter reads arrSettingsData.
		switch (Type) {
		case 0:
			try {
				// This local parser shadows the field; the result is taken from the helper rather
				// than from the field.
				SettingsParser m_AllSettingsParser = (SettingsParser) obj_WebServiceHelper.GetParseData();
				UCGlobal.SettingObj = m_AllSettingsParser.getMyAllSettingsDataSet();
				BuildDataItemForListView();
				LoadScreen();
				checked();

			} catch (Exception e) {
				for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
					AppData.arrLoadedActivity.get(i).finish();
				}
				e.printStackTrace();

			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds a single Home item with id 1, which onOptionsItemSelected routes to manuOption.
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
	 * Returns to HomeActivity without saving. FLAG_ACTIVITY_CLEAR_TOP finishes any activities
	 * above an existing HomeActivity in the task instead of starting a second one.
	 */
	private void manuOption() {
		AppData.isneedrefresh = false;
		Intent i = new Intent(SettingActivity.this, HomeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	/**
	 * Back does not call super; the screen is closed by onPostExecute after the save instead. When
	 * offline nothing runs, so back leaves the screen open and shows no toast.
	 */
	@Override
	public void onBackPressed() {
		AppData.isprofileedit = true;
		if (AppData.isOnline(SettingActivity.this)) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				new AsyncSetting().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				new AsyncSetting().execute();
			}
		}
	}
}
