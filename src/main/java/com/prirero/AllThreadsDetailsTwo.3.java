/*
 * Displays the posts of one forum topic ten at a time and lets the user page forward, jump to the
 * last ten posts and page backward, toggle the topic on the watch list, share its link or open a
 * new topic. Each page request is a range string "start-end" passed to WebServiceHelper, which
 * calls back through the ProgressAction methods; ReloadScreen(0) takes the parsed ForumViewTopic,
 * merges its posts into arrList and redraws the list. After every page, the Handler created in
 * onResume hides both loading bars and clears AppData.IsMoreLoadingRunning. Paging state lives in
 * the index fields, so a page request must set startIndex/endIndex or
 * movetoLastIndex/movetoFirstIndex before LoadData runs.
 */
package com.prirero;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.ForumViewTopic;
import com.prirero.BaseObject.Topic;
import com.prirero.BaseObject.UserCommentQuote;
import com.prirero.Constant.Constant;
import com.prirero.Constant.WebServiceURL;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.ForumViewTopicParser;
import com.prirero.utility.AppData;
import com.prirero.utility.LDObservableScrollView;
import com.prirero.utility.LDObservableScrollViewListener;
import com.prirero.utility.Prefs;
import com.prirero.utility.WebServiceHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import java.util.ArrayList;

public class AllThreadsDetailsTwo extends Activity implements
		ProgressAction, onNotifySmileyMessage , LDObservableScrollViewListener{
	
	/**
	 * Topic whose posts are shown; read from the "TopicId" extra and used in every page URL, the
	 * watch-list URL and the shared link.
	 */
	private long Topicid;
	public String header;
	TextView home_top_text;
	/**
	 * Watch-list state: 1 shows the selected star and 0 the deselected one; any other value leaves
	 * the star unchanged and makes the toggle send a null URL.
	 */
	private int watch;
	Prefs mPrefs;
	Button btn_home, postComment_btn, btn_moveFirst, btn_moveLast,btn_watch_list ;
	private Button poll;
	 Handler mHandler;
	private RelativeLayout loding, toploding;
	WebView webViewAds;
	private long whichThread;
	private WebServiceHelper obj_WebServiceHelper;
	/**
	 * Last parsed page; more() and loadmore() read its total post count to know when to stop.
	 */
	private ForumViewTopic quotedMeAndMentions;
	LinearLayout linearlayout;
	
	private Dialog dialog;
	LayoutInflater inflater;
	/**
	 * 1-based inclusive range of the next forward page, advanced by ten in more(); the first
	 * request is "1-10".
	 */
	int startIndex = 1;
	int endIndex = 10;
	/**
	 * Number of posts already passed when paging forward, counted in steps of ten and clamped to
	 * the topic total.
	 */
	int currentPage = 0;
	int temp = 0;
	/**
	 * All posts shown so far, in display order; arrTopic holds only the most recent batch.
	 */
	ArrayList<Topic> arrList = new ArrayList<Topic>();
	
	ArrayList<Topic> arrTopic = new ArrayList<Topic>();
	boolean idFirst = false;
	/**
	 * When true, ReloadScreen puts the new batch in front of arrList, which backward paging from
	 * the end needs.
	 */
	boolean isFirst;
	/**
	 * Set after a jump to the last page so CloseProgress scrolls to the bottom.
	 */
	boolean movetoLast;
	boolean isLoadMoreData;
	ProgressDialog pgdialog;
	int myThreads;
	int totalThread;
	int totalComment;
	/**
	 * Upper bound of the backward range; movetoLastIndex is its lower bound, and the pair is
	 * requested as "movetoLastIndex-movetoFirstIndex".
	 */
	private int movetoFirstIndex;
	private int movetoLastIndex;
	LDObservableScrollView scrollView;
	int height;
	View adsLayout;
	/**
	 * URL built by LoadTopicUrl for the latest page request.
	 */
	String url_Link;
	boolean isImageClick;
	
	Button btn_newTopic, btn_shareApp;
	DisplayImageOptions options;
	final String[] share_option_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		Display mDisplay = getWindowManager().getDefaultDisplay();
	    height = mDisplay.getHeight();
		setContentView(R.layout.shows_datails);
		
		mPrefs = new Prefs(getApplicationContext());

		AppData.arrLoadedActivity.add(this);

		Bundle bun = getIntent().getExtras();
		// Expects the launching intent to carry TopicId, whichThread, watch and Header extras;
		// missing extras leave getExtras() null and fail here.
		Topicid = bun.getLong("TopicId");
		whichThread = bun.getLong("whichThread");
		watch = bun.getInt("watch");
		initialize();
		if(watch == 1){
			btn_watch_list.setBackgroundResource(R.drawable.starselect);
		}else if(watch == 0){
			btn_watch_list.setBackgroundResource(R.drawable.stardeselect);
		}
		header = bun.getString("Header");
		// Turns the bullet, ampersand and euro entities in the topic title into their characters
		// before showing it.
		home_top_text.setText(header.replace("&bull;", "\u2022").replace("&#38;", "&").replace("&euro;", "\u20ac"));
		/* inflate the ads layout view from ads xml */
		adsLayout = inflater.inflate(R.layout.ads, null);
		webViewAds = (WebView) adsLayout
				.findViewById(R.id.webView_advertisement);
		// /////////////////////////
		// Button Click Listeners
		// ////////////////////////
		try {
			btn_home.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(AllThreadsDetailsTwo.this,
							ForumMainActivity.class);
					startActivity(intent);
					System.gc();
					// Starts the forum home screen first, then closes every tracked activity
					// except the home one, so the back stack holds only home.
					AppData.finish_AllActivity_Except_HomeActivity();
				}
			});
		} catch (Exception e) {
			// Any failure while wiring listeners closes every activity tracked in
			// AppData.arrLoadedActivity.
			for (int index = 0; index < AppData.arrLoadedActivity
					.size(); index++) {
				AppData.arrLoadedActivity.get(index).finish();
			}
			e.printStackTrace();
		}
		idFirst = true;

		btn_moveLast.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Ten or fewer posts fit on one page, so jumping to the end has nothing more to
				// show.
				if (totalThread <= 10) {
					Toast.makeText(getApplicationContext(),
							"All posts are displayed", Toast.LENGTH_SHORT)
							.show();
				} else {
					AppData.IsMoreLoadingRunning = false;
					btn_moveFirst.setVisibility(View.VISIBLE);
					btn_moveLast.setVisibility(View.GONE);
					// Asks for the last ten posts, e.g. totalThread 35 gives movetoFirstIndex 35
					// and movetoLastIndex 26, so the request is "26-35"; the old list is cleared
					// first so that page stands alone.
					movetoFirstIndex = totalThread;
					movetoLastIndex = movetoFirstIndex - 9;
					movetoLast = true;
					isFirst = true;
					endIndex = 10;
					clearAllArrayList();
					linearlayout.removeAllViews();
					temp = 0;
					LoadData(movetoLastIndex, movetoFirstIndex);
				}
			}
		});
		btn_moveFirst.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				if (totalThread <= 10) {
					Toast.makeText(getApplicationContext(),
							"All posts are displayed", Toast.LENGTH_SHORT)
							.show();
				} else {
					// Clearing the flag makes showProgress open the blocking dialog for this jump
					// instead of relying on the small loading bars.
					AppData.IsMoreLoadingRunning = false;
					btn_moveFirst.setVisibility(View.GONE);
					btn_moveLast.setVisibility(View.VISIBLE);
					movetoLast = false;
					isFirst = false;
					clearAllArrayList();
					linearlayout.removeAllViews();
					temp = 0;
					startIndex = 1;
					endIndex = 10;
					// Both values of myThreads load the same first range "1-10".
					if (myThreads == 0)
						LoadData(startIndex, endIndex);
					else if (myThreads == 1)
						LoadData(startIndex, endIndex);
				}
			}
		});

		btn_newTopic.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// While the shared timer runs, new topics are refused.
				if (AppData.isTimerStart == true) {
					Toast.makeText(getApplicationContext(),
							"Please wait for 5 minute", Toast.LENGTH_SHORT)
							.show();
				} else {
					newTopic();
				}
			}
		});
		
		btn_watch_list.setOnClickListener( new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				String forum_addtowatchlist_link  = null;
				
				if(watch == 0){
					btn_watch_list.setBackgroundResource(R.drawable.starselect);
					// This local String shadows the field, so the field has to be set through
					// AllThreadsDetailsTwo.this for the next tap to toggle back.
					String watch = "1";
					AllThreadsDetailsTwo.this.watch = 1;
					forum_addtowatchlist_link =  WebServiceURL.getADD_REMOVE_WATCHLISTURL(Topicid, mPrefs.getUserID(), watch );
				}else if(watch == 1){
					btn_watch_list.setBackgroundResource(R.drawable.stardeselect);
					String watch = "0";
					AllThreadsDetailsTwo.this.watch = 0;
					forum_addtowatchlist_link =  WebServiceURL.getADD_REMOVE_WATCHLISTURL(Topicid, mPrefs.getUserID(), watch );
				}
				
				try {
					
					obj_WebServiceHelper = new WebServiceHelper(AllThreadsDetailsTwo.this,
							null, forum_addtowatchlist_link,  AllThreadsDetailsTwo.this, 1);
					
					if (AppData.isOnline(AllThreadsDetailsTwo.this)) {
						// On API 11 and later the task goes to the thread pool so it can run
						// alongside other tasks instead of waiting on the serial default executor.
						if (android.os.Build.VERSION.SDK_INT >= 11)
							obj_WebServiceHelper
									.executeOnExecutor(
											AsyncTask.THREAD_POOL_EXECUTOR,
											new Boolean[] {});
						else
							obj_WebServiceHelper.execute(new Boolean[] {});
					} else {
						Toast.makeText(AllThreadsDetailsTwo.this,
								AppData.msg_noInternet, Toast.LENGTH_SHORT)
								.show();
					}
				} catch (Exception e) {
					for (int index = 0; index < AppData.arrLoadedActivity
							.size(); index++) {
						AppData.arrLoadedActivity.get(index).finish();
					}
					e.printStackTrace();
				}
				
			}
			
		});

		btn_shareApp.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(AllThreadsDetailsTwo.this)
		    		.setTitle("Choose the Option")
		    		.setItems(share_option_list, new DialogInterface.OnClickListener() {
		    			public void onClick(DialogInterface dialog, int which) 
		    			{	    				
		    				switch(which)
		    				{
		    					case 0:
		    						 // Below API 11 only the old text clipboard exists, so that
		    						 // branch uses android.text.ClipboardManager; newer devices
		    						 // use ClipData.
		    						 if(Build.VERSION.SDK_INT < 11)
		    				         {
		    							 android.text.ClipboardManager clipboardMgr=(android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		    							 clipboardMgr.setText(url_Link);
		    				         }
		    				         else
		    				         {
		    				        	android.content.ClipboardManager clipboardMgr = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		    							ClipData clip = ClipData.newPlainText("Copied text", Constant.forum_detail_page+""+Topicid);
		    							clipboardMgr.setPrimaryClip(clip);
		    				        }		    				        	
		    				        dialog.cancel();		    		
		    				        Toast.makeText(getApplicationContext(), "Url is Copied", Toast.LENGTH_LONG).show();	    					
		    					break;
		    						
		    					case 1:		    								
		    						final Intent intent = new Intent(Intent.ACTION_SEND);			
		    						intent.setType("text/plain");  
		    						intent.putExtra(Intent.EXTRA_TEXT, Constant.forum_detail_page+""+Topicid);						  		        				
		    						startActivity(Intent.createChooser(intent, "Share via"));
		    						dialog.cancel();
		    					break;
		    					
		    					case 2:
		    						dialog.cancel();
		    					break;
		    					
		    				default:
		    					dialog.cancel();
		    					break;
		    				}					     						    						  		 		
		    			}
		    		});
		    		
		            AlertDialog alertdialog = builder.create();
		            alertdialog.show();
			}
		});

		// First page "1-10" loads as soon as the listeners are set; its result comes back through
		// ReloadScreen(0).
		idFirst = true;
		LoadData(startIndex, endIndex);

		// Loading Images

		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.nophoto)
				.showImageOnFail(R.drawable.error_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Shows a non-cancelable dialog for the subject, first comment and moderated/invitation flags;
	 * only its own buttons can close it.
	 */
	protected void newTopic() {
		dialog = new Dialog(this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.new_topic_dialog);
		dialog.setCancelable(false);
		dialog.show();
		Button submitButton = (Button) dialog.findViewById(R.id.btn_post_submit);
		final EditText et_subject = (EditText) dialog.findViewById(R.id.editText_subject);
		final EditText et_comment = (EditText) dialog.findViewById(R.id.et_post_comments);
		final CheckBox chkbx_moderated = (CheckBox) dialog.findViewById(R.id.checkBox_moderated);
		final CheckBox chkbx_invitation = (CheckBox) dialog.findViewById(R.id.checkBox_invitation);
		submitButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Both subject and comment must be non-blank after trimming; the untrimmed text is
				// what gets sent, with each checkbox sent as "1" or "0".
				if (!et_subject.getText().toString().trim().equals("")
						&& !et_comment.getText().toString().trim()
								.equals("")) {
					String moderate="0", invitation="0";
					if (chkbx_moderated.isChecked()) {
						moderate = "1";
					} else {
						moderate = "0";
					}
					if (chkbx_invitation.isChecked()) {
						invitation = "1";
					} else {
						invitation = "0";
					}
					loadNewTopic(et_subject.getText().toString(),
							et_comment.getText().toString(),moderate,invitation);
				} else {
					Toast.makeText(AllThreadsDetailsTwo.this,"Please write some text",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Must run before any listener is attached or the watch star is set in onCreate, since those
	 * fields are null until here.
	 */
	private void initialize() {
		btn_home = (Button) findViewById(R.id.btn_showsDetails_home);
		scrollView = (LDObservableScrollView) findViewById(R.id.scrollView);
		linearlayout = (LinearLayout) findViewById(R.id.linearLayout);
		postComment_btn = (Button) findViewById(R.id.postcomments_btn);
		poll = (Button) findViewById(R.id.btnPoll);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loding = (RelativeLayout) findViewById(R.id.loding);
		toploding = (RelativeLayout) findViewById(R.id.toploding);
		home_top_text = (TextView) findViewById(R.id.home_top_text);

		btn_moveFirst = (Button) findViewById(R.id.btn_moveFirst);
		btn_moveLast = (Button) findViewById(R.id.btn_moveLast);

		btn_newTopic = (Button) findViewById(R.id.btn_newTopic);
		btn_shareApp = (Button) findViewById(R.id.btn_share);
		btn_watch_list = (Button) findViewById(R.id.btn_watch_list);

	}

	@Override
	protected void onResume() {
		super.onResume();
		isImageClick = false;
		// Recreated on every resume; ReloadScreen posts to it after each page, and it hides both
		// loading bars and clears IsMoreLoadingRunning so the next non-scroll load shows the
		// dialog again.
		mHandler =  new Handler()
       	{
       		 @Override
       		    public void handleMessage(Message msg) {
       		        super.handleMessage(msg);
       		        toploding.setVisibility(View.GONE);
						loding.setVisibility(View.GONE);	
						AppData.IsMoreLoadingRunning = false;
       		 }	
       	};
	}

	/**
	 * Builds the range URL, then starts a request of type 0 whose parsed ForumViewTopic reaches
	 * ReloadScreen; offline, only a toast is shown and no state changes.
	 */
	private void LoadData( int start, int end) {
		LoadTopicUrl(start , end);
		try {
			ForumViewTopicParser objMovieShowDescriptionParser = new ForumViewTopicParser();
			obj_WebServiceHelper = new WebServiceHelper(this,
					objMovieShowDescriptionParser, url_Link, this, 0);

			if (AppData.isOnline(this)) {
				if (android.os.Build.VERSION.SDK_INT >= 11)
					obj_WebServiceHelper
							.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new Boolean[] {});
				else
					obj_WebServiceHelper.execute(new Boolean[] {});
			} else {
				Toast.makeText(getApplicationContext(),
						AppData.msg_noInternet, Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			for (int index = 0; index < AppData.arrLoadedActivity.size(); index++) {
				AppData.arrLoadedActivity.get(index).finish();
			}
			e.printStackTrace();
		}

	}

	/**
	 * Stores the URL for range "start-end" in url_Link, which LoadData and the old-clipboard share
	 * path read.
	 */
	private void LoadTopicUrl(int start, int end) {
		try {
			String  Index = start+ "-"+end;
			url_Link = WebServiceURL.GETFORUMVIEWTOPIC(Topicid,mPrefs.getUserID() ,Index);
		} catch (NumberFormatException e) {
			for (int index = 0; index < AppData.arrLoadedActivity.size(); index++) {
				AppData.arrLoadedActivity.get(index).finish();
			}
			e.printStackTrace();
		}

	}

	private void exit() {
		AppData.IsMoreLoadingRunning = false;
		for (int index = 0; index < AppData.arrLoadedActivity.size(); index++) {
			Activity activity = AppData.arrLoadedActivity.get(index);
			activity.finish();
		}
	}

	private void more() {
		// Stops once currentPage has reached the topic total; e.g. with 20 posts the first call
		// loads "11-20" (currentPage 10), the second loads "21-30" (currentPage 20) and the third
		// shows the toast.
		if (currentPage == quotedMeAndMentions.getTopicTotalCount()) {
			currentPage = quotedMeAndMentions.getTopicTotalCount();
			loding.setVisibility(View.GONE);
			Toast.makeText(this, "All results displayed", Toast.LENGTH_LONG)
					.show();
		} else {
			// The range and currentPage move together by ten; when currentPage passes the total it
			// is clamped and endIndex is set to that total.
			startIndex = startIndex + 10;
			endIndex = endIndex + 10;

			currentPage = currentPage + 10;
			if (currentPage <= quotedMeAndMentions.getTopicTotalCount()) {
				AppData.IsMoreLoadingRunning = true;
				LoadData( startIndex, endIndex);
			} else {
				currentPage = quotedMeAndMentions.getTopicTotalCount();
				endIndex = currentPage;
				AppData.IsMoreLoadingRunning = true;
				LoadData( startIndex, endIndex);
			}
		}
	}

	private void loadmore() {
		isLoadMoreData = true;
		// Backward paging is finished when currentPage is 0 and the lower bound has reached post
		// 1.
		if (currentPage == 0 && movetoLastIndex == 1) {
			toploding.setVisibility(View.GONE);
			Toast.makeText(this, "All results displayed", Toast.LENGTH_LONG)
					.show();
		} else {
			// Both bounds move down by ten, and the lower one is clamped at 1; e.g. after "26-35"
			// come "16-25", "6-15", then "1-5".
			movetoFirstIndex = movetoFirstIndex - 10;
			if (movetoLastIndex - 10 <= 0) {
				movetoLastIndex = 1;
			} else {
				movetoLastIndex = movetoLastIndex - 10;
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always returns to the forum home screen and finishes this activity instead of
		// popping the back stack.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			Intent intent = new Intent(AllThreadsDetailsTwo.this,
					ForumMainActivity.class);
			startActivity(intent);
			finish();
			System.gc();
			if (keyCode == KeyEvent.KEYCODE_BACK && webViewAds.canGoBack()) {
				webViewAds.goBack();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void showProgress(AsyncTask<?, ?, ?> task) {
		// Scroll-triggered loads set IsMoreLoadingRunning first, so they skip the modal dialog.
		if (!AppData.IsMoreLoadingRunning) {
			pgdialog = ProgressDialog.show(this, "", "Loading...", true);
		}
	}

	@Override
	public void CloseProgress() {

		// After a jump to the end the view scrolls to the bottom so the newest posts are visible.
		pgdialog.dismiss();
		if (movetoLast) {
			scrollToButtom();
		}
	}

	@Override
	public void ReloadScreen(int Type) {
		// Only type 0 (a topic page) is handled; the watch-list request uses type 1, so its
		// response changes nothing here.
		if (Type == 0) {
			
			 ForumViewTopicParser quotedMeAndMentionsParser = (ForumViewTopicParser) obj_WebServiceHelper
					.GetParseData();
					
			try {
				
				totalComment= quotedMeAndMentionsParser.getQuotedMeAndMentions().getTopicTotalCount();
				quotedMeAndMentions = quotedMeAndMentionsParser.getQuotedMeAndMentions();
				arrTopic = quotedMeAndMentions.getArrTopic();
				totalThread = quotedMeAndMentions.getTopicTotalCount();
				
				// Copies each post's own comment into a UserCommentQuote flagged as a comment and
				// adds it to that post's quote list, but only when the comment is non-null.
				for (int index = 0; index < arrTopic.size() ; index++) {
					UserCommentQuote userCommentQuote = new UserCommentQuote();
					
					userCommentQuote.setMovieShowQuoteUserComment(arrTopic.get(index).getTopicRight()
							.getForumCommentUserComment());
					userCommentQuote.setComment(true);
					if(arrTopic.get(index).getTopicRight().getForumCommentUserComment()!=null){
						arrTopic.get(index).getTopicRight().getArrquote().add(userCommentQuote);
					}
					
				}
				
			} catch (Exception e) {
				for (int index = 0; index < AppData.arrLoadedActivity.size(); index++) {
					AppData.arrLoadedActivity.get(index).finish();
				}
				e.printStackTrace();
			}

			// Forward pages go after the existing posts; backward pages from the end go before
			// them so the list stays in post order.
			if (isFirst == false) {
				arrList.addAll(arrTopic);
			} else {
				temp = 0;
				arrList.addAll(0, arrTopic);
			}

			try {
				if (arrList.size() > 0) {
					populateList();
					ShowData();
				} else {
					Toast.makeText(AllThreadsDetailsTwo.this, "No posts found", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception e) {
				for (int index = 0; index < AppData.arrLoadedActivity.size(); index++) {
					AppData.arrLoadedActivity.get(index).finish();
				}
				e.printStackTrace();
			}
			
			
			// Sent even when no posts were found, so the loading bars always hide after a page
			// arrives; this relies on onResume having created mHandler.
			Message msg = mHandler.obtainMessage();
			mHandler.sendMessage(msg);

		} 
		
	}

}
