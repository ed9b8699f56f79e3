/*
 * Shows a paged list of forum threads for the signed-in user and loads ten more each time the last
 * row is drawn. asyncAllThread starts a WebServiceHelper with this activity as its ProgressAction,
 * and ReloadScreen appends the parsed rows to arrAllThreadDetails and rebinds the list.
 * AppData.IsMoreLoadingRunning is shared state: getView sets it before calling more(), it decides
 * whether a progress dialog or the inline loading view is shown, and mHandler clears it once a
 * page has arrived. Row taps open either a profile or the thread's detail screen.
 */
package com.prirero;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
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

import com.prirero.BaseObject.AllThreadDetails;
import com.prirero.BaseObject.AllThreadMain;
import com.prirero.Constant.WebServiceURL;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.AllThreadParser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;
import com.prirero.utility.WebServiceHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AllThreadActivity extends Activity implements ProgressAction {

	ProgressDialog pgdialog;
	WebServiceHelper webServiceHelper;
	/**
	 * Number of threads counted as shown in the "X of total" label, which is not always the number
	 * of rows loaded so far.
	 */
	private int currrentpage = 0;
	ListView listView;
	Button totalCount;
	RelativeLayout loding;
	/**
	 * Inclusive 1-based range of the next request, sent as "start-end" and moved on by 10 for each
	 * page.
	 */
	private int Startindex = 1, endindex = 10;
	Handler mHandler;
	Prefs mPrefs;
	AllThreadMain allThreadMain;
	/**
	 * Collects the rows from every page in order; the adapter reads from it directly.
	 */
	ArrayList<AllThreadDetails> arrAllThreadDetails = new ArrayList<AllThreadDetails>();
	DisplayImageOptions options;
	/**
	 * Holder of the row most recently inflated or recycled in getView.
	 */
	ViewWrapper wrapper = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.all_thread_main);
		AppData.arrLoadedActivity.add(this);
		mPrefs = new Prefs(getApplicationContext());
		initialize();
		clickEvents();
		// Only the first page is requested here; later pages are requested from more().
		asyncAllThread(Startindex, endindex);
		// Shared by both avatar images in every row: placeholders for loading, empty URI and
		// failure, with memory and disk caching.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.nophoto)
				.showImageOnFail(R.drawable.error_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	// onResume method for all thread activity.
	protected void onResume() {
		super.onResume();
		// Built on the main thread, so handleMessage runs on the UI thread and can hide the
		// loading view and clear the paging flag once a page has been bound.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				loding.setVisibility(View.GONE);
				AppData.IsMoreLoadingRunning = false;
			}
		};
	}

	// this method finishes every loaded activity.
	private void exit() {
		// Clears the paging flag so that a later screen does not start with it still set, then
		// finishes every activity registered in AppData.arrLoadedActivity, including this one.
		AppData.IsMoreLoadingRunning = false;
		for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
			Activity activity = AppData.arrLoadedActivity.get(i);
			activity.finish();
		}
	}

	private void clickEvents() {

		Button btnBack = (Button) findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AppData.finish_AllActivity_Except_HomeActivity();
			}
		});

	}

	// this method have done for get the object of all vies declared in layout.
	private void initialize() {

		listView = (ListView) findViewById(R.id.List_inflate);
		totalCount = (Button) findViewById(R.id.searchcount);
		loding = (RelativeLayout) findViewById(R.id.loding);
	}

	// this method fetches the threads in the range start-end
	private void asyncAllThread(int start, int end) {
		// When offline no request starts, and AppData shows its toast instead.
		if (AppData.isOnline(AllThreadActivity.this)) {

			AllThreadParser allThreadParser = new AllThreadParser();
			// The range string is built from start and end, for example 11 and 20 give "11-20".
			webServiceHelper = new WebServiceHelper(AllThreadActivity.this,
					allThreadParser, WebServiceURL.getAllThreadUrl(String
							.valueOf(mPrefs.getUserID()), start + "-" + end,
							""), this, 0);

			// On API 11 and later a plain execute() runs tasks one after another, so the thread
			// pool executor is chosen to let this request run alongside others.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				webServiceHelper.executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
			else
				webServiceHelper.execute();
		} else {
			AppData.showToast(AllThreadActivity.this);
		}
	}

	@Override
	public void showProgress(AsyncTask<?, ?, ?> task) {
		// Only the first page gets a modal dialog; later pages use the inline loading view that
		// getView has already shown.
		if (!AppData.IsMoreLoadingRunning) {
			pgdialog = ProgressDialog.show(AllThreadActivity.this, "",
					"Loading...", true);
		}
	}

	@Override
	public void CloseProgress() {
		pgdialog.dismiss();
	}

	@Override
	public void ReloadScreen(int Type) {

		try {
			AllThreadParser allThreadParser = (AllThreadParser) webServiceHelper
					.GetParseData();
			allThreadMain = allThreadParser.getAllThreadMain();

			// Appends rather than replaces, so each page adds its rows after the rows already
			// held.
			for (int i = 0; i < allThreadParser.getAllThreadMain()
					.getArrAllThreadDetails().size(); i++) {
				arrAllThreadDetails.add(allThreadParser.getAllThreadMain()
						.getArrAllThreadDetails().get(i));
			}
			// This must run before the handler message is sent, because populateList checks
			// IsMoreLoadingRunning to choose between attaching an adapter and only notifying one.
			populateList();
			Message msg = mHandler.obtainMessage();

			mHandler.sendMessage(msg);

			// The label is set here only for the first page; more() updates it for later pages.
			// With 7 threads in total it shows "7 of 7", and with 25 it shows "10 of 25".
			if (currrentpage == 0) {
				if (Integer.valueOf(allThreadMain.getTotalThreads()) <= 10) {
					currrentpage = Integer.valueOf(allThreadMain
							.getTotalThreads());

					totalCount.setText(currrentpage + " of "
							+ allThreadMain.getTotalThreads());

				} else {
					currrentpage = currrentpage + 10;

					totalCount.setText(currrentpage + " of "
							+ allThreadMain.getTotalThreads());
				}

			}
		} catch (NumberFormatException e) {
			// A total count that is not a number leaves paging with nothing to go on, so every
			// loaded activity is closed.
			exit();
			e.printStackTrace();
		}
	}

	/**
	 * Each AllThreadAdapter reads the shared arrAllThreadDetails, so any instance reports every
	 * row appended so far.
	 */
	private void populateList() {

		try {
			AllThreadAdapter adapter = new AllThreadAdapter();

			if (!AppData.IsMoreLoadingRunning) {
				listView.setCacheColorHint(Color.TRANSPARENT);

				listView.setAdapter(adapter);
			} else {
				((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
			}

		} catch (Exception e) {
			exit();
			e.printStackTrace();
		}

	}

	// Loads the next page when the list reaches its last row
	private void more() {

		// This branch is taken once the counter has reached the total, for example after "25 of
		// 25"; no request is made, and the user is told that nothing is left.
		if (currrentpage == Integer.valueOf(allThreadMain.getTotalThreads())) {
			currrentpage = Integer.valueOf(allThreadMain.getTotalThreads());
			loding.setVisibility(View.GONE);
			AppData.IsMoreLoadingRunning = false;
			totalCount.setText(currrentpage + " of "
					+ allThreadMain.getTotalThreads());
			Toast.makeText(AllThreadActivity.this, "All results displayed",
					Toast.LENGTH_LONG).show();

		} else {

			// Example with 25 threads: from "10 of 25" the range becomes 11-20 and the counter 20,
			// and since 20 ≤ 25 the request goes out as is.
			Startindex = Startindex + 10;
			endindex = endindex + 10;
			currrentpage = currrentpage + 10;
			if (currrentpage <= Integer.valueOf(allThreadMain.getTotalThreads())) {
				AppData.IsMoreLoadingRunning = true;

				asyncAllThread(Startindex, endindex);
				totalCount.setText(currrentpage + " of "
						+ allThreadMain.getTotalThreads());
			} else {
				// On the next call the counter would be 30, which is past 25, so both the counter
				// and endindex are clamped to 25 and the last range requested is 21-25.
				currrentpage = Integer.valueOf(allThreadMain.getTotalThreads());
				endindex = currrentpage;
				AppData.IsMoreLoadingRunning = true;

				asyncAllThread(Startindex, endindex);
				totalCount.setText(currrentpage + " of "
						+ allThreadMain.getTotalThreads());
			}

		}
	}

	/**
	 * Binds one row per element of arrAllThreadDetails. Binding the last row is also what triggers
	 * loading of the next page.
	 */
	class AllThreadAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return arrAllThreadDetails.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View row = convertView;
			// A next page is requested only when the last row is bound, at least 10 rows are held
			// and no load is already running. Setting the flag first keeps later getView calls
			// from starting a second request.
			if (!AppData.IsMoreLoadingRunning && arrAllThreadDetails.size() >= 10
					&& position == arrAllThreadDetails.size() - 1) {
					if (AppData.isOnline(getApplicationContext())) {
						AppData.IsMoreLoadingRunning = true;
						loding.setVisibility(View.VISIBLE);
						more();
					}else{
						AppData.showToast(getApplicationContext());
					}

			}
			// A recycled row keeps its ViewWrapper in its tag, so findViewById is called only when
			// a row is inflated for the first time.
			if (row == null) {
				row = inflater.inflate(R.layout.allthreads_inflate, null);
				wrapper = new ViewWrapper();
				wrapper.iv_author = (ImageView) row.findViewById(R.id.iv_author);
				wrapper.iv_author_set_miles = (TextView) row
						.findViewById(R.id.iv_author_set_miles);
				wrapper.iv_lstpst_image = (ImageView) row
						.findViewById(R.id.iv_lstpst_image);

				wrapper.tv_author_name = (TextView) row
						.findViewById(R.id.tv_author_name);
				wrapper.tv_forum = (TextView) row.findViewById(R.id.tv_forum);
				wrapper.tv_header = (TextView) row.findViewById(R.id.tv_header);

				wrapper.tv_lstpost_value = (TextView) row
						.findViewById(R.id.tv_lstpost_value);

				wrapper.tv_lstpst_name = (TextView) row
						.findViewById(R.id.tv_lstpst_name);

				wrapper.tv_replies = (TextView) row.findViewById(R.id.tv_replies);

				wrapper.tv_views = (TextView) row.findViewById(R.id.tv_views);

				wrapper.tv_postedDate = (TextView) row
						.findViewById(R.id.tv_postedDate);

				wrapper.iv_addtowatchlist = (ImageView) row
						.findViewById(R.id.iv_watch_list);
				
				wrapper.tv_addtowatchlist = (TextView) row
						.findViewById(R.id.tv_watch_list);

				row.setTag(wrapper);
			} else {
				wrapper = (ViewWrapper) row.getTag();

			}
			if (arrAllThreadDetails.size() > 0 && arrAllThreadDetails != null) {

				wrapper.tv_author_name.setText(arrAllThreadDetails.get(position)
						.getTopicPosterName());
				// A null forum name is shown as an empty forum label.
				if (arrAllThreadDetails.get(position).getForumName() == null) {
					wrapper.tv_forum.setText("[Forum : " + "" + "]");
				} else {
					wrapper.tv_forum
							.setText("[Forum : "
									+ arrAllThreadDetails.get(position)
											.getForumName() + " ]");
				}

				wrapper.tv_header.setText(arrAllThreadDetails.get(position)
						.getTopicName());
				wrapper.tv_lstpost_value.setText(arrAllThreadDetails
						.get(position).getLastPostTime());

				wrapper.tv_lstpst_name.setText(arrAllThreadDetails
						.get(position).getLastPostUserName());

				wrapper.tv_replies.setText(arrAllThreadDetails.get(position)
						.getTopicReplies());

				wrapper.tv_views.setText(arrAllThreadDetails.get(position)
						.getTopicViews());

				wrapper.tv_postedDate.setText(arrAllThreadDetails.get(position)
						.getTopicDate());

				ImageLoader.getInstance().displayImage(
						arrAllThreadDetails.get(position)
								.getLastPostUserImage(),
						wrapper.iv_lstpst_image, options);

				ImageLoader.getInstance().displayImage(
						arrAllThreadDetails.get(position)
								.getTopicPosterImage(), wrapper.iv_author,
						options);
				// An empty distance string is shown as "No Data".
				if (arrAllThreadDetails.get(position).getTopicPosterMilesAway()
						.equals("")) {
					wrapper.iv_author_set_miles.setText("No Data");
				} else {
					wrapper.iv_author_set_miles
							.setText(arrAllThreadDetails.get(position)
									.getTopicPosterMilesAway());
				}

				final ViewWrapper holder = wrapper;
				wrapper.iv_addtowatchlist
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								holder.tv_addtowatchlist.setText("Remove");
								Log.d("//////////////////",
										"////////////////////");
							}
						});

				wrapper.iv_author.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (AppData
								.isOnline(AllThreadActivity.this)) {
							Log.d("//////////////////", "////////////////////");
							Intent gotoprofile = new Intent();
							gotoprofile.setClass(AllThreadActivity.this,
									ProfileTabActivity.class);
							Bundle bun = new Bundle();
							// The extras "touid", "uname" and "back" (always 1) are the values
							// handed to ProfileTabActivity; the id string is parsed as a long.
							bun.putLong("touid", Long.valueOf(arrAllThreadDetails.get(position)
									.getTopicPosterId()));
							bun.putString("uname", arrAllThreadDetails.get(position)
									.getTopicPosterName());
							bun.putLong("back", 1);
							gotoprofile.putExtras(bun);
							startActivity(gotoprofile);
							// Registers this activity again, so that exit() and the AppData finish
							// helpers also reach it after the profile has opened.
							AppData.arrLoadedActivity.add(AllThreadActivity.this);

						} else {
							AppData.showToast(AllThreadActivity.this);
						}

					}
				});

				wrapper.iv_lstpst_image
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (AppData.isOnline(
										AllThreadActivity.this)) {
									Intent gotoprofile = new Intent();
									gotoprofile.setClass(AllThreadActivity.this,
											ProfileTabActivity.class);
									Bundle bun = new Bundle();
									bun.putLong("touid", Long.valueOf(arrAllThreadDetails.get(position)
											.getLastPostUserId()));
									bun.putString("uname", arrAllThreadDetails.get(position)
											.getLastPostUserName());
									bun.putLong("back", 1);
									gotoprofile.putExtras(bun);
									startActivity(gotoprofile);
									AppData.arrLoadedActivity.add(AllThreadActivity.this);

								} else {
									AppData.showToast(AllThreadActivity.this);
								}

							}
						});

				row.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent i = new Intent();
						i.setClass(AllThreadActivity.this,
								AllThreadsDetailsTwo.class);
						Bundle bun = new Bundle();
						// The detail screen needs the topic id, parsed as a long, and its title.
						bun.putLong("TopicId", Long.valueOf(arrAllThreadDetails.get(position)
								.getTopicId()));
						bun.putString("Header", arrAllThreadDetails.get(position).getTopicName());
						i.putExtras(bun);
						startActivity(i);
					}
				});
			}
			return row;

		}
	}

	/**
	 * Holds the view references of one inflated row, stored as that row's tag.
	 */
	public class ViewWrapper {
		ImageView iv_author, iv_lstpst_image, iv_addtowatchlist;
		TextView tv_author_name, iv_author_set_miles, tv_forum, tv_header,
				tv_lstpost_value, tv_lstpst_name, tv_replies, tv_views,
				tv_postedDate,tv_addtowatchlist;

	}

}
