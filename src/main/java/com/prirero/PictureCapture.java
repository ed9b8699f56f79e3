/*
 * Full-screen camera screen that takes one picture per tap on the preview and saves it as a JPEG
 * named from the id extra. The SurfaceHolder callbacks drive the camera: surfaceCreated opens it,
 * surfaceChanged sets the preview rotation and starts the preview, and surfaceDestroyed stops and
 * releases it. A tap calls takePicture, and the picture callback then saves the data, sets the
 * result and finishes. On any exception, the handlers add this activity to
 * AppData.arrLoadedActivity and finish every activity in that list.
 */
package com.prirero;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.prirero.Constant.BGCApplication;
import com.prirero.utility.AppData;
import com.prirero.utility.FileUtil;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;

public class PictureCapture extends Activity implements
		SurfaceHolder.Callback, View.OnClickListener {

	SurfaceView mSurfaceView;
	SurfaceHolder mSurfaceHolder;
	private Camera mCamera;
	boolean mPreviewRunning = false;
	/**
	 * The caller supplies this number through the "id" extra, and it becomes part of the saved
	 * file name: for example, id 3 gives "Image3.jpeg".
	 */
	public int id = 0;
	int count = 0;
	String dateString;
	static int store;
	/**
	 * Set to true from the tap until the callback finishes saving, so a second tap during a save
	 * does not call takePicture again.
	 */
	boolean SavingPicturePreview = false;
	int orientation;

	BGCApplication _BGCApp;

	static final int FOTO_MODE = 0;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		_BGCApp = (BGCApplication) getApplication();

		// getExtras() must be non-null here, and if the "id" key is missing, getInt returns 0.
		id = getIntent().getExtras().getInt("id");

		// requestWindowFeature must run before setContentView, so all window setup is done first.
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.surfaceviewholder);

		try {
			mSurfaceView = (SurfaceView) findViewById(R.id.Surfaceview);
			mSurfaceView.setOnClickListener(this);
			mSurfaceHolder = mSurfaceView.getHolder();
			mSurfaceHolder.addCallback(this);
			// The push-buffer type lets the camera write preview frames straight into the surface
			// on older platforms.
			mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		} catch (Exception e) {
			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		}

	}

	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {

		try {
			// The preview is stopped before rotation and parameters change, and the flag skips
			// stopPreview on the first call, when no preview is running yet.
			if (mPreviewRunning) {
				mCamera.stopPreview();
			}

			Camera.Parameters p = mCamera.getParameters();

			// Rotate the preview to match the screen orientation
			orientation = _BGCApp.getScreenOrientation(this);
			// Screen orientation 0 maps to 270 degrees, 1 to 0, 2 to 90 and 3 to 180; any other
			// value leaves the rotation unchanged.
			if (orientation == 0) {
				setDisplayOrientation(mCamera, 270);

			} else if (orientation == 1) {
				setDisplayOrientation(mCamera, 0);

			} else if (orientation == 2) {

				setDisplayOrientation(mCamera, 90);

			} else if (orientation == 3) {

				setDisplayOrientation(mCamera, 180);
			}

			mCamera.setParameters(p);
			try {
				mCamera.setPreviewDisplay(holder);
			} catch (IOException e) {
				e.printStackTrace();
			}
			mCamera.startPreview();
			// This flag tells the next surfaceChanged and the picture callback to stop the preview
			// first.
			mPreviewRunning = true;
		} catch (Exception e) {
			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// Camera.open() returns the first back-facing camera, and surfaceChanged, which follows
		// creation, uses it directly.
		mCamera = Camera.open();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		try {
			mCamera.stopPreview();
			mPreviewRunning = false;
			// After release, the camera object must not be used again, and the next surfaceCreated
			// opens a new one.
			mCamera.release();
		} catch (Exception e) {
			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View arg0) {
		try {
			if (SavingPicturePreview == false) {
				SavingPicturePreview = true;
				// The same callback is passed for raw and JPEG data; raw calls can bring null
				// data, which the callback ignores, so only the JPEG bytes are saved.
				mCamera.takePicture(null, mPictureCallback, mPictureCallback);
			}
		} catch (Exception e) {
			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		}
	}

	Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
		public void onPictureTaken(byte[] imageData, Camera c) {

			if (imageData != null) {
				try {
					count = count + 1;
					store = count;

					Toast t = Toast.makeText(getApplicationContext(),
							"Please wait... Saving picture.", Toast.LENGTH_LONG);
					t.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					t.show();

					passtime();
					Intent mIntent = new Intent();
					// The file is saved under "Prirero/tmp/" with the id-based name, and the
					// orientation value read in surfaceChanged is passed along.
					FileUtil.saveImage("Prirero/tmp/", "Image" + id + ".jpeg",
							imageData, orientation);

					if (mPreviewRunning) {
						mCamera.stopPreview();
					}
					// takePicture stops the preview, so the preview is restarted before the result
					// is set.
					mCamera.startPreview();
					// The result code is FOTO_MODE (0) with an empty Intent, because the image is
					// passed through the file and not through the Intent.
					setResult(FOTO_MODE, mIntent);
					SavingPicturePreview = false;
					finish();
					AppData.arrLoadedActivity.add(PictureCapture.this);

				} catch (Exception e) {

					AppData.arrLoadedActivity.add(PictureCapture.this);
					for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
						Activity activity = new Activity();
						activity = AppData.arrLoadedActivity.get(i);
						activity.finish();
					}
					e.printStackTrace();
				}
			}
		}
	};

	public void passtime() {
		try {
			Calendar mReminderCal = Calendar.getInstance();
			mReminderCal.setTimeInMillis(System.currentTimeMillis());
			// The Date constructor counts years from 1900 and months from 0, the same as
			// Calendar.MONTH; seconds are not passed, so they are always zero.
			Date dateText = new Date(mReminderCal.get(Calendar.YEAR) - 1900,
					mReminderCal.get(Calendar.MONTH), mReminderCal
							.get(Calendar.DAY_OF_MONTH), mReminderCal
							.get(Calendar.HOUR_OF_DAY), mReminderCal
							.get(Calendar.MINUTE));
			// In this pattern, hh gives the hour on a 12-hour clock, and ss is always 00 because
			// of the Date built above.
			dateString = DateFormat.format("yyyyMMddhhmmss", dateText)
					.toString();
		} catch (Exception e) {
			AppData.arrLoadedActivity.add(this);
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			e.printStackTrace();
		}
	}

	// Calls Camera.setDisplayOrientation through reflection so older platforms without it are tolerated
	protected void setDisplayOrientation(Camera camera, int angle) {
		try {
			Method downPolymorphic;
			try {
				// getMethod throws when the method is missing, and the empty catch then skips the
				// rotation without any error.
				downPolymorphic = camera.getClass().getMethod(
						"setDisplayOrientation", new Class[] { int.class });
				if (downPolymorphic != null)
					downPolymorphic.invoke(camera, new Object[] { angle });
			} catch (Exception e1) {

			}
		} catch (Exception e) {
		}
	}

	/**
	 * Adds a Home entry to the options menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Menu.FIRST is the item id that onOptionsItemSelected checks.
		menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "Home");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(
			MenuItem item) {
		switch (item.getItemId()) {

		case Menu.FIRST:
			manuOption();
			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);

	}

	private void manuOption() {

		AppData.isneedrefresh = false;
		Intent i = new Intent(this, HomeActivity.class);
		// CLEAR_TOP finishes the activities above an existing HomeActivity in the task and brings
		// HomeActivity to the front.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);

	}
}
