/*
 * Lists either featured shows or the videos of one chosen category, and lets the user page through
 * them, subscribe to a category and vote on a show. Each list request runs in a WebServiceHelper
 * task that reports back through showProgress, CloseProgress and ReloadScreen. The static flags
 * isShowsFirstTime, isLoadSearchBar and isCategoryLoad must be set before a request starts,
 * because ReloadScreen uses them to decide which parser result to read. Results collect in the
 * shared AppData.arrLoadCategoryList, and Loadscreen either binds a new Shows_Adapter or refreshes
 * the existing one. Subscription changes and thumbs votes are posted from an AsyncSubscribe task.
 */
package com.prirero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.CategoryVideo;
import com.prirero.BaseObject.HttpResponseMessage;
import com.prirero.BaseObject.ShoesDetailsCategoty;
import com.prirero.BaseObject.ShowsCategoryDetails;
import com.prirero.BaseObject.Shows_Details;
import com.prirero.BaseObject.Shows_SetGet;
import com.prirero.Constant.WebServiceURL;
import com.prirero.Interface.All_Interface;
import com.prirero.adapter.CategoryAdapter;
import com.prirero.adapter.Shows_Adapter;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.AllHttpResponseParser;
import com.prirero.parser.CategoryVideoShowParser;
import com.prirero.parser.ShowsCategoryParser;
import com.prirero.parser.Shows_Parser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;
import com.prirero.utility.WebServiceHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.xml.sax.SAXException;

public class Shows_Activity extends Activity implements ProgressAction,All_Interface

{
	

   private ListView Tag_board_listView ;
   /**
    * Set by Load_Shows_List and tested first in ReloadScreen, so the next response is read as a
    * Shows_Parser result. ReloadScreen clears it once the list is loaded.
    */
   public static boolean isShowsFirstTime=false;
   /**
    * Set just before loadSpinnerUrl. ReloadScreen then fills the category list, clears this flag
    * and opens the category dialog.
    */
   public static boolean isLoadSearchBar=false;
   /**
    * Tested last in ReloadScreen, so it takes effect only when the two flags above are false.
    */
   public static boolean isCategoryLoad=false;
   /**
    * One-based item range sent to the server as "start-end". categoryValue resets it to 1-10, and
    * each more() call moves both ends by 10, so 1-10 becomes 11-20, then 21-30.
    */
   public static int startIndex=1;
   public static int endIndex=10;
   /**
    * The rows shown, set in more() and compared there with the total video count reported by the
    * last category page.
    */
   public static int currentPage=0;
   /**
    * Empty until categoryValue sets it. It is used in the category-video and subscription URLs and
    * handed to Shows_Adapter.
    */
   public String categotyId="";
   LinearLayout ll_subscription;
   /**
    * Holds only the most recent request. ReloadScreen reads the parsed data from whatever helper
    * is stored here when the callback arrives.
    */
   private WebServiceHelper obj_WebServiceHelper;
   public TextView tv_categoryValues;
   /**
    * Last parsed server response message. ParseXMLADDNOTEDATA passes it into its parser, and
    * ParseXMLRESPONSEDATA replaces it.
    */
   HttpResponseMessage responsereference;
   private ShoesDetailsCategoty  obj_ShoesDetailsCategoty;
   private ShowsCategoryDetails  obj_ShowsCategoryDetails;
   /**
    * Categories shown in the dialog. While it is empty, a tap on the search controls fetches the
    * categories instead of opening the dialog.
    */
   private ArrayList<ShoesDetailsCategoty>  arrobj_ShoesDetailsCategoty;
   private Shows_Details  obj_shows_DetailsArry;
   private Shows_SetGet obj_shows_SetGet;
   /**
    * Last category page received. more() reads its total to decide whether another page exists.
    */
   private CategoryVideo obj_CategoryVideoShowParser;
   public Button btn_SearchByCategoty;
   Shows_Adapter m_adapter;
   public  String categoryName;
   private RelativeLayout loding;
   /**
    * mHandler is created in onResume. ReloadScreen posts to it to hide the loading footer and end
    * a load-more cycle.
    */
   Handler MainThreadHandler,mHandler;
   ImageButton showsMain_ImageButton_star;
   private ArrayList<Shows_SetGet> arrobj_Shows;
    DisplayImageOptions options;
   public Button button_subscribe;
   
    /**
     * The most recently built category dialog, which categoryValue dismisses after a choice.
     */
    Dialog dialog ;
    /**
     * Status code of the last thumbs vote. likeUnlike writes it on the background thread, and
     * AsyncSubscribe.onPostExecute reads it.
     */
    int s;
    /**
     * Shared by showProgress, CloseProgress and AsyncSubscribe, so each new dialog replaces the
     * reference to the previous one.
     */
    ProgressDialog pgdialog;
    Prefs mPrefs;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mPrefs = new Prefs(getApplicationContext());
		setContentView(R.layout.shows_main);
		// Registering here lets the catch blocks and exit() finish this screen together with every
		// other registered activity.
		AppData.arrLoadedActivity.add(this);
		// init looks up views that the listeners and categoryValue below use, so it must run
		// first.
		init();
		// Starting with IsMoreLoadingRunning false makes showProgress show the modal dialog and
		// makes Loadscreen bind a new adapter.
		AppData.isShowsLoading=false;
		AppData.IsMoreLoadingRunning=false;
		AppData.isShowsDetailsActivity=false;
		AppData.enable_show_count="1";
		arrobj_Shows=new ArrayList<Shows_SetGet>();
		arrobj_ShoesDetailsCategoty=new ArrayList<ShoesDetailsCategoty>();
		Button btnHome = (Button) findViewById(R.id.btn_shows_main_home);
		btnHome.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Clears the image loader's disk and memory caches before handing off to
				// AppData.finish_AllActivity_Except_HomeActivity.
				ImageLoader.getInstance().clearDiskCache();
			     ImageLoader.getInstance().clearMemoryCache();
			     AppData.finish_AllActivity_Except_HomeActivity();
			}
		});
		
		// There are three entry paths. When launched from a message or from show details, the
		// extras carry a category name and id and that category is loaded. Otherwise the featured
		// list is loaded.
		if(AppData.isFromMessage)
		{
			Bundle bun=getIntent().getExtras();
			String categotyName=bun.getString("categotyName");
			
			String categotyId=bun.getString("categotyId");
			categoryValue(categotyName,categotyId);
		}
		
		else if(AppData.isFromShowDetail)
		{
			Bundle bun=getIntent().getExtras();
			String categotyName=bun.getString("categotyName");
			
			String categotyId=bun.getString("categotyId");
			categoryValue(categotyName,categotyId);
			// This is cleared only after categoryValue has run, so categoryValue still sees it as
			// true and skips dismissing a dialog that was never built on this path.
			AppData.isFromShowDetail=false;
		}
			
		else
		{
			Load_Shows_List();
			// The featured list has no subscription, so the star is hidden.
			showsMain_ImageButton_star.setVisibility(View.GONE);
			tv_categoryValues.setText("Featured Shows/Videos");
			
		}
		
		btn_SearchByCategoty.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Hides an open subscribe button before the category picker appears.
				if(button_subscribe.isShown())
				{
					button_subscribe.setVisibility(View.GONE);
				}
				
				// The first tap fetches the categories, and ReloadScreen opens the dialog when
				// they arrive. Later taps reuse the list already loaded.
				if(arrobj_ShoesDetailsCategoty.size()==0)
				{
					isLoadSearchBar=true;
					loadSpinnerUrl();
				}
				else
				showCategoryDialog();
				
				
			}
		});
		// The whole search bar behaves exactly like the category button.
		RelativeLayout rly_searchBar = (RelativeLayout) findViewById(R.id.rly_searchBar);
		rly_searchBar.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				if(button_subscribe.isShown())
				{
					button_subscribe.setVisibility(View.GONE);
				}
				if(arrobj_ShoesDetailsCategoty.size()==0)
				{
					isLoadSearchBar=true;
					loadSpinnerUrl();
				}
				else
				showCategoryDialog();
			}
		});
		
		
		// The star only shows or hides the subscribe button. The request is sent by the button
		// itself.
		showsMain_ImageButton_star.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				if(!button_subscribe.isShown())
				{
					button_subscribe.setVisibility(View.VISIBLE);
					
				}
				else
				button_subscribe.setVisibility(View.GONE);
				
				
							
			}
		});
		
		button_subscribe.setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				
				button_subscribe.setVisibility(View.GONE);
				
				
				// The flag digit is appended to the URL. It is "1" when the button reads
				// "Subscribe" and "0" otherwise. The button text is set from the server's
				// subscription state in ReloadScreen and flipped in onPostExecute after a
				// successful change.
				String urlSubs= WebServiceURL.SHOW_CATEGORIES_SUBSCRIPTION(mPrefs.getUserID(), categotyId);
				String subMsg;

				if(button_subscribe.getText().equals("Subscribe"))
				{
					urlSubs=urlSubs+"1";
					subMsg="1";
					
				}
				else
				{
					urlSubs=urlSubs+"0";
					subMsg="0";
				}
				
				try
				{
				if(AppData.isOnline(Shows_Activity.this))
				{
					// From API 11 onward, plain execute() runs tasks one at a time on a single
					// background thread, so the thread pool is chosen there to avoid waiting
					// behind other tasks.
					if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)
					{
						new AsyncSubscribe(Shows_Activity.this,urlSubs,subMsg).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[])null);
					}
					else
					{
						new AsyncSubscribe(Shows_Activity.this,urlSubs,subMsg).execute();
					}
				
				} else
				AppData.showToast(Shows_Activity.this);
				
				
				}
				catch (Exception e)
				{
					 // Any exception while starting the request finishes every registered
					 // activity, not only this one.
					 for(int i=0;i<AppData.arrLoadedActivity.size();i++)
						{
						 	Activity refact =  AppData.arrLoadedActivity.get(i);
							refact.finish();
						}
					e.printStackTrace();
				}
							
			}
		});
		
		// Display options for images: placeholders for loading, a missing URI and a failed load,
		// plus memory and disk caching. RGB_565 uses 2 bytes per pixel instead of 4.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.loading_image) // resource or
																// drawable
		.showImageForEmptyUri(R.drawable.nophoto) // resource or drawable
		.showImageOnFail(R.drawable.error_image) // resource or drawable
		.cacheInMemory(true).cacheOnDisk(true)
		.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}

	/**
	 * Must run after setContentView, since it resolves views from the inflated layout.
	 */
	private void init()
	{
		
		loding = (RelativeLayout) findViewById(R.id.loding);
		tv_categoryValues=(TextView) findViewById(R.id.tv_categoryValues);
		ll_subscription=(LinearLayout) findViewById(R.id.ll_subscription);
		button_subscribe=(Button) findViewById(R.id.button_subscribe);
		showsMain_ImageButton_star=(ImageButton) findViewById(R.id.showsMain_ImageButton_star);
		btn_SearchByCategoty=(Button) findViewById(R.id.btn_SearchByCategoty);
		
	}

	//------------
	@Override
	protected void onResume()
	{
		super.onResume();
		// Created on the main thread, so its message runs on the UI thread. It hides the footer
		// shown by loadMore and ends the load-more state.
		mHandler = new Handler()
		   {
			   @Override
			   public void handleMessage(Message msg)
			   {
				   super.handleMessage(msg);
				   
				  	loding.setVisibility(View.GONE);
				  	AppData.IsMoreLoadingRunning=false;

			   }
		   };
		   // When returning from show details, the current list is reloaded from scratch. The
		   // shared list is cleared first so the new results do not append to the old ones.
		   // categoryName must already be set by categoryValue or ReloadScreen.
		   if(AppData.isShowsDetailsActivity)
			{
		   	AppData.arrLoadCategoryList.clear();
		   	if(categoryName.equalsIgnoreCase("Featured Shows/Videos"))
		   	{
		   		showsMain_ImageButton_star.setVisibility(View.GONE);
		   		Load_Shows_List();
		   	}
		   	else
		   	{
		   		showsMain_ImageButton_star.setVisibility(View.VISIBLE);
			   isCategoryLoad=true;
			   AppData.isCategoty=true;
				// The list was cleared, so it is loaded again from the first window.
				startIndex=1;
				endIndex=10;
				loadCategoryList(
						startIndex,
						endIndex
						);
				
		   	}
			}
		}

	//------------
	private void more()
		{
				
					try
					{
						currentPage=AppData.arrLoadCategoryList.size();
						// When currentPage equals the server total, everything is already shown,
						// so only a toast appears and no request is made.
						if(currentPage==obj_CategoryVideoShowParser.getMovieShowVideosTotal())
						{

							currentPage=obj_CategoryVideoShowParser.getMovieShowVideosTotal();
							loding.setVisibility(View.GONE);
							AppData.IsMoreLoadingRunning=false;
							Toast.makeText(this, "All results displayed", Toast.LENGTH_LONG).show();
						}	
						else
						{
							
							// Slides the window by ten on both ends, for example 11-20 becomes
							// 21-30.
							startIndex=startIndex+10;
							endIndex=endIndex+10;
							
							
							// Both branches set IsMoreLoadingRunning, so showProgress skips the
							// modal dialog and Loadscreen refreshes the existing adapter. The else
							// branch clamps currentPage and endIndex to the total before
							// requesting.
							if(currentPage<=obj_CategoryVideoShowParser.getMovieShowVideosTotal())
							{
								AppData.IsMoreLoadingRunning=true;
								loadCategoryList(
										startIndex,
										endIndex
										);
							}
							else 
							{
								
								currentPage=obj_CategoryVideoShowParser.getMovieShowVideosTotal();
								endIndex=currentPage;
								AppData.IsMoreLoadingRunning=true;
								loadCategoryList(
										 startIndex,
										 endIndex
										);	
							}				
						}
					} catch (Exception e)
					{
						
						// If no category page has been loaded, obj_CategoryVideoShowParser is null
						// and the resulting exception is only printed.
						e.printStackTrace();
					}
				
			}
	
		
	//--------
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		 boolean handled = false;
	        // A repeat count of 0 reacts to the first back press only, not to auto-repeat.
	        // Returning true consumes the key so the default back handling does not run as well.
	        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
	        {
	             this.finish();
	             ImageLoader.getInstance().clearDiskCache();
			     ImageLoader.getInstance().clearMemoryCache();
	             handled = true;
	            
	        }
	        else 
		    {
	             handled = super.onKeyDown(keyCode, event);
		    }

	        return handled;
	}
	
	//------------
	private void Load_Shows_List()
	{
		
		try
		{
			// Both flags are set before the request. isShowsFirstTime routes the response in
			// ReloadScreen, and isFeatureUrlClick tells ParseXMLRESPONSEDATA to reload the
			// featured list after a vote.
			isShowsFirstTime=true;
			AppData.isFeatureUrlClick=true;
	
			String load_shows_link = WebServiceURL.GETSHOWSURLS();
			 try
	    	   	{	
				  	Shows_Parser shows_Parser = new Shows_Parser();
				  	// Hands over the parser, the URL and this activity as the ProgressAction
				  	// callback. The helper stored here is the one ReloadScreen later reads.
				  	obj_WebServiceHelper = new WebServiceHelper(this, shows_Parser, load_shows_link , Shows_Activity.this,0);

				  	if(AppData.isOnline(this)) {
				  	if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)
				  	{
				  		obj_WebServiceHelper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Boolean[])null);
				  	}
				  	else
				  		obj_WebServiceHelper.execute();
				  	}
				  	else
				  		AppData.showToast(this);
				  	
	    	   	} catch (Exception e)
				{
	    	   		 // A failure while starting the request finishes every registered activity.
	    	   		 // The outer catch only prints.
	    	   		 for(int i = 0 ; i < AppData.arrLoadedActivity.size(); i++)
	    	   		 {
	    	   			 	 Activity refact =  AppData.arrLoadedActivity.get(i);
	    	   			 	 refact.finish();
	    	   		 }
					e.printStackTrace();
				}
		
		} catch (Exception e)
		{
			
			e.printStackTrace();
		}
	
		
	}
	
	//------------
	protected void loadSpinnerUrl()
	{
		try
		{
			
			// The caller must set isLoadSearchBar first, or ReloadScreen will not treat the
			// response as the category list.
			String load_shows_link = WebServiceURL.GETCATEGORYLIST();
			ShowsCategoryParser showsCategoryParser = new ShowsCategoryParser();
			obj_WebServiceHelper = new WebServiceHelper(this, showsCategoryParser, load_shows_link,  Shows_Activity.this,0);

			if(AppData.isOnline(this))
			{
			
			 if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)
			 {
				 	obj_WebServiceHelper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Boolean[])null);
			  	}
			 else
				  	obj_WebServiceHelper.execute();
			
			} else
			AppData.showToast(this);
			
			
		} catch (Exception e)
		{
			 for(int i=0;i<AppData.arrLoadedActivity.size();i++)
				{
				 	Activity refact =  AppData.arrLoadedActivity.get(i);
					refact.finish();
				}
			e.printStackTrace();
		}
		
	}
	
	//-------------
	private void loadCategoryList(int stratIndex, int endIndex)
	{
		
		
		// With the default window this builds "1-10".
		String range =stratIndex+"-"+ endIndex;
		// Marks the category as the list to reload after a successful vote.
		AppData.isFeatureUrlClick=false;
		String load_shows_link = WebServiceURL.CATEGOEYVIDEOS(categotyId, mPrefs.getUserID(), range);
		 try
		 {
			 CategoryVideoShowParser onjCategoryVideoShowParser = new CategoryVideoShowParser();
			 obj_WebServiceHelper = new WebServiceHelper(this, onjCategoryVideoShowParser, load_shows_link ,  Shows_Activity.this,0);

				if(AppData.isOnline(this)) {
					if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)
					{
				  		obj_WebServiceHelper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Boolean[])null);
				  	}
				  	else
				  		obj_WebServiceHelper.execute();
				} else
				AppData.showToast(this);
				
				
		 }
		 
		 catch (Exception e)
		 {
			 for(int i=0;i<AppData.arrLoadedActivity.size();i++)
				{
				 	Activity refact =  AppData.arrLoadedActivity.get(i);
					refact.finish();
				}
			
			 e.printStackTrace();
		 }
		 
	}
		
	//-------
	public void showProgress(AsyncTask<?, ?, ?> obj_WebServiceBaseHelper)
	{
		try
		{
			// The modal dialog appears only for fresh loads. During load-more, the footer set
			// visible by loadMore serves as the indicator.
			if(!AppData.IsMoreLoadingRunning)
			 {
				 pgdialog=ProgressDialog.show(this,"", "Loading...", true);
			  }
	
		} catch (Exception e)
		{
			 for(int i=0;i<AppData.arrLoadedActivity.size();i++)
				{
				 	Activity refact =  AppData.arrLoadedActivity.get(i);
					refact.finish();
				}
			e.printStackTrace();
		}
	}


	public void CloseProgress()
	{
		try
		{
			// Dismisses only a dialog that is still showing, so a repeated close does nothing.
			if(pgdialog.isShowing())
			{
				pgdialog.dismiss();
			}
	
		} catch (Exception e)
		{
			for(int i=0;i<AppData.arrLoadedActivity.size();i++)
			{
			 	Activity refact =  AppData.arrLoadedActivity.get(i);
				refact.finish();
			}
			e.printStackTrace();
		}
	}

	//-------------------
	public void ReloadScreen(int requestTypeCode)
	{
		
		
	  try
	  {
		  // Flag order decides how the result is cast: featured list first, then categories, then
		  // category videos. The cast must match the parser given to obj_WebServiceHelper,
		  // otherwise the ClassCastException is caught and printed.
		  if(isShowsFirstTime)
		  {
			  // Recorded so onResume knows to reload the featured list rather than a category.
			  categoryName="Featured Shows/Videos";
			  	Shows_Parser m_Shows_Parser = (Shows_Parser) obj_WebServiceHelper.GetParseData();
				obj_shows_DetailsArry = m_Shows_Parser.getMydata();
			    // The featured list replaces the shared list entirely. Category pages, by
			    // contrast, append to it so paging accumulates.
			    AppData.arrLoadCategoryList.clear();
			    for(int i=0;i< obj_shows_DetailsArry.getShows_datails().size();i++)
			    {
			    	obj_shows_SetGet=obj_shows_DetailsArry.getShows_datails().get(i);
			    	AppData.arrLoadCategoryList.add(obj_shows_SetGet);
			    }
			    Loadscreen();
		    	   			    
			    isShowsFirstTime=false;
		 }
		  else if(isLoadSearchBar)
		  {
			  	ShowsCategoryParser m_showsCategoryParser = (ShowsCategoryParser) obj_WebServiceHelper.GetParseData();
		    	obj_ShowsCategoryDetails = m_showsCategoryParser.getMydata();
			    arrobj_ShoesDetailsCategoty.clear();
			    for(int i=0;i<obj_ShowsCategoryDetails.getObjShoesDetailsCategoty().size();i++)
			    {
			    	obj_ShoesDetailsCategoty=obj_ShowsCategoryDetails.getObjShoesDetailsCategoty().get(i);
			    	arrobj_ShoesDetailsCategoty.add(obj_ShoesDetailsCategoty);
			    }
				// Cleared before the dialog opens so the next response is not mistaken for
				// categories.
				isLoadSearchBar=false;
				showCategoryDialog();
		  }
		  else if(isCategoryLoad)
		  {
			  	CategoryVideoShowParser m_CategoryVideoShowParser = (CategoryVideoShowParser) obj_WebServiceHelper.GetParseData();
		    	obj_CategoryVideoShowParser = m_CategoryVideoShowParser.getMydata();
		    	
		    	// Appends without clearing. Callers that start a new category clear the shared
		    	// list themselves, as categoryValue, onResume and ParseXMLRESPONSEDATA do.
		    	for(int i=0;i< obj_CategoryVideoShowParser.getShows_datails().size();i++)
			    {
			    	obj_shows_SetGet=obj_CategoryVideoShowParser.getShows_datails().get(i);
			    	AppData.arrLoadCategoryList.add(obj_shows_SetGet);
			    }
		  
		    	// "0" means not subscribed, so the button offers "Subscribe" with the plain star.
		    	// Any other value is treated as subscribed.
		    	if(obj_CategoryVideoShowParser.getMovieShowCategorySubscription().equals("0"))
				{
					button_subscribe.setText("Subscribe");
					showsMain_ImageButton_star.setBackgroundResource(R.drawable.stardeselect);
				}
				else
				{
					showsMain_ImageButton_star.setBackgroundResource(R.drawable.starselect);
					button_subscribe.setText("Unsubscribe");
				}
		    	
		  
		    	
		    	Loadscreen();
		   	 
		  }
		  
		  
		  
		  // This message is handled only after this method returns, so Loadscreen above still sees
		  // IsMoreLoadingRunning as true and refreshes rather than rebuilds. The handler then
		  // clears the flag and hides the footer.
		  Message msg =  mHandler.obtainMessage();
		  mHandler.sendMessage(msg);
		  
		  // Cleared after the first response, so later category picks made through the dialog do
		  // dismiss it.
		  AppData.isFromMessage=false;
     } catch (Exception e)
     {
			e.printStackTrace();
	 }
		
	}

	
	//private function
	//------------------	

	private void showCategoryDialog()
	{
		
		try
		{
			
			
			 // A new dialog is built on each open. The field keeps the latest one for
			 // categoryValue to dismiss.
			 dialog=new Dialog(this);
			 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			 dialog.setContentView(R.layout.category_dialog);

			 ListView categoryShow=(ListView) dialog.findViewById(R.id.lv_category);	
			 
			 CategoryAdapter categoryAdapter= new CategoryAdapter(this,arrobj_ShoesDetailsCategoty);
			 categoryShow.setAdapter(categoryAdapter);
			 dialog.show();
		}catch(Exception e)
		{
			e.printStackTrace();
			
		}
	}

	private void exit()
	{
		 AppData.IsMoreLoadingRunning=false;
		 for(int i=0;i<AppData.arrLoadedActivity.size();i++)
			{
			 Activity refact =  AppData.arrLoadedActivity.get(i);
			refact.finish();
			}
		
	}

	private void Loadscreen()
	{
		try
		{
			// A fresh load binds a new Shows_Adapter for categotyId and registers this activity as
			// its All_Interface callback. During load-more the same adapter is only notified, so
			// the list keeps its scroll position.
			if(!AppData.IsMoreLoadingRunning){
		    m_adapter = new Shows_Adapter(this,categotyId);
		    Tag_board_listView = (ListView) findViewById(R.id.List_inflate);
		    // A cache color hint of 0 makes the list's scrolling cache transparent.
		    Tag_board_listView.setCacheColorHint(0);
			m_adapter.setall_Interface(this);
    		Tag_board_listView.setAdapter(m_adapter);}	
			else
			{
				m_adapter.notifyDataSetChanged();
			}
	
		} catch (Exception e)
		{
			
			e.printStackTrace();
		}

		
	}
	


	@SuppressLint("NewApi") @Override
	public void OnLikeUnlike(Long movieShowId, int shows_THUMBS_DOWN)
	{
		 // Offline, only a toast is shown. Online, the vote goes through AsyncSubscribe, with
		 // "likeUnlike" marking the mode.
		 if(AppData.isOnline(this)) {
			 if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)
  			{
				 new AsyncSubscribe(movieShowId,shows_THUMBS_DOWN,"likeUnlike").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[])null);
  			}
  			else
  			 new AsyncSubscribe(movieShowId,shows_THUMBS_DOWN,"likeUnlike").execute();
		 }
		 else
		 {
			 AppData.showToast(this);
		 }
	}
	
	
	//------------
	protected void ParseXMLADDNOTEDATA(String URL)
	{
		// Runs from AsyncSubscribe.doInBackground. It feeds the previous response message into the
		// parser, parses the result for URL through AppData.getParseResult and keeps the new
		// message.
		try
		{
		if(AppData.isOnline(this)) {
			AllHttpResponseParser m_topfriensParser = new AllHttpResponseParser();
			if(responsereference!=null){
			m_topfriensParser.setMyAllHttpResponse(responsereference);
			}
			m_topfriensParser=(AllHttpResponseParser) AppData.getParseResult(URL, m_topfriensParser);
			responsereference=m_topfriensParser.getMyAllHttpResponse();
		} else {
			AppData.showToast(this);
		}
		
		} catch (Exception e)
		{
			// Any failure calls exit(), which finishes every registered activity.
			exit();
			e.printStackTrace();
		}
	}
	
	
	//------------------
	public String _getResponseBody(final HttpEntity entity) throws IOException, ParseException {

	    // A null entity is rejected, while a null content stream yields an empty string.
	    if (entity == null) {
	      throw new IllegalArgumentException("HTTP entity may not be null");
	  }
	    String response_value = "";
	    InputStream instream = entity.getContent();
	    if (instream == null) {
	         return "";
	       }
	    // getContentLength returns -1 when the length is unknown, which passes this check. Only
	    // declared sizes above Integer.MAX_VALUE are refused.
	    if (entity.getContentLength() > Integer.MAX_VALUE){
	            throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
	        }
	    String charset = getContentCharSet(entity);

	    if (charset == null){
	            // Falls back to the library's default content charset when the Content-Type has no
	            // charset parameter.
	            charset = HTTP.DEFAULT_CONTENT_CHARSET;
	        }
	    Reader reader = new InputStreamReader(instream, charset);
	    StringBuilder buffer = new StringBuilder();
	    try {
	          // Reads 1024 characters at a time until read returns -1. The finally block closes
	          // the reader and its stream even if reading fails.
	          char[] tmp = new char[1024];
	          int l;
	         while ((l = reader.read(tmp)) != -1) {
	           buffer.append(tmp, 0, l);
	         }
	       }
	     finally {
	           reader.close();

	       }
	     response_value=buffer.toString();
	     return response_value;
	   }

	//---------
	public String getContentCharSet(final HttpEntity entity) throws ParseException 
	{
	    if (entity == null){
	        throw new IllegalArgumentException("HTTP entity may not be null");
	    }
	      String charset = null;
	      if (entity.getContentType() != null){
	            // Only the first element of the Content-Type header is inspected. For example,
	            // "text/xml; charset=utf-8" yields "utf-8", and a missing header or parameter
	            // yields null.
	            HeaderElement values[] = entity.getContentType().getElements();
	          if (values.length > 0) {
	              NameValuePair param = values[0].getParameterByName("charset");
	              if (param != null) {
	                  charset = param.getValue();
	              }
	         }
	       }
	  return charset;
	 }

	//--------------------
	public void ParseXMLRESPONSEDATA(String data)
	{
		AllHttpResponseParser m_topfriensParser = new AllHttpResponseParser();
		try
		{			
		    // A SAXException is only printed, and whatever the parser collected before the error
		    // is read below.
		    Xml.parse(data, m_topfriensParser);
		} catch (SAXException e)
		{
			e.printStackTrace();
		}
		responsereference = m_topfriensParser.getMyAllHttpResponse();
		
		 // Code 0 reloads the current list so the new vote appears. That is the featured list, or
		 // the category from its first page 1-10 after clearing the shared list. Codes 1 to 3 show
		 // their own messages, and any other code shows "Failed".
		 if(responsereference.getResponseCode() == 0){
			Toast.makeText(this, "Vote sent", Toast.LENGTH_SHORT).show();
			if(AppData.isFeatureUrlClick)
			{
			Load_Shows_List();
			}
			else
			{
				AppData.arrLoadCategoryList.clear();
				startIndex=1;
				endIndex=10;
				   	loadCategoryList(1,10);
			}
		} else if(responsereference.getResponseCode() == 1) {
			Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();
		} else if(responsereference.getResponseCode() == 2) {
			Toast.makeText(this, "Already voted", Toast.LENGTH_LONG).show();
		} else if(responsereference.getResponseCode() == 3) {
			Toast.makeText(this, "Friend request is still pending", Toast.LENGTH_LONG).show();
		} else  {
			Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();
		}
	}
	
	//option menu methods
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Group 1, item id 1, order 0. The id is what onOptionsItemSelected matches.
		menu.add(1, 1, 0, "Home");
		return true;
	}
	
	//--------------
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		  {
		      case 1:manuOption();
			      break;
			      default:break;
		  }
		// The superclass call runs for every item, including the one already handled.
		return super.onOptionsItemSelected(item);
	}
	
	//---------
	private void manuOption()
	{
		 AppData.isneedrefresh=false;
	    Intent i;
		   	// FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing HomeActivity in
		   	// the task and brings it forward instead of stacking a new copy.
		   	i = new Intent(this, HomeActivity.class);		     	
		    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    startActivity(i);
	}

	//--------------
	 public void categoryValue(String categotyName,String categoryId)
	 {
		    // A new selection restarts paging at 1-10 and empties the shared list, so the new
		    // category does not append to the previous one.
		    startIndex=1;
		    endIndex=10;
		    AppData.arrLoadCategoryList.clear();
		   categoryName = categotyName;
		   categotyId=categoryId;
	    	tv_categoryValues.setText(categotyName);
	    	AppData.isCategoryChange=true;
	    	// A case-insensitive match on the featured title picks the featured path. Any other
	    	// name is loaded as a category and shows the subscription star.
	    	if(categotyName.equalsIgnoreCase("Featured Shows/Videos"))
	    	{
	    		showsMain_ImageButton_star.setVisibility(View.GONE);
	    		Load_Shows_List();
	    		
	    	}
	    	else
	    	{
	    		showsMain_ImageButton_star.setVisibility(View.VISIBLE);
	    		isCategoryLoad=true;
	    		AppData.isCategoty=true;
	    		loadCategoryList(startIndex,endIndex);
	    	}
	    	// The dialog is dismissed only on the normal picker path. Coming from a message or
	    	// from show details, no dialog has been built.
	    	if(!AppData.isFromMessage)
	    	{
	    		if(!AppData.isFromShowDetail)
	    			dialog.dismiss();
	    	}   	 
	 }


	public void loadMore()
	{
		// Set before more() so the request skips the modal dialog and Loadscreen refreshes the
		// adapter. The footer stays visible until ReloadScreen's handler message hides it.
		AppData.IsMoreLoadingRunning=true;
  	    loding.setVisibility(View.VISIBLE);
		more();
		
		
	}
	// Webservice
			//------------
			String data = "";

			/**
			 * Post method for subscribe a category or unsubscribe
			 * @param postUrl subscription url
			 * @param subMsg "1" to subscribe, "0" to unsubscribe
			 * @return the HTTP status code, or 0 if the request failed
			 */		
			private int subcribe_unsubscribe(String postUrl, String subMsg)
			{
				
				
				// This local s shadows the field of the same name, so a subscription request
				// leaves the vote status untouched.
				int s = 0;
				// Sent with no body. The subscription flag travels only in the URL.
				HttpPost httppost = new HttpPost(postUrl);

				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpContext localContext = new BasicHttpContext();

				
				try 
			    {
			        HttpResponse response = httpClient.execute(httppost, localContext);
			        s = response.getStatusLine().getStatusCode();

			        HttpEntity entity = response.getEntity();

			         // The body is read and discarded, so only the status code reaches the caller.
			         _getResponseBody(entity);
			      

			    }
				 catch (ClientProtocolException e)
				 { 
					 // On a protocol or I/O error, every registered activity is finished and 0 is
					 // returned, which onPostExecute treats as not 200.
					 for(int i=0;i<AppData.arrLoadedActivity.size();i++)
						{
							 Activity refact =  AppData.arrLoadedActivity.get(i);
							refact.finish();
						}
					e.printStackTrace();
					 } 
				 catch (IOException e) 
				 {
					 for(int i=0;i<AppData.arrLoadedActivity.size();i++)
						{
						 Activity refact =  AppData.arrLoadedActivity.get(i);
						refact.finish();
						}
					e.printStackTrace();
					 }
					return s;
			}
			
			
			/**
			 * Runs in one of two modes chosen by the constructor. A subscription change carries a
			 * URL and "1" or "0", while a thumbs vote carries the show id, the vote type and the
			 * marker "likeUnlike" in subMsg.
			 */
			class AsyncSubscribe extends	AsyncTask<Void, Void, String>
			{

				String subMsg,urlSubs;
				int res;
				Long movieShowId;
				int shows_THUMBS_DOWN;
				public AsyncSubscribe(Shows_Activity shows_Activity, String urlSubs,
						String subMsg)
				{
					this.subMsg=subMsg;
					this.urlSubs=urlSubs;
				}
				
				public AsyncSubscribe(Long movieShowId2, int shows_THUMBS_DOWN2, String likeUnlike)
				{
					this.movieShowId=movieShowId2;
					this.shows_THUMBS_DOWN=shows_THUMBS_DOWN2;
					this.subMsg=likeUnlike;
				}

				@Override
				protected void onPreExecute()
				{
					// Runs on the UI thread before the background work and replaces the shared
					// pgdialog reference.
					pgdialog=ProgressDialog.show(Shows_Activity.this,"", "Loading...", true);
			
				}

				@Override
				protected String doInBackground(Void... params)
				{
					
					// A vote stores its status in the outer field s and its body in data through
					// likeUnlike. A subscription change stores its status in res.
					if(subMsg.equals("likeUnlike"))
					{
						ParseXMLADDNOTEDATA(WebServiceURL.GETSHOWSLIKEUNLIKE());
						likeUnlike(movieShowId,shows_THUMBS_DOWN);
					}
					else
					{
						res=subcribe_unsubscribe(urlSubs,subMsg);
						
					}
					
					return null;
				}
				@Override
				protected void onPostExecute(String result)
				{
					
					if(subMsg.equals("likeUnlike"))
					{
						pgdialog.dismiss();
						// A vote with status 200 has its body parsed for the result code. Any
						// other status shows "Internal error" and finishes this screen.
						if(s==200)
							ParseXMLRESPONSEDATA(data);
						else 
						{
							Toast.makeText(Shows_Activity.this, "Internal error", Toast.LENGTH_LONG).show();
							Shows_Activity.this.finish();
						}
					}
					else
					{
					pgdialog.dismiss();
					// A non-200 status only closes the dialog. On success, the button text and
					// star flip to the new state, so the next tap sends the opposite flag.
					if(res==200)
					{
						if(subMsg.equals("1"))
						{
							Toast.makeText(getApplicationContext(), "Subscribed successfully.", Toast.LENGTH_SHORT).show();
							button_subscribe.setText("Unsubscribe");
							showsMain_ImageButton_star.setBackgroundResource(R.drawable.starselect);
						}
						else if(subMsg.equals("0"))
						{
							Toast.makeText(getApplicationContext(), " Unsubscribed successfully.", Toast.LENGTH_SHORT).show();
							button_subscribe.setText("Subscribe");
							showsMain_ImageButton_star.setBackgroundResource(R.drawable.stardeselect);
						}
					}					
				}

			}	
					
		}

		/**
		 * Posts a thumbs vote for a show; keeps the status code in s and the response body in data.
		 */
		public void likeUnlike(Long movieShowId2, int shows_THUMBS_DOWN2) {
			
			String urlLike = WebServiceURL.GETSHOWSLIKEUNLIKE();
			
			// The vote is sent as an XML document in a form field named XMLData, built from the
			// show id, the stored user id and the vote type.
			String xmlString = "XMLData=<?xml version='1.0' encoding='utf-8'?><MovieShowPostThumbs>"
								+ "<MovieShowId>"+movieShowId2+"</MovieShowId>"
								+ "<MovieShowUserId>"+mPrefs.getUserID()+"</MovieShowUserId>"
								+ "<MovieShowThumbsType>"+shows_THUMBS_DOWN2+"</MovieShowThumbsType>"
								+ "</MovieShowPostThumbs>";

			HttpPost httppost = new HttpPost(urlLike);

	          httppost.setHeader("User-Agent", "Mozilla/10.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
	          httppost.setHeader("Accept", "text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.10");

	          StringEntity tmp = null;

	          httppost.setHeader("Content-Type", "application/x-www-form-urlencoded");

	          // The prefix is stripped and added back, so the body sent is "XMLData=" followed by
	          // the XML document.
	          String ttt = xmlString.replace("XMLData=", "");
	          String gg ="XMLData="+ ttt;

	          try {
				tmp = new StringEntity(gg, "UTF-8");
			} catch (UnsupportedEncodingException e)
			{
				// If UTF-8 is not supported, exit() finishes every registered activity.
				exit();
				e.printStackTrace();
			}

	          httppost.setEntity(tmp);

			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();

			
			try 
		    {
		        s = 0;
		        data = "";
		        HttpResponse response = httpClient.execute(httppost, localContext);
		        // On a protocol or I/O error the exception is only printed, and s stays 0 with
		        // data empty.
		        s = response.getStatusLine().getStatusCode();

		        HttpEntity entity = response.getEntity();

		         data = _getResponseBody(entity);
		      

		    }
			 catch (ClientProtocolException e)
			 { 
				e.printStackTrace();
			 } 
			 catch (IOException e) 
			 {
					e.printStackTrace();
			 }
			
		}
}
