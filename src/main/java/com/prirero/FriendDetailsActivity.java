/*
 * Shows one kind of the user's friend list in a paged list and runs per-friend actions from
 * buttons on each row. The intent extras choose the list type and the first range. onResume starts
 * an AsyncFrienDetails task: its background step builds a web-service URL and parses the reply
 * into an activity field, and its main-thread step reads that field to refresh the list, update
 * the "x of y" counter or report an action result. MyCustomAdapter draws rows from the shared
 * m_friendshowdetails list and calls more() for the next ten rows when its last row is drawn.
 * Static flags in AppData and UCGlobal decide when a resume reloads and whether a page load is
 * already running.
 */
package com.prirero;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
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

import com.prirero.BaseObject.FriendRequestListCount;
import com.prirero.BaseObject.FriendShow;
import com.prirero.BaseObject.FriendsShowDetails;
import com.prirero.BaseObject.HttpResponseMessage;
import com.prirero.BaseObject.MutualFriendShowDetails;
import com.prirero.Constant.Constant;
import com.prirero.Constant.UCGlobal;
import com.prirero.Constant.WebServiceURL;
import com.prirero.parser.AllHttpResponseParser;
import com.prirero.parser.FriendsShowParser;
import com.prirero.parser.MutualFriendShowParser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class FriendDetailsActivity extends Activity {
	/**
	 * Progress dialog opened by AsyncFrienDetails.onPreExecute and closed in onPostExecute.
	 * Several click handlers also dismiss it, so it always refers to the dialog assigned most
	 * recently.
	 */
	ProgressDialog dialog;
	/**
	 * Result of the latest friend-list request, written by Parse on the background thread.
	 * onPostExecute and more() read its total count to drive the page counter.
	 */
	public FriendsShowDetails friendsreference;
	/**
	 * Result of the latest mutual-friend request, written by ParseMutualfriend and read in
	 * onPostExecute to fill the extras for the mutual-friends screen.
	 */
	public MutualFriendShowDetails mutualfriendsreference;
	public FriendRequestListCount m_FriendListCount;
	/**
	 * Result of the latest single-friend action (delete, top friend, private viewing), written by
	 * ParseTopfriend. Every onPostExecute branch that reads it treats a response code of 0 as
	 * success.
	 */
	HttpResponseMessage responsereference;
	private ListView lv ;
	/**
	 * Inline loading view shown while a further page is fetched by scrolling; paging uses it in
	 * place of the progress dialog.
	 */
	private RelativeLayout loding;
	private Context friendsContext;
	/**
	 * Each URL field is rebuilt in doInBackground just before it is parsed, so it only holds the
	 * last request of its kind.
	 */
	private String Friends_URL_LINK;
	private String MutualFriend_URL_LINK;
	private String RemoveFriend_URL_LINK;
	private String TopFriends_URL_LINK;
	private String FriendsDelete_URL_LINK;
	private String PrivateViewing_URL_LINK;
	/**
	 * Rows the adapter shows. Parse appends each fetched page, so the list only starts over when
	 * onResume replaces it with a new empty list.
	 */
	private ArrayList<FriendShow> m_friendshowdetails;
	String[] arrPageType = {"All Friends","Online","Friends Request","Top Friends","Who View My Private Images","Whose I Can View","Birthdays"};
	FriendShow m_FriendShow;
	DisplayImageOptions options;
	/**
	 * List type from the "Friends" extra. It picks the screen title and, in getView, the row
	 * layout and handlers, and it is only assigned in onCreate.
	 */
	private int nFriendsType=0;
	/**
	 * Initial range from the "Start" and "End" extras, used for every reload started from
	 * onResume; scrolling pages use StartFriendsIndex and EndFriendsIndex instead.
	 */
	private int nStart=0;
	private int nEnd=0;
	FriendsHomeActivity fha = new FriendsHomeActivity();
	Button searchcount;
	/**
	 * currrentpage is the shown count in the counter text. StartFriendsIndex and EndFriendsIndex
	 * bound the next page request: they start at 1 and 10, move ten at a time in more(), and are
	 * reset to 1 and 10 by the mutual-friend buttons.
	 */
	private int currrentpage=0, StartFriendsIndex=1, EndFriendsIndex=10;
	Message m_Message;
	int ItemNumber;
	int deletenumber;
	Button addtopfriend;
	Button mutualfriend;
	Button sendmessage;
	Button addnote;
	String d;
	Prefs mPrefs;
	/**
	 * Created once in onCreate. LoadScreen attaches it to the list for the first page and only
	 * notifies it for later pages.
	 */
	MyCustomAdapter obj=null;
	/**
	 * Stops a second profile screen opening from quick repeated taps; the first tap sets it and
	 * onResume clears it.
	 */
	boolean isClick = false;
	/**
	 * Registers the activity, reads the extras, sets the title and sets UCGlobal.ischecked so that
	 * the following onResume does the first load; the list itself is not fetched here.
	 */
	@Override
public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.listviewholder);
		// Putting the activity in AppData.arrLoadedActivity lets the error paths, which finish
		// every entry, close it together with the other tracked screens.
		AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
		mPrefs = new Prefs(this.getApplicationContext());
		 try {
			 obj = new MyCustomAdapter();
				friendsContext = this;
				// Publishes this activity as the shared Constant.CONTEXT for code that reads that
				// field.
				Constant.CONTEXT = friendsContext;
				m_friendshowdetails=new ArrayList<FriendShow>();
			    searchcount = (Button)findViewById(R.id.searchcount);
				 // Without an extras bundle, the getInt calls below throw, and the catch finishes
				 // every tracked activity.
				 Bundle bun = getIntent().getExtras();
				 nFriendsType = bun.getInt("Friends");
				 nStart = bun.getInt("Start");
				 nEnd = bun.getInt("End");
				lv = (ListView)findViewById(R.id.List_inflate);
				loding = (RelativeLayout)findViewById(R.id.loding);
			    TextView tv = (TextView)findViewById(R.id.caption_tv);
			    tv.setText(GetScreenTitle(nFriendsType));
				// This flag makes the next onResume load the list; onResume clears it again after
				// checking it.
				UCGlobal.ischecked=true;
				/* HOME BUTTON*/
				Button home = (Button) findViewById(R.id.btn_listViewHolder_home);
				home.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// Clears the shared static paging flag before leaving, so it does not stay
						// set after this screen is gone.
						AppData.IsMoreLoadingRunning = false;
						AppData.finish_AllActivity_Except_HomeActivity();
					}
				});
				searchcount=(Button)findViewById(R.id.searchcount);
				// The counter button only shows the text set in onPostExecute and more(); its
				// click handler does nothing.
				searchcount.setOnClickListener(new OnClickListener()
				{
	       		 	public void onClick(View v) 
	       		 	{
	       		 	}
				});
		 }
		 catch(Exception ex)
		 {
			 // A failure during setup finishes every activity in the shared list, not only this
			 // one. The same pattern appears in most catch blocks of this class.
			 for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
			 {
				 Activity activity = AppData.arrLoadedActivity.get(c);
				 activity.finish();
			 }
			 ex.printStackTrace();
		 }
	// Built after the try, so the options exist even if setup failed: a placeholder while loading,
	// a no-photo image for an empty URL, an error image on failure, memory and disk caching, EXIF
	// orientation applied, and RGB_565 bitmaps at two bytes per pixel instead of four.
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

	/**
	 * Reloads only when UCGlobal.ischecked is set, by onCreate or by action handlers. A return to
	 * the screen with the flag clear keeps the rows already held.
	 */
	public void onResume()
	{
		try
		{
			super.onResume();
			// Re-enables profile taps, which the row image handlers lock after the first tap.
			isClick = false;
			if(UCGlobal.ischecked==true)
			{
				UCGlobal.ischecked=false;
				// Every reload starts again from the first page
				m_friendshowdetails.clear();
				currrentpage=0; StartFriendsIndex=1; EndFriendsIndex=10;
				// AppData.addnotechek, set by the private-viewing result handlers below, asks for
				// a reload that replaces the rows. The list is emptied first because Parse
				// appends.
				if(AppData.addnotechek)
				{
					m_friendshowdetails =null;
					m_friendshowdetails=new ArrayList<FriendShow>();
					if(AppData.isOnline(this))
					{
						// From Honeycomb on, plain execute() runs tasks one after another on a
						// shared serial executor. The thread pool lets this load run beside other
						// tasks; older versions use execute().
						if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
						{
							new AsyncFrienDetails("LoadfriendList",nFriendsType,nStart,nEnd).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
						else
						{
							new AsyncFrienDetails("LoadfriendList",nFriendsType,nStart,nEnd).execute();
						}
					}	
					else
					{
						AppData.showToast(this);
					}
					// Cleared after use, so a later resume takes the other branch unless the flag
					// is set again.
					AppData.addnotechek=false;
				}
				else
				{
					// This path keeps the current rows and lets Parse append to them.
					if(AppData.isOnline(this))
					{
						if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
						{
							new AsyncFrienDetails("LoadfriendList",nFriendsType,nStart,nEnd).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
						else
						{
							new AsyncFrienDetails("LoadfriendList",nFriendsType,nStart,nEnd).execute();
						}
					}	
					else
					{
						AppData.showToast(this);
					}
					// onPreExecute has already run inside the execute call above. Clearing the
					// paging flag now makes this load's onPostExecute take the first-page path,
					// where LoadScreen attaches the adapter again.
					loding.setVisibility(View.GONE);
					AppData.IsMoreLoadingRunning = false;
				}
			}
			
		}
		catch(Exception ex)
		{
		 for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
		 {
			 Activity activity = AppData.arrLoadedActivity.get(c);
			 activity.finish();
		 }
		 ex.printStackTrace();
		}
	}
	
	
	/**
	 * Back finishes the screen and clears the paging flag; the key event still goes on to the
	 * superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			AppData.IsMoreLoadingRunning = false;
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * One task class serves every network call on this screen. msg selects the operation in each
	 * step, so a new operation needs matching branches in onPreExecute, doInBackground and
	 * onPostExecute. Results pass through the activity fields friendsreference,
	 * mutualfriendsreference and responsereference, not the String result, which is always null.
	 */
	class AsyncFrienDetails extends AsyncTask<Void,Void,String>
	{
		 String msg = "";
		 int id;
		 int startindex;
		 int endindex;
		 FriendShow m_FriendShow;
		
		/**
		 * Constructor for list loads: the friend type plus the first and last index of the page to
		 * fetch.
		 */
		public AsyncFrienDetails(String msg, int nFriendsType, int nStart, int nEnd)
		{
			this.id=nFriendsType;
			this.startindex=nStart;
			this.endindex=nEnd;
			this.msg = msg;
		}
		
		/**
		 * Constructor for an action on a single friend; the type and range fields keep their
		 * default 0.
		 */
		public AsyncFrienDetails(String msg2, FriendShow m_FriendShow) 
		{
			this.msg = msg2;
			this.m_FriendShow=m_FriendShow;
		}

		/**
		 * Constructor for the mutual-friends request, which carries both the friend and a page
		 * range.
		 */
		public AsyncFrienDetails(String msg2,
				FriendShow m_MutualFriendShow, int startindex2, int endindex2) 
		{
			this.m_FriendShow=m_MutualFriendShow;
			this.startindex=startindex2;
			this.endindex=endindex2;
			this.msg = msg2;
		}

		/**
		 * Runs on the calling thread before the background step starts, so the dialog is showing
		 * before any request is sent.
		 */
		protected void onPreExecute()
		{
			super.onPreExecute();
				if(msg.equals("LoadfriendList"))
				{
					// A page fetched by scrolling shows only the inline loading view that getView
					// made visible; other list loads get a blocking dialog.
					if(AppData.IsMoreLoadingRunning == false)
					{
						dialog = ProgressDialog.show(FriendDetailsActivity.this, "", "Loading...", true);
					}
				}
				else if(msg.equals("showOptionListForDelete"))
				{
					dialog = ProgressDialog.show(FriendDetailsActivity.this, "", "Deleting...", true);
				}
				else if(msg.equals("showOptionListForGeneral"))
				{
					
				}
				else if(msg.equals("showOptionListForMutualFriend"))
				{
					dialog = ProgressDialog.show(FriendDetailsActivity.this, "", "Requesting...", true);
				}
				else if(msg.equals("showOptionListForRemovefriend"))
				{
					dialog = ProgressDialog.show(FriendDetailsActivity.this, "", "Removing...", true);
				}
				else if(msg.equals("showOptionListForViewingStatus"))
				{
					dialog = ProgressDialog.show(FriendDetailsActivity.this, "", "Please wait...", true);
				}
				else if(msg.equals("showOptionListForBlockedStatus"))
				{
					dialog = ProgressDialog.show(FriendDetailsActivity.this, "", "Uploading...", true);
				}
		
		}

		/**
		 * Runs off the main thread. Builds the URL for the chosen operation from the stored user
		 * id and, for actions, the friend's id, then parses the reply into the matching activity
		 * field.
		 */
		protected String doInBackground(Void... params)
		{
			if(msg.equals("LoadfriendList"))
			{
				// loadfriendsURL must run before Parse, because Parse reads the Friends_URL_LINK
				// it writes. For example, type 0 with start 1 and end 10 requests range "1-10".
				loadfriendsURL(id,startindex,endindex);
				Parse(Friends_URL_LINK);
			}
			else if(msg.equals("showOptionListForDelete"))
			{
				// Delete, add top friend, remove top friend and both private-viewing changes all
				// parse into the same responsereference field through ParseTopfriend.
				FriendsDelete_URL_LINK=WebServiceURL.GETDELETEFRIENDSURL(mPrefs.getUserID(), m_FriendShow.getFriendId());
				ParseTopfriend(FriendsDelete_URL_LINK);
			}
			else if(msg.equals("showOptionListForGeneral"))
			{
				TopFriends_URL_LINK=WebServiceURL.GETADDTOPFRIENDURL(mPrefs.getUserID(), m_FriendShow.getFriendId());
				ParseTopfriend(TopFriends_URL_LINK);
			}
			else if(msg.equals("showOptionListForMutualFriend"))
			{
				// The mutual-friend range is sent as one "start-end" string, such as "1-10" for
				// the first page that the row buttons request.
				String range=startindex+"-"+endindex;
				MutualFriend_URL_LINK=WebServiceURL.GETMUTUALFRIENDURL(mPrefs.getUserID(),m_FriendShow.getFriendId(),range);
				ParseMutualfriend(MutualFriend_URL_LINK);
			}
			else if(msg.equals("showOptionListForRemovefriend"))
			{
				RemoveFriend_URL_LINK=WebServiceURL.GETREMOVETOPFRIENDURL(mPrefs.getUserID(),m_FriendShow.getFriendId());
				ParseTopfriend(RemoveFriend_URL_LINK);
			}
			else if(msg.equals("showOptionListForViewingStatus"))
			{
				// Both private-viewing operations use the same URL builder and differ only in the
				// last argument: 0 here, 1 for showOptionListForBlockedStatus.
				PrivateViewing_URL_LINK=WebServiceURL.GETALLOWPRIVATEVIEWINGSURL(mPrefs.getUserID(),m_FriendShow.getFriendId(),0L);
				ParseTopfriend(PrivateViewing_URL_LINK);
			}
			else if(msg.equals("showOptionListForBlockedStatus"))
			{
				PrivateViewing_URL_LINK=WebServiceURL.GETALLOWPRIVATEVIEWINGSURL(mPrefs.getUserID(),m_FriendShow.getFriendId(),1L);
				ParseTopfriend(PrivateViewing_URL_LINK);
			}
			return null;
		}

		/**
		 * Runs on the main thread after doInBackground. Each branch reads the field its operation
		 * filled, then updates the list, shows a toast, closes the screen or opens another.
		 */
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			if(msg.equals("LoadfriendList")) 
			{
				try
				{
					// For the first page, LoadScreen attaches the adapter. For a later page it
					// only notifies it, and then the inline loader is hidden and the flag cleared
					// so the next bind of the last row can fetch again.
					if(AppData.IsMoreLoadingRunning == false)
					{
						LoadScreen();
					}
					else
					{
						LoadScreen();
						loding.setVisibility(View.GONE);
						AppData.IsMoreLoadingRunning = false;
					}
					// Counter update: with a total above ten the count becomes the rows loaded,
					// otherwise the total. A total of 25 gives "10 of 25", then "20 of 25" and
					// "25 of 25"; a total of 7 gives "7 of 7".
					if(friendsreference != null)
					{
						if(currrentpage > friendsreference.getTotalFriendCount())
						{
							
						}
						else
						{
							if(friendsreference.getTotalFriendCount() > 10)
							{
								currrentpage = m_friendshowdetails.size();
								searchcount.setText(currrentpage+" of "+friendsreference.getTotalFriendCount());
							}
							else
							{
								currrentpage = (int)friendsreference.getTotalFriendCount();
								searchcount.setText(currrentpage+" of "+friendsreference.getTotalFriendCount());
							}
						}
					}
					// The progress dialog closes only after the list and counter are updated.
					dialog.dismiss();	
				}
				catch(Exception ex)
				{
				 for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
				 {
					 Activity activity = AppData.arrLoadedActivity.get(c);
					 activity.finish();
				 }
				}
			}
			else if(msg.equals("showOptionListForDelete"))
			{
				try
				{
					responsereference.getResponseCode();
					
					// Code 0 counts as a successful delete. The screen then closes with
					// UCGlobal.ischecked set for the next reload check; other codes keep it open
					// with a message.
					if(responsereference.getResponseCode() ==0 )
					{
				 		Toast.makeText(friendsContext, "Friend deleted successfully", Toast.LENGTH_SHORT).show();
				 		UCGlobal.ischecked=true;
				 		finish();
				    } 
				 	else
				 	{
				 		Toast.makeText(friendsContext, "Not deleted", Toast.LENGTH_SHORT).show();
				 	}
					dialog.dismiss();
				 }
				 catch(Exception ex)
				 {
					 dialog.dismiss();
				 }
			}else if(msg.equals("showOptionListForGeneral"))
			{
				 try
				 {
					 responsereference.getResponseCode();
					
					 // A successful add also closes the screen; any other code keeps it open and
					 // shows a toast.
					 if(responsereference.getResponseCode() == 0)
					 {
						 Toast.makeText(friendsContext, "Friends added successfully", Toast.LENGTH_SHORT).show();
						 finish();
					 } 
					 else
					 {
						 Toast.makeText(friendsContext, "Not a top friend", Toast.LENGTH_SHORT).show();
					 }
					dialog.dismiss();
				 }
				 catch(Exception ex)
				 {
					 
				 }
			}
			else if(msg.equals("showOptionListForMutualFriend"))
			{
				try
				{
					// Both result codes open the mutual-friends screen with the same extras (the
					// mutual friends, their total, the id of the friend asked about, and type 0);
					// only the toast differs. If nothing was parsed, only the dialog is closed.
					if(mutualfriendsreference != null)
					{
						mutualfriendsreference.getResponseCode();
		   			 	if(mutualfriendsreference.getResponseCode() == 0)
		   			 	{
		   			 		Toast.makeText(friendsContext,"Showing mutual friends",Toast.LENGTH_SHORT).show();
		   			 		Intent myIntent=new Intent();
		   			 		Bundle bun=new Bundle();
		   			 		// The list goes straight into the intent's extras and the counts into
		   			 		// the bundle; putExtras adds the bundle's entries to the extras
		   			 		// already present.
		   			 		myIntent.putExtra("FriendShow",mutualfriendsreference.getArrFriendShowCount());
		   			 		bun.putLong("FriendCount",mutualfriendsreference.getTotalFriendCount());
		   			 		bun.putLong("Friendidpassed",m_FriendShow.getFriendId());
		   			 		bun.putInt("ntype", 0);
		   			 		myIntent.setClass(getApplicationContext(),Friends_MutualFriends.class);
		   			 		myIntent.putExtras(bun);
		   			 		startActivity(myIntent);	
		   			 	}
		   			 	else
		   			 	{
		   			 		Toast.makeText(friendsContext,"No mutual friend found",Toast.LENGTH_SHORT).show();
		   			 		Intent myIntent=new Intent();
		   			 		Bundle bun=new Bundle();
		   			 		myIntent.putExtra("FriendShow",mutualfriendsreference.getArrFriendShowCount());
		   			 		bun.putLong("FriendCount",mutualfriendsreference.getTotalFriendCount());
		   			 		bun.putLong("Friendidpassed",m_FriendShow.getFriendId());
		   			 		bun.putInt("ntype", 0);
		   			 		myIntent.setClass(getApplicationContext(),Friends_MutualFriends.class);
		   			 		myIntent.putExtras(bun);
		   			 		startActivity(myIntent);	
		   			 		AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
		   			 	}
					}
					dialog.dismiss();
				}
				catch(Exception ex)
				{
				 for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
				 {
					 Activity activity = AppData.arrLoadedActivity.get(c);
					 activity.finish();
				 }
				}
		        }
			else if(msg.equals("showOptionListForRemovefriend"))
			{
				try
				{
					responsereference.getResponseCode();
					 
					// A successful removal closes the screen; other codes show a toast and leave
					// it open.
					if(responsereference.getResponseCode()==0)
					{
					  	Toast.makeText(friendsContext, "Friend removed successfully", Toast.LENGTH_SHORT).show();
					  	finish();
					}
					else
					{
					 	Toast.makeText(friendsContext, "Not a top friend", Toast.LENGTH_SHORT).show();
					}
					dialog.dismiss();
				 }
				 catch(Exception ex)
				 {
					 for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
					 {
						 Activity activity = AppData.arrLoadedActivity.get(c);
						 activity.finish();
					 }
				 }
			}
			else if(msg.equals("showOptionListForViewingStatus"))
			{
				try
				{
					responsereference.getResponseCode();
					
					// Success means private viewing is now blocked. The label is switched, and
					// both AppData.addnotechek and UCGlobal.ischecked are set before onResume is
					// called directly, so the list is emptied and reloaded with the new status.
					if(responsereference.getResponseCode() == 0)
					{
						Toast.makeText(friendsContext, "Private Viewing Blocked", Toast.LENGTH_SHORT).show();
						TextView btntxt = (TextView)findViewById(R.id.frnz_block_private_tv);
						btntxt.setText("Allow Private Viewing");
						UCGlobal.ischecked=true;
						AppData.addnotechek=true;
						FriendDetailsActivity.this.onResume();
					 } 
					 else
					 {
						 Toast.makeText(friendsContext, "Not blocked", Toast.LENGTH_SHORT).show();
					 }
					dialog.dismiss();
				 }
				 catch(Exception ex)
				 {
					 for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
					 {
						 Activity activity = AppData.arrLoadedActivity.get(c);
						 activity.finish();
					 }
				 }
			}
			else if(msg.equals("showOptionListForBlockedStatus"))
			{
				try
				{
					responsereference.getResponseCode();

					// The mirror case for allowing private viewing, refreshed the same way through
					// a direct onResume call.
					if(responsereference.getResponseCode()==0)
					{
						Toast.makeText(friendsContext, "Private Viewing Allowed", Toast.LENGTH_SHORT).show();
						TextView allowtxt = (TextView)findViewById(R.id.frnz_block_private_tv);
						allowtxt.setText("Block Private Viewing");
						UCGlobal.ischecked=true;
						AppData.addnotechek=true;
						FriendDetailsActivity.this.onResume();
					}
					else
					{
					  	Toast.makeText(friendsContext, "Not allowed", Toast.LENGTH_SHORT).show();
					}
					dialog.dismiss();
				 }
				 catch(Exception ex)
				 {
					 for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
					 {
						 Activity activity = AppData.arrLoadedActivity.get(c);
						 activity.finish();
					 }
				 }
			}
		}
	}

	/**
	 * Requests the next ten rows. getView calls it when the last loaded row is drawn, after
	 * setting IsMoreLoadingRunning. Example: with the range at 11-20, count 20 and total 25, the
	 * range moves to 21-30 and the count to 30; that is above 25, so both the count and the end
	 * index are clamped to 25 and the request asks for 21-25.
	 */
	public void more() 
	{
		// When the count already equals the total, nothing is requested: the counter is refreshed,
		// the loader hidden, and the user told all results are shown.
		if(currrentpage == friendsreference.getTotalFriendCount())
		{
			currrentpage = (int) friendsreference.getTotalFriendCount();
			searchcount.setText(currrentpage+" of "+friendsreference.getTotalFriendCount());
			loding.setVisibility(View.GONE);
			Toast.makeText(FriendDetailsActivity.this, "All results displayed", Toast.LENGTH_LONG).show();
		}
		else
		{
			// Both bounds move by ten, keeping each page ten rows wide.
			StartFriendsIndex = StartFriendsIndex + 10;
			EndFriendsIndex = EndFriendsIndex + 10;
			currrentpage = currrentpage  + 10;
			
			if(currrentpage <= friendsreference.getTotalFriendCount())
			{
				if(AppData.isOnline(this))
				{
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
					{
						new AsyncFrienDetails("LoadfriendList",nFriendsType,StartFriendsIndex,EndFriendsIndex).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
					else
					{
						new AsyncFrienDetails("LoadfriendList",nFriendsType,StartFriendsIndex,EndFriendsIndex).execute();
					}
				}	
				else
				{
					AppData.showToast(this);
				}
			}
			else
			{
				// Last partial page: the end index is cut to the total, so the server is not asked
				// past the last friend.
				currrentpage = (int) friendsreference.getTotalFriendCount();
				EndFriendsIndex = currrentpage;
				if(AppData.isOnline(this))
				{
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
					{
						new AsyncFrienDetails("LoadfriendList",nFriendsType,StartFriendsIndex,EndFriendsIndex).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
					else
					{
						new AsyncFrienDetails("LoadfriendList",nFriendsType,StartFriendsIndex,EndFriendsIndex).execute();
					}
				}	
				else
				{
					AppData.showToast(this);
				}
			}
		}
	}
	
	/**
	 * Only stores the list URL for Parse to use; a start of 11 and an end of 20 become the range
	 * "11-20".
	 */
	private void loadfriendsURL(int id,int Start,int End)
	{
		try
		{
			String range= Start+"-"+End;
			Friends_URL_LINK = WebServiceURL.GETFRIENDSDETAILSSURL(mPrefs.getUserID(), id, range);
		}
		 catch(Exception ex)
		 {
			 for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
			 {
				 Activity activity = AppData.arrLoadedActivity.get(c);
				 activity.finish();
			 }
			 ex.printStackTrace();
		 }
	}

	/**
	 * Adapter over m_friendshowdetails. The row layout and handlers depend on nFriendsType.
	 * getItem returns null, so row code reads the list directly, and the item id is the position.
	 */
	class MyCustomAdapter extends BaseAdapter
	{
		@Override
		public int getCount() 
		{
			// Read live from the list that Parse grows; the notifyDataSetChanged call in
			// LoadScreen makes the list view read it again.
			return m_friendshowdetails.size();
		}
		@Override
		public Object getItem(int position)
		{
			return null;
		}
		@Override
		public long getItemId(int position) 
		{
			return position;
		}
			
		@Override
		public View getView(final int position, View row, ViewGroup parent)
		{
			LayoutInflater inflater = getLayoutInflater();
			// Reaching the last loaded row starts loading the next page
			if(AppData.IsMoreLoadingRunning == false)
			{
				// Only lists holding at least ten rows page further, so a first page shorter than
				// ten never calls more(). The outer flag check stops a second request while one is
				// running.
				if(m_friendshowdetails.size() >= 10)
				{
					if(position == m_friendshowdetails.size()-1)
					{
						if(AppData.isOnline(getApplicationContext()))
						{
							// The flag is set before more() so that binds during the fetch do not
							// start another request; onPostExecute clears it when the page
							// arrives.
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
			}
			// Each type branch inflates its own layout only when no recycled row is passed in. A
			// recycled row is cast to a ViewHolder from the same layout, which holds because
			// nFriendsType is fixed for the activity.
			if(nFriendsType == 0)//All friends
			{
				final ViewHolder holder;
				if(row == null) 
				{
					
					row = inflater.inflate(R.layout.friends_allfriends, parent, false); 
					holder = new ViewHolder();
					
					holder.blocktxt = (TextView)row.findViewById(R.id.frnz_block_private_tv);
					holder.imgonline= (ImageView)row.findViewById(R.id.image_tester);
					holder.frnz_name=(TextView)row.findViewById(R.id.frnz_name);
					holder.city_txt=(TextView)row.findViewById(R.id.city_txt);
					holder.country_txt=(TextView)row.findViewById(R.id.country_txt);
					holder.state_txt=(TextView)row.findViewById(R.id.state_txt);
					holder.image_holder=(ImageView)row.findViewById(R.id.cc);
					holder.image_holder_set_miles=(TextView)row.findViewById(R.id.cc_set_miles);
					holder.image_add=(ImageView)row.findViewById(R.id.image_add);
					holder.mutualfriend_btn = (Button) row.findViewById(R.id.mutualfriend_btn);
					holder.btnAddTopFriend=(Button)row.findViewById(R.id.frndzadd_btn);
					holder.message_btn = (Button) row.findViewById(R.id.message_btn);
					holder.addedit_btn = (Button) row.findViewById(R.id.addedit_btn);
					row.setTag(holder);
				}
				else
				{
					holder=(ViewHolder) row.getTag();
				}
				int i ;
				try 
				{
					// Most click listeners below read the position back from the view tag at click
					// time. Recycled rows get fresh tags and listeners on every bind, so a click
					// always acts on the friend currently shown.
					final FriendShow m_FriendShow=m_friendshowdetails.get(position);
					int pic=0;
					// Private-viewing status 0 shows the unlock label and 1 the relock label; any
					// other value leaves the text unchanged.
					i = m_FriendShow.isPrivateViewingStatus();
					if(i == 0)
					{
						holder.blocktxt.setText(getResources().getString(R.string.unlock));
					}
					else if(i == 1)
					{
						holder.blocktxt.setText(getResources().getString(R.string.relock));
					}
					// Online status 1 gives the online icon; any other value gives the other icon,
					// which a recycled row needs in order to drop a previous online icon.
					pic = m_FriendShow.getOnlineStatus();
					holder.imgonline.setTag(position);
					if(pic == 1)
					{
						
						holder.imgonline.setBackgroundResource(R.drawable.onlineicon);
					}
					else
					{
						holder.imgonline.setBackgroundResource(R.drawable.onlineroll);
					}
					holder.frnz_name.setText(m_FriendShow.getFriendname());
					// Three fixed two-character sequences in the location text are each replaced
					// by a single character before display. City, country and state get the same
					// replacement in every layout.
					holder.city_txt.setText(m_FriendShow.getCity().replace("\u00c3\u00a9", "\u00e9").replace("\u00c3\u00a3", "\u00e3").replace("\u00c3\u00ad", "\u00ed"));
					holder.country_txt.setText(m_FriendShow.getCountry().replace("\u00c3\u00a9", "\u00e9").replace("\u00c3\u00a3", "\u00e3").replace("\u00c3\u00ad", "\u00ed"));
					holder.state_txt.setText(m_FriendShow.getState().replace("\u00c3\u00a9", "\u00e9").replace("\u00c3\u00a3", "\u00e3").replace("\u00c3\u00ad", "\u00ed"));
					
					// An empty distance hides the label. The explicit VISIBLE in the other branch
					// is needed because a recycled row may arrive with the label hidden.
					if(m_FriendShow.getMilesAway().equals(""))
					{
						holder.image_holder_set_miles.setVisibility(View.GONE);
					}
					else
					{
						holder.image_holder_set_miles.setVisibility(View.VISIBLE);
						holder.image_holder_set_miles.setText(m_FriendShow.getMilesAway());
					}
					
					holder.image_holder.setTag(position);
					holder.image_holder.setOnClickListener(new OnClickListener()
					{	
						public void onClick(View v) 
						{
							// Only the first tap after a resume opens the profile; the friend id
							// and name go under "touid" and "uname".
							if(isClick == false)
							{
								isClick = true;
								Intent myIntent=new Intent();
								Bundle bun=new Bundle();
								bun.putLong("touid",m_FriendShow.getFriendId());
								bun.putString("uname",m_FriendShow.getFriendname());
								Intent i = new Intent(getApplicationContext(),ProfileTabActivity.class);
								i.putExtras(bun);
								startActivity(i);
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
							}
						}
					});
					
					try
					{
						// Loads the small image asynchronously with the shared options; an
						// exception from the call is ignored, so the row is still drawn.
						ImageLoader.getInstance().displayImage(m_FriendShow.getSmallImageUrl(), holder.image_holder, options);
					}
					catch(Exception e)
					{
						String r = e.getMessage();
					}
					
					holder.image_add.setTag(position);
					holder.image_add.setOnClickListener(new OnClickListener()
					{
						public void onClick(View v) 
						{
							int ItemNumber  = (Integer)v.getTag();
							FriendShow m_FriendShow =m_friendshowdetails.get(ItemNumber);
							// The reload flag is set before the confirmation dialog opens, so it
							// is set whether or not the user then confirms.
							UCGlobal.ischecked = true;
							showOptionListForDelete(m_FriendShow);
						}
					});
					
					holder.blocktxt.setTag(position);
					holder.blocktxt.setOnClickListener(new OnClickListener()
					{
						public void onClick(View v) 
						{
							int ItemNumber  = (Integer)v.getTag();
							FriendShow m_FriendShow =m_friendshowdetails.get(ItemNumber);
							// Status 0 leads to the unlock confirmation
							// (showOptionListForBlockedStatus) and status 1 to the re-lock
							// confirmation (showOptionListForViewingStatus). The dialog text, not
							// the method name, says which is which.
							if(m_FriendShow.isPrivateViewingStatus() == 0)
							{
								showOptionListForBlockedStatus(m_FriendShow);
							}
							else if(m_FriendShow.isPrivateViewingStatus() == 1)
							{
								showOptionListForViewingStatus(m_FriendShow);
							}
						}
					});
					
					holder.mutualfriend_btn.setTag(position);
					holder.mutualfriend_btn.setOnClickListener(new OnClickListener()
					{
						public void onClick(View v) 
						{
							try
							{
								int ItemNumber  = (Integer)v.getTag();
								FriendShow m_MutualFriendShow =m_friendshowdetails.get(ItemNumber);
								// A mutual-friend request always starts at the first ten; the
								// friend list's own paging window stays as it is.
								showOptionListForMutualFriend(m_MutualFriendShow,1,10);
							}
							catch(Exception ex)
							{
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
								for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
								 {
									 Activity activity = AppData.arrLoadedActivity.get(c);
									 activity.finish();
								 }
								ex.printStackTrace();
							}
						}
					});
					holder.btnAddTopFriend.setTag(position);
					// Top-friend flag 0 gives a remove button and 1 an add button. Both the text
					// and the listener are replaced on each bind, so a recycled row does not keep
					// the other action.
					if(m_FriendShow.getIsTopFriend() == 0)
					{
						holder.btnAddTopFriend.setText("Remove Top Friend");
						holder.btnAddTopFriend.setOnClickListener(new OnClickListener()
						{
							public void onClick(View v) 
							{
								int ItemNumber  = (Integer)v.getTag();
								FriendShow m_FriendShow =m_friendshowdetails.get(ItemNumber);
								UCGlobal.ischecked=true;
								showOptionListForRemovefriend(m_FriendShow);
							}
						});
					}
					else if(m_FriendShow.getIsTopFriend() == 1)
					{
						holder.btnAddTopFriend.setText("Add Top Friend");
						holder.btnAddTopFriend.setOnClickListener(new OnClickListener()
						{
							public void onClick(View v) 
							{
								int ItemNumber  = (Integer)v.getTag();
								FriendShow m_FriendShow =m_friendshowdetails.get(ItemNumber);
								UCGlobal.ischecked=true;
								showOptionListForGeneral(m_FriendShow);
							}
						});
					}
					holder.message_btn.setTag(position);
					holder.message_btn.setOnClickListener(new OnClickListener() 
					{
						public void onClick(View v) 
						{
							// Closes the progress dialog field, then opens the message screen with
							// the friend passed as a Serializable under "FriendShow".
							dialog.dismiss();
							int ItemNumber  = (Integer)v.getTag();
							FriendShow m_FriendShow =m_friendshowdetails.get(ItemNumber);
							try
							{
								Intent myIntent=new Intent();
								Bundle bun=new Bundle();
							
								bun.putSerializable("FriendShow",m_FriendShow);
								myIntent.setClass(getApplicationContext(),FriendsSendMessageActivity.class);
								myIntent.putExtras(bun);
								startActivity(myIntent);
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
							}
							catch (Exception ex) 
							{
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
								for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
								 {
									 Activity activity = AppData.arrLoadedActivity.get(c);
									 activity.finish();
								 }
								ex.printStackTrace();
							} 
						
						}
					});
					holder.addedit_btn.setTag(position);
					holder.addedit_btn.setOnClickListener(new OnClickListener() 
					{
						public void onClick(View v) 
						{
							int ItemNumber  = (Integer)v.getTag();
							FriendShow m_FriendShow =m_friendshowdetails.get(ItemNumber);
							try
							{
								Intent myIntent=new Intent();
								Bundle bun=new Bundle();
							
								// The note screen gets the same serialised friend under the same
								// key as the message screen.
								bun.putSerializable("FriendShow",m_FriendShow);
								myIntent.setClass(getApplicationContext(),FriendsAddNoteActivity.class);
								myIntent.putExtras(bun);
								startActivity(myIntent);
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
							}
							catch (Exception ex) 
							{
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
								for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
								 {
									
									 Activity activity = AppData.arrLoadedActivity.get(c);
									 activity.finish();
								 }
								ex.printStackTrace();
							} 
						}
						});
					
				}
				catch(Exception ex)
				{
					for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
					 {
						 Activity activity = AppData.arrLoadedActivity.get(c);
						 activity.finish();
					 }
					String s = ex.getMessage();
				}
			}
			// The online layout uses its own view ids and its own ViewHolder fields for the
			// top-friend, message and note buttons (removefriend_btn, frnds_message_btn,
			// frnds_addedit_btn).
			if(nFriendsType == 1)//Online friends
			{
				final ViewHolder holder;
				if(row == null) 
				{
					row = inflater.inflate(R.layout.onlinefriends, parent, false); 
					holder = new ViewHolder();		
					holder.blocktxt = (TextView)row.findViewById(R.id.frnz_block_private_tv);
					holder.imgonline=(ImageView)row.findViewById(R.id.image_tester);
					holder.frnz_name=(TextView)row.findViewById(R.id.frnz_name);
					holder.city_txt=(TextView)row.findViewById(R.id.city_txt);
					holder.country_txt=(TextView)row.findViewById(R.id.country_txt);
					holder.state_txt=(TextView)row.findViewById(R.id.state_txt);
					holder.image_holder=(ImageView)row.findViewById(R.id.image_holder);
					holder.image_holder_set_miles=(TextView)row.findViewById(R.id.image_holder_set_miles);
					
					holder.image_add=(ImageView)row.findViewById(R.id.image_add);
					holder.mutualfriend_btn = (Button) row.findViewById(R.id.frnds_mutualfriend_btn);
					holder.removefriend_btn=(Button)row.findViewById(R.id.removefriend_btn);
					holder.frnds_message_btn = (Button) row.findViewById(R.id.frnds_message_btn);
					holder.frnds_addedit_btn = (Button) row.findViewById(R.id.frnds_addedit_btn);
					row.setTag(holder);
				}
				else
				{
					holder=(ViewHolder) row.getTag();
				}
				try
				{
					final FriendShow m_FriendShow=m_friendshowdetails.get(position);
					int pic=0;
					int i;
					i = m_FriendShow.isPrivateViewingStatus();
					// Unlike the other layouts, every status except 0 shows the relock label here.
					if(i == 0)
					{
						
						holder.blocktxt.setText(getResources().getString(R.string.unlock));
						
					}
					else
					{
						
						holder.blocktxt.setText(getResources().getString(R.string.relock));
					}
					pic = m_FriendShow.getOnlineStatus();
					// In this layout the online icon gets a position tag only when the friend is
					// online.
					if(pic == 1)
					{
						
						holder.imgonline.setTag(position);
						holder.imgonline.setBackgroundResource(R.drawable.onlineicon);
					}
					else
					{
						holder.imgonline.setBackgroundResource(R.drawable.onlineroll);
					}
					holder.frnz_name.setText(m_FriendShow.getFriendname());
					holder.city_txt.setText(m_FriendShow.getCity().replace("\u00c3\u00a9", "\u00e9").replace("\u00c3\u00a3", "\u00e3").replace("\u00c3\u00ad", "\u00ed"));
					holder.country_txt.setText(m_FriendShow.getCountry().replace("\u00c3\u00a9", "\u00e9").replace("\u00c3\u00a3", "\u00e3").replace("\u00c3\u00ad", "\u00ed"));
					holder.state_txt.setText(m_FriendShow.getState().replace("\u00c3\u00a9", "\u00e9").replace("\u00c3\u00a3", "\u00e3").replace("\u00c3\u00ad", "\u00ed"));
					
					if(m_FriendShow.getMilesAway().equals(""))
					{
						holder.image_holder_set_miles.setVisibility(View.GONE);
					}
					else
					{
						holder.image_holder_set_miles.setVisibility(View.VISIBLE);
						holder.image_holder_set_miles.setText(m_FriendShow.getMilesAway());
					}
					holder.image_holder.setTag(position);
					holder.image_holder.setOnClickListener(new OnClickListener()
					{
						public void onClick(View v) 
						{	
							if(isClick == false)
							{
								isClick = true;
								Intent myIntent=new Intent();
								Bundle bun=new Bundle();
								bun.putLong("touid",m_FriendShow.getFriendId());
								bun.putString("uname",m_FriendShow.getFriendname());
								Intent i = new Intent(getApplicationContext(),ProfileTabActivity.class);
								i.putExtras(bun);
								startActivity(i);
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
							}
						}
					});
					
					try
					{
						ImageLoader.getInstance().displayImage(m_FriendShow.getSmallImageUrl(), holder.image_holder, options);
					}
					catch(Exception e)
					{
						String r = e.getMessage();
					}
					
					holder.mutualfriend_btn.setTag(position);
					holder.mutualfriend_btn.setOnClickListener(new OnClickListener()
					{
						public void onClick(View v) 
						{
							try
							{
								int ItemNumber  = (Integer)v.getTag();
								FriendShow m_MutualFriendShow =m_friendshowdetails.get(ItemNumber);
								showOptionListForMutualFriend(m_MutualFriendShow,1,10);
							}
							catch (Exception ex) 
							{
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
								for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
								 {
									 Activity activity = AppData.arrLoadedActivity.get(c);
									 activity.finish();
								 }
								ex.printStackTrace();
							}
						}
					});
					
					holder.blocktxt.setTag(position);
					holder.blocktxt.setOnClickListener(new OnClickListener()
					{
						public void onClick(View v) 
						{
							int ItemNumber  = (Integer)v.getTag();
							FriendShow m_FriendShow =m_friendshowdetails.get(ItemNumber);
							if(m_FriendShow.isPrivateViewingStatus() == 0)
							{
								showOptionListForBlockedStatus(m_FriendShow);
							}
							else if(m_FriendShow.isPrivateViewingStatus() == 1)
							{
								showOptionListForViewingStatus(m_FriendShow);
							}
						}
					});
					
					holder.image_add.setTag(position);
					holder.image_add.setOnClickListener(new OnClickListener()
					{
						public void onClick(View v) 
						{
							int ItemNumber  = (Integer)v.getTag();
							FriendShow m_FriendShow =m_friendshowdetails.get(ItemNumber);
							UCGlobal.ischecked = true;
							showOptionListForDelete(m_FriendShow);
						}
					});
					
					holder.removefriend_btn.setTag(position);
					// Same top-friend toggle as the all-friends layout, bound to removefriend_btn.
					if(m_FriendShow.getIsTopFriend() == 0)
					{
						holder.removefriend_btn.setText("Remove Top Friend");
						holder.removefriend_btn.setOnClickListener(new OnClickListener()
						{
							public void onClick(View v) 
							{
								int ItemNumber  = (Integer)v.getTag();
								FriendShow m_FriendShow =m_friendshowdetails.get(ItemNumber);
								UCGlobal.ischecked=true;
								showOptionListForRemovefriend(m_FriendShow);
							}
						});
					}
					else if(m_FriendShow.getIsTopFriend() == 1)
					{
						holder.removefriend_btn.setText("Add Top Friend");
						holder.removefriend_btn.setOnClickListener(new OnClickListener()
						{
							public void onClick(View v) 
							{
								int ItemNumber  = (Integer)v.getTag();
								FriendShow m_FriendShow =m_friendshowdetails.get(ItemNumber);
								UCGlobal.ischecked=true;
								showOptionListForGeneral(m_FriendShow);
							}
						});
					}
					holder.frnds_message_btn.setTag(position);
					holder.frnds_message_btn.setOnClickListener(new OnClickListener() 
					{
						public void onClick(View v) 
						{
							dialog.dismiss();
							int ItemNumber  = (Integer)v.getTag();
							FriendShow m_FriendShow =m_friendshowdetails.get(ItemNumber);
							try
							{
								Intent myIntent=new Intent();
								Bundle bun=new Bundle();
							
								bun.putSerializable("FriendShow",m_FriendShow);
								myIntent.setClass(getApplicationContext(),FriendsSendMessageActivity.class);
								myIntent.putExtras(bun);
								startActivity(myIntent);
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
							}
							catch (Exception ex) 
							{
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
								for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
								 {
									 Activity activity = AppData.arrLoadedActivity.get(c);
									 activity.finish();
								 }
								ex.printStackTrace();
							} 
						
						}
					});
					holder.frnds_addedit_btn.setTag(position);
					holder.frnds_addedit_btn.setOnClickListener(new OnClickListener() 
					{
						public void onClick(View v) 
						{
							int ItemNumber  = (Integer)v.getTag();
							FriendShow m_FriendShow =m_friendshowdetails.get(ItemNumber);
							try
							{
								Intent myIntent=new Intent();
								Bundle bun=new Bundle();
							
								bun.putSerializable("FriendShow",m_FriendShow);
								myIntent.setClass(getApplicationContext(),FriendsAddNoteActivity.class);
								myIntent.putExtras(bun);
								startActivity(myIntent);
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
							}
							catch (Exception ex) 
							{
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
								for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
								 {
									 Activity activity = AppData.arrLoadedActivity.get(c);
									 activity.finish();
								 }
								ex.printStackTrace();
							} 
						}
						});
					
				}
				catch(Exception ex)
				{
					for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
					 {
						 Activity activity = AppData.arrLoadedActivity.get(c);
						 activity.finish();
					 }
					String s = ex.getMessage();
				}
			}
			// In the top-friends layout the top-friend button always removes, so there is no flag
			// check, and there is no delete image.
			if(nFriendsType == 2)//Top friends
			{
				final ViewHolder holder;
				if(row == null) 
				{
					row = inflater.inflate(R.layout.topfriends, parent, false); 
					holder = new ViewHolder();
					
					holder.blocktxt = (TextView)row.findViewById(R.id.frnz_block_private_tv);
					holder.imgonline= (ImageView)row.findViewById(R.id.image_tester);
					holder.frnz_name=(TextView)row.findViewById(R.id.frnz_name);
					holder.city_txt=(TextView)row.findViewById(R.id.city_txt);
					holder.country_txt=(TextView)row.findViewById(R.id.country_txt);
					holder.state_txt=(TextView)row.findViewById(R.id.state_txt);
					holder.image_holder=(ImageView)row.findViewById(R.id.allfrnds_image_holder);
					holder.image_holder_set_miles=(TextView)row.findViewById(R.id.image_holder_set_miles);
					holder.mutualfriend_btn = (Button) row.findViewById(R.id.mutualfriend_btn);
					holder.btnAddTopFriend=(Button)row.findViewById(R.id.frndzadd_btn);
					holder.message_btn = (Button) row.findViewById(R.id.message_btn);
					holder.addedit_btn = (Button) row.findViewById(R.id.addedit_btn);
					
					row.setTag(holder);
				}
				else
				{
					holder=(ViewHolder) row.getTag();
				}
				int i ;
				try 
				{
					final FriendShow m_FriendShow=m_friendshowdetails.get(position);
					int pic=0;
					i = m_FriendShow.isPrivateViewingStatus();
					if(i == 0)
					{
						holder.blocktxt.setText(getResources().getString(R.string.unlock));
					}
					else if(i == 1)
					{
						holder.blocktxt.setText(getResources().getString(R.string.relock));
					}
					pic = m_FriendShow.getOnlineStatus();
					if(pic == 1)
					{
						holder.imgonline.setTag(position);
						holder.imgonline.setBackgroundResource(R.drawable.onlineicon);
					}
					else
					{
						holder.imgonline.setBackgroundResource(R.drawable.onlineroll);
					}
					holder.frnz_name.setText(m_FriendShow.getFriendname());
					holder.city_txt.setText(m_FriendShow.getCity().replace("\u00c3\u00a9", "\u00e9").replace("\u00c3\u00a3", "\u00e3").replace("\u00c3\u00ad", "\u00ed"));
					holder.country_txt.setText(m_FriendShow.getCountry().replace("\u00c3\u00a9", "\u00e9").replace("\u00c3\u00a3", "\u00e3").replace("\u00c3\u00ad", "\u00ed"));
					holder.state_txt.setText(m_FriendShow.getState().replace("\u00c3\u00a9", "\u00e9").replace("\u00c3\u00a3", "\u00e3").replace("\u00c3\u00ad", "\u00ed"));
					
					if(m_FriendShow.getMilesAway().equals(""))
					{
						holder.image_holder_set_miles.setVisibility(View.GONE);
					}
					else
					{
						holder.image_holder_set_miles.setVisibility(View.VISIBLE);
						holder.image_holder_set_miles.setText(m_FriendShow.getMilesAway());
					}
					
					holder.image_holder.setTag(position);
					holder.image_holder.setOnClickListener(new OnClickListener()
					{	
						public void onClick(View v) 
						{	
							if(isClick == false)
							{
								isClick = true;
								Intent myIntent=new Intent();
								Bundle bun=new Bundle();
								bun.putLong("touid",m_FriendShow.getFriendId());
								bun.putString("uname",m_FriendShow.getFriendname());
	
								Intent i = new Intent(getApplicationContext(),ProfileTabActivity.class);
								i.putExtras(bun);
								startActivity(i);
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
							}
						}
					});
					
					try
					{
						ImageLoader.getInstance().displayImage(m_FriendShow.getSmallImageUrl(), holder.image_holder, options);
					}
					catch(Exception e)
					{
						String r = e.getMessage();
					}
					
					holder.btnAddTopFriend.setTag(position);
					// Every row here is a top friend, so the button is always wired to the removal
					// confirmation.
					holder.btnAddTopFriend.setOnClickListener(new OnClickListener()
					{
						public void onClick(View v) 
						{
							int ItemNumber  = (Integer)v.getTag();
							FriendShow m_FriendShow =m_friendshowdetails.get(ItemNumber);
							UCGlobal.ischecked=true;
							showOptionListForRemovefriend(m_FriendShow);
						}
					});
					
					holder.blocktxt.setTag(position);
					holder.blocktxt.setOnClickListener(new OnClickListener()
					{
						public void onClick(View v) 
						{
							int ItemNumber  = (Integer)v.getTag();
							FriendShow m_FriendShow =m_friendshowdetails.get(ItemNumber);
							if(m_FriendShow.isPrivateViewingStatus() == 0)
							{
								showOptionListForBlockedStatus(m_FriendShow);
							}
							else if(m_FriendShow.isPrivateViewingStatus() == 1)
							{
								showOptionListForViewingStatus(m_FriendShow);
							}
						}
					});
					
					holder.mutualfriend_btn.setTag(position);
					holder.mutualfriend_btn.setOnClickListener(new OnClickListener()
					{
						public void onClick(View v) 
						{
							try
							{
								int ItemNumber  = (Integer)v.getTag();
								FriendShow m_MutualFriendShow =m_friendshowdetails.get(ItemNumber);
								showOptionListForMutualFriend(m_MutualFriendShow,1,10);
							}
							catch(Exception ex)
							{
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
								for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
								 {
									 Activity activity = new Activity();
									 activity = AppData.arrLoadedActivity.get(c);
									 activity.finish();
								 }
								ex.printStackTrace();
							}
						}
					});
					
					holder.message_btn.setTag(position);
					holder.message_btn.setOnClickListener(new OnClickListener() 
					{
						public void onClick(View v) 
						{
							dialog.dismiss();
							int ItemNumber  = (Integer)v.getTag();
							FriendShow m_FriendShow =m_friendshowdetails.get(ItemNumber);
							try
							{
								Intent myIntent=new Intent();
								Bundle bun=new Bundle();
							
								bun.putSerializable("FriendShow",m_FriendShow);
								myIntent.setClass(getApplicationContext(),FriendsSendMessageActivity.class);
								myIntent.putExtras(bun);
								startActivity(myIntent);
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
							}
							catch (Exception ex) 
							{
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
								for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
								 {
									 Activity activity = AppData.arrLoadedActivity.get(c);
									 activity.finish();
								 }
								ex.printStackTrace();
							} 
						
						}
					});
								
					holder.addedit_btn.setTag(position);
					holder.addedit_btn.setOnClickListener(new OnClickListener() 
					{
						public void onClick(View v) 
						{
							int ItemNumber  = (Integer)v.getTag();
							FriendShow m_FriendShow =m_friendshowdetails.get(ItemNumber);
							try
							{
								Intent myIntent=new Intent();
								Bundle bun=new Bundle();
							
								bun.putSerializable("FriendShow",m_FriendShow);
								myIntent.setClass(getApplicationContext(),FriendsAddNoteActivity.class);
								myIntent.putExtras(bun);
								startActivity(myIntent);
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
							}
							catch (Exception ex) 
							{
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
								for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
								 {
									 Activity activity = AppData.arrLoadedActivity.get(c);
									 activity.finish();
								 }
								ex.printStackTrace();
							} 
						}
					});				
				}
				catch(Exception ex)
				{
					for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
					 {
						 Activity activity = AppData.arrLoadedActivity.get(c);
						 activity.finish();
					 }
					String s = ex.getMessage();
				}
			}
			// The private-images layout has no delete image and no top-friend button.
			if(nFriendsType == 3)//Who view own private images
			{
				final ViewHolder holder;
				if(row == null) 
				{
					row = inflater.inflate(R.layout.frnds_viewprivateimages, parent, false); 
					holder = new ViewHolder();
					
					holder.blocktxt = (TextView)row.findViewById(R.id.frnz_block_private_tv);
					holder.imgonline= (ImageView)row.findViewById(R.id.image_tester);
					holder.frnz_name=(TextView)row.findViewById(R.id.frnz_name);
					holder.city_txt=(TextView)row.findViewById(R.id.city_txt);
					holder.country_txt=(TextView)row.findViewById(R.id.country_txt);
					holder.state_txt=(TextView)row.findViewById(R.id.state_txt);
					holder.image_holder=(ImageView)row.findViewById(R.id.allfrnds_image_holder);
					holder.image_holder_set_miles=(TextView)row.findViewById(R.id.image_holder_set_miles);
					holder.mutualfriend_btn = (Button) row.findViewById(R.id.mutualfriend_btn);
					holder.message_btn = (Button) row.findViewById(R.id.message_btn);
					holder.addedit_btn = (Button) row.findViewById(R.id.addedit_btn);
					
					row.setTag(holder);
				}
				else
				{
					holder=(ViewHolder) row.getTag();
				}
				int i ;
				try 
				{
					final FriendShow m_FriendShow=m_friendshowdetails.get(position);
					int pic=0;
					i = m_FriendShow.isPrivateViewingStatus();
					if(i == 0)
					{
						holder.blocktxt.setText(getResources().getString(R.string.unlock));
					}
					else if(i == 1)
					{
						holder.blocktxt.setText(getResources().getString(R.string.relock));
					}
					pic = m_FriendShow.getOnlineStatus();
					if(pic == 1)
					{
						holder.imgonline.setTag(position);
						holder.imgonline.setBackgroundResource(R.drawable.onlineicon);
					}
					else
					{
						holder.imgonline.setBackgroundResource(R.drawable.onlineroll);
					}
					holder.frnz_name.setText(m_FriendShow.getFriendname());
					holder.city_txt.setText(m_FriendShow.getCity().replace("\u00c3\u00a9", "\u00e9").replace("\u00c3\u00a3", "\u00e3").replace("\u00c3\u00ad", "\u00ed"));
					holder.country_txt.setText(m_FriendShow.getCountry().replace("\u00c3\u00a9", "\u00e9").replace("\u00c3\u00a3", "\u00e3").replace("\u00c3\u00ad", "\u00ed"));
					holder.state_txt.setText(m_FriendShow.getState().replace("\u00c3\u00a9", "\u00e9").replace("\u00c3\u00a3", "\u00e3").replace("\u00c3\u00ad", "\u00ed"));
					
					if(m_FriendShow.getMilesAway().equals(""))
					{
						holder.image_holder_set_miles.setVisibility(View.GONE);
					}
					else
					{
						holder.image_holder_set_miles.setVisibility(View.VISIBLE);
						holder.image_holder_set_miles.setText(m_FriendShow.getMilesAway());
					}
					holder.image_holder.setTag(position);
					holder.image_holder.setOnClickListener(new OnClickListener()
					{	
						public void onClick(View v) 
						{	
							if(isClick == false)
							{
								isClick = true;
								Intent myIntent=new Intent();
								Bundle bun=new Bundle();
								bun.putLong("touid",m_FriendShow.getFriendId());
								bun.putString("uname",m_FriendShow.getFriendname());
								Intent i = new Intent(getApplicationContext(),ProfileTabActivity.class);
								i.putExtras(bun);
								startActivity(i);
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
							}
						}
					});
				
					// In this layout an image-load exception finishes every tracked activity; the
					// first three layouts ignore it.
					try
					{
						ImageLoader.getInstance().displayImage(m_FriendShow.getSmallImageUrl(), holder.image_holder, options);
					}
					catch(Exception e)
					{
						AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
						for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
						 {
							 Activity activity = AppData.arrLoadedActivity.get(c);
							 activity.finish();
						 }
						String r = e.getMessage();
					}
										
					holder.message_btn.setTag(position);
					holder.message_btn.setOnClickListener(new OnClickListener() 
					{
						public void onClick(View v) 
						{
							dialog.dismiss();
							int ItemNumber  = (Integer)v.getTag();
							FriendShow m_FriendShow =m_friendshowdetails.get(ItemNumber);
							try
							{
								Intent myIntent=new Intent();
								Bundle bun=new Bundle();
							
								bun.putSerializable("FriendShow",m_FriendShow);
								myIntent.setClass(getApplicationContext(),FriendsSendMessageActivity.class);
								myIntent.putExtras(bun);
								startActivity(myIntent);
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
							}
							catch (Exception ex) 
							{
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
								for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
								 {
									 Activity activity = AppData.arrLoadedActivity.get(c);
									 activity.finish();
								 }
								ex.printStackTrace();
							} 
						
						}
					});
					
					holder.blocktxt.setTag(position);
					holder.blocktxt.setOnClickListener(new OnClickListener()
					{
						public void onClick(View v) 
						{
							int ItemNumber  = (Integer)v.getTag();
							FriendShow m_FriendShow =m_friendshowdetails.get(ItemNumber);
							if(m_FriendShow.isPrivateViewingStatus() == 0)
							{
								showOptionListForBlockedStatus(m_FriendShow);
							}
							else if(m_FriendShow.isPrivateViewingStatus() == 1)
							{
								showOptionListForViewingStatus(m_FriendShow);
							}
						}
					});
					
					holder.mutualfriend_btn.setTag(position);
					holder.mutualfriend_btn.setOnClickListener(new OnClickListener()
					{
						public void onClick(View v) 
						{
							try
							{
								int ItemNumber  = (Integer)v.getTag();
								FriendShow m_MutualFriendShow =m_friendshowdetails.get(ItemNumber);
								showOptionListForMutualFriend(m_MutualFriendShow,1,10);
							}
							catch(Exception ex)
							{
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
								for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
								 {
									 Activity activity = new Activity();
									 activity = AppData.arrLoadedActivity.get(c);
									 activity.finish();
								 }
								ex.printStackTrace();
							}
						}
					});
								
					holder.addedit_btn.setTag(position);
					holder.addedit_btn.setOnClickListener(new OnClickListener() 
					{
						public void onClick(View v) 
						{
							int ItemNumber  = (Integer)v.getTag();
							FriendShow m_FriendShow =m_friendshowdetails.get(ItemNumber);
							try
							{
								Intent myIntent=new Intent();
								Bundle bun=new Bundle();
							
								bun.putSerializable("FriendShow",m_FriendShow);
								myIntent.setClass(getApplicationContext(),FriendsAddNoteActivity.class);
								myIntent.putExtras(bun);
								startActivity(myIntent);
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
							}
							catch (Exception ex) 
							{
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
								for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
								 {
									 Activity activity = AppData.arrLoadedActivity.get(c);
									 activity.finish();
								 }
								ex.printStackTrace();
							} 
						}
					});				
				}
				catch(Exception ex)
				{
					for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
					 {
						 Activity activity = AppData.arrLoadedActivity.get(c);
						 activity.finish();
					 }
					String s = ex.getMessage();
				}
			}
			// The whose-I-can-view layout has a delete image but no top-friend button, and its
			// mutual, message and note buttons use different view ids.
			if(nFriendsType == 4)//Whose i can view
			{
				final ViewHolder holder;
				if(row == null) 
				{
					row = inflater.inflate(R.layout.whoseicanview, parent, false); 
					holder = new ViewHolder();
					
					holder.blocktxt = (TextView)row.findViewById(R.id.frnz_block_private_tv);
					holder.imgonline= (ImageView)row.findViewById(R.id.image_tester);
					holder.frnz_name=(TextView)row.findViewById(R.id.frnz_name);
					holder.city_txt=(TextView)row.findViewById(R.id.city_txt);
					holder.country_txt=(TextView)row.findViewById(R.id.country_txt);
					holder.state_txt=(TextView)row.findViewById(R.id.state_txt);
					holder.image_holder=(ImageView)row.findViewById(R.id.frndswhoseicanview_image_holder);
					holder.image_holder_set_miles=(TextView)row.findViewById(R.id.image_holder_set_miles);
					holder.image_add = (ImageView) row.findViewById(R.id.image_add);
					holder.mutualfriend_btn = (Button) row.findViewById(R.id.mutualfriends_btn);
					holder.message_btn = (Button) row.findViewById(R.id.sendmessage_btn);
					holder.addedit_btn = (Button) row.findViewById(R.id.addeditnote_btn);
					
					row.setTag(holder);
				}
				else
				{
					holder=(ViewHolder) row.getTag();
				}
				int i ;
				try 
				{
					final FriendShow m_FriendShow=m_friendshowdetails.get(position);
					int pic=0;
					i = m_FriendShow.isPrivateViewingStatus();
					if(i == 0)
					{
						holder.blocktxt.setText(getResources().getString(R.string.unlock));
					}
					else if(i == 1)
					{
						holder.blocktxt.setText(getResources().getString(R.string.relock));
					}
					pic = m_FriendShow.getOnlineStatus();
					if(pic == 1)
					{
						holder.imgonline.setTag(position);
						holder.imgonline.setBackgroundResource(R.drawable.onlineicon);
					}
					else
					{
						holder.imgonline.setBackgroundResource(R.drawable.onlineroll);
					}
					holder.frnz_name.setText(m_FriendShow.getFriendname());
					holder.city_txt.setText(m_FriendShow.getCity().replace("\u00c3\u00a9", "\u00e9").replace("\u00c3\u00a3", "\u00e3").replace("\u00c3\u00ad", "\u00ed"));
					holder.country_txt.setText(m_FriendShow.getCountry().replace("\u00c3\u00a9", "\u00e9").replace("\u00c3\u00a3", "\u00e3").replace("\u00c3\u00ad", "\u00ed"));
					holder.state_txt.setText(m_FriendShow.getState().replace("\u00c3\u00a9", "\u00e9").replace("\u00c3\u00a3", "\u00e3").replace("\u00c3\u00ad", "\u00ed"));
					
					if(m_FriendShow.getMilesAway().equals(""))
					{
						holder.image_holder_set_miles.setVisibility(View.GONE);
					}
					else
					{
						holder.image_holder_set_miles.setVisibility(View.VISIBLE);
						holder.image_holder_set_miles.setText(m_FriendShow.getMilesAway());
					}
					
					holder.image_holder.setTag(position);
					holder.image_holder.setOnClickListener(new OnClickListener()
					{	
						public void onClick(View v) 
						{	
							if(isClick == false)
							{
								isClick = true;
								Intent myIntent=new Intent();
								Bundle bun=new Bundle();
								bun.putLong("touid",m_FriendShow.getFriendId());
								bun.putString("uname",m_FriendShow.getFriendname());
								Intent i = new Intent(getApplicationContext(),ProfileTabActivity.class);
								i.putExtras(bun);
								startActivity(i);
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
							}
						}
					});
					
					try
					{
						ImageLoader.getInstance().displayImage(m_FriendShow.getSmallImageUrl(), holder.image_holder, options);
					}
					catch(Exception e)
					{
						AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
						for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
						 {
							 Activity activity = AppData.arrLoadedActivity.get(c);
							 activity.finish();
						 }
						String r = e.getMessage();
					}
					
					holder.image_add.setTag(position);
					holder.image_add.setOnClickListener(new OnClickListener()
					{
						public void onClick(View v) 
						{
							int ItemNumber  = (Integer)v.getTag();
							FriendShow m_FriendShow =m_friendshowdetails.get(ItemNumber);
							UCGlobal.ischecked = true;
							showOptionListForDelete(m_FriendShow);
						}
					});
					
					holder.mutualfriend_btn.setTag(position);
					holder.mutualfriend_btn.setOnClickListener(new OnClickListener()
					{
						public void onClick(View v) 
						{
							try
							{
								int ItemNumber  = (Integer)v.getTag();
								FriendShow m_MutualFriendShow =m_friendshowdetails.get(ItemNumber);
								showOptionListForMutualFriend(m_MutualFriendShow,1,10);
							}
							catch(Exception ex)
							{
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
								for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
								 {
									 Activity activity = AppData.arrLoadedActivity.get(c);
									 activity.finish();
								 }
								ex.printStackTrace();
							}
						}
					});
						
					
					holder.blocktxt.setTag(position);
					holder.blocktxt.setOnClickListener(new OnClickListener()
					{
						public void onClick(View v) 
						{
							int ItemNumber  = (Integer)v.getTag();
							FriendShow m_FriendShow =m_friendshowdetails.get(ItemNumber);
							if(m_FriendShow.isPrivateViewingStatus() == 0)
							{
								showOptionListForBlockedStatus(m_FriendShow);
							}
							else if(m_FriendShow.isPrivateViewingStatus() == 1)
							{
								showOptionListForViewingStatus(m_FriendShow);
							}
						}
					});
					
					holder.message_btn.setTag(position);
					holder.message_btn.setOnClickListener(new OnClickListener() 
					{
						public void onClick(View v) 
						{
							dialog.dismiss();
							int ItemNumber  = (Integer)v.getTag();
							FriendShow m_FriendShow =m_friendshowdetails.get(ItemNumber);
							try
							{
								Intent myIntent=new Intent();
								Bundle bun=new Bundle();
							
								bun.putSerializable("FriendShow",m_FriendShow);
								myIntent.setClass(getApplicationContext(),FriendsSendMessageActivity.class);
								myIntent.putExtras(bun);
								startActivity(myIntent);
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
							}
							catch (Exception ex) 
							{
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
								for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
								 {
									 Activity activity = AppData.arrLoadedActivity.get(c);
									 activity.finish();
								 }
								ex.printStackTrace();
							} 
						
						}
					});
					
					holder.addedit_btn.setTag(position);
					holder.addedit_btn.setOnClickListener(new OnClickListener() 
					{
						public void onClick(View v) 
						{
							int ItemNumber  = (Integer)v.getTag();
							FriendShow m_FriendShow =m_friendshowdetails.get(ItemNumber);
							try
							{
								Intent myIntent=new Intent();
								Bundle bun=new Bundle();
							
								bun.putSerializable("FriendShow",m_FriendShow);
								myIntent.setClass(getApplicationContext(),FriendsAddNoteActivity.class);
								myIntent.putExtras(bun);
								startActivity(myIntent);
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
							}
							catch (Exception ex) 
							{
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
								for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
								 {
									 Activity activity = AppData.arrLoadedActivity.get(c);
									 activity.finish();
								 }
								ex.printStackTrace();
							} 
						}
					});
				}
				catch(Exception ex)
				{
					for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
					 {
						 Activity activity = AppData.arrLoadedActivity.get(c);
						 activity.finish();
					 }
					String s = ex.getMessage();
				}
			}
			// The birthday layout only displays data: it has no action buttons other than the
			// profile tap. The online icon is set only for online friends, and the date of birth
			// and birthday text appear as received.
			if(nFriendsType == 9)//Birthdays
			{
				final ViewHolder holder;
				if(row == null) 
				{
					row = inflater.inflate(R.layout.friends_birthday, parent, false); 
					holder = new ViewHolder();
					
					holder.imgonline= (ImageView)row.findViewById(R.id.image_tester);
					holder.frnz_name=(TextView)row.findViewById(R.id.frnz_name);
					holder.city_txt=(TextView)row.findViewById(R.id.city_txt);
					holder.country_txt=(TextView)row.findViewById(R.id.country_txt);
					holder.state_txt=(TextView)row.findViewById(R.id.state_txt);
					holder.image_holder=(ImageView)row.findViewById(R.id.image_holder);
					holder.image_holder_set_miles=(TextView)row.findViewById(R.id.image_holder_set_miles);
					holder.dob_text=(TextView)row.findViewById(R.id.dob_text);
					holder.birthday_text=(TextView)row.findViewById(R.id.birthday_text);
					
					row.setTag(holder);
				}
				else
				{
					holder=(ViewHolder) row.getTag();
				}
				try 
				{
					final FriendShow m_FriendShow=m_friendshowdetails.get(position);
					int pic=0;
					pic = m_FriendShow.getOnlineStatus();
					if(pic == 1)
					{
						holder.imgonline.setTag(position);
						holder.imgonline.setBackgroundResource(R.drawable.onlineicon);
					}
					holder.frnz_name.setText(m_FriendShow.getFriendname());
					holder.city_txt.setText(m_FriendShow.getCity().replace("\u00c3\u00a9", "\u00e9").replace("\u00c3\u00a3", "\u00e3").replace("\u00c3\u00ad", "\u00ed"));
					holder.country_txt.setText(m_FriendShow.getCountry().replace("\u00c3\u00a9", "\u00e9").replace("\u00c3\u00a3", "\u00e3").replace("\u00c3\u00ad", "\u00ed"));
					holder.state_txt.setText(m_FriendShow.getState().replace("\u00c3\u00a9", "\u00e9").replace("\u00c3\u00a3", "\u00e3").replace("\u00c3\u00ad", "\u00ed"));
					if(m_FriendShow.getMilesAway().equals(""))
					{
						holder.image_holder_set_miles.setVisibility(View.GONE);
					}
					else
					{
						holder.image_holder_set_miles.setVisibility(View.VISIBLE);
						holder.image_holder_set_miles.setText(m_FriendShow.getMilesAway());
					}
					
					try
					{
						ImageLoader.getInstance().displayImage(m_FriendShow.getSmallImageUrl(), holder.image_holder, options);
					}
					catch(Exception e)
					{
						String r = e.getMessage();
					}
					
					holder.image_holder.setTag(position);
					holder.image_holder.setOnClickListener(new OnClickListener()
					{	
						public void onClick(View v) 
						{	
							if(isClick == false)
							{
								isClick = true;
								Intent myIntent=new Intent();
								Bundle bun=new Bundle();
								bun.putLong("touid",m_FriendShow.getFriendId());
								bun.putString("uname",m_FriendShow.getFriendname());
								Intent i = new Intent(getApplicationContext(),ProfileTabActivity.class);
								i.putExtras(bun);
								startActivity(i);
								AppData.arrLoadedActivity.add(FriendDetailsActivity.this);
							}
							
						}
					});
					
					holder.dob_text.setText(m_FriendShow.getDateOfBirth());
			    	holder.birthday_text.setText(m_FriendShow.getBirthdayIn());
				}
			   catch(Exception ex)
				{
					for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
					 {
						 Activity activity = AppData.arrLoadedActivity.get(c);
						 activity.finish();
					 }
					String s = ex.getMessage();
				}
			}
			
			// The row itself is made clickable and focusable. For any type without a branch above,
			// the row is returned as it was passed in.
			row.setClickable(true);
			row.setFocusable(true);
			return row;
		}
	}
	
	
	/**
	 * Blocking download: opens the URL's content stream and decodes it. It returns null on a
	 * malformed URL, an I/O error or data BitmapFactory cannot decode, so it must run off the main
	 * thread, as BitmapDownloaderTask runs it.
	 */
	private Bitmap downloadBitmap(String imgURL) 
	{
		Bitmap bitmap = null;
		try
		{
			URL url = new URL(imgURL);
			bitmap = BitmapFactory.decodeStream((InputStream)url.getContent());

		} 
		catch(MalformedURLException exception)
		{
			exception.printStackTrace();
		} 
		catch (IOException exception)
		{
			exception.printStackTrace();
		}
		return bitmap;
	}
	
	/**
	 * Downloads one bitmap in the background and puts it into the given view. A cancelled task
	 * sets null, which clears the image.
	 */
	class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap>
	{
	    private final ImageView imageViewReference;

	    public BitmapDownloaderTask(ImageView imageView) 
	    {
	        imageViewReference = imageView;
	    }

	    @Override
	    // Actual download method, run in the task thread
	    protected Bitmap doInBackground(String... params) 
	    {
	    	return downloadBitmap(params[0]);
		}

	    @Override
	    protected void onPostExecute(Bitmap bitmap)
	    {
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
	 * Starts one BitmapDownloaderTask per call with plain execute(), so from Honeycomb on these
	 * downloads run one after another.
	 */
	public class ImageDownloader 
	{
		public void download(String url, ImageView imageView)
		{
			
			BitmapDownloaderTask task = new BitmapDownloaderTask(imageView);
			task.execute(url);
		}
	}


	/**
	 * Union of the views across all row layouts. Each getView branch fills only the fields its
	 * layout has: dob_text and birthday_text only for birthdays, removefriend_btn and the frnds_
	 * buttons only for online friends.
	 */
	class ViewHolder
	{
	TextView blocktxt;
	ImageView imgonline;
	TextView frnz_name;
	TextView city_txt;
	TextView country_txt;
	TextView state_txt;
	ImageView image_holder;
	TextView image_holder_set_miles;
	ImageView image_add;
	Button mutualfriend_btn;
	Button removefriend_btn;
	Button btnAddTopFriend;
	TextView dob_text;
	TextView birthday_text;
	Button message_btn;
	Button addedit_btn;
	Button frnds_addedit_btn;
	Button frnds_message_btn;
	
	}
	
	 /**
	  * Menu with a single Home item whose id is Menu.FIRST, which onOptionsItemSelected matches.
	  */
	 @Override
	 public boolean onCreateOptionsMenu(final Menu menu) 
	 {
		   menu.add(Menu.FIRST, Menu.FIRST,0, "Home");
		   return true;
	 }
	 
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item)
	 {
			switch (item.getItemId()) {
			case Menu.FIRST:
				manuOption();
				break;
			}
			return super.onOptionsItemSelected(item);
		}
	 
	/**
	 * Clears AppData.isneedrefresh and starts HomeActivity with FLAG_ACTIVITY_CLEAR_TOP. An
	 * existing HomeActivity in the task is brought forward, and the activities above it are
	 * finished.
	 */
	private void manuOption() 
	{
	
		AppData.isneedrefresh = false;
		Intent i = new Intent(this,HomeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	/**
	 * The first page attaches the adapter, and setCacheColorHint(0) makes the scrolling cache
	 * colour transparent. Later pages only notify, because setting the adapter again would send
	 * the list back to the top.
	 */
	private void LoadScreen()
	{
		if(AppData.IsMoreLoadingRunning == false)
		{
			lv.setCacheColorHint(0);
			lv.setAdapter(obj);
		}
		else
		{
			obj.notifyDataSetChanged();
		}
	}
	
	/**
	 * Runs on the background thread from doInBackground. It hands any previous result to a new
	 * parser, parses the URL through AppData.getParseResult, stores the new result, and appends
	 * its rows to m_friendshowdetails. A second page of ten grows a list of 10 to 20.
	 */
	protected void Parse(String URL)
	  {
		try
		{
			if (AppData.isOnline(this))
			{
				FriendsShowParser m_friensParser=new FriendsShowParser();
				if(friendsreference!=null)
				{
				 m_friensParser.setMyAllFriendsDataSet(friendsreference);
				}
				m_friensParser=(FriendsShowParser) AppData.getParseResult(URL, m_friensParser);
				friendsreference=null;
				friendsreference=m_friensParser.getMyAllFriendsDataSet();
				// Appending rather than replacing is what lets pages build up; onResume empties
				// the list when a full reload is wanted. The rows are added on the UI thread, where
				// the list view reads them.
				final ArrayList<FriendShow> page=friendsreference.getArrFriendShowCount();
				runOnUiThread(new Runnable() {
					public void run() {
						for(int i=0;i<page.size();i++)
						{
							m_FriendShow=page.get(i);
							m_friendshowdetails.add(m_FriendShow);
						}
					}
				});
			}
			else 
			{
				AppData.showToast(this);
			}
		 }   
		catch (Exception ex)
		{
		 for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
		 {
			 Activity activity = AppData.arrLoadedActivity.get(c);
			 activity.finish();
		 }
		 ex.printStackTrace();
		}
	  }

	/**
	 * Maps type ids to screen titles; an id not listed gives an empty title. The ids are not
	 * contiguous: -1 is friend requests and 9 is birthdays, and getView has no layout for -1.
	 */
	public String  GetScreenTitle(int id)
	{
		String sType = "";
		switch(id)
		{
			case 0:
				sType = "All Friends";
				break;
			case 1:
				sType = "Online";
				break;
			case -1:
				sType = "Friends Request";
				break;
			case 2:
				sType = "Top Friends";
				break;
			case 3:
				sType = "Who View My Private Images";
				break;	
			case 4:
				sType = "Whose I Can View";
				break;	
			case 9:
				sType = "Birthdays";
				break;	
		}
		return sType;
	}
	
	//----------------------Options List----------------------//
	
	private void showOptionListForDelete(FriendShow m_FriendShow1) 
	{
		// Asks for confirmation before deleting. Only Yes starts the task, and only when online;
		// No just closes the dialog.
		try
		{
			final FriendShow m_FriendShow = m_FriendShow1;
			AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
			alertbox.setMessage("Do you want to delete?");
			alertbox.setPositiveButton("Yes",
			new DialogInterface.OnClickListener() 
			{
			 public void onClick(DialogInterface arg0, int arg1) 
			 {
			  if (AppData.isOnline(FriendDetailsActivity.this))
			  {
			 	 	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			 	 	{
			 	 		new AsyncFrienDetails("showOptionListForDelete",m_FriendShow).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			 	 	}
			 	 	else
			 	 	{
			 	 		new AsyncFrienDetails("showOptionListForDelete",m_FriendShow).execute();
			 	 	}
			  }	
			 else
			 {
				 AppData.showToast(FriendDetailsActivity.this);
			 }
			  
			 }
			});
			alertbox.setNegativeButton("No",
			new DialogInterface.OnClickListener() 
			{
			 public void onClick(DialogInterface dialog, int which)
			 {
			 }
			});
			
			alertbox.show();
		}
		 catch(Exception ex)
		 {
			 for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
			 {
				 Activity activity = AppData.arrLoadedActivity.get(c);
				 activity.finish();
			 }
			 ex.printStackTrace();	
		 }
		
		
	}
	
	private void showOptionListForGeneral(FriendShow m_FriendShow1) 
	{
		try
		{
			// The confirmation names the friend. Yes closes the progress dialog field and then
			// starts the add-top-friend task, which shows no dialog of its own.
			final FriendShow m_FriendShow = m_FriendShow1;
			AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
			String strname = m_FriendShow.getFriendname();
			alertbox.setMessage("Do you want to add "+strname+" as your top friend?");
			alertbox.setPositiveButton("Yes",
			new DialogInterface.OnClickListener() 
			{
			 public void onClick(DialogInterface arg0, int arg1) 
			 {
				dialog.dismiss();
				if (AppData.isOnline(FriendDetailsActivity.this))
				{	
				 	 	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				 	 	{
				 	 		new AsyncFrienDetails("showOptionListForGeneral",m_FriendShow).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				 	 	}
				 	 	else
				 	 	{
				 	 		new AsyncFrienDetails("showOptionListForGeneral",m_FriendShow).execute();
				 	 	}
				}
				else
				{
				 	AppData.showToast(FriendDetailsActivity.this);
				}
			 }
			});
			alertbox.setNegativeButton("No",
			new DialogInterface.OnClickListener() 
			{
			 public void onClick(DialogInterface dialog, int which)
			 {
			 }
			});
			alertbox.show();
		}
		 catch(Exception ex)
		 {
			 for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
			 {
				 Activity activity = AppData.arrLoadedActivity.get(c);
				 activity.finish();
			 }
			 ex.printStackTrace();
		 }
	}
	
	
	private void showOptionListForMutualFriend(FriendShow m_MutualFriendShow, final int startindex, final int endindex) 
	{
		try
		{
			// Confirmation before the mutual-friend request. The range parameters are final so the
			// Yes listener can pass them on to the task.
			final FriendShow m_MutualFriendShow1 = m_MutualFriendShow;
			AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
			alertbox.setMessage("Mutual Friends ?");
			alertbox.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface arg0, int arg1)
						{
							if (AppData.isOnline(FriendDetailsActivity.this)) 
							{
							 	 	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
							 	 	{
							 	 		new AsyncFrienDetails("showOptionListForMutualFriend",m_MutualFriendShow1,startindex,endindex).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							 	 	}
							 	 	else
							 	 	{
							 	 		new AsyncFrienDetails("showOptionListForMutualFriend",m_MutualFriendShow1,startindex,endindex).execute();
							 	 	}
							}
							else
							{
							 	AppData.showToast(FriendDetailsActivity.this);
							}
						}
					});
			alertbox.setNegativeButton("No",
					new DialogInterface.OnClickListener()
					{
			 			public void onClick(DialogInterface dialog,int which)
			 			{
			 			}
					});
			alertbox.show();
		}
		 catch(Exception ex)
		 {
			 for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
			 {
				 Activity activity = AppData.arrLoadedActivity.get(c);
				 activity.finish();
			 }
			 ex.printStackTrace();
		 }
	}
	
	
	private void showOptionListForRemovefriend(FriendShow m_FriendShow1) 
	{
		try
		{
			// Confirmation before removing a top friend. Yes closes the progress dialog field
			// first, then starts the task when online.
			final FriendShow m_FriendShow = m_FriendShow1;
			AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
			alertbox.setMessage("Do you want to remove?");
			alertbox.setPositiveButton("Yes",
			new DialogInterface.OnClickListener()
			{
			 public void onClick(DialogInterface arg0, int arg1)
			 {
				dialog.dismiss();
				if (AppData.isOnline(FriendDetailsActivity.this))
				{
				 	 	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				 	 	{
				 	 		new AsyncFrienDetails("showOptionListForRemovefriend",m_FriendShow).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				 	 	}
				 	 	else
				 	 	{
				 	 		new AsyncFrienDetails("showOptionListForRemovefriend",m_FriendShow).execute();
				 	 	}
				}
				else
				{
				 	AppData.showToast(FriendDetailsActivity.this);
				}
			 }
			});
			alertbox.setNegativeButton("No",
			new DialogInterface.OnClickListener()
			{
			 public void onClick(DialogInterface dialog, int which)
			 {
			 }
			});
			alertbox.show();
		}
		 catch(Exception ex)
		 {
			 for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
			 {
				 Activity activity = AppData.arrLoadedActivity.get(c);
				 activity.finish();
			 }
			 ex.printStackTrace();
		 }
	}
	
	
	private void showOptionListForViewingStatus(FriendShow m_FriendShow1) 
	{
		try
		{
			// Re-lock confirmation; Yes starts the task that sends 0 to the private-viewing
			// service.
			final FriendShow m_FriendShow = m_FriendShow1;
			AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
			alertbox.setMessage("Do you want to re-lock photos?");
			alertbox.setPositiveButton("Yes",
			new DialogInterface.OnClickListener() 
			{
			 public void onClick(DialogInterface arg0, int arg1) 
			 {
				if (AppData.isOnline(FriendDetailsActivity.this))
				{
				 	 	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				 	 	{
				 	 		new AsyncFrienDetails("showOptionListForViewingStatus",m_FriendShow).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				 	 	}
				 	 	else
				 	 	{
				 	 		new AsyncFrienDetails("showOptionListForViewingStatus",m_FriendShow).execute();
				 	 	}
				}
				else
				{
				 	AppData.showToast(FriendDetailsActivity.this);
				}
			 }
			});
			alertbox.setNegativeButton("No",
			new DialogInterface.OnClickListener()
			{
			 public void onClick(DialogInterface dialog, int which)
			 {
			 }
			});
			alertbox.show();
		}
		 catch(Exception ex)
		 {
			 for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
			 {
				 Activity activity = AppData.arrLoadedActivity.get(c);
				 activity.finish();
			 }
			 ex.printStackTrace();
		 }
	}
	
	
	private void showOptionListForBlockedStatus(FriendShow m_FriendShow1)
	{
		try
		{
			// Unlock confirmation; Yes starts the task that sends 1 to the private-viewing
			// service.
			final FriendShow m_FriendShow = m_FriendShow1;
			AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
			alertbox.setMessage("Do you want to unlock photos?");
			alertbox.setPositiveButton("Yes",
			new DialogInterface.OnClickListener() 
			{
			 public void onClick(DialogInterface arg0, int arg1) 
			 {
				if(AppData.isOnline(FriendDetailsActivity.this))
				{
				 	 	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				 	 	{
				 	 		new AsyncFrienDetails("showOptionListForBlockedStatus",m_FriendShow).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				 	 	}
				 	 	else
				 	 	{
				 	 		new AsyncFrienDetails("showOptionListForBlockedStatus",m_FriendShow).execute();
				 	 	}
				}
				else
				{
				 	AppData.showToast(FriendDetailsActivity.this);
				}
			 }
			});
			alertbox.setNegativeButton("No", new DialogInterface.OnClickListener()
			{
				 public void onClick(DialogInterface dialog, int which)
				 {
				 }
			});
			alertbox.show();
		}
		 catch(Exception ex)
		 {
			 for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
			 {
				 Activity activity = AppData.arrLoadedActivity.get(c);
				 activity.finish();
			 }
			 ex.printStackTrace();
		 }

	}
	public void ParseMutualfriend(String URL)
	  {
		// Runs on the background thread. It follows the same pattern as Parse: a new parser,
		// seeded with any previous result, fills mutualfriendsreference. Offline, the field keeps
		// what it held before.
		try
		{
			if (AppData.isOnline(this))
			{
				MutualFriendShowParser m_MutualFriendParser=new MutualFriendShowParser();
				if(mutualfriendsreference!=null)
				{
					m_MutualFriendParser.setMyAllFriendsDataSet(mutualfriendsreference);
				}
				m_MutualFriendParser=(MutualFriendShowParser) AppData.getParseResult(URL, m_MutualFriendParser);
				mutualfriendsreference=m_MutualFriendParser.getMyAllFriendsDataSet();
			}
			else 
			{
				AppData.showToast(this);
			}
		 }   
		catch (Exception ex)
		{
		 for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
		 {
			 Activity activity = AppData.arrLoadedActivity.get(c);
			 activity.finish();
		 }
		 ex.printStackTrace();
		}
	  }
	protected void ParseTopfriend(String URL)
	{
		// Shared by delete, add and remove top friend, and both private-viewing changes; the
		// parsed reply goes into responsereference. Offline, the field keeps its previous value,
		// and onPostExecute reads that value.
		try
		{
			if(AppData.isOnline(this))
			{
				AllHttpResponseParser m_topfriensParser=new AllHttpResponseParser();
				if(responsereference!=null)
				{
					m_topfriensParser.setMyAllHttpResponse(responsereference);
				}
				m_topfriensParser=(AllHttpResponseParser) AppData.getParseResult(URL, m_topfriensParser);
				responsereference=m_topfriensParser.getMyAllHttpResponse();
			}
			else
			{
				AppData.showToast(this);
			}
		}
	 	catch (Exception ex)
		 {
	 		for(int c = 0; c < AppData.arrLoadedActivity.size(); c++)
	 		{
	 			Activity activity = AppData.arrLoadedActivity.get(c);
	 			activity.finish();
	 		}
		 	ex.printStackTrace();
		 }
	}
}
