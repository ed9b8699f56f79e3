/*
 * Shows one kind of friend request in a paged list, as FriendRequestActivity opens it with the
 * extras "Friends" (5 received, 6 sent, 7 requests I ignored, 8 members who declined my request),
 * "Start" and "End". The rows come from the friends URL of that type, ten a page, with the
 * "x of y" counter, as in FriendDetailsActivity. A received request is accepted, denied or
 * ignored; a sent one is cancelled; an ignored one is still accepted or denied. Each done action
 * sets UCGlobal.ischecked, so FriendRequestActivity counts again on its return, and the list is
 * loaded anew. Rows of members who declined me offer mutual friends, a message and a note, as
 * FriendDetailsActivity does for friends. Tapping a photo opens the member's profile.
 */
package com.prirero;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prirero.BaseObject.FriendShow;
import com.prirero.BaseObject.FriendsShowDetails;
import com.prirero.BaseObject.HttpResponseMessage;
import com.prirero.BaseObject.MutualFriendShowDetails;
import com.prirero.Constant.UCGlobal;
import com.prirero.Constant.WebServiceURL;
import com.prirero.parser.AllHttpResponseParser;
import com.prirero.parser.FriendsShowParser;
import com.prirero.parser.MutualFriendShowParser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;

import java.util.ArrayList;

public class FriendRequestReceivedActivity extends Activity {
	ProgressDialog dialog;
	/** Result of the latest page request; its total drives the counter and paging. */
	public FriendsShowDetails friendsreference;
	public MutualFriendShowDetails mutualfriendsreference;
	/** Result of the latest accept, deny, ignore or cancel. */
	HttpResponseMessage responsereference;
	private ListView lv;
	private RelativeLayout loding;
	private ArrayList<FriendShow> m_friendshowdetails = new ArrayList<FriendShow>();
	DisplayImageOptions options;
	/** Request type from the "Friends" extra: 5 received, 6 sent, 7 ignored, 8 declined me. */
	private int nFriendsType;
	private int nStart, nEnd;
	/** Rows shown, and the range of the latest page request. */
	private int currrentpage = 0, StartFriendsIndex = 1, EndFriendsIndex = 10;
	Button searchcount;
	Prefs mPrefs;
	MyCustomAdapter obj;
	/** Counts the reloads of the list; a page task of an earlier one is not shown. */
	private int loadId = 0;
	/** Stops quick repeated photo taps opening several profiles; onResume clears it. */
	boolean isClick = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.listviewholder_request);
		AppData.arrLoadedActivity.add(FriendRequestReceivedActivity.this);
		mPrefs = new Prefs(getApplicationContext());
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.nophoto)
				.showImageOnFail(R.drawable.error_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		try {
			obj = new MyCustomAdapter();
			Bundle bun = getIntent().getExtras();
			nFriendsType = bun.getInt("Friends");
			nStart = bun.getInt("Start");
			nEnd = bun.getInt("End");
			lv = (ListView) findViewById(R.id.request_List_inflate);
			loding = (RelativeLayout) findViewById(R.id.loding);
			searchcount = (Button) findViewById(R.id.searchcount);
			((TextView) findViewById(R.id.request_caption_tv)).setText(GetScreenTitle(nFriendsType));
			Button home = (Button) findViewById(R.id.request_home_link);
			home.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					AppData.IsMoreLoadingRunning = false;
					AppData.finish_AllActivity_Except_HomeActivity();
				}
			});
			LoadList();
		} catch (Exception ex) {
			for (int c = 0; c < AppData.arrLoadedActivity.size(); c++) {
				AppData.arrLoadedActivity.get(c).finish();
			}
			ex.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		isClick = false;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppData.IsMoreLoadingRunning = false;
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Empties the list and loads its first page again. */
	private void LoadList() {
		loadId++;
		m_friendshowdetails.clear();
		currrentpage = 0;
		StartFriendsIndex = nStart;
		EndFriendsIndex = nEnd;
		AppData.IsMoreLoadingRunning = false;
		loding.setVisibility(View.GONE);
		run(new AsyncFriendRequests("LoadfriendList", null));
	}

	private void run(AsyncFriendRequests task) {
		if (AppData.isOnline(this)) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			AppData.showToast(this);
		}
	}

	/**
	 * Requests the next ten rows when the last loaded row is drawn; the end of the range is cut to
	 * the total, and once every row is shown the user is told so.
	 */
	public void more() {
		if (currrentpage >= friendsreference.getTotalFriendCount()) {
			searchcount.setText(currrentpage + " of " + friendsreference.getTotalFriendCount());
			loding.setVisibility(View.GONE);
			Toast.makeText(FriendRequestReceivedActivity.this, "All results displayed", Toast.LENGTH_LONG).show();
		} else {
			StartFriendsIndex = StartFriendsIndex + 10;
			EndFriendsIndex = (int) Math.min(EndFriendsIndex + 10, friendsreference.getTotalFriendCount());
			run(new AsyncFriendRequests("LoadfriendList", null));
		}
	}

	/**
	 * One task for every call of this screen; msg names the operation: "LoadfriendList", the
	 * actions "accept", "deny", "ignore" and "cancel" on m_FriendShow, or "mutual".
	 */
	class AsyncFriendRequests extends AsyncTask<Void, Void, String> {
		String msg;
		FriendShow m_FriendShow;
		/** The page's rows, added to the list on the UI thread. */
		ArrayList<FriendShow> rows = new ArrayList<FriendShow>();
		/** The reload of the list this task belongs to. */
		int load = loadId;

		AsyncFriendRequests(String msg, FriendShow m_FriendShow) {
			this.msg = msg;
			this.m_FriendShow = m_FriendShow;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			if (!msg.equals("LoadfriendList") || !AppData.IsMoreLoadingRunning) {
				dialog = ProgressDialog.show(FriendRequestReceivedActivity.this, "", "Loading...", true);
			}
		}

		protected String doInBackground(Void... params) {
			long uid = mPrefs.getUserID();
			if (msg.equals("LoadfriendList")) {
				rows = Parse(WebServiceURL.GETFRIENDSDETAILSSURL(uid, nFriendsType, StartFriendsIndex + "-" + EndFriendsIndex));
			} else if (msg.equals("accept")) {
				ParseResponse(WebServiceURL.GETAPPROVEFRIENDSURL(uid, m_FriendShow.getFriendId()));
			} else if (msg.equals("deny")) {
				ParseResponse(WebServiceURL.GETDENYFRIENDREQUESTSURL(uid, m_FriendShow.getFriendId()));
			} else if (msg.equals("ignore")) {
				ParseResponse(WebServiceURL.GETIGNOREREQUESTSURL(uid, m_FriendShow.getFriendId()));
			} else if (msg.equals("cancel")) {
				ParseResponse(WebServiceURL.GETCANCELREQUESTSURL(uid, m_FriendShow.getFriendId()));
			} else if (msg.equals("mutual")) {
				try {
					MutualFriendShowParser parser = (MutualFriendShowParser) AppData.getParseResult(
							WebServiceURL.GETMUTUALFRIENDURL(uid, m_FriendShow.getFriendId(), "1-10"), new MutualFriendShowParser());
					mutualfriendsreference = parser.getMyAllFriendsDataSet();
				} catch (Exception ex) {
					mutualfriendsreference = null;
					ex.printStackTrace();
				}
			}
			return null;
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (msg.equals("LoadfriendList") && load != loadId) {
				return;
			}
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			if (msg.equals("LoadfriendList")) {
				if (rows == null) {
					if (AppData.IsMoreLoadingRunning) {
						StartFriendsIndex = StartFriendsIndex - 10;
						EndFriendsIndex = EndFriendsIndex - 10;
						loding.setVisibility(View.GONE);
						AppData.IsMoreLoadingRunning = false;
					}
					Toast.makeText(FriendRequestReceivedActivity.this, "Could not load the list", Toast.LENGTH_SHORT).show();
					return;
				}
				m_friendshowdetails.addAll(rows);
				if (AppData.IsMoreLoadingRunning == false) {
					lv.setCacheColorHint(0);
					lv.setAdapter(obj);
				} else {
					obj.notifyDataSetChanged();
					loding.setVisibility(View.GONE);
					AppData.IsMoreLoadingRunning = false;
				}
				if (friendsreference != null) {
					currrentpage = m_friendshowdetails.size();
					searchcount.setText(currrentpage + " of " + friendsreference.getTotalFriendCount());
				}
			} else if (msg.equals("mutual")) {
				if (mutualfriendsreference != null) {
					Toast.makeText(FriendRequestReceivedActivity.this, mutualfriendsreference.getResponseCode() == 0
							? "Showing mutual friends" : "No mutual friend found", Toast.LENGTH_SHORT).show();
					Intent myIntent = new Intent(getApplicationContext(), Friends_MutualFriends.class);
					myIntent.putExtra("FriendShow", mutualfriendsreference.getArrFriendShowCount());
					myIntent.putExtra("FriendCount", mutualfriendsreference.getTotalFriendCount());
					myIntent.putExtra("Friendidpassed", m_FriendShow.getFriendId());
					myIntent.putExtra("ntype", 0);
					startActivity(myIntent);
				}
			} else if (responsereference != null && responsereference.getResponseCode() == 0) {
				String[] done = { "accept", "Friend request accepted", "deny", "Friend request denied",
						"ignore", "Friend request ignored", "cancel", "Friend request cancelled" };
				for (int i = 0; i < done.length; i += 2) {
					if (done[i].equals(msg)) {
						Toast.makeText(FriendRequestReceivedActivity.this, done[i + 1], Toast.LENGTH_SHORT).show();
					}
				}
				// FriendRequestActivity and FriendsHomeActivity count again when they resume.
				UCGlobal.ischecked = true;
				LoadList();
			} else {
				Toast.makeText(FriendRequestReceivedActivity.this, "Not done", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/** Runs on the task's thread: parses one page and gives back its rows, or null when it failed. */
	protected ArrayList<FriendShow> Parse(String URL) {
		try {
			FriendsShowParser m_friensParser = (FriendsShowParser) AppData.getParseResult(URL, new FriendsShowParser());
			FriendsShowDetails details = m_friensParser.getMyAllFriendsDataSet();
			ArrayList<FriendShow> page = details.getArrFriendShowCount();
			friendsreference = details;
			return page;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/** Runs on the task's thread: the reply of an action, or null when there was none. */
	protected void ParseResponse(String URL) {
		responsereference = null;
		try {
			AllHttpResponseParser parser = (AllHttpResponseParser) AppData.getParseResult(URL, new AllHttpResponseParser());
			responsereference = parser.getMyAllHttpResponse();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public String GetScreenTitle(int id) {
		switch (id) {
		case 5:
			return "Request Received";
		case 6:
			return "Request Sent";
		case 7:
			return "Requests I Ignored";
		case 8:
			return "Declined Me";
		}
		return "";
	}

	/** Asks before an action on a request, and runs it on Yes. */
	private void confirm(String question, final String msg, final FriendShow m_FriendShow) {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setMessage(question);
		alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				run(new AsyncFriendRequests(msg, m_FriendShow));
			}
		});
		alertbox.setNegativeButton("No", null);
		alertbox.show();
	}

	/** Binds one button of a row to an action, or to a screen that gets the member. */
	private void bind(View row, int id, final int position, final String msg, final String question, final Class<?> screen) {
		Button button = (Button) row.findViewById(id);
		if (button == null) {
			return;
		}
		button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				FriendShow m_FriendShow = m_friendshowdetails.get(position);
				if (screen != null) {
					Intent myIntent = new Intent(getApplicationContext(), screen);
					myIntent.putExtra("FriendShow", m_FriendShow);
					startActivity(myIntent);
				} else {
					confirm(question.replace("NAME", m_FriendShow.getFriendname()), msg, m_FriendShow);
				}
			}
		});
	}

	class MyCustomAdapter extends BaseAdapter {
		public int getCount() {
			return m_friendshowdetails.size();
		}

		public Object getItem(int position) {
			return m_friendshowdetails.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View row, ViewGroup parent) {
			// Reaching the last loaded row of a full page loads the next one
			if (!AppData.IsMoreLoadingRunning && m_friendshowdetails.size() >= 10
					&& position == m_friendshowdetails.size() - 1) {
				AppData.IsMoreLoadingRunning = true;
				loding.setVisibility(View.VISIBLE);
				more();
			}
			int[] layouts = { R.layout.request_received, R.layout.requestsent, R.layout.request_i_ignored, R.layout.frnds_declinedme };
			LayoutInflater inflater = getLayoutInflater();
			if (row == null) {
				row = inflater.inflate(layouts[nFriendsType - 5], parent, false);
			}
			final FriendShow m_FriendShow = m_friendshowdetails.get(position);
			((TextView) row.findViewById(R.id.frnz_name)).setText(m_FriendShow.getFriendname());
			((TextView) row.findViewById(R.id.city_txt)).setText(m_FriendShow.getCity());
			((TextView) row.findViewById(R.id.state_txt)).setText(m_FriendShow.getState());
			((TextView) row.findViewById(R.id.country_txt)).setText(m_FriendShow.getCountry());
			TextView miles = (TextView) row.findViewById(R.id.image_holder_set_miles);
			miles.setVisibility(m_FriendShow.getMilesAway().equals("") ? View.GONE : View.VISIBLE);
			miles.setText(m_FriendShow.getMilesAway());
			((ImageView) row.findViewById(R.id.image_tester)).setBackgroundResource(
					m_FriendShow.getOnlineStatus() == 1 ? R.drawable.onlineicon : R.drawable.onlineroll);
			ImageView photo = (ImageView) row.findViewById(nFriendsType == 8 ? R.id.allfrnds_image_holder : R.id.image_holder);
			try {
				ImageLoader.getInstance().displayImage(m_FriendShow.getSmallImageUrl(), photo, options);
			} catch (Exception e) {
				e.getMessage();
			}
			photo.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if (isClick == false) {
						isClick = true;
						Intent i = new Intent(getApplicationContext(), ProfileTabActivity.class);
						i.putExtra("touid", m_FriendShow.getFriendId());
						i.putExtra("uname", m_FriendShow.getFriendname());
						startActivity(i);
					}
				}
			});
			if (nFriendsType == 6) {
				bind(row, R.id.Button01, position, "cancel", "Do you want to cancel your request to NAME?", null);
			} else if (nFriendsType == 8) {
				bind(row, R.id.declinedme_mutualfriend_btn, position, "mutual", "Mutual Friends ?", null);
				bind(row, R.id.declinedme_message_btn, position, null, null, FriendsSendMessageActivity.class);
				bind(row, R.id.declinedme_addedit_btn, position, null, null, FriendsAddNoteActivity.class);
			} else {
				bind(row, R.id.Button01, position, "accept", "Do you want to add NAME as your friend?", null);
				bind(row, R.id.Button02, position, "deny", "Do you want to deny NAME's request?", null);
				bind(row, R.id.ignored_request, position, "ignore", "Do you want to ignore NAME's request?", null);
			}
			return row;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.FIRST, Menu.FIRST, 0, "Home");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == Menu.FIRST) {
			AppData.isneedrefresh = false;
			Intent i = new Intent(this, HomeActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}
		return super.onOptionsItemSelected(item);
	}
}
