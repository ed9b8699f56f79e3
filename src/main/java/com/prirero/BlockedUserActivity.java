/*
 * Shows the signed-in user's blocked users in a paged grid, lets them pick users, and sends the
 * picked ids to the server to unblock them. onCreate wires the buttons and calls callBlockedUser;
 * the fetch task's background step runs ParseXMLBlockedUser, which appends one page to
 * objProfileBlockedUser, and its onPostExecute calls Information and then LoadScreen to attach or
 * refresh the adapter. When the adapter draws the last cell of a list of 12 or more, it calls
 * more(), which moves the 12-item window forward and starts another fetch;
 * AppData.IsMoreLoadingRunning stops loads from overlapping and tells LoadScreen whether to set or
 * notify the adapter. Selection lives in itemValueArray (friend ids as strings), clickedTags (row
 * position tags) and longClick. The unblockAll button joins the ids with commas, and
 * AsyncProfileUnBlockedUser posts them through send_senderId and opens ProfileTabActivity on HTTP
 * 200.
 */
package com.prirero;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.ProfileBlockedUserArray;
import com.prirero.BaseObject.ProfileBlockedUserSetGet;
import com.prirero.Constant.WebServiceURL;
import com.prirero.parser.ProfileBlockedUserParser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class BlockedUserActivity extends Activity {

	private GridView ProfileBlockedUser_gridView;
	private Button searchcount;
	private Button ProfileBlockedUser_home;
	private Button unblockAll;
	/**
	 * proid comes from the "touid" extra; the fetch and the unblock only run when it is 0, which
	 * is also its value when the extra or the whole Bundle is missing.
	 */
	private long proid, back;
	/**
	 * Set to "0" just before an unblock and passed as the second argument to
	 * WebServiceURL.GETUNBLOCKED_USER.
	 */
	private String block;
	/**
	 * Comma-separated friend ids with the trailing comma removed, read by send_senderId as the
	 * "senderId" form part.
	 */
	private String SenderId = "";
	private ProgressDialog dialog;
	private ProfileBlockedUserArray objProfileBlockedUserArray;
	private ArrayList<ProfileBlockedUserSetGet> objProfileBlockedUser;
	private ProfileBlockedUserSetGet objProfileBlockedUserSetGet;
	/**
	 * Startindex and endindex form the inclusive window sent as "Startindex-endindex", starting as
	 * "1-12"; each more() call adds 12 to both.
	 */
	private int Startindex = 1;
	private int endindex = 12;
	/**
	 * Counts the items requested beyond the first page, in steps of 12, and is compared against
	 * the server's total count in more().
	 */
	private int currrentpage = 0;
	private MyBlockedUserAdapter blockAdapter = null;
	Handler mHandler;
	private RelativeLayout loding;
	/**
	 * Holds the response body of the last unblock request, filled only on HTTP 200.
	 */
	String data = "";
	/**
	 * Built by the unblockAll handler as "id1,id2," with a comma after each id.
	 */
	String id = "";
	/**
	 * Friend ids of the selected users as strings; every add checks contains first, so it holds no
	 * duplicates. The adapter's constructor creates it, so it is null until blockAdapter exists.
	 */
	private ArrayList<String> itemValueArray;
	/**
	 * Position tags of the rows the user has selected, kept next to itemValueArray so that a tap
	 * can tell whether a row is already selected.
	 */
	private ArrayList<Object> clickedTags;
	private boolean checkVisible = false;
	/**
	 * True while selection mode is on; a plain tap then toggles a row instead of opening that
	 * user's profile.
	 */
	private boolean longClick = false;
	private RelativeLayout relativelParent;
	/**
	 * HTTP status of the last unblock post; it keeps its earlier value (0 at first) when the
	 * request did not run or failed.
	 */
	int statusCode;
	private Button selectAll;
	private String friendname;
	Prefs mPrefs;
	/**
	 * Built at the end of onCreate and used by every getView call to load the thumbnails.
	 */
	DisplayImageOptions options;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.blockuser);
		Log.i("BlockedUserActivity", "OnCreate");
		// Registering here means the error handlers that finish every activity in
		// arrLoadedActivity also finish this one.
		AppData.arrLoadedActivity.add(BlockedUserActivity.this);
		mPrefs = new Prefs(getApplicationContext());
		// Clearing the shared flag makes the first fetch show the blocking dialog and makes
		// LoadScreen set the adapter instead of only notifying it.
		AppData.IsMoreLoadingRunning = false;
		loding = (RelativeLayout) findViewById(R.id.loding);
		clickedTags = new ArrayList<Object>();

		try {
			Bundle bun = getIntent().getExtras();
			proid = bun.getLong("touid");
			friendname = bun.getString("uname");
			back = bun.getLong("m_back");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The tab is offered on one's own profile, opened as 0 or as one's own id: both load and
		// unblock one's own list
		if (proid == mPrefs.getUserID())
			proid = 0;
		try {
			objProfileBlockedUser = new ArrayList<ProfileBlockedUserSetGet>();
			ProfileBlockedUser_home = (Button) findViewById(R.id.blockedUser_home);

			// The fetch starts before the grid and adapter are assigned below. onPostExecute is
			// posted to the main thread, so it runs only after onCreate returns, and by then both
			// fields are set.
			callBlockedUser();
			ProfileBlockedUser_home.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					AppData.finish_AllActivity_Except_HomeActivity();
				}
			});
		

			unblockAll = (Button) findViewById(R.id.button_unblockAll);
			// Hidden until at least one user is selected.
			unblockAll.setVisibility(View.GONE);
			unblockAll.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						if (itemValueArray.size() != 0) {
							if (objProfileBlockedUser.size() != 0) {

								// For a selection ["5","9"] this sets id to "5,9,"; the
								// background task strips the last comma.
								id = "";
								for (int i = 0; i < itemValueArray.size(); i++) {
									id = id + itemValueArray.get(i) + ",";
								}

								// From API 11, execute() runs tasks one at a time, so the thread
								// pool is named to let this run next to a page fetch.
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
									new AsyncProfileUnBlockedUser(id)
											.executeOnExecutor(
													AsyncTask.THREAD_POOL_EXECUTOR);
								} else {
									new AsyncProfileUnBlockedUser(id).execute();
								}
							} else {
								Toast.makeText(BlockedUserActivity.this,
										"No Users to Unblock",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(BlockedUserActivity.this,
									"No Users to Unblock", Toast.LENGTH_SHORT)
									.show();
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			selectAll = (Button) findViewById(R.id.button_selectAll);
			selectAll.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					try {
						// When every listed user is already selected (the selection count is at
						// least the list size), this press clears the selection: rows go white,
						// the lists are emptied and selection mode ends.
						if (itemValueArray.size() != 0
								&& itemValueArray.size() >= objProfileBlockedUser
										.size()) {

							// Grid children are reached by index, so only the row views that
							// currently exist are recolored.
							for (int j = 0; j < objProfileBlockedUser.size(); j++) {
								try {
									ProfileBlockedUser_gridView.getChildAt(j)
											.setBackgroundColor(
													Color.rgb(255, 255, 255));
									clickedTags.remove(ProfileBlockedUser_gridView
											.getChildAt(j).getTag());
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							clickedTags.clear();
							itemValueArray.clear();
							unblockAll.setVisibility(View.GONE);
							longClick = false;
						} else {
							if (objProfileBlockedUser.size() != 0) {

								for (int j = 0; j < objProfileBlockedUser.size(); j++) {

									// Otherwise every listed friend id that is missing is added,
									// and each row is colored blue and tagged with its index so
									// that later taps see it as selected.
									if (!(itemValueArray
											.contains(String
													.valueOf(objProfileBlockedUser
															.get(j)
															.getFriendID())))) {
										itemValueArray
												.add(String
														.valueOf(objProfileBlockedUser
																.get(j)
																.getFriendID()));
									}

									try {
										ProfileBlockedUser_gridView
												.getChildAt(j)
												.setBackgroundColor(
														Color.rgb(0, 127, 255));
										ProfileBlockedUser_gridView.getChildAt(j)
												.setTag(j);
										clickedTags.add(ProfileBlockedUser_gridView
												.getChildAt(j).getTag());
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								// Entering selection mode makes later taps toggle rows instead of
								// opening profiles.
								unblockAll.setVisibility(View.VISIBLE);
								longClick = true;
							} else {
								Toast.makeText(BlockedUserActivity.this,
										"No User to Select", Toast.LENGTH_SHORT)
										.show();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			
			ProfileBlockedUser_gridView = (GridView) findViewById(R.id.blockedUser_gridView);
			blockAdapter = new MyBlockedUserAdapter(BlockedUserActivity.this,
					objProfileBlockedUser);

			// On any message, hides the paging overlay and clears the shared loading flag.
			mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);

					loding.setVisibility(View.GONE);
					AppData.IsMoreLoadingRunning = false;
				}
			};

		

		} catch (Exception ex) {

			// Any failure during setup finishes every activity registered in
			// AppData.arrLoadedActivity, this one included.
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity b = new Activity();
				b = AppData.arrLoadedActivity.get(i);
				b.finish();

			}

			ex.printStackTrace();
		}
		
		// Thumbnails show a loading image while fetching, nophoto for an empty URL and an error
		// image on failure; they are cached in memory and on disk and decoded as RGB_565 to use
		// less memory.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.nophoto)
				.showImageOnFail(R.drawable.error_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
       
	}

	/**
	 * Starts the fetch of the current Startindex–endindex window, using the thread pool from API
	 * 11 as the unblock call does.
	 */
	private void callBlockedUser() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new AsyncProfileBlockedUser().executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			new AsyncProfileBlockedUser().execute();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i("BlockedUSerActivity", "OnResume");
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	/**
	 * Fetches one page of blocked users in the background, then refreshes the grid on the main
	 * thread.
	 */
	class AsyncProfileBlockedUser extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Only the first load shows the modal dialog; paging loads already set the flag and
			// show the smaller loding overlay from getView.
			if (AppData.IsMoreLoadingRunning == false) {
				dialog = ProgressDialog.show(BlockedUserActivity.this, "",
						"Loading...", true);
			}
		}

		@Override
		protected String doInBackground(Void... params) {
			if (AppData.isOnline(BlockedUserActivity.this)) {
				try {

					int StartFriendsIndex = Startindex;
					int EndFriendsIndex = endindex;
					// For example, the second page gives the range "13-24".
					String range = StartFriendsIndex + "-" + EndFriendsIndex;
					if (proid == 0) {
						ParseXMLBlockedUser(WebServiceURL.GETBLOCKED_USER(
								mPrefs.getUserID(), range));
					}
				} catch (Exception e) {
					// Errors are swallowed, so onPostExecute still runs and shows whatever the
					// list already holds.
					e.getMessage();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Information attaches or refreshes the adapter and dismisses the dialog.
			Information(Startindex, endindex);

			// The durations 0 and 1 are Toast.LENGTH_SHORT and Toast.LENGTH_LONG. This message
			// appears after every page load, not only the first.
			if (objProfileBlockedUser.size() == 0) {
				Toast.makeText(
						BlockedUserActivity.this.getApplicationContext(),
						"No Blocked Users", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(
						BlockedUserActivity.this.getApplicationContext(),
						"Press and hold user to select if you wish to unblock",
						Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * Sends the selected ids to the unblock endpoint and, on success, moves to ProfileTabActivity.
	 */
	class AsyncProfileUnBlockedUser extends AsyncTask<Void, Void, String> {

		String senderId = "";

		public AsyncProfileUnBlockedUser(String id) {
			senderId = id;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (AppData.IsMoreLoadingRunning == false) {
				dialog = ProgressDialog.show(BlockedUserActivity.this, "",
						"Loading...", true);
			}
		}

		@Override
		protected String doInBackground(Void... params) {
			if (AppData.isOnline(BlockedUserActivity.this)) {
				try {
					block = "0";
					SenderId = senderId;
					// Turns "5,9," into "5,9" before it is posted.
					if (SenderId.endsWith(",")) {
						SenderId = SenderId.substring(0, SenderId.length() - 1);
					}
					if (proid == 0) {
						send_senderId();
					}
				} catch (Exception e) {
					e.getMessage();
				}
			}
			return SenderId;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// Only a 200 from send_senderId leads anywhere; with any other value the loading
			// dialog closes and the selection stays.
			if (statusCode == 200) {
				try {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
					Toast.makeText(
							BlockedUserActivity.this.getApplicationContext(),
							"Successfully Unblocked", Toast.LENGTH_LONG).show();
					Intent i = new Intent(BlockedUserActivity.this,
							ProfileTabActivity.class);
					// CLEAR_TOP reuses an existing ProfileTabActivity in the task and finishes the
					// activities above it. The shared flag is set before the start so that it is
					// already in place when that activity resumes.
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					AppData.isComingFromBlockedUser = true;
					startActivity(i);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}

	}

	/**
	 * Renders one grid cell per entry of the list object it was given, which is the same list
	 * ParseXMLBlockedUser appends to, so new pages appear after notifyDataSetChanged.
	 */
	class MyBlockedUserAdapter extends BaseAdapter {
		Context context;
		ArrayList<ProfileBlockedUserSetGet> blockedList;
		/**
		 * Last friend id added to the selection, as a string.
		 */
		String itemValue = "";

		public MyBlockedUserAdapter() {
		}

		public MyBlockedUserAdapter(Context context,
				ArrayList<ProfileBlockedUserSetGet> objProfileBlockedUser2) {
			this.context = context;
			this.blockedList = objProfileBlockedUser2;
			itemValueArray = new ArrayList<String>();
		}

		@Override
		public int getCount() {
			return blockedList.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Rows read their data straight from blockedList by position, so getItem is not needed
			// by this code.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();

			// Load the next page once the last cell of a full page is shown
			if (AppData.IsMoreLoadingRunning == false) {
				// With 24 users loaded, drawing position 23 sets the flag, shows the overlay and
				// calls more(); the flag then blocks further triggers until LoadScreen or the
				// handler clears it.
				if (blockedList.size() >= 12) {
					if (position == blockedList.size() - 1) {
						if (AppData.isOnline(getApplicationContext())) {

							AppData.IsMoreLoadingRunning = true;
							loding.setVisibility(View.VISIBLE);
							more();
						} else {

							AppData.showToast(getApplicationContext());

						}
					}
				}
			}

			// A fresh row is inflated on every call; convertView is not reused.
			View row = inflater.inflate(R.layout.blocked_user_grid, parent,
					false);

			try {
				// Writes the shared field objProfileBlockedUserSetGet, which the listeners below
				// and ParseXMLBlockedUser also overwrite.
				objProfileBlockedUserSetGet = blockedList.get(position);

				TextView image_holder_set_miles = (TextView) row
						.findViewById(R.id.image_holder_set_miles);
				String SenderName = String.valueOf(
						objProfileBlockedUserSetGet.getFriendName()).trim();
				image_holder_set_miles.setText(SenderName);

				ImageView image = (ImageView) row.findViewById(R.id.IV_image);
				try {
					ImageLoader.getInstance().displayImage(
							objProfileBlockedUserSetGet.getSmallImageurl(),
							image, options);
				} catch (Exception e) {

					e.printStackTrace();
				}
				// A long press only acts outside selection mode: it shows the unblock button,
				// selects this row and turns selection mode on.
				row.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View view) {
						Log.d("OnItemLongClick", "Fired");
						try {
							if (!longClick) {
								unblockAll.setVisibility(View.VISIBLE);

								// The row's tag is its list position; clickedTags compares these
								// tags to know which rows are selected.
								view.setTag(position);

								clickedTags.add(view.getTag());
								objProfileBlockedUserSetGet = objProfileBlockedUser
										.get(position);

								final long menuSelectItemid = objProfileBlockedUserSetGet
										.getFriendID();
								if (!itemValueArray.contains(String
										.valueOf(menuSelectItemid))) {
									itemValue = String.valueOf(menuSelectItemid);
									itemValueArray.add(itemValue);
									view.setBackgroundColor(Color.rgb(0, 127,
											255));
								}
								longClick = true;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						return true;
					}
				});

				row.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						Log.d("Onclick", "Fired");
						try {
							// In selection mode, a tap on a selected row deselects it and a tap on
							// any other row selects it.
							if (longClick) {
								if (clickedTags.contains(view.getTag())) {

									clickedTags.remove(view.getTag());
									objProfileBlockedUserSetGet = objProfileBlockedUser
											.get(position);

									final long menuSelectItemid = objProfileBlockedUserSetGet
											.getFriendID();
									// Removes the matching id from the list while looping over it;
									// ids are unique, so at most one entry matches.
									for (int i = 0; i < itemValueArray.size(); i++) {
										if (itemValueArray.get(i).equals(
												String.valueOf(menuSelectItemid))) {
											itemValueArray
													.remove(itemValueArray
															.get(i));
											view.setBackgroundColor(Color.rgb(
													255, 255, 255));
										}
										longClick = true;
									}
									// Removing the last selected id ends selection mode and hides
									// the unblock button.
									if (itemValueArray.size() == 0) {
										unblockAll.setVisibility(View.GONE);
										longClick = false;
									}
								} else {

									view.setTag(position);
									clickedTags.add(view.getTag());
									objProfileBlockedUserSetGet = objProfileBlockedUser
											.get(position);

									final long menuSelectItemid = objProfileBlockedUserSetGet
											.getFriendID();

									if (!itemValueArray.contains(String
											.valueOf(menuSelectItemid))) {
										itemValue = String
												.valueOf(menuSelectItemid);
										itemValueArray.add(itemValue);
										view.setBackgroundColor(Color.rgb(0,
												127, 255));
									}
									longClick = true;
								}
							} else {
								// Outside selection mode, a tap opens the user's profile and
								// passes "touid" and "uname", the same keys this activity reads in
								// onCreate.
								objProfileBlockedUserSetGet = objProfileBlockedUser
										.get(position);
								Intent i = new Intent();
								Bundle bun = new Bundle();
								bun.putLong("touid", objProfileBlockedUserSetGet
										.getFriendID());
								bun.putString("uname",
										objProfileBlockedUserSetGet
												.getFriendName());
								i = new Intent(getApplicationContext(),
										ProfileTabActivity.class);
								i.putExtras(bun);
								startActivity(i);
								// Adds this activity to the shared list again, so a later
								// finish-all also reaches it.
								AppData.arrLoadedActivity
										.add(BlockedUserActivity.this);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} catch (Exception ex) {
				// A failure while building a row finishes every registered activity.
				for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
					Activity b = new Activity();
					b = AppData.arrLoadedActivity.get(i);
					b.finish();
				}
				ex.printStackTrace();
			}
			row.setFocusable(true);
			return row;
		}

	}

	
	/**
	 * Called from getView on the main thread to request the next 12 users, or to report that
	 * everything is shown once currrentpage has reached the server's total.
	 */
	public void more() {

		// With a total of 30, calls give currrentpage 12, then 24, then 36; 36 is over 30, so it
		// is clamped to 30 and the next call lands in this branch and starts no fetch.
		if (currrentpage == Integer.parseInt(objProfileBlockedUserArray
				.getTotalCount())) {

			currrentpage = Integer.parseInt(objProfileBlockedUserArray
					.getTotalCount());
			Toast.makeText(
					getApplicationContext(),
					currrentpage
							+ " of "
							+ objProfileBlockedUserArray
									.getTotalCount(), Toast.LENGTH_SHORT).show();
			loding.setVisibility(View.GONE);
			AppData.IsMoreLoadingRunning = false;
			Toast.makeText(BlockedUserActivity.this, "All results displayed", Toast.LENGTH_LONG)
					.show();

		} else {
			// Moves the window forward by 12, for example from "1-12" to "13-24".
			Startindex = Startindex + 12;
			endindex = endindex + 12;
			currrentpage = currrentpage + 12;
			if (currrentpage <= Integer.parseInt(objProfileBlockedUserArray
					.getTotalCount())) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					new AsyncProfileBlockedUser().executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					new AsyncProfileBlockedUser().execute();
				}
				AppData.IsMoreLoadingRunning = true;

				Toast.makeText(
						getApplicationContext(),
						currrentpage
								+ " of "
								+ objProfileBlockedUserArray
										.getTotalCount(), Toast.LENGTH_SHORT).show();

			} else {
				// On the last partial page, the counter and endindex are clamped to the total
				// before the final fetch.
				currrentpage = Integer.parseInt(objProfileBlockedUserArray
						.getTotalCount());

				endindex = currrentpage;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					new AsyncProfileBlockedUser().executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					new AsyncProfileBlockedUser().execute();
				}
				AppData.IsMoreLoadingRunning = true;
				Toast.makeText(getApplicationContext(),
						"All results displayed", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Runs on the main thread after each fetch; the Start and End values are not read. Any
	 * exception, including one from dismissing the dialog, finishes every registered activity.
	 */
	public void Information(int Start, int End) {

		try {
			if (AppData.isOnline(BlockedUserActivity.this)) {
				LoadScreen();
				loding.setVisibility(View.GONE);

			}

			this.dialog.dismiss();
		} catch (Exception e) {

			AppData.arrLoadedActivity.add(BlockedUserActivity.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity b = new Activity();
				b = AppData.arrLoadedActivity.get(i);
				b.finish();
			}
		}
	}

	/**
	 * The first load attaches the adapter; a paging load only notifies it and clears the loading
	 * flag so that the next page can be triggered. A cache color hint of 0 makes it transparent.
	 */
	private void LoadScreen() {

		if (AppData.IsMoreLoadingRunning == false) {
			ProfileBlockedUser_gridView.setCacheColorHint(0);
			ProfileBlockedUser_gridView.setAdapter(blockAdapter);
		} else {
			blockAdapter.notifyDataSetChanged();
			AppData.IsMoreLoadingRunning = false;

		}
	}

	/**
	 * Runs on the fetch task's background thread: AppData.getParseResult downloads and parses the
	 * URL, and objProfileBlockedUserArray is replaced with the result, whose total count more()
	 * reads.
	 */
	public void ParseXMLBlockedUser(String URL) {

		try {
			if (proid == 0) {
				if (AppData.isOnline(BlockedUserActivity.this)) {

					if (AppData.isOnline(this)) {

						ProfileBlockedUserParser my_ProfileBlockedUserParser = new ProfileBlockedUserParser();
						my_ProfileBlockedUserParser = (ProfileBlockedUserParser) AppData
								.getParseResult(URL,
										my_ProfileBlockedUserParser);
						objProfileBlockedUserArray = my_ProfileBlockedUserParser
								.getObjProfileBlockedUserArray();

						// Entries are appended, not replaced, so pages build up in the adapter's
						// list in the order they arrive.
						AppData.addOnUiThread(this, objProfileBlockedUser, objProfileBlockedUserArray.getBlockedList());

					} else {
						AppData.showToast(BlockedUserActivity.this);

					}
				} else {

					Toast.makeText(BlockedUserActivity.this,
							AppData.msg_noInternet, Toast.LENGTH_LONG);

				}

			} else {
				if (AppData.isOnline(BlockedUserActivity.this)) {

					if (AppData.isOnline(this)) {

						ProfileBlockedUserParser my_ProfileBlockedUserParser = new ProfileBlockedUserParser();
						my_ProfileBlockedUserParser = (ProfileBlockedUserParser) AppData
								.getParseResult(URL,
										my_ProfileBlockedUserParser);
						objProfileBlockedUserArray = my_ProfileBlockedUserParser
								.getObjProfileBlockedUserArray();
						AppData.addOnUiThread(this, objProfileBlockedUser, objProfileBlockedUserArray.getBlockedList());

					}
				} else {

					Toast.makeText(BlockedUserActivity.this,
							AppData.msg_noInternet, Toast.LENGTH_LONG);

				}
			}
		} catch (Exception ex) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity b = new Activity();
				b = AppData.arrLoadedActivity.get(i);
				b.finish();
			}
			ex.printStackTrace();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Adds one "Home" item with id 1, which onOptionsItemSelected handles.
		menu.add(1, 1, 0, "Home");
		return true;
	}

	/**
	 * Posts a multipart form whose only part, "senderId", holds the comma-separated ids, to the
	 * URL built from the user's id and block. It stores the status code and, on 200, the body.
	 */
	private void send_senderId() {

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(WebServiceURL.GETUNBLOCKED_USER(
				mPrefs.getUserID(), block));

		StringBody senderId = null;
		try {
			senderId = new StringBody(SenderId);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();

		}

		MultipartEntity reqEntity = new MultipartEntity(
				HttpMultipartMode.BROWSER_COMPATIBLE);
		reqEntity.addPart("senderId", senderId);

		httppost.setEntity(reqEntity);
		try {
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity resEntity = response.getEntity();
			statusCode = response.getStatusLine().getStatusCode();
			if (response.getStatusLine().getStatusCode() == 200) {
				data = _getResponseBody(resEntity);
			}

			if (resEntity != null) {
				// Reading the entity fully lets the client release the connection.
				resEntity.consumeContent();

			}

		} catch (ClientProtocolException e) {
			AppData.arrLoadedActivity.add(BlockedUserActivity.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity b = new Activity();
				b = AppData.arrLoadedActivity.get(i);

			}
			e.printStackTrace();

		} catch (IOException e) {
			AppData.arrLoadedActivity.add(BlockedUserActivity.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity b = new Activity();
				b = AppData.arrLoadedActivity.get(i);

			}
		}
	}

	/**
	 * Reads the whole entity into a String. A null content stream gives ""; an unknown length (-1)
	 * passes the size check.
	 */
	public String _getResponseBody(final HttpEntity entity) throws IOException,
			ParseException {

		if (entity == null) {
			throw new IllegalArgumentException("HTTP entity may not be null");
		}

		InputStream instream = entity.getContent();
		if (instream == null) {
			return "";
		}
		if (entity.getContentLength() > Integer.MAX_VALUE) {
			throw new IllegalArgumentException(
					"HTTP entity too large to be buffered in memory");
		}

		String charset = getContentCharSet(entity);
		if (charset == null) {
			// ISO-8859-1 is the HTTP/1.1 default charset for text when Content-Type names none.
			charset = "ISO-8859-1";
		}

		Reader reader = new InputStreamReader(instream, charset);
		StringBuilder buffer = new StringBuilder();
		try {
			// Reads in 1024-char chunks until read returns -1; the finally block closes the reader
			// and the stream under it, even on error.
			char[] tmp = new char[1024];
			int l;
			while ((l = reader.read(tmp)) != -1) {
				buffer.append(tmp, 0, l);
			}
		} finally {
			reader.close();
		}
		return buffer.toString();
	}

	/**
	 * Returns the charset parameter of the first Content-Type element, for example "UTF-8" from
	 * "text/xml; charset=UTF-8", or null when the header or the parameter is missing.
	 */
	public String getContentCharSet(final HttpEntity entity)
			throws ParseException {

		if (entity == null) {
			throw new IllegalArgumentException("HTTP entity may not be null");
		}

		String charset = null;
		if (entity.getContentType() != null) {
			HeaderElement values[] = entity.getContentType().getElements();
			if (values.length > 0) {
				NameValuePair param = values[0].getParameterByName("charset");
				if (param != null) {
					charset = param.getValue();
				}
			}
		}
		return charset;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			manuOption();
			break;

		default:

		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Clears AppData.isneedrefresh and goes back to HomeActivity; CLEAR_TOP finishes the
	 * activities above it in the task.
	 */
	private void manuOption() {
		AppData.isneedrefresh = false;
		Intent i = new Intent(this,HomeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

}
