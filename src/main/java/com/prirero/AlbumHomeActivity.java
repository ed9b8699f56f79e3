/*
 * Reads a profile id and display name from the launching intent, then on every resume fetches
 * album image counts on a worker thread through AlbumListCountParser and posts a message to a
 * Handler on the UI thread. The handler shows a toast in the offline case, or tallies counts by
 * image type and opens Album_tabhost_activity with them before finishing. An id of 0 means the
 * stored user id from Prefs is used for the request. On failures, each activity recorded in
 * AppData.arrLoadedActivity is finished.
 */
package com.prirero;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Window;
import android.widget.Toast;

import com.prirero.BaseObject.AlbumListCount;
import com.prirero.BaseObject.Albumtype;
import com.prirero.Constant.WebServiceURL;
import com.prirero.parser.AlbumListCountParser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;

public class AlbumHomeActivity extends Activity{
	ProgressDialog dialog ;
	Prefs mPrefs;
	public AlbumListCount m_AlbumListCount;
	/**
	 * Per-type image counts filled by LoadAlbumCount; a type absent from the response keeps its
	 * previous value, 0 on first load.
	 */
	private int all,pblic,prvate,neww,pending;	
	/**
	 * Taken from the "touid" extra; getLong yields 0 when the key is absent, which selects the
	 * signed-in user's albums.
	 */
	private long proid;
	private String friendname;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		
		mPrefs=new Prefs(getApplicationContext());
        try{
        	// If the intent carries no extras this throws, proid stays 0 and m_AlbumListCount is
        	// not created here.
        	Bundle bun=getIntent().getExtras();
    		proid=bun.getLong("touid");
    		friendname=bun.getString("uname");

    		m_AlbumListCount=new AlbumListCount();
    		
        }catch(Exception exception){
			exception.printStackTrace();
		}
		 
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		
	
		// Loading runs on each resume, so returning to this screen fetches the counts again.
		LoadAlbumList();
		
	}

	/**
	 * Called from the worker thread; it replaces m_AlbumListCount with the parser's result, which
	 * the handler reads after the message arrives.
	 */
	public void Parse(String URL)   
	{

		try
		{
			if (AppData.isOnline(this)) {	

				AlbumListCountParser m_AlbumListCountParser = new AlbumListCountParser();
				m_AlbumListCountParser = (AlbumListCountParser) AppData.getParseResult(URL, m_AlbumListCountParser);					
				m_AlbumListCount = m_AlbumListCountParser.getAlbumListCountDataSet();	

			}else{
				Toast.makeText(AlbumHomeActivity.this, AppData.msg_noInternet,Toast.LENGTH_LONG).show();
				
			}
		}
		catch (Exception e) {
			// Any parse failure finishes every activity registered in the shared list.
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity a = new Activity();
				a = AppData.arrLoadedActivity.get(i);
				a.finish();
			}
			e.printStackTrace();
		}
	}


	private void LoadAlbumList(){
		// handles the loading result on the UI thread
		
		final Handler loadingHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Bundle b = msg.getData();

				// The "Message" key marks the offline path; a message without data means the fetch
				// attempt ended.
				if (b.containsKey("Message")) {
					AppData.showToast(AlbumHomeActivity.this);
				}else{
					try{
						LoadAlbumCount();

					}catch (Exception exception) {
					}
				}
			}
		};

		// load the album counts on a background thread
		new Thread() {
			@Override
			public void run() {
				
				if (AppData.isOnline(AlbumHomeActivity.this)) {
					// Gives this thread a Looper so Parse can show a Toast from it.
					Looper.prepare();
					try{
						// With proid 0 the stored user id fills both request parameters; otherwise
						// the friend's id does.
						if(proid==0){
							Parse(WebServiceURL.GETALBUMIMAGEURL(mPrefs.getUserID(), mPrefs.getUserID()));
						}else{
							Parse(WebServiceURL.GETALBUMIMAGEURL(proid, proid));
						}

					}
					catch (Exception e) {
						for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
							Activity a = new Activity();
							a = AppData.arrLoadedActivity.get(i);
							a.finish();
						}
						e.printStackTrace();
					}	
					// Sent whether or not Parse succeeded, so the handler always goes on to
					// LoadAlbumCount.
					Message msg = loadingHandler.obtainMessage();        		
					loadingHandler.sendMessage(msg);

					// Quit before looping so Looper.loop() returns and this thread ends.
					Looper.myLooper().quit();
					Looper.loop();
				} else {			
					Bundle bun=new Bundle();
					bun.putSerializable("Message", 1);
					Message msg1 = loadingHandler.obtainMessage();
					msg1.setData(bun);
					loadingHandler.sendMessage(msg1);

				}
			}
		}.start();

	}

	/**
	 * Opens the detail list for one image type, carrying the same id and name, and registers this
	 * activity for bulk finishing.
	 */
	private void GoToNextScreen(int type) {
		try {
			Intent intent=new Intent();
			Bundle bun=new Bundle();
			bun.putInt("ImageType", type);
			bun.putLong("touid", proid);
			bun.putString("uname", friendname);
			intent.setClass(this, AllImagesDetailsActivity.class);
			intent.putExtras(bun);
			startActivity(intent);
			AppData.arrLoadedActivity.add(AlbumHomeActivity.this);
		} catch (Exception e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity a = new Activity();
				a = AppData.arrLoadedActivity.get(i);
				a.finish();
			}
			e.getMessage();
		}
	}

	private void LoadAlbumCount() {
		try {
			for (int i = 0; i <= m_AlbumListCount.getArrAlbumListCount().size()-1; i++) {
				Albumtype al = m_AlbumListCount.getArrAlbumListCount().get(i);
				// Labels match case-insensitively; unknown labels are ignored and a repeated label
				// keeps the last count, e.g. "all images"=12 then "Public Images"=5 give alll 12
				// and pub 5.
				if(al.getImageType().equalsIgnoreCase("All Images")){
					all=al.getImageCount();
				}else if(al.getImageType().equalsIgnoreCase("Public Images")){
					pblic=al.getImageCount();
				}else if(al.getImageType().equalsIgnoreCase("Private Images")){
					prvate=al.getImageCount();
				}else if(al.getImageType().equalsIgnoreCase("New Images")){
					neww=al.getImageCount();
				}else if(al.getImageType().equalsIgnoreCase("Pending Images")){
					pending=al.getImageCount();
				}
			}
			Intent intent=new Intent();
			
			Bundle bun=new Bundle();	
			bun.putLong("touid", proid);
			bun.putString("uname", friendname);
			bun.putInt("alll", all);
			bun.putInt("pub", pblic);
			bun.putInt("pri", prvate);
			bun.putInt("new", neww);
			bun.putInt("pend", pending);
			
			intent.setClass(this, Album_tabhost_activity.class);
			intent.putExtras(bun);
			startActivity(intent);
			// This screen only forwards counts, so it closes after starting the tab host.
			finish();
			AppData.arrLoadedActivity.add(AlbumHomeActivity.this);
		} catch (Exception e) {

			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity a = new Activity();
				a = AppData.arrLoadedActivity.get(i);
				a.finish();
			}
			e.printStackTrace();
		}
		
		
	}

	
}
