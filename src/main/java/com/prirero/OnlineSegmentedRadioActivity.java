/*
 * Shows a paged grid of online users filtered by city, state, country, worldwide, distance from
 * the user or a custom search, and saves the chosen filter per user in a local table. Each filter
 * button, and the radius dialog, resets the paging fields and starts AsyncOnlineSegment. That task
 * builds a URL on the UI thread and fetches and parses it in the background through Parse. It then
 * appends the users to onlinedetails and hands off to a Loadfriend method and LoadScreen, which
 * bind an adapter and set the "N of M" counter. Custom searches go instead through Loadsearchdata
 * and a WebServiceHelper whose result is read in ReloadScreen. Both adapters call more() when
 * their last cell is bound, and the static AppData.IsMoreLoadingRunning flag keeps one page
 * request in flight and tells LoadScreen to refresh rather than rebind.
 */
package com.prirero;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.Onlineusershow;
import com.prirero.BaseObject.Onlineusershowdetails;
import com.prirero.BaseObject.Searchuserparameters;
import com.prirero.Constant.Constant;
import com.prirero.Constant.WebServiceURL;
import com.prirero.DB.BaseOnlineUserMain;
import com.prirero.layout.ProgressAction;
import com.prirero.layout.SegmentedControl;
import com.prirero.layout.SegmentedRadioGroup;
import com.prirero.parser.Onlineusershowparser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;
import com.prirero.utility.WebServiceHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Implements ProgressAction; its showProgress, CloseProgress and ReloadScreen methods below go
 * with the WebServiceHelper that Loadsearchdata builds, which receives this activity both as
 * context and as the action.
 */
public class OnlineSegmentedRadioActivity extends Activity implements OnCheckedChangeListener, ProgressAction
{

	private SegmentedControl						country, state, closeby, custom;
	/**
	 * The six filter radio buttons mirror onlineUser_Type. saveUserState checks them from the
	 * type, restoreUserState sets the type from the stored tab name, and clicktrue and clickfalse
	 * enable or disable all six together.
	 */
	private RadioButton								rb_country, rb_state, rb_city, rb_closeBy, rb_custom, rb_world;

	/**
	 * Filter buttons inside ll_menu; each one switches onlineUser_Type and starts a fresh first
	 * page.
	 */
	Button											button_worldwide, button_closeby;
	Button											button_myCity, button_myState, button_myCountry;
	RelativeLayout		 							onlineuser_body, onlineuser_bottom,
													onlineuser_top;

	Searchuserparameters							object_Searchuserparameters;
	Button											searchonlinecount;
	private Button				 					searchcount, home_link;
	public int										searchid;
	/**
	 * Last parsed response. Parse replaces it on the worker thread, and more(), the Loadfriend
	 * methods and the counter text read its total, its list and its response code.
	 */
	public Onlineusershowdetails					onlineuserreference;

	/**
	 * Backing list for both adapters. A new filter clears it; a page load appends to it, because
	 * onPostExecute clears it only while IsMoreLoadingRunning is false.
	 */
	private ArrayList<Onlineusershow>				onlinedetails;
	ProgressDialog									dialog, pgdialog;
	/**
	 * Scratch item shared by onPostExecute, ReloadScreen and both getView methods, each of which
	 * overwrites it. The city, state and country buttons take their header label from whichever
	 * item was set last, and status 1 and 2 requests read its ids.
	 */
	private Onlineusershow							m_onlineusershow;

	/**
	 * Filter code read by loadonlineuserURL, LoadScreen, the adapters and saveUserState: 0 city, 1
	 * state, 2 country, 3 worldwide, 4 close-by, 8 custom search. more() also handles 5 and 6,
	 * which send status 1 and status 2 requests.
	 */
	public int										onlineUser_Type = 1;
	/**
	 * onlineuser_URL holds the URL of the latest status 0 or 1 request or custom search and is
	 * what saveUserState stores; the state and city variants feed status 1 and status 2 requests.
	 */
	private String									onlineuser_URL, onlineuser_STATEURL, Url, onlineuser_CITYURL;
	private int										SearchType = 0;
	/**
	 * Inclusive range of the next request, starting at 1 and sent as "start-end". more() moves it
	 * forward by one page, and each filter button resets it to 1-24.
	 */
	private int										StartFriendsIndex = 1, EndFriendsIndex = 10;
	/**
	 * CustomCheck raises these flags around its setChecked calls; while ischacking is true,
	 * onCheckedChanged swallows one segmentText callback and lowers it.
	 */
	private boolean									ischacking = false;
	private boolean									ischacking2 = false;
	private boolean									ischacking3 = false;
	/**
	 * When true, status 0 results go to LoadfriendListt instead of LoadfriendList.
	 */
	private boolean									isStateClick = false;
	/**
	 * When true, the close-by counter subtracts one from both the shown and the total count; the
	 * close-by button lowers it before each fresh load.
	 */
	private boolean									isUserPresentInCloseby = false;
	ImageView										button_setting;
	RelativeLayout									rl_onlineuser_setting_sub, rl_onlineuser_setting_main;
	Button											btn_ok;
	EditText										et_mile;
	int												miles;
	/**
	 * When false, the next status 2 request reuses the ids saved in the three fields below instead
	 * of reading m_onlineusershow; more() lowers it for type 6 and that request raises it again.
	 */
	private boolean									objcheck = true;
	private long									countrycheck;
	private long									statecheck;
	private long									citycheck;
	/**
	 * Small spinner shown by the adapters during a page load; every fresh load and every result
	 * handler hides it.
	 */
	private RelativeLayout							loding;
	/**
	 * Count printed before "of" in the counter. more() adds one page to it and clamps it to the
	 * server total, and treats equality with the total as the end of the list.
	 */
	int												currrentpage = 10;
	/**
	 * Helper for the running custom search; ReloadScreen reads its parsed data once the request
	 * finishes.
	 */
	WebServiceHelper								webservicedetails;
	Prefs											mPrefs;
	String searchurl;
	SharedPreferences prefs;
	private Long	userId;
	private String	selectedTab;
	Boolean										isSettingClicked = false;
	/**
	 * Static references to this activity; _parentClass is the context for the "No result found"
	 * toasts.
	 */
	static Context								_parentClass;
	public static OnlineSegmentedRadioActivity	mOnlineuserActivity;
	public ImageButton							onlineuser_search;
	SegmentedRadioGroup							segmentText, segmentText1;
	/**
	 * True while neither grid is scrolling; onCheckedChanged does nothing while it is false.
	 */
	protected boolean	isListScrollStopped			= true;
	/**
	 * Adapters for the two grids, attached by LoadScreen: MyCustomAdapter serves gridOnlineUser
	 * and ImageGridAdapter serves gridViewCloseBy for types 3, 4 and 8.
	 */
	MyCustomAdapter obj	= null;
	ImageGridAdapter objGridAdapter	= null;
	DisplayImageOptions							options;


	LayoutInflater									inflater;
	TextView										searchCatagory;
	public ImageButton								onlineuser_done;
	private GridView								gridOnlineUser;
	GridView										gridViewCloseBy;
	LinearLayout									ll_setting, ll_menu;
	/**
	 * Custom search URL restored from the local table; loadonlineuserURL falls back to it for
	 * every type it does not map, such as 8.
	 */
	private String	finalUrl;
	private int										value=0;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.online_segmentedcontrol);
		// Starts in portrait. The city, state, country and worldwide buttons switch to sensor
		// rotation, and the close-by button locks portrait again.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// ImageLoader options: a placeholder while loading, fallbacks for a missing URL and for a
		// failed load, memory and disk caching, EXIF orientation, and RGB_565 bitmaps at two bytes
		// per pixel.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.nophoto).showImageOnFail(R.drawable.error_image)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mPrefs = new Prefs(getApplicationContext());
		// Stores a radius of 100 every time the activity is created, before any close-by request
		// reads getMiles.
		mPrefs.setMiles(100);
		// Registered so that the error paths, which finish every activity in
		// AppData.arrLoadedActivity, close this one too.
		AppData.arrLoadedActivity.add(this);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		try
		{
			// init must come first, because every listener below and restoreUserState use the
			// views it looks up.
			init();
			AppData.IsMoreLoadingRunning = false;
			// Outside a search flow the screen opens on close-by, with 24 users per page and the
			// radius control visible.
			if (!AppData.isclicksearch)
			{
				button_setting.setVisibility(View.VISIBLE);
				ll_setting.setVisibility(View.VISIBLE);
				onlineUser_Type = 4;
				EndFriendsIndex = 24;
				currrentpage = 24;
				AppData.allIds = "";
			}

			// Returning from the search screen consumes isFromSearch and skips restoring;
			// otherwise the saved tab is restored only when isDataFromDatabase is set.
			if(AppData.isFromSearch)
			{
				AppData.isFromSearch = false;
			}
			else if(AppData.isDataFromDatabase)
				restoreUserState();
			
			_parentClass = this.getParent();
			mOnlineuserActivity = this; 
			
			// The adapters exist before any request can finish, since LoadScreen attaches them
			// from onPostExecute or ReloadScreen.
			obj=	new MyCustomAdapter();
			objGridAdapter = new ImageGridAdapter();
			
			// Replaces the parent assigned above, so toasts and Constant.CONTEXT use this
			// activity.
			_parentClass = this;
			Constant.CONTEXT = _parentClass;

			onlinedetails = new ArrayList<Onlineusershow>();
			m_onlineusershow = new Onlineusershow();

			// Scroll state 0 is SCROLL_STATE_IDLE. Both grids record whether scrolling has
			// stopped, and close the filter menu whenever the scroll state changes.
			gridViewCloseBy.setOnScrollListener(new OnScrollListener()
			{
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState)
				{
					if (scrollState == 0)
						isListScrollStopped = true;
					else isListScrollStopped = false;

					if (isMenuClicked)
						menuAnimHide();
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
									 int visibleItemCount, int totalItemCount)
				{

				}
			});  

			gridOnlineUser.setOnScrollListener(new OnScrollListener()
			{
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState)
				{
					if (scrollState == 0)
						isListScrollStopped = true;
					else isListScrollStopped = false;

					if (isMenuClicked)
						menuAnimHide();
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
									 int visibleItemCount, int totalItemCount)
				{

				}
			}); 

			// Toggles the filter menu with slide-down and slide-up animations, and also closes the
			// radius panel if it is open.
			onlineuser_done.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (!isMenuClicked)
					{
						Animation a = AnimationUtils.loadAnimation(OnlineSegmentedRadioActivity.this, R.anim.slide_down);
						ll_menu.startAnimation(a);
						ll_menu.setVisibility(View.VISIBLE);
						isMenuClicked = true;
					}
					else if (isMenuClicked)
					{
						menuAnimHide();
					}

					if (isSettingClicked)
						animHide();
				}
			});

			onlineuser_search.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Opening the search screen clears the id list and the load-more flag so the
					// search starts empty. If the launch throws, every tracked activity is
					// finished.
					if (AppData.isOnline(OnlineSegmentedRadioActivity.this))
					{
						AppData.isOnlineLoadMore = false;
						AppData.allIds = "";
						if (isSettingClicked)
							animHide();
						if (isMenuClicked)
							menuAnimHide();
						try
						{
							Intent myintent = new Intent();
							myintent.setClass(OnlineSegmentedRadioActivity.this, OnlineUserSearchActivity.class);
							startActivity(myintent);
							AppData.arrLoadedActivity.add(OnlineSegmentedRadioActivity.this);
						}
						catch (Exception e)
						{
							AppData.arrLoadedActivity.add(OnlineSegmentedRadioActivity.this);
							  for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
								  AppData.arrLoadedActivity.get(i).finish();
							e.printStackTrace();
						}
					}
					else AppData.showToast(OnlineSegmentedRadioActivity.this);
				}
			});

			// Each filter button runs the same steps: label the header, reset the range to 1-24
			// and currrentpage to 24, empty onlinedetails, clear the loading flags, run a status 0
			// request for its type and hide the radius control. The label comes from
			// m_onlineusershow, which holds the last item loaded or bound.
			button_myCity.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					searchCatagory.setText(m_onlineusershow.getCity());
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
					AppData.allIds = "";
					AppData.isOnlineLoadMore = false;
					// Type 0 makes loadonlineuserURL build the city URL, and LoadScreen shows
					// gridOnlineUser with MyCustomAdapter.
					onlineUser_Type = 0;
					StartFriendsIndex = 1;
					EndFriendsIndex = 24;
					currrentpage = 24;
					onlinedetails.clear();
					loding.setVisibility(View.GONE);
					AppData.IsMoreLoadingRunning = false;
					if (AppData.isOnline(OnlineSegmentedRadioActivity.this))
					{
						// From Honeycomb on, execute() runs tasks one at a time on a shared serial
						// executor; the thread pool lets this request run beside other AsyncTasks.
						// Older versions fall back to execute().
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
							new AsyncOnlineSegment(StartFriendsIndex, EndFriendsIndex, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						else new AsyncOnlineSegment(StartFriendsIndex, EndFriendsIndex, 0).execute();
					}
					else AppData.showToast(OnlineSegmentedRadioActivity.this);
						
					button_setting.setVisibility(View.GONE);
					ll_setting.setVisibility(View.GONE);
					if (isSettingClicked)
						animHide();
					if (isMenuClicked)
						menuAnimHide();
				}
			});
			
			button_myState.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					searchCatagory.setText(m_onlineusershow.getState());
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
					AppData.allIds = "";
					AppData.isOnlineLoadMore = false;
					// Type 1 selects the state URL.
					onlineUser_Type = 1;
					StartFriendsIndex = 1;
					EndFriendsIndex = 24;
					currrentpage = 24;
					onlinedetails.clear();
					loding.setVisibility(View.GONE);
					AppData.IsMoreLoadingRunning = false;
					if (AppData.isOnline(OnlineSegmentedRadioActivity.this))
					{
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
							new AsyncOnlineSegment(StartFriendsIndex, EndFriendsIndex, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						else new AsyncOnlineSegment(StartFriendsIndex, EndFriendsIndex, 0).execute();
					}
					else AppData.showToast(OnlineSegmentedRadioActivity.this);

					button_setting.setVisibility(View.GONE);
					ll_setting.setVisibility(View.GONE);
					if (isSettingClicked)
						animHide();
					if (isMenuClicked)
						menuAnimHide();
				}
			});
			
			button_myCountry.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					searchCatagory.setText(m_onlineusershow.getCountry());
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
					AppData.allIds = "";
					AppData.isOnlineLoadMore = false;
					// Type 2 selects the country URL.
					onlineUser_Type = 2;
					StartFriendsIndex = 1;
					EndFriendsIndex = 24;
					currrentpage = 24;
					onlinedetails.clear();
					loding.setVisibility(View.GONE);
					AppData.IsMoreLoadingRunning = false;
					if (AppData.isOnline(OnlineSegmentedRadioActivity.this))
					{
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
							new AsyncOnlineSegment(StartFriendsIndex, EndFriendsIndex, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						else new AsyncOnlineSegment(StartFriendsIndex, EndFriendsIndex, 0).execute();
					}
					else AppData.showToast(OnlineSegmentedRadioActivity.this);

					button_setting.setVisibility(View.GONE);
					ll_setting.setVisibility(View.GONE);
					if (isSettingClicked)
						animHide();
					if (isMenuClicked)
						menuAnimHide();
				}
			});
			
			button_worldwide.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					searchCatagory.setText("Worldwide");
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
					AppData.allIds = "";
					AppData.isOnlineLoadMore = false;
					// Type 3 selects the worldwide URL and the gridViewCloseBy grid, and more()
					// steps it by 24 users per page.
					onlineUser_Type = 3;
					StartFriendsIndex = 1;
					EndFriendsIndex = 24;
					currrentpage = 24;
					onlinedetails.clear();
					loding.setVisibility(View.GONE);
					AppData.IsMoreLoadingRunning = false;
					if (AppData.isOnline(OnlineSegmentedRadioActivity.this))
					{
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
							new AsyncOnlineSegment(StartFriendsIndex, EndFriendsIndex, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						else new AsyncOnlineSegment(StartFriendsIndex, EndFriendsIndex, 0).execute();
					}
					else AppData.showToast(OnlineSegmentedRadioActivity.this);

					button_setting.setVisibility(View.GONE);
					ll_setting.setVisibility(View.GONE);
					if (isSettingClicked)
						animHide();
					if (isMenuClicked)
						menuAnimHide();
				}
			});
			
			button_closeby.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					searchCatagory.setText("Close to Me");
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					AppData.allIds = "";
					AppData.isOnlineLoadMore = false;
					// Type 4 builds the close-by URL from the stored miles. Unlike the other
					// filters it keeps portrait, lowers isUserPresentInCloseby and leaves the
					// radius control visible.
					onlineUser_Type = 4;
					StartFriendsIndex = 1;
					EndFriendsIndex = 24;
					currrentpage = 24;
					loding.setVisibility(View.GONE);
					onlinedetails.clear();
					isUserPresentInCloseby = false;
					AppData.IsMoreLoadingRunning = false;
					if (AppData.isOnline(OnlineSegmentedRadioActivity.this))
					{
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
							new AsyncOnlineSegment(StartFriendsIndex, EndFriendsIndex, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						else new AsyncOnlineSegment(StartFriendsIndex, EndFriendsIndex, 0).execute();
					}
					else AppData.showToast(OnlineSegmentedRadioActivity.this);
					button_setting.setVisibility(View.VISIBLE);
					ll_setting.setVisibility(View.VISIBLE);
					if (isMenuClicked)
						menuAnimHide();
				}
			});

			

			try{
			home_link.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Saves the current tab and URL before clearing the flags, so a later visit
					// with isDataFromDatabase set can restore them.
					saveUserState();
					AppData.isDataFromDatabase = false;
					AppData.isclicksearch = false;
					AppData.isOnlineLoadMore = false;
   				  	AppData.finish_AllActivity_Except_HomeActivity();
				}
			});
			}
			catch(Exception e)
			{ e.getMessage(); e.printStackTrace(); }

			// The "matchparameter" extra decides the first load. Without it, users load only when
			// arriving from home; with it, the screen starts as custom search type 8 for users 1
			// to 24.
			object_Searchuserparameters = (Searchuserparameters) this.getIntent().getSerializableExtra("matchparameter");

			if (object_Searchuserparameters == null)
			{
				if (AppData.isOnline(this))
				{
					// isFromHome is consumed by the first request, so creating the activity again
					// does not refetch on its own.
					if (AppData.isFromHome)
					{
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
							new AsyncOnlineSegment(StartFriendsIndex, EndFriendsIndex, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						else new AsyncOnlineSegment(StartFriendsIndex, EndFriendsIndex, 0).execute();
						AppData.isFromHome = false;
					}
				}
				else AppData.showToast(this);
			}
			else
			{
				onlineUser_Type = 8;
				EndFriendsIndex = 24;
				currrentpage = 24;
				// Custom search results come back through ReloadScreen, not through
				// AsyncOnlineSegment.
				Loadsearchdata(StartFriendsIndex, EndFriendsIndex);
				// Lowered right after starting the request, so the first result makes LoadScreen
				// attach an adapter instead of only notifying one.
				AppData.IsMoreLoadingRunning = false;
			}
		}
		
		catch (Exception e)
		{ 
			  // Any failure during setup finishes every tracked activity.
			  for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
				  AppData.arrLoadedActivity.get(i).finish();
			e.printStackTrace();
		}

		// Opening the radius panel fills the field with the stored miles; a second tap hides it,
		// and an open menu is closed either way.
		button_setting.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (!isSettingClicked)
				{
					et_mile.setText(String.valueOf(mPrefs.getMiles()));
					rl_onlineuser_setting_sub.setVisibility(View.VISIBLE);
					Animation animation = AnimationUtils.loadAnimation(OnlineSegmentedRadioActivity.this, R.anim.bottombar_show);
					rl_onlineuser_setting_sub.startAnimation(animation);
					isSettingClicked = true;
				}
				else animHide();
				if (isMenuClicked)
					menuAnimHide();
			}
		});

		// Same toggle as the gear icon, but it leaves the menu alone.
		ll_setting.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (!isSettingClicked)
				{
					et_mile.setText(String.valueOf(mPrefs.getMiles()));
					rl_onlineuser_setting_sub.setVisibility(View.VISIBLE);
					Animation animation = AnimationUtils.loadAnimation(OnlineSegmentedRadioActivity.this, R.anim.bottombar_show);
					rl_onlineuser_setting_sub.startAnimation(animation);
					isSettingClicked = true;
				}
				else animHide();
			}
		});

		btn_ok.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Only empty text and zero are rejected. Any other number is parsed, stored as the
				// radius and triggers a fresh close-by load of users 1 to 24.
				if (!et_mile.getText().toString().equals(""))
				{
					if (Integer.parseInt(et_mile.getText().toString()) != 0)
					{
						miles = Integer.parseInt(et_mile.getText().toString());
						mPrefs.setMiles(miles);
						AppData.allIds = "";
						AppData.isOnlineLoadMore = false;
						AppData.IsMoreLoadingRunning = false;
						onlineUser_Type = 4;
						StartFriendsIndex = 1;
						EndFriendsIndex = 24;
						currrentpage = 24;
						onlinedetails.clear();
						loding.setVisibility(View.GONE);

						if (AppData.isOnline(OnlineSegmentedRadioActivity.this))
						{
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
								new AsyncOnlineSegment(StartFriendsIndex, EndFriendsIndex, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							else new AsyncOnlineSegment(StartFriendsIndex, EndFriendsIndex, 0).execute();
						}
						else AppData.showToast(OnlineSegmentedRadioActivity.this);
						
						AppData.IsMoreLoadingRunning = false;
						animHide();
						// Hides the keyboard opened by the miles field once the value is accepted.
						InputMethodManager imm = (InputMethodManager) OnlineSegmentedRadioActivity.this.
														getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					}
					else Toast.makeText(OnlineSegmentedRadioActivity.this,
										 "Please enter value which is greater than zero.",
										 Toast.LENGTH_SHORT).show();
				}
				else Toast.makeText(OnlineSegmentedRadioActivity.this,
									"Please enter some value.",
									Toast.LENGTH_SHORT).show();
			}
		});

		// Taps on the bottom bar, body, top bar and count button close the radius panel if it is
		// open.
		onlineuser_bottom.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (isSettingClicked)
					animHide();
			}
		});

		onlineuser_body.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (isSettingClicked)
					animHide();
			}
		});
		
		onlineuser_top.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (isSettingClicked)
					animHide();
			}
		});

		searchonlinecount.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (isSettingClicked)
					animHide();
			}
		});
	}

	protected void animHide()
	{
		// The flag check makes a call while the panel is hidden do nothing, so every listener can
		// call this freely. The animation starts before the view is set to GONE, so it plays on
		// the panel.
		if (isSettingClicked)
		{
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottombar_hide);
			rl_onlineuser_setting_sub.startAnimation(animation);
			rl_onlineuser_setting_sub.setVisibility(View.GONE);
			isSettingClicked = false;
		}
	}

	protected void menuAnimHide()
	{
		// Same guard for the filter menu: it does nothing unless the menu is shown, then slides it
		// up and clears isMenuClicked.
		if (isMenuClicked)
		{
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
			ll_menu.startAnimation(animation);
			ll_menu.setVisibility(View.GONE);
			isMenuClicked = false;
		}
	}

	// Local Method
	private void init()
	{ 
		rb_city = (RadioButton) findViewById(R.id.btn_city);
		rb_state = (RadioButton) findViewById(R.id.btn_state);
		rb_world = (RadioButton) findViewById(R.id.btn_world);
		rb_custom = (RadioButton) findViewById(R.id.btn_custom);
		rb_country = (RadioButton) findViewById(R.id.btn_country);		
		rb_closeBy = (RadioButton) findViewById(R.id.btn_close);
		
		button_setting = (ImageView) findViewById(R.id.button_setting);
		rl_onlineuser_setting_main = (RelativeLayout) findViewById(R.id.rl_onlineuser_bottom_setting_main);
		rl_onlineuser_setting_sub = (RelativeLayout) findViewById(R.id.rl_onlineuser_bottom_setting_sub);
		btn_ok = (Button) findViewById(R.id.button_ok);
		et_mile = (EditText) findViewById(R.id.editText_mile);
		onlineuser_bottom = (RelativeLayout) findViewById(R.id.onlineuser_bottom);
		onlineuser_body = (RelativeLayout) findViewById(R.id.onlineuser_body);
		onlineuser_top = (RelativeLayout) findViewById(R.id.onlineuser_top);
		searchonlinecount = (Button) findViewById(R.id.searchonlinecount);
		ll_setting = (LinearLayout) findViewById(R.id.ll_setting);

		loding = (RelativeLayout) findViewById(R.id.loding);
		// Same view as searchonlinecount; this field is used for the counter text and the other
		// for closing the radius panel.
		searchcount = (Button) findViewById(R.id.searchonlinecount);
		home_link = (Button) findViewById(R.id.home_link);
		segmentText = (SegmentedRadioGroup) findViewById(R.id.segment_text);
		segmentText1 = (SegmentedRadioGroup) findViewById(R.id.segment_text1);
		gridViewCloseBy = (GridView) findViewById(R.id.gridView_online_closeBy);

		ll_menu = (LinearLayout) findViewById(R.id.ll_menu);
		button_myCity = (Button) findViewById(R.id.button_myCity);
		button_myState = (Button) findViewById(R.id.button_myState);
		button_myCountry = (Button) findViewById(R.id.button_myCountry);
		button_worldwide = (Button) findViewById(R.id.button_worldwide);
		button_closeby = (Button) findViewById(R.id.button_closeby); 

		searchCatagory = (TextView) findViewById(R.id.tv_headtitle);

		onlineuser_done = (ImageButton) findViewById(R.id.onlineuser_done);
		onlineuser_search = (ImageButton) findViewById(R.id.onlineuser_search);

		gridOnlineUser = (GridView) findViewById(R.id.Grid_onlineuser);
	}

	/**
	 * Re-enables all six filter radio buttons. onPostExecute, ReloadScreen and the error path of
	 * more() call it after a load.
	 */
	public void clicktrue()
	{
		rb_city.setClickable(true);
		rb_state.setClickable(true);
		rb_world.setClickable(true);
		rb_custom.setClickable(true);
		rb_country.setClickable(true);
		rb_closeBy.setClickable(true);
	}

	/**
	 * Disables the filter radio buttons while a page load started by ImageGridAdapter runs.
	 */
	public void clickfalse()
	{
		rb_city.setClickable(false);
		rb_state.setClickable(false);
		rb_world.setClickable(false);
		rb_custom.setClickable(false);
		rb_country.setClickable(false);
		rb_closeBy.setClickable(false);
	}

	/**
	 * Loads the next page after an adapter has bound its last cell. Types 3, 4 and 8 step by 24,
	 * all others by 12. For example, with 24 shown on close-by, start becomes 25, end 48 and
	 * currrentpage 48; with a server total of 40 the range is clamped to 25-40 and currrentpage to
	 * 40. Type 5 sends status 1, type 6 status 2, type 8 goes through Loadsearchdata, and the rest
	 * send status 0.
	 */
	public void more()
	{
		int og = 12;
		try
		{
			if (AppData.isOnline(this))
			{
				// Equality with the server total means the list is complete. IsMoreLoadingRunning,
				// raised by the adapter, stays true here, so binding the last cell again does not
				// request another page.
				if (currrentpage == onlineuserreference.getTotalOnlineUserCount())
				{
					loding.setVisibility(View.GONE);
					Toast.makeText(this, "All results displayed", Toast.LENGTH_LONG).show();
					AppData.isOnlineLoadMore = false;
				}
				else 
				{
					AppData.isOnlineLoadMore = true;
					if (onlineUser_Type == 4 || onlineUser_Type == 8 || onlineUser_Type == 3)
					{
						StartFriendsIndex = EndFriendsIndex + 1;
						og = 24;
						EndFriendsIndex = EndFriendsIndex + og;
						currrentpage = currrentpage + og;
					}
					else
					{
						StartFriendsIndex = EndFriendsIndex + 1;
						EndFriendsIndex = EndFriendsIndex + og;
						currrentpage = currrentpage + og;
					}
					// Within the total the full page is requested; past it, the else branch below
					// trims the end of the range to the total.
					if (currrentpage <= onlineuserreference.getTotalOnlineUserCount())
					{
						if (onlineUser_Type == 5)
						{
							AppData.IsMoreLoadingRunning = true;
							if (AppData.isOnline(this))
							{
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
									new AsyncOnlineSegment(StartFriendsIndex, EndFriendsIndex, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
								else new AsyncOnlineSegment(StartFriendsIndex, EndFriendsIndex, 1).execute();
							}
							else AppData.showToast(this);
						}
						else if (onlineUser_Type == 6)
						{
							AppData.IsMoreLoadingRunning = true;
							// With objcheck lowered, the status 2 request reuses the ids stored by
							// the previous city request.
							objcheck = false;
							if (AppData.isOnline(this))
							{
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)				
									new AsyncOnlineSegment(StartFriendsIndex, EndFriendsIndex, 2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
								else new AsyncOnlineSegment(StartFriendsIndex, EndFriendsIndex, 2).execute();
							}
							else AppData.showToast(this);
						}
						else if (onlineUser_Type == 8)
						{
							AppData.IsMoreLoadingRunning = true;
							Loadsearchdata(StartFriendsIndex, EndFriendsIndex);
						}
						else
						{
							AppData.IsMoreLoadingRunning = true;
							if (AppData.isOnline(this))
							{
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
									new AsyncOnlineSegment(StartFriendsIndex, EndFriendsIndex, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
								else new AsyncOnlineSegment(StartFriendsIndex, EndFriendsIndex, 0).execute();
							}
							else AppData.showToast(this);
						}
					}
					else
					{

						currrentpage = onlineuserreference.getTotalOnlineUserCount();
						EndFriendsIndex = currrentpage;
						if (onlineUser_Type == 5)  
						{
							AppData.IsMoreLoadingRunning = true;
							if (AppData.isOnline(this))
							{
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
									new AsyncOnlineSegment(StartFriendsIndex, EndFriendsIndex, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
								else new AsyncOnlineSegment(StartFriendsIndex, EndFriendsIndex, 1).execute();
							}
							else AppData.showToast(this);
						}
						else if (onlineUser_Type == 8)
						{
							AppData.IsMoreLoadingRunning = true;
							Loadsearchdata(StartFriendsIndex, EndFriendsIndex);
						}
						else if (onlineUser_Type == 6)
						{
							AppData.IsMoreLoadingRunning = true;
							if (AppData.isOnline(this))
							{
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
									new AsyncOnlineSegment(StartFriendsIndex, EndFriendsIndex, 2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
								else new AsyncOnlineSegment(StartFriendsIndex, EndFriendsIndex, 2).execute();
							}
							else AppData.showToast(this);
						}
						else
						{
							if (AppData.isOnline(this))
							{
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
									new AsyncOnlineSegment(StartFriendsIndex, EndFriendsIndex, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
								else new AsyncOnlineSegment(StartFriendsIndex, EndFriendsIndex, 0).execute();
							}
							else AppData.showToast(this);
						}
					}
				}
			}
			else AppData.showToast(this);
		}
		catch (Exception e)
		{
			// A failure, such as a null onlineuserreference before any response has arrived,
			// lowers the loading flag, hides the spinner and re-enables the filters so paging can
			// start again.
			e.printStackTrace();
			AppData.IsMoreLoadingRunning = false;
			loding.setVisibility(View.GONE);
			clicktrue();
			return;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		try
		{
			Display display = getWindowManager().getDefaultDisplay();
			int columnWidth = display.getWidth() / 3;
			int columnHeight = display.getWidth() / 3;
		}
		
		catch (Exception e)
		{
			e.printStackTrace();
			return; 
		}
	}

	/**
	 * Builds the custom search URL for the range first-last, for example "25-48", from the search
	 * parameters in the intent. It runs the URL through a WebServiceHelper whose type 4 matches
	 * the only case ReloadScreen handles.
	 */
	public void Loadsearchdata(int first, int last)
	{
		try
		{
			int firstindex = first;
			int lastindex = last;

			String range = String.valueOf(firstindex) + "-" + String.valueOf(lastindex);
			int status = 1;

			// Both branches build the same URL; the first also saves every parameter in the
			// default shared preferences when neither country nor miles has been saved yet.
			if (prefs.getString("country", "").equals("") && prefs.getString("miles", "").equals(""))
			{
				// Long.valueOf parses the photo and premium flags. A non-numeric value throws
				// NumberFormatException, the only exception caught in this method, and that
				// finishes every tracked activity.
				onlineuser_URL = WebServiceURL.GETONLINEUSER_CUSTOMURL
				(	mPrefs.getUserID(),
					object_Searchuserparameters.getCountry(),
					object_Searchuserparameters.getState(),
					object_Searchuserparameters.getCity(),
					object_Searchuserparameters.getMiles(),
					object_Searchuserparameters.getRace(),
					object_Searchuserparameters.getPosition(),
					object_Searchuserparameters.getGender(),
					object_Searchuserparameters.getAgefrom(),
					object_Searchuserparameters.getAgeto(),
					range, 
					status,
					Long.valueOf(object_Searchuserparameters.getPublicPhotoes()), 
					Long.valueOf(object_Searchuserparameters.getPremiumMembersOnly())
				);

				// Each key is written with its own editor and commit, so every key is saved
				// synchronously, one at a time.
				prefs.edit().putString("country", object_Searchuserparameters.getCountry()).commit();
				prefs.edit().putString("state", object_Searchuserparameters.getState()).commit();
				prefs.edit().putString("city", object_Searchuserparameters.getCity()).commit();
				prefs.edit().putString("miles", object_Searchuserparameters.getMiles()).commit();
				prefs.edit().putString("race", object_Searchuserparameters.getRace()).commit();
				prefs.edit().putString("position", object_Searchuserparameters.getPosition()).commit();
				prefs.edit().putString("gender", object_Searchuserparameters.getGender()).commit();
				prefs.edit().putString("ageFrom", object_Searchuserparameters.getAgefrom()).commit();
				prefs.edit().putString("ageTo", object_Searchuserparameters.getAgeto()).commit();
				prefs.edit().putString("publicPhotos", object_Searchuserparameters.getPublicPhotoes()).commit();
				prefs.edit().putString("premiumMembersOnly", object_Searchuserparameters.getPremiumMembersOnly()).commit();
			}

			else
			{
				onlineuser_URL = WebServiceURL.GETONLINEUSER_CUSTOMURL
				(	mPrefs.getUserID(),
					object_Searchuserparameters.getCountry(),
					object_Searchuserparameters.getState(),
					object_Searchuserparameters.getCity(),
					object_Searchuserparameters.getMiles(),
					object_Searchuserparameters.getRace(),
					object_Searchuserparameters.getPosition(),
					object_Searchuserparameters.getGender(),
					object_Searchuserparameters.getAgefrom(),
					object_Searchuserparameters.getAgeto(),
					range, 
					status, 
					Long.valueOf(object_Searchuserparameters.getPublicPhotoes()),
					Long.valueOf(object_Searchuserparameters.getPremiumMembersOnly())
				);
			}

			Onlineusershowparser my_onlineusershowparser = new Onlineusershowparser();
			// This activity is passed both as the context and as the ProgressAction.
			webservicedetails = new WebServiceHelper(this, my_onlineusershowparser, onlineuser_URL, this, 4);
			if (AppData.isOnline(this))
			{
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
					webservicedetails.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				else webservicedetails.execute();
			}
			else AppData.showToast(this);
		}
		catch (NumberFormatException e)
		{
			  for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
				  AppData.arrLoadedActivity.get(i).finish();
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		try
		{
			// Takes the user list from the "Onlineur" extra as the new backing list and hands the
			// same list to onlineuserreference. Request code 8 then switches to custom search and
			// rebinds; any failure finishes every tracked activity.
			onlinedetails = (ArrayList<Onlineusershow>) data.getSerializableExtra("Onlineur");
			if (onlineuserreference.getArrOnlineShowCount() != null)
			{
				onlineuserreference.getArrOnlineShowCount().clear();
				onlineuserreference.setArrOnlineShowCountArray(onlinedetails);
			}
			else onlineuserreference.setArrOnlineShowCountArray(onlinedetails);
			if (requestCode == 8)
			{
				onlineUser_Type = 8;
				LoadScreen(onlineUser_Type);
			}
		}
		
		catch (Exception e)
		{
			  for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
				  AppData.arrLoadedActivity.get(i).finish();
			e.printStackTrace();
			return;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{ 
		try
		{
			// Runs only while no grid is scrolling. A raised ischacking flag swallows one
			// segmentText callback and is lowered; both switches have only a default case.
			if (isListScrollStopped)
			{
				if (group == segmentText)
				{
					if (ischacking)
					{
						ischacking = false;
						return;
					}
					switch (checkedId)
					{
					default:
						break;
					}
				}
				switch (checkedId)
				{
				default:
					break;
				}
			}
		}
		catch (Exception e)
		{
			  for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
				  AppData.arrLoadedActivity.get(i).finish();
			e.printStackTrace();
			return;
		}
	}

	private void CustomCheck()
	{
		try
		{
			// Checks only the custom radio button. The three flags stay raised during the
			// setChecked calls so onCheckedChanged can tell these changes apart, and are lowered
			// afterwards.
			ischacking = true;
			ischacking3 = true;
			ischacking2 = true;
			rb_custom.setChecked(true);
			rb_city.setChecked(false);
			rb_state.setChecked(false);
			rb_country.setChecked(false);
			rb_world.setChecked(false);
			rb_closeBy.setChecked(false);
			ischacking = false;
			ischacking2 = false;
			ischacking3 = false;
		}
		catch (Exception e)
		{
			  for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
				  AppData.arrLoadedActivity.get(i).finish();
			e.printStackTrace();
			return;
		}
	}

	private void LoadfriendListt()
	{
		try
		{
			// Binds the grid, then fixes currrentpage for status 0 results. A zero count becomes
			// 12 when there are more than 24 users, otherwise the total. With 10 or fewer users
			// the counter shows the total, for example "7 of 7". It dismisses the loading dialog
			// last.
			LoadScreen(onlineUser_Type);
			loding.setVisibility(View.GONE);
			

			if (currrentpage == 0 && currrentpage <= onlineuserreference.getTotalOnlineUserCount())
			{
				if (onlineuserreference.getTotalOnlineUserCount() > 24)
					currrentpage = currrentpage + 12;
				else currrentpage = onlineuserreference.getTotalOnlineUserCount();
			}
			if (onlineuserreference.getTotalOnlineUserCount() <= 10)
			{
				currrentpage = onlineuserreference.getTotalOnlineUserCount();
				searchcount.setText(String.valueOf(currrentpage) + " of "
										+ onlineuserreference.getTotalOnlineUserCount());
			}
			dialog.dismiss();

		}
		catch (Exception e)
		{
			  for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
				  AppData.arrLoadedActivity.get(i).finish();
			e.getMessage();
		}
	}

	/**
	 * Updates the grid and currrentpage after a status 0 load. The threshold for showing the exact
	 * total is 24 for types 0 to 4 and 10 for type 8. In case 3 the zero fix-up steps by 24
	 * to match its page size.
	 */
	private void LoadfriendList()
	{
		try
		{
			LoadScreen(onlineUser_Type);
			loding.setVisibility(View.GONE);

			// Example for type 0: currrentpage 24 with a total of 15 becomes 15, printed as "15 of
			// 15"; with a total of 60 it stays 24. The zero branch only matters after a failed
			// status 1 or 2 load has set currrentpage to 0.
			switch (onlineUser_Type)
			{
			case 0:
				if (currrentpage == 0 && currrentpage <= onlineuserreference.getTotalOnlineUserCount())
				{
					if (onlineuserreference.getTotalOnlineUserCount() > 24)
							currrentpage = currrentpage + 12;
					else currrentpage = onlineuserreference.getTotalOnlineUserCount();
				}
				if (onlineuserreference.getTotalOnlineUserCount() <= 24)
					currrentpage = onlineuserreference.getTotalOnlineUserCount();
				break;
			case 1:
				if (currrentpage == 0 && currrentpage <= onlineuserreference.getTotalOnlineUserCount())
				{
					if (onlineuserreference.getTotalOnlineUserCount() > 24)
						currrentpage = currrentpage + 12;
					else currrentpage = onlineuserreference.getTotalOnlineUserCount();
				}
				if (onlineuserreference.getTotalOnlineUserCount() <= 24)
					currrentpage = onlineuserreference.getTotalOnlineUserCount();
				break;
			case 2:
				if (currrentpage == 0 && currrentpage <= onlineuserreference.getTotalOnlineUserCount())
				{
					if (onlineuserreference.getTotalOnlineUserCount() > 24)
						currrentpage = currrentpage + 12;
					else currrentpage = onlineuserreference.getTotalOnlineUserCount();
				}
				if (onlineuserreference.getTotalOnlineUserCount() <= 24)
					currrentpage = onlineuserreference.getTotalOnlineUserCount();
				break;
			case 3:
				if (currrentpage == 0 && currrentpage <= onlineuserreference.getTotalOnlineUserCount())
				{
					if (onlineuserreference.getTotalOnlineUserCount() > 24)
							currrentpage = currrentpage + 24;
					else currrentpage = onlineuserreference.getTotalOnlineUserCount();
				}
				if (onlineuserreference.getTotalOnlineUserCount() <= 24)
					currrentpage = onlineuserreference.getTotalOnlineUserCount();
				break;
				
			case 4:
				if (currrentpage == 0 && currrentpage <= onlineuserreference.getTotalOnlineUserCount())
				{
					if (onlineuserreference.getTotalOnlineUserCount() > 24)
							currrentpage = currrentpage + 12;
					else currrentpage = onlineuserreference.getTotalOnlineUserCount();
				}
				if (onlineuserreference.getTotalOnlineUserCount() <= 24)
					currrentpage = onlineuserreference.getTotalOnlineUserCount();
				break;
			case 8:
				// Type 8 takes the exact total only at 10 or fewer users; for example, a total of
				// 8 gives currrentpage 8.
				if (currrentpage == 0 && currrentpage <= onlineuserreference.getTotalOnlineUserCount())
				{
					if (onlineuserreference.getTotalOnlineUserCount() > 24)
							currrentpage = currrentpage + 12;
					else currrentpage = onlineuserreference.getTotalOnlineUserCount();
				}
				if (onlineuserreference.getTotalOnlineUserCount() <= 10)
					currrentpage = onlineuserreference.getTotalOnlineUserCount();
				break;
			}
		}
		catch (Exception e)
		{
			  for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
				  AppData.arrLoadedActivity.get(i).finish();
			e.getMessage();
		}
	}

	private void LoadfriendstateList()
	{ 
		try
		{
			// Handles both status 1 and status 2 results. Response code 0 means success:
			// currrentpage becomes the total when it is 10 or less, otherwise 24. Any other code
			// rebinds the grid, zeroes the total and currrentpage, and shows "No result found";
			// onPostExecute then prints the counter from these values.
			if (onlineuserreference.getResponseCode() == 0)
			{
				LoadScreen(onlineUser_Type);
				loding.setVisibility(View.GONE);

				if (onlineuserreference.getTotalOnlineUserCount() <= 10)
						currrentpage = onlineuserreference.getTotalOnlineUserCount();
				else currrentpage = 24;
			}
			else
			{
				LoadScreen(onlineUser_Type);
				onlineuserreference.setTotalOnlineUserCount(0);
				currrentpage = 0;
				Toast.makeText(_parentClass, "No result found", Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception e)
		{
			  for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
				  AppData.arrLoadedActivity.get(i).finish();
			e.getMessage();
		}
	}

	private void LoadfriendcityList()
	{
		try
		{
			// Same success test as LoadfriendstateList, but this method writes the counter itself.
			// Up to 24 users the total is shown, for example "18 of 18". Above that, a
			// currrentpage below 24 is raised to 24 and any other value is kept, for example "48
			// of 100".
			if (onlineuserreference.getResponseCode() == 0)
			{
				LoadScreen(onlineUser_Type);
				loding.setVisibility(View.GONE);
				
				
				if (onlineuserreference.getTotalOnlineUserCount() <= 24)
				{
					currrentpage = onlineuserreference.getTotalOnlineUserCount();
					searchcount.setText(String.valueOf(currrentpage) + " of "
											+ onlineuserreference.getTotalOnlineUserCount());
				}
				else
				{
					if (currrentpage == onlineuserreference.getTotalOnlineUserCount())
					{
						searchcount.setText(String.valueOf(currrentpage) + " of "
												+ onlineuserreference.getTotalOnlineUserCount());
					}
					
					else if(currrentpage>=24)
					{
						searchcount.setText(String.valueOf(currrentpage) + " of "
								+ onlineuserreference.getTotalOnlineUserCount());
					}
					else
					{
						currrentpage=24;
						searchcount.setText(String.valueOf(currrentpage) + " of "
								+ onlineuserreference.getTotalOnlineUserCount());
					}
				}
			}
			else
			{
				LoadScreen(onlineUser_Type);
				onlineuserreference.setTotalOnlineUserCount(0);
				currrentpage = 0;
				searchcount.setText(String.valueOf(currrentpage) + " of "
										+ onlineuserreference.getTotalOnlineUserCount());
				Toast.makeText(_parentClass, "No result found", Toast.LENGTH_SHORT).show();
			}
			// Dismisses the loading dialog after the counter is written, on success and on
			// failure.
			dialog.dismiss();
		}
		catch (Exception e)
		{
			  for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
				  AppData.arrLoadedActivity.get(i).finish();
			e.getMessage();
		}
 	}

	// Server Side Method
	protected void Parse(String URL)
	{
		try
		{
			// Runs on the AsyncOnlineSegment worker thread. It fetches and parses the URL through
			// AppData.getParseResult, empties the previous response's list and replaces
			// onlineuserreference. Offline, nothing changes and the old response stays.
			if (AppData.isOnline(this))
			{
				Onlineusershowparser m_onlineuserParser = new Onlineusershowparser();
				Onlineusershowparser m_onlineuserParser1 = (Onlineusershowparser)
														AppData.getParseResult(URL, m_onlineuserParser);

				// onlinedetails is a separate list filled item by item in onPostExecute, so
				// emptying the old response list leaves the grid's data in place.
				if (onlineuserreference != null)
					onlineuserreference.getArrOnlineShowCount().clear();

				try
				{
					onlineuserreference = m_onlineuserParser1.getMyAllOnlineDataSet();
				}
				
				catch (Exception e)
				{
					  // If the data set cannot be read, this activity is added to the tracked list
					  // and every tracked activity is finished.
					  AppData.arrLoadedActivity.add(this);
					  for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
						  AppData.arrLoadedActivity.get(i).finish();
					e.printStackTrace();
					return;
				}
			}
		}
		catch (Exception ex)
		{
			  for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
				  AppData.arrLoadedActivity.get(i).finish();
			ex.printStackTrace();
			return;
		}
	}

	private void loadonlineuserURL(int first, int last)
	{
		// The range is sent as "first-last", for example "1-24" for a fresh load.
		String range = String.valueOf(first) + "-" + String.valueOf(last);

		try
		{
			// Maps onlineUser_Type to its URL for status 0 requests; close-by also sends the
			// stored miles. Any other type, such as 8, reuses finalUrl as restored from the table,
			// so the range is not applied to it.
			switch (onlineUser_Type)
			{
			case 0:
				onlineuser_URL = WebServiceURL.GETONLINEUSER_CITYURL(mPrefs.getUserID(), range);
				break;
			case 1:
				onlineuser_URL = WebServiceURL.GETONLINEUSER_STATEURL(mPrefs.getUserID(), range);
				break;
			case 2:
				onlineuser_URL = WebServiceURL.GETONLINEUSER_COUNTRYURL(mPrefs.getUserID(), range);
				break;
			case 3:
				onlineuser_URL = WebServiceURL.GETONLINEUSER_WORLDURL(mPrefs.getUserID(), range);
				break;
			case 4:
				onlineuser_URL = WebServiceURL.GETCLOSEBY_WORLDURL(mPrefs.getUserID(), mPrefs.getMiles(), range);
				break;
			default:
				onlineuser_URL = finalUrl;
			}
		}
		catch (Exception e)
		{
			  for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
				  AppData.arrLoadedActivity.get(i).finish();
			e.printStackTrace();
			return;
		}
	}

	private void LoadScreen(int tag)
	{	
		try
		{
			// On a fresh load the adapter for the current type is attached to its grid, and the
			// other grid is hidden.
			if (!AppData.IsMoreLoadingRunning)
			{
				if (onlineUser_Type == 4 || onlineUser_Type == 8 || onlineUser_Type == 3)
				{
					gridOnlineUser.setVisibility(View.GONE);
					gridViewCloseBy.setVisibility(View.VISIBLE);
					gridViewCloseBy.setAdapter(objGridAdapter);
				}
				else
				{
					gridOnlineUser.setVisibility(View.VISIBLE);
					gridViewCloseBy.setVisibility(View.GONE);
					gridOnlineUser.setCacheColorHint(0);
					gridOnlineUser.setAdapter(obj);
				}
			}
			else
			{
				// During a page load only the adapter is notified, so the grid keeps its scroll
				// position; then IsMoreLoadingRunning is lowered, which lets either adapter
				// trigger the next page.
				if (onlineUser_Type == 4 || onlineUser_Type == 8 || onlineUser_Type == 3)
				{
					gridOnlineUser.setVisibility(View.GONE);
					gridViewCloseBy.setVisibility(View.VISIBLE);
					objGridAdapter.notifyDataSetChanged();
				}
				else 
				{
					// For gridOnlineUser an empty result leaves both grids as they were.
					if (onlinedetails.size() > 0)
					{
						gridOnlineUser.setVisibility(View.VISIBLE);
						gridViewCloseBy.setVisibility(View.GONE);
						obj.notifyDataSetChanged();
					}
				}
				AppData.IsMoreLoadingRunning = false;
				
				
			}
			
			// Only types 8 and 4 set the header here; the other types keep the label set by their
			// button.
			if(onlineUser_Type ==8){

				searchCatagory.setText("Custom");
			
			}
			
			if(onlineUser_Type ==4){
			searchCatagory.setText("Close to Me");
			
			}
		}
		
		catch (Exception e)
		{
			  for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
				  AppData.arrLoadedActivity.get(i).finish();
			e.printStackTrace();
			return;
		}
	}
	
	private Bitmap downloadBitmap(String imgURL)
	{
		
		// Downloads and decodes the image on the calling thread. A malformed URL or an I/O failure
		// is printed and gives null, and decodeStream also returns null for data it cannot decode.
		Bitmap bitmap=null;
		try
		{
			// Download Image from URL
			 bitmap = BitmapFactory.decodeStream((InputStream)new URL(imgURL).getContent());
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return bitmap;
	}
	/**
	 * One fetch of users firstindex to lastindex. Status 0 uses the filter URL for
	 * onlineUser_Type; status 1 and 2 build custom search URLs from the ids of m_onlineusershow.
	 * The URL is built in onPreExecute on the UI thread, fetched in doInBackground through Parse,
	 * and merged and shown in onPostExecute.
	 */
	class AsyncOnlineSegment extends AsyncTask<Void, Void, Void>
	{
		int firstindex, lastindex, status;
		
		public AsyncOnlineSegment(int startFriendsIndex, int endFriendsIndex, int status)
		{
			this.firstindex = startFriendsIndex;
			this.lastindex = endFriendsIndex;
			this.status = status;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			
			// No blocking dialog is shown during a page load, since the adapter has already shown
			// the small spinner; a dialog that is already showing is not opened again.
			if (!AppData.IsMoreLoadingRunning)
			{
				if (dialog == null)
					dialog = ProgressDialog.show(OnlineSegmentedRadioActivity.this, "", "Loading....", true);
				else if (!dialog.isShowing())
					dialog = ProgressDialog.show(OnlineSegmentedRadioActivity.this, "", "Loading....", true);
			}
			
			if (status == 0)  
			{
				loadonlineuserURL(firstindex, lastindex);
			}
			else if (status == 1)
			{
				String range = String.valueOf(firstindex) + "-" + String.valueOf(lastindex);
				// Stored in both fields, so saveUserState records it. The city id is passed as 0.
				onlineuser_STATEURL = onlineuser_URL = WebServiceURL.GETONLINEUSER_CUSTOMSEARCHURL(mPrefs.getUserID(),
															 m_onlineusershow.getCountryId(), m_onlineusershow.getStateId(), 0L, range, 1L);

			}
			else if (status == 2)
			{
				// Hides the radius panel and its controls before building the city URL.
				if (isSettingClicked)
					animHide();
				button_setting.setVisibility(View.GONE);
				ll_setting.setVisibility(View.GONE);
				String range = String.valueOf(firstindex) + "-" + String.valueOf(lastindex);
				try
				{
					if (objcheck)
						try
						{
							onlineuser_CITYURL = WebServiceURL.GETONLINEUSER_CUSTOMSEARCHURL
									(	mPrefs.getUserID(), 
										m_onlineusershow.getCountryId(), 
										m_onlineusershow.getStateId(),
										m_onlineusershow.getCityId(), 
										range, 1L
									);
							// Saved so that a later type 6 page request with objcheck lowered
							// repeats the same ids, even after binding has overwritten
							// m_onlineusershow.
							countrycheck = m_onlineusershow.getCountryId();
							statecheck = m_onlineusershow.getStateId();
							citycheck = m_onlineusershow.getCityId();
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					else
					{
						try
						{
							onlineuser_CITYURL = WebServiceURL.GETONLINEUSER_CUSTOMSEARCHURL
									(	mPrefs.getUserID(), 
										countrycheck, statecheck, citycheck, range, status
									);
							// Raised again so that the next status 2 request reads fresh ids.
							objcheck = true;
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
				catch (Exception e)
				{
					  AppData.arrLoadedActivity.add(OnlineSegmentedRadioActivity.this);
					  for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
						  AppData.arrLoadedActivity.get(i).finish();
					e.printStackTrace();
					return;
				}
			}
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			try
			{ 
				// Parse does the network work here; exceptions are only printed, so onPostExecute
				// still runs.
				if (status == 0)
					Parse(onlineuser_URL);
				else if (status == 1)
					Parse(onlineuser_STATEURL);
				else if (status == 2)
					Parse(onlineuser_CITYURL);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			// The filters are re-enabled first, even if merging the result fails.
			clicktrue();
			
			try
			{
				
				if (dialog.isShowing())
					dialog.dismiss(); 

				// A fresh load replaces the list; a page load appends to it.
				if (!AppData.IsMoreLoadingRunning)
					onlinedetails.clear();
				for (int i = 0; i < onlineuserreference.getArrOnlineShowCount().size(); i++)
				{
					m_onlineusershow = onlineuserreference.getArrOnlineShowCount().get(i); 
					
					// AppData.allIds collects each loaded user id as a comma-separated list, for
					// example "12,40,77"; the filter buttons reset it to empty.
					if (AppData.allIds.equals(""))
						AppData.allIds = Long.toString(m_onlineusershow.getOnlineUserId());
					else AppData.allIds = AppData.allIds+","+Long.toString(m_onlineusershow.getOnlineUserId());

					onlinedetails.add(m_onlineusershow);
				}

				// Status 0 results go to LoadfriendList or LoadfriendListt depending on
				// isStateClick; status 1 and 2 results both go to LoadfriendstateList.
				if (status == 0)
				{
					if (isStateClick == false)
						LoadfriendList();
					else LoadfriendListt();
				}
				else if (status == 1)
				{
					LoadfriendstateList();
				}
				else if (status == 2)
				{
					LoadfriendstateList();
				}

				// The close-by counter can subtract one from both numbers. For example,
				// currrentpage 24 and total 30 print "23 of 29", and a total of 1 then counts as
				// empty and shows the no-users toast.
				if (rb_closeBy.isChecked())
				{
					if (isUserPresentInCloseby)
					{
						if (currrentpage != 0)
							searchcount.setText(String.valueOf(currrentpage - 1) + " of "
													+ (onlineuserreference.getTotalOnlineUserCount() - 1));
						else searchcount.setText("0 of 0");
							
						if (onlineuserreference.getTotalOnlineUserCount() - 1 == 0)
							Toast.makeText(OnlineSegmentedRadioActivity.this,
										   "There are no user to display in given range.",
										   Toast.LENGTH_SHORT).show();
					}
					else
					{
						if (currrentpage != 0)
							searchcount.setText(String.valueOf(currrentpage) + " of "
													+ onlineuserreference.getTotalOnlineUserCount());
						else searchcount.setText("0 of 0");

						if (onlineuserreference.getTotalOnlineUserCount() == 0)
							Toast.makeText(OnlineSegmentedRadioActivity.this,
										   "There are no user to display in given range.",
										   Toast.LENGTH_SHORT).show();
					}
				}
				
				else
				{
					// Other tabs print the raw counts, for example "24 of 120".
					searchcount.setText(String.valueOf(currrentpage) + " of "
											+ onlineuserreference.getTotalOnlineUserCount());
				}
			}catch(Exception e)
			{
				// Any failure while merging or showing the result lowers the loading flag, hides
				// both loading indicators and reports the failure.
				e.printStackTrace();
				AppData.IsMoreLoadingRunning = false;
				loding.setVisibility(View.GONE);
				if (dialog != null && dialog.isShowing())
					dialog.dismiss();
				Toast.makeText(OnlineSegmentedRadioActivity.this, "Unable to load users.", Toast.LENGTH_SHORT).show();
			}
		}
	}

	public class ImageDownloader
	{
		public void download(String url, ImageView imageView)
		{
			// Starts one BitmapDownloaderTask per call on the default executor; the task sets the
			// image on the view when its download ends.
			BitmapDownloaderTask task = new BitmapDownloaderTask(imageView);
			task.execute(url);
		}
	}

	class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap>
	{
		private final ImageView imageViewReference;

		public BitmapDownloaderTask(ImageView imageView)
		{
			imageViewReference = imageView;
		}

		// Actual download method, run in the task thread
		@Override
		protected Bitmap doInBackground(String... params)
		{
			return downloadBitmap(params[0]);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap)
		{
			// A cancelled task sets a null bitmap, which clears the view.
			if (isCancelled())
			{
				bitmap = null;
			}

			if (imageViewReference != null)
			{
				imageViewReference.setImageBitmap(bitmap);
				imageViewReference.refreshDrawableState();
			}
		}
	}

	/**
	 * Adapter for gridViewCloseBy, used by types 3, 4 and 8. It counts onlinedetails, returns no
	 * item objects, and inflates a new cell on every getView call rather than reusing convertView.
	 */
	public class ImageGridAdapter extends BaseAdapter
	{

		public int getCount()
		{
			return onlinedetails.size();
		}

		public Object getItem(int position)
		{
			return null;
		}

		public long getItemId(int position)
		{
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent)
		{
			
			LayoutInflater li = getLayoutInflater();
			try
			{
				// An index past the end is logged, and the previous m_onlineusershow is drawn
				// instead.
				m_onlineusershow = onlinedetails.get(position);
				
			}
			catch (Exception e1)
			{
				Log.d("INDEX-OUT-OF-BOUND-EXCEPTION" , String.valueOf(m_onlineusershow));
				e1.printStackTrace();
			}
			 
			// The adapter starts paging when the last cell is bound. That happens only if at least
			// 9 items are present and no page load is already running. The flag is set before
			// more() runs, so rebinding the same cell does not start a second request. clickfalse
			// disables the radio buttons during the load, and ReloadScreen or the segment task
			// re-enables them.
			if(!AppData.IsMoreLoadingRunning && onlinedetails.size()>=9 && position == (onlinedetails.size()-1))
			{
				if(AppData.isOnline(getApplicationContext()))
				{
					AppData.IsMoreLoadingRunning = true;
					loding.setVisibility(View.VISIBLE);
					clickfalse();
					more();
				}
				else
					AppData.showToast(getApplicationContext());
			}
			
			View _View = li.inflate(R.layout.grid_online_close_by, null);

			ImageView ivGrid = (ImageView) _View.findViewById(R.id.sub_iv_albumThumb);
			// Cell size comes from the device-dependent width and height kept in AppData.
			ivGrid.getLayoutParams().width = AppData.imagewidthasperdevice;
			ivGrid.getLayoutParams().height = AppData.imageheightasperdevice;

			// Types 8 and 3 print the miles-away text; close-by prints the distance text.
			if (onlineUser_Type == 8 || onlineUser_Type == 3)
			{
				TextView TvGrid = (TextView) _View.findViewById(R.id.textView_gridview_online_closeby_distance);
				TvGrid.setText(m_onlineusershow.getMilesAway());
			}
			else
			{
				TextView TvGrid = (TextView) _View.findViewById(R.id.textView_gridview_online_closeby_distance);
				TvGrid.setText(m_onlineusershow.getDistance());
				
			}
			try{
			// Image loading errors are swallowed, so one bad URL does not stop the cell from
			// binding.
			ImageLoader.getInstance().displayImage(m_onlineusershow.getImgUrl(), ivGrid, options);
			}
			catch (Exception e1) { e1.getMessage(); }
			
			// The position tag lets the click handler find the tapped user in onlinedetails.
			_View.setTag(position);
			_View.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// isClick blocks a second profile launch from quick repeated taps until
					// onResume clears it.
					if (!isClick)
					{
						isClick = true;
						
						int index = (Integer) v.getTag();
						
						
						try
						{
							if (AppData.isOnline(OnlineSegmentedRadioActivity.this))
							{
								Intent i = null;
								i = new Intent();
								Bundle bun = new Bundle();
								// The profile screen receives the user id as "touid" and the name
								// as "uname".
								bun.putLong("touid", onlinedetails.get(index).getOnlineUserId());
								bun.putString("uname", onlinedetails.get(index).getUserName());
								i = new Intent(getApplicationContext(), ProfileTabActivity.class);
								
								i.putExtras(bun);
								startActivity(i);
								AppData.arrLoadedActivity.add(OnlineSegmentedRadioActivity.this);
							} else {AppData.showToast(OnlineSegmentedRadioActivity.this);}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
			});
			return _View;
		}
	}

	@Override
	public void showProgress(AsyncTask<?, ?, ?> task)
	{
		// Shows a blocking dialog for a helper request unless a page load is running, in which
		// case only the small spinner shows.
		if (!AppData.IsMoreLoadingRunning)
			pgdialog = ProgressDialog.show(this, "", "Loading...", true);
	}

	@Override
	public void CloseProgress()
	{
		pgdialog.dismiss();
	}

	@Override
	public void ReloadScreen(int Type)
	{

		switch (Type)
		{
		case 4:
			
			// Reads the custom search result from webservicedetails and appends the users to
			// onlinedetails without clearing it. The first page therefore starts from the empty
			// list created in onCreate, and each later page from more() extends it.
			Onlineusershowparser my_onlineuserDataParser = (Onlineusershowparser) webservicedetails.GetParseData();
			onlineuserreference = my_onlineuserDataParser.getMyAllOnlineDataSet();
			for (int i = 0; i < onlineuserreference.getArrOnlineShowCount().size(); i++)
			{
				m_onlineusershow = onlineuserreference.getArrOnlineShowCount().get(i);
				onlinedetails.add(m_onlineusershow);
				
				if (AppData.allIds.equals(""))
					AppData.allIds = Long.toString(m_onlineusershow.getOnlineUserId());
				else AppData.allIds = AppData.allIds+","+Long.toString(m_onlineusershow.getOnlineUserId());
			}

			// The result is always shown as custom search type 8.
			onlineUser_Type = 8;
			LoadScreen(onlineUser_Type);
			loding.setVisibility(View.GONE);
			clicktrue();
			// With 24 or fewer users the total becomes currrentpage, for example 16 gives "16 of
			// 16"; above that, the currrentpage set by more() is kept. The last setText writes the
			// same text as whichever branch ran.
			if (onlineuserreference.getTotalOnlineUserCount() <= 24)
			{
				currrentpage = onlineuserreference.getTotalOnlineUserCount();
				searchcount.setText(String.valueOf(currrentpage) + " of "
										+ onlineuserreference.getTotalOnlineUserCount());
			}
			else
			{
				if (currrentpage == onlineuserreference.getTotalOnlineUserCount())
				{
					searchcount.setText(String.valueOf(currrentpage) + " of "
											+ onlineuserreference.getTotalOnlineUserCount());
				}
				
				else
				{
					
					
					searchcount.setText(String.valueOf(currrentpage) + " of "
							
							+ onlineuserreference.getTotalOnlineUserCount());
				}
				
			}
			searchcount.setText(String.valueOf(currrentpage) + " of "
									+ onlineuserreference.getTotalOnlineUserCount());

			break;
		}
	}
	
	/**
	 * View holder kept in a row's tag, so MyCustomAdapter finds the row's views only once per
	 * inflated row; only the name, image and miles views are looked up.
	 */
	public class Wrapper
	{
		TextView onlineuser_distance_show, onlineuser_position_txt, onlineuser_position, onlineuser_age;
		TextView onlineuser_height_colon, onlineuser_weight_colon, onlineuser_position_colon, onlineuser_frnz_name;
		ImageView image_holder;
		TextView image_holder_miles;
		RelativeLayout onlineuser_container;
		Button onlineuser_city;
		Button onlineuser_state;
		TextView onlineuser_height, onlineuser_weight, onlineuser_distance, onlineuser_height_show, onlineuser_weight_show;
		TextView image;
	}
	
	
	/**
	 * Adapter for gridOnlineUser. Each type branch has the same shape: inflate a row and tag it
	 * with a Wrapper when convertView is null, otherwise reuse its Wrapper, then size the image,
	 * show or hide the miles label, attach the profile click and load the image.
	 */
	class MyCustomAdapter extends BaseAdapter
	{
		public int getCount()
		{ 
			return onlinedetails.size();
		}

		public Object getItem(int position)    
		{
			return null;
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent)
		{
			try
			{
				m_onlineusershow = onlinedetails.get(position);
				
				// Unlike ImageGridAdapter, this adapter pages only once 24 or more items are
				// present, and it does not disable the filters. The flag is raised before more()
				// runs, so binding the same row again does not send a second request.
				if(!AppData.IsMoreLoadingRunning && onlinedetails.size()>=24 && position == (onlinedetails.size()-1))
				{
					if(AppData.isOnline(getApplicationContext()))
					{
						AppData.IsMoreLoadingRunning = true;
						loding.setVisibility(View.VISIBLE);
						more();
					}
					else
						AppData.showToast(getApplicationContext());
				}
				
				if (onlineUser_Type == 0)
				{

					final Wrapper wrapper;
					if (convertView == null)
					{
						convertView = inflater.inflate(R.layout.grid_online_user_search, parent, false);
						wrapper = new Wrapper();
						wrapper.onlineuser_frnz_name = (TextView) convertView.findViewById(R.id.onlineuser_frnz_name);
						wrapper.image_holder = (ImageView) convertView.findViewById(R.id.onlineuser_image_holder);
						wrapper.image_holder_miles = (TextView) convertView
								.findViewById(R.id.onlineuser_image_holder_set_miles);
						

						convertView.setTag(wrapper);
					}
					else wrapper = (Wrapper) convertView.getTag();

					try
					{
						// The row's position goes in the image's tag, and the click handler parses
						// it back to look up the user.
						wrapper.image_holder.setTag(position);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					try
					{
						wrapper.image_holder.getLayoutParams().width = AppData.imagewidthasperdevice;
						wrapper.image_holder.getLayoutParams().height = AppData.imageheightasperdevice;
						wrapper.image_holder_miles.getLayoutParams().width = AppData.imagewidthasperdevice;

						try
						{
							// An empty miles-away text hides the label.
							if (m_onlineusershow.getMilesAway().equals(""))
								wrapper.image_holder_miles.setVisibility(View.GONE);
							else
							{
								wrapper.image_holder_miles.setVisibility(View.VISIBLE);
								wrapper.image_holder_miles.setText(m_onlineusershow.getMilesAway());
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}

						wrapper.image_holder.setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								int index = Integer.parseInt(v.getTag().toString());
								if (!isClick)
								{
									isClick = true;
									if (AppData.isOnline(OnlineSegmentedRadioActivity.this))
									{
										Intent i = null;
										i = new Intent();
										Bundle bun = new Bundle();
										bun.putLong("touid", onlinedetails.get(index).getOnlineUserId());
										bun.putString("uname", onlinedetails.get(index).getUserName());
										i = new Intent(getApplicationContext(), ProfileTabActivity.class);
										i.putExtras(bun);
										startActivity(i);
										AppData.arrLoadedActivity.add(OnlineSegmentedRadioActivity.this);
									}
									else AppData.showToast(OnlineSegmentedRadioActivity.this);
								}
							}
						});
						try{
						ImageLoader.getInstance().displayImage(m_onlineusershow.getImgUrl(), wrapper.image_holder, options);
						}catch (Exception e1) { e1.getMessage(); }
					}
					
					catch (Exception e)
					{
						AppData.arrLoadedActivity.add(OnlineSegmentedRadioActivity.this);
						  for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
							  AppData.arrLoadedActivity.get(i).finish(); 
						e.getMessage();
					}

				}

				else if (onlineUser_Type == 1)
				{
					final Wrapper wrapper;
					if (convertView == null)
					{
						convertView = inflater.inflate(R.layout.grid_online_user_search, parent, false);
						wrapper = new Wrapper();
						wrapper.onlineuser_frnz_name = (TextView) convertView.findViewById(R.id.onlineuser_frnz_name);
						wrapper.image_holder = (ImageView) convertView.findViewById(R.id.onlineuser_image_holder);
						wrapper.image_holder_miles = (TextView) convertView
								.findViewById(R.id.onlineuser_image_holder_set_miles);
						

						convertView.setTag(wrapper);
					}
					else wrapper = (Wrapper) convertView.getTag();

					try
					{
						wrapper.image_holder.setTag(position);
					}
					
					catch (Exception e)
					{
						e.printStackTrace();
					}
					try
					{
						wrapper.image_holder.getLayoutParams().width = AppData.imagewidthasperdevice;
						wrapper.image_holder.getLayoutParams().height = AppData.imageheightasperdevice;
						wrapper.image_holder_miles.getLayoutParams().width = AppData.imagewidthasperdevice;

						try
						{
							if (m_onlineusershow.getMilesAway().equals(""))
								wrapper.image_holder_miles.setVisibility(View.GONE);
							else
							{
								wrapper.image_holder_miles.setVisibility(View.VISIBLE);
								wrapper.image_holder_miles.setText(m_onlineusershow.getMilesAway());
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						wrapper.image_holder.setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								int index = Integer.parseInt(v.getTag().toString());
								if (!isClick)
								{
									isClick = true;
									if (AppData.isOnline(OnlineSegmentedRadioActivity.this))
									{
										Intent i = null;
										i = new Intent();
										Bundle bun = new Bundle();
										bun.putLong("touid", onlinedetails.get(index).getOnlineUserId());
										bun.putString("uname", onlinedetails.get(index).getUserName());
										i = new Intent(getApplicationContext(), ProfileTabActivity.class);
										
										i.putExtras(bun);
										startActivity(i);
										AppData.arrLoadedActivity.add(OnlineSegmentedRadioActivity.this);
									}
									else AppData.showToast(OnlineSegmentedRadioActivity.this);
								}
							}
						});
						try{
						ImageLoader.getInstance().displayImage(m_onlineusershow.getImgUrl(), wrapper.image_holder, options);
						}catch (Exception e1) { e1.getMessage(); }
					}
					
					catch (Exception e)
					{
						  AppData.arrLoadedActivity.add(OnlineSegmentedRadioActivity.this);
						  for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
							  AppData.arrLoadedActivity.get(i).finish();
						e.getMessage();
					}

				}
				
				else if (onlineUser_Type == 2)
				{
					final Wrapper wrapper;
					if (convertView == null)
					{
						convertView = inflater.inflate(R.layout.grid_online_user_search, parent, false);
						wrapper = new Wrapper();
						wrapper.onlineuser_frnz_name = (TextView) convertView.findViewById(R.id.onlineuser_frnz_name);
						wrapper.image_holder = (ImageView) convertView.findViewById(R.id.onlineuser_image_holder);
						wrapper.image_holder_miles = (TextView) convertView
								.findViewById(R.id.onlineuser_image_holder_set_miles);
						

						convertView.setTag(wrapper);
					}
					else wrapper = (Wrapper) convertView.getTag();

					try
					{
						wrapper.image_holder.setTag(position);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					try
					{
						wrapper.image_holder.getLayoutParams().width = AppData.imagewidthasperdevice;
						wrapper.image_holder.getLayoutParams().height = AppData.imageheightasperdevice;
						wrapper.image_holder_miles.getLayoutParams().width = AppData.imagewidthasperdevice;

						try
						{
							if (m_onlineusershow.getMilesAway().equals(""))
								wrapper.image_holder_miles.setVisibility(View.GONE);
							else
							{
								wrapper.image_holder_miles.setVisibility(View.VISIBLE);
								wrapper.image_holder_miles.setText(m_onlineusershow.getMilesAway());
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						wrapper.image_holder.setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								int index = Integer.parseInt(v.getTag().toString());
								if (!isClick)
								{
									isClick = true;
									if (AppData.isOnline(OnlineSegmentedRadioActivity.this))
									{
										Intent i = null;
										i = new Intent();
										Bundle bun = new Bundle();
										bun.putLong("touid", onlinedetails.get(index).getOnlineUserId());
										bun.putString("uname", onlinedetails.get(index).getUserName());
										i = new Intent(getApplicationContext(), ProfileTabActivity.class);
										
										i.putExtras(bun);
										startActivity(i);
										AppData.arrLoadedActivity.add(OnlineSegmentedRadioActivity.this);
									}
									else AppData.showToast(OnlineSegmentedRadioActivity.this);
								}
							}
						});
						try{
						ImageLoader.getInstance().displayImage(m_onlineusershow.getImgUrl(), wrapper.image_holder, options);
						}catch (Exception e1) { e1.getMessage(); }
					}
					
					catch (Exception e)
					{
						  AppData.arrLoadedActivity.add(OnlineSegmentedRadioActivity.this);
						  for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
							  AppData.arrLoadedActivity.get(i).finish();
						e.getMessage();
					}

				}
				
				else if (onlineUser_Type == 3)
				{
					final Wrapper wrapper;
					if (convertView == null)
					{
						convertView = inflater.inflate(R.layout.grid_online_user_search, parent, false);
						wrapper = new Wrapper();
						wrapper.onlineuser_frnz_name = (TextView) convertView.findViewById(R.id.onlineuser_frnz_name);
						wrapper.image_holder = (ImageView) convertView.findViewById(R.id.onlineuser_image_holder);
						wrapper.image_holder_miles = (TextView) convertView
								.findViewById(R.id.onlineuser_image_holder_set_miles);
						

						convertView.setTag(wrapper);
					}
					else wrapper = (Wrapper) convertView.getTag();

					try
					{
						wrapper.image_holder.setTag(position);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					try
					{
						wrapper.image_holder.getLayoutParams().width = AppData.imagewidthasperdevice;
						wrapper.image_holder.getLayoutParams().height = AppData.imageheightasperdevice;
						wrapper.image_holder_miles.getLayoutParams().width = AppData.imagewidthasperdevice;

						try
						{
							if (m_onlineusershow.getMilesAway().equals(""))
								wrapper.image_holder_miles.setVisibility(View.GONE);
							else
							{
								wrapper.image_holder_miles.setVisibility(View.VISIBLE);
								wrapper.image_holder_miles.setText(m_onlineusershow.getMilesAway());
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						wrapper.image_holder.setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								int index = Integer.parseInt(v.getTag().toString());
								if (!isClick)
								{
									isClick = true;
									if (AppData.isOnline(OnlineSegmentedRadioActivity.this))
									{
										Intent i = null;
										i = new Intent();
										Bundle bun = new Bundle();
										bun.putLong("touid", onlinedetails.get(index).getOnlineUserId());
										bun.putString("uname", onlinedetails.get(index).getUserName());
										i = new Intent(getApplicationContext(), ProfileTabActivity.class);
										
										i.putExtras(bun);
										startActivity(i);
										AppData.arrLoadedActivity.add(OnlineSegmentedRadioActivity.this);
									}
									else AppData.showToast(OnlineSegmentedRadioActivity.this);
								}
							}
						});
						
					}
					
					catch (Exception e)
					{
						  AppData.arrLoadedActivity.add(OnlineSegmentedRadioActivity.this);
						  for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
							  AppData.arrLoadedActivity.get(i).finish();
						e.getMessage();
					}

				}
				
				else if (onlineUser_Type == 4)
				{
					final Wrapper wrapper;
					if (convertView == null)
					{
						convertView = inflater.inflate(R.layout.grid_online_user_search, parent, false);
						wrapper = new Wrapper();
						wrapper.onlineuser_frnz_name = (TextView) convertView.findViewById(R.id.onlineuser_frnz_name);
						wrapper.image_holder = (ImageView) convertView.findViewById(R.id.onlineuser_image_holder);
						wrapper.image_holder_miles = (TextView) convertView
								.findViewById(R.id.onlineuser_image_holder_set_miles);
						
						

						convertView.setTag(wrapper);
					}
					else wrapper = (Wrapper) convertView.getTag();

					try
					{
						wrapper.image_holder.setTag(position);
					}
					
					catch (Exception e)
					{
						e.printStackTrace();
					}
					try
					{
						wrapper.image_holder.getLayoutParams().width = AppData.imagewidthasperdevice;
						wrapper.image_holder.getLayoutParams().height = AppData.imageheightasperdevice;
						wrapper.image_holder_miles.getLayoutParams().width = AppData.imagewidthasperdevice;

						try
						{
							if (m_onlineusershow.getMilesAway().equals(""))
								wrapper.image_holder_miles.setVisibility(View.GONE);
							else
							{
								wrapper.image_holder_miles.setVisibility(View.GONE);
								wrapper.image_holder_miles.setText(m_onlineusershow.getMilesAway());
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						wrapper.image_holder.setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								int index = Integer.parseInt(v.getTag().toString());
								if (!isClick)
								{
									isClick = true;
									if (AppData.isOnline(OnlineSegmentedRadioActivity.this))
									{
										Intent i = null;
										i = new Intent();
										Bundle bun = new Bundle();
										bun.putLong("touid", onlinedetails.get(index).getOnlineUserId());
										bun.putString("uname", onlinedetails.get(index).getUserName());
										i = new Intent(getApplicationContext(), ProfileTabActivity.class);
										
										i.putExtras(bun);
										startActivity(i);
										AppData.arrLoadedActivity.add(OnlineSegmentedRadioActivity.this);
									}
									else AppData.showToast(OnlineSegmentedRadioActivity.this);
								}
							}
						});
						try{
						ImageLoader.getInstance().displayImage(m_onlineusershow.getImgUrl(), wrapper.image_holder, options);
						}catch (Exception e1) { e1.getMessage(); }
					}
					
					catch (Exception e)
					{
						  AppData.arrLoadedActivity.add(OnlineSegmentedRadioActivity.this);
						  for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
							  AppData.arrLoadedActivity.get(i).finish();
						e.getMessage();
					}

				}

				else if (onlineUser_Type == 5)
				{
					final Wrapper wrapper;
					if (convertView == null)
					{
						convertView = inflater.inflate(R.layout.grid_online_user_search, parent, false);
						wrapper = new Wrapper();
						wrapper.onlineuser_frnz_name = (TextView) convertView.findViewById(R.id.onlineuser_frnz_name);
						wrapper.image_holder = (ImageView) convertView.findViewById(R.id.onlineuser_image_holder);
						wrapper.image_holder_miles = (TextView) convertView
								.findViewById(R.id.onlineuser_image_holder_set_miles);
						

						convertView.setTag(wrapper);
					}
					else wrapper = (Wrapper) convertView.getTag();

					try
					{
						wrapper.image_holder.setTag(position);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					try
					{
						wrapper.image_holder.getLayoutParams().width = AppData.imagewidthasperdevice;
						wrapper.image_holder.getLayoutParams().height = AppData.imageheightasperdevice;
						wrapper.image_holder_miles.getLayoutParams().width = AppData.imagewidthasperdevice;

						try
						{
							if (m_onlineusershow.getMilesAway().equals(""))
								wrapper.image_holder_miles.setVisibility(View.GONE);
							else
							{
								wrapper.image_holder_miles.setVisibility(View.VISIBLE);
								wrapper.image_holder_miles.setText(m_onlineusershow.getMilesAway());
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						wrapper.image_holder.setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								int index = Integer.parseInt(v.getTag().toString());
								if (!isClick)
								{
									isClick = true;
									if (AppData.isOnline(OnlineSegmentedRadioActivity.this))
									{
										Intent i = null;
										i = new Intent();
										Bundle bun = new Bundle();
										bun.putLong("touid", onlinedetails.get(index).getOnlineUserId());
										bun.putString("uname", onlinedetails.get(index).getUserName());
										i = new Intent(getApplicationContext(), ProfileTabActivity.class);
										
										i.putExtras(bun);
										startActivity(i);
										AppData.arrLoadedActivity.add(OnlineSegmentedRadioActivity.this);
									}
									else AppData.showToast(OnlineSegmentedRadioActivity.this);
								}
							}
						});
						try{
						ImageLoader.getInstance().displayImage(m_onlineusershow.getImgUrl(), wrapper.image_holder, options);
						}catch (Exception e1) { e1.getMessage(); }
					}
					
					catch (Exception e)
					{
						  AppData.arrLoadedActivity.add(OnlineSegmentedRadioActivity.this);
						  for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
							  AppData.arrLoadedActivity.get(i).finish();
						e.getMessage();
					}

				}

				else if (onlineUser_Type == 6)
				{
					final Wrapper wrapper;
					if (convertView == null)
					{
						convertView = inflater.inflate(R.layout.grid_online_user_search, parent, false);
						wrapper = new Wrapper();
						wrapper.onlineuser_frnz_name = (TextView) convertView.findViewById(R.id.onlineuser_frnz_name);
						wrapper.image_holder = (ImageView) convertView.findViewById(R.id.onlineuser_image_holder);
						wrapper.image_holder_miles = (TextView) convertView
								.findViewById(R.id.onlineuser_image_holder_set_miles);
						

						convertView.setTag(wrapper);
					}
					else wrapper = (Wrapper) convertView.getTag();

					try
					{
						wrapper.image_holder.setTag(position);
					}
					
					catch (Exception e)
					{
						e.printStackTrace();
					}
					try
					{
						wrapper.image_holder.getLayoutParams().width = AppData.imagewidthasperdevice;
						wrapper.image_holder.getLayoutParams().height = AppData.imageheightasperdevice;
						wrapper.image_holder_miles.getLayoutParams().width = AppData.imagewidthasperdevice;

						try
						{
							if (m_onlineusershow.getMilesAway().equals(""))
								wrapper.image_holder_miles.setVisibility(View.GONE);
							else
							{
								wrapper.image_holder_miles.setVisibility(View.VISIBLE);
								wrapper.image_holder_miles.setText(m_onlineusershow.getMilesAway());
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						wrapper.image_holder.setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View v) 
							{
								int index = Integer.parseInt(v.getTag().toString());
								if (!isClick)
								{
									isClick = true;
									if (AppData.isOnline(OnlineSegmentedRadioActivity.this))
									{
										Intent i = null;
										i = new Intent();
										Bundle bun = new Bundle();
										bun.putLong("touid", onlinedetails.get(index).getOnlineUserId());
										bun.putString("uname", onlinedetails.get(index).getUserName());
										i = new Intent(getApplicationContext(), ProfileTabActivity.class);
										
										i.putExtras(bun);
										startActivity(i);
										AppData.arrLoadedActivity.add(OnlineSegmentedRadioActivity.this);
									}
									else AppData.showToast(OnlineSegmentedRadioActivity.this);
								}
							}
						});
						try{
						ImageLoader.getInstance().displayImage(m_onlineusershow.getImgUrl(), wrapper.image_holder, options);
						}catch (Exception e1) { e1.getMessage(); }
					}
					
					catch (Exception e)
					{
						  AppData.arrLoadedActivity.add(OnlineSegmentedRadioActivity.this);
						  for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
							  AppData.arrLoadedActivity.get(i).finish();
						e.getMessage();
					}

				}

				else if (onlineUser_Type == 8)
				{
					final Wrapper wrapper;
					if (convertView == null)
					{
						convertView = inflater.inflate(R.layout.grid_online_user_search, parent, false);
						wrapper = new Wrapper();
						wrapper.onlineuser_frnz_name = (TextView) convertView.findViewById(R.id.onlineuser_frnz_name);
						wrapper.image_holder = (ImageView) convertView.findViewById(R.id.onlineuser_image_holder);
						wrapper.image_holder_miles = (TextView) convertView
								.findViewById(R.id.onlineuser_image_holder_set_miles);
						

						convertView.setTag(wrapper);
					}
					else wrapper = (Wrapper) convertView.getTag();

					try
					{
						wrapper.image_holder.setTag(position);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					try
					{
						wrapper.image_holder.getLayoutParams().width = AppData.imagewidthasperdevice;
						wrapper.image_holder.getLayoutParams().height = AppData.imageheightasperdevice;
						wrapper.image_holder_miles.getLayoutParams().width = AppData.imagewidthasperdevice;

						try
						{
							if (m_onlineusershow.getMilesAway().equals(""))
								wrapper.image_holder_miles.setVisibility(View.GONE);
							else
							{
								wrapper.image_holder_miles.setVisibility(View.VISIBLE);
								wrapper.image_holder_miles.setText(m_onlineusershow.getMilesAway());
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						wrapper.image_holder.setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								int index = Integer.parseInt(v.getTag().toString());
								if (!isClick)
								{
									isClick = true;
									if (AppData.isOnline(OnlineSegmentedRadioActivity.this))
									{
										Intent i = null;
										i = new Intent();
										Bundle bun = new Bundle();
										bun.putLong("touid", onlinedetails.get(index).getOnlineUserId());
										bun.putString("uname", onlinedetails.get(index).getUserName());
										i = new Intent(getApplicationContext(), ProfileTabActivity.class);
										
										i.putExtras(bun);
										startActivity(i);
										AppData.arrLoadedActivity.add(OnlineSegmentedRadioActivity.this);
									}
									else AppData.showToast(OnlineSegmentedRadioActivity.this);
								}
							}
						});
						try{
						ImageLoader.getInstance().displayImage(m_onlineusershow.getImgUrl(), wrapper.image_holder, options);
						}catch (Exception e1) { e1.getMessage(); }
					}
					
					catch (Exception e)
					{
						  AppData.arrLoadedActivity.add(OnlineSegmentedRadioActivity.this);
						  
								  for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
									  AppData.arrLoadedActivity.get(i).finish();
						e.getMessage();
					}

				}
				// A tap anywhere on a row closes the radius panel; the image has its own listener,
				// which opens the profile.
				convertView.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (isSettingClicked)
							animHide();
					}
				});
			}
			
			catch (Exception e)
			{
				   e.printStackTrace();
				
			}
			return convertView;
		}
	}
	
	
	@Override
	public void onBackPressed()
	{
		// Back saves the tab and URL, clears the navigation flags and starts HomeActivity with
		// FLAG_ACTIVITY_CLEAR_TOP, which removes the activities above an existing HomeActivity in
		// the task.
		saveUserState();
		AppData.isDataFromDatabase = false;
		AppData.isclicksearch = false;
		AppData.isOnlineLoadMore = false;
		Intent myIntent = new Intent(getApplicationContext(),HomeActivity.class);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(myIntent);  
		AppData.arrLoadedActivity.add(this);
		finish();
	}
	
	/**
	 * Saves the checked tab name, the last URL and the type for the user. Each stored id is
	 * compared with this user's id: a match updates that row, and a row is inserted only when no
	 * id matches.
	 */
	private void saveUserState()
	{
		userId = mPrefs.getUserID();
		String selectedTab = "";
		// The radio buttons are set from onlineUser_Type first, so the stored tab name follows the
		// type rather than the last tap. Types 5 and 6 check none of them and store an empty name.
		rb_city.setChecked(onlineUser_Type == 0);
		rb_state.setChecked(onlineUser_Type == 1);
		rb_country.setChecked(onlineUser_Type == 2);
		rb_world.setChecked(onlineUser_Type == 3);
		rb_closeBy.setChecked(onlineUser_Type == 4);
		rb_custom.setChecked(onlineUser_Type == 8);
		
		if(rb_city.isChecked())
			selectedTab = "city";
		else if(rb_state.isChecked())
			selectedTab = "state";
		else if(rb_country.isChecked())
			selectedTab = "country";
		else if(rb_world.isChecked())
			selectedTab = "worldwide";
		else if(rb_custom.isChecked())
			selectedTab = "custom";
		else if(rb_closeBy.isChecked())
			selectedTab = "closeby";	
		
		
		BaseOnlineUserMain m_BaseOnlineUserMain = new BaseOnlineUserMain(this);
		ArrayList<String> _List = m_BaseOnlineUserMain.getUserId();

		if (_List != null)
		{
			boolean found = false;
			for (int i = 0; i < _List.size(); i++)
			{
				if (_List.get(i).equalsIgnoreCase(String.valueOf(userId)))
				{
					// onlineuser_URL is saved with the tab; restoreUserState reads the second
					// returned value as finalUrl for the custom tab.
					m_BaseOnlineUserMain.UpdateTable(userId, selectedTab, onlineuser_URL, onlineUser_Type, value);
					found = true;
				}
			}
			if (!found) m_BaseOnlineUserMain.insertData(userId, selectedTab, onlineuser_URL, onlineUser_Type, value);
		}

		else m_BaseOnlineUserMain.insertData(userId, selectedTab, onlineuser_URL, onlineUser_Type, value);
	}
	
	private void restoreUserState()
	{
		userId = mPrefs.getUserID();
		
		BaseOnlineUserMain m_BaseOnlineUserMain = new BaseOnlineUserMain(this);
		// Reads this user's saved values. The first is the tab name, compared ignoring case, and
		// it sets onlineUser_Type and the radio buttons. Only "custom" also restores finalUrl,
		// which loadonlineuserURL then uses for type 8. With no saved row the city tab is chosen;
		// an unknown name leaves the type unchanged.
		ArrayList<String> _List = m_BaseOnlineUserMain.getDetailsByUserId(String.valueOf(userId));
		
		if(_List != null)
		{
			selectedTab = _List.get(0).toString();
			
			if(selectedTab.equalsIgnoreCase("city"))
			{
				onlineUser_Type = 0;
				setPreviouslySelectedTab(0);
				rb_city.setChecked(true);
				rb_state.setChecked(false);
				rb_country.setChecked(false);
				rb_world.setChecked(false);
				rb_closeBy.setChecked(false);
				rb_custom.setChecked(false);
			}
			
			else if(selectedTab.equalsIgnoreCase("state"))
			{
				onlineUser_Type = 1;
				setPreviouslySelectedTab(1);
				rb_city.setChecked(false);
				rb_state.setChecked(true);
				rb_country.setChecked(false);
				rb_world.setChecked(false);
				rb_closeBy.setChecked(false);
				rb_custom.setChecked(false);
			}
			
			else if(selectedTab.equalsIgnoreCase("country"))
			{
				onlineUser_Type = 2;
				setPreviouslySelectedTab(2);
				rb_city.setChecked(false);
				rb_state.setChecked(false);
				rb_country.setChecked(true);
				rb_world.setChecked(false);
				rb_closeBy.setChecked(false);
				rb_custom.setChecked(false);
			}
			
			else if(selectedTab.equalsIgnoreCase("worldwide"))
			{
				onlineUser_Type = 3;
				setPreviouslySelectedTab(3);
				rb_city.setChecked(false);
				rb_state.setChecked(false);
				rb_country.setChecked(false);
				rb_world.setChecked(true);
				rb_closeBy.setChecked(false);
				rb_custom.setChecked(false);
			}		
			
			else if(selectedTab.equalsIgnoreCase("closeby"))
			{
				onlineUser_Type = 4;
				setPreviouslySelectedTab(4);
				rb_city.setChecked(false);
				rb_state.setChecked(false);
				rb_country.setChecked(false);
				rb_world.setChecked(false);
				rb_closeBy.setChecked(true);
				rb_custom.setChecked(false);
				// Close-by is the only restored tab that also shows the radius control.
				button_setting.setVisibility(View.VISIBLE);
				ll_setting.setVisibility(View.VISIBLE);
			}
			
			else if(selectedTab.equalsIgnoreCase("custom"))
			{
				finalUrl = _List.get(1).toString();
				onlineUser_Type = 8;
				setPreviouslySelectedTab(8);
				rb_city.setChecked(false);
				rb_state.setChecked(false);
				rb_country.setChecked(false);
				rb_world.setChecked(false);
				rb_closeBy.setChecked(false);
				rb_custom.setChecked(true);
			}
		}
		
		else
		{
			onlineUser_Type = 0;
			setPreviouslySelectedTab(0);
		}
	}
	
	private void setPreviouslySelectedTab(int position)
	{
		// Checks the radio button for a type; any value other than 0 to 4, such as 8, checks
		// custom.
		switch(position)
		{
			case 0: rb_city.setChecked(true); break;
			case 1: rb_state.setChecked(true); break;
			case 2: rb_country.setChecked(true); break;
			case 3: rb_world.setChecked(true); break;
			case 4: rb_closeBy.setChecked(true); break;
			default: rb_custom.setChecked(true); break;
		}
	}
	
	private String getModifiedUrl(String url)
	{
		// Rewrites the range parameter to 1-10. With more than two '&' parts, it keeps parts 0 to
		// 9, replaces part 10 with "range=1-10" and keeps parts 11 and 12, so it needs at least 13
		// parts and drops any beyond them. Otherwise it keeps only the first part.
		String[] fragment = url.split("&"); String modifiedUrl;
		
		if(fragment.length > 2)
		{
			modifiedUrl = fragment[0] + "&" + fragment[1] + "&" + fragment[2] +  "&" + fragment[3] +  "&" + fragment[4] +
					  "&" + fragment[5] + "&" + fragment[6] + "&" + fragment[7] + "&" +fragment[8] + "&" +fragment[9]+ "&"+
					  "range=1-10" + "&"+ fragment[11] + "&" + fragment[12];
		}
		
		else modifiedUrl = fragment[0] + "&" + "range=1-10";
		
		return modifiedUrl;
	}
	
	/**
	 * True while the filter menu is shown; the menu button and menuAnimHide keep it in step with
	 * the visibility of ll_menu.
	 */
	public		boolean			isMenuClicked				= false;

	/**
	 * Guards the profile launch from grid taps; set on the first tap and cleared in onResume.
	 */
	boolean		isClick						= false;
	@Override
	protected void onResume()
	{
		super.onResume();
		// Returning from a profile re-enables taps on the grid cells.
		isClick = false;
		getWindowManager().getDefaultDisplay();
	}
}
