/*
 * Shows a paged list of stories fetched from the web service and lets the user switch between
 * several list kinds, open a story's chapters, post a story or chapter, and search. Each list
 * request goes through a WebServiceHelper built with this activity as its ProgressAction and a
 * type number, and ReloadScreen then branches on that number to read the matching helper's parser:
 * 0 for story pages, 1 for categories, 2 for a story's chapters. Story pages accumulate in
 * objStoriesDetailsSetGet, which MyCustomAdapter renders; reaching the last row triggers more(),
 * which moves the 10-item window. The boolean list flags, the index window and
 * AppData.IsMoreLoadingRunning are shared state that every path reads, so arrListClear and
 * booleanFalse must run before a new list is chosen.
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
import android.text.TextUtils;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.PostComment;
import com.prirero.BaseObject.StoriesCategoryDetails;
import com.prirero.BaseObject.StoriesCategorySetGet;
import com.prirero.BaseObject.StoriesChapterList;
import com.prirero.BaseObject.StoriesDetails;
import com.prirero.BaseObject.StoriesDetailsObj;
import com.prirero.BaseObject.StoriesDetailsObject;
import com.prirero.BaseObject.StoriesDetailsSetGet;
import com.prirero.Constant.WebServiceURL;
import com.prirero.adapter.SpinnerAdapter;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.PostCommentParser;
import com.prirero.parser.StoriesCategoryParser;
import com.prirero.parser.StoriesDetailsParser;
import com.prirero.parser.StoriesParser;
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
import java.net.URLEncoder;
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
import org.apache.http.protocol.HttpContext;
import org.xml.sax.SAXException;

public class ActivityMainStory extends Activity implements OnClickListener,
		ProgressAction {
	/**
	 * ListView that shows objStoriesDetailsSetGet through MyCustomAdapter; its adapter is replaced
	 * on a first-page load and only notified on a "more" load.
	 */
	private ListView storylist;
	/**
	 * Footer-style loading view shown while a "more" page is fetched; the Handler created in
	 * onResume hides it again.
	 */
	private RelativeLayout loding;
	private WebServiceHelper obj_WebServiceHelper;
	// Categories and story details have helpers of their own, so that a page of stories still
	// loading keeps its parser.
	private WebServiceHelper obj_CategoryWebServiceHelper, obj_DetailsWebServiceHelper;
	private Button btn_home;
	private StoriesDetails storiesDetails;
	StoriesDetailsObj storiesDetailsobj;
	private StoriesDetailsSetGet storiesDetailsSetGet;
	private StoriesCategorySetGet storiesCategorySetGet;
	private StoriesCategoryDetails storiesCategoryDetails;
	/**
	 * Every story page received so far, in arrival order; ReloadScreen and reload append to it,
	 * and arrListClear empties it when a new list starts.
	 */
	private ArrayList<StoriesDetailsSetGet> objStoriesDetailsSetGet = new ArrayList<StoriesDetailsSetGet>();
	/**
	 * Endpoint that LoadPostComment posts story and chapter XML to.
	 */
	private String url = WebServiceURL.STORIES_CHAPTER();
	private ArrayList<StoriesCategorySetGet> objStoriesCategorySetGet = new ArrayList<StoriesCategorySetGet>();
	/**
	 * Category list for the search spinner: an "All" entry with id 0 followed by a copy of
	 * objStoriesCategorySetGet, built once on the first search dialog.
	 */
	private ArrayList<StoriesCategorySetGet> searchStoriesCategory = new ArrayList<StoriesCategorySetGet>();
	/**
	 * Title and comment typed in the post or search dialog; loadStories passes them as the search
	 * terms when isSearch is set.
	 */
	String title = "", comment = "";
	String spinnerValue = "";
	private ArrayList<StoriesDetailsObject> arrStoriesDetails = new ArrayList<StoriesDetailsObject>();
	ArrayList<StoriesChapterList> arrStoriesChapterList = new ArrayList<StoriesChapterList>();
	/**
	 * Current dialog, either the post/search dialog or the chapter picker; ParseXMLPOSTDATA and
	 * the chapter rows dismiss whichever one was built last.
	 */
	private Dialog dialog;
	TextView home_top_text;
	Handler mHandler;
	/**
	 * Blocking "Loading..." dialog that showProgress opens only for first-page loads.
	 */
	ProgressDialog pgdialog;
	ImageButton button_menu;
	DisplayImageOptions options;
	Prefs mPrefs;
	Button btn_addStory, btn_allStories, btn_myFriends, btn_myFavorites,
			btn_myStories, btn_topStories, btn_search;
	LinearLayout ll_menu;
	/**
	 * True while the slide-down menu ll_menu is visible; every path that hides or shows the menu
	 * keeps this flag in step.
	 */
	public boolean isMenuClicked = false;
	/**
	 * Which list is showing; loadStories tests friends, favorites, top, mine and search in that
	 * order and falls back to all stories, so only one should be true at a time.
	 */
	public boolean isAllStories, isMyFriends, isMyStories, isTopStories,
			isSearch;
	private RelativeLayout rl_home_top;
	/**
	 * Either "add" or "edit"; LoadPostComment uses it to choose the XML elements and the
	 * StoryAction value.
	 */
	String add_edit;
	/**
	 * type is 1 for posting a story and 2 for a chapter and is sent as StoryType. startIndex and
	 * endIndex form the requested range, e.g. 1 and 10 give "1-10", then 11 and 20 after one
	 * more() call.
	 */
	int type, startIndex = 1, endIndex = 10, currentPage = 0;
	/**
	 * storyCategoryId is set by the dialog spinner and used by both search and story posting;
	 * storyId and storyUserId hold the row last tapped.
	 */
	long storyCategoryId, storyId, storyUserId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main_story);
		// Registers this activity in the shared list that error handlers and profile navigation
		// use to finish activities together.
		AppData.arrLoadedActivity.add(this);
		mPrefs = new Prefs(getApplicationContext());
		// Clears any favorites flag left over so the first load here is the default all-stories
		// list.
		AppData.isMyFavorites = false;
		initialize();
		clickEvents();
		// The first page, "1-10", is requested before the scroll listener and image options are
		// set up.
		loadStories(startIndex, endIndex);

		storylist.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any touch scroll of the list closes an open menu with the hide animation.
				if ((scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)) {
					if (isMenuClicked) {
						Animation animation = AnimationUtils.loadAnimation(
								ActivityMainStory.this, R.anim.popup_hide_up);
						ll_menu.startAnimation(animation);
						ll_menu.setVisibility(View.GONE);
						isMenuClicked = false;
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}

		});

		// Image loader options for author photos: placeholder, empty-URI and failure drawables,
		// memory and disk caching, and RGB_565 bitmaps, which use two bytes per pixel instead of
		// four.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.nophoto)
				.showImageOnFail(R.drawable.error_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Reloads the favorites list from its first page when returning with the favorites flag set;
	 * otherwise clears all list flags. The Handler is rebuilt here and is what ReloadScreen and
	 * reload message after a page is shown.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (AppData.isMyFavorites) {
			arrListClear();
			loadStories(1, 10);
		} else
			booleanFalse();
		// Posted after loadScreen has run, so loadScreen still sees IsMoreLoadingRunning as true
		// during a "more" load; clearing it here hides the footer and re-enables paging in
		// getView.
		mHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				loding.setVisibility(View.GONE);
				AppData.IsMoreLoadingRunning = false;
			};
		};
	}

	/**
	 * Resets every list-kind flag, the menu flag and the paging flag; callers must set the new
	 * list flag after this, since it clears all of them.
	 */
	private void booleanFalse() {
		isAllStories = false;
		isMyFriends = false;
		AppData.isMyFavorites = false;
		isTopStories = false;
		isMyStories = false;
		isSearch = false;

		isMenuClicked = false;
		AppData.IsMoreLoadingRunning = false;
	}

	/**
	 * Requests the next 10 stories unless the list already holds as many stories as the server
	 * reported.
	 */
	private void more() {
		currentPage = objStoriesDetailsSetGet.size();
		// Example: with a reported count of 25, after "1-10", "11-20" and "21-30" the list holds
		// 25 items, so loading stops with a toast instead of asking for "31-40".
		if (currentPage == storiesDetails.getStoryCount()) {
			currentPage = storiesDetails.getStoryCount();
			loding.setVisibility(View.GONE);
			AppData.IsMoreLoadingRunning = false;
			Toast.makeText(this, "All results displayed", Toast.LENGTH_LONG)
					.show();
		} else {
			// Both window ends move together, keeping each request at ten items.
			startIndex += 10;
			endIndex += 10;
			// Set before the request so showProgress skips the blocking dialog and loadScreen
			// later only notifies the existing adapter.
			AppData.IsMoreLoadingRunning = true;
			loadStories(startIndex, endIndex);
		}
	}

	/**
	 * Routes every button and the top bar to onClick, which tells them apart by view id.
	 */
	private void clickEvents() {
		btn_home.setOnClickListener(this);
		button_menu.setOnClickListener(this);

		btn_addStory.setOnClickListener(this);
		btn_allStories.setOnClickListener(this);
		btn_myFriends.setOnClickListener(this);
		btn_myFavorites.setOnClickListener(this);
		btn_myStories.setOnClickListener(this);
		btn_topStories.setOnClickListener(this);
		btn_search.setOnClickListener(this);
		rl_home_top.setOnClickListener(this);
	}

	/**
	 * Binds the views from activity_main_story; must run before clickEvents and loadStories, which
	 * use these fields.
	 */
	private void initialize() {
		home_top_text = (TextView) findViewById(R.id.home_top_text);
		storylist = (ListView) findViewById(R.id.List_inflate);
		btn_home = (Button) findViewById(R.id.btn_home);

		loding = (RelativeLayout) findViewById(R.id.loding);
		button_menu = (ImageButton) findViewById(R.id.button_menu);
		ll_menu = (LinearLayout) findViewById(R.id.ll_menu);
		btn_addStory = (Button) findViewById(R.id.button_addStory);
		btn_allStories = (Button) findViewById(R.id.button_allStory);
		btn_myFriends = (Button) findViewById(R.id.button_myFriends);
		btn_myFavorites = (Button) findViewById(R.id.button_myFavorites);
		btn_myStories = (Button) findViewById(R.id.button_myStory);
		btn_topStories = (Button) findViewById(R.id.button_topStory);
		btn_search = (Button) findViewById(R.id.button_search);
		rl_home_top = (RelativeLayout) findViewById(R.id.home_top);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_top:
			// Tapping the top bar only closes the menu when it is open.
			if (isMenuClicked) {
				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.popup_hide_up);
				ll_menu.startAnimation(animation);
				ll_menu.setVisibility(View.GONE);
				isMenuClicked = false;
			}
			break;
		case R.id.btn_home:
			// Clears both image caches before returning to the home screen through AppData.
			ImageLoader.getInstance().clearDiskCache();
			ImageLoader.getInstance().clearMemoryCache();
			AppData.finish_AllActivity_Except_HomeActivity();
			break;
		case R.id.button_menu:
			if (!isMenuClicked) {
				Animation a = AnimationUtils.loadAnimation(this,
						R.anim.popup_show_down2);
				ll_menu.startAnimation(a);
				ll_menu.setVisibility(View.VISIBLE);
				isMenuClicked = true;
			} else if (isMenuClicked) {
				animHide();
			}
			break;

		// Posting a story needs the category list for the spinner; if it is still empty,
		// spinnerValue fetches it and ReloadScreen opens the dialog when it arrives.
		case R.id.button_addStory:
			animHide();
			type = 1;
			add_edit = "add";
			if (objStoriesCategorySetGet.size() == 0)
				spinnerValue();
			else {
				addEdit_ChapterStory_Dialog(mPrefs.getUserID(), 0);
			}
			break;

		// Each list button follows the same order: reset the window and lists, hide the menu
		// (which clears all flags), then set its own flag and load "1-10"; setting the flag before
		// animHide would lose it.
		case R.id.button_allStory:
			home_top_text.setText("All Stories");
			menuButtonShow();
			arrListClear();
			animHide();
			isAllStories = true;
			loadStories(1, 10);
			break;
		case R.id.button_myFriends:
			home_top_text.setText("My Friends");
			menuButtonShow();
			arrListClear();
			animHide();
			isMyFriends = true;
			loadStories(1, 10);
			break;

		case R.id.button_myFavorites:
			home_top_text.setText("My Favorites");
			menuButtonShow();
			arrListClear();
			animHide();
			// Favorites uses the flag in AppData, which onResume and loadStories read, instead of
			// a field of this activity.
			AppData.isMyFavorites = true;
			loadStories(1, 10);
			break;

		case R.id.button_topStory:
			home_top_text.setText("Top Stories");
			menuButtonShow();
			arrListClear();
			animHide();
			isTopStories = true;
			loadStories(1, 10);
			break;

		case R.id.button_myStory:
			home_top_text.setText("My Stories");
			menuButtonShow();
			arrListClear();
			animHide();
			isMyStories = true;
			loadStories(1, 10);
			break;

		// Search opens the same dialog in search mode, fetching categories first if none are
		// loaded yet.
		case R.id.button_search:
			animHide();
			isSearch = true;
			if (objStoriesCategorySetGet.size() == 0)
				spinnerValue();
			else {
				addEdit_ChapterStory_Dialog(mPrefs.getUserID(), 0);
			}
			break;
		}
	}

	/**
	 * Hides the menu and resets all list flags through booleanFalse.
	 */
	private void animHide() {
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.popup_hide_up);
		ll_menu.startAnimation(animation);
		ll_menu.setVisibility(View.GONE);
		booleanFalse();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this activity only on the first key event, not on auto-repeats, and
		// consumes the key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (!isMenuClicked) {
				Animation a = AnimationUtils.loadAnimation(this,
						R.anim.popup_show_down2);
				ll_menu.startAnimation(a);
				ll_menu.setVisibility(View.VISIBLE);
				isMenuClicked = true;
			} else if (isMenuClicked) {
				Animation a = AnimationUtils.loadAnimation(this,
						R.anim.popup_hide_up);
				ll_menu.startAnimation(a);
				ll_menu.setVisibility(View.GONE);
				isMenuClicked = false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds the request URL for the active list and the given range, then starts the type 0
	 * helper whose result ReloadScreen appends to the list.
	 */
	@SuppressLint("ShowToast")
	private void loadStories(int startIndex, int endIndex) {
		String stories_url, type;
		// Range is sent as "start-end", e.g. "11-20".
		String Range_Count = startIndex + "-" + endIndex;
		if (isMyFriends) {
			type = "friends";
			stories_url = WebServiceURL.getMYSTORIES(mPrefs.getUserID(), type,
					Range_Count);
		} else if (AppData.isMyFavorites) {
			type = "favorites";
			stories_url = WebServiceURL.getMYSTORIES(mPrefs.getUserID(), type,
					Range_Count);
		} else if (isTopStories) {
			type = "topstories";
			stories_url = WebServiceURL.getMYSTORIES(mPrefs.getUserID(), type,
					Range_Count);
		} else if (isMyStories) {
			type = "mystories";
			stories_url = WebServiceURL.getMYSTORIES(mPrefs.getUserID(), type,
					Range_Count);
		} else if (isSearch) {
			stories_url = WebServiceURL.getSEARCH_STORIES(mPrefs.getUserID(),
					storyCategoryId, comment, title, Range_Count);
		} else {
			stories_url = WebServiceURL.getSTORIES(mPrefs.getUserID(),
					Range_Count);
		}
		try {
			StoriesParser storiesParser = new StoriesParser();
			// Type 0 selects the story-page branch of ReloadScreen, which reads this helper's
			// StoriesParser.
			obj_WebServiceHelper = new WebServiceHelper(this, storiesParser,
					stories_url, this, 0);

			if (AppData.isOnline(this)) {
				// From Honeycomb on, the thread-pool executor is used so this request can run
				// alongside the category and details helpers.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					obj_WebServiceHelper.executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					obj_WebServiceHelper.execute();
				}
			}

			else {
				AppData.showToast(ActivityMainStory.this);
			}
		} catch (Exception e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
	}

	@Override
	public void showProgress(AsyncTask<?, ?, ?> ashTask) {
		try {
			// A "more" load shows the footer view instead, so the blocking dialog appears only for
			// first-page loads.
			if (!AppData.IsMoreLoadingRunning) {
				pgdialog = ProgressDialog.show(ActivityMainStory.this, "",
						"Loading...", true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void CloseProgress() {
		pgdialog.dismiss();
	}

	/**
	 * Receives the finished result of one of the three helpers, chosen by Type, and acts on it.
	 */
	@Override
	public void ReloadScreen(int Type) {
		// Type 0: appends the new page to the accumulated list, redraws, then messages the Handler
		// to end the loading state.
		if (Type == 0) {
			StoriesParser storiesParser = (StoriesParser) obj_WebServiceHelper
					.GetParseData();
			storiesDetails = storiesParser.getStoriesDetails();
			// Items are added one by one onto the existing list, so earlier pages stay in place
			// during paging.
			for (int i = 0; i < storiesDetails.getStoriesDetailsSetGet().size(); i++) {
				storiesDetailsSetGet = storiesDetails.getStoriesDetailsSetGet()
						.get(i);
				objStoriesDetailsSetGet.add(storiesDetailsSetGet);
			}
			loadScreen();
			Message msg = mHandler.obtainMessage();
			mHandler.sendMessage(msg);
		} else if (Type == 1) {
			objStoriesCategorySetGet.clear();
			StoriesCategoryParser storiesCategryParser = (StoriesCategoryParser) obj_CategoryWebServiceHelper
					.GetParseData();
			storiesCategoryDetails = storiesCategryParser
					.getStoriesCategoryDetails();
			for (int i = 0; i < storiesCategoryDetails
					.getStoriesCategorySetGet().size(); i++) {
				storiesCategorySetGet = storiesCategoryDetails
						.getStoriesCategorySetGet().get(i);
				objStoriesCategorySetGet.add(storiesCategorySetGet);
			}
			addEdit_ChapterStory_Dialog(mPrefs.getUserID(), 0);
		} else if (Type == 2) {
			arrStoriesChapterList.clear();
			StoriesDetailsParser storiesDetailsParser = (StoriesDetailsParser) obj_DetailsWebServiceHelper
					.GetParseData();
			storiesDetailsobj = storiesDetailsParser.getStoriesDetailsObj();
			arrStoriesDetails = storiesDetailsobj.getStoriesDetailsObject();
			arrStoriesChapterList = arrStoriesDetails.get(0)
					.getArrStoriesChapterList();
			AppData.arrStoriesChapterList = arrStoriesChapterList;

			// More than one chapter opens a picker; exactly one opens the chapter screen directly
			// with position 0; no chapters leaves this screen as it is.
			if (arrStoriesChapterList.size() > 1) {
				chapterDialog();
			} else if (arrStoriesChapterList.size() == 1) {
				Bundle bnd = new Bundle();
				bnd.putLong("chapterId",
						arrStoriesChapterList.get(0).getStoryChapterId());
				bnd.putLong("storyId", storyId);
				bnd.putInt("position", 0);
				Intent intent = new Intent(ActivityMainStory.this,
						ActivityStoriesChapterDetails.class);
				intent.putExtras(bnd);
				startActivity(intent);
				// This activity finishes after starting the chapter screen.
				finish();
			}
		}
	}

	/**
	 * Hides the button of the list now shown, then either installs a new adapter or refreshes the
	 * current one.
	 */
	private void loadScreen() {

		// Only the first true flag counts, and no button is hidden when the search flag is the
		// only one set.
		if (isAllStories) {
			btn_allStories.setVisibility(View.GONE);
		} else if (isMyFriends) {
			btn_myFriends.setVisibility(View.GONE);
		} else if (AppData.isMyFavorites) {
			btn_myFavorites.setVisibility(View.GONE);
		} else if (isTopStories) {
			btn_topStories.setVisibility(View.GONE);
		} else if (isMyStories) {
			btn_myStories.setVisibility(View.GONE);
		}

		// A fresh adapter is set only for a first-page load. A "more" load takes the other branch
		// and only signals a data change to the adapter the list shows.
		if (!AppData.IsMoreLoadingRunning) {
			if (objStoriesDetailsSetGet.size() != 0) {
				MyCustomAdapter obj = new MyCustomAdapter();
				storylist.setAdapter(obj);

			} else {
				MyCustomAdapter obj = new MyCustomAdapter();
				storylist.setAdapter(obj);
				Toast.makeText(getApplicationContext(),
						"No Story Found in your search criteria......",
						Toast.LENGTH_LONG).show();
			}
		} else {
			((BaseAdapter) storylist.getAdapter()).notifyDataSetChanged();
		}
	}

	/**
	 * Adapter over objStoriesDetailsSetGet that fills recycled rows and starts the next page when
	 * the last row is drawn.
	 */
	class MyCustomAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return objStoriesDetailsSetGet.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View row, ViewGroup parent) {
			ViewWrapper wrapper;
			LayoutInflater inflater = getLayoutInflater();

			// Paging needs at least 10 stories, so a short first page never asks for more; the
			// flag stops repeated triggers while the last row redraws.
			if (!AppData.IsMoreLoadingRunning
					&& objStoriesDetailsSetGet.size() >= 10
					&& position == objStoriesDetailsSetGet.size() - 1) {
				if (AppData.isOnline(getApplicationContext())) {
					AppData.IsMoreLoadingRunning = true;
					loding.setVisibility(View.VISIBLE);
					more();
				} else {
					AppData.showToast(getApplicationContext());
				}
			}

			// ViewWrapper holds the child views so recycled rows skip findViewById.
			if (row == null) {
				row = inflater.inflate(
						R.layout.activity_main_story_inflate, null);
				wrapper = new ViewWrapper();
				wrapper.iv_user = (ImageView) row.findViewById(R.id.iv_user);
				wrapper.iv_user_miles = (TextView) row
						.findViewById(R.id.iv_user_miles);
				wrapper.iv_onoffline = (ImageView) row
						.findViewById(R.id.iv_onoffline);
				wrapper.iv_delete = (ImageView) row.findViewById(R.id.iv_delete);
				wrapper.tv_storyTittle = (TextView) row
						.findViewById(R.id.tv_storyTittle);
				wrapper.tv_cmt_no1 = (TextView) row
						.findViewById(R.id.tv_cmt_no1);
				wrapper.tv_cmt_no2 = (TextView) row
						.findViewById(R.id.tv_cmt_no2);
				wrapper.tv_userName = (TextView) row
						.findViewById(R.id.tv_userName);
				wrapper.tv_totalComment = (TextView) row
						.findViewById(R.id.tv_totalComment);
				wrapper.tv_totalViews = (TextView) row
						.findViewById(R.id.tv_totalViews);
				wrapper.tv_addChapter = (TextView) row
						.findViewById(R.id.tv_addChapter);
				row.setTag(wrapper);
			} else {
				wrapper = (ViewWrapper) row.getTag();
			}
			if (objStoriesDetailsSetGet.size() > 0) {
				if (objStoriesDetailsSetGet != null) {
					// Three HTML entities in titles are replaced with their characters: bullet,
					// ampersand and euro sign.
					wrapper.tv_storyTittle.setText(objStoriesDetailsSetGet
							.get(position).getStoryName()
							.replace("&bull;", "\u2022").replace("&#38;", "&")
							.replace("&euro;", "\u20ac"));
					wrapper.tv_cmt_no1.setText(""
							+ objStoriesDetailsSetGet.get(position)
									.getStoryAuthorThumbsUp());
					wrapper.tv_cmt_no2.setText(""
							+ objStoriesDetailsSetGet.get(position)
									.getStoryAuthorThumbsDown());
					wrapper.tv_totalComment.setText(""
							+ objStoriesDetailsSetGet.get(position)
									.getStoryComments());
					wrapper.tv_totalViews.setText(""
							+ objStoriesDetailsSetGet.get(position)
									.getStoryViews());
					wrapper.tv_userName.setText(objStoriesDetailsSetGet.get(
							position).getStoryAuthorUserName());
					wrapper.tv_userName.setSelected(true);
					// Status 1 selects the online_roll drawable; any other value gets onlineicon.
					Long on_off_line = objStoriesDetailsSetGet.get(position)
							.getStoryAuthorOnlineStatus();
					if (on_off_line == 1) {
						wrapper.iv_onoffline
								.setBackgroundResource(R.drawable.online_roll);
					} else {
						wrapper.iv_onoffline
								.setBackgroundResource(R.drawable.onlineicon);
					}

					// The add-chapter link shows only on stories whose author id equals the
					// logged-in user id; the delete icon is hidden in both cases.
					if (mPrefs.getUserID() == objStoriesDetailsSetGet
							.get(position).getStoryAuthorUserId()) {
						wrapper.tv_addChapter.setVisibility(View.VISIBLE);
						wrapper.iv_delete.setVisibility(View.GONE);
					} else {
						wrapper.tv_addChapter.setVisibility(View.GONE);
						wrapper.iv_delete.setVisibility(View.GONE);
					}

					// Photo size comes from the device-dependent width and height in AppData, and
					// the distance label shares that width.
					wrapper.iv_user.setTag(position);
					wrapper.iv_user.getLayoutParams().width = AppData.imagewidthasperdevice;
					wrapper.iv_user.getLayoutParams().height = AppData.imageheightasperdevice;

					wrapper.iv_user_miles.getLayoutParams().width = AppData.imagewidthasperdevice;
					// The distance label is hidden when the author distance string is empty.
					if (objStoriesDetailsSetGet.get(position)
							.getStoryAllUserMilesAway().equals(""))
						wrapper.iv_user_miles.setVisibility(View.GONE);
					else
						wrapper.iv_user_miles.setVisibility(View.VISIBLE);
					wrapper.iv_user_miles.setText(objStoriesDetailsSetGet.get(
							position).getStoryAllUserMilesAway());

					try {
						// Images load only for a non-null URL; otherwise the previous image of a
						// recycled row stays.
						if (objStoriesDetailsSetGet.get(position)
								.getStoryAuthorUserImage() != null)

							ImageLoader.getInstance().displayImage(
									objStoriesDetailsSetGet.get(position)
											.getStoryAuthorUserImage(),
									wrapper.iv_user, options);
					} catch (Exception e) {
						for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
							AppData.arrLoadedActivity.get(i).finish();
						}
						e.printStackTrace();
					}

					wrapper.iv_user.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if (AppData.isOnline(ActivityMainStory.this)) {
								Intent gotoprofile = new Intent();
								gotoprofile.setClass(ActivityMainStory.this,
										ProfileTabActivity.class);
								Bundle bun = new Bundle();
								bun.putLong("touid", objStoriesDetailsSetGet
										.get(position).getStoryAuthorUserId());
								bun.putString("uname", objStoriesDetailsSetGet
										.get(position).getStoryAuthorUserName());
								// Opens the author's profile with id, name and back=1, and
								// registers this activity again in the shared list.
								bun.putLong("back", 1);
								gotoprofile.putExtras(bun);
								startActivity(gotoprofile);
								AppData.arrLoadedActivity
										.add(ActivityMainStory.this);
							} else {
								AppData.showToast(ActivityMainStory.this);
							}
						}
					});
				}
			}

			// Adding a chapter sets type 2 and add mode and leaves search mode, so the dialog
			// shows no spinner and the post carries StoryType 2.
			wrapper.tv_addChapter.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					type = 2;
					add_edit = "add";
					isSearch = false;
					long storyUserId = objStoriesDetailsSetGet.get(position)
							.getStoryAuthorUserId();
					long StoryId = objStoriesDetailsSetGet.get(position)
							.getStoryId();
					addEdit_ChapterStory_Dialog(storyUserId, StoryId);
				}
			});

			// Tapping a row remembers its author and story ids, which chapter rows later put in
			// their Bundle, then fetches that story's chapters and closes the menu.
			row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					storyUserId = objStoriesDetailsSetGet.get(position)
							.getStoryAuthorUserId();
					storyId = objStoriesDetailsSetGet.get(position).getStoryId();
					storyChapterList(storyUserId, storyId);
					if (isMenuClicked) {
						Animation animation = AnimationUtils.loadAnimation(
								ActivityMainStory.this, R.anim.popup_hide_up);
						ll_menu.startAnimation(animation);
						ll_menu.setVisibility(View.GONE);
						isMenuClicked = false;
					}
				}
			});
			return row;
		}

	}

	/**
	 * Row view holder stored as the row's tag.
	 */
	public class ViewWrapper {
		ImageView iv_user, iv_delete, iv_onoffline;
		TextView tv_storyTittle, tv_cmt_no1, tv_cmt_no2, tv_userName,
				tv_totalComment, tv_totalViews, tv_addChapter, iv_user_miles;
	}

	/**
	 * Starts the type 1 request for story categories; its result reaches ReloadScreen, which fills
	 * objStoriesCategorySetGet and opens the dialog.
	 */
	public void spinnerValue() {
		int i = 0;
		String stories_category_url = WebServiceURL.getSTORIES_CATAGORY();
		try {
			StoriesCategoryParser storiesCategoryParser = new StoriesCategoryParser();
			obj_CategoryWebServiceHelper = new WebServiceHelper(this,
					storiesCategoryParser, stories_category_url,
					this, 1);

			if (AppData.isOnline(this)) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					obj_CategoryWebServiceHelper.executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					obj_CategoryWebServiceHelper.execute();
				}
			}

			else {
				AppData.showToast(ActivityMainStory.this);
			}
		} catch (Exception e) {
			for (i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
	}

	/**
	 * Shows a dialog listing the chapters in arrStoriesChapterList; a tapped row opens that
	 * chapter.
	 */
	public void chapterDialog() {
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.chapter_dialog);
		ImageView iv_cross = (ImageView) dialog.findViewById(R.id.iv_cross);
		ListView lstV = (ListView) dialog
				.findViewById(R.id.listView_chapterDialog);

		iv_cross.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialogChapterList dia = new dialogChapterList();
		lstV.setAdapter(dia);
		dialog.show();
	}

	/**
	 * Adapter for the chapter picker over arrStoriesChapterList.
	 */
	public class dialogChapterList extends BaseAdapter {
		@Override
		public int getCount() {
			return arrStoriesChapterList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tvCategory = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(ActivityMainStory.this)
						.inflate(R.layout.category_inflate, parent, false);
			}
			tvCategory = (TextView) convertView.findViewById(R.id.tv_category);
			// Rows are numbered from 1, e.g. position 0 shows "1. " before the decoded chapter
			// title.
			tvCategory.setText((position + 1)
					+ ". "
					+ arrStoriesChapterList.get(position).getStoryChapterTitle()
							.replace("&bull;", "\u2022").replace("&#38;", "&")
							.replace("&euro;", "\u20ac"));
			// The position is kept as the view's tag so the click handler reads the current index
			// of a reused view.
			convertView.setTag(position);
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					int index = (Integer) v.getTag();
					try {
						Bundle bnd = new Bundle();
						bnd.putLong("chapterId",
								arrStoriesChapterList.get(index)
										.getStoryChapterId());
						bnd.putLong("storyId", storyId);
						bnd.putInt("position", index);
						Intent intent = new Intent(ActivityMainStory.this,
								ActivityStoriesChapterDetails.class);
						intent.putExtras(bnd);
						startActivity(intent);
						// This activity finishes before the dialog is dismissed.
						finish();
						dialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			return convertView;
		}
	}

	/**
	 * Builds the story or chapter XML, posts it form-encoded on the calling thread and passes a
	 * 200 response to ParseXMLPOSTDATA; type and add_edit must be set before the call.
	 */
	protected void LoadPostComment(long storyUserId, long storyId,
			String title, String comment, String spinnerValue) {

		// Example for type 1 in add mode: StoryUserId, StoryCategoryId, StorySubject,
		// StoryMessage, StoryType 1 and StoryAction add, all inside StoryChapterPost.
		String xmlString = "XMLData=<?xml version='1.0' encoding='utf-8' ?><StoryChapterPost>"
				+ "<StoryUserId>";
		// Stories carry the category, and edit mode inserts StoryId before it.
		if (type == 1) {
			if (add_edit.equals("edit")) {
				xmlString = xmlString + storyUserId + "</StoryUserId>"
						+ "<StoryId>";
				xmlString = xmlString + storyId + "</StoryId>"
						+ "<StoryCategoryId>";
			} else {
				xmlString = xmlString + storyUserId + "</StoryUserId>"
						+ "<StoryCategoryId>";
			}
			xmlString = xmlString + storyCategoryId + "</StoryCategoryId>"
					+ "<StorySubject>";
		}
		// Chapters carry the StoryId they belong to and no category; edit mode also adds a
		// ChapterId element.
		if (type == 2) {
			if (add_edit.equals("edit")) {
				xmlString = xmlString + storyUserId + "</StoryUserId>"
						+ "<StoryId>";
				xmlString = xmlString + storyId + "</StoryId>"
						+ "<ChapterId>";
				xmlString = xmlString + "chapterid" + "</ChapterId>"
						+ "<StorySubject>";
			}

			else {
				xmlString = xmlString + storyUserId + "</StoryUserId>"
						+ "<StoryId>";
				xmlString = xmlString + storyId + "</StoryId>"
						+ "<StorySubject>";
			}
		}

		// user text is escaped so it cannot alter the XML structure
		xmlString = xmlString + TextUtils.htmlEncode(String.valueOf(title))
				+ "</StorySubject>" + "<StoryMessage>";
		xmlString = xmlString + TextUtils.htmlEncode(String.valueOf(comment))
				+ "</StoryMessage>" + "<StoryType>";
		// StoryType carries the numeric type, 1 or 2.
		xmlString = xmlString + type + "</StoryType>" + "<StoryAction>";
		if (add_edit.equals("add")) {
			xmlString = xmlString + "add" + "</StoryAction>"
					+ "</StoryChapterPost>";
		} else {
			xmlString = xmlString + "edit" + "</StoryAction>"
					+ "</StoryChapterPost>";
		}

		HttpPost httpPost = new HttpPost(url);
		httpPost.setHeader("User-Agent",
				"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
		httpPost.setHeader("Accept",
				"text/html,application/xml,application/xhtml+xml,"
						+ "text/html;q=0.9,text/plain;q=0.8,"
						+ "image/png,*/*;q=0.5");
		httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");

		StringEntity tmp = null;

		// The field name is taken off so that only the XML is URL-encoded, then put back in front,
		// giving the form body "XMLData=<encoded XML>".
		String ttt = xmlString.replace("XMLData=", "");
		String encoded = URLEncoder.encode(ttt);
		String gg = "XMLData=" + encoded;

		try {
			tmp = new StringEntity(gg, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			int i = 0;
			for (i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}

		httpPost.setEntity(tmp);

		// A new client and context are made for each post.
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		HttpResponse response;
		try {
			response = httpClient.execute(httpPost, localContext);
			int s = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			String data = _getResponseBody(entity);
			// Only status 200 is parsed; any other status shows "No data found".
			if (s == 200) {
				try {
					ParseXMLPOSTDATA(data);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(this, "No data found", Toast.LENGTH_LONG).show();
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads a whole response body into a String using the charset from its Content-Type.
	 */
	public String _getResponseBody(final HttpEntity entity)
			throws IOException, ParseException {

		// Null input is rejected; an entity without a content stream gives the empty string.
		if (entity == null) {
			throw new IllegalArgumentException("HTTP entity may not be null");
		}

		InputStream instream = entity.getContent();
		if (instream == null) {
			return "";
		}
		// A declared length above Integer.MAX_VALUE is rejected; -1, meaning unknown length,
		// passes and the body is read to its end.
		if (entity.getContentLength() > Integer.MAX_VALUE) {
			throw new IllegalArgumentException(
					"HTTP entity too large to be buffered in memory");
		}
		// ISO-8859-1 is used when the header names no charset.
		String charset = getContentCharSet(entity);
		if (charset == null) {
			charset = "ISO-8859-1";
		}
		Reader reader = new InputStreamReader(instream, charset);
		StringBuilder buffer = new StringBuilder();
		try {
			// Reads in 1024-char chunks until the reader returns -1; the reader is closed even
			// when reading fails.
			char[] tmp = new char[1024];
			int l;
			while ((l = reader.read(tmp)) != -1) {
				buffer.append(tmp, 0, l);
			}
		} finally {
			reader.close();
		}
		return buffer.toString();
	}

	/**
	 * Parses the reply to a post and shows a toast for the result code. Code 0 means success: the
	 * list is cleared and its first page is requested again. Codes 1 to 9 report a
	 * specific rejection and close the dialog. Any other code does nothing.
	 */
	private void ParseXMLPOSTDATA(String data) {
		// The reply is parsed only when online; a SAXException is printed and does not stop the
		// switch below.
		PostCommentParser objPostCommentParser = new PostCommentParser();

		try {
			if (AppData.isOnline(this)) {
				Xml.parse(data, objPostCommentParser);
			} else {
				AppData.showToast(this);
			}

		} catch (SAXException e) {

			e.printStackTrace();

		}
		// The response code is read from a PostComment instance created here.
		PostComment objPostComment = new PostComment();
		int responseCode = objPostComment.getResponseCode();
		switch (responseCode) {
		case 0:
			Toast.makeText(getApplicationContext(), "Post Successfully.",
					Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			// After success the window goes back to "1-10" and the list is requested again before
			// reload runs.
			arrListClear();
			loadStories(startIndex, endIndex);
			reload();
			break;
		case 1:
			Toast.makeText(getApplicationContext(), "Post Failure.",
					Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			break;
		case 2:
			Toast.makeText(getApplicationContext(), "Story subject is empty.",
					Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			break;
		case 3:
			Toast.makeText(getApplicationContext(), "Story message is empty.",
					Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			break;
		case 4:
			Toast.makeText(getApplicationContext(),
					"Story message contains an illegal text.",
					Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			break;
		case 5:
			Toast.makeText(getApplicationContext(), "No such category was found.",
					Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			break;
		case 6:
			Toast.makeText(getApplicationContext(), "Chapter subject is empty.",
					Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			break;
		case 7:
			Toast.makeText(getApplicationContext(), "Chapter message is empty.",
					Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			break;
		case 8:
			Toast.makeText(getApplicationContext(),
					"Chapter message contains an illegal text.",
					Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			break;
		case 9:
			Toast.makeText(getApplicationContext(), "No such story was found.",
					Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			break;
		default:
			break;
		}

	}

	/**
	 * Returns the charset parameter of the first Content-Type element, e.g. "utf-8" for "text/xml;
	 * charset=utf-8", or null when there is no header, no element or no such parameter.
	 */
	public String getContentCharSet(final HttpEntity entity)
			throws ParseException {

		if (entity == null) {
			throw new IllegalArgumentException("HTTP entity may not be null");
		}

		String charset = null;
		if (entity.getContentType() != null) {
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

	/**
	 * Builds one dialog for three modes: search when isSearch is set, story posting when type is
	 * 1, and chapter posting otherwise. Post and Enter send the post through LoadPostComment or
	 * run the search through loadStories; the close icon appears only in search mode.
	 */
	@SuppressLint("SdCardPath")
	private void addEdit_ChapterStory_Dialog(final long storyUserId,
			final long storyId) {
		final ImageView iv_cross;
		dialog = new Dialog(ActivityMainStory.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.post_chapter);
		iv_cross = (ImageView) dialog.findViewById(R.id.iv_cross);
		if (isSearch)
			iv_cross.setVisibility(View.VISIBLE);
		else
			iv_cross.setVisibility(View.GONE);

		final EditText et_title = (EditText) dialog
				.findViewById(R.id.editText_title);
		final EditText et_comment = (EditText) dialog
				.findViewById(R.id.et_post_comments);
		final Button btnPost = (Button) dialog.findViewById(R.id.btn_post);
		Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
		LinearLayout ll_spinner = (LinearLayout) dialog
				.findViewById(R.id.ll_spinner);
		TextView textView_category = (TextView) dialog
				.findViewById(R.id.textView_category);
		final Spinner spnCategory = (Spinner) dialog
				.findViewById(R.id.spinner_category);

		TextView txtHeader = (TextView) dialog
				.findViewById(R.id.textView_header);
		TextView txtTitle = (TextView) dialog.findViewById(R.id.textView_title);
		TextView txtStoryTitle = (TextView) dialog
				.findViewById(R.id.textView_story_title);
		// In search mode the title field serves as author and the comment field as story name,
		// which loadStories sends as search terms.
		if (isSearch) {
			ll_spinner.setVisibility(View.VISIBLE);
			txtStoryTitle.setVisibility(View.VISIBLE);
			txtHeader.setText("Search Stories");
			textView_category.setText("Category :");
			txtStoryTitle.setText("Stories :");
			txtTitle.setText("Author :");
			btnPost.setText("Search");
			btnCancel.setText("Reset");
			// An "All" entry with category id 0 is put first so a search can span all categories.
			StoriesCategorySetGet all = new StoriesCategorySetGet();
			all.setStoryCategoryId(0L);
			all.setStoryCategoryName("All");
			// The search list is built only once, so categories fetched later are not merged into
			// it.
			if (searchStoriesCategory.size() == 0) {
				searchStoriesCategory.add(all);
				searchStoriesCategory.addAll(objStoriesCategorySetGet);
			}
			SpinnerAdapter adapter = new SpinnerAdapter(
					ActivityMainStory.this, searchStoriesCategory);
			spnCategory.setAdapter(adapter);
		} else if (type == 1) {
			ll_spinner.setVisibility(View.VISIBLE);
			txtStoryTitle.setVisibility(View.GONE);
			txtHeader.setText("Post a Story");
			txtTitle.setText("Story Title :");
			btnPost.setText("Post a Story");
			SpinnerAdapter adapter = new SpinnerAdapter(
					ActivityMainStory.this, objStoriesCategorySetGet);
			spnCategory.setAdapter(adapter);
		} else
			txtStoryTitle.setVisibility(View.GONE);

		spnCategory.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Positions map to different lists: in search mode position 0 is "All", so
				// position 1 is the first entry of objStoriesCategorySetGet.
				if (isSearch)
					storyCategoryId = searchStoriesCategory.get(arg2)
							.getStoryCategoryId();
				else
					storyCategoryId = objStoriesCategorySetGet.get(arg2)
							.getStoryCategoryId();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		dialog.show();
		// Enter or D-pad center in the comment field does what the Post button does, and also sets
		// the header back to "All Stories" before posting.
		et_comment.setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// If the event is a key-down event on the "enter" button
				if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
					// Only key-down events are handled; the key-up of the same press returns
					// false.
					switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_CENTER:
					case KeyEvent.KEYCODE_ENTER:
						title = et_title.getText().toString().trim();
						comment = et_comment.getText().toString().trim();
						// Only story posts read the spinner, as its value's toString.
						if (type == 1)
							spinnerValue = spnCategory.getSelectedItem()
									.toString();
						// Posting needs both fields non-empty after trimming; otherwise a toast
						// asks for them and the dialog stays open.
						if (!isSearch) {
							if (!title.equals("") && !comment.equals("")) {
								home_top_text.setText("All Stories");
								menuButtonShow();
								btn_allStories.setVisibility(View.GONE);
								LoadPostComment(storyUserId, storyId, title,
										comment, spinnerValue);

							} else
								Toast.makeText(getApplicationContext(),
										"Please enter the title and comment.",
										Toast.LENGTH_SHORT).show();
						} else {
							home_top_text.setText("All Stories");
							menuButtonShow();
							arrListClear();
							dialog.dismiss();
							// The paging flag is cleared so the search results get a fresh adapter
							// in loadScreen.
							AppData.IsMoreLoadingRunning=false;
							loadStories(1, 10);
						}

						// Returning true consumes Enter so no newline is added to the comment.
						return true;
					default:
						break;
					}
				}
				return false;
			}

		});

		// Same steps as the Enter handler, except that a post leaves the header text and menu
		// buttons as they are.
		btnPost.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				title = et_title.getText().toString().trim();
				comment = et_comment.getText().toString().trim();
				if (type == 1)
					spinnerValue = spnCategory.getSelectedItem().toString();
				// A search clears the list and window and loads "1-10" with the typed fields and
				// the chosen category.
				if (!isSearch) {
					if (!title.equals("") && !comment.equals("")) {

						btn_allStories.setVisibility(View.GONE);
						LoadPostComment(storyUserId, storyId, title, comment,
								spinnerValue);

					} else
						Toast.makeText(getApplicationContext(),
								"Please enter the title and comment.",
								Toast.LENGTH_SHORT).show();
				} else {
					home_top_text.setText("All Stories");
					menuButtonShow();
					arrListClear();
					dialog.dismiss();
					loadStories(1, 10);
				}
			}
		});

		// In search mode Cancel is labelled Reset and only empties the two fields; in post modes
		// it closes the dialog.
		btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (isSearch) {
					et_title.setText("");
					et_comment.setText("");
				} else
					dialog.dismiss();

			}
		});

		iv_cross.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Appends the current result of the stories helper to the list, redraws and ends the loading
	 * state, in the same way as the type 0 branch of ReloadScreen.
	 */
	public void reload() {

		StoriesParser storiesParser = (StoriesParser) obj_WebServiceHelper
				.GetParseData();
		storiesDetails = storiesParser.getStoriesDetails();
		for (int i = 0; i < storiesDetails.getStoriesDetailsSetGet().size(); i++) {
			storiesDetailsSetGet = storiesDetails.getStoriesDetailsSetGet()
					.get(i);
			objStoriesDetailsSetGet.add(storiesDetailsSetGet);
		}
		// loadScreen runs before the Handler message, in the same order as in ReloadScreen.
		loadScreen();
		Message msg = mHandler.obtainMessage();
		mHandler.sendMessage(msg);

	}

	/**
	 * Requests the chapters of one story with the range "1-10" using the type 2 helper;
	 * ReloadScreen then opens the picker or the single chapter.
	 */
	@SuppressLint("ShowToast")
	public void storyChapterList(long storyUserId, long storyId) {
		// Local indexes shadow the fields, so fetching chapters does not move the story list's
		// paging window.
		int startIndex = 1;
		int endIndex = 10;
		String stories_url;

		String Range_Count = startIndex + "-" + endIndex;

		stories_url = WebServiceURL.getSTORIES_DETAILS(storyId, storyUserId,
				Range_Count);
		int i = 0;
		try {
			StoriesDetailsParser storiesDetailsParser = new StoriesDetailsParser();
			// Type 2 selects the chapter branch of ReloadScreen, which reads this helper's
			// StoriesDetailsParser.
			obj_DetailsWebServiceHelper = new WebServiceHelper(this,
					storiesDetailsParser, stories_url, this,
					2);

			if (AppData.isOnline(this)) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					obj_DetailsWebServiceHelper.executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					obj_DetailsWebServiceHelper.execute();
				}
			}

			else {
				AppData.showToast(ActivityMainStory.this);
			}
		} catch (Exception e) {
			for (i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
	}

	/**
	 * Resets the window to 1 and 10 and empties the story, details and chapter lists, so the next
	 * loadStories starts a new list; the list flags are left as they are.
	 */
	public void arrListClear() {
		startIndex = 1;
		endIndex = 10;
		// The adapter reads this list, so it is empty until the next page arrives and loadScreen
		// sets a new adapter.
		objStoriesDetailsSetGet.clear();
		arrStoriesDetails.clear();
		arrStoriesChapterList.clear();
	}

	/**
	 * Shows all five list buttons again before loadScreen hides the one for the list now shown;
	 * add and search buttons are not changed.
	 */
	public void menuButtonShow() {
		btn_allStories.setVisibility(View.VISIBLE);
		btn_myFriends.setVisibility(View.VISIBLE);
		btn_topStories.setVisibility(View.VISIBLE);
		btn_myStories.setVisibility(View.VISIBLE);
		btn_myFavorites.setVisibility(View.VISIBLE);
	}
}
