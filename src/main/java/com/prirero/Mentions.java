/*
 * Lists the forum topics in which the signed-in user is mentioned, in pages of ten, and lets the
 * user edit a caption from a dialog. LoadData starts a parse task whose callbacks (showProgress,
 * CloseProgress, ReloadScreen) append the parsed topics to arrList and bind the adapter, and a
 * message to mHandler then hides the footer spinner. The shared flag AppData.IsMoreLoadingRunning
 * ties these steps together: it suppresses the blocking dialog, makes populateList refresh instead
 * of rebuild, and stops repeated page requests. Binding the last group calls more() for the next
 * window. Child rows turn bracket markup into HTML, show video thumbnails and render text in
 * WebViews.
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
import android.view.ViewGroup.MarginLayoutParams;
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
 * Implements ProgressAction so the web-service task can drive the loading dialog and hand back
 * parsed data, and onNotifySmileyMessage so a smiley picked in the edit dialog is appended to its
 * text field.
 */
public class Mentions extends Activity implements ProgressAction,onNotifySmileyMessage 
{
	/**
	 * Footer spinner shown while a further page is fetched; hidden by mHandler once that page has
	 * been bound.
	 */
	private RelativeLayout loding;
	Prefs mPrefs;
	/**
	 * Request URL built by LoadWireUrl and read straight afterwards by LoadData.
	 */
	String url_Link;
	/**
	 * The most recent task; ReloadScreen reads its parsed data, so each LoadData call replaces it.
	 */
	private WebServiceHelper obj_WebServiceHelper;
	/**
	 * Last parsed page; more() reads its total topic count, so more() depends on at least one
	 * ReloadScreen having succeeded.
	 */
	private QuotedMeAndMentions obj_QuotedMeAndMentions;
	private ExpandableListView epView;
	private Dialog dialog;
	/**
	 * Created in onResume and signalled at the end of ReloadScreen, so a page that finishes
	 * loading before the first onResume has no handler to signal.
	 */
	Handler mHandler;
	/**
	 * startIndex and endIndex form the 1-based inclusive range sent to the server, and currentPage
	 * counts how far past the first ten records the paging has moved; more() advances all three by
	 * 10, e.g. 1-10 and 0 become 11-20 and 10.
	 */
	int startIndex = 1;
	int endIndex = 10;
	int currentPage = 0;
	private EditText comment;
	/**
	 * Built by populateList on a first load and reused afterwards; the refresh branch of
	 * populateList needs it to exist.
	 */
	private QuotedMeAdapter obj_QuotedMeAdapter=null;
	/**
	 * Every topic loaded so far, one group per topic; ReloadScreen appends each page and a
	 * successful edit clears it before reloading.
	 */
	ArrayList<Topic> arrList = new ArrayList<Topic>();
	/**
	 * smileyId holds the comment field's text before a smiley id is appended to it; text holds the
	 * encoded message that loadStatusComment places in the request XML.
	 */
	private String smileyId,text;
	ProgressDialog pgdialog;
	/**
	 * Topic of the group row bound most recently by getGroupView.
	 */
	Topic topic;
	
	/**
	 * Scratch list holding the text pieces of the child row being bound; cleared and refilled on
	 * each child bind.
	 */
	private ArrayList<String> textList = new ArrayList<String>();
	/**
	 * videoUrlList and videoThumbnailImageUrlList are filled side by side by populateVideoUrl, so
	 * index i of one pairs with index i of the other; both are rebuilt for every child row bound.
	 */
	private ArrayList<String> videoUrlList = new ArrayList<String>();
	private ArrayList<String> videoThumbnailImageUrlList = new ArrayList<String>();
	/**
	 * Overwritten for each thumbnail bound; listeners capture their own final copy instead of
	 * reading this field.
	 */
	String videoUrl ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The no-title feature has to be requested before setContentView adds content, otherwise
		// the framework throws.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shows_datails);
		// Registering here lets exit() and the home shortcut finish this screen along with the
		// others in AppData.arrLoadedActivity.
		AppData.arrLoadedActivity.add(Mentions.this);
		mPrefs = new Prefs(getApplicationContext());
		epView = (ExpandableListView) findViewById(R.id.List_inflate);
		// A null divider removes the lines between groups and children.
		epView.setDivider(null);
		
		loding = (RelativeLayout) findViewById(R.id.loding);
		Button post_comment =(Button)findViewById(R.id.postcomments_btn);
		// The shared layout carries a post button that this screen does not use.
		post_comment.setVisibility(View.GONE);
		
		// For set heading
		TextView heading = (TextView) findViewById(R.id.home_top_text);
		heading.setText("Mentions");

		Button Home = (Button) findViewById(R.id.btn_showsDetails_home);

		Home.setOnClickListener(new OnClickListener() 
		{

			public void onClick(View v) 
			{
				AppData.finish_AllActivity_Except_HomeActivity();
			}
		});
		// First window, records 1 to 10; showProgress sees the more-loading flag unset and shows
		// the blocking dialog.
		LoadData(startIndex , endIndex);	
		
		 // Placeholder while loading, nophoto for an empty URL, an error image on failure, caching
		 // in memory and on disk, and RGB_565, which stores two bytes per pixel instead of four.
		 options = new DisplayImageOptions.Builder()
	        .showImageOnLoading(R.drawable.loading_image)
			.showImageForEmptyUri(R.drawable.nophoto)
			.showImageOnFail(R.drawable.error_image)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
	        .build();
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		// A fresh Handler on each resume, bound to the main thread's looper; on any message it
		// hides the footer spinner and clears the more-loading flag so the next page can be
		// requested.
		mHandler = new Handler() 
		{
			public void handleMessage(Message msg) 
			{
				super.handleMessage(msg);
				loding.setVisibility(View.GONE);
				AppData.IsMoreLoadingRunning = false;
			}
		};
	}

	/**
	 * Builds the URL for the given range, then starts a QuotedMeAndMentionsParser task for it;
	 * results arrive through the ProgressAction callbacks below.
	 */
	private void LoadData(int startId, int endId) 
	{
		LoadWireUrl(startId, endId);
		QuotedMeAndMentionsParser objMovieShowDescriptionParser = new QuotedMeAndMentionsParser();
		// This activity is passed as the ProgressAction whose callbacks follow; the type argument
		// 0 is what ReloadScreen later receives and ignores.
		obj_WebServiceHelper = new WebServiceHelper(this, objMovieShowDescriptionParser, url_Link, this, 0);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)// honeycomb
		{
			// executeOnExecutor with the thread pool lets this task run alongside other AsyncTasks
			// instead of queueing behind them as execute() does on newer releases.
			obj_WebServiceHelper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else 
		{
			obj_WebServiceHelper.execute();
		}
	}

	/**
	 * Formats the range as "start-end" and asks WebServiceURL for the mentions URL of the stored
	 * user id; for example sid 11 and eid 20 give "11-20".
	 */
	private void LoadWireUrl(int sid, int eid) 
	{
		try 
		{
			String str_id = new StringBuilder(String.valueOf(sid)).append("-").append(eid).toString();
			
			url_Link =WebServiceURL.getMentions(mPrefs.getUserID(), str_id);
		}catch (NumberFormatException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Clears the more-loading flag and finishes every activity in AppData.arrLoadedActivity, this
	 * one included since onCreate registered it; the error paths of this class fall back to it.
	 */
	private void exit()
	{
		AppData.IsMoreLoadingRunning=false;
		for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
		{
			 Activity act=AppData.arrLoadedActivity.get(i);
			 act.finish();
		}
	}	
	/**
	 * Requests the next window of ten. When currentPage already equals the server's total, nothing
	 * is fetched and a toast ends the paging. Otherwise all three counters move by 10; if
	 * currentPage then passes the total it is clamped to the total and endIndex with it, so the
	 * following call takes the equality branch. Example: total 25, currentPage 20 becomes 30, is
	 * clamped to 25, endIndex becomes 25 and LoadData(31, 25) runs; the next call shows the toast.
	 */
	private void more() 
	{
		if( currentPage == obj_QuotedMeAndMentions.getTopicTotalCount() )
		{
			// getTopicTotalCount is narrowed with an int cast for each comparison and assignment
			// here.
			currentPage = (int)obj_QuotedMeAndMentions.getTopicTotalCount() ;
			loding.setVisibility(View.GONE);
			Toast.makeText(this, "All results displayed", Toast.LENGTH_LONG).show();
		}
		else
		{
			startIndex = startIndex + 10;
			endIndex = endIndex + 10;
			currentPage = currentPage + 10 ;
			if( currentPage <= (int)obj_QuotedMeAndMentions.getTopicTotalCount() )
			{
				// Set before LoadData so showProgress skips the blocking dialog and populateList
				// refreshes the existing adapter rather than replacing it.
				AppData.IsMoreLoadingRunning = true;
				LoadData(startIndex, endIndex);
			}
			else
			{
				currentPage = (int)obj_QuotedMeAndMentions.getTopicTotalCount() ;
				endIndex = currentPage ;
				AppData.IsMoreLoadingRunning = true;
				LoadData(startIndex, endIndex);
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean handled = false;
		// Only the first press of back is handled (repeat count 0); held repeats and other keys go
		// to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) 
		{
			AppData.IsMoreLoadingRunning = false;
			finish();
			handled = true;
		}
		return handled ? handled : super.onKeyDown(keyCode, event);
	}


	/**
	 * Shows a blocking dialog only for loads that are not next-page fetches; next pages rely on
	 * the footer spinner instead.
	 */
	@Override
	public void showProgress(AsyncTask<?, ?, ?> task)
	{
		if (!AppData.IsMoreLoadingRunning) 
		{
		pgdialog = ProgressDialog.show(this, "", "Loading...", true);
		}
	}

	/**
	 * Dismisses whatever dialog pgdialog last held, so showProgress must have created one at some
	 * earlier point.
	 */
	@Override
	public void CloseProgress() 
	{
		pgdialog.dismiss();
		
	}

	/**
	 * Takes the parsed page from the finished task, appends to each topic's quote list one extra
	 * child carrying the topic's own comment, marked as a comment, appends the topics to arrList,
	 * binds the list and signals mHandler. Any exception on the way finishes all registered
	 * activities through exit().
	 */
	@Override
	public void ReloadScreen(int Type) 
	{
		try
		{
		ArrayList<Topic> arrTopic = new ArrayList<Topic>();
			QuotedMeAndMentionsParser objShowsDetailsParser = (QuotedMeAndMentionsParser) obj_WebServiceHelper.GetParseData();

			obj_QuotedMeAndMentions = objShowsDetailsParser.getQuotedMeAndMentions();

			arrTopic = obj_QuotedMeAndMentions.getArrTopic();
			
			for(int i=0;i<arrTopic.size();i++ ) 
			{
				UserCommentQuote obj_userCommentQuote = new UserCommentQuote();
				// The extra entry copies the topic's own comment into the quote field that
				// getChildView renders, and isComment makes it draw as the trailing speech bubble.
				obj_userCommentQuote.setMovieShowQuoteUserComment(arrTopic.get(i).getTopicRight().getForumCommentUserComment());
				obj_userCommentQuote.setComment(true);
				// Topics without a comment get no extra child, so their groups show only the
				// quotes.
				if(arrTopic.get(i).getTopicRight().getForumCommentUserComment() != null)
				{
					arrTopic.get(i).getTopicRight().getArrquote().add(obj_userCommentQuote);
				}
			}

			// Appending is what makes later pages extend the list instead of replacing it.
			arrList.addAll(arrTopic);
			
			// On a next-page load the more-loading flag is still set at this point, so
			// populateList refreshes the existing adapter; the handler clears the flag only
			// afterwards.
			populateList();

			// The message carries nothing; its arrival alone makes the handler hide the spinner
			// and clear the flag.
			Message msg = mHandler.obtainMessage();
			mHandler.sendMessage(msg);
		}
		catch(Exception e)
		{
			exit();
			e.printStackTrace();
		}

	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		// This callback runs in place of recreation only for changes the activity declares it
		// handles; the list is rebuilt only when the edit button has set AppData.isquote, and the
		// flag is then cleared.
		super.onConfigurationChanged(newConfig);
		
		if(AppData.isquote)
		{
			populateList();
			AppData.isquote=false;
		}
	}
	
	DisplayImageOptions options;
	/**
	 * Binds arrList to the list: a new adapter when no next-page load is running (first load,
	 * reload after an edit), otherwise a change notice to the existing adapter. Either way the
	 * hint, indicator and notification are applied once more afterwards. A failure finishes all
	 * registered activities.
	 */
	private void populateList() 
	{
		try
		{
			if (!AppData.IsMoreLoadingRunning) 
			{
				// A cache colour hint of 0 marks the list background as transparent, and zero
				// indicator bounds give the group arrow no width.
				epView.setCacheColorHint(0);
				epView.setIndicatorBounds(0, 0);
				
				obj_QuotedMeAdapter= new QuotedMeAdapter(Mentions.this);
				epView.setAdapter(obj_QuotedMeAdapter);
			} 
			else 
			{
	
				epView.setCacheColorHint(0);
				// Needs obj_QuotedMeAdapter from an earlier first-load bind; a null adapter here
				// ends in the catch and exit().
				obj_QuotedMeAdapter.notifyDataSetChanged();
			}
			
				epView.setCacheColorHint(0);
				epView.setIndicatorBounds(0, 0);
				obj_QuotedMeAdapter.notifyDataSetChanged();
			
				
		}catch(Exception e)
		{
			exit();
			e.printStackTrace();
		}
	}

	/**
	 * Groups are the topics in arrList, drawn from their left-side author fields; children are the
	 * entries of each topic's right-side quote list, whose last entry is the comment added by
	 * ReloadScreen.
	 */
	class QuotedMeAdapter extends BaseExpandableListAdapter
	{

		LayoutInflater infalInflater;
		/**
		 * Quote of the child row bound most recently; getChildView sets it and reads it back
		 * within the same call.
		 */
		UserCommentQuote userCommentQuote;

		// Maps smiley image file names to their bundled drawables
		private Html.ImageGetter imgGetter = new Html.ImageGetter()
		{
			@Override
			public Drawable getDrawable(String source)
			{
				Drawable drawable = null;
				if (source.equals("1.gif"))
					drawable = getResources().getDrawable(R.drawable.one);
				else if (source.equals("2.gif"))
					drawable = getResources().getDrawable(R.drawable.two);
				else if (source.equals("3.gif"))
					drawable = getResources().getDrawable(R.drawable.three);
				else if (source.equals("4.gif"))
					drawable = getResources().getDrawable(R.drawable.four);
				else if (source.equals("5.gif"))
					drawable = getResources().getDrawable(R.drawable.five);
				else if (source.equals("6.gif"))
					drawable = getResources().getDrawable(R.drawable.six);
				else if (source.equals("7.gif"))
					drawable = getResources().getDrawable(R.drawable.seven);
				else if (source.equals("8.gif"))
					drawable = getResources().getDrawable(R.drawable.eight);
				else if (source.equals("9.gif"))
					drawable = getResources().getDrawable(R.drawable.nine);
				else if (source.equals("10.gif"))
					drawable = getResources().getDrawable(R.drawable.ten);
				else if (source.equals("11.gif"))
					drawable = getResources().getDrawable(R.drawable.eleven);
				else if (source.equals("12.gif"))
					drawable = getResources().getDrawable(R.drawable.twelve);
				else if (source.equals("13.gif"))
					drawable = getResources().getDrawable(R.drawable.thirten);
				else if (source.equals("14.gif"))
					drawable = getResources().getDrawable(R.drawable.fourten);
				else if (source.equals("15.gif"))
					drawable = getResources().getDrawable(R.drawable.fiften);
				else if (source.equals("16.gif"))
					drawable = getResources().getDrawable(R.drawable.sixteen);
				else if (source.equals("17.gif"))
					drawable = getResources().getDrawable(R.drawable.seventeen);
				else if (source.equals("18.gif"))
					drawable = getResources().getDrawable(R.drawable.eighteen);
				else if (source.equals("19.gif"))
					drawable = getResources().getDrawable(R.drawable.nineteen);
				else if (source.equals("20.gif"))
					drawable = getResources().getDrawable(R.drawable.twenty);
				else if (source.equals("21.gif"))
					drawable = getResources().getDrawable(R.drawable.two_one);
				else if (source.equals("22.gif"))
					drawable = getResources().getDrawable(R.drawable.two_two);
				else if (source.equals("23.gif"))
					drawable = getResources().getDrawable(R.drawable.two_three);
				else if (source.equals("24.gif"))
					drawable = getResources().getDrawable(R.drawable.two_four);
				else if (source.equals("25.gif"))
					drawable = getResources().getDrawable(R.drawable.two_five);
				else if (source.equals("26.gif"))
					drawable = getResources().getDrawable(R.drawable.two_six);
				else if (source.equals("27.gif"))
					drawable = getResources().getDrawable(R.drawable.two_seven);
				else if (source.equals("28.gif"))
					drawable = getResources().getDrawable(R.drawable.two_eight);
				else if (source.equals("29.gif"))
					drawable = getResources().getDrawable(R.drawable.two_nine);
				else if (source.equals("30.gif"))
					drawable = getResources().getDrawable(R.drawable.thirty);
				else if (source.equals("31.gif"))
					drawable = getResources().getDrawable(R.drawable.three_one);
				else if (source.equals("32.gif"))
					drawable = getResources().getDrawable(R.drawable.three_two);
				else if (source.equals("33.gif"))
					drawable = getResources().getDrawable(R.drawable.three_three);
				else if (source.equals("34.gif"))
					drawable = getResources().getDrawable(R.drawable.three_four);
				else if (source.equals("35.gif"))
					drawable = getResources().getDrawable(R.drawable.three_five);
				else if (source.equals("36.gif"))
					drawable = getResources().getDrawable(R.drawable.three_six);
				else if (source.equals("37.gif"))
					drawable = getResources().getDrawable(R.drawable.three_seven);
				else if (source.equals("38.gif"))
					drawable = getResources().getDrawable(R.drawable.three_eight);
				else if (source.equals("39.gif"))
					drawable = getResources().getDrawable(R.drawable.three_nine);
				else if (source.equals("40.gif"))
					drawable = getResources().getDrawable(R.drawable.fourty);
				else if (source.equals("41.gif"))
					drawable = getResources().getDrawable(R.drawable.four_one);
				else if (source.equals("42.gif"))
					drawable = getResources().getDrawable(R.drawable.four_two);
				else if (source.equals("43.gif"))
					drawable = getResources().getDrawable(R.drawable.four_three);
				else if (source.equals("44.gif"))
					drawable = getResources().getDrawable(R.drawable.four_four);
				else if (source.equals("45.gif"))
					drawable = getResources().getDrawable(R.drawable.four_five);
				else if (source.equals("46.gif"))
					drawable = getResources().getDrawable(R.drawable.four_six);
				else if (source.equals("47.gif"))
					drawable = getResources().getDrawable(R.drawable.four_seven);
				else if (source.equals("48.gif"))
					drawable = getResources().getDrawable(R.drawable.four_eight);
				else if (source.equals("49.gif"))
					drawable = getResources().getDrawable(R.drawable.four_nine);
				else if (source.equals("50.gif"))
					drawable = getResources().getDrawable(R.drawable.fifty);
				else if (source.equals("51.gif"))
					drawable = getResources().getDrawable(R.drawable.five_one);
				else if (source.equals("52.gif"))
					drawable = getResources().getDrawable(R.drawable.five_two);
				else if (source.equals("53.gif"))
					drawable = getResources().getDrawable(R.drawable.five_three);
				else if (source.equals("54.gif"))
					drawable = getResources().getDrawable(R.drawable.five_four);
				else if (source.equals("55.gif"))
					drawable = getResources().getDrawable(R.drawable.five_five);
				else if (source.equals("56.gif"))
					drawable = getResources().getDrawable(R.drawable.five_six);
				else if (source.equals("57.gif"))
					drawable = getResources().getDrawable(R.drawable.five_seven);
				else if (source.equals("58.gif"))
					drawable = getResources().getDrawable(R.drawable.five_eight);
				else if (source.equals("59.gif"))
					drawable = getResources().getDrawable(R.drawable.five_nine);
				else if (source.equals("60.gif"))
					drawable = getResources().getDrawable(R.drawable.sixty);
				else if (source.equals("61.gif"))
					drawable = getResources().getDrawable(R.drawable.six_one);
				else if (source.equals("62.gif"))
					drawable = getResources().getDrawable(R.drawable.six_two);
				else if (source.equals("63.gif"))
					drawable = getResources().getDrawable(R.drawable.six_three);
				else if (source.equals("64.gif"))
					drawable = getResources().getDrawable(R.drawable.six_four);
				else if (source.equals("65.gif"))
					drawable = getResources().getDrawable(R.drawable.six_five);
				else if (source.equals("66.gif"))
					drawable = getResources().getDrawable(R.drawable.six_six);
				else if (source.equals("67.gif"))
					drawable = getResources().getDrawable(R.drawable.six_seven);
				else if (source.equals("68.gif"))
					drawable = getResources().getDrawable(R.drawable.six_eight);
				else if (source.equals("69.gif"))
					drawable = getResources().getDrawable(R.drawable.six_nine);
				else if (source.equals("70.gif"))
					drawable = getResources().getDrawable(R.drawable.seventy);
				else if (source.equals("71.gif"))
					drawable = getResources().getDrawable(R.drawable.seven_one);
				else if (source.equals("72.gif"))
					drawable = getResources().getDrawable(R.drawable.seven_two);
				else if (source.equals("73.gif"))
					drawable = getResources().getDrawable(R.drawable.seven_three);
				else if (source.equals("74.gif"))
					drawable = getResources().getDrawable(R.drawable.seven_four);
				else if (source.equals("75.gif"))
					drawable = getResources().getDrawable(R.drawable.seven_five);
				else if (source.equals("76.gif"))
					drawable = getResources().getDrawable(R.drawable.seven_six);
				else if (source.equals("77.gif"))
					drawable = getResources().getDrawable(R.drawable.seven_seven);
				else if (source.equals("78.gif"))
					drawable = getResources().getDrawable(R.drawable.seven_eight);
				else if (source.equals("79.gif"))
					drawable = getResources().getDrawable(R.drawable.seven_nine);
				else if (source.equals("80.gif"))
					drawable = getResources().getDrawable(R.drawable.eighty);
				else if (source.equals("81.gif"))
					drawable = getResources().getDrawable(R.drawable.eight_one);
				else if (source.equals("82.gif"))
					drawable = getResources().getDrawable(R.drawable.eight_two);
				else if (source.equals("83.gif"))
					drawable = getResources().getDrawable(R.drawable.eight_three);
				else if (source.equals("84.gif"))
					drawable = getResources().getDrawable(R.drawable.eight_four);
				else if (source.equals("85.gif"))
					drawable = getResources().getDrawable(R.drawable.eight_five);
				else if (source.equals("86.gif"))
					drawable = getResources().getDrawable(R.drawable.eight_six);
				else if (source.equals("87.gif"))
					drawable = getResources().getDrawable(R.drawable.eight_seven);
				else if (source.equals("88.gif"))
					drawable = getResources().getDrawable(R.drawable.eight_eight);
				else if (source.equals("89.gif"))
					drawable = getResources().getDrawable(R.drawable.eight_nine);
				else if (source.equals("90.gif"))
					drawable = getResources().getDrawable(R.drawable.ninty);
				else if (source.equals("91.gif"))
					drawable = getResources().getDrawable(R.drawable.nine_one);
				else if (source.equals("92.gif"))
					drawable = getResources().getDrawable(R.drawable.nine_two);
				else if (source.equals("93.gif"))
					drawable = getResources().getDrawable(R.drawable.nine_three);
				else if (source.equals("94.gif"))
					drawable = getResources().getDrawable(R.drawable.nine_four);
				else if (source.equals("95.gif"))
					drawable = getResources().getDrawable(R.drawable.nine_five);
				else if (source.equals("96.gif"))
					drawable = getResources().getDrawable(R.drawable.nine_six);
				else if (source.equals("97.gif"))
					drawable = getResources().getDrawable(R.drawable.nine_seven);
				else if (source.equals("98.gif"))
					drawable = getResources().getDrawable(R.drawable.nine_eight);
				else if (source.equals("99.gif"))
					drawable = getResources().getDrawable(R.drawable.nine_nine);
				else if (source.equals("100.gif"))
					drawable = getResources().getDrawable(R.drawable.hundreed);
				else if (source.equals("101.gif"))
					drawable = getResources().getDrawable(R.drawable.one_zero_one);
				else if (source.equals("102.gif"))
					drawable = getResources().getDrawable(R.drawable.one_zero_two);
				else if (source.equals("103.gif"))
					drawable = getResources().getDrawable(R.drawable.one_zero_three);
				else if (source.equals("104.gif"))
					drawable = getResources().getDrawable(R.drawable.one_zero_four);
				else if (source.equals("105.gif"))
					drawable = getResources().getDrawable(R.drawable.one_zero_five);
				else if (source.equals("106.gif"))
					drawable = getResources().getDrawable(R.drawable.one_zero_six);
				else if (source.equals("107.gif"))
					drawable = getResources().getDrawable(R.drawable.one_zero_seven);
				else if (source.equals("108.gif"))
					drawable = getResources().getDrawable(R.drawable.one_zero_eight);
				else if (source.equals("109.gif"))
					drawable = getResources().getDrawable(R.drawable.one_zero_nine);
				else if (source.equals("110.gif"))
					drawable = getResources().getDrawable(R.drawable.one_one_zero);
				else if (source.equals("111.gif"))
					drawable = getResources().getDrawable(R.drawable.one_one_one);
				else if (source.equals("112.gif"))
					drawable = getResources().getDrawable(R.drawable.one_one_two);
				else if (source.equals("113.gif"))
					drawable = getResources().getDrawable(R.drawable.one_one_three);
				else if (source.equals("114.gif"))
					drawable = getResources().getDrawable(R.drawable.one_one_four);
				else if (source.equals("115.gif"))
					drawable = getResources().getDrawable(R.drawable.one_one_five);
				else if (source.equals("135.gif"))
					drawable = getResources().getDrawable(R.drawable.one_three_five);
				else if (source.equals("136.gif"))
					drawable = getResources().getDrawable(R.drawable.one_three_six);
				else if (source.equals("137.gif"))
					drawable = getResources().getDrawable(R.drawable.one_three_seven);
				else if (source.equals("138.gif"))
					drawable = getResources().getDrawable(R.drawable.one_three_eight);
				else if (source.equals("139.gif"))
					drawable = getResources().getDrawable(R.drawable.one_three_nine);
				else if (source.equals("140.gif"))
					drawable = getResources().getDrawable(R.drawable.one_four_zero);
				else if (source.equals("141.gif"))
					drawable = getResources().getDrawable(R.drawable.one_four_one);
				else if (source.equals("142.gif"))
					drawable = getResources().getDrawable(R.drawable.one_four_two);
				else if (source.equals("143.gif"))
					drawable = getResources().getDrawable(R.drawable.one_four_three);
				else if (source.equals("144.gif"))
					drawable = getResources().getDrawable(R.drawable.one_four_four);
				else if (source.equals("145.gif"))
					drawable = getResources().getDrawable(R.drawable.one_four_five);
				else if (source.equals("146.gif"))
					drawable = getResources().getDrawable(R.drawable.one_four_six);
				else if (source.equals("147.gif"))
					drawable = getResources().getDrawable(R.drawable.one_four_seven);
				else if (source.equals("148.gif"))
					drawable = getResources().getDrawable(R.drawable.one_four_eight);
				else if (source.equals("149.gif"))
					drawable = getResources().getDrawable(R.drawable.one_four_nine);
				else if (source.equals("150.gif"))
					drawable = getResources().getDrawable(R.drawable.one_five_zero);
				else if (source.equals("151.gif"))
					drawable = getResources().getDrawable(R.drawable.one_five_one);
				else if (source.equals("152.gif"))
					drawable = getResources().getDrawable(R.drawable.one_five_two);
				else if (source.equals("153.gif"))
					drawable = getResources().getDrawable(R.drawable.one_five_three);
				else if (source.equals("154.gif"))
					drawable = getResources().getDrawable(R.drawable.one_five_four);
				else if (source.equals("155.gif"))
					drawable = getResources().getDrawable(R.drawable.one_five_five);
				else if (source.equals("156.gif"))
					drawable = getResources().getDrawable(R.drawable.one_five_six);
				else if (source.equals("157.gif"))
					drawable = getResources().getDrawable(R.drawable.one_five_seven);
				else if (source.equals("158.gif"))
					drawable = getResources().getDrawable(R.drawable.one_five_eight);
				else if (source.equals("159.gif"))
					drawable = getResources().getDrawable(R.drawable.one_five_nine);
				else if (source.equals("160.gif"))
					drawable = getResources().getDrawable(R.drawable.one_six_zero);
				else if (source.equals("161.gif"))
					drawable = getResources().getDrawable(R.drawable.one_six_one);
				else if (source.equals("162.gif"))
					drawable = getResources().getDrawable(R.drawable.one_six_two);
				else if (source.equals("163.gif"))
					drawable = getResources().getDrawable(R.drawable.one_six_three);
				else if (source.equals("164.gif"))
					drawable = getResources().getDrawable(R.drawable.one_six_four);
				else if (source.equals("165.gif"))
					drawable = getResources().getDrawable(R.drawable.one_six_five);
				else if (source.equals("166.gif"))
					drawable = getResources().getDrawable(R.drawable.one_six_six);
				else if (source.equals("167.gif"))
					drawable = getResources().getDrawable(R.drawable.one_six_seven);
				else if (source.equals("168.gif"))
					drawable = getResources().getDrawable(R.drawable.one_six_eight);
				else if (source.equals("169.gif"))
					drawable = getResources().getDrawable(R.drawable.one_six_nine);
				else if (source.equals("170.gif"))
					drawable = getResources().getDrawable(R.drawable.one_seven_zero);
				else if (source.equals("171.gif"))
					drawable = getResources().getDrawable(R.drawable.one_seven_one);
				else if (source.equals("172.gif"))
					drawable = getResources().getDrawable(R.drawable.one_seven_two);
				else if (source.equals("173.gif"))
					drawable = getResources().getDrawable(R.drawable.one_seven_three);
				else if (source.equals("174.gif"))
					drawable = getResources().getDrawable(R.drawable.one_seven_four);
				else if (source.equals("175.gif"))
					drawable = getResources().getDrawable(R.drawable.one_seven_five);
				else if (source.equals("176.gif"))
					drawable = getResources().getDrawable(R.drawable.one_seven_six);
				else if (source.equals("177.gif"))
					drawable = getResources().getDrawable(R.drawable.one_seven_seven);
				else if (source.equals("178.gif"))
					drawable = getResources().getDrawable(R.drawable.one_seven_eight);
				else if (source.equals("179.gif"))
					drawable = getResources().getDrawable(R.drawable.one_seven_nine);
				else if (source.equals("180.gif"))
					drawable = getResources().getDrawable(R.drawable.one_eight_zero);
				else if (source.equals("181.gif"))
					drawable = getResources().getDrawable(R.drawable.one_eight_one);
				else if (source.equals("182.gif"))
					drawable = getResources().getDrawable(R.drawable.one_eight_two);
				else if (source.equals("183.gif"))
					drawable = getResources().getDrawable(R.drawable.one_eight_three);
				else if (source.equals("184.gif"))
					drawable = getResources().getDrawable(R.drawable.one_eight_four);
				else if (source.equals("185.gif"))
					drawable = getResources().getDrawable(R.drawable.one_eight_five);
				else if (source.equals("186.gif"))
					drawable = getResources().getDrawable(R.drawable.one_eight_six);
				else if (source.equals("187.gif"))
					drawable = getResources().getDrawable(R.drawable.one_eight_seven);
				else if (source.equals("188.gif"))
					drawable = getResources().getDrawable(R.drawable.one_eight_eight);
				else if (source.equals("189.gif"))
					drawable = getResources().getDrawable(R.drawable.one_eight_nine);
				else if (source.equals("190.gif"))
					drawable = getResources().getDrawable(R.drawable.one_nine_zero);
				else if (source.equals("191.gif"))
					drawable = getResources().getDrawable(R.drawable.one_nine_one);
				else if (source.equals("192.gif"))
					drawable = getResources().getDrawable(R.drawable.one_nine_two);
				else if (source.equals("193.gif"))
					drawable = getResources().getDrawable(R.drawable.one_nine_three);
				else if (source.equals("194.gif"))
					drawable = getResources().getDrawable(R.drawable.one_nine_four);
				else if (source.equals("195.gif"))
					drawable = getResources().getDrawable(R.drawable.one_nine_five);
				else if (source.equals("196.gif"))
					drawable = getResources().getDrawable(R.drawable.one_nine_six);
				else if (source.equals("197.gif"))
					drawable = getResources().getDrawable(R.drawable.one_nine_seven);
				else if (source.equals("199.gif"))
					drawable = getResources().getDrawable(R.drawable.one_nine_nine);
				else if (source.equals("200.gif"))
					drawable = getResources().getDrawable(R.drawable.two_zero_zero);
				else if (source.equals("201.gif"))
					drawable = getResources().getDrawable(R.drawable.two_zero_one);
				else if (source.equals("202.gif"))
					drawable = getResources().getDrawable(R.drawable.two_zero_two);
				else if (source.equals("203.gif"))
					drawable = getResources().getDrawable(R.drawable.two_zero_three);
				else if (source.equals("204.gif"))
					drawable = getResources().getDrawable(R.drawable.two_zero_four);
				else if (source.equals("205.gif"))
					drawable = getResources().getDrawable(R.drawable.two_zero_five);
				else if (source.equals("206.gif"))
					drawable = getResources().getDrawable(R.drawable.two_zero_six);
				else if (source.equals("207.gif"))
					drawable = getResources().getDrawable(R.drawable.two_zero_seven);
				else if (source.equals("208.gif"))
					drawable = getResources().getDrawable(R.drawable.two_zero_eight);
				else if (source.equals("209.gif"))
					drawable = getResources().getDrawable(R.drawable.two_zero_nine);
				else if (source.equals("210.gif"))
					drawable = getResources().getDrawable(R.drawable.two_one_zero);
				else if (source.equals("211.gif"))
					drawable = getResources().getDrawable(R.drawable.two_one_one);
				else if (source.equals("212.gif"))
					drawable = getResources().getDrawable(R.drawable.two_one_two);
				else if (source.equals("213.gif"))
					drawable = getResources().getDrawable(R.drawable.two_one_three);
				else if (source.equals("214.gif"))
					drawable = getResources().getDrawable(R.drawable.two_one_four);
				else if (source.equals("215.gif"))
					drawable = getResources().getDrawable(R.drawable.two_one_five);
				else if (source.equals("216.gif"))
					drawable = getResources().getDrawable(R.drawable.two_one_six);
				else if (source.equals("217.gif"))
					drawable = getResources().getDrawable(R.drawable.two_one_seven);
				else if (source.equals("218.gif"))
					drawable = getResources().getDrawable(R.drawable.two_one_eight);
				else if (source.equals("219.gif"))
					drawable = getResources().getDrawable(R.drawable.two_one_nine);
				else if (source.equals("220.gif"))
					drawable = getResources().getDrawable(R.drawable.two_two_zero);
				else if (source.equals("221.gif"))
					drawable = getResources().getDrawable(R.drawable.two_two_one);
				else if (source.equals("222.gif"))
					drawable = getResources().getDrawable(R.drawable.two_two_two);
				else if (source.equals("223.gif"))
					drawable = getResources().getDrawable(R.drawable.two_two_three);
				else if (source.equals("224.gif"))
					drawable = getResources().getDrawable(R.drawable.two_two_four);
				else if (source.equals("226.gif"))
					drawable = getResources().getDrawable(R.drawable.two_two_six);
				else if (source.equals("227.gif"))
					drawable = getResources().getDrawable(R.drawable.two_two_seven);
				else if (source.equals("228.gif"))
					drawable = getResources().getDrawable(R.drawable.two_two_eight);
				else if (source.equals("229.gif"))
					drawable = getResources().getDrawable(R.drawable.two_two_nine);
				else if (source.equals("230.gif"))
					drawable = getResources().getDrawable(R.drawable.two_three_zero);
				else if (source.equals("231.gif"))
					drawable = getResources().getDrawable(R.drawable.two_three_one);
				else if (source.equals("232.gif"))
					drawable = getResources().getDrawable(R.drawable.two_three_two);
				else if (source.equals("234.gif"))
					drawable = getResources().getDrawable(R.drawable.two_three_four);
				else if (source.equals("235.gif"))
					drawable = getResources().getDrawable(R.drawable.two_three_five);
				else if (source.equals("236.gif"))
					drawable = getResources().getDrawable(R.drawable.two_three_six);
				else if (source.equals("237.gif"))
					drawable = getResources().getDrawable(R.drawable.two_three_seven);
				else if (source.equals("238.gif"))
					drawable = getResources().getDrawable(R.drawable.two_three_eight);
				else if (source.equals("239.gif"))
					drawable = getResources().getDrawable(R.drawable.two_three_nine);
				else if (source.equals("240.gif"))
					drawable = getResources().getDrawable(R.drawable.two_four_zero);
				else if (source.equals("241.gif"))
					drawable = getResources().getDrawable(R.drawable.two_four_one);
				else if (source.equals("242.gif"))
					drawable = getResources().getDrawable(R.drawable.two_four_two);
				else if (source.equals("243.gif"))
					drawable = getResources().getDrawable(R.drawable.two_four_three);

				if (drawable != null)
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				return drawable;
			}
		};
		
		/**
		 * The context is not kept; inflation and resources go through the enclosing activity.
		 */
		public QuotedMeAdapter(final Context c)
		{
			
		}

		
		@Override
		public Object getChild(int groupPosition, int childPosition) 
		{
			// Positions index straight into arrList and the topic's quote list, so both must come
			// from the current counts.
			return arrList.get(groupPosition).getTopicRight().getArrquote().get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) 
		{
			// Every child reports id 0; with hasStableIds false the list does not rely on these
			// ids.
			return 0;
		}

		/**
		 * Builds a quote or comment row: converts the stored text to HTML, cuts the video blocks
		 * out into thumbnails, renders the remaining text in a WebView, then styles the row as a
		 * quote (author, time, picture) or as the topic's own comment bubble.
		 */
		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) 
		{
			infalInflater = getLayoutInflater();
			ViewWrapperChild wrapper = null;
			View row;
			row = convertView;
			// Holder pattern: a new row is inflated and its views cached in a wrapper stored as
			// the tag, and recycled rows take the wrapper back from the tag.
			if(row == null)
			{
				row = infalInflater.inflate(R.layout.quote_row_demo, null);
				wrapper=new ViewWrapperChild(row);
				wrapper.name     =(TextView)row.findViewById(R.id.name);
				wrapper.postedAt = (TextView) row.findViewById(R.id.posted_at);
				wrapper.tv_posted_at_label=(TextView)row.findViewById(R.id.tv_posted_at_label);
				wrapper.quotes   =(LinearLayout) row.findViewById(R.id.tv_quotes);
				wrapper.img_profile_pic=(ImageView)row.findViewById(R.id.img_profile_pic);
				wrapper.mainChildLayout=(RelativeLayout)row.findViewById(R.id.Rel_postedat);
				wrapper.bubble = (ImageView)row.findViewById(R.id.bubble);
				
				row.setTag(wrapper);
			}
			else
			{
				wrapper=(ViewWrapperChild)row.getTag();
			}
			
			if(arrList.size() > 0 && arrList != null )
			{
				userCommentQuote = arrList.get(groupPosition).getTopicRight().getArrquote().get(childPosition);
				String content;
				
				// Both branches apply the same conversion: "||" becomes a line break, two spaces
				// become two non-breaking spaces, and [img]x[/img] becomes an img tag with src x.
				// For example "hi||[img]3.gif[/img]" becomes "hi<br /><img src="3.gif"/>", padded
				// with a space on each side.
				if(userCommentQuote.isComment())
				{
					String msg = CreateHTMLMessage(userCommentQuote) ;
					msg = msg.replace("||", "<br />");
					msg = msg.replace("  ", "&nbsp;&nbsp;");
					msg = msg.replace("[img]", "<img src=\"");
					msg = msg.replace("[/img]", "\"/>");
					content = " "+msg+" ";
				}
				else
				{
					String msg = CreateHTMLMessage1(userCommentQuote) ;
					msg = msg.replace("||", "<br />");
					msg = msg.replace("  ", "&nbsp;&nbsp;");
					msg = msg.replace("[img]", "<img src=\"");
					msg = msg.replace("[/img]", "\"/>");
					content = " "+msg+" ";
				}
								
    			// populateVideoUrl fills the two video lists from a copy, so content still holds
    			// the blocks at this point; getContentWithoutVideoUrl then removes the tags and
    			// thumbnail addresses but leaves each video URL in the text as a split point.
    			populateVideoUrl(content);
    			content = getContentWithoutVideoUrl(content);
    			
    			// populateTextList walks videoUrlList through the field count, so it must start at
    			// 0 and textList must be empty for every row; otherwise pieces from the previous
    			// row would leak in.
    			count = 0;
    			textList.clear();
    			populateTextList( content );
    			
    			// A recycled row still holds the thumbnails and WebView of whatever it showed
    			// before.
    			wrapper.quotes.removeAllViews();
    			
    			// One thumbnail per video, in the order the blocks appeared in the text;
    			// ImageLoader fetches each image with the shared display options.
    			for( int counter = 0 ; counter < videoUrlList.size() ; counter++ )
    			{
    				int layoutIndex = 0;
    				RelativeLayout videoThumbnailLayout = null;
    				ImageView thumbnailView = null;
    				
    				try
    				{
    					if( layoutIndex == 0 )
		    			{
		    				// layoutIndex is reset to 0 on each pass, so a fresh thumbnail layout
		    				// is inflated for every video.
		    				videoThumbnailLayout = (RelativeLayout) infalInflater.inflate(R.layout.video_thumbnail_layout, null , false );
		    				thumbnailView = (ImageView) videoThumbnailLayout.findViewById(R.id.thumb_video_img);					
		    			}
    					ImageLoader.getInstance().displayImage( videoThumbnailImageUrlList.get( counter ), thumbnailView, options ) ;
    					
    					videoUrl = videoUrlList.get( counter ) ;
    					// Each listener captures its own copy, because videoUrl is overwritten on
    					// the next iteration and on the next row.
    					final String clickedVideoUrl = videoUrl;
    					System.out.println("video url = "+videoUrl);
    					
    					thumbnailView.setOnClickListener( new OnClickListener()
		    				{
		
		    					@Override
		    					public void onClick(View v)
		    					{
		    						// Links containing "youtube" open the in-app player with the
		    						// id taken by Utils.getYoutubeVideoId; any other link goes to
		    						// whichever app handles a VIEW intent for it.
		    						if( clickedVideoUrl.contains("youtube") )
		    						{
		    							Intent intent = new Intent(Mentions.this, YoutubePlayer.class);
		    							intent.putExtra("VIDEO_ID", Utils.getYoutubeVideoId(clickedVideoUrl));
		    							startActivity(intent);
		    						}
		    						else
		    						{
		    							Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(clickedVideoUrl) );
		    							startActivity(intent);
		    						}
		    					}
		    				});
    					
    					wrapper.quotes.addView( videoThumbnailLayout );
    				}
    				catch( Exception e )
    				{
    					exit();
						e.printStackTrace();
    				}
    			}
    			
    			
    			
    			// Only the last piece of textList is rendered. Example: text "a", a video, then
    			// text "b" gives textList ["a", "b"]; the row shows the thumbnail followed by one
    			// WebView containing "b".
    			for( int counter = 0 ; counter < textList.size() ; counter++ )
    			{
    				if( counter == textList.size() - 1 )
    				{
    					final WebView text = getWebView();
	    				text.loadDataWithBaseURL("file:///android_asset/", textList.get(counter), "text/html", "UTF-8", null);
	    				text.setOnLongClickListener(new OnLongClickListener() 
	    				{
							@SuppressLint("NewApi")
							public boolean onLongClick(View v) 
							{
								// currentSDKVersion is computed from Build.VERSION.SDK but nothing
								// reads it.
								int currentSDKVersion =  Integer.decode(Build.VERSION.SDK).intValue();
								emulateShiftHeld(text);
								
								// Returning false leaves the long press unconsumed, so the
								// WebView's own long-press handling still runs after the synthetic
								// shift key.
								return false;
						    }
						});
	    				wrapper.quotes.addView(text);
    				}
    			}
    			
				// The comment child hides the author fields; the bubble shows only when quotes
				// precede it, since a quote list of size 1 holds the comment alone.
				if(userCommentQuote.isComment())
				{	
					wrapper.img_profile_pic.setVisibility(View.GONE);
					wrapper.name.setVisibility(View.GONE);
					wrapper.postedAt.setVisibility(View.GONE);
					wrapper.tv_posted_at_label.setVisibility(View.GONE);
					
					if(arrList.get(groupPosition).getTopicRight().getArrquote().size()!=1)
					{
					wrapper.bubble.setVisibility(View.VISIBLE);
					}else
					{
						wrapper.bubble.setVisibility(View.INVISIBLE);
					}
					
					wrapper.mainChildLayout.setBackgroundResource(R.drawable.quote_shape_2);
					MarginLayoutParams mlp = (MarginLayoutParams) wrapper.quotes.getLayoutParams();
					// setMargins takes pixels, so these offsets do not scale with screen density.
					mlp.setMargins(25, 10, 0, 0);
					
				}
				else
				{
					// The quote just above the last child, index size - 2, uses the shape without
					// a bottom border; for two quotes plus a comment (size 3) that is
					// childPosition 1.
					if( childPosition == (arrList.get(groupPosition).getTopicRight().getArrquote().size()-2) )
						wrapper.mainChildLayout.setBackgroundResource(R.drawable.quote_shape_without_bottom_border);
					else	
						wrapper.mainChildLayout.setBackgroundResource(R.drawable.quote_shape);
					
					wrapper.bubble.setVisibility(View.GONE);
					wrapper.name.setVisibility(View.VISIBLE);
					wrapper.postedAt.setVisibility(View.VISIBLE);
					wrapper.tv_posted_at_label.setVisibility(View.VISIBLE);
					
					wrapper.name.setText(userCommentQuote.getMovieShowQuoteName());
					wrapper.postedAt.setText(userCommentQuote.getMovieShowQuoteTime());
					wrapper.img_profile_pic.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(userCommentQuote.getMovieShowQuoteUserImage(), wrapper.img_profile_pic, options);
					// An empty URL also gets the nophoto background behind the image.
					if("".equals(userCommentQuote.getMovieShowQuoteUserImage()))
					{
						wrapper.img_profile_pic.setBackgroundResource(R.drawable.nophoto);				    
					}
					// Online: opens the quoted author's profile with touid and uname read from
					// arrList at click time, and registers this activity in
					// AppData.arrLoadedActivity once more; offline: only a toast.
					wrapper.img_profile_pic.setOnClickListener(new OnClickListener() 
					{
						@Override
						public void onClick(View v) 
						{
							if(AppData.isOnline(Mentions.this))
							{
								Intent in2 = new Intent();
								Bundle bun = new Bundle();
								bun.putLong("touid",arrList.get(groupPosition).getTopicRight().getArrquote().get(childPosition).getForumCommentUserId());
								bun.putString("uname",arrList.get(groupPosition).getTopicRight().getArrquote().get(childPosition).getMovieShowQuoteName());
								Intent i = new Intent(getApplicationContext(),ProfileTabActivity.class);
								i.putExtras(bun);
								AppData.isneedrefresh=true;
								startActivity(i);
								AppData.arrLoadedActivity.add(Mentions.this);		
								
							}else
							{
								AppData.showToast(Mentions.this);
							}
						}
					});
					
					MarginLayoutParams mlp = (MarginLayoutParams) wrapper.quotes.getLayoutParams();
					mlp.setMargins(0, 5, 0, 0);
				}
			}
			else
			{
				// Reached when arrList is empty.
				Toast.makeText(getApplicationContext(),"Problem Occured during loading,please try again later.",Toast.LENGTH_SHORT).show();	
			}
			return(row);
		}

		@Override
		public int getChildrenCount(int groupPosition) 
		{
			// Includes the comment entry that ReloadScreen appended, if the topic had one.
			return arrList.get(groupPosition).getTopicRight().getArrquote().size();
		}

		@Override
		public Object getGroup(int groupPosition) 
		{
			return arrList.get(groupPosition);
		}

		@Override
		public int getGroupCount() 
		{
			return arrList.size();
		}

		@Override
		public long getGroupId(int groupPosition) 
		{
			// The group position doubles as the id; hasStableIds returns false, so the list does
			// not count on it staying tied to a topic.
			return groupPosition;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) 
		{
			LayoutInflater inflater = getLayoutInflater();
			ViewWrapperGroup wrapper = null;
			View row;
			row=convertView;
			
			// Paging trigger: binding the last group while no page is loading and at least ten
			// topics are held starts the next fetch. With 10 topics, binding group 9 requests 11
			// to 20, and the flag keeps later rebinds of that row from firing again until the
			// handler clears it.
			if (!AppData.IsMoreLoadingRunning && arrList.size() >= 10 && groupPosition == (arrList.size() - 1)) 
			{
				// check for internet
				if(AppData.isOnline(getApplicationContext()))
				{
				AppData.IsMoreLoadingRunning = true;
				loding.setVisibility(View.VISIBLE);
				more();
				}
				else
				{
					// Offline, the flag stays clear, so the next bind of the last row tries again.
					AppData.showToast(getApplicationContext());
				}
			}

			if(row==null)
			{
				row = inflater.inflate(R.layout.quotedmeheader, null);
				wrapper=new ViewWrapperGroup(row);
				
				wrapper.main_image=     (ImageView) row.findViewById(R.id.iv_UserImage);
				wrapper.user_city=      (TextView) row.findViewById(R.id.tv_setCity);
				wrapper.user_country=   (TextView) row.findViewById(R.id.tv_setCountry);
				wrapper.user_state=     (TextView) row.findViewById(R.id.tv_setState);
				wrapper.user_education= (TextView) row.findViewById(R.id.tv_setUserEducation);
				wrapper.user_name=      (TextView) row.findViewById(R.id.tv_UserName);
				wrapper.user_posts=     (TextView) row.findViewById(R.id.tv_setPosts);
				wrapper.user_statis =	(ImageView) row.findViewById(R.id.iv_onoff_line);

				wrapper.quote_dalete = (ImageView) row.findViewById(R.id.iv_quoteDelete);
				wrapper.quote_edit	= (ImageView) row.findViewById(R.id.iv_edit_Quote);
				wrapper.quote_post	= (ImageView) row.findViewById(R.id.iv_quote);
				
				row.setTag(wrapper);
			}
			else
			{
				wrapper=(ViewWrapperGroup)row.getTag();
			}

			if(arrList.size() > 0 && arrList != null )
			{
				topic = arrList.get(groupPosition);


				wrapper.user_city.setText(topic.getTopicLeft().getCommentUserCity());
				wrapper.user_country.setText(topic.getTopicLeft().getCommentUserCountry());
				wrapper.user_state.setText(topic.getTopicLeft().getCommentUserState());
				wrapper.user_education.setText(topic.getTopicLeft().getCommentUserEducation());
				wrapper.user_name.setText(topic.getTopicLeft().getCommentUserName());
				wrapper.user_posts.setText(topic.getTopicLeft().getCommentUserPosts());
				
				// The online value is read as a number: 1 shows one icon and anything else the
				// other; a value that is not a number makes Integer.valueOf throw
				// NumberFormatException, which nothing in this method catches.
				String onlineStatis=topic.getTopicLeft().getCommentUserOnline().toString();
				 int pic=Integer.valueOf(onlineStatis);
				
				if(pic==1)
				{
					wrapper.user_statis.setBackgroundResource(R.drawable.onlineicon);
				}else
				{
					wrapper.user_statis.setBackgroundResource(R.drawable.online_roll);
				}
				
				ImageLoader.getInstance().displayImage(topic.getTopicLeft().getCommentUserImage(), wrapper.main_image, options);
				if("".equals(topic.getTopicLeft().getCommentUserImage()))
				{
					wrapper.main_image.setBackgroundResource(R.drawable.nophoto);				    
				}

				// The edit dialog gets no reference to this topic; editStatus always builds the
				// same caption edit for the signed-in user.
				wrapper.quote_edit.setOnClickListener(new OnClickListener() 
				{
					
					@Override
					public void onClick(View v)
					{
						editStatus();
						
					}
				});
				
				
				// Online: opens the topic author's profile with touid and uname; unlike the child
				// picture it does not add this activity to AppData.arrLoadedActivity again.
				// Offline: only a toast.
				wrapper.main_image.setOnClickListener(new OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						if(AppData.isOnline(Mentions.this))
						{
						
						Intent in2 = new Intent();
						Bundle bun = new Bundle();
						bun.putLong("touid",arrList.get(groupPosition).getTopicLeft().getCommentUserId());
						bun.putString("uname",arrList.get(groupPosition).getTopicLeft().getCommentUserName());	
						Intent i = new Intent(getApplicationContext(),ProfileTabActivity.class);
						i.putExtras(bun);
						AppData.isneedrefresh=true;
						startActivity(i);	
						}
						 else
						{
							AppData.showToast(Mentions.this);
						}				

					}
				});
				
				
				// Each group is expanded whenever its header is bound, so all quotes stay visible
				// and no group can be collapsed for long; this assumes the parent is the
				// ExpandableListView.
				ExpandableListView eLV = (ExpandableListView) parent;
				eLV.expandGroup(groupPosition);
			}
			else
			{
				Toast.makeText(getApplicationContext(),"Problem Occured during loading,please try again later.",Toast.LENGTH_SHORT).show();	
			}
			return(row);
		}

		@Override
		public boolean hasStableIds() 
		{
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) 
		{
			// Child rows cannot be selected; taps reach their inner views instead: the picture,
			// thumbnails and WebView.
			return false;
		}
		
		/**
		 * Builds a left-shift key-down event with zero down and event times, no repeat and no meta
		 * state, and dispatches it to the WebView; a failure is logged under the tag "dd" and not
		 * rethrown.
		 */
		@SuppressLint("NewApi")
		private void emulateShiftHeld(WebView view) 
		{
		            try 
		            {

                        KeyEvent shiftPressEvent = new KeyEvent(0,0, KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_SHIFT_LEFT,0,0);
                        shiftPressEvent.dispatch(view);

		            } 
		            catch (Exception e)
		            {
		                    Log.e("dd",
		                                    "Exception in emulateShiftHeld()", e);
		            }
		    }


	}

	/**
	 * View holder for a child row, created once per inflated row and stored as its tag.
	 */
	class ViewWrapperChild
	{
		View base;
		TextView name;
		RelativeLayout mainChildLayout;
		TextView postedAt;
		TextView tv_posted_at_label;
		LinearLayout quotes;
		ImageView img_profile_pic;
		ImageView bubble;
		
		ViewWrapperChild(View base) 
		{
			this.base = base;
		}
	}

	/**
	 * View holder for a group row, created once per inflated row and stored as its tag.
	 */
	class ViewWrapperGroup
	{
		
		View base;
		TextView user_city;
		TextView user_country;
		TextView user_state;
		TextView user_education;
		TextView user_name;
		TextView user_posts;
		ImageView user_statis;
		
		ImageView main_image;
		ImageView quote_edit;
		ImageView quote_dalete;
		ImageView quote_post;
		
		
		ViewWrapperGroup(View base) 
		{
			this.base = base;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		
		// One item, group 1 and id 1, which onOptionsItemSelected maps to manuOption.
		menu.add(1, 1, 0, "Home");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId()) 
		{
		case 1:
			manuOption();
			break;
		}

		// The superclass result is returned even after the Home item has been handled.
		return(super.onOptionsItemSelected(item));
	}
	
	
	/**
	 * FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing HomeActivity in the task
	 * and brings it to the front; isneedrefresh is cleared first.
	 */
	private void manuOption()
	{
		AppData.isneedrefresh=false;
		Intent i = new Intent(Mentions.this, HomeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		startActivity(i);
	}

	/**
	 * Opens the caption edit dialog: a text field, a smiley gallery that is wired but hidden, a
	 * filter on the last typed character, and Edit and Cancel buttons. Edit encodes the text, sets
	 * AppData.isquote and calls loadStatusComment, which posts over the network and waits for the
	 * reply before the click handler returns.
	 */
	protected void editStatus() 
	{
		dialog = new Dialog(this);
		dialog.getWindow();
		// As with the activity, the no-title feature must be requested before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.wire_post_comment);
		dialog.setCancelable(true);
		comment = (EditText) dialog.findViewById(R.id.et_post_comments);

		Gallery smiley_gallery=(Gallery) dialog.findViewById(R.id.gallery);
		smiley_gallery.setVisibility(View.GONE);
		final SmileyAdapter m_adapter = new SmileyAdapter(Mentions.this);
		smiley_gallery.setAdapter(m_adapter);
		smiley_gallery.setSpacing(5);
		smiley_gallery.setVisibility(View.GONE);
		// Registers this activity as the listener whose onDsiplayMessage appends a picked smiley
		// to the comment field.
		m_adapter.setM_onNotifySmileyMessage(this);

		smiley_gallery.setOnItemSelectedListener(new OnItemSelectedListener()
			{

				public void onItemSelected(AdapterView<?> arg0, View arg1,
				int arg2, long arg3) 
				{
					// selectedPosition is static on SmileyAdapter, so the selection is shared by
					// every instance of that adapter.
					SmileyAdapter.selectedPosition = arg2;
					m_adapter.notifyDataSetChanged();

				}

				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});

		
		smiley_gallery.setOnItemClickListener(new OnItemClickListener()
			{

				public void onItemClick(AdapterView<?> arg0, View arg1,
				int arg2, long arg3) 
				{
					// A click counts only on the item that is already selected; the smiley id at
					// that position is appended to the existing text.
					if (SmileyAdapter.selectedPosition == arg2) 
					{

					Smiley obj = new Smiley();
					smileyId=comment.getText().toString();

					String abc = obj.getAdd_smiley()
					.get(arg2).getSmiley_id();
					comment.setText("");
					comment.append(smileyId + abc);
					}
				}
			});
		
		comment.addTextChangedListener(new TextWatcher()
		{
						
						public void onTextChanged(CharSequence s, int start,int before, int count) 
						{   
					   	
						}
						
						public void beforeTextChanged(CharSequence s, int start, int count,int after) 
						{
						
						}
						
						// Only the last character is checked: if its code is one of the listed
						// values it is deleted and a toast is shown. Pasted text with such a
						// character before the end keeps it. Deleting inside afterTextChanged runs
						// the watcher again, so a blocked character that becomes the new last one
						// is removed as well.
						public void afterTextChanged(Editable s) 
						{
							if(s.length()>0)
							{
								int substringlength=s.toString().length()-1;
								long rtnumb = (long) s.charAt(substringlength) ;							
								
								if((rtnumb>=161 && rtnumb<=163) || rtnumb == 165 || rtnumb == 167 || rtnumb == 169 ||
										rtnumb == 171 || rtnumb == 174 || rtnumb == 187 || rtnumb == 191 || rtnumb == 60 )
								{
									s.delete(substringlength, substringlength+1);
									Toast.makeText(getApplicationContext(), "The Letter is Not " +
												"Accepted", Toast.LENGTH_SHORT).show();
								}
									
							}
						}
		});
		
		final Button post_btn = (Button) dialog.findViewById(R.id.btn_post_comment);
		post_btn.setText("Edit");
		post_btn.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// An empty field is refused with a toast; whitespace alone passes the check.
				if( comment.getText().toString().equals("") )
				{
					Toast.makeText(Mentions.this, "Please Write Some Text", Toast.LENGTH_SHORT).show();	
				
				}
				else
				{
					// AppData.isquote makes the next configuration change rebuild the list, as
					// handled in onConfigurationChanged.
					text = AppData.getEncodedstringISO( comment.getText().toString() );
					AppData.isquote = true;
					loadStatusComment();
				}
			}
		});
		
		Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
		cancel.setOnClickListener(new OnClickListener() 
		{

			public void onClick(View v) 
			{
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	
	/**
	 * Handles taps on links in the text WebViews and returns true, so the WebView never navigates
	 * by itself.
	 */
	class SetExampleWebViewClient extends WebViewClient 
	{

		private long userId;

		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) 
		{
			System.out.println("url = " + url);

			
			try
			{
				
				 // Relative links resolve against the asset base, so the prefix is removed first;
				 // a bare number is read as a user id, e.g. href "42" gives 42 and opens that
				 // profile. Anything non-numeric throws NumberFormatException and falls into the
				 // browser branches below.
				 userId = Long.parseLong(url.replace("file:///android_asset/", ""));
			
			
			// One fixed id opens ContactUsActivity instead of a profile, unless the signed-in user
			// has that id.
			if(userId==9726 && mPrefs.getUserID()!=9726)
			{

			Intent i = new Intent();
			i.setClass(Mentions.this, ContactUsActivity.class);
			startActivity(i);
			}
			else
			{
				Intent i1 = new Intent();
				Bundle bun = new Bundle();
				bun.putLong("touid",userId);
				Intent i = new Intent(getApplicationContext(),ProfileTabActivity.class);
				i.putExtras(bun);
				startActivity(i);
				
			}
			}
			catch (NumberFormatException e) 
			{
				if (url.contains("http")) 
				{
					Intent browserIntent = new Intent("android.intent.action.VIEW",Uri.parse(url));
					startActivity(browserIntent);
				} 
				else if (url.contains("www")) 
				{
					String s = url.replace("file:///android_asset/","").replace("www", "http://www");

					Intent browserIntent = new Intent("android.intent.action.VIEW",Uri.parse(s));
					startActivity(browserIntent);

				} 
				else 
				{
					Intent browserIntent = new Intent("android.intent.action.VIEW",Uri.parse(url));
					startActivity(browserIntent);

				}
			}
			return true;
		}

	}

	/**
	 * A fresh WebView for each rendered text piece, with zoom off and links routed through
	 * SetExampleWebViewClient.
	 */
	private WebView getWebView() 
	{
		WebView markdown = new WebView(Mentions.this);
		markdown.getSettings().setSupportZoom(false);
		markdown.setWebViewClient(new SetExampleWebViewClient());

		return markdown;

	}
	/**
	 * Builds an EditProfileCaption XML with the user id and the already encoded text, URL-encodes
	 * the whole XML as the value of the form field XMLData, and posts it with fixed browser-style
	 * headers. The request runs on the calling thread; status 200 goes to ParseXMLPOSTDATA, any
	 * other status to a toast, and protocol or I/O errors to exit().
	 */
	protected void loadStatusComment()
	{
		String url="XMLData=";
		url=url+"<?xml version='1.0' encoding='utf-8' ?><EditProfileCaption><UserId>";
		url=url+mPrefs.getUserID()+"</UserId><Message>";
		url=url+text+"</Message></EditProfileCaption>";
		HttpPost httpPost = new HttpPost(WebServiceURL.CAPTIONUPDATE());
		
		httpPost.setHeader("User-Agent","Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
		httpPost.setHeader("Accept","text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
		httpPost.setHeader("Content-Type","application/x-www-form-urlencoded");
		StringEntity tmp = null;
		
		// The field name is removed before encoding and added back afterwards, so only the XML
		// value is encoded, e.g. "<" becomes "%3C" while "XMLData=" stays literal.
		String ttt=url.replace("XMLData=","");
		// The one-argument URLEncoder.encode uses the platform default charset.
		String encoded = URLEncoder.encode(ttt);
		String gg="XMLData="+encoded;
		try
		{
			// After URL encoding the body is plain ASCII, so declaring UTF-8 leaves the bytes
			// unchanged.
			tmp = new StringEntity(gg,"UTF-8");
		} 
		catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
		}
		httpPost.setEntity(tmp);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		
		try
		{
			HttpResponse  response = httpClient.execute(httpPost,localContext);
			int s= response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			String data = _getResponseBody(entity);
			
			if(s==200)
			{
				try
				{
					ParseXMLPOSTDATA(data);
					
				} 
				catch (Exception e) 
				{
					exit();
					e.printStackTrace();
				}
			}
			else
			{
				Toast.makeText(this, "No data found", Toast.LENGTH_LONG).show();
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
	 * Parses the reply with PostCommentParser while the device is online, then branches on a
	 * response code: 0 shows a success toast and reloads from the first page, anything else shows
	 * a failure toast. Both branches dismiss the edit dialog, so dialog must still be set from
	 * editStatus.
	 */
	private void ParseXMLPOSTDATA(String data) 
	{
		PostCommentParser objPostCommentParser = new PostCommentParser();
		try 
		{
			if(AppData.isOnline(Mentions.this))
			{
				Xml.parse(data, objPostCommentParser);
			}
			else
			{
				AppData.showToast(Mentions.this);
			}
		} 
		catch (SAXException e2)
 		{
			exit();
			e2.printStackTrace();
		}
		PostComment objPostComment = new PostComment();
		int responseCode = objPostComment.getResponseCode();
		
		if (responseCode == 0)
		{
			Toast.makeText(Mentions.this, "Edit Successfully", Toast.LENGTH_SHORT).show();
			// Clearing arrList makes the reload replace the shown topics rather than append to
			// them, and the counters return to their onCreate values so later paging starts again
			// at 11 to 20.
			arrList.clear();
			startIndex = 1;
			endIndex = 10;
			currentPage = 0;
			LoadData(1, 10);
			dialog.dismiss();
		}
		else 
		{
			Toast.makeText(Mentions.this,"Problem Occurred!Try again later", Toast.LENGTH_SHORT).show();
			dialog.dismiss();
		}
	}
	/**
	 * Reads the whole entity into a String in 1024-char chunks, decoding with the charset from the
	 * Content-Type header or HTTP.DEFAULT_CONTENT_CHARSET when none is given. A null entity
	 * throws, a null stream yields an empty string, and a declared length above Integer.MAX_VALUE
	 * throws; an unknown length, -1, passes. The reader is closed even when reading fails.
	 */
	public String _getResponseBody(HttpEntity entity) throws IOException
	, ParseException 
	{
		if (entity == null) 
		{
			throw new IllegalArgumentException("HTTP entity may not be null");
		}

		InputStream instream = entity.getContent();
		if (instream == null) 
		{
			return "";
		}
		if (entity.getContentLength() > Integer.MAX_VALUE) 
		{
			throw new IllegalArgumentException(
					"HTTP entity too large to be buffered in memory");
		}
		String charset = getContentCharSet(entity);
		if (charset == null) 
		{
			charset = HTTP.DEFAULT_CONTENT_CHARSET;
		}
		Reader reader = new InputStreamReader(instream, charset);
		StringBuilder buffer = new StringBuilder();
		try 
		{
			char[] tmp = new char[1024];
			int l;
			while ((l = reader.read(tmp)) != -1) 
			{
				buffer.append(tmp, 0, l);
			}
		} 
		finally 
		{
			reader.close();
		}
		return buffer.toString();
	}
	/**
	 * Returns the charset parameter of the first Content-Type element, e.g. "text/xml;
	 * charset=utf-8" gives "utf-8"; null when the header or the parameter is absent.
	 */
	public String getContentCharSet(final HttpEntity entity) throws
	ParseException 
	{

		if (entity == null) 
		{
			throw new IllegalArgumentException("HTTP entity may not be null");
		}
		String charset = null;
		if (entity.getContentType() != null) 
		{
			HeaderElement values[] = entity.getContentType().getElements();
			if (values.length > 0) 
			{
				NameValuePair param = values[0].getParameterByName("charset");
				if (param != null) 
				{
					charset = param.getValue();
				}
			}
		}
		return charset;
	}
	
	/**
	 * Clears both video lists, then repeatedly finds a block [video poster="T"]U[/video], records
	 * T as the thumbnail and U as the video URL, and cuts the block out of a local copy until no
	 * marker remains. Example: x[video poster="T"]U[/video]y records T and U, leaves "xy" and
	 * stops. The caller's string is not changed.
	 */
	private void populateVideoUrl(String content)
	{
		String searchCriteriaForVideoThumbnail = "[video poster=\"";
		String endSearchCriteriaForVideoThumbnail = "\"]";
		
		// This first search only decides whether the loop runs at all; each pass searches again on
		// the shortened copy.
		int indexOfSearchedItem = content.indexOf( searchCriteriaForVideoThumbnail );
		
		videoThumbnailImageUrlList.clear();
		videoUrlList.clear();
		
		while( indexOfSearchedItem != -1 )
		{
			indexOfSearchedItem = content.indexOf( searchCriteriaForVideoThumbnail );
			
			if( indexOfSearchedItem != -1 )
			{
				String search = content.substring( content.indexOf( searchCriteriaForVideoThumbnail )+ searchCriteriaForVideoThumbnail.length() , content.indexOf( endSearchCriteriaForVideoThumbnail, indexOfSearchedItem ) );
				videoThumbnailImageUrlList.add( search );
				
				String searchVideoUrl = search+"\"]";
				String videoUrl = content.substring( content.indexOf( searchVideoUrl )+ searchVideoUrl.length() , content.indexOf( "[/video]", indexOfSearchedItem ) );
				videoUrlList.add( videoUrl );
				
 				String result = content.substring( 0, indexOfSearchedItem );
				// The kept tail starts after marker + T + "\"]" + U + "[/video]"; for the example,
				// index 1 plus 15 + 1 + 2 + 1 + 8 is 28, which is where "y" starts.
				result = result + content.substring( searchCriteriaForVideoThumbnail.length() 
						+ indexOfSearchedItem + search.length() 
						+ endSearchCriteriaForVideoThumbnail.length() 
						+ videoUrl.length() + "[/video]".length() );
				
				System.out.println( result );
				
				content = result ;
			}
		}
	}
	
	
	/**
	 * Removes the video tags and each recorded thumbnail followed by "\"]", leaving the video URLs
	 * inline, e.g. x[video poster="T"]U[/video]y becomes "xUy". It reads the thumbnail list, so
	 * populateVideoUrl must run first on the same text.
	 */
	private String getContentWithoutVideoUrl(String content)
	{
		content = content.replace( "[video]" , "" );
		content = content.replace( "[video poster=\"" , "" );
		content = content.replace( "[/video]" , "" );
		
		for( String thumbnailUrl : videoThumbnailImageUrlList )
		{
			if( content.contains( thumbnailUrl ) )
			{
				content = content.replace( thumbnailUrl+"\"]" , "" );
			}
		}
		
		return content;
	}

	/**
	 * Index into videoUrlList used across the recursion of populateTextList; getChildView resets
	 * it before each row.
	 */
	private int count ;
	/**
	 * Splits text on each video URL in turn, adding the part before it to textList and recursing
	 * on the rest; once every URL is used, or there are none, the remaining text is added whole.
	 * Example: "aU1bU2c" with URLs U1 and U2 gives ["a", "b", "c"]. An exception stops the walk,
	 * leaving textList partly filled.
	 */
	void populateTextList( String text )
	{
		try
		{
			String remainingText = "";
			
			if( count == videoUrlList.size() || videoUrlList.size() == 0 )
			{
				textList.add( text ) ;
				
				return;
			}
			
			// String.split reads the URL as a regular expression, so characters such as "." or "?"
			// in it keep their regex meaning; when the URL occurs more than once, the pieces after
			// it are joined without it.
			String [] val = text.split( videoUrlList.get( count ).trim() ) ;
			
			textList.add( val[0] );
			
			for( int counter = 1 ; counter < val.length ; counter++ )
			{
				remainingText = remainingText + val[ counter ] ;
			}
			
			count++ ;
			populateTextList( remainingText );
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
	@SuppressWarnings("deprecation")
	private String CreateHTMLMessage(final UserCommentQuote userCommentQuote) 
	{ 
			
		String sss = userCommentQuote.getMovieShowQuoteUserComment();
		
		sss=StringUtility.getContentWithoutSpecialChar(sss);
		
		sss=sss.replace("\n", "<br/>");
		
		sss=sss.replace("[url]","<a href=\"");
		sss=sss.replace("[/url]","\"></a>");
		sss=sss.replace("<code>",":<br/>");			
		sss=sss.replace("</code>","<br/>");
			
		String msg = sss;


		return msg;

	}

	@SuppressWarnings("deprecation")
	private String CreateHTMLMessage1(final UserCommentQuote userCommentQuote) 
	{ 
			
		String sss = userCommentQuote.getMovieShowQuoteUserComment();
		
		sss=StringUtility.getContentWithoutSpecialChar(sss);
		
		sss=sss.replace("\n", "<br/>");
		
		sss=sss.replace("[url]","<a href=\"");
		sss=sss.replace("[/url]","\"></a>");
		sss=sss.replace("<code>",":<br/>");			
		sss=sss.replace("</code>","<br/>");
			
		String msg = sss;


		return msg;

	}
	
	@Override
	public void onDsiplayMessage(String message) 
	{
		try
		{
			smileyId=comment.getText().toString();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		comment.setText(smileyId+message);
	}
}
