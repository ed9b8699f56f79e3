/*
 * Shows the current user's friends as a checkable list with a bar that selects all or none, and
 * returns the list with its check states. LoadFriendlist starts a WebServiceHelper task, and this
 * activity, as its ProgressAction, gets showProgress, CloseProgress and ReloadScreen back from it.
 * ReloadScreen takes the parsed friend set into friendsreference, which the adapter, checked and
 * chktstview all read. Check state lives on each FriendShow object, not on the row views. On any
 * caught failure the activity adds itself to AppData.arrLoadedActivity and finishes every activity
 * in that list.
 */
package com.prirero;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.BaseObject.FriendShow;
import com.prirero.BaseObject.FriendsShowDetails;
import com.prirero.Constant.WebServiceURL;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.FriendsShowParser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;
import com.prirero.utility.WebServiceHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class ProfileTest extends Activity implements ProgressAction{
	private Button backbutton;
	private Button viewmore_button;
	ListView messagesendselection_listView;             // instance listview
	WebServiceHelper obj_WebServiceHelper; 
	Prefs mPrefs;       
	private FriendsShowDetails friendsreference;
	String range;
	private Button settingdetails_done;	                // instance button done	
	DisplayImageOptions options;						//universal imageloader
	private TextView settingsdetails_text;
	private RelativeLayout message_selectallbar;
	private boolean IsSelectAll = false;
	ProgressDialog pgdialog;
	
	/***#onCreate- Called when the activity is first created.*/	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.profile_selectfriend);		
		mPrefs = new Prefs(getApplicationContext());
		 try{
			 
			settingsdetails_text=(TextView)findViewById(R.id.settingsdetails_text);
			 settingdetails_done=(Button)findViewById(R.id.settingdetails_done);	
			 settingdetails_done.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {

						Intent i = new Intent();
						// Result code 1 carries the whole friend list, with each item's check
						// flag, under "match". If the load has not finished, friendsreference is
						// still null here.
						i.putExtra("match", friendsreference.getArrFriendShowCount());
						// Set result and finish this Activity
						setResult(1, i);
						finish();
					}
				});
			
			/***#message_selectallbar- for select all , select none option ***/
			
			message_selectallbar = (RelativeLayout) findViewById(R.id.message_selectallbar);
			message_selectallbar.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {				
					chktstview();
				}
			});
			 
			 messagesendselection_listView=(ListView)findViewById(R.id.messagesendselection_listView);				
			 LoadFriendlist();
		 }catch (Exception e) {
	        	// Error path: the activity adds itself to the shared list first, so finishing
	        	// every entry closes this screen as well.
	        	AppData.arrLoadedActivity.add(ProfileTest.this);
				for (int i=0; i < AppData.arrLoadedActivity.size(); i++) {
					Activity objActivity = new Activity();
					objActivity = AppData.arrLoadedActivity.get(i);
					objActivity.finish();
				}
				e.printStackTrace();
			}
		 // Placeholders cover loading, an empty URI and a failed load. Images are cached in memory
		 // and on disk and decoded as RGB_565.
		 options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.loading_image)
			.showImageForEmptyUri(R.drawable.nophoto)
			.showImageOnFail(R.drawable.error_image).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	  
		
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}  

	/**needed when user press back btn its set result=cancel**/
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) finishes the screen. No setResult is made, so
        // the caller gets RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

	
	/** #LoadFriendlist - function to load FriendList **/	
	private void LoadFriendlist() {
                 // range is the string "0", and it goes into the friends URL together with the
                 // stored user id and 0.
                 range = Integer.valueOf(0).toString();
				String messageshow_link = WebServiceURL.GETFRIENDSDETAILSSURL( mPrefs.getUserID(),0, range);		
				FriendsShowParser m_friensParser=new FriendsShowParser();				
		        obj_WebServiceHelper = new WebServiceHelper(this, m_friensParser, messageshow_link, this, 0);
		        // From Honeycomb on, the task runs on the thread pool rather than the default
		        // serial executor, so other AsyncTasks cannot queue it behind them.
		        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		        	 obj_WebServiceHelper .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		         } else {
		        	 obj_WebServiceHelper .execute();
		         }
		        
		
	}

	/***#Interface- methods for webservice implementation**/	
	/** #Interfac showProgress - function for display ProgressBar **/	
	public void showProgress(AsyncTask<?, ?, ?> task) {
		
		// Shows an indeterminate, titleless dialog. CloseProgress dismisses the same pgdialog, so
		// it relies on this having run first.
		pgdialog = ProgressDialog.show(ProfileTest.this, "", "Loading...", true);
        
	}	
	/** #Interface CloseProgress- function to close ProgressBar **/	
	public void CloseProgress() {
		 pgdialog.dismiss();
	} 
	/** #Interface Reloadscreen- function to write load all values to friendslist**/
	public void ReloadScreen(int Type) {
		// Type is not read. The parser held by the helper supplies the friend set that every later
		// adapter call and check relies on.
		FriendsShowParser m_friensParser=(FriendsShowParser)obj_WebServiceHelper.GetParseData();		
		friendsreference = m_friensParser.getMyAllFriendsDataSet();		
		// A cache colour hint of 0 is transparent.
		messagesendselection_listView.setCacheColorHint(0);
		messagesendselection_listView.setAdapter(new MyCustomAdapter());
		checked();
	}
	
	class MyCustomAdapter extends BaseAdapter { 
		@Override
		public int getCount() {
			return friendsreference.getArrFriendShowCount().size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A fresh row is inflated on each call and convertView is not reused, so each row is
			// bound from scratch to its item.
			View row=getLayoutInflater().inflate(R.layout.messagesendoptions, parent, false);
			
			try{
				
				final FriendShow obj_FriendShow = friendsreference.getArrFriendShowCount().get(position);
				
				
				/***#check - for check box used***/
				final CheckBox check = (CheckBox) row.findViewById(R.id.message_namecheck);
								
				// show the stored check state
				if(obj_FriendShow.isIschecked()){					
					
					// The stored state is applied before the listener is attached, so restoring it
					// does not fire the toggle.
					check.setChecked(true);					
				}else{
					
					check.setChecked(false);
				}
				// The tag holds the FriendShow so the listener changes the item this box was bound
				// to.
				check.setTag(obj_FriendShow);				
				check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						
						// Flips the stored flag. For example, stored false and a tap: isChecked is
						// already true, so setChecked(true) changes nothing and the flag becomes
						// true. checked() then refreshes the bar label.
						FriendShow obj = (FriendShow) buttonView.getTag();
						   if(obj.isIschecked()){
						        check.setChecked(false);
						        obj.setIschecked(false);
						    }else{
						        check.setChecked(true);
						        obj.setIschecked(true);
						    }
						   checked();
					}
				});
	               
	               
	               /***#TextView - for message_frndname***/
	               TextView message_frndname = (TextView)row.findViewById(R.id.message_frndname);
	               message_frndname.setText(obj_FriendShow.getFriendname());
	               
	               /***#ImageView - for image_holder****/
	               ImageView image_holder = (ImageView)row.findViewById(R.id.image_holder);
	               
	               
	             
	           	try {
					 // If an image load throws, the error is swallowed so that the row still shows
					 // its name.
					 ImageLoader.getInstance().displayImage(obj_FriendShow.getSmallImageUrl(), image_holder, options);
				} catch (Exception e) {
					e.getMessage();
				}
					
			}catch (Exception e) {
	        	AppData.arrLoadedActivity.add(ProfileTest.this);
				for (int i=0; i < AppData.arrLoadedActivity.size(); i++) {
					Activity objActivity = new Activity();
					objActivity = AppData.arrLoadedActivity.get(i);
					objActivity.finish();
				}
				e.printStackTrace();
			}
			return row;			
		}
	}
	
	
	/** #downloadBitmap - function to load bitmap from webservice**/
	private Bitmap downloadBitmap(String imgURL) {

		
		Bitmap bitmap = null;

		try {
			URL url = new URL(imgURL);
			
			bitmap = BitmapFactory.decodeStream((InputStream) url.getContent());
		
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	
		return bitmap;
		
	}
	/** #checked- change for select all /select none**/	
	private void checked(){
		// bAll becomes true only when every item is checked. For three items with the second
		// unchecked, the loop breaks at i = 1 with false. An empty list also leaves it false and
		// shows "Select All".
		boolean bAll = false;
		
		try{
			for (int i=0; i < friendsreference.getArrFriendShowCount().size(); i++) {
				FriendShow obj_FriendsShow = friendsreference.getArrFriendShowCount().get(i);
				if(!obj_FriendsShow.isIschecked()){
					bAll = false;
					break;
				}else{
					bAll = true;
				}
			}
			if(!bAll){
				settingsdetails_text.setText("Select All");
				// IsSelectAll records what the next tap on the bar will do: true selects every
				// item, false clears every item.
				IsSelectAll = true;// if condition for select all select none settings 
				
			}else{
				settingsdetails_text.setText("Select None");
				IsSelectAll = false;
			}
		}catch (Exception e) {
        	AppData.arrLoadedActivity.add(ProfileTest.this);
			for (int i=0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity objActivity = new Activity();
				objActivity = AppData.arrLoadedActivity.get(i);
				objActivity.finish();
			}
			e.printStackTrace();
		}
	}
	/** #chktstview- checking for select all and select none options to check all value in list view  **/
	private void chktstview() {
		try{
			// Applies IsSelectAll to every item and rebuilds the adapter so every row shows the
			// new state. checked() then flips the label and the flag for the next tap.
			for (int i=0; i < friendsreference.getArrFriendShowCount().size(); i++) {
				FriendShow obj_FriendsShow = friendsreference.getArrFriendShowCount().get(i);
	         
				if(IsSelectAll){ // if= select all
					
					obj_FriendsShow.setIschecked(true);
				
				}else { // else = select none
					obj_FriendsShow.setIschecked(false);
					
				}	
	         }		
		
         messagesendselection_listView.setAdapter(new MyCustomAdapter());	
         checked();
	}
	catch (Exception e) {
    	AppData.arrLoadedActivity.add(ProfileTest.this);
		for (int i=0; i < AppData.arrLoadedActivity.size(); i++) {
			Activity objActivity = new Activity();
			objActivity = AppData.arrLoadedActivity.get(i);
			objActivity.finish();
		}
		e.printStackTrace();
	}
}

}
