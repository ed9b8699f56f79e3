/*
 * Shows a paged list of mutual friends and fetches further pages of ten from a web service.
 * onCreate takes the first page, its total and a friend id from the intent extras, then binds
 * MyCustomAdapter to mFriendList. When getView renders the last row, it sets the global
 * AppData.IsMoreLoadingRunning flag and calls more(). more() moves the
 * StartFriendsIndex/EndFriendsIndex window and the currrentpage counter, and loadfriendsURL then
 * fetches the page, appends it to the list and refreshes the view. Tapping a row's button asks for
 * confirmation and runs AsyncFriends_MutualFriends, which loads that friend's mutual friends and
 * sets nFriendsType to 1. Most failures finish every activity registered in
 * AppData.arrLoadedActivity.
 */
package com.prirero;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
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

import com.prirero.BaseObject.FriendsShowDetails;
import com.prirero.BaseObject.MutualFriendShow;
import com.prirero.BaseObject.MutualFriendShowDetails;
import com.prirero.Constant.Constant;
import com.prirero.Constant.UCGlobal;
import com.prirero.Constant.WebServiceURL;
import com.prirero.parser.MutualFriendShowParser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * The Class Friends_MutualFriends.
 */
public class Friends_MutualFriends extends Activity {

	/** The loding. */
	private RelativeLayout loding;

	/** The options. */
	DisplayImageOptions options;

	/** The searchcount showing. */
	Button searchcount;

	/** The m_ mutualfriend. */
	MutualFriendShow m_mutualfriend;

	/** The mutualfriendsreference. */
	public MutualFriendShowDetails mutualfriendsreference;

	/** The lv. */
	ListView lv;

	/** The mutualfriend show. */
	MutualFriendShow mFriend;

	/** The mutual friend url link. */
	private String MutualFriend_URL_LINK;
	
	/** The mutual context. */
	private Context mutualContext;

	/** The total count. */
	long totalcount;

	/** The friendsreference. */
	public FriendsShowDetails friendsreference;

	/** The nad notetype. */
	int nadnotetype;

	/** The currrent page. */
	private int currrentpage = 0;

	/** The n friends type. */
	private int nFriendsType;

	/** The Start friends index. */
	private int StartFriendsIndex = 1;

	/**
	 * Upper bound of the requested "start-end" range. more() moves it forward by 10 together with
	 * StartFriendsIndex, and clamps it to the total on the last page.
	 */
	private int EndFriendsIndex = 10;

	/** The Friendidpassed. */
	private long Friendidpassed;
	
	/**
	 * Differs from Friendidpassed only in case. This one is set from the friend tapped in the
	 * confirmation dialog and is used by loadfriendsURL when nFriendsType is not 0. Friendidpassed
	 * comes from the intent and is used when the type is 0.
	 */
	private long friendidpassed;

	/** The dialog. */
	ProgressDialog dialog;

	private Context mContext;
	/**
	 * Backing list for the adapter. It starts from the "FriendShow" extra, grows as
	 * ParseMutualfriend appends each fetched page, and is replaced by the parsed array in
	 * AsyncFriends_MutualFriends.onPostExecute.
	 */
	private ArrayList<MutualFriendShow> mFriendList;
	Prefs mPrefs;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.friends_mutual_frnds);
		// Registering here lets the error handlers and
		// AppData.finish_AllActivity_Except_HomeActivity finish this screen along with the others.
		AppData.arrLoadedActivity.add(Friends_MutualFriends.this);
		mPrefs = new Prefs(getApplicationContext());
		try {
			// The adapter can exist before the list is read, because getCount and getView read
			// mFriendList on every call rather than keeping a copy.
			obj = new MyCustomAdapter();
			mutualContext = this;
			searchcount = (Button) findViewById(R.id.searchcount);

			// getting bundle for showing View friends
			Bundle bun = getIntent().getExtras();
			mFriendList = (ArrayList<MutualFriendShow>) getIntent()
					.getSerializableExtra("FriendShow");
			totalcount = bun.getLong("FriendCount");
			// Kept globally as well, because the last-page branch of more() for type 0 uses it for
			// the counter label.
			AppData.TotalNoOfMutualFriend = (int) totalcount;

			Friendidpassed = bun.getLong("Friendidpassed");
			nFriendsType = bun.getInt("ntype");

			// progress dialog on more button
			loding = (RelativeLayout) findViewById(R.id.loding);

			// currrentpage counts the rows shown so far. For example, a total of 7 gives "7 of 7",
			// and a total of 25 gives currrentpage 10 and "10 of 25".
			if (totalcount <= 10) {
				currrentpage = (int) totalcount;

				searchcount.setText(currrentpage + " of " + totalcount);
			} else {
				currrentpage = currrentpage + 10;
				searchcount.setText(currrentpage + " of " + totalcount);
			}

			// Home button
			Button home = (Button) findViewById(R.id.btn_friends_mutual_frnds_home);
			home.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					AppData.finish_AllActivity_Except_HomeActivity();
				}

			});
			searchcount.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {

				}
			});

		} catch (Exception e) {
			// Any failure while setting up the screen finishes every registered activity,
			// including this one.
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}

		// Publishes this activity as the shared context in Constant.CONTEXT.
		Constant.CONTEXT = mutualContext;
		try {
			mContext = this;
			lv = null;
	          lv = (ListView)findViewById(R.id.List_inflate);

					// When the global flag says a paged load is running, the existing adapter is
					// only notified and is not attached again.
					if (!AppData.IsMoreLoadingRunning) {		                      
						
						lv.setCacheColorHint(0);
				          lv.setAdapter(obj);
					} else {
						obj.notifyDataSetChanged();

					}
				} catch (Exception e) {
					for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
						AppData.arrLoadedActivity.get(i).finish();
					}
				}

		// Image options: a placeholder while loading, "nophoto" for an empty URL, an error image
		// on failure, caching in memory and on disk, and RGB_565 to use two bytes per pixel.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.nophoto)
				.showImageOnFail(R.drawable.error_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back clears both global flags so that a pending "more loading" state does not carry over
		// into the next screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			UCGlobal.ischecked = false;
			AppData.IsMoreLoadingRunning = false;
			finish();

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Load screen.
	 */
	private void LoadScreen() {

				// Attaching the adapter again rebuilds the whole list. That happens only when no
				// paged load is flagged; during a paged load, notifyDataSetChanged refreshes the
				// rows in place.
				if(!AppData.IsMoreLoadingRunning){		                      
					
					lv.setCacheColorHint(0);
			           lv.setAdapter(obj);					
				}else{
					obj.notifyDataSetChanged();
		}

	}

	/**
	 * More.
	 */
	public void more() {

			// Called from getView with IsMoreLoadingRunning already set to true. The flag is
			// cleared through loadfriendsURL, or here when the device is offline, the load
			// fails or every row is already loaded.
			if (AppData.isOnline(Friends_MutualFriends.this)) {

			// Type 0 pages the list that came with the intent and compares against totalcount.
			// Type 1 pages a list fetched for a tapped friend and compares against that response's
			// total.
			switch (nFriendsType) {
			case 0:
				// currrentpage is clamped to the total on the last page, so equality means every
				// row has already been loaded.
				if (currrentpage == totalcount) {
					currrentpage = (int) totalcount;

					searchcount.setText(currrentpage + " of " + totalcount);

					loding.setVisibility(View.GONE);
					AppData.IsMoreLoadingRunning = false;
					Toast.makeText(Friends_MutualFriends.this,
							"All results displayed !!", Toast.LENGTH_LONG)
							.show();
					return;
				} else {
					// Worked example with a total of 25 and currrentpage 10: the window moves from
					// 1-10 to 11-20 and currrentpage becomes 20, which is below 25, so "11-20" is
					// loaded. On the next call the window is 21-30 and currrentpage is 30. That is
					// not below 25, so the else branch clamps both to 25 and loads "21-25". The
					// call after that hits the equality check.
					StartFriendsIndex = StartFriendsIndex + 10;
					EndFriendsIndex = EndFriendsIndex + 10;
					currrentpage = currrentpage + 10;
				}

				if (currrentpage < totalcount) {

					if (nFriendsType == 0) {

						try {
							loadfriendsURL(StartFriendsIndex, EndFriendsIndex,
									m_mutualfriend);

							// The label takes its total from the server response, not from the
							// count in the intent.
							searchcount.setText(currrentpage + " of "
									+ mutualfriendsreference.getTotalFriendCount());

						} catch (Exception e) {
							AppData.IsMoreLoadingRunning = false;
							e.printStackTrace();

						}
					}
				} else {
					// Last partial page: the end of the range is cut down to the total so the
					// request never asks beyond it.
					currrentpage = (int) totalcount;
					EndFriendsIndex = currrentpage;

					if (nFriendsType == 0) {
						try {
							loadfriendsURL(StartFriendsIndex, EndFriendsIndex,
									m_mutualfriend);

							
						} catch (Exception e) {
							AppData.IsMoreLoadingRunning = false;
							e.printStackTrace();

						}
						searchcount.setText(currrentpage + " of " + AppData.TotalNoOfMutualFriend);

				}
			}

				break;

			case 1:
				// Same paging steps as type 0, but the total always comes from the most recent
				// mutualfriendsreference.
				if (currrentpage == mutualfriendsreference.getTotalFriendCount()) {
					currrentpage = (int) mutualfriendsreference.getTotalFriendCount();

					searchcount.setText(currrentpage + " of "
							+  mutualfriendsreference.getTotalFriendCount());

					loding.setVisibility(View.GONE);
					AppData.IsMoreLoadingRunning = false;
					Toast.makeText(Friends_MutualFriends.this,
							"All results displayed !!", Toast.LENGTH_LONG)
							.show();
					return;
				} else {
					StartFriendsIndex = StartFriendsIndex + 10;
					EndFriendsIndex = EndFriendsIndex + 10;
					currrentpage = currrentpage + 10;
				}

				if (currrentpage < mutualfriendsreference
						.getTotalFriendCount()) {

					loadfriendsURL(StartFriendsIndex, EndFriendsIndex,
							m_mutualfriend);

					searchcount.setText(currrentpage + " of "
							+ mutualfriendsreference.getTotalFriendCount());

				} else {
					currrentpage = (int) mutualfriendsreference
							.getTotalFriendCount();
					EndFriendsIndex = currrentpage;

					loadfriendsURL(StartFriendsIndex, EndFriendsIndex,
							m_mutualfriend);

				

					searchcount.setText(currrentpage + " of "
							+ mutualfriendsreference.getTotalFriendCount());

				

				}
				break;
			}
		} else {
			AppData.IsMoreLoadingRunning = false;
			AppData.showToast(Friends_MutualFriends.this);


		}}

	/**
	 * Show option list for mutual friend.
	 * 
	 * @param m_MutualFriendShow
	 *            the m_ mutual friend show
	 * @param start
	 *            the start index
	 * @param end
	 *            the end index
	 */
	private void showOptionListForMutualFriend(
			final MutualFriendShow m_MutualFriendShow, final int start, final int end) {

		// Shows a Yes/No dialog. On Yes, it builds the mutual-friends URL for the tapped friend
		// and the given range, then starts the background fetch if the device is online.
		try {
			final int startindex = start;
			final int endindex = end;
			AlertDialog.Builder alertbox = new AlertDialog.Builder(Friends_MutualFriends.this);

			alertbox.setMessage("Mutual Friends ?");

			alertbox.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {

							// Produces a range such as "1-10".
							String range = String.valueOf(startindex) + "-"
									+ String.valueOf(endindex);

							MutualFriend_URL_LINK = WebServiceURL
									.GETMUTUALFRIENDURL(mPrefs.getUserID(),
											m_MutualFriendShow.getFriendId(),
											range);

							
							// Remembered so that later pages, fetched through loadfriendsURL with
							// type 1, ask about the same friend.
							friendidpassed = m_MutualFriendShow
									.getFriendId();
							// progress dialog

							if (AppData.isOnline(Friends_MutualFriends.this)) {
								// Only a request sent switches to type 1 and its window.
								nFriendsType = 1;
								StartFriendsIndex = startindex;
								EndFriendsIndex = endindex;
								// From Honeycomb on, AsyncTask.execute runs tasks one at a time on
								// a shared queue. The thread pool executor lets this fetch run
								// without waiting behind other tasks.
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
									new AsyncFriends_MutualFriends(startindex,
											endindex)
											.executeOnExecutor(
													AsyncTask.THREAD_POOL_EXECUTOR);
								else
									new AsyncFriends_MutualFriends(startindex,
											endindex).execute();
							} else {
								AppData
										.showToast(Friends_MutualFriends.this);
							}
						}
					});

			alertbox.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {

						}
					});

			alertbox.show();
		} catch (Exception e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
	}

	/**
	 * The Class AsyncFriends_MutualFriends.
	 */
	class AsyncFriends_MutualFriends extends AsyncTask<Void, Void, String> {

		/** The endindex. */
		int startindex, endindex;

		/**
		 * Instantiates a new async friends_ mutual friends.
		 * 
		 * @param i
		 *            the i
		 * @param j
		 *            the j
		 */
		public AsyncFriends_MutualFriends(int i, int j) {

			// The range this task fetches. endindex becomes currrentpage when the response
			// succeeds.
			startindex = i;
			endindex = j;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			// Indeterminate dialog. onPostExecute dismisses it only when mutualfriendsreference is
			// non-null after parsing.
			dialog = ProgressDialog.show(Friends_MutualFriends.this, "", "Requesting...",
					true);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected String doInBackground(Void... params) {

			// The parsing runs off the UI thread. Its results reach onPostExecute through the
			// activity's fields, so the task itself returns null.
			ParseMutualfriend(MutualFriend_URL_LINK);

			return null;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			try {

				if (mutualfriendsreference != null) {
					// Response code 0 means success. Any other code is handled as "no mutual
					// friends".
					if (mutualfriendsreference.getResponseCode() == 0) {
					
						// The counter jumps to the end of the fetched range, for example 10 after
						// loading "1-10".
						currrentpage = endindex;

						// The list is replaced by the array from this response rather than added
						// to.
						mFriendList = mutualfriendsreference.getArrFriendShowCount();

						if (!AppData.IsMoreLoadingRunning) {
							LoadScreen();
						} else {
							LoadScreen();
							loding.setVisibility(View.GONE);
							AppData.IsMoreLoadingRunning = false;

						}
						// A zero counter happens only when endindex was 0. The else branch clamps
						// small results: a total of 4 shows "4 of 4", while a total of 30 keeps
						// "10 of 30".
						if (currrentpage == 0) {
							if (currrentpage <= mutualfriendsreference
									.getTotalFriendCount()) {
								if (mutualfriendsreference
										.getTotalFriendCount() > 10) {
									currrentpage = currrentpage + 10;
									nFriendsType = 1;
								} else {
									currrentpage = (int) mutualfriendsreference
											.getTotalFriendCount();
									nFriendsType = 1;
								}
							}
						} else {
							if (mutualfriendsreference.getTotalFriendCount() <= 10) {
								currrentpage = (int) mutualfriendsreference
										.getTotalFriendCount();
								nFriendsType = 1;
							}
						}

					} else {
						// Failure path: after the toast, the total is set to 0 and the counter
						// reset, so the label reads "0 of 0". The empty list is in place before
						// the screen refreshes.
						mFriendList = mutualfriendsreference.getArrFriendShowCount();
						if (!AppData.IsMoreLoadingRunning) {
							LoadScreen();
						} else {
							LoadScreen();
							loding.setVisibility(View.GONE);
							AppData.IsMoreLoadingRunning = false;

						}
						Toast.makeText(mutualContext, "No mutual friend found!!",
								Toast.LENGTH_SHORT).show();
						mutualfriendsreference.setTotalFriendCount(0L);
						currrentpage = 0;
					}

					searchcount.setText(currrentpage + " of "
							+ mutualfriendsreference.getTotalFriendCount());

					
					dialog.dismiss();
				}
			} catch (Exception e) {

				// On any error, this activity is registered again and then every registered
				// activity is finished.
				AppData.arrLoadedActivity.add(Friends_MutualFriends.this);
				for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
					AppData.arrLoadedActivity.get(i).finish();
				}
				
			}
		}

	}

	/**
	 * Download bitmap.
	 * 
	 * @param imgURL
	 *            the img url
	 * @return the bitmap
	 */
	private Bitmap downloadBitmap(String imgURL) {

		// Opens the URL, takes its content as a stream and decodes it. Returns null on a malformed
		// URL or an I/O error (after finishing the registered activities), or when decodeStream
		// cannot decode the data.
		Bitmap bitmap = null;

		try {
			URL aURL = new URL(imgURL);
			URLConnection conn = aURL.openConnection();
			InputStream is = (InputStream) conn.getContent();
			bitmap = BitmapFactory.decodeStream(is);

			return bitmap;
		} catch (MalformedURLException e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		} catch (IOException e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
		return bitmap;

	}

	/**
	 * Parse mutualfriend.
	 * 
	 * @param URL
	 *            the url
	 */
	public void ParseMutualfriend(String URL) {

		// Runs on a background thread when called from AsyncFriends_MutualFriends, and on the
		// calling thread when called from loadfriendsURL. It fetches and parses the URL, refreshes
		// mutualfriendsreference and totalcount, and appends the fetched rows to mFriendList.
		try {
			if (AppData.isOnline(Friends_MutualFriends.this)) {
				MutualFriendShowParser m_MutualFriendParser = new MutualFriendShowParser();

				// Any data set from an earlier response is handed to the parser before the
				// request.
				if (mutualfriendsreference != null) {

					m_MutualFriendParser
							.setMyAllFriendsDataSet(mutualfriendsreference);

				}
				m_MutualFriendParser = (MutualFriendShowParser) AppData
						.getParseResult(URL, m_MutualFriendParser);

				mutualfriendsreference = m_MutualFriendParser
						.getMyAllFriendsDataSet();

				// From here on, the server's total takes the place of the count passed in the
				// intent.
				totalcount = mutualfriendsreference.getTotalFriendCount();

				// The rows join the adapter's list on the UI thread, where the list reads it, and
				// the adapter is told at once.
				runOnUiThread(new Runnable() {
					public void run() {
						for (int i = 0; i < mutualfriendsreference
								.getArrFriendShowCount().size(); i++) {

							m_mutualfriend = mutualfriendsreference
									.getArrFriendShowCount().get(i);
							// Each fetched page is appended, so mFriendList grows by up to ten rows per
							// call. m_mutualfriend ends up holding the last row of the page.
							mFriendList.add(m_mutualfriend);

						}
						obj.notifyDataSetChanged();
					}
				});



			} else {
				AppData.showToast(Friends_MutualFriends.this);

			}

		} catch (Exception e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}

	}

	/**
	 * The Class BitmapDownloaderTask.
	 */
	class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap> {

		/** The image view reference. */
		private final ImageView imageViewReference;

		/**
		 * Instantiates a new bitmap downloader task.
		 * 
		 * @param imageView
		 *            the image view
		 */
		public BitmapDownloaderTask(ImageView imageView) {
			// The task holds a direct reference to the view it will fill.
			imageViewReference = imageView;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected Bitmap doInBackground(String... params) {
			return downloadBitmap(params[0]);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// A cancelled task clears the image instead of showing a stale bitmap.
			if (isCancelled()) {
				bitmap = null;
			}

			if (imageViewReference != null) {
				imageViewReference.setImageBitmap(bitmap);
			}
		}

	}

	/**
	 * The Class ImageDownloader.
	 */
	public class ImageDownloader {

		/**
		 * Download.
		 * 
		 * @param url
		 *            the url
		 * @param imageView
		 *            the image view
		 */
		public void download(String url, ImageView imageView) {
			BitmapDownloaderTask task = new BitmapDownloaderTask(imageView);
			task.execute(url);

		}
	}

	/**
	 * Load friends url.
	 * 
	 * @param Start
	 *            the start
	 * @param End
	 *            the end
	 * @param m_Mutualfriend
	 *            the m_mutualfriend
	 */
	private void loadfriendsURL(int Start, int End,
			MutualFriendShow m_Mutualfriend) {

		// Builds the range string, for example "11-20" for Start 11 and End 20.
		String range = String.valueOf(Start) + "-" + String.valueOf(End);

		// Type 0 pages the friend whose id came in the intent. Any other type pages the friend
		// chosen in the dialog.
		if (nFriendsType == 0) {
			MutualFriend_URL_LINK = WebServiceURL.GETMUTUALFRIENDURL(mPrefs
					.getUserID(), Friendidpassed, range);
		} else {
			MutualFriend_URL_LINK = WebServiceURL.GETMUTUALFRIENDURL(mPrefs
					.getUserID(), friendidpassed, range);
		}

		ParseMutualfriend(MutualFriend_URL_LINK);

	

		// Both branches refresh the list. The running branch also hides the footer spinner and
		// clears the flag, which ends the load that getView started.
		if (!AppData.IsMoreLoadingRunning) {
			LoadScreen();
		} else {
			LoadScreen();
			loding.setVisibility(View.GONE);
			AppData.IsMoreLoadingRunning = false;

		}

	}

	/**
	 * The Class MyCustomAdapter.
	 */
	class MyCustomAdapter extends BaseAdapter {

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.Adapter#getCount()
		 */
		@Override
		public int getCount() {
			// The row count always follows the current mFriendList.
			return mFriendList.size();

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.Adapter#getItem(int)
		 */
		@Override
		public Object getItem(int arg0) {
			// Rows are taken straight from mFriendList, so no item object is returned here.
			return null;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.Adapter#getItemId(int)
		 */
		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * One holder field is shared by all calls. It is reassigned from the row's tag on every
		 * getView.
		 */
		ViewHolder holder = null;

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.widget.Adapter#getView(int, android.view.View,
		 * android.view.ViewGroup)
		 */
		@Override
		public View getView(int position, View row, ViewGroup parent) {

			// Each row is inflated once. Its child views are cached in a holder stored as the
			// row's tag, and recycled rows reuse that holder.
			if (row == null) {

				holder = new ViewHolder();

				row = getLayoutInflater().inflate(R.layout.mutualfriends,
						parent, false);
				holder.frnz_name = (TextView) row.findViewById(R.id.frnz_name);
				holder.city_txt = (TextView) row.findViewById(R.id.city_txt);
				holder.country_txt = (TextView) row
						.findViewById(R.id.country_txt);
				holder.state_txt = (TextView) row.findViewById(R.id.state_txt);
				holder.image_holder = (ImageView) row
						.findViewById(R.id.image_holder);
				holder.mutualbtn = (Button) row
						.findViewById(R.id.removefriend_btn);
				holder.image_holder_set_miles = (TextView) row
						.findViewById(R.id.image_holder_set_miles);
				row.setTag(holder);

			} else {
				holder = (ViewHolder) row.getTag();

			}
			m_mutualfriend = mFriendList.get(position);

			// last row reached: load the next page
			if (!AppData.IsMoreLoadingRunning && mFriendList.size() >= 10
					&& position == mFriendList.size() - 1) {


				// The guard above allows paging only when no load is running, at least ten rows
				// are loaded, and the last row is being drawn. The flag is set before more() so
				// that other getView calls do not start a second load.
				if (AppData.isOnline(getApplicationContext())) {
					AppData.IsMoreLoadingRunning = true;
					loding.setVisibility(View.VISIBLE);


					more();
				} else {
					AppData.showToast(getApplicationContext());
				}


			}

			try {
				final MutualFriendShow m_MFriendShow = mFriendList
						.get(position);

				holder.frnz_name.setText(m_MFriendShow.getFriendName());
				holder.city_txt.setText(m_MFriendShow.getCity());
				holder.country_txt.setText(m_MFriendShow.getCountry());
				holder.state_txt.setText(m_MFriendShow.getState());
				// An empty distance string hides the distance label. Because rows are recycled,
				// visibility is set in both branches.
				if (m_MFriendShow.getMilesAway().equals("")) {
					holder.image_holder_set_miles.setVisibility(View.GONE);
				} else {
					holder.image_holder_set_miles.setVisibility(View.VISIBLE);
					holder.image_holder_set_miles.setText(m_MFriendShow
							.getMilesAway());
				}
				holder.image_holder.setTag(position);
				holder.image_holder
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent i = new Intent();
								Bundle bun = new Bundle();
								// Opens the profile with the friend's id and name, passed as
								// "touid" and "uname".
								bun.putLong("touid", m_MFriendShow
										.getFriendId());
								bun.putString("uname", m_MFriendShow
										.getFriendName());
								i = new Intent(getApplicationContext(),
										ProfileTabActivity.class);
								i.putExtras(bun);

								startActivity(i);
								AppData.arrLoadedActivity
										.add(Friends_MutualFriends.this);

							}
						});

				try {

					// Loads the thumbnail asynchronously with the options built in onCreate.
					ImageLoader.getInstance().displayImage(m_MFriendShow
							.getSmallImageurl(), holder.image_holder, options);

				} catch (Exception e) {
					for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
						AppData.arrLoadedActivity.get(i).finish();
					}
					e.getMessage();

				}

				// The position is stored in the tag so the click handler reads the index of the
				// row as it is currently bound, since views are recycled.
				holder.mutualbtn.setTag(position);
				holder.mutualbtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						int index = (Integer) arg0.getTag();
						MutualFriendShow m_MutualFriendShow = mFriendList
								.get(index);
						// A confirmed fetch always starts at the first page.
						showOptionListForMutualFriend(m_MutualFriendShow, 1, 10);

					}
				});

			} catch (Exception e) {
				for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
					AppData.arrLoadedActivity.get(i).finish();
				}
				e.getMessage();
			}

			return row;
		}

	}

	/**
	 * The list adapter. It is created in onCreate and reused by LoadScreen.
	 */
	MyCustomAdapter obj = null;

	/**
	 * The Class ViewHolder.
	 */
	class ViewHolder {

		/** The frnz_name. */
		TextView frnz_name, city_txt, country_txt, state_txt,
				image_holder_set_miles;
		/** The mutualbtn. */
		Button mutualbtn;
		/**
		 * Thumbnail view. Tapping it opens the friend's profile.
		 */
		ImageView image_holder;
	}


		/**
		 * Adds a single "Home" item with id 1.
		 */
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {

			// Create and add new menu items.
			menu.add(1, 1, Menu.NONE, "Home");

			return true;
		}

	
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {

			switch (item.getItemId()) {

			case 1:
				manuOption();
				break;
			}

			// Home is handled in manuOption; every item also reaches the superclass handler.
			return super.onOptionsItemSelected(item);
		}
		/**
		 * Returns to HomeActivity with FLAG_ACTIVITY_CLEAR_TOP, which finishes the activities
		 * above an existing HomeActivity in the task. It also clears AppData.isneedrefresh.
		 */
		private void manuOption() {
			AppData.isneedrefresh=false;
			
			Intent i = new Intent(Friends_MutualFriends.this, HomeActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);

		}
	

	}
