/*
 * Shows one folder of the user's messages as a paged, checkable list, the folder chosen by the
 * "MessageType" extra (0 to 4 map to Unread, Inbox, Saved, Sent and Deleted in GetScreenTitle).
 * index() resets the 1-20 window, clears the shared row list and starts an AsyncMessageList. Its
 * worker step builds the URL in loadURL and fetches rows in Parse, then onPostExecute binds them
 * through LoadScreen. Rendering the last row of a full list calls more(), which moves the window
 * by 20, while AppData.IsMoreLoadingRunning blocks overlapping loads. Delete and undelete post an
 * XML body built from the checked rows and parse the reply on the UI thread.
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
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.HttpResponseMessage;
import com.prirero.BaseObject.UserMessage;
import com.prirero.BaseObject.UserMessage_ChildTagShow;
import com.prirero.Constant.Constant;
import com.prirero.Constant.WebServiceURL;
import com.prirero.parser.AllHttpResponseParser;
import com.prirero.parser.messageinboxparser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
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

/**
 * Most state lives in instance fields shared by the UI thread and the AsyncMessageList worker
 * step. A worker writes a field in doInBackground and the UI thread reads it in onPostExecute,
 * which AsyncTask runs after the background step has returned, so those reads see the written
 * values.
 */
public class MessageListActivity extends Activity {

	/**
	 * Replaced by a new instance on every LoadScreen call. Check All and Uncheck All rebind this
	 * field to the list, so every visible checkbox is redrawn from the model flags.
	 */
	MyCustomAdapter mCustomAdapter;
	/**
	 * Set to this activity in onCreate and also published through Constant.CONTEXT.
	 */
	private Context mContext;
	/**
	 * The single list view; LoadScreen binds or notifies its adapter and the option dialog rebinds
	 * it.
	 */
	private ListView msg_ListView;
	/**
	 * Reassigned by every getView call, so it only ever refers to the arrow of the row built last;
	 * each row's arrow is set while that row is being built.
	 */
	private ImageView messageinbox_arrowimage;
	/**
	 * Like the arrow field, points at the online icon of the last row built; that row's position
	 * is stored as the icon's tag.
	 */
	private ImageView image_tester;
	/**
	 * Loading indicator made visible when reaching the end of the list starts more(). The handler
	 * created in onResume hides it after the next page is bound, and more() hides it itself when
	 * everything is already shown.
	 */
	private RelativeLayout loding;
	/**
	 * count_button shows the folder's total message count after each successful load;
	 * option_button opens the delete and check options dialog.
	 */
	private Button count_button, option_button, loadmore_button;

	/* Calling Model Class */
	public UserMessage object_UserMessage;
	/**
	 * Set by the loop in deleteUndelete to each row in turn, so afterward it holds the last row of
	 * the list; the option button passes it when building the dialog.
	 */
	public UserMessage_ChildTagShow obj_UserMessage_ChildTagShow;

	/**
	 * Inclusive, 1-based bounds of the message window sent as "start-end" by loadURL: 1-20 after
	 * index(), then 21-40 and 41-60 as more() adds 20 to each.
	 */
	private int StartMessageIndex = 1;
	private int EndMessageIndex = 20;
	/**
	 * Folder being shown, read from the "MessageType" extra in onCreate and onResume; the refresh
	 * button takes it from AppData.msgType instead. It picks the URL, the row branch in getView
	 * and the fields of the delete request.
	 */
	private int nMessageType;

	/**
	 * Rows the adapter shows. Every page's rows are appended, so it holds all pages loaded since
	 * the last index(), and each row's checked flag is kept on its model object here.
	 */
	private ArrayList<UserMessage_ChildTagShow> arrayobj_obj_UserMessage_ChildTagShow = new ArrayList<UserMessage_ChildTagShow>();

	/**
	 * Source of the user id used in the list URL and in the delete request.
	 */
	Prefs mPrefs;
	/**
	 * Dialog labels filled by splitting the option string. String.split drops the trailing empty
	 * piece, so "Delete Selected,Check All,Uncheck All," yields three items.
	 */
	String[] optionlistshow;
	String optionshow;
	private Boolean checkAll = false;
	private Boolean cmingfromdetail = false;

	/**
	 * Created in each onResume. Any message it receives hides the loading view and clears
	 * AppData.IsMoreLoadingRunning, which lets getView start paging again.
	 */
	Handler mHandler;
	/**
	 * Option string, rebuilt by getArraylist each time the option button is pressed.
	 */
	String show = "";

	/**
	 * Rows requested beyond the first page: 0 after index(), plus 20 for each more(), clamped to
	 * the total message count once it would pass it. more() compares it with the total to know
	 * when everything is shown.
	 */
	private int currrentpage = 0;
	/**
	 * Extras of the starting intent, read again on each resume.
	 */
	Bundle bun;
	/**
	 * Written by loadURL and read by Parse right after it in the same doInBackground call; a type
	 * outside 0 to 4 leaves it as it was.
	 */
	private String URL_LINK;

	/**
	 * Built once in onCreate and passed to every ImageLoader call in getView. It sets placeholder
	 * images for loading, an empty URI and failure, memory and disk caching, and RGB_565 bitmaps,
	 * which take two bytes per pixel instead of four.
	 */
	DisplayImageOptions options;
	/**
	 * Last delete-response object: handed to the parser in ParseXMLDELETEMESSAGEEDATA and replaced
	 * from the parsed body in ParseXMLRESPONSEDATA.
	 */
	HttpResponseMessage responsereference;
	/**
	 * HTTP status of the delete POST, written by deleteUndelete on the worker thread;
	 * onPostExecute parses the reply only when it equals HTTP_OK (200).
	 */
	int s;
	/**
	 * Body of the delete reply as text, passed to ParseXMLRESPONSEDATA after a 200 status.
	 */
	String data = "";

	/**
	 * Sets up views and listeners only. The first load is left to onResume, which always follows
	 * onCreate and calls index().
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.message_inbox_holdar);
	
		// A static flag can outlive an earlier instance; clearing it here lets the first full page
		// start paging.
		AppData.IsMoreLoadingRunning = false;
		mPrefs = new Prefs(getApplicationContext());
		loding = (RelativeLayout) findViewById(R.id.loding);

		// After this the new activity is the only tracked entry. The error paths add it again and
		// finish every tracked activity.
		AppData.arrLoadedActivity.clear();
		AppData.arrLoadedActivity.add(this);
		Log.d("", "" + AppData.isAdvertisementsON);

		// Row clicks set this to true just before opening a message.
		AppData.isComingFromDetail = false;

		try {
			msg_ListView = (ListView) findViewById(R.id.List_inflate);
			mContext = this;
			Constant.CONTEXT = mContext;

			// Bundle.getInt returns 0 when the key is missing, which selects the Unread folder. An
			// intent with no extras at all throws here, and the catch finishes every tracked
			// activity.
			nMessageType = getIntent().getExtras().getInt("MessageType");
			// Type 5 is the only one that shows the send-message button on the host tab screen;
			// onResume repeats this and also toggles the refresh button.
			if (nMessageType == 5) {
				horizontaltabactivity.message_home_sendmsg
						.setVisibility(View.VISIBLE);
			} else {
				horizontaltabactivity.message_home_sendmsg
						.setVisibility(View.GONE);

			}

			count_button = (Button) findViewById(R.id.count_button);

			option_button = (Button) findViewById(R.id.option_button);

			// The label list is built fresh on each press, so the Delete or Undelete wording
			// follows the current nMessageType.
			option_button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					show = "";
					optionshow = getArraylist(obj_UserMessage_ChildTagShow);
					optionlistshow = optionshow.split(",");

					Showoptionlist(obj_UserMessage_ChildTagShow);
				}
			});


		} catch (Exception e) {
			// Any failure while wiring the views ends the whole tracked stack, this activity
			// included, instead of leaving a half-built screen.
			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}

		// The refresh button is a static view of the host tab activity, and its listener is
		// replaced each time this screen is created. A press reloads the folder that the latest
		// onResume stored in AppData.msgType.
		horizontaltabactivity.imageButton_refresh
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						nMessageType = AppData.msgType;
						index();
					}
				});
		
		
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.loading_image)
		.showImageForEmptyUri(R.drawable.nophoto)
		.showImageOnFail(R.drawable.error_image)
		.cacheInMemory(true).cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		
	}

	/**
	 * A first back press finishes this screen and returns true so the key is consumed. Held-down
	 * repeats and all other keys go to the default handling.
	 */
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		boolean bReturn = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent i = new Intent(MessageListActivity.this, HomeActivity.class);
			finish();
			AppData.arrLoadedActivity.add(this);
			bReturn = true;
		} else
			bReturn = super.onKeyDown(keyCode, event);

		return bReturn;
	}

	/**
	 * Reads the folder again on every resume and reloads it, so coming back from a message or
	 * profile screen shows fresh rows from the first page.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// Cleared before index(), so the flag check in index() passes here and a reload always
		// runs on resume.
		AppData.isneedrefresh = false;
		// Rebuilt on each resume. AsyncMessageList.onPostExecute posts an empty message to it
		// after binding a page.
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				loding.setVisibility(View.GONE);
				AppData.IsMoreLoadingRunning = false;
			}
		};
		try {
			bun = getIntent().getExtras();
			nMessageType = bun.getInt("MessageType");

			// Saved statically so the refresh button's listener reloads the same folder.
			AppData.msgType = nMessageType;
			
			// Type 5 swaps the controls: send-message visible and refresh hidden. Every other type
			// shows refresh and hides send-message.
			if (nMessageType == 5) {
				horizontaltabactivity.message_home_sendmsg
						.setVisibility(View.VISIBLE);
				horizontaltabactivity.imageButton_refresh
						.setVisibility(View.GONE);
			} else {
				horizontaltabactivity.message_home_sendmsg
						.setVisibility(View.GONE);
				horizontaltabactivity.imageButton_refresh
						.setVisibility(View.VISIBLE);

			}
			// The first load for this screen starts here, not in onCreate.
			index();

		} catch (Exception e) {
			// Missing extras or a missing host view end every tracked activity, as in onCreate.
			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
	}

	/**
	 * Returns the dialog labels as one comma-separated string. The Deleted folder (type 4) offers
	 * Undelete where the other folders offer Delete. The labels must match the strings
	 * Showoptionlist compares against.
	 */
	private String getArraylist(
			UserMessage_ChildTagShow obj_UserMessage_ChildTagShow) {

		

			if (nMessageType == 4) {
				show = "Undelete Selected,Check All,Uncheck All,";
			} else {
				show = "Delete Selected,Check All,Uncheck All,";
			}

	

		return show;

	}

	/**
	 * Shows the labels in optionlistshow and acts on the chosen label's text rather than its
	 * index, since the first label differs by folder.
	 */
	private void Showoptionlist(
			UserMessage_ChildTagShow obj_UserMessage_ChildTagShow) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Choose Option");
		builder.setItems(optionlistshow,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						// whichButton indexes the same array the dialog was given, so the lookup
						// stays in range.
						String str = optionlistshow[whichButton];

						// Case-insensitive text match; the four checks are separate ifs, but each
						// label matches just one of them.
						if (str.equalsIgnoreCase("Check All")) {
							// Sets the model flags first; rebinding the adapter then redraws each
							// checkbox from them. When AppData.isOnline fails, the flags still
							// change but the list is not rebound and AppData.showToast is called.
							CheckedALLList(true);
							try {
								if (AppData.isOnline(MessageListActivity.this)) {

									msg_ListView.setAdapter(mCustomAdapter);

								} else {
									AppData.showToast(MessageListActivity.this);
								}
							} catch (Exception e) {
								AppData.arrLoadedActivity
										.add(MessageListActivity.this);
								for (int i = 0; i < AppData.arrLoadedActivity
										.size(); i++) {
									AppData.arrLoadedActivity.get(i).finish();
								}
								e.printStackTrace();
							}
						}
						if (str.equalsIgnoreCase("Uncheck All")) {
							// Same as Check All with the flags cleared; this path has no try block
							// around it.
							CheckedALLList(false);
							if (AppData.isOnline(MessageListActivity.this)) {
								msg_ListView.setAdapter(mCustomAdapter);

							} else {
								AppData.showToast(MessageListActivity.this);
							}
						}
						if (str.equalsIgnoreCase("Delete Selected")) {
							// With nothing checked there is no confirmation dialog and no request,
							// only a short toast.
							if (!IsListItemSelected()) {
								Toast.makeText(MessageListActivity.this,
										"Nothing Selected", Toast.LENGTH_SHORT)
										.show();

							} else {
								// Delete and Undelete share this path; DeleteSelectedmethod and
								// deleteUndelete choose their wording and request fields from
								// nMessageType.
								if (AppData.isOnline(MessageListActivity.this)) {
									DeleteSelectedmethod();
								} else {
									AppData.showToast(MessageListActivity.this);
								}
							}
						}
						// Offered by getArraylist only in the Deleted folder (type 4).
						if (str.equalsIgnoreCase("Undelete Selected")) {
							if (!IsListItemSelected()) {
								Toast.makeText(MessageListActivity.this,
										"Nothing Selected", Toast.LENGTH_SHORT)
										.show();

							} else {
								if (AppData.isOnline(MessageListActivity.this)) {
									DeleteSelectedmethod();
								} else {
									AppData.showToast(MessageListActivity.this);
								}
							}
						}

					}
				}).setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int whichButton) {
					}
				});

		builder.show();
	}

	/**
	 * Sets every row's flag to value; before any page is parsed nothing changes. Only the model is
	 * touched, so callers must rebind or notify the adapter for the change to show.
	 */
	private void CheckedALLList(boolean value) {
		try {

			if (object_UserMessage != null
					&& arrayobj_obj_UserMessage_ChildTagShow != null) {
				for (int i = 0; i < arrayobj_obj_UserMessage_ChildTagShow
						.size(); i++) {
					arrayobj_obj_UserMessage_ChildTagShow.get(i)
							.setIschecked(value);

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Scans rows in order and returns true at the first checked one, for example at index 1 for
	 * flags false, true, false. Returns false for an empty list or before any page has been
	 * parsed.
	 */
	private boolean IsListItemSelected() {

		boolean value = false;

		if (object_UserMessage != null) {
			if (arrayobj_obj_UserMessage_ChildTagShow != null) {
				for (int i = 0; i < arrayobj_obj_UserMessage_ChildTagShow
						.size(); i++) {
					if (arrayobj_obj_UserMessage_ChildTagShow.get(i)
							.isIschecked()) {
						value = true;
						return value;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Asks for confirmation, worded by folder, and on Yes starts an AsyncMessageList in delete
	 * mode when AppData.isOnline passes.
	 */
	private void DeleteSelectedmethod() {

		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

		if (nMessageType == 4) {
			alertbox.setMessage("Do you want to Undelete?");

		} else {
			alertbox.setMessage("Do you want to Delete?");
		}
		alertbox.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface arg0, int arg1) {
						if (AppData.isOnline(MessageListActivity.this)) {

							// From API 11, plain execute() runs tasks one at a time on a shared
							// serial executor; the thread pool lets this task start without
							// waiting behind other tasks.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
								new AsyncMessageList(nMessageType, "delete")
										.executeOnExecutor(
												AsyncTask.THREAD_POOL_EXECUTOR); // API 11 or greater.
							} else {
								new AsyncMessageList(nMessageType, "delete")
										.execute(); // API level earlier than 11.
							}
						} else {
							AppData.showToast(MessageListActivity.this);
						}
					}
				});
		alertbox.setNegativeButton("No", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface arg0, int arg1) {

			}
		});
		alertbox.show();

	}

	/**
	 * Called on the worker thread in delete mode, before deleteUndelete. It fetches the delete URL
	 * through AppData.getParseResult. When an earlier response is held, that object is given to
	 * the parser before the parser's response is read back into responsereference.
	 */
	protected void ParseXMLDELETEMESSAGEEDATA(String URL) {
		try {
			AllHttpResponseParser m_topfriensParser;

			if (AppData.isOnline(MessageListActivity.this)) {

				m_topfriensParser = new AllHttpResponseParser();
				m_topfriensParser = (AllHttpResponseParser) AppData
						.getParseResult(URL, m_topfriensParser);

				if (responsereference != null) {
					m_topfriensParser.setMyAllHttpResponse(responsereference);
				}
				responsereference = m_topfriensParser.getMyAllHttpResponse();

			} else {
				AppData.showToast(MessageListActivity.this);
			}
		} catch (Exception ex) {
			// A failed fetch or parse ends every tracked activity.
			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			ex.printStackTrace();
		}
	}

	/**
	 * Binds or refreshes the list on the UI thread after a page is parsed. An empty folder gets a
	 * toast and an adapter with no rows. A first page gets a newly bound adapter, shown from the
	 * top. A later page only notifies the bound adapter, so the scroll position is kept.
	 */
	private void LoadScreen() {

		// Every adapter instance reads the same shared row list, so a fresh one shows exactly what
		// the bound one would.
		mCustomAdapter = new MyCustomAdapter();

		// The total comes from the page just parsed, not from the number of rows held.
		if (object_UserMessage.getTotalMessageCount() == 0) {

			Toast.makeText(this, "No messages in this section",
					Toast.LENGTH_LONG).show();
			// A zero cache color hint stops the list from painting a solid color behind the rows
			// while scrolling.
			msg_ListView.setCacheColorHint(0);
			msg_ListView.setAdapter(mCustomAdapter);
		} else if (!AppData.IsMoreLoadingRunning) {

			// IsMoreLoadingRunning is still true for a page requested by more(), because the
			// handler message that clears it is only handled after this method returns; a false
			// flag therefore means a first load.
			msg_ListView.setCacheColorHint(0);
			msg_ListView.setAdapter(mCustomAdapter);
		} else {

			// The list still shows the adapter set before, so that one is told of the new rows
			((BaseAdapter) msg_ListView.getAdapter()).notifyDataSetChanged();
		}

	}

	/**
	 * Fetches and decodes an image on the calling thread, so it has to run off the main thread.
	 * Returns null on a bad URL, an I/O error or data BitmapFactory cannot decode.
	 */
	private Bitmap downloadBitmap(String imgURL) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeStream((InputStream) new URL(imgURL)
					.getContent());

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;

	}

	/**
	 * One-shot task that downloads a bitmap in the background and sets it on the ImageView passed
	 * to its constructor.
	 */
	class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap> {
		private final ImageView imageViewReference;

		public BitmapDownloaderTask(ImageView imageView) {
			imageViewReference = imageView;
		}

		@Override
		protected Bitmap doInBackground(String... params) {

			// Only the first URL passed to execute() is used.
			return downloadBitmap(params[0]);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// A cancelled task sets a null bitmap, which clears the image instead of showing the
			// download.
			if (isCancelled()) {
				bitmap = null;
			}

			// Sets the bitmap, or clears the image when the download returned null.
			if (imageViewReference != null) {
				imageViewReference.setImageBitmap(bitmap);
				imageViewReference.refreshDrawableState();
			}
		}
	}

	/**
	 * Starts one BitmapDownloaderTask per call. From API 11, execute() queues these on the serial
	 * executor, so the downloads run one after another.
	 */
	public class ImageDownloader {

		public void download(String url, ImageView imageView) {
			
			BitmapDownloaderTask task = new BitmapDownloaderTask(imageView);
			task.execute(url);

		}

	}

	
	/**
	 * Runs on the worker thread. It fetches one page, whose rows are appended to the shared list on
	 * the UI thread. Appending means index() must clear the list before a reload, or rows would
	 * repeat.
	 */
	public void Parse(String URL) {

		// A failure anywhere in the fetch or parse lands in the catch below, which ends every
		// tracked activity.
		try {
			messageinboxparser obj_messageinboxparser;

			// When AppData.isOnline fails, no request is made and the fields keep their values.
			if (AppData.isOnline(MessageListActivity.this)) {

				obj_messageinboxparser = new messageinboxparser();
				// getParseResult fills the parser from the URL's content and returns it; the cast
				// needs it to hand back the same parser type.
				obj_messageinboxparser = (messageinboxparser) AppData
						.getParseResult(URL, obj_messageinboxparser);

				// Replaced with each page. Its total count, not the number of rows held, drives
				// paging and the bottom corner in getView.
				object_UserMessage = obj_messageinboxparser.getMyAllMessageListSet();

				// The rows join the list on the UI thread, where the list view reads it
				AppData.addOnUiThread(this, arrayobj_obj_UserMessage_ChildTagShow,
						object_UserMessage.getObj_usermessagechildtagshow());
				// Only the Unread folder (type 0) refreshes the app-wide notification count,
				// narrowed to int from the total unread count.
				if (nMessageType == 0) {

					AppData.NotificationCount = (int) object_UserMessage.getTotalUnreadMessageCount();

				}

			} else {
				AppData.showToast(MessageListActivity.this);
			}
		} catch (Exception ex) {
			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			ex.printStackTrace();
		}
	}


	/**
	 * Sets URL_LINK for folder id from the current window. For example, after two more() calls the
	 * window is 41-60 and the range string is "41-60". After an undelete succeeds, the flag set in
	 * ParseXMLRESPONSEDATA forces the window back to 1-20 once and is then cleared.
	 */
	public void loadURL(int id) {

		String message_range = "";

		if (AppData.isreturnfromdelete == true) {
			StartMessageIndex = 1;
			EndMessageIndex = 20;
			message_range = StartMessageIndex + "-" + EndMessageIndex;

			AppData.isreturnfromdelete = false;
		} else {

			message_range = StartMessageIndex + "-" + EndMessageIndex;

		}
		// Each folder 0 to 4 passes its own number as the last argument; any other id leaves
		// URL_LINK unchanged.
		switch (id) {

		case 0:
			URL_LINK = WebServiceURL.GETINBOXMESSAGELISTURL(
					mPrefs.getUserID(), message_range, 0);
			break;
		case 1:
			URL_LINK = WebServiceURL.GETINBOXMESSAGELISTURL(
					mPrefs.getUserID(), message_range, 1);
			break;

		case 2:
			URL_LINK = WebServiceURL.GETINBOXMESSAGELISTURL(
					mPrefs.getUserID(), message_range, 2);
			break;

		case 3:
			URL_LINK = WebServiceURL.GETINBOXMESSAGELISTURL(
					mPrefs.getUserID(), message_range, 3);
			break;

		case 4:

			URL_LINK = WebServiceURL.GETINBOXMESSAGELISTURL(
					mPrefs.getUserID(), message_range, 4);

			break;

		}
	}

	/**
	 * Maps folder ids to display labels; any id outside 0 to 4 gives an empty string.
	 */
	public String GetScreenTitle(int id) {

		String Stype = "";

		switch (id) {

		case 0:
			Stype = "Unread";
			break;
		case 1:
			Stype = "Inbox";
			break;

		case 2:
			Stype = "Saved";
			break;

		case 3:

			Stype = "Sent";
			break;

		case 4:
			Stype = "Deleted";

			break;

		}

		return Stype;

	}


	/**
	 * Runs on the UI thread with the body of the delete POST. It parses the XML into
	 * responsereference and treats response code 0 as success. An undelete then flags the next
	 * load to restart at 1-20 and switches the host to tab index 1; a delete reloads this folder
	 * through index(). A null or malformed body throws, and the catch ends every tracked activity.
	 */
	public void ParseXMLRESPONSEDATA(String data) {
		try {
			AllHttpResponseParser m_topfriensParser;
			m_topfriensParser = new AllHttpResponseParser();

			// SAX parse of the whole string; the handler collects the response fields as it goes.
			android.util.Xml.parse(data, m_topfriensParser);

			responsereference = m_topfriensParser.getMyAllHttpResponse();

			if (responsereference.getResponseCode() == 0) {

				if (nMessageType == 4) {

					Toast.makeText(this, "Undeleted Successfully",
							Toast.LENGTH_SHORT).show();

					// Read and cleared by loadURL on the next list load.
					AppData.isreturnfromdelete = true;
					horizontaltabactivity.tabHost.setCurrentTab(1);
				} else {

					Toast.makeText(this, "Deleted Successfully",
							Toast.LENGTH_SHORT).show();
					// Reloads from the first window with a cleared list, so rows from earlier
					// pages are fetched again.
					index();
				}
			} else {
				// Any non-zero response code shows a failure toast and leaves the list and the
				// checked flags as they are.
				Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception ex) {
			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			ex.printStackTrace();
		}
	}


	/**
	 * Reads the whole entity into a String using the Content-Type charset, or ISO-8859-1 when none
	 * is given, the HTTP/1.1 default for text. Throws for a null entity and returns "" when there
	 * is no content stream.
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

		// An unknown length is reported as -1 and passes; only a declared length above
		// Integer.MAX_VALUE is refused, since a single buffer cannot hold that many chars.
		if (entity.getContentLength() > Integer.MAX_VALUE) {
			throw new IllegalArgumentException(
					"HTTP entity too large to be buffered in memory");
		}

		String charset = getContentCharSet(entity);

		if (charset == null) {
			charset = "ISO-8859-1";
		}

		Reader reader = new InputStreamReader(instream, charset);
		StringBuilder buffer = new StringBuilder();
		try {
			// Reads in chunks of 1024 chars: a 2500-char body arrives as 1024, 1024 and 452 chars,
			// then read returns -1.
			char[] tmp = new char[1024];
			int l;

			while ((l = reader.read(tmp)) != -1) {
				buffer.append(tmp, 0, l);
			}

		} finally {
			// Closing the reader also closes the entity's stream, and it runs even when reading
			// throws.
			reader.close();
		}

		return buffer.toString();

	}

	/**
	 * Returns the charset parameter of the first Content-Type element, for example "utf-8" for
	 * "text/xml; charset=utf-8". Returns null when the header or the parameter is missing.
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
	 * Called from getView on the UI thread when the last row of a full list is rendered. If
	 * currrentpage already equals the total, it reports that all results are shown and lets paging
	 * run again. Otherwise it moves the window by 20 and requests the next page.
	 */
	public void more() {

		// Example with 45 messages: after index() currrentpage is 0. The first call makes it 20
		// and asks for 21-40; the second makes it 40 and asks for 41-60.
		if (currrentpage == object_UserMessage.getTotalMessageCount()) {

			currrentpage = (int) object_UserMessage.getTotalMessageCount();
			Toast.makeText(getApplicationContext(),
					currrentpage + " of " + object_UserMessage.getTotalMessageCount(),
					Toast.LENGTH_SHORT).show();
			// Hides the loading view and clears the flag directly, since no task will post to the
			// handler on this path.
			loding.setVisibility(View.GONE);
			Toast.makeText(this, "All results displayed", Toast.LENGTH_LONG)
					.show();
			AppData.IsMoreLoadingRunning = false;

		} else {
			// Window and counter move together, so currrentpage stays 20 below EndMessageIndex
			// until the clamp below sets both to the total.
			StartMessageIndex += 20;
			EndMessageIndex += 20;
			currrentpage += 20;	
			
			// The counter is still within the total, so the next full window is fetched.
			if (currrentpage <= object_UserMessage.getTotalMessageCount()) {
				if (AppData.isOnline(MessageListActivity.this)) {

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						new AsyncMessageList(nMessageType, "loadMsgList")
								.executeOnExecutor(
										AsyncTask.THREAD_POOL_EXECUTOR); // API 11 or greater.
					} else {
						new AsyncMessageList(nMessageType, "loadMsgList")
								.execute(); // API level earlier than 11.
					}

				} else {
					AppData.showToast(MessageListActivity.this);
				}

				// Set after the task starts, and getView has already set it before calling here.
				// It stays true until the handler message that follows the bound page.
				AppData.IsMoreLoadingRunning = true;

				// Shows progress such as "20 of 45".
				Toast.makeText(
						getApplicationContext(),
						currrentpage + " of " + object_UserMessage.getTotalMessageCount(),
						Toast.LENGTH_SHORT).show();
			} else {

				// The counter passed the total, so both the counter and the window end are clamped
				// to it; the next call finds them equal and takes the first branch.
				currrentpage = (int) object_UserMessage.getTotalMessageCount();
				EndMessageIndex = currrentpage;

				if (AppData.isOnline(MessageListActivity.this)) {

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						new AsyncMessageList(nMessageType, "loadMsgList")
								.executeOnExecutor(
										AsyncTask.THREAD_POOL_EXECUTOR); // API 11 or greater.
					} else {
						new AsyncMessageList(nMessageType, "loadMsgList")
								.execute(); // API level earlier than 11.
					}

				} else {
					AppData.showToast(MessageListActivity.this);
				}
				AppData.IsMoreLoadingRunning = true;

				Toast.makeText(
						getApplicationContext(),
						currrentpage + " of " + object_UserMessage.getTotalMessageCount(),
						Toast.LENGTH_SHORT).show();
			}

		}

	}


	/**
	 * Starts a fresh load of the current folder from the first window. If isneedrefresh is set, it
	 * only clears that flag and skips this one reload.
	 */
	public void index() {

		if (AppData.isneedrefresh == false) {

			// Example: after paging to 41-60 with currrentpage 40, this returns to 1-20 and 0.
			StartMessageIndex = 1;
			EndMessageIndex = 20;
			currrentpage = 0;
			arrayobj_obj_UserMessage_ChildTagShow.clear();
			if (AppData.isOnline(MessageListActivity.this)) {

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					new AsyncMessageList(nMessageType, "loadMsgList")
							.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR); // API 11 or greater.
				} else {
					new AsyncMessageList(nMessageType, "loadMsgList")
							.execute(); // API level earlier than 11.
				}

			} else {
				AppData.showToast(MessageListActivity.this);
			}

		} else {
			AppData.isneedrefresh = false;
		}

	}

	// Builds the delete/undelete request for the checked messages and posts it
	private void deleteUndelete() {

		// Runs on the worker thread. The body is a form field named XMLData holding a
		// DeleteMessage document with the user id, a delete type, the folder and one FriendId per
		// checked row.
		String getURL = "XMLData=<?xml version='1.0' encoding='utf-8' ?><DeleteMessage><UserId>";
		getURL += mPrefs.getUserID() + "</UserId>";
		// <DeleteType>
		if (nMessageType == 4) {
			// DeleteType is 1 in the Deleted folder, where the dialog offers Undelete, and 0 in
			// every other folder.
			getURL += "<DeleteType>" + 1 + "</DeleteType>";
		} else {
			getURL += "<DeleteType>" + 0 + "</DeleteType>";
		}

		// MessageType repeats the folder number 0 to 4; any other type adds no MessageType
		// element.
		switch (nMessageType) {
		case 0:
			// UnRead
			getURL += "<MessageType>" + 0 + "</MessageType>";

			break;
		case 1:
			// Inbox
			getURL += "<MessageType>" + 1 + "</MessageType>";
			break;

		case 2:
			// Saved
			getURL += "<MessageType>" + 2 + "</MessageType>";
			break;

		case 3:
			// Sent
			getURL += "<MessageType>" + 3 + "</MessageType>";
			break;

		case 4:
			// Deleted
			getURL += "<MessageType>" + 4 + "</MessageType>";
			break;
		}

		// <DeleteFriends>
		getURL += "<DeleteFriends>";
		// Example for Inbox with rows from users 7 and 9 checked:
		// <DeleteFriends><FriendId>7</FriendId><FriendId>9</FriendId></DeleteFriends>. Unchecked
		// rows add nothing.
		for (int i = 0; i < arrayobj_obj_UserMessage_ChildTagShow.size(); i++) {

			// After the loop this field points at the last row of the list.
			obj_UserMessage_ChildTagShow = arrayobj_obj_UserMessage_ChildTagShow
					.get(i);

			if (obj_UserMessage_ChildTagShow.isIschecked()) {
				// In Sent (type 3) the other party is the recipient, so its id goes in; every
				// other folder uses the sender's id.
				if (nMessageType == 3) {
					getURL += "<FriendId>" + obj_UserMessage_ChildTagShow.getToUserID()
							+ "</FriendId>";
				} else {

					getURL += "<FriendId>" + obj_UserMessage_ChildTagShow.getFromUserID()
							+ "</FriendId>";
				}
			}

		}

		getURL += "</DeleteFriends></DeleteMessage>";

		// The request goes to the same delete URL that ParseXMLDELETEMESSAGEEDATA fetched first.
		HttpPost httpPost = new HttpPost(WebServiceURL.GETMESSAGEDELETEURL());
		httpPost.setHeader("User-Agent",
				"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
		httpPost.setHeader("Accept",
				"text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
		httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");

		StringEntity tmp = null;

		try {
			// UTF-8 is a charset every Java platform must support, so this catch is not expected
			// to run.
			tmp = new StringEntity(getURL, "UTF-8");
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}

		httpPost.setEntity(tmp);

		DefaultHttpClient httpClient = new DefaultHttpClient();

		HttpContext localContext = new BasicHttpContext();
		try {
			// A blocking call; it runs in doInBackground, off the main thread.
			HttpResponse response = httpClient.execute(httpPost, localContext);

			// Status and body go to fields so onPostExecute, on the UI thread, can read them after
			// this method returns.
			s = response.getStatusLine().getStatusCode();

			HttpEntity entity = response.getEntity();

			String image_code = _getResponseBody(entity);

			data = image_code;

		} catch (ClientProtocolException e) {
			// A protocol or I/O failure ends every tracked activity.
			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}

			e.printStackTrace();
		} catch (IOException e) {
			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
	}

	/**
	 * One task per load or delete; the msg string picks the mode, "loadMsgList" or "delete".
	 * Results pass through activity fields, and the return value is always null.
	 */
	class AsyncMessageList extends AsyncTask<Void, Void, String> {
		int id;
		String msg = "";
		/**
		 * Created with the task, so tasks must be built on the UI thread, as they are in index(),
		 * more() and the confirm dialog. It is not cancelable, so the user waits until
		 * onPostExecute dismisses it.
		 */
		ProgressDialog msgdialog = new ProgressDialog(MessageListActivity.this);

		public AsyncMessageList(int nMessageType, String msg) {
			id = nMessageType;
			this.msg = msg;
			msgdialog.setMessage("Loading...");
			msgdialog.setCancelable(false);
			msgdialog.setIndeterminate(false);

		}

		/**
		 * Shows the dialog in both modes; a new task's dialog is never already showing, so the
		 * check only guards against a second show.
		 */
		protected void onPreExecute() {
			super.onPreExecute();
			try {

				if (msg.equals("loadMsgList")) {
					if (!msgdialog.isShowing()) {
						msgdialog.show();
					}
				} else if (msg.equals("delete")) {
					if (!msgdialog.isShowing()) {
						msgdialog.show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(Void... params) {

			// Load mode calls loadURL before Parse, since Parse reads the URL_LINK that loadURL
			// writes.
			if (msg.equals("loadMsgList")) {
				loadURL(id);
				Parse(URL_LINK);
			} else if (msg.equals("delete")) {
				// Delete mode fetches through ParseXMLDELETEMESSAGEEDATA first, then posts the
				// request in deleteUndelete.
				ParseXMLDELETEMESSAGEEDATA(WebServiceURL.GETMESSAGEDELETEURL());
				deleteUndelete();
				
			}

			return null;
		}

	
		/**
		 * Runs on the UI thread once doInBackground has returned.
		 */
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (msg.equals("loadMsgList")) {
				try {

					// Binds only when a page with a row list was parsed; otherwise only the dialog
					// is dismissed.
					if (object_UserMessage != null
							&& object_UserMessage.getObj_usermessagechildtagshow() != null) {

						LoadScreen();

						// Posted rather than run inline, so IsMoreLoadingRunning is still true
						// while LoadScreen runs and is cleared only afterward.
						Message mseg = mHandler.obtainMessage();
						mHandler.sendMessage(mseg);
						// The button shows the folder total, for example 45, not the number of
						// rows loaded.
						count_button.setText(String.valueOf(object_UserMessage
								.getTotalMessageCount()));

					}

					if (msgdialog != null && msgdialog.isShowing()) {
						msgdialog.dismiss();
					}
				}  catch (Exception e) {
					// Any failure while binding ends every tracked activity.
					AppData.arrLoadedActivity.add(MessageListActivity.this);
					for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
						AppData.arrLoadedActivity.get(i).finish();
					}
				}
			} else if (msg.equals("delete")) {
				// Only a 200 reply is parsed; any other status shows a toast and leaves the list
				// as it is.
				if (s == HttpURLConnection.HTTP_OK) {
					if (msgdialog != null && msgdialog.isShowing()) {
						msgdialog.dismiss();
					}
					ParseXMLRESPONSEDATA(data);
				} else {
					Toast.makeText(MessageListActivity.this, "Could not add", Toast.LENGTH_LONG)
							.show();
					if (msgdialog != null && msgdialog.isShowing()) {
						msgdialog.dismiss();
					}
				}
			}
		}

	}

	
	 /**
	  * Reads the shared row list directly, so appended rows show once the adapter is notified or
	  * rebound.
	  */
	 class MyCustomAdapter extends BaseAdapter {

		public int getCount() {
			// Counts only the rows loaded so far, not the folder total.
			return arrayobj_obj_UserMessage_ChildTagShow.size();
		}

		public Object getItem(int position) {
			return arrayobj_obj_UserMessage_ChildTagShow.get(position);
		}

		public long getItemId(int position) {
			// Item ids are the positions themselves.
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {

			// convertView is never reused: every call inflates a fresh row, so no listener or
			// state carries over from another position.
			LayoutInflater inflater = getLayoutInflater();
			View row = null;

			// detect if the user has scrolled to the last item in the list, if
			// so trigger an update
			if (!AppData.IsMoreLoadingRunning
					&& arrayobj_obj_UserMessage_ChildTagShow.size() >= 20
					&& position == arrayobj_obj_UserMessage_ChildTagShow.size() - 1) {

				// Example: with 20 rows, rendering position 19 while no load runs starts the next
				// page. A list of fewer than 20 rows never starts paging.
				if (AppData.isOnline(getApplicationContext())) {
					// Set before more() so the list drawing this last row again does not start a
					// second load.
					AppData.IsMoreLoadingRunning = true;

					// Stays visible until the handler message after the next bound page, or until
					// more() finds nothing left to load.
					loding.setVisibility(View.VISIBLE);
					more();

				} else {
					AppData.showToast(getApplicationContext());
				}

			}
			// One branch per folder 0 to 4. They differ in the name shown, the extras sent on
			// click and small layout details.
			if (nMessageType == 0) {

				try {
					row = inflater.inflate(R.layout.messageinbox, parent, false);
					final UserMessage_ChildTagShow object_UserMessage_ChildTagShow = arrayobj_obj_UserMessage_ChildTagShow
							.get(position);
					RelativeLayout mainlayout = (RelativeLayout) row
							.findViewById(R.id.mainlayout);
					// Row 0 gets the rounded top when there is more than one row. The rounded
					// bottom goes on position total-1, so with 45 messages and 20 loaded no loaded
					// row has it yet. A lone message is position 0 with total 1 and gets the
					// bottom.
					if (position == 0
							&& arrayobj_obj_UserMessage_ChildTagShow.size() > 1) {
						mainlayout
								.setBackgroundResource(R.drawable.roundedcorner);
					} else {

						if (position == object_UserMessage.getTotalMessageCount() - 1) {
							mainlayout
									.setBackgroundResource(R.drawable.rounded_corner_bottom);

						} else {

							mainlayout.setBackgroundResource(R.color.white);

						}
					}
					TextView messageinbox_username = (TextView) row
							.findViewById(R.id.messageinbox_username);
					// The Unread folder shows the sender's name.
					messageinbox_username.setText(object_UserMessage_ChildTagShow
							.getFromUserName());
					final CheckBox check = (CheckBox) row
							.findViewById(R.id.messageinbox_check);

					// The box takes its state from the model flag before any listener is attached,
					// so restoring it does not write back.
					if (object_UserMessage_ChildTagShow.isIschecked()) {

						check.setChecked(true);

					} else {
						check.setChecked(false);
					}

					// The listener reads its row from the tag instead of a captured variable;
					// flags kept in the model survive redrawing and the Check All rebind.
					check.setTag(object_UserMessage_ChildTagShow);
					check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton arg0,
								boolean isChecked) {

							UserMessage_ChildTagShow obj = (UserMessage_ChildTagShow) arg0
									.getTag();
							if (isChecked) {
								obj.setIschecked(true);
							} else {
								obj.setIschecked(false);
							}

						}
					});
					TextView messageinbox_timeshow = (TextView) row
							.findViewById(R.id.messageinbox_timeshow);
					messageinbox_timeshow.setText(object_UserMessage_ChildTagShow
							.getTime());

					final TextView messageinbox_shownumber = (TextView) row
							.findViewById(R.id.messageinbox_shownumber);

					// The serial number is shown as text, converted with String.valueOf.
					messageinbox_shownumber
							.setText(String
									.valueOf(object_UserMessage_ChildTagShow
											.getSerialNo()));

					final TextView messageinbox_newmessages = (TextView) row
							.findViewById(R.id.messageinbox_newmessages);
					messageinbox_newmessages
							.setText(object_UserMessage_ChildTagShow
									.getNoOfMessagesUnread());
					messageinbox_arrowimage = (ImageView) row
							.findViewById(R.id.messageinbox_arrowimage);

					String messagestoread = object_UserMessage_ChildTagShow
							.getNoOfMessagesUnread();
					int replystatus = (int) object_UserMessage_ChildTagShow
							.getReplyStatus();

					// Arrow color: replystatus 1 gives grey; otherwise blue when the unread text
					// is "0 new" (any case), and red for anything else, such as "2 new".
					if (messagestoread.equalsIgnoreCase("0 new")) {

						if (replystatus == 1) {
							try {
								messageinbox_arrowimage
										.setBackgroundResource(R.drawable.greyarrow);
							} catch (Exception e) {
								AppData.arrLoadedActivity
										.add(MessageListActivity.this);
								for (int i = 0; i < AppData.arrLoadedActivity
										.size(); i++) {
									AppData.arrLoadedActivity.get(i).finish();
								}
								e.printStackTrace();
							}
						} else {
							messageinbox_arrowimage
									.setBackgroundResource(R.drawable.bluearrow);
						}

					} else {
						if (replystatus == 1) {
							messageinbox_arrowimage
									.setBackgroundResource(R.drawable.greyarrow);
						} else {
							messageinbox_arrowimage
									.setBackgroundResource(R.drawable.redarrow);
						}
					}

					final int pic = (int) object_UserMessage_ChildTagShow
							.getOnlineStatus();
					image_tester = (ImageView) row
							.findViewById(R.id.messageinbox_frndzicon);
					image_tester.setTag(position);

					// Online status 1 shows onlineicon; any other value shows online_roll.
					if (pic == 1) {
						image_tester
								.setBackgroundResource(R.drawable.onlineicon);
					} else {
						image_tester
								.setBackgroundResource(R.drawable.online_roll);
					}

					ImageView image_holder = (ImageView) row
							.findViewById(R.id.messageinbox_frndimage);

					TextView set_miles_holder = (TextView) row
							.findViewById(R.id.messageinbox_frndimage_set_miles);
					// The distance label is hidden when its text is empty and shown with that text
					// otherwise.
					if (object_UserMessage_ChildTagShow.getMilesAway().equals(
							"")) {

						set_miles_holder.setVisibility(View.GONE);
					} else {
						set_miles_holder.setVisibility(View.VISIBLE);
						set_miles_holder
								.setText(object_UserMessage_ChildTagShow
										.getMilesAway());
					}
					
					try {

						// ImageLoader loads asynchronously with the shared options and shows the
						// placeholders until the image arrives.
						ImageLoader.getInstance().displayImage(object_UserMessage_ChildTagShow
								.getSenderImage(), image_holder, options);

					} catch (Exception e) {
						AppData.arrLoadedActivity.add(MessageListActivity.this);
						for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
							AppData.arrLoadedActivity.get(i).finish();
						}
						e.getMessage();
					}

					// Only sender type 0 makes the avatar open the sender's profile; other types
					// leave it without a click action.
					if (object_UserMessage_ChildTagShow.getSenderType() == 0) {

						image_holder
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {

										if (AppData
												.isOnline(MessageListActivity.this)) {

											Intent i = new Intent();
											Bundle bun = new Bundle();
											bun.putLong("touid",
													object_UserMessage_ChildTagShow
															.getFromUserID());
											bun
													.putString(
															"uname",
															object_UserMessage_ChildTagShow
																	.getFromUserName());

											i = new Intent(
													MessageListActivity.this
															.getApplicationContext(),
													ProfileTabActivity.class);
											i.putExtras(bun);
											// Set before leaving for the profile. onResume clears
											// it before index(), so the folder is still reloaded
											// on return.
											AppData.isneedrefresh = true;
											startActivity(i);
											AppData.arrLoadedActivity
													.add(MessageListActivity.this);
										} else {
											AppData
													.showToast(MessageListActivity.this);
										}

									}
								});
					}

					row.setClickable(true);
					row.setFocusable(true);
					// A row click opens the message screen for most senders. The names
					// birthday_alert, happy_birthday, movie_show_quote, episode_added,
					// private_access_req, topic_approve and forum_topic_invite send checktype 1.
					// in_relationship and Remove_relation only show a toast. Any other name in
					// Unread sends checktype 0.
					row.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {

							// Marks that a message screen is being opened; onCreate resets it.
							AppData.isComingFromDetail = true;

							// Name matches ignore case, and each name is tested in turn until one
							// matches.
							if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"birthday_alert")) {

								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();
									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									// Named system messages open with checktype 1 in this folder,
									// not the folder number.
									bun.putInt("checktype", 1);
									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);

									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);

								} else {
									AppData
											.showToast(MessageListActivity.this);
								}

							} else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"happy_birthday")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();
									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 1);
									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}

							} else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"in_relationship")) {
								// Toast only: no screen opens and isneedrefresh is left as it was.
								Toast.makeText(MessageListActivity.this,
										"this system message is not in use",
										Toast.LENGTH_LONG).show();

							} else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"Remove_relation")) {
								Toast.makeText(MessageListActivity.this,
										"this system message is not in use",
										Toast.LENGTH_LONG).show();

							} else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"movie_show_quote")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();
									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 1);
									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}

							}

							else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"episode_added")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();
									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 1);
									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}

							}
							else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"private_access_req")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();

									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 1);

									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}

							}else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"topic_approve")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();

									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 1);

									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}
								
							}else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"forum_topic_invite")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();

									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 1);

									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}
								
							}

							
							else {

								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();
									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									// An ordinary Unread message sends checktype 0, the folder
									// number.
									bun.putInt("checktype", 0);
									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);

									obj_intent.putExtras(bun);
									AppData.isneedrefresh = true;
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);

								} else {
									AppData
											.showToast(MessageListActivity.this);
								}
							}

						}
					});
				} catch (Exception e) {
					// A failure while building the row ends every tracked activity.
					AppData.arrLoadedActivity.add(MessageListActivity.this);
					for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
						AppData.arrLoadedActivity.get(i).finish();
					}
					e.printStackTrace();
				}

			} else if (nMessageType == 1) {

				// Inbox rows use the same layout. Unlike Unread, every message-opening click sends
				// checktype 1, and non-zero sender types get a light yellow background.
				try {
					row = inflater.inflate(R.layout.messageinbox, parent, false);

					final RelativeLayout mainlayout = (RelativeLayout) row
							.findViewById(R.id.mainlayout);

					if (position == 0
							&& arrayobj_obj_UserMessage_ChildTagShow.size() > 1) {
						// Each background call has its own try block, so a failure only logs and
						// the row goes on being built.
						try {
							mainlayout
									.setBackgroundResource(R.drawable.roundedcorner);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						if (position == object_UserMessage.getTotalMessageCount() - 1) {
							try {
								mainlayout
										.setBackgroundResource(R.drawable.rounded_corner_bottom);
							} catch (Exception e) {
								e.printStackTrace();
							}
							
						} else {
							try {
								mainlayout
										.setBackgroundResource(R.color.white);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

					// The model is fetched after the background is set, since the background needs
					// only the position and the counts.
					final UserMessage_ChildTagShow object_UserMessage_ChildTagShow = arrayobj_obj_UserMessage_ChildTagShow
							.get(position);

					// CheckBox for selecting messages to delete
					final CheckBox check = (CheckBox) row
							.findViewById(R.id.messageinbox_check);

					if (object_UserMessage_ChildTagShow.isIschecked()) {

						check.setChecked(true);

					} else {
						check.setChecked(false);
					}

					check.setTag(object_UserMessage_ChildTagShow);

					// Same tag-based listener: the change goes to the model object stored on the
					// box.
					check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton arg0,
								boolean isChecked) {

							UserMessage_ChildTagShow obj = (UserMessage_ChildTagShow) arg0
									.getTag();
							if (isChecked) {
								obj.setIschecked(true);
							} else {
								obj.setIschecked(false);
							}

						}
					});

					TextView messageinbox_username = (TextView) row
							.findViewById(R.id.messageinbox_username);
					// Inbox also shows the sender's name.
					messageinbox_username.setText(object_UserMessage_ChildTagShow
							.getFromUserName());

					final TextView messageinbox_shownumber = (TextView) row
							.findViewById(R.id.messageinbox_shownumber);

					messageinbox_shownumber
							.setText(String
									.valueOf(object_UserMessage_ChildTagShow
											.getSerialNo()));

					TextView messageinbox_timeshow = (TextView) row
							.findViewById(R.id.messageinbox_timeshow);
					messageinbox_timeshow.setText(object_UserMessage_ChildTagShow
							.getTime());
					final TextView messageinbox_newmessages = (TextView) row
							.findViewById(R.id.messageinbox_newmessages);
					messageinbox_newmessages
							.setText(object_UserMessage_ChildTagShow
									.getNoOfMessagesUnread());
					messageinbox_arrowimage = (ImageView) row
							.findViewById(R.id.messageinbox_arrowimage);

					String messagestoread = object_UserMessage_ChildTagShow
							.getNoOfMessagesUnread();
					int replystatus = (int) object_UserMessage_ChildTagShow
							.getReplyStatus();

					// Same arrow rule as the other folders: grey for replied, then blue or red by
					// the unread text.
					if (messagestoread.equalsIgnoreCase("0 new")) {

						if (replystatus == 1) {
							try {
								messageinbox_arrowimage
										.setBackgroundResource(R.drawable.greyarrow);
							} catch (Exception e) {
								AppData.arrLoadedActivity
										.add(MessageListActivity.this);
								for (int i = 0; i < AppData.arrLoadedActivity
										.size(); i++) {
									AppData.arrLoadedActivity.get(i).finish();
								}
								e.printStackTrace();
							}
						} else {
							messageinbox_arrowimage
									.setBackgroundResource(R.drawable.bluearrow);
						}

					} else {
						if (replystatus == 1) {
							messageinbox_arrowimage
									.setBackgroundResource(R.drawable.greyarrow);
						} else {
							messageinbox_arrowimage
									.setBackgroundResource(R.drawable.redarrow);
						}
					}

					final int pic = (int) object_UserMessage_ChildTagShow
							.getOnlineStatus();
					image_tester = (ImageView) row
							.findViewById(R.id.messageinbox_frndzicon);
					image_tester.setTag(position);

					if (pic == 1) {
						image_tester
								.setBackgroundResource(R.drawable.onlineicon);
					} else {
						image_tester
								.setBackgroundResource(R.drawable.online_roll);
					}

					ImageView image_holder = (ImageView) row
							.findViewById(R.id.messageinbox_frndimage);

					TextView set_miles_holder = (TextView) row
							.findViewById(R.id.messageinbox_frndimage_set_miles);
					if (object_UserMessage_ChildTagShow.getMilesAway().equals(
							"")) {

						set_miles_holder.setVisibility(View.GONE);
					} else {
						set_miles_holder.setVisibility(View.VISIBLE);
						set_miles_holder
								.setText(object_UserMessage_ChildTagShow
										.getMilesAway());
					}

					try {

						// Loads the sender's image into the avatar, with placeholders from the
						// shared options.
						ImageLoader.getInstance().displayImage(object_UserMessage_ChildTagShow
								.getSenderImage(), image_holder, options);
					} catch (Exception e) {
						AppData.arrLoadedActivity.add(MessageListActivity.this);
						for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
							AppData.arrLoadedActivity.get(i).finish();
						}
						e.getMessage();
					}

					if (object_UserMessage_ChildTagShow.getSenderType() == 0) {

						image_holder
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {

										if (AppData
												.isOnline(MessageListActivity.this)) {

											Intent i = new Intent();
											Bundle bun = new Bundle();
											bun.putLong("touid",
													object_UserMessage_ChildTagShow
															.getFromUserID());
											bun
													.putString(
															"uname",
															object_UserMessage_ChildTagShow
																	.getFromUserName());

											i = new Intent(
													MessageListActivity.this
															.getApplicationContext(),
													ProfileTabActivity.class);
											i.putExtras(bun);
											AppData.isneedrefresh = true;
											startActivity(i);
											AppData.arrLoadedActivity
													.add(MessageListActivity.this);
										} else {
											AppData
													.showToast(MessageListActivity.this);
										}

									}
								});
					} else {
						// Non-zero sender types get no avatar click and a light yellow background
						// in place of the one chosen above.
						mainlayout.setBackgroundResource(R.color.light_yellow);
					}

					row.setClickable(true);
					row.setFocusable(true);
					// Inbox click: every name that opens the message screen sends checktype 1, the
					// Inbox number.
					row.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							AppData.isComingFromDetail = true;

							if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"birthday_alert")) {

								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();
									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 1);
									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);

									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);

								} else {
									AppData
											.showToast(MessageListActivity.this);
								}

							} else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"happy_birthday")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();
									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 1);
									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}

							} else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"in_relationship")) {
								// The two relationship names only toast in this folder as well.
								Toast.makeText(MessageListActivity.this,
										"this system message is not in use",
										Toast.LENGTH_LONG).show();

							} else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"Remove_relation")) {
								Toast.makeText(MessageListActivity.this,
										"this system message is not in use",
										Toast.LENGTH_LONG).show();

							} else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"movie_show_quote")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();
									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 1);
									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}

							}

							else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"episode_added")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();
									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 1);
									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}

							}
							else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"private_access_req")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();

									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 1);

									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}

							}else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"topic_approve")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();

									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 1);

									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}
								
							}else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"forum_topic_invite")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();

									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 1);

									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}
								
							}
							
							else {

								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();
									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									// An ordinary Inbox message also sends checktype 1, the same
									// value the named senders use here.
									bun.putInt("checktype", 1);
									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);

								} else {
									AppData
											.showToast(MessageListActivity.this);
								}
							}

						}
					});
				} catch (Exception e) {
					AppData.arrLoadedActivity.add(MessageListActivity.this);
					for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
						AppData.arrLoadedActivity.get(i).finish();
					}
					e.printStackTrace();
				}

			} else if (nMessageType == 2) {
				// Saved rows show the same fields as the other folders, and every message-opening
				// click sends checktype 2.
				try {
					row = inflater.inflate(R.layout.messageinbox, parent, false);
					RelativeLayout mainlayout = (RelativeLayout) row
							.findViewById(R.id.mainlayout);
					// Same corner rule: rounded top on row 0 of a multi-row list, rounded bottom
					// at position total-1.
					if (position == 0
							&& arrayobj_obj_UserMessage_ChildTagShow.size() > 1) {
						mainlayout
								.setBackgroundResource(R.drawable.roundedcorner);
					} else {
						if (position == object_UserMessage.getTotalMessageCount() - 1) {
							mainlayout
									.setBackgroundResource(R.drawable.rounded_corner_bottom);
						} else {
							mainlayout.setBackgroundResource(R.color.white);
						}
					}

					final UserMessage_ChildTagShow object_UserMessage_ChildTagShow = arrayobj_obj_UserMessage_ChildTagShow
							.get(position);

					TextView messageinbox_username = (TextView) row
							.findViewById(R.id.messageinbox_username);
					messageinbox_username.setText(object_UserMessage_ChildTagShow
							.getFromUserName());

					TextView messageinbox_shownumber = (TextView) row
							.findViewById(R.id.messageinbox_shownumber);

					messageinbox_shownumber
							.setText(String
									.valueOf(object_UserMessage_ChildTagShow
											.getSerialNo()));

					TextView messageinbox_timeshow = (TextView) row
							.findViewById(R.id.messageinbox_timeshow);
					messageinbox_timeshow.setText(object_UserMessage_ChildTagShow
							.getTime());
					// Checkbox bound from the model flag as in the other folders.
					final CheckBox check = (CheckBox) row
							.findViewById(R.id.messageinbox_check);

					if (object_UserMessage_ChildTagShow.isIschecked()) {

						check.setChecked(true);

					} else {
						check.setChecked(false);
					}

					check.setTag(object_UserMessage_ChildTagShow);

					check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton arg0,
								boolean isChecked) {

							UserMessage_ChildTagShow obj = (UserMessage_ChildTagShow) arg0
									.getTag();
							if (isChecked) {
								obj.setIschecked(true);
							} else {
								obj.setIschecked(false);
							}

						}
					});

					TextView messageinbox_newmessages = (TextView) row
							.findViewById(R.id.messageinbox_newmessages);
					messageinbox_newmessages
							.setText(object_UserMessage_ChildTagShow
									.getNoOfMessagesUnread());
					messageinbox_arrowimage = (ImageView) row
							.findViewById(R.id.messageinbox_arrowimage);

					String messagestoread = object_UserMessage_ChildTagShow
							.getNoOfMessagesUnread();
					int replystatus = (int) object_UserMessage_ChildTagShow
							.getReplyStatus();

					if (messagestoread.equalsIgnoreCase("0 new")) {

						if (replystatus == 1) {
							// A failure setting the grey arrow only logs in this branch.
							try {
								messageinbox_arrowimage
										.setBackgroundResource(R.drawable.greyarrow);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							messageinbox_arrowimage
									.setBackgroundResource(R.drawable.bluearrow);
						}

					} else {
						if (replystatus == 1) {
							messageinbox_arrowimage
									.setBackgroundResource(R.drawable.greyarrow);
						} else {
							messageinbox_arrowimage
									.setBackgroundResource(R.drawable.redarrow);
						}
					}
					final int pic = (int) object_UserMessage_ChildTagShow
							.getOnlineStatus();
					image_tester = (ImageView) row
							.findViewById(R.id.messageinbox_frndzicon);
					image_tester.setTag(position);

					if (pic == 1) {
						image_tester
								.setBackgroundResource(R.drawable.onlineicon);
					} else {
						image_tester
								.setBackgroundResource(R.drawable.online_roll);
					}

					ImageView image_holder = (ImageView) row
							.findViewById(R.id.messageinbox_frndimage);
					TextView set_miles_holder = (TextView) row
							.findViewById(R.id.messageinbox_frndimage_set_miles);
					if (object_UserMessage_ChildTagShow.getMilesAway().equals(
							"")) {

						set_miles_holder.setVisibility(View.GONE);
					} else {
						set_miles_holder.setVisibility(View.VISIBLE);
						set_miles_holder
								.setText(object_UserMessage_ChildTagShow
										.getMilesAway());
					}

					try {
						
						// A failure starting the image load ends every tracked activity, as in
						// Unread and Inbox.
						ImageLoader.getInstance().displayImage(object_UserMessage_ChildTagShow
								.getSenderImage(), image_holder, options);
					} catch (Exception e) {
						AppData.arrLoadedActivity.add(MessageListActivity.this);
						for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
							AppData.arrLoadedActivity.get(i).finish();
						}
						e.getMessage();
					}
					if (object_UserMessage_ChildTagShow.getSenderType() == 0) {

						image_holder
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {

										if (AppData
												.isOnline(MessageListActivity.this)) {

											Intent i = new Intent();
											Bundle bun = new Bundle();
											bun.putLong("touid",
													object_UserMessage_ChildTagShow
															.getFromUserID());
											bun
													.putString(
															"uname",
															object_UserMessage_ChildTagShow
																	.getFromUserName());

											i = new Intent(
													MessageListActivity.this
															.getApplicationContext(),
													ProfileTabActivity.class);
											i.putExtras(bun);
											AppData.isneedrefresh = true;
											startActivity(i);
											AppData.arrLoadedActivity
													.add(MessageListActivity.this);
										} else {
											AppData
													.showToast(MessageListActivity.this);
										}

									}
								});
					}

					row.setClickable(true);
					row.setFocusable(true);
					// Saved click: every name that opens the message screen, named system sender
					// or not, sends checktype 2.
					row.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							AppData.isComingFromDetail = true;

							if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"birthday_alert")) {

								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();
									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 2);
									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);

								} else {
									AppData
											.showToast(MessageListActivity.this);
								}

							} else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"happy_birthday")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();
									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 2);
									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}

							} else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"in_relationship")) {
								// Toast only, as in the other folders.
								Toast.makeText(MessageListActivity.this,
										"this system message is not in use",
										Toast.LENGTH_LONG).show();

							} else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"Remove_relation")) {
								Toast.makeText(MessageListActivity.this,
										"this system message is not in use",
										Toast.LENGTH_LONG).show();

							} else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"movie_show_quote")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();
									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 2);
									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}

							}

							else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"episode_added")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();
									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 2);
									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}

							}
							else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"private_access_req")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();

									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 2);

									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}

							}else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"topic_approve")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();

									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 2);

									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}
								
							}else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"forum_topic_invite")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();

									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 2);

									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}
								
							}
							
							else {

								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();
									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									// An ordinary Saved message sends checktype 2 as well.
									bun.putInt("checktype", 2);
									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);

								} else {
									AppData
											.showToast(MessageListActivity.this);
								}
							}

						}
					});
				} catch (Exception e) {
					AppData.arrLoadedActivity.add(MessageListActivity.this);
					for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
						AppData.arrLoadedActivity.get(i).finish();
					}
					e.printStackTrace();
				}
			} else if (nMessageType == 3) {
				// Sent rows show the recipient: the name from getToName and an avatar that opens
				// the recipient's profile.
				try {
					row = inflater.inflate(R.layout.messageinbox, parent, false);
					RelativeLayout mainlayout = (RelativeLayout) row
							.findViewById(R.id.mainlayout);
					if (position == 0
							&& arrayobj_obj_UserMessage_ChildTagShow.size() > 1) {
						mainlayout
								.setBackgroundResource(R.drawable.roundedcorner);
					} else {

						if (position == object_UserMessage.getTotalMessageCount() - 1) {

							mainlayout
									.setBackgroundResource(R.drawable.rounded_corner_bottom);
						} else {
							mainlayout.setBackgroundResource(R.color.white);
						}
					}

					final UserMessage_ChildTagShow object_UserMessage_ChildTagShow = arrayobj_obj_UserMessage_ChildTagShow
							.get(position);

					TextView messageinbox_username = (TextView) row
							.findViewById(R.id.messageinbox_username);
					// The recipient's name, since in this folder the sender's side is the user's
					// own.
					messageinbox_username.setText(object_UserMessage_ChildTagShow
							.getToName());
					messageinbox_arrowimage = (ImageView) row
							.findViewById(R.id.messageinbox_arrowimage);

					String messagestoread = object_UserMessage_ChildTagShow
							.getNoOfMessagesUnread();
					int replystatus = (int) object_UserMessage_ChildTagShow
							.getReplyStatus();

					// Same arrow rule, applied to the unread text of the sent message's row.
					if (messagestoread.equalsIgnoreCase("0 new")) {

						if (replystatus == 1) {
							try {
								messageinbox_arrowimage
										.setBackgroundResource(R.drawable.greyarrow);
							} catch (Exception e) {
								AppData.arrLoadedActivity
										.add(MessageListActivity.this);
								for (int i = 0; i < AppData.arrLoadedActivity
										.size(); i++) {
									AppData.arrLoadedActivity.get(i).finish();
								}
								e.printStackTrace();
							}
						} else {
							messageinbox_arrowimage
									.setBackgroundResource(R.drawable.bluearrow);
						}

					} else {
						if (replystatus == 1) {
							messageinbox_arrowimage
									.setBackgroundResource(R.drawable.greyarrow);
						} else {
							messageinbox_arrowimage
									.setBackgroundResource(R.drawable.redarrow);
						}
					}

					final CheckBox check = (CheckBox) row
							.findViewById(R.id.messageinbox_check);

					if (object_UserMessage_ChildTagShow.isIschecked()) {

						check.setChecked(true);

					} else {
						check.setChecked(false);
					}

					check.setTag(object_UserMessage_ChildTagShow);

					check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton arg0,
								boolean isChecked) {

							UserMessage_ChildTagShow obj = (UserMessage_ChildTagShow) arg0
									.getTag();
							if (isChecked) {
								obj.setIschecked(true);
							} else {
								obj.setIschecked(false);
							}

						}
					});

					final TextView messageinbox_shownumber = (TextView) row
							.findViewById(R.id.messageinbox_shownumber);
					messageinbox_shownumber
							.setText(String
									.valueOf(object_UserMessage_ChildTagShow
											.getSerialNo()));

					TextView messageinbox_timeshow = (TextView) row
							.findViewById(R.id.messageinbox_timeshow);
					messageinbox_timeshow.setText(object_UserMessage_ChildTagShow
							.getTime());
					final TextView messageinbox_newmessages = (TextView) row
							.findViewById(R.id.messageinbox_newmessages);
					messageinbox_newmessages
							.setText(object_UserMessage_ChildTagShow
									.getNoOfMessagesUnread());
					final int pic = (int) object_UserMessage_ChildTagShow
							.getOnlineStatus();
					image_tester = (ImageView) row
							.findViewById(R.id.messageinbox_frndzicon);
					image_tester.setTag(position);

					if (pic == 1) {
						image_tester
								.setBackgroundResource(R.drawable.onlineicon);
					} else {
						image_tester
								.setBackgroundResource(R.drawable.online_roll);
					}

					ImageView image_holder = (ImageView) row
							.findViewById(R.id.messageinbox_frndimage);

					TextView set_miles_holder = (TextView) row
							.findViewById(R.id.messageinbox_frndimage_set_miles);
					if (object_UserMessage_ChildTagShow.getMilesAway().equals(
							"")) {

						set_miles_holder.setVisibility(View.GONE);
					} else {
						set_miles_holder.setVisibility(View.VISIBLE);
						set_miles_holder
								.setText(object_UserMessage_ChildTagShow
										.getMilesAway());
					}

					try {

						// Image load failures here are swallowed without ending any activity.
						ImageLoader.getInstance().displayImage(object_UserMessage_ChildTagShow
								.getSenderImage(), image_holder, options);
					} catch (Exception e) {
						e.getMessage();
					}
					// The sender type still decides whether the avatar opens a profile, but the
					// profile opened is the recipient's.
					if (object_UserMessage_ChildTagShow.getSenderType() == 0) {

						image_holder
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {

										if (AppData
												.isOnline(MessageListActivity.this)) {

											Intent i = new Intent();
											Bundle bun = new Bundle();
											// touid and uname come from the recipient fields here.
											bun.putLong("touid",
													object_UserMessage_ChildTagShow
															.getToUserID());
											bun
													.putString(
															"uname",
															object_UserMessage_ChildTagShow
																	.getToName());

											i = new Intent(
													MessageListActivity.this
															.getApplicationContext(),
													ProfileTabActivity.class);
											i.putExtras(bun);
											AppData.isneedrefresh = true;
											startActivity(i);
											AppData.arrLoadedActivity
													.add(MessageListActivity.this);
										} else {
											AppData
													.showToast(MessageListActivity.this);
										}

									}
								});
					}

					row.setClickable(true);
					row.setFocusable(true);
					row.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							AppData.isComingFromDetail = true;

							// Named system senders are still matched on the sender name and use
							// the sender's id with checktype 1.
							if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"birthday_alert")) {

								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();
									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 1);
									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);

								} else {
									AppData
											.showToast(MessageListActivity.this);
								}

							} else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"happy_birthday")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();
									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 1);
									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}

							} else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"in_relationship")) {
								// Toast only, as in the other folders.
								Toast.makeText(MessageListActivity.this,
										"this system message is not in use",
										Toast.LENGTH_LONG).show();

							} else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"Remove_relation")) {
								Toast.makeText(MessageListActivity.this,
										"this system message is not in use",
										Toast.LENGTH_LONG).show();

							} else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"movie_show_quote")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();
									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 1);
									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}

							}

							else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"episode_added")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();
									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 1);
									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}

							}
							else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"private_access_req")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();

									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 1);

									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}

							}else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"topic_approve")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();

									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 1);

									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}
								
							}
							
							else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"forum_topic_invite")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();

									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 1);

									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}
								
							}
							
							else {

								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();
									// An ordinary Sent message puts the recipient's id and name
									// under the fromuser keys, with checktype 3.
									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getToUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getToName());
									bun.putInt("checktype", 3);
									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);

								} else {
									AppData
											.showToast(MessageListActivity.this);
								}
							}

						}
					});
				} catch (Exception e) {
					AppData.arrLoadedActivity.add(MessageListActivity.this);
					for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
						AppData.arrLoadedActivity.get(i).finish();
					}
					e.printStackTrace();
				}
			} else if (nMessageType == 4) {
				// Deleted rows bind the same fields in a different order under the same rules;
				// ordinary messages open with checktype 4.
				try {
					row = inflater.inflate(R.layout.messageinbox, parent, false);
					RelativeLayout mainlayout = (RelativeLayout) row
							.findViewById(R.id.mainlayout);
					// Same corner rule as the other folders.
					if (position == 0
							&& arrayobj_obj_UserMessage_ChildTagShow.size() > 1) {
						mainlayout
								.setBackgroundResource(R.drawable.roundedcorner);
					} else {
						if (position == object_UserMessage.getTotalMessageCount() - 1) {
							mainlayout
									.setBackgroundResource(R.drawable.rounded_corner_bottom);

						} else {
							mainlayout.setBackgroundResource(R.color.white);
						}
					}
					final UserMessage_ChildTagShow object_UserMessage_ChildTagShow = arrayobj_obj_UserMessage_ChildTagShow
							.get(position);

					final TextView messageinbox_username = (TextView) row
							.findViewById(R.id.messageinbox_username);
					// The Deleted folder shows the sender's name.
					messageinbox_username.setText(object_UserMessage_ChildTagShow
							.getFromUserName());

					final int pic = (int) object_UserMessage_ChildTagShow
							.getOnlineStatus();
					image_tester = (ImageView) row
							.findViewById(R.id.messageinbox_frndzicon);
					image_tester.setTag(position);

					if (pic == 1) {
						image_tester
								.setBackgroundResource(R.drawable.onlineicon);
					} else {
						image_tester
								.setBackgroundResource(R.drawable.online_roll);
					}

					final TextView messageinbox_timeshow = (TextView) row
							.findViewById(R.id.messageinbox_timeshow);
					messageinbox_timeshow.setText(object_UserMessage_ChildTagShow
							.getTime());

					messageinbox_arrowimage = (ImageView) row
							.findViewById(R.id.messageinbox_arrowimage);

					String messagestoread = object_UserMessage_ChildTagShow
							.getNoOfMessagesUnread();
					int replystatus = (int) object_UserMessage_ChildTagShow
							.getReplyStatus();

					if (messagestoread.equalsIgnoreCase("0 new")) {

						// A failure setting the grey arrow only logs in this branch.
						if (replystatus == 1) {
							try {
								messageinbox_arrowimage
										.setBackgroundResource(R.drawable.greyarrow);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							messageinbox_arrowimage
									.setBackgroundResource(R.drawable.bluearrow);
						}

					} else {
						if (replystatus == 1) {
							messageinbox_arrowimage
									.setBackgroundResource(R.drawable.greyarrow);
						} else {
							messageinbox_arrowimage
									.setBackgroundResource(R.drawable.redarrow);
						}
					}

					final CheckBox check = (CheckBox) row
							.findViewById(R.id.messageinbox_check);
					if (object_UserMessage_ChildTagShow.isIschecked()) {

						check.setChecked(true);

					} else {
						check.setChecked(false);
					}
					// Rows checked here are the ones the Undelete option sends, with DeleteType 1.
					check.setTag(object_UserMessage_ChildTagShow);
					check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton arg0,
								boolean isChecked) {

							UserMessage_ChildTagShow obj = (UserMessage_ChildTagShow) arg0
									.getTag();
							if (isChecked) {
								obj.setIschecked(true);
							} else {
								obj.setIschecked(false);
							}

						}
					});

					final TextView messageinbox_shownumber = (TextView) row
							.findViewById(R.id.messageinbox_shownumber);

					messageinbox_shownumber
							.setText(String
									.valueOf(object_UserMessage_ChildTagShow
											.getSerialNo()));

					final TextView messageinbox_newmessages = (TextView) row
							.findViewById(R.id.messageinbox_newmessages);
					messageinbox_newmessages
							.setText(object_UserMessage_ChildTagShow
									.getNoOfMessagesUnread());

					ImageView image_holder = (ImageView) row
							.findViewById(R.id.messageinbox_frndimage);
					TextView set_miles_holder = (TextView) row
							.findViewById(R.id.messageinbox_frndimage_set_miles);
					if (object_UserMessage_ChildTagShow.getMilesAway().equals(
							"")) {

						set_miles_holder.setVisibility(View.GONE);
					} else {
						set_miles_holder.setVisibility(View.VISIBLE);
						set_miles_holder
								.setText(object_UserMessage_ChildTagShow
										.getMilesAway());
					}
					try {
						
						// Image load failures are swallowed here too.
						ImageLoader.getInstance().displayImage(object_UserMessage_ChildTagShow
								.getSenderImage(), image_holder, options);
					} catch (Exception e) {
						e.getMessage();
					}
					if (object_UserMessage_ChildTagShow.getSenderType() == 0) {

						image_holder
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {

										if (AppData
												.isOnline(MessageListActivity.this)) {

											Intent i = new Intent();
											Bundle bun = new Bundle();
											bun.putLong("touid",
													object_UserMessage_ChildTagShow
															.getFromUserID());
											bun
													.putString(
															"uname",
															object_UserMessage_ChildTagShow
																	.getFromUserName());

											i = new Intent(
													MessageListActivity.this
															.getApplicationContext(),
													ProfileTabActivity.class);
											i.putExtras(bun);
											AppData.isneedrefresh = true;
											startActivity(i);
											AppData.arrLoadedActivity
													.add(MessageListActivity.this);
										} else {
											AppData
													.showToast(MessageListActivity.this);
										}

									}
								});
					}

					row.setClickable(true);
					row.setFocusable(true);
					// Deleted click: named system senders send checktype 1, any other name sends
					// 4.
					row.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							AppData.isComingFromDetail = true;

							if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"birthday_alert")) {

								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();
									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 1);
									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);

								} else {
									AppData
											.showToast(MessageListActivity.this);
								}

							} else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"happy_birthday")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();
									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 1);
									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}

							} else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"in_relationship")) {
								// Toast only, as in the other folders.
								Toast.makeText(MessageListActivity.this,
										"this system message is not in use",
										Toast.LENGTH_LONG).show();

							} else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"Remove_relation")) {
								Toast.makeText(MessageListActivity.this,
										"this system message is not in use",
										Toast.LENGTH_LONG).show();

							} else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"movie_show_quote")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();
									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 1);
									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}

							}

							else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"episode_added")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();
									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 1);
									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}

							}
							else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"private_access_req")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();

									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 1);

									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}

							}else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"topic_approve")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();

									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 1);

									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}
								
							}else if (object_UserMessage_ChildTagShow
									.getFromUserName().equalsIgnoreCase(
											"forum_topic_invite")) {
								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();

									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									bun.putInt("checktype", 1);

									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);
								} else {
									AppData
											.showToast(MessageListActivity.this);
								}
								
							}
							
							else {

								if (AppData
										.isOnline(MessageListActivity.this)) {

									Intent obj_intent = new Intent();
									Bundle bun = new Bundle();
									bun
											.putLong(
													"fromuser",
													object_UserMessage_ChildTagShow
															.getFromUserID());
									bun
											.putString(
													"fromusername",
													object_UserMessage_ChildTagShow
															.getFromUserName());
									// An ordinary deleted message sends checktype 4, the folder
									// number.
									bun.putInt("checktype", 4);
									bun
											.putLong(
													"statustype",
													object_UserMessage_ChildTagShow
															.getSenderType());

									obj_intent
											.setClass(
													MessageListActivity.this
															.getApplicationContext(),
													MessageshowActivity.class);
									AppData.isneedrefresh = true;
									obj_intent.putExtras(bun);
									startActivity(obj_intent);
									AppData.arrLoadedActivity
											.add(MessageListActivity.this);

								} else {
									AppData
											.showToast(MessageListActivity.this);
								}
							}

						}
					});
				} catch (Exception e) {
					AppData.arrLoadedActivity.add(MessageListActivity.this);
					for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
						AppData.arrLoadedActivity.get(i).finish();
					}
					e.printStackTrace();
				}
			}
			
			// The row built by the branch for the current folder; a type outside 0 to 4 builds no
			// row.
			return row;
		}
	}
}
