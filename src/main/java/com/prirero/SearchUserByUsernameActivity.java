/*
 * Lets the user type a username and start a user search from a tab-hosted screen. The tab
 * container's shared static search button is rewired here. On click it checks the field, copies
 * the trimmed text into a Searchuserparameters object and packs it into an Intent bundle. It then
 * opens SearchuserresultshowActivity and records this activity in AppData.arrLoadedActivity so a
 * later bulk finish can close it. LoadScreen is a second route: it parses results on a worker
 * thread and hands them back through a Handler, which opens the same result screen.
 */
package com.prirero;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.Toast;

import com.prirero.BaseObject.Searchuserparameters;
import com.prirero.BaseObject.Searchusershow;
import com.prirero.BaseObject.Searchusershowdetails;
import com.prirero.layout.SegmentedControlforSearchuseer;
import com.prirero.parser.SearchUserShowParser;
import com.prirero.utility.AppData;

public class SearchUserByUsernameActivity extends ActivityGroup{
	/**
	 * Static handle set in onCreate to the most recently created instance.
	 */
	public static  SearchUserByUsernameActivity mSearchUserByUsernameActivity;
	private EditText searchByUsernameTxtfld;
	private String SearchByUserNmae_URL_LINK;
	private TabHost tbhost;
	static Context _parentClass;

	public Button Homebtn;
	private Button searchuser_searchbtn;
	private Button searchbyname;
	private ProgressDialog dialog;

	Searchuserparameters obj_Searchuserparameters ;
	private Searchusershowdetails ref_Searchusershowdetails;
	
	private Searchusershow ref_Searchusershow;
	
	/**
	 * Together with EndFriendsIndex this forms the range string "1-10" in LoadSearchByUserNameUrl.
	 */
	private int StartFriendsIndex = 1;
	private int EndFriendsIndex = 10;
	/**
	 * Nothing in this class assigns it, so it stays 0 and setSearchby always receives the string
	 * "0".
	 */
	private long SortSearch;
	private PrireRoTabContainerActivity mainTabController;
	private SegmentedControlforSearchuseer RecentLogin;
	private SegmentedControlforSearchuseer JoinDate;
	public Button searchuser_searchforbtn;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.searchbyusername);
		try
		{
			// Inside an ActivityGroup, getParent is the hosting activity, so the TabHost below is
			// built on the parent's context.
			_parentClass  = getParent();
			mSearchUserByUsernameActivity = this;
			mainTabController = new PrireRoTabContainerActivity();
			tbhost = new TabHost(_parentClass);		
			searchByUsernameTxtfld = (EditText)findViewById(R.id.searchByUsernameTxtfld);
			Homebtn = (Button)findViewById(R.id.Homebtn);

			// The listener goes on the container's static Homebtn, not on the local button found
			// on the line above.
			PrireRoTabContainerActivity.Homebtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					AppData.finish_AllActivity_Except_HomeActivity();
				}
			});
			obj_Searchuserparameters = new Searchuserparameters();
			searchuser_searchbtn = (Button)findViewById(R.id.searchforuser_searchbtn);
			// The button is a static field of the container, so whichever screen registers last
			// owns its clicks.
			PrireRoTabContainerActivity.searchuser_searchbtn.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// Empty or whitespace-only input falls through to the "Please write username"
					// toast.
					if(!(searchByUsernameTxtfld.getText().toString().trim().equals("")))
					{
						if(AppData.isOnline(SearchUserByUsernameActivity.this))
						{
							obj_Searchuserparameters.setDetails(searchByUsernameTxtfld.getText().toString().trim());
							obj_Searchuserparameters.setSearchby(Long.valueOf(SortSearch).toString());
							Intent i = new Intent();
							Bundle bun = new Bundle();
							bun.putSerializable("matchparameter", obj_Searchuserparameters );						
							i.putExtra("screenname", "Search Result of "+searchByUsernameTxtfld.getText().toString().trim());
							// The result screen reads these bundle keys; both are 1 on this path,
							// while LoadScreen's handler builds a bundle with Friends 3.
							bun.putInt("nameorusername",1);
							// The text is cleared only after it has been copied into the
							// parameters and the screen title, so returning to this screen shows
							// an empty field.
							searchByUsernameTxtfld.setText("");
							bun.putInt("Friends", 1);
							i.putExtras(bun);
							i.setClass(SearchUserByUsernameActivity.this,SearchuserresultshowActivity.class);
							startActivity(i);
							AppData.arrLoadedActivity.add(SearchUserByUsernameActivity.this);
						}
						else
						{
							AppData.showToast(SearchUserByUsernameActivity.this);
						}		
					}
					else
					{
						Toast.makeText(getApplicationContext(), "Please write username" ,Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
		catch (Exception e)
		{
			// On any setup failure this activity is added to the shared list, and then every
			// activity in that list is finished, including this one.
			AppData.arrLoadedActivity.add(this);
			for(int i=0;i<AppData.arrLoadedActivity.size();i++)
			{
				Activity activity=new Activity();
				activity=AppData.arrLoadedActivity.get(i);
				activity.finish();				
			}
			e.printStackTrace();
		}
	}
	@Override
	public void onResume()
	{
		super.onResume();
		searchuser_searchbtn = (Button)findViewById(R.id.searchforuser_searchbtn);
		// onResume runs after onCreate, so this listener replaces the one set there; this version
		// skips the isOnline check.
		PrireRoTabContainerActivity.searchuser_searchbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				if(searchByUsernameTxtfld.getText().toString().trim().equalsIgnoreCase("")){
					Toast.makeText(getApplicationContext(), "Please write username" ,Toast.LENGTH_SHORT).show();
				}else{
					obj_Searchuserparameters.setDetails(searchByUsernameTxtfld.getText().toString().trim());
					obj_Searchuserparameters.setSearchby(Long.valueOf(SortSearch).toString());
					Intent i = new Intent();
					Bundle bun = new Bundle();
					bun.putSerializable("matchparameter", obj_Searchuserparameters );						
					i.putExtra("screenname", "Search Result of "+searchByUsernameTxtfld.getText().toString().trim());
					bun.putInt("nameorusername",1);
					searchByUsernameTxtfld.setText("");
					bun.putInt("Friends", 1);
					i.putExtras(bun);
					i.setClass(SearchUserByUsernameActivity.this,SearchuserresultshowActivity.class);
					startActivity(i);	
					AppData.arrLoadedActivity.add(SearchUserByUsernameActivity.this);
				}
			}
		});
	
	}
	
	/**
	 * Shows a blocking progress dialog, parses on a new thread, and lets the handler either open
	 * the results or show the offline toast.
	 */
	public void LoadScreen(){
		LoadSearchByUserNameUrl();
		dialog = ProgressDialog.show(SearchUserByUsernameActivity.this, "", 
				"Loading....", true);
		// A Handler built with no Looper argument binds to the thread that calls LoadScreen. A
		// message with no "Message" key means the parse ran.
		final Handler loadingHandler = new Handler() {
			@Override
			public void handleMessage(Message msg)
			{				
				super.handleMessage(msg);			
				if (!msg.getData().containsKey("Message")) 
				{
					try 
					{
						Intent i = new Intent();
						// Passes the parsed element list under the key "match".
						i.putExtra("match", ref_Searchusershowdetails.getarrSearchuserShowelementsnt());
						Bundle bun = new Bundle();
						bun.putInt("Friends", 3);
						i.putExtras(bun);
						i.putExtra("screenname", "Search Result of "+searchByUsernameTxtfld.getText().toString().trim());
						i.setClass(SearchUserByUsernameActivity.this,SearchuserresultshowActivity.class);
						startActivity(i);	
						AppData.arrLoadedActivity.add(SearchUserByUsernameActivity.this);
						dialog.dismiss();
					}catch(Exception ex){
						dialog.dismiss();
						
					}

				}
				else{
					dialog.dismiss();
					AppData.showToast(SearchUserByUsernameActivity.this);
				}
			}
			
		};
		// Start lengthy operation in a background thread
		new Thread() {
			public void run() {
				try 
				{					
					if(AppData.isOnline(SearchUserByUsernameActivity.this))
					{
						// The worker needs its own Looper before it can loop. The looper is quit
						// before Looper.loop is entered, so the loop returns at once instead of
						// blocking this thread.
						Looper.prepare(); 
						ParseXMLSearchByUserNamedata(SearchByUserNmae_URL_LINK);					
						Message msg = loadingHandler.obtainMessage();
						loadingHandler.sendMessage(msg);
						Looper.myLooper().quit(); 
						Looper.loop();
					}
					else 
					{
						Bundle bun = new Bundle();
						// Offline path: the "Message" key makes the handler dismiss the dialog and
						// show the offline toast instead of opening results.
						bun.putSerializable("Message",1);
						Message msg = loadingHandler.obtainMessage();
						msg.setData(bun);
						loadingHandler.sendMessage(msg);
					}
				} 
				catch (Exception e) 
				{
					String errorMessage = e.getMessage();
				}				
			}
		}.start();	
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (mSearchUserByUsernameActivity == this)
		{
			mSearchUserByUsernameActivity = null;
		}
	}

	public void LoadSearchByUserNameUrl()
	{
		String data = ""+StartFriendsIndex +"-"+ EndFriendsIndex;  
	}
	/**
	 * Fetches and parses URL through AppData.getParseResult. If an earlier result set exists, it
	 * is handed to the new parser before the data set is read back into ref_Searchusershowdetails.
	 */
	public void ParseXMLSearchByUserNamedata(String URL)
	{
		try 
		{
			if( AppData.isOnline(this))
			{

				SearchUserShowParser obj_SearchUserShowParser = new SearchUserShowParser();

				// The Parse method returns an object and is cast into
				// details object
				SearchUserShowParser obj_SearchUserShowParser1 = ((SearchUserShowParser)AppData.getParseResult(URL,obj_SearchUserShowParser));
				if( ref_Searchusershowdetails != null)
				{
					obj_SearchUserShowParser1.setMyAllSearchuserDataSet(ref_Searchusershowdetails);
				}
				ref_Searchusershowdetails = obj_SearchUserShowParser1.getMyAllSearchuserDataSet();
			}
			else
			{
				AppData.showToast(this);
			}	
		} 
		catch (Exception ex) 
		{
			// Parse failure finishes every registered activity, this one included, after adding it
			// to the list.
			AppData.arrLoadedActivity.add(this);
			for(int i=0;i<AppData.arrLoadedActivity.size();i++)
			{
				Activity activity=new Activity();
				activity=AppData.arrLoadedActivity.get(i);
				activity.finish();				
			}
			ex.printStackTrace();
		}
	}
	
}
