/*
 * Shows one show video's details header above a paged, expandable list of user comments and their
 * quotes, and lets the user subscribe to the show's category, post comments or quotes with
 * smileys, and delete their own comments. onCreate reads the video and category extras, finds the
 * views, and calls LoadData, which builds the listing URL for a 1-based index range and starts a
 * WebServiceHelper with this activity as its ProgressAction. ReloadScreen reads that helper's
 * parsed section, appends the new conversations to arrList, and rebuilds or refreshes the list
 * through populateList. Scrolling to the last group calls more(), which advances the range by ten.
 * The static flag AppData.IsMoreLoadingRunning decides whether a load shows a blocking dialog and
 * whether the list is rebuilt or only notified. Posting and deleting clear arrList and reload from
 * the first range.
 */
package com.prirero;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.text.method.LinkMovementMethod;
import android.util.Xml;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.HttpResponseMessage;
import com.prirero.BaseObject.MovieShowConversation;
import com.prirero.BaseObject.MovieShowMessage;
import com.prirero.BaseObject.MovieShowRight;
import com.prirero.BaseObject.MovieShowVideosSection;
import com.prirero.BaseObject.PostComment;
import com.prirero.BaseObject.Smiley_setget;
import com.prirero.BaseObject.UserCommentQuote;
import com.prirero.Constant.Constant;
import com.prirero.Constant.WebServiceURL;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.adapter.SmileyAdapter;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.MovieShowParser;
import com.prirero.parser.PostCommentParser;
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
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.xml.sax.SAXException;

/**
 * Implements ProgressAction so the WebServiceHelper built in LoadData can be handed this activity,
 * and onNotifySmileyMessage so the SmileyAdapter created in the comment dialogs can insert text
 * through onDsiplayMessage. AppData.arrLoadedActivity holds every activity that registers itself,
 * and most error paths here finish all of them, this one included.
 */
public class ShowsDetailsActivity extends Activity implements ProgressAction,onNotifySmileyMessage
{
	private TextView Title;
	/**
	 * Listing URL for the current index range; LoadWireUrl rewrites it before every LoadData call,
	 * so it always matches the range most recently requested.
	 */
	private String Url_link;
	/**
	 * Replaced by each LoadData call. ReloadScreen reads the parsed data from whichever helper was
	 * started last, not necessarily from the one that finished.
	 */
	private WebServiceHelper obj_WebServiceHelper;
	/**
	 * Overlay shown by getGroupView while a further page loads; the mHandler message sent at the
	 * end of ReloadScreen hides it again.
	 */
	private RelativeLayout loding;
	private TextView postedAt;
	private TextView header;
	private ImageView image_artical;
	private TextView description;
	public MovieShowMessage movieShowMessage;
	private TextView category_name;
	/**
	 * Number of comments requested beyond the first page, compared in more() with the server's
	 * comment count. Post and delete reset it to 0 together with the index range.
	 */
	private int currrentpage=0;
	/**
	 * Start and end of the 1-based inclusive range sent to the server as "start-end"; more() moves
	 * both forward by 10, so the second page is 11-20.
	 */
	private int Startindex=1;
	private int Endindex=10;
	/**
	 * The header view is added to the list only once. populateList inflates a fresh header each
	 * time it rebuilds, and this flag keeps it from adding a second one.
	 */
	private boolean isListHeaderAdded = false;
	int s;
	private ShowsDetailseAdapter shopwsdetailsadapter=null;
	ImageButton showsMain_ImageButton_star;
	private Dialog dialog;
	/**
	 * Every conversation loaded so far, across all pages, in server order; the adapter reads
	 * groups and children straight from it. Cleared before a post or delete reloads the first
	 * page.
	 */
	private ArrayList<MovieShowConversation> arrList = new ArrayList<MovieShowConversation>();
	MovieShowConversation movieshowconversation;
	ArrayList<UserCommentQuote> arr_userCommentQuote=new ArrayList<UserCommentQuote>();
	private ExpandableListView epView;
	private Button button_subscribe;
	private EditText comment;
	ProgressDialog pgdialog = null;
	private Button postComment_btn;
	/**
	 * Comment count string taken from the last parsed section; LoadPostComment sends an empty
	 * comment id whenever it equals "0".
	 */
	private String TotalComment;
	/**
	 * Written into the MovieShowType element of a post. Only QUOTE_TYPE also fills
	 * MovieShowCommentId with the quoted comment's id.
	 */
	private final int COMMENT_TYPE = 0;
	private final int QUOTE_TYPE = 1;
	private String url = WebServiceURL.MOVIEPOSTCOMMENT();
	/**
	 * Comment body already passed through AppData.getEncodedstringISO by a post button;
	 * LoadPostComment inserts it unchanged into the XML.
	 */
	private String text;
	/**
	 * Despite its name, holds the current text of the comment box, so a smiley id can be appended
	 * to it before the box is refilled.
	 */
	private String smileyId;
	/**
	 * Id of the comment whose quote icon was tapped last; read only when LoadPostComment builds a
	 * QUOTE_TYPE post.
	 */
	private long commentId;

	Prefs mPrefs;
	HttpResponseMessage responsereference;
	private TextView tv_addAttachment;
	private ImageView img_addAttachment;
	String data = "";
	private int mCommentPosition;
	private String Url_link_delete;
	private AlertDialog.Builder alertDialog;
	 DisplayImageOptions options;
	/**
	 * Section parsed by the latest ReloadScreen. The header, paging limits and post XML all read
	 * it, so it must be set before more() or LoadPostComment run.
	 */
	private MovieShowVideosSection movieshowvideosection;
	private Long videoid;
	 /**
	  * Assigned only in onResume. ReloadScreen sends it an empty message, so a reload finishing
	  * before onResume would throw inside ReloadScreen's try and reach exit().
	  */
	 Handler mHandler;
	private int ScreenWidth;
	private int ScreenHeight;
	/**
	 * Category id from the launching intent; it goes into the subscription URL built by the
	 * subscribe button.
	 */
	String categoryId ="" ;
	String categoryName="";

	/**
	 * Reads the VideoId, Category and name extras, finds the views, and starts the first page load
	 * (indices 1-10) before attaching the star and subscribe listeners. A missing VideoId reads as
	 * 0, the Bundle default for getLong.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.main_movieshows_datails);
		// Registers this activity so the error paths and the home button, which finish every
		// registered activity, also close this screen.
		AppData.arrLoadedActivity.add(ShowsDetailsActivity.this);

		mPrefs = new Prefs(getApplicationContext());
		Bundle bun = getIntent().getExtras();
		videoid= bun.getLong("VideoId");
		categoryId=bun.getString("Category");
		categoryName=bun.getString("name");

		AppData.isShowsDetailsActivity=true;
		
		// Must run before the listeners below and before ReloadScreen, which all use the views
		// that init looks up.
		init();

		Button btn_main_movieshows_details_home = (Button) this.findViewById(R.id.btn_main_movieshows_details_home);

		btn_main_movieshows_details_home.setOnClickListener(new OnClickListener()
		{

			public void onClick(View arg0)
			{
				// Home clears both image-loader caches and then finishes every registered activity
				// except the home one.
				ImageLoader.getInstance().clearDiskCache();
				ImageLoader.getInstance().clearMemoryCache();
				AppData.finish_AllActivity_Except_HomeActivity();
			}
		});
		postComment_btn = (Button) findViewById(R.id.postcomments_btn);

		// Starts the first page load with Startindex 1 and Endindex 10. Its result arrives later
		// in ReloadScreen.
		LoadData(Startindex, Endindex);
		Display display = getWindowManager().getDefaultDisplay();
		ScreenWidth = display.getWidth();
		ScreenHeight = display.getHeight();
		// The star only toggles the subscribe button's visibility. The button's label, which
		// ReloadScreen sets from the server's subscription flag, decides which action a tap sends.
		showsMain_ImageButton_star.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				if (!button_subscribe.isShown())
				{
					button_subscribe.setVisibility(View.VISIBLE);

				}
				else
				{

					button_subscribe.setVisibility(View.GONE);

				}
			}
		});
		button_subscribe.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				// The button hides itself at once. When its label reads "Subscribe" the URL gets
				// "1" appended; otherwise it gets "0". subMsg carries the same digit, so
				// onPostExecute knows which label to show on success.
				button_subscribe.setVisibility(View.GONE);
				String subMsg;
				String urlSubs = WebServiceURL.SHOW_CATEGORIES_SUBSCRIPTION(mPrefs.getUserID(), categoryId);
				if (button_subscribe.getText().equals("Subscribe"))
				{
					urlSubs = urlSubs + "1";
					subMsg = "1";
				}
				else
				{
					urlSubs = urlSubs + "0";
					subMsg = "0";
				}
				try
				{
					if (AppData.isOnline(ShowsDetailsActivity.this))
					{
						// From Honeycomb on, the thread pool executor lets the subscription
						// request run alongside other tasks instead of queuing behind them on the
						// serial executor.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
						{
							new AsyncSubscribe(ShowsDetailsActivity.this, urlSubs, subMsg).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
						else
						{
							new AsyncSubscribe(ShowsDetailsActivity.this, urlSubs, subMsg).execute();
						}
					}
					else
					{
						AppData.showToast(ShowsDetailsActivity.this);
					}
				} catch (Exception e)
				{
					// Any failure while starting the task finishes every registered activity, not
					// only this one.
					for(int i=0;i<AppData.arrLoadedActivity.size();i++)
					{
						AppData.arrLoadedActivity.get(i).finish();
					}
					e.printStackTrace();
				}
			}
		});
		
		//Universal image loader options setted
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.loading_image) // resource or drawable
		.showImageForEmptyUri(R.drawable.nophoto) // resource or drawable
		.showImageOnFail(R.drawable.error_image) // resource or drawable
		.cacheInMemory(true)
		.cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		
	}

	/**
	 * Looks up the list, overlay, subscribe button and star. These fields are used by later
	 * listeners and by ReloadScreen, so this has to run before either.
	 */
	private void init()
	{
		epView = (ExpandableListView) findViewById(R.id.List_inflate);
		// A null divider removes the separator lines between list rows.
		epView.setDivider(null);// to hide the bottom border form the aexpandable list view.
		loding = (RelativeLayout) findViewById(R.id.loding);
		button_subscribe = (Button) findViewById(R.id.button_subscribe);
		showsMain_ImageButton_star = (ImageButton) findViewById(R.id.showsMain_ImageButton_star);

	}
	 /**
	  * Creates the handler each time the activity resumes. Its only job is to hide the loading
	  * overlay and clear the paging flag after ReloadScreen has updated the list.
	  */
	 @Override
	    protected void onResume() {
	        super.onResume();
	         mHandler = new Handler() {
	            @Override
	            public void handleMessage(Message msg) {
	                super.handleMessage(msg);
	                loding.setVisibility(View.GONE);
					// Clearing the flag here, after populateList has run, means a paged load only
					// notifies the adapter, and the next scroll to the end may start another page.
					AppData.IsMoreLoadingRunning = false;
	            }
	        };
	    }

	// Downloading all the source from the generated url.
	private void LoadData(int start, int end)
	{
		// LoadWireUrl runs first because the helper below is built with Url_link; skipping it
		// would fetch the previous range again.
		LoadWireUrl(start, end);
		try{
			MovieShowParser objMovieShowDescriptionParser = new MovieShowParser();
			// The parser goes to the helper, which fills it; this activity is passed both as
			// context and as the ProgressAction that the helper holds.
			obj_WebServiceHelper = new WebServiceHelper(ShowsDetailsActivity.this, objMovieShowDescriptionParser, Url_link, ShowsDetailsActivity.this, 0);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				obj_WebServiceHelper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);//to execute parallel.
			}
			else
			{
				obj_WebServiceHelper.execute();
			}
		}catch(Exception e){
			// If creating or starting the helper fails, every registered activity is finished.
			for(int i=0;i<AppData.arrLoadedActivity.size();i++)
			{
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
	}

	private void LoadWireUrl(int start, int end)
	{
		try
		{
			// Builds the range text, for example start 11 and end 20 give "11-20". It is passed
			// with the user id, the video id and the show-count setting.
			String range = start + "-" + end;
			Url_link = WebServiceURL.GETSHOWSVIDEOLIKE(mPrefs.getUserID(), videoid, range,AppData.enable_show_count);
		} catch (NumberFormatException e)
		{
			exit();
			e.printStackTrace();
		}

	}

	/**
	 * Clears the paging flag and finishes every registered activity, this one included; most
	 * failure paths in this class end here.
	 */
	private void exit() {
		
		AppData.IsMoreLoadingRunning = false;
			for(int i=0;i<AppData.arrLoadedActivity.size();i++)
			{
				AppData.arrLoadedActivity.get(i).finish();
			}
		
	}

	// appending old records when user hits more button.
	private void more()
	{
		// Stops paging once currrentpage equals the server's comment count. With a count of "20":
		// the first call moves 0 to 10 and loads 11-20, the second moves 10 to 20 and loads 21-30,
		// and the third finds 20 equal to 20 and shows the toast.
		if(currrentpage == Integer.valueOf(movieshowvideosection.getMovieShowVideos().getMovieShowCommentCount())){
			currrentpage = Integer.valueOf(movieshowvideosection.getMovieShowVideos().getMovieShowCommentCount());
			loding.setVisibility(View.GONE);
			AppData.IsMoreLoadingRunning = false;
			Toast.makeText(ShowsDetailsActivity.this,"All results displayed",Toast.LENGTH_LONG).show();
		}
		else
		{

			// Both ends of the range move forward by one page of 10 before the count check, so the
			// request always starts where the previous range ended.
			this.Startindex = Startindex + 10;
			this.Endindex = Endindex + 10;

			currrentpage = currrentpage + 10;

			// Within the count, the flag is set so that showProgress skips the blocking dialog and
			// populateList only notifies the adapter when the page arrives.
			if (currrentpage <= Integer.valueOf(movieshowvideosection.getMovieShowVideos().getMovieShowCommentCount()))
			{

				AppData.IsMoreLoadingRunning = true;
				LoadData(Startindex, Endindex);

			}
			else
			{
				// Past the count, currrentpage and Endindex are clamped to the count, so the next
				// call to more() hits the equality check above.
				currrentpage = Integer.valueOf(movieshowvideosection.getMovieShowVideos().getMovieShowCommentCount());
				this.Endindex = currrentpage;
				AppData.IsMoreLoadingRunning = true;
				LoadData(Startindex, Endindex);
			}
		}
	}

	/**
	 * During paging the blocking dialog is skipped and the loading overlay set in getGroupView is
	 * shown instead; a first load or a reload shows the dialog.
	 */
	public void showProgress(AsyncTask<?, ?, ?> task)
	{
		if (!AppData.IsMoreLoadingRunning)
		{
			pgdialog = ProgressDialog.show(ShowsDetailsActivity.this, "", "Loading...", true);
		}
	}

	public void CloseProgress()
	{
		// Dismisses whatever dialog pgdialog points to last, which may have been created by
		// showProgress, AsyncSubscribe or showProcessDialog.
		pgdialog.dismiss();
	}

	/**
	 * Reads the parsed section from the latest helper, prepares each conversation's child rows,
	 * appends them to arrList, and refreshes the subscription state, the post button and the list.
	 * Any exception ends in exit().
	 */
	@SuppressWarnings("unchecked")
	public void ReloadScreen(int Type)
	{
		try
		{
			/* Parsing all the values returned by the web service */
			ArrayList<MovieShowConversation> arrList_MovieShowConversation = new ArrayList<MovieShowConversation>();
			MovieShowParser m_MovieShowParser = (MovieShowParser)obj_WebServiceHelper.GetParseData();

			movieshowvideosection = m_MovieShowParser.getMovieShowVideoSection();
			TotalComment = movieshowvideosection.getMovieShowVideos().getMovieShowCommentCount();
			arrList_MovieShowConversation = movieshowvideosection.getMovieShowConversationsArrayList();
			// Appends to each conversation's quote list a UserCommentQuote that holds the
			// comment's own text, with isComment true. Because it is added after the parsed
			// quotes, the comment itself becomes the last child row under its group.
			for (int i = 0; i < arrList_MovieShowConversation.size(); i++)
			{

				UserCommentQuote userCommentQuote = new UserCommentQuote();
				userCommentQuote.setMovieShowQuoteUserComment(arrList_MovieShowConversation.get(i).getMovieShowRight().getMovieShowMessage().getMovieShowUserComment());
				userCommentQuote.setComment(true);
				arrList_MovieShowConversation.get(i).getMovieShowRight().getMovieShowMessage().getUserCommentQuote().add(userCommentQuote);

			}

			// Appends rather than replaces, so earlier pages stay in the list. A reload from the
			// first page starts from an empty list only because post and delete clear arrList
			// first.
			arrList.addAll(arrList_MovieShowConversation);
			// Subscription flag "0" shows the Subscribe label and an empty star; any other value
			// shows Unsubscribe and a filled star.
			if (movieshowvideosection.getMovieShowVideos().getMovieShowCategorySubscription().equals("0"))
			{
				button_subscribe.setText("Subscribe");
				showsMain_ImageButton_star.setBackgroundResource(R.drawable.stardeselect);

			}
			else
			{
				showsMain_ImageButton_star.setBackgroundResource(R.drawable.starselect);
				button_subscribe.setText("Unsubscribe");
			}
			// Order matters: the post listener and the list are updated while the paging flag is
			// still set, and only then does the handler clear the flag and hide the overlay.
			ShowData();
			populateList();
			Message msg = mHandler.obtainMessage();
            mHandler.sendMessage(msg);

		} catch (Exception e)
		{
			exit();
			e.printStackTrace();
		}
	}

	/**
	 * Attaches the post-comment click handler; each reload attaches it again, replacing the one
	 * from before. Every tap builds a fresh dialog and rebinds the comment field to it.
	 */
	private void ShowData()
	{

		postComment_btn.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// A new dialog for each tap. The comment field and the dialog fields now refer to
				// this dialog, which ParseXMLPOSTDATA later dismisses.
				dialog = new Dialog(ShowsDetailsActivity.this);// post_comment_btn

				dialog.getWindow();
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				dialog.setContentView(R.layout.wire_post_comment);// wire_post_comment
				dialog.setCancelable(true);
				    comment = (EditText) dialog.findViewById(R.id.et_post_comments);
					tv_addAttachment=(TextView)dialog.findViewById(R.id.attachment_text);
					img_addAttachment=(ImageView)dialog.findViewById(R.id.attachment_image);
					// The attachment label and image in the shared post layout stay hidden for
					// plain comments.
					tv_addAttachment.setVisibility(View.GONE);
					img_addAttachment.setVisibility(View.GONE);
				Gallery gallery = (Gallery) dialog.findViewById(R.id.gallery);// gallery

				final SmileyAdapter  m_adapter = new SmileyAdapter (ShowsDetailsActivity.this);

				gallery.setAdapter(m_adapter);
				gallery.setSpacing(5);

				gallery.setVisibility(View.VISIBLE);
				m_adapter.setM_onNotifySmileyMessage(ShowsDetailsActivity.this);
				
				gallery.setOnItemSelectedListener(new OnItemSelectedListener()
				{

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)
					{
						// The selected index is stored in SmileyAdapter's static field and the
						// adapter is refreshed, so the adapter can mark that item when it redraws.
						SmileyAdapter .selectedPosition = arg2;
						m_adapter.notifyDataSetChanged();

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0)
					{

					}
				});

				gallery.setOnItemClickListener(new OnItemClickListener()
				{

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
						// A smiley is inserted only when the clicked item is the one already
						// selected. Its id string from the Smiley list at the same index is
						// appended to the current text, and the box is reset to text plus id.
						if (SmileyAdapter.selectedPosition == arg2) {
							Smiley obj = new Smiley();
							smileyId = comment.getText().toString();

							String abc = obj.getAdd_smiley().get(arg2).getSmiley_id();

							comment.setText("");

							comment.append(smileyId + abc);
						}
					}
				});

				comment.addTextChangedListener(new TextWatcher()
				{
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count)
					{
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after)
					{
					}

					@Override
					public void afterTextChanged(Editable s)
					{
						// Checks only the last character, so each newly typed character is tested
						// once. If its code is one of the listed values, for example 169, it is
						// deleted again and a toast is shown.
						if (s.length() > 0)
						{
							int start = s.toString().length() - 1;
							long a = s.charAt(start);
							if ((a >= 161 && a <= 163) || a == 165 || a == 167 || a == 169 || a == 171 || a == 174 || a == 187 || a == 191 || a == 60)
							{
								s.delete(start, start + 1);
								Toast.makeText(getApplicationContext(), "The Letter is Not Accepted", Toast.LENGTH_SHORT).show();
							}
						}
					}

				});
				Button postButton = (Button) dialog.findViewById(R.id.btn_post_comment);
				postButton.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{

						// Text that is empty after trimming is rejected; otherwise the text is
						// encoded, the isquote flag is set, and the post is sent as COMMENT_TYPE.
						if (comment.getText().toString().trim().equals(""))
						{
							Toast.makeText(ShowsDetailsActivity.this, "Please write some text", Toast.LENGTH_SHORT).show();
						}
						else
						{
							text = AppData.getEncodedstringISO(comment.getText().toString());
							AppData.isquote = true;
							LoadPostComment(COMMENT_TYPE);
						}
					}
				});

				Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
				cancelButton.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						dialog.dismiss();
					}
				});
				dialog.show();

			}
		});
	}

	/**
	 * When the isquote flag is set, a configuration change rebuilds the list once and clears the
	 * flag.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		 if (AppData.isquote)
		 {
			 populateList();
			 AppData.isquote = false;
		 }
	}

	/**
	 * Has two modes. When no page is loading, it builds a new header from the parsed section and
	 * sets a new adapter. When paging is running, it only notifies the existing adapter, so the
	 * rows appended by ReloadScreen appear without resetting the list.
	 */
	private void populateList()
	{
		if (!AppData.IsMoreLoadingRunning)
		{
			/* Inflating the header view and putting all the value derived from the url into list */

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh header is inflated on every full rebuild, and its views are bound from
			// movieshowvideosection.
			RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.header, null, false);
			postedAt = (TextView) layout.findViewById(R.id.tv_date);

			
			header = (TextView) layout.findViewById(R.id.tv_headtitle);
			header.setVisibility(View.VISIBLE);

			image_artical = (ImageView) layout.findViewById(R.id.image_artical);
			image_artical.setVisibility(View.GONE);
			description = (TextView) layout.findViewById(R.id.tv_descrp);
			description.setText(movieshowvideosection.getMovieShowVideos().getMovieShowDescription());
			header.setText("View all episodes of : " +movieshowvideosection.getMovieShowVideos().getMovieShowCategoryName());
			category_name = (TextView) layout.findViewById(R.id.tv_category_name);
			category_name.setText(movieshowvideosection.getMovieShowVideos().getMovieShowName());
			// Tapping the header opens Shows_Activity for this show's category, using the extra
			// keys as spelled here, and finishes this screen.
			header.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					AppData.isFromShowDetail = true;
					Intent i = new Intent(ShowsDetailsActivity.this, Shows_Activity.class);
					Bundle bun = new Bundle();
					bun.putString("categotyName", movieshowvideosection.getMovieShowVideos().getMovieShowCategoryName());
					bun.putString("categotyId", movieshowvideosection.getMovieShowVideos().getMovieShowCategoryID());
					i.putExtras(bun);
					startActivity(i);
					finish();

				}
			});
			image_artical.setAdjustViewBounds(true);
			image_artical.setAdjustViewBounds(true);
			LinearLayout imageContainerListLayout = (LinearLayout)layout.findViewById(R.id.image_container_list);
			
			// An empty image URL gets the no-photo background. Otherwise a loading background is
			// set and the bitmap is downloaded into the ImageView by a BitmapDownloaderTask.
			if ("".equals(movieshowvideosection.getMovieShowVideos().getMovieShowImage()))
			{
				image_artical.setBackgroundResource(R.drawable.nophoto);
			}
			else
			{
				image_artical.setBackgroundResource(R.drawable.loading_image);
				try
				{
						new ImageDownloader().download(movieshowvideosection.getMovieShowVideos().getMovieShowImage(), image_artical);						
				} catch (Exception e)
				{
					for(int i=0;i<AppData.arrLoadedActivity.size();i++)
					{
						AppData.arrLoadedActivity.get(i).finish();
					}
					e.printStackTrace();
				}
			}
		
			// The thumbnail container is emptied first, so it holds exactly one thumbnail after
			// the add below.
			imageContainerListLayout.removeAllViews();
			// Inflating the view video_thumbnail_layout.
			LayoutInflater inflater1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			RelativeLayout imageContainerLayout = (RelativeLayout) inflater1.inflate(R.layout.video_thumbnail_layout, null, false);
			ImageView image_video_thumbnail = (ImageView) imageContainerLayout.findViewById(R.id.thumb_video_img);
			image_video_thumbnail.setBackgroundResource(R.drawable.loading_image);
			try
			{
				// The video thumbnail uses the same show image as the header, fetched by a second,
				// separate download.
				new ImageDownloader().download(movieshowvideosection.getMovieShowVideos().getMovieShowImage(), image_video_thumbnail);
			} catch (Exception e)
			{
				for(int i=0;i<AppData.arrLoadedActivity.size();i++)
				{
					AppData.arrLoadedActivity.get(i).finish();
				}
				e.printStackTrace();
			}
			
			String videoUrl = movieshowvideosection.getMovieShowVideos().getMovieShowVideo();

			image_video_thumbnail.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// Links starting with the YouTube prefix open the in-app YoutubePlayer with
					// the id that Utils extracts, links on the second hard-coded host are
					// rewritten by ConcatVideoID, and any other link goes to an ACTION_VIEW
					// intent.
					if (videoUrl.startsWith("http://www.youtube"))
					{
						Intent intent = new Intent(ShowsDetailsActivity.this, YoutubePlayer.class);
						intent.putExtra("VIDEO_ID", Utils.getYoutubeVideoId(videoUrl));
						startActivity(intent);
					}
					else if(videoUrl.startsWith("http://www.worldstarhiphop.com"))
					{
						ConcatVideoID(videoUrl);
					}
					else
					{
						Intent videoplayer = new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl));
						startActivity(videoplayer);
						
					}

				}
			});
			/* adding the layout imageContainerLayout to imageContainerListLayout */
			imageContainerListLayout.addView(imageContainerLayout);
		
			// Only the first rebuild attaches a header; the flag keeps later rebuilds from
			// stacking another header on the list.
			if (!isListHeaderAdded)
			{
				epView.addHeaderView(layout); // expandable_listview
				isListHeaderAdded = true;
			}

			epView.setCacheColorHint(0);

			// A full rebuild always creates a new adapter over the shared arrList, so the list
			// scrolls back to the top.
			shopwsdetailsadapter = new ShowsDetailseAdapter(ShowsDetailsActivity.this);

			epView.setAdapter(shopwsdetailsadapter);

		}
		else
		{
			epView.setCacheColorHint(0);
			shopwsdetailsadapter.notifyDataSetChanged();
		}

		epView.setCacheColorHint(0);
		// Zero indicator bounds leave no space for the expand arrow, since getGroupView expands
		// every group anyway.
		epView.setIndicatorBounds(0, 0);

		shopwsdetailsadapter.notifyDataSetChanged();

	}

	/**
	 * Takes the part of the URL after the first "e/", appends it as the v parameter of a fixed
	 * video page address, and opens that address in a viewer. An empty URL opens nothing and
	 * returns "". A URL without "e/" has no element 1 and throws ArrayIndexOutOfBoundsException.
	 */
	private String ConcatVideoID(String url)
	{
		String strtemp = "";
		if (!url.equals(""))
		{
			String righturl = url.split("e/")[1];
			strtemp = "http://www.worldstarhiphop.com/videos/video.php?v=" + righturl;
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strtemp));
			startActivity(intent);
		}
		return strtemp;
	}

	/**
	 * Groups are the conversations in arrList. The children of each group are that conversation's
	 * quotes, followed by the comment row that ReloadScreen appended. Both counts are read live
	 * from arrList, so changes to it show up at the next notifyDataSetChanged.
	 */
	class ShowsDetailseAdapter extends BaseExpandableListAdapter
	{
		MovieShowRight movieShowRight;
		UserCommentQuote userCommentQuote;
		ArrayList<UserCommentQuote> arruserCommentQuotes=new ArrayList<UserCommentQuote>();
		ArrayList<MovieShowRight> arrmovieShowRight=new ArrayList<MovieShowRight>();
		private LayoutInflater infalInflater;

		public ShowsDetailseAdapter(Context context)
		{
			infalInflater = LayoutInflater.from(context);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition)
		{
			// The child is read directly from the conversation's quote list; the index matches
			// getChildrenCount, which reads the same list.
			return arrList.get(groupPosition).getMovieShowRight().getMovieShowMessage().getUserCommentQuote().get(childPosition);

		}

		@Override
		public long getChildId(int groupPosition, int childPosition)
		{
			// Every child reports id 0. hasStableIds returning false keeps the list from relying
			// on these ids.
			return 0;
		}

		/* Inflating the expandable list view. Setting the time and all the values */
		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
		{
			View row = convertView;
			ViewWrapperChild wrapper = null;

			// Inflates a row only when none is recycled and caches its child views in a
			// ViewWrapperChild held in the tag, so recycled rows skip the findViewById lookups.
			if (row == null)
			{

				row = infalInflater.inflate(R.layout.quote_row_demo_quoteme, null);
				wrapper = new ViewWrapperChild(row);
				wrapper.name = (TextView) row.findViewById(R.id.name);
				wrapper.postedAt = (TextView) row.findViewById(R.id.posted_at);
				wrapper.tv_posted_at_label=(TextView)row.findViewById(R.id.tv_posted_at_label);
				wrapper.quotes = (TextView) row.findViewById(R.id.tv_quotes);
				wrapper.img_profile_pic = (ImageView) row.findViewById(R.id.img_profile_pic);
				wrapper.mainChildLayout = (RelativeLayout) row.findViewById(R.id.Rel_postedat);
				wrapper.bubble = (ImageView) row.findViewById(R.id.bubble);
				row.setTag(wrapper);

			}
			else
			{

				wrapper = (ViewWrapperChild) row.getTag();
			}
			if(arrList.size() > 0 && arrList != null){
				
				userCommentQuote = arrList.get(groupPosition).getMovieShowRight().getMovieShowMessage().getUserCommentQuote().get(childPosition);
	
			String summary;
			// Both kinds of row turn "||" and newlines into line breaks and [img]...[/img] into an
			// img tag; comment rows also turn each space into a non-breaking space. For example
			// "hi||[img]U[/img]" becomes "hi<br /><img src="U"/>", and imgGetter then resolves U.
			if (userCommentQuote.isComment() == true)
			{
				summary = CreateHTMLMessage(userCommentQuote);
	
				summary = summary.replace("||", "<br />").replace(" ", "&nbsp;").replace("\n", "<br />").replace("[img]", "<img src=\"").replace("[/img]", "\"/>");
			}
			else
			{
				summary = CreateHTMLMessage1(userCommentQuote);
				summary = summary.replace("||", "<br />").replace("\n", "<br />").replace("[img]", "<img src=\"").replace("[/img]", "\"/>");
			}
			// Html.fromHtml resolves img tags through imgGetter, and LinkMovementMethod makes
			// links in the text tappable.
			wrapper.quotes.setText(Html.fromHtml(summary, imgGetter, null));
			wrapper.quotes.setMovementMethod(LinkMovementMethod.getInstance());
			// The comment row hides the name, time and picture that the quote rows show. The
			// bubble appears only when the list holds more than this one row, meaning at least one
			// quote sits above it.
			if (userCommentQuote.isComment() == true)
			{
				wrapper.img_profile_pic.setVisibility(View.GONE);
				wrapper.name.setVisibility(View.GONE);
				wrapper.postedAt.setVisibility(View.GONE);
				wrapper.tv_posted_at_label.setVisibility(View.GONE);
				if (arrList.get(groupPosition).getMovieShowRight().getMovieShowMessage().getUserCommentQuote().size() != 1)
				{
					wrapper.bubble.setVisibility(View.VISIBLE);
				}
				else
				{
					wrapper.bubble.setVisibility(View.INVISIBLE);
				}
				wrapper.mainChildLayout.setBackgroundResource(R.drawable.quote_shape_2);
				((ViewGroup.MarginLayoutParams) wrapper.quotes.getLayoutParams()).setMargins(25, 10, 0, 0);
			}
			else
			{
				// With three children, rows 0 and 1 are quotes and row 2 is the comment; row 1
				// equals size minus 2 and gets the shape without a bottom border, as it sits
				// directly above the comment row.
				if (childPosition == arrList.get(groupPosition).getMovieShowRight().getMovieShowMessage().getUserCommentQuote().size() - 2)
				{
					wrapper.mainChildLayout.setBackgroundResource(R.drawable.quote_shape_without_bottom_border);
				}
				else
				{
					wrapper.mainChildLayout.setBackgroundResource(R.drawable.quote_shape);
				}
				wrapper.bubble.setVisibility(View.GONE);
				wrapper.name.setVisibility(View.VISIBLE);
				wrapper.postedAt.setVisibility(View.VISIBLE);
				wrapper.tv_posted_at_label.setVisibility(View.VISIBLE);
				wrapper.name.setText(userCommentQuote.getMovieShowQuoteName());
				wrapper.postedAt.setText(userCommentQuote.getMovieShowQuoteTime());
	
				wrapper.img_profile_pic.setVisibility(View.VISIBLE);
				try
				{
					// The picture is loaded with the shared placeholder options. An empty URL
					// additionally gets the no-photo background.
					ImageLoader.getInstance().displayImage(userCommentQuote.getMovieShowQuoteUserImage(),wrapper.img_profile_pic,options);
					
				} catch (Exception e)
				{
					for(int i=0;i<AppData.arrLoadedActivity.size();i++)
					{
						AppData.arrLoadedActivity.get(i).finish();
					}
					e.printStackTrace();
				}

				if ("".equals(userCommentQuote.getMovieShowQuoteUserImage()))
				{
					wrapper.img_profile_pic.setBackgroundResource(R.drawable.nophoto);
				}
	
				((ViewGroup.MarginLayoutParams) wrapper.quotes.getLayoutParams()).setMargins(0, 5, 0, 0);
	
				// Tapping a quote author's picture opens ProfileTabActivity for that user id when
				// online, sets the refresh flag, and registers this activity again in the
				// loaded-activity list.
				wrapper.img_profile_pic.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (AppData.isOnline(ShowsDetailsActivity.this))
						{
							Intent i = new Intent();
	
							Bundle bun = new Bundle();
	
							bun.putLong("touid", arrList.get(groupPosition).getMovieShowRight().getMovieShowMessage().getUserCommentQuote().get(childPosition).getMovieShowQuoteUserId());
							bun.putString("uname", "");
							i.putExtras(bun);
							Intent intent = new Intent(getApplicationContext(), ProfileTabActivity.class);
							intent.putExtras(bun);
							AppData.isneedrefresh = true;
							startActivity(intent);
							AppData.arrLoadedActivity.add(ShowsDetailsActivity.this);	
						}
						else
						{
							AppData.showToast(ShowsDetailsActivity.this);
						}
	
					}
				});
			}
			
			} else {
				Toast.makeText(getApplicationContext(),"Problem Occured during loading,please try again later.",Toast.LENGTH_SHORT).show();
			}
			return row;
		}

		/**
		 * Counts the quotes plus the comment row appended by ReloadScreen, so a conversation
		 * loaded through ReloadScreen has at least one child.
		 */
		@Override
		public int getChildrenCount(int groupPosition)
		{
			/* Returns the number of children in the specified group */
			return arrList.get(groupPosition).getMovieShowRight().getMovieShowMessage().getUserCommentQuote().size();
		}

		@Override
		public Object getGroup(int groupPosition)
		{
			return arrList.get(groupPosition);
		}

		@Override
		public int getGroupCount()
		{
			/* Returns the number of records of the group */
			return arrList.size();
		}

		@Override
		public long getGroupId(int groupPosition)
		{
			return groupPosition;
		}

		/**
		 * Besides binding a group row, this starts infinite scroll. Rendering the last group of a
		 * list with at least 10 groups, while no page is loading, sets the paging flag, shows the
		 * overlay and calls more(). With 10 groups that happens when position 9 is bound.
		 */
		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
		{

			LayoutInflater inflater = getLayoutInflater();
			View row = convertView;
			ViewWrapperGroup wrapper = null;

			if (!AppData.IsMoreLoadingRunning)
			{
				if (arrList.size() >= 10 && groupPosition == arrList.size() - 1)
				{

					if (AppData.isOnline(getApplicationContext()))
					{
						// The flag is set before more() runs, so if the same last row is bound
						// again before the page arrives, no second request starts.
						AppData.IsMoreLoadingRunning = true;
						loding.setVisibility(View.VISIBLE);
						more();
					}
					else
					{
						AppData.showToast(getApplicationContext());
					}
				}
			}
			// Inflates a row only when none is recycled, caching its views in a ViewWrapperGroup
			// kept in the tag.
			if (row == null)
			{

				row = inflater.inflate(R.layout.comment_row, null);
				wrapper = new ViewWrapperGroup(row);
				wrapper.tv_Time = (TextView) row.findViewById(R.id.posted_at);
				wrapper.tv_username = (TextView) row.findViewById(R.id.name);
				wrapper.totalPost = (TextView) row.findViewById(R.id.tv_total_post);
				wrapper.Thumps_up_count = (TextView) row.findViewById(R.id.tv_like);
				wrapper.Thumps_dwn_count = (TextView) row.findViewById(R.id.tv_dislike);
				wrapper.cmt_text_like = (TextView) row.findViewById(R.id.tv_cmt_no1);
				wrapper.cmt_text_dislike = (TextView) row.findViewById(R.id.tv_cmt_no2);
				wrapper.img_profile_pic = (ImageView) row.findViewById(R.id.img_profile_pic);
				wrapper.img_quote = (ImageView) row.findViewById(R.id.img_quote);
				wrapper.img_thumbs_up = (ImageView) row.findViewById(R.id.img_thumbs_up);
				wrapper.img_thumps_dwn = (ImageView) row.findViewById(R.id.img_thumps_dwn);
				wrapper.img_arrow = (ImageView) row.findViewById(R.id.downArrow);
				wrapper.img_delete_icon=( ImageView ) row.findViewById(R.id.Img_view_close);

				row.setTag(wrapper);
			}
			else
			{
				wrapper = (ViewWrapperGroup) row.getTag();
				
			}
			// Binds the time, the user name and the profile picture of the conversation at this
			// position, and stores it in the movieshowconversation field.
			if(arrList.size() > 0 && arrList != null){
				try
				{
					movieshowconversation = arrList.get(groupPosition);
				} catch (Exception e1)
				{
					exit();
				}

			wrapper.tv_Time.setText(movieshowconversation.getMovieShowRight().getMovieShowCommentDate());
			wrapper.tv_username.setText(movieshowconversation.getMovieShowLeft().getCommentUserName());
			
			try 
			{
				ImageLoader.getInstance().displayImage(movieshowconversation.getMovieShowLeft().getCommentUserImage(),
						wrapper.img_profile_pic, options);
			} catch (Exception e1) {
				for(int i=0;i<AppData.arrLoadedActivity.size();i++)
				{
					AppData.arrLoadedActivity.get(i).finish();
				}
				e1.printStackTrace();
			}
			
			if ("".equals(movieshowconversation.getMovieShowLeft().getCommentUserImage()))
			{
				wrapper.img_profile_pic.setBackgroundResource(R.drawable.nophoto);
			}

			// The position is put into the icon's tag on every bind, so a recycled row's click
			// reads the group it currently shows, not the one it was inflated for.
			wrapper.img_quote.setTag(groupPosition);
			wrapper.img_quote.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View present)
				{
					int index = (Integer) present.getTag();
					// Remembers the quoted comment's id for LoadPostComment and opens the same
					// post dialog as the post button, but it sends QUOTE_TYPE.
					commentId = arrList.get(index).getMovieShowRight().getMovieShowCommentId();
					dialog = new Dialog(ShowsDetailsActivity.this);// post_comment_btn

					dialog.getWindow();
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.wire_post_comment);
					dialog.setCancelable(true);
					comment = (EditText) dialog.findViewById(R.id.et_post_comments);
					Gallery gallery = (Gallery) dialog.findViewById(R.id.gallery);// gallery

					final SmileyAdapter  m_adapter = new SmileyAdapter (ShowsDetailsActivity.this);

					gallery.setAdapter(m_adapter);
					gallery.setSpacing(5);

					gallery.setVisibility(View.VISIBLE);
					m_adapter.setM_onNotifySmileyMessage(ShowsDetailsActivity.this);
					
					gallery.setOnItemSelectedListener(new OnItemSelectedListener()
					{

						@Override
						public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)
						{
							SmileyAdapter .selectedPosition = arg2;
							m_adapter.notifyDataSetChanged();

						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0)
						{

						}
					});

					gallery.setOnItemClickListener(new OnItemClickListener()
					{

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
							// As in the post dialog, a click inserts the smiley only when the
							// clicked item is the one already selected, appending its id string to
							// the current text.
							if (SmileyAdapter.selectedPosition == arg2) {
								Smiley obj = new Smiley();
								smileyId = comment.getText().toString();

								String abc = obj.getAdd_smiley().get(arg2).getSmiley_id();

								comment.setText("");

								comment.append(smileyId + abc);
							}
						}
					});

					comment.addTextChangedListener(new TextWatcher()
					{
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count)
						{
						}

						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after)
						{
						}

						@Override
						public void afterTextChanged(Editable s)
						{
							// Same last-character filter as the post dialog: a newly typed
							// character with one of the listed codes is removed at once.
							if (s.length() > 0)
							{
								int start = s.toString().length() - 1;
								long a = s.charAt(start);
								if ((a >= 161 && a <= 163) || a == 165 || a == 167 || a == 169 || a == 171 || a == 174 || a == 187 || a == 191 || a == 60)
								{
									s.delete(start, start + 1);
									Toast.makeText(getApplicationContext(), "The Letter is Not Accepted", Toast.LENGTH_SHORT).show();
								}
							}
						}

					});
					Button postButton = (Button) dialog.findViewById(R.id.btn_post_comment);
					postButton.setOnClickListener(new OnClickListener()
					{

						@Override
						public void onClick(View v)
						{

							// Blank text is rejected; otherwise the text is encoded and sent as a
							// quote of the comment chosen above.
							if (comment.getText().toString().trim().equals(""))
							{
								Toast.makeText(ShowsDetailsActivity.this, "Please write some text", Toast.LENGTH_SHORT).show();
							}
							else
							{
								text = AppData.getEncodedstringISO(comment.getText().toString());
								AppData.isquote = true;
								LoadPostComment(QUOTE_TYPE);
							}
						}
					});

					Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
					cancelButton.setOnClickListener(new OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							dialog.dismiss();
						}
					});
					dialog.show();

				}
			});
			// The delete icon shows only on comments whose author id equals the logged-in user id
			// from Prefs.
			if(arrList.get(groupPosition).getMovieShowRight().getMovieShowCommentUserId()==mPrefs.getUserID()){
				wrapper.img_delete_icon.setVisibility(View.VISIBLE);
			}
			else
			{
				wrapper.img_delete_icon.setVisibility(View.GONE);
			}
			
			// Delete asks for confirmation through removeComment, which finds the comment by its
			// group position.
			wrapper.img_delete_icon.setOnClickListener(new OnClickListener()
			{
				
				@Override
				public void onClick(View arg0)
				{
					removeComment(groupPosition);
				}


			});
			
			// Tapping a comment author's picture opens ProfileTabActivity for the author and
			// registers this activity again.
			wrapper.img_profile_pic.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					
					Intent intentProfile = new Intent();
					intentProfile.setClass(ShowsDetailsActivity.this, ProfileTabActivity.class);
					Bundle intentBundle = new Bundle();
					intentBundle.putLong("touid", arrList.get(groupPosition).getMovieShowRight().getMovieShowCommentUserId());
					intentBundle.putString("uname", "");
					intentProfile.putExtras(intentBundle);
					startActivity(intentProfile);
					AppData.arrLoadedActivity.add(ShowsDetailsActivity.this);
				}
			});
			
			// Expanding the group on every bind keeps all groups open, so quotes and comment rows
			// are always visible under their conversation.
			ExpandableListView eLV = (ExpandableListView) parent;
			eLV.expandGroup(groupPosition);
			}else {
				Toast.makeText(getApplicationContext(),"Problem Occured during loading,please try again later.",Toast.LENGTH_SHORT).show();
			}
			return row;
		}

		@Override
		public boolean hasStableIds()
		{
			return false;
		}

		public boolean isChildSelectable(int groupPosition, int childPosition)
		{
			// No child row can be selected; taps on them reach only the views inside that have
			// their own listeners.
			return false;
		}

		/**
		 * Strips special characters through StringUtility and wraps the text in an HTML body with
		 * a grey background; used for comment rows.
		 */
		private String CreateHTMLMessage(UserCommentQuote userCommentQuote)
		{
			String csr = StringUtility.getContentWithoutSpecialChar(userCommentQuote.getMovieShowQuoteUserComment());
			return "<html><body bgcolor=#EFEFEF>" + csr + "</body></html>";

		}

		/**
		 * Same as CreateHTMLMessage but with no background color; used for quote rows.
		 */
		private String CreateHTMLMessage1(UserCommentQuote userCommentQuote)
		{
			String csr = StringUtility.getContentWithoutSpecialChar(userCommentQuote.getMovieShowQuoteUserComment());
			return "<html><body>" + csr + "</body></html>";

		}
	}

	/**
	 * Holds the views found once in a comment_row layout so that a recycled group row can be
	 * rebound without looking them up again.
	 */
	class ViewWrapperGroup
	{
		View base;
		TextView tv_Time, tv_username;
		ImageView img_quote, img_thumbs_up, img_thumps_dwn;

		TextView Thumps_up_count, Thumps_dwn_count, cmt_text_like, cmt_text_dislike, totalPost;
		ImageView img_profile_pic;
		ImageView img_arrow;
		ImageView img_delete_icon;

		ViewWrapperGroup(View base)
		{
			this.base = base;

		}
	}

	/**
	 * Holds the views found once in a quote row layout, reused for both quote rows and comment
	 * rows.
	 */
	class ViewWrapperChild
	{
		View base;

		TextView name, postedAt, quotes,tv_posted_at_label;

		RelativeLayout mainChildLayout;

		ImageView img_profile_pic;
		ImageView bubble;

		ViewWrapperChild(View base)
		{
			this.base = base;

		}
	}

	// Maps smiley image URLs in comments to the bundled drawables.
	Html.ImageGetter imgGetter = new Html.ImageGetter()
	{
		// Resolves an img source by comparing the whole string with SMILIES_URL plus a number and
		// ".gif"; for example SMILIES_URL + "12.gif" gives R.drawable.twelve. A source with no
		// matching branch leaves the drawable null.
		public Drawable getDrawable(String source)
		{
			Drawable drawable = null;

			if (source.equals(Constant.SMILIES_URL + "1.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one);
			}
			else if (source.equals(Constant.SMILIES_URL + "2.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two);
			}
			else if (source.equals(Constant.SMILIES_URL + "3.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.three);
			}
			else if (source.equals(Constant.SMILIES_URL + "4.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.four);
			}
			else if (source.equals(Constant.SMILIES_URL + "5.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.five);
			}
			else if (source.equals(Constant.SMILIES_URL + "6.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.six);
			}
			else if (source.equals(Constant.SMILIES_URL + "7.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.seven);
			}
			else if (source.equals(Constant.SMILIES_URL + "8.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.eight);
			}
			else if (source.equals(Constant.SMILIES_URL + "9.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.nine);
			}
			else if (source.equals(Constant.SMILIES_URL + "10.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.ten);
			}
			else if (source.equals(Constant.SMILIES_URL + "11.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.eleven);
			}
			else if (source.equals(Constant.SMILIES_URL + "12.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.twelve);
			}
			else if (source.equals(Constant.SMILIES_URL + "13.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.thirten);
			}
			else if (source.equals(Constant.SMILIES_URL + "14.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.fourten);
			}

			else if (source.equals(Constant.SMILIES_URL + "15.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.fiften);
			}

			else if (source.equals(Constant.SMILIES_URL + "16.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.sixteen);
			}
			else if (source.equals(Constant.SMILIES_URL + "17.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.seventeen);
			}
			else if (source.equals(Constant.SMILIES_URL + "18.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.eighteen);
			}
			else if (source.equals(Constant.SMILIES_URL + "19.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.nineteen);
			}
			else if (source.equals(Constant.SMILIES_URL + "20.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.twenty);
			}
			else if (source.equals(Constant.SMILIES_URL + "21.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_one);
			}
			else if (source.equals(Constant.SMILIES_URL + "22.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_two);
			}
			else if (source.equals(Constant.SMILIES_URL + "23.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_three);
			}

			else if (source.equals(Constant.SMILIES_URL + "24.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_four);
			}
			else if (source.equals(Constant.SMILIES_URL + "25.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_five);
			}
			else if (source.equals(Constant.SMILIES_URL + "26.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_six);
			}

			else if (source.equals(Constant.SMILIES_URL + "27.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_seven);
			}

			else if (source.equals(Constant.SMILIES_URL + "28.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_eight);
			}

			else if (source.equals(Constant.SMILIES_URL + "29.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_nine);
			}
			else if (source.equals(Constant.SMILIES_URL + "30.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.thirty);
			}
			else if (source.equals(Constant.SMILIES_URL + "31.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.three_one);
			}
			else if (source.equals(Constant.SMILIES_URL + "32.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.three_two);
			}

			else if (source.equals(Constant.SMILIES_URL + "33.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.three_three);
			}

			else if (source.equals(Constant.SMILIES_URL + "34.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.three_four);
			}
			else if (source.equals(Constant.SMILIES_URL + "35.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.three_five);
			}
			else if (source.equals(Constant.SMILIES_URL + "36.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.three_six);
			}
			else if (source.equals(Constant.SMILIES_URL + "37.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.three_seven);
			}
			else if (source.equals(Constant.SMILIES_URL + "38.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.three_eight);
			}
			else if (source.equals(Constant.SMILIES_URL + "39.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.three_nine);
			}
			// Four
			else if (source.equals(Constant.SMILIES_URL + "40.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.fourty);
			}
			else if (source.equals(Constant.SMILIES_URL + "41.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.four_one);
			}
			else if (source.equals(Constant.SMILIES_URL + "42.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.four_two);
			}

			else if (source.equals(Constant.SMILIES_URL + "43.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.four_three);
			}
			else if (source.equals(Constant.SMILIES_URL + "44.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.four_four);
			}
			else if (source.equals(Constant.SMILIES_URL + "45.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.four_five);
			}

			else if (source.equals(Constant.SMILIES_URL + "46.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.four_six);
			}

			else if (source.equals(Constant.SMILIES_URL + "47.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.four_seven);
			}

			else if (source.equals(Constant.SMILIES_URL + "48.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.four_eight);
			}

			else if (source.equals(Constant.SMILIES_URL + "49.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.four_nine);
			}
			else if (source.equals(Constant.SMILIES_URL + "50.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.fifty);
			}

			// five

			else if (source.equals(Constant.SMILIES_URL + "51.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.five_one);
			}

			else if (source.equals(Constant.SMILIES_URL + "52.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.five_two);
			}

			else if (source.equals(Constant.SMILIES_URL + "53.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.five_three);
			}

			else if (source.equals(Constant.SMILIES_URL + "54.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.five_four);
			}
			else if (source.equals(Constant.SMILIES_URL + "55.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.five_five);
			}
			else if (source.equals(Constant.SMILIES_URL + "56.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.five_six);
			}
			else if (source.equals(Constant.SMILIES_URL + "57.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.five_seven);
			}
			else if (source.equals(Constant.SMILIES_URL + "58.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.five_eight);
			}
			else if (source.equals(Constant.SMILIES_URL + "59.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.five_nine);
			}

			else if (source.equals(Constant.SMILIES_URL + "60.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.sixty);
			}

			// six
			else if (source.equals(Constant.SMILIES_URL + "61.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.six_one);
			}

			else if (source.equals(Constant.SMILIES_URL + "62.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.six_two);
			}

			else if (source.equals(Constant.SMILIES_URL + "63.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.six_three);
			}

			else if (source.equals(Constant.SMILIES_URL + "64.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.six_four);
			}

			else if (source.equals(Constant.SMILIES_URL + "65.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.six_five);
			}
			else if (source.equals(Constant.SMILIES_URL + "66.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.six_six);
			}
			else if (source.equals(Constant.SMILIES_URL + "67.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.six_seven);
			}
			else if (source.equals(Constant.SMILIES_URL + "68.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.six_eight);
			}
			else if (source.equals(Constant.SMILIES_URL + "69.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.six_nine);
			}
			else if (source.equals(Constant.SMILIES_URL + "70.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.seventy);
			}

			// seven
			else if (source.equals(Constant.SMILIES_URL + "71.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.seven_one);
			}

			else if (source.equals(Constant.SMILIES_URL + "72.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.seven_two);
			}

			else if (source.equals(Constant.SMILIES_URL + "73.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.seven_three);
			}

			else if (source.equals(Constant.SMILIES_URL + "74.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.seven_four);
			}
			else if (source.equals(Constant.SMILIES_URL + "75.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.seven_five);
			}
			else if (source.equals(Constant.SMILIES_URL + "76.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.seven_six);
			}
			else if (source.equals(Constant.SMILIES_URL + "77.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.seven_seven);
			}
			else if (source.equals(Constant.SMILIES_URL + "78.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.seven_eight);
			}
			else if (source.equals(Constant.SMILIES_URL + "79.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.seven_nine);
			}
			else if (source.equals(Constant.SMILIES_URL + "80.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.eighty);
			}

			// eight
			else if (source.equals(Constant.SMILIES_URL + "81.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.eight_one);
			}

			else if (source.equals(Constant.SMILIES_URL + "82.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.eight_two);
			}

			else if (source.equals(Constant.SMILIES_URL + "83.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.eight_three);
			}

			else if (source.equals(Constant.SMILIES_URL + "84.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.eight_four);
			}
			else if (source.equals(Constant.SMILIES_URL + "85.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.eight_five);
			}
			else if (source.equals(Constant.SMILIES_URL + "86.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.eight_six);
			}
			else if (source.equals(Constant.SMILIES_URL + "87.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.eight_seven);
			}
			else if (source.equals(Constant.SMILIES_URL + "88.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.eight_eight);
			}
			else if (source.equals(Constant.SMILIES_URL + "89.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.eight_nine);
			}
			else if (source.equals(Constant.SMILIES_URL + "90.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.ninty);
			}
			// nine
			else if (source.equals(Constant.SMILIES_URL + "91.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.nine_one);
			}

			else if (source.equals(Constant.SMILIES_URL + "92.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.nine_two);
			}

			else if (source.equals(Constant.SMILIES_URL + "93.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.nine_three);
			}

			else if (source.equals(Constant.SMILIES_URL + "94.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.nine_four);
			}
			else if (source.equals(Constant.SMILIES_URL + "95.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.nine_five);
			}
			else if (source.equals(Constant.SMILIES_URL + "96.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.nine_six);
			}
			else if (source.equals(Constant.SMILIES_URL + "97.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.nine_seven);
			}
			else if (source.equals(Constant.SMILIES_URL + "98.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.nine_eight);
			}
			else if (source.equals(Constant.SMILIES_URL + "99.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.nine_nine);
			}
			else if (source.equals(Constant.SMILIES_URL + "100.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.hundreed);
			}

			// hundreed
			else if (source.equals(Constant.SMILIES_URL + "101.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_zero_one);
			}

			else if (source.equals(Constant.SMILIES_URL + "102.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_zero_two);
			}

			else if (source.equals(Constant.SMILIES_URL + "103.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_zero_three);
			}
			else if (source.equals(Constant.SMILIES_URL + "104.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_zero_four);
			}
			else if (source.equals(Constant.SMILIES_URL + "105.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_zero_five);
			}
			else if (source.equals(Constant.SMILIES_URL + "106.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_zero_six);
			}
			else if (source.equals(Constant.SMILIES_URL + "107.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_zero_seven);
			}
			else if (source.equals(Constant.SMILIES_URL + "108.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_zero_eight);
			}
			else if (source.equals(Constant.SMILIES_URL + "109.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_zero_nine);
			}
			else if (source.equals(Constant.SMILIES_URL + "110.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_one_zero);
			}
			// hundreed_and_ten
			else if (source.equals(Constant.SMILIES_URL + "111.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_one_one);
			}

			else if (source.equals(Constant.SMILIES_URL + "112.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_one_two);
			}

			else if (source.equals(Constant.SMILIES_URL + "113.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_one_three);
			}
			else if (source.equals(Constant.SMILIES_URL + "114.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_one_four);
			}
			else if (source.equals(Constant.SMILIES_URL + "115.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_one_five);
			}
			else if (source.equals(Constant.SMILIES_URL + "135.gif"))
			{
				// There is no branch for numbers 116 through 134, so those sources leave the
				// drawable null.
				drawable = getResources().getDrawable(R.drawable.one_three_five);
			}
			else if (source.equals(Constant.SMILIES_URL + "136.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_three_six);
			}
			else if (source.equals(Constant.SMILIES_URL + "137.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_three_seven);
			}
			else if (source.equals(Constant.SMILIES_URL + "138.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_three_eight);
			}
			else if (source.equals(Constant.SMILIES_URL + "139.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_three_nine);
			}
			else if (source.equals(Constant.SMILIES_URL + "140.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_four_zero);
			}

			else if (source.equals(Constant.SMILIES_URL + "141.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_four_one);
			}

			else if (source.equals(Constant.SMILIES_URL + "142.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_four_two);
			}

			else if (source.equals(Constant.SMILIES_URL + "143.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_four_three);
			}
			else if (source.equals(Constant.SMILIES_URL + "144.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_four_four);
			}
			else if (source.equals(Constant.SMILIES_URL + "145.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_four_five);
			}
			else if (source.equals(Constant.SMILIES_URL + "146.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_four_six);
			}
			else if (source.equals(Constant.SMILIES_URL + "147.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_four_seven);
			}
			else if (source.equals(Constant.SMILIES_URL + "148.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_four_eight);
			}
			else if (source.equals(Constant.SMILIES_URL + "149.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_four_nine);
			}
			else if (source.equals(Constant.SMILIES_URL + "150.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_five_zero);
			}

			// hundreed_and_fiftey
			else if (source.equals(Constant.SMILIES_URL + "151.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_five_one);
			}

			else if (source.equals(Constant.SMILIES_URL + "152.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_five_two);
			}

			else if (source.equals(Constant.SMILIES_URL + "153.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_five_three);
			}
			else if (source.equals(Constant.SMILIES_URL + "154.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_five_four);
			}
			else if (source.equals(Constant.SMILIES_URL + "155.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_five_five);
			}
			else if (source.equals(Constant.SMILIES_URL + "156.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_five_six);
			}
			else if (source.equals(Constant.SMILIES_URL + "157.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_five_seven);
			}
			else if (source.equals(Constant.SMILIES_URL + "158.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_five_eight);
			}
			else if (source.equals(Constant.SMILIES_URL + "159.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_five_nine);
			}

			else if (source.equals(Constant.SMILIES_URL + "160.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_six_zero);
			}

			else if (source.equals(Constant.SMILIES_URL + "161.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_six_one);
			}

			else if (source.equals(Constant.SMILIES_URL + "162.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_six_two);
			}

			else if (source.equals(Constant.SMILIES_URL + "163.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_six_three);
			}
			else if (source.equals(Constant.SMILIES_URL + "164.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_six_four);
			}
			else if (source.equals(Constant.SMILIES_URL + "165.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_six_five);
			}
			else if (source.equals(Constant.SMILIES_URL + "166.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_six_six);
			}
			else if (source.equals(Constant.SMILIES_URL + "167.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_six_seven);
			}
			else if (source.equals(Constant.SMILIES_URL + "168.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_six_eight);
			}
			else if (source.equals(Constant.SMILIES_URL + "169.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_six_nine);
			}

			else if (source.equals(Constant.SMILIES_URL + "170.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_seven_zero);
			}

			else if (source.equals(Constant.SMILIES_URL + "171.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_seven_one);
			}

			else if (source.equals(Constant.SMILIES_URL + "172.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_seven_two);
			}

			else if (source.equals(Constant.SMILIES_URL + "173.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_seven_three);
			}
			else if (source.equals(Constant.SMILIES_URL + "174.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_seven_four);
			}
			else if (source.equals(Constant.SMILIES_URL + "175.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_seven_five);
			}
			else if (source.equals(Constant.SMILIES_URL + "176.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_seven_six);
			}
			else if (source.equals(Constant.SMILIES_URL + "177.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_seven_seven);
			}
			else if (source.equals(Constant.SMILIES_URL + "178.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_seven_eight);
			}
			else if (source.equals(Constant.SMILIES_URL + "179.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_seven_nine);
			}

			else if (source.equals(Constant.SMILIES_URL + "180.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_eight_zero);
			}

			else if (source.equals(Constant.SMILIES_URL + "181.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_eight_one);
			}

			else if (source.equals(Constant.SMILIES_URL + "182.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_eight_two);
			}

			else if (source.equals(Constant.SMILIES_URL + "183.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_eight_three);
			}
			else if (source.equals(Constant.SMILIES_URL + "184.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_eight_four);
			}
			else if (source.equals(Constant.SMILIES_URL + "185.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_eight_five);
			}
			else if (source.equals(Constant.SMILIES_URL + "186.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_eight_six);
			}
			else if (source.equals(Constant.SMILIES_URL + "187.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_eight_seven);
			}
			else if (source.equals(Constant.SMILIES_URL + "188.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_eight_eight);
			}
			else if (source.equals(Constant.SMILIES_URL + "189.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_eight_nine);
			}

			else if (source.equals(Constant.SMILIES_URL + "190.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_nine_zero);
			}

			// hundreed_and_ninty_one
			else if (source.equals(Constant.SMILIES_URL + "191.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_nine_one);
			}

			else if (source.equals(Constant.SMILIES_URL + "192.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_nine_two);
			}

			else if (source.equals(Constant.SMILIES_URL + "193.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_nine_three);
			}
			else if (source.equals(Constant.SMILIES_URL + "194.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_nine_four);
			}
			else if (source.equals(Constant.SMILIES_URL + "195.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_nine_five);
			}
			else if (source.equals(Constant.SMILIES_URL + "196.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_nine_six);
			}
			else if (source.equals(Constant.SMILIES_URL + "197.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.one_nine_seven);
			}
			else if (source.equals(Constant.SMILIES_URL + "199.gif"))
			{
				// There is no branch for 198 between 197 and 199, so that source leaves the
				// drawable null.
				drawable = getResources().getDrawable(R.drawable.one_nine_nine);
			}

			else if (source.equals(Constant.SMILIES_URL + "200.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_zero_zero);
			}

			// two_hundreed_one
			else if (source.equals(Constant.SMILIES_URL + "201.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_zero_one);
			}

			else if (source.equals(Constant.SMILIES_URL + "202.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_zero_two);
			}

			else if (source.equals(Constant.SMILIES_URL + "203.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_zero_three);
			}
			else if (source.equals(Constant.SMILIES_URL + "204.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_zero_four);
			}
			else if (source.equals(Constant.SMILIES_URL + "205.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_zero_five);
			}

			else if (source.equals(Constant.SMILIES_URL + "206.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_zero_six);
			}
			else if (source.equals(Constant.SMILIES_URL + "207.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_zero_seven);
			}
			else if (source.equals(Constant.SMILIES_URL + "208.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_zero_eight);
			}

			else if (source.equals(Constant.SMILIES_URL + "209.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_zero_nine);
			}

			else if (source.equals(Constant.SMILIES_URL + "210.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_one_zero);
			}

			else if (source.equals(Constant.SMILIES_URL + "211.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_one_one);
			}

			else if (source.equals(Constant.SMILIES_URL + "212.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_one_two);
			}

			else if (source.equals(Constant.SMILIES_URL + "213.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_one_three);
			}
			else if (source.equals(Constant.SMILIES_URL + "214.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_one_four);
			}
			else if (source.equals(Constant.SMILIES_URL + "215.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_one_five);
			}
			else if (source.equals(Constant.SMILIES_URL + "216.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_one_six);
			}
			else if (source.equals(Constant.SMILIES_URL + "217.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_one_seven);
			}
			else if (source.equals(Constant.SMILIES_URL + "218.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_one_eight);
			}
			else if (source.equals(Constant.SMILIES_URL + "219.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_one_nine);
			}

			else if (source.equals(Constant.SMILIES_URL + "220.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_two_zero);
			}

			else if (source.equals(Constant.SMILIES_URL + "221.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_two_one);
			}

			else if (source.equals(Constant.SMILIES_URL + "222.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_two_two);
			}

			else if (source.equals(Constant.SMILIES_URL + "223.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_two_three);
			}
			else if (source.equals(Constant.SMILIES_URL + "224.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_two_four);
			}
			else if (source.equals(Constant.SMILIES_URL + "226.gif"))
			{
				// There is no branch for 225 between 224 and 226.
				drawable = getResources().getDrawable(R.drawable.two_two_six);
			}
			else if (source.equals(Constant.SMILIES_URL + "227.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_two_seven);
			}
			else if (source.equals(Constant.SMILIES_URL + "228.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_two_eight);
			}
			else if (source.equals(Constant.SMILIES_URL + "229.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_two_nine);
			}
			else if (source.equals(Constant.SMILIES_URL + "230.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_three_zero);
			}
			else if (source.equals(Constant.SMILIES_URL + "231.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_three_one);
			}

			else if (source.equals(Constant.SMILIES_URL + "232.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_three_two);
			}

			else if (source.equals(Constant.SMILIES_URL + "234.gif"))
			{
				// There is no branch for 233 between 232 and 234.
				drawable = getResources().getDrawable(R.drawable.two_three_four);
			}
			else if (source.equals(Constant.SMILIES_URL + "235.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_three_five);
			}
			else if (source.equals(Constant.SMILIES_URL + "236.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_three_six);
			}
			else if (source.equals(Constant.SMILIES_URL + "237.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_three_seven);
			}
			else if (source.equals(Constant.SMILIES_URL + "238.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_three_eight);
			}
			else if (source.equals(Constant.SMILIES_URL + "239.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_three_nine);
			}
			else if (source.equals(Constant.SMILIES_URL + "240.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_four_zero);
			}

			else if (source.equals(Constant.SMILIES_URL + "241.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_four_one);
			}

			else if (source.equals(Constant.SMILIES_URL + "242.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_four_two);
			}

			else if (source.equals(Constant.SMILIES_URL + "243.gif"))
			{
				drawable = getResources().getDrawable(R.drawable.two_four_three);
			}

			else if (source.equals(Constant.NEW_SMILIES_URL + "icon_wink.gif"))
			{
				// This is the only branch built on NEW_SMILIES_URL instead of SMILIES_URL.
				drawable = getResources().getDrawable(R.drawable.icon_wink);
			}

			try
			{
				// The bounds are set to the drawable's own size so it is drawn at that size inside
				// the text. A null drawable throws here; the exception is printed and null is
				// returned.
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			} catch (Exception e)
			{
								e.printStackTrace();
			}

			return drawable;
		}
	};

	
	/**
	 * Starts one BitmapDownloaderTask per call through execute(), which runs tasks on AsyncTask's
	 * default executor.
	 */
	public class ImageDownloader 
	{
		public  void download(String url, ImageView imageView) 
		{
			try {
				BitmapDownloaderTask task = new BitmapDownloaderTask(imageView);
				task.execute(url);
			} catch (Exception e) {
				for(int i=0;i<AppData.arrLoadedActivity.size();i++)
				{
					AppData.arrLoadedActivity.get(i).finish();
				}
				e.printStackTrace();
			}

		}
	}

	/**
	 * Downloads a bitmap off the UI thread and sets it on the ImageView given to its constructor.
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
			if (imageViewReference != null) {
				// The result is set even when it is null, which clears the view's image while the
				// background set before the download stays in place.
				imageViewReference.setImageBitmap(bitmap);
			}
			// After the download, an offline device gets a toast, since downloadBitmap then
			// returned null without trying.
			if (!AppData.isOnline(ShowsDetailsActivity.this)) {
				Toast.makeText(ShowsDetailsActivity.this, AppData.msg_noInternet, Toast.LENGTH_LONG).show();
			}
			if (isCancelled()) {
				bitmap = null;
			}
		}
	}

	/**
	 * Fetches and decodes the image at the URL. It returns null when offline, on a malformed URL,
	 * on an I/O error, or when the stream cannot be decoded.
	 */
	private Bitmap downloadBitmap(String url) {
		Bitmap map = null;
		try {
			if (AppData.isOnline(ShowsDetailsActivity.this)) {
				URL imgURL = new URL(url);
				map = BitmapFactory.decodeStream((InputStream) imgURL.getContent());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * Appends the given text to the current comment text; the smiley adapter in each comment
	 * dialog is handed this activity as its listener.
	 */
	@Override
	public void onDsiplayMessage(String message)
	{
		try {
			smileyId = comment.getText().toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		comment.setText(smileyId + message);
		
	}
	/**
	 * Sends the subscription request in the background and updates the button label and the star
	 * only when the server answers with status 200.
	 */
	class AsyncSubscribe extends AsyncTask<Void, Void, String>
	{
		int res,shows_THUMBS_DOWN;
		Long movieShowId;
		String urlSubs, subMsg;

		public AsyncSubscribe(ShowsDetailsActivity shows_Activity, String urlSubs, String subMsg)
		{
			this.subMsg = subMsg;
			this.urlSubs = urlSubs;
		}

		@Override
		protected void onPreExecute()
		{
			// Shows the blocking dialog and stores it in pgdialog, which onPostExecute dismisses.
			pgdialog = ProgressDialog.show(ShowsDetailsActivity.this, "", "Loading...", true);
		}

		@Override
		protected String doInBackground(Void... arg0)
		{
			res = subcribe_unsubscribe(urlSubs, subMsg);

			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{
			pgdialog.dismiss();

			// Only status 200 changes the UI. Any other status, or 0 after a failed request, just
			// closes the dialog, leaving the button hidden and the old label in place.
			if (res == 200)
			{
				if (subMsg.equals("1"))
				{
					Toast.makeText(getApplicationContext(), "Subscribed successfully.", Toast.LENGTH_SHORT).show();
					button_subscribe.setText("Unsubscribe");
					showsMain_ImageButton_star.setBackgroundResource(R.drawable.starselect);
				}
				else if (subMsg.equals("0"))
				{
					Toast.makeText(getApplicationContext(), " Unsubscribed successfully.", Toast.LENGTH_SHORT).show();
					button_subscribe.setText("Subscribe");
					showsMain_ImageButton_star.setBackgroundResource(R.drawable.stardeselect);
				}
			}
		}

	}
	/**
	 * POSTs to the subscription URL with no body and returns the HTTP status. The response body is
	 * read and discarded. A protocol or I/O error finishes every registered activity and returns
	 * 0.
	 */
	private int subcribe_unsubscribe(String url2, String msg)
	{
		int s=0;
				HttpPost httpPost = new HttpPost(url2);

		DefaultHttpClient httpClient = new DefaultHttpClient();

		HttpContext localContext = new BasicHttpContext();
		try
		{
			HttpResponse response = httpClient.execute(httpPost, localContext);

			s = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			_getResponseBody(entity);
			return s;
		}
		catch (ClientProtocolException e)
		{
			for(int i=0;i<AppData.arrLoadedActivity.size();i++)
			{
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		} 
		catch (IOException e)
		{
			for(int i=0;i<AppData.arrLoadedActivity.size();i++)
			{
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
		
		return s;
	}

	/**
	 * Builds the post XML by string concatenation. For typeComment 1 and commentId 7 the tail is
	 * "<MovieShowType>1</MovieShowType><MovieShowMessage>...</MovieShowMessage><MovieShowCommentId>7</MovieShowCommentId></MovieShowPost>".
	 * It POSTs the XML as a form field and passes a 200 response to ParseXMLPOSTDATA.
	 */
	private void LoadPostComment(int typeComment)
	{
		String xmlString = "XMLData=<?xml version='1.0' encoding='utf-8' ?><MovieShowPost>";
		xmlString = xmlString + "<MovieShowId>" + movieshowvideosection.getMovieShowVideos().getMovieShowId() + "</MovieShowId>";
		xmlString = xmlString + "<MovieShowUserId>" + mPrefs.getUserID() + "</MovieShowUserId>";
		xmlString = xmlString + "<MovieShowType>" + typeComment + "</MovieShowType>";
		xmlString = xmlString + "<MovieShowMessage>" + text + "</MovieShowMessage>";
		xmlString = xmlString + "<MovieShowCommentId>";
		// With a total of "0", the comment id is left empty even for a quote; with comments
		// present, only QUOTE_TYPE fills it with commentId.
		if (TotalComment.equals("0"))
		{
			xmlString = xmlString + "</MovieShowCommentId></MovieShowPost>";
		}
		else
		{
			if (typeComment == COMMENT_TYPE)
			{
				xmlString = xmlString + "</MovieShowCommentId></MovieShowPost>";
			}
			else
			{
				xmlString = xmlString + commentId + "</MovieShowCommentId></MovieShowPost>";

			}
		}
		HttpPost httpPost = new HttpPost(url);

		// Fixed browser-style User-Agent and Accept headers; the Content-Type marks the body as a
		// URL-encoded form.
		httpPost.setHeader("User-Agent", "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
		httpPost.setHeader("Accept", "text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
		httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");

		StringEntity tmp = null;

		// Only the XML value is encoded, so the field name "XMLData=" stays literal; for example
		// "<" becomes "%3C" and a space becomes "+". The one-argument URLEncoder.encode uses the
		// platform's default charset.
		String ttt = xmlString.replace("XMLData=", "");
		String grt = URLEncoder.encode(ttt);// required encoding for special character.
		String gg = "XMLData=" + grt;

		try
		{
			tmp = new StringEntity(gg, "UTF-8");
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		httpPost.setEntity(tmp);

		DefaultHttpClient httpClient = new DefaultHttpClient();

		HttpContext localContext = new BasicHttpContext();

		try
		{
			HttpResponse response = httpClient.execute(httpPost, localContext);

			int s = response.getStatusLine().getStatusCode();

			HttpEntity entity = response.getEntity();

			String data = _getResponseBody(entity);

			// A 200 response goes to ParseXMLPOSTDATA; any other status shows a toast and leaves
			// the dialog open.
			if (s == 200)
			{
				try
				{
					ParseXMLPOSTDATA(data);
				} catch (Exception e)
				{
					exit();
					e.printStackTrace();
				}
			}
			else
			{
				Toast.makeText(ShowsDetailsActivity.this, "No data found", Toast.LENGTH_LONG).show();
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
	 * Parses the post response with PostCommentParser when online; a SAX error ends in exit(). On
	 * the success path it reloads the first page, and it always closes the dialog.
	 */
	private void ParseXMLPOSTDATA(String data)
	{
		PostCommentParser objPostCommentParser = new PostCommentParser();
		try
		{
			if (AppData.isOnline(ShowsDetailsActivity.this))
			{
				Xml.parse(data, objPostCommentParser);
			}
			else
			{
				AppData.showToast(ShowsDetailsActivity.this);
			}
		}
		catch (SAXException e)
		{
			exit();
			
			e.printStackTrace();
		}

		PostComment objPostComment = new PostComment();

		// responseCode is read from objPostComment, the PostComment constructed on the line above.
		// Code 0 takes the success path.
		int responseCode = objPostComment.getResponseCode();

		if (responseCode == 0)
		{
			Toast.makeText(ShowsDetailsActivity.this, "Comment Posted Successfully", Toast.LENGTH_SHORT).show();
			// Success resets the list and the paging state to the first range before reloading.
			// With the paging flag clear, the reload shows the blocking dialog and rebuilds the
			// list in full.
			arrList.clear();
			Startindex = 1;
			Endindex = 10;
			currrentpage = 0;
			LoadData(1, 10);
			dialog.dismiss();
		}
		else
		{
			Toast.makeText(ShowsDetailsActivity.this, "Problem Occurred!Try again later", Toast.LENGTH_SHORT).show();
			dialog.dismiss();
		}
	}

	/**
	 * Reads the whole entity into a string using the charset from its Content-Type, or ISO-8859-1
	 * when none is given. A null stream returns "". A declared length above Integer.MAX_VALUE is
	 * refused, while an unknown length (-1) is read.
	 */
	public String _getResponseBody(final HttpEntity entity) throws IOException, ParseException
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
			throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
		}

		String charset = getContentCharSet(entity);

		if (charset == null)
		{
			charset = "ISO-8859-1";
		}

		Reader reader = new InputStreamReader(instream, charset);

		StringBuilder buffer = new StringBuilder();

		try
		{
			char[] tmp = new char[1024];

			int l;

			// Reads in chunks of 1024 chars until the end of the stream; the finally block closes
			// the reader even if a read fails.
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
	 * Returns the charset parameter of the first element of the Content-Type header, so "text/xml;
	 * charset=UTF-8" gives "UTF-8". It returns null when the header, its elements or the parameter
	 * are missing.
	 */
	public String getContentCharSet(final HttpEntity entity) throws ParseException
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

	// Adds a Home option to the menu.
	public boolean onCreateOptionsMenu(Menu menu)
	{

		// Adds a single "Home" item with id 1, which onOptionsItemSelected handles.
		menu.add(1, 1, Menu.NONE, "Home");

		return true;

	}

	/**
	 * Item 1 goes to manuOption; every item is still passed to the superclass afterwards.
	 */
	public boolean onOptionsItemSelected(MenuItem menuitem)
	{
		switch (menuitem.getItemId())
		{

			case 1:
				manuOption();
				break;
		}
		return super.onOptionsItemSelected(menuitem);
	}

	/**
	 * Clears the refresh flag and starts HomeActivity with FLAG_ACTIVITY_CLEAR_TOP, so an existing
	 * Home instance in the task is brought forward and the activities above it are finished.
	 */
	private void manuOption()
	{

		AppData.isneedrefresh = false;
		Intent videoplayer = new Intent(ShowsDetailsActivity.this, HomeActivity.class);
		videoplayer.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(videoplayer);
	}

	/**
	 * Parses a delete response in the background and reacts to its response code: 0 reloads the
	 * first page, 1 and 2 show their own messages, and any other code shows a generic message.
	 * Every case closes the dialog opened in onPreExecute.
	 */
	private class  DeleteComment extends AsyncTask<Void, Void, Integer>
	 {
		 String data;
		DeleteComment(String data)
		{
			super();
			this.data=data;
		}
		@Override
		protected Integer doInBackground(Void... arg0)
		{
			PostCommentParser objPostCommentParser = new PostCommentParser();
			
			try
			{
				Xml.parse(data, objPostCommentParser); // to parse the xml data
			} catch (SAXException e)
			{
				if (pgdialog != null)
				{
					pgdialog.dismiss();
				}
				exit();
				e.printStackTrace();
			}
			// The code is read from the parser even after a SAX error, so a partly parsed response
			// still produces a result.
			return objPostCommentParser.getPostComment().getResponseCode();
		}

		@Override
		protected void onPostExecute(Integer result)
		{
			switch(result)
			{
				case 0:
					Toast.makeText(ShowsDetailsActivity.this, "You have deleted the comment successfully", Toast.LENGTH_SHORT).show();
					
					if (pgdialog != null)
					{
						pgdialog.dismiss();
					}
					// After a successful delete, the list and paging state reset to the first
					// range before reloading, exactly as after a post.
					arrList.clear();
					Startindex = 1;
					Endindex = 10;
					currrentpage = 0;
					LoadData(1, 10);
				break;
			case 1 :
				Toast.makeText(ShowsDetailsActivity.this, "Error Occurred! Try again later", Toast.LENGTH_SHORT).show();
				if (pgdialog != null)
				{
					pgdialog.dismiss();
				}
				break;
			case 2:
				Toast.makeText(ShowsDetailsActivity.this, "No such comment was found", Toast.LENGTH_SHORT).show();
				if (pgdialog != null)
				{
					pgdialog.dismiss();
				}
				break;
			default :
				Toast.makeText(ShowsDetailsActivity.this, "Problem Occurred!Try again later", Toast.LENGTH_SHORT).show();
				if (pgdialog != null)
				{
					pgdialog.dismiss();
				}
				break;
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute()
		{
			showProcessDialog();
			super.onPreExecute();
		}
	}
	
	/**
	 * Looks up the comment at the given group position and requests its deletion using the
	 * logged-in user id and the comment's id.
	 */
	private void deleteComment(int commentPosition) {
		mCommentPosition = commentPosition;
		MovieShowConversation mMovieShowConversation = arrList.get(commentPosition);
		loadDeleteCommentUrl(mPrefs.getUserID(),
				mMovieShowConversation.getMovieShowRight().getMovieShowCommentId(), videoid);

	}

	/**
	 * Sends a GET to the delete URL built from the user and comment ids with the same fixed
	 * headers as a post. Only a 200 body is passed to DeleteComment; any other status does
	 * nothing. Protocol or I/O errors end in exit().
	 */
	private void loadDeleteCommentUrl(long userId, long commentId, long wireId) {
		try {
			Url_link_delete = WebServiceURL.getWireCommentDeleteUrl(userId, commentId);

			HttpGet httpGet = new HttpGet(Url_link_delete);

			httpGet.setHeader("User-Agent",
					"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");

			httpGet.setHeader("Accept","text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");

			httpGet.setHeader("Content-Type","application/x-www-form-urlencoded");

			DefaultHttpClient httpClient = new DefaultHttpClient();

			HttpContext localContext = new BasicHttpContext();

			try {

				HttpResponse response = httpClient.execute(httpGet, localContext);

				int s = response.getStatusLine().getStatusCode();

				HttpEntity entity = response.getEntity();

				String data = _getResponseBody(entity);

				if(s==200) {

					try
					{
						new DeleteComment(data).execute();

					} catch (Exception e) {
						exit();			
						e.printStackTrace();
					}

				}

			} catch (ClientProtocolException e) {
				exit();
				e.printStackTrace();
			} catch (IOException e) {
				exit();
				e.printStackTrace();

			}

		} catch (NumberFormatException e)
		{
			exit();
			
			e.printStackTrace();
		}

	}
	
	/**
	 * Stores the new dialog in pgdialog so that DeleteComment's handlers dismiss this one.
	 */
	private void showProcessDialog() {
		pgdialog = ProgressDialog.show(ShowsDetailsActivity.this, "", "Loading...");
		pgdialog.show();
		}
	/**
	 * Asks for confirmation before deleting. YES calls deleteComment with the position captured
	 * when the icon was bound, and NO just cancels the dialog.
	 */
	private void removeComment(final int commentPosition)
	{
		alertDialog = new AlertDialog.Builder(ShowsDetailsActivity.this);
		alertDialog.setTitle("Confirm Delete...");
		alertDialog.setIcon(R.drawable.pl_close_button);
		alertDialog.setMessage("Are you sure you want to delete this comment?");
		alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener()
		{

			

			public void onClick(DialogInterface dialog, int which)
			{
				

				deleteComment(commentPosition);
			}
		});
		alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.cancel();

			}
		});
		// Showing Alert Message
		alertDialog.show();
	}
	
	/**
	 * Handles only the first press of Back, not auto-repeats: it finishes this screen and clears
	 * both image-loader caches. Every other key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)
		{
			finish();
			ImageLoader.getInstance().clearDiskCache();
			ImageLoader.getInstance().clearMemoryCache();
			
			
			
			result = true;
		}
		else
		{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	
}
