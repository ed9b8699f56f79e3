/*
 * Shows the comments of the image given by the "imageid" extra. onCreate registers the
 * screen in AppData.arrLoadedActivity, wires the back button and starts a WebServiceHelper request
 * from data(). The helper reports back through the ProgressAction callbacks: showProgress,
 * CloseProgress and then ReloadScreen(0). ReloadScreen copies the parsed CommentsArrystores into
 * messagedetails and only then installs the adapter, which reads that field on every call. Any
 * caught failure calls exit(), which finishes every registered activity.
 */
package com.prirero;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prirero.BaseObject.AlbumImageList;
import com.prirero.BaseObject.CommentsArrystores;
import com.prirero.BaseObject.CommentsList;
import com.prirero.Constant.WebServiceURL;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.CommentsDetailsParser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;
import com.prirero.utility.WebServiceHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class CommentsViewActivity extends Activity implements ProgressAction {

	private ListView listview;
	private ImageButton backbtn;
	private CommentsDetailsParser allparser;
	private AlbumImageList m_albumImageList;
	private CommentsList allobjdetails;
	/**
	 * Stays null until ReloadScreen(0) fills it, so the adapter must not be set before that.
	 */
	private CommentsArrystores messagedetails;
	ProgressDialog pgdialog;
	Prefs mPrefs;
	/**
	 * The image whose comments are shown, from the "imageid" extra.
	 */
	private long jak;
	WebServiceHelper obj_WebServiceHelper;
	DisplayImageOptions options;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because window features cannot be requested once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_comment_holdar);
		AppData.arrLoadedActivity.add(this);
		mPrefs = new Prefs(getApplicationContext());
		try {

			listview = (ListView) findViewById(R.id.list_comants);
			backbtn = (ImageButton) findViewById(R.id.message_home_backhome);
			backbtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					AppData.finish_AllActivity_Except_HomeActivity();
				}
			});
			jak = getIntent().getLongExtra("imageid", 0);
			data();
		} catch (Exception e) {
			exit();
			e.printStackTrace();
		}

		// getView uses these options, and it only runs after ReloadScreen sets the adapter, which
		// happens when the request started by data() has completed.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.nophoto)
				.showImageOnFail(R.drawable.error_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Finishes every activity registered in AppData.arrLoadedActivity, including this one, and
	 * also clears the more-loading flag.
	 */
	private void exit() {
		AppData.IsMoreLoadingRunning = false;
		for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
			Activity activity = AppData.arrLoadedActivity.get(i);
			activity.finish();
		}
	}

	private void data() {
		try {
			if (AppData.isOnline(this)) {
				// The range parameter is always "0" here, so only the first page is requested.
				String range = Integer.valueOf(0).toString();
				String dataload_link = WebServiceURL.POSTDATA(
						mPrefs.getUserID(), mPrefs.getUserID(), jak, range);
				CommentsDetailsParser allparser = new CommentsDetailsParser();

				// The trailing 0 is the type that the helper passes back to ReloadScreen, where
				// case 0 handles this request.
				obj_WebServiceHelper = new WebServiceHelper(this, allparser,
						dataload_link, this, 0);
				// executeOnExecutor lets the request run in parallel, whereas plain execute uses
				// the serial default executor on these versions.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					obj_WebServiceHelper.executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					obj_WebServiceHelper.execute();
				}
			} else {
				AppData.showToast(this);
			}
		} catch (Exception e) {
			exit();
			e.printStackTrace();
		}
	}

	private void loadlistview() {
		try {
			// A cache colour hint of 0 means transparent, which keeps the list background from
			// being painted over during scrolling.
			listview.setCacheColorHint(0);
			listview.setAdapter(new MyCustomAdapter());
		} catch (Exception e) {
			exit();
			e.printStackTrace();

		}

	}

	/**
	 * Returns null when the URL is malformed, when the stream cannot be read, or when
	 * BitmapFactory cannot decode the bytes.
	 */
	private Bitmap downloadBitmap(String imgURL) {

		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory
					.decodeStream((InputStream) new URL(imgURL).getContent());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * Downloads one bitmap on a worker thread and puts it into the ImageView it was created with.
	 */
	class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap> {
		private final ImageView imageViewReference;

		public BitmapDownloaderTask(ImageView imageView) {
			imageViewReference = imageView;
		}

		@Override
		// Actual download method, run in the task thread
		protected Bitmap doInBackground(String... params) {
			return downloadBitmap(params[0]);
		}

		@Override
		// Once the image is downloaded, associates it to the imageView
		protected void onPostExecute(Bitmap bitmap) {

			// A cancelled task sets a null bitmap, which clears the view instead of showing a late
			// image.
			if (isCancelled()) {
				bitmap = null;
			}

			if (imageViewReference != null) {
				imageViewReference.setImageBitmap(bitmap);
				imageViewReference.refreshDrawableState();
			}
		}
	}

	/**
	 * Each call starts a new task with plain execute, so downloads queue one after another on the
	 * default executor.
	 */
	public class ImageDownloader {

		/**
		 * Download the specified image from the Internet asynchronously and
		 * binds it to the provided ImageView. A null bitmap will be associated
		 * to the ImageView if an error occurs.
		 * 
		 * @param url
		 *            The URL of the image to download.
		 * @param imageView
		 *            The ImageView to bind the downloaded image to.
		 */
		public void download(String url, ImageView imageView) {
			BitmapDownloaderTask task = new BitmapDownloaderTask(imageView);

			task.execute(url);
		}
	}

	/**
	 * Shows one row per entry in messagedetails, with the comment text, friend name, posted date
	 * and small image.
	 */
	private class MyCustomAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return messagedetails.getcommentsdetails().size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null, so anything that looks items up by position through the adapter gets
			// nothing.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new row is inflated on every call and convertView is never reused.
			View row = getLayoutInflater().inflate(
					R.layout.view_for_comments, parent, false);

			CommentsList allobjdetails = messagedetails.getcommentsdetails()
					.get(position);

			WebView body_text = (WebView) row.findViewById(R.id.body_text);
			body_text.loadDataWithBaseURL(null, allobjdetails.getComment(), "text/html", "utf-8", null);

			TextView User_text = (TextView) row.findViewById(R.id.user_text);
			User_text.setText(allobjdetails.getFriendName());

			TextView time = (TextView) row.findViewById(R.id.time);
			time.setText(allobjdetails.getPostedDate());

			ImageView user_image = (ImageView) row
					.findViewById(R.id.user_image);

			user_image.setImageURI(Uri.parse(allobjdetails.getSmallImgUrl()));

			try {
				// The image loader then takes over the view, showing the loading, no-photo or
				// error drawables from options until the URL resolves.
				ImageLoader.getInstance().displayImage(
						allobjdetails.getSmallImgUrl(), user_image, options);
			} catch (Exception e) {
				exit();
				e.getMessage();
			}
			return row;
		}

	}

	@Override
	public void showProgress(AsyncTask<?, ?, ?> task) {
		pgdialog = ProgressDialog.show(CommentsViewActivity.this, "",
				"Loading...", true);
	}

	@Override
	public void CloseProgress() {
		pgdialog.dismiss();
	}

	@Override
	public void ReloadScreen(int Type) {
		// Runs the online check again before reading the helper's parsed data.
		switch (Type) {
		case 0:
			if (AppData.isOnline(this)) {
				CommentsDetailsParser allparser = (CommentsDetailsParser) obj_WebServiceHelper
						.GetParseData();
				messagedetails = allparser.getAlldetai_ls();
				loadlistview();
			} else {
				AppData.showToast(this);
			}
			break;
		}
	}

	// For Home Page //
	private void manuOption() {
		// Clears the refresh flag and brings HomeActivity forward; CLEAR_TOP removes any
		// activities above an existing Home instance.
		AppData.isneedrefresh = false;
		Intent i = new Intent(CommentsViewActivity.this, HomeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
}
