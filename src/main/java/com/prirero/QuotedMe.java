/*
 * Shows the current user's "quoted me" topics as a paged, fully expanded list, and offers a dialog
 * for editing the profile caption. onCreate calls LoadData, which runs a WebServiceHelper with
 * this activity as its ProgressAction. ReloadScreen appends the parsed topics to arrList and
 * rebinds QuotedMeAdapter. Drawing the last header calls more(), which loads the next ten items
 * while AppData.IsMoreLoadingRunning is set; the mHandler message clears that flag. Child rows
 * turn forum markup into HTML, split out video tags as thumbnails, and show the text in WebViews
 * whose links open profiles or a browser. A successful edit empties arrList and reloads from items
 * 1-10.
 */
package com.prirero;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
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
import android.text.TextWatcher;
import android.util.Log;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.PostComment;
import com.prirero.BaseObject.QuotedMeAndMentions;
import com.prirero.BaseObject.Smiley_setget;
import com.prirero.BaseObject.Topic;
import com.prirero.BaseObject.UserCommentQuote;
import com.prirero.Constant.WebServiceURL;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.R;
import com.prirero.adapter.SmileyAdapter;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.PostCommentParser;
import com.prirero.parser.QuotedMeAndMentionsParser;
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
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.xml.sax.SAXException;

/**
 * Implements ProgressAction so WebServiceHelper can report to it, and onNotifySmileyMessage so the
 * smiley adapter registered in editStatus can append to the edit field through onDsiplayMessage.
 * Several fields are shared between the adapter's row binding and the activity's helpers, so rows
 * must be bound one at a time on the main thread.
 */
public class QuotedMe extends Activity implements ProgressAction,onNotifySmileyMessage{

	private ExpandableListView epView;
	private QuotedMeAndMentions quotedMeAndMentions;
	private EditText comment;
	private Dialog dialog;
	/**
	 * Index into videoUrlList used by the recursive populateTextList; getChildView resets it to 0
	 * before each row because every recursion step advances it.
	 */
	private int count;
	/**
	 * Scratch copy of the comment field's text, taken just before a smiley code is appended; if
	 * reading the field fails in onDsiplayMessage it keeps whatever value it last held.
	 */
	private String smileyId;
	/**
	 * Edited caption after AppData.getEncodedstringISO, set by the Edit button and written between
	 * the Message tags by loadStatusComment.
	 */
	private String text;
	/**
	 * Helper of the most recent LoadData call; ReloadScreen reads the parsed data from whatever
	 * helper this field holds when it runs, so each new LoadData replaces the source.
	 */
	private WebServiceHelper obj_WebServiceHelper;
	/**
	 * Footer spinner made visible when a further page is requested from getGroupView and hidden
	 * again by mHandler or by more() when nothing is left to load.
	 */
	private RelativeLayout loding;
	Prefs mPrefs;
	Topic topic;
	String url_Link;
	/**
	 * Blocking dialog created by showProgress only when no page fetch is running; CloseProgress
	 * dismisses it.
	 */
	ProgressDialog pgdialog;
	/**
	 * Created in onResume; ReloadScreen sends it an empty message so that hiding the spinner and
	 * clearing the paging flag happen after the list has been rebound.
	 */
	Handler mHandler;
	/* Variable For Pagination */
	int startIndex = 1;
	/**
	 * startIndex and endIndex are sent as the range "start-end", first 1-10; more() moves both up
	 * by ten per page, and a successful edit puts them back to 1 and 10.
	 */
	int endIndex = 10;
	/**
	 * Number of items requested beyond the first page; more() compares it with the server's total
	 * count to decide whether another fetch is needed.
	 */
	int currentPage =0;
	/**
	 * Created by populateList on a first load or a reload after editing, and only notified during
	 * page fetches, so it must exist before any page fetch completes.
	 */
	private QuotedMeAdapter quotedMeadapter = null;
	/**
	 * Every topic loaded so far, in display order. Each page is appended, so adapter group
	 * positions index straight into it; it is emptied only after a successful edit.
	 */
	ArrayList<Topic> arrList = new ArrayList<Topic>();
	
	/**
	 * Shared image options for header avatars, quote avatars and video thumbnails. RGB_565 stores
	 * two bytes per pixel instead of the four of ARGB_8888, which halves bitmap memory at the cost
	 * of alpha.
	 */
	DisplayImageOptions options;

	
	/** This is android life cycle method,it invoke while activity creating for the first time */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; requesting a window feature after content has been
		// added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shows_datails);
		// Registering here lets exit() finish this screen together with every other activity kept
		// in AppData.arrLoadedActivity.
		AppData.arrLoadedActivity.add(this);
		mPrefs = new Prefs(getApplicationContext());
		/** initialise expandable list view class object */ 
		epView = (ExpandableListView) findViewById(R.id.List_inflate);
		epView.setDivider(null);

		/** initialise relative layout class object */ 
		loding = (RelativeLayout) findViewById(R.id.loding);

		/** initialise button class object */ 
		Button postComment_btn = (Button) findViewById(R.id.postcomments_btn);
		// The layout's post button has no use on this screen, so it is hidden rather than wired.
		postComment_btn.setVisibility(View.GONE);

		/** initialise textview class object */ 
		TextView name = (TextView) findViewById(R.id.home_top_text);
		// Header title is fixed text; it is not taken from the loaded data.
		name.setText("QuotedMe");

		/** Finish all activity except home activity */ 
		Button home_btn = (Button) findViewById(R.id.btn_showsDetails_home);
		// The Home button delegates to AppData, which decides which registered activities to
		// close.
		home_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AppData.finish_AllActivity_Except_HomeActivity();
			}
		});
		/** Load data from webservice first time */
		LoadData(startIndex,endIndex);

		/**
		 * Create a default DisplayImageOptions
		 */
		options  = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.nophoto)
				.showImageOnFail(R.drawable.error_image)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
				
	}
	/** This is android life cycle method,it invoke while activity show the screen */
	@Override
	protected void onResume() {
		super.onResume();
		 // A new Handler on each resume, bound to the main thread's looper because onResume runs
		 // there; ReloadScreen relies on it having been created before any fetch completes.
		 mHandler = new Handler(){
			 @Override
			public void handleMessage(android.os.Message msg){
				 super.handleMessage(msg);
				 /* hide the loding	on display*/ 
				 loding.setVisibility(View.GONE);
				 AppData.IsMoreLoadingRunning=false;			
			 }
		 };
	}
	
	/**
	 * Load quoted me data from web service
	 * 
	 * @param startIndex	Start index of the requested range
	 * @param endIndex		End index of the requested range
	 */
	private void LoadData(final int startIndex,final int endIndex) {
		/* To set url */
		LoadWireUrl(startIndex,endIndex);
		/* Initialise quoted me parser class object  */
		QuotedMeAndMentionsParser objMovieShowDescriptionParser= new QuotedMeAndMentionsParser();
		// The helper gets this activity both as context and as ProgressAction callback, plus the
		// parser that will fill the QuotedMeAndMentions result that ReloadScreen reads; the final
		// 0 is passed through as given.
		obj_WebServiceHelper = new WebServiceHelper(this, objMovieShowDescriptionParser, url_Link, this, 0);
		// From Honeycomb on, plain execute runs AsyncTasks one at a time on a serial executor;
		// executeOnExecutor with THREAD_POOL_EXECUTOR lets this fetch run alongside other tasks.
		// Older releases use execute.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			obj_WebServiceHelper
					.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			obj_WebServiceHelper.execute();
		}
	}

	
	/** Method to set webservice url **/	
	private void LoadWireUrl(final int startIndex,final int endIndex) {
		try{			
			// Range string sent to the server; for example startIndex 11 and endIndex 20 give
			// "11-20".
			String strPageIndex= startIndex+"-"+endIndex;
			/** Set webservice url */
			url_Link = WebServiceURL.getQuotdMe(mPrefs.getUserID(),strPageIndex);

		}catch(NumberFormatException e){
			// If building the URL throws NumberFormatException, only the trace is printed and
			// url_Link keeps its previous value.
			e.printStackTrace();
		}
		
	}
 
	/**
	 * Shared failure path used by row binding and the edit request: it clears the paging flag and
	 * finishes every registered activity, this one included.
	 */
	private void exit() {
		
		AppData.IsMoreLoadingRunning=false;

		/* finish all loaded activities */
		for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
			Activity obj_Activity = AppData.arrLoadedActivity.get(i);
			obj_Activity.finish();
		}
	}

	/**
	 * Called from getGroupView when the last header is drawn. With a server total of 20: the first
	 * call sees currentPage 0, moves to 11-20 with currentPage 10 and loads; the second sees 10,
	 * moves to 21-30 with currentPage 20, which is still within 20, and loads; the third finds
	 * currentPage equal to 20 and only hides the spinner and shows the toast.
	 */
	private void more() {
		if (currentPage == quotedMeAndMentions.getTopicTotalCount()) { 
			currentPage = (int)quotedMeAndMentions.getTopicTotalCount();	
		     loding.setVisibility(View.GONE);
		      Toast.makeText(this,"All results displayed",Toast.LENGTH_LONG).show();			
			}
		 else{
			 startIndex = startIndex + 10;
			 endIndex = endIndex+10;
			 currentPage = currentPage +10;
			if (currentPage <= (int)quotedMeAndMentions.getTopicTotalCount()) { 
				// Set before LoadData so that showProgress skips the blocking dialog and the
				// footer spinner is the only indicator for this page.
				AppData.IsMoreLoadingRunning=true;			
					 LoadData(startIndex,endIndex);
			       } 
			else{
				  // When a step overshoots the total, currentPage and endIndex are clamped to it,
				  // so the next call takes the "All results displayed" branch.
				  currentPage =(int)quotedMeAndMentions.getTopicTotalCount();
				  endIndex = currentPage;
				  AppData.IsMoreLoadingRunning=true;	
				  LoadData(startIndex,endIndex);
				 }				
			}	 
	} 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event, with repeat count 0, finishes the screen; repeats from a held
		// key go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			// The flag lives in AppData, which outlives this activity, so it is cleared before
			// leaving.
			AppData.IsMoreLoadingRunning=false;
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void showProgress(AsyncTask<?, ?, ?> async) {
		// During a page fetch the footer spinner is already showing, so the dialog is created only
		// when the paging flag is clear.
		if (!AppData.IsMoreLoadingRunning) {
			pgdialog =  ProgressDialog.show(this, "","Loading...", true);			
		}		
	}
	
	@Override
	public void CloseProgress() {
		// Dismisses the dialog stored by the latest showProgress call.
		pgdialog.dismiss();	
	}	
	
	@Override
	public void ReloadScreen(int Type) {
		// Callback after a fetch: it takes the parser from the current helper, appends the topics,
		// rebinds the list, and only then posts to mHandler, so the paging flag is still set while
		// populateList runs.
		ArrayList<Topic> arrTopic=new ArrayList<Topic>();
		QuotedMeAndMentionsParser quotedMeAndMentionsParser = (QuotedMeAndMentionsParser) obj_WebServiceHelper
		.GetParseData();

		/* get the parsed quoted me object */
		quotedMeAndMentions = quotedMeAndMentionsParser.getQuotedMeAndMentions();
		arrTopic = quotedMeAndMentions.getArrTopic();
		
		// Each topic's own reply text is appended as an extra child flagged as a comment, after
		// its quotes; for example two quotes plus a reply give three children, and the last one
		// gets the comment styling in getChildView.
		for (int i = 0; i < arrTopic.size(); i++) {
			UserCommentQuote userCommentQuote = new UserCommentQuote();
			userCommentQuote.setMovieShowQuoteUserComment(arrTopic.get(i).getTopicRight().getForumCommentUserComment());
			userCommentQuote.setComment(true);
			/* check if user write something as comment other than quote */
				if(arrTopic.get(i).getTopicRight().getForumCommentUserComment()!=null)
			      arrTopic.get(i).getTopicRight().getArrquote().add(userCommentQuote);
		}
		// Appended rather than replaced, so earlier pages keep their positions and the list grows
		// page by page.
		arrList.addAll(arrTopic);
		populateList();
		Message msg = mHandler.obtainMessage();
		mHandler.sendMessage(msg);
	}	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		super.onConfigurationChanged(newConfig);
		// AppData.isquote is set when the Edit button is pressed; the first configuration change
		// afterwards rebinds the list and clears the flag.
		if(AppData.isquote)
		{
			this.populateList();
			AppData.isquote=false;
			
		}
	}
	
	private void populateList() {
		// With the paging flag clear, as on the first load or a reload after editing, a new
		// adapter replaces the old one; during a page fetch the existing adapter is notified.
		// Either way the adapter is notified once more at the end.
		if (!AppData.IsMoreLoadingRunning) {
			/* set the cache color hint and indicator bounds */
			epView.setCacheColorHint(0);
			// Zero-width bounds leave no room for the expand/collapse group indicator.
			epView.setIndicatorBounds(0, 0); 
			/* call QuotedMeAdapter constructor to initialize the adapter */
			quotedMeadapter=new QuotedMeAdapter(this);
			epView.setAdapter(quotedMeadapter);

		} else {
			epView.setCacheColorHint(0);
			/* notify quoted me adapter for change in data */
			quotedMeadapter.notifyDataSetChanged();
		}
		epView.setCacheColorHint(0);
		epView.setIndicatorBounds(0, 0);
		/* call the notifyDataSetChanged() method if changes occur in adapter */
		quotedMeadapter.notifyDataSetChanged();
	
	}

	/**
	 * Groups are the topics in arrList, each drawn as a poster header. Children are that topic's
	 * quote list with the appended reply. The adapter reads the activity's fields directly, and
	 * binding a child also refills the activity's video and text lists.
	 */
	class QuotedMeAdapter extends BaseExpandableListAdapter {
			LayoutInflater infalInflater;
			UserCommentQuote userCommentQuote;
			/* Maps smiley image names to their drawables */
			private Html.ImageGetter imgGetter = new Html.ImageGetter() {
				@Override
				public Drawable getDrawable(String source) {
					Drawable drawable = null;
					if (source.equals("1.gif")) drawable = getResources().getDrawable(R.drawable.one);
					else if (source.equals("2.gif")) drawable = getResources().getDrawable(R.drawable.two);
					else if (source.equals("3.gif")) drawable = getResources().getDrawable(R.drawable.three);
					else if (source.equals("4.gif")) drawable = getResources().getDrawable(R.drawable.four);
					else if (source.equals("5.gif")) drawable = getResources().getDrawable(R.drawable.five);
					else if (source.equals("6.gif")) drawable = getResources().getDrawable(R.drawable.six);
					else if (source.equals("7.gif")) drawable = getResources().getDrawable(R.drawable.seven);
					else if (source.equals("8.gif")) drawable = getResources().getDrawable(R.drawable.eight);
					else if (source.equals("9.gif")) drawable = getResources().getDrawable(R.drawable.nine);
					else if (source.equals("10.gif")) drawable = getResources().getDrawable(R.drawable.ten);
					else if (source.equals("11.gif")) drawable = getResources().getDrawable(R.drawable.eleven);
					else if (source.equals("12.gif")) drawable = getResources().getDrawable(R.drawable.twelve);
					else if (source.equals("13.gif")) drawable = getResources().getDrawable(R.drawable.thirten);
					else if (source.equals("14.gif")) drawable = getResources().getDrawable(R.drawable.fourten);
					else if (source.equals("15.gif")) drawable = getResources().getDrawable(R.drawable.fiften);
					else if (source.equals("16.gif")) drawable = getResources().getDrawable(R.drawable.sixteen);
					else if (source.equals("17.gif")) drawable = getResources().getDrawable(R.drawable.seventeen);
					else if (source.equals("18.gif")) drawable = getResources().getDrawable(R.drawable.eighteen);
					else if (source.equals("19.gif")) drawable = getResources().getDrawable(R.drawable.nineteen);
					else if (source.equals("20.gif")) drawable = getResources().getDrawable(R.drawable.twenty);
					else if (source.equals("21.gif")) drawable = getResources().getDrawable(R.drawable.two_one);
					else if (source.equals("22.gif")) drawable = getResources().getDrawable(R.drawable.two_two);
					else if (source.equals("23.gif")) drawable = getResources().getDrawable(R.drawable.two_three);
					else if (source.equals("24.gif")) drawable = getResources().getDrawable(R.drawable.two_four);
					else if (source.equals("25.gif")) drawable = getResources().getDrawable(R.drawable.two_five);
					else if (source.equals("26.gif")) drawable = getResources().getDrawable(R.drawable.two_six);
					else if (source.equals("27.gif")) drawable = getResources().getDrawable(R.drawable.two_seven);
					else if (source.equals("28.gif")) drawable = getResources().getDrawable(R.drawable.two_eight);
					else if (source.equals("29.gif")) drawable = getResources().getDrawable(R.drawable.two_nine);
					else if (source.equals("30.gif")) drawable = getResources().getDrawable(R.drawable.thirty);
					else if (source.equals("31.gif")) drawable = getResources().getDrawable(R.drawable.three_one);
					else if (source.equals("32.gif")) drawable = getResources().getDrawable(R.drawable.three_two);
					else if (source.equals("33.gif")) drawable = getResources().getDrawable(R.drawable.three_three);
					else if (source.equals("34.gif")) drawable = getResources().getDrawable(R.drawable.three_four);
					else if (source.equals("35.gif")) drawable = getResources().getDrawable(R.drawable.three_five);
					else if (source.equals("36.gif")) drawable = getResources().getDrawable(R.drawable.three_six);
					else if (source.equals("37.gif")) drawable = getResources().getDrawable(R.drawable.three_seven);
					else if (source.equals("38.gif")) drawable = getResources().getDrawable(R.drawable.three_eight);
					else if (source.equals("39.gif")) drawable = getResources().getDrawable(R.drawable.three_nine);
					else if (source.equals("40.gif")) drawable = getResources().getDrawable(R.drawable.fourty);
					else if (source.equals("41.gif")) drawable = getResources().getDrawable(R.drawable.four_one);
					else if (source.equals("42.gif")) drawable = getResources().getDrawable(R.drawable.four_two);
					else if (source.equals("43.gif")) drawable = getResources().getDrawable(R.drawable.four_three);
					else if (source.equals("44.gif")) drawable = getResources().getDrawable(R.drawable.four_four);
					else if (source.equals("45.gif")) drawable = getResources().getDrawable(R.drawable.four_five);
					else if (source.equals("46.gif")) drawable = getResources().getDrawable(R.drawable.four_six);
					else if (source.equals("47.gif")) drawable = getResources().getDrawable(R.drawable.four_seven);
					else if (source.equals("48.gif")) drawable = getResources().getDrawable(R.drawable.four_eight);
					else if (source.equals("49.gif")) drawable = getResources().getDrawable(R.drawable.four_nine);
					else if (source.equals("50.gif")) drawable = getResources().getDrawable(R.drawable.fifty);
					else if (source.equals("51.gif")) drawable = getResources().getDrawable(R.drawable.five_one);
					else if (source.equals("52.gif")) drawable = getResources().getDrawable(R.drawable.five_two);
					else if (source.equals("53.gif")) drawable = getResources().getDrawable(R.drawable.five_three);
					else if (source.equals("54.gif")) drawable = getResources().getDrawable(R.drawable.five_four);
					else if (source.equals("55.gif")) drawable = getResources().getDrawable(R.drawable.five_five);
					else if (source.equals("56.gif")) drawable = getResources().getDrawable(R.drawable.five_six);
					else if (source.equals("57.gif")) drawable = getResources().getDrawable(R.drawable.five_seven);
					else if (source.equals("58.gif")) drawable = getResources().getDrawable(R.drawable.five_eight);
					else if (source.equals("59.gif")) drawable = getResources().getDrawable(R.drawable.five_nine);
					else if (source.equals("60.gif")) drawable = getResources().getDrawable(R.drawable.sixty);
					else if (source.equals("61.gif")) drawable = getResources().getDrawable(R.drawable.six_one);
					else if (source.equals("62.gif")) drawable = getResources().getDrawable(R.drawable.six_two);
					else if (source.equals("63.gif")) drawable = getResources().getDrawable(R.drawable.six_three);
					else if (source.equals("64.gif")) drawable = getResources().getDrawable(R.drawable.six_four);
					else if (source.equals("65.gif")) drawable = getResources().getDrawable(R.drawable.six_five);
					else if (source.equals("66.gif")) drawable = getResources().getDrawable(R.drawable.six_six);
					else if (source.equals("67.gif")) drawable = getResources().getDrawable(R.drawable.six_seven);
					else if (source.equals("68.gif")) drawable = getResources().getDrawable(R.drawable.six_eight);
					else if (source.equals("69.gif")) drawable = getResources().getDrawable(R.drawable.six_nine);
					else if (source.equals("70.gif")) drawable = getResources().getDrawable(R.drawable.seventy);
					else if (source.equals("71.gif")) drawable = getResources().getDrawable(R.drawable.seven_one);
					else if (source.equals("72.gif")) drawable = getResources().getDrawable(R.drawable.seven_two);
					else if (source.equals("73.gif")) drawable = getResources().getDrawable(R.drawable.seven_three);
					else if (source.equals("74.gif")) drawable = getResources().getDrawable(R.drawable.seven_four);
					else if (source.equals("75.gif")) drawable = getResources().getDrawable(R.drawable.seven_five);
					else if (source.equals("76.gif")) drawable = getResources().getDrawable(R.drawable.seven_six);
					else if (source.equals("77.gif")) drawable = getResources().getDrawable(R.drawable.seven_seven);
					else if (source.equals("78.gif")) drawable = getResources().getDrawable(R.drawable.seven_eight);
					else if (source.equals("79.gif")) drawable = getResources().getDrawable(R.drawable.seven_nine);
					else if (source.equals("80.gif")) drawable = getResources().getDrawable(R.drawable.eighty);
					else if (source.equals("81.gif")) drawable = getResources().getDrawable(R.drawable.eight_one);
					else if (source.equals("82.gif")) drawable = getResources().getDrawable(R.drawable.eight_two);
					else if (source.equals("83.gif")) drawable = getResources().getDrawable(R.drawable.eight_three);
					else if (source.equals("84.gif")) drawable = getResources().getDrawable(R.drawable.eight_four);
					else if (source.equals("85.gif")) drawable = getResources().getDrawable(R.drawable.eight_five);
					else if (source.equals("86.gif")) drawable = getResources().getDrawable(R.drawable.eight_six);
					else if (source.equals("87.gif")) drawable = getResources().getDrawable(R.drawable.eight_seven);
					else if (source.equals("88.gif")) drawable = getResources().getDrawable(R.drawable.eight_eight);
					else if (source.equals("89.gif")) drawable = getResources().getDrawable(R.drawable.eight_nine);
					else if (source.equals("90.gif")) drawable = getResources().getDrawable(R.drawable.ninty);
					else if (source.equals("91.gif")) drawable = getResources().getDrawable(R.drawable.nine_one);
					else if (source.equals("92.gif")) drawable = getResources().getDrawable(R.drawable.nine_two);
					else if (source.equals("93.gif")) drawable = getResources().getDrawable(R.drawable.nine_three);
					else if (source.equals("94.gif")) drawable = getResources().getDrawable(R.drawable.nine_four);
					else if (source.equals("95.gif")) drawable = getResources().getDrawable(R.drawable.nine_five);
					else if (source.equals("96.gif")) drawable = getResources().getDrawable(R.drawable.nine_six);
					else if (source.equals("97.gif")) drawable = getResources().getDrawable(R.drawable.nine_seven);
					else if (source.equals("98.gif")) drawable = getResources().getDrawable(R.drawable.nine_eight);
					else if (source.equals("99.gif")) drawable = getResources().getDrawable(R.drawable.nine_nine);
					else if (source.equals("100.gif")) drawable = getResources().getDrawable(R.drawable.hundreed);
					else if (source.equals("101.gif")) drawable = getResources().getDrawable(R.drawable.one_zero_one);
					else if (source.equals("102.gif")) drawable = getResources().getDrawable(R.drawable.one_zero_two);
					else if (source.equals("103.gif")) drawable = getResources().getDrawable(R.drawable.one_zero_three);
					else if (source.equals("104.gif")) drawable = getResources().getDrawable(R.drawable.one_zero_four);
					else if (source.equals("105.gif")) drawable = getResources().getDrawable(R.drawable.one_zero_five);
					else if (source.equals("106.gif")) drawable = getResources().getDrawable(R.drawable.one_zero_six);
					else if (source.equals("107.gif")) drawable = getResources().getDrawable(R.drawable.one_zero_seven);
					else if (source.equals("108.gif")) drawable = getResources().getDrawable(R.drawable.one_zero_eight);
					else if (source.equals("109.gif")) drawable = getResources().getDrawable(R.drawable.one_zero_nine);
					else if (source.equals("110.gif")) drawable = getResources().getDrawable(R.drawable.one_one_zero);
					else if (source.equals("111.gif")) drawable = getResources().getDrawable(R.drawable.one_one_one);
					else if (source.equals("112.gif")) drawable = getResources().getDrawable(R.drawable.one_one_two);
					else if (source.equals("113.gif")) drawable = getResources().getDrawable(R.drawable.one_one_three);
					else if (source.equals("114.gif")) drawable = getResources().getDrawable(R.drawable.one_one_four);
					else if (source.equals("115.gif")) drawable = getResources().getDrawable(R.drawable.one_one_five);
					else if (source.equals("135.gif")) drawable = getResources().getDrawable(R.drawable.one_three_five);
					else if (source.equals("136.gif")) drawable = getResources().getDrawable(R.drawable.one_three_six);
					else if (source.equals("137.gif")) drawable = getResources().getDrawable(R.drawable.one_three_seven);
					else if (source.equals("138.gif")) drawable = getResources().getDrawable(R.drawable.one_three_eight);
					else if (source.equals("139.gif")) drawable = getResources().getDrawable(R.drawable.one_three_nine);
					else if (source.equals("140.gif")) drawable = getResources().getDrawable(R.drawable.one_four_zero);
					else if (source.equals("141.gif")) drawable = getResources().getDrawable(R.drawable.one_four_one);
					else if (source.equals("142.gif")) drawable = getResources().getDrawable(R.drawable.one_four_two);
					else if (source.equals("143.gif")) drawable = getResources().getDrawable(R.drawable.one_four_three);
					else if (source.equals("144.gif")) drawable = getResources().getDrawable(R.drawable.one_four_four);
					else if (source.equals("145.gif")) drawable = getResources().getDrawable(R.drawable.one_four_five);
					else if (source.equals("146.gif")) drawable = getResources().getDrawable(R.drawable.one_four_six);
					else if (source.equals("147.gif")) drawable = getResources().getDrawable(R.drawable.one_four_seven);
					else if (source.equals("148.gif")) drawable = getResources().getDrawable(R.drawable.one_four_eight);
					else if (source.equals("149.gif")) drawable = getResources().getDrawable(R.drawable.one_four_nine);
					else if (source.equals("150.gif")) drawable = getResources().getDrawable(R.drawable.one_five_zero);
					else if (source.equals("151.gif")) drawable = getResources().getDrawable(R.drawable.one_five_one);
					else if (source.equals("152.gif")) drawable = getResources().getDrawable(R.drawable.one_five_two);
					else if (source.equals("153.gif")) drawable = getResources().getDrawable(R.drawable.one_five_three);
					else if (source.equals("154.gif")) drawable = getResources().getDrawable(R.drawable.one_five_four);
					else if (source.equals("155.gif")) drawable = getResources().getDrawable(R.drawable.one_five_five);
					else if (source.equals("156.gif")) drawable = getResources().getDrawable(R.drawable.one_five_six);
					else if (source.equals("157.gif")) drawable = getResources().getDrawable(R.drawable.one_five_seven);
					else if (source.equals("158.gif")) drawable = getResources().getDrawable(R.drawable.one_five_eight);
					else if (source.equals("159.gif")) drawable = getResources().getDrawable(R.drawable.one_five_nine);
					else if (source.equals("160.gif")) drawable = getResources().getDrawable(R.drawable.one_six_zero);
					else if (source.equals("161.gif")) drawable = getResources().getDrawable(R.drawable.one_six_one);
					else if (source.equals("162.gif")) drawable = getResources().getDrawable(R.drawable.one_six_two);
					else if (source.equals("163.gif")) drawable = getResources().getDrawable(R.drawable.one_six_three);
					else if (source.equals("164.gif")) drawable = getResources().getDrawable(R.drawable.one_six_four);
					else if (source.equals("165.gif")) drawable = getResources().getDrawable(R.drawable.one_six_five);
					else if (source.equals("166.gif")) drawable = getResources().getDrawable(R.drawable.one_six_six);
					else if (source.equals("167.gif")) drawable = getResources().getDrawable(R.drawable.one_six_seven);
					else if (source.equals("168.gif")) drawable = getResources().getDrawable(R.drawable.one_six_eight);
					else if (source.equals("169.gif")) drawable = getResources().getDrawable(R.drawable.one_six_nine);
					else if (source.equals("170.gif")) drawable = getResources().getDrawable(R.drawable.one_seven_zero);
					else if (source.equals("171.gif")) drawable = getResources().getDrawable(R.drawable.one_seven_one);
					else if (source.equals("172.gif")) drawable = getResources().getDrawable(R.drawable.one_seven_two);
					else if (source.equals("173.gif")) drawable = getResources().getDrawable(R.drawable.one_seven_three);
					else if (source.equals("174.gif")) drawable = getResources().getDrawable(R.drawable.one_seven_four);
					else if (source.equals("175.gif")) drawable = getResources().getDrawable(R.drawable.one_seven_five);
					else if (source.equals("176.gif")) drawable = getResources().getDrawable(R.drawable.one_seven_six);
					else if (source.equals("177.gif")) drawable = getResources().getDrawable(R.drawable.one_seven_seven);
					else if (source.equals("178.gif")) drawable = getResources().getDrawable(R.drawable.one_seven_eight);
					else if (source.equals("179.gif")) drawable = getResources().getDrawable(R.drawable.one_seven_nine);
					else if (source.equals("180.gif")) drawable = getResources().getDrawable(R.drawable.one_eight_zero);
					else if (source.equals("181.gif")) drawable = getResources().getDrawable(R.drawable.one_eight_one);
					else if (source.equals("182.gif")) drawable = getResources().getDrawable(R.drawable.one_eight_two);
					else if (source.equals("183.gif")) drawable = getResources().getDrawable(R.drawable.one_eight_three);
					else if (source.equals("184.gif")) drawable = getResources().getDrawable(R.drawable.one_eight_four);
					else if (source.equals("185.gif")) drawable = getResources().getDrawable(R.drawable.one_eight_five);
					else if (source.equals("186.gif")) drawable = getResources().getDrawable(R.drawable.one_eight_six);
					else if (source.equals("187.gif")) drawable = getResources().getDrawable(R.drawable.one_eight_seven);
					else if (source.equals("188.gif")) drawable = getResources().getDrawable(R.drawable.one_eight_eight);
					else if (source.equals("189.gif")) drawable = getResources().getDrawable(R.drawable.one_eight_nine);
					else if (source.equals("190.gif")) drawable = getResources().getDrawable(R.drawable.one_nine_zero);
					else if (source.equals("191.gif")) drawable = getResources().getDrawable(R.drawable.one_nine_one);
					else if (source.equals("192.gif")) drawable = getResources().getDrawable(R.drawable.one_nine_two);
					else if (source.equals("193.gif")) drawable = getResources().getDrawable(R.drawable.one_nine_three);
					else if (source.equals("194.gif")) drawable = getResources().getDrawable(R.drawable.one_nine_four);
					else if (source.equals("195.gif")) drawable = getResources().getDrawable(R.drawable.one_nine_five);
					else if (source.equals("196.gif")) drawable = getResources().getDrawable(R.drawable.one_nine_six);
					else if (source.equals("197.gif")) drawable = getResources().getDrawable(R.drawable.one_nine_seven);
					else if (source.equals("199.gif")) drawable = getResources().getDrawable(R.drawable.one_nine_nine);
					else if (source.equals("200.gif")) drawable = getResources().getDrawable(R.drawable.two_zero_zero);
					else if (source.equals("201.gif")) drawable = getResources().getDrawable(R.drawable.two_zero_one);
					else if (source.equals("202.gif")) drawable = getResources().getDrawable(R.drawable.two_zero_two);
					else if (source.equals("203.gif")) drawable = getResources().getDrawable(R.drawable.two_zero_three);
					else if (source.equals("204.gif")) drawable = getResources().getDrawable(R.drawable.two_zero_four);
					else if (source.equals("205.gif")) drawable = getResources().getDrawable(R.drawable.two_zero_five);
					else if (source.equals("206.gif")) drawable = getResources().getDrawable(R.drawable.two_zero_six);
					else if (source.equals("207.gif")) drawable = getResources().getDrawable(R.drawable.two_zero_seven);
					else if (source.equals("208.gif")) drawable = getResources().getDrawable(R.drawable.two_zero_eight);
					else if (source.equals("209.gif")) drawable = getResources().getDrawable(R.drawable.two_zero_nine);
					else if (source.equals("210.gif")) drawable = getResources().getDrawable(R.drawable.two_one_zero);
					else if (source.equals("211.gif")) drawable = getResources().getDrawable(R.drawable.two_one_one);
					else if (source.equals("212.gif")) drawable = getResources().getDrawable(R.drawable.two_one_two);
					else if (source.equals("213.gif")) drawable = getResources().getDrawable(R.drawable.two_one_three);
					else if (source.equals("214.gif")) drawable = getResources().getDrawable(R.drawable.two_one_four);
					else if (source.equals("215.gif")) drawable = getResources().getDrawable(R.drawable.two_one_five);
					else if (source.equals("216.gif")) drawable = getResources().getDrawable(R.drawable.two_one_six);
					else if (source.equals("217.gif")) drawable = getResources().getDrawable(R.drawable.two_one_seven);
					else if (source.equals("218.gif")) drawable = getResources().getDrawable(R.drawable.two_one_eight);
					else if (source.equals("219.gif")) drawable = getResources().getDrawable(R.drawable.two_one_nine);
					else if (source.equals("220.gif")) drawable = getResources().getDrawable(R.drawable.two_two_zero);
					else if (source.equals("221.gif")) drawable = getResources().getDrawable(R.drawable.two_two_one);
					else if (source.equals("222.gif")) drawable = getResources().getDrawable(R.drawable.two_two_two);
					else if (source.equals("223.gif")) drawable = getResources().getDrawable(R.drawable.two_two_three);
					else if (source.equals("224.gif")) drawable = getResources().getDrawable(R.drawable.two_two_four);
					else if (source.equals("226.gif")) drawable = getResources().getDrawable(R.drawable.two_two_six);
					else if (source.equals("227.gif")) drawable = getResources().getDrawable(R.drawable.two_two_seven);
					else if (source.equals("228.gif")) drawable = getResources().getDrawable(R.drawable.two_two_eight);
					else if (source.equals("229.gif")) drawable = getResources().getDrawable(R.drawable.two_two_nine);
					else if (source.equals("230.gif")) drawable = getResources().getDrawable(R.drawable.two_three_zero);
					else if (source.equals("231.gif")) drawable = getResources().getDrawable(R.drawable.two_three_one);
					else if (source.equals("232.gif")) drawable = getResources().getDrawable(R.drawable.two_three_two);
					else if (source.equals("234.gif")) drawable = getResources().getDrawable(R.drawable.two_three_four);
					else if (source.equals("235.gif")) drawable = getResources().getDrawable(R.drawable.two_three_five);
					else if (source.equals("236.gif")) drawable = getResources().getDrawable(R.drawable.two_three_six);
					else if (source.equals("237.gif")) drawable = getResources().getDrawable(R.drawable.two_three_seven);
					else if (source.equals("238.gif")) drawable = getResources().getDrawable(R.drawable.two_three_eight);
					else if (source.equals("239.gif")) drawable = getResources().getDrawable(R.drawable.two_three_nine);
					else if (source.equals("240.gif")) drawable = getResources().getDrawable(R.drawable.two_four_zero);
					else if (source.equals("241.gif")) drawable = getResources().getDrawable(R.drawable.two_four_one);
					else if (source.equals("242.gif")) drawable = getResources().getDrawable(R.drawable.two_four_two);
					else if (source.equals("243.gif")) drawable = getResources().getDrawable(R.drawable.two_four_three);
					// Html.ImageGetter drawables need bounds before they can be drawn, so each one
					// is sized to its intrinsic width and height; a null result is returned
					// unchanged.
					if (drawable != null)
						drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
					return drawable;
				}
			};
			/**
			 * The context argument is not stored; inflating and resources come from the enclosing
			 * activity.
			 */
			public QuotedMeAdapter(Context context) {
				
			}
			
			@Override
			public Object getChild(int groupPosition, int childPosition) {
				
				// Same lookup as getChildView: the quote or reply at childPosition in the topic's
				// right-hand part.
				return arrList.get(
						groupPosition).getTopicRight().getArrquote()
						.get(childPosition);
		}

		// Return a Id of child
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// A constant child id matches hasStableIds returning false.
			return 0;
		}

		/**
		 * Builds one quote row: it converts the markup to HTML, turns video tags into thumbnails,
		 * puts the remaining text in a WebView, and then styles the row either as a quote with an
		 * author header or as the user's reply.
		 */
		@Override
		public View getChildView(final int groupPosition, final int childPosition,
				                 boolean isLastChild, View convertView, 
				                 ViewGroup parent) {
			infalInflater = getLayoutInflater();
			View row = convertView;
			final ViewWrapperChild wrapper;
			// Child views are looked up once per inflated row and cached in its tag, so recycled
			// rows skip findViewById.
			if (row == null) { 
				row = infalInflater.inflate(R.layout.quote_row_demo, null);
				wrapper = new ViewWrapperChild(row);
				
				wrapper.name = (TextView) row.findViewById(R.id.name);
				wrapper.postedAt = (TextView) row.findViewById(R.id.posted_at);
				wrapper.tv_posted_at_label = (TextView) row.findViewById(R.id.tv_posted_at_label);
				wrapper.quotes = (LinearLayout) row.findViewById(R.id.tv_quotes);
				wrapper.img_profile_pic = (ImageView) row.findViewById(R.id.img_profile_pic);
				wrapper.mainChildLayout = (RelativeLayout) row.findViewById(R.id.Rel_postedat);
				wrapper.bubble= (ImageView) row.findViewById(R.id.bubble);
				row.setTag(wrapper);
			} else
				wrapper = (ViewWrapperChild) row.getTag();

			if (arrList.size() > 0 && arrList != null) {

                userCommentQuote = arrList.get(groupPosition).getTopicRight().getArrquote().get(childPosition);
				String screen_String="";			
				// Both branches apply the same conversions: "||" becomes a line break, a double
				// space becomes two non-breaking spaces, and [img]x[/img] becomes <img src="x"/>.
				// For example "a||[img]s.gif[/img]" becomes "a<br /><img src="s.gif"/>", padded
				// with a space at each end.
				if(userCommentQuote.isComment())
				{
					screen_String = this.CreateHTMLMessage(userCommentQuote);
					screen_String=screen_String.replace("||", "<br />");
					screen_String=screen_String.replace("  ","&nbsp;&nbsp;");
					screen_String=screen_String.replace("[img]","<img src=\"");
					screen_String=screen_String.replace("[/img]","\"/>");
					screen_String	= " "+ screen_String + " "; 
				}
				else
				{	
				    screen_String = this.CreateHTMLMessage1(userCommentQuote);
				    screen_String=screen_String.replace("||", "<br />");
					screen_String=screen_String.replace("  ","&nbsp;&nbsp;");
					screen_String=screen_String.replace("[img]","<img src=\"");
					screen_String=screen_String.replace("[/img]","\"/>");		
				    screen_String= " "+ screen_String + " "; 
				} 

				// Order matters: video tags are recorded first, then their markers are stripped,
				// and the stripped text is split at each video URL. Because count and textList are
				// shared fields, both are reset before the recursive split.
				populateVideoUrl(screen_String);
				screen_String = getContentWithoutVideoUrl(screen_String);
				count = 0;
				textList.clear();
				populateTextList(screen_String);

				// Populate the video thumbnails
				wrapper.quotes.removeAllViews();
				// One thumbnail layout is inflated per video found in this row, and thumbnail i is
				// loaded from the matching index of videoThumbnailImageUrlList.
				for( int i = 0; i< videoUrlList.size();i++) {

					RelativeLayout textViewParent = null;
					ImageView imageView = null;
					int j = 0;
					try {
						if(j == 0) {
							textViewParent = (RelativeLayout) infalInflater.inflate(R.layout.video_thumbnail_layout, null,
									false);
							imageView = (ImageView) textViewParent.findViewById(R.id.thumb_video_img);
						}
						/**
						 * Display an image from the specified URI
						 */
						ImageLoader.getInstance().displayImage(videoThumbnailImageUrlList.get(i),imageView,options);

						videoUrl = videoUrlList.get(i);
						// Copied to a final local so each click listener keeps its own URL instead
						// of reading the shared videoUrl field when tapped.
						final String clickedVideoUrl = videoUrl;
						System.out.println("video url = " + videoUrl);

						imageView.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {	       
								// A URL containing "youtube" opens the in-app player with the id
								// taken out by Utils.getYoutubeVideoId; any other URL goes to
								// whatever app handles ACTION_VIEW for it.
								if (clickedVideoUrl.contains("youtube")) {
									Intent intent = new Intent(QuotedMe.this,YoutubePlayer.class);
									intent.putExtra("VIDEO_ID", Utils.getYoutubeVideoId(clickedVideoUrl));
									startActivity(intent);								
								} 
								else
								{
									Intent intent = new Intent(Intent.ACTION_VIEW,
											Uri.parse(clickedVideoUrl));
									startActivity(intent);
								}

							}
						});	
						wrapper.quotes.addView(textViewParent);
					} catch (Exception e) {
						// Any failure while building a thumbnail runs exit(), which finishes every
						// registered activity.
						exit();
						e.printStackTrace();
					}
				}
				for (int i = 0; i < textList.size(); i++) {
					if (i == textList.size() - 1) {
						final WebView text = getWebView();
						
						text.loadDataWithBaseURL("file:///android_asset/", textList.get(i) , "text/html", "UTF-8", null);
						text.setOnLongClickListener(new OnLongClickListener() {
							
							@Override
							public boolean onLongClick(View v)
							{
							    {
							        /* Dispatch a shift key press to the WebView */
									int sdk = Integer.decode(android.os.Build.VERSION.SDK).intValue();
							        emulateShiftHeld(text);
							    }
							    // Returning false lets the WebView go on with its own long-press
							    // handling after the shift event has been sent.
							    return false;
							}

						});
						wrapper.quotes.addView(text);
					}
				}

				// Reply rows hide the author header and use the comment background; the bubble
				// image depends on whether the reply is the topic's only child.
				if (userCommentQuote.isComment()) {
					wrapper.img_profile_pic.setVisibility(View.GONE);
					wrapper.name.setVisibility(View.GONE);
					wrapper.postedAt.setVisibility(View.GONE);
					wrapper.tv_posted_at_label.setVisibility(View.GONE);

					// A topic whose only child is the reply has size 1, so the bubble is made
					// INVISIBLE, keeping its space, instead of shown.
					if(arrList.get(groupPosition).getTopicRight().getArrquote().size()!= 1)
					{
						wrapper.bubble.setVisibility(View.VISIBLE);
					}
					else {
						wrapper.bubble.setVisibility(View.INVISIBLE);
					}
					wrapper.mainChildLayout.setBackgroundResource(R.drawable.quote_shape_2);
					ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) wrapper.quotes.getLayoutParams();
					mlp.setMargins(25, 10, 0, 0);
				} else {
					// The quote just before the appended reply, at index size - 2, gets the shape
					// without a bottom border. For example, three quotes plus a reply give size 4,
					// so childPosition 2 is that quote.
					if (childPosition == arrList.get(groupPosition)
							.getTopicRight().getArrquote().size() - 2) {

						wrapper.mainChildLayout.setBackgroundResource(R.drawable.quote_shape_without_bottom_border);

					} else {
						wrapper.mainChildLayout.setBackgroundResource(R.drawable.quote_shape);
					}
					wrapper.bubble.setVisibility(View.GONE);
					wrapper.name.setVisibility(View.VISIBLE);
					wrapper.postedAt.setVisibility(View.VISIBLE);
					wrapper.tv_posted_at_label.setVisibility(View.VISIBLE);

					wrapper.name.setText(userCommentQuote.getMovieShowQuoteName());
					wrapper.postedAt.setText(userCommentQuote.getMovieShowQuoteTime());

					wrapper.img_profile_pic.setVisibility(View.VISIBLE);
					/**
					 * Display an image from the specified URI
					 */
					ImageLoader.getInstance().displayImage(userCommentQuote.getMovieShowQuoteUserImage(),wrapper.img_profile_pic,options);		
					// An empty image URL also sets the no-photo background behind the avatar view.
					if ("".equals(userCommentQuote.getMovieShowQuoteUserImage())) {

						wrapper.img_profile_pic.setBackgroundResource(R.drawable.nophoto);
				    }
					// Tapping a quote avatar, when online, opens ProfileTabActivity with that
					// author's id as touid and name as uname; offline it shows AppData's toast.
					wrapper.img_profile_pic
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									if (AppData.isOnline(QuotedMe.this)) {
										Intent i = new Intent();
										Bundle bun = new Bundle();
										
										bun.putLong("touid", arrList.get(groupPosition).getTopicRight().getArrquote().get(childPosition).getForumCommentUserId());
										bun.putString("uname",arrList.get(groupPosition).getTopicRight().getArrquote().get(childPosition).getMovieShowQuoteName());				
										Intent intent = new Intent(getApplicationContext(),ProfileTabActivity.class);															
										intent.putExtras(bun);	
										AppData.isneedrefresh=true;
										startActivity(intent);
										AppData.arrLoadedActivity.add(QuotedMe.this);
									}
									else {
										AppData.showToast(QuotedMe.this);
									}
								}
							});
				}

				ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) wrapper.quotes.getLayoutParams();
				mlp.setMargins(0, 5, 0, 0);
				return row;
			}
			else {

			// Reached when arrList is empty; the row is returned without any data bound to it.
			Toast.makeText(getApplicationContext(),"Problem Occured during loading,please try again later.",Toast.LENGTH_SHORT).show();

		}
		return row;
	}

	@Override
	public int getChildrenCount(int groupPosition) {	
		// Includes the reply child appended in ReloadScreen when the topic has one.
		return arrList.get(groupPosition).getTopicRight().getArrquote().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return arrList.get(groupPosition);
	}

	public int getGroupCount() {

		return arrList.size();

	}

	@Override
	public long getGroupId(int groupPosition) {
		// The position doubles as id; since hasStableIds is false, ids are not expected to survive
		// reloads.
		return groupPosition;
	}

	/**
	 * Binds a topic's poster header and, as side effects of drawing, triggers the next page and
	 * expands the group.
	 */
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,View convertView, final ViewGroup parent) {

		LayoutInflater inflater = getLayoutInflater();
		View row = convertView;
		final ViewWrapperGroup wrapper;
		
		
		// Drawing the last header with at least ten topics loaded starts the next page unless one
		// is already running. For example, with 10 groups, binding group 9 sets the flag, shows
		// the footer spinner and calls more(); the flag blocks repeat calls until mHandler clears
		// it.
		if (!AppData.IsMoreLoadingRunning && arrList.size() >= 10) {
			if (groupPosition == arrList.size() - 1) {
				if (AppData.isOnline(getApplicationContext())) {															
							AppData.IsMoreLoadingRunning=true;
							loding.setVisibility(View.VISIBLE);
							more();								
					    }
				else{					
					AppData.showToast(getApplicationContext());
				    }							 
			   }			
		}
		if (row == null) {
			row = inflater.inflate(R.layout.quotedmeheader, null);
			wrapper = new ViewWrapperGroup(row);
			
			wrapper.main_image = (ImageView) row.findViewById(R.id.iv_UserImage);
			wrapper.user_city = (TextView) row.findViewById(R.id.tv_setCity);
			wrapper.user_country = (TextView) row.findViewById(R.id.tv_setCountry);
			wrapper.user_state = (TextView) row.findViewById(R.id.tv_setState);
			wrapper.user_education = (TextView) row.findViewById(R.id.tv_setUserEducation);
			wrapper.user_name = (TextView) row.findViewById(R.id.tv_UserName);
			wrapper.user_posts = (TextView) row.findViewById(R.id.tv_setPosts);
			wrapper.user_statis = (ImageView) row.findViewById(R.id.iv_onoff_line);
			wrapper.quote_dalete = (ImageView) row.findViewById(R.id.iv_quoteDelete);
			wrapper.quote_edit = (ImageView) row.findViewById(R.id.iv_edit_Quote);
			wrapper.quote_post = (ImageView) row.findViewById(R.id.iv_quote);
			row.setTag(wrapper);			
		}
		else
		 wrapper = (ViewWrapperGroup) row.getTag();
		
		if (arrList.size() > 0  && arrList!= null ) {
			topic = arrList.get(groupPosition);
			wrapper.user_city.setText(topic.getTopicLeft().getCommentUserCity());
			wrapper.user_country.setText(topic.getTopicLeft().getCommentUserCountry());
			wrapper.user_state.setText(topic.getTopicLeft().getCommentUserState());
			wrapper.user_education.setText(topic.getTopicLeft().getCommentUserEducation());
			wrapper.user_name.setText(topic.getTopicLeft().getCommentUserName());
			wrapper.user_posts.setText(topic.getTopicLeft().getCommentUserPosts());
			String checkOnline = topic.getTopicLeft().getCommentUserOnline().toString();
			// The online field must hold an integer string: 1 picks the online icon, any other
			// number picks the alternative icon, and non-numeric text throws
			// NumberFormatException.
			int pic = Integer.valueOf(checkOnline);

			if (pic == 1) {
				wrapper.user_statis.setBackgroundResource(R.drawable.onlineicon);
				} 
			else {
				wrapper.user_statis.setBackgroundResource(R.drawable.online_roll);
				}
			/**
			 * Display an image from the specified URI
			 */
			ImageLoader.getInstance().displayImage(topic.getTopicLeft().getCommentUserImage(),wrapper.main_image,options);		
			if ("".equals(topic.getTopicLeft().getCommentUserImage())) {

				wrapper.main_image.setBackgroundResource(R.drawable.nophoto);
		     }
			// Every header's edit icon opens the same caption dialog; the topic itself is not
			// passed to it.
			wrapper.quote_edit.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					editStatus();
					
				}
			});
						

			// Tapping the header avatar, when online, opens the poster's profile with touid and
			// uname; offline it shows AppData's toast.
			wrapper.main_image.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (AppData.isOnline(QuotedMe.this)) {
						Intent i = new Intent();
						Bundle bun = new Bundle();
						
						bun.putLong("touid", arrList.get(groupPosition).getTopicLeft().getCommentUserId());
						bun.putString("uname",arrList.get(groupPosition).getTopicLeft().getCommentUserName());
						
						Intent intent = new Intent(getApplicationContext(),ProfileTabActivity.class);						
						intent.putExtras(bun);
						AppData.isneedrefresh=true;
						startActivity(intent);

					} else {
						AppData.showToast(QuotedMe.this);
					}
				}
			});
			// Expanding each group as soon as it is drawn keeps every topic open; the parent is
			// cast on the assumption that it is an ExpandableListView.
			ExpandableListView eLV = (ExpandableListView) parent;
			eLV.expandGroup(groupPosition);
			} 
		else {
			Toast.makeText(getApplicationContext(),"Problem Occured during loading,please try again later.",Toast.LENGTH_SHORT).show();
		}
		return row;
	}
	@Override
	public boolean hasStableIds() {
		return false;
	}
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows cannot be selected as a whole; their thumbnails, avatars and WebViews handle
		// their own taps.
		return false;
	}
	private void emulateShiftHeld(WebView view)
	{
	    try
	    {

	        // A single left-shift key-down with zero timestamps and no repeat is sent to the given
	        // WebView; any exception is only logged.
	        KeyEvent shiftPressEvent = new KeyEvent(0,0,KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_SHIFT_LEFT,0,0);
	        shiftPressEvent.dispatch(view);
	    }
	    catch (Exception e)
	    {Log.e("dd", "Exception in emulateShiftHeld()", e);
	    }
	}	
	private  String CreateHTMLMessage(UserCommentQuote userCommentQuote) {

		String sss = StringUtility.getContentWithoutSpecialChar(userCommentQuote.getMovieShowQuoteUserComment()).replace("\n","<br/>").replace("[url]","<a href=\"").replace("[/url]","\"></a>").replace("<code>",":<br/>").replace("</code>","<br/>");
		return sss;
	}
	
	private  String CreateHTMLMessage1(UserCommentQuote userCommentQuote) {
		// Builds the same string as CreateHTMLMessage; getChildView uses this one for quote rows
		// and the other for the reply row.
		String sss = StringUtility.getContentWithoutSpecialChar(userCommentQuote.getMovieShowQuoteUserComment()).replace("\n","<br/>").replace("[url]","<a href=\"").replace("[/url]","\"></a>").replace("<code>",":<br/>").replace("</code>","<br/>");
		String	sobj_userCommentQuote= sss;
		return  sobj_userCommentQuote ;
	}
	
}
	
	
	/**
	 * Holder for a header row's views, created once per inflated row and kept in its tag by
	 * getGroupView; base is the row itself.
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
		ImageView main_image;
		
		ImageView quote_dalete;
		ImageView quote_edit;
		ImageView quote_post;
		

		ViewWrapperGroup(View base) {
			this.base = base;
		}
	}
	
	/**
	 * Holder for a quote row's views, kept in the row tag by getChildView; quotes is the container
	 * that receives the thumbnails and the WebView.
	 */
	class ViewWrapperChild {
		LinearLayout quotes;
		View base;

		RelativeLayout mainChildLayout;
		ImageView img_profile_pic;
		ImageView bubble;
		TextView name;
		TextView postedAt;
		TextView tv_posted_at_label;

		ViewWrapperChild(View base) {
			this.base = base;
		}
	}
	

	/**
	 * Opens the caption editor. The field, the smiley gallery and the buttons write into the
	 * activity fields comment, smileyId and text, which loadStatusComment and onDsiplayMessage
	 * read later.
	 */
	protected void editStatus() {
		dialog = new Dialog(this);
		Window window = dialog.getWindow();
		// On the dialog too, the window feature must be requested before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.wire_post_comment);
		dialog.setCancelable(true);

		comment = (EditText) dialog.findViewById(R.id.et_post_comments);
		

		/* Get smiley gallery */
		final Gallery gallery = (Gallery) dialog.findViewById(R.id.gallery);
		gallery.setVisibility(View.GONE);

		/* get the object Of SmileyAdapter */
		final SmileyAdapter m_adapter = new SmileyAdapter(this);

		/* set the adapter to smiley gallery */
		gallery.setAdapter(m_adapter);
		gallery.setSpacing(5);
		// The gallery stays hidden, though its adapter and both listeners are still attached.
		gallery.setVisibility(View.GONE);

		/* initialise the interface method */
		m_adapter.setM_onNotifySmileyMessage(this);

		// ************** Smiley Gallery Item Selection
		// ***********************//
		gallery.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,int position, long id) {

				/*
				 * Set the position of itemSelected Position to the
				 * the current position in SmileyAdapter
				 */
				SmileyAdapter.selectedPosition = position;
				// selectedPosition is a static field of SmileyAdapter, shared by all its
				// instances; notifying makes the gallery redraw with the new selection.
				m_adapter.notifyDataSetChanged();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// ***********************Gallery On Item Click
		// ******************************//
		gallery.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {

				// **************** IF SmileyAdapter,item selected position is equals to the gallery current position then append the smiley id
				if (SmileyAdapter.selectedPosition == position) {

					/**
					 * create a object of Smiley
					 */
					Smiley obj = new Smiley();
					/*
					 * in smiley Id get the text of comment from EditText
					 * view
					 */
			
					smileyId = comment.getText().toString();

					// The code at the clicked position is added after the text captured in
					// smileyId; clearing and then appending replaces the field's content with the
					// old text plus the code.
					String abc = obj.getAdd_smiley().get(position).getSmiley_id();

					/* Set comment EditText view to empty string */
					
					comment.setText("");

					// *****************Set comment to EdieText view of smiley Id +abc value *********************//
					comment.append(smileyId + abc);
				}

			}
		});

		  /***********************
         * 
         * Block certain special characters typed into the textbox
         ***********************/
        comment.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,int count) {
            	
            	
            }

            public void beforeTextChanged(CharSequence s, int start,int count, int after) {

            }

            // Only the last character is checked: if its code is one of the listed values it is
            // deleted and a toast shown. Deleting inside afterTextChanged fires the watcher again,
            // which then checks the new last character, and empty text is skipped by the length
            // test.
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    int lastindex = s.toString().length() - 1;
                    long ch = s.charAt(lastindex);
	                   if((ch >= 161 && ch <= 163 ) || ch == 165 || ch == 167 || ch == 169 || ch == 171 || ch == 174 || ch == 187 || ch == 191 || ch == 60) {
	                	 s.delete(lastindex, lastindex+1);
	                	 Toast.makeText(getApplicationContext(), "The Letter is Not Accepted", Toast.LENGTH_SHORT).show();
	                	}
                }
            }
        });
		Button btn_comment;
		btn_comment = (Button) dialog.findViewById(R.id.btn_post_comment);
		// The shared posting layout is relabelled because here the button submits an edit.
		btn_comment.setText("Edit");
		btn_comment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Empty input shows a prompt and keeps the dialog open; anything else is encoded
				// and sent.
				if (comment.getText().toString().equals("")) {

				

					Toast.makeText(QuotedMe.this, "Please Write Some Text",
							Toast.LENGTH_SHORT).show();
				} else {
					
					text = AppData.getEncodedstringISO(comment.getText().toString());
					// Makes the next configuration change rebuild the list (see
					// onConfigurationChanged).
					AppData.isquote=true;
					// The dialog stays open until ParseXMLPOSTDATA dismisses it after a 200
					// response; other outcomes leave it to the Cancel button.
					loadStatusComment();
				}

			}

		});
		
		Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}

		});
		dialog.show();

	}

	
	
	/**
	 * Creates a fresh WebView for each row's text, with zoom off and link taps routed to app
	 * screens instead of loading inside the view.
	 */
	private WebView getWebView()
	{
		WebView tv = new WebView(this);  //WebView for show message from sender
		tv.getSettings().setSupportZoom(false); 

		tv.setWebViewClient(new WebViewClient(){


			public boolean shouldOverrideUrlLoading(WebView view, String url) 
			{
				System.out.println("url = "+url);
				try {

					/**
					* Then the url contains the "file:///android_asset/"
					* Removing "file:///android_asset/" from string
					* for checking weather string may be userId or weblink
					*/
					long userId = Long.parseLong(url.replace("file:///android_asset/", ""));

					/**
					* Clicking the user with the userId 9726 opens
					* the Contact us page, unless that is the current user
					*/
					if(userId==9726 && mPrefs.getUserID() != 9726) {
					    Intent i = new Intent();
					    i.setClass(QuotedMe.this,ContactUsActivity.class);
					    startActivity(i);
					}else {
						// Any other numeric id opens ProfileTabActivity with that id as touid and
						// no uname.
						Intent i = new Intent();
						Bundle bun = new Bundle();
						bun.putLong("touid", userId);

						Intent intent = new Intent(getApplicationContext(),ProfileTabActivity.class);	
						intent.putExtras(bun);
						startActivity(intent);
					}
				}catch(NumberFormatException e){
					if(url.contains("http")){
						Intent browserIntent = new Intent("android.intent.action.VIEW",Uri.parse(url));
						startActivity(browserIntent);
					}else if(url.contains("www")){
						String weblink = url.replace("file:///android_asset/", "").replace("www", "http://www");
						Intent browserIntent = new Intent("android.intent.action.VIEW",Uri.parse(weblink));
						startActivity(browserIntent);
					}else{
						Intent browserIntent = new Intent("android.intent.action.VIEW",Uri.parse(url));
						startActivity(browserIntent);
					}

				}

			    //Return true will not open the browser return false will open the browser
			    return true;
			    }
			});
		return tv;
	}
	/**
	 * Sends the edited caption as an EditProfileCaption XML document with the user's id; text goes
	 * between the Message tags exactly as the Edit handler encoded it.
	 */
	protected void loadStatusComment() {
		
		 String xml="XMLData=<?xml version='1.0' encoding='utf-8' ?><EditProfileCaption><UserId>";
			
		 xml+=mPrefs.getUserID()+"</UserId><Message>";
			
		 xml+=text+"</Message></EditProfileCaption>";
			
		 final HttpPost httpPost = new HttpPost(
				WebServiceURL.CAPTIONUPDATE());

		// Fixed browser-like User-Agent and Accept headers go with every request; the Content-Type
		// matches the form-style body built below.
		httpPost.setHeader("User-Agent",
				"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
		httpPost.setHeader("Accept",
				"text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");

		httpPost.setHeader("Content-Type",
				"application/x-www-form-urlencoded");

		  StringEntity tmp = null;
		  // The "XMLData=" prefix is removed, only the XML is URL-encoded, and the prefix is put
		  // back, giving a body such as "XMLData=%3C%3Fxml+version..." with the parameter name
		  // left readable.
		  String ttt = xml.replace("XMLData=", "");
	      String abc = URLEncoder.encode(ttt);
	      String gg="XMLData="+abc;
	      
	        try
	        {
	            // UTF-8 is a charset every Java runtime must support, so this constructor is not
	            // expected to throw here.
	            tmp = new StringEntity(gg,"UTF-8");
	           
	        }
	        catch (UnsupportedEncodingException e)
	        {
	        	 e.printStackTrace();
	        }
	        httpPost.setEntity(tmp);
				DefaultHttpClient httpClient=new DefaultHttpClient();

	            HttpContext localContext = new BasicHttpContext();  

          

			try{

				// execute blocks until the response arrives, and the whole body is read before the
				// status code is tested.
				HttpResponse response =httpClient.execute(httpPost,localContext);					
				int recode = response.getStatusLine().getStatusCode();
                HttpEntity httpentity_res = response.getEntity();
                String responseString = _getResponseBody(httpentity_res);

					// Only HTTP 200 is parsed; any other status shows "No data found" and leaves
					// the dialog open.
					if (recode == 200) {
						try {
							ParseXMLPOSTDATA(responseString);
						} catch (Exception e) {
							exit();
							e.printStackTrace();
						}
					}
					else{
						Toast.makeText(this,"No data found",Toast.LENGTH_LONG).show();
					}
				
			}catch (ClientProtocolException e) {
				// Protocol or I/O errors run exit(), closing every registered activity.
				exit();
				e.printStackTrace();
			}catch(IOException e) {
				exit();
				e.printStackTrace();
			}
	}

	/**
	 * Parses the response with PostCommentParser through SAX when online, then branches on the
	 * response code read from a newly created PostComment.
	 */
	private void ParseXMLPOSTDATA(String xmlResponse) {
		PostCommentParser objPostCommentParser = new PostCommentParser();	
		try {
			if (AppData.isOnline(this)) {
				Xml.parse(xmlResponse, objPostCommentParser);
			} else {
				AppData.showToast(this);
			}
		} catch (SAXException e) {
			// A SAX error runs exit(), and execution still continues to the response-code check
			// below.
			exit();
			e.printStackTrace();
		}
		PostComment objPostComment = new PostComment();
		/* get the responsecode if it is 0 then the posting is successfull else its false */
		int responseCode = objPostComment.getResponseCode();
		
		// On 0 the list is emptied and paging goes back to items 1-10 before LoadData, so
		// ReloadScreen rebuilds from the first page.
		if (responseCode == 0) {
			Toast.makeText(this, "Edit Successfully",Toast.LENGTH_SHORT).show();
			arrList.clear();
			startIndex = 1;
			endIndex = 10;
			currentPage = 0;
			LoadData(1,10);
			dialog.dismiss();
		}
		else {
			// Any non-zero code only informs the user; the list and paging state are left
			// unchanged.
			Toast.makeText(this, "Problem Occurred!Try again later",Toast.LENGTH_SHORT).show();
			dialog.dismiss();
		}
		
	}
	
	/**
	 * Reads the whole entity into a String using the charset from its Content-Type, falling back
	 * to HTTP.DEFAULT_CONTENT_CHARSET. A null entity throws, a null content stream gives an empty
	 * string, and a declared length above Integer.MAX_VALUE throws, while an unknown length (-1)
	 * passes that check.
	 */
	public String _getResponseBody(final HttpEntity entity) throws IOException, ParseException {

	    if (entity == null) {
	        throw new IllegalArgumentException("HTTP entity may not be null");
	    }

	    InputStream instream = entity.getContent();
	    if (instream == null) {
	        return "";
	    }

	    if (entity.getContentLength() > Integer.MAX_VALUE) {
	        throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
	    }

	    String charset = getContentCharSet(entity);
	    if (charset == null) {
	        charset = HTTP.DEFAULT_CONTENT_CHARSET;
	    }
	  
	    Reader reader = new InputStreamReader(instream, charset);
	    StringBuilder buffer = new StringBuilder();

	    try {
	      // Reads up to 1024 chars at a time until end of stream; the reader, and with it the
	      // stream, is closed even when a read fails.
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
	 * Returns the charset parameter of the first Content-Type element, or null when the header,
	 * its elements or the parameter is missing; for example "text/xml; charset=utf-8" gives
	 * "utf-8".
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
	
	/**
	 * Parallel lists filled by populateVideoUrl for the row being bound, where index i of one
	 * matches index i of the other. Both are cleared at the start of each call, so they only
	 * describe the latest row.
	 */
	private ArrayList<String> videoUrlList = new ArrayList<String>(); 	 	
	/**
	 * URL of the video currently handled in getChildView's thumbnail loop; listeners keep their
	 * own final copy instead of reading this field.
	 */
	String videoUrl;
	private ArrayList<String> videoThumbnailImageUrlList = new ArrayList<String>(); 
	/**
     * Find video thumbnail image urls and video urls 
     * in the user's text and add them to their lists.
     * 
     * Video tags have the form [video poster="thumbnail url"]video url[/video];
     * videoUrlList stores the video urls and
     * videoThumbnailImageUrlList stores the thumbnail image urls.
     * 
     * @param videoContent 
     */
	private void populateVideoUrl(String videoContent) {

		/** extract of image url from video content */

		final String searchCriteriaForVideoThumbnail = "[video poster=\"";  

		// Closing marker of the poster attribute; its length, 2, is used in the skip arithmetic
		// below.
		final String endSearchCriteriaForVideoThumbnail = "\"]";   

        /** search for video in the give text */
        int indexOfSearchedItem = videoContent.indexOf(searchCriteriaForVideoThumbnail);

        videoThumbnailImageUrlList.clear();
        videoUrlList.clear();

        // Each pass takes the first video tag out of the local copy and records its poster and
        // URL, until none are left; the caller's string is unchanged. For example x[video
        // poster="T"]V[/video]y gives poster T and URL V and leaves "xy", skipping 15 + 1 + 2 + 1
        // + 8 = 27 characters.
        while (indexOfSearchedItem != -1) {

            indexOfSearchedItem = videoContent.indexOf(searchCriteriaForVideoThumbnail);
            if(indexOfSearchedItem!=-1) {

            	// The poster URL runs from just after the opening marker to the first "\"]" at or
            	// after the tag start.
            	String result = videoContent.substring(videoContent.indexOf(searchCriteriaForVideoThumbnail)+ searchCriteriaForVideoThumbnail.length(), 
            	videoContent.indexOf(endSearchCriteriaForVideoThumbnail, indexOfSearchedItem));

				videoThumbnailImageUrlList.add(result); 

				String searchVideoUrl = result +"\"]";

				// The video URL runs from just after the poster text and its "\"]" to the first
				// [/video] at or after the tag start.
				String urlVideoContent = videoContent.substring(
						 videoContent.indexOf(searchVideoUrl)+ searchVideoUrl.length(),
						 videoContent.indexOf("[/video]", indexOfSearchedItem));

				videoUrlList.add(urlVideoContent);

                String newUrl = videoContent.substring(0, indexOfSearchedItem);
                newUrl += videoContent.substring(indexOfSearchedItem +  (searchCriteriaForVideoThumbnail.length() + 
                		result.length()+endSearchCriteriaForVideoThumbnail.length() + urlVideoContent.length()+"[/video]".length()));
                System.out.println(newUrl);
                videoContent = newUrl;
            }
        }
	}
	
  
	
	/** populate normal webview data by removing all url of thumnail image and video url  */
	private String getContentWithoutVideoUrl(String videoContent) {
		/**
		 * remove the video tags and the video thumbnail image urls
		 */

		String content = videoContent.replace("[video]", "");
		content = content.replace("[video poster=\"", "");
		content = content.replace("[/video]", "");


		// The markers are removed but the video URLs stay, so populateTextList can split on them;
		// for example x[video poster="T"]V[/video]y first becomes xT"]Vy, and removing T"] here
		// leaves "xVy".
		for(String url: videoThumbnailImageUrlList) {
			if (content.contains(url)) {
				String str = url +"\"]";
				content = content.replace(str, "");
			}

		}		
		return content;
	}
	
	/** populate text list by splitting the text at the video urls */
	private ArrayList<String> textList = new ArrayList<String>();
	/**
	 * Recursively splits the text at each video URL in order, adding the piece before each URL,
	 * and adds the remainder once count reaches the list size. For example "A V1 B V2 C" with URLs
	 * [V1, V2] gives "A ", " B ", " C". split treats the trimmed URL as a regular expression, and
	 * pieces after the first are joined again without the separator.
	 */
	void populateTextList(String textString) {
		try {
			String abc = "";
			// With no videos, or once every URL has been used, the remaining text is added whole.
			if (!(count == videoUrlList.size()||videoUrlList.size() == 0)) {
				String text[] = textString.split(videoUrlList.get(count).trim());
				textList.add(text[0]);
				for (int i = 1; i < text.length; i++) {
					abc += text[i];
				}
				count++;
				populateTextList(abc);
			} else {
				textList.add(textString);
			}
		} catch (Exception e) {
			// An exception stops the splitting and leaves textList with the pieces collected so
			// far.
			e.printStackTrace();
		}
	}
	/**
	 * This method sets the smiley to editText
	 */
	@Override
	public void onDsiplayMessage(String m_Mesage) {
		
		try {
			// Callback registered with SmileyAdapter in editStatus: the field's current text is
			// captured and the smiley message appended. If reading the field throws, smileyId
			// keeps its last value, which is then used as the prefix.
			smileyId = comment.getText().toString();
		
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		/*
		 * Set the smiley to the selected edittext comment
		 */
		comment.setText(smileyId + m_Mesage);
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// A single Home item with id Menu.FIRST in group 1.
		menu.add(1, Menu.FIRST, Menu.NONE, "Home");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case Menu.FIRST:
			manuOption();
			break;
		}
		// After manuOption runs, the item is still passed to the superclass, and its return value
		// is returned.
		return super.onOptionsItemSelected(item);
	}
	
	private void manuOption()
	{
		// isneedrefresh is cleared before navigating, unlike the profile taps, which set it.
		AppData.isneedrefresh=false;
		Intent intent = new Intent(this, HomeActivity.class);
		// With FLAG_ACTIVITY_CLEAR_TOP, if HomeActivity is already in the task, it is brought
		// forward and every activity above it, this one included, is finished.
		intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

}
