/*
 * Shows the images of an album one page at a time in a horizontal pager, with a slideshow, batch
 * loading of more images and a comments panel where comments can be read, posted and deleted.
 * onCreate reads the intent extras and starts AsyncAlbumFullImageShow in "load" mode, which parses
 * a range of images into _ChildTagShowdetails and then rebuilds the pager through
 * loadHorizontalPager. loadImage then clears the neighbouring pages, updates the comments button
 * and starts a BitmapLoader for the current page. When the last loaded page is reached, more()
 * widens the range and runs "load" again. The same task class, selected by its mode string,
 * handles viewing, posting and deleting comments, and these paths share CurrentPage, imageid,
 * commentCount, messagedetails and the showbutton/slidebol flags.
 */
package com.prirero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.AlbumImageDetails;
import com.prirero.BaseObject.AlbumImageList;
import com.prirero.BaseObject.AlbumRateComments;
import com.prirero.BaseObject.CommentsArrystores;
import com.prirero.BaseObject.CommentsList;
import com.prirero.BaseObject.HorizontalPager;
import com.prirero.BaseObject.HttpResponseMessage;
import com.prirero.BaseObject.IViwer;
import com.prirero.BaseObject.Smiley_setget;
import com.prirero.BaseObject.SwipeHandler;
import com.prirero.Constant.WebServiceURL;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.adapter.SmileyAdapter;
import com.prirero.parser.AlbumImageListParser;
import com.prirero.parser.AllHttpResponseParser;
import com.prirero.parser.CommentsDetailsParser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;
import com.prirero.utility.SettingsHelper;
import com.prirero.utility.StringUtility;
import com.prirero.zoom.ImageViewTouch;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * The overridden NextPage, PreviousPage, onScreenSwitched and onDsiplayMessage methods are this
 * activity's callbacks for the implemented pager, swipe and smiley interfaces.
 */
public class AlbumFullImageShowActivity extends Activity implements HorizontalPager.OnScreenSwitchListener, SwipeHandler, onNotifySmileyMessage
{
	/**
	 * The timer, handler and runnable are non-null together only while a slideshow runs; every
	 * stop path cancels the timer, removes the pending runnable and nulls all three.
	 */
	private Timer slideShowTimer = null;
	private Handler slideShowHandler = null;
	private RunnableSlide RunnablePtr = null;
	/**
	 * Handed to each new BitmapLoader; any manual navigation or touch sets it to false.
	 */
	private boolean isSlideshowAnimate = true;
	private boolean isFirst = true;
	/**
	 * Stays false until the first image is placed, so the first setCurrentScreen jump to the
	 * starting page is not animated and later jumps are.
	 */
	private boolean isAnimate = false;

	int mWidth = 0,mHeight = 0;
	public static boolean bStillShow = false;
	public static boolean bLoaded = false;
	/**
	 * k_albumimagedetails comes from the intent, while m_albumimagedetails holds the latest parsed
	 * batch and supplies the total image count that more() checks.
	 */
	public AlbumImageDetails k_albumimagedetails,m_albumimagedetails;
	
	private File cacheDir;
	/**
	 * Index into both _ChildTagShowdetails and the pager children; the two share indexes because
	 * loadHorizontalPager adds one page per list item in order.
	 */
	int CurrentPage = 0;
	HorizontalPager PagingController;
	/**
	 * Holds every image loaded so far; each "load" appends one batch, and the pager is rebuilt
	 * from the whole list.
	 */
	private ArrayList<AlbumImageList> _ChildTagShowdetails;
	private int ImageType, getimagetype;
	/**
	 * secondurl is the 1-based end index of the range requested so far, and imageid is the id of
	 * the image on screen, used in comment requests.
	 */
	private long getoneurl, secondurl,imageid;
	Prefs mPrefs;
	private int getaccess;
	/**
	 * When non-zero, this id replaces the viewer's own id as the album owner in the image list
	 * request.
	 */
	private int UserID_allow_private;
	DisplayImageOptions options;
	ProgressDialog pgdialog;
	private Dialog dialog;
	private String commentCount,smileyId;
	private EditText comment;
	public static int ScreenHeight ;
	public static int ScreenWidth ;
	/* Reference to current orientation */
	public static int orientationFlag = -1;
	IViwer page = null;
	private int OldscreenNumber = 0;	
	/**
	 * proid is the album owner id from the "id" extra; 0 makes every request use the viewer's own
	 * user id as owner.
	 */
	private long proid,settingscheck;
	private String headername;
	private RelativeLayout home_sendlayout;
	private AlbumRateComments m_albumRateComment;
	private Button viewcommentsbtn;
	private CommentsArrystores messagedetails;
	private AlbumImageList m_albumImageList;
	private AlbumImageList m_albumimagelist;
	private Animation animTopBarShow,animTopBarHide;
	private HttpResponseMessage responsereference;
	private String FriendsDelete_URL_LINK;
	private int currrentpage = 0;
	/**
	 * Written by ParseXMLPOSTCOMMENTDATA and set to null when that parse fails; the "posting"
	 * result is reported from it.
	 */
	private HttpResponseMessage myAllHttpResponse = new  HttpResponseMessage();
	/**
	 * showbutton is set once a comments response has no total count and keeps the comments button
	 * hidden; slidebol makes the next loadImage show the refreshed total from messagedetails once,
	 * after a delete.
	 */
	private boolean showbutton=false,slidebol= false;
	/**
	 * First 1-based index of the next range to request; more() moves it past the current end.
	 */
	private long Startindex = 1;
	RelativeLayout.LayoutParams paramDesign;
	/**
	 * isAnim tracks whether the comments panel is open; isMore tells the "load" task that more()
	 * has already advanced secondurl.
	 */
	boolean isAnim = false,isMore = false;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.albumfullimageshow);	
		// Registered so that the error handlers, which walk AppData.arrLoadedActivity and finish
		// each entry, also close this screen.
		AppData.arrLoadedActivity.add(AlbumFullImageShowActivity.this);
		mPrefs = new Prefs(getApplicationContext());	
		setOrientationFlag();
		Bundle bun = getIntent().getExtras();	
		k_albumimagedetails = (AlbumImageDetails) bun.getSerializable("imagevalue");
		CurrentPage = bun.getInt("pos");
		ImageType = bun.getInt("imagetype");
		getimagetype  = bun.getInt("imagetype");
		getoneurl = bun.getLong("oneindex");
		secondurl = bun.getLong("secendindex");
		/*get value form albumlist*/
		getaccess = bun.getInt("access");
		UserID_allow_private = bun.getInt("allowprivate");
		// Bundle.getString returns null for an absent "headername", so equals throws and the catch
		// shows the user name in the title instead.
		try
		{
			proid=bun.getLong("id");
			settingscheck = bun.getLong("id");
			headername =bun.getString("headername");
			if(!headername.equals(""))
			{
				((TextView)findViewById(R.id.home_top_text)).setText(headername);
			}
			
		}
		catch(Exception e)
		{	
			e.printStackTrace();			
			((TextView)findViewById(R.id.home_top_text)).setText(mPrefs.getUsername());
		}
		// Created before the load task starts so Parse can append to it from the background
		// thread.
		_ChildTagShowdetails = new ArrayList<AlbumImageList>();		
		
		PagingController = (HorizontalPager) findViewById(R.id.ImageSwitcher);	
		if(AppData.isOnline(AlbumFullImageShowActivity.this))
		{
			// From Honeycomb on, AsyncTask.execute runs tasks one at a time on a single thread;
			// the thread pool lets this run alongside BitmapLoader tasks.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				new AsyncAlbumFullImageShow("load").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			else
			{
				new AsyncAlbumFullImageShow("load").execute();
			}
		}
		else
		{
			AppData.showToast(AlbumFullImageShowActivity.this);
		}
		// Creates the cache folder that getFile builds paths in.
		checkCreateFolder();
		SetPageControlClickListener();	
		
		PagingController.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Any touch on the pager stops a running slideshow; returning false leaves the
				// event to the pager so swiping still works.
				if( slideShowTimer != null )
				{
					isSlideshowAnimate = false;
					slideShowHandler.removeCallbacks(RunnablePtr);
					slideShowTimer.cancel();
					slideShowTimer = null;
					slideShowHandler = null;
					RunnablePtr = null;
				}
				return false;
			}
		});
		/*
		 *  Post Your Comments 
		 */
		Button post_Comments = (Button)findViewById(R.id.postcommentsbtn);
		
		// settingscheck holds the same "id" extra as proid; for another user's album, after
		// SettingsHelper.getname runs with that id, a false isAllowImagetag hides the post button.
		if (settingscheck!=0) {			
			SettingsHelper.getname(settingscheck);	
			if (SettingsHelper.isAllowImagetag==false) {
				post_Comments.setVisibility(View.GONE);
			}							
		}
		post_Comments.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v)
			{						
					diolog();					
							
			}
		});
		home_sendlayout = (RelativeLayout) findViewById(R.id.home_sendlayout);
		viewcommentsbtn = (Button)findViewById(R.id.viewcommentsbtn);
		viewcommentsbtn.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{
				// Comments are fetched only while the panel is closed; closing it resets isAnim.
				if(!isAnim)
				{
					if(AppData.isOnline(AlbumFullImageShowActivity.this))
					{
						if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
						{
							new AsyncAlbumFullImageShow("viewComment").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						}
						else
						{
							new AsyncAlbumFullImageShow("viewComment").execute();
						}
					}
					else
					{
						AppData.showToast(AlbumFullImageShowActivity.this);
					}
				}
			}					
		});
		
		/*Animation*/
		animTopBarShow = AnimationUtils.loadAnimation(this, R.anim.popup_show_down);
		animTopBarHide = AnimationUtils.loadAnimation(this, R.anim.popup_hide_up);
		// The panel gets the full display height, then the ABOVE and BELOW rules are added to the
		// same params object, so the last setLayoutParams carries both rules.
		Display disply = getWindowManager().getDefaultDisplay();
		int h = disply.getHeight();
		paramDesign = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,h);
		home_sendlayout.setLayoutParams(paramDesign); // causes layout update
		paramDesign.addRule(RelativeLayout.ABOVE, R.id.home_playlayout);
		home_sendlayout.setLayoutParams(paramDesign);  // causes layout update 
		paramDesign.addRule(RelativeLayout.BELOW, R.id.home_top);
		home_sendlayout.setLayoutParams(paramDesign);

		/** Close */
		Button messageinboxshowholder_close = (Button) findViewById(R.id.messageinboxshowholder_close);
		messageinboxshowholder_close.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View arg0) 
			{
				// Resetting isAnim lets the view comments button fetch and open the panel again.
				isAnim = false;
				home_sendlayout.startAnimation(animTopBarHide);
				home_sendlayout.setVisibility(View.GONE);				
			}
		});
		
		// Shared by the full-size loads and the comment avatars. RGB_565 uses 2 bytes per pixel
		// instead of 4, so a 1000x1000 image takes about 2 MB rather than 4 MB in memory.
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

	public String GetScreenTitle(int id)
	{
		// Ids 0 to 5 map to a title; any other id returns the empty string.
		String sType ="";
		switch(id)
		{
			case 0:
				sType = "All Images";
				break;
			case 1:
				sType = "Public Images";
				break;
			case 2:
				sType = "Private Images";
				break;
			case 3:
				sType = "New Images";
				break;
			case 4:
				sType = "Pending Images";
				break;
			case 5:
				sType = "Rejected Images";
				break;
		}
		return sType;
	}	
	/**
	 * Recognize/figure out current orientation
	 */
	private void setOrientationFlag()
	{
		// Portrait sets 2 and landscape sets 1; any other orientation leaves the previous value,
		// which starts at -1.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			orientationFlag = 2;
		}
		else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			orientationFlag = 1;
		}
	}
	private void SetPageControlClickListener()
	{
		// Wires the home, play/stop, next (backimage_button moves forward) and previous buttons.
		Button gotohome = (Button)findViewById(R.id.albumFullImageShow_home);
		gotohome.setOnClickListener(new OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{
				AppData.finish_AllActivity_Except_HomeActivity();				
			}
		});

		Button playButton = (Button)findViewById(R.id.play_button);
		playButton.setOnClickListener(new OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{
				// Play toggles: while a slideshow runs it is stopped and the current image
				// reloaded, otherwise a new slideshow starts.
				if( slideShowTimer != null )
				{
					slideShowHandler.removeCallbacks(RunnablePtr);
					slideShowTimer.cancel();
					slideShowTimer = null;
					slideShowHandler = null;
					RunnablePtr = null;
					isSlideshowAnimate = false;
					loadImage();
				}
				else
				{
					startStopSlideShow();
				}
			}
		});

		Button backimage_button = (Button)findViewById(R.id.backimage_button);
		backimage_button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				isSlideshowAnimate = false;
				if( slideShowTimer != null )
				{
					slideShowHandler.removeCallbacks(RunnablePtr);
					slideShowTimer.cancel();
					slideShowTimer = null;
					slideShowHandler = null;
					RunnablePtr = null;
				}
				// Moves forward only if a next item exists; with 10 items and CurrentPage 9,
				// nothing happens.
				if(CurrentPage+1<_ChildTagShowdetails.size())
				{
					CurrentPage++;
					loadImage();
				}
			}
		});
		Button previous_button = (Button)findViewById(R.id.previous_button);
		previous_button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				isSlideshowAnimate = false;
				if( slideShowTimer != null )
				{
					slideShowHandler.removeCallbacks(RunnablePtr);
					slideShowTimer.cancel();
					slideShowTimer = null;
					slideShowHandler = null;
					RunnablePtr = null;
				}
				// Moves back only while CurrentPage is above 0.
				if(CurrentPage-1>=0)
				{
					CurrentPage--;
					loadImage();
				}				
			}
		});
	}	
	/**
	 * Create a custom BGC Live Directory in SD Card for whole photo album
	 */
	@SuppressLint("SdCardPath")
	private void checkCreateFolder()
	{
		// mkdirs also creates the missing parent folder; its boolean result is ignored.
		cacheDir=new  File(Environment.getExternalStorageDirectory(),"PrireRo/Gallery");
		if (!cacheDir.exists())
		{
			cacheDir.mkdirs();
		}
	}
	/*
	 * --- Listener for Horizontal view ---
	 */
	@Override
	public void onScreenSwitched(int screen)
	{
		// The pager reports the page it settled on; reloading only on a change avoids a second
		// load after setCurrentScreen moves to the page that is already current.
		if (screen != CurrentPage)
		{
			CurrentPage = screen;
			loadImage();
		}
	}
	/**
	 * Returns the cache file for the given image url
	 * @param url
	 * @return
	 */
	private File getFile(String url)
	{
		// The file name is url.hashCode() in decimal, so it can start with a minus sign.
		String filename=String.valueOf(url.hashCode());
		return new File(cacheDir, filename);
	}
	
	/**
	 * Start the SLideShow image view
	 */
	private void startStopSlideShow()
	{
		// The timer fires at once and then every 5000 ms on its own thread, which cannot touch
		// views, so it posts RunnableSlide to a Handler created on the calling UI thread. The
		// captured finals keep the task working with the objects it was created with, even after
		// the fields are nulled.
		slideShowHandler = new Handler();
		RunnablePtr = new RunnableSlide();
		final Handler handler = slideShowHandler;
		final RunnableSlide runnable = RunnablePtr;
		slideShowTimer = new Timer();
		slideShowTimer.scheduleAtFixedRate(new TimerTask() 
		{
			@Override
			public void run() 
			{
				handler.postDelayed(runnable, 0);
			}}, 0, 5000);
	}	
	/**
	 * Move image slide
	 */
	private void slide()
	{
		// Wraps around: with 10 items, page 9 moves to page 0.
		if(CurrentPage+1>=_ChildTagShowdetails.size())
		{
			CurrentPage = 0;
		}
		else
		{
			CurrentPage++;
		}
		loadImage();
	}
	private class RunnableSlide implements Runnable
	{
		@Override
		public void run()
		{
			slide();
		}
	}
	/**
	 * View layout for Horizontal scroller
	 */
	private void loadHorizontalPager()
	{
		// The old pages are dropped and the pager view is fetched again by id. One inflated page
		// per list item is added in list order, each tagged with a ViewHolder, which gives the
		// index match that loadImage and recycleImage rely on.
		if(PagingController != null)
		{
			PagingController.removeAllViews();
			Runtime.getRuntime().gc();
			PagingController = null;

		}
		PagingController = (HorizontalPager) findViewById(R.id.ImageSwitcher);
		PagingController.setBackgroundColor(Color.rgb(255, 255, 255));
		PagingController.setOnScreenSwitchListener(this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for(int i=0;i<_ChildTagShowdetails.size();i++)
		{
			ViewHolder _ViewHolder = new ViewHolder();
			View view = inflater.inflate(R.layout.horijontal_inflate, null);
			_ViewHolder._ImageView = (ImageViewTouch) view.findViewById(R.id.ima_show);
			_ViewHolder.m_albumimagelist = _ChildTagShowdetails.get(i);
			view.setTag(_ViewHolder);
			PagingController.addView(view);			
		}	
		loadImage();
	}	
	/**
	 * To Avoid out of memory when multiple image open the existing image will be removed to open next image
	 */
	private void recycleImage()
	{
		// Clears the bitmaps of the two neighbouring pages so only the current page keeps a
		// decoded image. On the last page the "All Images are shown" toast appears on every load.
		if(CurrentPage+1<PagingController.getChildCount())
		{
			ViewHolder _ViewHolder = (ViewHolder) PagingController.getChildAt(CurrentPage+1).getTag();
			_ViewHolder._ImageView.setImageBitmap(null);
		}
		else
		{
			Toast.makeText(AlbumFullImageShowActivity.this, "All Images are shown", Toast.LENGTH_LONG).show();
		}
		if(CurrentPage-1>=0)
		{				
			ViewHolder _ViewHolder = (ViewHolder) PagingController.getChildAt(CurrentPage-1).getTag();
			_ViewHolder._ImageView.setImageBitmap(null);
		}
	}	
	/**
	 * Loading the Selected image to show
	 */
	private void loadImage()
	{
		try
		{
			/*memory release*/
			recycleImage();
			// getChildAt returns null for an index out of range; the resulting exception is caught
			// below and no image loads.
			ViewHolder _ViewHolder = (ViewHolder) PagingController.getChildAt(CurrentPage).getTag();
			File f = getFile(_ViewHolder.m_albumimagelist.getImageLargeurl());
			 imageid=_ViewHolder.m_albumimagelist.getImageID();
			 commentCount =String.valueOf(_ViewHolder.m_albumimagelist.getImageCommentCount());
			// Button text: hidden after a null total count, the refreshed total once after a
			// delete, and otherwise the comment count stored with the image.
			if(showbutton)
			{
				viewcommentsbtn.setVisibility(View.GONE);
			}
			else if(slidebol)
			{
				viewcommentsbtn.setText("View comments [ "+messagedetails.getTotalCount()+" ]");
				slidebol = false;
			}
			else
			{
				viewcommentsbtn.setText("View comments [ "+_ViewHolder.m_albumimagelist.getImageCommentCount()+" ]");	
				showbutton=false;
			}
			
				// Images with zero or a negative comment count hide the button.
				if (_ViewHolder.m_albumimagelist.getImageCommentCount()<=0)
				{
					viewcommentsbtn.setVisibility(View.GONE);
				}
				else if(showbutton)
				{
					viewcommentsbtn.setVisibility(View.GONE);
				}
				else
				{
					viewcommentsbtn.setVisibility(View.VISIBLE);
					showbutton=false;
				}
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				{
					new BitmapLoader(_ViewHolder,f,isSlideshowAnimate).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
				else
				{
						new BitmapLoader(_ViewHolder,f,isSlideshowAnimate).execute();
				}	
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
	}
	/*
	 *  (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy()
	{
		// Releases views and stops the slideshow before the activity is torn down.
		releaseMemory();
		super.onDestroy();
	}
	private void releaseMemory()
	{
		_ChildTagShowdetails = null;
		CurrentPage = 0;
		cacheDir = null;

		if (PagingController!=null)
		{
			int count = PagingController.getChildCount();
			// removeAllViews then clears any children still attached.
			for (int i=0;i<count;i++)
			{
				View child = PagingController.getChildAt(i);
				PagingController.removeView(child);
			}
			PagingController.removeAllViews();
		}
		PagingController = null;	
		// Cancelling the timer and removing the posted runnable keeps slide() from running after
		// destroy.
		if( slideShowTimer != null )
		{
			slideShowTimer.cancel();
			if( RunnablePtr != null )
			{
				slideShowHandler.removeCallbacks(RunnablePtr);	
			}
			slideShowTimer = null;
		}
		slideShowHandler = null;
		RunnablePtr = null;
	}	
	/*
	 *  (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed()
	{
		finish();
	}		
	@Override
	public void NextPage()
	{
		// Same bounds as the next button, but it only clears isSlideshowAnimate and leaves the
		// slideshow timer running.
		isSlideshowAnimate = false;
		if(CurrentPage+1<_ChildTagShowdetails.size())
		{
			CurrentPage++;
			loadImage();
		}		
	}
	@Override
	public void PreviousPage()
	{
		isSlideshowAnimate = false;	
		if(CurrentPage-1>=0)
		{
			CurrentPage--;
			loadImage();
		}
	}
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onConfigurationChanged
	 * (android.content.res.Configuration)
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Keeps orientationFlag in step with the new configuration, using the same 1 and 2 values
		// as setOrientationFlag.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			orientationFlag = 1;
		}

		else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			orientationFlag = 2;
		}
	}
	/**
	 * +++++++++++++++++++++++++++ DATAHANDLING AND PARSING ++++++++++++++++++++++++++++
	 */
	public void Parse(String URL)
	{			
		// Runs on the task's background thread. Each parsed item is appended to
		// _ChildTagShowdetails, a failed item is skipped, and m_albumimagedetails is replaced with
		// the latest batch. Any other exception finishes every activity registered in
		// AppData.arrLoadedActivity.
		try
		{
			if(AppData.isOnline(AlbumFullImageShowActivity.this))
			{
				AlbumImageListParser m_AlbumListCountParser =  new AlbumImageListParser();
				m_AlbumListCountParser = (AlbumImageListParser) AppData.getParseResult(URL,m_AlbumListCountParser);
				m_albumimagedetails = m_AlbumListCountParser.getMyAllAlbumDataSet();
				for(int i = 0;i<m_albumimagedetails.getAlbumList().size();i++)
				{
					try
					{
						m_albumimagelist = m_albumimagedetails.getAlbumList().get(i);
						_ChildTagShowdetails.add(m_albumimagelist);
					}
					catch (Exception e) 
					{
						e.getMessage();

					}				
				}
			} 
			else
			{
				AppData.showToast(AlbumFullImageShowActivity.this);
			}
		}
		catch(Exception ex)
		{
			for(int i=0;i<AppData.arrLoadedActivity.size();i++)
			{
				Activity a = new Activity();
				a = AppData.arrLoadedActivity.get(i);
				a.finish();
			}
			ex.printStackTrace();
		
		}
	}
	
	/** 
	 * Loads the current image bitmap in a separate thread
	 */
	private class BitmapLoader extends AsyncTask<Void, Void, Void>
	{
		/**
		 * One task per loadImage call, holding the target page, the cache file and the animate
		 * flag given at creation.
		 */
		ViewHolder _ViewHolder = null;
		File f = null;		

		boolean _isAnimate;
		ProgressDialog loadingDialog = null;
		Bitmap bitmap = null;
		
		public BitmapLoader(ViewHolder _ViewHolder, File f,
				boolean isAnimate) {
			super();
			this.f = f;
			this._isAnimate = isAnimate;
			this._ViewHolder = _ViewHolder;
		}
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// A progress dialog is shown for each image; it is dismissed only once the page layout
			// is found in onPostExecute.
			loadingDialog = ProgressDialog.show(AlbumFullImageShowActivity.this, "","Image Loading...", true);
		}
		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params)
		{
			try
			{
				
				// loadImageSync blocks this background thread; the shared options supply the
				// memory and disk caches, and any failure leaves bitmap null.
				bitmap = ImageLoader.getInstance().loadImageSync(_ViewHolder.m_albumimagelist.getImageLargeurl(), options);
				
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

			return null;
		}
		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			try
			{
				if(_isAnimate)
				{
				}
				isFirst = false;
				_ViewHolder._ImageView.setImageBitmapReset(bitmap, true);

				// The page root is cleared and given back only the image view, so the zoomable
				// view is its single child before the pager scrolls to it.
				RelativeLayout scroller = (RelativeLayout) PagingController.getChildAt(CurrentPage);
				if (scroller != null)
				{
					scroller.removeAllViews();
					scroller.addView(_ViewHolder._ImageView);
					bLoaded = false;
					// Uses the activity-level isAnimate, which is false only for the first placed
					// image.
					PagingController.setCurrentScreen(CurrentPage,isAnimate);			
					PagingController.ScrollOff = false;
					OldscreenNumber = CurrentPage;
					isAnimate = true;
					loadingDialog.dismiss();
					// secondurl is the 1-based end of the loaded range, so index secondurl-1 is
					// the last loaded image; with secondurl 20, reaching page 19 triggers more().
					long page = secondurl-1;
					if(CurrentPage == page)
					{
						more();
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}		
		}
		private int getWidthFactor(double bitmapWidth)
		{
			// ScreenWidth is divided as a double, so for a width of 720 and a bitmap width of 300,
			// 2.4 rounds up to 3 and the result is 4.
			return ((int) Math.ceil(ScreenWidth / bitmapWidth)+1);

		}
		/*
		 * Return the height factor
		 */
		private int getHeightFactor(double bitmapHeight)
		{
			// Same rule for height: for 1280 over 500, 2.56 rounds up to 3 and the result is 4.
			return (int) (Math.ceil(ScreenHeight / bitmapHeight)+1);		


		}	
	}
    /* load more button */
	public void more()
	{
		// currrentpage grows by 10 for each batch requested; once it equals the total image count,
		// no request is made and the end toast appears.
		if(currrentpage == (m_albumimagedetails.getTotalImageCount()))
		{
		currrentpage = (int) m_albumimagedetails.getTotalImageCount();
    		Toast.makeText(AlbumFullImageShowActivity.this, "All results displayed", Toast.LENGTH_LONG).show();
    		isMore = false;
    	}
    	else
    	{
    		// Moves the range past the current end; with secondurl 20 the next request is 21-30.
    		// isMore stops the load task from adding another 10.
    		Startindex =secondurl+1;
    		secondurl = secondurl+10;
    		currrentpage = currrentpage+10;
    		isMore = true;
			if(AppData.isOnline(AlbumFullImageShowActivity.this))
			{
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				{
					new AsyncAlbumFullImageShow("load").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				}
				else
				{
					new AsyncAlbumFullImageShow("load").execute();
				}
			}
			else
			{
				AppData.showToast(AlbumFullImageShowActivity.this);
			}
    	}
	}
	/**
	 * Web service calls for loading images, viewing, deleting and posting comments
	 */
	class AsyncAlbumFullImageShow extends AsyncTask<Void, Void, Void>
	{
		/**
		 * The mode string picks the work: "load", "viewComment", "delete" or "posting"; any other
		 * string does nothing in the three phases.
		 */
		String msg="";
		public AsyncAlbumFullImageShow(String msg)
		{
			this.msg=msg;
		}
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			// "delete" shows its progress in the dialog field, which diolog also uses for the
			// comment form; the other modes use pgdialog.
			if(msg.equals("load"))
			{
				pgdialog = ProgressDialog.show(AlbumFullImageShowActivity.this, "","Loading...",true);
			}
			else if (msg.equals("viewComment")) 
			{
				pgdialog = ProgressDialog.show(AlbumFullImageShowActivity.this, "","Loading...",true);
			}
			else if (msg.equals("delete")) 
			{
				dialog = ProgressDialog.show(AlbumFullImageShowActivity.this, "", "Deleting...",true);
			}
			else if (msg.equals("posting"))
				{
				pgdialog = ProgressDialog.show(AlbumFullImageShowActivity.this, "", "Posting...",true);
				}
		}
		@Override
		protected Void doInBackground(Void... params) 
			{
			if (msg.equals("load")) 
			{
				// For the viewer's own album on a first load, secondurl is extended by 10 before
				// use. With Startindex 1 and secondurl 10, the range becomes "1-20" and secondurl
				// is left at 20.
				if (proid == 0) 
				{
					long StartFriendsIndex = Startindex;
					long EndFriendsIndex;
					if(!isMore)
					{
						EndFriendsIndex = secondurl = secondurl + 10;
					}
					else
					{
						EndFriendsIndex = secondurl;	
					}
					String range = String.valueOf(StartFriendsIndex) + "-" + EndFriendsIndex;
					// The album owner in the request is UserID_allow_private when it is set,
					// otherwise the viewer's own id.
					if (UserID_allow_private !=0) 
					{
							Parse(										WebServiceURL.GETALBUMIMAGELISTURL(mPrefs.getUserID(),UserID_allow_private,getimagetype,range));					
					} 											
					else 
					{
							Parse(										WebServiceURL.GETALBUMIMAGELISTURL(mPrefs.getUserID(),mPrefs.getUserID(),getimagetype,range));						
					}	

				}
				else
				{
					// Another user's album uses the current range unchanged, so an extra of 10
					// requests "1-10".
					long StartFriendsIndex = Startindex;
					long EndFriendsIndex = secondurl;
					String range = String.valueOf(StartFriendsIndex) + "-"
							+ EndFriendsIndex;

					Parse(WebServiceURL.GETALBUMIMAGELISTURL(
							mPrefs.getUserID(), proid, getimagetype, range));
				}
			}
			else if(msg.equals("viewComment"))
			{
				if(proid == 0)
				{
					// Asks for every comment of the current image in one request; a count of 7
					// gives "1-7".
					String range = "1"+"-"+commentCount;
							commentss(
									WebServiceURL.POSTDATA(mPrefs.getUserID(),mPrefs.getUserID(),imageid,range));
				}
				else
				{
					String range = "1"+"-"+commentCount;					

					commentss(WebServiceURL.POSTDATA(
							mPrefs.getUserID(), proid,imageid,range));
				}
				
			}
			else if(msg.equals("delete"))
			{
				// Sends the delete request, then fetches the comment list again so the panel and
				// the count reflect the deletion.
				ParseTopfriend(FriendsDelete_URL_LINK);
				/*to get details calling posting method*/
				String range = "1"+"-"+commentCount;
				commentss(WebServiceURL.POSTDATA(mPrefs.getUserID(), proid == 0 ? mPrefs.getUserID() : proid,imageid,range));
			}
			else if (msg.equals("posting")) 
			{
				// Uri.encode percent-encodes the trimmed text for the query string, so a space
				// becomes %20.
				String encoded =Uri.encode(comment.getText().toString().trim());
				if(proid == 0)
				{
					ParseXMLPOSTCOMMENTDATA(WebServiceURL.POSTIMAGECOMMENT(mPrefs.getUserID(),imageid,mPrefs.getUserID(),encoded));
				}
				else
				{
					ParseXMLPOSTCOMMENTDATA(WebServiceURL.POSTIMAGECOMMENT(mPrefs.getUserID(),imageid,proid,encoded));
				}			
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			if (msg.equals("load")) 
			{
				// Rebuilds the pager with all images loaded so far, then clears isMore for the
				// next batch.
				loadHorizontalPager();
				pgdialog.dismiss();
				isMore = false;
			}
				
			else if (msg.equals("viewComment")) {
				// The list is filled first; the panel animates in only if it is not already open.
				postcomments();
				if(!isAnim)
				{
					isAnim = true;
					home_sendlayout.startAnimation(animTopBarShow);
					home_sendlayout.setVisibility(View.VISIBLE);
					home_sendlayout.bringToFront();	
				InputMethodManager imm =(InputMethodManager) getSystemService(
					      INPUT_METHOD_SERVICE);
	
				}
			}
			else if (msg.equals("delete"))
			{
				try 
				{
					responsereference.getResponseCode();
					// Response code 0 counts as success; any other code, or an exception such as
					// no parsed response, shows "Not deleted".
					if (responsereference.getResponseCode() == 0) 
					{
						Toast.makeText(getApplicationContext(),"Friend deleted successfully",Toast.LENGTH_SHORT).show();	
						home_sendlayout.startAnimation(animTopBarShow);
						home_sendlayout.setVisibility(View.VISIBLE);
						home_sendlayout.bringToFront();	
						// Makes the next loadImage show the refreshed total from messagedetails.
						slidebol = true;
						
						viewcommentsbtn.setText("View comments [ "+messagedetails.getTotalCount()+" ]");
						dialog.dismiss();
						AppData.arrLoadedActivity.add(AlbumFullImageShowActivity.this);
						postcomments();
					} 
					else 
					{
						Toast.makeText(getApplicationContext(),"Not deleted",Toast.LENGTH_SHORT).show();
						home_sendlayout.startAnimation(animTopBarShow);
						home_sendlayout.setVisibility(View.VISIBLE);
						home_sendlayout.bringToFront();	
					}
					dialog.dismiss();
				} catch (Exception w) 
				{
					w.printStackTrace();
					dialog.dismiss();
					Toast.makeText(getApplicationContext(),"Not deleted",Toast.LENGTH_SHORT).show();
				}
			}
			else if(msg.equals("posting"))
			{
				// A null response means the parse failed; code 0 means posted, code 2 means the
				// comment waits for approval, and anything else is reported as a failure.
				if (myAllHttpResponse == null) 
				{
					Toast.makeText(getApplicationContext(),"Could not upload",Toast.LENGTH_LONG).show();
				}
				else if (myAllHttpResponse.getResponseCode() == 0) 
				{
					Toast.makeText(getApplicationContext(),
					"Comment posted  successfully",Toast.LENGTH_LONG).show();	
				}
				else if (myAllHttpResponse.getResponseCode() == 2) 
				{
					Toast.makeText(getApplicationContext(), "Your comment will have to first be approved by the user before it will appear on his/her profile. Only tags from friends will automatically be posted", Toast.LENGTH_LONG).show();
				}
				else
				{
					Toast.makeText(getApplicationContext(),"Could not upload",Toast.LENGTH_LONG).show();
				}
				pgdialog.dismiss();
			}
		}
	}
	/***
	 * To make dynamic layout
	 */
		
		private void postcomments() 
		{
			// Fills the comments list, then dismisses pgdialog; any exception finishes every
			// registered activity.
			try 
			{
				   loadlistview();
				   pgdialog.dismiss();

			} 
			catch (Exception e)
			{
				for(int i=0;i<AppData.arrLoadedActivity.size();i++)
				{
					Activity a = new Activity();
					a = AppData.arrLoadedActivity.get(i);
					a.finish();
				}
			}
		}
		/**
		 * Handler for the comments details
		 * @param URL
		 */
		public void commentss(String URL) 
		{
			// Runs on the background thread and replaces messagedetails with the newly parsed
			// comments, which the adapter and the button text then read.
			try 
			{
				if (AppData.isOnline(AlbumFullImageShowActivity.this)) 
				{
					messagedetails = new CommentsArrystores();
					CommentsDetailsParser m_AlbumListCountParser = new CommentsDetailsParser();
					m_AlbumListCountParser = (CommentsDetailsParser) AppData.getParseResult(URL, m_AlbumListCountParser);
					messagedetails = m_AlbumListCountParser.getAlldetai_ls();
				} 
				else
				{
					AppData.showToast(AlbumFullImageShowActivity.this);
				}
			} 
			catch (Exception ex)
			{
				for(int i=0;i<AppData.arrLoadedActivity.size();i++)
				{
					Activity a = new Activity();
					a = AppData.arrLoadedActivity.get(i);
					a.finish();
				}
				ex.printStackTrace();
			}
		}
		
		/**
		 * All the comments from server will load in to a listView
		 */
		private void loadlistview()
		{
			try 
			{
				// A new adapter is set each time, so the list always shows the current
				// messagedetails.
				ListView _listView = (ListView) findViewById(R.id._listView);
				_listView.setCacheColorHint(Color.TRANSPARENT);
				_listView.setAdapter(new MyCustomAdapter());
			} catch (Exception e) 
			{
				for(int i=0;i<AppData.arrLoadedActivity.size();i++)
				{
					Activity a = new Activity();
					a = AppData.arrLoadedActivity.get(i);
					a.finish();
				}
				e.printStackTrace();
			}
		}
		
		/**
		 * Decodes the URL content directly and returns null on a bad URL or an I/O error;
		 * BitmapDownloaderTask is its only caller.
		 */
		private Bitmap downloadBitmap(String imgURL)
		{
			Bitmap bitmap = null;
			try
			{
				bitmap = BitmapFactory.decodeStream((InputStream) new URL(imgURL).getContent());
				
			}
			catch(MalformedURLException e)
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
		 * Links each pager page's zoomable view to the album item it shows.
		 */
		public class ViewHolder 
		{
			public ImageViewTouch _ImageView;
			public AlbumImageList m_albumimagelist;
		}
		/**
		 * To Parsing the POST COMMENT DATA
		 */	
		public void ParseXMLPOSTCOMMENTDATA( String albumURL)
		{
			// Reads the response straight from the URL with a SAX parser and
			// AllHttpResponseParser. The finally block closes the stream even when parsing fails,
			// and any exception leaves myAllHttpResponse null, which "posting" reports as a failed
			// upload.
			try 
			{
				URL url = new URL(albumURL);

				SAXParserFactory spf = SAXParserFactory.newInstance();

				SAXParser sp = spf.newSAXParser();

				XMLReader xr = sp.getXMLReader();

				AllHttpResponseParser my_AllHttpResponseParser = new AllHttpResponseParser();
				xr.setContentHandler(my_AllHttpResponseParser);
				
				InputStream in = url.openStream();
				try
				{
					xr.parse(new InputSource(in));
				}
				finally
				{
					in.close();
				}

				myAllHttpResponse = my_AllHttpResponseParser.getMyAllHttpResponse();
				
			}
			catch (Exception ex) 
			{
				myAllHttpResponse = null;
				ex.printStackTrace();

			}
		}
		/**
		 * All the comments from server will loaded to a listview
		 *
		 */
		@SuppressLint("NewApi")
		private class MyCustomAdapter extends BaseAdapter 
		{

			public int getCount()
			{

				// One row per parsed comment in messagedetails.
				return messagedetails.getcommentsdetails().size();

			}
			public Object getItem(int arg0)
			{
				return null;
			}

			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(final int position, final View convertView,	final ViewGroup parent) 
			{

				// Inflates a fresh row on every call instead of reusing convertView.
				LayoutInflater inflater = getLayoutInflater();
				final View row;
				
				row = inflater.inflate(R.layout.view_for_comments, parent,false);
				
				try
				{
					// Each row refresh rewrites the button text from the total count; a null total
					// hides the button and sets showbutton so later loadImage calls keep it
					// hidden.
					viewcommentsbtn.setText("");
					if (messagedetails.getTotalCount()==null) {
						viewcommentsbtn.setVisibility(View.GONE);
						showbutton = true;
					}
					else
					{
						viewcommentsbtn.setText("View comments [ "+messagedetails.getTotalCount()+" ]");	
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}				
				final CommentsList allobjdetails = messagedetails.getcommentsdetails().get(position);
				/*Body_text*/
				final WebView body_text = (WebView) row.findViewById(R.id.body_text);			
				body_text.getSettings().setSupportZoom(false); 
				// After CreateHTMLMessage turns square brackets into angle brackets, "||" becomes
				// a line break and an [img]smile.png[/img] tag becomes <img src="smile.png"/>.
				// That relative path resolves against the asset base URL, and the other replace
				// calls swap fixed character sequences before StringUtility cleans the text.
				body_text.loadDataWithBaseURL("file:///android_asset/", StringUtility.getContentWithoutSpecialChar
				(CreateHTMLMessage(allobjdetails).replace("||", "<br />")
				.replace("<img>","<img src=\"")
				.replace("</img>","\"/>")
				.replace("&#38;", "&")
				.replace("&bull;", "\u2022")
				.replace("\u00e2?\u00ac", "\u20ac")
				.replace("\u00c2", " ")
				.replace("\u00c3\u00b7", "\u00f7")
				.replace("\u00e2?\u00a2", "\u2122")
				.replace("\u00c3", "\u00da"))
				,"text/html", "utf-8",null);
				
			
				/*user Name*/
				final TextView User_text = (TextView) row.findViewById(R.id.user_text);
				User_text.setText(allobjdetails.getFriendName());
				final TextView time = (TextView) row.findViewById(R.id.time);
				time.setText(allobjdetails.getPostedDate());
				
				/*cross image*/
				ImageView Cross_imageview = (ImageView) row.findViewById(R.id.Cross_imageview);
				// The position is stored as a tag and read back in the click handler; both the
				// cross icon and the right-hand area open the delete confirmation for that
				// comment.
				Cross_imageview.setTag(position);
				Cross_imageview.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						int position = (Integer)v.getTag();
						CommentsList allobjdetails = messagedetails.getcommentsdetails().get(position);
						showOptionListForDelete(allobjdetails);
					}
				});
				/*adding listener to parent*/
				((RelativeLayout) row.findViewById(R.id.rel_text_right_3)).setTag(position);
				((RelativeLayout) row.findViewById(R.id.rel_text_right_3)).setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v)
					{
						int position = (Integer)v.getTag();
						CommentsList allobjdetails = messagedetails.getcommentsdetails().get(position);
						showOptionListForDelete(allobjdetails);
					}		
				});	
				/*Image loading from url*/
				ImageView user_image = (ImageView) row.findViewById(R.id.user_image);
				// The image loader then shows the avatar with the shared options; a failure there
				// finishes every registered activity.
				user_image.setImageURI(Uri.parse(allobjdetails.getSmallImgUrl()));
					try 
					{
						ImageLoader.getInstance().displayImage(allobjdetails.getSmallImgUrl(), user_image, options);	
					} catch (Exception e)
					{
						for(int i=0;i<AppData.arrLoadedActivity.size();i++)
						{
							Activity a = new Activity();
							a = AppData.arrLoadedActivity.get(i);
							a.finish();
						}
						e.getMessage();
					}
					/*tag*/
				user_image.setTag(position);
				// Tapping an avatar opens ProfileTabActivity with the commenter's id, name and a
				// back value of 1, but only when online.
				user_image.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						if (AppData.isOnline(AlbumFullImageShowActivity.this)) {
							((Integer) v.getTag()).intValue();
							messagedetails.getComments();
							Intent gotoprofile = new Intent();
							gotoprofile.setClass(AlbumFullImageShowActivity.this, ProfileTabActivity.class);
							Bundle bun = new Bundle();
							bun.putLong("touid",allobjdetails.getFriendId());
							bun.putString("uname",allobjdetails.getFriendName());
							bun.putLong("back",1);
							gotoprofile.putExtras(bun);
							startActivity(gotoprofile);
							AppData.arrLoadedActivity.add(AlbumFullImageShowActivity.this);
						} 
						else 
						{
							AppData.showToast(AlbumFullImageShowActivity.this);
						}
						
					}
				});			
				return row;
			}
			
			
			private String CreateHTMLMessage(CommentsList allobjdetails)
			{
				// Square brackets in the stored comment become angle brackets, and the result is
				// wrapped in a minimal html body.
				String csr=allobjdetails.getComment().replace("[","<").replace("]",">");
				StringBuilder sb = new StringBuilder();
				sb.append("<html><body>");
				sb.append(csr);   
				sb.append("</body></html>");  
				return sb.toString();
			}
		}
		public class ImageDownloader
		{
			/**
			 * Starts a BitmapDownloaderTask with plain execute for one URL and one target view.
			 */
			public void download(String url, ImageView imageView)
		 {
			BitmapDownloaderTask task = new BitmapDownloaderTask(imageView);
			task.execute(url);
		}
	}
		class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap> 
		{
			/**
			 * Holds the target view directly; a cancelled task sets a null bitmap.
			 */
			private final ImageView imageViewReference;
			public BitmapDownloaderTask(ImageView imageView) 
			{
				this.imageViewReference = imageView;
			}
			@Override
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
	@SuppressWarnings("deprecation")
	private void diolog()
	{
		// Stored in the dialog field, which the "delete" progress dialog also uses, so the two
		// replace each other.
		dialog = new Dialog(this);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.image_post_comments);
		comment = (EditText)dialog.findViewById(R.id.et_post_comments);
		
		
		final Gallery gallery=(Gallery)dialog.findViewById(R.id.gallery);
		final SmileyAdapter m_adapter=new SmileyAdapter(this);
		gallery.setAdapter(m_adapter);
		gallery.setSpacing(5);
		m_adapter.setM_onNotifySmileyMessage(this);
		
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			public void onNothingSelected(AdapterView<?> arg0){
			}
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3)
			{                  
				// The first tap only selects a smiley and refreshes the adapter; tapping the
				// already selected item appends its id to the comment text.
				SmileyAdapter.selectedPosition=arg2;
				m_adapter.notifyDataSetChanged();
			}
		});
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				if(SmileyAdapter.selectedPosition==arg2)
				{
					Smiley obj=new Smiley();
					smileyId = comment.getText().toString();	
					String abc=obj.getAdd_smiley().get(arg2).getSmiley_id();
					// Clearing and then appending the old text plus the id leaves the cursor at
					// the end.
					comment.setText("");
					comment.append(smileyId+abc);
				}	
			}
		});
		Button postButton=(Button)dialog.findViewById(R.id.btn_post_comment);
		postButton.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v)
			{
			
					// Blank or whitespace-only text is rejected with a toast and no request is
					// sent.
					if(comment.getText().toString().trim().equals(""))
					{
						Toast.makeText(AlbumFullImageShowActivity.this, "Please write some text", Toast.LENGTH_SHORT).show();
					}
					else
					{
						// The form closes before the upload starts; the task reads the text from
						// the comment field.
						dialog.dismiss();
						if(AppData.isOnline(AlbumFullImageShowActivity.this))
						{
							if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
							{
								new AsyncAlbumFullImageShow("posting").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							}
							else
							{
								new AsyncAlbumFullImageShow("posting").execute();
							}
						}
						else
						{
							AppData.showToast(AlbumFullImageShowActivity.this);
						}					
				}	
			}
		});
		Button  cancelButton=(Button) dialog.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new View.OnClickListener()
		{		
			@Override
			public void onClick(View v) 
			{
				dialog.dismiss();
			}
		});
		dialog.show();
}
	
	/*Alertbox option list for delete*/
	
		private void showOptionListForDelete(final Object delete)
		{
			try 
			{
				// "Yes" builds the delete URL from the comment id and runs the "delete" task; "No"
				// only closes the box.
				AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
				alertbox.setMessage("Do you want to delete?");
				alertbox.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {

								final CommentsList allobjdetails = (CommentsList) delete;

								String range = "delete";

								FriendsDelete_URL_LINK = WebServiceURL
										.DELETE(mPrefs.getUserID(),
												allobjdetails.getCommentId(), range);
								if(AppData.isOnline(AlbumFullImageShowActivity.this))
								{
									if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
									{
										new AsyncAlbumFullImageShow("delete").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
									}
									else
									{
										new AsyncAlbumFullImageShow("delete").execute();
									}
								}
								else
								{
									AppData.showToast(AlbumFullImageShowActivity.this);
								}					
								
							}
						});
				
				alertbox.setNegativeButton("No",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface arg0, int arg1) {

							}
						});
				// display box
				alertbox.show();
			} catch (Exception e) 
			{
				for(int i=0;i<AppData.arrLoadedActivity.size();i++)
				{
					Activity a = new Activity();
					a = AppData.arrLoadedActivity.get(i);
					a.finish();
				}
				e.printStackTrace();
			}
		}
		protected void ParseTopfriend(String URL)
	    {			
			try
			{
				// A previous responsereference is handed to the parser before parsing; the result
				// replaces it, and the "delete" onPostExecute reads its response code.
				if(AppData.isOnline(AlbumFullImageShowActivity.this))
				{
					AllHttpResponseParser m_topfriensParser = new AllHttpResponseParser();
					if(responsereference != null)
					{
						m_topfriensParser.setMyAllHttpResponse(responsereference);
					}
					m_topfriensParser = (AllHttpResponseParser) AppData.getParseResult(URL,m_topfriensParser);
					responsereference = m_topfriensParser.getMyAllHttpResponse();
				} 
				else
				{
					AppData.showToast(AlbumFullImageShowActivity.this);
				}
			}
			catch(Exception ex)
			{
				for(int i=0;i<AppData.arrLoadedActivity.size();i++)
				{
					Activity a = new Activity();
					a = AppData.arrLoadedActivity.get(i);
					a.finish();
				}
				ex.printStackTrace();
			}
	    }
		@Override
		public void onDsiplayMessage(String message) {
			try {

				// Appends the smiley text from the adapter callback after the current comment
				// text.
				smileyId = comment.getText().toString();
				
			} catch (Exception e) 
			{

				e.printStackTrace();

			}
			comment.setText(smileyId + message);
		}
		
		@Override
		public boolean onCreateOptionsMenu(Menu menu) 
		{
			// Adds a single "Home" item with id 1, which onOptionsItemSelected routes to
			// manuOption.
			menu.add(1, 1, Menu.NONE, "Home");
			return true;
		}

		// Capture the selected menu item
		@Override
		public boolean onOptionsItemSelected(MenuItem item) 
		{
			switch (item.getItemId()) {
			case 1:
				manuOption();
				break;
			}
			return super.onOptionsItemSelected(item);

		}

		private void manuOption() 
		{
			// Clears AppData.isneedrefresh and brings HomeActivity forward;
			// FLAG_ACTIVITY_CLEAR_TOP closes activities above it if it is already in the task.
			AppData.isneedrefresh = false;
			Intent i = new Intent(AlbumFullImageShowActivity.this,
					HomeActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}

}
