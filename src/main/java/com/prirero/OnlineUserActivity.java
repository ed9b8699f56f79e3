/*
 * Shows online users from a web service in a list, for a scope the user picks: city, state,
 * country, worldwide or close by, the state or city of a tapped user, or a result sent back by the
 * search screen. A segment tap sets onlineUser_Type and calls LoadfriendList. That method builds
 * the URL and starts a worker thread that runs Parse. Parse fetches and parses the users, then
 * posts a swap of the new list into onlineuserreference to the UI thread. A handler message then
 * calls LoadScreen, which sets a fresh MyCustomAdapter whose getView fills each row according to
 * onlineUser_Type. Almost every failure path adds this activity to AppData.arrLoadedActivity and
 * finishes every activity in that list.
 */
package com.prirero;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.Onlineusershow;
import com.prirero.BaseObject.Onlineusershowdetails;
import com.prirero.Constant.Constant;
import com.prirero.Constant.WebServiceURL;
import com.prirero.layout.SegmentedControl;
import com.prirero.parser.Onlineusershowparser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Hosted as an ActivityGroup. onCreate publishes the instance through the static
 * mOnlineuserActivity and through Constant.CONTEXT. The field onlineUser_Type is read by getView
 * when each row is drawn, not only when a load starts, so changing it without reloading changes
 * how the rows already on screen are filled.
 */
public class OnlineUserActivity extends ActivityGroup
{
	private ListView List_onlineuser;      //Shows the online users
	/**
	 * Holder whose list the adapter reads for getCount and every row. It stays null until the
	 * first Parse finishes on the UI thread. After that the same object is kept and its list is
	 * emptied and refilled, so getCount must not run before the first parse completes.
	 */
	public Onlineusershowdetails onlineuserreference;      
	/**
	 * Public and never assigned in this class; the adapter's click listeners write the adapter's
	 * own field of the same name, which shadows this one inside MyCustomAdapter.
	 */
	public Onlineusershow m_onlineusershow;
	private String onlineuser_URL;           //URL of the current online users request
	public Button onlineuser_done;
	/**
	 * Custom-search URLs built from a tapped user's country, state and city ids.
	 * LoadfriendstateList also copies its URL into onlineuser_URL, and LoadfriendcityList does
	 * not.
	 */
	private String onlineuser_STATEURL,onlineuser_CITYURL;
	/**
	 * List taken from the search screen's result extra "Onlineur" and copied into
	 * onlineuserreference's list in onActivityResult.
	 */
	private ArrayList<Onlineusershow> onlinedetails;
	// City --0, State --1, Country --2, Worldwide --3, Close by --4, State of a user --5, City of a user --6, Search result --8
	public int  onlineUser_Type = 0; 
	/**
	 * One progress dialog shared by all three loaders. Each load replaces the reference, and the
	 * handler dismisses whatever dialog the field holds when its message arrives.
	 */
	ProgressDialog dialog;
	/**
	 * Joined as "start-end" into the range parameter of every request; with these values the range
	 * is "1-20", and nothing in this class changes them.
	 */
	private int  StartFriendsIndex=1,EndFriendsIndex=20;             //Store the start and Endindex value
	/**
	 * Segment buttons. Each one except custom sets a type from 1 to 4 and reloads; custom only
	 * shows a toast.
	 */
	private SegmentedControl city,state,country,worldwide,closeby,custom;
	/**
	 * Set to this instance in onCreate so other code can reach the running screen without a
	 * reference being passed.
	 */
	public static OnlineUserActivity mOnlineuserActivity;
	/**
	 * Assigned getParent() and then overwritten with this, so after onCreate it holds this
	 * activity, which is also what Constant.CONTEXT receives.
	 */
	static Context _parentClass;
	public	int   searchid;
	/**
	 * Supplies the user id that goes into every request URL, so it is created before any load is
	 * started.
	 */
	Prefs mPrefs; 


	/**
	 * Builds the screen, wires the segment and search buttons, and starts the first load as city
	 * type 0. It builds the image options last; that is still early enough because rows are only
	 * drawn later on this same UI thread.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{	
		super.onCreate(savedInstanceState);
		// The no-title window feature has to be requested before setContentView, or Android
		// rejects the request.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mPrefs = new Prefs(getApplicationContext());
		setContentView(R.layout.online_modified_segcontrol);
		try
		{
			// The end result is that both static references point at this activity, which
			// Constant.CONTEXT then exposes to code elsewhere.
			_parentClass =getParent();
			mOnlineuserActivity =  this;
			_parentClass=this;
			Constant.CONTEXT=_parentClass;
			List_onlineuser    = (ListView) findViewById(R.id.List_onlineuser);
			onlineuser_done    = (Button)   findViewById(R.id.onlineuser_done);
			// Opens the user search screen for a result instead of loading a list here; the users
			// it sends back arrive in onActivityResult.
			onlineuser_done.setOnClickListener(new OnClickListener() 
			{
				public void onClick(View v) 
				{
					try
					{
						Intent myintent = new Intent();
						myintent.setClass(OnlineUserActivity.this ,OnlineUserSearchActivity.class);
						// Request code 8 matches the check in onActivityResult, which then
						// switches the list to search-result type 8.
						OnlineUserActivity.this.startActivityForResult(myintent,8);
					}
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				}  
			});
			state= (SegmentedControl)findViewById(R.id.state);
			// Each segment sets the type before calling LoadfriendList, because loadonlineuserURL
			// reads the type to choose the URL and getView reads it to fill the rows.
			state.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					onlineUser_Type = 1;
					LoadfriendList();			
				}
			});
			country = (SegmentedControl)findViewById(R.id.country);
			country.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					onlineUser_Type = 2;
					LoadfriendList();			
				}
			});
			worldwide = (SegmentedControl)findViewById(R.id.worldwide);
			worldwide.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					onlineUser_Type = 3;
					LoadfriendList();			
				}
			});
			closeby = (SegmentedControl)findViewById(R.id.closeby);
			closeby.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					onlineUser_Type = 4;
					LoadfriendList();			
				}
			});
			custom = (SegmentedControl)findViewById(R.id.custom);
			// This segment loads nothing and changes no state; the list on screen stays as it is.
			custom.setOnClickListener(new OnClickListener() {

				public void onClick(View arg0) {
					Toast.makeText(OnlineUserActivity.this,"No result found",Toast.LENGTH_LONG).show();		
				}
			});
			// The first load uses the city scope; loadonlineuserURL maps type 0 to the city URL.
			onlineUser_Type=0;
			LoadfriendList();
		}
		catch(Exception e)
		{
			// Adds this activity to the shared list and then finishes every activity in it, this
			// one included, so a failure while building the screen closes the whole set.
			AppData.arrLoadedActivity.add(this);
			for( int i = 0; i < AppData.arrLoadedActivity.size() ; i++)
			{
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		}
		// Built after the first load has started, but the load's result reaches getView only
		// through a handler message handled on this UI thread after onCreate returns, so options
		// is set before any row uses it. It shows placeholder images while loading, for an empty
		// URI and on failure, caches images in memory and on disk, and decodes them as RGB_565.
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
	public void onResume()
	{
		super.onResume();
	}
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}
	/**
	 * Replaces the shown list with the users sent back under "Onlineur" before looking at the
	 * request code; backing out of the search sends no data and keeps the shown list.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Backing out of the search screen gives no Intent, so the list and type on screen are
		// left unchanged.
		if (data == null)
			return;
		try
		{
			// Unchecked cast: the search screen is expected to put an ArrayList of Onlineusershow
			// under "Onlineur".
			onlinedetails=(ArrayList<Onlineusershow>)data.getSerializableExtra("Onlineur");
			// When the holder already has a list, that list is emptied before the setter is called
			// with the received list.
			if(onlineuserreference.getArrOnlineShowCount()!=null)
			{
				onlineuserreference.getArrOnlineShowCount().clear();	
				onlineuserreference.setArrOnlineShowCountArray(onlinedetails);
			}
			else
			{
				onlineuserreference.setArrOnlineShowCountArray(onlinedetails);
			}
			// Only the search request switches to type 8 and redraws here; for any other code the
			// holder's list is replaced but no new adapter is set.
			if(requestCode==8)
			{
				onlineUser_Type=8;
				LoadScreen(onlineUser_Type);	
			}
		}
		catch(Exception e)
		{
			AppData.arrLoadedActivity.add(this);
			for( int i = 0; i < AppData.arrLoadedActivity.size() ; i++)
			{
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();

		}
	}

	//Show the Friends List Information in Listview for different condition
	private void LoadfriendList()
	{
		// The URL has to be built on the UI thread before the worker starts, because the worker
		// reads onlineuser_URL and does not rebuild it.
		loadonlineuserURL();
		dialog = ProgressDialog.show(OnlineUserActivity.this, "","Loading....", true);
		// Created on the UI thread, so its messages run there. That lets it touch the list and
		// dialog, and places its message behind the swap Runnable that Parse posts to the same
		// queue.
		final Handler loadingHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// A missing "Message" key means the worker was online and Parse ran; the key is
				// only set on the offline path.
				if (!msg.getData().containsKey("Message")) {
					try {
						// LoadScreen goes first so the new adapter is in place before the dialog
						// disappears.
						LoadScreen(onlineUser_Type);
						dialog.dismiss();

					} catch (Exception e) {
						AppData.arrLoadedActivity.add(OnlineUserActivity.this);
						for( int i = 0; i < AppData.arrLoadedActivity.size() ; i++)
						{
							Activity activity = new Activity();
							activity = AppData.arrLoadedActivity.get(i);
							activity.finish();
						}
						e.getMessage();
					}
				}
				else {
					// Offline path: the dialog closes and AppData shows its toast, and the list on
					// screen is kept.
					dialog.dismiss();
					AppData.showToast(OnlineUserActivity.this);

				}
			}
		};

		// The fetch runs off the UI thread. It takes onlineUser_Type and onlineuser_URL as they
		// were when the thread started, since both were set before start.
		new Thread() { // Thread starts
			public void run() {
				if (AppData.isOnline(OnlineUserActivity.this)) {
					try {
						// Prepares a Looper on this worker, presumably because Parse can show a
						// toast from here when it finds no network, and a toast needs a Looper on
						// its thread.
						Looper.prepare();
						Parse(onlineuser_URL);

						// Sent after Parse has posted its swap Runnable to the UI queue, so when
						// handleMessage runs LoadScreen the holder already holds the new users.
						// This message is sent even if Parse failed internally, because Parse
						// catches its own exceptions.
						Message msg = loadingHandler.obtainMessage();
						loadingHandler.sendMessage(msg);
						// quit is called before loop, so loop returns at once and the worker
						// thread can end instead of waiting for messages.
						Looper.myLooper().quit();
						Looper.loop();
					} catch (Exception e) {
						AppData.arrLoadedActivity.add(OnlineUserActivity.this);
						for( int i = 0; i < AppData.arrLoadedActivity.size() ; i++)
						{
							Activity activity = new Activity();
							activity = AppData.arrLoadedActivity.get(i);
							activity.finish();
						}
						e.getMessage();
					}
				}
				else
				{
					// no network connection...
					Bundle bun = new Bundle();
					bun.putSerializable("Message", 1);
					Message msg = loadingHandler.obtainMessage();
					msg.setData(bun);
					loadingHandler.sendMessage(msg);
				}

			}
		}.start();

	}
	//Show the Friends Just A State Information in Listview for different condition
	private void LoadfriendstateList(Onlineusershow m_onlineusershow)
	{String range = StartFriendsIndex+"-"+EndFriendsIndex;
	// Passed in the city-id position of the custom search, so the request covers the tapped user's
	// whole state rather than one city.
	long stateid =0;
	// Status 1 is passed unchanged to the URL builder; its meaning is set by the web service.
	int status=1;
	// Writes the URL into both fields; the worker reads onlineuser_STATEURL, and onlineuser_URL
	// keeps the same value. The caller must already have set onlineUser_Type to 5 so that getView
	// draws rows for this load.
	onlineuser_URL=onlineuser_STATEURL= WebServiceURL.GETONLINEUSER_CUSTOMSEARCHURL(mPrefs.getUserID(),m_onlineusershow.getCountryId(),m_onlineusershow.getStateId(),stateid,range,status);
	dialog = ProgressDialog.show(OnlineUserActivity.this, "","Loading....", true);
	// Same success and offline handling as in LoadfriendList; only the URL differs.
	final Handler loadingHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (!msg.getData().containsKey("Message")) {
				try {
					LoadScreen(onlineUser_Type);
					dialog.dismiss();

				} catch (Exception e) {
					AppData.arrLoadedActivity.add(OnlineUserActivity.this);
					for( int i = 0; i < AppData.arrLoadedActivity.size() ; i++)
					{
						Activity activity = new Activity();
						activity = AppData.arrLoadedActivity.get(i);
						activity.finish();
					}
					e.getMessage();
				}
			}
			else {
				dialog.dismiss();
				AppData.showToast(OnlineUserActivity.this);

			}
		}
	};

	new Thread() { // Thread starts
		public void run() {
			if (AppData.isOnline(OnlineUserActivity.this)) {
				try {
					Looper.prepare();
					// Reads the field assigned above rather than a local, so a second tap that
					// rebuilds the URL before this worker reaches here changes what this worker
					// fetches.
					Parse(onlineuser_STATEURL);

					Message msg = loadingHandler.obtainMessage();
					loadingHandler.sendMessage(msg);
					Looper.myLooper().quit();
					Looper.loop();
				} catch (Exception e) {
					AppData.arrLoadedActivity.add(OnlineUserActivity.this);
					for( int i = 0; i < AppData.arrLoadedActivity.size() ; i++)
					{
						Activity activity = new Activity();
						activity = AppData.arrLoadedActivity.get(i);
						activity.finish();
					}
					e.getMessage();
				}
			}
			else
			{
				// no network connection...
				Bundle bun = new Bundle();
				bun.putSerializable("Message", 1);
				Message msg = loadingHandler.obtainMessage();
				msg.setData(bun);
				loadingHandler.sendMessage(msg);
			}

		}
	}.start();

	}
	//Show the Friends City Information in Listview for different condition
	private void LoadfriendcityList(Onlineusershow user)
	{String range = StartFriendsIndex+"-"+EndFriendsIndex;
	// Status 1 is passed unchanged to the URL builder, as in the state lookup.
	int status=1;
	// Unlike the state lookup, this passes the tapped user's own city id and leaves onlineuser_URL
	// untouched. The caller must already have set onlineUser_Type to 6.
	onlineuser_CITYURL=WebServiceURL.GETONLINEUSER_CUSTOMSEARCHURL(mPrefs.getUserID(),user.getCountryId(),user.getStateId(),user.getCityId(),range,status);
	dialog = ProgressDialog.show(OnlineUserActivity.this, "","Loading....", true);
	// Same success and offline handling as in LoadfriendList; only the URL differs.
	final Handler loadingHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (!msg.getData().containsKey("Message")) {
				try {
					LoadScreen(onlineUser_Type);
					dialog.dismiss();

				} catch (Exception e) {
					AppData.arrLoadedActivity.add(OnlineUserActivity.this);
					for( int i = 0; i < AppData.arrLoadedActivity.size() ; i++)
					{
						Activity activity = new Activity();
						activity = AppData.arrLoadedActivity.get(i);
						activity.finish();
					}
					e.getMessage();
				}
			}
			else {
				dialog.dismiss();
				AppData.showToast(OnlineUserActivity.this);

			}
		}
	};

	new Thread() { // Thread starts
		public void run() {
			if (AppData.isOnline(OnlineUserActivity.this)) {
				try {
					Looper.prepare();
					// Fetches the city URL built above with the same post-then-message ordering as
					// LoadfriendList, so the rows drawn are the refilled holder's.
					Parse(onlineuser_CITYURL);

					Message msg = loadingHandler.obtainMessage();
					loadingHandler.sendMessage(msg);
					Looper.myLooper().quit();
					Looper.loop();
				} catch (Exception e) {
					AppData.arrLoadedActivity.add(OnlineUserActivity.this);
					for( int i = 0; i < AppData.arrLoadedActivity.size() ; i++)
					{
						Activity activity = new Activity();
						activity = AppData.arrLoadedActivity.get(i);
						activity.finish();
					}
					e.getMessage();
				}
			}
			else
			{
				// no network connection...
				Bundle bun = new Bundle();
				bun.putSerializable("Message", 1);
				Message msg = loadingHandler.obtainMessage();
				msg.setData(bun);
				loadingHandler.sendMessage(msg);
			}

		}
	}.start();

	}
	//Fetch and parse the online users list
	protected void Parse(String URL)
	{
		// Runs on the worker thread that the three loaders start. The network check is repeated
		// here, although each caller has already checked.
		try{
			if(AppData.isOnline(OnlineUserActivity.this))
			{
				Onlineusershowparser m_onlineuserParser=new Onlineusershowparser();
				// AppData.getParseResult fetches the URL and fills the given parser, returning it
				// as a general type that is cast back here. This blocking call must stay off the
				// UI thread.
				final Onlineusershowparser m_onlineuserParser1 = (Onlineusershowparser)AppData.getParseResult(URL,m_onlineuserParser);

				// On the UI thread, where the adapter reads it, the existing holder is emptied,
				// refilled with the parsed users and handed to the parser, so the object the
				// adapter reads stays the same.
				runOnUiThread(new Runnable() {
					public void run() {
				if(onlineuserreference!=null)
				{
					onlineuserreference.getArrOnlineShowCount().clear();
				}
				try {
					if(onlineuserreference!=  null)
					{
						onlineuserreference.getArrOnlineShowCount().addAll(m_onlineuserParser1.getMyAllOnlineDataSet().getArrOnlineShowCount());
						m_onlineuserParser1.setMyAllOnlineDataSet(onlineuserreference);
					}

					// On the first load the holder is still null, so the parser's own data set
					// becomes the holder. On later loads the parser was just pointed at the
					// existing holder, so this assignment leaves the same object in place.
					onlineuserreference=m_onlineuserParser1.getMyAllOnlineDataSet();
				} 
				catch (Exception e) {
					AppData.arrLoadedActivity.add(OnlineUserActivity.this);
					for( int i = 0; i < AppData.arrLoadedActivity.size() ; i++)
					{
						Activity activity = new Activity();
						activity = AppData.arrLoadedActivity.get(i);
						activity.finish();
					}
					e.printStackTrace();
				}
					}
				});

			}
			else{
				// no network connection...
				AppData.showToast(OnlineUserActivity.this);
			}

		}
		catch (Exception e2) {
			AppData.arrLoadedActivity.add(OnlineUserActivity.this);
			for( int i = 0; i < AppData.arrLoadedActivity.size() ; i++)
			{
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e2.printStackTrace();
		}
	}
	private void loadonlineuserURL()
	{
		// With the fixed indexes this is "1-20" for every scope.
		String range = StartFriendsIndex+"-"+EndFriendsIndex;
		try {
			// Types 0 to 4 each choose a scope URL. Any other type leaves onlineuser_URL as it
			// was, so the worker fetches the previous URL again.
			switch (onlineUser_Type) 
			{
			case 0:
				onlineuser_URL = WebServiceURL.GETONLINEUSER_CITYURL(mPrefs.getUserID(),range);
				break;
			case 1:
				onlineuser_URL = WebServiceURL.GETONLINEUSER_STATEURL(mPrefs.getUserID(),range);
				break;
			case 2:
				onlineuser_URL = WebServiceURL.GETONLINEUSER_COUNTRYURL(mPrefs.getUserID(),range);
				break;
			case 3:
				onlineuser_URL = WebServiceURL.GETONLINEUSER_WORLDURL(mPrefs.getUserID(),range);
				break;
			case 4:
				// The close-by URL builder takes an extra argument that is passed here as 0. The
				// missing break falls into default, which only breaks, so the result is the same.
				onlineuser_URL = WebServiceURL.GETCLOSEBY_WORLDURL(mPrefs.getUserID(),0,range);
			default:
				break;
			}
		} catch (Exception e) {
			AppData.arrLoadedActivity.add(OnlineUserActivity.this);
			for( int i = 0; i < AppData.arrLoadedActivity.size() ; i++)
			{
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		}
	}
	//to load the List view values
	private void LoadScreen(int onlineUserType)
	{	
		try {
			// A cache color hint of 0 stops the list from using a solid color behind rows while
			// scrolling, so row backgrounds show through.
			List_onlineuser.setCacheColorHint(0);
			// A new adapter is set on every load instead of notifying the old one; it reads
			// onlineuserreference and onlineUser_Type each time a row is drawn.
			List_onlineuser.setAdapter(new MyCustomAdapter());
		}catch (Exception e) {
			AppData.arrLoadedActivity.add(OnlineUserActivity.this);
			for( int i = 0; i < AppData.arrLoadedActivity.size() ; i++)
			{
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		}
	}
	//list adapter class
	class MyCustomAdapter extends BaseAdapter 
	{
		/**
		 * Adapter over onlineuserreference's list. This field holds the user of the row drawn last
		 * and is overwritten by each getView call and each button tap; its name shadows the
		 * activity's public field of the same name.
		 */
		private Onlineusershow m_onlineusershow;

		/**
		 * Reads the holder's list live. Because Parse refills that same list, the count follows
		 * the latest load, and it throws if called before the first parse sets the holder.
		 */
		public int getCount() 
		{

			return onlineuserreference.getArrOnlineShowCount().size();
		}

		/**
		 * Returns null for every position, so nothing that depends on getItem gets a user; rows
		 * and buttons look users up by their position tag.
		 */
		public Object getItem(int position) 
		{
			return null;
		}

		/**
		 * The id is the position itself, so ids are only stable while the list order stays the
		 * same.
		 */
		public long getItemId(int position) 
		{
			return position;
		}

		/**
		 * Inflates a fresh row on every call and ignores convertView, so each row's views and
		 * listeners belong to that call alone. The branch that runs depends on onlineUser_Type at
		 * draw time; types 0 to 6 and 8 are handled.
		 */
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Each branch catches its own failures. Inner catches that only read the message fall
			// through to the return at the end, so a partly filled row can still be shown.
			LayoutInflater inflater =getLayoutInflater();
			View row = null;
			//City Search Type Listview
			if(onlineUser_Type==0)
			{
				try 
				{

					row = inflater.inflate(R.layout.online_user_details, parent,false);
					RelativeLayout  onlineuser_container = (RelativeLayout)row.findViewById(R.id.onlineuser_container);
					// Rounds the list's ends. With 3 users, position 0 gets the rounded top,
					// position 2 the rounded bottom and position 1 plain white. With a single
					// user, position 0 fails the size>1 test and, being the last position, gets
					// the rounded bottom.
					if(position == 0 && onlineuserreference.getArrOnlineShowCount().size()>1){
						onlineuser_container.setBackgroundResource(R.drawable.roundedcorner);
					}
					else if(position == (onlineuserreference.getArrOnlineShowCount().size() - 1)){
						onlineuser_container.setBackgroundResource(R.drawable.rounded_corner_bottom);
					}
					else{
						onlineuser_container.setBackgroundResource(R.color.white);
					}

					try 
					{
						// This branch tags the row with the user object itself; the other branches
						// that set a row tag use the position.
						m_onlineusershow = onlineuserreference.getArrOnlineShowCount().get(position);
						row.setTag(m_onlineusershow);

						TextView onlineuser_age = (TextView)row.findViewById(R.id.onlineuser_ageshow);
						TextView onlineuser_ageshow = (TextView)row.findViewById(R.id.onlineuser_age);
						// An age of 0 hides both age views, so no "0" is shown; any other age is
						// written as text.
						if(onlineuserreference.getArrOnlineShowCount().get(position).getAge()==0)
						{
							onlineuser_age.setVisibility(View.GONE);
							onlineuser_ageshow.setVisibility(View.GONE);
						}
						else
						{	
							onlineuser_age.setText(String.valueOf(onlineuserreference.getArrOnlineShowCount().get(position).getAge()));
						}
						TextView onlineuser_frnz_name= (TextView)row.findViewById(R.id.onlineuser_frnz_name);
						onlineuser_frnz_name.setText(onlineuserreference.getArrOnlineShowCount().get(position).getUserName());

						ImageView onlineuser_image_holder = (ImageView) row.findViewById(R.id.onlineuser_image_holder);
						// The position tag on the image, state and city views lets their click
						// listeners find the user in the holder's list at tap time, after this
						// call has ended.
						onlineuser_image_holder.setTag(position);
						// Caps the picture at a quarter of AppData.devicewidth in both directions;
						// with a width of 720 pixels that is at most 180 by 180.
						onlineuser_image_holder.setMaxWidth(AppData.devicewidth/4);
						onlineuser_image_holder.setMaxHeight(AppData.devicewidth/4);

						onlineuser_image_holder.setOnClickListener(new OnClickListener() 
						{
							public void onClick(View v) {
								// Looks up the user by the position tag, but the tap only shows a
								// toast; the user found is not used.
								Onlineusershow onlineusershow=onlineuserreference.getArrOnlineShowCount().get((Integer) v.getTag());
								Toast.makeText(OnlineUserActivity.this,"Under Construction",Toast.LENGTH_SHORT).show();
							}
						});
						TextView onlineuser_height_show= (TextView)row.findViewById(R.id.onlineuser_height_show);
						onlineuser_height_show.setText(String.valueOf(onlineuserreference.getArrOnlineShowCount().get(position).getHeight()));

						// The button with the id onlineuser_country shows and loads the city, not
						// the country.
						Button onlineuser_city = (Button) row.findViewById(R.id.onlineuser_country);
						onlineuser_city.setTag(position);
						onlineuser_city.setText(m_onlineusershow.getCity());

						// As in the other lists, these buttons load the tapped user's city or state.
						onlineuser_city.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								// The state and city buttons switch the type before loading, so
								// later redraws, even of rows still on screen, use the branch for
								// the new type.
								m_onlineusershow=onlineuserreference.getArrOnlineShowCount().get((Integer) arg0.getTag());
								onlineUser_Type = 6;
								LoadfriendcityList(m_onlineusershow);
							}
						});
						Button onlineuser_state = (Button) row.findViewById(R.id.onlineuser_state);
						onlineuser_state.setTag(position);
						onlineuser_state.setText(m_onlineusershow.getState());

						onlineuser_state.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								m_onlineusershow=onlineuserreference.getArrOnlineShowCount().get((Integer) v.getTag());
								onlineUser_Type = 5;
								LoadfriendstateList(m_onlineusershow);
							}
						});
						// Same view as onlineuser_image_holder. setImageURI is called first, and
						// then ImageLoader replaces the image using options, showing the loading,
						// empty-URI or failure placeholder as needed.
						ImageView image_holder = (ImageView) row.findViewById(R.id.onlineuser_image_holder);
						image_holder.setImageURI(Uri.parse(onlineuserreference.getArrOnlineShowCount().get(position).getImgUrl()));		
						try {
							// Failures from ImageLoader are caught here alone, so a bad image URL
							// leaves the rest of the row filled.
							ImageLoader.getInstance().displayImage(onlineuserreference.getArrOnlineShowCount().get(position).getImgUrl(), image_holder, options);
						} catch (Exception e) {
							e.getMessage();
						}
					} catch (Exception e) {
						AppData.arrLoadedActivity.add(OnlineUserActivity.this);
						for( int i = 0; i < AppData.arrLoadedActivity.size() ; i++)
						{
							Activity activity = new Activity();
							activity = AppData.arrLoadedActivity.get(i);
							activity.finish();
						}
						e.getMessage();
					}
				} 
				catch (Exception e) {
					AppData.arrLoadedActivity.add(OnlineUserActivity.this);
					for( int i = 0; i < AppData.arrLoadedActivity.size() ; i++)
					{
						Activity activity = new Activity();
						activity = AppData.arrLoadedActivity.get(i);
						activity.finish();
					}
					e.printStackTrace();
				}	
			}// State Search Type Listview
			else if(onlineUser_Type==1)
			{		
				// State scope. The filling matches type 0, except that the row tag is the
				// position, the position field is shown, and the picture size is not capped.
				try 
				{
					row = inflater.inflate(R.layout.online_user_details, parent,false);
					RelativeLayout  onlineuser_container = (RelativeLayout)row.findViewById(R.id.onlineuser_container);
					if(position == 0 && onlineuserreference.getArrOnlineShowCount().size()>1){
						onlineuser_container.setBackgroundResource(R.drawable.roundedcorner);
					}
					else if(position == (onlineuserreference.getArrOnlineShowCount().size() - 1)){
						onlineuser_container.setBackgroundResource(R.drawable.rounded_corner_bottom);
					}
					else{
						onlineuser_container.setBackgroundResource(R.color.white);
					}

					try 
					{
						m_onlineusershow = onlineuserreference.getArrOnlineShowCount().get(position);
						row.setTag(position);

						TextView onlineuser_age = (TextView)row.findViewById(R.id.onlineuser_ageshow);
						TextView onlineuser_ageshow = (TextView)row.findViewById(R.id.onlineuser_age);
						if(onlineuserreference.getArrOnlineShowCount().get(position).getAge()==0)
						{
							onlineuser_age.setVisibility(View.GONE);
							onlineuser_ageshow.setVisibility(View.GONE);
						}
						else
						{	
							onlineuser_age.setText(String.valueOf(onlineuserreference.getArrOnlineShowCount().get(position).getAge()));
						}
						TextView onlineuser_frnz_name= (TextView)row.findViewById(R.id.onlineuser_frnz_name);
						onlineuser_frnz_name.setText(m_onlineusershow.getUserName());

						TextView onlineuser_height_show= (TextView)row.findViewById(R.id.onlineuser_height_show);
						onlineuser_height_show.setText(String.valueOf(m_onlineusershow.getHeight()));

						TextView onlineuser_position= (TextView)row.findViewById(R.id.onlineuser_position_show);
						// The position value from the web service is shown as text; the branches
						// for types 0, 5 and 6 leave this field unset.
						onlineuser_position.setText(String.valueOf(m_onlineusershow.getPosition()));

						ImageView onlineuser_image_holder = (ImageView) row.findViewById(R.id.onlineuser_image_holder);
						onlineuser_image_holder.setTag(position);
						onlineuser_image_holder.setOnClickListener(new OnClickListener() 
						{
							public void onClick(View v) {
								int user=(Integer) v.getTag();
								m_onlineusershow=onlineuserreference.getArrOnlineShowCount().get(user);
								Toast.makeText(OnlineUserActivity.this,"Under Construction",Toast.LENGTH_SHORT).show();
							}
						});
						Button onlineuser_city = (Button) row.findViewById(R.id.onlineuser_country);
						onlineuser_city.setTag(position);
						onlineuser_city.setText(m_onlineusershow.getCity());

						onlineuser_city.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								int user=(Integer) arg0.getTag();
								m_onlineusershow=onlineuserreference.getArrOnlineShowCount().get(user);
								onlineUser_Type = 6;
								LoadfriendcityList(m_onlineusershow);
							}
						});
						Button onlineuser_state = (Button) row.findViewById(R.id.onlineuser_state);
						onlineuser_state.setTag(position);
						onlineuser_state.setText(m_onlineusershow.getState());

						onlineuser_state.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								int user=(Integer) arg0.getTag();
								m_onlineusershow=onlineuserreference.getArrOnlineShowCount().get(user);
								onlineUser_Type = 5;
								LoadfriendstateList(m_onlineusershow);
							}
						});
						ImageView image_holder = (ImageView) row.findViewById(R.id.onlineuser_image_holder);
						image_holder.setImageURI(Uri.parse(onlineuserreference.getArrOnlineShowCount().get(position).getImgUrl()));
						try {
							ImageLoader.getInstance().displayImage(onlineuserreference.getArrOnlineShowCount().get(position).getImgUrl(), image_holder, options);
						} catch (Exception e) {
							e.getMessage();
						}
						// Returns straight from the branch on success; only a failure reaches the
						// shared return at the end.
						return row;
					} catch (Exception e) {
						AppData.arrLoadedActivity.add(OnlineUserActivity.this);
						for( int i = 0; i < AppData.arrLoadedActivity.size() ; i++)
						{
							Activity activity = new Activity();
							activity = AppData.arrLoadedActivity.get(i);
							activity.finish();
						}
						e.getMessage();
					}
				} 
				catch (Exception e) {
					AppData.arrLoadedActivity.add(OnlineUserActivity.this);
					for( int i = 0; i < AppData.arrLoadedActivity.size() ; i++)
					{
						Activity activity = new Activity();
						activity = AppData.arrLoadedActivity.get(i);
						activity.finish();
					}
					e.printStackTrace();
				}	
			}//Country Search Type Listview
			else if(onlineUser_Type==2)
			{
				// Country scope. Unlike the other branches, the age text is written even when the
				// age is 0, though in that case both age views are already hidden, so nothing
				// shows.
				try 
				{
					row = inflater.inflate(R.layout.online_user_details, parent,false);
					RelativeLayout  onlineuser_container = (RelativeLayout)row.findViewById(R.id.onlineuser_container);
					if(position == 0 && onlineuserreference.getArrOnlineShowCount().size()>1){
						onlineuser_container.setBackgroundResource(R.drawable.roundedcorner);
					}
					else if(position == (onlineuserreference.getArrOnlineShowCount().size() - 1)){
						onlineuser_container.setBackgroundResource(R.drawable.rounded_corner_bottom);
					}
					else{
						onlineuser_container.setBackgroundResource(R.color.white);
					}

					try 
					{
						m_onlineusershow = onlineuserreference.getArrOnlineShowCount().get(position);
						row.setTag(position);

						TextView onlineuser_age = (TextView)row.findViewById(R.id.onlineuser_ageshow);
						TextView onlineuser_ageshow = (TextView)row.findViewById(R.id.onlineuser_age);
						if(m_onlineusershow.getAge()==0)
						{
							onlineuser_age.setVisibility(View.GONE);
							onlineuser_ageshow.setVisibility(View.GONE);
						}
						onlineuser_age.setText(String.valueOf(m_onlineusershow.getAge()));

						TextView onlineuser_frnz_name= (TextView)row.findViewById(R.id.onlineuser_frnz_name);
						onlineuser_frnz_name.setText(onlineuserreference.getArrOnlineShowCount().get(position).getUserName());

						TextView onlineuser_height_show= (TextView)row.findViewById(R.id.onlineuser_height_show);
						onlineuser_height_show.setText(String.valueOf(onlineuserreference.getArrOnlineShowCount().get(position).getHeight()));     	

						ImageView onlineuser_image_holder = (ImageView) row.findViewById(R.id.onlineuser_image_holder);
						onlineuser_image_holder.setTag(position);
						onlineuser_image_holder.setOnClickListener(new OnClickListener() 
						{
							public void onClick(View v) {
								Onlineusershow onlineusershow=onlineuserreference.getArrOnlineShowCount().get((Integer) v.getTag());
								Toast.makeText(OnlineUserActivity.this,"Under Construction",Toast.LENGTH_SHORT).show();
							}
						});
						TextView onlineuser_position= (TextView)row.findViewById(R.id.onlineuser_position_show);
						onlineuser_position.setText(String.valueOf(onlineuserreference.getArrOnlineShowCount().get(position).getPosition()));

						Button onlineuser_city = (Button) row.findViewById(R.id.onlineuser_country);
						onlineuser_city.setTag(position);
						onlineuser_city.setText(onlineuserreference.getArrOnlineShowCount().get(position).getCity());
						onlineuser_city.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								int user=(Integer) arg0.getTag();
								m_onlineusershow=onlineuserreference.getArrOnlineShowCount().get(user);
								onlineUser_Type = 6;
								LoadfriendcityList(m_onlineusershow);
							}
						});
						Button onlineuser_state = (Button) row.findViewById(R.id.onlineuser_state);
						onlineuser_state.setTag(position);
						onlineuser_state.setText(onlineuserreference.getArrOnlineShowCount().get(position).getState());
						onlineuser_state.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								int user=(Integer) arg0.getTag();
								m_onlineusershow=onlineuserreference.getArrOnlineShowCount().get(user);
								onlineUser_Type = 5;
								LoadfriendstateList(m_onlineusershow);
							}
						});
						ImageView image_holder = (ImageView) row.findViewById(R.id.onlineuser_image_holder);
						image_holder.setImageURI(Uri.parse(onlineuserreference.getArrOnlineShowCount().get(position).getImgUrl()));
						try {
							ImageLoader.getInstance().displayImage(onlineuserreference.getArrOnlineShowCount().get(position).getImgUrl(), image_holder, options);
						} catch (Exception e) {
							e.getMessage();
						}

						return row;
					} catch (Exception e) {
						// This inner catch only reads the message, unlike the other branches, so a
						// failure here does not close activities; the partly filled row reaches
						// the final return.
						e.getMessage();
					}
				} catch (Exception e) {
					AppData.arrLoadedActivity.add(OnlineUserActivity.this);
					for( int i = 0; i < AppData.arrLoadedActivity.size() ; i++)
					{
						Activity activity = new Activity();
						activity = AppData.arrLoadedActivity.get(i);
						activity.finish();
					}
					e.printStackTrace();
				}	
			}//Worldwide Search Type Listview
			else if(onlineUser_Type==3)
			{
				// Worldwide scope: the same fields as the state branch, plus the same
				// quarter-width picture cap as type 0.
				try 
				{
					row = inflater.inflate(R.layout.online_user_details, parent,false);
					RelativeLayout  onlineuser_container = (RelativeLayout)row.findViewById(R.id.onlineuser_container);
					if(position == 0 && onlineuserreference.getArrOnlineShowCount().size()>1){
						onlineuser_container.setBackgroundResource(R.drawable.roundedcorner);
					}
					else if(position == (onlineuserreference.getArrOnlineShowCount().size() - 1)){
						onlineuser_container.setBackgroundResource(R.drawable.rounded_corner_bottom);
					}
					else{
						onlineuser_container.setBackgroundResource(R.color.white);
					}

					try 
					{
						m_onlineusershow = onlineuserreference.getArrOnlineShowCount().get(position);
						row.setTag(position);

						TextView onlineuser_age = (TextView)row.findViewById(R.id.onlineuser_ageshow);
						TextView onlineuser_ageshow = (TextView)row.findViewById(R.id.onlineuser_age);
						if(onlineuserreference.getArrOnlineShowCount().get(position).getAge()==0)
						{
							onlineuser_age.setVisibility(View.GONE);
							onlineuser_ageshow.setVisibility(View.GONE);
						}
						else
						{	
							onlineuser_age.setText(String.valueOf(onlineuserreference.getArrOnlineShowCount().get(position).getAge()));
						}
						TextView onlineuser_frnz_name= (TextView)row.findViewById(R.id.onlineuser_frnz_name);
						onlineuser_frnz_name.setText(onlineuserreference.getArrOnlineShowCount().get(position).getUserName());

						TextView onlineuser_height_show= (TextView)row.findViewById(R.id.onlineuser_height_show);
						onlineuser_height_show.setText(String.valueOf(onlineuserreference.getArrOnlineShowCount().get(position).getHeight()));     	

						TextView onlineuser_position= (TextView)row.findViewById(R.id.onlineuser_position_show);
						onlineuser_position.setText(String.valueOf(onlineuserreference.getArrOnlineShowCount().get(position).getPosition()));

						ImageView onlineuser_image_holder = (ImageView) row.findViewById(R.id.onlineuser_image_holder);
						// Same cap as type 0: a quarter of the device width in both directions.
						onlineuser_image_holder.setMaxWidth(AppData.devicewidth/4);
						onlineuser_image_holder.setMaxHeight(AppData.devicewidth/4);

						onlineuser_image_holder.setTag(position);
						onlineuser_image_holder.setOnClickListener(new OnClickListener() 
						{
							public void onClick(View v) {
								Onlineusershow onlineusershow=onlineuserreference.getArrOnlineShowCount().get((Integer) v.getTag());
								Toast.makeText(OnlineUserActivity.this,"Under Construction",Toast.LENGTH_SHORT).show();
							}
						});
						Button onlineuser_city = (Button) row.findViewById(R.id.onlineuser_country);
						onlineuser_city.setTag(position);
						onlineuser_city.setText(onlineuserreference.getArrOnlineShowCount().get(position).getCity());

						onlineuser_city.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								int user=(Integer) arg0.getTag();
								m_onlineusershow=onlineuserreference.getArrOnlineShowCount().get(user);
								onlineUser_Type = 6;
								LoadfriendcityList(m_onlineusershow);
							}
						});
						Button onlineuser_state = (Button) row.findViewById(R.id.onlineuser_state);
						onlineuser_state.setTag(position);
						onlineuser_state.setText(onlineuserreference.getArrOnlineShowCount().get(position).getState());

						onlineuser_state.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								int user=(Integer) arg0.getTag();
								m_onlineusershow=onlineuserreference.getArrOnlineShowCount().get(user);
								onlineUser_Type = 5;
								LoadfriendstateList(m_onlineusershow);
							}
						});
						ImageView image_holder = (ImageView) row.findViewById(R.id.onlineuser_image_holder);
						image_holder.setImageURI(Uri.parse(onlineuserreference.getArrOnlineShowCount().get(position).getImgUrl()));
						try {
							ImageLoader.getInstance().displayImage(onlineuserreference.getArrOnlineShowCount().get(position).getImgUrl(), image_holder, options);
						} catch (Exception e) {
							e.getMessage();
						}
						return row;
					} catch (Exception e) {
						AppData.arrLoadedActivity.add(OnlineUserActivity.this);
						for( int i = 0; i < AppData.arrLoadedActivity.size() ; i++)
						{
							Activity activity = new Activity();
							activity = AppData.arrLoadedActivity.get(i);
							activity.finish();
						}
						e.getMessage();
					}
				} catch (Exception e) {
					AppData.arrLoadedActivity.add(OnlineUserActivity.this);
					for( int i = 0; i < AppData.arrLoadedActivity.size() ; i++)
					{
						Activity activity = new Activity();
						activity = AppData.arrLoadedActivity.get(i);
						activity.finish();
					}
					e.printStackTrace();
				}	
			}//Close by Type Listview
			else if(onlineUser_Type==4)
			{
				// Close-by scope: filled the same way as the state branch, with no cap on the
				// picture size.
				try 
				{
					row = inflater.inflate(R.layout.online_user_details, parent,false);
					RelativeLayout  onlineuser_container = (RelativeLayout)row.findViewById(R.id.onlineuser_container);
					if(position == 0 && onlineuserreference.getArrOnlineShowCount().size()>1){
						onlineuser_container.setBackgroundResource(R.drawable.roundedcorner);
					}
					else if(position == (onlineuserreference.getArrOnlineShowCount().size() - 1)){
						onlineuser_container.setBackgroundResource(R.drawable.rounded_corner_bottom);
					}
					else{
						onlineuser_container.setBackgroundResource(R.color.white);
					}

					try 
					{
						m_onlineusershow = onlineuserreference.getArrOnlineShowCount().get(position);
						row.setTag(position);

						TextView onlineuser_age = (TextView)row.findViewById(R.id.onlineuser_ageshow);
						TextView onlineuser_ageshow = (TextView)row.findViewById(R.id.onlineuser_age);
						if(onlineuserreference.getArrOnlineShowCount().get(position).getAge()==0)
						{
							onlineuser_age.setVisibility(View.GONE);
							onlineuser_ageshow.setVisibility(View.GONE);
						}
						else
						{	
							onlineuser_age.setText(String.valueOf(onlineuserreference.getArrOnlineShowCount().get(position).getAge()));
						}
						TextView onlineuser_frnz_name= (TextView)row.findViewById(R.id.onlineuser_frnz_name);
						onlineuser_frnz_name.setText(onlineuserreference.getArrOnlineShowCount().get(position).getUserName());

						TextView onlineuser_height_show= (TextView)row.findViewById(R.id.onlineuser_height_show);
						onlineuser_height_show.setText(String.valueOf(onlineuserreference.getArrOnlineShowCount().get(position).getHeight()));     	

						TextView onlineuser_position= (TextView)row.findViewById(R.id.onlineuser_position_show);
						onlineuser_position.setText(String.valueOf(onlineuserreference.getArrOnlineShowCount().get(position).getPosition()));

						ImageView onlineuser_image_holder = (ImageView) row.findViewById(R.id.onlineuser_image_holder);
						onlineuser_image_holder.setTag(position);
						onlineuser_image_holder.setOnClickListener(new OnClickListener() 
						{
							public void onClick(View v) {
								Onlineusershow onlineusershow=onlineuserreference.getArrOnlineShowCount().get((Integer) v.getTag());
								Toast.makeText(OnlineUserActivity.this,"Under Construction",Toast.LENGTH_SHORT).show();
			
							}
						});
						Button onlineuser_city = (Button) row.findViewById(R.id.onlineuser_country);
						onlineuser_city.setTag(position);
						onlineuser_city.setText(onlineuserreference.getArrOnlineShowCount().get(position).getCity());

						onlineuser_city.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								int user=(Integer) arg0.getTag();
								m_onlineusershow=onlineuserreference.getArrOnlineShowCount().get(user);
								onlineUser_Type = 6;
								LoadfriendcityList(m_onlineusershow);
							}
						});
						Button onlineuser_state = (Button) row.findViewById(R.id.onlineuser_state);
						onlineuser_state.setTag(position);
						onlineuser_state.setText(onlineuserreference.getArrOnlineShowCount().get(position).getState());

						onlineuser_state.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								int user=(Integer) arg0.getTag();
								m_onlineusershow=onlineuserreference.getArrOnlineShowCount().get(user);
								onlineUser_Type = 5;
								LoadfriendstateList(m_onlineusershow);
							}
						});
						ImageView image_holder = (ImageView) row.findViewById(R.id.onlineuser_image_holder);
						image_holder.setImageURI(Uri.parse(onlineuserreference.getArrOnlineShowCount().get(position).getImgUrl()));
						try {
							ImageLoader.getInstance().displayImage(onlineuserreference.getArrOnlineShowCount().get(position).getImgUrl(), image_holder, options);
						} catch (Exception e) {
							e.getMessage();
						}
						return row;
					} catch (Exception e) {
						AppData.arrLoadedActivity.add(OnlineUserActivity.this);
						for( int i = 0; i < AppData.arrLoadedActivity.size() ; i++)
						{
							Activity activity = new Activity();
							activity = AppData.arrLoadedActivity.get(i);
							activity.finish();
						}
						e.getMessage();
					}
				} catch (Exception e) {
					AppData.arrLoadedActivity.add(OnlineUserActivity.this);
					for( int i = 0; i < AppData.arrLoadedActivity.size() ; i++)
					{
						Activity activity = new Activity();
						activity = AppData.arrLoadedActivity.get(i);
						activity.finish();
					}
					e.printStackTrace();
				}	
			}//State Search Type Listview
			else if(onlineUser_Type==5)
			{
				try 
				{
					// Rows for the state of a tapped user, reached through LoadfriendstateList.
					// The position field is left unset.
					row = inflater.inflate(R.layout.online_user_details, parent,false);
					RelativeLayout  onlineuser_container = (RelativeLayout)row.findViewById(R.id.onlineuser_container);
					if(position == 0 && onlineuserreference.getArrOnlineShowCount().size()>1){
						onlineuser_container.setBackgroundResource(R.drawable.roundedcorner);
					}
					else if(position == (onlineuserreference.getArrOnlineShowCount().size() - 1)){
						onlineuser_container.setBackgroundResource(R.drawable.rounded_corner_bottom);
					}
					else{
						onlineuser_container.setBackgroundResource(R.color.white);
					}

					try 
					{
						m_onlineusershow = onlineuserreference.getArrOnlineShowCount().get(position);
						row.setTag(position);

						TextView onlineuser_age = (TextView)row.findViewById(R.id.onlineuser_ageshow);
						TextView onlineuser_ageshow = (TextView)row.findViewById(R.id.onlineuser_age);
						if(onlineuserreference.getArrOnlineShowCount().get(position).getAge()==0)
						{
							onlineuser_age.setVisibility(View.GONE);
							onlineuser_ageshow.setVisibility(View.GONE);
						}
						else
						{	
							onlineuser_age.setText(String.valueOf(onlineuserreference.getArrOnlineShowCount().get(position).getAge()));
						}
						TextView onlineuser_frnz_name= (TextView)row.findViewById(R.id.onlineuser_frnz_name);
						onlineuser_frnz_name.setText(onlineuserreference.getArrOnlineShowCount().get(position).getUserName());

						TextView onlineuser_height_show= (TextView)row.findViewById(R.id.onlineuser_height_show);
						onlineuser_height_show.setText(String.valueOf(onlineuserreference.getArrOnlineShowCount().get(position).getHeight()));     	

						ImageView onlineuser_image_holder = (ImageView) row.findViewById(R.id.onlineuser_image_holder);
						onlineuser_image_holder.setTag(position);
						onlineuser_image_holder.setOnClickListener(new OnClickListener() 
						{
							public void onClick(View v) {
								Onlineusershow onlineusershow=onlineuserreference.getArrOnlineShowCount().get((Integer) v.getTag());
								Toast.makeText(OnlineUserActivity.this,"Under Construction",Toast.LENGTH_SHORT).show();
			
							}
						});
						Button onlineuser_state = (Button) row.findViewById(R.id.onlineuser_state);
						onlineuser_state.setTag(position);
						onlineuser_state.setText(onlineuserreference.getArrOnlineShowCount().get(position).getState());
						onlineuser_state.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								// Here the type is set before the lookup, while the city listener
								// sets it after; both set it before the load starts, which is what
								// loadonlineuserURL and getView need.
								onlineUser_Type = 5;
								int user=(Integer) arg0.getTag();
								m_onlineusershow=onlineuserreference.getArrOnlineShowCount().get(user);
								LoadfriendstateList(m_onlineusershow);
							}
						});
						Button onlineuser_city = (Button) row.findViewById(R.id.onlineuser_country);
						onlineuser_city.setTag(position);
						onlineuser_city.setText(onlineuserreference.getArrOnlineShowCount().get(position).getCity());
						onlineuser_city.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								int user=(Integer) arg0.getTag();
								m_onlineusershow=onlineuserreference.getArrOnlineShowCount().get(user);
								onlineUser_Type = 6;
								LoadfriendcityList(m_onlineusershow);

							}
						});
						ImageView image_holder = (ImageView) row.findViewById(R.id.onlineuser_image_holder);
						image_holder.setImageURI(Uri.parse(onlineuserreference.getArrOnlineShowCount().get(position).getImgUrl()));
						try {
							ImageLoader.getInstance().displayImage(onlineuserreference.getArrOnlineShowCount().get(position).getImgUrl(), image_holder, options);
						} catch (Exception e) {
							e.getMessage();
						}
						return row;
					} catch (Exception e) {
						AppData.arrLoadedActivity.add(OnlineUserActivity.this);
						for( int i = 0; i < AppData.arrLoadedActivity.size() ; i++)
						{
							Activity activity = new Activity();
							activity = AppData.arrLoadedActivity.get(i);
							activity.finish();
						}
						e.getMessage();
					}
				} catch (Exception e) {
					AppData.arrLoadedActivity.add(OnlineUserActivity.this);
					for( int i = 0; i < AppData.arrLoadedActivity.size() ; i++)
					{
						Activity activity = new Activity();
						activity = AppData.arrLoadedActivity.get(i);
						activity.finish();
					}
					e.printStackTrace();
				}
			}//City Search Type Listview
			else if(onlineUser_Type==6)
			{
				try 
				{
					// Rows for the city of a tapped user, reached through LoadfriendcityList. No
					// background is chosen, so the rows keep the layout's own background.
					row = inflater.inflate(R.layout.online_user_details, parent,false);
					try 
					{
						m_onlineusershow = onlineuserreference.getArrOnlineShowCount().get(position);
						row.setTag(position);

						TextView onlineuser_age = (TextView)row.findViewById(R.id.onlineuser_ageshow);
						TextView onlineuser_ageshow = (TextView)row.findViewById(R.id.onlineuser_age);
						if(onlineuserreference.getArrOnlineShowCount().get(position).getAge()==0)
						{
							onlineuser_age.setVisibility(View.GONE);
							onlineuser_ageshow.setVisibility(View.GONE);
						}
						else
						{	
							onlineuser_age.setText(String.valueOf(onlineuserreference.getArrOnlineShowCount().get(position).getAge()));
						}
						TextView onlineuser_frnz_name= (TextView)row.findViewById(R.id.onlineuser_frnz_name);
						onlineuser_frnz_name.setText(onlineuserreference.getArrOnlineShowCount().get(position).getUserName());

						TextView onlineuser_height_show= (TextView)row.findViewById(R.id.onlineuser_height_show);
						onlineuser_height_show.setText(String.valueOf(onlineuserreference.getArrOnlineShowCount().get(position).getHeight()));     	

						ImageView onlineuser_image_holder = (ImageView) row.findViewById(R.id.onlineuser_image_holder);
						onlineuser_image_holder.setTag(position);
						onlineuser_image_holder.setOnClickListener(new OnClickListener() 
						{
							public void onClick(View v) {
								Onlineusershow onlineusershow=onlineuserreference.getArrOnlineShowCount().get((Integer) v.getTag());
								Toast.makeText(OnlineUserActivity.this,"Under Construction",Toast.LENGTH_SHORT).show();
			
							}
						});
						Button onlineuser_state = (Button) row.findViewById(R.id.onlineuser_state);
						onlineuser_state.setTag(position);
						onlineuser_state.setText(onlineuserreference.getArrOnlineShowCount().get(position).getState());
						onlineuser_state.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								onlineUser_Type = 5;
								int user=(Integer) arg0.getTag();
								m_onlineusershow=onlineuserreference.getArrOnlineShowCount().get(user);
								LoadfriendstateList(m_onlineusershow);
							}
						});
						Button onlineuser_city = (Button) row.findViewById(R.id.onlineuser_country);
						onlineuser_city.setTag(position);
						onlineuser_city.setText(onlineuserreference.getArrOnlineShowCount().get(position).getCity());
						onlineuser_city.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								int user=(Integer) arg0.getTag();
								m_onlineusershow=onlineuserreference.getArrOnlineShowCount().get(user);
								onlineUser_Type = 6;
								LoadfriendcityList(m_onlineusershow);

							}
						});
						ImageView image_holder = (ImageView) row.findViewById(R.id.onlineuser_image_holder);
						image_holder.setImageURI(Uri.parse(onlineuserreference.getArrOnlineShowCount().get(position).getImgUrl()));
						try {
							ImageLoader.getInstance().displayImage(onlineuserreference.getArrOnlineShowCount().get(position).getImgUrl(), image_holder, options);
						} catch (Exception e) {
							e.getMessage();
						}
						return row;
					} catch (Exception e) {
						AppData.arrLoadedActivity.add(OnlineUserActivity.this);
						for( int i = 0; i < AppData.arrLoadedActivity.size() ; i++)
						{
							Activity activity = new Activity();
							activity = AppData.arrLoadedActivity.get(i);
							activity.finish();
						}
						e.getMessage();
					}
				} catch (Exception e) {
					AppData.arrLoadedActivity.add(OnlineUserActivity.this);
					for( int i = 0; i < AppData.arrLoadedActivity.size() ; i++)
					{
						Activity activity = new Activity();
						activity = AppData.arrLoadedActivity.get(i);
						activity.finish();
					}
					e.printStackTrace();
				}
			}//User Search Type Listview
			else if(onlineUser_Type==8)
			{
				try 
				{
					// Rows for users sent back by the search screen. The row itself gets no tag
					// and no background is chosen; the buttons still carry position tags for their
					// listeners.
					row = inflater.inflate(R.layout.online_user_details, parent,false);

					try 
					{
						m_onlineusershow = onlineuserreference.getArrOnlineShowCount().get(position);

						TextView onlineuser_age = (TextView)row.findViewById(R.id.onlineuser_ageshow);
						TextView onlineuser_ageshow = (TextView)row.findViewById(R.id.onlineuser_age);
						if(onlineuserreference.getArrOnlineShowCount().get(position).getAge()==0)
						{
							onlineuser_age.setVisibility(View.GONE);
							onlineuser_ageshow.setVisibility(View.GONE);
						}
						else
						{	
							onlineuser_age.setText(String.valueOf(onlineuserreference.getArrOnlineShowCount().get(position).getAge()));
						}
						TextView onlineuser_frnz_name= (TextView)row.findViewById(R.id.onlineuser_frnz_name);
						onlineuser_frnz_name.setText(onlineuserreference.getArrOnlineShowCount().get(position).getUserName());

						ImageView onlineuser_image_holder = (ImageView) row.findViewById(R.id.onlineuser_image_holder);
						onlineuser_image_holder.setTag(position);
						onlineuser_image_holder.setOnClickListener(new OnClickListener() 
						{
							public void onClick(View v) {
								Onlineusershow onlineusershow=onlineuserreference.getArrOnlineShowCount().get((Integer) v.getTag());
								Toast.makeText(OnlineUserActivity.this,"Under Construction",Toast.LENGTH_SHORT).show();
			
							}
						});
						TextView onlineuser_height_show= (TextView)row.findViewById(R.id.onlineuser_height_show);
						onlineuser_height_show.setText(String.valueOf(onlineuserreference.getArrOnlineShowCount().get(position).getHeight()));     	

						TextView onlineuser_position= (TextView)row.findViewById(R.id.onlineuser_position_show);
						// Search results show the position field like the scope branches, but
						// their picture size is not capped.
						onlineuser_position.setText(String.valueOf(onlineuserreference.getArrOnlineShowCount().get(position).getPosition()));
						Button onlineuser_state = (Button) row.findViewById(R.id.onlineuser_state);
						onlineuser_state.setTag(position);
						onlineuser_state.setText(onlineuserreference.getArrOnlineShowCount().get(position).getState());
						onlineuser_state.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								onlineUser_Type = 5;
								int user=(Integer) arg0.getTag();
								m_onlineusershow=onlineuserreference.getArrOnlineShowCount().get(user);
								LoadfriendstateList(m_onlineusershow);
							}
						});
						Button onlineuser_city = (Button) row.findViewById(R.id.onlineuser_country);
						onlineuser_city.setTag(position);
						onlineuser_city.setText(onlineuserreference.getArrOnlineShowCount().get(position).getCity());
						onlineuser_city.setOnClickListener(new OnClickListener() {
							public void onClick(View arg0) {
								int user=(Integer) arg0.getTag();
								m_onlineusershow=onlineuserreference.getArrOnlineShowCount().get(user);
								onlineUser_Type = 6;
								LoadfriendcityList(m_onlineusershow);

							}
						});
						ImageView image_holder = (ImageView) row.findViewById(R.id.onlineuser_image_holder);
						image_holder.setImageURI(Uri.parse(onlineuserreference.getArrOnlineShowCount().get(position).getImgUrl()));
						try {
							ImageLoader.getInstance().displayImage(onlineuserreference.getArrOnlineShowCount().get(position).getImgUrl(), image_holder, options);
						} catch (Exception e) {
							e.getMessage();
						}
						return row;
					} catch (Exception e) {
						AppData.arrLoadedActivity.add(OnlineUserActivity.this);
						for( int i = 0; i < AppData.arrLoadedActivity.size() ; i++)
						{
							Activity activity = new Activity();
							activity = AppData.arrLoadedActivity.get(i);
							activity.finish();
						}
						e.getMessage();
					}
				} catch (Exception e) {
					AppData.arrLoadedActivity.add(OnlineUserActivity.this);
					for( int i = 0; i < AppData.arrLoadedActivity.size() ; i++)
					{
						Activity activity = new Activity();
						activity = AppData.arrLoadedActivity.get(i);
						activity.finish();
					}
					e.printStackTrace();
				}	
			}
			// Reached after a branch's inner catch, when the partly filled row is returned.
			return row;

		}
	}

	// To download a Bitmap image from the specified url 
	private Bitmap downloadBitmap(String imgURL)
	{
		// Stays null if the URL is malformed or reading fails, so callers get null instead of an
		// exception.
		Bitmap bitmap = null;
		try {
			URL mImageUrl = new URL(imgURL);
			// Opens the connection through URL.getContent, casts the result to an InputStream and
			// decodes it; this blocks, so it must run off the UI thread, as BitmapDownloaderTask
			// does.
			bitmap = BitmapFactory.decodeStream((InputStream)mImageUrl.getContent());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	/**
	 * Built in onCreate and passed to every ImageLoader.displayImage call in getView.
	 */
	DisplayImageOptions options;
	/**
	 * Loads one bitmap for a single ImageView: downloadBitmap runs in the background and the
	 * result is set on the UI thread.
	 */
	class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap> {

		/**
		 * Holds the view directly, so the view stays referenced until the task ends.
		 */
		private final ImageView imageViewReference;

		public BitmapDownloaderTask(ImageView imageView) {
			imageViewReference = imageView;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			// Only the first URL passed to execute is used; any others are ignored.
			return downloadBitmap(params[0]);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// A cancelled task sets a null bitmap, which clears the view rather than leaving a
			// stale image.
			if (isCancelled()) {
				bitmap = null;
			}

			// A null result from a failed download also reaches setImageBitmap, which empties the
			// view.
			if (imageViewReference != null) {
				imageViewReference.setImageBitmap(bitmap);
				imageViewReference.refreshDrawableState();
			}
		}


	}
	/**
	 * Starts a separate BitmapDownloaderTask for each download; no caching is done and no earlier
	 * task is cancelled.
	 */
	public class ImageDownloader {


		public void download(String url, ImageView imageView) {
			// Each task object can run only once, so a new one is created for every call.
			BitmapDownloaderTask task = new BitmapDownloaderTask(imageView);
			task.execute(url);
		}

	}


}
