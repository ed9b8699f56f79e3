/*
 * Shows a paged list of tag posts for one profile and lets the user add a tag through a dialog
 * with a smiley gallery, or delete one. LoadTagBoardList requests a 10-item window through
 * WebServiceHelper, ReloadScreen appends the parsed posts to objProfiletagboard, and Loadscreen
 * either binds a new adapter or refreshes the current one. When the adapter draws the last row,
 * more() moves the window forward and loads again. Posting and deleting run in
 * AsyncProfile_TagBoard and pass results back through shared fields, and a success resets paging
 * to the first window. AppData.IsMoreLoadingRunning and AppData.isrefresh coordinate paging and
 * clearing between these steps.
 */
package com.prirero;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.HttpResponseMessage;
import com.prirero.BaseObject.Smiley_setget;
import com.prirero.BaseObject.TagPost_Details;
import com.prirero.BaseObject.TagPost_SetGet;
import com.prirero.Constant.BGCApplication;
import com.prirero.Constant.Constant;
import com.prirero.Constant.WebServiceURL;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.adapter.SmileyAdapter;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.AllHttpResponseParser;
import com.prirero.parser.profile_tagboard_parser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;
import com.prirero.utility.StringUtility;
import com.prirero.utility.Utils;
import com.prirero.utility.WebServiceHelper;
import com.prirero.youtubeplayer.YoutubePlayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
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

public class profile_tag_board extends Activity implements ProgressAction,
		onNotifySmileyMessage {

	/**
	 * Created in onResume. ReloadScreen sends it an empty message after binding rows, and
	 * handleMessage hides the loding view and clears AppData.IsMoreLoadingRunning so a later
	 * scroll to the end can page again.
	 */
	Handler mHandler;
	private RelativeLayout loding;
	/**
	 * Every post shown so far, in the order received. Each page is appended, and the list is
	 * cleared only when AppData.isrefresh is set as a page arrives.
	 */
	private ArrayList<TagPost_SetGet> objProfiletagboard;
	private MyCustomAdapter obj = null;
	private ListView Tag_board_listView;
	/**
	 * stareindexoth and endindexoth form the inclusive 1-based window sent as "start-end". more()
	 * moves both by 10, and currrentpage counts how far paging has advanced, for comparison with
	 * the total.
	 */
	private int stareindexoth = 1;
	private int endindexoth = 10;
	private int currrentpage = 0;
	private int count;
	Prefs mPrefs;
	private Button Tag_board_back;
	private Button Tag_board_home;
	private TagPost_SetGet objProfile_tagboardSetGet;
	private WebServiceHelper obj_WebServiceHelper;
	ProgressDialog pgdialog;
	private Context TagContext;
	private String TagDelete_URL_LINK;
	private String URL_LINKUPDATE;
	/**
	 * Most recently parsed page. more() reads its getTagCommentCount as the total number of posts.
	 */
	private TagPost_Details objProfile_tagboardArry;
	/**
	 * Profile owner taken from the "touid" extra. A value of 0 means the viewer's own board: the
	 * list loads checkuserid's posts and the delete icon is shown.
	 */
	private long proid;
	private String friendname;
	private long checkuserid;
	private long back;
	private long touidvalue;
	private BGCApplication _BGc;
	/**
	 * EditText of the post dialog, found again each time the dialog opens. LoadPostComment reads
	 * it on the background thread after the dialog is dismissed.
	 */
	private EditText comment;
	private String text;
	private ArrayList<String> textList = new ArrayList<String>();
	private ArrayList<String> videoUrlList = new ArrayList<String>();
	private ArrayList<String> videoThumbnailImageUrlList = new ArrayList<String>();

	TextView attachment_txt;
	ImageView attachment_image;
	TextView tv_attachmentFile;
	/**
	 * Last parsed response from a post or a delete. ParseTag seeds its parser with it, and the
	 * delete branch of onPostExecute reads its code.
	 */
	HttpResponseMessage responsereference;

	String videoUrl;
	boolean isLoadedInText = false;
	private Dialog dialog;
	/**
	 * Holds the comment text as it was just before a smiley code is appended to it.
	 */
	private String smileyId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inflate_tag_board);
		mPrefs = new Prefs(getApplicationContext());
		// Registers this activity so the error handlers below can finish every activity in
		// AppData.arrLoadedActivity.
		AppData.arrLoadedActivity.add(this);
		loding = (RelativeLayout) findViewById(R.id.loding);
		TagContext = this;
		Constant.CONTEXT = TagContext;
		try {
			_BGc = (BGCApplication) getApplication();
			// If the intent carries no extras, bun is null and the catch below swallows the
			// exception, which leaves the post button without a listener.
			Bundle bun = getIntent().getExtras();
			proid = bun.getLong("touid");
			friendname = bun.getString("uname");
			back = bun.getLong("m_back");

			// The logged-in user's id. It is used when proid is 0 or equals it.
			checkuserid = mPrefs.getUserID();
			objProfiletagboard = new ArrayList<TagPost_SetGet>();
			post_Comments = (Button) findViewById(R.id.btnPostComment);
			// Builds a new dialog on each click, so comment, the attachment views and the smiley
			// adapter are bound to that dialog instance.
			post_Comments.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog = new Dialog(profile_tag_board.this);
					dialog.getWindow();
					// requestWindowFeature must be called before setContentView, otherwise the
					// window rejects the feature.
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.tag_board_comments);
					dialog.setCancelable(true);
					comment = (EditText) dialog
							.findViewById(R.id.et_post_comments);

					// visibility Gone
					attachment_txt = (TextView) dialog
							.findViewById(R.id.attachment_text);
					attachment_image = (ImageView) dialog
							.findViewById(R.id.attachment_image);
					tv_attachmentFile = (TextView) dialog
							.findViewById(R.id.tv_attachmentFile);
					attachment_txt.setVisibility(View.GONE);
					attachment_image.setVisibility(View.GONE);
					tv_attachmentFile.setVisibility(View.GONE);

					Gallery gallery = (Gallery) dialog
							.findViewById(R.id.gallery);
					final SmileyAdapter m_adapter = new SmileyAdapter(
							profile_tag_board.this);
					gallery.setAdapter(m_adapter);
					gallery.setSpacing(5);
					m_adapter.setM_onNotifySmileyMessage(profile_tag_board.this);
					// Records the highlighted item in the static SmileyAdapter.selectedPosition
					// and redraws, so the highlight follows the gallery's selection.
					gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int arg2, long arg3) {
							SmileyAdapter.selectedPosition = arg2;
							m_adapter.notifyDataSetChanged();
						}

						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});
					gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> arg0, View v,
								int position, long id) {
							// A click inserts only when it lands on the item that is already
							// selected. A first tap on another item therefore just selects it, and
							// the next tap appends that smiley's id to the end of the current
							// text.
							if (SmileyAdapter.selectedPosition == position) {
								Smiley obj = new Smiley();

								smileyId = comment.getText().toString();
								String abc = obj.getAdd_smiley().get(position)
										.getSmiley_id();
								comment.setText("");
								comment.append(smileyId + abc);
							}
						}
					});

					comment.addTextChangedListener(new TextWatcher() {

						public void onTextChanged(CharSequence s, int start,
								int before, int count) {
						}

						public void beforeTextChanged(CharSequence s,
								int start, int count, int after) {
						}

						public void afterTextChanged(Editable s) {
							// Only the final character is checked, so a listed character that sits
							// anywhere but the end is kept. s.delete changes the Editable and
							// fires this watcher again, so pasting "ab" followed by two listed
							// characters strips both, one per pass.
							if (s.length() > 0) {
								int pos = s.toString().length() - 1;
								long character = s.charAt(s.toString()
										.length() - 1);
								// reject a fixed set of Latin-1 punctuation and symbol characters
								if (character >= 161 && character <= 163
										|| character == 165
										|| character == 167
										|| character == 169
										|| character == 171
										|| character == 174
										|| character == 187
										|| character == 191) {
									s.delete(pos, pos + 1);
									Toast.makeText(
											getApplicationContext(),
											"The letter is not accepted",
											Toast.LENGTH_SHORT).show();
								}
							}
						}
					});

					Button postButton = (Button) dialog
							.findViewById(R.id.btn_post_comment);
					postButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// Trimming makes text made only of spaces count as empty.
							if (comment.getText().toString().trim().equals("")) {
								Toast.makeText(profile_tag_board.this,
										"Please write some text",
										Toast.LENGTH_SHORT).show();
							} else {

								// From Honeycomb on, execute() runs tasks one at a time on a
								// shared thread, so the thread pool is requested explicitly to let
								// the post run alongside page loads.
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
									new AsyncProfile_TagBoard("tagPost")
											.executeOnExecutor(
													AsyncTask.THREAD_POOL_EXECUTOR);
								} else {
									new AsyncProfile_TagBoard("tagPost")
											.execute();
								}
								// Dismissing does not clear the EditText, so LoadPostComment can
								// still read its text.
								dialog.dismiss();
							}
						}

					});

					Button cancelButton = (Button) dialog
							.findViewById(R.id.btn_cancel);
					cancelButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss();
						}
					});

					dialog.show();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Tag_board_back = (Button) findViewById(R.id.message_home_backhome);

			Tag_board_back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The back button closes every tracked activity except the home one, not only
					// this screen.
					AppData.finish_AllActivity_Except_HomeActivity();
				}
			});
			// Requests the first window, "1-10". The result is handled later through ReloadScreen.
			LoadTagBoardList(stareindexoth, endindexoth);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// getView uses these options, so they must be in place before rows are drawn. Rows are
		// drawn only after the asynchronous first page arrives, after onCreate has returned.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image).showImageForEmptyUri(R.drawable.nophoto)
				.showImageOnFail(R.drawable.error_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Recreated on each resume and bound to the main thread, so handleMessage can touch views.
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				loding.setVisibility(View.GONE);
				AppData.IsMoreLoadingRunning = false;
			}
		};
	}

	/**
	 * data and statusCode are written by LoadPostComment on the worker thread and read in
	 * onPostExecute. A statusCode of 0 marks a protocol or I/O failure.
	 */
	String data = "";
	int statusCode;

	/**
	 * Posts the tag as a form field named XMLData holding a TagProfile XML document. The target
	 * profile is the viewer's own id when proid is 0 or equals checkuserid, and proid otherwise.
	 */
	private void LoadPostComment() {
		try {
			String xml = "XMLData=<?xml version='1.0' encoding='utf-8'?>"
					+ "<TagProfile>" + "<TagUserId>";
			xml = xml + mPrefs.getUserID() + "</TagUserId>"
					+ "<TagProfileUserId>";
			if (proid == checkuserid || proid == 0) {
				xml = xml + mPrefs.getUserID() + "</TagProfileUserId>"
						+ "<TagMessage>";
			} else {
				xml = xml + proid + "</TagProfileUserId>" + "<TagMessage>";
			}
			// The message passes through AppData.getEncodedstringISO before it is placed inside
			// TagMessage.
			xml = xml + AppData.getEncodedstringISO(comment.getText().toString())
					+ "</TagMessage>" + "</TagProfile>";
			// Only the XML value is URL-encoded: the prefix is removed, the rest encoded, and the
			// prefix put back. For example "XMLData=<?xml" becomes "XMLData=%3C%3Fxml", so the "="
			// separating name from value stays literal.
			String ttt = xml.toString().replace("XMLData=", "");
			String encoded = URLEncoder.encode(ttt);
			encoded = "XMLData=" + encoded;

			HttpPost httpPost = new HttpPost(URL_LINKUPDATE);

			httpPost.setHeader(
					"User-Agent",
					"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");

			httpPost.setHeader(
					"Accept",
					"text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");

			httpPost.setHeader("Content-Type",
					"application/x-www-form-urlencoded");

			StringEntity tmp = null;
			try {
				tmp = new StringEntity(encoded, "UTF-8");
			} catch (UnsupportedEncodingException e1) {

				e1.printStackTrace();
			}

			httpPost.setEntity(tmp);
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();

			try {
				HttpResponse response = httpClient.execute(httpPost,
						localContext);
				// Any status is stored here. onPostExecute parses the body only for 200.
				statusCode = response.getStatusLine().getStatusCode();
				HttpEntity entity = response.getEntity();

				// If the response has no entity, _getResponseBody throws IllegalArgumentException.
				// That exception is not caught by the handlers below and reaches the outer catch.
				data = _getResponseBody(entity);

			} catch (ClientProtocolException e) {
				statusCode = 0;
				e.printStackTrace();
			} catch (IOException e) {
				statusCode = 0;
				e.printStackTrace();
			}

		} catch (Exception e) {
			// Any other failure finishes every tracked activity, not just this one.
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity mActivity = new Activity();
				mActivity = AppData.arrLoadedActivity.get(i);
				mActivity.finish();
			}
			e.printStackTrace();

		}

	}

	/**
	 * Maps the server's response code to a message. 0 resets paging and reloads the first window,
	 * 1 is an error, 2 means the tag awaits the profile owner's approval, and any other code
	 * reports illegal script.
	 */
	public void ParseXMLADDNOTEDATA(String data) {

		try {

			AllHttpResponseParser m_topfriensParser = new AllHttpResponseParser();

			Xml.parse(data, m_topfriensParser);

			responsereference = m_topfriensParser.getMyAllHttpResponse();
			if (responsereference.getResponseCode() == 0) {
				Toast.makeText(this, "Tag Posted Successfully",
						Toast.LENGTH_SHORT).show();
				pgdialog.dismiss();
				// Resetting the three paging fields keeps more() in step with the reloaded first
				// page.
				currrentpage = 0;
				stareindexoth = 1;
				endindexoth = 10;
				LoadTagBoardList(1, 10);
				// ReloadScreen reads this flag when the reloaded page arrives and clears the old
				// rows before appending, so the list does not show posts twice.
				AppData.isrefresh = true;
			} else if (responsereference.getResponseCode() == 1) {

				Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
				pgdialog.dismiss();
			} else if (responsereference.getResponseCode() == 2) {

				Toast.makeText(this, "Success, waiting for approval from user",
						Toast.LENGTH_SHORT).show();
				pgdialog.dismiss();
			} else {

				Toast.makeText(this, "Message contatins illegal script",
						Toast.LENGTH_SHORT).show();

				pgdialog.dismiss();
			}
		} catch (Exception ex) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity mActivity = new Activity();
				mActivity = AppData.arrLoadedActivity.get(i);
				mActivity.finish();
			}
			ex.printStackTrace();
		}

	}

	/**
	 * Reads the whole entity into a String in 1024-char chunks, and the finally block closes the
	 * reader even when a read fails. The charset comes from the Content-Type header, or ISO-8859-1
	 * if none is given, which is the HTTP/1.1 default for text. A missing content stream gives "".
	 * An unknown length (-1) passes the size check.
	 */
	public String _getResponseBody(final HttpEntity entity)
			throws IOException, ParseException {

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
			charset = "ISO-8859-1";
		}
		Reader reader = new InputStreamReader(instream, charset);
		StringBuilder buffer = new StringBuilder();
		try {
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
	 * Returns the charset parameter of the first Content-Type element, or null. For example
	 * "text/xml; charset=utf-8" gives "utf-8", while "text/xml" alone gives null.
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
	 * Builds the range as "Start-End", so (11, 20) gives "11-20". Each call replaces
	 * obj_WebServiceHelper, so ReloadScreen reads the parser of the newest request. The 0 passed
	 * as the last argument matches the only case ReloadScreen handles.
	 */
	private void LoadTagBoardList(int Start, int End) {

		int StartFriendsIndex = Start;
		int EndFriendsIndex = End;
		String range = StartFriendsIndex + "-" + EndFriendsIndex;
		String loadtag_board_link = "";
		if (proid == 0) {
			loadtag_board_link = WebServiceURL.GETTAGBOARDURL(
					mPrefs.getUserID(), checkuserid, range);
		} else {

			loadtag_board_link = WebServiceURL.GETTAGBOARDURL(
					mPrefs.getUserID(), proid, range);
		}

		profile_tagboard_parser m_tag_boardParser = new profile_tagboard_parser();

		obj_WebServiceHelper = new WebServiceHelper(this, m_tag_boardParser,
				loadtag_board_link, this, 0);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			obj_WebServiceHelper
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			obj_WebServiceHelper.execute();
		}

	}

	/**
	 * Assigns the shared pgdialog field, which the tagPost task also assigns, so the field holds
	 * whichever dialog was shown last.
	 */
	public void showProgress(AsyncTask<?, ?, ?> task) {
		pgdialog = ProgressDialog.show(this, "", "Loading...", true);
	}

	public void CloseProgress() {
		if (pgdialog.isShowing()) {
			pgdialog.dismiss();
		}
	}

	/**
	 * Only type 0 is handled, and other values are ignored. The page's posts are appended after an
	 * optional clear. Loadscreen runs before the handler message, so AppData.IsMoreLoadingRunning
	 * is still true there while a page load is in progress.
	 */
	public void ReloadScreen(int Type) {

		switch (Type) {
		case 0:
			try {
				profile_tagboard_parser m_tag_boardParser = (profile_tagboard_parser) obj_WebServiceHelper
						.GetParseData();
				objProfile_tagboardArry = m_tag_boardParser
						.getMydata();
				if (AppData.isrefresh) {
					objProfiletagboard.clear();
					AppData.isrefresh = false;
				}
				for (int i = 0; i < objProfile_tagboardArry
						.getPosttag().size(); i++) {

					objProfile_tagboardSetGet = objProfile_tagboardArry
							.getPosttag().get(i);
					objProfiletagboard.add(objProfile_tagboardSetGet);

				}
				Loadscreen();
				Message msg = mHandler.obtainMessage();
				mHandler.sendMessage(msg);

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}

	}

	/**
	 * With no page load running, a new adapter is bound, which redraws the list from the top.
	 * During paging, the existing adapter is only notified, so the visible position is kept. An
	 * empty list still gets an adapter so stale rows are removed.
	 */
	public void Loadscreen() {

		if (!AppData.IsMoreLoadingRunning) {
			Tag_board_listView = (ListView) findViewById(R.id.List_inflate);
			if (objProfiletagboard.size() > 0) {
				Tag_board_listView.setAdapter(new MyCustomAdapter());

			} else {
				Tag_board_listView.setAdapter(new MyCustomAdapter());
				Toast.makeText(
						getApplicationContext(),
						"User has no tags. Be the first to tag this user",
						Toast.LENGTH_SHORT).show();
			}
		} else {

			((BaseAdapter) Tag_board_listView.getAdapter()).notifyDataSetChanged();
		}
	}

	/**
	 * Shows objProfiletagboard. getItem returns null, the position serves as the id, and getView
	 * inflates a new row on every call without using convertView.
	 */
	class MyCustomAdapter extends BaseAdapter {

		public int getCount() {
			return objProfiletagboard.size();
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = getLayoutInflater();

			View row = null;
			try {
				// Drawing the last row of a list of at least 10 posts starts the next page. The
				// flag is set before more() runs, so drawing that row again does not start a
				// second load. When offline, only a toast is shown.
				if (!AppData.IsMoreLoadingRunning
						&& objProfiletagboard.size() >= 10) {
					if (position == objProfiletagboard.size() - 1) {
						if (AppData
								.isOnline(getApplicationContext())) {
							AppData.IsMoreLoadingRunning = true;
							loding.setVisibility(View.VISIBLE);

							more();

						} else {
							AppData.showToast(getApplicationContext());
						}
					}
				}

				row = inflater.inflate(R.layout.tag_board, parent, false);
				objProfile_tagboardSetGet = objProfiletagboard
						.get(position);
				TextView login = (TextView) row
						.findViewById(R.id.login_time_lbl);
				login.setText(objProfile_tagboardSetGet
						.getTagCommentDate());

				ImageView tag_delete = (ImageView) row
						.findViewById(R.id.tag_delete);
				// The delete icon is shown only on the viewer's own board. The row position stored
				// in the tag lets the click handler find its post.
				if (proid == 0) {

					tag_delete.setVisibility(View.VISIBLE);
				} else {

					tag_delete.setVisibility(View.GONE);
				}
				tag_delete.setTag(position);
				tag_delete.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						int index = (Integer) arg0.getTag();
						TagPost_SetGet objProfile_tagboardSetGet = objProfiletagboard
								.get(index);
						showOptionListForDelete(objProfile_tagboardSetGet);

					}

				});

				RelativeLayout tag_board_delete = (RelativeLayout) row
						.findViewById(R.id.tag_board_delete);

				// Unlike the icon, this layout gets its delete listener whatever proid is.
				tag_board_delete.setTag(position);
				tag_board_delete.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						int index = (Integer) arg0.getTag();
						TagPost_SetGet objProfile_tagboardSetGet = objProfiletagboard
								.get(index);
						showOptionListForDelete(objProfile_tagboardSetGet);

					}

				});

				// Username//

				TextView username = (TextView) row
						.findViewById(R.id.frnz_name);
				username.setText(objProfile_tagboardSetGet
						.getTagCommentUserName());

				// Online status //

				ImageView profile_online_offline = (ImageView) row
						.findViewById(R.id.image_tester);
				// A value of 0 selects online_roll, and any other value selects onlineicon.
				if (objProfile_tagboardSetGet.getTagCommentUserOnline() == 0) {

					profile_online_offline
							.setBackgroundResource(R.drawable.online_roll);
				} else {

					profile_online_offline
							.setBackgroundResource(R.drawable.onlineicon);
				}
				WebView comment = (WebView) row
						.findViewById(R.id.tag_text_lbl);
				comment.getSettings().setSupportZoom(false);
				String summary = CreateHTMLMessage(objProfile_tagboardSetGet);
				// Turns the post markup into HTML, so "a||[img]x.png[/img]" becomes "a<br /><img
				// src=\"x.png\"/>".
				summary = summary.replace("||", "<br />")
						.replace("[img]", "<img src=\"")
						.replace("[/img]", "\"/>");
				comment.getSettings().setJavaScriptEnabled(false);
				comment.getSettings().setPluginState(WebSettings.PluginState.ON);
				comment.setWebViewClient(new WebViewClient() {

					@Override
					public boolean shouldOverrideUrlLoading(
							WebView view, String url) {

						if (url.startsWith("http://www.youtube")) {
							Intent intent = new Intent(
									profile_tag_board.this,
									YoutubePlayer.class);

							intent.putExtra("VIDEO_ID",
									Utils.getYoutubeVideoId(url));
							startActivity(intent);
						} else {
							Intent intent = new Intent(
									Intent.ACTION_VIEW, Uri.parse(url));
							startActivity(intent);
						}

						return true;
					}
				});

				String content = populateVideoUrl(summary);
				comment.loadDataWithBaseURL("file:///android_asset/",
						content, "text/html", "utf-8", null);

				ImageView tagpost_image = (ImageView) row
						.findViewById(R.id.cc);
				TextView image_holder_set_miles = (TextView) row
						.findViewById(R.id.image_holder_set_miles);
				tagpost_image.getLayoutParams().width = AppData.imagewidthasperdevice;
				tagpost_image.getLayoutParams().height = AppData.imageheightasperdevice;

				image_holder_set_miles
						.getLayoutParams().width = AppData.imagewidthasperdevice;

				// An empty distance hides the label. Because rows are never reused, no visibility
				// from an earlier post carries over.
				if ((objProfile_tagboardSetGet
						.getTagCommentUserMilesAway()).equals("")) {
					image_holder_set_miles.setVisibility(View.GONE);
				} else {
					image_holder_set_miles.setVisibility(View.VISIBLE);
					image_holder_set_miles
							.setText(objProfile_tagboardSetGet
									.getTagCommentUserMilesAway());
				}

				tagpost_image.setTag(position);
				// A null image URL skips loading, and the view keeps its layout default.
				if (objProfile_tagboardSetGet.getTagCommentUserImage() != null) {

					ImageLoader.getInstance().displayImage(
							objProfile_tagboardSetGet
									.getTagCommentUserImage(),
							tagpost_image, options);
				}
				tagpost_image
						.setOnClickListener(new View.OnClickListener() {

							public void onClick(View v) {

								// Opens the profile of the post's author, taking the row index
								// from the view's tag.
								if (AppData.isOnline(profile_tag_board.this)) {
									int index = (Integer) v.getTag();
									Intent i = new Intent();
									Bundle bun = new Bundle();
									bun.putLong(
											"touid",
											objProfiletagboard
													.get(index)
													.getTagCommentUserId());

									bun.putString(
											"uname",

											objProfiletagboard
													.get(index)
													.getTagCommentUserName());
									i = new Intent(
											getApplicationContext(),
											ProfileTabActivity.class);

									i.putExtras(bun);

									startActivity(i);
								} else {

									AppData.showToast(profile_tag_board.this);

								}
							}
						});
				// image

				ImageView tagpost_imagecomment = (ImageView) row
						.findViewById(R.id.ccc);
				tagpost_imagecomment
						.setScaleType(ImageView.ScaleType.FIT_CENTER);

				String image = objProfile_tagboardSetGet.getTagCommentImageUrl();
				// A post without an attached image hides the view, so it takes no space in the
				// row.
				if (image == null) {
					tagpost_imagecomment.setVisibility(View.GONE);
				} else {
					ImageLoader.getInstance().displayImage(image,
							tagpost_imagecomment, options);
				}

				row.setFocusable(true);

			} catch (Exception e) {
				// On any exception the row is returned as far as it was filled, or null if
				// inflation failed.
				e.printStackTrace();
			}
			return row;
		}

		/**
		 * Replaces each [video poster="THUMB"]URL[/video] block with a link that wraps the
		 * thumbnail and a play icon. For "Hi [video poster=\"t.jpg\"]v.mp4[/video]!" the marker is
		 * at 3, search is "t.jpg" and videoUrl is "v.mp4", and the tail starts at 3+15+5+2+5+8 =
		 * 38, which is "!".
		 */
		private String populateVideoUrl(String content) {
			String searchCriteriaForVideoThumbnail = "[video poster=\"";
			String endSearchCriteriaForVideoThumbnail = "\"]";
			int indexOfSearchedItem = content
					.indexOf(searchCriteriaForVideoThumbnail);
			// The lists are cleared only when a post has no video. Otherwise entries from each
			// post with a video are added to them.
			if (indexOfSearchedItem == -1) {
				videoThumbnailImageUrlList.clear();
				videoUrlList.clear();
			}

			// Each pass searches from the start again. The replaced block no longer contains the
			// marker, so the loop stops once every block is expanded.
			while (indexOfSearchedItem != -1) {
				indexOfSearchedItem = content
						.indexOf(searchCriteriaForVideoThumbnail);
				if (indexOfSearchedItem != -1) {

					String search = content.substring(
							content.indexOf(searchCriteriaForVideoThumbnail)
									+ searchCriteriaForVideoThumbnail.length(),
							content.indexOf(endSearchCriteriaForVideoThumbnail));

					videoThumbnailImageUrlList.add(search);

					String searchVideoUrl = search + "\"]";
					String videoUrl = content
							.substring(
									content.indexOf(searchVideoUrl)
											+ searchVideoUrl.length(),
									content.indexOf("[/video]"));
					videoUrlList.add(videoUrl);

					// Text before the block is kept as is, and the HTML replacement follows it.
					String result = content.substring(0, indexOfSearchedItem);
					result += "<br />" + "<a href=\"" + videoUrl + "\">"
							+ "<br />" + "<div style=\"background: url("
							+ search
							+ ") no-repeat scroll 0 0 transparent;"
							+ "height: 100px;"
							+ "padding: 2px 0 0 33px;"
							+ "width: 150px;\">"
							+ "<br />"
							+ "<div style=\"background: url("
							+ "file:///android_asset/video_play_icon.png"
							+ ") repeat scroll 0 0 transparent;"
							+ "cursor: pointer;"
							+ "height: 50px;" + "width: 56px;\">" + "<br />"
							+ "</div>" + "<br />" + "</div>";

					result += content.substring(searchCriteriaForVideoThumbnail
							.length()
							+ indexOfSearchedItem
							+ search.length()
							+ endSearchCriteriaForVideoThumbnail.length()
							+ videoUrl.length()
							+ "[/video]".length());

					content = result;
				}
			}

			return content;
		}

		private String CreateHTMLMessage(
				TagPost_SetGet objProfile_tagboardSetGet) {

			// The comment goes through StringUtility.getContentWithoutSpecialChar before being
			// wrapped as a complete HTML page.
			String entercnt = StringUtility
					.getContentWithoutSpecialChar(objProfile_tagboardSetGet
							.getTagComment());
			return "<html><body>" + entercnt + "</body></html>";

		}

	}

	/**
	 * Asks for confirmation. "Yes" builds the delete URL for this post's tag id and then starts
	 * the delete task, which reads that field, and "No" only closes the box.
	 */
	private void showOptionListForDelete(
			final TagPost_SetGet objProfile_tagboardSetGet) {

		try {

			AlertDialog.Builder alertbox = new AlertDialog.Builder(this);

			alertbox.setMessage("Do you want to delete?");

			alertbox.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface arg0, int arg1) {

							TagDelete_URL_LINK = WebServiceURL
									.GETDELETETAGURL(mPrefs.getUserID(),
											objProfile_tagboardSetGet.getTagId());

							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
								new AsyncProfile_TagBoard("delete").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							} else {
								new AsyncProfile_TagBoard("delete").execute();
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
				Activity mActivity = new Activity();
				mActivity = AppData.arrLoadedActivity.get(i);
				mActivity.finish();
			}
			e.printStackTrace();
		}

	}

	/**
	 * Runs on the delete task's worker thread. AppData.getParseResult fetches URL into the parser,
	 * which is seeded with any earlier response, and the result replaces responsereference.
	 */
	protected void ParseTag(String URL) {

		try {

			if (AppData.isOnline(profile_tag_board.this)) {
				AllHttpResponseParser m_topfriensParser = new AllHttpResponseParser();
				if (responsereference != null) {
					m_topfriensParser.setMyAllHttpResponse(responsereference);
				}
				m_topfriensParser = (AllHttpResponseParser) AppData
						.getParseResult(URL, m_topfriensParser);
				responsereference = m_topfriensParser.getMyAllHttpResponse();
			} else {
				AppData.showToast(profile_tag_board.this);
			}
		} catch (Exception ex) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity mActivity = new Activity();
				mActivity = AppData.arrLoadedActivity.get(i);
				mActivity.finish();
			}
			ex.printStackTrace();
		}
	}

	/**
	 * Advances the paging window by 10. With a total of 20, the first call loads "11-20" with
	 * currrentpage 10. The second loads "21-30" with currrentpage 20, and the third finds
	 * currrentpage equal to the total and only reports that all results are shown.
	 */
	public void more() {

		if (currrentpage == objProfile_tagboardArry.getTagCommentCount()) {
			currrentpage = (int) objProfile_tagboardArry.getTagCommentCount();
			Toast.makeText(
					getApplicationContext(),
					currrentpage + " of "
							+ objProfile_tagboardArry.getTagCommentCount(),
					Toast.LENGTH_SHORT).show();

			// In the "all shown" case no request is made, so the spinner and flag are reset here
			// instead of by the handler.
			loding.setVisibility(View.GONE);
			AppData.IsMoreLoadingRunning = false;
			Toast.makeText(this, "All results displayed", Toast.LENGTH_LONG)
					.show();
		} else {
			stareindexoth = stareindexoth + 10;
			endindexoth = endindexoth + 10;
			currrentpage = currrentpage + 10;
			if (currrentpage <= objProfile_tagboardArry.getTagCommentCount()) {

				LoadTagBoardList(stareindexoth, endindexoth);
				AppData.IsMoreLoadingRunning = true;
				Toast.makeText(
						getApplicationContext(),
						currrentpage + " of "
								+ objProfile_tagboardArry.getTagCommentCount(),
						Toast.LENGTH_SHORT).show();
			} else {
				// Once the window passes the total, currrentpage and endindexoth are set to the
				// total before this last load.
				currrentpage = (int) objProfile_tagboardArry.getTagCommentCount();
				endindexoth = currrentpage;

				LoadTagBoardList(stareindexoth, endindexoth);
				AppData.IsMoreLoadingRunning = true;
				Toast.makeText(getApplicationContext(),
						"All results displayed", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * msg selects the mode, "tagPost" or "delete". doInBackground always returns null, and results
	 * travel through statusCode, data and responsereference, which onPostExecute reads on the UI
	 * thread.
	 */
	class AsyncProfile_TagBoard extends AsyncTask<Void, Void, String> {
		String msg = "";
		public AsyncProfile_TagBoard(String msg) {
			this.msg = msg;
		}
		protected void onPreExecute() {
			super.onPreExecute();
			// The post URL is set here on the UI thread before doInBackground reads it. The delete
			// URL is set earlier by the confirmation handler.
			if (msg.equals("tagPost")) {
				pgdialog = ProgressDialog.show(profile_tag_board.this, "",
						"Loading....", true);
				URL_LINKUPDATE = WebServiceURL.PROFILETAGBOARD();
			}
		}

		@Override
		protected String doInBackground(Void... params) {

			if (msg.equals("delete")) {
				if (AppData.isOnline(profile_tag_board.this)) {
					try {
						ParseTag(TagDelete_URL_LINK);
					} catch (Exception e) {

						for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
							Activity mActivity = new Activity();
							mActivity = AppData.arrLoadedActivity.get(i);
							mActivity.finish();
						}
						e.getMessage();
					}
				}
			} else if (msg.equals("tagPost")) {
				LoadPostComment();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (msg.equals("delete")) {
				try {
					String TAG = null;
					responsereference.getResponseCode();
					Log.i(TAG,
							"responsecode="
									+ responsereference.getResponseCode());
					// Code 0 resets paging and reloads from the first window, with isrefresh set
					// so the old rows are cleared when the page arrives.
					if (responsereference.getResponseCode() == 0) {
						Toast.makeText(TagContext, "Tag deleted successfully",
								Toast.LENGTH_SHORT).show();

						currrentpage =0;
						stareindexoth = 1;
						endindexoth = 10;
						LoadTagBoardList(1, 10);
						AppData.isrefresh = true;
					} else {
						Toast.makeText(TagContext, "Not deleted",
								Toast.LENGTH_SHORT).show();
					}
					dialog.dismiss();
				} catch (Exception ex) {
					// If no response was ever parsed, responsereference is null, getResponseCode
					// throws, and the user is told the tag was not deleted.
					if (responsereference == null) {
						Toast.makeText(TagContext, "Not deleted",
								Toast.LENGTH_SHORT).show();
					}
				}
			} else if (msg.equals("tagPost")) {
				// Any status other than 200, including 0 after a network failure, shows an error
				// and closes this screen.
				if (statusCode == 200) {
					try {

						ParseXMLADDNOTEDATA(data);
						pgdialog.dismiss();

					} catch (Exception e) {

						for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
							Activity mActivity = new Activity();
							mActivity = AppData.arrLoadedActivity.get(i);
							mActivity.finish();
						}
						e.printStackTrace();
					}
				} else {
					Toast.makeText(profile_tag_board.this, "Internal error",
							Toast.LENGTH_LONG).show();
					pgdialog.dismiss();
					finish();
				}

			}
		}
	}

	DisplayImageOptions options;

	/**
	 * Receives a smiley code from SmileyAdapter, which was given this activity as its listener,
	 * and appends it to the current comment text.
	 */
	public void onDsiplayMessage(String message) {

		try {
			smileyId = comment.getText().toString();
		} catch (Exception e) {

			e.printStackTrace();
		}
		comment.setText(smileyId + message);
	}

	private Button post_Comments;

	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds one menu item with id 1. onOptionsItemSelected matches that id.
		menu.add(1, 1, 0, "Home");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			manuOption();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP brings a running HomeActivity to the front and finishes the
	 * activities above it in the task. AppData.isneedrefresh is cleared first.
	 */
	private void manuOption() {
		AppData.isneedrefresh = false;
		Intent i = new Intent(this, HomeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(i);
	}

}
