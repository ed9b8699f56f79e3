/*
 * Shows a grid of one user's friends ("peeps"), fetched from a web service in pages of 40 and
 * appended to one growing list. onCreate reads the target id from the intent and starts
 * AsyncProfilePeeps. Its doInBackground calls ParseXMLCOVERIMAGE to append parsed entries to
 * objProfileMyPeeps, and its onPostExecute calls Information, which either installs the adapter or
 * refreshes it. Building the last cell of a list of at least 40 calls more(), which moves the
 * index window forward and starts another task. The shared flag AppData.IsMoreLoadingRunning tells
 * a first load from a paging load: it decides whether the progress dialog appears and whether the
 * adapter is set or only notified.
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
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.ProfileMyPeepsArry;
import com.prirero.BaseObject.ProfileMyPeepsSetGet;
import com.prirero.Constant.WebServiceURL;
import com.prirero.parser.ProfileMyPeepsParser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class ProfilePeepsActivity extends Activity{
	
	/**
	 * Only shown by onPreExecute when the load is not a paging load; Information dismisses it
	 * after each task finishes.
	 */
	private ProgressDialog dialog;
	/**
	 * Holds every page fetched so far; pages are only appended, and the adapter reads its size and
	 * items directly.
	 */
	private ArrayList<ProfileMyPeepsSetGet>objProfileMyPeeps;
	/**
	 * Scratch reference shared by the parse loop, getView and the click listeners, so its value
	 * depends on whichever ran last.
	 */
	private ProfileMyPeepsSetGet objProfileMyPeepsSetGet;
	/**
	 * The most recently parsed page; more() reads its total friend count string to decide whether
	 * another page exists.
	 */
	private ProfileMyPeepsArry objProfileMyPeepsArry;
	private GridView MyPeepsshow_gridView ;
	private RelativeLayout loding;
	/**
	 * proid comes from the "touid" extra; 0 means the signed-in user's own list is loaded.
	 */
	private long proid,back;
	/**
	 * Startindex and endindex form the range string sent to the service, starting as "1-40";
	 * currrentpage counts the entries requested beyond the first page.
	 */
	private int Startindex=1,endindex=40,currrentpage=0;
	private MyCustomAdapter obj=null;
	private Button MyPeeps_back,searchcount;
	private String friendname;
    Handler mHandler;
	Prefs mPrefs;
	DisplayImageOptions options;
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.profilepeeps);
		AppData.arrLoadedActivity.add(this);
		mPrefs= new Prefs(getApplicationContext());
		// Reset so the first task shows the dialog and LoadScreen sets the adapter rather than
		// only notifying it.
		AppData.IsMoreLoadingRunning = false;
		loding = (RelativeLayout) findViewById(R.id.loding);
		try 
		{
			// With no extras, getExtras returns null and the catch leaves proid at 0, so the
			// signed-in user's list is shown.
			Bundle bun = getIntent().getExtras();
			proid = bun.getLong("touid");
			friendname = bun.getString("uname");
			back = bun.getLong("m_back");
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		try 
		{
			obj = new MyCustomAdapter();
			objProfileMyPeeps = new ArrayList<ProfileMyPeepsSetGet>();
			
			MyPeeps_back = (Button)findViewById(R.id.MyPeeps_back);
			MyPeeps_back.setOnClickListener(new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View v)
				{
					AppData.finish_AllActivity_Except_HomeActivity();
				}
			});
			Button button1 = (Button)findViewById(R.id.button1);
			button1.setOnClickListener(new View.OnClickListener() 
			{
				
				@Override
				public void onClick(View v)
				{
					Intent i = new Intent(getApplicationContext(),HomeProfileActivity.class);
			    	startActivity(i);
				}
			});
			MyPeepsshow_gridView=(GridView)findViewById(R.id.MyPeepsshow_gridView);
			// On API 11 and above the task is put on the thread pool, so it runs alongside other
			// AsyncTasks instead of waiting in the serial queue.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
			{
				new AsyncProfilePeeps().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			else
			{
				new AsyncProfilePeeps().execute();
			}
			// Created on the main thread; any message it handles hides the inline loading bar and
			// clears the paging flag.
			mHandler = new Handler() 
			{
				   @Override
				   public void handleMessage(Message msg)
				   {
					   super.handleMessage(msg);
					   loding.setVisibility(View.GONE);
					   AppData.IsMoreLoadingRunning = false;
				   }
			};
		}
		catch (Exception e)
		{
			// A failure during setup finishes every activity recorded in
			// AppData.arrLoadedActivity, including this one, added above.
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
			{
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		}
	
		// Built after the task starts, but getView only runs once onPostExecute has set the
		// adapter, so the options exist by the time cells load images.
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
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}
	/**
	 * Moves the 40-entry window forward. With a total of 95: the first call sets currrentpage to
	 * 40 (not over 95) and fetches 41-80. The second sets it to 80 and fetches again. The third
	 * reaches 120, which is over 95, so currrentpage and endindex are clamped to 95 and one last
	 * fetch runs. The fourth call finds currrentpage equal to 95 and only shows "All results
	 * displayed".
	 */
	public void more()
	{
		try 
		{
			if(currrentpage == Integer.parseInt(objProfileMyPeepsArry.getTotalFriendCount()))
			{
				currrentpage = Integer.parseInt(objProfileMyPeepsArry.getTotalFriendCount());
				Toast.makeText(getApplicationContext(), currrentpage+" of "+ objProfileMyPeepsArry.getTotalFriendCount(), Toast.LENGTH_SHORT).show();
				
				loding.setVisibility(View.GONE);
				AppData.IsMoreLoadingRunning = false;
				Toast.makeText (this, "All results displayed", Toast.LENGTH_LONG) .show();
			}
			else 
			{
				Startindex = Startindex + 40;
				endindex = endindex + 40;
				currrentpage = currrentpage +40;
				if(currrentpage <= Integer.parseInt(objProfileMyPeepsArry.getTotalFriendCount()))
				{
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
					{
						new AsyncProfilePeeps().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
					else
					{
						new AsyncProfilePeeps().execute();
					}
					AppData.IsMoreLoadingRunning = true;
					Toast.makeText(getApplicationContext(), currrentpage+" of "+ objProfileMyPeepsArry.getTotalFriendCount(), Toast.LENGTH_SHORT).show();
				}
				else 
				{
					currrentpage = Integer.parseInt(objProfileMyPeepsArry.getTotalFriendCount());
					endindex = currrentpage; 
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
						{
							new AsyncProfilePeeps().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
						else
						{
							new AsyncProfilePeeps().execute();
						}
						AppData.IsMoreLoadingRunning = true;
						Toast.makeText(getApplicationContext(), "All results displayed", Toast.LENGTH_SHORT).show();
				}
			}
		} 
		catch (NumberFormatException e) 
		{
			e.printStackTrace();
		}
	}
	/**
	 * Runs on the main thread after each fetch; the Start and End arguments are not read.
	 */
	public void Information(int Start,int End)
	{
		try 
		{
			if (AppData.isOnline(ProfilePeepsActivity.this))
			{
				 LoadScreen();
				 loding.setVisibility(View.GONE);
			} 
			else
			{
			}
			dialog.dismiss();
		} 
		catch (Exception e) 
		{
			AppData.arrLoadedActivity.add(ProfilePeepsActivity.this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
			{
				Activity activity = new Activity();
	        	activity = AppData.arrLoadedActivity.get(i);
	        	activity.finish();
	        }
		}
	}
	 /**
	  * A false flag means the first load, so the adapter is attached. A true flag means a page was
	  * appended, so the grid is only refreshed and the flag is cleared, letting the next
	  * end-of-list trigger another load.
	  */
	 private void LoadScreen()
	 {
		if (!AppData.IsMoreLoadingRunning)
		{
			MyPeepsshow_gridView.setCacheColorHint(0);
			MyPeepsshow_gridView.setAdapter(obj);
		}
		else 
		{
			obj.notifyDataSetChanged();
			AppData.IsMoreLoadingRunning = false;
		}
	}
	class AsyncProfilePeeps extends AsyncTask<Void, Void, String>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Paging loads show the inline loding bar instead, because getView sets the flag
			// before calling more().
			if (!AppData.IsMoreLoadingRunning)
			{
				dialog = ProgressDialog.show(ProfilePeepsActivity.this, "", "Loading...", true);
			}
		}
		@Override
		protected String doInBackground(Void... params) 
		{
			if (AppData.isOnline(ProfilePeepsActivity.this)) 
			{
				try 
				{
					// Copies the current window into the range string, for example "41-80" on the
					// second page.
					int StartFriendsIndex=Startindex;
					int EndFriendsIndex=endindex;
					String range=StartFriendsIndex+"-"+EndFriendsIndex;	
					// With proid 0, the signed-in user's id is sent both as the profile owner and
					// as the viewer.
					if(proid==0){
						ParseXMLCOVERIMAGE(WebServiceURL.PROFILEPEEPS(mPrefs.getUserID(),mPrefs.getUserID(),range));
					}else{
						ParseXMLCOVERIMAGE(WebServiceURL.PROFILEPEEPS(proid,mPrefs.getUserID(),range));
					}
					
				}
				catch (Exception e)
				{
					// Errors are swallowed; the method always returns null, so onPostExecute still
					// runs and displays whatever has been collected.
					e.getMessage();
				}
			}
		return null;
		}
		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			Information(Startindex, endindex);
			// Checks the whole accumulated list, so the toast appears only when no page has
			// produced any entries.
			if(objProfileMyPeeps.size()==0){
				Toast.makeText(getApplicationContext(), "No Peeps", Toast.LENGTH_LONG).show();
			}
		}
	}	
		class MyCustomAdapter extends BaseAdapter
		{
			@Override
			public int getCount() 
			{
				return objProfileMyPeeps.size();
			}

			@Override
			public Object getItem(int arg0) 
			{
				return null;
			}

			@Override
			public long getItemId(int position)
			{
				return position;
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent)
			{
				LayoutInflater inflater=getLayoutInflater();
				// Reaching the last item of a full list loads the next page
				if (!AppData.IsMoreLoadingRunning && objProfileMyPeeps.size() >= 40)
				{
					// The flag set just below keeps later getView calls for the same last cell
					// from starting duplicate loads until LoadScreen clears it.
					if(position==objProfileMyPeeps.size()-1)
					{
						if(AppData.isOnline(getApplicationContext()))
						{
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
				// convertView is never reused, so every call inflates a new row.
				View row=inflater.inflate(R.layout.profilemainpeeps, parent, false);
				try 
				{
					objProfileMyPeepsSetGet = objProfileMyPeeps.get(position);
				    ImageView imageViewstatus = (ImageView) row.findViewById(R.id.imageViewstatus);
				    // A status of 0 gets online_roll; any other value gets onlineicon.
				    if(objProfileMyPeepsSetGet.getOnlineStatus() == 0){
				    	imageViewstatus.setBackgroundResource(R.drawable.online_roll);
				    }else{
				    	imageViewstatus.setBackgroundResource(R.drawable.onlineicon);
				    }
				    TextView tvrated  = (TextView) row.findViewById(R.id.tvrated);
				    tvrated.setText(String.valueOf(objProfileMyPeepsSetGet.getFriendName()).trim());
				    ImageView image = (ImageView) row.findViewById(R.id.IVimage);
				    TextView image_holder_set_miles = (TextView) row.findViewById(R.id.image_holder_set_miles);
				    // Cell and label sizes come from device-dependent values held in AppData.
				    image.getLayoutParams().width = AppData.imagewidthasperdevice;;
				    image.getLayoutParams().height = AppData.imageheightasperdevice;
				    image_holder_set_miles.getLayoutParams().width = AppData.imagewidthasperdevice;
				    // An empty distance hides the label. A null value would throw and reach the
				    // catch below, which finishes every recorded activity.
				    if(objProfileMyPeepsSetGet.getMilesAway().equals(""))
		    		{
		    			image_holder_set_miles.setVisibility(View.GONE);
		    		} 
		    		else
		    		{
		    			image_holder_set_miles.setVisibility(View.VISIBLE);
		    			image_holder_set_miles.setText(objProfileMyPeepsSetGet.getMilesAway());
		    		}
				    try 
				    {
				    	ImageLoader.getInstance().displayImage(objProfileMyPeepsSetGet.getSmallImageurl(), image, options);
				    }
				    catch (Exception e)
				    {
				    	e.printStackTrace();
					}
				    
				    image.setOnClickListener(new View.OnClickListener() 
				    {
						
						@Override
						public void onClick(View arg0)
						{
							// Reads the row again by its captured position, because the shared
							// field may point at a different row by the time of the click.
							objProfileMyPeepsSetGet = objProfileMyPeeps.get(position);
							Intent intent=new Intent();
							Bundle bun=new Bundle();
							bun.putLong("touid", objProfileMyPeepsSetGet.getFriendID());
							bun.putString("uname", objProfileMyPeepsSetGet.getFriendName());
							Intent intent2 = new Intent(getApplicationContext(),ProfileTabActivity.class);
					    	intent2.putExtras(bun);
					        startActivity(intent2);
					    	// Recorded so that later finish-all loops include this activity as
					    	// well.
					    	AppData.arrLoadedActivity.add(ProfilePeepsActivity.this);
						}
					});
				    
				}
				catch (Exception e)
				{
					for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
					{
						Activity activity = new Activity();
			        	activity = AppData.arrLoadedActivity.get(i);
			        	activity.finish();
			        }
				e.printStackTrace();
				}
				row.setFocusable(true);
				return row;
			}
			
		}
		/**
		 * Runs on the background thread from doInBackground. Both branches fetch and append in the
		 * same way, adding each parsed entry to the end of objProfileMyPeeps.
		 */
		public void ParseXMLCOVERIMAGE(String albumURL) 
	    {
			try 
			{
				if(proid==0){
					if (AppData.isOnline(this)) 
					    {
							if (AppData.isOnline(this)) 
							{
								ProfileMyPeepsParser my_ProfileMyPeepsParser = new ProfileMyPeepsParser();
								// The parser instance is replaced by the one
								// AppData.getParseResult returns, and the page object is read from
								// that.
								my_ProfileMyPeepsParser = (ProfileMyPeepsParser) AppData.getParseResult(albumURL, my_ProfileMyPeepsParser);
								objProfileMyPeepsArry = my_ProfileMyPeepsParser.getobjProfileMyPeepsArry();
								AppData.addOnUiThread(this, objProfileMyPeeps, objProfileMyPeepsArry.getImagelist());
							} 
							else 
							{
								AppData.showToast(this);
							}
					    } 
					    else 
					    {
						    Toast.makeText(this, AppData.msg_noInternet,Toast.LENGTH_LONG);
					    }
				}else{
					if (AppData.isOnline(this)) 
					{
						if (AppData.isOnline(this)) 
						{
							ProfileMyPeepsParser my_ProfileMyPeepsParser = new ProfileMyPeepsParser();
							my_ProfileMyPeepsParser = (ProfileMyPeepsParser) AppData.getParseResult(albumURL, my_ProfileMyPeepsParser);
							objProfileMyPeepsArry = my_ProfileMyPeepsParser.getobjProfileMyPeepsArry();
							AppData.addOnUiThread(this, objProfileMyPeeps, objProfileMyPeepsArry.getImagelist());
						} 
					} 
					else 
					{
					    Toast.makeText(this, AppData.msg_noInternet,Toast.LENGTH_LONG);
					}
				}
			}
			catch (Exception e)
			{
				// Any parse failure, including a null page or image list, finishes every recorded
				// activity.
				for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
				{
					Activity activity = new Activity();
			    	activity = AppData.arrLoadedActivity.get(i);
			    	activity.finish();
			    }
				e.printStackTrace();
			}
	    }
		/**
		 * Returns null when the URL is malformed or reading the stream fails.
		 */
		private Bitmap downloadBitmap(String imgURL)
		{
			Bitmap bitmap = null;
			try 
			{
				URL url = new URL(imgURL);
				bitmap = BitmapFactory.decodeStream((InputStream) url.getContent());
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
		@Override
		protected void onPause()
		{
			super.onPause();
		}
	@Override
	protected void onResume() 
	{
		super.onResume();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		menu.add(Menu.FIRST, Menu.FIRST, 0, "Home");
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId()) 
		{
			// Menu.FIRST is the id given to the single "Home" item added above.
			case Menu.FIRST :
				manuOption();
				break;
		} 
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Clears AppData.isneedrefresh, then brings up HomeActivity. FLAG_ACTIVITY_CLEAR_TOP finishes
	 * the activities above an existing HomeActivity instance in the task.
	 */
	private void manuOption() 
	{
		AppData.isneedrefresh = false;
		Intent i=new Intent(this,HomeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		
	}
}
