/*
 * Shows the images of one album full screen in a swipeable pager and lets the user read, post and
 * delete comments on whichever image is in view. Every network step runs through
 * AsyncAlbumFullImageShow, whose mode string ("load", "viewComment", "delete", "posting") picks
 * the request made in doInBackground and the UI update made in onPostExecute. The parse helpers
 * leave their results in fields (_ChildTagShowdetails, messagedetails, responsereference,
 * myAllHttpResponse), and onPostExecute reads them from there. Comment requests use imageid and
 * commentCount, which are set only when the load finishes or a page is selected. So the load has
 * to complete before comments can be fetched for the right image.
 */
package com.prirero;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.AlbumImageDetails;
import com.prirero.BaseObject.AlbumImageList;
import com.prirero.BaseObject.CommentsArrystores;
import com.prirero.BaseObject.CommentsList;
import com.prirero.BaseObject.HttpResponseMessage;
import com.prirero.BaseObject.Smiley_setget;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class Album_Image_ShowActivity extends Activity implements
		onNotifySmileyMessage {

	/**
	 * Index of the image to open first, taken from the "pos" extra and applied once the load has
	 * filled the pager.
	 */
	int CurrentPage = 0;
	/**
	 * Startindex is only ever 1 here, so every requested image range starts at 1. secondurl holds
	 * the "secendindex" extra and marks the end of that range.
	 */
	private long Startindex = 1, secondurl;
	/**
	 * Backing list for the pager. Parse appends to it and never clears it.
	 */
	private ArrayList<AlbumImageList> _ChildTagShowdetails;
	private ViewPager albumPager;
	private PagerAdapter albumPagerAdapter;

	public AlbumImageDetails k_albumimagedetails;

	private int ImageType;
	/**
	 * Both hold the "id" extra. A proid of 0 means the viewer's own album, and requests then use
	 * the viewer's user id as owner; any other value is used as the owner id. settingscheck only
	 * decides whether the post button stays visible.
	 */
	private long proid, settingscheck;
	ProgressDialog pgdialog;
	public AlbumImageDetails m_albumimagedetails;
	private AlbumImageList m_albumimagelist;
	private EditText comment;
	private Dialog dialog;
	private CommentsArrystores messagedetails;
	/**
	 * Static, so it is shared by every instance: -1 until setOrientationFlag runs, then 2 for
	 * portrait and 1 for landscape.
	 */
	public static int orientationFlag = -1;
	private String smileyId;
	private Button viewcommentsbtn;
	/**
	 * imageid and commentCount describe the image now in view. commentCount is kept as a string so
	 * it can go straight into a range such as "1-5".
	 */
	private long imageid;
	private String commentCount;
	private long getoneurl;
	private int getimagetype;

	/**
	 * True while the comments panel is shown. While it is true, the view-comments button does not
	 * fetch again.
	 */
	boolean isAnim = false;
	Prefs mPrefs;
	private RelativeLayout home_sendlayout;
	private Animation animTopBarShow;
	private Animation animTopBarHide;
	DisplayImageOptions options;
	private String FriendsDelete_URL_LINK;
	/**
	 * myAllHttpResponse holds the result of posting a comment and is set to null when that request
	 * fails. responsereference holds the result of a delete.
	 */
	private HttpResponseMessage myAllHttpResponse = new HttpResponseMessage();
	private HttpResponseMessage responsereference;
	/**
	 * Nothing in this class sets it to true, so the load branch always adds 10 to the end of the
	 * range.
	 */
	boolean isMore = false;
	RelativeLayout.LayoutParams paramDesign;
	private int getaccess;
	private int UserID_allow_private;
	private String headername;
	/**
	 * slidebol is set after a successful delete so that the next page change shows the refreshed
	 * total once. showbutton is set when the comment list has no total, and it keeps the
	 * view-comments button hidden on later page changes.
	 */
	private boolean slidebol = false, showbutton = false;
	private File cacheDir;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.albumfullimageshow);

		// Registering here lets the app-wide finish calls, and the catch blocks below that loop
		// over arrLoadedActivity, close this screen.
		AppData.arrLoadedActivity.add(Album_Image_ShowActivity.this);
		mPrefs = new Prefs(getApplicationContext());

		setOrientationFlag();
		Bundle bun = getIntent().getExtras();
		k_albumimagedetails = (AlbumImageDetails) bun
				.getSerializable("imagevalue");
		CurrentPage = bun.getInt("pos");
		ImageType = bun.getInt("imagetype");

		getimagetype = bun.getInt("imagetype");
		getoneurl = bun.getLong("oneindex");
		secondurl = bun.getLong("secendindex");
		getaccess = bun.getInt("access");
		UserID_allow_private = bun.getInt("allowprivate");

		// If the "headername" extra is missing, getString returns null and equals throws. The
		// catch then titles the screen with the user's own name, and proid and settingscheck keep
		// the values already read.
		try {
			proid = bun.getLong("id");
			settingscheck = bun.getLong("id");
			headername = bun.getString("headername");
			if (!headername.equals("")) {
				((TextView) findViewById(R.id.home_top_text))
						.setText(headername);

			}

		} catch (Exception e) {
			e.printStackTrace();
			((TextView) findViewById(R.id.home_top_text)).setText(mPrefs
					.getUsername());
		}

		_ChildTagShowdetails = new ArrayList<AlbumImageList>();

		albumPager = (ViewPager) findViewById(R.id.ImageSwitcher);

		// Without a connection only a toast is shown, and the pager stays empty.
		if (AppData.isOnline(Album_Image_ShowActivity.this)) {

			// From Honeycomb on, execute() runs tasks one at a time, so the thread pool executor
			// is asked for explicitly to let tasks run in parallel.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

				new AsyncAlbumFullImageShow("load").executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);

			} else {
				new AsyncAlbumFullImageShow("load").execute();
			}
		} else {
			AppData.showToast(Album_Image_ShowActivity.this);
		}
		checkCreateFolder();

		Button post_Comments = (Button) findViewById(R.id.postcommentsbtn);
		// For another user's album, SettingsHelper.getname fills isAllowImagetag, and a false
		// value hides the post button. For the viewer's own album (id 0) the button always stays.
		if (settingscheck != 0) {

			SettingsHelper.getname(settingscheck);

			if (SettingsHelper.isAllowImagetag == true) {
			} else {
				post_Comments.setVisibility(View.GONE);
			}
		}

		post_Comments.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				diolog();
			}
		});

		home_sendlayout = (RelativeLayout) findViewById(R.id.home_sendlayout);
		viewcommentsbtn = (Button) findViewById(R.id.viewcommentsbtn);

		viewcommentsbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// While the panel is already open the click does nothing. The close button resets
				// isAnim.
				if (isAnim) {

				} else {

					if (AppData.isOnline(Album_Image_ShowActivity.this)) {

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

							new AsyncAlbumFullImageShow("viewComment")
									.executeOnExecutor(
											AsyncTask.THREAD_POOL_EXECUTOR);

						} else {
							new AsyncAlbumFullImageShow("viewComment")
									.execute();
						}
					} else {
						AppData.showToast(Album_Image_ShowActivity.this);
					}

				}

			}
		});
		animTopBarShow = AnimationUtils.loadAnimation(this,
				R.anim.popup_show_down);

		animTopBarHide = AnimationUtils.loadAnimation(this,
				R.anim.popup_hide_up);

		// The panel first gets the full display height, then is limited to lie above
		// home_playlayout and below home_top. setLayoutParams is called again after each rule so
		// the changed params are applied.
		Display disply = getWindowManager().getDefaultDisplay();
		int h = disply.getHeight();
		paramDesign = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, h);

		home_sendlayout.setLayoutParams(paramDesign);
		paramDesign.addRule(RelativeLayout.ABOVE, R.id.home_playlayout);
		home_sendlayout.setLayoutParams(paramDesign);
		paramDesign.addRule(RelativeLayout.BELOW, R.id.home_top);
		home_sendlayout.setLayoutParams(paramDesign);

		Button messageinboxshowholder_close = (Button) findViewById(R.id.messageinboxshowholder_close);
		messageinboxshowholder_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Resetting isAnim lets the next view-comments click fetch and show the panel
				// again.
				isAnim = false;
				home_sendlayout.startAnimation(animTopBarHide);
				home_sendlayout.setVisibility(View.GONE);

			}
		});

		Button albumFullImageShow_home = (Button) findViewById(R.id.albumFullImageShow_home);
		albumFullImageShow_home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes every registered activity except the home one.
				AppData.finish_AllActivity_Except_HomeActivity();
			}
		});
		// Used for commenter avatars. It shows a placeholder while loading, caches in memory and
		// on disk, and decodes as RGB_565, which uses two bytes per pixel instead of four.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.nophoto)
				.showImageOnFail(R.drawable.error_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

	}

	/**
	 * Makes the PrireRo/Gallery folder on external storage when it does not exist yet. The result
	 * of mkdirs is not checked.
	 */
	private void checkCreateFolder() {
		cacheDir = new File(Environment.getExternalStorageDirectory(),
				"PrireRo/Gallery");

		if (!cacheDir.exists())

			cacheDir.mkdirs();

	}

	private void setOrientationFlag() {
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			orientationFlag = 2;
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			orientationFlag = 1;
		}
	}

	/**
	 * Called from onPostExecute to rebind the comment list from messagedetails and close the
	 * spinner. Any exception finishes every activity in arrLoadedActivity.
	 */
	private void postcomments() {

		try {
			loadlistview();
			pgdialog.dismiss();

		} catch (Exception e) {

			int s = 0;
			for (s = 0; s < AppData.arrLoadedActivity.size(); s++) {
				Activity ac = new Activity();
				ac = AppData.arrLoadedActivity.get(s);
				ac.finish();
			}

		}

	}

	/**
	 * A new adapter is bound on each call, so rows are rebuilt from the current messagedetails. A
	 * cache color hint of 0 keeps the list background transparent while scrolling.
	 */
	private void loadlistview() {
		try {
			ListView l;

			l = (ListView) findViewById(R.id._listView);
			l.setCacheColorHint(0);

			l.setAdapter(new MyCustomAdapter());

		} catch (Exception e) {
			int s = 0;
			for (s = 0; s < AppData.arrLoadedActivity.size(); s++) {
				Activity ac = new Activity();
				ac = AppData.arrLoadedActivity.get(s);
				ac.finish();
			}
			e.printStackTrace();

		}

	}

	/**
	 * Builds one row per entry of messagedetails.getcommentsdetails(). When messagedetails is
	 * still null, getCount catches the exception and returns 0.
	 */
	private class MyCustomAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			int count = 0;
			try {
				count = messagedetails.getcommentsdetails().size();

			} catch (Exception e) {
				e.printStackTrace();
			}
			return count;
		}

		@Override
		public Object getItem(int arg0) {
			// Rows never go through getItem. Click handlers look the comment up by the position
			// stored in the view tag.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A fresh row is inflated on every call, and convertView is not reused.
			LayoutInflater inflater = getLayoutInflater();
			View row = inflater.inflate(R.layout.view_for_comments, parent,
					false);
			try {

				// Binding any row also refreshes the view-comments label with the list's total. A
				// null total hides the button and sets showbutton, which keeps it hidden on later
				// page changes.
				viewcommentsbtn.setText("");
				if (messagedetails.getTotalCount() == null) {
					viewcommentsbtn.setVisibility(View.GONE);
					showbutton = true;

				} else {
					viewcommentsbtn.setText("View comments [ "
							+ messagedetails.getTotalCount() + " ]");
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
			final CommentsList allobjdetails = messagedetails
					.getcommentsdetails().get(position);

			WebView body_text = (WebView) row.findViewById(R.id.body_text);
			body_text.getSettings().setSupportZoom(false);
			// Comment text uses square-bracket markup. For example, "[img]a.gif[/img]" becomes
			// "<img>a.gif</img>" in CreateHTMLMessage, and the replacements below turn that into
			// <img src="a.gif"/>.
			String csr = CreateHTMLMessage(allobjdetails);

			// "||" in the comment text marks a line break.
			String details = csr.replace("||", "<br />");
			String details2 = details.replace("<img>", "<img src=\"");
			String details3 = details2.replace("</img>", "\"/>");
			String details4 = details3.replace("&#38;", "&");
			String details5 = details4.replace("&bull;", "" + "\u2022");
			String details6 = details5.replace("â?¬", "" + "\u20ac");
			String details7 = details6.replace("Â", "" + " ");
			String details8 = details7.replace("Ã·", "" + "\u00f7");
			String details9 = details8.replace("â?¢", "" + "\u2122");
			String details10 = details9.replace("Ã", "" + "\u00da");

			// The asset base URL makes relative image paths such as smiley files load from the
			// app's assets folder.
			body_text.loadDataWithBaseURL(
					"file:///android_asset/",
					StringUtility.getContentWithoutSpecialChar(details10),
					"text/html", "utf-8", null);

			TextView User_text = (TextView) row.findViewById(R.id.user_text);

			User_text.setText(allobjdetails.getFriendName());

			TextView time = (TextView) row.findViewById(R.id.time);
			time.setText(allobjdetails.getPostedDate());

			ImageView Cross_imageview = (ImageView) row
					.findViewById(R.id.Cross_imageview);
			// The position is stored as a tag so the listener reads the row's index when it is
			// clicked. The cross and the text area both open the same delete prompt.
			Cross_imageview.setTag(position);
			Cross_imageview.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					int position = (Integer) v.getTag();

					CommentsList allobjdetails = messagedetails
							.getcommentsdetails().get(position);

					showOptionListForDelete(allobjdetails);
				}
			});

			RelativeLayout rel_text_right_3 = (RelativeLayout) row
					.findViewById(R.id.rel_text_right_3);
			rel_text_right_3.setTag(position);
			rel_text_right_3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					int position = (Integer) v.getTag();

					CommentsList allobjdetails = messagedetails
							.getcommentsdetails().get(position);

					showOptionListForDelete(allobjdetails);

				}
			});

			ImageView user_image = (ImageView) row
					.findViewById(R.id.user_image);
			// displayImage below loads the avatar through the image loader with the options set in
			// onCreate.
			user_image.setImageURI(Uri.parse(allobjdetails.getSmallImgUrl()));

			try {
				com.nostra13.universalimageloader.core.ImageLoader
						.getInstance().displayImage(
								allobjdetails.getSmallImgUrl(), user_image,
								options);
			} catch (Exception e) {
				int s = 0;
				for (s = 0; s < AppData.arrLoadedActivity.size(); s++) {
					Activity ac = new Activity();
					ac = AppData.arrLoadedActivity.get(s);
					ac.finish();
				}
				e.getMessage();

			}
			// Tapping the avatar opens that commenter's profile with touid, uname and back=1, and
			// adds this activity to arrLoadedActivity again.
			user_image.setTag(position);
			user_image.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					if (AppData.isOnline(Album_Image_ShowActivity.this)) {

						int position = (Integer) v.getTag();

						CommentsArrystores messagedetails1 = messagedetails;

						messagedetails1.getComments();
						Intent gotoprofile = new Intent();
						gotoprofile.setClass(Album_Image_ShowActivity.this,
								ProfileTabActivity.class);
						Bundle bun = new Bundle();
						bun.putLong("touid", allobjdetails.getFriendId());
						bun.putString("uname", allobjdetails.getFriendName());
						bun.putLong("back", 1);
						gotoprofile.putExtras(bun);
						startActivity(gotoprofile);
						AppData.arrLoadedActivity
								.add(Album_Image_ShowActivity.this);
					} else {
						AppData.showToast(Album_Image_ShowActivity.this);
					}

				}
			});

			return row;

		}

		/**
		 * Turns [ and ] into < and >, then wraps the result in html and body tags. For example,
		 * "[b]hi[/b]" becomes "<html><body><b>hi</b></body></html>".
		 */
		private String CreateHTMLMessage(CommentsList allobjdetails) {
			String csr = allobjdetails.getComment().replace("[", "<")
					.replace("]", ">");
			String msgContent = "<html>" + "<body>" + csr + "</body>"
					+ "</html>";
			return msgContent;
		}
	}

	/**
	 * Asks for confirmation and, on Yes, builds the delete URL into FriendsDelete_URL_LINK, which
	 * the "delete" task reads. The argument must be a CommentsList, because it is cast to one. No
	 * closes the dialog and does nothing else.
	 */
	private void showOptionListForDelete(final Object delete) {

		try {
			AlertDialog.Builder alertbox = new AlertDialog.Builder(
					Album_Image_ShowActivity.this);

			alertbox.setMessage("Do you want to delete?");

			alertbox.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							CommentsList allobjdetails = (CommentsList) delete;
							String range = "delete";
							FriendsDelete_URL_LINK = WebServiceURL.DELETE(
									mPrefs.getUserID(),
									allobjdetails.getCommentId(), range);

							if (AppData.isOnline(Album_Image_ShowActivity.this)) {

								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

									new AsyncAlbumFullImageShow("delete")
											.executeOnExecutor(
													AsyncTask.THREAD_POOL_EXECUTOR);

								} else {
									new AsyncAlbumFullImageShow("delete")
											.execute();
								}
							} else {
								AppData.showToast(Album_Image_ShowActivity.this);
							}

						}
					});

			alertbox.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {

						}
					});
			alertbox.show();
		} catch (Exception e) {

			int s = 0;
			for (s = 0; s < AppData.arrLoadedActivity.size(); s++) {
				Activity ac = new Activity();
				ac = AppData.arrLoadedActivity.get(s);
				ac.finish();
			}
			e.printStackTrace();

		}
	}

	/**
	 * Runs on the background thread. It fetches and parses the image list and appends each image
	 * to _ChildTagShowdetails. An item that throws is skipped, and a failure of the whole request
	 * finishes every registered activity.
	 */
	public void Parse(String URL) {

		try {

			if (AppData.isOnline(Album_Image_ShowActivity.this)) {

				AlbumImageListParser m_AlbumListCountParser = new AlbumImageListParser();
				m_AlbumListCountParser = (AlbumImageListParser) AppData
						.getParseResult(URL, m_AlbumListCountParser);
				m_albumimagedetails = m_AlbumListCountParser
						.getMyAllAlbumDataSet();
				for (int i = 0; i < m_albumimagedetails.getAlbumList().size(); i++) {
					try {
						m_albumimagelist = m_albumimagedetails
								.getAlbumList().get(i);
						_ChildTagShowdetails.add(m_albumimagelist);

					} catch (Exception e) {
						e.getMessage();
					}
				}
			} else {
				AppData.showToast(Album_Image_ShowActivity.this);
			}

		}

		catch (Exception ex) {
			int s = 0;
			for (s = 0; s < AppData.arrLoadedActivity.size(); s++) {
				Activity ac = new Activity();
				ac = AppData.arrLoadedActivity.get(s);
				ac.finish();
			}
			ex.printStackTrace();
		}

	}

	/**
	 * Holds the views of one pager page while that page is bound.
	 */
	static class ViewHolder {
		public ProgressBar imageProgress;
		public ImageView imageView_albumFullImage;

	}

	/**
	 * Shares the list object it is given, which onPostExecute passes as the activity's own
	 * _ChildTagShowdetails. Unlike the activity's options, no loading placeholder is set here.
	 */
	private class ViewPagerAdapter extends PagerAdapter {
		ViewHolder holder;
		Context context;
		ArrayList<AlbumImageList> _ChildTagShowdetails;
		LayoutInflater inflater;
		DisplayImageOptions options;

		public ViewPagerAdapter(Context context,
				ArrayList<AlbumImageList> _ChildTagShowdetails) {
			this.context = context;
			this._ChildTagShowdetails = _ChildTagShowdetails;

			options = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.nophoto)
					.showImageOnFail(R.drawable.error_image).cacheInMemory(true)
					.cacheOnDisk(true).considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();

		}

		@Override
		public int getCount() {
			return _ChildTagShowdetails.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the inflated page root, and this cast expects that root to
			// be a RelativeLayout.
			return view == ((RelativeLayout) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			// The progress bar is found, but null is passed to loadViaImageLoader, so the listener
			// skips its visibility changes.
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			holder = new ViewHolder();
			View itemView = inflater.inflate(R.layout.album_full_image,
					container, false);

			holder.imageView_albumFullImage = (ImageView) itemView
					.findViewById(R.id.imageView_albumFullImage);

			holder.imageProgress = (ProgressBar) itemView
					.findViewById(R.id.imageProgress);

			try {

				loadViaImageLoader(_ChildTagShowdetails.get(position)
						.getImageLargeurl(), holder.imageView_albumFullImage,
						null, options);

			} catch (Exception e) {
				e.printStackTrace();
			}

			((ViewPager) container).addView(itemView);

			((ViewPager) container)
					.setOnPageChangeListener(new OnPageChangeListener() {

						// The listener is set again each time a page is built, and each set
						// replaces the last. On selection it records the image id and comment
						// count that comment requests use.
						@Override
						public void onPageSelected(int position) {
							try {
								if (position == getCount() - 1) {

									Toast.makeText(Album_Image_ShowActivity.this,
											"All Images are shown",
											Toast.LENGTH_LONG).show();
								}

								imageid = _ChildTagShowdetails.get(position)
										.getImageID();
								commentCount = String.valueOf(_ChildTagShowdetails
										.get(position).getImageCommentCount());

								// showbutton takes priority. After a delete, slidebol shows the
								// refreshed total once and is then cleared. Otherwise the page's
								// own count is shown, for example "View comments [ 3 ]".
								if (showbutton == true) {
									viewcommentsbtn.setVisibility(View.GONE);
								} else if (slidebol == true) {
									viewcommentsbtn.setText("View comments [ "
											+ messagedetails.getTotalCount()
											+ " ]");
									slidebol = false;
								} else {
									viewcommentsbtn
											.setText("View comments [ "
													+ _ChildTagShowdetails.get(
															position)
															.getImageCommentCount()
													+ " ]");
									showbutton = false;
								}

								// An image with no comments hides the button whatever the label
								// says.
								if (_ChildTagShowdetails.get(position)
										.getImageCommentCount() <= 0) {
									viewcommentsbtn.setVisibility(View.GONE);
								} else {
									if (showbutton == true) {
										viewcommentsbtn.setVisibility(View.GONE);
									} else {
										viewcommentsbtn
												.setVisibility(View.VISIBLE);
										showbutton = false;
									}
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onPageScrolled(int arg0, float arg1,
								int arg2) {

						}

						@Override
						public void onPageScrollStateChanged(int arg0) {

						}
					});

			return itemView;

		}

		/**
		 * Starts an asynchronous load into the ImageView. The callbacks toggle the progress bar
		 * only when one is given.
		 */
		private void loadViaImageLoader(String imageUri,
				ImageView displayImageView, final ProgressBar progressBar,
				DisplayImageOptions options) {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance()
					.displayImage(imageUri, displayImageView, options,
							new SimpleImageLoadingListener() {
								@Override
								public void onLoadingStarted(String imageUri,
										View view) {
									if (progressBar != null) {
										progressBar.setVisibility(View.VISIBLE);
									}
								}

								@Override
								public void onLoadingFailed(String imageUri,
										View view, FailReason failReason) {
									if (progressBar != null) {
										progressBar.setVisibility(View.GONE);
									}

								}

								@Override
								public void onLoadingComplete(String imageUri,
										View view, Bitmap loadedImage) {
									if (progressBar != null) {
										progressBar.setVisibility(View.GONE);
									}
								}
							});
		}

		/**
		 * Removes the view that instantiateItem added for this position.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((RelativeLayout) object);

		}

	}

	/**
	 * Builds the comment entry dialog. requestFeature has to come before setContentView, or
	 * Android throws.
	 */
	private void diolog() {
		// custom dialog
		dialog = new Dialog(Album_Image_ShowActivity.this);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.image_post_comments);

		comment = (EditText) dialog.findViewById(R.id.et_post_comments);

		final Gallery gallery = (Gallery) dialog.findViewById(R.id.gallery);
		final SmileyAdapter m_adapter = new SmileyAdapter(
				Album_Image_ShowActivity.this);
		gallery.setAdapter(m_adapter);
		gallery.setSpacing(5);
		m_adapter.setM_onNotifySmileyMessage(Album_Image_ShowActivity.this);
		gallery.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The static selected index lets SmileyAdapter highlight the selected item when
				// notifyDataSetChanged redraws it.
				SmileyAdapter.selectedPosition = arg2;
				m_adapter.notifyDataSetChanged();
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		gallery.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Only a click on the item already marked selected inserts a smiley. Its id, taken
				// at the same index from a new Smiley's list, is added after the current text.
				if (SmileyAdapter.selectedPosition == arg2) {
					Smiley obj = new Smiley();

					smileyId = comment.getText().toString();
					String abc = obj.getAdd_smiley().get(arg2)
							.getSmiley_id();
					// Clearing the text and then appending leaves the cursor after the inserted
					// smiley id.
					comment.setText("");
					comment.append(smileyId + abc);

				}
			}

		});

		Button postButton = (Button) dialog.findViewById(R.id.btn_post_comment);
		postButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Text made only of whitespace counts as empty.
				if (comment.getText().toString().trim().equals("")) {
					Toast.makeText(Album_Image_ShowActivity.this,
							"Please write some text", Toast.LENGTH_SHORT)
							.show();
				} else {
					// The "posting" task still reads the comment field later, in doInBackground.
					dialog.dismiss();

					if (AppData.isOnline(Album_Image_ShowActivity.this)) {

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

							new AsyncAlbumFullImageShow("posting")
									.executeOnExecutor(
											AsyncTask.THREAD_POOL_EXECUTOR);

						} else {
							new AsyncAlbumFullImageShow("posting")
									.execute();
						}
					} else {
						AppData.showToast(Album_Image_ShowActivity.this);
					}

				}
			}
		});

		Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	/**
	 * msg selects the mode. A mode other than the four handled here runs no request.
	 */
	class AsyncAlbumFullImageShow extends AsyncTask<Void, Void, Void> {

		String msg = "";

		public AsyncAlbumFullImageShow(String msg) {

			this.msg = msg;

		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			if (msg.equals("load")) {
				pgdialog = ProgressDialog.show(Album_Image_ShowActivity.this,
						"", "Loading...", true);
			}

			else if (msg.equals("viewComment")) {
				pgdialog = ProgressDialog.show(Album_Image_ShowActivity.this,
						"", "Loading...", true);

			} else if (msg.equals("delete")) {
				// The delete spinner is stored in dialog rather than pgdialog, and the delete
				// branch of onPostExecute dismisses it.
				dialog = ProgressDialog.show(Album_Image_ShowActivity.this, "",
						"Deleting...", true);
			} else if (msg.equals("posting")) {
				pgdialog = ProgressDialog.show(Album_Image_ShowActivity.this,
						"", "Posting...", true);

			}

		}

		@Override
		protected Void doInBackground(Void... params) {

			// For the viewer's own album the range is Startindex to secondurl+10. For example, a
			// "secendindex" of 20 requests "1-30", for UserID_allow_private when it is non-zero
			// and for the viewer otherwise. For another user (proid non-zero) the range ends at
			// secondurl, for example "1-20".
			if (msg.equals("load")) {

				if (proid == 0) {
					long StartFriendsIndex = Startindex;
					long EndFriendsIndex;

					if (isMore == false) {
						EndFriendsIndex = secondurl + 10;
					} else {

						EndFriendsIndex = secondurl;
					}
					String range = StartFriendsIndex + "-" + EndFriendsIndex;

					if (UserID_allow_private != 0) {

						Parse(WebServiceURL.GETALBUMIMAGELISTURL(
								mPrefs.getUserID(), UserID_allow_private,
								getimagetype, range));

					} else {

						Parse(WebServiceURL.GETALBUMIMAGELISTURL(
								mPrefs.getUserID(), mPrefs.getUserID(),
								getimagetype, range));

					}

				} else {

					long StartFriendsIndex = Startindex;
					long EndFriendsIndex = secondurl;
					String range = StartFriendsIndex + "-" + EndFriendsIndex;
					Parse(WebServiceURL.GETALBUMIMAGELISTURL(
							mPrefs.getUserID(), proid, getimagetype, range));

				}

			}

			else if (msg.equals("viewComment")) {

				if (proid == 0) {
					// Requests all comments of the current image, for example "1-5" when
					// commentCount is "5".
					String range = 1 + "-" + commentCount;

					commentss(WebServiceURL.POSTDATA(mPrefs.getUserID(),
							mPrefs.getUserID(), imageid, range));

				} else {

					String range = 1 + "-" + commentCount;

					commentss(WebServiceURL.POSTDATA(mPrefs.getUserID(),
							proid, imageid, range));

				}
			}

			else if (msg.equals("delete")) {

				// After the delete, the comment list of the same image is fetched again so the
				// panel can show what remains.
				ParseTopfriend(FriendsDelete_URL_LINK);

				String range = 1 + "-" + commentCount;
				commentss(WebServiceURL.POSTDATA(mPrefs.getUserID(),
						proid == 0 ? mPrefs.getUserID() : proid, imageid, range));

			} else if (msg.equals("posting")) {

				// Uri.encode percent-encodes the text for the URL, so "nice pic" becomes
				// "nice%20pic".
				String strn = Uri.encode(comment.getText().toString().trim());
				strn = strn.trim();
				if (proid == 0) {
					ParseXMLPOSTCOMMENTDATA(WebServiceURL.POSTIMAGECOMMENT(
							mPrefs.getUserID(), imageid, mPrefs.getUserID(),
							strn));

				} else {

					ParseXMLPOSTCOMMENTDATA(WebServiceURL.POSTIMAGECOMMENT(
							mPrefs.getUserID(), imageid, proid, strn));

				}

			}

			return null;

		}

		/**
		 * Runs on the UI thread after doInBackground. It dismisses the spinner that onPreExecute
		 * showed, then updates the screen for the mode.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			if (pgdialog.isShowing()) {
				pgdialog.dismiss();
			}

			if (msg.equals("load")) {
				// The pager is built only now, after Parse has filled the list, and then jumps to
				// the "pos" extra.
				albumPagerAdapter = new ViewPagerAdapter(
						Album_Image_ShowActivity.this, _ChildTagShowdetails);
				albumPager.setAdapter(albumPagerAdapter);
				albumPager.setCurrentItem(CurrentPage);
				// setCurrentItem reports no page change for the page already shown, so its image is taken here
				if (CurrentPage < _ChildTagShowdetails.size()) {
					imageid = _ChildTagShowdetails.get(CurrentPage).getImageID();
					commentCount = String.valueOf(_ChildTagShowdetails.get(CurrentPage).getImageCommentCount());
				}

			} else if (msg.equals("viewComment")) {

				// Rebinds the comments, then slides the panel in only if it is not already
				// showing.
				postcomments();

				if (isAnim) {

				} else {
					isAnim = true;
					home_sendlayout.startAnimation(animTopBarShow);

					home_sendlayout.setVisibility(View.VISIBLE);
					home_sendlayout.bringToFront();

					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

				}

			} else if (msg.equals("delete")) {
				try {
					// A response code of 0 means the comment was deleted. The panel is shown in
					// both cases, but only success rebinds the list and sets slidebol. Any
					// exception, such as a missing response, ends as "Not deleted".
					int RespCode = responsereference.getResponseCode();

					if (responsereference.getResponseCode() == 0) {
						Toast.makeText(getApplicationContext(),
								"Friend deleted successfully",
								Toast.LENGTH_SHORT).show();

						home_sendlayout.startAnimation(animTopBarShow);

						home_sendlayout.setVisibility(View.VISIBLE);
						home_sendlayout.bringToFront();
						slidebol = true;
						dialog.dismiss();
						AppData.arrLoadedActivity
								.add(Album_Image_ShowActivity.this);
						postcomments();

					} else {
						Toast.makeText(getApplicationContext(),
								"Not deleted", Toast.LENGTH_SHORT).show();

						home_sendlayout.startAnimation(animTopBarShow);

						home_sendlayout.setVisibility(View.VISIBLE);
						home_sendlayout.bringToFront();

					}

					dialog.dismiss();
				} catch (Exception e) {
					dialog.dismiss();
					Toast.makeText(getApplicationContext(),
							"Not deleted", Toast.LENGTH_SHORT).show();
				}

			} else if (msg.equals("posting")) {
				// null means the request or parse failed, 0 means the comment was posted, and 2
				// means it is waiting for the owner's approval. The comment list is not reloaded
				// after posting.
				if (myAllHttpResponse == null) {
					Toast.makeText(getApplicationContext(),
							"Could not upload", Toast.LENGTH_LONG).show();
				} else if (myAllHttpResponse.getResponseCode() == 0) {
					Toast.makeText(getApplicationContext(),
							"Comment posted  successfully", Toast.LENGTH_LONG)
							.show();
				} else if (myAllHttpResponse.getResponseCode() == 2) {
					Toast.makeText(
							getApplicationContext(),
							"Your comment will have to first be approved by the user before it will appear on his/her profile. Only tags from friends will automatically be posted",
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(getApplicationContext(),
							"Could not upload", Toast.LENGTH_LONG).show();
				}
				pgdialog.dismiss();
			}

		}

	}

	/**
	 * Hands any earlier response object to the parser before parsing. The parsed result becomes
	 * the new responsereference, which the delete branch of onPostExecute checks.
	 */
	protected void ParseTopfriend(String URL) {
		try {

			if (AppData.isOnline(Album_Image_ShowActivity.this)) {

				AllHttpResponseParser m_topfriensParser = new AllHttpResponseParser();
				if (responsereference != null) {
					m_topfriensParser.setMyAllHttpResponse(responsereference);
				}

				m_topfriensParser = (AllHttpResponseParser) AppData
						.getParseResult(URL, m_topfriensParser);
				responsereference = m_topfriensParser.getMyAllHttpResponse();

			} else {
				AppData.showToast(Album_Image_ShowActivity.this);
			}

		} catch (Exception ex) {
			int s = 0;
			for (s = 0; s < AppData.arrLoadedActivity.size(); s++) {
				Activity ac = new Activity();
				ac = AppData.arrLoadedActivity.get(s);
				ac.finish();
			}

			ex.printStackTrace();
		}

	}

	/**
	 * Opens the URL directly and reads the reply with a SAX parser into an AllHttpResponseParser.
	 * Any failure sets myAllHttpResponse to null, which onPostExecute reports as "Could not
	 * upload".
	 */
	public void ParseXMLPOSTCOMMENTDATA(String albumURL) {
		try {
			java.net.URL url = new java.net.URL(albumURL);

			// get a SAX Parser factory
			SAXParserFactory spf = SAXParserFactory.newInstance();

			// keep external entities out of the server response; not every
			// parser supports these features
			try {
				spf.setFeature(
						"http://xml.org/sax/features/external-general-entities",
						false);
				spf.setFeature(
						"http://xml.org/sax/features/external-parameter-entities",
						false);
			} catch (Exception e) {
			}

			// get a new instance of parser
			SAXParser sp = spf.newSAXParser();

			// create the parser
			XMLReader xr = sp.getXMLReader();

			AllHttpResponseParser my_AllHttpResponseParser = new AllHttpResponseParser();
			xr.setContentHandler(my_AllHttpResponseParser);
			// The finally block closes the stream even when parsing throws.
			InputStream in = url.openStream();
			try {
				xr.parse(new InputSource(in));
			} finally {
				in.close();
			}

			myAllHttpResponse = my_AllHttpResponseParser
					.getMyAllHttpResponse();

		} catch (Exception ex) {
			myAllHttpResponse = null;
			ex.printStackTrace();
		}

	}

	public void commentss(String URL) {
		try {

			if (AppData.isOnline(Album_Image_ShowActivity.this)) {
				CommentsDetailsParser m_AlbumListCountParser = new CommentsDetailsParser();
				m_AlbumListCountParser = (CommentsDetailsParser) AppData
						.getParseResult(URL, m_AlbumListCountParser);
				// The comment list reads messagedetails, so it is replaced on the UI thread
				final CommentsArrystores comments = m_AlbumListCountParser.getAlldetai_ls();
				// The runnable is posted before AsyncTask posts onPostExecute, so messagedetails
				// is already replaced when postcomments rebinds the list.
				runOnUiThread(new Runnable() {
					public void run() {
						messagedetails = comments;
					}
				});

			} else {
				AppData.showToast(Album_Image_ShowActivity.this);
			}

		}

		catch (Exception ex) {
			int s = 0;
			for (s = 0; s < AppData.arrLoadedActivity.size(); s++) {
				Activity ac = new Activity();
				ac = AppData.arrLoadedActivity.get(s);
				ac.finish();
			}
			ex.printStackTrace();
		}

	}

	/**
	 * The smiley adapter is given this activity as its listener in diolog. The callback does
	 * nothing here.
	 */
	@Override
	public void onDsiplayMessage(String message) {

	}

	/**
	 * Adds a single "Home" item with id Menu.FIRST.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(1, Menu.FIRST, Menu.NONE, "Home");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case Menu.FIRST:
			manuOption();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Clears AppData.isneedrefresh and returns to HomeActivity. FLAG_ACTIVITY_CLEAR_TOP finishes
	 * the activities above an existing HomeActivity in the task.
	 */
	private void manuOption() {
		AppData.isneedrefresh = false;

		Intent i = new Intent(Album_Image_ShowActivity.this,
				HomeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);

	}

}
