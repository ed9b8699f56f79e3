/*
 * Shows the signed-in user's profile. onCreate sets each of four tab layouts to a quarter of the
 * screen width and calls LoadMessageList. That method sets URL_LINK, shows a progress dialog and
 * starts a worker thread. When AppData.isOnline reports a connection, the worker parses the
 * profile XML into profilearrydata; otherwise it sends a message carrying a "Message" key. A
 * handler on the main thread then calls parsing to show the first profile entry's image and status
 * text, or dismisses the dialog and shows AppData's toast. Most catch blocks add this activity to
 * AppData.arrLoadedActivity and finish every activity listed.
 */
package com.prirero;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Display;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.BaseObject.profile_childTag_show;
import com.prirero.BaseObject.profile_tagsDataActivity;
import com.prirero.Constant.WebServiceURL;
import com.prirero.parser.ProfileParser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ProfilebesicsActivity extends Activity {
     private LinearLayout bottom;
	 private RelativeLayout relativeLayout1;
	 private RelativeLayout relativeLayout2;
	 private RelativeLayout relativeLayout3;
	 private RelativeLayout relativeLayout4;
	 private RelativeLayout relativeLayout5;
	 private RelativeLayout relativeLayout6;
	 private RelativeLayout relativeLayout7;
	 private RelativeLayout relativeLayout8;
     private RelativeLayout topp;
     /**
      * Written on the worker thread by Parse and read on the main thread by parsing; the handler
      * message orders the two.
      */
     private profile_tagsDataActivity profilearrydata;	
	 private ProgressDialog pgdialog;
	//URL
	 private String URL_LINK;
	 //CRUD object for prefrences
     Prefs mPrefs;
	 /**
	  * Passed to loadURL, where 0 selects the profile URL.
	  */
	 int id=0;
	 DisplayImageOptions options;
	 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.profiledescription_maimpage);
        
        //CRUD objects for prefrences
		mPrefs = new Prefs(getApplicationContext());

		try{
       
		bottom = (LinearLayout)findViewById(R.id.buttom);
        relativeLayout1 = (RelativeLayout)findViewById(R.id.rel1);
    	relativeLayout2 = (RelativeLayout)findViewById(R.id.rel2);
    	relativeLayout3= (RelativeLayout)findViewById(R.id.rel3);
    	relativeLayout4=(RelativeLayout)findViewById(R.id.rel4);
    	
    	// each tab gets a quarter of the screen width
    	Display disply=getWindowManager().getDefaultDisplay();
    	// Example: a width of 1080 gives fixt 270 and a minimum of 269 per tab, 1,076 pixels for
    	// all four. Integer division drops the remainder, so 1083 also gives 270.
    	int width=disply.getWidth();
    	int fixt;
    	fixt=width/4;
    	relativeLayout1.setMinimumWidth(fixt-1);
    	relativeLayout2.setMinimumWidth(fixt-1);
    	relativeLayout3.setMinimumWidth(fixt-1);
    	relativeLayout4.setMinimumWidth(fixt-1);
    	
    	LoadMessageList();
       
		}catch(Exception e){
			// on failure close every loaded screen
			AppData.arrLoadedActivity.add(this);
			for(int i=0;i<AppData.arrLoadedActivity.size();i++){
				Activity otherActivity = new Activity();
				otherActivity=AppData.arrLoadedActivity.get(i);
				otherActivity.finish();
			}
			e.printStackTrace();		
		}
		
		// Ready before parsing needs it. The handler runs on the main thread, so it cannot handle
		// the message until onCreate returns.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image) // resource or drawable
				.showImageForEmptyUri(R.drawable.nophoto) // resource or drawable
				.showImageOnFail(R.drawable.error_image) // resource or drawable
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();					
    }
    
    
    
    public void parsing( ){
        try{
        	int position=0;

 // Only the first entry is used; an empty list throws here and ends in the outer catch.
 profile_childTag_show childtag=profilearrydata.getAllProfileData().get(position);

 TextView view= (TextView)findViewById(R.id.rate_come);
 
 ImageView prifile_image=(ImageView)findViewById(R.id.prifile_image);
 prifile_image.setImageURI(Uri.parse(childtag.getImageUrl()));
	try {
		// A loader exception is caught here, so it does not reach the outer catch that finishes
		// activities.
		ImageLoader.getInstance().displayImage(childtag.getImageUrl(), prifile_image, options);
	} catch (Exception e) {
		e.getMessage();
	}
 
 EditText profile_edit_text= (EditText)findViewById(R.id.profile_edit_text);
 // The status message is shown in an editable field.
 profile_edit_text.setText(childtag.getStatusMessage());
 
 TextView view1= (TextView)findViewById(R.id.agetext);
 
 

 }catch(Exception e){
	 AppData.arrLoadedActivity.add(this);
		for(int i=0;i<AppData.arrLoadedActivity.size();i++){
			Activity otherActivity = new Activity();
			otherActivity=AppData.arrLoadedActivity.get(i);
			otherActivity.finish();
		}
 e.printStackTrace();
 

 }
 }
    
    
    
    
    private void LoadMessageList()
	{
		// Must run before the thread starts, because the worker reads URL_LINK.
		loadURL(id);
		 
		pgdialog = ProgressDialog.show(this, "", "Loading....", true);
		// Final so the anonymous thread can post to it. It is created on the main thread, so
		// handleMessage runs there.
		final Handler loadingHandler = new Handler() 
		{
			public void handleMessage(Message msg)
			{
				super.handleMessage(msg);
				// a "Message" entry means there was no connection
				if(!msg.getData().containsKey("Message"))
				{	
					try{
						parsing();
						// The dialog is dismissed only after parsing has filled the views.
						pgdialog.dismiss();
					}catch(Exception e){
						AppData.arrLoadedActivity.add(ProfilebesicsActivity.this);
						for(int i=0;i<AppData.arrLoadedActivity.size();i++){
							Activity otherActivity = new Activity();
							otherActivity=AppData.arrLoadedActivity.get(i);
							otherActivity.finish();
						}
					
					}
				}else{
					pgdialog.dismiss();
					AppData.showToast(ProfilebesicsActivity.this);	
				}
			}		
		};			
		new Thread()		
		{			
			public void run()			
			{			
				// Runs on the worker thread before any network use. The offline branch prepares no
				// looper, because posting to a handler needs none on the sending thread.
				if(AppData.isOnline(ProfilebesicsActivity.this))
				{
				// The looper is prepared and quit before loop(), so loop() returns once the
				// result message is sent.
				Looper.prepare();
				Parse(URL_LINK);
				Message msg = loadingHandler.obtainMessage();				
				loadingHandler.sendMessage(msg);				
				Looper.myLooper().quit();
				Looper.loop();
				}
				else
				{
					Bundle bun = new Bundle();
					bun.putSerializable("Message", 1);
					Message msg = loadingHandler.obtainMessage();
					msg.setData(bun);
					loadingHandler.sendMessage(msg);
				}
			}					
		}.start();
	}

	public void Parse(String str) {

		try {

			URL url = new URL(str);
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();

			ProfileParser obj_parse = new ProfileParser();
			xr.setContentHandler(obj_parse);
			
			// When data already exists, it is handed to the parser first, and getMydata's result
			// then replaces profilearrydata.
			if(profilearrydata!=null){
				obj_parse.setMydata(profilearrydata);
			}
           
			

			InputStream is = url.openStream();
			try {
				xr.parse(new InputSource(is));
			} finally {
				// The finally closes the stream even when parsing throws; the exception then
				// reaches the outer catch.
				is.close();
			}
			 // Reached only after a full parse. On failure, profilearrydata keeps its previous
			 // value, and the handler still calls parsing because no "Message" key is sent.
			 profilearrydata=obj_parse.getMydata();
            
			

		} catch (Exception ex) {
			AppData.arrLoadedActivity.add(this);
			for(int i=0;i<AppData.arrLoadedActivity.size();i++){
				Activity otherActivity = new Activity();
				otherActivity=AppData.arrLoadedActivity.get(i);
				otherActivity.finish();
			}
			ex.printStackTrace();
		}

	}
	
	/**
	 * Only id 0 is handled; it builds the profile URL with the stored user id as both arguments.
	 * Any other id leaves URL_LINK as it was.
	 */
	public void loadURL(int id){
		switch (id){
    	
    	//for Profile
    	case 0:      			  	  
    		URL_LINK = WebServiceURL.PROFILE(mPrefs.getUserID(),mPrefs.getUserID());
    		break;
    	}
	}

   
}
