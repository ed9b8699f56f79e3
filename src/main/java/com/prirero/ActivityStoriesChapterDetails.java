/*
 * Shows one story chapter with its threaded reader comments, and lets the user move between
 * chapters, rate the chapter or a comment, favourite the story, subscribe to the author, and post
 * or quote comments. onCreate reads storyId and chapterId from the intent, finds the chapter's
 * index in the shared AppData chapter list, wires the views and starts an asynchronous
 * WebServiceHelper request. The helper reports back through showProgress, CloseProgress and
 * ReloadScreen, which copy the parsed response into fields and rebuild the header and the
 * ChapterCommentAdapter in loadScreen. Comments arrive in pages of ten that are appended as the
 * list is scrolled, and init() resets paging and reloads after any action that changes data on the
 * server. Favourite, subscription, rating and comment posts use blocking HttpPost calls, and most
 * exception handlers finish every activity recorded in AppData.arrLoadedActivity.
 */
package com.prirero;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.PostComment;
import com.prirero.BaseObject.StoriesChapterDetailsResponse;
import com.prirero.BaseObject.StoriesChapterList;
import com.prirero.BaseObject.StoriesChapterSectionDetail;
import com.prirero.BaseObject.StoriesDetailsObj;
import com.prirero.BaseObject.StoriesDetailsObject;
import com.prirero.BaseObject.StoryCommentConversation;
import com.prirero.BaseObject.UserCommentQuote;
import com.prirero.Constant.WebServiceURL;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.adapter.SmileyAdapter;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.PostCommentParser;
import com.prirero.parser.StoriesChapterDetailsParser;
import com.prirero.parser.StoriesDetailsParser;
import com.prirero.utility.AppData;
import com.prirero.utility.Prefs;
import com.prirero.utility.StringUtility;
import com.prirero.utility.WebServiceHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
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

/**
 * Implements OnClickListener for the menu buttons, ProgressAction so WebServiceHelper can drive
 * the progress dialog and deliver results, and onNotifySmileyMessage so SmileyAdapter can push
 * smiley text into the open comment box.
 */
public class ActivityStoriesChapterDetails extends Activity implements
		android.view.View.OnClickListener, ProgressAction,
		onNotifySmileyMessage {
	Button btn_home, button_postComment, btn_returnStories, btn_subscribe_author,
			btn_addRemove_favorite,btnNext, btnPrev;
	ImageButton button_menu;
	/**
	 * startIndex and endIndex form the 1-based inclusive comment range sent to the server as
	 * "start-end". They start at 1 and 10, more() moves both by 10, and init() puts them back.
	 */
	int startIndex = 1;
	int endIndex = 10;
	/**
	 * Counts the comments already accounted for while paging. more() compares it with totalComment
	 * to decide whether another page is requested.
	 */
	int currentPage = 0;
	/**
	 * Total comment count reported by the server. ReloadScreen updates it only when the response
	 * carries a non-null count, so otherwise the previous value stays.
	 */
	int totalComment;
	ChapterCommentAdapter chapterCommentAdapter = null;
	/**
	 * Endpoint that LoadPostComment posts new comments and replies to. It is fixed when the
	 * activity object is constructed.
	 */
	private String url = WebServiceURL.STORIES_CHAPTER_COMMENT_POST();
	private RelativeLayout rly_menu;
	/**
	 * Holds the comment box text captured just before a smiley code is appended to it.
	 */
	private String smileyId;
	/**
	 * Overlay shown while a further page of comments loads. The progress dialog is not used for
	 * paging. mHandler hides the overlay again once ReloadScreen finishes.
	 */
	private RelativeLayout loding;
	EditText et_comment;
	private Dialog dialog;
	LinearLayout linearLayoutHeader,ll_thumbsUp,ll_thumbsDown;
	LayoutInflater layoutInflater;
	/**
	 * Most recent parsed chapter response. Its favourited and subscribed flags decide both the
	 * menu button labels and which request the menu buttons send.
	 */
	StoriesChapterDetailsResponse storiesChapterDetailsResponse = new StoriesChapterDetailsResponse();
	/**
	 * Holds only the page of conversations received last. more() uses its size to advance
	 * currentPage.
	 */
	ArrayList<StoryCommentConversation> arrStoriesCommentConversionlist = new ArrayList<StoryCommentConversation>();
	/**
	 * All conversations loaded so far, across pages, in arrival order. This is the list
	 * ChapterCommentAdapter reads. init() clears it before a fresh load.
	 */
	ArrayList<StoryCommentConversation> arrStoriesCommentConversion = new ArrayList<StoryCommentConversation>();
	/**
	 * Chapter section details from the last response. Only element 0 is ever read, in headerAdd.
	 */
	ArrayList<StoriesChapterSectionDetail> arrChapterDetails = new ArrayList<StoriesChapterSectionDetail>();
	/**
	 * Ordered chapters of the story. The index of the current chapter in this list is kept in pos.
	 */
	ArrayList<StoriesChapterList> arrStoriesChapterList = new ArrayList<StoriesChapterList>();
	/**
	 * Static, so its value is shared by every instance of this activity. It records whether the
	 * drop-down menu panel rly_menu is currently showing, and every show or hide path updates it.
	 */
	public static boolean isMenuClicked = false;
	ProgressDialog pgdialog;
	private WebServiceHelper obj_WebServiceHelper;
	Handler mHandler;
	ImageView iv_thumbsUp,iv_thumbsDown;
	private TextView textView_chapterNumber, textView_chapterHeader,
			tv_details, tv_details_secondhalf, tv_totalViews,tv_thumbsUp,tv_thumbsDown;
		RelativeLayout rl_homeTop;
	LinearLayout ll_menu;
	Long storyId, chapterId;
	ExpandableListView expndListView;
	DisplayImageOptions options;
	/**
	 * Static flag that stops headerAdd from adding the header view to the list more than once.
	 * onCreate sets it back to false for each new screen.
	 */
	public static boolean isHeaderAdd = false;
	private ArrayList<StoriesDetailsObject> arrStoriesDetails = new ArrayList<StoriesDetailsObject>();
	StoriesDetailsObject storiesDetailsObject = new StoriesDetailsObject();
	StoriesDetailsObj storiesDetailsobj;
	/**
	 * Resolves image sources produced from [img] tags in comment text into bundled drawables for
	 * Html.fromHtml. Each name "N.gif" maps to one drawable resource. The numbering has gaps: 116
	 * to 134, 198, 225 and 233 have no branch.
	 */
	private Html.ImageGetter imgGetter = new Html.ImageGetter() {

		@Override
		public Drawable getDrawable(String s) {
			Drawable drawable = null;
			if (s.equals("1.gif")) {
				drawable = getResources().getDrawable(R.drawable.one);
			} else if (s.equals("2.gif")) {
				drawable = getResources().getDrawable(R.drawable.two);
			} else if (s.equals("3.gif")) {
				drawable = getResources().getDrawable(R.drawable.three);
			} else if (s.equals("4.gif")) {
				drawable = getResources().getDrawable(R.drawable.four);
			} else if (s.equals("5.gif")) {
				drawable = getResources().getDrawable(R.drawable.five);
			} else if (s.equals("6.gif")) {
				drawable = getResources().getDrawable(R.drawable.six);
			} else if (s.equals("7.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven);
			} else if (s.equals("8.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight);
			} else if (s.equals("9.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine);

			} else if (s.equals("10.gif")) {
				drawable = getResources().getDrawable(R.drawable.ten);
			} else if (s.equals("11.gif")) {
				drawable = getResources().getDrawable(R.drawable.eleven);

			} else if (s.equals("12.gif")) {
				drawable = getResources().getDrawable(R.drawable.twelve);
			} else if (s.equals("13.gif")) {
				drawable = getResources().getDrawable(R.drawable.thirten);

			} else if (s.equals("14.gif")) {
				drawable = getResources().getDrawable(R.drawable.fourten);
			} else if (s.equals("15.gif")) {
				drawable = getResources().getDrawable(R.drawable.fiften);

			} else if (s.equals("16.gif")) {
				drawable = getResources().getDrawable(R.drawable.sixteen);
			} else if (s.equals("17.gif")) {
				drawable = getResources().getDrawable(R.drawable.seventeen);

			} else if (s.equals("18.gif")) {
				drawable = getResources().getDrawable(R.drawable.eighteen);

			} else if (s.equals("19.gif")) {
				drawable = getResources().getDrawable(R.drawable.nineteen);

			} else if (s.equals("20.gif")) {
				drawable = getResources().getDrawable(R.drawable.twenty);

			} else if (s.equals("21.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_one);

			} else if (s.equals("22.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_two);

			} else if (s.equals("23.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three);

			} else if (s.equals("24.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_four);

			} else if (s.equals("25.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_five);

			} else if (s.equals("26.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_six);

			} else if (s.equals("27.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_seven);

			} else if (s.equals("28.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_eight);

			} else if (s.equals("29.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_nine);

			} else if (s.equals("30.gif")) {
				drawable = getResources().getDrawable(R.drawable.thirty);

			} else if (s.equals("31.gif")) {
				drawable = getResources().getDrawable(R.drawable.three_one);

			} else if (s.equals("32.gif")) {
				drawable = getResources().getDrawable(R.drawable.three_two);

			} else if (s.equals("33.gif")) {
				drawable = getResources().getDrawable(R.drawable.three_three);

			} else if (s.equals("34.gif")) {
				drawable = getResources().getDrawable(R.drawable.three_four);

			} else if (s.equals("35.gif")) {
				drawable = getResources().getDrawable(R.drawable.three_five);

			} else if (s.equals("36.gif")) {
				drawable = getResources().getDrawable(R.drawable.three_six);

			} else if (s.equals("37.gif")) {
				drawable = getResources().getDrawable(R.drawable.three_seven);

			} else if (s.equals("38.gif")) {
				drawable = getResources().getDrawable(R.drawable.three_eight);

			} else if (s.equals("39.gif")) {
				drawable = getResources().getDrawable(R.drawable.three_nine);

			} else if (s.equals("40.gif")) {
				drawable = getResources().getDrawable(R.drawable.fourty);

			} else if (s.equals("41.gif")) {
				drawable = getResources().getDrawable(R.drawable.four_one);

			} else if (s.equals("42.gif")) {
				drawable = getResources().getDrawable(R.drawable.four_two);

			} else if (s.equals("43.gif")) {
				drawable = getResources().getDrawable(R.drawable.four_three);

			} else if (s.equals("44.gif")) {
				drawable = getResources().getDrawable(R.drawable.four_four);

			} else if (s.equals("45.gif")) {
				drawable = getResources().getDrawable(R.drawable.four_five);

			} else if (s.equals("46.gif")) {
				drawable = getResources().getDrawable(R.drawable.four_six);

			} else if (s.equals("47.gif")) {
				drawable = getResources().getDrawable(R.drawable.four_seven);

			} else if (s.equals("48.gif")) {
				drawable = getResources().getDrawable(R.drawable.four_eight);

			} else if (s.equals("49.gif")) {
				drawable = getResources().getDrawable(R.drawable.four_nine);

			} else if (s.equals("50.gif")) {
				drawable = getResources().getDrawable(R.drawable.fifty);

			} else if (s.equals("51.gif")) {
				drawable = getResources().getDrawable(R.drawable.five_one);

			} else if (s.equals("52.gif")) {
				drawable = getResources().getDrawable(R.drawable.five_two);

			} else if (s.equals("53.gif")) {
				drawable = getResources().getDrawable(R.drawable.five_three);

			} else if (s.equals("54.gif")) {
				drawable = getResources().getDrawable(R.drawable.five_four);

			} else if (s.equals("55.gif")) {
				drawable = getResources().getDrawable(R.drawable.five_five);

			} else if (s.equals("56.gif")) {
				drawable = getResources().getDrawable(R.drawable.five_six);

			} else if (s.equals("57.gif")) {
				drawable = getResources().getDrawable(R.drawable.five_seven);

			} else if (s.equals("58.gif")) {
				drawable = getResources().getDrawable(R.drawable.five_eight);

			} else if (s.equals("59.gif")) {
				drawable = getResources().getDrawable(R.drawable.five_nine);

			} else if (s.equals("60.gif")) {
				drawable = getResources().getDrawable(R.drawable.sixty);

			} else if (s.equals("61.gif")) {
				drawable = getResources().getDrawable(R.drawable.six_one);

			} else if (s.equals("62.gif")) {
				drawable = getResources().getDrawable(R.drawable.six_two);

			} else if (s.equals("63.gif")) {
				drawable = getResources().getDrawable(R.drawable.six_three);

			} else if (s.equals("64.gif")) {
				drawable = getResources().getDrawable(R.drawable.six_four);

			} else if (s.equals("65.gif")) {
				drawable = getResources().getDrawable(R.drawable.six_five);

			} else if (s.equals("66.gif")) {
				drawable = getResources().getDrawable(R.drawable.six_six);

			} else if (s.equals("67.gif")) {
				drawable = getResources().getDrawable(R.drawable.six_seven);

			} else if (s.equals("68.gif")) {
				drawable = getResources().getDrawable(R.drawable.six_eight);

			} else if (s.equals("69.gif")) {
				drawable = getResources().getDrawable(R.drawable.six_nine);

			} else if (s.equals("70.gif")) {
				drawable = getResources().getDrawable(R.drawable.seventy);

			} else if (s.equals("71.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven_one);

			} else if (s.equals("72.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven_two);

			} else if (s.equals("73.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven_three);

			} else if (s.equals("74.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven_four);

			} else if (s.equals("75.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven_five);

			} else if (s.equals("76.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven_six);

			} else if (s.equals("77.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven_seven);

			} else if (s.equals("78.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven_eight);

			} else if (s.equals("79.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven_nine);

			} else if (s.equals("80.gif")) {
				drawable = getResources().getDrawable(R.drawable.eighty);

			} else if (s.equals("81.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight_one);

			} else if (s.equals("82.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight_two);

			} else if (s.equals("83.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight_three);

			} else if (s.equals("84.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight_four);

			} else if (s.equals("85.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight_five);

			} else if (s.equals("86.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight_six);

			} else if (s.equals("87.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight_seven);

			} else if (s.equals("88.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight_eight);

			} else if (s.equals("89.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight_nine);

			} else if (s.equals("90.gif")) {
				drawable = getResources().getDrawable(R.drawable.ninty);

			} else if (s.equals("91.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine_one);

			} else if (s.equals("92.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine_two);

			} else if (s.equals("93.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine_three);

			} else if (s.equals("94.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine_four);

			} else if (s.equals("95.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine_five);

			} else if (s.equals("96.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine_six);

			} else if (s.equals("97.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine_seven);

			} else if (s.equals("98.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine_eight);

			} else if (s.equals("99.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine_nine);

			} else if (s.equals("100.gif")) {
				drawable = getResources().getDrawable(R.drawable.hundreed);

			} else if (s.equals("101.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_one);

			} else if (s.equals("102.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_two);

			} else if (s.equals("103.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_three);

			} else if (s.equals("104.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_four);

			} else if (s.equals("105.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_five);

			} else if (s.equals("106.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_six);

			} else if (s.equals("107.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_seven);

			} else if (s.equals("108.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_eight);

			} else if (s.equals("109.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_nine);

			} else if (s.equals("110.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_one_zero);

			} else if (s.equals("111.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_one_one);

			} else if (s.equals("112.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_one_two);

			} else if (s.equals("113.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_one_three);

			} else if (s.equals("114.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_one_four);

			} else if (s.equals("115.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_one_five);

			} else if (s.equals("135.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_three_five);

			} else if (s.equals("136.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_three_six);

			} else if (s.equals("137.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_three_seven);

			} else if (s.equals("138.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_three_eight);

			} else if (s.equals("139.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_three_nine);

			} else if (s.equals("140.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_four_zero);

			} else if (s.equals("141.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_four_one);

			} else if (s.equals("142.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_four_two);

			} else if (s.equals("143.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_four_three);

			} else if (s.equals("144.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_four_four);

			} else if (s.equals("145.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_four_five);

			} else if (s.equals("146.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_four_six);

			} else if (s.equals("147.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_four_seven);

			} else if (s.equals("148.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_four_eight);

			} else if (s.equals("149.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_four_nine);

			} else if (s.equals("150.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_five_zero);

			} else if (s.equals("151.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_five_one);

			} else if (s.equals("152.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_five_two);

			} else if (s.equals("153.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_five_three);

			} else if (s.equals("154.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_five_four);

			} else if (s.equals("155.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_five_five);

			} else if (s.equals("156.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_five_six);

			} else if (s.equals("157.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_five_seven);

			} else if (s.equals("158.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_five_eight);

			} else if (s.equals("159.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_five_nine);

			} else if (s.equals("160.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_six_zero);

			} else if (s.equals("161.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_six_one);

			} else if (s.equals("162.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_six_two);

			} else if (s.equals("163.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_six_three);

			} else if (s.equals("164.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_six_four);

			} else if (s.equals("165.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_six_five);

			} else if (s.equals("166.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_six_six);

			} else if (s.equals("167.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_six_seven);

			} else if (s.equals("168.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_six_eight);

			} else if (s.equals("169.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_six_nine);

			} else if (s.equals("170.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_zero);

			} else if (s.equals("171.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_one);

			} else if (s.equals("172.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_two);

			} else if (s.equals("173.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_seven_three);

			} else if (s.equals("174.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_four);

			} else if (s.equals("175.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_five);

			} else if (s.equals("176.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_six);

			} else if (s.equals("177.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_seven_seven);

			} else if (s.equals("178.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_seven_eight);

			} else if (s.equals("179.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_nine);

			} else if (s.equals("180.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_zero);

			} else if (s.equals("181.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_one);

			} else if (s.equals("182.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_two);

			} else if (s.equals("183.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_eight_three);

			} else if (s.equals("184.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_four);

			} else if (s.equals("185.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_five);

			} else if (s.equals("186.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_six);

			} else if (s.equals("187.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_eight_seven);

			} else if (s.equals("188.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_eight_eight);

			} else if (s.equals("189.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_nine);

			} else if (s.equals("190.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_nine_zero);

			} else if (s.equals("191.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_nine_one);

			} else if (s.equals("192.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_nine_two);

			} else if (s.equals("193.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_nine_three);

			} else if (s.equals("194.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_nine_four);

			} else if (s.equals("195.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_nine_five);

			} else if (s.equals("196.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_nine_six);

			} else if (s.equals("197.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_nine_seven);

			} else if (s.equals("199.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_nine_nine);

			} else if (s.equals("200.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_zero);

			} else if (s.equals("201.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_one);

			} else if (s.equals("202.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_two);

			} else if (s.equals("203.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.two_zero_three);

			} else if (s.equals("204.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_four);

			} else if (s.equals("205.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_five);

			} else if (s.equals("206.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_six);

			} else if (s.equals("207.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.two_zero_seven);

			} else if (s.equals("208.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.two_zero_eight);

			} else if (s.equals("209.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_nine);

			} else if (s.equals("210.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_one_zero);

			} else if (s.equals("211.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_one_one);

			} else if (s.equals("212.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_one_two);

			} else if (s.equals("213.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.two_one_three);

			} else if (s.equals("214.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_one_four);

			} else if (s.equals("215.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_one_five);

			} else if (s.equals("216.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_one_six);

			} else if (s.equals("217.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.two_one_seven);

			} else if (s.equals("218.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.two_one_eight);

			} else if (s.equals("219.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_one_nine);

			} else if (s.equals("220.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_two_zero);

			} else if (s.equals("221.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_two_one);

			} else if (s.equals("222.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_two_two);

			} else if (s.equals("223.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.two_two_three);

			} else if (s.equals("224.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_two_four);

			} else if (s.equals("226.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_two_six);

			} else if (s.equals("227.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.two_two_seven);

			} else if (s.equals("228.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.two_two_eight);

			} else if (s.equals("229.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_two_nine);

			} else if (s.equals("230.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_zero);

			} else if (s.equals("231.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_one);

			} else if (s.equals("232.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_two);

			} else if (s.equals("234.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.two_three_four);

			} else if (s.equals("235.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.two_three_five);

			} else if (s.equals("236.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_six);

			} else if (s.equals("237.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.two_three_seven);

			} else if (s.equals("238.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.two_three_eight);

			} else if (s.equals("239.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_nine);

			} else if (s.equals("240.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_four_zero);

			} else if (s.equals("241.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_four_one);

			} else if (s.equals("242.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_four_two);

			} else if (s.equals("243.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_four_three);

			}
			// Html.fromHtml draws an ImageGetter drawable only inside its bounds, so the bounds
			// are set to the resource's intrinsic size to show each smiley at its natural
			// dimensions. A name with no branch leaves drawable null, and Html shows its own
			// placeholder for it.
			if (drawable != null)
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			return drawable;
		}
	};
	/**
	 * WebViews for advertisements. Only one of them is used at a time, depending on whether the
	 * chapter description is split. onKeyDown also asks addWebView whether it can go back.
	 */
	WebView addWebView,addWebView_inside;
	/**
	 * Index of the current chapter in arrStoriesChapterList. The header shows pos + 1 as the
	 * chapter number, and pos decides whether the next and previous buttons are visible.
	 */
	int pos;
	Prefs mPrefs;

	/**
	 * Sets up the screen and starts the first chapter request. The result arrives later through
	 * ReloadScreen, so nothing here depends on the response.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.stories_details);
		mPrefs = new Prefs(getApplicationContext());
		// Registers this activity so that AppData's finish-all loops, used by nearly every error
		// handler here, also close it.
		AppData.arrLoadedActivity.add(this);
		isHeaderAdd = false;
		try {
		Bundle bndl = getIntent().getExtras();
		// getLong falls back to 0 when a key is missing. If the intent has no extras at all,
		// getLong throws and the catch finishes every registered activity, including this one.
		chapterId = bndl.getLong("chapterId", 0);
		storyId = bndl.getLong("storyId", 0);
		}
		catch(Exception e){
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
		// Takes the same list object held by AppData rather than a copy, so a clear() on either
		// reference empties both.
		arrStoriesChapterList = AppData.arrStoriesChapterList;
		// Linear search for the chapter's position, comparing by value. For example, ids [11, 15,
		// 20] with chapterId 15 give pos 1, and the header then shows "2. ". If no id matches, pos
		// stays 0.
		for (int i = 0; i < arrStoriesChapterList.size(); i++) {
			if (chapterId.equals(arrStoriesChapterList.get(i)
					.getStoryChapterId())) {
				pos = i;
				break;
			}
		}
		// The order matters: initialize must find the views before clickEvents attaches listeners
		// to them, and both must run before the request whose callbacks touch those views.
		initialize();
		clickEvents();
		loadStoriesDetails(startIndex, endIndex);
		expndListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Hide the menu as soon as the user starts scrolling
				if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
					if (isMenuClicked == true) {
						Animation a = AnimationUtils.loadAnimation(
								ActivityStoriesChapterDetails.this,
								R.anim.popup_hide_up);
						rly_menu.startAnimation(a);
						rly_menu.setVisibility(View.GONE);
						isMenuClicked = false;
					}
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		// Display options for the image loader calls in ChapterCommentAdapter. Images use a
		// loading placeholder, a no-photo placeholder for empty URIs and an error image, are
		// cached in memory and on disk, and are decoded as RGB_565.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.nophoto)
				.showImageOnFail(R.drawable.error_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

	}

	/**
	 * Routes every top-level menu control to onClick, which tells them apart by view id.
	 */
	private void clickEvents() {
		btn_home.setOnClickListener(this);
		button_menu.setOnClickListener(this);
		button_postComment.setOnClickListener(this);
		btn_returnStories.setOnClickListener(this);
		btn_addRemove_favorite.setOnClickListener(this);
		btn_subscribe_author.setOnClickListener(this);
		rl_homeTop.setOnClickListener(this);
		ll_menu.setOnClickListener(this);

	}

	/**
	 * Binds only the views in the activity layout. The chapter header views live in a separately
	 * inflated layout and are bound lazily in headerAdd.
	 */
	private void initialize() {
		btn_home = (Button) findViewById(R.id.btn_home);
		button_menu = (ImageButton) findViewById(R.id.button_menu);
		loding = (RelativeLayout) findViewById(R.id.loding);
		expndListView = (ExpandableListView) findViewById(R.id.expandableListView);
		rly_menu = (RelativeLayout) findViewById(R.id.rly_menu);
		button_postComment = (Button) findViewById(R.id.button_postComment);
		btn_returnStories = (Button) findViewById(R.id.button_return_stories);
		btn_addRemove_favorite = (Button) findViewById(R.id.btn_addRemove_favorite);
		btn_subscribe_author = (Button) findViewById(R.id.btn_subscribe_author);
		rl_homeTop = (RelativeLayout) findViewById(R.id.home_top);
		ll_menu=(LinearLayout) findViewById(R.id.ll_menu);
	}

	/**
	 * Builds the range text and starts a chapter-details request. For example, startIndex 11 and
	 * endIndex 20 produce "11-20". Type 0 is passed to the helper so the result comes back through
	 * ReloadScreen(0). Each call replaces obj_WebServiceHelper, and ReloadScreen reads parsed data
	 * from whichever helper is current.
	 */
	private void loadStoriesDetails(int startIndex, int endIndex) {

		int StartFriendsIndex1 = startIndex;
		int EndFriendsIndex1 = endIndex;
		String range = new StringBuilder(String.valueOf(StartFriendsIndex1))
				.append("-").append(EndFriendsIndex1).toString();

		String stories_url = WebServiceURL.getSTORIES_CHAPTER_DETAILS(storyId,
				chapterId, mPrefs.getUserID(), range);
		StoriesChapterDetailsParser storiesChapterDetailsParser = new StoriesChapterDetailsParser();
		try {
			obj_WebServiceHelper = new WebServiceHelper(this,
					storiesChapterDetailsParser, stories_url, this, 0);
			// From Honeycomb onwards, AsyncTask runs tasks one at a time by default. The
			// thread-pool executor lets this request run alongside other tasks.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				obj_WebServiceHelper.executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				obj_WebServiceHelper.execute();
			}

		} catch (Exception e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
	}

	/**
	 * Resets the menu flag and creates mHandler, which ReloadScreen messages after
	 * every load. The first response therefore must not be handled before onResume has run.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		isMenuClicked = false;
		mHandler = new Handler() {

			// Runs after each ReloadScreen. It hides the paging overlay and clears the shared
			// paging flag so the next scroll to the end can request another page.
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				loding.setVisibility(View.GONE);
				AppData.IsMoreLoadingRunning = false;
			}
		};

	}

	/**
	 * Requests the next page of comments. currentPage is advanced by the size of the page received
	 * last, so it lags one request behind the range being asked for. Example with totalComment 25
	 * and pages of 10, 10 and 5: successive calls set currentPage to 10, 20 and 25 and request
	 * 11-20, 21-30 and 31-40. The fourth call finds 25 == 25 and shows "All results displayed".
	 */
	private void more() {
		if (currentPage == totalComment) {
			currentPage = totalComment;
			loding.setVisibility(View.GONE);
			AppData.IsMoreLoadingRunning = false;
			Toast.makeText(ActivityStoriesChapterDetails.this,
					"All results displayed", Toast.LENGTH_LONG).show();
		} else {
			startIndex = startIndex + 10;
			endIndex = endIndex + 10;
			
			currentPage = currentPage + arrStoriesCommentConversionlist.size();
			if (currentPage <= totalComment) {
				AppData.IsMoreLoadingRunning = true;
				loadStoriesDetails(startIndex, endIndex);

			}
		}
	}

	/**
	 * Dispatches menu clicks by view id. The favourite and subscribe branches choose what to send
	 * from the last server response.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the top bar only closes the menu when it is open and does nothing otherwise.
		case R.id.home_top:
			if (isMenuClicked == true) {
				Animation a = AnimationUtils.loadAnimation(this,
						R.anim.popup_hide_up);
				rly_menu.startAnimation(a);
				rly_menu.setVisibility(View.GONE);
				isMenuClicked = false;
			}
			break;

		case R.id.btn_home:
			// Leaves only the home activity running, as implemented by AppData.
			AppData.finish_AllActivity_Except_HomeActivity();
			break;

		// The menu button and the menu area open the panel with different animations but close it
		// the same way, through animHide.
		case R.id.button_menu:
			if (isMenuClicked == false) {
				Animation a = AnimationUtils.loadAnimation(this,
						R.anim.slide_down);
				rly_menu.startAnimation(a);
				rly_menu.setVisibility(View.VISIBLE);
				isMenuClicked = true;
			} else if (isMenuClicked == true) {
				animHide();
			}
			break;
			
		case R.id.ll_menu:
			
			if (isMenuClicked == false) {
				Animation a = AnimationUtils.loadAnimation(this,
						R.anim.popup_show_down);
				rly_menu.startAnimation(a);
				rly_menu.setVisibility(View.VISIBLE);
				isMenuClicked = true;
			} else if (isMenuClicked == true) {
				animHide();
			}
			break;

		// Type 0 opens the dialog for a new comment on the chapter. The index argument is only
		// read for replies.
		case R.id.button_postComment:
			animHide();
			commentPost_Dialog(0,0);
			break;

		case R.id.btn_addRemove_favorite:
			animHide();
			String urlFav, favMsg;

			// A favourited flag of 0 means the story is not a favourite, so the add URL is sent.
			// Any other value sends delete. The message string passed along selects the success
			// toast.
			if (storiesChapterDetailsResponse.getStoryFavorited() == 0) {
				urlFav = WebServiceURL.STORY_CHAPTER(mPrefs.getUserID(),
						storyId, "favorites", "add");
				favMsg = "add";
			} else {
				urlFav = WebServiceURL.STORY_CHAPTER(mPrefs.getUserID(),
						storyId, "favorites", "delete");
				favMsg = "delete";
			}

			addRemove_favourite_subcribe(urlFav, favMsg);

			break;
		case R.id.btn_subscribe_author:
			animHide();
			String urlSubs, subMsg;
			// Subscription follows the same pattern as favourites. It sends setting 1 when
			// currently unsubscribed and 0 otherwise, and the "1" or "0" message picks the toast.
			if (storiesChapterDetailsResponse.getStorySubscribed() == 0) {
				urlSubs = WebServiceURL.STORY_CHAPTER_NOTIFICATION_SETTING(
						mPrefs.getUserID(), storyId, 1);
				subMsg = "1";
			} else {
				urlSubs = WebServiceURL.STORY_CHAPTER_NOTIFICATION_SETTING(
						mPrefs.getUserID(), storyId, 0);
				subMsg = "0";
			}

			addRemove_favourite_subcribe(urlSubs, subMsg);
			break;
		// The flag is cleared before finishing because it is static and would otherwise carry into
		// the next instance of this activity.
		case R.id.button_return_stories:
			isMenuClicked = false;
			finish();
			break;
		}
	}

	/**
	 * Hides the menu panel with INVISIBLE, which keeps its layout space. The scroll and key
	 * handlers use GONE, which removes it from layout.
	 */
	private void animHide() {
		Animation a = AnimationUtils.loadAnimation(this, R.anim.slide_up);
		rly_menu.startAnimation(a);
		rly_menu.setVisibility(View.INVISIBLE);
		isMenuClicked = false;
	}

	/**
	 * Sends a blocking POST to the given URL on the calling thread. From these click handlers that
	 * is the main thread. msg selects the follow-up: "add", "delete", "1" and "0" trust status 200
	 * alone, show a toast and reload via init(). "thumbsUp" and "thumbsDown" pass the body to
	 * ParseXML_DATA for the server's own result code. A non-200 status produces no feedback.
	 */
	private void addRemove_favourite_subcribe(String url, String msg) {
		HttpPost httpPost = new HttpPost(url);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		try {
			HttpResponse response = httpClient.execute(httpPost, localContext);
			int s = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			// The body is read before the status is checked, so the connection is drained whatever
			// the outcome.
			String data = _getResponseBody(entity);
			if (s == 200) {
				try {
					if (msg.equals("add")) {
						Toast.makeText(getApplicationContext(),
								"Story successfully added to favourites.",
								Toast.LENGTH_LONG).show();

						init();
					} else if (msg.equals("delete")) {
						Toast.makeText(getApplicationContext(),
								"Story successfully removed from favourites.",
								Toast.LENGTH_LONG).show();
						init();
					} else if (msg.equals("1")) {
						Toast.makeText(getApplicationContext(),
								"Subscribed successfully.", Toast.LENGTH_LONG)
								.show();
						init();
					} else if (msg.equals("0")) {
						Toast.makeText(getApplicationContext(),
								" Unsubscribed successfully.", Toast.LENGTH_LONG)
								.show();
						init();
					}else if (msg.equals("thumbsUp")) {						
						ParseXML_DATA(data,msg);					
					}else if (msg.equals("thumbsDown")) {						
						ParseXML_DATA(data,msg);					
					}

				} catch (Exception e) {
					for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
						AppData.arrLoadedActivity.get(i).finish();
					}
					e.printStackTrace();
				}
			}
		} catch (ClientProtocolException e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		} catch (IOException e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Parses the rating reply with PostCommentParser and reacts to its response code. 0 means
	 * success: a toast for the rating direction, then a full reload so the new counts show. 1
	 * means a generic error. 2 means the user already rated. Any other code is ignored.
	 */
	private void ParseXML_DATA(String data,String msg) {
		PostComment objPostComment;
		PostCommentParser objPostCommentParser = new PostCommentParser();

		try {
			if (AppData.isOnline(this)) {
				// Parsing is skipped when the device is offline, in which case only the offline
				// toast appears.
				Xml.parse(data, objPostCommentParser);
			} else {
				AppData.showToast(this);
			}
		} catch (SAXException e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
		
		objPostComment = objPostCommentParser.getPostComment();
		int responseCode = objPostComment.getResponseCode();
		
		switch (responseCode) {
		case 0:
			if (msg.equals("thumbsUp")) {
				Toast.makeText(getApplicationContext(),
						"ThumbsUp successfully.", 
						Toast.LENGTH_LONG).show();
				
			} else if (msg.equals("thumbsDown")) {
				Toast.makeText(getApplicationContext(),
						"ThumbsDown successfully.", 
						Toast.LENGTH_LONG).show();				
			}
			init();
			break;
		case 1:
			Toast.makeText(getApplicationContext(), "Some error occure.",
					Toast.LENGTH_SHORT).show();
							
			break;

			
		case 2:
			Toast.makeText(getApplicationContext(),
					"You already rated this chapter.",
					Toast.LENGTH_LONG).show();
			break;

		}
	}
	
	

	/**
	 * Back with no repeat count always returns to ActivityMainStory, finishes this screen, clears
	 * both image loader caches and consumes the key. So the WebView back check below is reached
	 * only by repeated back events. Key code 82 toggles the menu panel but falls through to the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			startActivity(new Intent(this, ActivityMainStory.class));
			finish();
			ImageLoader.getInstance().clearDiskCache();
			ImageLoader.getInstance().clearMemoryCache();
			AppData.isFromMessage = false;
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (isMenuClicked == false) {
				Animation a = AnimationUtils.loadAnimation(
						ActivityStoriesChapterDetails.this,
						R.anim.popup_show_down);
				rly_menu.startAnimation(a);
				rly_menu.setVisibility(View.VISIBLE);
				isMenuClicked = true;
			} else if (isMenuClicked == true) {
				Animation a = AnimationUtils.loadAnimation(
						ActivityStoriesChapterDetails.this,
						R.anim.popup_hide_up);
				rly_menu.startAnimation(a);
				rly_menu.setVisibility(View.GONE);
				isMenuClicked = false;
			}
		}
		if ((keyCode == KeyEvent.KEYCODE_BACK) && addWebView.canGoBack()) {
			addWebView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Called by WebServiceHelper before a request runs. During paging the flag is set and the
	 * overlay is used instead of a modal dialog.
	 */
	@Override
	public void showProgress(AsyncTask<?, ?, ?> task) {
		try {
			if (!AppData.IsMoreLoadingRunning) {
				pgdialog = ProgressDialog.show(this, "", "Loading...", true);
			}
		} catch (Exception e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}

	}

	/**
	 * Called by WebServiceHelper when a request ends. It dismisses the dialog created in
	 * showProgress.
	 */
	@Override
	public void CloseProgress() {
		pgdialog.dismiss();
	}

	/**
	 * Receives parsed results from WebServiceHelper. Type 0 is a chapter-details page: it updates
	 * the total count, appends that page's conversations, replaces the chapter details and
	 * redraws. Type 2 is a story-details result: it replaces the chapter list both here and in
	 * AppData. Both types end by messaging mHandler.
	 */
	@Override
	public void ReloadScreen(int Type) {
		if (Type == 0) {
			StoriesChapterDetailsParser storiesChapterDetailsParser = (StoriesChapterDetailsParser) obj_WebServiceHelper
					.GetParseData();
			storiesChapterDetailsResponse = storiesChapterDetailsParser
					.getStoriesChapterDetails();
			try {
				if (storiesChapterDetailsResponse.getChapterCommentsCount() != null) {
					totalComment = (int) storiesChapterDetailsResponse
							.getChapterCommentsCount().longValue();
				}
			} catch (Exception e) {
				for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
					AppData.arrLoadedActivity.get(i).finish();
				}
				e.printStackTrace();
			}
			try {
				// Conversations are appended only when the server reports at least one comment.
				// Otherwise the accumulated list is left as it is.
				if (totalComment > 0) {
					arrStoriesCommentConversionlist = storiesChapterDetailsResponse
							.getArrStoryCommentConversation();
					arrStoriesCommentConversion.addAll(arrStoriesCommentConversionlist);
				}

			} catch (Exception e) {
				for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
					AppData.arrLoadedActivity.get(i).finish();
				}
				e.printStackTrace();
			}
			// Empties the previous details list object before the field is pointed at the list
			// from the new response.
			arrChapterDetails.clear();
			arrChapterDetails = storiesChapterDetailsResponse
					.getArrStoriesChapterSectionDetail();

			loadScreen();
			// loadScreen has already read IsMoreLoadingRunning by this point. The handler clears
			// it afterwards, together with hiding the overlay.
			Message msg = mHandler.obtainMessage();
			mHandler.sendMessage(msg);

		} else if (Type == 2) {
			// This list is the same object as AppData.arrStoriesChapterList, so clearing it also
			// empties the shared copy until the new list is assigned to both.
			arrStoriesChapterList.clear();
			StoriesDetailsParser storiesDetailsParser = (StoriesDetailsParser) obj_WebServiceHelper
					.GetParseData();
			storiesDetailsobj = storiesDetailsParser.getStoriesDetailsObj();
			arrStoriesDetails = storiesDetailsobj.getStoriesDetailsObject();
			// Only the first story object in the result is used for the chapter list.
			arrStoriesChapterList = arrStoriesDetails.get(0)
					.getArrStoriesChapterList();
			AppData.arrStoriesChapterList = arrStoriesChapterList;

			loadScreen();
			Message msg = mHandler.obtainMessage();
			mHandler.sendMessage(msg);

		}
	}

	/**
	 * Updates the menu labels from the response flags, then either rebuilds the list or refreshes
	 * it. A full load (paging flag clear) refreshes the header and attaches a new adapter. A
	 * paging load clears the flag and only notifies the existing adapter so the appended groups
	 * appear.
	 */
	private void loadScreen() {
		
		if (storiesChapterDetailsResponse.getStoryFavorited() == 0) {
			btn_addRemove_favorite.setText("Add Favorites");
		} else {
			btn_addRemove_favorite.setText("Remove Favorites");
		}

		if (storiesChapterDetailsResponse.getStorySubscribed() == 0) {
			btn_subscribe_author.setText("Subscribe to Author");
		} else {
			btn_subscribe_author.setText("Unsubscribe Author");
		}
		if (!AppData.IsMoreLoadingRunning) {
			headerAdd();
			expndListView.setCacheColorHint(Color.TRANSPARENT);
			expndListView.setIndicatorBounds(0, 0);
			chapterCommentAdapter = new ChapterCommentAdapter(this);
			expndListView.setAdapter(chapterCommentAdapter);
			chapterCommentAdapter.notifyDataSetChanged();
		} else {
			AppData.IsMoreLoadingRunning = false;
			chapterCommentAdapter.notifyDataSetChanged();
		}
	

	}

	/**
	 * Inflates the chapter header once, on the first call while linearLayoutHeader is null, and
	 * refills its views from element 0 of arrChapterDetails on every call. Listeners are set again
	 * on each call. They read pos, chapterId and storyId when clicked, so they always act on the
	 * current chapter.
	 */
	private void headerAdd() {
		if (linearLayoutHeader == null) {
			layoutInflater = (LayoutInflater) this
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			linearLayoutHeader = (LinearLayout) layoutInflater.inflate(
					R.layout.expand_lst_header, null, false);
			textView_chapterNumber = (TextView) linearLayoutHeader
					.findViewById(R.id.textView_chapterNumber);
			textView_chapterHeader = (TextView) linearLayoutHeader
					.findViewById(R.id.textView_chapterHeader);
			tv_details = (TextView) linearLayoutHeader
					.findViewById(R.id.textView_chapterDetails);
			tv_details_secondhalf = (TextView) linearLayoutHeader
					.findViewById(R.id.textView_chapterDetails_secondhalf);
			tv_totalViews = (TextView) linearLayoutHeader
					.findViewById(R.id.tv_views);
		
			btnNext = (Button) linearLayoutHeader.findViewById(R.id.button_next);
			btnPrev = (Button) linearLayoutHeader
					.findViewById(R.id.button_previous);
			ll_thumbsUp=(LinearLayout) linearLayoutHeader.findViewById(R.id.ll_thumbsUp);
			ll_thumbsDown=(LinearLayout) linearLayoutHeader.findViewById(R.id.ll_thumbsDown);
			iv_thumbsUp=(ImageView) linearLayoutHeader.findViewById(R.id.img_thumbs_up);
			iv_thumbsDown=(ImageView) linearLayoutHeader.findViewById(R.id.img_thumps_dwn);
			tv_thumbsUp=(TextView) linearLayoutHeader.findViewById(R.id.tv_thumbsUp);
			tv_thumbsDown=(TextView) linearLayoutHeader.findViewById(R.id.tv_thumbsDown);
			addWebView = (WebView) linearLayoutHeader
					.findViewById(R.id.webView_advertisement);
			addWebView_inside = (WebView) linearLayoutHeader
					.findViewById(R.id.webView_advertisement_secondhalf);
		}
		textView_chapterNumber.setText(String.valueOf(pos + 1) + ". ");
		// Turns three entities that may appear in the title into their characters: bullet,
		// ampersand and euro.
		textView_chapterHeader.setText(arrChapterDetails.get(0)
				.getChapterName().replace("&bull;", "\u2022")
				.replace("&#38;", "&").replace("&euro;", "\u20ac"));
		
		// Selecting the TextView enables marquee scrolling for a long title, when the layout
		// declares marquee ellipsizing.
		textView_chapterHeader.setSelected(true);
		// Long descriptions are split at the first space after 500 characters; one with no such
		// space shows whole
		if (arrChapterDetails.get(0).getChapterDescription().length() > 500
				&& arrChapterDetails.get(0).getChapterDescription().indexOf(' ', 500) >= 0) {
			int index = 0;
			String str1 = null;
			String str2 = null;
			tv_details_secondhalf.setVisibility(View.VISIBLE);
			addWebView.setVisibility(View.GONE);
			if (index < arrChapterDetails.get(0).getChapterDescription()
					.length()) {
				// indexOf(' ', 500) finds the first space at or after position 500, and index is
				// always 0 here. For example, with 800 characters and the first such space at 503,
				// str1 holds characters 0 to 502. str2 starts at that space, because min(503 +
				// 800, 800) is 800, and runs to the end.
				str1 = arrChapterDetails
						.get(0)
						.getChapterDescription()
						.substring(
								index,
								Math.min(
										index
												+ arrChapterDetails
														.get(0)
														.getChapterDescription()
														.indexOf(' ', 500),
										arrChapterDetails.get(0)
												.getChapterDescription()
												.length()));
				str2 = arrChapterDetails
						.get(0)
						.getChapterDescription()
						.substring(
								arrChapterDetails.get(0)
										.getChapterDescription()
										.indexOf(' ', 500),
								Math.min(
										arrChapterDetails.get(0)
												.getChapterDescription()
												.indexOf(' ', 500)
												+ arrChapterDetails.get(0)
														.getChapterDescription()
														.length(),
										arrChapterDetails.get(0)
												.getChapterDescription()
												.length()));
			}

			// "&#38;quot;" and "&#38;#39;" are replaced before the bare "&#38;". If "&#38;" went
			// first, "&#38;quot;" would become the literal text "&quot;" and never be converted to
			// a quote mark.
			tv_details.setText(str1.replace("&#38;quot;", "\"")
					.replace("&#38;#39;", "'").replace("&bull;", "\u2022")
					.replace("&#38;", "&").replace("&euro;", "\u20ac"));
			tv_details_secondhalf.setText(str2.replace("&#38;quot;", "\"")
					.replace("&#38;#39;", "'").replace("&bull;", "\u2022")
					.replace("&#38;", "&").replace("&euro;", "\u20ac"));

			// advertisement between the two halves of the description
			if (AppData.isAdvertisementsON) {
				addWebView_inside.setVisibility(View.VISIBLE);
				addWebView_inside.setWebViewClient(new myWebClient(this));
				addWebView_inside.getSettings().setJavaScriptEnabled(true);
				// Builds the advertisement URL from the stored user, country, region, city and
				// coordinates. JavaScript is enabled for the page, and a new myWebClient shows a
				// loading dialog while it loads.
				addWebView_inside
						.loadUrl(WebServiceURL.GETADVERTISEMENTURL(
								mPrefs.getUserID(), mPrefs.getCountryID(),
								mPrefs.getRegionID(), mPrefs.getCityID(),
								Double.valueOf(mPrefs.getLatitude()),
								Double.valueOf(mPrefs.getLongitude())));
			} else {
				addWebView_inside.setVisibility(View.GONE);
			}

		} else {
			tv_details_secondhalf.setVisibility(View.GONE);
			addWebView_inside.setVisibility(View.GONE);
			tv_details.setText(arrChapterDetails.get(0)
					.getChapterDescription().replace("&#38;quot;", "\"")
					.replace("&#38;#39;", "'").replace("&bull;", "\u2022")
					.replace("&#38;", "&").replace("&euro;", "\u20ac"));

			// advertisement below the description
			if (AppData.isAdvertisementsON) {
				addWebView.setVisibility(View.VISIBLE);
				addWebView.setWebViewClient(new myWebClient(this));
				addWebView.getSettings().setJavaScriptEnabled(true);
				addWebView.loadUrl(WebServiceURL.GETADVERTISEMENTURL(
						mPrefs.getUserID(), mPrefs.getCountryID(),
						mPrefs.getRegionID(), mPrefs.getCityID(),
						Double.valueOf(mPrefs.getLatitude()),
						Double.valueOf(mPrefs.getLongitude())));
			} else {
				addWebView.setVisibility(View.GONE);
			}

		}
		// Chapter statistics are refreshed on every call, so a rating shows its new count after
		// the reload that init() triggers.
		tv_totalViews.setText(arrChapterDetails.get(0).getChapterViews()
				.toString());
		tv_thumbsUp.setText(arrChapterDetails.get(0).getChapterThumbsUp()
				.toString());
		tv_thumbsDown.setText(arrChapterDetails.get(0).getChapterThumbsDown()
				.toString());
		// Shows or hides the next and previous buttons by position. For example, with 5 chapters,
		// pos 4 hides next and pos 0 hides previous. Both show in between.
		if(pos+1==arrStoriesChapterList.size())
		{btnNext.setVisibility(View.INVISIBLE);
		}
		else{btnNext.setVisibility(View.VISIBLE);}
		
		if(pos-1<0)
		{btnPrev.setVisibility(View.INVISIBLE);
		}
		else{btnPrev.setVisibility(View.VISIBLE);}

		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bound is checked again at click time, because the list can change after the
				// button was shown. pos changes at once, while the header text changes only when
				// the reload arrives.
				if (pos + 1 < arrStoriesChapterList.size()) {

					chapterId = arrStoriesChapterList.get(pos + 1)
							.getStoryChapterId();
					pos++;
					init();

				}

			}
		});

		btnPrev.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (pos - 1 >= 0) {
					chapterId = arrStoriesChapterList.get(pos - 1)
							.getStoryChapterId();
					pos--;
					init();

				}

			}
		});
		// The thumbs layouts and their icons each get their own listener doing the same thing, so
		// tapping either rates the chapter. Value 1 means up and 0 means down.
		ll_thumbsUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url_thumbsUp=WebServiceURL.STORY_CHAPTER_THUMBS(mPrefs.getUserID(),
							storyId,chapterId,1);				
					addRemove_favourite_subcribe(url_thumbsUp,"thumbsUp");
			}
		});
		
		ll_thumbsDown.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String url_thumbsDown=WebServiceURL.STORY_CHAPTER_THUMBS(mPrefs.getUserID(),
						storyId,chapterId,0);				
				addRemove_favourite_subcribe(url_thumbsDown,"thumbsDown");
				
				
			}
		});
		
		iv_thumbsUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url_thumbsUp=WebServiceURL.STORY_CHAPTER_THUMBS(mPrefs.getUserID(),
							storyId,chapterId,1);				
					addRemove_favourite_subcribe(url_thumbsUp,"thumbsUp");
			}
		});
		iv_thumbsDown.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String url_thumbsDown=WebServiceURL.STORY_CHAPTER_THUMBS(mPrefs.getUserID(),
						storyId,chapterId,0);				
				addRemove_favourite_subcribe(url_thumbsDown,"thumbsDown");
				
				
			}
		});

		// The header must be added only once, because the inflated view is reused across reloads.
		// isHeaderAdd is set even when adding throws.
		try {
			if (!isHeaderAdd) {
				expndListView.addHeaderView(linearLayoutHeader);
			}
		} catch (Exception e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
		isHeaderAdd = true;
	}

	/**
	 * Starts again from the first page of comments for the current chapterId. It clears the
	 * accumulated conversations and the paging flag, so showProgress shows the dialog and
	 * loadScreen does a full rebuild. Every action that changes server data ends here.
	 */
	protected void init() {
		startIndex = 1;
		endIndex = 10;
		currentPage = 0;
		arrStoriesCommentConversion.clear();
		AppData.IsMoreLoadingRunning = false;
		loadStoriesDetails(startIndex, endIndex);

	}

	// *************** POST COMMENT FUNCTION ********************************
	protected void LoadPostComment(long StoryCommentID, String comment, int type) {
		String GetData = "";
		GetData = "<?xml version='1.0' encoding='utf-8' ?>";
		GetData += "<StoryChapterCommentPost>";
		GetData += "<StoryUserId>" + mPrefs.getUserID() + "</StoryUserId>";
		GetData += "<StoryId>" + storyId + "</StoryId><StoryChapterId>";
		if (type == 0) {
			GetData += chapterId + "</StoryChapterId>";			
			GetData += "<StoryType>" + type + "</StoryType>";
			GetData += "<StoryMessage>";
		}
		if (type == 1) {
			GetData += chapterId + "</StoryChapterId>";
			GetData += "<StoryCommentId>" + StoryCommentID + "</StoryCommentId>";
			GetData += "<StoryType>" + type + "</StoryType>";
			GetData += "<StoryMessage>";

		}
		// "&" is escaped first so that the entities produced for "<" and ">" are not escaped a
		// second time. For example, "a<b & c" becomes "a&lt;b &amp; c".
		GetData += comment.replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;");
		GetData += "</StoryMessage></StoryChapterCommentPost>";
		GetData = "XMLData=" + GetData;
		HttpPost httpPost = new HttpPost(url);
		httpPost.setHeader("User-Agent",
				"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
		httpPost.setHeader("Accept",
				"text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
		httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
		StringEntity tmp = null;

		// The prefix is stripped, the XML is URL-encoded and the prefix is added back, so only the
		// value is encoded. The one-argument URLEncoder.encode uses the platform default charset.
		String ttt = GetData.replace("XMLData=", "");
		ttt = URLEncoder.encode(ttt);
		final String gg = "XMLData=" + ttt;

		try {
			// The form body is sent as UTF-8 text. The header set above says it is
			// form-url-encoded.
			tmp = new StringEntity(gg, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
		httpPost.setEntity(tmp);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		try {
			HttpResponse response = httpClient.execute(httpPost, localContext);
			int s = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			String data = _getResponseBody(entity);
			if (s == 200) {
				try {
					ParseXMLPOSTDATA(data);

				} catch (Exception e) {
					for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
						AppData.arrLoadedActivity.get(i).finish();
					}
					e.printStackTrace();
				}
			} else {
				Toast.makeText(ActivityStoriesChapterDetails.this,
						"No data found", Toast.LENGTH_LONG).show();
			}
		} catch (ClientProtocolException e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		} catch (IOException e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
	}

	/**
	 * Reads the whole response entity into a String through a 1024-character buffer. It returns ""
	 * when there is no content stream and rejects a declared length above Integer.MAX_VALUE. An
	 * unknown length (-1) passes that check. The reader is closed in finally, even when reading
	 * fails.
	 */
	public String _getResponseBody(final HttpEntity entity)
			throws IOException, ParseException {

		if (entity == null) {
			throw new IllegalArgumentException("HTTP entity may not be null");
		}

		InputStream instream = entity.getContent();
		if (instream == null) {
			return "";
		}

		if (entity.getContentLength() > Integer.MAX_VALUE) {
			throw new IllegalArgumentException(
					"HTTP entity too large to be buffered in memory");
		}

		// Without a charset parameter in Content-Type, the body is decoded as ISO-8859-1, the
		// HTTP/1.1 default for text.
		String charset = getContentCharSet(entity);
		if (charset == null) {
			charset = "ISO-8859-1";
		}

		Reader reader = new InputStreamReader(instream, charset);
		StringBuilder buffer = new StringBuilder();

		try {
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
	 * Handles the comment-post reply. Code 0 shows success, closes the comment dialog and reloads
	 * the first page so the new comment appears. Code 1 shows failure and closes the dialog. Other
	 * codes leave the dialog open. dialog is the field last set by commentPost_Dialog.
	 */
	private void ParseXMLPOSTDATA(String data) {
		PostComment objPostComment;
		PostCommentParser objPostCommentParser = new PostCommentParser();

		try {
			if (AppData.isOnline(this)) {
				Xml.parse(data, objPostCommentParser);
			} else {
				AppData.showToast(this);
			}
		} catch (SAXException e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
		objPostComment = objPostCommentParser.getPostComment();
		int responseCode = objPostComment.getResponseCode();
		switch (responseCode) {
		case 0:
			Toast.makeText(getApplicationContext(), "Post Successfully.",
					Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			init();
			break;
		case 1:
			Toast.makeText(getApplicationContext(), "Post Failure.",
					Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			break;
		}
	}

	/**
	 * Extracts the charset parameter from the first element of Content-Type. For example,
	 * "text/xml; charset=utf-8" gives "utf-8". It returns null when the header, its elements or
	 * the parameter are missing.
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
	 * Presents arrStoriesCommentConversion as an expandable list. Each conversation is a group row
	 * built from its first "left" entry (the commenter) and its first "right" entry (counts, date,
	 * id). Its children are the quotes under the first message of that right entry. The
	 * constructor ignores its context argument.
	 */
	class ChapterCommentAdapter extends BaseExpandableListAdapter {
		ViewWrapperGroup wrapper = null;
		LayoutInflater infalInflater;
		UserCommentQuote userCommentQuote;

		public ChapterCommentAdapter(Context context) {

		}

		@Override
		public Object getChild(int arg0, int arg1) {
			// Follows the same path as getChildrenCount: first right entry, then its first
			// message, then the quote at the child index.
			return arrStoriesCommentConversion.get(arg0).getArrStoriesRight().get(0).getArrStoryMessage()
					.get(0).getArrStoryCommentQuote().get(arg1);
		}

		@Override
		public long getChildId(int arg0, int arg1) {
			// Every child reports id 0. With hasStableIds false, the list does not rely on ids to
			// track rows.
			return 0;
		}

		/**
		 * Uses a view holder stored in the row's tag so recycled rows skip the findViewById calls.
		 * Each quote row shows the quoter's name, the quote text and the quoter's photo. The last
		 * child also shows the conversation's own message below it.
		 */
		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			infalInflater = getLayoutInflater();
			View row = convertView;

			ViewWrapperChild wrapper;
			if (row == null) {
				row = infalInflater.inflate(R.layout.chapter_details_child,
						null);
				wrapper = new ViewWrapperChild(row);
				wrapper.name = (TextView) row.findViewById(R.id.name);
				wrapper.quotes = (TextView) row.findViewById(R.id.tv_quotes);
				wrapper.img_profile_pic = (ImageView) row
						.findViewById(R.id.img_profile_pic);
				wrapper.mainChildLayout = (RelativeLayout) row
						.findViewById(R.id.Rel_postedat);
				wrapper.relative_below = (RelativeLayout) row
						.findViewById(R.id.relative_below);
				wrapper.tv_last_quote = (TextView) row
						.findViewById(R.id.tv_last_quote);
				row.setTag(wrapper);
			} else {
				wrapper = (ViewWrapperChild) row.getTag();
			}

			try {
				if (arrStoriesCommentConversion.get(groupPosition)
						.getArrStoriesRight().get(0).getArrStoryMessage().get(0)
						.getArrStoryCommentQuote().size() > 0
						&& arrStoriesCommentConversion.get(groupPosition)
								.getArrStoriesRight().get(0).getArrStoryMessage()
								.get(0).getArrStoryCommentQuote() != null) {
					wrapper.name.setText(arrStoriesCommentConversion
							.get(groupPosition).getArrStoriesRight().get(0)
							.getArrStoryMessage().get(0)
							.getArrStoryCommentQuote().get(childPosition)
							.getStoryCommentName());
					wrapper.name.setSelected(true);

					// Converts the comment's markup to HTML. "||" and newlines become <br />, and
					// spaces become &nbsp; so runs of spaces survive Html.fromHtml. [img]x[/img]
					// becomes <img src="x"/>, resolved by imgGetter. For example,
					// "[img]5.gif[/img]" renders R.drawable.five. The space inside "<img src" is
					// added after the &nbsp; step, so the tag stays valid.
					String summar = arrStoriesCommentConversion
							.get(groupPosition).getArrStoriesRight().get(0)
							.getArrStoryMessage().get(0)
							.getArrStoryCommentQuote().get(childPosition)
							.getStoryCommentQuoteUserComment()
							.replace("||", "<br />").replace(" ", "&nbsp;")
							.replace("\n", "<br />").replace("[img]", "<img src=\"")
							.replace("[/img]", "\"/>");
					;
					Html.fromHtml(summar, imgGetter, null);

					wrapper.quotes.setText(Html.fromHtml(summar, imgGetter,
							null));
					// LinkMovementMethod makes links in the rendered HTML respond to taps.
					wrapper.quotes.setMovementMethod(LinkMovementMethod
							.getInstance());

					try {
						// An empty image URL shows the no-photo background. Anything else is
						// loaded asynchronously into the recycled ImageView using the shared
						// options.
						if (arrStoriesCommentConversion.get(groupPosition)
								.getArrStoriesRight().get(0)
								.getArrStoryMessage().get(0)
								.getArrStoryCommentQuote().get(childPosition)
								.getStoryCommentUserImage().equals("")) {
							wrapper.img_profile_pic
									.setBackgroundResource(R.drawable.nophoto);
						} else {
							ImageLoader.getInstance().displayImage(
									arrStoriesCommentConversion
											.get(groupPosition)
											.getArrStoriesRight().get(0)
											.getArrStoryMessage().get(0)
											.getArrStoryCommentQuote()
											.get(childPosition)
											.getStoryCommentUserImage(),
									wrapper.img_profile_pic, options);
						}

					} catch (Exception e) {
						for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
							AppData.arrLoadedActivity.get(i).finish();
						}
						e.printStackTrace();
					}

					try {
						// The conversation's own message appears once, under its last quote. Other
						// quote rows hide that area.
						if (isLastChild) {
							wrapper.relative_below.setVisibility(View.VISIBLE);
							String summary = arrStoriesCommentConversion
									.get(groupPosition).getArrStoriesRight()
									.get(0).getArrStoryMessage().get(0)
									.getStoryCommentUserComment()
									.replace("||", "<br />")
									.replace(" ", "&nbsp;")
									.replace("\n", "<br />")
									.replace("[img]", "<img src=\"")
																				.replace("[/img]", "\"/>");
							;
							Html.fromHtml(summary, imgGetter, null);
							wrapper.tv_last_quote.setText(Html.fromHtml(
									summary, imgGetter, null));
							wrapper.tv_last_quote
									.setMovementMethod(LinkMovementMethod
											.getInstance());
						} else {
							wrapper.relative_below.setVisibility(View.GONE);
						}

					} catch (Exception e) {
						for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
							AppData.arrLoadedActivity.get(i).finish();
						}
						e.printStackTrace();
					}

				}
			} catch (Exception e) {
				for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
					AppData.arrLoadedActivity.get(i).finish();
				}
				e.printStackTrace();
			}

			return row;
		}

		@Override
		public int getChildrenCount(int arg0) {
			// The child count is the number of quotes under the first message of the first right
			// entry of the group.
			return arrStoriesCommentConversion.get(arg0).getArrStoriesRight().get(0).getArrStoryMessage()
					.get(0).getArrStoryCommentQuote().size();
		}

		@Override
		public Object getGroup(int arg0) {
			// The group object is the conversation's first left entry, the commenter.
			return arrStoriesCommentConversion.get(arg0).getArrStoriesLeft()
					.get(0);
		}

		@Override
		public int getGroupCount() {
			return arrStoriesCommentConversion.size(); 
		}

		@Override
		public long getGroupId(int arg0) {
			// The group id is simply the position, which changes whenever the list is rebuilt.
			return arg0;
		}

		/**
		 * Builds a conversation row: alternating background, thumbs counts, name, date, distance,
		 * avatar, profile link, reply button, and the message itself when there are no quotes.
		 * Drawing a row can also start loading the next page, and each drawn group is expanded.
		 */
		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View row = convertView;

			// Reaching the last loaded group triggers loading of the next page
			if (!AppData.IsMoreLoadingRunning
					&& arrStoriesCommentConversion.size() >= 10
					&& groupPosition == (arrStoriesCommentConversion.size() - 1)) {
				if (AppData
						.isOnline(ActivityStoriesChapterDetails.this
								.getApplicationContext())) {
					AppData.IsMoreLoadingRunning = true;
					loding.setVisibility(View.VISIBLE);
					more();
				} else {
					AppData.showToast(ActivityStoriesChapterDetails.this
							.getApplicationContext());
				}
			}

			ViewWrapperGroup wrapper;
			if (row == null) {
				row = inflater.inflate(R.layout.chapter_details_parent, null);
				wrapper = new ViewWrapperGroup();
				wrapper.iv_user = (ImageView) row
						.findViewById(R.id.iv_UserImage);

				wrapper.iv_user_set_miles = (TextView) row
						.findViewById(R.id.iv_UserImage_set_miles);
				wrapper.iv_onoffline = (ImageView) row
						.findViewById(R.id.iv_onoffline);
				wrapper.iv_allthreads_arrow = (ImageView) row
						.findViewById(R.id.iv_allthreads_arrow);
				wrapper.tv_cmt_no1 = (TextView) row
						.findViewById(R.id.tv_cmt_no1);
				wrapper.tv_cmt_no2 = (TextView) row
						.findViewById(R.id.tv_cmt_no2);
				wrapper.tv_userName = (TextView) row
						.findViewById(R.id.tv_username);
				wrapper.imageView_story_quote = (ImageView) row
						.findViewById(R.id.imageView_story_quote);
				wrapper.tv_date = (TextView) row.findViewById(R.id.tv_posted);
				wrapper.linearLayout_header = (LinearLayout) row
						.findViewById(R.id.ll_allthreads);
				wrapper.tv_last_quote = (TextView) row
						.findViewById(R.id.tv_last_quote);
				wrapper.relative_below = (RelativeLayout) row
						.findViewById(R.id.relative_below);
				wrapper.iv_thumbsUp=(ImageView) row.findViewById(R.id.img_thumbs_up);
				wrapper.iv_thumbsDown=(ImageView) row.findViewById(R.id.img_thumps_dwn);
				row.setTag(wrapper);
			} else {
				wrapper = (ViewWrapperGroup) row.getTag();
			}	
			// The group position is stored in the view's tag because rows are recycled. The
			// listener reads the tag at click time, so it acts on the group the row currently
			// shows.
			wrapper.iv_thumbsUp.setTag(groupPosition);
			wrapper.iv_thumbsUp.setOnClickListener(new View.OnClickListener(){
				
				@Override
				public void onClick(View v) {
					int index = (Integer) v.getTag();
					try {
						// Comment ratings send the first right entry's comment id with value 1
						// (up) or 0 (down). They reuse the thumbsUp and thumbsDown message path,
						// so ParseXML_DATA reports the result and reloads on success.
						String comment_id=String.valueOf(arrStoriesCommentConversion.get(index).getArrStoriesRight().get(0).getStoryCommentId());
						String url_thumbsUp=WebServiceURL.STORY_COMMENT_ACTION(mPrefs.getUserID(),
								storyId,comment_id,1);
						addRemove_favourite_subcribe(url_thumbsUp,"thumbsUp");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			
			wrapper.iv_thumbsDown.setTag(groupPosition);
			wrapper.iv_thumbsDown.setOnClickListener(new View.OnClickListener(){
				
				@Override
				public void onClick(View v) {
					int index = (Integer) v.getTag();
					try {
						String comment_id=String.valueOf(arrStoriesCommentConversion.get(index).getArrStoriesRight().get(0).getStoryCommentId());
						String url_thumbsUp=WebServiceURL.STORY_COMMENT_ACTION(mPrefs.getUserID(),
								storyId,comment_id,0);
						addRemove_favourite_subcribe(url_thumbsUp,"thumbsDown");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			

			if (arrStoriesCommentConversion.get(groupPosition)
					.getArrStoriesLeft().size() > 0
					&& arrStoriesCommentConversion.get(groupPosition)
							.getArrStoriesLeft() != null) {
				

				// Alternates backgrounds by position: even groups get the white bar and odd groups
				// the blue bar.
				int k = groupPosition % 2;
				if (k == 0) {
					wrapper.linearLayout_header
							.setBackgroundResource(R.drawable.allthreads_white_bar);
				} else {
					wrapper.linearLayout_header
							.setBackgroundResource(R.drawable.allthreads_blue_bar);
				}

				wrapper.tv_cmt_no1
						.setText(String.valueOf(arrStoriesCommentConversion
								.get(groupPosition).getArrStoriesRight().get(0).getStoryCommentThumbsUp()));
				wrapper.tv_cmt_no2
						.setText(String.valueOf(arrStoriesCommentConversion
								.get(groupPosition).getArrStoriesRight().get(0).getStoryCommentThumbsDown()));
				wrapper.tv_userName.setText(arrStoriesCommentConversion.get(
						groupPosition).getArrStoriesLeft().get(0)
						.getCommentUserName());
				wrapper.tv_userName.setSelected(true);

				wrapper.tv_date.setText(arrStoriesCommentConversion.get(
						groupPosition).getArrStoriesRight().get(0).getStoryCommentDate());

				wrapper.iv_user.setTag(groupPosition);

				// The avatar and the distance label get device-dependent sizes from AppData on
				// every bind.
				wrapper.iv_user.getLayoutParams().width = AppData.imagewidthasperdevice;
				wrapper.iv_user.getLayoutParams().height = AppData.imageheightasperdevice;
				wrapper.iv_user_set_miles.getLayoutParams().width = AppData.imagewidthasperdevice;

				// The distance label is hidden when the server sends an empty value.
				if (arrStoriesCommentConversion.get(groupPosition)
						.getArrStoriesLeft().get(0).getCommentUserMilesAway()
						.equals("")) {
					wrapper.iv_user_set_miles.setVisibility(View.GONE);
				} else {
					wrapper.iv_user_set_miles.setVisibility(View.VISIBLE);
				}
				wrapper.iv_user_set_miles.setText(arrStoriesCommentConversion
						.get(groupPosition).getArrStoriesLeft().get(0)
						.getCommentUserMilesAway());

				try {
					if (arrStoriesCommentConversion.get(groupPosition)
							.getArrStoriesLeft().get(0).getCommentUserImage() != null) {
						ImageLoader.getInstance().displayImage(
								arrStoriesCommentConversion.get(groupPosition)
										.getArrStoriesLeft().get(0)
										.getCommentUserImage(),
								wrapper.iv_user, options);
					}

				} catch (Exception e) {
					for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
						AppData.arrLoadedActivity.get(i).finish();
					}
					e.printStackTrace();
				}

				try {
					wrapper.iv_user.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							if (AppData
									.isOnline(ActivityStoriesChapterDetails.this)) {

								// Opens the commenter's profile. It passes the user id parsed with
								// Long.valueOf, the user name and back = 1. This activity is
								// recorded in arrLoadedActivity again, so it can appear there more
								// than once.
								Intent gotoprofile = new Intent();
								gotoprofile.setClass(
										ActivityStoriesChapterDetails.this,
										ProfileTabActivity.class);
								Bundle bun = new Bundle();
								bun.putLong(
										"touid",
										Long.valueOf(arrStoriesCommentConversion
												.get(groupPosition)
												.getArrStoriesLeft().get(0)
												.getCommentUserId()));
								bun.putString("uname", arrStoriesCommentConversion
										.get(groupPosition).getArrStoriesLeft()
										.get(0).getCommentUserName());
								bun.putLong("back", 1);
								gotoprofile.putExtras(bun);
								startActivity(gotoprofile);

								AppData.arrLoadedActivity
										.add(ActivityStoriesChapterDetails.this);
							} else {
								AppData.showToast(ActivityStoriesChapterDetails.this);
							}
						}
					});
				} catch (Exception e) {
					for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
						AppData.arrLoadedActivity.get(i).finish();
					}
					e.printStackTrace();
				}

			}

			try {
				// When a conversation has no quotes, the message text is shown in the group row
				// itself, because there is no last child to carry it.
				if (arrStoriesCommentConversion.get(groupPosition)
						.getArrStoriesRight().get(0).getArrStoryMessage().get(0)
						.getArrStoryCommentQuote().size() == 0) {
					String summary = arrStoriesCommentConversion
							.get(groupPosition).getArrStoriesRight().get(0).getArrStoryMessage().get(0)
							.getStoryCommentUserComment().replace("||", "<br />")
							.replace(" ", "&nbsp;").replace("\n", "<br />")
							.replace("[img]", "<img src=\"").replace("[/img]", "\"/>");
							
					Html.fromHtml(summary, imgGetter, null);
					wrapper.tv_last_quote.setText(Html.fromHtml(summary,
							imgGetter, null));
					wrapper.tv_last_quote.setMovementMethod(LinkMovementMethod
							.getInstance());
				}

			} catch (Exception e) {
				for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
					AppData.arrLoadedActivity.get(i).finish();
				}
				e.printStackTrace();
			}

			try {
				// The group position is stored as the view's id, which the click handler reads
				// back as the conversation index. It then opens the reply dialog with type 1 for
				// that conversation.
				wrapper.imageView_story_quote.setId(groupPosition);
				wrapper.imageView_story_quote
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								final int index = v.getId();
								commentPost_Dialog(index,1);
							}
						});
			} catch (Exception e1) {
				for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
					AppData.arrLoadedActivity.get(i).finish();
				}
				e1.printStackTrace();
			}

			try {
				wrapper.iv_allthreads_arrow
						.setImageResource(R.drawable.allthreads_down_arrow);
				// The arrow is reset on every bind. The below area is visible only when there are
				// no quotes, matching the branch that filled its text, and hidden otherwise.
				if (arrStoriesCommentConversion.get(groupPosition)
						.getArrStoriesRight().get(0).getArrStoryMessage().get(0)
						.getArrStoryCommentQuote().size() == 0) {
					wrapper.relative_below.setVisibility(View.VISIBLE);
				} else {
					wrapper.relative_below.setVisibility(View.GONE);
				}

			} catch (Exception e2) {
				for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
					AppData.arrLoadedActivity.get(i).finish();
				}
				e2.printStackTrace();
			}

			// Each drawn group is expanded, so every conversation shows its quotes without a tap.
			// The parent is cast on the assumption that this adapter only serves an
			// ExpandableListView.
			ExpandableListView eLV = (ExpandableListView) parent;
			eLV.expandGroup(groupPosition);

			return row;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int arg0, int arg1) {
			// Quote rows cannot be selected. Taps reach only the listeners set on their own views.
			return false;
		}

	}

	/**
	 * View holder for quote rows. getChildView fills only some of its fields.
	 */
	class ViewWrapperChild {
		ImageView img_profile_pic, bubble, imageView_chat2;
		TextView name, tvquote, quotes, textView_name_chat2, tv_comment, tv_last_quote;
		RelativeLayout mainChildLayout, relative_below, relativeLayout_chat2;
		View base;

		ViewWrapperChild(View base) {
			this.base = base;
		}
	}

	/**
	 * View holder for conversation rows. It is cached in the row's tag by getGroupView.
	 */
	class ViewWrapperGroup {
		ImageView iv_delete, iv_user, iv_onoffline, iv_allthreads_arrow,
				imageView_story_quote, imageView_chat2,iv_thumbsUp,iv_thumbsDown;
		TextView tv_userName, tv_cmt_no1, tv_cmt_no2, tv_date, textView_name_chat2,tv_last_quote,tv_addChapter,tv_storyTittle,
						tv_totalViews,tv_totalComment,iv_user_set_miles;
		LinearLayout linearLayout_header;
		RelativeLayout relative_below;
		int flag = 0;
	}

	/**
	 * Called by SmileyAdapter with a smiley's text. The text is appended to whatever is already in
	 * the comment box of the open dialog.
	 */
	@Override
	public void onDsiplayMessage(String message) {
		try {
			smileyId = et_comment.getText().toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		et_comment.setText(smileyId + message);
	}

	/**
	 * Opens the comment dialog. type 0 posts a new chapter comment. type 1 replies to the
	 * conversation at index in arrStoriesCommentConversion. Each call replaces the dialog and
	 * et_comment fields, which ParseXMLPOSTDATA and onDsiplayMessage then act on.
	 */
	public void commentPost_Dialog(final int index,final int type) {
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.chapter_commment_quote);
		et_comment = (EditText) dialog.findViewById(R.id.et_post_comments);		
		Button btnPost = (Button) dialog.findViewById(R.id.btn_post);
		Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
		Gallery gallery = (Gallery) dialog.findViewById(R.id.gallery_chapterComment);
		
		final SmileyAdapter m_adapter = new SmileyAdapter(this);
		gallery.setAdapter(m_adapter);
		gallery.setSpacing(5);
		gallery.setVisibility(View.VISIBLE);
		m_adapter.setM_onNotifySmileyMessage(this);
		// Records the centred gallery item in SmileyAdapter's static selectedPosition and redraws
		// so the adapter can show the selection.
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				SmileyAdapter.selectedPosition = arg2;
				m_adapter.notifyDataSetChanged();
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// A tap inserts a smiley only when it lands on the item that is already selected.
				// Tapping another item first selects it. The chosen smiley id is added to the end
				// of the existing text.
				if (SmileyAdapter.selectedPosition == arg2) {
					Smiley obj = new Smiley();
					smileyId = et_comment.getText().toString();
					String abc = obj.getAdd_smiley().get(arg2).getSmiley_id();
					et_comment.setText("");
					et_comment.append(smileyId + abc);
				}
			}
		});
		
		et_comment.addTextChangedListener(new TextWatcher() {
	    @Override
	    public void onTextChanged(CharSequence s, int start,
	            int before, int count) {
	    }
	    @Override
	    public void beforeTextChanged(CharSequence s, int start,
		int count, int after) {
	    }
	    @Override
	    public void afterTextChanged(Editable s) {
	    	// Remove a rejected character as soon as it is typed
	    	if(s.length()>0){
				long a;
				// Only the final character is examined, so this acts on typing one character at a
				// time. A listed character elsewhere in pasted text is not removed. The delete
				// below triggers afterTextChanged again, which then checks the new last character.
				int start = s.toString().length() - 1; 
				a = (long) s.charAt(start);
				if((a>=161 && a<=163) || (a==165) || (a==167) || (a==169) || (a==171) || (a==174) || (a==187) || (a==191) || (a==60))
				{
					
				    s.delete(start,start+1);
				    Toast.makeText(getApplicationContext(), "The Letter is Not Accepted", Toast.LENGTH_SHORT).show();
				    }
				}
	    }
	});
		
		dialog.show();		
		// Enter or D-pad centre on key down submits exactly like the Post button. Returning true
		// consumes the key so it is not handled further. Other keys and key-up events return false
		// for default handling.
		et_comment.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_CENTER:
					case KeyEvent.KEYCODE_ENTER:
						String comment = et_comment.getText().toString().trim();
						if (comment.equals("")) {
							Toast.makeText(getApplicationContext(),
									"Please enter the comment.",
									Toast.LENGTH_SHORT).show();
						} else {
							if(type==1){
							 // For a reply, the comment id is looked up from the conversation
							 // index when the user submits, not when the dialog opened.
							 long StorycommentId = arrStoriesCommentConversion.get(index).getArrStoriesRight().get(0).getStoryCommentId();
							 LoadPostComment(StorycommentId, comment,type);
							}
							else{
								LoadPostComment(0, comment,type);
							}
						}
						return true;
					default:
						break;
					}
				}
				return false;
			}
		});
		btnPost.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// The comment is trimmed, so text of only spaces counts as empty and is not sent.
				String comment = et_comment.getText().toString().trim();
				if (comment.equals("")) {
					Toast.makeText(getApplicationContext(),
							"Please enter the comment.", Toast.LENGTH_SHORT)
							.show();
				} else {
					if(type==1){
					long StorycommentId = arrStoriesCommentConversion.get(index).getArrStoriesRight().get(0).getStoryCommentId();
					LoadPostComment(StorycommentId, comment,type);
					}
					else{
						LoadPostComment(0, comment,type);
					}
					
				}
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Wraps a quote's cleaned text in an HTML page with a light grey background.
	 * CreateHTMLMessage1 does the same without the background colour.
	 */
	private String CreateHTMLMessage(UserCommentQuote userCommentQuote) {
		String message = StringUtility.getContentWithoutSpecialChar(userCommentQuote.getMovieShowQuoteUserComment());
		message = "<html><body bgcolor=#EFEFEF>" + message + "</body></html>";
		return message;
	}
	
	private String CreateHTMLMessage1(UserCommentQuote userCommentQuote) {
		String message = StringUtility.getContentWithoutSpecialChar(userCommentQuote.getMovieShowQuoteUserComment());
		message = "<html><body>" + message + "</body></html>";
		return message;
	}

	/**
	 * WebViewClient for the advertisement views. It shows a non-cancelable loading dialog while a
	 * page loads and sends link taps to an external app. The activity is held through a
	 * WeakReference, and the dialog is shown only while that activity still exists and is not
	 * finishing.
	 */
	public class myWebClient extends WebViewClient {
		final ProgressDialog pdialog = new ProgressDialog(ActivityStoriesChapterDetails.this);
	    private final WeakReference<ActivityStoriesChapterDetails> activityStories_ChapterDetails;

	    public myWebClient(final ActivityStoriesChapterDetails activityStoriesChapterDetails) {
	        activityStories_ChapterDetails = new WeakReference<ActivityStoriesChapterDetails>(activityStoriesChapterDetails);
	        pdialog.setMessage("Loading...");
			pdialog.setCancelable(false);
			pdialog.setIndeterminate(false);
	    }
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			// The isShowing check keeps redirects, which fire onPageStarted again, from showing
			// the same dialog twice.
			if (activityStories_ChapterDetails.get() != null	&& !activityStories_ChapterDetails.get().isFinishing()	&& !pdialog.isShowing()) {
	            pdialog.show();
	        }
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Links from the advertisement open in the external browser
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
			// Returning true stops the WebView from loading the link itself. The ACTION_VIEW
			// intent hands it to whatever app handles that URL.
			startActivity(browserIntent);
	        return true;
	    }

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			try {				
				// The dialog is dismissed only if it is showing, because onPageFinished can fire
				// more than once, or without a matching onPageStarted having shown it.
				if(pdialog != null && pdialog.isShowing()){
					pdialog.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
	}

	/**
	 * Shows the story's chapters in a list dialog with a close icon. Choosing a row switches
	 * chapterId through dialogChapterList and reloads.
	 */
	public void chapterDialog() {
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.chapter_dialog);
		ImageView iv_cross = (ImageView) dialog.findViewById(R.id.iv_cross);
		ListView lstV = (ListView) dialog
				.findViewById(R.id.listView_chapterDialog);
		iv_cross.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		lstV.setAdapter(new dialogChapterList());
		dialog.show();		
	}

	/**
	 * Adapter for the chapter dialog that reads arrStoriesChapterList directly. getItem and
	 * getItemId return placeholders because only getView is used.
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
		public View getView(int position, View v, ViewGroup parent) {

			View row = v;

			if (row == null) {
				row = LayoutInflater.from(ActivityStoriesChapterDetails.this).inflate(  R.layout.category_inflate,  parent, false);
			}

			TextView tvCategory = (TextView) row.findViewById(R.id.tv_category);
			// Rows are numbered from 1 to match the header's chapter numbering. For example,
			// position 0 shows "1. " followed by the title.
			tvCategory.setText(String.valueOf(position + 1) + ". "
					+ arrStoriesChapterList.get(position).getStoryChapterTitle());
			// The row position is kept in the tag so the click listener can find the chapter even
			// after the row is recycled.
			row.setTag(position);
			try {
				row.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						int index = (Integer) v.getTag();						
						// Only chapterId is changed before the reload. pos keeps its old value.
						chapterId = arrStoriesChapterList.get(index)
								.getStoryChapterId();
						init();
						dialog.dismiss();

					}
				});
			} catch (Exception e) {
				for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
					AppData.arrLoadedActivity.get(i).finish();
				}
				e.printStackTrace();
			}

			return row;
		}

	}
}
