/*
 * Lets the user pick which friends a group message goes to. It fetches the user's friend list in
 * the background, builds checkbox rows from it, and hands the list back to the caller when the
 * user is done. After the fetch, ReloadScreen stores the parsed data in friendsreference. The
 * adapter, checked() and chktstview() all read and change the selection flags on that shared list,
 * so they only work once it has loaded. IsSelectAll decides what the next tap on the select-all
 * bar does, and checked() keeps it in step with the bar's label.
 */
package com.prirero;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.BaseObject.FriendShow;
import com.prirero.BaseObject.FriendsShowDetails;
import com.prirero.Constant.WebServiceURL;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.FriendsShowParser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;
import com.prirero.utility.WebServiceHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class MessageGroupMessageSelection extends Activity implements
		ProgressAction {

	private RelativeLayout message_selectallbar;
	private Button settingdetails_done;
	private TextView settingsdetails_text;
	ListView messagesendselection_listView;
	WebServiceHelper obj_WebServiceHelper;
	/**
	 * Stays null until ReloadScreen runs, so every list-based method depends on the fetch having
	 * finished.
	 */
	private FriendsShowDetails friendsreference;
	ProgressDialog pgdialog;
	Prefs mPrefs;

	DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.messagesendselection);
		mPrefs = new Prefs(getApplicationContext());

		try {
			settingsdetails_text = (TextView) findViewById(R.id.settingsdetails_text);
			settingdetails_done = (Button) findViewById(R.id.settingdetails_done);
			settingdetails_done.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent i = new Intent();
					// The whole list goes back under "match", checked and unchecked entries alike,
					// so the caller must read each entry's flag to see who was picked.
					i.putExtra("match", friendsreference
							.getArrFriendShowCount());
					// Result code 1 is how the caller tells "done" apart from leaving with back,
					// which never calls setResult.
					setResult(1, i);
					finish();
					AppData.arrLoadedActivity.add(MessageGroupMessageSelection.this);
				}
			});
			message_selectallbar = (RelativeLayout) findViewById(R.id.message_selectallbar);
			message_selectallbar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					chktstview();

				}
			});

			messagesendselection_listView = (ListView) findViewById(R.id.messagesendselection_listView);

			LoadFriendlist();
		} catch (Exception e) {
			
				// On any setup failure, this screen joins the shared AppData.arrLoadedActivity
				// list, and then every activity in that list is finished. The same teardown
				// appears in the other catch blocks.
				AppData.arrLoadedActivity.add(this);
				for(int i=0;i<AppData.arrLoadedActivity.size();i++)
				{
					Activity act = new Activity();
					act = AppData.arrLoadedActivity.get(i);
					act.finish();
				}
			e.printStackTrace();
		}
		// Runs after the try block, so the options exist before rows load. Rows show placeholder
		// drawables while loading, for an empty URL and on failure. RGB_565 uses 2 bytes per pixel
		// instead of 4 for ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.nophoto)
				.showImageOnFail(R.drawable.error_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Leaving with back sets no result, so the caller gets RESULT_CANCELED.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressWarnings("unchecked")
	private void LoadFriendlist() {

		try {

			String imagesize = Integer.valueOf(0).toString();
			// Asks the friends endpoint for this user with numeric argument 0 and image size "0".
			String messageshow_link = WebServiceURL.GETFRIENDSDETAILSSURL(
					mPrefs.getUserID(), 0, imagesize);
			FriendsShowParser m_friensParser = new FriendsShowParser();
			obj_WebServiceHelper = new WebServiceHelper(this, m_friensParser,
					messageshow_link, this, 0);
			// From Honeycomb on, plain execute() runs AsyncTasks one at a time. The thread pool
			// lets this fetch run alongside other tasks.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				obj_WebServiceHelper.executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);

			} else {

				obj_WebServiceHelper.execute();
			}
		} catch (Exception e) {
			
			AppData.arrLoadedActivity.add(this);
			for(int i=0;i<AppData.arrLoadedActivity.size();i++)
			{
				Activity act = new Activity();
				act = AppData.arrLoadedActivity.get(i);
				act.finish();
			}
			e.printStackTrace();
			
		}

	}

	@Override
	public void showProgress(AsyncTask<?, ?, ?> task) {
		pgdialog = ProgressDialog.show(MessageGroupMessageSelection.this, "",
				"Loading...", true);
	}

	@Override
	public void CloseProgress() {
		// Relies on showProgress having run first to create the dialog.
		pgdialog.dismiss();
	}

	@Override
	public void ReloadScreen(int Type) {

		// The data is cast back to the FriendsShowParser that LoadFriendlist passed to the helper.
		@SuppressWarnings("unchecked")
		FriendsShowParser m_friensParser = (FriendsShowParser) obj_WebServiceHelper
				.GetParseData();

		friendsreference = m_friensParser.getMyAllFriendsDataSet();
		// A zero cache hint stops the list drawing a solid background while it scrolls.
		messagesendselection_listView.setCacheColorHint(0);
		messagesendselection_listView.setAdapter(new MyCustomAdapter());
		checked();

	}

	/**
	 * Nothing in the shown code reads this field.
	 */
	private Boolean checkAll = false;

	class MyCustomAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Row count follows the list's current size, so a new adapter picks up the latest
			// flags.
			return friendsreference.getArrFriendShowCount().size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Each call builds a fresh row and ignores convertView, so no row keeps state from an
			// earlier position.
			final View row = getLayoutInflater().inflate(
					R.layout.messagesendoptions, parent, false);
			try {
				final FriendShow obj_FriendShow = friendsreference
						.getArrFriendShowCount().get(position);
				final CheckBox check = (CheckBox) row
						.findViewById(R.id.message_namecheck);
				if (obj_FriendShow.isIschecked() == true) {
					check.setChecked(true);
				} else {
					check.setChecked(false);
				}
				// The tag ties the checkbox to its FriendShow, so the listener can find which
				// friend to change.
				check.setTag(obj_FriendShow);

				// toggles the friend's selection and refreshes the select-all label
				check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean arg1) {
						// The new state comes from the model's flag, not from the boolean passed
						// in. A friend whose flag is true becomes unchecked, and the reverse.
						FriendShow obj = (FriendShow) arg0.getTag();
						if (obj.isIschecked()) {

							check.setChecked(false);
							obj.setIschecked(false);
						} else {

							check.setChecked(true);
							obj.setIschecked(true);
						}
						checked();
					}

				});

				final TextView message_frndname = (TextView) row
						.findViewById(R.id.message_frndname);
				message_frndname.setText(obj_FriendShow.getFriendname());

				ImageView image_holder = (ImageView) row
						.findViewById(R.id.image_holder);

				try {

					ImageLoader.getInstance().displayImage(
							obj_FriendShow.getSmallImageUrl(), image_holder,
							options);
				} catch (Exception e) {
					AppData.arrLoadedActivity.add(MessageGroupMessageSelection.this);
					for(int i=0;i<AppData.arrLoadedActivity.size();i++)
					{
						Activity act = new Activity();
						act = AppData.arrLoadedActivity.get(i);
						act.finish();
					}
					e.getMessage();
				}

			} catch (Exception e) {
				AppData.arrLoadedActivity.add(MessageGroupMessageSelection.this);
				for(int i=0;i<AppData.arrLoadedActivity.size();i++)
				{
					Activity act = new Activity();
					act = AppData.arrLoadedActivity.get(i);
					act.finish();
				}
				e.printStackTrace();
			}
			return row;
		}

	}

	/**
	 * Returns null if the URL is malformed or reading fails. Callers get no exception.
	 */
	private Bitmap downloadBitmap(String imgURL) {
		Bitmap bitmap = null;

		try {
			URL url = new URL(imgURL);

			// creates an stream to read data from the URL
			InputStream is = (InputStream) url.getContent();

			bitmap = BitmapFactory.decodeStream(is);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap> {
		private final ImageView imageViewReference;

		public BitmapDownloaderTask(ImageView imageView) {
			imageViewReference = imageView;
		}

		@Override
		protected Bitmap doInBackground(String... params) {

			return downloadBitmap(params[0]);

		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {

			// A cancelled task passes null, which clears the image instead of showing a stale one.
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
	 * Each download call starts one task with the default execute(), tied to the given view.
	 */
	public class ImageDownloader {

		public void download(String url, ImageView imageView) {
			BitmapDownloaderTask bitmapDownloaderTask = new BitmapDownloaderTask(
					imageView);
			bitmapDownloaderTask.execute(url);
		}

	}

	/**
	 * Sets bAll true only if every friend is checked. For three friends where the second is
	 * unchecked, the loop stops at index 1 and the label becomes "Select All". With an empty list
	 * the loop never runs, so the label is also "Select All".
	 */
	private void checked() {
		Boolean bAll = false;
		for (int i = 0; i < friendsreference.getArrFriendShowCount().size(); i++) {

			FriendShow obj_FriendsShow = friendsreference
					.getArrFriendShowCount().get(i);
			if (obj_FriendsShow.isIschecked() == false) {
				bAll = false;
				break;
			} else
				bAll = true;

		}
		if (bAll == false) {
			settingsdetails_text.setText("Select All");
			// IsSelectAll tells the next bar tap what to do: true means select everyone, false
			// means clear everyone.
			IsSelectAll = true;
		} else {
			settingsdetails_text.setText("Select None");
			IsSelectAll = false;
		}

	}

	private boolean IsSelectAll = false;

	/**
	 * IsSelectAll starts false, but ReloadScreen calls checked() once the list loads, so the
	 * first tap on the bar follows the label shown.
	 */
	private void chktstview() {

		for (int i = 0; i < friendsreference.getArrFriendShowCount().size(); i++) {

			FriendShow obj_FriendsShow = friendsreference
					.getArrFriendShowCount().get(i);
			if (IsSelectAll)
				obj_FriendsShow.setIschecked(true);
			else
				obj_FriendsShow.setIschecked(false);

		}
		// A new adapter makes every row read the changed flags again, and checked() then updates
		// the label and IsSelectAll.
		messagesendselection_listView.setAdapter(new MyCustomAdapter());
		checked();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 1 is the one onOptionsItemSelected looks for.
		menu.add(1, 1, 0, "Home");
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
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
		// If HomeActivity is already in the task, CLEAR_TOP closes the activities above it, this
		// one included, instead of adding a new copy on top.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

}
