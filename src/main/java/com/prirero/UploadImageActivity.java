/*
 * Lets the user take a photo or pick one from the gallery, optionally crop or rotate it, choose an
 * album type, and post it as a Base64 JPEG inside an XML form body. Each image source first lands
 * in the shared temp file mFileTemp. onActivityResult then routes it through startCropImage, and
 * the result ends up decoded into sourceBitmap. The rotate, clear, validate and upload steps all
 * read or replace that one bitmap. AsyncUploadImage runs the album-count load and the upload off
 * the main thread. Many failure paths finish every activity tracked in AppData.arrLoadedActivity.
 */
package com.prirero;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.prirero.BaseObject.AlbumListCount;
import com.prirero.BaseObject.Albumtype;
import com.prirero.Constant.WebServiceURL;
import com.prirero.parser.AlbumListCountParser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;

/**
 * Holds at most one working image at a time: every path that loads a new image first recycles and
 * nulls the previous sourceBitmap.
 */
public class UploadImageActivity extends Activity {
	/**
	 * The album button's label doubles as the selected album type: Validated checks that it is
	 * non-empty, and onImageUploadTask maps it to the numeric type code.
	 */
	private Button btn_albumName, btn_addimage,btn_deleteimage;

	public AlbumListCount m_AlbumListCount;

	private String[] albumName = null;

	/**
	 * Order matters: onImageUploadTask maps these labels, matched case-insensitively, to codes 0,
	 * 1 and 2 in this order, so renaming an entry means changing that mapping too.
	 */
	private String[] Imagetypes = { "Public Images", "Private Images",
			"Nude Images" };

	public String imagetypedata;

	/**
	 * The camera writes into this file through EXTRA_OUTPUT, gallery picks are copied into it, and
	 * the crop activity and both decode paths read it back by path.
	 */
	private File mFileTemp;
	/**
	 * PICK_IMAGE (1), REQUEST_CODE_CROP_IMAGE (5) and CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE (99)
	 * must stay distinct, because onActivityResult tells results apart only by these codes.
	 */
	private static final int PICK_IMAGE = 1;

	boolean albumclicked = false;
	boolean addimage = false;

	private static final String TEMP_PHOTO_FILE_NAME = "bgc_photo.jpg";

	public static final int REQUEST_CODE_CROP_IMAGE = 5;
	private int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 99;

	/**
	 * Each AsyncUploadImage replaces this reference in onPreExecute, so only the most recently
	 * started task's dialog is reachable for dismissal.
	 */
	private ProgressDialog pgdialog;

	/**
	 * Built by onImageUploadTask and then used as the HTTP request entity.
	 */
	private String xmlString;

	private ImageView imgView;

	/**
	 * Read from the "BackType" extra; when the extra is missing the exception is swallowed and the
	 * value stays 0, which enables the count-change callback on back and after an upload.
	 */
	private int nBackType;

	/**
	 * The current image; null means no image is loaded. Every clear path recycles it and sets it
	 * to null so later null checks are accurate.
	 */
	private Bitmap sourceBitmap = null;
	
	/**
	 * Increments on each camera launch, so the first capture gets the title "UChat_IU_10.jpg" and
	 * the second gets "UChat_IU_11.jpg".
	 */
	private int Count = 0;
	Uri selectedImageUri;
	/**
	 * These storage flags are refreshed on each camera request and decide which free-space figure
	 * gates the capture.
	 */
	private boolean mExternalStorageAvailable = false;

	private boolean mExternalStorageWriteable = false;

	private String sdcard;

	private Uri imageUri;

	/**
	 * Supplies the user id for both the album-load URL and the upload body.
	 */
	Prefs mPrefs;

	/**
	 * Wires up the header buttons, chooses the temp file location, starts the album load when
	 * online, and opens the add-image dialog straight away.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView; the framework throws if content
		// has already been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.uploadimage);

		/**
		 * Adds all loaded activities to the global arraylist.
		 */
		AppData.arrLoadedActivity.add(this);

		mPrefs = new Prefs(getApplicationContext());
		/**
		 * The temp photo file goes to external storage when it is mounted,
		 * otherwise to the internal files directory.
		 */
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		try {
			// getExtras() returns null when the intent carries no extras; the resulting exception
			// is caught, which leaves nBackType at 0.
			nBackType = this.getIntent().getExtras().getInt("BackType");
		} catch (Exception ex) {
			ex.printStackTrace(); // Logs error.
		}

		try {

			this.imgView = (ImageView) findViewById(R.id.imageView);
			/**
			 * Home button in header.
			 */
			Button btn_home = (Button) findViewById(R.id.btn_uploadimage_home);
			btn_home.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The view is cleared before recycle so it never tries to draw a recycled
					// bitmap, which would throw.
					if (sourceBitmap != null) {

						UploadImageActivity.this.imgView.invalidate();
						UploadImageActivity.this.imgView.setImageBitmap(null);

						if (sourceBitmap != null) {
							sourceBitmap.recycle();

							sourceBitmap = null;
						}
					}
					AppData.finish_AllActivity_Except_HomeActivity();
				}
			});

			/**
			 * If the device is online it will start an asyn-task to load the
			 * user's album types.
			 */
			if (AppData.isOnline(UploadImageActivity.this)) {

				// From Honeycomb on, AsyncTask.execute runs tasks serially; executeOnExecutor with
				// the thread pool lets this load run alongside any other tasks.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					new AsyncUploadImage("load").executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);

				} else {
					new AsyncUploadImage("load").execute();
				}

			} else {
				AppData.showToast(UploadImageActivity.this);
			}

			// The image-source dialog opens while the album load is still running, so the user can
			// start picking an image at once.
			this.showAddImageOptions();

			btn_albumName = (Button) findViewById(R.id.btn_test);
			
			Prefs _Prefs = new Prefs(UploadImageActivity.this);
			
			// Shows the album name that onPostExecute saved after the last successful upload.
			btn_albumName.setText (_Prefs.getPrefAlbumName());

			btn_albumName.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if (AppData.isOnline(UploadImageActivity.this)) {
						albumclicked = true;
						showuploadimagestypes();

					} else {
						AppData.showToast(UploadImageActivity.this);
					}
				}
			});

			btn_addimage = (Button) findViewById(R.id.btn_addimage);

			btn_addimage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if (AppData.isOnline(UploadImageActivity.this)) {
						showAddImageOptions();

					} else {
						AppData.showToast(UploadImageActivity.this);
					}
				}
			});
		} catch (Exception ex) {
			/**
			 * An exception is thrown here if the process is unsuccessful.
			 */
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				// Finishes every activity registered in AppData.arrLoadedActivity, this one
				// included, so a setup failure closes the whole tracked stack.
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);

				activity.finish();
			}
			ex.printStackTrace(); // Logs error.
		}
		
		// Set up outside the try block above, so the clear, rotate and upload buttons are still
		// wired if that block fails partway.
		btn_deleteimage = (Button) findViewById(R.id.deleteImage);
		/**
		 * Text button in the header to delete the selected image captured or
		 * browsed from gallery.
		 */
		btn_deleteimage.setVisibility(View.VISIBLE);

		btn_deleteimage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// With no image loaded there is nothing to recycle, so the user gets a toast
				// instead.
				if (sourceBitmap != null) {

					UploadImageActivity.this.imgView.invalidate();
					UploadImageActivity.this.imgView.setImageBitmap(null);

					if (sourceBitmap != null) {
						sourceBitmap.recycle();
						sourceBitmap = null;
					}
				} 
				else {
					Toast.makeText(getApplicationContext(),"No images to clear.", Toast.LENGTH_SHORT).show();
				}
			}
		});

		ImageButton btn_rotate = (ImageButton) findViewById(R.id.button_rotate);
		btn_rotate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Each tap rotates 90 degrees clockwise; for example, an 800x600 bitmap becomes
				// 600x800, and four taps return it to its original orientation.
				if (sourceBitmap != null) {
					Matrix matrix = new Matrix();

					matrix.postRotate(90);

					// createBitmap with the matrix computes the rotated bounds itself; the filter
					// flag smooths the result.
					Bitmap rotatedBitmap = Bitmap.createBitmap(sourceBitmap, 0,
							0, sourceBitmap.getWidth(),
							sourceBitmap.getHeight(), matrix, true);

					sourceBitmap = rotatedBitmap;

					imgView.setImageBitmap(sourceBitmap);
				}
			}
		});

		Button btnUpload = (Button) findViewById(R.id.btn_uploadimage);
		btnUpload.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				/**
				 * Upload button in the header. When pressed this will validate
				 * the objects loaded in this page, if the validation has no
				 * errors this will start an asyn-task to upload/send the
				 * parameter or data.
				 */
				if (Validated()) {
					// Upload needs Validated() to pass (album label set and image loaded) and a
					// connection; the network work then runs in onImageUploadTask on a background
					// thread.
					if (AppData.isOnline(UploadImageActivity.this)) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							new AsyncUploadImage("upload").executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							new AsyncUploadImage("upload")
									.execute();
						}
					} else {
						AppData.showToast(UploadImageActivity.this);
					}
				}
			}
		});

	}

	@Override
	public void onBackPressed() {
		try {
			// Releases the image before leaving so its pixel memory is freed along with the
			// screen.
			if (sourceBitmap != null) {
				this.imgView.invalidate();
				this.imgView.setImageBitmap(null);

				if (sourceBitmap != null) {
					sourceBitmap.recycle();
					sourceBitmap = null;
				}
			}

			// With BackType 0, the count-change callback runs before finish so the caller can
			// refresh its counts; any exception here skips finish and the screen stays open.
			if (nBackType == 0) {
				AppData.m_CountChange.onCountChange();
				this.finish();
			} else {
				this.finish();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The layout is not re-inflated here, so this lookup returns the same button view with its
		// current label.
		btn_albumName = (Button) findViewById(R.id.btn_test);
	}

	/**
	 * This will show an alert-dialog, containing the album types. The chosen
	 * type is shown on the album name button.
	 */
	public void showuploadimagestypes() {
		try {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Choose Album Type");
			builder.setItems(Imagetypes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {

					// The chosen label becomes the button text that the upload maps to a type
					// code; for example, index 1 gives "Private Images", which is sent as 1.
					btn_albumName.setText(Imagetypes[whichButton].toString());
					imagetypedata = new String(Imagetypes[whichButton]);
				}
			}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int whichButton) {
					// Cancel leaves the button label unchanged.
					albumclicked = false;
				}
			});
			builder.show();
		} catch (Exception ex) {

			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
			ex.getMessage();
		}
	}

	/**
	 * Parses the album list count from the given URL.
	 * */
	public void Parse(String URL) {
		// Runs on the AsyncUploadImage background thread. The parser is seeded with the current
		// m_AlbumListCount and its result replaces the field, which onPostExecute then reads. If
		// the field ends up null, that reader's catch block closes every tracked activity.
		try {
			if (AppData.isOnline(UploadImageActivity.this)) {

				AlbumListCountParser m_AlbumListCountParser = new AlbumListCountParser();
				m_AlbumListCountParser.setAlbumListCountDataSet(m_AlbumListCount);

				m_AlbumListCountParser = (AlbumListCountParser) AppData.getParseResult(URL, m_AlbumListCountParser);

				m_AlbumListCount = m_AlbumListCountParser.getAlbumListCountDataSet();
			} else {
				AppData.showToast(UploadImageActivity.this);
			}

		} catch (Exception e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
	}

	/**
	 * This will show an alert-dialog, containing the 2 options: Add Image from
	 * Library / Add Image from Camera.
	 */
	public void showAddImageOptions() {
		// Index 0 opens the gallery picker and index 1 opens the camera; these indexes drive the
		// switch below.
		final String[] addOptions = { "Add Image from Library",
				"Add Image from Camera" };

		/**
		 * This will contain the main code to create the alert dialog.
		 */

		try {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Add Image options");
			builder.setItems(addOptions, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {

					switch (whichButton) {
					case 0:

						addimage = false;
						Intent imagePicker = new Intent();
						imagePicker.setType("image/*");
						imagePicker.setAction(Intent.ACTION_GET_CONTENT);

						
						
						// The old image is released before the picker opens, so backing out of the
						// picker leaves the screen empty.
						if (sourceBitmap != null) {

							UploadImageActivity.this.imgView.invalidate();
							UploadImageActivity.this.imgView.setImageBitmap(null);

							if (sourceBitmap != null) {
								sourceBitmap.recycle();
								sourceBitmap = null;
							}
						}

						startActivityForResult(Intent.createChooser(imagePicker,"Select Pictute"), PICK_IMAGE);
							
						break;

					case 1:
						/**
						 * This will check the availability of the SD card in
						 * the android device...
						 */
						String state = Environment.getExternalStorageState();

						// MEDIA_MOUNTED sets both flags, MEDIA_MOUNTED_READ_ONLY sets only the
						// available flag, and any other state clears both.
						if (Environment.MEDIA_MOUNTED.equals(state)) {
							// We can read and write the media
							mExternalStorageAvailable = mExternalStorageWriteable = true;
						} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
							// We can only read the media
							mExternalStorageAvailable = true;
							mExternalStorageWriteable = false;
						} else {
							// Something else is wrong. It may be one of many
							// other states, but
							// all we need to know is we can neither read nor
							// write
							mExternalStorageAvailable = mExternalStorageWriteable = false;

						}
						String imgName = "UChat_IU_1" + Count + ".jpg";
						Count++;
						
						// create parameters
						
						ContentValues values = new ContentValues();
						values.put(MediaStore.Images.Media.TITLE, imgName);
						values.put(MediaStore.Images.Media.DESCRIPTION,"Image capture by camera");
						
						// The camera writes its full-size output straight to this file URI, so
						// onActivityResult reads mFileTemp rather than the result intent's data.
						Uri mImageCaptureUri = Uri.fromFile(mFileTemp);

						if (sourceBitmap != null) {

							UploadImageActivity.this.imgView.invalidate();
							UploadImageActivity.this.imgView.setImageBitmap(null);

							if (sourceBitmap != null) {
								sourceBitmap.recycle();
								sourceBitmap = null;
							}
						}

						System.out.println("**** Add Image from Camera clicked..\n");

						final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

						intent.putExtra(MediaStore.EXTRA_OUTPUT,mImageCaptureUri);
						intent.putExtra("android.media.action.STILL_IMAGE_CAMERA", 0);
						
						intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);


						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						
						/**
						 * This will check the available memory in the device...
						 */
						long freeinternal = FreeInternalMemory();

						long freeExternal = FreeExternalMemory();


						// This condition is true only when both flags are false. In that case
						// internal free space must exceed 10 MB; otherwise external free space
						// must. For example, 10 MB free shows the toast and 11 MB launches the
						// camera.
						if (((mExternalStorageAvailable) || (mExternalStorageWriteable)) == false) {

							
							
							if (freeinternal > 10) {
								startActivityForResult(intent,
										CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
							} else {

								Toast.makeText(UploadImageActivity.this,
										"Not Enough Memory", Toast.LENGTH_SHORT).show();
							
							}

						}

						else {

							if (freeExternal > 10) {
								startActivityForResult(intent,
										CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);

							} else {

								Toast.makeText(UploadImageActivity.this,
										"Not Enough Memory", Toast.LENGTH_SHORT).show();

							}
						}

						break;
					default:
						break;
					}
				}
			}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int whichButton) {
					addimage = false;
				}
			});
			builder.show();
		} catch (Throwable ex) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}

			ex.getMessage();

		}
	}

	/**
	 * This will compute the free internal memory in MB, this also will be
	 * called when the user chooses camera to get the image.
	 */
	public long FreeInternalMemory() {
		// Measures the partition of Environment.getRootDirectory(), not the app's own files
		// directory.
		long Free = 0;

		StatFs statFs = new StatFs(Environment.getRootDirectory()
				.getAbsolutePath());

		// The casts to long happen before multiplying, so block count times block size cannot
		// overflow int. For example, 2,500,000 blocks of 4096 bytes is 10,240,000,000 bytes, and
		// integer division by 1048576 (bytes per MB) truncates that to 9765.
		Free = (((long) statFs.getAvailableBlocks() * (long) statFs
				.getBlockSize())) / 1048576;

		return Free;
	}

	/**
	 * This will compute the free external memory in MB, this also will be
	 * called when the user chooses camera to get the image.
	 */

	public long FreeExternalMemory() {
		long Free = 0;
		StatFs statFs = new StatFs(Environment
				.getExternalStorageDirectory().getAbsolutePath());

		// Same block arithmetic as FreeInternalMemory, applied to the external storage root.
		Free = (((long) statFs.getAvailableBlocks() * (long) statFs
				.getBlockSize())) / 1048576;

		return Free;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		try {
			// Three separate checks rather than else-if; each request code matches at most one of
			// them.
			if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
				if (resultCode == RESULT_OK) {

					// A successful capture has already filled mFileTemp, so the flow goes straight
					// to the crop-or-keep dialog.
					if (mFileTemp.getPath() != null || mFileTemp.getPath() != "") {
						startCropImage();
					}
				} else if (resultCode == RESULT_CANCELED) {
					Toast.makeText(UploadImageActivity.this,
							"Picture was not taken", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(UploadImageActivity.this,
							"Picture was not taken", Toast.LENGTH_SHORT).show();
				}
			}

			if (requestCode == PICK_IMAGE) {
				if (resultCode == RESULT_OK) {
					if (resultCode == RESULT_OK) {
						try {
							// The MediaStore lookup throws when the provider has no data column or
							// returns no cursor; the catch below turns any such failure into the
							// retry toast.
							if (getVideoPath(data.getData()) == null
									&& getVideoPath(data.getData()) == "") {
								Toast.makeText(UploadImageActivity.this,"failed to fetch the image..please take anothor one..",Toast.LENGTH_SHORT).show();
							} 
							
							else {
								// Copying the content stream into mFileTemp lets a gallery pick
								// follow the same crop and decode path as a camera capture.
								InputStream inputStream = getContentResolver().openInputStream(data.getData());
								FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
								copyStream(inputStream, fileOutputStream);
								fileOutputStream.close();
								inputStream.close();

								startCropImage();
							}
						} catch (Exception e) {

							Toast.makeText(UploadImageActivity.this,
									"failed to fetch the image..please take anothor one..",
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			}

			// Decodes whatever mFileTemp holds at full resolution, without downsampling, and
			// without checking resultCode.
			if (requestCode == REQUEST_CODE_CROP_IMAGE) {

				this.sourceBitmap = BitmapFactory.decodeFile(this.mFileTemp
						.getPath());

				imgView.setImageBitmap(sourceBitmap);

			}

		} catch (Throwable ex) {
			// Catching Throwable also covers OutOfMemoryError from the full-size decode above;
			// this path then finishes every tracked activity.
			ex.printStackTrace();
			generateErrorLog(ex);

			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
		}
	}

	/**
	 * This will generate the error log.
	 * 
	 * @param ex
	 *            - the exception instance.
	 */
	private void generateErrorLog(Throwable ex) {
		String body = ex.toString();
	}

	/**
	 * This will generate the reference data on SD Card in android device.
	 * 
	 * @param sFileName
	 *            - the name of the new file.
	 * @param sBody
	 *            - the body of the .txt file with all the references or data.
	 */
	private void generateNoteOnSD(String sFileName, String sBody) {
		try {
			File root = new File(Environment.getExternalStorageDirectory(),
					"Notes");
			if (!root.exists()) {
				root.mkdirs();
			}
			File gpxfile = new File(root, sFileName);
			// FileWriter opened without the append flag replaces any existing file with the same
			// name under the Notes directory.
			FileWriter writer = new FileWriter(gpxfile);
			writer.append(sBody);
			writer.flush();
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private Bitmap getResizedImage(File f) {

		Bitmap preview_bitmap = null;

		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions; outWidth and outHeight stay -1 when the file
		// cannot be decoded, which returns null.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(f.getPath(), options);
		if (options.outWidth == -1 || options.outHeight == -1)
			return null;

		int originalSize = (options.outHeight > options.outWidth) ? options.outHeight
				: options.outWidth;

		BitmapFactory.Options opts = new BitmapFactory.Options();
		if (options.outHeight > options.outWidth) {
			// Portrait images are divided by 360 and all others by 640; see getPreviewFromUrl for
			// a worked case.
			opts.inSampleSize = originalSize / 360;
		} else {
			opts.inSampleSize = originalSize / 640;
		}
		preview_bitmap = BitmapFactory.decodeFile(f.getPath(), opts);

		return preview_bitmap;
	}

	Bitmap getPreview(Uri uri) {
		Bitmap preview_bitmap = null;
		try {
			// Resolves the URI to a filesystem path through getRealPathFromURI, so it works only
			// for providers that expose the data column.
			File image = new File(getRealPathFromURI(uri));

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(image.getPath(), options);
			if (options.outWidth == -1 || options.outHeight == -1)
				return null;

			int originalSize = (options.outHeight > options.outWidth) ? options.outHeight
					: options.outWidth;

			BitmapFactory.Options opts = new BitmapFactory.Options();
			if (options.outHeight > options.outWidth) {
				opts.inSampleSize = originalSize / 360;
			} else {
				opts.inSampleSize = originalSize / 640;
			}
			preview_bitmap = BitmapFactory.decodeFile(image.getPath(), opts);

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(UploadImageActivity.this,
					"Please choose the correct image format.",
					Toast.LENGTH_SHORT).show();
		}
		return preview_bitmap;

	}

	/**
	 * The mode string picks the work: "load" parses the album counts and "upload" posts the image.
	 * Any other string shows no dialog and does nothing in the background.
	 */
	class AsyncUploadImage extends AsyncTask<Void, Void, String> {

		String msg = "";

		public AsyncUploadImage(String m) {
			this.msg = m;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before doInBackground, so the dialog is visible before any
			// network work begins.
			if (msg.equals("load")) {
				pgdialog = ProgressDialog.show(UploadImageActivity.this, "",
						"Loading...", true);
			} else if (msg.equals("upload")) {
				pgdialog = ProgressDialog.show(UploadImageActivity.this, "",
						"Uploading image...", true);
			}
		}

		@Override
		protected String doInBackground(Void... params) {
			if (msg.equals("load")) {
				// The user id is passed as both arguments to the album URL builder.
				Parse(WebServiceURL.GETALBUMIMAGEURL(mPrefs.getUserID(),mPrefs.getUserID()));
			} else if (msg.equals("upload")) {
				onImageUploadTask();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Flattens the parsed album list into albumName, one image-type string per entry, in
			// list order.
			if (msg.equals("load")) {
				pgdialog.dismiss();
				try {
					ArrayList<Albumtype> albumList = m_AlbumListCount.getArrAlbumListCount();

					albumName = new String[albumList.size()];

					for (int i = 0; i < albumList.size(); i++) {
						albumName[i] = albumList.get(i).getImageType();

					}
				} catch (Exception ex) {

					for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
						AppData.arrLoadedActivity.get(i).finish();
					}
				}
			} else if (msg.equals("upload")) {
				try {
					pgdialog.dismiss();
					Prefs pref =new Prefs(UploadImageActivity.this);
					// Saves the current label so the next visit to this screen starts with the
					// same album type preselected.
					pref.setPrefAlbumName(btn_albumName.getText().toString());
					Toast.makeText(getApplicationContext(),"Image Uploaded Successfully", Toast.LENGTH_LONG).show();
					if (nBackType == 0) {
						AppData.mCountChange.onCountChange();
					}
				} catch (Exception ex) {
					for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
						AppData.arrLoadedActivity.get(i).finish();
					}
				}
			}
		}
	}

	/**
	 * Runs inside doInBackground. It compresses sourceBitmap, wraps the Base64 text in XML, and
	 * posts it. Network failures lead to the close-all-activities path.
	 */
	private void onImageUploadTask() {
		int maxBufferSize = 1 * 1024 * 1024;
		byte[] image = new byte[maxBufferSize];
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// JPEG at quality 75; when compress succeeds, image is replaced by exactly the compressed
		// bytes.
		if (sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 75, bos)) {
			image = bos.toByteArray();
		}
		// Base64 produces 4 characters per 3 bytes, so a 300,000-byte JPEG becomes 400,000
		// characters in the body.
		String s = new String(Base64.encodeBase64(image));

		String mUserId = "";
		int mImgType = 0;

		String UPLOAD_URL = "";

		UPLOAD_URL = WebServiceURL.getUPLOADIMAGE();
		try {
			long uid = mPrefs.getUserID();

			mUserId = "" + uid;

			String imgType = (String) btn_albumName.getText();

			// A label matching none of the three entries keeps type code 0.
			if (imgType.equalsIgnoreCase("Public Images")) {
				mImgType = 0;
			} else if (imgType.equalsIgnoreCase("Private Images")) {
				mImgType = 1;
			} else if (imgType.equalsIgnoreCase("Nude Images")) {
				mImgType = 2;
			}

			// The body has the form XMLData=<xml>, sent with the form-urlencoded content type set
			// below.
			xmlString = "XMLData=<?xml version='1.0' encoding='utf-8'?><UploadImage><UserId>"
					+ mUserId
					+ "</UserId><ImageType>"
					+ mImgType
					+ "</ImageType><ImageBody>"
					+ s
					+ "</ImageBody></UploadImage>";
		} catch (Exception ex) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);

				activity.finish();
			}
		}

		HttpPost httpPost = new HttpPost(UPLOAD_URL);

		httpPost.setHeader("User-Agent",
				"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
		httpPost.setHeader("Accept",
				"text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
		httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");

		StringEntity se = null;

		try {
			// The entity is encoded as UTF-8.
			se = new StringEntity(xmlString, HTTP.UTF_8);

		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();

			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
		}
		httpPost.setEntity(se);

		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();

		try {
			// The response is not read; only a thrown protocol or I/O exception triggers the error
			// path.
			httpClient.execute(httpPost, localContext);
		} catch (ClientProtocolException e) {

			e.printStackTrace();
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
		} catch (IOException e) {

			e.printStackTrace();
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();
			}
		}
		pgdialog.dismiss();
		File f = new File(new StringBuilder(String.valueOf(sdcard)).append("/Prirero/tmp/")
				.append(9).append(".jpeg").toString());
		f.delete();
	}// end upload method

	/**
	 * Queries the MediaStore data column and returns the first row's value, a filesystem path.
	 * getColumnIndexOrThrow throws when the provider lacks that column.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/**
	 * Checks that an album type is set and an image is loaded.
	 * 
	 * @return true if the album type is set and an image is loaded.
	 */
	private boolean Validated() {
		// An empty label returns false with no message; a set label with no image returns false
		// and shows a toast.
		boolean bValidate = false;

		String albumname = btn_albumName.getText().toString();
		if (albumname.length() > 0) {
			if (sourceBitmap == null) {
				Toast.makeText(this, "Please capture a image to upload.",
						Toast.LENGTH_SHORT).show();
			} else {
				bValidate = true;
			}
		}

		return bValidate;
	}

	/**
	 * Adds menu(s) for the top header.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// A single Home item whose id is Menu.FIRST, which onOptionsItemSelected matches.
		menu.add(1, Menu.FIRST, Menu.NONE, "Home");
		return true;
	}

	/**
	 * Adds event controls for the menu(s) created for the top header.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {

		case Menu.FIRST:
			manuOption();
			break;

		}
		return super.onOptionsItemSelected(menuItem);
	}

	/**
	 * This is the menu option when a user clicked the "home" on menu button.
	 * This opens the home page, clearing the activities above it.
	 */
	private void manuOption() {
		// Clears the refresh flag before returning home. FLAG_ACTIVITY_CLEAR_TOP finishes the
		// activities above an existing HomeActivity.
		AppData.isneedrefresh = false;
		Intent i = new Intent(this, HomeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(i);
	}

	/**
	 * Shows the options to crop the selected or captured image or to keep
	 * the original.
	 */
	private void startCropImage() {
		// Both choices read mFileTemp: crop hands its path to the crop activity, while
		// keep-original decodes it here.
		final String[] imgOptions = { "Crop Image", "Keep Original" };

		/** This will contain the main code to create the alert dialog. */
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Image edit options");
			builder.setItems(imgOptions, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					switch (whichButton) {
					case 0:
						// The crop activity gets the temp file path plus scale and aspect extras;
						// its result comes back under REQUEST_CODE_CROP_IMAGE.
						Intent intent = new Intent(UploadImageActivity.this, CropImage.class);
						intent.putExtra("image-path", mFileTemp.getPath());
						intent.putExtra("scale", true);
						intent.putExtra("aspectX", 0);
						intent.putExtra("aspectY", 0);
						startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
						break;
					case 1:
						try {
							// OutOfMemoryError is an Error, not an Exception, so it needs its own
							// catch to reach the toast.
							sourceBitmap = getPreviewFromUrl(mFileTemp
									.getPath());

							imgView.setImageBitmap(sourceBitmap);

						} catch (OutOfMemoryError oue) {
							Toast.makeText(getApplicationContext(),"Failed to load the image", Toast.LENGTH_SHORT).show();
						} catch (Exception e) {
							Toast.makeText(getApplicationContext(),"Failed to load the image", Toast.LENGTH_SHORT).show();
						}
						break;
					}
				}
			}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				// Cancel does nothing; any earlier image was already recycled, so the view stays
				// empty.
				public void onClick(DialogInterface arg0, int whichButton) {
				}
			});
			builder.show();
		} catch (Throwable ex) {
			ex.getMessage();
		}
	}

	/**
	 * Decodes a downsampled preview bitmap from the file path. Used when the
	 * user chooses to keep the original image instead of cropping it.
	 * 
	 * @param uri
	 *            - the file path of the image from gallery/captured image.
	 * @return the mapped bitmap of the image from the file path.
	 */
	Bitmap getPreviewFromUrl(String uri) {
		Bitmap preview_bitmap = null;
		try {
			File image = new File(uri);

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// The bounds-only pass returns no bitmap; outWidth and outHeight stay -1 for
			// undecodable files, which returns null.
			BitmapFactory.decodeFile(image.getPath(), options);
			if (options.outWidth == -1 || options.outHeight == -1)
				return null;

			int originalSize = (options.outHeight > options.outWidth) ? options.outHeight
					: options.outWidth;

			BitmapFactory.Options opts = new BitmapFactory.Options();
			// For example, a 3000x4000 portrait gives 4000/360 = 11. The decoder rounds
			// inSampleSize down to a power of two, here 8, giving 375x500. Images under 360 or 640
			// pixels give 0, which the decoder treats as 1.
			if (options.outHeight > options.outWidth) {
				opts.inSampleSize = originalSize / 360;
			} else {
				opts.inSampleSize = originalSize / 640;
			}
			preview_bitmap = BitmapFactory.decodeFile(image.getPath(), opts);

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(UploadImageActivity.this,
					"Please choose the correct image format.",
					Toast.LENGTH_SHORT).show();
		}
		return preview_bitmap;
	}

	public String getVideoPath(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		// Same lookup as getRealPathFromURI: returns the first row's data-column path for the URI.
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[1024]; // Adjust if you want
		int bytesRead;
		// Reads up to 1024 bytes per pass until read returns -1, and writes only bytesRead so the
		// last partial chunk is not padded. Neither stream is closed here; the caller closes them.
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Single-method callback named onCountChange, matching the method this class invokes through
	 * AppData after a back press or upload when nBackType is 0.
	 */
	public interface CountChange {
		void onCountChange();
	}

}
