/*
 * The forum hub: an Android Activity that also implements ProgressAction, onNotifySmileyMessage
 * and LDObservableScrollViewListener. A side menu opens the topic lists (all, mine, watch list,
 * search by title or author), Quoted Me and Mentions, the forum user settings and a new topic.
 * Its fields cover the screen's widgets (buttons, list and scroll views, dialogs), two sets of
 * paging counters, search strings, lists of thread details and parallel lists of text and video
 * URLs.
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
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.Xml;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.prirero.BaseObject.AllThreadDetails;
import com.prirero.BaseObject.AllThreadMain;
import com.prirero.BaseObject.Forum_UserSetting;
import com.prirero.BaseObject.PostComment;
import com.prirero.BaseObject.QuotedMeAndMentions;
import com.prirero.BaseObject.Smiley_setget;
import com.prirero.BaseObject.Topic;
import com.prirero.BaseObject.UserCommentQuote;
import com.prirero.Constant.UCGlobal;
import com.prirero.Constant.WebServiceURL;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.adapter.RegisterActivities;
import com.prirero.adapter.SmileyAdapter;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.AllThreadParser;
import com.prirero.parser.Forum_UserSettingParser;
import com.prirero.parser.PostCommentParser;
import com.prirero.parser.QuotedMeAndMentionsParser;
import com.prirero.utility.AppData;
import com.prirero.utility.LDObservableScrollView;
import com.prirero.utility.LDObservableScrollViewListener;
import com.prirero.utility.Prefs;
import com.prirero.utility.StringUtility;
import com.prirero.utility.TimerThread;
import com.prirero.utility.Utils;
import com.prirero.utility.WebServiceHelper;
import com.prirero.youtubeplayer.YoutubePlayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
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
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;


public class ForumMainActivity extends Activity implements ProgressAction,
		onNotifySmileyMessage, LDObservableScrollViewListener {
	private WebServiceHelper obj_WebServiceHelper;
	private EditText editText_subject;
	private EditText comment;
	String videoUrl;
	/**
	 * Static, so one value is shared by every instance of the activity and can be read or set from
	 * other classes without an instance.
	 */
	public static boolean isFirst = false;

	private CheckBox checkBox_moderated, checkBox_invitation;

	private String smileyId;
	private int movetoFirstIndex;
	private int movetoLastIndex;
	WebServiceHelper webServiceHelper;
	private String text;
	String url_Link;
	private String title_text;
	private String post_comment_text;
	Handler mHandler;

	/**
	 * Paging starts at page 0 with indexes 1 and 10.
	 */
	private int currentPage = 0, startIndex = 1, endIndex = 10;
	/**
	 * A second, separate trio of counters with the same starting values; the names differ from the
	 * line above only in letter case, so each trio holds its own state.
	 */
	private int currrentpage = 0, Startindex = 1, endindex = 10;
	Prefs mPrefs;

	LinearLayout rly_forumMain;

	Button btn_allThread, btn_myThread, btn_watchList, btn_menu, btn_moveFirst,
			btn_moveLast, btn_refresh, btn_addTopic, btn_quotedMe;
	Button totalCount;
	// search by button
	Button btn_searchbyauthor, btn_searchbytitle;
	// linearlayout and layout inflater
	LinearLayout linearlayout;
	LayoutInflater inflater;

	// bean class object
	AllThreadDetails allThreadDetails;

	/**
	 * Static like isFirst, so it keeps its value across instances within the same process.
	 */
	public static boolean isInAllThreads = false;
	int totalThread;
	public int quote;
	private int count;

	/**
	 * These are compile-time constants, so Java inlines their values 6, 125 and 100 wherever they
	 * are used.
	 */
	private static final int SWIPE_MIN_DISTANCE = 6;
	private static final int SWIPE_MAX_OFF_PATH = 125;
	private static final int SWIPE_THRESHOLD_VELOCITY = 100;
	private GestureDetector gestureScanner;
	Display display;

	// bean class
	AllThreadMain allThreadMain;
	Topic topic;
	Forum_UserSetting allForum_UserSetting;

	// progress dialog
	ProgressDialog pgdialog;
	// pagination
	int resizeArrayList;

	ListView listView;
	private int isInvitation;

	private int isChecked;
	 public int screen_size,original_size,height,width;
	
	int statusCode;
	private TextView home_top_text;

	private Dialog dialog;
	RelativeLayout loding,toploding;
	LDObservableScrollView scrollView;
	RelativeLayout rly_quotedMe;
	private QuotedMeAndMentions quotedMeAndMentions;
	Button btn_mentions;
	
	/**
	 * Boxed Booleans start as false rather than null, but if null is ever assigned, unboxing in a
	 * condition throws NullPointerException.
	 */
	private Boolean isMention = false, isSearch = false;
	RelativeLayout rly_allThreads;
	LinearLayout rly_main;
	RelativeLayout rly_loding;
	LinearLayout ley_screenSize;
	boolean isPostClick=false;
	
	String commentId;
	DisplayImageOptions options;
	int groupPos;
	int childPos;
	/**
	 * REPLY_TYPE and QUOTE_TYPE are two distinct values, 0 and 1. As final fields with constant
	 * initializers they are compile-time constants and can be used as switch case labels, so they
	 * must stay distinct.
	 */
	private final int REPLY_TYPE = 0;
	private final int QUOTE_TYPE = 1;
	/**
	 * Both search strings begin empty rather than null, so before any search is entered they can
	 * be concatenated, measured or compared with equals without a null check.
	 */
	private String searchstring = "";
	private String searchauthorstring = "";
	/**
	 * Evaluated once, when the Activity instance is constructed. The field keeps that string for
	 * the life of the instance even if FORUM_POSTCOMMENT() would later return something else.
	 */
	private String url = WebServiceURL.FORUM_POSTCOMMENT();
	/**
	 * One declaration creates three separate, empty, mutable lists. They share only the
	 * declaration, so clearing or filling one leaves the other two untouched.
	 */
	private ArrayList<String> textList = new ArrayList<String>(),
			videoUrlList = new ArrayList<String>(),
			videoThumbnailImageUrlList = new ArrayList<String>();
	/**
	 * Package-private, like most fields after it, so other classes in com.prirero can read, fill
	 * or replace these lists and flags directly, and this Activity instance sees those changes.
	 */
	ArrayList<AllThreadDetails> arrAllThreadDetails = new ArrayList<AllThreadDetails>();
	/**
	 * Starts null, so any code that dereferences wrapper has to run after it is assigned.
	 */
	ViewWrapper wrapper = null;

	/**
	 * Starts as an empty list of Topic, so it is non-null from construction until something
	 * reassigns it.
	 */
	ArrayList<Topic> arrList = new ArrayList<Topic>();	
	
	/**
	 * Public and mutable, starting at 0, so any class holding a reference to the Activity can
	 * change it.
	 */
	public int time = 0;
	/**
	 * Starts false. The other boolean flags below likewise start false, and the int counters start
	 * at 0 unless given another value.
	 */
	boolean isLoadMoreData = false;
	int k = 10;

	/**
	 * Starts at 0 and is reset only when the Activity is constructed again.
	 */
	int temp = 0;

	/**
	 * Starts at 0; being an int, it is never null and needs no check before arithmetic.
	 */
	int myThreads = 0;

	/**
	 * Public like time, so it can be set from outside the class as well as from within it.
	 */
	public boolean isMenuClicked = false;


	/**
	 * movetoLast and movetoLastListView are separate flags, each starting false; setting one does
	 * not change the other.
	 */
	boolean movetoLast = false;
	boolean movetoLastListView = false;
	boolean isLoadedInText = false;
	/**
	 * Starts empty rather than null, in the same way as the two search strings above.
	 */
	String dataUserSetting = "";
	boolean isClick = false;

	// Maps smiley image names in forum HTML to bundled drawables.
	private android.text.Html.ImageGetter imgGetter = new android.text.Html.ImageGetter() {
		// Html.fromHtml calls this once for each img tag, passing the tag's src attribute, and
		// places whatever Drawable comes back into the text as an image span. The call happens
		// synchronously during parsing, on the same thread that called fromHtml.
		@Override
		public Drawable getDrawable(String source) {
			// Stays null unless one of the branches below matches, and that null is what an
			// unknown name ends up returning.
			Drawable drawable = null;
			// Matching is a linear chain of exact, case-sensitive String.equals tests on the whole
			// source. So 1.gif matches, but 01.gif, 1.GIF or a path such as img/1.gif do not. The
			// chain has 221 branches, and an unknown name is compared against every one. The
			// source must not be null, because these comparisons run before the try block and a
			// NullPointerException here leaves the method.
			if (source.equals("1.gif")) {
				// Each match asks the Activity's Resources for the drawable at call time. Nothing
				// in this getter keeps a result between calls, so a smiley that appears twice in a
				// post is looked up twice.
				drawable = getResources().getDrawable(R.drawable.one);
			} else if (source.equals("2.gif")) {
				drawable = getResources().getDrawable(R.drawable.two);
			} else if (source.equals("3.gif")) {
				drawable = getResources().getDrawable(R.drawable.three);
			} else if (source.equals("4.gif")) {
				drawable = getResources().getDrawable(R.drawable.four);
			} else if (source.equals("5.gif")) {
				drawable = getResources().getDrawable(R.drawable.five);
			} else if (source.equals("6.gif")) {
				drawable = getResources().getDrawable(R.drawable.six);
			} else if (source.equals("7.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven);
			} else if (source.equals("8.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight);
			} else if (source.equals("9.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine);
			} else if (source.equals("10.gif")) {
				// Names 1.gif through 20.gif map to resources named by the spelled-out number.
				// Each resource name is used exactly as it is declared in R.drawable, and a
				// mismatch would fail to compile.
				drawable = getResources().getDrawable(R.drawable.ten);
			} else if (source.equals("11.gif")) {
				drawable = getResources().getDrawable(R.drawable.eleven);
			} else if (source.equals("12.gif")) {
				drawable = getResources().getDrawable(R.drawable.twelve);
			} else if (source.equals("13.gif")) {
				drawable = getResources().getDrawable(R.drawable.thirten);
			} else if (source.equals("14.gif")) {
				drawable = getResources().getDrawable(R.drawable.fourten);
			} else if (source.equals("15.gif")) {
				drawable = getResources().getDrawable(R.drawable.fiften);
			} else if (source.equals("16.gif")) {
				drawable = getResources().getDrawable(R.drawable.sixteen);
			} else if (source.equals("17.gif")) {
				drawable = getResources().getDrawable(R.drawable.seventeen);
			} else if (source.equals("18.gif")) {
				drawable = getResources().getDrawable(R.drawable.eighteen);
			} else if (source.equals("19.gif")) {
				drawable = getResources().getDrawable(R.drawable.nineteen);
			} else if (source.equals("20.gif")) {
				drawable = getResources().getDrawable(R.drawable.twenty);
			} else if (source.equals("21.gif")) {
				// From 21 to 99, a multiple of ten maps to a single spelled-out resource, and any
				// other number maps to its digits joined by underscores. For example, 47.gif maps
				// to four_seven and 50.gif maps to fifty.
				drawable = getResources().getDrawable(R.drawable.two_one);
			} else if (source.equals("22.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_two);
			} else if (source.equals("23.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three);
			} else if (source.equals("24.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_four);
			} else if (source.equals("25.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_five);
			} else if (source.equals("26.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_six);
			} else if (source.equals("27.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_seven);
			} else if (source.equals("28.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_eight);
			} else if (source.equals("29.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_nine);
			} else if (source.equals("30.gif")) {
				drawable = getResources().getDrawable(R.drawable.thirty);
			} else if (source.equals("31.gif")) {
				drawable = getResources().getDrawable(R.drawable.three_one);
			} else if (source.equals("32.gif")) {
				drawable = getResources().getDrawable(R.drawable.three_two);
			} else if (source.equals("33.gif")) {
				drawable = getResources().getDrawable(R.drawable.three_three);
			} else if (source.equals("34.gif")) {
				drawable = getResources().getDrawable(R.drawable.three_four);
			} else if (source.equals("35.gif")) {
				drawable = getResources().getDrawable(R.drawable.three_five);
			} else if (source.equals("36.gif")) {
				drawable = getResources().getDrawable(R.drawable.three_six);
			} else if (source.equals("37.gif")) {
				drawable = getResources().getDrawable(R.drawable.three_seven);
			} else if (source.equals("38.gif")) {
				drawable = getResources().getDrawable(R.drawable.three_eight);
			} else if (source.equals("39.gif")) {
				drawable = getResources().getDrawable(R.drawable.three_nine);
			} else if (source.equals("40.gif")) {
				drawable = getResources().getDrawable(R.drawable.fourty);
			} else if (source.equals("41.gif")) {
				drawable = getResources().getDrawable(R.drawable.four_one);
			} else if (source.equals("42.gif")) {
				drawable = getResources().getDrawable(R.drawable.four_two);
			} else if (source.equals("43.gif")) {
				drawable = getResources().getDrawable(R.drawable.four_three);
			} else if (source.equals("44.gif")) {
				drawable = getResources().getDrawable(R.drawable.four_four);
			} else if (source.equals("45.gif")) {
				drawable = getResources().getDrawable(R.drawable.four_five);
			} else if (source.equals("46.gif")) {
				drawable = getResources().getDrawable(R.drawable.four_six);
			} else if (source.equals("47.gif")) {
				drawable = getResources().getDrawable(R.drawable.four_seven);
			} else if (source.equals("48.gif")) {
				drawable = getResources().getDrawable(R.drawable.four_eight);
			} else if (source.equals("49.gif")) {
				drawable = getResources().getDrawable(R.drawable.four_nine);
			} else if (source.equals("50.gif")) {
				drawable = getResources().getDrawable(R.drawable.fifty);
			} else if (source.equals("51.gif")) {
				drawable = getResources().getDrawable(R.drawable.five_one);
			} else if (source.equals("52.gif")) {
				drawable = getResources().getDrawable(R.drawable.five_two);
			} else if (source.equals("53.gif")) {
				drawable = getResources().getDrawable(R.drawable.five_three);
			} else if (source.equals("54.gif")) {
				drawable = getResources().getDrawable(R.drawable.five_four);
			} else if (source.equals("55.gif")) {
				drawable = getResources().getDrawable(R.drawable.five_five);
			} else if (source.equals("56.gif")) {
				drawable = getResources().getDrawable(R.drawable.five_six);
			} else if (source.equals("57.gif")) {
				drawable = getResources().getDrawable(R.drawable.five_seven);
			} else if (source.equals("58.gif")) {
				drawable = getResources().getDrawable(R.drawable.five_eight);
			} else if (source.equals("59.gif")) {
				drawable = getResources().getDrawable(R.drawable.five_nine);
			} else if (source.equals("60.gif")) {
				drawable = getResources().getDrawable(R.drawable.sixty);
			} else if (source.equals("61.gif")) {
				drawable = getResources().getDrawable(R.drawable.six_one);
			} else if (source.equals("62.gif")) {
				drawable = getResources().getDrawable(R.drawable.six_two);
			} else if (source.equals("63.gif")) {
				drawable = getResources().getDrawable(R.drawable.six_three);
			} else if (source.equals("64.gif")) {
				drawable = getResources().getDrawable(R.drawable.six_four);
			} else if (source.equals("65.gif")) {
				drawable = getResources().getDrawable(R.drawable.six_five);
			} else if (source.equals("66.gif")) {
				drawable = getResources().getDrawable(R.drawable.six_six);
			} else if (source.equals("67.gif")) {
				drawable = getResources().getDrawable(R.drawable.six_seven);
			} else if (source.equals("68.gif")) {
				drawable = getResources().getDrawable(R.drawable.six_eight);
			} else if (source.equals("69.gif")) {
				drawable = getResources().getDrawable(R.drawable.six_nine);
			} else if (source.equals("70.gif")) {
				drawable = getResources().getDrawable(R.drawable.seventy);
			} else if (source.equals("71.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven_one);
			} else if (source.equals("72.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven_two);
			} else if (source.equals("73.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven_three);
			} else if (source.equals("74.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven_four);
			} else if (source.equals("75.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven_five);
			} else if (source.equals("76.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven_six);
			} else if (source.equals("77.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven_seven);
			} else if (source.equals("78.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven_eight);
			} else if (source.equals("79.gif")) {
				drawable = getResources().getDrawable(R.drawable.seven_nine);
			} else if (source.equals("80.gif")) {
				drawable = getResources().getDrawable(R.drawable.eighty);
			} else if (source.equals("81.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight_one);
			} else if (source.equals("82.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight_two);
			} else if (source.equals("83.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight_three);
			} else if (source.equals("84.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight_four);
			} else if (source.equals("85.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight_five);
			} else if (source.equals("86.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight_six);
			} else if (source.equals("87.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight_seven);
			} else if (source.equals("88.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight_eight);
			} else if (source.equals("89.gif")) {
				drawable = getResources().getDrawable(R.drawable.eight_nine);
			} else if (source.equals("90.gif")) {
				drawable = getResources().getDrawable(R.drawable.ninty);
			} else if (source.equals("91.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine_one);
			} else if (source.equals("92.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine_two);
			} else if (source.equals("93.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine_three);
			} else if (source.equals("94.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine_four);
			} else if (source.equals("95.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine_five);
			} else if (source.equals("96.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine_six);
			} else if (source.equals("97.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine_seven);
			} else if (source.equals("98.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine_eight);
			} else if (source.equals("99.gif")) {
				drawable = getResources().getDrawable(R.drawable.nine_nine);
			} else if (source.equals("100.gif")) {
				// From here on, three-digit names map to resources that spell every digit
				// separately, so 105.gif maps to one_zero_five and 110.gif to one_one_zero.
				drawable = getResources().getDrawable(R.drawable.hundreed);
			} else if (source.equals("101.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_one);
			} else if (source.equals("102.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_two);
			} else if (source.equals("103.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_zero_three);
			} else if (source.equals("104.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_four);
			} else if (source.equals("105.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_five);
			} else if (source.equals("106.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_six);
			} else if (source.equals("107.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_zero_seven);
			} else if (source.equals("108.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_eight);
			} else if (source.equals("109.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_nine);
			} else if (source.equals("110.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_one_zero);
			} else if (source.equals("111.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_one_one);
			} else if (source.equals("112.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_one_two);
			} else if (source.equals("113.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_one_three);
			} else if (source.equals("114.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_one_four);
			} else if (source.equals("115.gif")) {
				// 115.gif is the last name in the first unbroken run, and the next branch tests
				// 135.gif. So 116.gif through 134.gif match nothing and produce a null result.
				drawable = getResources().getDrawable(R.drawable.one_one_five);
			} else if (source.equals("135.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_three_five);
			} else if (source.equals("136.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_three_six);
			} else if (source.equals("137.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_three_seven);
			} else if (source.equals("138.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_three_eight);
			} else if (source.equals("139.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_three_nine);
			} else if (source.equals("140.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_four_zero);
			} else if (source.equals("141.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_four_one);
			} else if (source.equals("142.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_four_two);
			} else if (source.equals("143.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_four_three);
			} else if (source.equals("144.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_four_four);
			} else if (source.equals("145.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_four_five);
			} else if (source.equals("146.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_four_six);
			} else if (source.equals("147.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_four_seven);
			} else if (source.equals("148.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_four_eight);
			} else if (source.equals("149.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_four_nine);
			} else if (source.equals("150.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_five_zero);
			} else if (source.equals("151.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_five_one);
			} else if (source.equals("152.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_five_two);
			} else if (source.equals("153.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_five_three);
			} else if (source.equals("154.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_five_four);
			} else if (source.equals("155.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_five_five);
			} else if (source.equals("156.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_five_six);
			} else if (source.equals("157.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_five_seven);
			} else if (source.equals("158.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_five_eight);
			} else if (source.equals("159.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_five_nine);
			} else if (source.equals("160.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_six_zero);
			} else if (source.equals("161.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_six_one);
			} else if (source.equals("162.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_six_two);
			} else if (source.equals("163.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_six_three);
			} else if (source.equals("164.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_six_four);
			} else if (source.equals("165.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_six_five);
			} else if (source.equals("166.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_six_six);
			} else if (source.equals("167.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_six_seven);
			} else if (source.equals("168.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_six_eight);
			} else if (source.equals("169.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_six_nine);
			} else if (source.equals("170.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_zero);
			} else if (source.equals("171.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_one);
			} else if (source.equals("172.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_two);
			} else if (source.equals("173.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_seven_three);
			} else if (source.equals("174.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_four);
			} else if (source.equals("175.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_five);
			} else if (source.equals("176.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_six);
			} else if (source.equals("177.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_seven_seven);
			} else if (source.equals("178.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_seven_eight);
			} else if (source.equals("179.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_nine);
			} else if (source.equals("180.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_zero);
			} else if (source.equals("181.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_one);
			} else if (source.equals("182.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_two);
			} else if (source.equals("183.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_eight_three);
			} else if (source.equals("184.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_four);
			} else if (source.equals("185.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_five);
			} else if (source.equals("186.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_six);
			} else if (source.equals("187.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_eight_seven);
			} else if (source.equals("188.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.one_eight_eight);
			} else if (source.equals("189.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_nine);
			} else if (source.equals("190.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_nine_zero);
			} else if (source.equals("191.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_nine_one);
			} else if (source.equals("192.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_nine_two);
			} else if (source.equals("193.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_nine_three);
			} else if (source.equals("194.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_nine_four);
			} else if (source.equals("195.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_nine_five);
			} else if (source.equals("196.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_nine_six);
			} else if (source.equals("197.gif")) {
				// The branch after 197.gif tests 199.gif, so 198.gif has no branch and produces
				// null like any other unknown name.
				drawable = getResources()
						.getDrawable(R.drawable.one_nine_seven);
			} else if (source.equals("199.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_nine_nine);
			} else if (source.equals("200.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_zero);
			} else if (source.equals("201.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_one);
			} else if (source.equals("202.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_two);
			} else if (source.equals("203.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.two_zero_three);
			} else if (source.equals("204.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_four);
			} else if (source.equals("205.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_five);
			} else if (source.equals("206.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_six);
			} else if (source.equals("207.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.two_zero_seven);
			} else if (source.equals("208.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_eight);
			} else if (source.equals("209.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_nine);
			} else if (source.equals("210.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_one_zero);
			} else if (source.equals("211.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_one_one);
			} else if (source.equals("212.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_one_two);
			} else if (source.equals("213.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_one_three);
			} else if (source.equals("214.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_one_four);
			} else if (source.equals("215.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_one_five);
			} else if (source.equals("216.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_one_six);
			} else if (source.equals("217.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.two_one_seven);
			} else if (source.equals("218.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_one_eight);
			} else if (source.equals("219.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_one_nine);
			} else if (source.equals("220.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_two_zero);
			} else if (source.equals("221.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_two_one);
			} else if (source.equals("222.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_two_two);
			} else if (source.equals("223.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_two_three);
			} else if (source.equals("224.gif")) {
				// The branch after 224.gif tests 226.gif, so 225.gif matches nothing and returns
				// null.
				drawable = getResources().getDrawable(R.drawable.two_two_four);
			} else if (source.equals("226.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_two_six);
			} else if (source.equals("227.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_two_seven);
			} else if (source.equals("228.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_two_eight);
			} else if (source.equals("229.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_two_nine);
			} else if (source.equals("230.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_zero);
			} else if (source.equals("231.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_one);
			} else if (source.equals("232.gif")) {
				// The branch after 232.gif tests 234.gif, so 233.gif matches nothing and returns
				// null.
				drawable = getResources().getDrawable(R.drawable.two_three_two);
			} else if (source.equals("234.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_four);
			} else if (source.equals("235.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_five);
			} else if (source.equals("236.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_six);
			} else if (source.equals("237.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.two_three_seven);
			} else if (source.equals("238.gif")) {
				drawable = getResources()
						.getDrawable(R.drawable.two_three_eight);
			} else if (source.equals("239.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_nine);
			} else if (source.equals("240.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_four_zero);
			} else if (source.equals("241.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_four_one);
			} else if (source.equals("242.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_four_two);
			} else if (source.equals("243.gif")) {
				// 243.gif is the last mapped name. Any larger number, or any text not listed
				// above, falls past this point with drawable still null.
				drawable = getResources().getDrawable(R.drawable.two_four_three);
			}
			// For an unmatched name, drawable is null and the first call below throws
			// NullPointerException. The catch turns that into a printed stack trace, so the method
			// still returns normally, with null.
			try {
				// A Drawable's bounds start as an empty rectangle, so without this call the image
				// span would draw nothing. Setting them to the intrinsic size makes a smiley whose
				// intrinsic size is 20 by 20 pixels take up 20 by 20 pixels in the text.
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
			} catch (Exception e) {
				// Only prints the trace. It neither substitutes a fallback drawable nor rethrows,
				// so callers get the same null the failed lookup left behind.
				e.printStackTrace();
			}
			// Returns either the matched drawable with its bounds set, or null for any name
			// outside the chain; Html.fromHtml receives this value directly.
			return drawable;
		}
	};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, otherwise Android throws when the feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.forum_inflate);
        isMention = false;
        // The activity is added to AppData.arrLoadedActivity so the failure handlers below can
        // finish it together with the other tracked screens.
        RegisterActivities.registerActivity(this);
        mPrefs = new Prefs(getApplicationContext());
        AppData.arrLoadedActivity.add(ForumMainActivity.this);
        inflater = (LayoutInflater) this
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        allThreadDetails = new AllThreadDetails();
        initialize();
        // Paging buttons start hidden, and search stays available in every mode.
        btn_moveFirst.setVisibility(View.GONE);
        btn_moveLast.setVisibility(View.GONE);
        btn_searchbytitle.setVisibility(View.VISIBLE);
        btn_searchbyauthor.setVisibility(View.VISIBLE);
        // set screen size
        display = getWindowManager().getDefaultDisplay();
        // Default display size in pixels, read through the older Display getters.
        width = display.getWidth();
        height = display.getHeight();
        // for scale/resize image equally in width and height.
        screen_size = width / 4;
        original_size = width - screen_size;
        home_top_text.setText("Topics");
        // Cleared before any list is loaded.
        AppData.alltopicIds = "";
        try {
            // Arriving from home always loads the first block (1 to 10) with quote 1; otherwise
            // the intent decides.
            if (AppData.isComingFromHome) {
                quote = 1;
                asyncAllThread(startIndex, endIndex, "", "");
            } else {
                // Values 0, 1 and 2 choose all topics, my topics and the watch list; any other
                // value loads nothing. An intent without extras makes getExtras() return null, and
                // the resulting exception reaches the catch below.
                myThreads = getIntent().getExtras().getInt("myThreads");
                if (myThreads == 0)
                    allThread("", "");
                else if (myThreads == 1)
                    myThread();
                else if (myThreads == 2)
                    watchList();
            }

        } catch (Exception e) {
            // Any failure finishes every tracked activity, including this one, which was added to
            // the list above.
            for (int value = 0; value < AppData.arrLoadedActivity.size(); value++)
                AppData.arrLoadedActivity.get(value).finish();
            e.printStackTrace();
        }
        btn_moveLast.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // For example, totalThread 57 requests the block from 47 to 57.
                movetoFirstIndex = totalThread;
                movetoLastIndex = totalThread - 10;
                movetoLast = true;
                movetoLastListView = true;
                // Cleared before the request so the last block replaces the rows, rather than
                // being appended to them.
                arrAllThreadDetails.clear();
                int i = 0;
                try {
                    asyncAllThread(movetoLastIndex,
                            movetoFirstIndex, "", "");
                } catch (Exception e) {
                    for (; i < AppData.arrLoadedActivity.size(); i++)
                        AppData.arrLoadedActivity.get(i).finish();
                    e.printStackTrace();
                }
            }
        });
        btn_moveFirst.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Returns to bounds startIndex..endIndex. Only modes 0 and 1 reload; in mode 2
                // this handler clears the list and loads nothing.
                movetoLast = false;
                movetoLastListView = false;
                arrAllThreadDetails.clear();
                int i = 0;
                try {
                    if (myThreads == 0)
                        asyncAllThread(startIndex, endIndex,
                                "", "");
                    else if (myThreads == 1)
                        asyncAllThread(startIndex, endIndex,
                                "", "");
                } catch (Exception e) {
                    for (; i < AppData.arrLoadedActivity.size(); i++)
                        AppData.arrLoadedActivity.get(i).finish();
                    e.printStackTrace();
                }
            }
        });
        btn_menu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // A listener that returns true consumes every touch, which stops the scroll view
                // from scrolling while the menu is open. Quoted Me and Mentions later install one
                // that returns false to give touches back.
                scrollView.setOnTouchListener(new OnTouchListener() {

                    @Override
                    public boolean onTouch(View arg0, MotionEvent arg1) {
                        return true;
                    }
                });
                // isMenuClicked is always the inverse of the static isFirst at click time.
                if (isFirst == false)
                    isMenuClicked = true;
                else
                    isMenuClicked = false;
                isInAllThreads = true;
                // The list is disabled so taps do not reach rows behind the menu; watchList
                // enables it again.
                listView.requestDisallowInterceptTouchEvent(true);
                listView.setEnabled(false);
                animatedClick();
            }
        });
        // //////////////searchbytitle////////////////////
        btn_searchbytitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_topicbytitle();
            }
        });
        // //////////////searchbyauthor////////////////////
        btn_searchbyauthor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_topicbyauthor();
            }
        });
        // ////////////refresh/////////////////
        btn_refresh.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Reloads whichever list the stored thread type names. An empty type counts as all
                // topics, and any other value does nothing.
                if (allThreadDetails.getThreadType().equals("mytopics"))
                    myThread();
                else if (allThreadDetails.getThreadType().equals(
                        "watchlist"))
                    watchList();
                else if (allThreadDetails.getThreadType().equals("topics")
                        || allThreadDetails.getThreadType().equals(""))
                    allThread("", "");
            }
        });
        // ////////////All Thread /////////////////
        btn_allThread.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Among the handlers here, this is the only one that clears the search flag.
                isSearch = false;
                btn_refresh.setVisibility(View.VISIBLE);
                btn_searchbytitle.setVisibility(View.VISIBLE);
                btn_searchbyauthor.setVisibility(View.VISIBLE);
                // The type is stored before loading, so a later refresh reloads this same list.
                AllThreadDetails.setThreadType("topics");
                btn_moveFirst.setVisibility(View.GONE);
                btn_moveLast.setVisibility(View.GONE);
                allThread("", "");
            }
        });
        // //////////////My Thread////////////////////
        btn_myThread.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                btn_refresh.setVisibility(View.VISIBLE);
                btn_searchbytitle.setVisibility(View.VISIBLE);
                btn_searchbyauthor.setVisibility(View.VISIBLE);
                btn_moveFirst.setVisibility(View.GONE);
                btn_moveLast.setVisibility(View.GONE);
                AllThreadDetails.setThreadType("mytopics");
                myThread();
            }
        });
        btn_watchList.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                btn_refresh.setVisibility(View.VISIBLE);
                btn_searchbytitle.setVisibility(View.VISIBLE);
                btn_searchbyauthor.setVisibility(View.VISIBLE);
                btn_moveFirst.setVisibility(View.GONE);
                btn_moveLast.setVisibility(View.GONE);
                AllThreadDetails.setThreadType("watchlist");
                watchList();
            }
        });

        // ///////////////////////Quoted Me////////////////////
        btn_quotedMe.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh is hidden because its handler has no case for Quoted Me or Mentions.
                btn_refresh.setVisibility(View.GONE);
                btn_searchbytitle.setVisibility(View.VISIBLE);
                btn_searchbyauthor.setVisibility(View.VISIBLE);
                isMention = true;
                if (isInternetOn()) {
                    // Undoes the touch blocking installed by the menu handler.
                    scrollView.setOnTouchListener(new OnTouchListener() {

                        @Override
                        public boolean onTouch(View arg0, MotionEvent arg1) {
                            return false;
                        }
                    });
                    btn_moveFirst.setVisibility(View.GONE);
                    btn_moveLast.setVisibility(View.GONE);
                    isMenuClicked = false;
                    // Removes previously inflated rows before the new list is built.
                    linearlayout.removeAllViews();
                    AppData.isComingFromHome = true;
                    home_top_text.setText("Quoted Me");
                    AppData.IsMoreLoadingRunning = false;
                    isFirst = false;
                    rly_forumMain.setVisibility(View.GONE);
                    rly_main.setVisibility(View.VISIBLE);
                    rly_allThreads.setVisibility(View.GONE);
                    rly_quotedMe.setVisibility(View.VISIBLE);
                    // Paging restarts at the first block: quote 0, page 0, bounds 1 to 10, an
                    // empty arrList and temp 0.
                    quote = 0;
                    currentPage = 0;
                    startIndex = 1;
                    endIndex = 10;
                    arrList.clear();
                    temp = 0;
                    try {
                        btn_addTopic.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LoadData(startIndex,
                            endIndex);
                } else {
                    // When offline, the state above is left untouched and only a warning is shown.
                    ShowAlert(getResources().getString(R.string.Warning),
                            getResources().getString(
                                    R.string.InternetConnectionChecking));
                }
            }
        });

        // ///////////////////////Mentions////////////////////
        btn_mentions.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as Quoted Me except for the title and quote 2. isMention is set before
                // the connectivity check, so it stays true even when offline.
                isMention = true;
                btn_refresh.setVisibility(View.GONE);
                btn_searchbytitle.setVisibility(View.VISIBLE);
                btn_searchbyauthor.setVisibility(View.VISIBLE);
                if (isInternetOn()) {
                    scrollView.setOnTouchListener(new OnTouchListener() {

                        @Override
                        public boolean onTouch(View arg0, MotionEvent arg1) {
                            return false;
                        }
                    });
                    btn_moveFirst.setVisibility(View.GONE);
                    btn_moveLast.setVisibility(View.GONE);
                    isMenuClicked = false;
                    linearlayout.removeAllViews();
                    AppData.isComingFromHome = true;
                    home_top_text.setText("Mentions");
                    AppData.IsMoreLoadingRunning = false;
                    isFirst = false;
                    rly_forumMain.setVisibility(View.GONE);
                    rly_main.setVisibility(View.VISIBLE);
                    rly_allThreads.setVisibility(View.GONE);
                    rly_quotedMe.setVisibility(View.VISIBLE);
                    quote = 2;
                    currentPage = 0;
                    startIndex = 1;
                    endIndex = 10;
                    arrList.clear();
                    temp = 0;
                    btn_addTopic.setVisibility(View.GONE);
                    LoadData(startIndex,
                            endIndex);
                } else {
                    ShowAlert(getResources().getString(R.string.Warning),
                            getResources().getString(
                                    R.string.InternetConnectionChecking));
                }
            }
        });

        // ///////////////////////User setting////////////////////
        final Button btn_user_setting = (Button) this
                .findViewById(R.id.btn_user_setting);
        btn_user_setting.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The request URL is built from the stored user ID.
                String url = WebServiceURL.getFORUM_USER_SETTING(mPrefs
                        .getUserID());
                Forum_UserSettingParser mForum_UserSettingP = new Forum_UserSettingParser();
                int i = 0;
                try {
                    // This activity is passed both as the context and as the callback argument.
                    obj_WebServiceHelper = new WebServiceHelper(
                            ForumMainActivity.this, mForum_UserSettingP, url,
                            ForumMainActivity.this, 4);
                    if (AppData.isOnline(ForumMainActivity.this)) {
                        // From API 11 a plain execute runs tasks one at a time, so the thread pool
                        // is requested explicitly; earlier releases fall back to execute.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                            obj_WebServiceHelper
                                    .executeOnExecutor(
                                            AsyncTask.THREAD_POOL_EXECUTOR);
                        } else
                            obj_WebServiceHelper.execute();
                    } else
                        Toast.makeText(ForumMainActivity.this,
                                AppData.msg_noInternet, Toast.LENGTH_SHORT)
                                .show();
                } catch (Exception e) {
                    // As in onCreate, a failure finishes all tracked activities.
                    for (; i < AppData.arrLoadedActivity.size(); i++)
                        AppData.arrLoadedActivity.get(i).finish();
                    e.printStackTrace();
                }
            }
        });
        btn_addTopic.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // While AppData.isTimerStart is set, creating a topic is blocked, and the wait
                // message depends on the donation status.
                if (!AppData.isTimerStart) {
                    newTopic();
                } else {
                    if (UCGlobal.SettingObj.isDonationStatus())
                        Toast.makeText(getApplicationContext(),
                                "Please wait for 5 minutes", Toast.LENGTH_SHORT)
                                .show();
                    else
                        Toast.makeText(getApplicationContext(),
                                "Please wait for 30 minutes",
                                Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Both home buttons behave the same way. They reset the static isFirst and the load-more
        // flag before closing every activity except home, so the next visit starts from a clean
        // state.
        Button btn_forumHome = (Button) findViewById(R.id.btn_forumHome);
        btn_forumHome.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppData.istopictitleLoadMore = false;
                isFirst = false;
                AppData.finish_AllActivity_Except_HomeActivity();
            }
        });
        Button btn_forum_Home = (Button) findViewById(R.id.btn_forum_Home);
        btn_forum_Home.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppData.istopictitleLoadMore = false;
                isFirst = false;
                AppData.finish_AllActivity_Except_HomeActivity();
            }
        });
        // Shared display settings for image loading. Placeholders cover the loading, empty-URI and
        // failure cases; images are cached in memory and on disk, and EXIF orientation is
        // honoured. RGB_565 uses two bytes per pixel instead of four, at the cost of alpha.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.loading_image)
                .showImageForEmptyUri(R.drawable.nophoto)
                .showImageOnFail(R.drawable.error_image).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Builds the settings dialog from allForum_UserSetting and, on update, sends the checkbox
     * states in the background.
     */
    protected void dialogSetting() {
        // A new dialog is built on each call and overwrites the field that the close and update
        // handlers dismiss or read.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.forum_user_setting_dialog);
        final ImageView iv_cross = (ImageView) dialog
                .findViewById(R.id.iv_cross);
        iv_cross.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A box is checked only when its value is 1; any other value leaves the layout's default
        // state.
        if (allForum_UserSetting.getImageTurnOff() == 1) {
            CheckBox checkBox_ImagesTurnOFF = (CheckBox) dialog
                    .findViewById(R.id.checkBox_ImagesTurnOFF);
            checkBox_ImagesTurnOFF.setChecked(true);
        }
        if (allForum_UserSetting.getVideoTurnOff() == 1) {
            CheckBox checkBox_VideosTurnOFF = (CheckBox) dialog
                    .findViewById(R.id.checkBox_VideosTurnOFF);
            checkBox_VideosTurnOFF.setChecked(true);
        }
        if (allForum_UserSetting.getSignatureOff() == 1) {
            CheckBox checkBox_SignatureOFF = (CheckBox) dialog
                    .findViewById(R.id.checkBox_SignatureOFF);
            checkBox_SignatureOFF.setChecked(true);
        }
        final Button button_update_forum_user_setting_dialog = (Button) dialog
                .findViewById(R.id.button_update_forum_user_setting_dialog);
        button_update_forum_user_setting_dialog
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The boxes are read at click time, so changes made inside the dialog are
                        // sent as 0 or 1 flags.
                        int imagesTurnOFF = 0, vediosTurnOFF = 0, signatureOFF = 0;
                        if (((CheckBox) dialog
                                .findViewById(R.id.checkBox_ImagesTurnOFF))
                                .isChecked())
                            imagesTurnOFF = 1;
                        if (((CheckBox) dialog
                                .findViewById(R.id.checkBox_VideosTurnOFF))
                                .isChecked())
                            vediosTurnOFF = 1;
                        if (((CheckBox) dialog
                                .findViewById(R.id.checkBox_SignatureOFF))
                                .isChecked())
                            signatureOFF = 1;
                        // Offline, nothing is sent and only a toast appears.
                        if (AppData.isOnline(ForumMainActivity.this)) {
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
                                new Async_Update_forumUserSetting(imagesTurnOFF,
                                        vediosTurnOFF, signatureOFF)
                                        .executeOnExecutor(
                                                AsyncTask.THREAD_POOL_EXECUTOR);
                            else
                                new Async_Update_forumUserSetting(imagesTurnOFF,
                                        vediosTurnOFF, signatureOFF).execute();
                        } else
                            Toast.makeText(getApplicationContext(),
                                    AppData.msg_noInternet, Toast.LENGTH_SHORT)
                                    .show();
                    }
                });
        dialog.show();

    }

    /**
     * Switches to the watch list after a connectivity check and loads its first block.
     */
    private void watchList() {
        if (isInternetOn()) {
            // Records mode 2, so btn_moveFirst, whose handler covers only modes 0 and 1, does not
            // reload this list.
            myThreads = 2;
            btn_moveFirst.setVisibility(View.GONE);
            btn_moveLast.setVisibility(View.GONE);
            AppData.isComingFromHome = true;
            AppData.IsMoreLoadingRunning = false;
            home_top_text.setText("Watch List");
            // Restores list interaction that the menu handler may have disabled.
            listView.requestDisallowInterceptTouchEvent(false);
            listView.setEnabled(true);
            isFirst = false;
            rly_forumMain.setVisibility(View.GONE);
            rly_main.setVisibility(View.VISIBLE);
            rly_quotedMe.setVisibility(View.GONE);
            quote = 1;
            rly_allThreads.setVisibility(View.VISIBLE);
            // Paging state is reset before loading so the list starts at its first page.
            currentPage = 0;
            Startindex = 1;
            endindex = 10;
            // Cleared before the request so watch-list rows replace the previous list.
            arrAllThreadDetails.clear();
            btn_addTopic.setVisibility(View.VISIBLE);
            int i = 0;
            try {
                asyncAllThread(Startindex, endindex,
                        "", "");
            } catch (Exception e) {
                // A load failure finishes every tracked activity.
                for (; i < AppData.arrLoadedActivity.size(); i++)
                    AppData.arrLoadedActivity.get(i).finish();
                e.printStackTrace();
            }
        } else {
            // Offline, the current list and state stay as they were.
            ShowAlert(getResources().getString(R.string.Warning),
                    getResources().getString(R.string.InternetConnectionChecking));
        }
    }

    /**
     * Switches the main panel to the user's own topics: myThreads becomes 1, the menu panel
     * closes, the thread layout is shown, paging and rows are reset, and the range 1-10 is fetched
     * with empty filters. Without a connection only an alert is shown and no state changes.
     */
    private void myThread() {
        if (isInternetOn()) {
            movetoLast = false;
            myThreads = 1;
            AppData.IsMoreLoadingRunning = false;
            AppData.isComingFromHome = true;
            home_top_text.setText("My Topics");
            listView.requestDisallowInterceptTouchEvent(false);
            listView.setEnabled(true);
            isFirst = false;
            rly_forumMain.setVisibility(View.GONE);
            rly_main.setVisibility(View.VISIBLE);
            rly_quotedMe.setVisibility(View.GONE);
            quote = 1;
            rly_allThreads.setVisibility(View.VISIBLE);
            currentPage = 0;
            Startindex = 1;
            endindex = 10;
            // Cleared before fetching because ReloadScreen adds to this list; otherwise rows from
            // the previous view would stay at the top.
            arrAllThreadDetails.clear();
            btn_addTopic.setVisibility(View.VISIBLE);
            try {
                asyncAllThread(Startindex, endindex, "", "");
            } catch (Exception e) {
                // A failure to start the fetch finishes every tracked activity, closing the whole
                // stack rather than leaving a half-reset screen.
                for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
                    AppData.arrLoadedActivity.get(i).finish();
                }
                e.printStackTrace();
            }
        } else {
            ShowAlert(getResources().getString(R.string.Warning),
                    getResources().getString(R.string.InternetConnectionChecking));
        }

    }

    /**
     * Same reset as myThread but with myThreads set to 0, so asyncAllThread builds the all-topics
     * URL carrying the title and author filters; empty strings request the unfiltered list.
     */
    private void allThread(String filtertxt, String filterbyauthor) {
        if (isInternetOn()) {
            movetoLast = false;
            myThreads = 0;
            AppData.isComingFromHome = true;
            AppData.IsMoreLoadingRunning = false;
            home_top_text.setText("Topics");
            listView.requestDisallowInterceptTouchEvent(false);
            listView.setEnabled(true);
            isFirst = false;
            rly_forumMain.setVisibility(View.GONE);
            rly_main.setVisibility(View.VISIBLE);
            rly_quotedMe.setVisibility(View.GONE);
            quote = 1;
            rly_allThreads.setVisibility(View.VISIBLE);
            currentPage = 0;
            Startindex = 1;
            endindex = 10;
            arrAllThreadDetails.clear();
            btn_addTopic.setVisibility(View.VISIBLE);
            try {
                asyncAllThread(Startindex, endindex, filtertxt, filterbyauthor);
            } catch (Exception e) {
                for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
                    AppData.arrLoadedActivity.get(i).finish();
                }
                e.printStackTrace();
            }
        } else {
            ShowAlert(getResources().getString(R.string.Warning),
                    getResources().getString(R.string.InternetConnectionChecking));
        }

    }

    /**
     * The OK button's handler does nothing, so a tap just dismisses the dialog;
     * setCancelable(true) also lets the back key close it.
     */
    public void ShowAlert(String title, String myMessage) {
        new AlertDialog.Builder(this).setMessage(myMessage).setTitle(title).setCancelable(true)
                .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();
    }

    /**
     * The null check comes first so the short-circuit stops the later calls from running on a
     * missing network info.
     */
    public boolean isInternetOn() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected();

    }

    /**
     * Toggles the menu panel. Both loading views get a 25 pixel bottom margin on every call. When
     * the menu is closed, the panels are resized and the main panel slides right to reveal it;
     * when open, touch handling on the list and scroll view is re-enabled, both panels slide back,
     * and the menu is hidden.
     */
    protected void animatedClick() {
        RelativeLayout.LayoutParams thread_loadingParams = (RelativeLayout.LayoutParams) loding.getLayoutParams();
        thread_loadingParams.setMargins(0, 0, 0, 25);

        loding.setLayoutParams(thread_loadingParams);

        RelativeLayout.LayoutParams quotedMeMentions_params = (RelativeLayout.LayoutParams) rly_loding
                .getLayoutParams();
        quotedMeMentions_params.setMargins(0, 0, 0, 25);
        rly_loding.setLayoutParams(quotedMeMentions_params);

        if (!isFirst) {

            screenSize();

            rly_main.startAnimation(AnimationUtils.loadAnimation(this, R.anim.right_slide));

            rly_forumMain.setVisibility(View.VISIBLE);
            isFirst = true;

        } else {
            // Returning false leaves touches unconsumed, so the scroll view keeps its default
            // scrolling behaviour.
            scrollView.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });

            listView.requestDisallowInterceptTouchEvent(false);
            listView.setEnabled(true);

            scrollView.requestDisallowInterceptTouchEvent(false);
            scrollView.setEnabled(true);

            Animation a = AnimationUtils.loadAnimation(this, R.anim.slide_left);

            rly_forumMain.startAnimation(AnimationUtils.loadAnimation(this, R.anim.left_slide));

            rly_main.startAnimation(a);
            rly_forumMain.setVisibility(View.GONE);
            rly_main.setVisibility(View.VISIBLE);
            isFirst = false;
        }
    }

    /**
     * Gives the menu panel original_size and the main panel the full width, both at full height;
     * with a width of 800 the menu is 600 wide and the main panel 800, so the main panel extends
     * past the screen edge while the menu is visible.
     */
    protected void screenSize() {
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(original_size, height);
        LinearLayout.LayoutParams parms2 = new LinearLayout.LayoutParams(width, height);
        rly_main.setLayoutParams(parms2);
        rly_forumMain.setLayoutParams(parms);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reset on every return to the activity.
        isClick = false;

        // Hides the loading indicators once a page has been populated
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                loding.setVisibility(View.GONE);
                toploding.setVisibility(View.GONE);
                rly_loding.setVisibility(View.GONE);
                AppData.IsMoreLoadingRunning = false;
            }
        };
    }

    /**
     * Clears the more-loading flag, then finishes every activity recorded in
     * AppData.arrLoadedActivity.
     */
    private void exit() {
        AppData.IsMoreLoadingRunning = false;
        for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
            AppData.arrLoadedActivity.get(i).finish();
        }

    }

    /**
     * Looks up views by id, so it only works after the content view holding these ids has been
     * set.
     */
    private void initialize() {
        scrollView = (LDObservableScrollView) findViewById(R.id.scrollView);
        linearlayout = (LinearLayout) findViewById(R.id.linearLayout);
        home_top_text = (TextView) findViewById(R.id.hometoptext);
        ley_screenSize = (LinearLayout) findViewById(R.id.ley_screenSize);
        listView = (ListView) findViewById(R.id.List_inflate);
        totalCount = (Button) findViewById(R.id.searchcount);
        loding = (RelativeLayout) findViewById(R.id.loding);
        toploding = (RelativeLayout) findViewById(R.id.toploding);
        btn_menu = (Button) findViewById(R.id.btn_menu);
        rly_main = (LinearLayout) findViewById(R.id.rly_main);

        btn_moveLast = (Button) findViewById(R.id.btn_moveLast);
        btn_moveFirst = (Button) findViewById(R.id.btn_moveFirst);

        rly_forumMain = (LinearLayout) findViewById(R.id.rly_forumMain);
        btn_allThread = (Button) findViewById(R.id.btn_allThread);
        btn_quotedMe = (Button) findViewById(R.id.btn_quotedMe);
        btn_mentions = (Button) findViewById(R.id.btn_mentions);
        btn_myThread = (Button) findViewById(R.id.btn_myThread);
        btn_watchList = (Button) findViewById(R.id.btn_watchList);
        btn_searchbytitle = (Button) findViewById(R.id.btn_searchbytitle);
        btn_searchbyauthor = (Button) findViewById(R.id.btn_searchbyauthor);
        btn_addTopic = (Button) findViewById(R.id.btn_addTopic);
        btn_refresh = (Button) findViewById(R.id.btn_refresh);
        rly_allThreads = (RelativeLayout) findViewById(R.id.rly_allThreads);
        rly_quotedMe = (RelativeLayout) findViewById(R.id.rly_quotedMe);
        rly_loding = (RelativeLayout) findViewById(R.id.rly_loding);

    }

    /**
     * Builds the quoted/mentions URL for the range start to end and starts the parser task. From
     * Honeycomb on, executeOnExecutor with the thread pool lets this task run alongside other
     * AsyncTasks instead of queuing behind them on the serial default.
     */
    private void LoadData(int start, int end) {

        try {
            LoadWireUrl(start, end);
            QuotedMeAndMentionsParser objMovieShowDescriptionParser = new QuotedMeAndMentionsParser();
            obj_WebServiceHelper = new WebServiceHelper(this, objMovieShowDescriptionParser, url_Link, this, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                obj_WebServiceHelper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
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

    private void LoadWireUrl(int start, int end) {
        try {
            // A start of 1 and an end of 10 give the range "1-10".
            String range = start + "-" + end;
            if (quote == 0) {
                url_Link = WebServiceURL.getQuotdMe(mPrefs.getUserID(), range);
            } else {
                url_Link = WebServiceURL.getMentions(mPrefs.getUserID(), range);
            }

        } catch (NumberFormatException e) {
            for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
                AppData.arrLoadedActivity.get(i).finish();
            }
            e.printStackTrace();
        }

    }

    /**
     * Checks connectivity through AppData.isOnline and shows its toast when offline. A myThreads
     * value other than 0, 1 or 2 starts no request.
     */
    private void asyncAllThread(int start, int end, String filtertxt, String filterbyauthor) {

        if (AppData.isOnline(this)) {
            if (myThreads == 0) {
                AllThreadParser allThreadParser = new AllThreadParser();
                // The title filter is joined onto the user id argument as an extra query
                // parameter, so filtertxt "abc" yields the user id followed by
                // "&search_topic_title=abc"; the author filter is passed as its own argument.
                webServiceHelper = new WebServiceHelper(this, allThreadParser, WebServiceURL.getAllThreadUrl(mPrefs
                        .getUserID() + "&search_topic_title=" + URLEncoder.encode(filtertxt), start + "-" + end, filterbyauthor), this, 0);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    webServiceHelper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    webServiceHelper.execute();
                }
            } else if (myThreads == 1) {
                AllThreadParser allThreadParser = new AllThreadParser();
                webServiceHelper = new WebServiceHelper(this, allThreadParser,
                        WebServiceURL.getMyThreadUrl(String.valueOf(mPrefs.getUserID()), start + "-" + end), this, 0);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    webServiceHelper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    webServiceHelper.execute();
                }
            } else if (myThreads == 2) {
                AllThreadParser allThreadParser = new AllThreadParser();
                webServiceHelper = new WebServiceHelper(this, allThreadParser,
                        WebServiceURL.getWatchListUrl(String.valueOf(mPrefs.getUserID()), start + "-" + end), this, 0);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    webServiceHelper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    webServiceHelper.execute();
                }
            }
        } else {
            AppData.showToast(this);

        }

    }

    public void showProgress(AsyncTask<?, ?, ?> task) {

        // No blocking dialog is opened while a more-loading pass is running.
        if (!AppData.IsMoreLoadingRunning) {
            pgdialog = ProgressDialog.show(this, "", "Loading...", true);
        }

    }

    public void CloseProgress() {

        pgdialog.dismiss();
    }

    /**
     * Result callback. Type 4 reads user settings from obj_WebServiceHelper and opens the settings
     * dialog. Type 0 is a list page: quote decides whether thread rows or quoted/mentions topics
     * are read (the watch-list toggle, type 5, has none). A
     * NumberFormatException that escapes the inner handlers ends in exit().
     */
    public void ReloadScreen(int Type) {
        try {
            if (Type == 4) {
                Forum_UserSettingParser forum_UserSettingParser = (Forum_UserSettingParser) obj_WebServiceHelper
                        .GetParseData();
                allForum_UserSetting = forum_UserSettingParser.getAllForum_UserSetting();
                dialogSetting();
            } else if (Type == 0) {
                if (quote == 1) {
                    AllThreadParser allThreadParser = (AllThreadParser) webServiceHelper.GetParseData();
                    try {
                        // A malformed total is caught here and only leaves totalThread at its
                        // previous value.
                        totalThread = Integer.parseInt(allThreadParser.getAllThreadMain().getTotalThreads());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    allThreadMain = allThreadParser.getAllThreadMain();
                    for (int i = 0; i < allThreadParser.getAllThreadMain().getArrAllThreadDetails().size(); i++) {
                        // Appended rows keep server order, and their topic ids are collected into
                        // AppData.alltopicIds as a comma list: empty, then "12", then "12,15".
                        if (!movetoLast) {

                            arrAllThreadDetails.add(allThreadParser.getAllThreadMain().getArrAllThreadDetails().get(i));

                            if (AppData.alltopicIds.equals("")) {
                                AppData.alltopicIds = allThreadParser.getAllThreadMain().getArrAllThreadDetails()
                                        .get(i).getTopicId();
                            } else {
                                AppData.alltopicIds = AppData.alltopicIds
                                        + ","
                                        + allThreadParser.getAllThreadMain().getArrAllThreadDetails().get(i)
                                                .getTopicId();
                            }
                        } else {
                            // Each row goes to index 0, so a page parsed as a, b, c ends up at the
                            // front as c, b, a.
                            arrAllThreadDetails.add(0, allThreadParser.getAllThreadMain()
                                    .getArrAllThreadDetails().get(i));
                        }

                    }

                    // With no rows only a toast is shown; the list is not rebuilt and mHandler
                    // gets no message.
                    if (arrAllThreadDetails.size() == 0) {
                        Toast.makeText(getApplicationContext(), "No Result", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            populateList();

                        } catch (Exception e) {
                            for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
                                AppData.arrLoadedActivity.get(i).finish();
                            }
                            e.printStackTrace();
                        }
                        // Sent after the list is populated so the loading views disappear only
                        // once rows are in place.
                        Message msg = mHandler.obtainMessage();
                        mHandler.sendMessage(msg);

                        // Only the first page sets the counter: a total of "7" gives currentPage 7
                        // and "7 of 7", a total of "25" gives 10 and "10 of 25". A non-numeric
                        // total throws here, outside the inner try, and reaches exit().
                        if (currentPage == 0) {
                            if (Integer.valueOf(allThreadMain.getTotalThreads()) <= 10) {
                                currentPage = Integer.valueOf(allThreadMain.getTotalThreads());
                                totalCount.setText("" + currentPage + " of " + allThreadMain.getTotalThreads());
                            } else {
                                currentPage = currentPage + 10;
                                totalCount.setText("" + currentPage + " of " + allThreadMain.getTotalThreads());
                            }
                        }

                    }

                } else {

                    // Starts empty, so if reading the parser fails below, the conversion loop runs
                    // zero times and nothing is added.
                    ArrayList<Topic> arrTopic = new ArrayList<Topic>();
                    try {
                        QuotedMeAndMentionsParser quotedMeAndMentionsParser = (QuotedMeAndMentionsParser) obj_WebServiceHelper
                                .GetParseData();
                        quotedMeAndMentions = quotedMeAndMentionsParser.getQuotedMeAndMentions();
                        arrTopic = quotedMeAndMentions.getArrTopic();

                    } catch (Exception e) {
                        for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
                            AppData.arrLoadedActivity.get(i).finish();
                        }
                        e.printStackTrace();
                    }
                    try {
                        for (int i = 0; i < arrTopic.size(); i++) {
                            // Each topic's own user comment is wrapped as a quote flagged as a
                            // comment and appended to that topic's quote list; topics whose
                            // comment is null get nothing added.
                            UserCommentQuote userCommentQuote = new UserCommentQuote();

                            userCommentQuote.setMovieShowQuoteUserComment(arrTopic.get(i).getTopicRight()
                                    .getForumCommentUserComment());
                            userCommentQuote.setComment(true);
                            if (arrTopic.get(i).getTopicRight().getForumCommentUserComment() != null) {
                                arrTopic.get(i).getTopicRight().getArrquote().add(userCommentQuote);
                            }

                        }
                    } catch (Exception e) {
                        for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
                            AppData.arrLoadedActivity.get(i).finish();
                        }
                        e.printStackTrace();
                    }
                    arrList.addAll(arrTopic);
                    // An empty list after merging, including a failed parse on the first page,
                    // shows the web service error toast instead of populating.
                    if (arrList.size() == 0) {
                        Toast.makeText(getApplicationContext(), "Problem accessing web service. Please try it again.",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            populateList();
                        } catch (Exception e) {
                            for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
                                AppData.arrLoadedActivity.get(i).finish();
                            }
                            e.printStackTrace();
                        }
                        Message msg = mHandler.obtainMessage();
                        mHandler.sendMessage(msg);
                    }
                }

            }
        } catch (NumberFormatException e) {
            exit();
            e.printStackTrace();
        }

    }

    /**
     * Handles rotation without recreating the activity: margins are reapplied, the display size is
     * re-read and panel widths recomputed. A width of 1280 gives screen_size 320 and a menu width
     * of 960.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RelativeLayout.LayoutParams thread_loadingParams = (RelativeLayout.LayoutParams) loding.getLayoutParams();
        thread_loadingParams.setMargins(0, 0, 0, 25);

        loding.setLayoutParams(thread_loadingParams);

        RelativeLayout.LayoutParams quotedMeMentions_params = (RelativeLayout.LayoutParams) rly_loding
                .getLayoutParams();
        quotedMeMentions_params.setMargins(0, 0, 0, 25);
        rly_loding.setLayoutParams(quotedMeMentions_params);

        display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        screen_size = width / 4;
        original_size = width - screen_size;
        screenSize();
    }

    private void populateList() {
        try {
            if (quote == 1) {
                // With 16 rows this yields 10.
                resizeArrayList = arrAllThreadDetails.size() - 6;
                // A fresh adapter is set only outside a more-loading pass; when jumping to the
                // last rows, the list then selects position endIndex, which is 10.
                if (!AppData.IsMoreLoadingRunning) {
                    AllThreadAdapter adapter = new AllThreadAdapter(arrAllThreadDetails);
                    if (!AppData.IsMoreLoadingRunning) {
                        // A cache color hint of 0 is transparent, so scrolling does not paint a
                        // solid background behind the rows.
                        listView.setCacheColorHint(0);
                        listView.setAdapter(adapter);
                        if (movetoLast && movetoLastListView) {
                            listView.setSelection(endIndex);
                        }

                    }
                } else {

                    ((AllThreadAdapter) listView.getAdapter()).notifyDataSetChanged();
                }
            } else {

                // Quoted/mentions rows are shown through populate instead of AllThreadAdapter.
                populate();

            }
        } catch (Exception e) {
            // Any failure while building the list finishes all tracked activities through exit().
            exit();
            e.printStackTrace();
        }

    }
	
	 class ViewWrapperChild {
		   ViewWrapperChild(View base) {
			   this.base=base;
		   }
		   
		   View base;
		   TextView name;
		   TextView postedAt;
		   LinearLayout quotes;
		   ImageView img_profile_pic,bubble;
		   TextView tvquote;
		   public WebView wvquote;
		   RelativeLayout mainChildLayout;
		   TextView tv_posted_at_label;
		  
	   }
	 
	 private void populate() {
			
			int i;
			
			for (i = temp; i <arrList.size(); i++)
			{
				final int pos=i;
				groupPos = i;
				
				 View mainLayout=inflater.inflate(R.layout.inflatelayout, null);
				 final RelativeLayout ll_allthreads = (RelativeLayout)mainLayout.findViewById(R.id.ll_allthreads);
				 final LinearLayout rly_userData = (LinearLayout)mainLayout.findViewById(R.id.rly_userData);
			 	 final ImageView iv_allthreads_arrow = (ImageView)mainLayout.findViewById(R.id.iv_allthreads_arrow);
				 final ViewWrapperGroup wrapper = new ViewWrapperGroup(mainLayout);

				 wrapper.main_image = (ImageView)mainLayout.findViewById(R.id.iv_UserImage);
				 wrapper.iv_UserImage_set_miles = (TextView)mainLayout.findViewById(R.id.iv_UserImage_set_miles);
				 wrapper.user_city = (TextView) mainLayout.findViewById(R.id.tv_setCity);
				 wrapper.user_country = (TextView)mainLayout.findViewById(R.id.tv_setCountry);
				 wrapper.user_state = (TextView)mainLayout.findViewById(R.id.tv_setState);
				 wrapper.user_education = (TextView)mainLayout.findViewById(R.id.tv_setUserEducation);
				 wrapper.user_name = (TextView)mainLayout.findViewById(R.id.tv_allthreads_username);
				 wrapper.user_posts = (TextView)mainLayout.findViewById(R.id.tv_setPosts);
				 wrapper.tv_header = (TextView)mainLayout.findViewById(R.id.tv_header);
				 wrapper.user_statis = (ImageView)mainLayout.findViewById(R.id.iv_allthreads_online);
				 wrapper.online_offline = (TextView)mainLayout.findViewById(R.id.tv_allthreads_online);
				 wrapper.linearLayout_header = (LinearLayout)mainLayout.findViewById(R.id.ll_allthreads_content);
				 wrapper.layout_header = (RelativeLayout)mainLayout.findViewById(R.id.ll_allthreads);
				 wrapper.arrow = (ImageView)mainLayout.findViewById(R.id.iv_allthreads_arrow);
				 wrapper.rly_userData = (LinearLayout)mainLayout.findViewById(R.id.rly_userData);
			 	 wrapper.ll_sub = (LinearLayout)mainLayout.findViewById(R.id.ll_sub);
			 	wrapper.quote_post = (ImageView)mainLayout.findViewById(R.id.img_quote);
			 	wrapper.ll_img_quote = (LinearLayout)mainLayout.findViewById(R.id.ll_img_quote);
			 	wrapper.posted = (TextView)mainLayout.findViewById(R.id.tv_posted);
				 topic = arrList.get(i);
				 
				 int k=i%2;
				 if(topic.getPostNeedApproval() == 1)
				 {
					 wrapper.layout_header.setBackgroundResource(R.color.yellow);
				 }
				 else if(k==0)
			 		{
			 			wrapper.layout_header.setBackgroundResource(R.drawable.allthreads_white_bar);
			 		}
			 		else
			 		{
			 			wrapper.layout_header.setBackgroundResource(R.drawable.allthreads_blue_bar);
			 		}
				 	wrapper.user_city.setText(topic.getTopicLeft().getCommentUserCity());
					wrapper.user_country.setText(topic.getTopicLeft().getCommentUserCountry());
					wrapper.user_state.setText(topic.getTopicLeft().getCommentUserState());
					wrapper.user_education.setText(topic.getTopicLeft().getCommentUserEducation());
					wrapper.user_name.setText(topic.getTopicLeft().getCommentUserName());
					
					if(isMention ==  true)
					{
						 wrapper.quote_post.setVisibility(View.VISIBLE);
						 wrapper.tv_header.setText(topic.getTopicName());
						 wrapper.tv_header.setTag(topic.getTopicId());
						 
						 AppData.TopicID=topic.getTopicId();
						 wrapper.tv_header.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
							Intent i = new Intent();
							i.setClass(ForumMainActivity.this, AllThreadsDetailsTwo.class);
							Bundle bun = new Bundle();
							bun.putLong("TopicId",Long.valueOf((String)wrapper.tv_header.getTag()));
							bun.putLong("whichThread",myThreads);
							bun.putString("Header",wrapper.tv_header.getText().toString());
							i.putExtras(bun);
							startActivity(i);
							}
						});
						 
						 wrapper.ll_img_quote.setTag(groupPos);
						 wrapper.ll_img_quote.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if(isPostClick == false) 
								{
									isPostClick = true;
									
										int index = (Integer)v.getTag();
										commentId = arrList.get(index).getTopicRight().getTopicMessagePostId();
										dialog = new Dialog(ForumMainActivity.this);
								    	dialog.getWindow();

								        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								        dialog.setContentView(R.layout.wire_post_comment);
								        dialog.setCancelable(false);
								        comment = (EditText)dialog.findViewById(R.id.et_post_comments);		        
								        Gallery gallery = (Gallery) dialog.findViewById(R.id.gallery);
									     final SmileyAdapter m_adapter = new SmileyAdapter(ForumMainActivity.this);
									     gallery.setAdapter(m_adapter);
										 gallery.setSpacing(5);
										 gallery.setVisibility(View.VISIBLE);
										 m_adapter.setM_onNotifySmileyMessage(ForumMainActivity.this);
									     
									     gallery.setOnItemSelectedListener(new OnItemSelectedListener() {

										      @Override
										      public void onItemSelected(
										        AdapterView<?> arg0, View arg1,
										        int arg2, long arg3) {
										      SmileyAdapter.selectedPosition = arg2;
										      m_adapter.notifyDataSetChanged();
										     }

										      @Override
										      public void onNothingSelected(
										        AdapterView<?> arg0) {
										     }

										     });
										 
									     gallery.setOnItemClickListener(new OnItemClickListener() {
										      @Override
										      public void onItemClick(AdapterView<?> arg0, View arg1,
										        int arg2, long arg3) {
										   
										       // a second tap on the selected smiley appends its code to the comment
										       if (SmileyAdapter.selectedPosition == arg2) {
										    	   
										    	   Smiley obj=new Smiley();
										    	   
										    	   smileyId = comment.getText().toString();
										    	  String abc = obj.getAdd_smiley().get(arg2).getSmiley_id();
										    	   comment.setText("");
										    	   comment.append(smileyId +abc);

										       }
										      };
										     });
									     comment.addTextChangedListener(new TextWatcher() {
									    	 
									    	 @Override
												public void onTextChanged(CharSequence s, int start, int before, int count) {
												}
									    	 
									    	 
									    	 @Override
												public void beforeTextChanged(CharSequence s, int start, int count, int after) {
												}
									    	 
									    	 @Override
													public void afterTextChanged(Editable s) {
									    		 
														if (s.length()>0) {
															
															// the last typed character is removed when it is one of the rejected symbols
															int sLength=s.toString().length()-1;
															long lastChar = (long)s.charAt(sLength);
														
															boolean flag = false;
															if ( ( lastChar >= 161 && lastChar <= 163 )||((lastChar == 165 ))||((lastChar == 167 ))||((lastChar == 169 ))||((lastChar == 171 ))||((lastChar == 174 ))||((lastChar == 187 ))||((lastChar == 191 ))||((lastChar == 60 )))
														    {
														flag = true;
														}
														
														if (flag) {

															s.delete(sLength, sLength+1);
															
															Toast.makeText(getApplicationContext(), "The Letter is not accepted", Toast.LENGTH_SHORT).show();
															
														}
														
														}
												}
									     });

										    Button postButton = (Button) dialog.findViewById(R.id.btn_post_comment);
									        postButton.setOnClickListener(new OnClickListener()
									        {

										            public void onClick(View v) {
										            	
										            	if(isPostClick == true)
										            	{
														
														isPostClick = false;
								    		
								    			if (comment.getText().toString().trim().equals(""))
												{
													Toast.makeText(ForumMainActivity.this, "Please write some text", Toast.LENGTH_SHORT)
													.show();
													
													isPostClick = true;
												}
								    			
												else
												{
													
													post_comment_text=AppData.getEncodedstringISO(comment.getText().toString());
													AppData.isquote = true;
													LoadPostComment(1,arrList.get(pos).getTopicId(),commentId);
												}
								    			
										    		}

				        }
				});
										      Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
										      	cancelButton.setOnClickListener(new OnClickListener() {

										      	                                               @Override
										      	public void onClick(View v) {
										      	    dialog.dismiss();
										      	    isPostClick = false;
										      	    
										      	                  }
							                            });

				            dialog.show();
				            
				}
								
							}
						});
				 
					}
					
					else
					{
						wrapper.tv_header.getLayoutParams().width = 0;
				 		wrapper.tv_header.getLayoutParams().height = 0;
				 		wrapper.quote_post.setVisibility(View.GONE);
					}
					
				 	wrapper.user_posts.setText(topic.getTopicLeft().getCommentUserPosts());
				 	String onlineStatis = topic.getTopicLeft().getCommentUserOnline().toString();
				 	wrapper.posted.setText(topic.getTopicRight().getTopicMessageDate().toString());
					
					if(topic.getTopicLeft().getCommentUserMilesAway().equals(""))
					{
						wrapper.iv_UserImage_set_miles.setVisibility(View.GONE);
					}
					else
						{
						wrapper.iv_UserImage_set_miles.setVisibility(View.VISIBLE);
						wrapper.iv_UserImage_set_miles.setText(topic.getTopicLeft().getCommentUserMilesAway());
					}
					
					int pic = Integer.valueOf(onlineStatis);
					if(pic == 1)
					{
						wrapper.user_statis.setBackgroundResource(R.drawable.allthreads_online);
						wrapper.online_offline.setText("Online");
					}
					else
					{
						wrapper.user_statis.setBackgroundResource(R.drawable.allthreads_offline);
						wrapper.online_offline.setText("Offline");
					}
					ImageLoader.getInstance().displayImage(topic.getTopicLeft().getCommentUserImage(),wrapper.main_image,options);
					
						if("".equals(topic.getTopicLeft().getCommentUserImage()))
						{
						wrapper.main_image.setBackgroundResource(R.drawable.nophoto);
						}
						
						try 
						{
							
							wrapper.main_image.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View arg0) {
									
									if(AppData.isOnline(ForumMainActivity.this))
									{
									
									Intent i = new Intent();
									Bundle bun = new Bundle();
									bun.putLong("touid", arrList.get(pos).getTopicLeft().getCommentUserId());
									bun.putString("uname", arrList.get(pos).getTopicLeft().getCommentUserName());
									i = new Intent(getApplicationContext(), ProfileTabActivity.class);
									i.putExtras(bun);
									AppData.isneedrefresh=true;
									startActivity(i);
									AppData.arrLoadedActivity.add(ForumMainActivity.this);
									
									} 
									
									else {
										AppData.showToast(ForumMainActivity.this);
									}

								}
							});
							
						} catch (Exception e) {
							 for(int i1 = 0; i1 < AppData.arrLoadedActivity.size(); i1++)
							 {
								 AppData.arrLoadedActivity.get(i1).finish();
							 }
							e.printStackTrace();
						}
					
						try
						{
						for (int j=0; j<arrList.get(i).getTopicRight().getArrquote().size(); j++)
						{
						
				View childLayout =  inflater.inflate(R.layout.inflaterlayout_sub, null);
				final ViewWrapperChild wrapper_child = new ViewWrapperChild(childLayout);
				
				wrapper_child.name = (TextView)childLayout.findViewById(R.id.name);
				wrapper_child.postedAt = (TextView)childLayout.findViewById(R.id.posted_at);
				wrapper_child.tv_posted_at_label = (TextView)childLayout.findViewById(R.id.tv_posted_at_label);
				wrapper_child.quotes = (LinearLayout)childLayout.findViewById(R.id.tv_quotes);
				wrapper_child.img_profile_pic = (ImageView)childLayout.findViewById(R.id.img_profile_pic);
				wrapper_child.mainChildLayout = (RelativeLayout)childLayout.findViewById(R.id.Rel_postedat);
				wrapper_child.bubble = (ImageView)childLayout.findViewById(R.id.bubble);
				wrapper_child.tvquote = (TextView)childLayout.findViewById(R.id.tvUser_quotes);
				wrapper_child.wvquote = (WebView)childLayout.findViewById(R.id.wvUser_quotes);
				
				childPos = j;
				final int quoteGroupPos = i;
				final int quoteChildPos = j;
				UserCommentQuote userCommentQuote = arrList.get(i).getTopicRight().getArrquote().get(j);
				
				wrapper_child.wvquote.setVisibility(View.GONE);
				String  customHtml = null;
				try
				{
						if (userCommentQuote.isComment())
						{
							customHtml = CreateHTMLMessage(userCommentQuote);
							customHtml = customHtml.replace("||", "<br />").replace("  ", "&nbsp;&nbsp;").replace("[img]", "<img src=\"").replace("[/img]", "\"/>");
							customHtml = " "+customHtml + " ";
						}
						
						else {
							customHtml = CreateHTMLMessage1(userCommentQuote);
							customHtml = customHtml.replace("||", "<br />").replace("  ", "&nbsp;&nbsp;").replace("[img]", "<img src=\"").replace("[/img]", "\"/>");
							customHtml = " "+customHtml + " ";
						}
				}
				
				catch (Exception e) {
					 for(int i1 = 0; i1 < AppData.arrLoadedActivity.size(); i1++)
					 {
						 AppData.arrLoadedActivity.get(i1).finish();
					 }
					e.printStackTrace();
				}
					 
					int q = customHtml.indexOf("<a href=");          // without a link the quote is shown in the TextView
					 if(q == -1)
	 		  		{
						isLoadedInText = true;
	 		  		}
					 else
	 		  		{
					isLoadedInText = false;
	 		  		}
					populateVideoUrl(customHtml);
					 customHtml = getContentWithoutVideoUrl(customHtml);
					 
					 count = 0;
					 textList.clear();
					 populateTextList(customHtml);
					 
					     wrapper_child.quotes.removeAllViews();
								 for( int n = 0; n < videoUrlList.size() ; n++) {
									 try {
									 
									 wrapper_child.tvquote.setVisibility(View.GONE);

									 RelativeLayout videoThumbnailLayout = null;
									 ImageView thumbnailView = null;
									 
									 if(videoThumbnailLayout==null){
										 videoThumbnailLayout = (RelativeLayout)inflater.inflate(R.layout.video_thumbnail_layout, null,false);
										 thumbnailView = (ImageView) videoThumbnailLayout.findViewById(R.id.thumb_video_img);
									 }
									 
									 ImageLoader.getInstance().displayImage(videoThumbnailImageUrlList.get(n), thumbnailView, options);
										
									 videoUrl = videoUrlList.get(n);
									 final String clickedVideoUrl = videoUrl;
									 
									 thumbnailView.setOnClickListener(new OnClickListener() {
											
											@Override
											public void onClick(View v) {
												if(clickedVideoUrl.contains("youtube")) {
													Intent intent = new Intent(ForumMainActivity.this, YoutubePlayer.class);
													intent.putExtra("VIDEO_ID", Utils.getYoutubeVideoId(clickedVideoUrl));
													ForumMainActivity.this.startActivity(intent);
												}
												else {
													Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickedVideoUrl));
													startActivity(intent);
												}
												
											}
									 });
									 
									 wrapper_child.quotes.addView(videoThumbnailLayout);
									 
									 }
									 catch (Exception e)
									 {
										 exit();
										 e.printStackTrace();
									 }
								 }
								 
									if(isLoadedInText)
									{
									Html.fromHtml(customHtml, imgGetter, null);
									 wrapper_child.tvquote.setText(Html.fromHtml(customHtml, imgGetter, null));
									 wrapper_child.tvquote.setMovementMethod(LinkMovementMethod.getInstance());
									}
									else {
										
									for(int k1 = 0; k1<textList.size(); k1++){
										if(k1==textList.size()-1){
											final WebView text = getWebView();
											text.loadDataWithBaseURL("file:///android_asset/", textList.get(k1), "text/html","UTF-8",null);
											
											text.setOnLongClickListener(new View.OnLongClickListener() {
		 										
		 									    public boolean onLongClick(View view) {
		 									    	
		 									    	Integer version = Integer.decode(Build.VERSION.SDK);

		 									    	emulateShiftHeld(text);
		 									    	
		 									    	return false;
		 									    }
		 										});
											wrapper_child.quotes.addView(text);
										}
									}
									}
										 
									if (userCommentQuote.isComment())
									 {
										wrapper_child.img_profile_pic.setVisibility(View.GONE);
										wrapper_child.name.setVisibility(View.GONE);
										wrapper_child.postedAt.setVisibility(View.GONE);
										wrapper_child.tv_posted_at_label.setVisibility(View.GONE);
										
										if (arrList.get(i).getTopicRight().getArrquote().size() != 1)
										{
										wrapper_child.bubble.setVisibility(View.VISIBLE);
										}
										else {
											
											wrapper_child.bubble.setVisibility(View.INVISIBLE);
										}
										
										if(arrList.get(groupPos).getPostNeedApproval() == 1)
										{
											wrapper_child.mainChildLayout.setBackgroundResource(R.color.yellow);
										}
										else {
											wrapper_child.mainChildLayout.setBackgroundResource(R.drawable.quote_shape_2);
											
										}
										
										MarginLayoutParams mlp = (MarginLayoutParams) wrapper_child.quotes.getLayoutParams();
										mlp.setMargins(25,10,0,0);
										
									 }
									 
									 else
									 {
										 
										if (j == arrList.get(i).getTopicRight().getArrquote().size()-2)
										{
											wrapper_child.mainChildLayout.setBackgroundResource(R.drawable.quote_shape_without_bottom_border);
										}
										else
										{
											wrapper_child.mainChildLayout.setBackgroundResource(R.drawable.quote_shape);
										}
										 
										 wrapper_child.bubble.setVisibility(View.GONE);
										 
										 wrapper_child.name.setVisibility(View.VISIBLE);
										 wrapper_child.postedAt.setVisibility(View.VISIBLE);
										 wrapper_child.tv_posted_at_label.setVisibility(View.VISIBLE);
										
										 wrapper_child.name.setText(userCommentQuote.getMovieShowQuoteName());
										 wrapper_child.postedAt.setText(userCommentQuote.getMovieShowQuoteTime());
										 
									    	wrapper_child.img_profile_pic.setVisibility(View.VISIBLE);

									    	ImageLoader.getInstance().displayImage(userCommentQuote.getMovieShowQuoteUserImage(),
									    			wrapper_child.img_profile_pic,options);

									    	if("".equals(userCommentQuote.getMovieShowQuoteUserImage()))
									    	{

									    	wrapper_child.img_profile_pic.setBackgroundResource(R.drawable.nophoto);
									    	}
									    	
									    	try 
									    	{
											wrapper_child.img_profile_pic.setOnClickListener(new OnClickListener() {
												
												@Override
												public void onClick(View v) {
													
													if(AppData.isOnline(ForumMainActivity.this))
													{
												
													Intent i  = new Intent();
													Bundle bun = new Bundle();
													bun.putLong("touid", arrList.get(quoteGroupPos).getTopicRight().getArrquote().get(quoteChildPos).getForumCommentUserId());
													bun.putString("uname", arrList.get(quoteGroupPos).getTopicRight().getArrquote().get(quoteChildPos).getMovieShowQuoteName());
													i = new Intent(getApplicationContext(), ProfileTabActivity.class);
													i.putExtras(bun);
													AppData.isneedrefresh=true;
													startActivity(i);
													AppData.arrLoadedActivity.add(ForumMainActivity.this);
													} 
													
													else {
														AppData.showToast(ForumMainActivity.this);
													}
													
												}
											});
											
										} catch (Exception e) {
											 for(int i1 = 0; i1 < AppData.arrLoadedActivity.size(); i1++)
											 {
												 AppData.arrLoadedActivity.get(i1).finish();
											 }
											e.printStackTrace();
										}
									 }
									MarginLayoutParams mlp = (MarginLayoutParams) wrapper_child.quotes.getLayoutParams();
									mlp.setMargins(0,15,0,0);
									 wrapper.ll_sub.addView(childLayout);
				
			}
			
		}
				
			catch(Exception e)
				{
				for(int i1 = 0; i1 < AppData.arrLoadedActivity.size(); i1++)
				 {
				AppData.arrLoadedActivity.get(i1).finish();
					 }
						e.printStackTrace();
					}
			
					ll_allthreads.setTag(mainLayout);
			 	 	ll_allthreads.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							if(rly_userData.getVisibility()==View.VISIBLE){
								rly_userData.setVisibility(View.GONE);
								iv_allthreads_arrow.setImageResource(R.drawable.allthreads_arrow);
							}else{
								rly_userData.setVisibility(View.VISIBLE);
								iv_allthreads_arrow.setImageResource(R.drawable.allthreads_down_arrow);
							}

						}
					});
			 	 	linearlayout.addView(mainLayout);
		}
			temp = i;
			
		}
	
	/**
	 * Converts a stored comment to HTML: special characters are stripped by StringUtility,
	 * newlines become br tags, [url]x[/url] becomes an empty anchor with href x, and code tags
	 * become line breaks. For example "see [url]x[/url]" gives 'see <a href="x"></a>'.
	 * CreateHTMLMessage does exactly the same steps.
	 */
	private String CreateHTMLMessage1(UserCommentQuote userCommentQuote)
	{
		
		
		String HTMLMessageBody = StringUtility.getContentWithoutSpecialChar(userCommentQuote.getMovieShowQuoteUserComment())
				.replace("\n", "<br/>");
		HTMLMessageBody = HTMLMessageBody.replace("[url]", "<a href=\"");
		HTMLMessageBody = HTMLMessageBody.replace("[/url]", "\"></a>");
		HTMLMessageBody = HTMLMessageBody.replace("<code>", ":<br/>");
		HTMLMessageBody = HTMLMessageBody.replace("</code>", "<br/>");
		
		return HTMLMessageBody;
	}

	private String CreateHTMLMessage(UserCommentQuote userCommentQuote)
	{
		
		String HTMLMessageBody = StringUtility.getContentWithoutSpecialChar(userCommentQuote.getMovieShowQuoteUserComment())
				.replace("\n", "<br/>");
		HTMLMessageBody = HTMLMessageBody.replace("[url]", "<a href=\"");
		HTMLMessageBody = HTMLMessageBody.replace("[/url]", "\"></a>");
		HTMLMessageBody = HTMLMessageBody.replace("<code>", ":<br/>");
		HTMLMessageBody = HTMLMessageBody.replace("</code>", "<br/>");
		return HTMLMessageBody;
	}

	/**
	 * Sends a single shift-key-down event to the web view.
	 */
	private void emulateShiftHeld(WebView view)
	{
		try
		{
			KeyEvent shiftPressEvent = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0);
			shiftPressEvent.dispatch(view);
		}
		catch (Exception e)
		{
			// On any failure, every activity recorded in AppData.arrLoadedActivity is finished,
			// not just this one.
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
				AppData.arrLoadedActivity.get(i).finish();
			Log.e("dd", "Exception in emulateShiftHeld()", e);
		}
	}

	/************
	 * function For the next more Records
	 * 
	 */
	private void more()
	{
		// Once currentPage has reached the total, the footer loader is hidden and nothing is
		// requested.
		if (currentPage == quotedMeAndMentions.getTopicTotalCount())
		{
			currentPage = (int) quotedMeAndMentions.getTopicTotalCount();
			rly_loding.setVisibility(View.GONE);
			Toast.makeText(ForumMainActivity.this, "All results displayed", Toast.LENGTH_LONG).show();
		}
		else
		{
			startIndex += 10;
			endIndex += 10;
			currentPage += 10;
			// If the step passes the total, currentPage and endIndex are clamped to it. For
			// example, with a total of 25 and currentPage at 20, the step gives 30, so both become
			// 25, and the next call takes the branch above.
			if (currentPage <= (int) quotedMeAndMentions.getTopicTotalCount())
			{
				AppData.IsMoreLoadingRunning = true;
				LoadData(startIndex, endIndex);

			}
			else
			{
				currentPage = (int) quotedMeAndMentions.getTopicTotalCount();
				endIndex = currentPage;

				AppData.IsMoreLoadingRunning = true;
				LoadData(startIndex, endIndex);
			}

		}

	}

	private void moreData()
	{
		// Integer.valueOf parses the total each time, so a non-numeric total makes these methods
		// throw NumberFormatException. Here, reaching the total hides the loader and turns off
		// AppData.istopictitleLoadMore.
		if (currrentpage == Integer.valueOf(allThreadMain.getTotalThreads()))
		{
			currrentpage = Integer.valueOf(allThreadMain.getTotalThreads());
			loding.setVisibility(View.GONE);
			totalCount.setText(currrentpage + " of " + allThreadMain.getTotalThreads());
			Toast.makeText(ForumMainActivity.this, "All results displayed", Toast.LENGTH_LONG).show();
			AppData.istopictitleLoadMore = false;
		}
		else
		{
			AppData.istopictitleLoadMore = true;
			Startindex += 10;
			endindex += 10;
			currrentpage += 10;
			// Same clamp as in more(). totalCount shows "currrentpage of total", for example "20
			// of 25".
			if (currrentpage <= Integer.valueOf(allThreadMain.getTotalThreads()))
			{
				AppData.IsMoreLoadingRunning = true;
				if (isSearch)
				{
					asyncAllThread(Startindex, endindex, searchstring, searchauthorstring);
				}
				else
				{
					asyncAllThread(Startindex, endindex, "", "");
				}
				totalCount.setText(currrentpage + " of " + allThreadMain.getTotalThreads());
			}
			else
			{
				currrentpage = Integer.valueOf(allThreadMain.getTotalThreads());
				endindex = currrentpage;

				AppData.IsMoreLoadingRunning = true;
				if (isSearch)
				{
					asyncAllThread(Startindex, endindex, searchstring, searchauthorstring);
				}
				else
				{
					asyncAllThread(Startindex, endindex, "", "");
				}
				totalCount.setText(currrentpage + " of " + allThreadMain.getTotalThreads());
			}

		}
	}

	/**
	 * Pages backward: both move-to bounds and currrentpage drop by 10, then the window is
	 * requested with movetoLastIndex as the first argument. Search strings are never passed here.
	 */
	private void moreLastData()
	{
		if (currrentpage == Integer.valueOf(allThreadMain.getTotalThreads()))
		{
			currrentpage = Integer.valueOf(allThreadMain.getTotalThreads());
			toploding.setVisibility(View.GONE);
			totalCount.setText(currrentpage + " of " + allThreadMain.getTotalThreads());
			Toast.makeText(ForumMainActivity.this, "All results displayed", Toast.LENGTH_LONG).show();
		}
		else
		{
			movetoFirstIndex = movetoFirstIndex - 10;
			movetoLastIndex = movetoLastIndex - 10;
			currrentpage = currrentpage - 10;

			if (currrentpage <= Integer.valueOf(allThreadMain.getTotalThreads()))
			{
				AppData.IsMoreLoadingRunning = true;
				asyncAllThread(movetoLastIndex, movetoFirstIndex, "", "");
				totalCount.setText(currrentpage + " of " + allThreadMain.getTotalThreads());
			}
			else
			{
				currrentpage = Integer.valueOf(allThreadMain.getTotalThreads());
				endindex = currrentpage;

				AppData.IsMoreLoadingRunning = true;
				asyncAllThread(Startindex, endindex, "", "");
				totalCount.setText(currrentpage + " of " + allThreadMain.getTotalThreads());
			}

		}
	}

	protected void newTopic()
	{
		// The dialog is not cancelable, so it closes only through the cancel button or after a
		// post result.
		dialog = new Dialog(ForumMainActivity.this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.new_topic_dialog);
		dialog.setCancelable(false);
		comment = (EditText) dialog.findViewById(R.id.et_post_comments);
		editText_subject = (EditText) dialog.findViewById(R.id.editText_subject);
		checkBox_moderated = (CheckBox) dialog.findViewById(R.id.checkBox_moderated);
		checkBox_invitation = (CheckBox) dialog.findViewById(R.id.checkBox_invitation);
		editText_subject.addTextChangedListener(new TextWatcher()
		{

			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			// Only the last character is checked, so this catches typing one character at a time.
			// A listed code is deleted, and that deletion fires this method again on the new last
			// character.
			public void afterTextChanged(Editable s)
			{
				if (s.length() > 0)
				{
					// The codes tested below are the rejected set; the comment field's watcher
					// uses the same set.
					int position = s.toString().length() - 1;
					char c = s.charAt(position);
					long i = (long)c;
					
					if (i >= 161 && i <= 163)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The letter is not accepted", Toast.LENGTH_SHORT).show();
					}
					else if ((i) == 165)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The letter is not accepted", Toast.LENGTH_SHORT).show();
					}
					else if (i == 167)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The letter is not accepted", Toast.LENGTH_SHORT).show();
					}
					else if (i == 169)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The letter is not accepted", Toast.LENGTH_SHORT).show();
					}
					else if (i == 171)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The letter is not accepted", Toast.LENGTH_SHORT).show();
					}
					else if (i == 174)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The letter is not accepted", Toast.LENGTH_SHORT).show();
					}
					else if (i == 187)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The letter is not accepted", Toast.LENGTH_SHORT).show();
					}
					else if (i == 191)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The letter is not accepted", Toast.LENGTH_SHORT).show();
					}
					else if (i == 60)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The letter is not accepted", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		comment.addTextChangedListener(new TextWatcher()
		{

			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			// Same rejection rule as the subject watcher, applied to the message body.
			public void afterTextChanged(Editable s)
			{
				if (s.length() > 0)
				{
					int position = s.toString().length() - 1;
					char c = s.charAt(position);
					long i = (long)c;
					if (i >= 161 && i <= 163)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The Letter is Not Accepted", Toast.LENGTH_SHORT).show();
					}
					else if (i == 165)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The Letter is Not Accepted", Toast.LENGTH_SHORT).show();
					}
					else if (i == 167)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The Letter is Not Accepted", Toast.LENGTH_SHORT).show();
					}
					else if (i == 169)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The Letter is Not Accepted", Toast.LENGTH_SHORT).show();
					}
					else if (i == 171)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The Letter is Not Accepted", Toast.LENGTH_SHORT).show();
					}
					else if (i == 174)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The Letter is Not Accepted", Toast.LENGTH_SHORT).show();
					}
					else if (i == 187)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The Letter is Not Accepted", Toast.LENGTH_SHORT).show();
					}
					else if (i == 191)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The Letter is Not Accepted", Toast.LENGTH_SHORT).show();
					}
					else if (i == 60)
					{
						s.delete(position, position + 1);
						Toast.makeText(getApplicationContext(), "The Letter is Not Accepted", Toast.LENGTH_SHORT).show();
					}

				}
			}
		});

		Button postButton = (Button) dialog.findViewById(R.id.btn_post_submit);

		postButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				
				
				// The message is checked before the subject, so when both are empty only the
				// "write some text" toast shows.
				if (comment.getText().toString().trim().equals(""))
				{
					Toast.makeText(ForumMainActivity.this, "Please write some text", Toast.LENGTH_SHORT).show();
				}
				else if (editText_subject.getText().toString().trim().equals(""))
				{
					Toast.makeText(ForumMainActivity.this, "Please write some subject", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// Text is HTML-escaped first and then passed through
					// AppData.getEncodedstringISO; loadNewTopic reads these fields, so they must
					// be set before it runs.
					text = AppData.getEncodedstringISO(TextUtils.htmlEncode(comment.getText().toString()));
					title_text = AppData.getEncodedstringISO(TextUtils.htmlEncode(editText_subject.getText().toString()));
					// The check boxes become the 1/0 flags that loadNewTopic writes into
					// TopicModerated and TopicInvitationOnly.
					if (checkBox_moderated.isChecked())
					{
						isChecked = 1;
					}
					else
					{
						isChecked = 0;
					}

					if (checkBox_invitation.isChecked())
					{
						isInvitation = 1;
					}
					else
					{
						isInvitation = 0;
					}
					loadNewTopic();

				}
			}
		});

		Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	/**
	 * Prepares a web view whose links open a user's profile, the contact
	 * screen or the browser.
	 * 
	 * @return the configured web view
	 */
	private WebView getWebView()
	{
		WebView webView = new WebView(this);
		webView.getSettings().setSupportZoom(false);

		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				long userId = 0L;
				try
				{
					userId = Long.parseLong(url.replace("file:///android_asset/", ""));
					// Id 9726 opens ContactUsActivity unless the signed-in user is that id; any
					// other numeric id opens ProfileTabActivity with the id under "touid".
					if (userId == 9726 && mPrefs.getUserID() != 9726)
					{
						Intent i = new Intent();
						i.setClass(ForumMainActivity.this, ContactUsActivity.class);
						startActivity(i);
					}
					else
					{
						Bundle bun = new Bundle();
						bun.putLong("touid", userId);
						final Intent i = new Intent(getApplicationContext(), ProfileTabActivity.class);
						i.putExtras(bun);
						startActivity(i);
					}
				}
				catch (NumberFormatException ex)
				{
					if (url.contains("http"))
					{
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(browserIntent);
					}
					else if (url.contains("www"))
					{
						String uriUrl = url.replace("file:///android_asset/", "");
						uriUrl = uriUrl.replace("www", "http://www");
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriUrl));
						startActivity(browserIntent);
					}
					else
					{
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(browserIntent);
					}

				}

				// Returning true means the web view never loads a clicked link itself.
				return true;
			}
		});

		return webView;
	}

	/**
	 * Builds a TopicPost XML document from the user id, the encoded subject and message, TopicType
	 * -1 and the two flags, then posts it as a form field. httpClient.execute blocks the calling
	 * thread until the server replies.
	 */
	protected void loadNewTopic()
	{
		// Create a new HttpClient and Post Header
		String xmlString = "XMLData=<?xml version='1.0' encoding='utf-8' ?>";
		xmlString = xmlString + "<TopicPost>";
		xmlString = xmlString + "<TopicUserId>";
		xmlString = xmlString + mPrefs.getUserID();
		xmlString = xmlString + "</TopicUserId>";
		xmlString = xmlString + "<TopicSubject>";
		xmlString = xmlString + title_text;
		xmlString = xmlString + "</TopicSubject>";
		xmlString = xmlString + "<TopicMessage>";
		xmlString = xmlString + text;
		xmlString = xmlString + "</TopicMessage>";
		xmlString = xmlString + "<TopicType>";
		xmlString = xmlString + "-1";
		xmlString = xmlString + "</TopicType>";
		xmlString = xmlString + "<TopicModerated>";
		xmlString = xmlString + isChecked;
		xmlString = xmlString + "</TopicModerated>";
		xmlString = xmlString + "<TopicInvitationOnly>";
		xmlString = xmlString + isInvitation;
		xmlString = xmlString + "</TopicInvitationOnly>";
		xmlString = xmlString + "</TopicPost>";
		HttpPost httpPost;

		String user_agent = "Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)";
		String accept = "text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5";
		httpPost = new HttpPost(WebServiceURL.getNEWTOPIC());
		httpPost.setHeader("User-Agent", user_agent);
		httpPost.setHeader("Accept", accept);
		httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
		StringEntity se = null;

		// The "XMLData=" prefix is removed so only the XML is URL-encoded and then added back,
		// giving a body like XMLData=%3C%3Fxml... The one-argument URLEncoder.encode uses the
		// platform default charset.
		String ttt = xmlString.replace("XMLData=", "");
		String encoded = URLEncoder.encode(ttt);
		String gg = "XMLData=" + encoded;

		try
		{
			se = new StringEntity(gg, HTTP.UTF_8);
		}
		catch (UnsupportedEncodingException e1)
		{
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
				AppData.arrLoadedActivity.get(i).finish();
			e1.printStackTrace();
		}
		HttpResponse response = null;
		httpPost.setEntity(se);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		try
		{
			response = httpClient.execute(httpPost, localContext);

			int statusCode = response.getStatusLine().getStatusCode();
			final String output;

			HttpEntity resEntity = response.getEntity();
			output = _getResponseBody(resEntity);

			// Only status 200 is parsed; any other status shows "No data found", and the dialog
			// stays open.
			if (statusCode == 200)
			{
				try
				{
					ParseXMLMENTIONPOSTDATA(output);

				}
				catch (Exception e)
				{
					exit();
					e.printStackTrace();
				}
			}
			else
			{
				Toast.makeText(ForumMainActivity.this, "No data found", Toast.LENGTH_LONG).show();
			}
		}
		catch (ClientProtocolException e1)
		{
			exit();
			e1.printStackTrace();
		}
		catch (IOException e1)
		{
			exit();
			e1.printStackTrace();
		}

	}

	/**
	 * Parses the new-topic response and reloads the thread list on success.
	 * 
	 * @param output response body as a string
	 */
	private void ParseXMLMENTIONPOSTDATA(String output)
	{

		PostCommentParser objPostCommentParser = new PostCommentParser();

		// Parse the input
		try
		{
			// The reply is parsed only while AppData.isOnline is true; otherwise a toast is shown
			// and the result check below still runs.
			if (AppData.isOnline(ForumMainActivity.this))
			{
				Xml.parse(output, objPostCommentParser);
			}
			else
			{
				AppData.showToast(ForumMainActivity.this);
			}
		}
		catch (SAXException e)
		{
			exit();
			e.printStackTrace();
		}
		PostComment objPostComment = new PostComment();

		int getResponseCode = 0;
		// A response code of 0 counts as success; anything else shows the failure toast and closes
		// the dialog.
		getResponseCode = objPostComment.getResponseCode();

		if (getResponseCode == 0)
		{
			Toast.makeText(ForumMainActivity.this, "New Topic Added Successfully", Toast.LENGTH_SHORT).show();
			// On success the thread list is cleared and the first window (items 1 to 10) is
			// requested again without a search. The timer is then restarted with
			// AppData.isTimerStart set.
			arrAllThreadDetails.clear();
			asyncAllThread(1, 10, "", "");
			dialog.dismiss();
			AppData.isTimerStart = true;
			new TimerThread().start();
		}
		else
		{
			Toast.makeText(ForumMainActivity.this, "Problem Occurred!Try again later", Toast.LENGTH_SHORT).show();
			dialog.dismiss();
		}
	}

	/**
	 * Reads the whole entity into a string in 1024-character chunks, using the charset from the
	 * content type or HTTP.DEFAULT_CONTENT_CHARSET. A null entity throws, and a null content
	 * stream returns an empty string.
	 */
	public String _getResponseBody(final HttpEntity entity) throws IOException, ParseException
	{

		if (entity == null)
		{
			throw new IllegalArgumentException("HTTP entity may not be null");
		}

		InputStream instream = entity.getContent();
		if (instream == null)
		{
			return "";
		}
		// A length above Integer.MAX_VALUE is refused; an unknown length (-1) passes, and the body
		// is read until end of stream.
		if (entity.getContentLength() > Integer.MAX_VALUE)
		{
			throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
		}
		String charset = getContentCharSet(entity);
		if (charset == null)
		{
			charset = HTTP.DEFAULT_CONTENT_CHARSET;
		}
		Reader reader = new InputStreamReader(instream, charset);
		StringBuilder buffer = new StringBuilder();
		try
		{
			char[] tmp = new char[1024];
			int l;
			while ((l = reader.read(tmp)) != -1)
			{
				buffer.append(tmp, 0, l);
			}
		}
		finally
		{
			// The reader is closed in finally, so the stream is released even when a read throws.
			reader.close();
		}
		return buffer.toString();
	}

	// Returns the charset parameter of the entity's content type, or null.
	public String getContentCharSet(final HttpEntity entity) throws ParseException
	{

		if (entity == null)
		{
			throw new IllegalArgumentException("HTTP entity may not be null");
		}

		String charset = null;
		if (entity.getContentType() != null)
		{
			// Only the first header element is examined, so "text/xml; charset=utf-8" gives
			// "utf-8" and a content type without a charset gives null.
			HeaderElement values[] = entity.getContentType().getElements();
			if (values.length > 0)
			{
				NameValuePair param = values[0].getParameterByName("charset");
				if (param != null)
				{
					charset = param.getValue();
				}
			}
		}
		return charset;
	}

	/**
	 * Pulls every [video poster="THUMB"]URL[/video] block out of content, adding THUMB to
	 * videoThumbnailImageUrlList and URL to videoUrlList. Each pass removes the block it read so
	 * that the next pass finds the next one. For example, 'a[video poster="t.jpg"]v.mp4[/video]b'
	 * adds "t.jpg" and "v.mp4" and leaves "ab".
	 */
	private void populateVideoUrl(String content)
	{
		String searchCriteriaForVideoThumbnail = "[video poster=\"";
		String endSearchCriteriaForVideoThumbnail = "\"]";
		int indexOfSearchedItem = content.indexOf(searchCriteriaForVideoThumbnail);
		

		// Both lists are cleared first, so they hold this content's blocks alone.
		videoThumbnailImageUrlList.clear();
		videoUrlList.clear();

		while (indexOfSearchedItem != -1)
		{
			// The loop condition uses the previous pass's index, so after the last block is
			// removed one more pass runs, finds -1 and ends the loop.
			indexOfSearchedItem = content.indexOf(searchCriteriaForVideoThumbnail);
			
			if (indexOfSearchedItem != -1)
			{
				String search = content.substring(content.indexOf(searchCriteriaForVideoThumbnail)
						+ searchCriteriaForVideoThumbnail.length(), content.indexOf(endSearchCriteriaForVideoThumbnail, indexOfSearchedItem));
				
				videoThumbnailImageUrlList.add(search);
				String searchVideoUrl = search + "\"]";
				String videoUrl = content.substring(content.indexOf(searchVideoUrl) + searchVideoUrl.length(),
						content.indexOf("[/video]", indexOfSearchedItem));
				videoUrlList.add(videoUrl);
				
				// The text before the block is joined to the text after it; the block length is
				// the prefix, thumbnail, closing quote-bracket, URL and [/video] lengths added
				// together.
				String result = content.substring(0, indexOfSearchedItem);
				result += content.substring(
						indexOfSearchedItem + (searchCriteriaForVideoThumbnail.length() + search.length()
								+ endSearchCriteriaForVideoThumbnail.length() + videoUrl.length() + "[/video]".length()) , content.length());
				System.out.println(result);
				content = result;
			}
		}
	}

	/**
	 * Strips the video tag markers and every known thumbnail followed by its closing
	 * quote-bracket, but keeps the video URLs in the text. For example, 'a[video
	 * poster="t.jpg"]v.mp4[/video]b' becomes "av.mp4b" once "t.jpg" is in the thumbnail list.
	 */
	private String getContentWithoutVideoUrl(String content)
	{
		String s = content.replace("[video]", "").replace("[video poster=\"", "").replace("[/video]", "");
		for (String str : videoThumbnailImageUrlList)
		{
			if (s.contains(str))
			{
				s = s.replace(str + ("\"]"), "");
			}
		}
		return s;

	}

	/**
	 * Splits text into the pieces between video URLs, one recursion step per URL starting at
	 * count. With "av.mp4b", the URL list ["v.mp4"] and count 0, it adds "a", sets count to 1,
	 * then adds "b". The recursion ends when count reaches the list size or the list is empty.
	 */
	void populateTextList(String text)
	{
		try
		{
			String remainingText = "";
			if (count == videoUrlList.size() || videoUrlList.size() == 0)
			{
				textList.add(text);
				return;
			}
			// String.split treats the URL as a regular expression. Later pieces are joined with
			// nothing between them, so any further matches of the same URL are dropped from the
			// remainder.
			String[] val = text.split(videoUrlList.get(count).trim());
			textList.add(val[0]);
			for (int i = 1; i < val.length; i++)
			{
				remainingText += val[i];
			}
			count++;
			populateTextList(remainingText);
			return;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Appends the chosen smiley text to the comment.
	 */
	@Override
	public void onDsiplayMessage(String textsmiley)
	{
		try
		{
			// The comment field exists only after newTopic has built the dialog; if reading it
			// fails, every loaded activity is finished.
			smileyId = comment.getText().toString();
		}
		catch (Exception e)
		{
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++)
				AppData.arrLoadedActivity.get(i).finish();
			e.printStackTrace();
		}
		comment.setText(smileyId + textsmiley);

	}

	/*
	 * Back key stops load-more and closes this screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// A repeat count of 0 means holding the back key acts only once. Clearing
		// IsMoreLoadingRunning first keeps any shared load-more state from staying on after this
		// screen closes.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0)
		{
			AppData.IsMoreLoadingRunning = false;
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onScrollChanged(LDObservableScrollView scrollView, int x, int y, int oldx, int oldyt) {
		// The difference is zero only when the view is scrolled exactly to the bottom of the list;
		// with a height of 800 and a list bottom of 2000, that happens at y = 1200.
		boolean dragTouchOn = (y + scrollView.getHeight() - linearlayout
				.getBottom()) == 0 ? true : false;
		if (dragTouchOn && AppData.IsMoreLoadingRunning == false) {
			// Fewer than ten topics means there is only one page, so nothing more is fetched.
			if (arrList.size() >= 10 && groupPos == (arrList.size() - 1)) {
				if (AppData.isOnline(getApplicationContext())) {
					// The flag is raised before more() is called, so further scroll events during
					// the load do not start a second request.
					AppData.IsMoreLoadingRunning = true;
					// A value of 0 is View.VISIBLE, which shows the loading row.
					rly_loding.setVisibility(View.VISIBLE);
					more();
				} else {
					AppData.showToast(getApplicationContext());
				}
			}
		}
	}

	/**
	 * Sends the image, video and signature switches for the current user to the settings service.
	 * It stores the result in statusCode and dataUserSetting and does not parse the reply itself.
	 */
	protected void update_forumUserSetting(int imagesTurnOFF,
			int vediosTurnOFF, int signatureOFF) {	
		String xmldata;
		xmldata = "XMLData=<?xml version='1.0' encoding='utf-8' ?><ForumUserSettingPost><UserId>";
		// userId
		xmldata = xmldata + mPrefs.getUserID();
		xmldata = xmldata + "</UserId><VideoStatus>";
		// VideoStatus
		xmldata = xmldata + vediosTurnOFF;
		xmldata = xmldata + "</VideoStatus><ImageStatus>";
		// ImageStatus
		xmldata = xmldata + imagesTurnOFF;
		xmldata = xmldata + "</ImageStatus><SignatureStatus>";
		// SignatureStatus
		xmldata = xmldata + signatureOFF;
		xmldata = xmldata + "</SignatureStatus><FontStatus>";
		// FontStatus
		xmldata = xmldata + 1;
		xmldata = xmldata + "</FontStatus></ForumUserSettingPost>";
		HttpPost httppost = new HttpPost(WebServiceURL.getForumUserSetting());
		httppost.setHeader(
				"User-Agent",
				"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
		httppost.setHeader("Accept",
				"text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
		httppost.setHeader("Content-Type", "application/x-www-form-urlencoded");
		StringEntity tmp = null;
		// The prefix is removed so that only the XML gets percent-encoded; the field name is then
		// added back unencoded, giving a valid form body such as XMLData=%3C%3Fxml....
		xmldata = xmldata.replace("XMLData=", "");
		String ttt = URLEncoder.encode(xmldata);
		String gg = "XMLData=" + ttt;
		try {
			tmp = new StringEntity(gg, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity2 = AppData.arrLoadedActivity.get(i);
				activity2.finish();
			}
			e.printStackTrace();
		}
		httppost.setEntity(tmp);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		try {
			HttpResponse response = httpClient
					.execute(httppost, localContext);
			statusCode = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			dataUserSetting = _getResponseBody(entity);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the reply only when the device is online; otherwise it just shows the offline toast.
	 */
	private void ParseXMLPOSTDATA_userSetting(String data) {
		PostCommentParser objPostCommentParser = new PostCommentParser();
		try {
			if (AppData.isOnline((ForumMainActivity.this))) {
				Xml.parse(data, objPostCommentParser);
			} else {
				AppData.showToast(this);
			}
		} catch (SAXException e) {
			this.exit();
			e.printStackTrace();
		}
		PostComment objPostComment = new PostComment();
		// A code of 0 picks the success toast, and any other value picks "Nothing is updated".
		int responseCode = objPostComment.getResponseCode();
		if (responseCode == 0) {
			Toast.makeText(this, "Updated Successfully", Toast.LENGTH_SHORT)
					.show();
		} else {
			Toast.makeText(this, "Nothing is updated", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Group 1 and item id 1 must match the case in onOptionsItemSelected.
		menu.add(1, 1, 0, "Home");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			manuOption();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	private void manuOption() {
		AppData.isneedrefresh = false;
		Intent is_open_at_homepage = new Intent(this, HomeActivity.class);
		// CLEAR_TOP finishes any activities that sit above an existing HomeActivity in the task,
		// so the user returns to that one instead of stacking a new copy.
		is_open_at_homepage
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(is_open_at_homepage);
	}

	protected void alertDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog cannot be cancelled with Back, so the user must pick Upgrade or Not Now.
		builder.setMessage(
				"This feature is for Premium Members Only.  Upgrade now to get access.")
				.setTitle("")
				.setCancelable(false)
				.setPositiveButton("Upgrade",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Opens the upgrade page in a browser, with the page address built
								// from the current user's ID.
								Intent browserIntent = new Intent(
										"android.intent.action.VIEW", Uri
												.parse(WebServiceURL.GET_SettingsUpdateUrl(mPrefs.getUserID())));
										startActivity(browserIntent);
							}
						})
				.setNegativeButton("Not Now",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		builder.show();
	}

	/**
	 * Posts post_comment_text to url. A typeComment of 1 sends a reply that includes
	 * TopicCommentId and TopicType 1, and 0 sends a top-level comment with TopicType 0.
	 */
	private void LoadPostComment(int typeComment, String topicId,
			String commentId) {
		String xmldata;
		xmldata = "XMLData=<?xml version='1.0' encoding='utf-8' ?><TopicPost><TopicId>";
		// TopicId
		xmldata = xmldata + topicId;
		xmldata = xmldata + "</TopicId><TopicUserId>";
		if (typeComment == 1) {
			// TopicUserId
			xmldata = xmldata + mPrefs.getUserID();
			xmldata = xmldata + "</TopicUserId><TopicCommentId>";
			xmldata = xmldata + commentId;
			xmldata = xmldata + "</TopicCommentId><TopicMessage>";
		} else {
			// TopicUserId
			xmldata = xmldata + mPrefs.getUserID();
			xmldata = xmldata + "</TopicUserId><TopicMessage>";
		}
		// htmlEncode escapes characters such as < and & so that the user's text cannot break the
		// XML around it.
		xmldata = xmldata + TextUtils.htmlEncode(String.valueOf(post_comment_text));
		xmldata = xmldata + "</TopicMessage><TopicType>";
		if (typeComment == 1) {
			// TopicType
			xmldata = xmldata + "1";
			xmldata = xmldata + "</TopicType></TopicPost>";
		} else if (typeComment == 0) {
			// TopicType
			xmldata = xmldata + "0";
			xmldata = xmldata + "</TopicType></TopicPost>";
		}
		HttpPost httppost = new HttpPost(url);
		httppost.setHeader(
				"User-Agent",
				"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
		httppost.setHeader("Accept",
				"text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
		httppost.setHeader("Content-Type", "application/x-www-form-urlencoded");
		StringEntity tmp = null;
		// The prefix is handled the same way as in update_forumUserSetting: only the XML is
		// URL-encoded.
		xmldata = xmldata.replace("XMLData=", "");
		String ttt = URLEncoder.encode(xmldata);
		String gg = "XMLData=" + ttt;
		try {
			tmp = new StringEntity(gg, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity2 = AppData.arrLoadedActivity.get(i);
				activity2.finish();
			}
			e.printStackTrace();
		}
		httppost.setEntity(tmp);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		try {
			HttpResponse response = httpClient
					.execute(httppost, localContext);
			int s = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			String data = _getResponseBody(entity);
			// Only an HTTP 200 reply is parsed; any other status shows "No data found". Network
			// errors call exit().
			if (s == 200) {
				try {
					ParseXMLPOSTDATA(data);
				} catch (Exception e) {
					this.exit();
					e.printStackTrace();
				}
			} else {
				Toast.makeText(this, "No data found", Toast.LENGTH_LONG).show();
			}
		} catch (ClientProtocolException e) {
			this.exit();
			e.printStackTrace();
		} catch (IOException e) {
			this.exit();
			e.printStackTrace();
		}
	}

	/**
	 * After a successful post, resets paging and reloads the topic list. The branch depends on
	 * whether the list held a full page of ten before the post.
	 */
	private void ParseXMLPOSTDATA(String data) {
		PostCommentParser objPostCommentParser = new PostCommentParser();
		try {
			if (AppData.isOnline((ForumMainActivity.this))) {
				Xml.parse(data, objPostCommentParser);
			} else {
				AppData.showToast(this);
			}
		} catch (SAXException e) {
			this.exit();
			e.printStackTrace();
		}
		PostComment objPostComment = new PostComment();
		int responseCode = objPostComment.getResponseCode();
		if (responseCode == 0) {
			Toast.makeText(this, "Comment posted successfully", Toast.LENGTH_SHORT)
					.show();
			if (arrList.size() >= 10) {
				AppData.IsMoreLoadingRunning = false;
				btn_moveFirst.setVisibility(View.VISIBLE);
				btn_moveLast.setVisibility(View.GONE);
				// Jumps to the last window of ten posts of Quoted Me or Mentions; with a total of 25,
				// this becomes LoadData(17, 26).
				movetoFirstIndex = (int) quotedMeAndMentions.getTopicTotalCount() + 1;
				movetoLastIndex = movetoFirstIndex - 9;
				movetoLast = true;
				// Data and views are both cleared before LoadData runs, so the reloaded page does
				// not show up after stale rows.
				clearAllArrayList();
				this.linearlayout.removeAllViews();
				temp = 0;
				isFirst = true;
				isLoadMoreData = false;
				LoadData(movetoLastIndex, movetoFirstIndex);
			} else {
				AppData.IsMoreLoadingRunning = false;
				btn_moveFirst.setVisibility(View.GONE);
				btn_moveLast.setVisibility(View.VISIBLE);
				movetoLast = true;
				clearAllArrayList();
				this.linearlayout.removeAllViews();
				temp = 0;
				// The first page, 1 to 10, is reloaded only when myThreads is 0 or 1.
				if (myThreads == 0) {
					LoadData(1, 10);
				} else if (myThreads == 1) {
					LoadData(1, 10);
				}
			}
			dialog.dismiss();
		} else {
			dialog.dismiss();
		}
	}

	/**
	 * Empties all four lists together, so that none of them keeps entries from the previous page.
	 */
	protected void clearAllArrayList() {
		this.arrList.clear();
		this.textList.clear();
		this.videoUrlList.clear();
		this.videoThumbnailImageUrlList.clear();
	}
	
	protected void dialog_topicbytitle() {
		// Assigning the shared field means a later ParseXMLPOSTDATA dismisses this dialog.
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.topic_searchbytitle_dialog);
		ImageView iv_cross = (ImageView) dialog.findViewById(R.id.iv_cross);
		iv_cross.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		EditText edt_tpoicbytitle = (EditText) dialog
				.findViewById(R.id.edt_tpoicbytitle);

		Button button_dialog_topic = (Button) dialog
				.findViewById(R.id.button_search_forum_user_topicbytitle_dialog);

		button_dialog_topic.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				new ArrayList<HashMap<String, String>>();
				// The dialog stays open when there is no connection, so the user can retry after
				// the warning.
				if (isInternetOn()) {
					dialog.dismiss();
					isSearch = true;
					searchstring = ((EditText) dialog
							.findViewById(R.id.edt_tpoicbytitle)).getText()
							.toString();
					// The title text is passed as the first argument with an empty author, which
					// selects a title search.
					allThread(((EditText) dialog
							.findViewById(R.id.edt_tpoicbytitle)).getText()
							.toString(), "");
				} else {
					ShowAlert(
							getResources().getString(R.string.Warning),
							getResources().getString(
									R.string.InternetConnectionChecking));
				}
			}
		});
		dialog.show();
	}
	
	/**
	 * Reuses the title-search layout and only changes its heading text.
	 */
	protected void dialog_topicbyauthor() {
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.topic_searchbytitle_dialog);
		ImageView iv_cross = (ImageView) dialog.findViewById(R.id.iv_cross);
		iv_cross.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		TextView textView_dialog_topic_user_setting = (TextView) dialog
				.findViewById(R.id.textView_topic_user_setting_dialog);
		textView_dialog_topic_user_setting
				.setText("Filter Topic By Topic Author");
		Button button_dialog_topicbyauthor = (Button) dialog
				.findViewById(R.id.button_search_forum_user_topicbytitle_dialog);

		button_dialog_topicbyauthor.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (isInternetOn()) {
					dialog.dismiss();
					isSearch = true;
					searchauthorstring = ((EditText) dialog
							.findViewById(R.id.edt_tpoicbytitle)).getText()
							.toString();
					// The author text is passed as the second argument with an empty title, the
					// reverse of the title search.
					allThread("", ((EditText) dialog
							.findViewById(R.id.edt_tpoicbytitle)).getText()
							.toString());
				} else {
					ShowAlert(
							getResources().getString(R.string.Warning),
							getResources().getString(
									R.string.InternetConnectionChecking));
				}
			}
		});
		dialog.show();
	}
	
	/**
	 * Adapter over the list passed to its constructor, which it holds by reference, so later
	 * changes to that list show after the list view refreshes.
	 */
	class AllThreadAdapter extends BaseAdapter {

		public ArrayList<AllThreadDetails> arrAllThreadDetails_populate;

		public AllThreadAdapter(
				ArrayList<AllThreadDetails> arrAllThreadDetails_populate) {
			this.arrAllThreadDetails_populate = arrAllThreadDetails_populate;
		}

		public int getCount() {
			return arrAllThreadDetails_populate.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			
			LayoutInflater inflater = getLayoutInflater();
			View row = convertView;
			final int i = position;
			// Index of the first row on screen, used to tell when the user has scrolled back to
			// the top.
			int first = listView.getFirstVisiblePosition();
			
			try {
				// Load more threads when nearing either end of the list
				if(!AppData.IsMoreLoadingRunning && arrAllThreadDetails_populate.size()>=10){
					// Example: with 30 threads, binding position 25 starts moreData. The flag is
					// set before the call, so later bindings skip loading until it is cleared.
					// Loading never starts with fewer than 10 items.
					if(position == (arrAllThreadDetails_populate.size()-5) && !movetoLast){
						if(AppData.isOnline(getApplicationContext())){
							AppData.IsMoreLoadingRunning = true;
							loding.setVisibility(View.VISIBLE);
							moreData();
						}
						else{
							AppData.showToast(getApplicationContext());
						}
					}
					
					else if(first == 1 && movetoLast){
						if(AppData.isOnline(getApplicationContext())){
							AppData.IsMoreLoadingRunning = true;
							toploding.setVisibility(View.VISIBLE);
							moreLastData();
						}
						
						else{
							AppData.showToast(getApplicationContext());
						}
					}
				}
			} catch (Exception e) {
				// On any error, every activity recorded in AppData.arrLoadedActivity is finished.
				for (int i1 = 0; i1 < AppData.arrLoadedActivity.size(); i1++) {
					AppData.arrLoadedActivity.get(i1).finish();
				}
				e.printStackTrace();
			}

			// A new row is inflated and its child views looked up only once; the holder is stored
			// in the row's tag so recycled rows can reuse it.
			if (row == null) {

				row = inflater.inflate(R.layout.allthreads_inflate, null);

				wrapper = new ViewWrapper();

				allThreadDetails = new AllThreadDetails();

				wrapper.iv_author = (ImageView) row.findViewById(R.id.iv_author);
				wrapper.iv_author_set_miles = (TextView) row.findViewById(R.id.iv_author_set_miles);

				wrapper.iv_lstpst_image = (ImageView) row.findViewById(R.id.iv_lstpst_image);

				wrapper.tv_author_name = (TextView) row.findViewById(R.id.tv_author_name);

				wrapper.tv_forum = (TextView) row.findViewById(R.id.tv_forum);

				wrapper.tv_header = (TextView) row.findViewById(R.id.tv_header);

				wrapper.tv_lstpost_value = (TextView) row.findViewById(R.id.tv_lstpost_value);

				wrapper.tv_lstpst_name = (TextView) row.findViewById(R.id.tv_lstpst_name);

				wrapper.tv_replies = (TextView) row.findViewById(R.id.tv_replies);

				wrapper.tv_views = (TextView) row.findViewById(R.id.tv_views);

				wrapper.tv_postedDate = (TextView) row.findViewById(R.id.tv_postedDate);

				wrapper.relative = (RelativeLayout) row.findViewById(R.id.relative);

				wrapper.rly_forumbackGround = (RelativeLayout) row.findViewById(R.id.rly_forumbackGround);

				wrapper.tv_addtowatchlist = (TextView) row.findViewById(R.id.tv_watch_list);
				wrapper.tv_removefromwatchlist = (TextView) row.findViewById(R.id.tv_remove_watch_list);

				row.setTag(wrapper);
			} else {
				wrapper = (ViewWrapper) row.getTag();
			}

			
			if (arrAllThreadDetails_populate.size() > 0
					&& arrAllThreadDetails_populate != null) {
				// Alternates the row look by position parity: position 3 gives 3 % 2 = 1, so it
				// gets the blue bar, and even positions get the white bar.
				int k = i%2;
					
					try {
					
					if (k == 0) {
						row.setBackgroundResource(R.drawable.allthreads_white_bar);
						wrapper.rly_forumbackGround.setBackgroundResource(R.drawable.forumbar);
					} else{
						row.setBackgroundResource(R.drawable.allthreads_blue_bar);
						wrapper.rly_forumbackGround.setBackgroundResource(R.drawable.allthreads);
					}
					} catch (Exception e) {
					e.printStackTrace();
					}
					
				wrapper.tv_author_name.setText(arrAllThreadDetails_populate
								.get(position) .getTopicPosterName());

				// A null forum name shows as "[Forum : ]" and not as the text "null".
				if (arrAllThreadDetails_populate.get(position).getForumName() == null) {
					wrapper.tv_forum.setText("[Forum : "+ "" + "]");
				} else {
					wrapper.tv_forum.setText("[Forum : "
							+ arrAllThreadDetails_populate.get(position).getForumName()
							+ " ]");
				}

				// Turns three HTML entities in the title into the bullet, ampersand and euro
				// characters.
				wrapper.tv_header.setText(arrAllThreadDetails_populate.get(position).getTopicName()
								.replace("&bull;", "\u2022").replace("&#38;", "&").replace("&euro;", "\u20AC"));

				wrapper.tv_lstpost_value
						.setText(arrAllThreadDetails_populate.get(position).getLastPostTime());

				wrapper.tv_lstpst_name
						.setText(arrAllThreadDetails_populate.get(position).getLastPostUserName());

				wrapper.tv_replies
						.setText(arrAllThreadDetails_populate.get(position).getTopicReplies());

				wrapper.tv_views
						.setText(arrAllThreadDetails_populate.get(position).getTopicViews());

				wrapper.tv_postedDate
						.setText(arrAllThreadDetails_populate.get(position).getTopicDate());
				
				// An empty distance string hides the label. A null value would throw here, because
				// equals is called on it.
				if(arrAllThreadDetails_populate.get(position).getTopicPosterMilesAway().equals("")){
					wrapper.iv_author_set_miles.setVisibility(View.GONE);
				}else{
					wrapper.iv_author_set_miles.setVisibility(View.VISIBLE);
					wrapper.iv_author_set_miles.setText(arrAllThreadDetails_populate.get(position).getTopicPosterMilesAway());
				}

				// A flag of 0 shows the add label, and any other value shows the remove label.
				if (arrAllThreadDetails_populate.get(position).getWatchList() == 0) {
				
					wrapper.tv_addtowatchlist.setText("[ Add To Watch List ]");
				} else {
					
					wrapper.tv_addtowatchlist.setText("[ Remove From Watch List ]");
				}
				
				// The holder is attached to the button so its click handler changes the label of
				// the row it belongs to, even after recycling.
				wrapper.tv_addtowatchlist.setTag(wrapper);
				wrapper.tv_addtowatchlist.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						ViewWrapper viewWrapper = (ViewWrapper) v.getTag();
						
						// The label is flipped right away by comparing its current text. The model
						// flag for this position is then flipped separately below.
						if(viewWrapper.tv_addtowatchlist.getText().equals("[ Add To Watch List ]")){
							viewWrapper.tv_addtowatchlist.setText("[ Remove From Watch List ]");
						}else{
							viewWrapper.tv_addtowatchlist.setText("[ Add To Watch List ]");
						}
						String watch = null;
						
						String forum_addtowatchlist_link = null;

						int i = position;

						// The flag goes from 0 to 1 or from 1 to 0, and the request carries the
						// new value. Any other flag value leaves watch and the link null.
						if (arrAllThreadDetails_populate.get(i).getWatchList() == 0) {
							
							arrAllThreadDetails_populate.get(i).setWatchList(1);
							
							Log.d("", UCGlobal.SettingObj.isDonationStatus()+"");
							watch = "1";
							// The topic id string is parsed with Long.valueOf. A value that is not
							// a number throws, and the outer catch then finishes all recorded
							// activities.
							forum_addtowatchlist_link = WebServiceURL
									.getADD_REMOVE_WATCHLISTURL(Long.valueOf(arrAllThreadDetails_populate.get(i).getTopicId()),
											mPrefs.getUserID(), watch);
						}

						else if (arrAllThreadDetails_populate.get(i).getWatchList() == 1) {
							arrAllThreadDetails_populate.get(i).setWatchList(0);
							watch = "0";
							forum_addtowatchlist_link = WebServiceURL
									.getADD_REMOVE_WATCHLISTURL(Long.valueOf(arrAllThreadDetails_populate.get(i).getTopicId()),
											mPrefs.getUserID(), watch);
						}

						try {
							obj_WebServiceHelper = new WebServiceHelper(ForumMainActivity.this, null,
									forum_addtowatchlist_link, ForumMainActivity.this, 5);

							if (AppData.isOnline(ForumMainActivity.this)) {
								// From API 11 the request runs on the shared thread pool, so it
								// does not wait behind other AsyncTasks on the default serial
								// executor.
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
									obj_WebServiceHelper.executeOnExecutor(
											AsyncTask.THREAD_POOL_EXECUTOR);
								} else {
									obj_WebServiceHelper
											.execute();
								}
							} else {
								Toast.makeText(ForumMainActivity.this,
										AppData.msg_noInternet,
										Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							for (int i1 = 0; i1 < AppData.arrLoadedActivity.size(); i1++) {
								AppData.arrLoadedActivity.get(i1).finish();
							}
							e.printStackTrace();
						}
					}

				});
				
				// Both avatars load through the shared ImageLoader with the same display options.
				try {
					ImageLoader.getInstance().displayImage(
							arrAllThreadDetails_populate.get(position).getLastPostUserImage(),
							wrapper.iv_lstpst_image, options);

					ImageLoader.getInstance().displayImage(
							arrAllThreadDetails_populate.get(position).getTopicPosterImage(),
							wrapper.iv_author, options);
				} catch (Exception e) {
					for (int i1 = 0; i1 < AppData.arrLoadedActivity.size(); i1++) {
						AppData.arrLoadedActivity.get(i1).finish();
					}
					e.printStackTrace();
				}
				try {
				wrapper.iv_author.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						
						// The isClick guard means only the first tap opens a profile.
						if(!isClick){
							isClick = true;
							if(AppData.isOnline(ForumMainActivity.this)){
								Intent gotoprofile = new Intent();
								gotoprofile.setClass(ForumMainActivity.this,ProfileTabActivity.class);
								Bundle bun = new Bundle();
								// The profile screen gets the poster id as a long "touid", the
								// name as "uname", and "back" set to 1.
								bun.putLong("touid", Long.valueOf(arrAllThreadDetails_populate.get(
										position).getTopicPosterId()));
								bun.putString("uname", arrAllThreadDetails_populate.get(position).getTopicPosterName());
								bun.putLong("back", 1);
								gotoprofile.putExtras(bun);
								startActivity(gotoprofile);
								// The activity is recorded in the list that the error handlers
								// walk to finish every entry.
								AppData.arrLoadedActivity.add(ForumMainActivity.this);
								}else{
									AppData.showToast(ForumMainActivity.this);
								}
						}

					}
				});
				} catch (Exception e) {
					for (int i1 = 0; i1 < AppData.arrLoadedActivity.size(); i1++) {
						AppData.arrLoadedActivity.get(i1).finish();
					}
					e.printStackTrace();

				}
				
				try {
					
				wrapper.iv_lstpst_image.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Same flow as the author avatar, but it opens the profile of the last
						// poster.
						if(!isClick){
							isClick = true;
							if(AppData.isOnline(ForumMainActivity.this)){
								Intent gotoprofile = new Intent();
								gotoprofile.setClass(ForumMainActivity.this,ProfileTabActivity.class);
								Bundle bun = new Bundle();
								bun.putLong("touid", Long.valueOf(arrAllThreadDetails_populate.get(position)
												.getLastPostUserId()));
								bun.putString("uname", arrAllThreadDetails_populate.get(position).getLastPostUserName());
								bun.putLong("back", 1);
								gotoprofile.putExtras(bun);
								startActivity(gotoprofile);
								AppData.arrLoadedActivity.add(ForumMainActivity.this);
								}else{
									AppData.showToast(ForumMainActivity.this);
								}
						}

					}

				});
				}catch (Exception e) {
					for (int i1 = 0; i1 < AppData.arrLoadedActivity.size(); i1++) {
						AppData.arrLoadedActivity.get(i1).finish();
					}
					e.printStackTrace();
				}
				try {
				wrapper.relative.setOnClickListener(new View.OnClickListener() {

					public void onClick(View view) {
						
						try {
							if(!isClick){
								isClick = true;
								Intent i = new Intent();
								i.setClass(ForumMainActivity.this,AllThreadsDetailsTwo.class);
	
								Bundle bun = new Bundle();
	
								// The details screen gets the parsed topic id, the thread mode,
								// the raw title, the current watch flag and the quote value.
								bun.putLong("TopicId", Long.valueOf(arrAllThreadDetails_populate
												.get(position).getTopicId()).longValue());
								bun.putLong("whichThread", Long.valueOf(myThreads));
								bun.putString("Header", arrAllThreadDetails_populate.get(position)
												.getTopicName());
								bun.putInt("watch", arrAllThreadDetails_populate.get(position).getWatchList());
								bun.putInt("quote", quote);
								i.putExtras(bun);
	
								startActivity(i);
							
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}

					}
				});
				} catch (Exception e) {
					for (int i1 = 0; i1 < AppData.arrLoadedActivity.size(); i1++) {
						AppData.arrLoadedActivity.get(i1).finish();
					}
					e.printStackTrace();
				}
				// Returning false lets the event go on to the click listeners. Clearing
				// isInAllThreads after animatedClick means one touch sequence calls it only once
				// until the flag is set again.
				row.setOnTouchListener(new View.OnTouchListener() {

					public boolean onTouch(View v, MotionEvent event) {
						int eventAction = event.getAction();

						if (eventAction == MotionEvent.ACTION_DOWN && isInAllThreads && isFirst ) {

							animatedClick();
							isInAllThreads = false;
						}

						if (eventAction == MotionEvent.ACTION_UP && isInAllThreads && isFirst) {
							
							animatedClick();
							isInAllThreads = false;

						}
						return false;

					}
				});
			}

			return (row);
		}

	}
	
	/**
	 * Shows a progress dialog, runs update_forumUserSetting with the three switches on a
	 * background thread, then on the main thread closes both dialogs, parses dataUserSetting if
	 * statusCode is 200, and always calls animatedClick.
	 */
	class Async_Update_forumUserSetting extends AsyncTask<Void, Void, Void> {
		int imagesTurnOFF = 0, vediosTurnOFF = 0, signatureOFF = 0;

		ProgressDialog pd;

		public Async_Update_forumUserSetting(int imageturnOFF,
				int videoturnOFF, int signatureTurnOFF) {
			this.imagesTurnOFF = imageturnOFF;
			this.vediosTurnOFF = videoturnOFF;
			this.signatureOFF = signatureTurnOFF;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = ProgressDialog.show(ForumMainActivity.this, null, "Updating...",
					false);
		}

		@Override
		protected Void doInBackground(Void... params) {
			update_forumUserSetting(imagesTurnOFF, vediosTurnOFF,
					signatureOFF);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pd.dismiss();
			// The dialog field must already be set before this task runs, because it is dismissed
			// here without a null check.
			dialog.dismiss();
			if (statusCode == 200) { 
				try {
					ParseXMLPOSTDATA_userSetting(dataUserSetting);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(ForumMainActivity.this, "No data found",
						Toast.LENGTH_LONG).show();
			}

			animatedClick();
		}

	}

	class MyGestureDetector extends
			GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			try {
				// A fling that drifts more than 125 pixels vertically is not treated as a
				// horizontal swipe and returns false right away.
				if (Math.abs(e1.getY() - e2.getY()) > 125)
					return false;

				// Only a right-to-left swipe triggers the animation
				if (((e1.getX() - e2.getX()) > 6 && Math.abs(velocityX) > 100)) {
					if (isInAllThreads && isFirst) {
						animatedClick();
					}
				} else if (((e2.getX() - e1.getX()) > 6 && Math.abs(velocityX) > 100)) {
					
				} else if (((e1.getY() - e2.getY()) > 6 && Math.abs(velocityX) > 100)) {
					
				} else if (((e2.getY() - e1.getY()) > 6 && Math.abs(velocityX) > 100)) {
				
				}
			} catch (Exception e) {
				for (int i1 = 0; i1 < AppData.arrLoadedActivity.size(); i1++) {
					AppData.arrLoadedActivity.get(i1).finish();
				}
			}
			// Returns the base listener's result, so the fling never counts as consumed by this
			// class.
			return super.onFling(e1, e2, velocityX, velocityY); 
		
		}
	}

	/**
	 * Holds the child views of one thread row, so getView can bind a recycled row without
	 * searching its view tree again.
	 */
	public class ViewWrapper {

		ImageView iv_author,iv_lstpst_image;
		TextView iv_author_set_miles;

		TextView tv_author_name;

		TextView tv_forum;

		TextView tv_header;

		TextView tv_lstpost_value;

		TextView tv_lstpst_name;

		TextView tv_replies;

		TextView tv_views;

		TextView tv_removefromwatchlist,tv_addtowatchlist;
		
		TextView tv_postedDate;

		RelativeLayout relative,rly_forumbackGround;

	}

	/**
	 * Keeps the view passed to its constructor together with references to its child views; flag
	 * starts at 0.
	 */
	class ViewWrapperGroup {

		View base;

		TextView tv_header, posted, name, tv_posted,user_name, user_posts,
				user_education, user_city, user_state, user_country,
				 tv_posted_at_label,iv_UserImage_set_miles, online_offline, postedAt;

		ImageView arrow, quote_edit, quote_dalete,
		img_profile_pic, bubble, quote_post, main_image,user_statis;

		LinearLayout ll_sub, rlyMain, linearLayout_header, ll_img_quote,quotes;

		RelativeLayout layout_header, rly_ImageArrow,mainChildLayout;

		LinearLayout rly_userData;

		int flag = 0;

		ViewWrapperGroup(View base) {
			this.base = base;
		}
	}
}
