/*
 * Sets up process-wide services at startup: relaxed thread checks, crash reporting and the shared
 * image loader. It also sorts the screen into a DeviceType, which getScreenOrientation uses to
 * remap display rotation, and prepares the databases in initDb. For large screens, setDeiveType
 * casts its context to Activity.
 */
package com.prirero.Constant;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.StrictMode;
import android.view.Display;
import android.view.Surface;

import com.prirero.DB.DbHelper;
import com.prirero.DB.DbUpgradeHelper;
import com.prirero.DB.NewDbHelper;
import com.prirero.utility.Prefs;
import com.crittercism.app.Crittercism;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class BGCApplication extends Application {

	public enum DeviceType {
		Type_XBIG, Type_BIG, Type_NORMAL, Type_SMALL;
	}//Type_XBIG means a large-screen device whose natural orientation is landscape

	/**
	 * Stays null until setDeiveType runs; while null, getScreenOrientation returns the raw
	 * rotation.
	 */
	public DeviceType DEVICE_TYPE;

	@Override
	public void onCreate() {
		super.onCreate();
		// Many screens call the server on the UI thread, as Android allowed before 3.0
		StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
		
		//Crittercism
		Crittercism.init(getApplicationContext(), "YOUR_CRITTERCISM_APP_ID");

		initImageLoader(getApplicationContext());
	}
	
	public int getScreenOrientation(Activity mActivity) {

		Display getOrient = mActivity.getWindowManager().getDefaultDisplay();
		int rotation = getOrient.getOrientation();

		// Shift the reported rotation according to the device type's natural orientation
		if (DEVICE_TYPE == DeviceType.Type_XBIG) {
			// Maps 0 to 90, 180 to 270, 90 to 0, and anything else (270) to 180.
			if (rotation == Surface.ROTATION_0)
				rotation = Surface.ROTATION_90;
			else if (rotation == Surface.ROTATION_180)
				rotation = Surface.ROTATION_270;
			else if (rotation == Surface.ROTATION_90)
				rotation = Surface.ROTATION_0;
			else
				rotation = Surface.ROTATION_180;
		} else if (DEVICE_TYPE == DeviceType.Type_BIG) {
			// Swaps 0 and 180; 90 and 270 pass through unchanged.
			if (rotation == Surface.ROTATION_0)
				rotation = Surface.ROTATION_180;
			else if (rotation == Surface.ROTATION_180)
				rotation = Surface.ROTATION_0;
		}

		return rotation;
	}
	
	public void setDeiveType(Context context) {
		
		// Small and normal sizes need no display measurement; large, xlarge or undefined sizes
		// fall to the else branch.
		if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
			DEVICE_TYPE = DeviceType.Type_SMALL;
		else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
			DEVICE_TYPE = DeviceType.Type_NORMAL;
		else { 
			int orientation; 
			int height;
			int width;  
			android.view.Display getOrient = ((Activity)context).getWindowManager().getDefaultDisplay();; 
			width = getOrient.getWidth(); 
			height = getOrient.getHeight(); 
			getOrient = ((Activity)context).getWindowManager().getDefaultDisplay();; 
			orientation = getOrient.getOrientation();
			// At rotation 0 or 180 the axes are natural, so width > height means naturally
			// landscape. At 90 or 270 they are swapped. Example: a 1280x800 panel reports 800x1280
			// at rotation 90, height > width, so it is XBIG.
			if (orientation == Surface.ROTATION_0 || orientation == Surface.ROTATION_180) { 
				if (width > height)  
					DEVICE_TYPE = DeviceType.Type_XBIG; 
				else  
					DEVICE_TYPE = DeviceType.Type_BIG; 
			} else { 
				if (height > width)  
					DEVICE_TYPE = DeviceType.Type_XBIG; 
				else  
					DEVICE_TYPE = DeviceType.Type_BIG; 
			}			
		}
	}
	
	public void initDb() {
		
		DbHelper mDbHelper = null;
		try {
			mDbHelper = new DbHelper(this);
			mDbHelper.createDataBase();
		} catch (Exception e) {
			e.printStackTrace();
			// Stops before the upgrade and copy; if the constructor threw, mDbHelper is still null
			// at the copy.
			return;
		}

		Prefs mPrefs = new Prefs(this);
		int appversion = mPrefs.getAppVersion(this);

		// The flag is cleared only after both steps succeed, so a failed upgrade is retried on the
		// next call.
		if (appversion == 258) {
			if (mPrefs.shouldUpgradeDb()) {
					
				try {	
					NewDbHelper mNewDbHelper = new NewDbHelper(this);
					mNewDbHelper.createDataBase();
					DbUpgradeHelper.upgrade(this);
					mPrefs.setShouldUpgradeDb(false);
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}
		}

		// Runs whether or not the upgrade happened or failed.
		try {
			mDbHelper.copyFromDataPackgeToSdCard();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void initImageLoader(Context context) {

		// Priority 3, a 52,428,800-byte disk cache, and newest requests served first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.discCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();

		// Must run before any ImageLoader use; onCreate does this.
		ImageLoader.getInstance().init(config);
	}
}
