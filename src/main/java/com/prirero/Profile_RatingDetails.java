/*
 * Shows the signed-in user's rated images in a list. onCreate wires the back button and the list,
 * then Information shows a progress dialog and starts a worker thread. The worker fetches the
 * rating-details XML for the stored user id and parses it into objimageRting. It then posts an
 * empty message to a handler on the main thread, which installs MyCustomAdapter. The adapter reads
 * objimageRting row by row and loads each small image through the shared ImageLoader. Each catch
 * block adds this activity to AppData.arrLoadedActivity and finishes every activity in that list.
 */
package com.prirero;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirero.BaseObject.Profile_imageRate;
import com.prirero.BaseObject.Profile_imageRting_data;
import com.prirero.Constant.WebServiceURL;
import com.prirero.parser.ProfileRatingDetailsParser;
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

public class Profile_RatingDetails extends Activity {
     private Button backbutton;
     private ListView lstview;
 	 private ProgressDialog dialog;
 	 /**
 	  * Written on the worker thread by ParseXMLCOVERIMAGE and read on the main thread by the
 	  * adapter. The handler message orders the two, because the adapter is set only after the
 	  * parse has returned.
 	  */
 	 private Profile_imageRting_data objimageRting;
 	 /**
 	  * Reassigned by every getView call, so it holds the row drawn last rather than any fixed
 	  * item.
 	  */
 	 private Profile_imageRate objimageRate;
 	//CRUD object for prefrences
     Prefs mPrefs;
	    DisplayImageOptions options;
	    
    @Override
    protected void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	// Must run before setContentView, because Android rejects a window feature request once
    	// content has been added.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.profile_rating_holder);
		
		mPrefs = new Prefs(getApplicationContext());
			
		try{
			backbutton = (Button)findViewById(R.id.back);
			backbutton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finish();	
				}	
			});	
			lstview = (ListView)findViewById(R.id.RatingDetailshow_listView);
			// Returns as soon as the dialog is shown and the worker has started; the list fills
			// later, when the handler gets its message.
			Information();
				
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
		
		// Assigned after the worker starts, yet still ready in time. The handler runs on the main
		// thread, which cannot process the message until onCreate returns, so getView finds
		// options set. RGB_565 uses 2 bytes per pixel instead of 4, so a 100 by 100 image takes
		// 20,000 bytes.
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

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        
    }

    public void Information(){
    	dialog = ProgressDialog.show(this, "", "Loading....", true);
    	
    	// Built without a Looper argument, so it binds to the calling thread's looper, here the
    	// main thread; LoadScreen therefore runs where views may be touched.
    	Handler loadHandler = new Handler() 
		{
			public void handleMessage(Message msg)
			{
				super.handleMessage(msg);
				try{
					LoadScreen();
					// The dialog is dismissed only after the adapter is set. If LoadScreen throws,
					// the dialog is dismissed in the catch while the loaded activities are finished.
					dialog.dismiss();
				}catch(Exception e){
					dialog.dismiss();
					e.printStackTrace();
					AppData.arrLoadedActivity.add(Profile_RatingDetails.this);
					for(int i=0;i<AppData.arrLoadedActivity.size();i++){
						Activity otherActivity = new Activity();
						otherActivity=AppData.arrLoadedActivity.get(i);
						otherActivity.finish();
					}
				
				}
			}		
		};			
		new Thread()		
		{			
			public void run()			
			{			
				try{
				// The worker needs its own looper prepared before Looper.loop(). The looper is quit
				// before loop() is entered, so loop() returns at once after the message is sent and
				// the thread ends.
				Looper.prepare();
				// ParseXMLCOVERIMAGE handles its own exceptions, so the message below is sent
				// whether or not the parse succeeded.
				ParseXMLCOVERIMAGE(WebServiceURL.RATINGDETAILS(mPrefs.getUserID(),0L));
				// The message carries no data; its arrival alone tells the handler that the parse
				// is over.
				Message msg = loadHandler.obtainMessage();				
				loadHandler.sendMessage(msg);				
				Looper.myLooper().quit();
				Looper.loop();
				}catch(Exception e){
					AppData.arrLoadedActivity.add(Profile_RatingDetails.this);
					for(int i=0;i<AppData.arrLoadedActivity.size();i++){
						Activity otherActivity = new Activity();
						otherActivity=AppData.arrLoadedActivity.get(i);
						otherActivity.finish();
					}
				e.getMessage();
				}
			}					
		}.start();		
      }
    
    private void LoadScreen()
    {
    	// A cache color hint of 0 is transparent, so the list draws no solid color behind the rows
    	// while scrolling.
    	lstview.setCacheColorHint(0);
    	lstview.setAdapter(new MyCustomAdapter());	
    }
  
	/**
	 * Runs on the worker thread. It opens the URL, streams the response through a SAX reader
	 * driven by ProfileRatingDetailsParser, and keeps the parser's result.
	 */
	public void ParseXMLCOVERIMAGE(String str) {
		try {
			URL url = new URL(str);
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			
			ProfileRatingDetailsParser my_RatingDetailsParser = new ProfileRatingDetailsParser();
			xr.setContentHandler(my_RatingDetailsParser);
			InputStream in = url.openStream();
			// The finally closes the stream even when parsing throws; the exception then reaches
			// the outer catch.
			try {
				xr.parse(new InputSource(in));
			} finally {
				in.close();
			}
			// Reached only after a complete parse; on failure, objimageRting keeps whatever it
			// held before.
			objimageRting = my_RatingDetailsParser.getObjimageRting();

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
	
   /**************************************Class MyCustomAdapter*****************************************/
    class MyCustomAdapter extends BaseAdapter{
    	
    	public int getCount() {
    		return objimageRting.getImagelist().size();
    	}

    	public Object getItem(int position) {
    		return null;
    	}

    	public long getItemId(int position) {
    		return position;
    	}

    	public View getView(int pos, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is not reused. Passing parent
			// with attachToRoot false applies the row's layout params without adding the row to
			// the list.
			View v = getLayoutInflater().inflate(R.layout.profile_rating_details, parent, false);
			try{
				/*********** Get Each Object **************/	
				objimageRate = objimageRting.getImagelist().get(pos);
				
				TextView rating= (TextView) v.findViewById(R.id.tvratingText);
				// String.valueOf turns the value into text, so a rating of 4 shows as "4"; the
				// rated count below is shown the same way.
				rating.setText(String.valueOf(objimageRate.getRating()));

				TextView rated= (TextView) v.findViewById(R.id.tvratedText);
				rated.setText(String.valueOf(objimageRate.getRatedTimes()));

				ImageView image = (ImageView) v.findViewById(R.id.IVimage);
				// Loads in the background. loading_image shows in the meantime, nophoto shows for
				// an empty URL and error_image shows if loading fails; the result is cached in
				// memory and on disk.
				ImageLoader.getInstance().displayImage(objimageRate.getSmallImgUrl(), image, options);
				
			}catch(Exception e){
				AppData.arrLoadedActivity.add(Profile_RatingDetails.this);
				for(int i=0;i<AppData.arrLoadedActivity.size();i++){
					Activity otherActivity = new Activity();
					otherActivity=AppData.arrLoadedActivity.get(i);
					otherActivity.finish();
				}
				e.printStackTrace();		
			}
			
			return v;
		} 
	
    
    }  
    /**************************************Class MyCustomAdapter End*****************************************/

}
