/*
 * Shows a scrolling grid of the users who recently viewed a profile, fetched from a web service 40
 * entries at a time. onCreate reads the target user id from the intent extras and starts an
 * AsyncProfile_RecentViewers task in state 0. Its background step builds a "start-end" range, and
 * ParseXMLCOVERIMAGE appends the parsed entries to objProfileMyPeeps; onPostExecute then calls
 * Information, which attaches or refreshes MyCustomAdapter. When the adapter draws the last row of
 * a list of at least 40 entries, it calls more(), which moves the shared
 * Startindex/endindex/currrentpage window forward and starts another task. The shared flag
 * AppData.IsMoreLoadingRunning tells the task and LoadScreen whether a load is the first one or an
 * appended page.
 */
package com.prirero;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.HttpResponseMessage;
import com.prirero.BaseObject.profileRecentViewarrydata;
import com.prirero.BaseObject.profileRecentViewrsChildtag;
import com.prirero.Constant.BGCApplication;
import com.prirero.Constant.WebServiceURL;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.parser.AllHttpResponseParser;
import com.prirero.parser.profileRecentviewparser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class Profile_recentViewersActivity extends Activity implements
		onNotifySmileyMessage {
	public ProfileTabActivity profiletabOBJ;

	Prefs mPrefs;
	Handler mHandler;
	/**
	 * HTTP status code of the last Sendmessagemethod call, compared with 200 in onPostExecute; it
	 * stays 0 if the request threw before a response arrived.
	 */
	int s;
	/**
	 * Every entry fetched so far. Pages are appended, never replaced, and the adapter reads this
	 * list directly by position.
	 */
	private ArrayList<profileRecentViewrsChildtag> objProfileMyPeeps;
	private TextView caption_tv;
	private GridView Grid;
	int id = 0;
	private Button message_home_sendmsg;
	private ProgressDialog dialog;
	private BGCApplication _BGc;
	private String smileyId;
	private long back;
	/**
	 * Profile whose viewers are listed. A value of 0 makes both the fetch and the message send
	 * fall back to the signed-in user's id.
	 */
	private long proid;
	private RelativeLayout loding;
	/**
	 * Entries requested beyond the first page. It steps by 40 and is clamped to the server's
	 * reported total.
	 */
	private int currrentpage = 0;
	private MyCustomAdapter obj = null;
	private Dialog dialoG;
	private Dialog dialg;
	private String friendname;
	private Button btn_cancel;
	private TextView txtComment;
	private EditText comment;
	private EditText etComment;
	private Button btn_post_comment;
	/**
	 * Sent to the service as "Startindex-endindex": "1-40" for the first page, then "41-80" after
	 * one more().
	 */
	private int Startindex = 1;
	private int endindex = 40;
	/**
	 * Last parsed response. more() reads the total from it, so more() needs a completed fetch
	 * first.
	 */
	public profileRecentViewarrydata dataarray;
	public profileRecentViewrsChildtag m_profileRecentViewrsChildtag;
	private String text;
	private ProgressDialog pgdialog;
	private RelativeLayout toptext;
	private EditText profile_edit_text;
	private String valuestored;
	private Gallery gallary;
	/**
	 * Raw response body of the last message send, parsed later by ParseXMLRESPONSEDATA.
	 */
	String data = "";
	HttpResponseMessage responsereference;

	RelativeLayout.LayoutParams paramDesign;
	DisplayImageOptions options;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.profilelistview);
		// Registering the screen lets AppData's finish helpers and the error handlers below close
		// it together with the other screens.
		AppData.arrLoadedActivity.add(this);
		mPrefs = new Prefs(getApplicationContext());
		// Clearing the shared flag makes the first task show the blocking dialog, and makes
		// LoadScreen attach the adapter instead of only notifying it.
		AppData.IsMoreLoadingRunning = false;
		loding = (RelativeLayout) findViewById(R.id.loding);

		try {
			_BGc = (BGCApplication) Profile_recentViewersActivity.this
					.getApplication();
			// If the intent has no extras, the exception is caught and proid stays 0, so the
			// signed-in user's own viewers are loaded.
			Bundle bun = getIntent().getExtras();
			proid = bun.getLong("touid");
			friendname = bun.getString("uname");
			back = bun.getLong("m_back");

		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			// The adapter is created before the fetch starts so that Information can attach it
			// when the first page arrives.
			obj = new MyCustomAdapter();
			objProfileMyPeeps = new ArrayList<profileRecentViewrsChildtag>();

			Button albumback = (Button) findViewById(R.id.albumback);
			albumback.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AppData.finish_AllActivity_Except_HomeActivity();
				}
			});

			caption_tv = (TextView) findViewById(R.id.caption_tv);
			caption_tv.setText("Recent Viewers");
			message_home_sendmsg = (Button) findViewById(R.id.button1);
			message_home_sendmsg.setVisibility(View.GONE);
			Grid = (GridView) findViewById(R.id.messageinboxshow_GridVieww);

			// From API 11 on, execute() runs tasks one at a time, so the thread pool is chosen to
			// keep this fetch from waiting behind other AsyncTasks.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				new AsyncProfile_RecentViewers(0).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);

			else
				new AsyncProfile_RecentViewers(0).execute();

			// When it gets a message, this handler hides the footer loader and clears the paging
			// flag.
			mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					loding.setVisibility(View.GONE);
					AppData.IsMoreLoadingRunning = false;
				}
			};

		} catch (Resources.NotFoundException e) {
			// A missing resource closes every registered screen.
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity act = new Activity();
				act = AppData.arrLoadedActivity.get(i);
				act.finish();
			}
			e.printStackTrace();
		}

		// Shared by every row's image load: placeholders for loading, for an empty URL and for a
		// failed load, memory and disk caching, and RGB_565 to use 2 bytes per pixel instead of 4.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.nophoto)
				.showImageOnFail(R.drawable.error_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	/**
	 * Moves the paging window forward and starts the next fetch. With a total of 100, the first
	 * call asks for 41-80 (currrentpage 40), and the second for 81-120 (currrentpage 80). The
	 * third finds 120 > 100, so it sets currrentpage and endindex to 100 and fetches once more.
	 * The fourth sees currrentpage == 100 and only shows a toast.
	 */
	public void more() {

		try {

			if (currrentpage == Integer.parseInt(dataarray.getTotalViews())) {
				currrentpage = Integer.parseInt(dataarray.getTotalViews());
				Toast.makeText(
						getApplicationContext(),
						currrentpage + " of " + dataarray.getTotalViews(),
						Toast.LENGTH_SHORT).show();
				loding.setVisibility(View.GONE);
				AppData.IsMoreLoadingRunning = false;
				Toast.makeText(Profile_recentViewersActivity.this,
						"All results displayed", Toast.LENGTH_LONG).show();
			} else {
				Startindex += 40;
				endindex += 40;
				currrentpage += 40;
				if (currrentpage <= Integer.parseInt(dataarray.getTotalViews())) {

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
						new AsyncProfile_RecentViewers(0).executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR);

					else
						new AsyncProfile_RecentViewers(0).execute();

					// getView already set this flag before it called more(), so onPreExecute
					// skipped the dialog. Keeping the flag true makes LoadScreen notify the
					// adapter rather than attach it again.
					AppData.IsMoreLoadingRunning = true;

					Toast.makeText(
							getApplicationContext(),
							currrentpage + " of " + dataarray.getTotalViews(),
							Toast.LENGTH_SHORT).show();

				} else {

					currrentpage = Integer.parseInt(dataarray.getTotalViews());
					endindex = currrentpage;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
						new AsyncProfile_RecentViewers(0).executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR);

					else
						new AsyncProfile_RecentViewers(0).execute();

					AppData.IsMoreLoadingRunning = true;

					Toast.makeText(getApplicationContext(),
							"All results displayed", Toast.LENGTH_SHORT)
							.show();
				}

			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs after each state-0 fetch. When online it attaches or refreshes the grid and hides the
	 * footer loader, and then it always dismisses the progress dialog. Any exception finishes
	 * every registered screen, and this one is added again first.
	 */
	public void Information(int m_StartIndex, int m_EndIdex) {
		try {

			if (AppData.isOnline(Profile_recentViewersActivity.this)) {
				LoadScreen();
				loding.setVisibility(View.GONE);
			}
			dialog.dismiss();

		} catch (Exception e) {
			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity act = new Activity();
				act = AppData.arrLoadedActivity.get(i);
				act.finish();
			}
		}
	}

	/**
	 * On a first load (flag false) it attaches the adapter. On a paged load it notifies the
	 * adapter and clears the flag, so that the new last row can start the next page. An empty list
	 * leaves the grid and the flag untouched.
	 */
	private void LoadScreen() {

		if (objProfileMyPeeps.size() > 0) {

			if (!AppData.IsMoreLoadingRunning) {
				Grid.setCacheColorHint(0x00000000);
				Grid.setAdapter(obj);
			} else {
				obj.notifyDataSetChanged();
				AppData.IsMoreLoadingRunning = false;
			}
		}
	}

	/**
	 * Rows are inflated new on every call, and convertView is not reused. getItem returns null, so
	 * code that needs an entry reads objProfileMyPeeps by position.
	 */
	class MyCustomAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return objProfileMyPeeps.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			// Reaching the last row of a full page loads the next page
			if (!AppData.IsMoreLoadingRunning
					&& objProfileMyPeeps.size() >= 40
					&& position == objProfileMyPeeps.size() - 1) {

				// When offline the flag stays false, so the toast appears again each time the last
				// row is drawn.
				if (AppData
						.isOnline(Profile_recentViewersActivity.this.getApplicationContext())) {

					// The flag is set before more() so that further getView calls for the same row
					// during layout do not start duplicate fetches.
					AppData.IsMoreLoadingRunning = true;
					loding.setVisibility(View.VISIBLE);
					more();
				} else {
					AppData.showToast(Profile_recentViewersActivity.this.getApplicationContext());
				}
			}
			View row = inflater.inflate(R.layout.profile_recent_viewers,
					parent, false);
			try {
				// This shared field is overwritten for every row. The click listener below reads
				// the position from the view tag instead, so it opens the right entry.
				m_profileRecentViewrsChildtag = objProfileMyPeeps.get(position);

				TextView textView1 = (TextView) row
						.findViewById(R.id.textView1);
				textView1.setText(m_profileRecentViewrsChildtag.getViewerName());

				TextView time = (TextView) row.findViewById(R.id.time);
				time.setText(m_profileRecentViewrsChildtag.getLastViewDate());

				ImageView prifile_user_image = (ImageView) row
						.findViewById(R.id.prifile_user_image);

				TextView image_holder_set_miles = (TextView) row
						.findViewById(R.id.image_holder_set_miles);

				try {

					ImageLoader.getInstance()
							.displayImage(
									m_profileRecentViewrsChildtag
											.getSmallImageurl(),
									prifile_user_image, options);

				} catch (Exception e) {
					e.printStackTrace();
				}

				// The photo and the distance label are sized to the device-specific dimensions
				// held in AppData.
				prifile_user_image.getLayoutParams().width = AppData.imagewidthasperdevice;
				prifile_user_image.getLayoutParams().height = AppData.imageheightasperdevice;

				image_holder_set_miles.getLayoutParams().width = AppData.imagewidthasperdevice;
				// An empty distance hides the label. A null distance would throw into the catch
				// below, which closes the screens.
				if (m_profileRecentViewrsChildtag.getMilesAway().equals("")) {
					image_holder_set_miles.setVisibility(View.GONE);
				} else {
					image_holder_set_miles.setVisibility(View.VISIBLE);
					image_holder_set_miles
							.setText(m_profileRecentViewrsChildtag
									.getMilesAway());
				}

				// The position is stored on the view so the listener can read it at click time,
				// not when the row is built.
				prifile_user_image.setTag(position);
				prifile_user_image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int poss = ((Integer) v.getTag()).intValue();
						if (AppData
								.isOnline(Profile_recentViewersActivity.this)) {
							profileRecentViewrsChildtag object = objProfileMyPeeps
									.get(poss);
							Intent i = new Intent();
							Bundle bun = new Bundle();
							// The target screen gets the same "touid" and "uname" keys that
							// onCreate here reads.
							bun.putLong("touid", object.getViewerID());
							bun.putString("uname", object.getViewerName());
							i = new Intent(getApplicationContext(),
									ProfileTabActivity.class);
							i.putExtras(bun);
							startActivity(i);
						} else {
							AppData.showToast(Profile_recentViewersActivity.this);
						}
					}
				});

				ImageView imageView1 = (ImageView) row
						.findViewById(R.id.imageView1);

				// A status of 1 shows the online icon, and any other value shows the other
				// drawable.
				if (m_profileRecentViewrsChildtag.getOnlineStatus() == 1) {
					imageView1.setBackgroundResource(R.drawable.onlineicon);
				} else {
					imageView1.setBackgroundResource(R.drawable.online_roll);
				}

				return row;
			} catch (Exception e) {
				// Any failure while building a row finishes every registered screen.
				AppData.arrLoadedActivity.add(Profile_recentViewersActivity.this);
				for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
					Activity act = new Activity();
					act = AppData.arrLoadedActivity.get(i);
					act.finish();
				}
				e.printStackTrace();
			}
			return row;
		}
	}

	/**
	 * State 0 loads one page of viewers, and state 1 sends a message. Only state 0 is created in
	 * this class.
	 */
	class AsyncProfile_RecentViewers extends AsyncTask<Void, Void, String> {
		int state;

		public AsyncProfile_RecentViewers(int i) {
			state = i;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The blocking dialog appears only on a first load. Paged loads rely on the footer
			// loader that getView already showed.
			if (state == 0) {
				if (!AppData.IsMoreLoadingRunning) {
					dialog = ProgressDialog.show(
							Profile_recentViewersActivity.this, "",
							"Loading...", true);
				}
			}

			else if (state == 1) {
				pgdialog = ProgressDialog.show(
						Profile_recentViewersActivity.this, "", "Loading....",
						true);
			}
		}

		@Override
		protected String doInBackground(Void... params) {
			String URL = "";
			if (state == 0) {
				if (AppData
						.isOnline(Profile_recentViewersActivity.this)) {

					try {

						// The indices are copied once, so this request uses the range that was set
						// before the task started.
						int StartFriendsIndex = Startindex;
						int EndFriendsIndex = endindex;

						String range = StartFriendsIndex + "-"
								+ EndFriendsIndex;

						// With no target profile, the signed-in user's id is passed both as the
						// profile and as the viewer.
						if (proid == 0) {

							ParseXMLCOVERIMAGE(WebServiceURL
									.RECENTVIEWRS(mPrefs.getUserID(),
											mPrefs.getUserID(), range));

						} else {
							ParseXMLCOVERIMAGE(WebServiceURL.RECENTVIEWRS(
									proid, mPrefs.getUserID(), range));
						}

					} catch (Exception e) {
						String error = e.getMessage();
					}

				}
			}

			else if (state == 1) {
				// The state-1 path parses the send URL here, while the actual POST happens later
				// in onPostExecute.
				URL = WebServiceURL.GETMESSAGESENDURL();
				ParseXMLADDNOTEDATA(URL);
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (state == 0) {

				Information(Startindex, endindex);
				// Also shown when a fetch failed and nothing had been loaded before.
				if (objProfileMyPeeps.size() == 0) {
					Toast.makeText(getApplicationContext(),
							"No recent visitors", Toast.LENGTH_LONG).show();
				}

			}

			else if (state == 1) {
				Sendmessagemethod();
				// Only a 200 response body is parsed. Any other status, including 0 when the
				// request threw, shows "Internal error".
				if (s == 200) {
					try {
						ParseXMLRESPONSEDATA(data);
						pgdialog.dismiss();
					} catch (Exception e) {
						AppData.arrLoadedActivity
								.add(Profile_recentViewersActivity.this);
						for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
							Activity act = new Activity();
							act = AppData.arrLoadedActivity.get(i);
						}
						e.printStackTrace();
					}

				} else {

					Toast.makeText(Profile_recentViewersActivity.this,
							"Internal error", Toast.LENGTH_LONG).show();
					pgdialog.dismiss();
				}
			}
		}
	}

	/**
	 * Runs on the task's background thread. It fetches and parses the URL through
	 * AppData.getParseResult, keeps the result in dataarray, and appends its entries.
	 */
	public void ParseXMLCOVERIMAGE(String m_url) {

		try {
			if (AppData
					.isOnline(Profile_recentViewersActivity.this)) {

				profileRecentviewparser myAllHttpResponseParser = new profileRecentviewparser();
				myAllHttpResponseParser = (profileRecentviewparser) AppData
						.getParseResult(m_url, myAllHttpResponseParser);
				dataarray = myAllHttpResponseParser.getMydata();

				// Appending keeps earlier pages, so each new page's entries follow the ones before
				// them. They are added on the UI thread, where the grid reads the list.
				AppData.addOnUiThread(this, objProfileMyPeeps, dataarray.getrecentarrat());

			} else {
				AppData.showToast(Profile_recentViewersActivity.this);
			}
		} catch (Exception e) {
			// A failed parse or network error finishes every registered screen.
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity act = new Activity();
				act = AppData.arrLoadedActivity.get(i);
				act.finish();
			}
			e.printStackTrace();
		}
	}

	/**
	 * Decodes a bitmap off the main thread and sets it on the given view. A cancelled task sets
	 * null.
	 */
	class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap> {
		private final ImageView imageViewReference;

		public BitmapDownloaderTask(ImageView imageView) {
			imageViewReference = imageView;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			return downloadBitmap(params[0]);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (isCancelled()) {
				bitmap = null;
			}

			if (imageViewReference != null) {
				imageViewReference.setImageBitmap(bitmap);

			}
		}
	}

	/**
	 * Returns null for a malformed URL, on an I/O failure, or when BitmapFactory cannot decode the
	 * stream.
	 */
	private Bitmap downloadBitmap(String url) {
		Bitmap bmp = null;
		try {
			bmp = BitmapFactory.decodeStream((InputStream) new URL(url)
					.getContent());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmp;

	}

	public class ImageDownloader {
		public void download(String url, ImageView imageView) {
			// Each call creates a new task and runs it with the default executor.
			BitmapDownloaderTask task = new BitmapDownloaderTask(imageView);
			task.execute(url);
		}
	}

	/**
	 * Builds a SendMessage XML form with the user id, SendType 0, the body text, and the friend id
	 * (proid, or the user's own id when proid is 0). It then POSTs the form and stores the status
	 * in s and the body in data.
	 */
	private void Sendmessagemethod() {

		String thirddata = "XMLData=<?xml version='1.0' encoding='utf-8' ?><SendMessage><UserId>";
		thirddata = thirddata + mPrefs.getUserID() + "</UserId><SendType>";
		thirddata = thirddata + 0 + "</SendType><MessageBody>";
		thirddata = thirddata + text + "</MessageBody><SendToFriend><FriendId>";

		if (proid == 0) {
			thirddata = thirddata + mPrefs.getUserID()
					+ "</FriendId></SendToFriend></SendMessage>";
		} else {
			thirddata = thirddata + proid
					+ "</FriendId></SendToFriend></SendMessage>";
		}

		HttpPost httppost = new HttpPost(WebServiceURL.GETMESSAGESENDURL());

		httppost.setHeader(
				"User-Agent",
				"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
		httppost.setHeader("Accept",
				"text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
		httppost.setHeader("Content-Type", "application/x-www-form-urlencoded");

		StringEntity tmp = null;

		// Only the XML part is URL-encoded, the form field name stays plain
		thirddata = thirddata.replace("XMLData=", "");

		// The single-argument encode uses the platform default charset. For example, "<" becomes
		// "%3C" and a space becomes "+", so the field value reaches the server as plain ASCII.
		thirddata = URLEncoder.encode(thirddata);
		thirddata = "XMLData=" + thirddata;

		try {
			tmp = new StringEntity(thirddata, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		httppost.setEntity(tmp);

		// A new client is created for each call, so no connection or cookie state is shared
		// between sends.
		DefaultHttpClient client = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		try {
			HttpResponse httpresponse = client
					.execute(httppost, localContext);
			// If execute throws, s and data keep their previous values.
			s = httpresponse.getStatusLine().getStatusCode();
			HttpEntity httpEntity = httpresponse.getEntity();

			data = _getResponseBody(httpEntity);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches and parses the response at URL. When an earlier response exists, it is handed to the
	 * parser before being read back, so responsereference becomes whatever the parser reports
	 * after that.
	 */
	protected void ParseXMLADDNOTEDATA(String URL) {
		try {
			if (AppData
					.isOnline(Profile_recentViewersActivity.this)) {
				AllHttpResponseParser m_topfriensParser = new AllHttpResponseParser();
				m_topfriensParser = (AllHttpResponseParser) AppData
						.getParseResult(URL, m_topfriensParser);

				if (responsereference != null) {
					m_topfriensParser
							.setMyAllHttpResponse(responsereference);
				}
				responsereference = m_topfriensParser.getMyAllHttpResponse();

			} else {
				AppData.showToast(Profile_recentViewersActivity.this);
			}
		} catch (Exception e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity act = new Activity();
				act = AppData.arrLoadedActivity.get(i);
				act.finish();
			}
			e.printStackTrace();
		}
	}

	/**
	 * Parses the send response with a SAX handler. A response code of 0 counts as success, and any
	 * other code shows the cancel toast and dismisses the dialog.
	 */
	public void ParseXMLRESPONSEDATA(String data) {
		try {
			AllHttpResponseParser m_topfriensParser = new AllHttpResponseParser();
			Xml.parse(data, m_topfriensParser);
			responsereference = m_topfriensParser.getMyAllHttpResponse();

			if (responsereference.getResponseCode() == 0) {
				Toast.makeText(this, "Message sent", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "Sending cancelled", Toast.LENGTH_SHORT)
						.show();
				pgdialog.dismiss();
			}

		} catch (Exception e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity act = new Activity();
				act = AppData.arrLoadedActivity.get(i);
				act.finish();
			}
			e.printStackTrace();
		}
	}

	/**
	 * Reads the whole entity into a String. A null entity throws, and a null stream returns "". An
	 * unknown length (-1) passes the size check.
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
			// ISO-8859-1 is the HTTP/1.1 default for text when no charset is declared.
			charset = "ISO-8859-1";
		}
		Reader reader = new InputStreamReader(instream, charset);
		StringBuilder buffer = new StringBuilder();
		try {
			// Reads in chunks of 1024 chars, and the finally block closes the reader even if a
			// read fails.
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
	 * Takes the charset parameter from the first element of the Content-Type header. For
	 * "text/xml; charset=utf-8" it returns "utf-8"; if there is no header or no parameter, it
	 * returns null.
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

	/**
	 * Appends message to the comment field's current text. If reading the text fails, the previous
	 * smileyId is used as the prefix.
	 */
	@Override
	public void onDsiplayMessage(String message) {
		try {
			smileyId = comment.getText().toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		comment.setText(smileyId + message);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// A single item with id 1, handled in onOptionsItemSelected.
		menu.add(Menu.FIRST, 1, 0, "Home");

		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case 1:
			manuOption();
			break;

		default:
			break;
		}
		// Any item still goes on to the superclass after being handled.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Clears AppData.isneedrefresh and brings HomeActivity to the front. If HomeActivity is
	 * already in the task, FLAG_ACTIVITY_CLEAR_TOP removes the screens above it.
	 */
	private void manuOption() {

		AppData.isneedrefresh = false;
		Intent i = new Intent(this, HomeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

}
