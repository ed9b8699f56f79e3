/*
 * Shows a paged list of forum topics and lets the user post comments, search topics by title or
 * author, and save forum display settings through a web service. Each request sends one form
 * field, XMLData, which holds a URL-encoded XML document, and replies are parsed with
 * PostCommentParser. Scrolling to the bottom of linearlayout calls more() once per load, guarded
 * by the shared AppData.IsMoreLoadingRunning flag. After a comment is posted, the lists and views
 * are cleared and a page is reloaded through LoadData. The search dialogs replace the dialog
 * field, and ParseXMLPOSTDATA dismisses whichever dialog it holds.
 */
package com.prirero;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Xml;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.prirero.BaseObject.PostComment;
import com.prirero.BaseObject.Topic;
import com.prirero.Constant.WebServiceURL;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.PostCommentParser;
import com.prirero.utility.AppData;
import com.prirero.utility.LDObservableScrollView;
import com.prirero.utility.LDObservableScrollViewListener;
import com.prirero.utility.Prefs;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.xml.sax.SAXException;

/**
 * Listens to its own scroll view, through LDObservableScrollViewListener, to decide when to fetch
 * the next page of topics.
 */
@SuppressWarnings("unused")
public class ForumMainActivity extends Activity implements ProgressAction,
		onNotifySmileyMessage, LDObservableScrollViewListener {
	/**
	 * The dialog shown most recently; the search dialogs assign it, and ParseXMLPOSTDATA dismisses
	 * it after a post, so it must be set before a comment reply is parsed.
	 */
	private Dialog dialog;
	private String post_comment_text;
	int statusCode;
	/**
	 * Index of the last loaded topic; the scroll check fetches more only when this equals the last
	 * index of arrList.
	 */
	int groupPos;
	int temp;
	/**
	 * movetoFirstIndex and movetoLastIndex bound a window of ten thread indices that is passed to
	 * LoadData after a post.
	 */
	private int movetoFirstIndex;
	private int movetoLastIndex;
	boolean movetoLast;
	/**
	 * Static, so its value is shared by every instance of this activity; a post sets it to true
	 * before the newest page is reloaded.
	 */
	public static boolean isFirst = false;
	private Boolean isSearch = false;
	private String url;
	/**
	 * statusCode and dataUserSetting hold the status and body of the last settings request; both
	 * keep their old values if that request throws.
	 */
	String dataUserSetting;
	int myThreads, totalThread;
	boolean isLoadMoreData;
	private String searchstring, searchauthorstring;
	RelativeLayout rly_loding;
	LinearLayout linearlayout;
	ArrayList<Topic> arrList;
	private ArrayList<String> textList;
	private ArrayList<String> videoUrlList;
	private ArrayList<String> videoThumbnailImageUrlList;
	Button btn_moveFirst, btn_moveLast;
	Prefs mPrefs;

	@Override
	public void onScrollChanged(LDObservableScrollView scrollView, int x, int y, int oldx, int oldyt) {
		// The difference is zero only when the view is scrolled exactly to the bottom of the list;
		// with a height of 800 and a list bottom of 2000, that happens at y = 1200.
		boolean dragTouchOn = (y + scrollView.getHeight() - linearlayout
				.getBottom()) == 0 ? true : false;
		if (dragTouchOn && AppData.IsMoreLoadingRunning == false) {
			// Fewer than ten topics means there is only one page, so nothing more is fetched.
			if (arrList.size() >= 10 && groupPos == (arrList.size() - 1)) {
				if (AppData.isOnline(getApplicationContext())) {
					// The flag is raised before more() is called, so further scroll events during
					// the load do not start a second request.
					AppData.IsMoreLoadingRunning = true;
					// A value of 0 is View.VISIBLE, which shows the loading row.
					rly_loding.setVisibility(0);
					more();
				} else {
					AppData.showToast(getApplicationContext());
				}
			}
		}
	}

	/**
	 * Sends the image, video and signature switches for the current user to the settings service.
	 * It stores the result in statusCode and dataUserSetting and does not parse the reply itself.
	 */
	protected void update_forumUserSetting(int imagesTurnOFF,
			int vediosTurnOFF, int signatureOFF) {	
		String xmldata;
		xmldata = "XMLData=<?xml version='1.0' encoding='utf-8' ?><ForumUserSettingPost><UserId>";
		// userId
		xmldata = xmldata + mPrefs.getUserID();
		xmldata = xmldata + "</UserId><VideoStatus>";
		// VideoStatus
		xmldata = xmldata + vediosTurnOFF;
		xmldata = xmldata + "</VideoStatus><ImageStatus>";
		// ImageStatus
		xmldata = xmldata + imagesTurnOFF;
		xmldata = xmldata + "</ImageStatus><SignatureStatus>";
		// SignatureStatus
		xmldata = xmldata + signatureOFF;
		xmldata = xmldata + "</SignatureStatus><FontStatus>";
		// FontStatus
		xmldata = xmldata + 1;
		xmldata = xmldata + "</FontStatus></ForumUserSettingPost>";
		HttpPost httppost = new HttpPost(WebServiceURL.getForumUserSetting());
		httppost.setHeader(
				"User-Agent",
				"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
		httppost.setHeader("Accept",
				"text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
		httppost.setHeader("Content-Type", "application/x-www-form-urlencoded");
		StringEntity tmp = null;
		// The prefix is removed so that only the XML gets percent-encoded; the field name is then
		// added back unencoded, giving a valid form body such as XMLData=%3C%3Fxml....
		xmldata = xmldata.replace("XMLData=", "");
		String ttt = URLEncoder.encode(xmldata);
		String gg = "XMLData=" + ttt;
		try {
			tmp = new StringEntity(gg, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity2 = AppData.arrLoadedActivity.get(i);
				activity2.finish();
			}
			e.printStackTrace();
		}
		httppost.setEntity(tmp);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		try {
			HttpResponse response = httpClient
					.execute(httppost, localContext);
			statusCode = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			dataUserSetting = _getResponseBody(entity);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the reply only when the device is online; otherwise it just shows the offline toast.
	 */
	private void ParseXMLPOSTDATA_userSetting(String data) {
		PostCommentParser objPostCommentParser = new PostCommentParser();
		try {
			if (AppData.isOnline((ForumMainActivity.this))) {
				Xml.parse(data, objPostCommentParser);
			} else {
				AppData.showToast(this);
			}
		} catch (SAXException e) {
			this.exit();
			e.printStackTrace();
		}
		PostComment objPostComment = new PostComment();
		// A code of 0 picks the success toast, and any other value picks "Nothing is updated".
		int responseCode = objPostComment.getResponseCode();
		if (responseCode == 0) {
			Toast.makeText(this, "Updated Successfully", Toast.LENGTH_SHORT)
					.show();
		} else {
			Toast.makeText(this, "Nothing is updated", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Group 1 and item id 1 must match the case in onOptionsItemSelected.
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

	private void manuOption() {
		AppData.isneedrefresh = false;
		Intent is_open_at_homepage = new Intent(this, HomeActivity.class);
		// CLEAR_TOP finishes any activities that sit above an existing HomeActivity in the task,
		// so the user returns to that one instead of stacking a new copy.
		is_open_at_homepage
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(is_open_at_homepage);
	}

	protected void alertDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog cannot be cancelled with Back, so the user must pick Upgrade or Not Now.
		builder.setMessage(
				"This feature is for Premium Members Only.  Upgrade now to get access.")
				.setTitle("")
				.setCancelable(false)
				.setPositiveButton("Upgrade",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Opens the upgrade page in a browser, with the page address built
								// from the current user's ID.
								Intent browserIntent = new Intent(
										"android.intent.action.VIEW", Uri
												.parse(WebServiceURL.GET_SettingsUpdateUrl(mPrefs.getUserID())));
										startActivity(browserIntent);
							}
						})
				.setNegativeButton("Not Now",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		builder.show();
	}

	/**
	 * Posts post_comment_text to url. A typeComment of 1 sends a reply that includes
	 * TopicCommentId and TopicType 1, and 0 sends a top-level comment with TopicType 0.
	 */
	private void LoadPostComment(int typeComment, String topicId,
			String commentId) {
		String xmldata;
		xmldata = "XMLData=<?xml version='1.0' encoding='utf-8' ?><TopicPost><TopicId>";
		// TopicId
		xmldata = xmldata + topicId;
		xmldata = xmldata + "</TopicId><TopicUserId>";
		if (typeComment == 1) {
			// TopicUserId
			xmldata = xmldata + mPrefs.getUserID();
			xmldata = xmldata + "</TopicUserId><TopicCommentId>";
			xmldata = xmldata + commentId;
			xmldata = xmldata + "</TopicCommentId><TopicMessage>";
		} else {
			// TopicUserId
			xmldata = xmldata + mPrefs.getUserID();
			xmldata = xmldata + "</TopicUserId><TopicMessage>";
		}
		// htmlEncode escapes characters such as < and & so that the user's text cannot break the
		// XML around it.
		xmldata = xmldata + TextUtils.htmlEncode(String.valueOf(post_comment_text));
		xmldata = xmldata + "</TopicMessage><TopicType>";
		if (typeComment == 1) {
			// TopicType
			xmldata = xmldata + "1";
			xmldata = xmldata + "</TopicType></TopicPost>";
		} else if (typeComment == 0) {
			// TopicType
			xmldata = xmldata + "0";
			xmldata = xmldata + "</TopicType></TopicPost>";
		}
		HttpPost httppost = new HttpPost(url);
		httppost.setHeader(
				"User-Agent",
				"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
		httppost.setHeader("Accept",
				"text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
		httppost.setHeader("Content-Type", "application/x-www-form-urlencoded");
		StringEntity tmp = null;
		// The prefix is handled the same way as in update_forumUserSetting: only the XML is
		// URL-encoded.
		xmldata = xmldata.replace("XMLData=", "");
		String ttt = URLEncoder.encode(xmldata);
		String gg = "XMLData=" + ttt;
		try {
			tmp = new StringEntity(gg, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity2 = AppData.arrLoadedActivity.get(i);
				activity2.finish();
			}
			e.printStackTrace();
		}
		httppost.setEntity(tmp);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		try {
			HttpResponse response = httpClient
					.execute(httppost, localContext);
			int s = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			String data = _getResponseBody(entity);
			// Only an HTTP 200 reply is parsed; any other status shows "No data found". Network
			// errors call exit().
			if (s == 200) {
				try {
					ParseXMLPOSTDATA(data);
				} catch (Exception e) {
					this.exit();
					e.printStackTrace();
				}
			} else {
				Toast.makeText(this, "No data found", Toast.LENGTH_LONG).show();
			}
		} catch (ClientProtocolException e) {
			this.exit();
			e.printStackTrace();
		} catch (IOException e) {
			this.exit();
			e.printStackTrace();
		}
	}

	/**
	 * After a successful post, resets paging and reloads the topic list. The branch depends on
	 * whether the list held a full page of ten before the post.
	 */
	private void ParseXMLPOSTDATA(String data) {
		PostCommentParser objPostCommentParser = new PostCommentParser();
		try {
			if (AppData.isOnline((ForumMainActivity.this))) {
				Xml.parse(data, objPostCommentParser);
			} else {
				AppData.showToast(this);
			}
		} catch (SAXException e) {
			this.exit();
			e.printStackTrace();
		}
		PostComment objPostComment = new PostComment();
		int responseCode = objPostComment.getResponseCode();
		if (responseCode == 0) {
			Toast.makeText(this, "Comment posted successfully", Toast.LENGTH_SHORT)
					.show();
			if (arrList.size() >= 10) {
				AppData.IsMoreLoadingRunning = false;
				btn_moveFirst.setVisibility(View.VISIBLE);
				btn_moveLast.setVisibility(View.GONE);
				// Jumps to the newest window of ten threads; with totalThread = 25, this becomes
				// LoadData(17, 26).
				movetoFirstIndex = totalThread + 1;
				movetoLastIndex = movetoFirstIndex - 9;
				movetoLast = true;
				// Data and views are both cleared before LoadData runs, so the reloaded page does
				// not show up after stale rows.
				clearAllArrayList();
				this.linearlayout.removeAllViews();
				temp = 0;
				isFirst = true;
				isLoadMoreData = false;
				LoadData(movetoLastIndex, movetoFirstIndex);
			} else {
				AppData.IsMoreLoadingRunning = false;
				btn_moveFirst.setVisibility(View.GONE);
				btn_moveLast.setVisibility(View.VISIBLE);
				movetoLast = true;
				clearAllArrayList();
				this.linearlayout.removeAllViews();
				temp = 0;
				// The first page, 1 to 10, is reloaded only when myThreads is 0 or 1.
				if (myThreads == 0) {
					LoadData(1, 10);
				} else if (myThreads == 1) {
					LoadData(1, 10);
				}
			}
			dialog.dismiss();
		} else {
			dialog.dismiss();
		}
	}

	/**
	 * Empties all four lists together, so that none of them keeps entries from the previous page.
	 */
	protected void clearAllArrayList() {
		this.arrList.clear();
		this.textList.clear();
		this.videoUrlList.clear();
		this.videoThumbnailImageUrlList.clear();
	}
	
	protected void dialog_topicbytitle() {
		// Assigning the shared field means a later ParseXMLPOSTDATA dismisses this dialog.
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.topic_searchbytitle_dialog);
		ImageView iv_cross = (ImageView) dialog.findViewById(R.id.iv_cross);
		iv_cross.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		EditText edt_tpoicbytitle = (EditText) dialog
				.findViewById(R.id.edt_tpoicbytitle);

		Button button_dialog_topic = (Button) dialog
				.findViewById(R.id.button_search_forum_user_topicbytitle_dialog);

		button_dialog_topic.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				new ArrayList<HashMap<String, String>>();
				// The dialog stays open when there is no connection, so the user can retry after
				// the warning.
				if (isInternetOn()) {
					dialog.dismiss();
					isSearch = true;
					searchstring = ((EditText) dialog
							.findViewById(R.id.edt_tpoicbytitle)).getText()
							.toString();
					// The title text is passed as the first argument with an empty author, which
					// selects a title search.
					allThread(((EditText) dialog
							.findViewById(R.id.edt_tpoicbytitle)).getText()
							.toString(), "");
				} else {
					ShowAlert(
							(String) getResources().getString(R.string.Warning),
							(String) getResources().getString(
									R.string.InternetConnectionChecking));
				}
			}
		});
		dialog.show();
	}
	
	/**
	 * Reuses the title-search layout and only changes its heading text.
	 */
	protected void dialog_topicbyauthor() {
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.topic_searchbytitle_dialog);
		ImageView iv_cross = (ImageView) dialog.findViewById(R.id.iv_cross);
		iv_cross.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		TextView textView_dialog_topic_user_setting = (TextView) dialog
				.findViewById(R.id.textView_topic_user_setting_dialog);
		textView_dialog_topic_user_setting
				.setText("Filter Topic By Topic Author");
		Button button_dialog_topicbyauthor = (Button) dialog
				.findViewById(R.id.button_search_forum_user_topicbytitle_dialog);

		button_dialog_topicbyauthor.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (isInternetOn()) {
					dialog.dismiss();
					isSearch = true;
					searchauthorstring = ((EditText) dialog
							.findViewById(R.id.edt_tpoicbytitle)).getText()
							.toString();
					// The author text is passed as the second argument with an empty title, the
					// reverse of the title search.
					allThread("", ((EditText) dialog
							.findViewById(R.id.edt_tpoicbytitle)).getText()
							.toString());
				} else {
					ShowAlert(
							(String) getResources().getString(R.string.Warning),
							(String) getResources().getString(
									R.string.InternetConnectionChecking));
				}
			}
		});
		dialog.show();
	}
}
