/*
 * Shows one forum topic as an expandable list in which each group row is a post with its author
 * panel and each child row is either a quoted post or the post's own message text, and lets the
 * user page through posts, reply, quote, start a new topic and vote in the topic's poll. Pages of
 * ten posts are fetched by LoadData through WebServiceHelper, which calls back showProgress,
 * CloseProgress and ReloadScreen. ReloadScreen appends or prepends the parsed posts to arrList,
 * and QuotedMeAdapter reads that list directly. Building a group row near either end of the list
 * starts the next page through more or moreLastData, guarded by the shared
 * AppData.IsMoreLoadingRunning flag, which the handler made in onResume clears. Replies, quotes,
 * new topics and votes are built as XML strings and sent by HttpPost calls that run on the calling
 * thread, with responses read by _getResponseBody.
 */
package com.prirero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Html.ImageGetter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.ForumViewTopic;
import com.prirero.BaseObject.Poll;
import com.prirero.BaseObject.PollOption;
import com.prirero.BaseObject.PostComment;
import com.prirero.BaseObject.Topic;
import com.prirero.BaseObject.UserCommentQuote;
import com.prirero.Constant.WebServiceURL;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.adapter.RegisterActivities;
import com.prirero.adapter.SmileyAdapter;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.ForumViewTopicParser;
import com.prirero.parser.PollOptionParser;
import com.prirero.parser.PostCommentParser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;
import com.prirero.utility.StringUtility;
import com.prirero.utility.TimerThread;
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
import java.net.URL;
import java.net.URLConnection;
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
import org.xml.sax.SAXException;

/**
 * Implements ProgressAction so the WebServiceHelper started in LoadData can show and close
 * progress and hand back parsed pages, and onNotifySmileyMessage so SmileyAdapter can push a
 * chosen smiley into the open comment field through onDsiplayMessage.
 */
public class AllThreadsDetails extends Activity implements ProgressAction,
		onNotifySmileyMessage {

	Button btn_home, btn_moveLast, btn_moveFirst, btn_newTopic, poll;
	ExpandableListView epView;

	ProgressDialog pgdialog;
	private WebServiceHelper obj_WebServiceHelper;

	/**
	 * Stays null until the first populateList call that runs while no page load is in progress;
	 * later paging loads only call notifyDataSetChanged on it, so a full load must come first.
	 */
	private QuotedMeAdapter quotedMeadapter = null;
	/**
	 * Every post currently shown, in display order; ReloadScreen adds each fetched page at the
	 * end, or at the front when paging backwards, and arrListClear empties it before a jump.
	 */
	ArrayList<Topic> arrList = new ArrayList<Topic>();
	private long Topicid;
	/**
	 * Read from the launching intent and sent back to ForumMainActivity as the "myThreads" extra
	 * when leaving by the home button or back key.
	 */
	private long whichThread;

	DisplayImageOptions options;

	/**
	 * One-based inclusive range of the next forward page; more() shifts both ends by ten, so the
	 * sequence is 1-10, 11-20, 21-30 and so on.
	 */
	int startIndex = 1;
	int endIndex = 10;

	String url_Link;

	/**
	 * Forward paging counter compared with the server's total in more() and moreLastData; it
	 * starts at 0 and is not raised by the first load, so it trails the number of loaded posts by
	 * ten.
	 */
	int currentPage = 0;

	private int currrentpage = 0;

	/**
	 * Fixed range the move-first button reloads, so jumping back always shows posts 1 to 10.
	 */
	private int Startindex = 1;
	private int endindex = 10;

	Prefs mPrefs;

	/**
	 * Total post count reported by the server in the latest response, set in ReloadScreen; the
	 * move-last button and ParseXMLPOSTDATA compute the last-page range from it.
	 */
	int totalThread;

	LayoutInflater inflater;
	private EditText comment;
	public String header;
	TextView home_top_text;
	Button postComment_btn;
	private RelativeLayout toploding;

	/**
	 * Post id of the post whose quote icon was tapped; LoadPostComment sends it only for
	 * QUOTE_TYPE.
	 */
	String commentId;
	private int PollExistance;

	private String smileyId;
	private String text;

	/**
	 * Scratch lists rebuilt for each child row inside getChildView; populateVideoUrl clears and
	 * fills the two video lists and populateTextList fills textList, so their contents belong only
	 * to the row being built.
	 */
	private ArrayList<String> textList = new ArrayList<String>();
	private ArrayList<String> videoUrlList = new ArrayList<String>();
	private ArrayList<String> videoThumbnailImageUrlList = new ArrayList<String>();
	/**
	 * Index into videoUrlList used by the recursion in populateTextList; getChildView resets it to
	 * 0 before each row.
	 */
	private int count;
	private String videoUrl;
	private ArrayList<Topic> arrTopic = new ArrayList<Topic>();
	Topic topic;
	/**
	 * The most recent parsed page; more(), moreLastData and ShowData read its total count and poll
	 * flag.
	 */
	private ForumViewTopic quotedMeAndMentions;
	private ListView lvpoll;
	PollOption objPollOption;
	/**
	 * One field shared by every dialog this activity opens (new topic, reply, quote, poll, edit),
	 * so dismiss calls close whichever was shown last.
	 */
	private Dialog dialog;

	private RelativeLayout loding;
	private ListView lv_option;
	MyPollListAdapter objMyPollListAdapter;
	/**
	 * Created in onResume; ReloadScreen sends it an empty message to hide both loading bars and
	 * clear AppData.IsMoreLoadingRunning, which lets the next scroll-triggered page start.
	 */
	Handler mHandler;
	boolean isChield = false;
	private CheckBox chk_option;
	/**
	 * Index of the poll option last tapped, taken from the checkbox id in MyPollListAdapter; the
	 * submit button turns it into voteOptionId.
	 */
	protected int Position;
	protected int voteOptionId;
	int isDown = 0;
	/**
	 * Upper bound of the backward-paging range, while movetoLastIndex holds the lower bound; both
	 * step down by ten in moreLastData.
	 */
	private int movetoFirstIndex;
	private int movetoLastIndex;
	boolean idFirst = false;
	/**
	 * Compared with 0 and 1 before reloading the first page, and both values load the same range.
	 */
	int myThreads = 0;
	/**
	 * True while the list is being read from the end: ReloadScreen then prepends pages,
	 * getGroupView pages backwards instead of forwards, and populateList keeps the list at its
	 * end.
	 */
	boolean movetoLast = false;
	boolean movetoLastListView = false;
	private ArrayList<PollOption> arrPollList = new ArrayList<PollOption>();
	boolean isFirst = false;
	Poll objPoll;
	/**
	 * Set after GetPollOption opens a poll dialog so a second tap on the poll button does nothing;
	 * each poll dialog's back or switch action clears it.
	 */
	boolean isPollClick = false;
	/**
	 * Selects the poll row layout: 2 shows checkable options and 1 shows result bars;
	 * MyPollListAdapter and populatePollList both branch on it.
	 */
	private int votetype;
	boolean isLoadSecond = false;
	boolean isLoadMoreData = false;
	
	private final int QUOTE_TYPE = 1, REPLY_TYPE = 0;
	int totalComment;
	/**
	 * Posting endpoint shared by loadNewTopic and LoadPostComment.
	 */
	private String url = WebServiceURL.FORUM_POSTCOMMENT();
	/**
	 * Set when a reply or quote dialog opens and cleared by its post or cancel button, so only one
	 * such dialog is opened at a time.
	 */
	boolean isPostClick = false;
	/**
	 * Decided per child row from whether its HTML holds an "<a href=" link: false routes the text
	 * into a WebView with link handling, true into the plain TextView.
	 */
	boolean isLoadedInText = false;
	/**
	 * Lets only one profile screen be started from a tap on a user picture; onResume clears it
	 * when the user returns.
	 */
	boolean isImageClick = false;

	/**
	 * Expects the intent extras "TopicId", "whichThread" and "Header"; the header is used
	 * directly, so a missing one fails on the replace calls below.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mainshows_datails);

		this.mPrefs = new Prefs(getApplicationContext());

		// Registered in the shared activity list so exit() and the error handlers can finish this
		// screen together with the others.
		AppData.arrLoadedActivity.add(this);

		Bundle bun = getIntent().getExtras();
		Topicid = bun.getLong("TopicId");
		whichThread = bun.getLong("whichThread");
		header = bun.getString("Header");

		initialize();
		epView.setDivider(null);

		// Turns three HTML entities in the topic title into their characters before display; other
		// entities are shown as raw text.
		home_top_text.setText(header.replace("&bull;", "\u2022")
				.replace("&#38;", "&")
				.replace("&euro;", new String("\u20ac")));
		home_top_text.setSelected(true);

		// Any exception while wiring the home button finishes every registered activity.
		try {
			btn_home.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Returning from a message screen just closes this one; otherwise the
					// registered activities are removed and ForumMainActivity is started fresh
					// with the thread selector.
					if (!AppData.isFromMessage) {
						AppData.IsMoreLoadingRunning = false;
						RegisterActivities.removeAllActivities();
						AppData.isComingFromHome = false;
						Bundle bun = new Bundle();
						bun.putInt("myThreads", (int) whichThread);

						Intent intent = new Intent(AllThreadsDetails.this,
								ForumMainActivity.class);
						intent.putExtras(bun);
						startActivity(intent);
						finish();
					} else {
						AppData.isFromMessage = false;
						finish();
					}
				}
			});
		} catch (Exception e) {
			for (int k = 0; k < AppData.arrLoadedActivity.size(); k++) {
				AppData.arrLoadedActivity.get(k).finish();
			}
			e.printStackTrace();
		}

		btn_moveLast.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Ten or fewer posts fit in the first page, so there is nothing further to jump
				// to.
				if (totalThread <= 10) {
					Toast.makeText(getApplicationContext(),
							"All values are displayed", Toast.LENGTH_SHORT)
							.show();
				} else {
					AppData.IsMoreLoadingRunning = false;
					btn_moveFirst.setVisibility(View.VISIBLE);
					btn_moveLast.setVisibility(View.GONE);

					// The last-page range is the final ten posts: with totalThread 37 the request
					// is 28-37, and moreLastData later walks down from there.
					movetoFirstIndex = totalThread;
					movetoLastIndex = totalThread - 9;

					movetoLast = true;
					movetoLastListView = true;
					endIndex = 10;

					// The list must be emptied first because ReloadScreen only adds to arrList.
					arrListClear();
					LoadData(movetoLastIndex, movetoFirstIndex);

				}

			}
		});

		btn_moveFirst.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (totalThread <= 10) {
					Toast.makeText(getApplicationContext(),
							"All values are displayed", Toast.LENGTH_SHORT)
							.show();
				} else {
					AppData.IsMoreLoadingRunning = false;
					btn_moveFirst.setVisibility(View.GONE);
					btn_moveLast.setVisibility(View.VISIBLE);
					movetoLast = false;
					movetoLastListView = false;
					arrListClear();

					// Both branches reload posts 1-10 from the fixed Startindex and endindex.
					if (myThreads == 0) {
						LoadData(Startindex, endindex);
					} else if (myThreads == 1) {
						LoadData(Startindex, endindex);
					}
				}

			}
		});
		
		btn_newTopic.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// AppData.isTimerStart is set after a successful new topic in parseXmlPostData;
				// while it is true the new-topic dialog is not opened and a wait message is shown.
				if(!AppData.isTimerStart){
					AllThreadsDetails.this.newTopic();
				}else{
					Toast.makeText(getApplicationContext(), "Please wait for 5 minute", Toast.LENGTH_SHORT).show();
				}
				
			}
		});

		// First page request, posts 1 to 10; the result arrives later in ReloadScreen.
		idFirst = true;
		LoadData(startIndex, endIndex);

		// Shared image options for every ImageLoader call in the adapter: placeholder drawables
		// for loading, empty URL and failure, memory and disk caching, EXIF orientation and
		// RGB_565 bitmaps.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.nophoto)
				.showImageOnFail(R.drawable.error_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

	}

	/**
	 * Opens the new-topic dialog; it is not cancelable, so only Cancel or a successful submit
	 * handled in parseXmlPostData closes it.
	 */
	protected void newTopic(){
		
		 dialog = new Dialog(AllThreadsDetails.this);
		 Window dialogWindow = dialog.getWindow();	             
         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
         dialog.setContentView(R.layout.new_topic_dialog);
         dialog.setCancelable(false);
         
         dialog.show();
         
         final Button submitButton = (Button) dialog.findViewById(R.id.btn_post_submit);
         
         final EditText et_subject = (EditText)dialog.findViewById(R.id.editText_subject);
         
         final EditText et_comment = (EditText)dialog.findViewById(R.id.et_post_comments);
         
         final CheckBox chkbx_moderated = (CheckBox)dialog.findViewById(R.id.checkBox_moderated);
         
         final CheckBox chkbx_invitation = (CheckBox)dialog.findViewById(R.id.checkBox_invitation);
         
         submitButton.setOnClickListener(new OnClickListener(){

        	 @Override
        	 public void onClick(View v) {
        		
        		// Both subject and message must be non-blank after trimming, but the untrimmed
        		// text is what gets sent.
        		if(!et_subject.getText().toString().trim().equals("")&&!et_comment.getText().toString().trim().equals("")){
        			
        			// The two checkboxes are sent as the strings "1" or "0".
        			String moderate;
        			if(chkbx_moderated.isChecked()){
        				 moderate = "1";
        			}else{
        				moderate = "0";
        			}
        			
        			String invitation;
        			if(chkbx_invitation.isChecked()){
        				invitation = "1";
        			}else{
        				invitation = "0";
        			}
        			
        			AllThreadsDetails.this.loadNewTopic(et_subject.getText().toString(),
							et_comment.getText().toString(), moderate,invitation);
        			
        		}else{
        			Toast.makeText(AllThreadsDetails.this,
							"Please write some text", Toast.LENGTH_SHORT).show();
        		}
        		
			}
        	 
         });
         
         Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
         cancelButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
        	 
         });
         
	}
	/**
	 * Builds a TopicPost XML with the user id, HTML-escaped subject and message, TopicType -1 and
	 * the two flags, then posts it to url and hands a 200 response to parseXmlPostData; the
	 * request runs on whatever thread calls this, here the click handler.
	 */
	public void loadNewTopic(String subject, String topicMessage, String moderate,String invitaion) {
		String xmlString = "XMLData=<?xml version='1.0' encoding='utf-8' ?>" +
							"<TopicPost>" +
								"<TopicUserId>";
							 	xmlString = xmlString+ mPrefs.getUserID()
							 	+"</TopicUserId>" +
							 	"<TopicSubject>";
							 	xmlString = xmlString+TextUtils.htmlEncode(subject)
							 	+"</TopicSubject>" +
							 	"<TopicMessage>";
							 	xmlString = xmlString+TextUtils.htmlEncode(topicMessage)
							 	+"</TopicMessage>" +
							 	"<TopicType>";
							 	xmlString = xmlString+"-1"
							 	+"</TopicType>" +
							 	"<TopicModerated>";
							 	xmlString = xmlString+moderate
							 	+"</TopicModerated>" +
							 	"<TopicInvitationOnly>";
							 	xmlString = xmlString+invitaion
							 	+"</TopicInvitationOnly>" +
							"</TopicPost>";			 	
							
		HttpPost httpPost = new HttpPost(url);

		httpPost.setHeader("User-Agent",
				"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");

		httpPost.setHeader("Accept",
				"text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");

		httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
		StringEntity tmp = null;
		String sproperymessage = "XMLData";
		// The "XMLData=" prefix is stripped, only the XML is URL-encoded, and the prefix is put
		// back, giving a form body such as XMLData=%3CTopicPost%3E...
		String ttt = xmlString.replace(sproperymessage + "=", "");

		String encoded = URLEncoder.encode(ttt);
		String gg = sproperymessage + "=" + encoded;
		try {
			tmp = new StringEntity(gg, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			for (int k = 0; k < AppData.arrLoadedActivity.size(); k++) {
				AppData.arrLoadedActivity.get(k).finish();
			}
			e.printStackTrace();
		}
		httpPost.setEntity(tmp);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		HttpResponse response;
		try {
			response = httpClient.execute(httpPost, localContext);
			// The body is read for every status, but only a 200 response is parsed; any other
			// status shows a toast.
			int s = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			String data = _getResponseBody(entity);
			if (s == 200) {
				try {

					parseXmlPostData(data);

				} catch (Exception e) {
					exit();
					e.printStackTrace();
				}
			} else {
				Toast.makeText(this, "No data found", Toast.LENGTH_LONG).show();
			}
		} catch (ClientProtocolException e) {
			exit();
			e.printStackTrace();
		} catch (IOException e) {
			exit();
			e.printStackTrace();
		}
	
		
	}
	 /**
	  * Parses the post response with PostCommentParser only when a connection is available, then
	  * branches on a response code: 0 shows a success toast, starts TimerThread with
	  * AppData.isTimerStart set and closes the dialog; anything else closes the dialog, removes
	  * the registered activities and finishes this one.
	  */
	 public void parseXmlPostData(String data) {

			PostCommentParser objPostCommentParser = new PostCommentParser();

			try {

				if (AppData.isOnline(AllThreadsDetails.this)) {
					Xml.parse(data, objPostCommentParser);
				} else {
					AppData.showToast(AllThreadsDetails.this);
				}
			} catch (SAXException e) {
				exit();
				e.printStackTrace();
			}

			PostComment objPostComment = new PostComment();
			int responseCode = objPostComment.getResponseCode();
			if (responseCode == 0) {
				Toast.makeText(this, "New Topic Added Successfully",
						Toast.LENGTH_SHORT).show();
				
				AppData.isTimerStart = true;
		    	TimerThread timer = new TimerThread();
		    	timer.start();
				
				dialog.dismiss();
				
			} else {
				dialog.dismiss();
				RegisterActivities.removeAllActivities();
				finish();
			}
		}

	/**
	 * Looks up the views of mainshows_datails, so it must run after setContentView.
	 */
	private void initialize() {
		epView = (ExpandableListView) findViewById(R.id.List_inflate);
		loding = (RelativeLayout) findViewById(R.id.loding);
		toploding = (RelativeLayout) findViewById(R.id.toploding);
		home_top_text = (TextView) findViewById(R.id.home_top_text);
		btn_home = (Button) findViewById(R.id.btn_mainShowsDetails_home);
		btn_moveLast = (Button) findViewById(R.id.btn_moveLast);
		btn_moveFirst = (Button) findViewById(R.id.btn_moveFirst);
		btn_newTopic = (Button) findViewById(R.id.btn_newTopic);
		poll = (Button) findViewById(R.id.btnPoll);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		postComment_btn = (Button) findViewById(R.id.postcomments_btn);
	}

	/**
	 * Clears isImageClick so a returning user can open a profile again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		isImageClick = false;
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				toploding.setVisibility(View.GONE);
				loding.setVisibility(View.GONE);
				AppData.IsMoreLoadingRunning = false;
			}
		};
	}

	/**
	 * Sets url_Link for the range, then runs a WebServiceHelper with a fresh ForumViewTopicParser;
	 * results come back through showProgress, ReloadScreen and CloseProgress. From Honeycomb on,
	 * the task uses the thread pool executor so it is not queued behind other AsyncTasks on the
	 * serial default.
	 */
	private void LoadData(int start, int e) {

		LoadWireUrl(start, e);
		try {
			ForumViewTopicParser objMovieShowDescriptionParser = new ForumViewTopicParser();
			obj_WebServiceHelper = new WebServiceHelper(this,
					objMovieShowDescriptionParser, url_Link, this, 0);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				obj_WebServiceHelper.executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				obj_WebServiceHelper.execute();
			}
		} catch (Exception e1) {
			for (int k = 0; k < AppData.arrLoadedActivity.size(); k++) {
				AppData.arrLoadedActivity.get(k).finish();
			}
			e1.printStackTrace();
		}

	}

	/**
	 * Formats the range as "start-end", for example 11-20, and builds the topic URL with the topic
	 * id and user id.
	 */
	private void LoadWireUrl(int start, int end) {
		try {
			String range = Integer.toString(start) + "-"
					+ Integer.toString(end);
			url_Link = WebServiceURL.GETFORUMVIEWTOPIC(Topicid,
					mPrefs.getUserID(), range);
		} catch (NumberFormatException e) {
			for (int k = 0; k < AppData.arrLoadedActivity.size(); k++) {
				AppData.arrLoadedActivity.get(k).finish();
			}
			e.printStackTrace();
		}

	}

	/**
	 * Clears the paging flag and finishes every registered activity, which includes this one since
	 * onCreate added it.
	 */
	private void exit() {
		AppData.IsMoreLoadingRunning = false;
		for (int k = 0; k < AppData.arrLoadedActivity.size(); k++) {
			Activity activity = AppData.arrLoadedActivity.get(k);
			activity.finish();
		}
	}

	/**
	 * Forward paging. With a total of 25 and currentPage 0, calls load 11-20 then 21-30; when
	 * currentPage passes the total it is clamped to 25 and endIndex set to it, and once
	 * currentPage equals the total a call only hides the bottom loader and shows the "All results
	 * displayed" toast.
	 */
	private void more() {

		if (currentPage == quotedMeAndMentions.getTopicTotalCount()) {

			currentPage = quotedMeAndMentions.getTopicTotalCount();
			loding.setVisibility(View.GONE);
			Toast.makeText(AllThreadsDetails.this, "All results displayed",
					Toast.LENGTH_LONG).show();
		} else {
			startIndex = startIndex + 10;
			endIndex = endIndex + 10;
			currentPage = currentPage + 10;
			if (currentPage <= quotedMeAndMentions.getTopicTotalCount()) {
				AppData.IsMoreLoadingRunning = true;
				LoadData(startIndex, endIndex);
			} else {
				currentPage = quotedMeAndMentions.getTopicTotalCount();

				endIndex = currentPage;
				AppData.IsMoreLoadingRunning = true;
				LoadData(startIndex, endIndex);
			}
		}
	}

	/**
	 * Backward paging from the last-page range. With a total of 37 (28-37 shown) calls load 18-27,
	 * then 8-17, then 1-7 because the lower bound is clamped to 1; once currentPage is 0 and the
	 * lower bound is 1, a call only hides the top loader and shows the toast.
	 */
	private void moreLastData() {
		if (currentPage == 0 && movetoLastIndex == 1) {
			toploding.setVisibility(View.GONE);
			Toast.makeText(AllThreadsDetails.this, "All results displayed",
					Toast.LENGTH_LONG).show();

		} else {

			movetoFirstIndex = movetoFirstIndex - 10;
			if ((movetoLastIndex - 10) <= 0) {
				movetoLastIndex = 1;
			} else {
				movetoLastIndex = movetoLastIndex - 10;
			}
			currentPage = currentPage - 10;
			if (currentPage <= 0) {
				currentPage = 0;
			}
			// currentPage is never below 0 here, so this branch requests the backward range unless
			// currentPage exceeds the total, in which case it falls back to a forward range ending
			// at the total.
			if (currentPage <= Integer.valueOf(quotedMeAndMentions
					.getTopicTotalCount())) {

				AppData.IsMoreLoadingRunning = true;
				LoadData(movetoLastIndex, movetoFirstIndex);
			} else {
				currentPage = quotedMeAndMentions.getTopicTotalCount();

				endIndex = currentPage;
				AppData.IsMoreLoadingRunning = true;
				LoadData(startIndex, endIndex);
			}
		}
	}

	/**
	 * Back, on its first press only (repeat count 0), does the same as the home button and is
	 * consumed; other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rVal = false;

		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			if (!AppData.isFromMessage) {
				AppData.IsMoreLoadingRunning = false;
				RegisterActivities.removeAllActivities();
				AppData.isComingFromHome = false;
				Bundle bun = new Bundle();
				bun.putInt("myThreads", (int) whichThread);

				Intent intent = new Intent(AllThreadsDetails.this,
						ForumMainActivity.class);
				intent.putExtras(bun);
				startActivity(intent);
				finish();
			} else {
				AppData.isFromMessage = false;
				finish();
			}
			rVal = true;
		} else {
			rVal = super.onKeyDown(keyCode, event);
		}

		return rVal;
	}

	/**
	 * A modal dialog is shown only for first loads and jumps; scroll-triggered loads set
	 * IsMoreLoadingRunning and use the inline loading bars instead.
	 */
	@Override
	public void showProgress(AsyncTask<?, ?, ?> task) {

		if (AppData.IsMoreLoadingRunning == false) {
			pgdialog = ProgressDialog.show(AllThreadsDetails.this, "",
					"Loading...", true);
		}
	}

	/**
	 * dismiss the progress dialog
	 */
	@Override
	public void CloseProgress() {
		pgdialog.dismiss();
	}

	/**
	 * Takes the parsed page from the helper. For each post, its own message text is wrapped as a
	 * UserCommentQuote marked as a comment and appended to that post's quote list, so the message
	 * becomes the last child row after the quotes; posts with a null message get no such row.
	 */
	@Override
	public void ReloadScreen(int Type) {

		ForumViewTopicParser quotedMeAndMentionsParser = (ForumViewTopicParser) obj_WebServiceHelper
				.GetParseData();
		try {
			totalComment = quotedMeAndMentionsParser
					.getQuotedMeAndMentions().getTopicTotalCount();
			quotedMeAndMentions = quotedMeAndMentionsParser
					.getQuotedMeAndMentions();
			arrTopic = quotedMeAndMentions.getArrTopic();
			totalThread = quotedMeAndMentions.getTopicTotalCount();
			for (int i = 0; i < arrTopic.size(); i++) {
				UserCommentQuote userCommentQuote = new UserCommentQuote();
				userCommentQuote.setMovieShowQuoteUserComment(arrTopic.get(i)
						.getTopicRight().getForumCommentUserComment());
				userCommentQuote.setComment(true);

				if (arrTopic.get(i).getTopicRight()
						.getForumCommentUserComment() != null) {
					arrTopic.get(i).getTopicRight().getArrquote()
							.add(userCommentQuote);
				}
			}
		} catch (Exception e) {
			for (int k = 0; k < AppData.arrLoadedActivity.size(); k++) {
				AppData.arrLoadedActivity.get(k).finish();
			}
			e.printStackTrace();
		}
		// Prepending keeps display order while paging backwards: with 28-37 shown, the page 18-27
		// is inserted at index 0.
		if (!movetoLast) {
			arrList.addAll(arrTopic);
		} else {
			arrList.addAll(0, arrTopic);
		}

		try {
			// An empty result hides the reply button and shows a toast instead of building the
			// list.
			if (arrList.size() > 0) {
				populateList();

				ShowData();

			} else {
				postComment_btn.setVisibility(View.GONE);
				Toast.makeText(AllThreadsDetails.this, "No Posts Found",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			for (int k = 0; k < AppData.arrLoadedActivity.size(); k++) {
				AppData.arrLoadedActivity.get(k).finish();
			}
			e.printStackTrace();
		}
		// Sent after every reload, even on errors, so the loading bars and the paging flag are
		// always reset.
		Message msg = mHandler.obtainMessage();
		mHandler.sendMessage(msg);

	}

	/**
	 * Runs only for configuration changes the activity declares it handles; right after a post
	 * (AppData.isquote) it rebuilds the list once and clears the flag.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (AppData.isquote) {
			populateList();
			AppData.isquote = false;
		}
	}

	/**
	 * Shows the poll button when the topic's poll flag is non-zero, and rebinds the poll and reply
	 * listeners on every reload.
	 */
	private void ShowData() {

		PollExistance = quotedMeAndMentions.getTopicPoll();

		if (PollExistance == 0) {
			poll.setVisibility(View.GONE);
		} else {
			poll.setVisibility(View.VISIBLE);
		}

		poll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// GetPollOption runs the request and opens the poll dialog before returning, and
				// the flag blocks further taps until a dialog button clears it.
				if (!isPollClick) {
					GetPollOption();
					isPollClick = true;
				}
			}
		});

		postComment_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if(!isPostClick) {
				isPostClick = true;
				// Reply dialog: a smiley gallery, a text field with a character filter, and Post
				// and Cancel buttons; it is not cancelable, so one of the buttons must close it.
				dialog = new Dialog(AllThreadsDetails.this);
				Window dialogWindow = dialog.getWindow();
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.wire_post_comment);
				dialog.setCancelable(false);
				comment = (EditText) dialog.findViewById(R.id.et_post_comments);
				Gallery gallery = (Gallery) dialog.findViewById(R.id.gallery);
				final SmileyAdapter m_adapter = new SmileyAdapter(
						AllThreadsDetails.this);
				gallery.setAdapter(m_adapter);
				gallery.setSpacing(5);
				gallery.setVisibility(View.VISIBLE);
				m_adapter.setM_onNotifySmileyMessage(AllThreadsDetails.this);

				gallery.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						m_adapter.selectedPosition = arg2;
						m_adapter.notifyDataSetChanged();

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

				gallery.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// An item acts only when it is already the selected one, so the first tap
						// selects a smiley through onItemSelected and a second tap appends its id
						// from Smiley's list to the current text.
						if (m_adapter.selectedPosition == arg2) {
							Smiley obj = new Smiley();
							smileyId = comment.getText().toString();
							String abc = obj.getAdd_smiley().get(arg2)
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

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					public void afterTextChanged(Editable s) {
						// Checks only the last character after each edit and deletes it, with a
						// toast, when its code is in a fixed set; characters earlier in the text
						// are not checked.
						if (s.length() > 0) {
							int start = s.toString().length() - 1;
							long a = s.charAt(start);
							if ((a >= 161 && a <= 163) || (a == 165)
									|| (a == 167) || (a == 169) || (a == 171)
									|| (a == 174) || (a == 187) || (a == 191)
									|| (a == 60)) {
								s.delete(start, start + 1);
								Toast.makeText(getApplicationContext(),
										"The Letter is not accepted",
										Toast.LENGTH_SHORT).show();
							}
						}

					}
				});

				Button postButton = (Button) dialog
						.findViewById(R.id.btn_post_comment);
				postButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The open flag is cleared before validation, so an empty submit leaves
						// the dialog on screen with the flag cleared.
						if(isPostClick) {
							isPostClick = false;
							if (comment.getText().toString().equals("")) {
								Toast.makeText(AllThreadsDetails.this,
										"Please write some text",
										Toast.LENGTH_SHORT).show();
	
							} else {
								// The encoded text is stored in the text field, which
								// LoadPostComment reads; isquote lets onConfigurationChanged
								// rebuild the list. ParseXMLPOSTDATA closes the dialog afterwards.
								text = AppData.getEncodedstringISO(comment.getText()
										.toString());
								AppData.isquote = true;
								LoadPostComment(REPLY_TYPE);
	
							}
						}
					}
				});

				Button cancelButton = (Button) dialog
						.findViewById(R.id.btn_cancel);
				cancelButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						isPostClick = false;
					}
				});

				dialog.show();
				}
			}
		});
	}

	/**
	 * Requests the poll for this topic with vote type 2 and passes a 200 response to
	 * ParseXMLPOLLOPTIONDATA. Unlike the comment posts, the body is the raw "XMLData=" string
	 * without URL encoding.
	 */
	protected void GetPollOption() {

		String xmlString = "XMLData=<?xml version='1.0' encoding='utf-8' ?>"
				+ "<TopicVote>" + "<TopicId>";
		xmlString = xmlString + Topicid + "</TopicId>" + "<TopicUserId>";
		xmlString = xmlString + mPrefs.getUserID() + "</TopicUserId>"
				+ "<TopicVoteType>";
		xmlString = xmlString + 2 + "</TopicVoteType>" + "</TopicVote>";
		HttpPost httpPost = new HttpPost(WebServiceURL.getPollUrl());

		httpPost.setHeader("User-Agent",
				"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");

		httpPost.setHeader("Accept",
				"text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");

		httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
		StringEntity tmp = null;

		try {
			tmp = new StringEntity(xmlString, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		httpPost.setEntity(tmp);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		HttpResponse response;
		try {
			response = httpClient.execute(httpPost, localContext);
			int s = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			String data = _getResponseBody(entity);
			if (s == 200) {
				try {

					ParseXMLPOLLOPTIONDATA(data);

				} catch (Exception e) {
					exit();
					e.printStackTrace();
				}
			} else {
				Toast.makeText(this, "No data found", Toast.LENGTH_LONG).show();
			}
		} catch (ClientProtocolException e) {
			exit();
			e.printStackTrace();
		} catch (IOException e) {
			exit();
			e.printStackTrace();
		}

	}

	/**
	 * Parses the response into objPoll only when online, replaces arrPollList with its options and
	 * picks which dialog to show.
	 */
	private void ParseXMLPOLLOPTIONDATA(String data) {
		PollOptionParser objPollOptionParser = new PollOptionParser();
		try {

			if (AppData.isOnline(AllThreadsDetails.this)) {
				Xml.parse(data, objPollOptionParser);
			} else {
				AppData.showToast(AllThreadsDetails.this);
			}
		} catch (SAXException e) {
			exit();
			e.printStackTrace();
		}
		objPoll = objPollOptionParser.getObjPoll();
		arrPollList = objPoll.getArrPollOption();

		ShowPollOption();
	}

	/**
	 * A response code of 2 opens the results view directly (votetype 1); any other code opens the
	 * voting view (votetype 2).
	 */
	private void ShowPollOption() {
		
		if (objPoll.getResponseCode() == 2) {
			votetype = 1;
			ShowResult();
		} else {
			votetype = 2;
			ShowOption();

		}

	}

	/**
	 * Voting dialog: the list itself is disabled, so selection happens only through each row's
	 * checkbox listener in MyPollListAdapter.
	 */
	private void ShowOption() {
		dialog = new Dialog(AllThreadsDetails.this);
		Window dialogWindow = dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.polloption);
		dialog.setCancelable(false);
		
		lvpoll = (ListView) dialog.findViewById(R.id.lv_option);
		lvpoll.setEnabled(false);

		TextView title = (TextView) dialog.findViewById(R.id.tv_polltopic);
		title.setText(objPoll.getTopicVoteTitle());

		Button back = (Button) dialog.findViewById(R.id.btn_back);
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				AppData.isChecked = false;
				dialog.dismiss();
				isPollClick = false;

			}
		});
		
		Button submit = (Button) dialog.findViewById(R.id.btn_submit);
		submit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The loop sets a 1-based option number from the tapped index, for example the
				// third option (Position 2) gives voteOptionId 3, then closes the dialog and sends
				// the vote.
				if (AppData.isChecked == true) {

					for (int j = 0; j <= arrPollList.size() - 1; j++) {
						if (Position == j) {
							voteOptionId = j + 1;
							dialog.dismiss();
							isPollClick = false;
							PostVote();
							AppData.isChecked = false;
						}
						
					}
				} else {
					Toast.makeText(AllThreadsDetails.this,
							"Please select any option", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		TextView viewResult = (TextView) dialog
				.findViewById(R.id.tv_viewresult);
		viewResult.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Switches to the results view without voting.
				votetype = 1;
				dialog.dismiss();
				isPollClick = false;
				ShowResult();
			}
		});
		populatePollList();

		dialog.show();

	}

	/**
	 * Results dialog; for response code 2 it shows the voted label and hides the link back to
	 * voting, otherwise the link is shown so the user can return to ShowOption.
	 */
	private void ShowResult() {
		
		dialog = new Dialog(AllThreadsDetails.this);
		Window dialogWindow = dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pollresult);
		dialog.setCancelable(false);
		
		TextView txtvoted = (TextView) dialog.findViewById(R.id.tv_polltopic1);
		TextView txttopic = (TextView) dialog.findViewById(R.id.tv_polltopic2);
		TextView txtBack = (TextView) dialog.findViewById(R.id.tv_backtopoll);
		TextView txtcount = (TextView) dialog.findViewById(R.id.tv_votecount);
		Button back = (Button) dialog.findViewById(R.id.btn_back);
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				isPollClick = false;
			}
		});
		
		lv_option = (ListView) dialog.findViewById(R.id.lv_option);
		lv_option.setEnabled(false);
		

		txtBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				votetype = 2;
				dialog.dismiss();
				isPollClick = false;
				ShowOption();

			}
		});
		if (objPoll.getResponseCode() == 2) {
			txtvoted.setVisibility(View.VISIBLE);
			txtBack.setVisibility(View.GONE);
		} else {
			txtvoted.setVisibility(View.GONE);
			txtBack.setVisibility(View.VISIBLE);
		}

		txttopic.setText(objPoll.getTopicVoteTitle());
		// Total votes come from the poll response as given.
		txtcount.setText("Total Votes : " + objPoll.getTopicVoteTotalReceived());

		populatePollList();

		dialog.show();
	}

	/**
	 * Sends a vote with vote type 0, the poll's vote id and the 1-based option number; the
	 * response body is read but not parsed, and a 200 status calls GetPollOption again to refetch
	 * and reopen the poll.
	 */
	protected void PostVote() {

		String xmlString = "XMLData=<?xml version='1.0' encoding='utf-8' ?>"
				+ "<TopicVote>" + "<TopicId>";
		xmlString = xmlString + Topicid + "</TopicId>" + "<TopicUserId>";
		xmlString = xmlString + mPrefs.getUserID() + "</TopicUserId>"
				+ "<TopicVoteType>";
		xmlString = xmlString + 0 + "</TopicVoteType>" + "<TopicVoteId>";
		xmlString = xmlString + objPoll.getTopicVoteId() + "</TopicVoteId>"
				+ "<TopicVoteOptionId>";
		xmlString = xmlString + voteOptionId + "</TopicVoteOptionId>"
				+ "</TopicVote>";
		HttpPost httpPost = new HttpPost(WebServiceURL.getPollUrl());

		httpPost.setHeader("User-Agent",
				"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");

		httpPost.setHeader("Accept",
				"text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");

		httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
		StringEntity tmp = null;

		try {
			tmp = new StringEntity(xmlString, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		httpPost.setEntity(tmp);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		HttpResponse response;
		try {
			response = httpClient.execute(httpPost, localContext);
			int s = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			_getResponseBody(entity);
			if (s == 200) {
				try {

					GetPollOption();

				} catch (Exception e) {
					exit();
					e.printStackTrace();
				}
			} else {
				Toast.makeText(this, "No data found", Toast.LENGTH_LONG).show();
			}
		} catch (ClientProtocolException e) {
			exit();
			e.printStackTrace();
		} catch (IOException e) {
			exit();
			e.printStackTrace();
		}

	}

	/**
	 * Builds poll rows from arrPollList according to votetype, inflating a new row on every call;
	 * for any other votetype value getView returns null.
	 */
	class MyPollListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return arrPollList.size();
		}

		@Override
		public Object getItem(int position) {

			return arrPollList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View row = null;
			// objPollOption is overwritten for each row, so the click listener reads the option
			// back from the checkbox tag rather than from this field.
			objPollOption = arrPollList.get(position);
			if (votetype == 2) {
				 row = inflater.inflate(R.layout.listpoll, parent, false);

				chk_option = (CheckBox) row.findViewById(R.id.chk_option);
				// The checkbox id carries the row position so the click listener can recover it
				// with getId.
				chk_option.setId(position);
				chk_option.setTag(objPollOption);
				chk_option.setText(objPollOption.getTopicVoteOption());

				chk_option.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						AppData.isChecked = true;
						Position = v.getId();
						// Single choice is kept by clearing every ischecked flag and setting the
						// tapped option's; the fresh adapter redraws each row from those flags.
						lvpoll.setAdapter(null);
						objMyPollListAdapter = new MyPollListAdapter();
						lvpoll.setAdapter(objMyPollListAdapter);
						for (int i = 0; i < arrPollList.size(); i++) {
							arrPollList.get(i).ischecked = false;
						}

						PollOption option = (PollOption) v.getTag();
						option.ischecked = true;

					}
				});

				if (objPollOption.ischecked == true) {

					chk_option.setChecked(true);
				} else {
					chk_option.setChecked(false);
				}
			
			} else if (votetype == 1) {
				row = inflater.inflate(R.layout.listpollresult, parent, false);
				TextView txtOption = (TextView) row.findViewById(R.id.tv_option);
				txtOption.setText(objPollOption.getTopicVoteOption());
				ProgressBar progress = (ProgressBar) row
						.findViewById(R.id.ProgressBar01);
				// Strips "%" from strings like "45%" to get 45 for the bar; a value that is not an
				// integer after stripping throws NumberFormatException.
				String progrs = objPollOption.getTopicVotePercentage();

				String newprogress = progrs.replace("%", "");

				int finalProgress = Integer.valueOf(newprogress);

				progress.setProgress(finalProgress);
				progress.setMax(100);

				TextView percentage = (TextView) row
						.findViewById(R.id.tv_percentage);
				percentage.setText(progrs);

				TextView count = (TextView) row.findViewById(R.id.tv_count);
				count.setText("["
						+ objPollOption.getTopicVoteReceived() + "]");

			}

			return row;
		}

	}

	/**
	 * Attaches a new adapter to the list of whichever dialog matches votetype; lvpoll is set only
	 * by ShowOption and lv_option only by ShowResult.
	 */
	private void populatePollList() {
		objMyPollListAdapter = new MyPollListAdapter();
		if (votetype == 2) {
			
			lvpoll.setCacheColorHint(0);
			lvpoll.setAdapter(objMyPollListAdapter);
		} else if (votetype == 1) {

			lv_option.setCacheColorHint(0);
			lv_option.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			lv_option.setAdapter(objMyPollListAdapter);

		}

	}

	// ///////////////////////////////QUOTEDME
	// ADAPTER///////////////////////////////////////////////

	class QuotedMeAdapter extends BaseExpandableListAdapter {
		LayoutInflater infalInflater;
		UserCommentQuote userCommentQuote;
		/**
		 * Hold the wrappers of the most recently built child and group rows; they are replaced
		 * every time a row is built.
		 */
		ViewWrapperChild child_wrapper_mymentions;
		ViewWrapperGroup wrapper = null;

		/**
		 * The context is not stored; the adapter reads arrList and the other fields of the
		 * enclosing activity directly.
		 */
		public QuotedMeAdapter(Context context) {}

		@Override
		public Object getChild(int groupPosition, int childPosition) {

			return arrList.get(groupPosition).getTopicRight().getArrquote()
					.get(childPosition);
		}

		/**
		 * Ids carry no meaning here, matching hasStableIds returning false.
		 */
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return 0;
		}

		/**
		 * Builds a new row on each call. The text is turned into HTML: for example a body "a||b
		 * [img]1.gif[/img]" becomes " a<br />b <img src="1.gif"/> " after the marker replacements,
		 * with double spaces turned into two &nbsp; and the result padded with a space on each
		 * side.
		 */
		@Override
		public View getChildView(final int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			infalInflater = getLayoutInflater();

			convertView = infalInflater.inflate(R.layout.allthread_new_sub,
					null);
			child_wrapper_mymentions = new ViewWrapperChild(convertView);
			child_wrapper_mymentions.name = (TextView) convertView
					.findViewById(R.id.name);
			child_wrapper_mymentions.postedAt = (TextView) convertView
					.findViewById(R.id.posted_at);
			child_wrapper_mymentions.tv_posted_at_label = (TextView) convertView
					.findViewById(R.id.tv_posted_at_label);
			child_wrapper_mymentions.quotes = (LinearLayout) convertView
					.findViewById(R.id.tv_quotes);
			child_wrapper_mymentions.tvquote = (TextView) convertView
					.findViewById(R.id.tvUser_quotes);
			child_wrapper_mymentions.img_profile_pic = (ImageView) convertView
					.findViewById(R.id.img_profile_pic);
			child_wrapper_mymentions.mainChildLayout = (RelativeLayout) convertView
					.findViewById(R.id.Rel_postedat);
			child_wrapper_mymentions.bubble = (ImageView) convertView
					.findViewById(R.id.bubble);
			child_wrapper_mymentions.user_city = (TextView) convertView
					.findViewById(R.id.tv_setCity);
			child_wrapper_mymentions.user_country = (TextView) convertView
					.findViewById(R.id.tv_setCountry);
			child_wrapper_mymentions.user_state = (TextView) convertView
					.findViewById(R.id.tv_setState);
			child_wrapper_mymentions.user_education = (TextView) convertView
					.findViewById(R.id.tv_setUserEducation);
			child_wrapper_mymentions.user_posts = (TextView) convertView
					.findViewById(R.id.tv_setPosts);

			convertView.setTag(child_wrapper_mymentions);

			if (arrList.size() > 0 && arrList != null) {

				userCommentQuote = arrList.get(groupPosition).getTopicRight()
						.getArrquote().get(childPosition);

				String summary = "";

				if (userCommentQuote.isComment()) {
					
					summary = CreateHTMLMessage(userCommentQuote)
							.replace("||", "<br />").replace("  ", "&nbsp;&nbsp;")
							.replace("[img]", "<img src=\"").replace("[/img]", "\"/>");
					summary = " " + summary + " ";
					
				} else {
					
					summary = CreateHTMLMessage1(userCommentQuote)
							.replace("||", "<br />").replace("  ", "&nbsp;&nbsp;")
							.replace("[img]", "<img src=\"").replace("[/img]", "\"/>");
					summary = " " + summary + " ";
					
				}
				
				// Text with a link goes to a WebView so getWebView's client can route link taps;
				// text without one is rendered in the TextView.
				int q = summary.indexOf("<a href=");
				if (q == -1) {
					isLoadedInText = true;
				} else {
					isLoadedInText = false;
				}
				
				// Extracts video tags into the scratch lists, strips the tag markup but keeps each
				// video URL, then splits the text at those URLs into textList; count must be reset
				// before the recursive split.
				populateVideoUrl(summary);

				summary = getContentWithoutVideoUrl(summary);
				count = 0;
				textList.clear();
				populateTextList(summary);

				child_wrapper_mymentions.quotes.removeAllViews();
				
				// Each video becomes a thumbnail inside the quotes layout and the plain TextView
				// is hidden; tapping a URL that contains "youtube" opens YoutubePlayer with the
				// extracted id, anything else goes to an ACTION_VIEW intent.
				for (int i = 0; i < videoUrlList.size(); i++) {
					try {

						child_wrapper_mymentions.tvquote
								.setVisibility(View.GONE);
						RelativeLayout videoThumbnailLayout = null;
						ImageView thumbnailView = null;
						if (videoThumbnailLayout == null) {
							videoThumbnailLayout = (RelativeLayout) infalInflater
									.inflate(
											R.layout.video_thumbnail_layout,
											null, false);
							thumbnailView = (ImageView) videoThumbnailLayout
									.findViewById(R.id.thumb_video_img);
						}

						ImageLoader.getInstance().displayImage(
								videoThumbnailImageUrlList.get(i), thumbnailView,
								options);
						videoUrl = videoUrlList.get(i);
						// A final copy is captured because the videoUrl field changes on every
						// iteration.
						final String clickedVideoUrl = videoUrl;
						thumbnailView.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (clickedVideoUrl.contains("youtube")) {
									Intent intent = new Intent(
											AllThreadsDetails.this,
											YoutubePlayer.class);
									intent.putExtra("VIDEO_ID", Utils
											.getYoutubeVideoId(clickedVideoUrl));
									startActivity(intent);
								} else {
									Intent intent = new Intent(
											Intent.ACTION_VIEW, Uri
													.parse(clickedVideoUrl));
									startActivity(intent);
								}

							}

						});
						child_wrapper_mymentions.quotes
								.addView(videoThumbnailLayout);
					} catch (Exception e) {
						exit();
						e.printStackTrace();
					}
				}

				if (!isLoadedInText) {
					for(int i=0;i<textList.size();i++){
					if(i == textList.size()-1){	
					
					final WebView text = getWebView(); 
					text.loadDataWithBaseURL("file:///android_asset/",textList.get(i),"text/html","UTF-8", null);
					text.setOnLongClickListener(new View.OnLongClickListener() 
					{
	                   public boolean onLongClick(View v)
	                   {
	                	   Integer.decode(Build.VERSION.SDK).intValue();
	                	   // Long press sends a shift key-down to the WebView and returns false so
	                	   // the default long-click handling still runs.
	                	   emulateShiftHeld(text); 
	                	   return false;
	                   }
					});
					
					child_wrapper_mymentions.quotes.addView(text);
					}
					}
				} else {
				Html.fromHtml(summary, imgGetter,null);
				// imgGetter supplies the drawable for each img source, and LinkMovementMethod
				// makes links in the TextView tappable.
				child_wrapper_mymentions.tvquote.setText(Html.fromHtml(summary, imgGetter,null));
				child_wrapper_mymentions.tvquote.setMovementMethod(LinkMovementMethod.getInstance());
				
				}

				// The post's own message row hides the author fields; the bubble shows when the
				// post has quotes besides this entry, and the yellow background marks posts
				// needing approval.
				if (userCommentQuote.isComment()) {
					child_wrapper_mymentions.img_profile_pic
							.setVisibility(View.GONE);
					child_wrapper_mymentions.name.setVisibility(View.GONE);
					child_wrapper_mymentions.postedAt.setVisibility(View.GONE);
					child_wrapper_mymentions.tv_posted_at_label
							.setVisibility(View.GONE);

					if (arrList.get(groupPosition).getTopicRight().getArrquote()
							.size() != 1) {
						child_wrapper_mymentions.bubble
								.setVisibility(View.VISIBLE);
					} else {
						child_wrapper_mymentions.bubble
								.setVisibility(View.INVISIBLE);
					}

					if (arrList.get(groupPosition).getPostNeedApproval() == 1) {
						child_wrapper_mymentions.mainChildLayout
								.setBackgroundResource(R.color.yellow);
					} else {
						child_wrapper_mymentions.mainChildLayout
								.setBackgroundResource(R.drawable.quote_shape_2);
					}

					MarginLayoutParams mlp = (MarginLayoutParams) child_wrapper_mymentions.quotes
							.getLayoutParams();
					mlp.setMargins(25, 10, 0, 0);

				} else {
					
					// The last quote before the message row, at index size minus 2, gets the shape
					// without a bottom border; for three quotes plus the message that is child 2.
					if (childPosition == arrList.get(groupPosition)
							.getTopicRight().getArrquote().size() - 2) {
						child_wrapper_mymentions.mainChildLayout
								.setBackgroundResource(R.drawable.quote_shape_without_bottom_border);
					} else {
						child_wrapper_mymentions.mainChildLayout
								.setBackgroundResource(R.drawable.quote_shape);
					}

					child_wrapper_mymentions.bubble.setVisibility(View.GONE);

					child_wrapper_mymentions.name.setVisibility(View.VISIBLE);
					child_wrapper_mymentions.postedAt
							.setVisibility(View.VISIBLE);
					child_wrapper_mymentions.tv_posted_at_label
							.setVisibility(View.VISIBLE);
					child_wrapper_mymentions.name.setText(userCommentQuote
							.getMovieShowQuoteName());
					child_wrapper_mymentions.postedAt.setText(userCommentQuote
							.getMovieShowQuoteTime());

					child_wrapper_mymentions.img_profile_pic
							.setVisibility(View.VISIBLE);

					ImageLoader.getInstance().displayImage(
							userCommentQuote.getMovieShowQuoteUserImage(),
							child_wrapper_mymentions.img_profile_pic, options);
					// An empty image URL also gets the nophoto background behind whatever
					// ImageLoader shows.
					if ("".equals(userCommentQuote.getMovieShowQuoteUserImage())) {
						child_wrapper_mymentions.img_profile_pic
								.setBackgroundResource(R.drawable.nophoto);
					}
					child_wrapper_mymentions.img_profile_pic
							.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									
									// The flag allows one profile launch until onResume clears it;
									// offline taps show a toast instead.
									if(!isImageClick) {
										isImageClick = true;
									if (AppData.isOnline(AllThreadsDetails.this)) {

										new Intent();
										Bundle bun = new Bundle();
										bun.putLong(
												"touid",
												arrList.get(groupPosition)
														.getTopicRight()
														.getArrquote()
														.get(childPosition)
														.getForumCommentUserId());
										bun.putString(
												"uname",
												arrList.get(groupPosition)
														.getTopicRight()
														.getArrquote()
														.get(childPosition)
														.getMovieShowQuoteName());

										Intent i = new Intent(
												getApplicationContext(),
												ProfileTabActivity.class);
										i.putExtras(bun);
										AppData.isneedrefresh = true;

										startActivity(i);
										AppData.arrLoadedActivity
												.add(AllThreadsDetails.this);

									} else {
										AppData.showToast(AllThreadsDetails.this);
									}
									}
								}
							});
				}
				// Child rows of the first post carry the advertisement panel, loaded with
				// JavaScript enabled from the user's stored ids and coordinates; the coordinates
				// must parse as doubles.
				if (groupPosition == 0) {
					LinearLayout ll = (LinearLayout) convertView
							.findViewById(R.id.ll_advertisement_parent);

					ll.setVisibility(View.VISIBLE);
					WebView webView = (WebView) convertView.findViewById(R.id.webView_message_details_advertisement);
					webView.getSettings().setJavaScriptEnabled(true);
					webView
							.loadUrl(WebServiceURL.GETADVERTISEMENTURL(
									mPrefs.getUserID(),
									mPrefs.getCountryID(), mPrefs.getRegionID(),
									mPrefs.getCityID(),
									Double.valueOf(mPrefs.getLatitude()), Double
											.valueOf(mPrefs.getLongitude())

							));
				} else {
					LinearLayout ll = (LinearLayout) convertView
							.findViewById(R.id.ll_advertisement_parent);
					ll.setVisibility(View.GONE);
				}

				// Applied to every child row, after the type-specific margins set above.
				MarginLayoutParams mlp = (MarginLayoutParams) child_wrapper_mymentions.quotes
						.getLayoutParams();
				mlp.setMargins(0, 15, 0, 0);

			}
			return convertView;
		}

		/**
		 * Downloads and decodes an image on the calling thread, which for imgGetter is the thread
		 * running Html.fromHtml; inSampleSize 2 halves both width and height.
		 */
		public Drawable drawableFromUrl(String url) throws IOException {
			URL url2 = new URL(url);
			URLConnection ucon = url2.openConnection();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 2;
			Bitmap x = BitmapFactory.decodeStream(ucon.getInputStream(), null, options );
			
			return new BitmapDrawable(x);
		}

		/**
		 * Includes the message row ReloadScreen appends, so a post with two quotes and a message
		 * has three children.
		 */
		@Override
		public int getChildrenCount(int groupPosition) {
			return arrList.get(groupPosition).getTopicRight().getArrquote()
					.size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return arrList.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return arrList.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		/**
		 * Paging is triggered while building rows, only when no load is running and at least ten
		 * posts are present: forward when the row at size minus 4 is built (group 6 of 10),
		 * backward when the first visible position is 3 in move-to-last mode.
		 */
		@SuppressLint("NewApi")
		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			int fvi = epView.getFirstVisiblePosition();

			if (!AppData.IsMoreLoadingRunning) {

				if (arrList.size() >= 10) {

					if (groupPosition == arrList.size() - 4
							&& !movetoLast) {
						if (AppData.isOnline(getApplicationContext())) {
							AppData.IsMoreLoadingRunning = true;
							loding.setVisibility(View.VISIBLE);
							more();

						} else {
							AppData.showToast(getApplicationContext());
						}
					} else if (fvi == 3 && movetoLast) {
						epView.setSelection(arrList.size());
						if (AppData.isOnline(getApplicationContext())) {
							AppData.IsMoreLoadingRunning = true;
							toploding.setVisibility(View.VISIBLE);
							moreLastData();
						} else {
							AppData.showToast(getApplicationContext());
						}
					}
				}

			}
			// A new row is inflated every time, so per-row state lives in the wrapper tag and the
			// data, not in reused views.
			convertView = inflater.inflate(R.layout.allthread_new, null);

			wrapper = new ViewWrapperGroup(convertView);

			wrapper.main_image = (ImageView) convertView
					.findViewById(R.id.iv_UserImage);
			wrapper.user_city = (TextView) convertView
					.findViewById(R.id.tv_setCity);
			wrapper.user_country = (TextView) convertView
					.findViewById(R.id.tv_setCountry);
			wrapper.user_state = (TextView) convertView
					.findViewById(R.id.tv_setState);
			wrapper.user_education = (TextView) convertView
					.findViewById(R.id.tv_setUserEducation);
			wrapper.user_name = (TextView) convertView
					.findViewById(R.id.tv_allthreads_username);
			wrapper.user_posts = (TextView) convertView
					.findViewById(R.id.tv_setPosts);
			wrapper.user_statis = (ImageView) convertView
					.findViewById(R.id.iv_allthreads_online);
			wrapper.online_offline = (TextView) convertView
					.findViewById(R.id.tv_allthreads_online);
			wrapper.linearLayout_header = (LinearLayout) convertView
					.findViewById(R.id.ll_allthreads);
			wrapper.arrow = (ImageView) convertView
					.findViewById(R.id.iv_allthreads_arrow);
			wrapper.rly_userData = (LinearLayout) convertView
					.findViewById(R.id.rly_userData);
			wrapper.quote_post = (ImageView) convertView
					.findViewById(R.id.img_quote);
			wrapper.ll_img_quote = (LinearLayout) convertView
					.findViewById(R.id.ll_img_quote);
			wrapper.posted = (TextView) convertView.findViewById(R.id.tv_posted);

			convertView.setTag(wrapper);

			if (arrList.size() > 0 && arrList != null) {
				topic = arrList.get(groupPosition);

				// Rows alternate two backgrounds by even and odd position, and a post needing
				// approval is yellow instead.
				int i = groupPosition % 2;

				if (topic.getPostNeedApproval() == 1) {

					wrapper.linearLayout_header
							.setBackgroundResource(R.color.yellow);
				} else if (i == 0) {
					wrapper.linearLayout_header
							.setBackgroundResource(R.drawable.allthreads_white_bar);
				} else {
					wrapper.linearLayout_header
							.setBackgroundResource(R.drawable.allthreads_blue_bar);
				}

				wrapper.user_city.setText(topic.getTopicLeft()
						.getCommentUserCity());
				wrapper.user_country.setText(topic.getTopicLeft()
						.getCommentUserCountry());
				wrapper.user_state.setText(topic.getTopicLeft()
						.getCommentUserState());
				wrapper.user_education.setText(topic.getTopicLeft()
						.getCommentUserEducation());
				wrapper.user_name.setText(topic.getTopicLeft()
						.getCommentUserName());
				wrapper.user_posts.setText(topic.getTopicLeft()
						.getCommentUserPosts());

				String onlineStatis = topic.getTopicLeft()
						.getCommentUserOnline().toString();

				wrapper.posted.setText(topic.getTopicRight()
						.getTopicMessageDate().toString());

				// A status that is not a number leaves pic at 0, which shows Offline.
				int pic = 0;
				try {
					pic = Integer.valueOf(onlineStatis);
				} catch (NumberFormatException e1) {
					e1.printStackTrace();
				}

				if (pic == 1) {
					wrapper.user_statis
							.setBackgroundResource(R.drawable.allthreads_online);
					wrapper.online_offline.setText("Online");
				} else {

					wrapper.user_statis
							.setBackgroundResource(R.drawable.allthreads_offline);
					wrapper.online_offline.setText("Offline");
				}

				ImageLoader.getInstance().displayImage(
						topic.getTopicLeft().getCommentUserImage(),
						wrapper.main_image, options);
				if ("".equals(topic.getTopicLeft().getCommentUserImage())) {
					wrapper.main_image.setBackgroundResource(R.drawable.nophoto);
				}
				wrapper.main_image.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						
						if(!isImageClick) {
							isImageClick = true;
							if (AppData.isOnline(AllThreadsDetails.this)) {

							new Intent();
							Bundle bun = new Bundle();
							bun.putLong("touid", arrList.get(groupPosition)
									.getTopicLeft().getCommentUserId());
							bun.putString("uname", arrList.get(groupPosition)
									.getTopicLeft().getCommentUserName());

							Intent i = new Intent(getApplicationContext(),
									ProfileTabActivity.class);
							i.putExtras(bun);
							AppData.isneedrefresh = true;
							startActivity(i);
							AppData.arrLoadedActivity.add(AllThreadsDetails.this);
						} else {
							AppData.showToast(AllThreadsDetails.this);
						}
						}
					}
				});

				// The group index is stored as a tag so the quote listener knows which post was
				// tapped.
				wrapper.ll_img_quote.setTag(Integer.valueOf(groupPosition));

				wrapper.ll_img_quote.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// Same dialog as the reply dialog in ShowData, but it records the tapped
						// post's id in commentId and sends QUOTE_TYPE.
						if(!isPostClick) {

						isPostClick = true;
							int index = ((Integer) v.getTag()).intValue();
	
							commentId = arrList.get(index).getTopicRight().getTopicMessagePostId();
	
							dialog = new Dialog(AllThreadsDetails.this);
							Window dialogWindow = dialog.getWindow();
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setContentView(R.layout.wire_post_comment);
							dialog.setCancelable(false);
							comment = (EditText) dialog.findViewById(R.id.et_post_comments);
							Gallery gallery = (Gallery) dialog.findViewById(R.id.gallery);
							final SmileyAdapter m_adapter = new SmileyAdapter(AllThreadsDetails.this);
							gallery.setAdapter(m_adapter);
							gallery.setSpacing(5);
							gallery.setVisibility(View.VISIBLE);
							m_adapter.setM_onNotifySmileyMessage(AllThreadsDetails.this);
	
							gallery.setOnItemSelectedListener(new OnItemSelectedListener() {
	
								@Override
								public void onItemSelected(AdapterView<?> arg0,
										View arg1, int arg2, long arg3) {
									m_adapter.selectedPosition = arg2;
									m_adapter.notifyDataSetChanged();
	
								}
	
								@Override
								public void onNothingSelected(AdapterView<?> arg0) {
								}
							});
	
							gallery.setOnItemClickListener(new OnItemClickListener() {
	
								@Override
								public void onItemClick(AdapterView<?> arg0,
										View arg1, int arg2, long arg3) {
									if (m_adapter.selectedPosition == arg2) {
										Smiley obj = new Smiley();
										smileyId = comment.getText().toString();
										String abc = obj.getAdd_smiley()
												.get(arg2).getSmiley_id();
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
									if (s.length() > 0) {
										int start = s.toString().length() - 1;
										long a = s.charAt(start);
										if ((a >= 161 && a <= 163) || (a == 165)
												|| (a == 167) || (a == 169)
												|| (a == 171) || (a == 174)
												|| (a == 187) || (a == 191)
												|| (a == 60)) {
											s.delete(start, start + 1);
											Toast.makeText(getApplicationContext(),
													"The Letter is not accepted",
													Toast.LENGTH_SHORT).show();
										}
									}
	
								}
							});
	
							Button postButton = (Button) dialog.findViewById(R.id.btn_post_comment);
							postButton.setOnClickListener(new OnClickListener() {
	
								@Override
								public void onClick(View v) {
									if(isPostClick) {
										isPostClick = false;
										if (comment.getText().toString().equals("")) {
											Toast.makeText(AllThreadsDetails.this, "Please write some text", Toast.LENGTH_SHORT).show();
		
										} else {
											text = AppData.getEncodedstringISO(comment.getText().toString());
											AppData.isquote = true;
											LoadPostComment(QUOTE_TYPE);
										}
									}
								}
							});
	
							Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
							cancelButton.setOnClickListener(new OnClickListener() {
	
								@Override
								public void onClick(View v) {
									dialog.dismiss();
									isPostClick = false;
								}
							});
							dialog.show();
	
						}
					}
				});

				// The first post shows the advertisement in its header only when it has no
				// children; otherwise the first child row carries it.
				if (groupPosition == 0 && 
						arrList.get(groupPosition).getTopicRight()
						.getArrquote().size() == 0) {
					LinearLayout ll = (LinearLayout) convertView
							.findViewById(R.id.ll_advertisement_parent);

					ll.setVisibility(View.VISIBLE);
					WebView webView = (WebView) convertView.findViewById(R.id.webView_message_details_advertisement);
					webView.getSettings().setJavaScriptEnabled(true);
					webView
							.loadUrl(WebServiceURL.GETADVERTISEMENTURL(
									mPrefs.getUserID(),
									mPrefs.getCountryID(), mPrefs.getRegionID(),
									mPrefs.getCityID(),
									Double.valueOf(mPrefs.getLatitude()), Double
											.valueOf(mPrefs.getLongitude())

							));
				} else {
					LinearLayout ll = (LinearLayout) convertView
							.findViewById(R.id.ll_advertisement_parent);
					ll.setVisibility(View.GONE);
				}

				// Toggles the author details: the arrow and panel come from the tapped row's tag,
				// while the open or closed state is read from and written to the flag of the
				// adapter's wrapper field.
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							ViewWrapperGroup group = (ViewWrapperGroup) v
									.getTag();
							if (wrapper.flag == 0) {

								group.arrow
										.setImageResource(R.drawable.allthreads_down_arrow);
								group.rly_userData.setVisibility(View.VISIBLE);

								wrapper.flag = 1;
							} else {
								group.arrow
										.setImageResource(R.drawable.allthreads_arrow);
								group.rly_userData.setVisibility(View.GONE);

								wrapper.flag = 0;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});

				// Each group is expanded as it is built, so quotes and messages always show; the
				// parent must be an ExpandableListView.
				ExpandableListView eLV = (ExpandableListView) parent;
				eLV.expandGroup(groupPosition);

			}

			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}

		/**
		 * Builds a left-shift ACTION_DOWN event with zero times and dispatches it to the WebView;
		 * any exception is logged.
		 */
		private void emulateShiftHeld(WebView view)
		  {
		    try
		    {
		      KeyEvent shiftPressEvent = new KeyEvent(0,0,
		        KeyEvent.ACTION_DOWN,
		        KeyEvent.KEYCODE_SHIFT_LEFT,
		        0,
		        0);
		      shiftPressEvent.dispatch(view);
		    }
		    catch (Exception e)
		    {
		      Log.e("dd", "Exception in emulateShiftHeld()", e);
		    }
		  }
		
		/**
		 * Converts newlines to <br/>, [url]x[/url] to <a href="x"></a> with empty link text, and
		 * the <code> tags to ":<br/>" and "<br/>", after StringUtility's cleanup.
		 */
		private String CreateHTMLMessage(UserCommentQuote userCommentQuote) {

			String sss = StringUtility.getContentWithoutSpecialChar(userCommentQuote
						.getMovieShowQuoteUserComment());
		
				sss = sss.replace("\n", "<br/>");
				sss=sss.replace("[url]", "<a href=\"").replace("[/url]", "\"></a>");	
				sss=sss.replace("<code>", ":<br/>").replace("</code>", "<br/>");	
				
				return sss;
		}
		
		/**
		 * Applies the same steps as CreateHTMLMessage and gives the same output; getChildView uses
		 * it for quoted rows.
		 */
		private String CreateHTMLMessage1(UserCommentQuote userCommentQuote) {

				String sss = StringUtility.getContentWithoutSpecialChar(userCommentQuote
							.getMovieShowQuoteUserComment());
				sss = sss.replace("\n", "<br/>");
				sss=sss.replace("[url]", "<a href=\"").replace("[/url]", "\"></a>");	
				sss=sss.replace("<code>", ":<br/>").replace("</code>", "<br/>");
				
				return sss;
				
		}
		
		/**
		 * Resolves img sources for Html.fromHtml: names of the form "N.gif" map to bundled
		 * drawables, any other source is downloaded, and every result is sized to its intrinsic
		 * bounds.
		 */
		private ImageGetter imgGetter = new ImageGetter() {

			@Override
			public Drawable getDrawable(String source) {

				Drawable drawable = null;

				// Numbers missing from this chain, such as 116 to 134, 198, 225 and 233, have no
				// branch and fall through to the download path.
				if (source.equals("1.gif")) {

					drawable = getResources().getDrawable(R.drawable.one);

				} else if (source.equals("2.gif")) {

					drawable = getResources().getDrawable(R.drawable.two);

				} else if (source.equals("3.gif")) {

					drawable = getResources().getDrawable(R.drawable.three);

				} else if (source.equals("4.gif")) {

					drawable = getResources().getDrawable(R.drawable.four);

				} else if (source.equals("5.gif")) {

					drawable = getResources().getDrawable(R.drawable.five);

				} else if (source.equals("6.gif")) {

					drawable = getResources().getDrawable(R.drawable.six);

				} else if (source.equals("7.gif")) {

					drawable = getResources().getDrawable(R.drawable.seven);

				} else if (source.equals("8.gif")) {

					drawable = getResources().getDrawable(R.drawable.eight);

				} else if (source.equals("9.gif")) {

					drawable = getResources().getDrawable(R.drawable.nine);

				} else if (source.equals("10.gif")) {

					drawable = getResources().getDrawable(R.drawable.ten);

				} else if (source.equals("11.gif")) {

					drawable = getResources().getDrawable(R.drawable.eleven);

				} else if (source.equals("12.gif")) {

					drawable = getResources().getDrawable(R.drawable.twelve);

				} else if (source.equals("13.gif")) {

					drawable = getResources().getDrawable(R.drawable.thirten);

				} else if (source.equals("14.gif")) {

					drawable = getResources().getDrawable(R.drawable.fourten);

				} else if (source.equals("15.gif")) {

					drawable = getResources().getDrawable(R.drawable.fiften);

				} else if (source.equals("16.gif")) {

					drawable = getResources().getDrawable(R.drawable.sixteen);

				} else if (source.equals("17.gif")) {

					drawable = getResources().getDrawable(R.drawable.seventeen);

				} else if (source.equals("18.gif")) {

					drawable = getResources().getDrawable(R.drawable.eighteen);

				} else if (source.equals("19.gif")) {

					drawable = getResources().getDrawable(R.drawable.nineteen);

				} else if (source.equals("20.gif")) {

					drawable = getResources().getDrawable(R.drawable.twenty);

				} else if (source.equals("21.gif")) {

					drawable = getResources().getDrawable(R.drawable.two_one);

				} else if (source.equals("22.gif")) {

					drawable = getResources().getDrawable(R.drawable.two_two);

				} else if (source.equals("23.gif")) {

					drawable = getResources().getDrawable(R.drawable.two_three);

				} else if (source.equals("24.gif")) {

					drawable = getResources().getDrawable(R.drawable.two_four);

				} else if (source.equals("25.gif")) {

					drawable = getResources().getDrawable(R.drawable.two_five);

				} else if (source.equals("26.gif")) {

					drawable = getResources().getDrawable(R.drawable.two_six);

				} else if (source.equals("27.gif")) {

					drawable = getResources().getDrawable(R.drawable.two_seven);

				} else if (source.equals("28.gif")) {

					drawable = getResources().getDrawable(R.drawable.two_eight);

				} else if (source.equals("29.gif")) {

					drawable = getResources().getDrawable(R.drawable.two_nine);

				} else if (source.equals("30.gif")) {

					drawable = getResources().getDrawable(R.drawable.thirty);

				} else if (source.equals("31.gif")) {

					drawable = getResources().getDrawable(R.drawable.three_one);

				} else if (source.equals("32.gif")) {

					drawable = getResources().getDrawable(R.drawable.three_two);

				} else if (source.equals("33.gif")) {

					drawable = getResources()
							.getDrawable(R.drawable.three_three);

				} else if (source.equals("34.gif")) {

					drawable = getResources()
							.getDrawable(R.drawable.three_four);

				} else if (source.equals("35.gif")) {

					drawable = getResources()
							.getDrawable(R.drawable.three_five);

				} else if (source.equals("36.gif")) {

					drawable = getResources().getDrawable(R.drawable.three_six);

				} else if (source.equals("37.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.three_seven);

				} else if (source.equals("38.gif")) {

					drawable = getResources()
							.getDrawable(R.drawable.three_eight);

				} else if (source.equals("39.gif")) {

					drawable = getResources().getDrawable(R.drawable.three_nine);

				} else if (source.equals("40.gif")) {

					drawable = getResources().getDrawable(R.drawable.fourty);

				} else if (source.equals("41.gif")) {

					drawable = getResources().getDrawable(R.drawable.four_one);

				} else if (source.equals("42.gif")) {

					drawable = getResources().getDrawable(R.drawable.four_two);

				} else if (source.equals("43.gif")) {

					drawable = getResources()
							.getDrawable(R.drawable.four_three);

				} else if (source.equals("44.gif")) {

					drawable = getResources().getDrawable(R.drawable.four_four);

				} else if (source.equals("45.gif")) {

					drawable = getResources().getDrawable(R.drawable.four_five);

				} else if (source.equals("46.gif")) {

					drawable = getResources().getDrawable(R.drawable.four_six);

				} else if (source.equals("47.gif")) {

					drawable = getResources()
							.getDrawable(R.drawable.four_seven);

				} else if (source.equals("48.gif")) {

					drawable = getResources()
							.getDrawable(R.drawable.four_eight);

				} else if (source.equals("49.gif")) {

					drawable = getResources().getDrawable(R.drawable.four_nine);

				} else if (source.equals("50.gif")) {

					drawable = getResources().getDrawable(R.drawable.fifty);

				} else if (source.equals("51.gif")) {

					drawable = getResources().getDrawable(R.drawable.five_one);

				} else if (source.equals("52.gif")) {

					drawable = getResources().getDrawable(R.drawable.five_two);

				} else if (source.equals("53.gif")) {

					drawable = getResources().getDrawable(R.drawable.five_three);

				} else if (source.equals("54.gif")) {

					drawable = getResources().getDrawable(R.drawable.five_four);

				} else if (source.equals("55.gif")) {

					drawable = getResources().getDrawable(R.drawable.five_five);

				} else if (source.equals("56.gif")) {

					drawable = getResources().getDrawable(R.drawable.five_six);

				} else if (source.equals("57.gif")) {

					drawable = getResources().getDrawable(R.drawable.five_seven);

				} else if (source.equals("58.gif")) {

					drawable = getResources()
							.getDrawable(R.drawable.five_eight);

				} else if (source.equals("59.gif")) {

					drawable = getResources().getDrawable(R.drawable.five_nine);

				} else if (source.equals("60.gif")) {

					drawable = getResources().getDrawable(R.drawable.sixty);

				} else if (source.equals("61.gif")) {

					drawable = getResources().getDrawable(R.drawable.six_one);

				} else if (source.equals("62.gif")) {

					drawable = getResources().getDrawable(R.drawable.six_two);

				} else if (source.equals("63.gif")) {

					drawable = getResources().getDrawable(R.drawable.six_three);

				} else if (source.equals("64.gif")) {

					drawable = getResources().getDrawable(R.drawable.six_four);

				} else if (source.equals("65.gif")) {

					drawable = getResources().getDrawable(R.drawable.six_five);

				} else if (source.equals("66.gif")) {

					drawable = getResources().getDrawable(R.drawable.six_six);

				} else if (source.equals("67.gif")) {

					drawable = getResources().getDrawable(R.drawable.six_seven);

				} else if (source.equals("68.gif")) {

					drawable = getResources().getDrawable(R.drawable.six_eight);

				} else if (source.equals("69.gif")) {

					drawable = getResources().getDrawable(R.drawable.six_nine);

				} else if (source.equals("70.gif")) {

					drawable = getResources().getDrawable(R.drawable.seventy);

				} else if (source.equals("71.gif")) {

					drawable = getResources().getDrawable(R.drawable.seven_one);

				} else if (source.equals("72.gif")) {

					drawable = getResources().getDrawable(R.drawable.seven_two);

				} else if (source.equals("73.gif")) {

					drawable = getResources()
							.getDrawable(R.drawable.seven_three);

				} else if (source.equals("74.gif")) {

					drawable = getResources()
							.getDrawable(R.drawable.seven_four);

				} else if (source.equals("75.gif")) {

					drawable = getResources()
							.getDrawable(R.drawable.seven_five);

				} else if (source.equals("76.gif")) {

					drawable = getResources().getDrawable(R.drawable.seven_six);

				} else if (source.equals("77.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.seven_seven);

				} else if (source.equals("78.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.seven_eight);

				} else if (source.equals("79.gif")) {

					drawable = getResources().getDrawable(R.drawable.seven_nine);

				} else if (source.equals("80.gif")) {

					drawable = getResources().getDrawable(R.drawable.eighty);

				} else if (source.equals("81.gif")) {

					drawable = getResources().getDrawable(R.drawable.eight_one);

				} else if (source.equals("82.gif")) {

					drawable = getResources().getDrawable(R.drawable.eight_two);

				} else if (source.equals("83.gif")) {

					drawable = getResources().getDrawable(R.drawable.eight_three);

				} else if (source.equals("84.gif")) {

					drawable = getResources().getDrawable(R.drawable.eight_four);

				} else if (source.equals("85.gif")) {

					drawable = getResources().getDrawable(R.drawable.eight_five);

				} else if (source.equals("86.gif")) {

					drawable = getResources().getDrawable(R.drawable.eight_six);

				} else if (source.equals("87.gif")) {

					drawable = getResources()
							.getDrawable(R.drawable.eight_seven);

				} else if (source.equals("88.gif")) {

					drawable = getResources()
							.getDrawable(R.drawable.eight_eight);

				} else if (source.equals("89.gif")) {

					drawable = getResources()
							.getDrawable(R.drawable.eight_nine);

				} else if (source.equals("90.gif")) {

					drawable = getResources().getDrawable(R.drawable.ninty);

				} else if (source.equals("91.gif")) {

					drawable = getResources().getDrawable(R.drawable.nine_one);

				} else if (source.equals("92.gif")) {

					drawable = getResources().getDrawable(R.drawable.nine_two);

				} else if (source.equals("93.gif")) {

					drawable = getResources()
							.getDrawable(R.drawable.nine_three);

				} else if (source.equals("94.gif")) {

					drawable = getResources().getDrawable(R.drawable.nine_four);

				} else if (source.equals("95.gif")) {

					drawable = getResources().getDrawable(R.drawable.nine_five);

				} else if (source.equals("96.gif")) {

					drawable = getResources().getDrawable(R.drawable.nine_six);

				} else if (source.equals("97.gif")) {

					drawable = getResources()
							.getDrawable(R.drawable.nine_seven);

				} else if (source.equals("98.gif")) {

					drawable = getResources()
							.getDrawable(R.drawable.nine_eight);

				} else if (source.equals("99.gif")) {

					drawable = getResources()
							.getDrawable(R.drawable.nine_nine);

				} else if (source.equals("100.gif")) {

					drawable = getResources().getDrawable(R.drawable.hundreed);

				} else if (source.equals("101.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_zero_one);

				} else if (source.equals("102.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_zero_two);

				} else if (source.equals("103.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_zero_three);

				} else if (source.equals("104.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_zero_four);

				} else if (source.equals("105.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_zero_five);

				} else if (source.equals("106.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_zero_six);

				} else if (source.equals("107.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_zero_seven);

				} else if (source.equals("108.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_zero_eight);

				} else if (source.equals("109.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_zero_nine);

				} else if (source.equals("110.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_one_zero);

				} else if (source.equals("111.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_one_one);

				} else if (source.equals("112.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_one_two);

				} else if (source.equals("113.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_one_three);

				} else if (source.equals("114.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_one_four);

				} else if (source.equals("115.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_one_five);

				} else if (source.equals("135.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_three_five);

				} else if (source.equals("136.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_three_six);

				} else if (source.equals("137.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_three_seven);

				} else if (source.equals("138.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_three_eight);

				} else if (source.equals("139.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_three_nine);

				} else if (source.equals("140.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_four_zero);

				} else if (source.equals("141.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_four_one);

				} else if (source.equals("142.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_four_two);

				} else if (source.equals("143.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_four_three);

				} else if (source.equals("144.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_four_four);

				} else if (source.equals("145.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_four_five);

				} else if (source.equals("146.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_four_six);

				} else if (source.equals("147.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_four_seven);

				} else if (source.equals("148.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_four_eight);

				} else if (source.equals("149.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_four_nine);

				} else if (source.equals("150.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_five_zero);

				} else if (source.equals("151.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_five_one);

				} else if (source.equals("152.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_five_two);

				} else if (source.equals("153.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_five_three);

				} else if (source.equals("154.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_five_four);

				} else if (source.equals("155.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_five_five);

				} else if (source.equals("156.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_five_six);

				} else if (source.equals("157.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_five_seven);

				} else if (source.equals("158.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_five_eight);

				} else if (source.equals("159.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_five_nine);

				} else if (source.equals("160.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_six_zero);

				} else if (source.equals("161.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_six_one);

				} else if (source.equals("162.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_six_two);

				} else if (source.equals("163.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_six_three);

				} else if (source.equals("164.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_six_four);

				} else if (source.equals("165.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_six_five);

				} else if (source.equals("166.gif")) {

					drawable = getResources()
							.getDrawable(R.drawable.one_six_six);

				} else if (source.equals("167.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_six_seven);

				} else if (source.equals("168.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_six_eight);

				} else if (source.equals("169.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_six_nine);

				} else if (source.equals("170.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_seven_zero);

				} else if (source.equals("171.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_seven_one);

				} else if (source.equals("172.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_seven_two);

				} else if (source.equals("173.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_seven_three);

				} else if (source.equals("174.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_seven_four);

				} else if (source.equals("175.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_seven_five);

				} else if (source.equals("176.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_seven_six);

				} else if (source.equals("177.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_seven_seven);

				} else if (source.equals("178.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_seven_eight);

				} else if (source.equals("179.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_seven_nine);

				} else if (source.equals("180.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_eight_zero);

				} else if (source.equals("181.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_eight_one);

				} else if (source.equals("182.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_eight_two);

				} else if (source.equals("183.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_eight_three);

				} else if (source.equals("184.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_eight_four);

				} else if (source.equals("185.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_eight_five);

				} else if (source.equals("186.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_eight_six);

				} else if (source.equals("187.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_eight_seven);

				} else if (source.equals("188.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_eight_eight);

				} else if (source.equals("189.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_eight_nine);

				} else if (source.equals("190.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_nine_zero);

				} else if (source.equals("191.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_nine_one);

				} else if (source.equals("192.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_nine_two);

				} else if (source.equals("193.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_nine_three);

				} else if (source.equals("194.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_nine_four);

				} else if (source.equals("195.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_nine_five);

				} else if (source.equals("196.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_nine_six);

				} else if (source.equals("197.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_nine_seven);

				} else if (source.equals("199.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.one_nine_nine);

				} else if (source.equals("200.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_zero_zero);

				} else if (source.equals("201.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_zero_one);

				} else if (source.equals("202.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_zero_two);

				} else if (source.equals("203.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_zero_three);

				} else if (source.equals("204.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_zero_four);

				} else if (source.equals("205.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_zero_five);

				} else if (source.equals("206.gif")) {

					drawable = getResources()
							.getDrawable(R.drawable.two_zero_six);

				} else if (source.equals("207.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_zero_seven);

				} else if (source.equals("208.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_zero_eight);

				} else if (source.equals("209.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_zero_nine);

				} else if (source.equals("210.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_one_zero);

				} else if (source.equals("211.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_one_one);

				} else if (source.equals("212.gif")) {

					drawable = getResources()
							.getDrawable(R.drawable.two_one_two);

				} else if (source.equals("213.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_one_three);

				} else if (source.equals("214.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_one_four);

				} else if (source.equals("215.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_one_five);

				} else if (source.equals("216.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_one_six);

				} else if (source.equals("217.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_one_seven);

				} else if (source.equals("218.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_one_eight);

				} else if (source.equals("219.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_one_nine);

				} else if (source.equals("220.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_two_zero);

				} else if (source.equals("221.gif")) {

					drawable = getResources()
							.getDrawable(R.drawable.two_two_one);

				} else if (source.equals("222.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_two_two);

				} else if (source.equals("223.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_two_three);

				} else if (source.equals("224.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_two_four);

				} else if (source.equals("226.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_two_six);

				} else if (source.equals("227.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_two_seven);

				} else if (source.equals("228.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_two_eight);

				} else if (source.equals("229.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_two_nine);

				} else if (source.equals("230.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_three_zero);

				} else if (source.equals("231.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_three_one);

				} else if (source.equals("232.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_three_two);

				} else if (source.equals("234.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_three_four);

				} else if (source.equals("235.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_three_five);

				} else if (source.equals("236.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_three_six);

				} else if (source.equals("237.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_three_seven);

				} else if (source.equals("238.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_three_eight);

				} else if (source.equals("239.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_three_nine);

				} else if (source.equals("240.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_four_zero);

				} else if (source.equals("241.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_four_one);

				} else if (source.equals("242.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_four_two);

				} else if (source.equals("243.gif")) {

					drawable = getResources().getDrawable(
							R.drawable.two_four_three);

				} else {
					// Bare file names are not URLs, so new URL throws MalformedURLException, an
					// IOException that is caught here and leaves drawable null.
					try {
						drawable = drawableFromUrl(source);
					} catch (IOException e) {
						e.printStackTrace();
					}

				}

				// Bounds are required for the image to have a size; a null drawable throws here,
				// is caught, and null is returned.
				try {
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
							drawable.getIntrinsicHeight());
				} catch (Exception e) {
					e.printStackTrace();
				}
				return drawable;
			}
		};
		
	}

	/**
	 * Views of one group row, kept as its tag; flag is 0 while the author details are hidden and 1
	 * while shown.
	 */
	class ViewWrapperGroup {
		View base;
		TextView user_city;
		TextView user_country;
		TextView user_state;
		TextView user_education;
		TextView user_name;
		TextView user_posts;
		ImageView user_statis;
		TextView online_offline;

		int flag = 0;
		LinearLayout rly_userData;
		LinearLayout linearLayout_header;
		ImageView arrow;
		ImageView main_image;
		LinearLayout ll_img_quote;
		ImageView quote_post;
		ImageView quote_dalete;
		ImageView quote_edit;
		TextView posted;

		ViewWrapperGroup(View base) {
			this.base = base;
		}
	}

	/**
	 * Views of one child row, kept as its tag.
	 */
	class ViewWrapperChild {
		View base;
		RelativeLayout mainChildLayout;
		ImageView bubble;
		TextView name;
		TextView user_city;
		TextView user_country;
		TextView user_state;
		TextView user_education;
		TextView user_posts;
		TextView postedAt;
		TextView tv_posted_at_label;
		ImageView img_profile_pic;
		LinearLayout quotes;
		TextView tvquote;

		ViewWrapperChild(View base) {
			this.base = base;
		}
	}

	/**
	 * Called by SmileyAdapter; appends the message to the comment field of the most recently
	 * opened dialog, and if reading the current text fails the previous smileyId value is used.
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

	/**
	 * Parses tags of the form [video poster="THUMB"]URL[/video]. For "x[video
	 * poster="t.jpg"]v.mp4[/video]y" it records t.jpg and v.mp4 and cuts the tag, leaving "xy" in
	 * the local copy; the loop repeats until no tag remains, and the caller's string is not
	 * changed.
	 */
	private void populateVideoUrl(String content) {
		String searchCriteriaForVideoThumbnail = "[video poster=\"";
		String endSearchCriteriaForVideoThumbnail = "\"]";
		int indexOfSearchedItem = content.indexOf(searchCriteriaForVideoThumbnail);
		videoThumbnailImageUrlList.clear();
		videoUrlList.clear();
		while(indexOfSearchedItem!=-1){
		indexOfSearchedItem = content.indexOf(
				searchCriteriaForVideoThumbnail);
		if (indexOfSearchedItem != -1) {
			String search = content.substring(
					content.indexOf(searchCriteriaForVideoThumbnail)
							+ searchCriteriaForVideoThumbnail.length(),
					content.indexOf(endSearchCriteriaForVideoThumbnail, indexOfSearchedItem));

			videoThumbnailImageUrlList.add(search);

			String searchVideoUrl = search + "\"]";
			String videoUrl = content.substring(
					content.indexOf(searchVideoUrl)
							+ searchVideoUrl.length(),
					content.indexOf("[/video]", indexOfSearchedItem));

			videoUrlList.add(videoUrl);

			// Cut the whole video tag out of the content.
			String result = content.substring(0, indexOfSearchedItem);
			result += content.substring(searchCriteriaForVideoThumbnail.length()
					+ indexOfSearchedItem + search.length()
					+ endSearchCriteriaForVideoThumbnail.length()
					+ videoUrl.length() + "[/video]".length());
			System.out.println(result);
			content = result;

		}
		}
	}

	/**
	 * Removes the tag markup and each recorded thumbnail but keeps the video URL in place, so the
	 * example becomes "xv.mp4y" for populateTextList to split.
	 */
	private String getContentWithoutVideoUrl(String content) {
		String s = content.replace("[video]", "");
		s = s.replace("[video poster=\"", "");
		s = s.replace("[/video]", "");
		for (String thumbnailUrl : videoThumbnailImageUrlList) {
			if (s.contains(thumbnailUrl)) {
				s = s.replace(thumbnailUrl + "\"]", "");
			}
		}

		return s;
	}

	/**
	 * Splits the text at each video URL in order, recursing on the rest: "xv.mp4y" with one URL
	 * gives ["x", "y"]. String.split treats the URL as a regular expression; any exception is
	 * printed and leaves textList partly filled.
	 */
	void populateTextList(String text) {
		try {
			String remainingText = "";

			if (count != videoUrlList.size() && videoUrlList.size() != 0) {
				String[] val = text.split(videoUrlList.get(count).trim());
				textList.add(val[0]);
				for (int i = 1; i < val.length; i++) {
					remainingText = remainingText + val[i];
				}

				count++;
				populateTextList(remainingText);
			} else {
				textList.add(text);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds a single Home item with id 1.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.FIRST, 1, Menu.NONE, "Home");
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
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
	 * Opens HomeActivity with FLAG_ACTIVITY_CLEAR_TOP without asking for a refresh.
	 */
	private void manuOption() {
		
		AppData.isneedrefresh = false;
		Intent i = new Intent(AllThreadsDetails.this,
				HomeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		
	}
     /**
      * Empties the post list and the video scratch lists before a jump or reload, since
      * ReloadScreen only adds to arrList.
      */
     protected void arrListClear() {
		
    	 arrList.clear();
		textList.clear();
		videoUrlList.clear();
		videoThumbnailImageUrlList.clear();
		arrTopic.clear();
		
	}

 /**
  * Builds a TopicPost with the topic id, user id and message; QUOTE_TYPE adds commentId and
  * TopicType 1, REPLY_TYPE sends TopicType 0. The message comes from the text field, already
  * encoded by the caller.
  */
 protected void
  LoadPostComment(int typeComment) {
	  
 String xmlString = "XMLData=<?xml version='1.0' encoding='utf-8' ?>"
 +"<TopicPost>"
 +"<TopicId>" ;
 xmlString=xmlString+Topicid
 +"</TopicId>"
 +"<TopicUserId>" ;
 
 if(typeComment == QUOTE_TYPE){
	 xmlString=xmlString+mPrefs.getUserID() +"</TopicUserId>"+
					"<TopicCommentId>";
	xmlString = xmlString+commentId+"</TopicCommentId>" +
					"<TopicMessage>";
			 
 }else{
	xmlString=xmlString+mPrefs.getUserID() +"</TopicUserId>"+
						"<TopicMessage>";
 }
 
 xmlString=xmlString+text+"</TopicMessage>"+
 "<TopicType>" ;
 
 if(typeComment == QUOTE_TYPE){
	 xmlString=xmlString+"1" +"</TopicType>"+
	 				"</TopicPost>";
 }else if(typeComment == REPLY_TYPE){
	 xmlString=xmlString+"0" +"</TopicType>"+
	 				"</TopicPost>";
 }
 HttpPost httpPost = new HttpPost(url);
 httpPost.setHeader("User-Agent","Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
 httpPost.setHeader("Accept","text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
 httpPost.setHeader("Content-Type","application/x-www-form-urlencoded");
 StringEntity tmp=null;
 String sproperymessage = "XMLData";
 String ttt=xmlString.replace(sproperymessage + "=","");
 
 // Same form body as loadNewTopic: only the XML part is URL-encoded behind the "XMLData=" key.
 String encoded = URLEncoder.encode(ttt);
 String gg=sproperymessage+"="+encoded;

 try {
 	tmp=new StringEntity(gg,"UTF-8");
 }
 catch (UnsupportedEncodingException e) {
 		
 e.printStackTrace();
 }
 httpPost.setEntity(tmp);
 DefaultHttpClient httpClient  = new DefaultHttpClient();
 HttpContext localContext = new BasicHttpContext();
 HttpResponse response;
 try {
 	response = httpClient.execute(httpPost, localContext);
 	int s=response.getStatusLine().getStatusCode();
 	HttpEntity entity = response.getEntity();
 	String data=_getResponseBody(entity);
 	// A 200 response goes to ParseXMLPOSTDATA, which reloads the list and closes the dialog.
 	if(s==200)
 	{    
 		 try 
 		 {
 		 	ParseXMLPOSTDATA(data);
 		 	
 		 }	
 		 catch(Exception e)
 		 {
 		 	exit();
 		 	e.printStackTrace();
 		 }
 	}       
 	else 
 	{
 		Toast.makeText(this,"No data found",Toast.LENGTH_LONG).show();
 	}
 } 
 catch (ClientProtocolException e) 
 {
 exit();
 e.printStackTrace();
 } 
 catch (IOException e) 
 {
 exit();
 e.printStackTrace();
 }
}

 /**
  * Builds the same comment dialog with the smiley gallery hidden and the post button labeled Edit,
  * sending the text through loadStatusComment instead of as a topic post.
  */
 protected void  editStatus() {

	 	dialog = new Dialog(AllThreadsDetails.this);
		Window dialogWindow = dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.wire_post_comment);
		dialog.setCancelable(false);
		comment = (EditText) dialog.findViewById(R.id.et_post_comments);
		Gallery gallery = (Gallery) dialog.findViewById(R.id.gallery);
		gallery.setVisibility(View.GONE);
		final SmileyAdapter m_adapter = new SmileyAdapter(
				AllThreadsDetails.this);
		gallery.setAdapter(m_adapter);
		gallery.setSpacing(5);
		gallery.setVisibility(View.GONE);
		m_adapter.setM_onNotifySmileyMessage(AllThreadsDetails.this);

		gallery.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				m_adapter.selectedPosition = arg2;
				m_adapter.notifyDataSetChanged();

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		gallery.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				if (m_adapter.selectedPosition == arg2) {
					Smiley obj = new Smiley();
					smileyId = comment.getText().toString();
					String abc = obj.getAdd_smiley().get(arg2)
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

 			public void beforeTextChanged(CharSequence s, int start,
 					int count, int after) {
 			}

 			public void afterTextChanged(Editable s) {
 				if (s.length() > 0) {
 					int start = s.toString().length() - 1;
 					long a = s.charAt(start);
 					if ((a >= 161 && a <= 163) || (a == 165)
 											|| (a == 167) || (a == 169)
 											|| (a == 171) || (a == 174)
 											|| (a == 187) || (a == 191)
 											|| (a == 60)) {
 						s.delete(start, start + 1);
 						Toast.makeText(getApplicationContext(),
 											"The Letter is not accepted",
 											Toast.LENGTH_SHORT).show();
 					}
 				}

 			}
 		});

		Button postButton = (Button) dialog
				.findViewById(R.id.btn_post_comment);
		postButton.setText("Edit");
		postButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (comment.getText().toString().equals("")) {
					Toast.makeText(AllThreadsDetails.this,
													"Please write some text",
													Toast.LENGTH_SHORT).show();

				} else {
					 text = AppData.getEncodedstringISO(comment.getText()
											.toString());

					AppData.isquote = true;
					loadStatusComment();

				}
			}
		});

		Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Makes a WebView with zoom off whose client handles every link itself and returns true, so
	 * the WebView never navigates.
	 */
	private WebView getWebView() {
		WebView webView = new WebView(this);
		webView.getSettings().setSupportZoom(false);

		webView.setWebViewClient(new WebViewClient() {

			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				try {
					long userId = Long.parseLong(url.replace(
							"file:///android_asset/", ""));

					if (userId == 9726 && mPrefs.getUserID() != 9726) {

						Intent i = new Intent();
						i.setClass(AllThreadsDetails.this,
								ContactUsActivity.class);
						startActivity(i);

					} else {

						Intent i = new Intent();
						Bundle bun = new Bundle();
						bun.putLong("touid", userId);
						i = new Intent(getApplicationContext(),
								ProfileTabActivity.class);
						i.putExtras(bun);
						startActivity(i);
					}

				}

				catch (NumberFormatException e) {

					if (url.contains("http")) {
						Intent browserIntent = new Intent("android.intent.action.VIEW",
									Uri.parse(url));
						startActivity(browserIntent);
					} else if (url.contains("www")) {

						url = url.replace("file:///android_asset/", "");
						url = url.replace("www", "http://www");

						Intent browserIntent = new Intent(
								"android.intent.action.VIEW", Uri.parse(url));
						startActivity(browserIntent);
					} else {

						Intent browserIntent = new Intent(
								"android.intent.action.VIEW", Uri.parse(url));
						startActivity(browserIntent);
					}
				}

				return true;
			}
		});
		return webView;
	}

		/**
		 * Sends the text as an EditProfileCaption message for the signed-in user to the caption
		 * update endpoint, and passes a 200 response to ParseXMLPOSTDATA.
		 */
		protected void loadStatusComment() {

		String xmlString= "XMLData=<?xml version='1.0' encoding='utf-8' ?>"
 								+"<EditProfileCaption>"
 								+"<UserId>";
 		xmlString=xmlString+mPrefs.getUserID()
 								+ "</UserId>" + "<Message>";
 		xmlString=xmlString+text
 								+"</Message>"
 			  					+ "</EditProfileCaption>";
 		HttpPost httpPost = new HttpPost(WebServiceURL.CAPTIONUPDATE());

 		httpPost.setHeader("User-Agent","Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
 		httpPost.setHeader("Accept","text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
 		httpPost.setHeader("Content-Type","application/x-www-form-urlencoded");
 		StringEntity tmp=null;
 		String sproperymessage = "XMLData";
 		
 		String ttt=xmlString.replace(sproperymessage + "=","");
 		
 		String encoded = URLEncoder.encode(ttt);
 		String gg=sproperymessage+"="+encoded;

 		try {
 			tmp=new StringEntity(gg,"UTF-8");
 		}
 		catch (UnsupportedEncodingException e) {
 			
 			e.printStackTrace();
 		}
 		httpPost.setEntity(tmp);
 		DefaultHttpClient httpClient  = new DefaultHttpClient();
 		HttpContext localContext = new BasicHttpContext();
 		HttpResponse response;
 		try {
 			response = httpClient.execute(httpPost, localContext);
 			int s=response.getStatusLine().getStatusCode();
 			HttpEntity entity = response.getEntity();
 			String data=_getResponseBody(entity);
 			if(s==200)
 			{    
 				 try 
 				 {
 				 	ParseXMLPOSTDATA(data);				 	
 				 }	
 				 catch(Exception e)
 				 {
 				 	exit();
 				 	e.printStackTrace();
 				 }
 			}       
 			else 
 			{
 				Toast.makeText(this,"No data found",Toast.LENGTH_LONG).show();
 			}
 		} 
 		catch (ClientProtocolException e) 
 		{
 			exit();
 			e.printStackTrace();
 		} 
 		catch (IOException e) 
 		{
 			exit();
 			e.printStackTrace();
 		}
  	}
  
  /**
   * Parses the response only when online, then on response code 0 reloads the posts and closes the
   * dialog; any other code just closes the dialog.
   */
  private void ParseXMLPOSTDATA(String data) {

		PostCommentParser objPostCommentParser = new PostCommentParser();

		try {

			if (AppData.isOnline(AllThreadsDetails.this)) {
				Xml.parse(data, objPostCommentParser);
			} else {
				AppData.showToast(AllThreadsDetails.this);
			}
		} catch (SAXException e) {
			exit();
			e.printStackTrace();
		}

		PostComment objPostComment = new PostComment();
		int responseCode = objPostComment.getResponseCode();
		if (responseCode == 0) {
			Toast.makeText(this, "Comment posted successfully",
					Toast.LENGTH_SHORT).show();

			// With ten or more posts loaded, it jumps to the end with room for the new post:
			// totalThread 37 gives the range 29-38. With fewer, it reloads posts 1-10.
			if (arrList.size() >= 10) {

				btn_moveFirst.setVisibility(View.VISIBLE);
				btn_moveLast.setVisibility(View.GONE);

				movetoFirstIndex = totalThread + 1;
				movetoLastIndex = movetoFirstIndex - 9;

				movetoLast = true;
				movetoLastListView = true;
				endIndex = 10;
				AppData.IsMoreLoadingRunning = false;
				arrListClear();
				LoadData(movetoLastIndex, movetoFirstIndex);

			} else {
				AppData.IsMoreLoadingRunning = false;

				btn_moveFirst.setVisibility(View.GONE);
				btn_moveLast.setVisibility(View.VISIBLE);
				movetoLast = false;
				movetoLastListView = false;

				arrListClear();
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
    * A full load (no paging in progress) creates a new adapter; a paging load keeps the existing
    * one and notifies it. In move-to-last mode both paths request position arrList.size() so the
    * list stays at its end.
    */
   private void populateList() {
	  
	   if(!AppData.IsMoreLoadingRunning){
		epView.setCacheColorHint(0);

		quotedMeadapter = new QuotedMeAdapter(AllThreadsDetails.this);

				
				epView.setAdapter(quotedMeadapter);
				if (movetoLast && movetoLastListView) {
					epView.setSelectedGroup(arrList.size());
				}
			} else {
				
				epView.setCacheColorHint(0);
				quotedMeadapter.notifyDataSetChanged();
				
				if (movetoLast && movetoLastListView) {
					epView.setSelection(arrList.size());
				}
			}
			
	  
  }
   
      /**
       * Reads the whole body as text: a null entity throws IllegalArgumentException, a null stream
       * gives an empty string, and a declared length above Integer.MAX_VALUE is rejected while an
       * unknown length of -1 passes.
       */
      public String _getResponseBody(final HttpEntity entity)
      throws IOException, ParseException
      {
      if (entity == null) {
      throw new IllegalArgumentException("HTTP entity may not be null");
      }

      InputStream instream = entity.getContent();
      String charset = null;
      if (instream == null) {
      return "";
      }
      if (entity.getContentLength() > Integer.MAX_VALUE) {
      throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
      }

      // Uses the charset from the Content-Type header and falls back to ISO-8859-1.
      String charset1 = getContentCharSet(entity);
      if (charset1 != null) {
      charset = charset1;
      } else {
      charset = "ISO-8859-1";
      }
      Reader reader = new InputStreamReader(instream, charset);
      StringBuilder buffer = new StringBuilder();
      try {
      // Reads in 1024-character chunks, and the finally block closes the reader even when a read
      // fails.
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
       * Takes the "charset" parameter of the first Content-Type element, so "text/xml;
       * charset=utf-8" gives "utf-8"; it returns null when there is no header or parameter.
       */
      public String getContentCharSet(final HttpEntity entity) throws ParseException {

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
}
