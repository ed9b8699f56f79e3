/*
 * Shows one forum topic's posts as a paged list and lets the user view or vote in the topic's
 * poll. onCreate reads the topic id and header, then LoadData builds a range URL and runs a
 * WebServiceHelper with a ForumViewTopicParser. ReloadScreen takes the parsed page, attaches each
 * post's own comment to its quote list and adds the topics to arrList, which MyCustomAdapter
 * renders. Drawing the last row, or after a jump to the end having row 1 first visible, calls
 * more() or moreLastData() to fetch the next or previous range, with AppData.IsMoreLoadingRunning
 * guarding against starting another fetch while one runs. The poll button posts XML to the poll
 * URL, parses the reply with PollOptionParser and shows a dialog of choices or results.
 */
package com.prirero;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.prirero.BaseObject.Topic;
import com.prirero.BaseObject.UserCommentQuote;
import com.prirero.Constant.WebServiceURL;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.ForumViewTopicParser;
import com.prirero.parser.PollOptionParser;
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
 * Implements ProgressAction so it can be handed to WebServiceHelper as the receiver of
 * showProgress, CloseProgress and ReloadScreen, and onNotifySmileyMessage for onDsiplayMessage.
 */
public class AllThreadsDetailsActivityMain extends Activity implements
		ProgressAction,onNotifySmileyMessage{
	Button btn_home, btn_moveLast,btn_moveFirst;
	private WebServiceHelper obj_WebServiceHelper;
	private ListView epView;
	/**
	 * Forward paging state: startIndex..endIndex is the range last requested, starting at 1..10,
	 * and currentPage counts posts requested in steps of 10; more() compares it with the topic's
	 * total count.
	 */
	int startIndex = 1;
	int endIndex = 10;
	int currentPage = 0;
	private ForumViewTopic quotedMeAndMentions;
	private RelativeLayout loding;
	private RelativeLayout toploding;
	private int currrentpage = 0;
	String url_Link;
	private int Startindex = 1;
	private int endindex = 10;
	/**
	 * Every topic loaded so far, in display order; MyCustomAdapter renders it and ReloadScreen
	 * appends or prepends each new page.
	 */
	ArrayList<Topic> arrList = new ArrayList<Topic>();
	Topic topic;
	TextView home_top_text;
	LayoutInflater inflater;
	Handler mHandler;
	/**
	 * Scratch lists rebuilt for each quote in getView: populateVideoUrl fills the thumbnail and
	 * video URL lists (same index means same video), and populateTextList fills textList with the
	 * text around those URLs.
	 */
	private ArrayList<String> textList = new ArrayList<String>();
	private ArrayList<String> videoUrlList = new ArrayList<String>();
	private ArrayList<String> videoThumbnailImageUrlList = new ArrayList<String>();

	/**
	 * The page most recently returned by the parser.
	 */
	private ArrayList<Topic> arrTopic = new ArrayList<Topic>();
	boolean isChield = false;
	private EditText comment;
	private String text;
	int isDown = 0;
	private MyCustomAdapter obj = null;
	int myThreads = 0;
	ProgressDialog pgdialog;
	/**
	 * Set by the move-to-last button: later pages are prepended and paging runs backwards through
	 * moreLastData; the move-to-first button clears both.
	 */
	boolean movetoLast = false;
	boolean movetoLastListView = false;
	private ListView lvpoll;
	private ListView lv_option;
	MyPollListAdapter objMyPollListAdapter;
	private Button poll;
	DisplayImageOptions options;
	Poll objPoll;
	private Dialog dialog;
	PollOption objPollOption;
	private ArrayList<PollOption> arrPollList = new ArrayList<PollOption>();
	private CheckBox chk_option;
	/**
	 * Position is the index of the checked poll option and voteOptionId is that index plus one, as
	 * sent by PostVote; votetype is 2 while choosing and 1 while showing results, and selects both
	 * the ListView and the row layout used by the poll adapter.
	 */
	private int Position;
	private int voteOptionId;
	private int votetype;
	private int PollExistance;
	private String smileyId;
	String videoUrl;
	Prefs mPrefs;
	/**
	 * Index into videoUrlList of the next URL populateTextList splits on; reset to 0 before each
	 * quote.
	 */
	private int count;
	/**
	 * Bounds of the backward range: movetoLastIndex is the lower end and movetoFirstIndex the
	 * upper end passed to LoadData.
	 */
	private int movetoFirstIndex;
	private int movetoLastIndex;
	boolean isFirst = false;
	/**
	 * Set once the poll button has started a poll fetch, so repeated taps do nothing until a
	 * dialog button clears it.
	 */
	boolean isPollClick = false;
	boolean isLoadSecond = false;
	boolean isLoadMoreData = false;
	public Long Topicid;
	/**
	 * Total post count reported by the last parsed page; both jump buttons only show a toast when
	 * it is 10 or less.
	 */
	int totalThread;
	String header;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.showdetails_main);
		// Registering here lets exit() finish this activity together with the others in the list.
		AppData.arrLoadedActivity.add(this);
		mPrefs = new Prefs(getApplicationContext());
		
		// The starting Intent must carry extras: TopicId is the topic to load and Header the title
		// shown at the top.
		Bundle bun = getIntent().getExtras();
		Topicid = bun.getLong(
				"TopicId");
		header =bun.getString("Header");
		initialize();
		home_top_text.setText(header);
		// Clears the loading flag before asking AppData to finish the loaded activities.
		btn_home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AppData.IsMoreLoadingRunning = false;
		       	AppData.finish_AllActivity_Except_HomeActivity();
			}
		});

		// Jumps to the end of the topic. Example: totalThread 35 gives the range 25..35, loaded
		// after the list is cleared. movetoLast then makes ReloadScreen prepend pages and getView
		// page backwards. The loading flag is cleared first so showProgress shows its dialog and
		// populateList builds a fresh adapter.
		btn_moveLast.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(totalThread <= 10){
					Toast.makeText(getApplicationContext(), "All values are displayed", Toast.LENGTH_SHORT).show();
				}else{
					AppData.IsMoreLoadingRunning =false;
					btn_moveFirst.setVisibility(View.VISIBLE);
					btn_moveLast.setVisibility(View.GONE);
					movetoFirstIndex = totalThread;
					movetoLastIndex = totalThread-10;
					movetoLast = true;
					movetoLastListView = true;
					endIndex=10;
					
					arrListClear();
					LoadData(movetoLastIndex, movetoFirstIndex);
				}

			}
		});
		
		// Returns to forward paging by clearing the list and loading the range held in startIndex
		// and endIndex; both myThreads branches load the same range.
		btn_moveFirst.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				if(totalThread <= 10){
					Toast.makeText(getApplicationContext(), "All values are displayed", Toast.LENGTH_SHORT).show();
				}else{
					AppData.IsMoreLoadingRunning =false;
					btn_moveFirst.setVisibility(View.GONE);
					btn_moveLast.setVisibility(View.VISIBLE);
					movetoLast = false;
					movetoLastListView = false;
					arrListClear();
					if(myThreads == 0){
						LoadData(startIndex, endIndex);	
					}else if(myThreads == 1){
						LoadData(startIndex, endIndex);
					}
				}
			}
		});
		
		// Requests the first page, 1..10 by default.
		LoadData(startIndex, endIndex);
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.nophoto)
				.showImageOnFail(R.drawable.error_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}


	/**
	 * Looks up the views used later; it has to run before any listener is set or home_top_text is
	 * filled, as onCreate does.
	 */
	private void initialize() {
		epView = (ListView) findViewById(R.id.List_inflate);
		loding = (RelativeLayout) findViewById(R.id.loding);
		toploding = (RelativeLayout) findViewById(R.id.toploding);
		home_top_text = (TextView) findViewById(R.id.home_top_text);
	
		btn_home = (Button) findViewById(R.id.btn_showDetailsMain_home);
		btn_moveLast = (Button) findViewById(R.id.btn_moveLast);
		btn_moveFirst = (Button) findViewById(R.id.btn_moveFirst);
		poll =	(Button) findViewById(R.id.btnPoll);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}


	protected void onResume() {
		super.onResume();

		
	
		// Created on each resume and bound to the main thread's looper. ReloadScreen posts an
		// empty message to it, so the loaders are hidden and IsMoreLoadingRunning cleared only
		// after ReloadScreen has returned; that is why populateList still sees the flag set during
		// a paging load. ReloadScreen depends on onResume having run first.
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
	 * Builds the URL for start..end and runs a new WebServiceHelper with a new
	 * ForumViewTopicParser; obj_WebServiceHelper is replaced each time, and ReloadScreen reads the
	 * result from whichever helper was started last.
	 */
	private void LoadData(int start, int end) {
		LoadWireUrl(start, end);
		ForumViewTopicParser objMovieShowDescriptionParser = new ForumViewTopicParser();
		obj_WebServiceHelper = new WebServiceHelper(this,
				objMovieShowDescriptionParser, url_Link, this, 0);
		// From Honeycomb on, execute() runs tasks one after another, so the thread pool executor
		// lets this load run alongside other tasks.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			obj_WebServiceHelper.executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			obj_WebServiceHelper.execute();
		}

	}

	/**
	 * Example: start 11 and end 20 give the range text "11-20", which WebServiceURL combines with
	 * the topic id and the user id from Prefs. If building it throws NumberFormatException,
	 * url_Link keeps its previous value.
	 */
	private void LoadWireUrl(int start, int end) {
		try {
			String range = new StringBuilder(String.valueOf(start))
					.append("-").append(end).toString();
		
			url_Link = WebServiceURL.GETFORUMVIEWTOPIC(Topicid, mPrefs.getUserID(), range);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	

	/**
	 * Finishes every activity registered in AppData.arrLoadedActivity, this one included since
	 * onCreate adds it; the poll and video code calls it when a request or parse throws.
	 */
	private void exit() {
		AppData.IsMoreLoadingRunning = false;
		for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
			Activity activity = AppData.arrLoadedActivity.get(i);
			activity.finish();
		}
	}

	/**
	 * Advances the forward range by 10 and loads it. Example: with the defaults and a total of 25,
	 * the first call loads 11..20 and sets currentPage to 10. When currentPage would pass the
	 * total it is clamped to the total and endIndex set to it, so the following call finds
	 * currentPage equal to the total and only shows "All results displayed".
	 */
	private void more() {
		if (currentPage == quotedMeAndMentions.getTopicTotalCount()) {
			currentPage = quotedMeAndMentions.getTopicTotalCount();
			loding.setVisibility(View.GONE);
			Toast.makeText(AllThreadsDetailsActivityMain.this,
					"All results displayed", Toast.LENGTH_LONG).show();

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
	 * Moves the backward range 10 lower and loads it. Example: after a jump on a total of 35 the
	 * range is 25..35, and one call gives 15..24 (lower end minus 10, upper end minus 11). When
	 * the lower end would reach 0 or less it becomes 1 and the upper end drops by 10. It stops
	 * with a toast once currentPage is 0 and the lower end is 1; currentPage falls by 10 per call
	 * and never goes below 0.
	 */
	private void moreLastData() {
		if (currentPage == 0 && movetoLastIndex == 1) {
			toploding.setVisibility(View.GONE);
			Toast.makeText(AllThreadsDetailsActivityMain.this,
					"All results displayed", Toast.LENGTH_LONG).show();

		} else {
			if (movetoLastIndex - 10 <= 0) {
				movetoLastIndex = 1;
				movetoFirstIndex = movetoFirstIndex-10;
			} else {
				movetoLastIndex = movetoLastIndex - 10;
				movetoFirstIndex = movetoFirstIndex-11;
			}
			currentPage = currentPage - 10;
			if (currentPage <= 0) {
				currentPage = 0;
			}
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
	 * Handles only the first press of Back (repeat count 0): clears the loading flag and finishes;
	 * repeats and other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			AppData.IsMoreLoadingRunning = false;
			finish();
			isPollClick = false;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void showProgress(AsyncTask<?, ?, ?> tasks) {
		if (!AppData.IsMoreLoadingRunning) {
			pgdialog = ProgressDialog.show(this, "", "Loading...", true);
		}
	}

	@Override
	public void CloseProgress() {
		pgdialog.dismiss();
	}
	@Override
	public void ReloadScreen(int Type) {

		// Takes the parsed page from the helper started by the latest LoadData and records the
		// reported total.
		ForumViewTopicParser quotedMeAndMentionsParser= (((ForumViewTopicParser) obj_WebServiceHelper
				.GetParseData()));
		quotedMeAndMentions = quotedMeAndMentionsParser.getQuotedMeAndMentions();
		arrTopic = quotedMeAndMentions.getArrTopic();
		totalThread=quotedMeAndMentions.getTopicTotalCount();
		

		// Each topic's own comment is wrapped as a UserCommentQuote flagged as a comment and
		// appended after its quotes, so getView draws the quoted posts first and the reply last;
		// topics whose comment is null get no such entry.
		for (int i = 0; i < arrTopic.size(); i++) {
			UserCommentQuote userCommentQuote = new UserCommentQuote();
			userCommentQuote.setMovieShowQuoteUserComment(arrTopic.get(i)
					.getTopicRight().getForumCommentUserComment());
			userCommentQuote.setComment(true);
			if (arrTopic.get(i).getTopicRight().getForumCommentUserComment() != null) {
				arrTopic.get(i).getTopicRight().getArrquote()
						.add(userCommentQuote);
			}
		}

			// Normal paging appends the page; after a jump to the end each earlier page goes in
			// front, keeping arrList in post order.
			if (!movetoLast) {
				arrList.addAll(arrTopic);
			} else {
				arrList.addAll(0, arrTopic);
			}

		// When arrList is empty nothing is drawn, only a toast; the message below is still sent so
		// the loaders are hidden.
		if (arrList.size() > 0) {
			populateList();
			ShowData();
		} else {
			Toast.makeText(AllThreadsDetailsActivityMain.this,
					"No Posts Found", Toast.LENGTH_SHORT).show();

		}
		Message msg = mHandler.obtainMessage();
		mHandler.sendMessage(msg);
	}

	/**
	 * Rebuilds the list only when AppData.isquote is set, then clears the flag so a later change
	 * does not rebuild again.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (AppData.isquote) {
			populateList();
			AppData.isquote = false;
		}
	}

	
	/**
	 * Shows the poll button only when the page reports a poll (getTopicPoll non-zero). The
	 * listener is set again on every page; isPollClick keeps a second tap from fetching the poll
	 * while a dialog is open.
	 */
	private void ShowData() {
		PollExistance=quotedMeAndMentions.getTopicPoll();
		if(PollExistance==0){
			poll.setVisibility(View.GONE);
		}else{
			poll.setVisibility(View.VISIBLE);
		}
		poll.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!isPollClick){
					GetPollOption();
					isPollClick = true;
				}
			}
		});
		
	}

	/**
	 * Asks the poll service for this topic's poll with vote type 2 and opens the matching dialog.
	 * The body is a form field named XMLData whose value is the XML document, encoded as UTF-8,
	 * and the request runs synchronously on the calling thread.
	 */
	protected void GetPollOption() {
	
		String XMLData = "XMLData=<?xml version='1.0' encoding='utf-8' ?>";
		XMLData = XMLData + "<TopicVote>";
		XMLData = XMLData + "<TopicId>" + Topicid + "</TopicId>";
		XMLData = XMLData + "<TopicUserId>" + mPrefs.getUserID()
				+ "</TopicUserId>";
		XMLData = XMLData
				+ "<TopicVoteType>" + "2" + "</TopicVoteType></TopicVote>";

		// DefaultHttpClient, post header
		HttpPost httpPost = new HttpPost(WebServiceURL.getPollUrl());
		httpPost.setHeader("User-Agent",
				"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
		httpPost.setHeader(
				"Accept",
				"text/html,application/xml,application/xhtml+xml,"
						+ "text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
		httpPost.setHeader("Content-Type",
				"application/x-www-form-urlencoded");
		StringEntity tmp = null;

		try {
			tmp = new StringEntity(XMLData, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();

		}

		httpPost.setEntity(tmp);

		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();

		// A 200 response goes on to parsing and the dialog; any other status only shows a toast.
		// Protocol, IO or parse failures call exit(), which closes every registered activity.
		try {
			HttpResponse response = httpClient.execute(httpPost, localContext);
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
				Toast.makeText(AllThreadsDetailsActivityMain.this,
						"No data found", Toast.LENGTH_LONG).show();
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
	 * Feeds the response to a PollOptionParser through a SAX parse, but only when AppData reports
	 * a connection; a SAXException calls exit(). It then takes the Poll and its option list from
	 * the parser and passes on to ShowPollOption.
	 */
	private void ParseXMLPOLLOPTIONDATA(String data) {
		PollOptionParser objPollOptionParser = new PollOptionParser();
		try {
			if(AppData.isOnline(AllThreadsDetailsActivityMain.this)){ 
			Xml.parse(data, objPollOptionParser);
			
			}else{
				AppData.showToast(AllThreadsDetailsActivityMain.this);
			}
		} catch (SAXException e) {
			exit();
			e.printStackTrace();
		}
		objPoll = objPollOptionParser.getObjPoll();
		arrPollList = objPoll.getArrPollOption();
		ShowPollOption();
	}

	private void ShowPollOption() {
		// A response code of 2 opens the results view; any other code opens the option list.
		// votetype is set first because populatePollList and the adapter read it.
		if (objPoll.getResponseCode() == 2) {
			votetype = 1;
			ShowResult();
		} else {
			votetype = 2;
			ShowOption();
		}

	}

	/**
	 * Builds a non-cancelable dialog listing the options as checkboxes; it is left through Back,
	 * Submit or View Result, each of which clears isPollClick. lvpoll comes from this dialog, so
	 * populatePollList has to run after the content view is set.
	 */
	private void ShowOption() {
		dialog = new Dialog(AllThreadsDetailsActivityMain.this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.polloption);
		dialog.setCancelable(false);
		lvpoll=(ListView)dialog.findViewById(R.id.lv_option);
		lvpoll.setEnabled(false);
		TextView title =(TextView) dialog.findViewById(R.id.tv_polltopic);
		title.setText(objPoll.getTopicVoteTitle());
		Button back=(Button) dialog.findViewById(R.id.btn_back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AppData.isChecked=false;
				dialog.dismiss();
				isPollClick =false;
			}
		});
		
		Button submit=(Button) dialog.findViewById(R.id.btn_submit);
		submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// AppData.isChecked is set when a checkbox is tapped. The loop finds the entry at
				// Position and sends its 1-based number: the third option (Position 2) is posted
				// as option 3.
				if (AppData.isChecked) {
					for (int i = 0; i <= arrPollList.size() - 1; i++) {
						if (Position == i) {
							voteOptionId = i + 1;
							dialog.dismiss();
							isPollClick =false;
							PostVote();
							AppData.isChecked=false;
						}
					}
				}else{
					Toast.makeText(AllThreadsDetailsActivityMain.this, "Please select any option", Toast.LENGTH_SHORT).show();
				}
					
			}
		});
		TextView viewResult=(TextView) dialog.findViewById(R.id.tv_viewresult);
		viewResult.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				votetype=1;
				dialog.dismiss();
				isPollClick =false;
				ShowResult();
			}
		});
		populatePollList();
		dialog.show();
		
	}

	/**
	 * Builds a non-cancelable results dialog with the poll title, the total vote count and one
	 * progress row per option.
	 */
	private void ShowResult() {
		dialog = new Dialog(AllThreadsDetailsActivityMain.this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pollresult);
		dialog.setCancelable(false);
		TextView txtvoted=(TextView) dialog.findViewById(R.id.tv_polltopic1);
		TextView txttopic=(TextView) dialog.findViewById(R.id.tv_polltopic2);
		TextView txtBack=(TextView) dialog.findViewById(R.id.tv_backtopoll);
		TextView txtcount=(TextView) dialog.findViewById(R.id.tv_votecount);
		Button back=(Button) dialog.findViewById(R.id.btn_back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				isPollClick =false;
				
			}
		});
		lv_option=(ListView) dialog.findViewById(R.id.lv_option);
		lv_option.setEnabled(false);
		txtBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				votetype=2;
				dialog.dismiss();
				isPollClick =false;
				ShowOption();
			}
		});
		// Response code 2 shows the voted label and hides the link back to voting; any other code
		// offers the link, which sets votetype to 2 and reopens ShowOption.
		if (objPoll.getResponseCode() == 2) {
			txtvoted.setVisibility(View.VISIBLE);
			txtBack.setVisibility(View.GONE);
		}else{
			txtvoted.setVisibility(View.GONE);
			txtBack.setVisibility(View.VISIBLE);
		}
		txttopic.setText(objPoll.getTopicVoteTitle());
		txtcount.setText("Total Votes : "+objPoll.getTopicVoteTotalReceived());
		populatePollList();
		dialog.show();
	}

	/**
	 * Posts the chosen option as vote type 0 with the poll's vote id and voteOptionId. On a 200
	 * response it calls GetPollOption again, so the dialog is rebuilt from the server's updated
	 * poll; the response body is read and not used.
	 */
	protected void PostVote() {
		
		String XMLData = "XMLData=<?xml version='1.0' encoding='utf-8' ?>";
		XMLData = XMLData + "<TopicVote>";
		XMLData = XMLData + "<TopicId>" + Topicid + "</TopicId>";
		XMLData = XMLData + "<TopicUserId>" + mPrefs.getUserID()
				+ "</TopicUserId>";
		XMLData = XMLData
				+ "<TopicVoteType>" + "0" + "</TopicVoteType>";
		XMLData = XMLData + "<TopicVoteId>" + objPoll.getTopicVoteId()
				+ "</TopicVoteId>";
		XMLData = XMLData +"<TopicVoteOptionId>" + voteOptionId + "</TopicVoteOptionId></TopicVote>";
		// DefaultHttpClient, post header
		HttpPost httpPost = new HttpPost(WebServiceURL.getPollUrl());
		httpPost.setHeader("User-Agent",
				"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
		httpPost.setHeader(
				"Accept",
				"text/html,application/xml,application/xhtml+xml,"
						+ "text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
		httpPost.setHeader("Content-Type",
				"application/x-www-form-urlencoded");
		StringEntity tmp = null;

		try {
			tmp = new StringEntity(XMLData, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();

		}

		httpPost.setEntity(tmp);

		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();

		try {
			HttpResponse response = httpClient.execute(httpPost, localContext);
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
				Toast.makeText(AllThreadsDetailsActivityMain.this,
						"No data found", Toast.LENGTH_LONG).show();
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
	 * Attaches a new adapter to the list of whichever dialog was just built: lvpoll for choosing
	 * (votetype 2) or lv_option for results (votetype 1). Any other votetype leaves both lists as
	 * they are.
	 */
	private void populatePollList() {
		objMyPollListAdapter = new MyPollListAdapter();
		if(votetype==2){
			lvpoll.setCacheColorHint(Color.TRANSPARENT);
			lvpoll.setAdapter(objMyPollListAdapter);
		}else if(votetype==1){
			lv_option.setCacheColorHint(Color.TRANSPARENT);
			lv_option.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			lv_option.setAdapter(objMyPollListAdapter);
		}
	}

	/**
	 * Adapter over arrPollList; the row layout depends on votetype at the moment each row is
	 * drawn, and every row is inflated anew rather than reused.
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
			objPollOption = arrPollList.get(position);
			if (votetype == 2) {

				row = inflater.inflate(R.layout.listpoll, parent, false);
				chk_option = (CheckBox) row.findViewById(R.id.chk_option);
				// The checkbox id is set to the row position and its tag to the option, so the
				// click handler can recover both from the clicked view.
				chk_option.setId(position);
				chk_option.setTag(objPollOption);
				chk_option.setText(objPollOption.getTopicVoteOption());
				chk_option.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						AppData.isChecked=true;
						Position=v.getId();
						lvpoll.setAdapter(null);
						objMyPollListAdapter=new MyPollListAdapter();
						lvpoll.setAdapter(objMyPollListAdapter);
						for (int i = 0; i < arrPollList.size(); i++) {
							 arrPollList.get(i).ischecked = false; 
						 }
						 PollOption concern= (PollOption) v.getTag(); 
						 concern.ischecked = true;
						 
					}
				});
				if (objPollOption.ischecked)
					chk_option.setChecked(true);
				else
					chk_option.setChecked(false);

			} else if (votetype == 1) {
				row = inflater.inflate(R.layout.listpollresult, parent, false);
				TextView txtOption = (TextView) row.findViewById(R.id.tv_option);
				txtOption.setText(objPollOption.getTopicVoteOption());
				ProgressBar progress = (ProgressBar) row.findViewById(R.id.ProgressBar01);
				// The percentage text must be a whole number, optionally followed by '%': "45%"
				// becomes 45 and fills the bar out of 100, while text such as "45.5%" makes
				// Integer.valueOf throw NumberFormatException.
				String progrs= objPollOption.getTopicVotePercentage();
			  	String newprogress =progrs.replace("%", "");
			  	int finalProgress=Integer.valueOf(newprogress);
				progress.setProgress(finalProgress);
			    progress.setMax(100);
			    TextView percentage =(TextView)row.findViewById(R.id.tv_percentage);
				 percentage.setText(progrs);
				TextView count =(TextView)row.findViewById(R.id.tv_count);
				count.setText("["+String.valueOf(objPollOption.getTopicVoteReceived())+"]");
			}
			return row;
		}
	}
	
	/**
	 * Reads the whole entity into a String, decoding with the charset from its Content-Type, or
	 * ISO-8859-1 when none is given. A null entity throws IllegalArgumentException, a null content
	 * stream gives an empty string, and a declared length above Integer.MAX_VALUE is refused. It
	 * reads 1024 chars at a time and closes the reader even when reading fails.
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
	 * Returns the charset parameter of the first element of the Content-Type header, or null when
	 * there is no header, no element or no such parameter. Example: "text/xml; charset=utf-8"
	 * gives "utf-8".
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
	 * Holder kept in each list row's tag so a recycled row reuses its looked-up views; flag
	 * records whether that row's user details panel is open (1) or closed (0) and stays with the
	 * row view when it is reused.
	 */
	class ViewWrapperGroup {
		View base;
		LinearLayout quotes,rly_userData;
		ImageView quote_edit, quote_post, quote_dalete,img_profile_pic,
				bubble,arrow,main_image;
		TextView name,user_name,user_city,user_state,user_country,user_education,online_offline,user_posts,
		postedAt, tv_posted_at_label;
		RelativeLayout mainChildLayout;
		ImageView user_statis;
		LinearLayout linearLayout_header;
		int flag = 0;

		ViewWrapperGroup(View base) {
			this.base = base;

		}

	}

	/**
	 * For a full load, sets a new MyCustomAdapter on the list; while a paging load runs it only
	 * notifies the existing adapter, which keeps the scroll position. In move-to-last mode both
	 * paths move the list to position 11 instead of leaving it at the top.
	 */
	private void populateList() {

		if (!AppData.IsMoreLoadingRunning) {

			epView = (ListView) findViewById(R.id.List_inflate);
			epView.setCacheColorHint(Color.TRANSPARENT);
			epView.setAdapter(new MyCustomAdapter());
			if (movetoLast && movetoLastListView) {
				epView.setSelection(11);
			}
		} else {

			// notify the adapter that is attached to the list
			BaseAdapter adapter = (BaseAdapter) epView.getAdapter();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			if (movetoLast && movetoLastListView) {
				epView.setSelection(11);
			}

		}

	}

	/**
	 * Creates the WebView for one post's text, with zoom off and every link tap handled here;
	 * returning true means the WebView never navigates by itself.
	 */
	private WebView getWebView() {
		WebView webView = new WebView(this);
		webView.getSettings().setSupportZoom(false);

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				
				try{
					// Links in the HTML resolve against the asset base URL, so stripping that
					// prefix leaves the href text, and a numeric href is taken as a user id. When
					// the id is 9726 and the user id in Prefs is different, ContactUsActivity
					// opens; otherwise ProfileTabActivity opens with the id under touid.
					long userId = Long.parseLong(url.replace("file:///android_asset/", ""));
					if(userId == 9726L && mPrefs.getUserID() != 9726L){
						Intent i   = new Intent();
						i.setClass(AllThreadsDetailsActivityMain.this, ContactUsActivity.class);
						startActivity(i);
					}else{
						Intent goToProfile= new Intent();
						Bundle bun = new Bundle();
						bun.putLong("touid", userId);
					
						Intent i = new Intent(getApplicationContext(),
								ProfileTabActivity.class);
						i.putExtras(bun);
						startActivity(i);
						AppData.arrLoadedActivity.add(AllThreadsDetailsActivityMain.this);
					}
				}catch (NumberFormatException exception) {
					if (url.contains("http")) {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(browserIntent);
					} else if (url.contains("www")) {
						url = url.replace("file:///android_asset/", "").replace("www", "http://www");
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				
						startActivity(browserIntent);
					
					} else {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(browserIntent);
					}
				}
				return true;
				
				
			}
		});

		return webView;
	}

	

	/**
	 * Strips the video markup but leaves each video URL in the text, where populateTextList later
	 * splits on it. Example: [video poster="t.jpg"]v.mp4[/video] loses its opening and closing
	 * tags, then the thumbnail with its closing quote and bracket, leaving v.mp4. Relies on
	 * populateVideoUrl having filled videoThumbnailImageUrlList from the same content.
	 */
	private String getContentWithoutVideoUrl(String content) {
		String s = content.replace("[video]", "")
				.replace("[video poster=\"", "").replace("[/video]", "");
		for (String item : videoThumbnailImageUrlList) {
			if (s.contains(item)) {
				s = s.replace(item + "\"]", "");

			}
		}
		return s;
	}

	/**
	 * Recursively cuts text at each URL in videoUrlList, in order from count: the part before the
	 * URL is added and the rest passed on, until count reaches the list size, when the remainder
	 * is added whole. Example: "a v.mp4 b" with one URL gives "a " then " b". split() treats the
	 * URL as a regular expression, so characters such as '.' match any character. An exception is
	 * printed and leaves textList as built so far.
	 */
	void populateTextList(String text) {
		try {
			String remainingText = "";
			if (count == videoUrlList.size() || videoUrlList.size() == 0) {
				textList.add(text);
			} else {
				String[] val = text.split(videoUrlList.get(count).trim());
				textList.add(val[0]);
				for (int i = 1; i < val.length; i++) {
					remainingText = remainingText + val[i];
				}
				count++;
				populateTextList(remainingText);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Collects every [video poster="thumb"]url[/video] block into the thumbnail and video URL
	 * lists, paired by index. Each block found is cut out of the local copy of content, so the
	 * loop ends once no opening tag remains; the caller's string is unchanged. Example: " x [video
	 * poster="t.jpg"]v.mp4[/video] y" adds t.jpg and v.mp4 and leaves " x  y".
	 */
	private void populateVideoUrl(String content) {
		String searchCriteriaForVideoThumbnail = "[video poster=\"";
		String endSearchCriteriaForVideoThumbnail = "\"]";
		int indexOfSearchedItem = content
				.indexOf(searchCriteriaForVideoThumbnail);
		videoThumbnailImageUrlList.clear();
		videoUrlList.clear();
		while (indexOfSearchedItem != -1) {
			indexOfSearchedItem = content
					.indexOf(searchCriteriaForVideoThumbnail);
			if (indexOfSearchedItem != -1) {
				String search = content.substring(content
						.indexOf(searchCriteriaForVideoThumbnail)
						+ searchCriteriaForVideoThumbnail.length(), content
						.indexOf(endSearchCriteriaForVideoThumbnail, indexOfSearchedItem));
				videoThumbnailImageUrlList.add(search);
				String searchVideoUrl = search + "\"]";

				String videoUrl = content.substring(content.indexOf(searchVideoUrl)
						+ searchVideoUrl.length(), content.indexOf("[/video]", indexOfSearchedItem));
				videoUrlList.add(videoUrl);
				String result = content.substring(0, indexOfSearchedItem);
				result = result
						+ content.substring(indexOfSearchedItem
								+ searchCriteriaForVideoThumbnail.length()
								+ search.length()
								+ endSearchCriteriaForVideoThumbnail.length()
								+ videoUrl.length() + "[/video]".length());

				content = result;
			}
		}
	}

	/**
	 * Renders arrList rows and also drives paging: drawing the last row, or in move-to-last mode
	 * having row 1 as the first visible position, starts the next or previous load. The single
	 * wrapper field holds the holder of the row being drawn.
	 */
	class MyCustomAdapter extends BaseAdapter {

		ViewWrapperGroup wrapper = null;

		@Override
		public int getCount() {

			return arrList.size();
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

			final LayoutInflater inflater = getLayoutInflater();
			View row = convertView;
			int first = epView.getFirstVisiblePosition();
			// Paging starts only when no load is running and at least 10 rows are present; the
			// flag is set before the call so rows drawn meanwhile do not start another load.
			// Offline it only shows AppData's toast.
			if (!AppData.IsMoreLoadingRunning && arrList.size() >= 10) {
				if (position == (arrList.size() - 1) & movetoLast == false) {
					if (AppData
							.isOnline(AllThreadsDetailsActivityMain.this
									.getApplicationContext())) {
						AppData.IsMoreLoadingRunning = true;
						loding.setVisibility(View.VISIBLE);
						more();
					} else {
						AppData.showToast(AllThreadsDetailsActivityMain.this
								.getApplicationContext());
					}
				} else if (first == 1 && movetoLast == true) {
					if (AppData
							.isOnline(AllThreadsDetailsActivityMain.this
									.getApplicationContext())) {

						AppData.IsMoreLoadingRunning = true;

						toploding.setVisibility(View.VISIBLE);
						moreLastData();
					} else {
						AppData.showToast(AllThreadsDetailsActivityMain.this
								.getApplicationContext());
					}
				}
			}

			// New rows are inflated and their views cached in a ViewWrapperGroup; recycled rows
			// take the holder from their tag.
			if (row == null) {
				row = inflater.inflate(R.layout.allthreads_details_inflate,
						null);
				wrapper = new ViewWrapperGroup(row);
				wrapper.name = (TextView) row.findViewById(R.id.name);
				wrapper.postedAt = (TextView) row.findViewById(R.id.posted_at);
				wrapper.tv_posted_at_label = (TextView) row
						.findViewById(R.id.tv_posted_at_label);
				wrapper.quotes = (LinearLayout) row.findViewById(R.id.tv_quotes);

				wrapper.img_profile_pic = (ImageView) row
						.findViewById(R.id.img_profile_pic);
		
				wrapper.mainChildLayout = (RelativeLayout) row
						.findViewById(R.id.Rel_postedat);
				wrapper.bubble = (ImageView) row.findViewById(R.id.bubble);
				
				wrapper.user_city =(TextView) row.findViewById(R.id.tv_setCity);
				wrapper.user_country=(TextView) row.findViewById(R.id.tv_setCountry);
				wrapper.user_state=(TextView) row.findViewById(R.id.tv_setState);
				wrapper.user_education=(TextView) row.findViewById(R.id.tv_setUserEducation);
				wrapper.user_posts=(TextView) row.findViewById(R.id.tv_setPosts);
				wrapper.rly_userData =(LinearLayout) row.findViewById(R.id.rly_userData);
				wrapper.main_image=(ImageView) row.findViewById(R.id.iv_UserImage);
				
				wrapper.user_city =(TextView) row.findViewById(R.id.tv_setCity);
				wrapper.user_country=(TextView) row.findViewById(R.id.tv_setCountry);
				wrapper.user_state=(TextView) row.findViewById(R.id.tv_setState);
				wrapper.user_education=(TextView) row.findViewById(R.id.tv_setUserEducation);
				wrapper.user_name=(TextView) row.findViewById(R.id.tv_allthreads_username);
				wrapper.user_posts=(TextView) row.findViewById(R.id.tv_setPosts);
				wrapper.user_statis=(ImageView) row.findViewById(R.id.iv_allthreads_online);
				wrapper.online_offline=(TextView) row.findViewById(R.id.tv_allthreads_online);
				wrapper.linearLayout_header=(LinearLayout) row.findViewById(R.id.ll_allthreads);
				wrapper.arrow=(ImageView) row.findViewById(R.id.iv_allthreads_arrow);
				row.setTag(wrapper);
			} else {
				wrapper = (ViewWrapperGroup) row.getTag();
			}

			if (arrList.size() > 0 && arrList != null) {
				topic = arrList.get(position);
				// Alternates the header bar by position: even rows white, odd rows blue, so row 0
				// is white and row 1 blue.
				int i = position % 2;
				if(i ==0){
					wrapper.linearLayout_header.setBackgroundResource(R.drawable.allthreads_white_bar);
				}
				else{wrapper.linearLayout_header.setBackgroundResource(R.drawable.allthreads_blue_bar);
					}
				wrapper.user_name.setText(topic.getTopicLeft().getCommentUserName());
				
				// The online value is turned to text and parsed as an integer; 1 shows the online
				// icon and label, any other number the offline ones.
				String onlineStatis=topic.getTopicLeft().getCommentUserOnline().toString();
				int pic =Integer.valueOf(onlineStatis);
				if(pic == 1){
					wrapper.user_statis.setBackgroundResource(R.drawable.allthreads_online);
					wrapper.online_offline.setText("Online");
				}else{
					wrapper.user_statis.setBackgroundResource(R.drawable.allthreads_offline);
					wrapper.online_offline.setText("Offline");
				}
				ImageLoader.getInstance()
				.displayImage(topic.getTopicLeft().
						getCommentUserImage(),
						wrapper.main_image,
						options);
				if (topic.getTopicLeft().getCommentUserImage() == "")
				{
					wrapper.main_image.setBackgroundResource(R.drawable.nophoto);
				}
				// Tapping the poster's picture opens ProfileTabActivity with that poster's id and
				// name, read from arrList at click time through the captured position.
				wrapper.main_image.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						
							if(AppData.isOnline(AllThreadsDetailsActivityMain.this)){
								Intent i = null;
								Bundle bun = null;
								bun=new Bundle();
								i=new Intent();
								bun.putLong("touid", arrList.get(position).getTopicLeft().getCommentUserId());
								bun.putString("uname", arrList.get(position).getTopicLeft().getCommentUserName());
							 	i=new Intent(getApplicationContext(),ProfileTabActivity.class);
								i.putExtras(bun);
								AppData.isneedrefresh =true;
								startActivity(i);
								AppData.arrLoadedActivity.add(AllThreadsDetailsActivityMain.this);
							}else{
									AppData.showToast(AllThreadsDetailsActivityMain.this);
								}
					
					}
				});
				wrapper.user_city.setText(topic.getTopicLeft().getCommentUserCity());
				wrapper.user_country.setText(topic.getTopicLeft().getCommentUserCountry());
				wrapper.user_state.setText(topic.getTopicLeft().getCommentUserState());
				wrapper.user_education.setText(topic.getTopicLeft().getCommentUserEducation());
				wrapper.user_posts.setText(topic.getTopicLeft().getCommentUserPosts());
				// The quote area is emptied first because a recycled row still holds the views of
				// the post it showed before.
				wrapper.quotes.removeAllViews();
				for (int j = 0; j < arrList.get(position).getTopicRight().getArrquote()
						.size(); j++) {
					// childPos copies j so the picture listener below reads the quote drawn in
					// this pass.
					final int childPos = j;
					UserCommentQuote userCommentQuote = arrList.get(position)
							.getTopicRight().getArrquote().get(j);
					String customHtml = "";
					// The reply (flagged isComment) and quoted posts get the same markup steps: ||
					// becomes a line break, double spaces become two non-breaking spaces, and
					// [img]x[/img] becomes an img tag with x as its source.
					if (userCommentQuote.isComment()) {
						String summary = CreateHTMLMessage(userCommentQuote);
						summary = summary.replace("||", "<br />")
								.replace("  ", "&nbsp;&nbsp;")
								.replace("[img]", "<img src=\"")
								.replace("[/img]", "\"/>");
					
						customHtml = " " + summary + " ";
						
					} else {
						String summary = CreateHTMLMessage1(userCommentQuote);
						summary = summary.replace("||", "<br />")
								.replace("  ", "&nbsp;&nbsp;")
								.replace("[img]", "<img src=\"")
								.replace("[/img]", "\"/>");
						
						customHtml = " " + summary + " ";
					}
					// Order matters: populateVideoUrl must fill the lists from the marked-up text
					// before getContentWithoutVideoUrl strips the markup, and count and textList
					// are reset before populateTextList splits the result.
					populateVideoUrl(customHtml);
					customHtml = getContentWithoutVideoUrl(customHtml);
					count = 0;
					textList.clear();
					populateTextList(customHtml);
			
				
					// Adds one thumbnail per video, before the text, each opening its own URL when
					// tapped.
					for (int n = 0; n < videoUrlList.size(); n++) {
						RelativeLayout videoThumbnailLayout = null;
						ImageView thumbnailView = null;

						try {
							if (videoThumbnailLayout == null) {
								videoThumbnailLayout = (RelativeLayout) inflater
										.inflate(R.layout.video_thumbnail_layout,
												null, false);

								thumbnailView = (ImageView) videoThumbnailLayout
										.findViewById(R.id.thumb_video_img);
							}

							ImageLoader.getInstance().displayImage(
									videoThumbnailImageUrlList.get(n),
									thumbnailView, options);

							videoUrl = videoUrlList.get(n);
							// The URL is copied to a final local because the videoUrl field is
							// overwritten on each pass and the listener must keep the URL of its
							// own thumbnail.
							final String clickedVideoUrl = videoUrl;
							System.out.println("video url = " + videoUrl);
							

							thumbnailView.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									
								    	// YouTube URLs go to YoutubePlayer with the id from
								    	// Utils.getYoutubeVideoId; any other URL goes to an
								    	// ACTION_VIEW intent.
								    	if(clickedVideoUrl.contains("youtube")){
								    		Intent intent = new Intent(
								    				AllThreadsDetailsActivityMain.this,
								    				YoutubePlayer.class);
								    		intent.putExtra("VIDEO_ID",
								    				Utils.getYoutubeVideoId(clickedVideoUrl));
								    		startActivity(intent);
								    	}else{	
								    	Intent intent = new Intent(Intent.ACTION_VIEW,
												Uri.parse(clickedVideoUrl));
										startActivity(intent);
								    	}
								}
							});

							wrapper.quotes.addView(videoThumbnailLayout);
						} catch (Exception e) {
							exit();
							e.printStackTrace();
						}
					}

					// Only the last piece in textList is added, as a WebView loaded with the asset
					// base URL that getWebView's link handler strips off.
					for (int m = 0; m < textList.size(); m++) {
						if (m == textList.size()-1) {
							
							final WebView text = getWebView();
							text.loadDataWithBaseURL(
									"file:///android_asset/",
									textList.get(m),
									"text/html",
									"UTF-8", null);
							
							// A long press sends a Shift key-down to the WebView and returns
							// false, so the long press is not consumed.
							text.setOnLongClickListener(new OnLongClickListener() {	
								@Override
								public boolean onLongClick(View v) 
							    {
							        Integer.decode(android.os.Build.VERSION.SDK);
							        emulateShiftHeld(text);
							        return false;
							    }
							}); 
							wrapper.quotes.addView(text);
						}
					}
					// For the reply entry the quote author's picture, name and time are hidden,
					// and the bubble shows only when the post also has quotes (more than one
					// entry).
					if (userCommentQuote.isComment()) {
						wrapper.img_profile_pic.setVisibility(View.GONE);
						wrapper.name.setVisibility(View.GONE);
						wrapper.postedAt.setVisibility(View.GONE);
						wrapper.tv_posted_at_label.setVisibility(View.GONE);

						if (arrList.get(position).getTopicRight().getArrquote()
								.size() != 1) {
							wrapper.bubble.setVisibility(View.VISIBLE);
						} else {
							wrapper.bubble.setVisibility(View.INVISIBLE);

						}
						wrapper.mainChildLayout
								.setBackgroundResource(R.drawable.quote_shape_2);
						MarginLayoutParams mlp = (MarginLayoutParams) wrapper.quotes
								.getLayoutParams();

						mlp.setMargins(25, 10, 00, 0);
					} else {
						// For quoted entries, the one just before the last, which is the last
						// quote above the reply, gets the shape without a bottom border; the
						// others get the full border. Example: with two quotes and a reply, j = 1
						// is the borderless one.
						if (j == arrList.get(position).getTopicRight()
								.getArrquote().size() - 2) {
							wrapper.mainChildLayout
									.setBackgroundResource(R.drawable.quote_shape_without_bottom_border);
						} else {
							wrapper.mainChildLayout
									.setBackgroundResource(R.drawable.quote_shape);
						}
						wrapper.bubble.setVisibility(View.GONE);
						wrapper.name.setVisibility(View.VISIBLE);
						wrapper.postedAt.setVisibility(View.VISIBLE);
						wrapper.tv_posted_at_label.setVisibility(View.VISIBLE);

						wrapper.name.setText(userCommentQuote
								.getMovieShowQuoteName());
						wrapper.postedAt.setText(userCommentQuote
								.getMovieShowQuoteTime());
						wrapper.img_profile_pic.setVisibility(View.VISIBLE);
						
						ImageLoader.getInstance()
						.displayImage(userCommentQuote.getMovieShowQuoteUserImage(),
								wrapper.img_profile_pic,
								options);
						if (userCommentQuote.getMovieShowQuoteUserImage() == "")
						{
							wrapper.img_profile_pic.setBackgroundResource(R.drawable.nophoto);
						}
						// Opens the quoted author's profile, using the id and name of the quote
						// captured through position and childPos.
						wrapper.img_profile_pic.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								
									if(AppData.isOnline(AllThreadsDetailsActivityMain.this)){
										Intent i = null;
										Bundle bun = null;
										bun=new Bundle();
										i=new Intent();
										bun.putLong("touid", arrList.get(position).getTopicRight()
												.getArrquote().get(childPos).getForumCommentUserId());
										bun.putString("uname", arrList.get(position).getTopicRight()
												.getArrquote().get(childPos).getMovieShowQuoteName());
									 	i=new Intent(getApplicationContext(),ProfileTabActivity.class);
										i.putExtras(bun);
										AppData.isneedrefresh =true;
										startActivity(i);
										AppData.arrLoadedActivity.add(AllThreadsDetailsActivityMain.this);
								
									   }else{
										AppData.showToast(AllThreadsDetailsActivityMain.this);
									}
							}
						});
					}
					MarginLayoutParams mlp = (MarginLayoutParams) wrapper.quotes
							.getLayoutParams();
				
					mlp.setMargins(0, 5, 0, 0);
				}
				// Tapping a row toggles its user details panel and arrow; the state comes from the
				// holder in the row's tag, since v is the row itself.
				row.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							ViewWrapperGroup holder = (ViewWrapperGroup) v
									.getTag();
							if (holder.flag == 0) {
								holder.rly_userData.setVisibility(View.VISIBLE);
								holder.arrow.setBackgroundResource(R.drawable.allthreads_down_arrow);
								
								holder.flag = 1;
							} else {
								holder.rly_userData.setVisibility(View.GONE);
								holder.arrow.setBackgroundResource(R.drawable.allthreads_arrow);
								
								holder.flag = 0;
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				});
			}
			return row;
		}
	}

	/**
	 * Turns a quote into HTML after StringUtility strips special characters: newlines become
	 * <br/>, [url]x[/url] becomes an anchor with x as href and no link text, and <code> markers
	 * become a colon and line breaks. Example: "see [url]x[/url]" gives "see <a href="x"></a>".
	 */
	private String CreateHTMLMessage1(UserCommentQuote item) {
	
		String msg = "";
		String sss = StringUtility.getContentWithoutSpecialChar(
				item.getMovieShowQuoteUserComment()).replace("\n", "<br/>");
		sss = sss.replace("[url]", "<a href=\"").replace("[/url]", "\"></a>");
		sss = sss.replace("<code>", ":<br/>").replace("</code>", "<br/>");

		msg = sss;

		return msg;
	}

	/**
	 * Performs the same steps as CreateHTMLMessage1; getView uses this one for reply entries and
	 * the other for quoted posts.
	 */
	private String CreateHTMLMessage(UserCommentQuote item) {

		String msg = "";
		String sss = StringUtility.getContentWithoutSpecialChar(
				item.getMovieShowQuoteUserComment()).replace("\n", "<br/>");
		sss = sss.replace("[url]", "<a href=\"").replace("[/url]", "\"></a>");
		sss = sss.replace("<code>", ":<br/>").replace("</code>", "<br/>");

		msg = sss;
		return msg;
	}

	/**
	 * Dispatches one Shift-left key-down to the WebView; any exception is logged under the tag
	 * "dd" and otherwise ignored.
	 */
	private void emulateShiftHeld(final WebView view) {
		try {
			KeyEvent shiftPressEvent = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0);
			shiftPressEvent.dispatch(view);
		} catch (Exception e) {
			Log.e("dd", "Exception in emulateShiftHeld()", e);
		}
	}

	

	/**
	 * Appends the given smiley message to the text already in the comment field; if reading the
	 * field throws, smileyId keeps its previous value.
	 */
	@Override
	public void onDsiplayMessage(String message) {
		try{
		smileyId = comment.getText().toString();
		}catch(Exception e){
			e.printStackTrace();
		}
		comment.setText(smileyId + message);

	}
	/**
	 * Empties the posts and the per-quote scratch lists before a jump, so the next page fills the
	 * list from the start.
	 */
	protected void arrListClear() {
		arrList.clear();
		textList.clear();
		videoUrlList.clear();
		videoThumbnailImageUrlList.clear();
		arrTopic.clear();
	}
}
