/*
 * Declares an Android Activity whose fields hold one screen's state: topic lists, paging indices,
 * poll data, comment input widgets, share options and an ad WebView. It implements the
 * ProgressAction, onNotifySmileyMessage and LDObservableScrollViewListener callbacks, and every
 * field is per-instance state shared by the class's methods.
 */
package com.prirero;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Xml;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View.OnClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.prirero.BaseObject.ForumViewTopic;
import com.prirero.BaseObject.MovieShowVideosSection;
import com.prirero.BaseObject.Poll;
import com.prirero.BaseObject.PollOption;
import com.prirero.BaseObject.PostComment;
import com.prirero.BaseObject.Smiley_setget;
import com.prirero.BaseObject.Topic;
import com.prirero.BaseObject.UserCommentQuote;
import com.prirero.Constant.Constant;
import com.prirero.Constant.WebServiceURL;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.adapter.RegisterActivities;
import com.prirero.adapter.SmileyAdapter;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.ForumViewTopicParser;
import com.prirero.parser.PollOptionParser;
import com.prirero.parser.PostCommentParser;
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
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;


/**
 * As an Activity it is created and destroyed by the Android framework, so these fields last only
 * as long as one instance.
 */
public class AllThreadsDetailsTwo extends Activity implements ProgressAction,
		onNotifySmileyMessage,LDObservableScrollViewListener {

	private int watch;
	int temp = 0;
	private CheckBox chk_option;
	private ForumViewTopic quotedMeAndMentions;
	private String text;
	private String smileyId;
	private RelativeLayout loding;
	private int voteOptionId;
	private int count;
	private MovieShowVideosSection movieshowvideosection;
	/**
	 * arrList and arrTopic start as empty lists rather than null, so they can be iterated before
	 * any topics are added.
	 */
	ArrayList<Topic> arrList = new ArrayList<Topic>();
	/**
	 * textList, videoUrlList and videoThumbnailImageUrlList also start empty, never null.
	 */
	private ArrayList<String> textList = new ArrayList<String>();
	private ArrayList<String> videoUrlList = new ArrayList<String>();
	private ArrayList<String> videoThumbnailImageUrlList = new ArrayList<String>();
	Prefs mPrefs;
	Handler mHandler;
	ProgressDialog pd;
	int totalThread, totalComment;
	String url_Link;
	String videoUrl;
	/**
	 * The paging window begins at startIndex 1 and endIndex 10, with currentPage 0, so an initial
	 * window spans positions 1 to 10.
	 */
	int startIndex = 1;
	int endIndex = 10;
	int currentPage = 0;
	LayoutInflater inflater;
	Button btn_newTopic, btn_home, btn_watch_list, btn_moveFirst, btn_moveLast;
	private long Topicid;
	private long whichThread;
	private int Position;
	LinearLayout linearlayout;
	TextView home_top_text;
	Topic topic;
	ProgressDialog pgdialog;
	int groupPos, childPos;
	public String header;
	private Dialog dialog;
	private int votetype;
	private int PollExistance;
	private ListView lvpoll;
	private WebServiceHelper obj_WebServiceHelper;
	Poll objPoll;
	PollOption objPollOption;
	MyPollListAdapter objMyPollListAdapter;
	ArrayList<Topic> arrTopic = new ArrayList<Topic>();
	private ListView lv_option;
	private Button poll;
	DisplayImageOptions options;
	String commentId;
	/**
	 * topic2 is created eagerly, while topic stays null until it is assigned.
	 */
	Topic topic2 = new Topic();
	boolean isChield = false;
	private RelativeLayout toploding;
	int isDown = 0;
	int height;
	private int movetoFirstIndex;

	boolean idFirst = false;
	Button postComment_btn;
	private EditText comment;
	private int movetoLastIndex;
	LDObservableScrollView scrollView;
	View adsLayout;
	Button btn_shareApp;

	WebView webViewAds;

	/**
	 * Instance constants rather than static ones, so every Activity instance carries its own copy.
	 * The two codes must stay distinct, because they tell a reply apart from a quote.
	 */
	private final int REPLY_TYPE = 0;
	private final int QUOTE_TYPE = 1;
	/**
	 * Held as a String starting at "0", not as an int, so any arithmetic on it needs a parse
	 * first.
	 */
	private String TotalComment = "0";
	/**
	 * Evaluated once per instance, during field initialization right after the Activity super
	 * constructor returns. A later change to what WebServiceURL.FORUM_POSTCOMMENT() returns is not
	 * seen by an Activity that already exists.
	 */
	private String url = WebServiceURL.FORUM_POSTCOMMENT();
	/**
	 * Starts empty, never null, so callers can iterate or add without a null check.
	 */
	private ArrayList<PollOption> arrPollList = new ArrayList<PollOption>();
	/**
	 * Package-private flags and counters that start at false and 0. reverseCount starts at 10.
	 * Their meaning comes from the code that reads them, so keep these starting values unless that
	 * code changes as well.
	 */
	boolean isFirst = false;
	boolean movetoLast = false;
	boolean isLoadSecond = false;
	boolean isLoadMoreData = false;
	boolean isPostClick = false;
	boolean isLoadedInText = false;
	int myThreads = 0;
	int reverseCount = 10;

	/**
	 * Android creates Activities through a public no-argument constructor, so this must stay
	 * public and parameterless. Every field initializer in the class runs after super() and before
	 * this empty body, including ones written further down such as imgGetter.
	 */
	public AllThreadsDetailsTwo() {
		super();

	}

	boolean isImageClick = false;
	/**
	 * Holds three labels whose positions match the three icons in share_option_icon. Index i of
	 * one array pairs with index i of the other, so add, remove or reorder entries in both
	 * together.
	 */
	final String[] share_option_list = new String[]{"Copy to Clipboard",
			"Share via", "Exit"};
	/**
	 * Resource ids listed in the same order as share_option_list. The two arrays must stay equal
	 * in length for index-based pairing to work.
	 */
	final Integer[] share_option_icon = new Integer[]{R.drawable.icon,
			R.drawable.album_icon, R.drawable.app_icon};

	/**
	 * An anonymous inner class, so it keeps an implicit reference to this Activity, and
	 * getResources() below resolves against this Activity. The resources are only touched when
	 * getDrawable runs, not when this field is created during construction.
	 */
	private Html.ImageGetter imgGetter = new Html.ImageGetter() {
		// Each call returns a new lookup result and keeps no cache of its own. The same src seen
		// twice in one piece of markup goes through the whole chain and the sizing step twice.
		public Drawable getDrawable(String source) {

			// Stays null if no branch assigns it. That happens only when drawableFromUrl throws,
			// and the null then flows through the sizing block to the return.
			Drawable drawable = null;
			// Matching uses String.equals, so it is exact and case-sensitive. For example, "1.gif"
			// hits this branch, while "1.GIF", " 1.gif" or "images/1.gif" match nothing in the
			// chain and reach the URL branch at the end. Every listed name is distinct, so the
			// order of the branches only affects how many comparisons a late name costs. A name
			// near the end, such as "243.gif", is compared against every earlier name first. If
			// source is null, this first equals call throws a NullPointerException, which nothing
			// in the method catches.
			if (source.equals("1.gif")) {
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
				drawable = getResources().getDrawable(R.drawable.ten);

			} else if (source.equals("11.gif")) {
				drawable = getResources().getDrawable(R.drawable.eleven);

			} else if (source.equals("12.gif")) {
				drawable = getResources().getDrawable(R.drawable.twelve);

			} else if (source.equals("13.gif")) {
				// The resource names in this chain are used exactly as they are spelled in
				// R.drawable. Changing a name here needs a matching rename of the resource file,
				// or the build fails to find the field.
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
				// Every branch calls getResources().getDrawable with a compile-time resource id,
				// so a branch can only fail if the resource is missing from the build, not at
				// lookup time.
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
				// Names from here on reach three digits. They are still matched as whole strings,
				// so "10.gif" and "100.gif" never collide.
				drawable = getResources().getDrawable(R.drawable.hundreed);

			} else if (source.equals("101.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_one);

			} else if (source.equals("102.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_two);

			} else if (source.equals("103.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_three);

			} else if (source.equals("104.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_four);

			} else if (source.equals("105.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_five);

			} else if (source.equals("106.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_six);

			} else if (source.equals("107.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_zero_seven);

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
				drawable = getResources().getDrawable(R.drawable.one_seven_three);
			} else if (source.equals("174.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_four);

			} else if (source.equals("175.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_five);

			} else if (source.equals("176.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_six);

			} else if (source.equals("177.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_seven);

			} else if (source.equals("178.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_eight);

			} else if (source.equals("179.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_seven_nine);

			} else if (source.equals("180.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_zero);

			} else if (source.equals("181.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_one);

			} else if (source.equals("182.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_two);

			} else if (source.equals("183.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_three);

			} else if (source.equals("184.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_four);

			} else if (source.equals("185.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_five);

			} else if (source.equals("186.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_six);

			} else if (source.equals("187.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_seven);

			} else if (source.equals("188.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_eight_eight);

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
				drawable = getResources().getDrawable(R.drawable.one_nine_seven);

			}
			else if (source.equals("199.gif")) {
				drawable = getResources().getDrawable(R.drawable.one_nine_nine);

			} else if (source.equals("200.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_zero);

			} else if (source.equals("201.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_one);

			} else if (source.equals("202.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_two);

			} else if (source.equals("203.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_three);

			} else if (source.equals("204.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_four);

			} else if (source.equals("205.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_five);

			} else if (source.equals("206.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_six);

			} else if (source.equals("207.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_zero_seven);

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
				drawable = getResources().getDrawable(R.drawable.two_one_seven);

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
				drawable = getResources().getDrawable(R.drawable.two_two_four);

			}
			else if (source.equals("226.gif")) {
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
				drawable = getResources().getDrawable(R.drawable.two_three_two);

			} else if (source.equals("234.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_four);

			} else if (source.equals("235.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_five);

			} else if (source.equals("236.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_six);

			} else if (source.equals("237.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_seven);

			} else if (source.equals("238.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_eight);

			} else if (source.equals("239.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_three_nine);

			} else if (source.equals("240.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_four_zero);

			} else if (source.equals("241.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_four_one);

			} else if (source.equals("242.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_four_two);

			} else if (source.equals("243.gif")) {
				drawable = getResources().getDrawable(R.drawable.two_four_three);


			}
			// anything that is not a known emoticon is loaded from its URL
			else {
				// drawableFromUrl declares IOException, so this catch is needed for the code to
				// compile. If it throws, drawable keeps its null value and the rest of the method
				// still runs.
				try {
					drawable = drawableFromUrl(source);
				} catch (IOException e) {

					// The failure is only printed. No placeholder is put in place, so the caller
					// gets null for this src.
					e.printStackTrace();

				}
			}
			// scale the drawable to fit the device width
			try {
				// The width cutoff is (imagewidthasperdevice * 8) / 3 in integer arithmetic. If
				// imagewidthasperdevice is 150, the cutoff is 400, and a 900x450 drawable takes
				// this branch. Its width becomes 4 * 150 - 40 = 560 and its height 560 * 450 / 900
				// = 280, which keeps the aspect ratio. The branches are tested in order, so with a
				// small base such as 60 (cutoff 160) a 170-wide image is sized here to 4 * 60 - 40
				// = 200 wide, and never reaches the 100-200 branch. A null drawable throws
				// NullPointerException on this first call and skips straight to the catch.
				if (drawable.getIntrinsicWidth() > ((AppData.imagewidthasperdevice * 8) / 3)) {

					// The height multiplies before it divides, so integer division truncates only
					// once at the end. Dividing first would round most ratios down to 0 or 1.
					// Intrinsic width is above the cutoff here, so the division never divides by
					// zero while the cutoff is non-negative.
					drawable.setBounds(0, 0, ((4 * AppData.imagewidthasperdevice) - 40),
							(((4 * AppData.imagewidthasperdevice) - 40) * drawable.getIntrinsicHeight()
							/ drawable.getIntrinsicWidth()));

				} else if (drawable.getIntrinsicWidth() > 100 && drawable.getIntrinsicWidth() < 200) {

					// Used only for intrinsic widths strictly between 100 and 200 that did not
					// pass the first test. For example, 150x90 becomes 300 wide and 300 * 90 / 150
					// = 180 high, and 199x50 becomes 300 by 15000 / 199 = 75 after truncation.
					// Widths of exactly 100 or 200 fail both limits and fall to the 1.5x branch
					// below, so a 200-wide image ends up 300 wide and a 100-wide one 150 wide.
					drawable.setBounds(0, 0, 300, (300 * drawable.getIntrinsicHeight()
							/ drawable.getIntrinsicWidth()));

				} else {
					// Covers everything the first two branches left, including small emoticons and
					// widths of exactly 100 or 200. For example, 64x48 becomes 96x72. A drawable
					// with no intrinsic size reports -1 for width and height, and 3 * -1 / 2
					// truncates toward zero to -1 in Java, so such a drawable gets bounds of (0,
					// 0, -1, -1).
					drawable.setBounds(0, 0, 3 * drawable.getIntrinsicWidth() / 2, 3 * drawable.getIntrinsicHeight() / 2);
				}
			} catch (Exception e) {
				// Catches the NullPointerException raised when the URL load failed, along with
				// anything else setBounds or the size getters throw. The method still returns
				// normally, with whatever drawable holds, instead of stopping the whole HTML
				// conversion.
				e.printStackTrace();
			}
			// Returns null only when the URL branch failed. Otherwise it returns the drawable with
			// bounds set by one of the three rules above, except when setBounds itself threw, in
			// which case the drawable keeps whatever bounds it already had.
			return drawable;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		Display mDisplay = getWindowManager().getDefaultDisplay();
	    height = mDisplay.getHeight();
		setContentView(R.layout.shows_datails);
		
		mPrefs = new Prefs(getApplicationContext());

		AppData.arrLoadedActivity.add(this);

		Bundle bun = getIntent().getExtras();
		// Expects the launching intent to carry TopicId, whichThread, watch and Header extras;
		// missing extras leave getExtras() null and fail here.
		Topicid = bun.getLong("TopicId");
		whichThread = bun.getLong("whichThread");
		watch = bun.getInt("watch");
		initialize();
		if(watch == 1){
			btn_watch_list.setBackgroundResource(R.drawable.starselect);
		}else if(watch == 0){
			btn_watch_list.setBackgroundResource(R.drawable.stardeselect);
		}
		header = bun.getString("Header");
		// Turns the bullet, ampersand and euro entities in the topic title into their characters
		// before showing it.
		home_top_text.setText(header.replace("&bull;", "\u2022").replace("&#38;", "&").replace("&euro;", "\u20ac"));
		/* inflate the ads layout view from ads xml */
		adsLayout = inflater.inflate(R.layout.ads, null);
		webViewAds = (WebView) adsLayout
				.findViewById(R.id.webView_advertisement);
		// /////////////////////////
		// Button Click Listeners
		// ////////////////////////
		try {
			btn_home.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(AllThreadsDetailsTwo.this,
							ForumMainActivity.class);
					startActivity(intent);
					System.gc();
					// Starts the forum home screen first, then closes every tracked activity
					// except the home one, so the back stack holds only home.
					AppData.finish_AllActivity_Except_HomeActivity();
				}
			});
		} catch (Exception e) {
			// Any failure while wiring listeners closes every activity tracked in
			// AppData.arrLoadedActivity.
			for (int index = 0; index < AppData.arrLoadedActivity
					.size(); index++) {
				AppData.arrLoadedActivity.get(index).finish();
			}
			e.printStackTrace();
		}
		idFirst = true;

		btn_moveLast.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// Ten or fewer posts fit on one page, so jumping to the end has nothing more to
				// show.
				if (totalThread <= 10) {
					Toast.makeText(getApplicationContext(),
							"All posts are displayed", Toast.LENGTH_SHORT)
							.show();
				} else {
					AppData.IsMoreLoadingRunning = false;
					btn_moveFirst.setVisibility(View.VISIBLE);
					btn_moveLast.setVisibility(View.GONE);
					// Asks for the last ten posts, e.g. totalThread 35 gives movetoFirstIndex 35
					// and movetoLastIndex 26, so the request is "26-35"; the old list is cleared
					// first so that page stands alone.
					movetoFirstIndex = totalThread;
					movetoLastIndex = movetoFirstIndex - 9;
					movetoLast = true;
					isFirst = true;
					endIndex = 10;
					clearAllArrayList();
					linearlayout.removeAllViews();
					temp = 0;
					LoadData(movetoLastIndex, movetoFirstIndex);
				}
			}
		});
		btn_moveFirst.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				if (totalThread <= 10) {
					Toast.makeText(getApplicationContext(),
							"All posts are displayed", Toast.LENGTH_SHORT)
							.show();
				} else {
					// Clearing the flag makes showProgress open the blocking dialog for this jump
					// instead of relying on the small loading bars.
					AppData.IsMoreLoadingRunning = false;
					btn_moveFirst.setVisibility(View.GONE);
					btn_moveLast.setVisibility(View.VISIBLE);
					movetoLast = false;
					isFirst = false;
					clearAllArrayList();
					linearlayout.removeAllViews();
					temp = 0;
					startIndex = 1;
					endIndex = 10;
					// Both values of myThreads load the same first range "1-10".
					if (myThreads == 0)
						LoadData(startIndex, endIndex);
					else if (myThreads == 1)
						LoadData(startIndex, endIndex);
				}
			}
		});

		btn_newTopic.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// While the shared timer runs, new topics are refused.
				if (AppData.isTimerStart == true) {
					Toast.makeText(getApplicationContext(),
							"Please wait for 5 minute", Toast.LENGTH_SHORT)
							.show();
				} else {
					newTopic();
				}
			}
		});
		
		btn_watch_list.setOnClickListener( new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				String forum_addtowatchlist_link  = null;
				
				if(watch == 0){
					btn_watch_list.setBackgroundResource(R.drawable.starselect);
					// This local String shadows the field, so the field has to be set through
					// AllThreadsDetailsTwo.this for the next tap to toggle back.
					String watch = "1";
					AllThreadsDetailsTwo.this.watch = 1;
					forum_addtowatchlist_link =  WebServiceURL.getADD_REMOVE_WATCHLISTURL(Topicid, mPrefs.getUserID(), watch );
				}else if(watch == 1){
					btn_watch_list.setBackgroundResource(R.drawable.stardeselect);
					String watch = "0";
					AllThreadsDetailsTwo.this.watch = 0;
					forum_addtowatchlist_link =  WebServiceURL.getADD_REMOVE_WATCHLISTURL(Topicid, mPrefs.getUserID(), watch );
				}
				
				try {
					
					// A helper of its own: the field stays with the page of posts that may still load.
					WebServiceHelper watchListHelper = new WebServiceHelper(AllThreadsDetailsTwo.this,
							null, forum_addtowatchlist_link,  AllThreadsDetailsTwo.this, 1);
					
					if (AppData.isOnline(AllThreadsDetailsTwo.this)) {
						// On API 11 and later the task goes to the thread pool so it can run
						// alongside other tasks instead of waiting on the serial default executor.
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
							watchListHelper
									.executeOnExecutor(
											AsyncTask.THREAD_POOL_EXECUTOR);
						else
							watchListHelper.execute();
					} else {
						Toast.makeText(AllThreadsDetailsTwo.this,
								AppData.msg_noInternet, Toast.LENGTH_SHORT)
								.show();
					}
				} catch (Exception e) {
					for (int index = 0; index < AppData.arrLoadedActivity
							.size(); index++) {
						AppData.arrLoadedActivity.get(index).finish();
					}
					e.printStackTrace();
				}
				
			}
			
		});

		btn_shareApp.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(AllThreadsDetailsTwo.this)
		    		.setTitle("Choose the Option")
		    		.setItems(share_option_list, new DialogInterface.OnClickListener() {
		    			public void onClick(DialogInterface dialog, int which) 
		    			{	    				
		    				switch(which)
		    				{
		    					case 0:
		    						 // Below API 11 only the old text clipboard exists, so that
		    						 // branch uses android.text.ClipboardManager; newer devices
		    						 // use ClipData.
		    						 if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
		    				         {
		    							 android.text.ClipboardManager clipboardMgr=(android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		    							 clipboardMgr.setText(url_Link);
		    				         }
		    				         else
		    				         {
		    				        	android.content.ClipboardManager clipboardMgr = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		    							ClipData clip = ClipData.newPlainText("Copied text", Constant.forum_detail_page+""+Topicid);
		    							clipboardMgr.setPrimaryClip(clip);
		    				        }		    				        	
		    				        dialog.cancel();		    		
		    				        Toast.makeText(getApplicationContext(), "Url is Copied", Toast.LENGTH_LONG).show();	    					
		    					break;
		    						
		    					case 1:		    								
		    						final Intent intent = new Intent(Intent.ACTION_SEND);			
		    						intent.setType("text/plain");  
		    						intent.putExtra(Intent.EXTRA_TEXT, Constant.forum_detail_page+""+Topicid);						  		        				
		    						startActivity(Intent.createChooser(intent, "Share via"));
		    						dialog.cancel();
		    					break;
		    					
		    					case 2:
		    						dialog.cancel();
		    					break;
		    					
		    				default:
		    					dialog.cancel();
		    					break;
		    				}					     						    						  		 		
		    			}
		    		});
		    		
		            AlertDialog alertdialog = builder.create();
		            alertdialog.show();
			}
		});

		// First page "1-10" loads as soon as the listeners are set; its result comes back through
		// ReloadScreen(0).
		idFirst = true;
		LoadData(startIndex, endIndex);

		// Loading Images

		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.nophoto)
				.showImageOnFail(R.drawable.error_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Shows a non-cancelable dialog for the subject, first comment and moderated/invitation flags;
	 * only its own buttons can close it.
	 */
	protected void newTopic() {
		dialog = new Dialog(this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.new_topic_dialog);
		dialog.setCancelable(false);
		dialog.show();
		Button submitButton = (Button) dialog.findViewById(R.id.btn_post_submit);
		final EditText et_subject = (EditText) dialog.findViewById(R.id.editText_subject);
		final EditText et_comment = (EditText) dialog.findViewById(R.id.et_post_comments);
		final CheckBox chkbx_moderated = (CheckBox) dialog.findViewById(R.id.checkBox_moderated);
		final CheckBox chkbx_invitation = (CheckBox) dialog.findViewById(R.id.checkBox_invitation);
		submitButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Both subject and comment must be non-blank after trimming; the untrimmed text is
				// what gets sent, with each checkbox sent as "1" or "0".
				if (!et_subject.getText().toString().trim().equals("")
						&& !et_comment.getText().toString().trim()
								.equals("")) {
					String moderate="0", invitation="0";
					if (chkbx_moderated.isChecked()) {
						moderate = "1";
					} else {
						moderate = "0";
					}
					if (chkbx_invitation.isChecked()) {
						invitation = "1";
					} else {
						invitation = "0";
					}
					loadNewTopic(et_subject.getText().toString(),
							et_comment.getText().toString(),moderate,invitation);
				} else {
					Toast.makeText(AllThreadsDetailsTwo.this,"Please write some text",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Must run before any listener is attached or the watch star is set in onCreate, since those
	 * fields are null until here.
	 */
	private void initialize() {
		btn_home = (Button) findViewById(R.id.btn_showsDetails_home);
		scrollView = (LDObservableScrollView) findViewById(R.id.scrollView);
		linearlayout = (LinearLayout) findViewById(R.id.linearLayout);
		postComment_btn = (Button) findViewById(R.id.postcomments_btn);
		poll = (Button) findViewById(R.id.btnPoll);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loding = (RelativeLayout) findViewById(R.id.loding);
		toploding = (RelativeLayout) findViewById(R.id.toploding);
		home_top_text = (TextView) findViewById(R.id.home_top_text);

		btn_moveFirst = (Button) findViewById(R.id.btn_moveFirst);
		btn_moveLast = (Button) findViewById(R.id.btn_moveLast);

		btn_newTopic = (Button) findViewById(R.id.btn_newTopic);
		btn_shareApp = (Button) findViewById(R.id.btn_share);
		btn_watch_list = (Button) findViewById(R.id.btn_watch_list);

	}

	@Override
	protected void onResume() {
		super.onResume();
		isImageClick = false;
		// Recreated on every resume; ReloadScreen posts to it after each page, and it hides both
		// loading bars and clears IsMoreLoadingRunning so the next non-scroll load shows the
		// dialog again.
		mHandler =  new Handler()
       	{
       		 @Override
       		    public void handleMessage(Message msg) {
       		        super.handleMessage(msg);
       		        toploding.setVisibility(View.GONE);
						loding.setVisibility(View.GONE);	
						AppData.IsMoreLoadingRunning = false;
       		 }	
       	};
	}

	/**
	 * Builds the range URL, then starts a request of type 0 whose parsed ForumViewTopic reaches
	 * ReloadScreen; offline, only a toast is shown and no state changes.
	 */
	private void LoadData( int start, int end) {
		LoadTopicUrl(start , end);
		try {
			ForumViewTopicParser objMovieShowDescriptionParser = new ForumViewTopicParser();
			obj_WebServiceHelper = new WebServiceHelper(this,
					objMovieShowDescriptionParser, url_Link, this, 0);

			if (AppData.isOnline(this)) {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
					obj_WebServiceHelper
							.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR);
				else
					obj_WebServiceHelper.execute();
			} else {
				Toast.makeText(getApplicationContext(),
						AppData.msg_noInternet, Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			for (int index = 0; index < AppData.arrLoadedActivity.size(); index++) {
				AppData.arrLoadedActivity.get(index).finish();
			}
			e.printStackTrace();
		}

	}

	/**
	 * Stores the URL for range "start-end" in url_Link, which LoadData and the old-clipboard share
	 * path read.
	 */
	private void LoadTopicUrl(int start, int end) {
		try {
			String  Index = start+ "-"+end;
			url_Link = WebServiceURL.GETFORUMVIEWTOPIC(Topicid,mPrefs.getUserID() ,Index);
		} catch (NumberFormatException e) {
			for (int index = 0; index < AppData.arrLoadedActivity.size(); index++) {
				AppData.arrLoadedActivity.get(index).finish();
			}
			e.printStackTrace();
		}

	}

	private void exit() {
		AppData.IsMoreLoadingRunning = false;
		for (int index = 0; index < AppData.arrLoadedActivity.size(); index++) {
			Activity activity = AppData.arrLoadedActivity.get(index);
			activity.finish();
		}
	}

	private void more() {
		// Stops once currentPage has reached the topic total; e.g. with 20 posts the first call
		// loads "11-20" (currentPage 10), the second loads "21-30" (currentPage 20) and the third
		// shows the toast.
		if (currentPage == quotedMeAndMentions.getTopicTotalCount()) {
			currentPage = quotedMeAndMentions.getTopicTotalCount();
			loding.setVisibility(View.GONE);
			Toast.makeText(this, "All results displayed", Toast.LENGTH_LONG)
					.show();
		} else {
			// The range and currentPage move together by ten; when currentPage passes the total it
			// is clamped and endIndex is set to that total.
			startIndex = startIndex + 10;
			endIndex = endIndex + 10;

			currentPage = currentPage + 10;
			if (currentPage <= quotedMeAndMentions.getTopicTotalCount()) {
				AppData.IsMoreLoadingRunning = true;
				LoadData( startIndex, endIndex);
			} else {
				currentPage = quotedMeAndMentions.getTopicTotalCount();
				endIndex = currentPage;
				AppData.IsMoreLoadingRunning = true;
				LoadData( startIndex, endIndex);
			}
		}
	}

	private void loadmore() {
		isLoadMoreData = true;
		// Backward paging is finished when currentPage is 0 and the lower bound has reached post
		// 1.
		if (currentPage == 0 && movetoLastIndex == 1) {
			toploding.setVisibility(View.GONE);
			Toast.makeText(this, "All results displayed", Toast.LENGTH_LONG)
					.show();
		} else {
			// Both bounds move down by ten, and the lower one is clamped at 1; e.g. after "26-35"
			// come "16-25", "6-15", then "1-5".
			movetoFirstIndex = movetoFirstIndex - 10;
			if (movetoLastIndex - 10 <= 0) {
				movetoLastIndex = 1;
			} else {
				movetoLastIndex = movetoLastIndex - 10;
			}
			currentPage = currentPage - 10;
			if (currentPage <= 0) {
				currentPage = 0;
			}
			if (currentPage <= Integer.valueOf(quotedMeAndMentions
					.getTopicTotalCount())) {
				AppData.IsMoreLoadingRunning = true;
				LoadData(movetoLastIndex, movetoFirstIndex);
			} else {
				currentPage = quotedMeAndMentions.getTopicTotalCount();
				endIndex = currentPage;
				AppData.IsMoreLoadingRunning = true;
				LoadData(startIndex, endIndex);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always returns to the forum home screen and finishes this activity instead of
		// popping the back stack.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			Intent intent = new Intent(AllThreadsDetailsTwo.this,
					ForumMainActivity.class);
			startActivity(intent);
			finish();
			System.gc();
			if (keyCode == KeyEvent.KEYCODE_BACK && webViewAds.canGoBack()) {
				webViewAds.goBack();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void showProgress(AsyncTask<?, ?, ?> task) {
		// Scroll-triggered loads set IsMoreLoadingRunning first, so they skip the modal dialog.
		if (!AppData.IsMoreLoadingRunning) {
			pgdialog = ProgressDialog.show(this, "", "Loading...", true);
		}
	}

	@Override
	public void CloseProgress() {

		// After a jump to the end the view scrolls to the bottom so the newest posts are visible.
		pgdialog.dismiss();
		if (movetoLast) {
			scrollToButtom();
		}
	}

	@Override
	public void ReloadScreen(int Type) {
		// Only type 0 (a topic page) is handled; the watch-list request uses type 1, so its
		// response changes nothing here.
		if (Type == 0) {
			
			 ForumViewTopicParser quotedMeAndMentionsParser = (ForumViewTopicParser) obj_WebServiceHelper
					.GetParseData();
					
			try {
				
				totalComment= quotedMeAndMentionsParser.getQuotedMeAndMentions().getTopicTotalCount();
				quotedMeAndMentions = quotedMeAndMentionsParser.getQuotedMeAndMentions();
				arrTopic = quotedMeAndMentions.getArrTopic();
				totalThread = quotedMeAndMentions.getTopicTotalCount();
				
				// Copies each post's own comment into a UserCommentQuote flagged as a comment and
				// adds it to that post's quote list, but only when the comment is non-null.
				for (int index = 0; index < arrTopic.size() ; index++) {
					UserCommentQuote userCommentQuote = new UserCommentQuote();
					
					userCommentQuote.setMovieShowQuoteUserComment(arrTopic.get(index).getTopicRight()
							.getForumCommentUserComment());
					userCommentQuote.setComment(true);
					if(arrTopic.get(index).getTopicRight().getForumCommentUserComment()!=null){
						arrTopic.get(index).getTopicRight().getArrquote().add(userCommentQuote);
					}
					
				}
				
			} catch (Exception e) {
				for (int index = 0; index < AppData.arrLoadedActivity.size(); index++) {
					AppData.arrLoadedActivity.get(index).finish();
				}
				e.printStackTrace();
			}

			// Forward pages go after the existing posts; backward pages from the end go before
			// them so the list stays in post order.
			if (isFirst == false) {
				arrList.addAll(arrTopic);
			} else {
				temp = 0;
				arrList.addAll(0, arrTopic);
			}

			try {
				if (arrList.size() > 0) {
					populateList();
					ShowData();
				} else {
					Toast.makeText(AllThreadsDetailsTwo.this, "No posts found", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception e) {
				for (int index = 0; index < AppData.arrLoadedActivity.size(); index++) {
					AppData.arrLoadedActivity.get(index).finish();
				}
				e.printStackTrace();
			}
			
			
			// Sent even when no posts were found, so the loading bars always hide after a page
			// arrives; this relies on onResume having created mHandler.
			Message msg = mHandler.obtainMessage();
			mHandler.sendMessage(msg);

		} 
		
	}

	 /**
	  * Builds a TopicPost document from Topicid, the stored user id and text, then posts it as the
	  * single form field XMLData. Type 1 adds commentId and TopicType 1, and type 0 sends
	  * TopicType 0; the post button here always passes 0.
	  */
	 private void LoadPostComment(int typeComment) {
		 String xmlString = "XMLData=<?xml version='1.0' encoding='utf-8' ?><TopicPost><TopicId>";
		 xmlString = xmlString + Topicid + "</TopicId><TopicUserId>";
		 if (typeComment == 1) {
			 xmlString = xmlString + mPrefs.getUserID() + "</TopicUserId><TopicCommentId>";
		 xmlString = xmlString + commentId + "</TopicCommentId><TopicMessage>";
		 }
		 else {
				 xmlString = xmlString + mPrefs.getUserID() + "</TopicUserId><TopicMessage>";

		 }
		 // Only the message is escaped; the id values are inserted as they are.
		 xmlString = xmlString + escapeMarkup(text) + "</TopicMessage><TopicType>";
		 if (typeComment == 1) {

		 xmlString = xmlString + "1" + "</TopicType></TopicPost>";
		 }
		 else if (typeComment == 0) {
			 xmlString = xmlString + "0" + "</TopicType></TopicPost>";
			 
		 }
		 HttpPost httpPost = new HttpPost(url);
		 httpPost.setHeader("User-Agent","Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6)"
		 		+ " Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
		 			httpPost.setHeader("Accept","text/html,application/xml,application/xhtml+xml,"
		 					+ "text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
		 			httpPost.setHeader("Content-Type","application/x-www-form-urlencoded");
		 			StringEntity tmp = null;
		 			String gg="";
		 			try {
		 				// The prefix is removed before encoding so that the field name stays
		 				// literal and only the XML is escaped. For example "<TopicId>" becomes
		 				// "%3CTopicId%3E", and spaces become '+'.
		 				String ttt = xmlString.replace("XMLData=", "");
		 				String encoded = URLEncoder.encode(ttt);
		 				gg = "XMLData=" + encoded;
		 				 tmp = new StringEntity(gg, "UTF-8");
		 			} catch (UnsupportedEncodingException e) {
		 				// If the entity can't be built, every activity listed in
		 				// AppData.arrLoadedActivity is finished and tmp stays null.
		 				for(int i = 0;i < AppData.arrLoadedActivity.size(); i++)
						{
							AppData.arrLoadedActivity.get(i).finish();
						}
		 				e.printStackTrace();
		 			}
		 			httpPost.setEntity(tmp);
		 			DefaultHttpClient httpClient = new DefaultHttpClient();
		 			HttpContext localContext = new BasicHttpContext();

		 			HttpResponse response;
		 			try {
		 				// The body is read whatever the status is; only a 200 goes on to be
		 				// parsed.
		 				response = httpClient.execute(httpPost, localContext);
		 				int s = response.getStatusLine().getStatusCode();
		 				HttpEntity entity = response.getEntity();
		 				String data = _getResponseBody(entity);

		 				if (s == 200) {

		 					try {
		 						ParseXMLPOSTDATA(data);
		 					} catch (Exception e) {
		 						 exit();

		 						e.printStackTrace();
		 					}

		 				} else {
		 					Toast.makeText(AllThreadsDetailsTwo.this,
		 							"No data found", Toast.LENGTH_LONG).show();
		 				}

		 			} catch (ClientProtocolException e) {
		 				exit();
		 				e.printStackTrace();

		 			} catch (IOException e) {
		 				 exit();
		 				e.printStackTrace();
		 			}
		 }

	 
	 

	/**
	 * Replaces only angle brackets, so "a<b" becomes "a&lt;b"; a null value passes through as
	 * null.
	 */
	private static String escapeMarkup(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("<", "&lt;").replace(">", "&gt;");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		super.onConfigurationChanged(newConfig);
	}

	

	

	/**
	 * Wires the poll and comment buttons. It must run after quotedMeAndMentions, poll and
	 * postComment_btn are set, since it reads all three directly.
	 */
	private void ShowData() {

		PollExistance = quotedMeAndMentions.getTopicPoll();

		// A value of 0 hides the poll button; any other value shows it.
		if (PollExistance == 0) {
			poll.setVisibility(View.GONE);
		}

		else {
			poll.setVisibility(View.VISIBLE);
		}
		poll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GetPollOption();
			} 
		});
		
		postComment_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!isPostClick) {
					isPostClick = true;
					
				
				
				// Each tap builds a fresh non-cancelable dialog, so only its own buttons can close
				// it.
				dialog = new Dialog(AllThreadsDetailsTwo.this);
				dialog.getWindow();
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.wire_post_comment);
				dialog.setCancelable(false);
				comment = (EditText) dialog.findViewById(R.id.et_post_comments);
				// / Smiley adapter /////
				final Gallery gallery = (Gallery) dialog
						.findViewById(R.id.gallery);
				final SmileyAdapter m_adapter = new SmileyAdapter(
						AllThreadsDetailsTwo.this);
				gallery.setAdapter(m_adapter);
				gallery.setSpacing(5);
				gallery.setVisibility(View.VISIBLE);
				m_adapter.setM_onNotifySmileyMessage(AllThreadsDetailsTwo.this);

				// Selection only records the position in SmileyAdapter's static field and redraws
				// the strip; a click then inserts a smiley only when the clicked item is that
				// recorded one.
				gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						SmileyAdapter.selectedPosition = arg2;

						m_adapter.notifyDataSetChanged();
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

				gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						if (SmileyAdapter.selectedPosition == arg2) {

							Smiley obj = new Smiley();
							smileyId = comment.getText().toString();

							String abc = obj.getAdd_smiley().get(arg2)
									.getSmiley_id();
							// Clearing and then appending the old text plus the smiley id leaves
							// the cursor at the end. For example "hi" plus an id "5" gives "hi5".
							comment.setText("");
							comment.append(smileyId + abc);
						}

					}
				});

				comment.addTextChangedListener(new TextWatcher() {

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

						// Only the last character typed is checked. If its code falls in the fixed
						// set below, it is deleted and a toast is shown, so each forbidden key
						// press is undone one at a time.
						if (s.length() > 0) {
							int cnt = s.toString().length();
							long a = (long) s.charAt(cnt - 1);
							boolean b = (a >= 161L && a <= 163L) || a == 165L
									|| a == 167L || a == 169L || a == 171L
									|| a == 174L || a == 187L || a == 191L
									|| a == 60L;

							if (b == true) {
								s.delete(cnt - 1, cnt);
								Toast.makeText(getApplicationContext(),
										"The Letter is not accepted",
										Toast.LENGTH_SHORT).show();

							}

						}

					}
				});
				Button postButton = (Button) dialog
						.findViewById(R.id.btn_post_comment);
				postButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The flag is cleared first, so a quick second tap does nothing. An empty
						// or whitespace-only text sets it back, so the user can try again.
						if (isPostClick) {
						isPostClick = false;
						if (comment.getText().toString().trim().equals("")) {
							Toast.makeText(AllThreadsDetailsTwo.this,
									"Please write some text", Toast.LENGTH_SHORT)
									.show();
									isPostClick = true;
						} else {
							// The text is first encoded by AppData.getEncodedstringISO;
							// LoadPostComment then escapes its angle brackets as well.
							text = AppData.getEncodedstringISO(comment
											.getText().toString());
							
							AppData.isquote = true;
							LoadPostComment(0);
					
				}
						}

					}
				});

				Button cancelButton = (Button) dialog
						.findViewById(R.id.btn_cancel);
				cancelButton.setOnClickListener(new View.OnClickListener() {
					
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

	

	/**
	 * Asks for the poll of Topicid with vote type 2. Unlike LoadPostComment, the body is sent as
	 * it is, without the URL-encoding step.
	 */
	protected void GetPollOption() {
		String xmlString = "XMLData=<?xml version='1.0' encoding='utf-8' ?><TopicVote><TopicId>";
		xmlString = xmlString + Topicid + "</TopicId><TopicUserId>";
		xmlString = xmlString + mPrefs.getUserID() + "</TopicUserId><TopicVoteType>";
		xmlString = xmlString + "2"
				+ "</TopicVoteType></TopicVote>";

		HttpPost httpPost = new HttpPost(WebServiceURL.getPollUrl());
		httpPost.setHeader("User-Agent","Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6)"
				+ " Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
		httpPost.setHeader("Accept","text/html,application/xml,application/xhtml+xml,"
				+ "text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
		httpPost.setHeader("Content-Type","application/x-www-form-urlencoded");
		StringEntity tmp = null;

		try {
			tmp = new StringEntity(xmlString, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			for(int i = 0;i < AppData.arrLoadedActivity.size(); i++)
			{
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
		httpPost.setEntity(tmp);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();

		HttpResponse response;
		try {
			response = httpClient.execute(httpPost, localContext);
			int s = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			String data = _getResponseBody(entity);

			if (s == 200) {

				try {
					// A 200 reply goes to ParseXMLPOLLOPTIONDATA, which then opens a dialog. So
					// each successful call ends with a poll dialog on screen.
					ParseXMLPOLLOPTIONDATA(data);
				} catch (Exception e) {
					 exit();

					e.printStackTrace();
				}

			} else {
				Toast.makeText(AllThreadsDetailsTwo.this, "No data found",
						Toast.LENGTH_LONG).show();
			}

		} catch (ClientProtocolException e) {
			 exit();
			e.printStackTrace();

		} catch (IOException e) {
			 exit();
			e.printStackTrace();
		}

	}

	/**
	 * Parses only when AppData.isOnline says the device is online. Otherwise it shows a toast, but
	 * still reads objPoll and its option list from the parser and goes on to ShowPollOption.
	 */
	private void ParseXMLPOLLOPTIONDATA(String data) {

		PollOptionParser objPollOptionParser = new PollOptionParser();
		try {
			if (AppData.isOnline(this)) {
				Xml.parse(data, objPollOptionParser);
			}
			else {
				AppData.showToast(this);
			}
		} catch (SAXException e) {
			 exit();

			e.printStackTrace();
		}

		objPoll = objPollOptionParser.getObjPoll();
		arrPollList = objPoll.getArrPollOption();
		ShowPollOption();

	}

	private void ShowPollOption() {
		// Response code 2 goes straight to the result view. Every other code opens the voting
		// list.
		if (objPoll.getResponseCode() == 2) {

			votetype = 1;
			ShowResult();
		}

		else {
			votetype = 2;
			ShowOption();
		}

	}

	 

	 

	/**
	 * Voting dialog. The list is disabled and its title comes from objPoll. AppData.isChecked is
	 * read on submit and cleared on back or after a vote.
	 */
	private void ShowOption() {

		dialog = new Dialog(this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.polloption);
		dialog.setCancelable(true);

		lvpoll = (ListView) dialog.findViewById(R.id.lv_option);
		lvpoll.setEnabled(false);

		TextView title = (TextView) dialog.findViewById(R.id.tv_polltopic);
		title.setText(objPoll.getTopicVoteTitle());
		Button back = (Button) dialog.findViewById(R.id.btn_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppData.isChecked = false;
				dialog.dismiss();

			}

		});

		Button submit = (Button) dialog.findViewById(R.id.btn_submit);
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (AppData.isChecked) {
					// Looks for the row whose index equals Position and sends option Position + 1.
					// For example Position 2 sends option id 3. If Position is outside the list,
					// nothing is sent.
					for (int j = 0; j <= arrPollList.size() - 1; j++) {
						if (Position == j) {
							voteOptionId = j + 1;
							dialog.dismiss();
							PostVote();
							AppData.isChecked = false;

						}
					}

				} else {
					Toast.makeText(AllThreadsDetailsTwo.this, "Please select any option", Toast.LENGTH_SHORT).show();
				}

			}
		});

		TextView viewResult = (TextView) dialog.findViewById(R.id.tv_viewresult);
		viewResult.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 // votetype must change before ShowResult, or populatePollList would fill the
				 // voting list instead of the result list.
				 votetype = 1;
				 dialog.dismiss();
				ShowResult();
			}
		});
		populatePollList();

		dialog.show();

	}

	/**
	 * Result dialog. With response code 2 the "voted" label shows and the link back to voting is
	 * hidden; for other codes the reverse.
	 */
	private void ShowResult() {
		dialog = new Dialog(this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.pollresult);
		dialog.setCancelable(true);

		TextView txtvoted = (TextView) dialog.findViewById(R.id.tv_polltopic1);
		TextView txttopic = (TextView) dialog.findViewById(R.id.tv_polltopic2);
		TextView txtBack = (TextView) dialog.findViewById(R.id.tv_backtopoll);
		TextView txtcount = (TextView) dialog.findViewById(R.id.tv_votecount);
		Button back = (Button) dialog.findViewById(R.id.btn_back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
			}
		});
		lv_option = (ListView) dialog.findViewById(R.id.lv_option);
		lv_option.setEnabled(false);
		txtBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 // Switching back to voting sets votetype to 2 before ShowOption rebuilds the
				 // dialog and list.
				 votetype = 2;
				 dialog.dismiss();

				ShowOption();

			}
		});
		if (objPoll.getResponseCode() == 2) {
			txtvoted.setVisibility(View.VISIBLE);
			txtBack.setVisibility(View.GONE);
		} else {
			txtvoted.setVisibility(View.GONE);
			txtBack.setVisibility(View.VISIBLE);
		}
		txttopic.setText(objPoll.getTopicVoteTitle());
		// Total is read from objPoll, so it reflects the last GetPollOption reply.
		txtcount.setText("Total Votes : " + objPoll.getTopicVoteTotalReceived());
		populatePollList();
		dialog.show();

	}

	/**
	 * Sends vote type 0 with the poll's TopicVoteId and the chosen voteOptionId. Like
	 * GetPollOption, the body isn't URL-encoded.
	 */
	protected void PostVote() {
		String xmlString = "XMLData=<?xml version='1.0' encoding='utf-8' ?><TopicVote><TopicId>";
		xmlString = xmlString + Topicid + "</TopicId><TopicUserId>";
		xmlString = xmlString + mPrefs.getUserID() + "</TopicUserId><TopicVoteType>";
		xmlString = xmlString + "0"
				+ "</TopicVoteType><TopicVoteId>";
		xmlString = xmlString + objPoll.getTopicVoteId()
				+ "</TopicVoteId><TopicVoteOptionId>";
		xmlString = xmlString + voteOptionId
				+ "</TopicVoteOptionId></TopicVote>";

		HttpPost httpPost = new HttpPost(WebServiceURL.getPollUrl());

		httpPost.setHeader("User-Agent","Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6)"
						+ " Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
		httpPost.setHeader("Accept","text/html,application/xml,application/xhtml+xml,"
						+ "text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
		httpPost.setHeader("Content-Type","application/x-www-form-urlencoded");
		StringEntity tmp = null;

		try {
			tmp = new StringEntity(xmlString, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			for(int i = 0;i < AppData.arrLoadedActivity.size(); i++)
			{
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}
		httpPost.setEntity(tmp);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();

		HttpResponse response;
		try {
			response = httpClient.execute(httpPost, localContext);
			int s = response.getStatusLine().getStatusCode();

			HttpEntity entity = response.getEntity();
			// The reply body is consumed but its content is not used; only the status code decides
			// what happens next.
			_getResponseBody(entity);
			if (s == 200) {

				try {

					// Fetches the poll again, so the dialog that follows reflects the vote just
					// cast.
					GetPollOption();

				} catch (Exception e) {
					 exit();

					e.printStackTrace();
				}

			} else {
				Toast.makeText(AllThreadsDetailsTwo.this, "No data found",Toast.LENGTH_LONG).show();
			}

		} catch (ClientProtocolException e) {
			 exit();
			e.printStackTrace();

		} catch (IOException e) {
			 exit();
			e.printStackTrace();
		}

	}

	/**
	 * A new adapter is made on every call. votetype selects which ListView gets it, and the
	 * matching dialog must already have set lvpoll or lv_option.
	 */
	private void populatePollList() {
		objMyPollListAdapter = new MyPollListAdapter();
		
		if (votetype == 2) {
			lvpoll.setCacheColorHint(0);
			lvpoll.setAdapter(objMyPollListAdapter);

		}

		else if (votetype == 1) {
			lv_option.setCacheColorHint(0);
			// Single-choice mode is set only on the result list. The voting list keeps its default
			// mode.
			lv_option.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			
			lv_option.setAdapter(objMyPollListAdapter);

		}

	}

	/**
	 * The outer test holds only when both isFirst and isLoadMoreData are true; then temp is reset
	 * and isLoadDataReverse runs. For example, isFirst true with isLoadMoreData false fails it and
	 * runs populate.
	 */
	private void populateList() {

		if (isFirst && (!isFirst || isLoadMoreData)) {
			if (isFirst && isLoadMoreData) {

				temp = 0;
				try {
					 isLoadDataReverse();
				} catch (Exception e) {
					// A failure here, or in populate below, finishes every activity listed in
					// AppData.arrLoadedActivity.
					for(int i = 0;i < AppData.arrLoadedActivity.size(); i++)
					{
						AppData.arrLoadedActivity.get(i).finish();
					}
					e.printStackTrace();
				}
			}
		} else {
			try {
				 populate();
			} catch (Exception e) {
				for(int i = 0;i < AppData.arrLoadedActivity.size(); i++)
				{
					AppData.arrLoadedActivity.get(i).finish();
				}
				e.printStackTrace();
			}
		}

	}

	private void isLoadDataReverse() {
		home_top_text.setText(quotedMeAndMentions.getTopicName());
		int test = arrList.size() % 10;
		if (test == 0)
			test = 9;
		else
			test--;
		int i;
		for (i = test; i >= 0; i--) {
			groupPos = i;

			View mainLayout = inflater.inflate(R.layout.inflatelayout, null);
			RelativeLayout ll_allthreads_content = (RelativeLayout) mainLayout
					.findViewById(R.id.ll_allthreads);
			LinearLayout layout = (LinearLayout) mainLayout
					.findViewById(R.id.ll_allthreads_content);
			LinearLayout rly_userData = (LinearLayout) mainLayout
					.findViewById(R.id.rly_userData);
			ImageView iv_allthreads_arrow = (ImageView) mainLayout
					.findViewById(R.id.iv_allthreads_arrow);
			ViewWrapperGroup wrapper = new ViewWrapperGroup(mainLayout);
			wrapper.main_image = (ImageView) mainLayout
					.findViewById(R.id.iv_UserImage);
			wrapper.iv_UserImage_set_miles = (TextView) mainLayout
					.findViewById(R.id.iv_UserImage_set_miles);
			wrapper.user_city = (TextView) mainLayout
					.findViewById(R.id.tv_setCity);
			wrapper.user_country = (TextView) mainLayout
					.findViewById(R.id.tv_setCountry);
			wrapper.user_state = (TextView) mainLayout
					.findViewById(R.id.tv_setState);
			wrapper.user_education = (TextView) mainLayout
					.findViewById(R.id.tv_setUserEducation);
			wrapper.user_name = (TextView) mainLayout
					.findViewById(R.id.tv_allthreads_username);
			wrapper.user_posts = (TextView) mainLayout
					.findViewById(R.id.tv_setPosts);
			wrapper.user_statis = (ImageView) mainLayout
					.findViewById(R.id.iv_allthreads_online);
			wrapper.online_offline = (TextView) mainLayout
					.findViewById(R.id.tv_allthreads_online);
			wrapper.linearLayout_header = (LinearLayout) mainLayout
					.findViewById(R.id.ll_allthreads_content);
			wrapper.layout_header = (RelativeLayout) mainLayout
					.findViewById(R.id.ll_allthreads);
			wrapper.tv_header = (TextView) mainLayout
					.findViewById(R.id.tv_header);
			wrapper.arrow = (ImageView) mainLayout
					.findViewById(R.id.iv_allthreads_arrow);
			wrapper.rly_userData = (LinearLayout) mainLayout
					.findViewById(R.id.rly_userData);

			wrapper.main_image.setTag(i);
			wrapper.name = (TextView) mainLayout.findViewById(R.id.name);
			wrapper.postedAt = (TextView) mainLayout
					.findViewById(R.id.posted_at);
			wrapper.tv_posted_at_label = (TextView) mainLayout
					.findViewById(R.id.tv_posted_at_label);
			wrapper.quotes = (LinearLayout) mainLayout
					.findViewById(R.id.tv_quotes);
			wrapper.img_profile_pic = (ImageView) mainLayout
					.findViewById(R.id.img_profile_pic);
			wrapper.mainChildLayout = (RelativeLayout) mainLayout
					.findViewById(R.id.Rel_postedat);
			wrapper.bubble = (ImageView) mainLayout.findViewById(R.id.bubble);
			wrapper.ll_sub = (LinearLayout) mainLayout
					.findViewById(R.id.ll_sub);
			wrapper.quote_post = (ImageView) mainLayout
					.findViewById(R.id.img_quote);
			wrapper.ll_img_quote = (LinearLayout) mainLayout
					.findViewById(R.id.ll_img_quote);
			wrapper.posted = (TextView) mainLayout.findViewById(R.id.tv_posted);
			topic = arrList.get(i);

			int check = i % 2;

			if (topic.getPostNeedApproval() == 1) {
				wrapper.layout_header.setBackgroundResource(R.color.yellow);
			} else if (check == 0) {
				wrapper.layout_header
						.setBackgroundResource(R.drawable.allthreads_white_bar);
			} else {
				wrapper.layout_header
						.setBackgroundResource(R.drawable.allthreads_blue_bar);
			}
			wrapper.user_city
					.setText(topic.getTopicLeft().getCommentUserCity());
			wrapper.user_country.setText(topic.getTopicLeft()
					.getCommentUserCountry());
			wrapper.user_state.setText(topic.getTopicLeft()
					.getCommentUserState());
			wrapper.user_education.setText(topic.getTopicLeft()
					.getCommentUserEducation());
			wrapper.user_name.setText(topic.getTopicLeft().getCommentUserName());
			wrapper.user_posts.setText(topic.getTopicLeft()
					.getCommentUserPosts());

			wrapper.tv_header.getLayoutParams().width = 0;
			wrapper.tv_header.getLayoutParams().height = 0;
			wrapper.main_image.getLayoutParams().width = AppData.imagewidthasperdevice;
			wrapper.main_image.getLayoutParams().height = AppData.imageheightasperdevice;
			wrapper.iv_UserImage_set_miles.getLayoutParams().width = AppData.imagewidthasperdevice;

			String onlineStatis = topic.getTopicLeft().getCommentUserOnline()
					.toString();
			int pic = 0;
			try {
				pic = Integer.valueOf(onlineStatis);
			} catch (NumberFormatException e1) {
				e1.printStackTrace();
			}
			if (pic == 1) {
				wrapper.user_statis.setBackgroundResource(R.drawable.allthreads_online);
				wrapper.online_offline.setText("Online");
			} else {
				wrapper.user_statis.setBackgroundResource(R.drawable.allthreads_offline);
				wrapper.online_offline.setText("Offline");
			}

			wrapper.posted
					.setText(topic.getTopicRight().getTopicMessageDate()
							.toString());

			ImageLoader.getInstance().displayImage(
					topic.getTopicLeft().getCommentUserImage(),
					wrapper.main_image, options);

			if ("".equals(topic.getTopicLeft().getCommentUserImage())) {
				wrapper.main_image.setBackgroundResource(R.drawable.nophoto);
			}

			try {

				wrapper.main_image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int index = (Integer) v.getTag();
						if (!isImageClick) {
							isImageClick = true;
							if (AppData.isOnline(AllThreadsDetailsTwo.this)) {
								Intent i1 = new Intent();
								Bundle bun = new Bundle();
								bun.putLong("touid", arrList.get(index).getTopicLeft().getCommentUserId());
								bun.putString("uname", arrList.get(index).getTopicLeft().getCommentUserName());
								i1 = new Intent(getApplicationContext(),
										ProfileTabActivity.class);
								i1.putExtras(bun);
								AppData.isneedrefresh=true;
								startActivity(i1);
								AppData.arrLoadedActivity
										.add(AllThreadsDetailsTwo.this);
							}else
							{
								AppData.showToast(AllThreadsDetailsTwo.this);
							}
						}
					}
				});

			} catch (Exception e1) {
				for (int a = 0; a < AppData.arrLoadedActivity.size(); a++)
					AppData.arrLoadedActivity.get(a).finish();
				e1.printStackTrace();
			}

			wrapper.ll_img_quote.setTag(groupPos);
			wrapper.ll_img_quote.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!isPostClick) {
						isPostClick = true;
						int index = (Integer) v.getTag();

							commentId = arrList.get(index).getTopicRight()
									.getTopicMessagePostId();
							dialog = new Dialog(AllThreadsDetailsTwo.this);
							dialog.getWindow();
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

							dialog.setContentView(R.layout.wire_post_comment);
							dialog.setCancelable(false);
							comment = (EditText) dialog
									.findViewById(R.id.et_post_comments);

							Gallery gallery = (Gallery) dialog
									.findViewById(R.id.gallery);
							final SmileyAdapter m_adapter = new SmileyAdapter(
									AllThreadsDetailsTwo.this);
							gallery.setAdapter(m_adapter);
							gallery.setSpacing(5);
							gallery.setVisibility(View.VISIBLE);
							m_adapter
									.setM_onNotifySmileyMessage(AllThreadsDetailsTwo.this);

							gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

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

							gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(
										AdapterView<?> arg0, View arg1,
										int arg2, long arg3) {
									if (SmileyAdapter.selectedPosition == arg2) {
										Smiley obj = new Smiley();
										smileyId = comment.getText()
												.toString();
										String abc = obj.getAdd_smiley().get(arg2)
												.getSmiley_id();
										comment.setText("");
										comment.append(smileyId + abc);
									}
								}
							});

							comment.addTextChangedListener(new TextWatcher() {

								@Override
								public void onTextChanged(CharSequence s,
										int start, int before, int count) {
								}

								@Override
								public void beforeTextChanged(CharSequence s,
										int start, int count, int after) {
								}

								@Override
								public void afterTextChanged(Editable s) {
									if (s.length() > 0) {
										int lastIndex = s.toString().length() - 1;
										char last = s.charAt(lastIndex);
										long a = last;

										if ((a >= 161 && a <= 163) || a == 165
												|| a == 167 || a == 169
												|| a == 171 || a == 174
												|| a == 187 || a == 191
												|| a == 60) {
											s.delete(lastIndex, lastIndex + 1);
											Toast t = Toast.makeText(
													getApplicationContext(),
													"The Letter is not accepted",
													Toast.LENGTH_SHORT);
											t.show();
										}
									}
								}

							});

							Button button = (Button) dialog
									.findViewById(R.id.btn_post_comment);
							button.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if (isPostClick) {
										isPostClick = false;

										if (comment.getText().toString()
												.trim().equals("")) {
											Toast.makeText(
													AllThreadsDetailsTwo.this,
													"Please write some text",
													Toast.LENGTH_SHORT).show();
											isPostClick = true;
										} else {
											text = AppData
													.getEncodedstringISO(comment
															.getText()
															.toString());
											AppData.isquote = true;
											LoadPostComment(1);

										}
									}
								}

							});

							Button button2 = (Button) dialog
									.findViewById(R.id.btn_cancel);
							button2.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View arg0) {
									dialog.dismiss();
									isPostClick = false;
								}

							});
							dialog.show();	
					}
				}
			});

			for (int j = 0; j <arrList.get(i).getTopicRight().getArrquote().size(); j++) {
				View childLayout = inflater.inflate(
						R.layout.inflaterlayout_sub, null);
				ViewWrapperChild wrapper_child = new ViewWrapperChild(
						childLayout);

				wrapper_child.name = (TextView) childLayout
						.findViewById(R.id.name);
				wrapper_child.postedAt = (TextView) childLayout
						.findViewById(R.id.posted_at);
				wrapper_child.tv_posted_at_label = (TextView) childLayout
						.findViewById(R.id.tv_posted_at_label);
				wrapper_child.quotes = (LinearLayout) childLayout
						.findViewById(R.id.tv_quotes);
				wrapper_child.img_profile_pic = (ImageView) childLayout
						.findViewById(R.id.img_profile_pic);
				wrapper_child.mainChildLayout = (RelativeLayout) childLayout
						.findViewById(R.id.Rel_postedat);
				wrapper_child.bubble = (ImageView) childLayout
						.findViewById(R.id.bubble);
				wrapper_child.tvquote=(TextView) childLayout.findViewById(R.id.tvUser_quotes);
				wrapper_child.wvquote=(WebView) childLayout.findViewById(R.id.wvUser_quotes);
				childPos = j;
				wrapper_child.tvquote.setVisibility(View.GONE);
				int[] arrPos = new int[] { groupPos, childPos };
				wrapper_child.img_profile_pic.setTag(arrPos);
				UserCommentQuote userCommentQuote = arrList
						.get(i).getTopicRight().getArrquote().get(j);
				String customHtml = "";
				if (userCommentQuote.isComment()) {
					String summary = CreateHTMLMessage(userCommentQuote);

					summary = summary.replace("||", "<br />");
					summary = summary.replace("  ", "&nbsp;&nbsp;");

					summary = summary.replace("[img]", "<img src=\"");
					summary = summary.replace("[/img]", "\"/>");

					 customHtml = " "+summary+" ";
				} else {
					String summary = CreateHTMLMessage1(userCommentQuote);

					summary = summary.replace("||", "<br />");
					summary = summary.replace("  ", "&nbsp;&nbsp;");

					summary = summary.replace("[img]", "<img src=\"");
					summary = summary.replace("[/img]", "\"/>");
					 customHtml = " "+summary+" ";

				}

				int q = customHtml.indexOf("<a href=");
				if (q == -1) {
					isLoadedInText = true;
				} else {
					isLoadedInText = true;
				}
				populateVideoUrl(customHtml);
				customHtml = getContentWithoutVideoUrl(customHtml);
				count = 0;
				textList.clear();
				populateTextList(customHtml);
				wrapper_child.quotes.removeAllViews();
					for (int n = 0; n < videoUrlList.size(); n++) {
						try {
							wrapper_child.tvquote.setVisibility(View.GONE);
							wrapper_child.wvquote.setVisibility(View.GONE);
							View videoItemView = null;
							RelativeLayout videoThumbnailLayout = null;
							ImageView thumbnailView = null;
							if (videoItemView == null) {
								videoItemView = inflater.inflate(
										R.layout.video_thumbnail_layout, null,
										false);
								videoThumbnailLayout = (RelativeLayout) videoItemView;
								thumbnailView = (ImageView) videoItemView
										.findViewById(R.id.thumb_video_img);
							}

							ImageLoader.getInstance().displayImage(
									videoThumbnailImageUrlList.get(n),
									thumbnailView, options);
							videoUrl = videoUrlList.get(n);
							// each thumbnail keeps its own video address
							final String thumbnailVideoUrl = videoUrl;

							thumbnailView
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											if (thumbnailVideoUrl.contains("youtube")) {
												Intent intent = new Intent(
														AllThreadsDetailsTwo.this,
														YoutubePlayer.class);
												intent.putExtra(
														"VIDEO_ID",
														Utils.getYoutubeVideoId(thumbnailVideoUrl));
												startActivity(intent);
											} else {
												Intent vplayer = new Intent(
														Intent.ACTION_VIEW,
														Uri.parse(thumbnailVideoUrl));
												startActivity(vplayer);
											}

										}
									});
							
							wrapper_child.quotes.addView(videoThumbnailLayout);
						} catch (Exception e) {
							exit();
							e.printStackTrace();
						}
					}
					
					if(!isLoadedInText)
					{
						for (int m = 0; m < textList.size(); m++) {

							if (m == textList.size() - 1) {
								final WebView text = getWebView();
								text.loadDataWithBaseURL("file:///android_asset/",
										textList.get(m), "text/html", "UTF-8", null);
									text.setOnLongClickListener(new View.OnLongClickListener() {
										
										@Override
										public boolean onLongClick(View v) {
											Integer.decode(Build.VERSION.SDK);
											emulateShiftHeld(text);
											return false;
										}
									});
								wrapper_child.quotes.addView(text);
							}

						}
					}else{
					String s = "<head><meta name='viewport' content='target-densityDpi=device-dpi'/></head>";
					if(customHtml.contains("www.youtube.com"))
					{
						wrapper_child.wvquote.setVisibility(View.GONE);
					}else{
						wrapper_child.wvquote.setVisibility(View.VISIBLE);
					}
					wrapper_child.wvquote.loadDataWithBaseURL(null,s+customHtml,
							"text/html", "UTF-8","about:blank");
					wrapper_child.wvquote.setBackgroundColor(0);
					wrapper_child.wvquote.setLayerType(WebView.LAYER_TYPE_SOFTWARE,
							null);
					wrapper_child.wvquote.getSettings().setDefaultFontSize(
							(int) getResources().getDimension(R.dimen.txtSize));
					wrapper_child.wvquote.getLayoutParams().width = AppData.imagewidthasperdevice * 4;
					wrapper_child.wvquote.getSettings().setBuiltInZoomControls(true);
					wrapper_child.wvquote.getSettings().setJavaScriptEnabled(true);
					wrapper_child.wvquote.getSettings().setSupportZoom(true);
					wrapper_child.wvquote.getSettings().enableSmoothTransition();
					wrapper_child.wvquote.setInitialScale(120);
					}
					if (userCommentQuote.isComment()) {
						wrapper_child.img_profile_pic.setVisibility(View.GONE);
						wrapper_child.name.setVisibility(View.GONE);
						wrapper_child.postedAt.setVisibility(View.GONE);
						wrapper_child.tv_posted_at_label
								.setVisibility(View.GONE);

						if (arrList.get(i).getTopicRight().getArrquote()
								.size() != 1)
							wrapper_child.bubble.setVisibility(View.VISIBLE);
						else
							wrapper_child.bubble
									.setVisibility(View.INVISIBLE);

						if (arrList.get(groupPos)
								.getPostNeedApproval() == 1) {
							wrapper_child
									.mainChildLayout
									.setBackgroundResource(R.color.yellow);
						} else {
							wrapper_child
									.mainChildLayout
									.setBackgroundResource(R.drawable.quote_shape_2);
						}

						android.view.ViewGroup.MarginLayoutParams mlp = (android.view.ViewGroup.MarginLayoutParams) wrapper_child.quotes
								.getLayoutParams();

						mlp.setMargins(25, 10, 0, 0);
					} else {
						if (j == arrList.get(i).getTopicRight()
								.getArrquote().size() - 2) {
							wrapper_child
									.mainChildLayout
									.setBackgroundResource(R.drawable.quote_shape_without_bottom_border);
						} else {
							wrapper_child
									.mainChildLayout
									.setBackgroundResource(R.drawable.quote_shape);
						}

						wrapper_child.bubble.setVisibility(View.GONE);

						wrapper_child.name.setVisibility(View.VISIBLE);
						wrapper_child.postedAt.setVisibility(View.VISIBLE);
						wrapper_child.tv_posted_at_label
								.setVisibility(View.VISIBLE);
						wrapper_child.name.setText(userCommentQuote
								.getMovieShowQuoteName());
						wrapper_child.postedAt.setText(userCommentQuote
								.getMovieShowQuoteTime());
						wrapper_child.img_profile_pic
								.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(
								userCommentQuote.getMovieShowQuoteUserImage(),
								wrapper_child.img_profile_pic, options);
						if ("".equals(userCommentQuote.getMovieShowQuoteUserImage())) {
							wrapper_child.img_profile_pic
									.setBackgroundResource(R.drawable.nophoto);
						}
						wrapper_child.img_profile_pic.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										int[] arrPos = (int[]) v.getTag();
										if (!isImageClick) {
											isImageClick = true;
											if (AppData.isOnline(AllThreadsDetailsTwo.this)) {
												Intent i1 = new Intent();
												Bundle bun = new Bundle();
												try {
													bun.putLong("touid", arrList.get(arrPos[0]).getTopicRight().getArrquote().get(arrPos[1]).getForumCommentUserId());
													bun.putString("uname", arrList.get(arrPos[0]).getTopicRight().getArrquote().get(arrPos[1]).getMovieShowQuoteName());
												} catch (Exception e) {
													e.printStackTrace();
												}
												i1 = new Intent(getApplicationContext(),
														ProfileTabActivity.class);
												i1.putExtras(bun);
												AppData.isneedrefresh=true;
												startActivity(i1);
												AppData.arrLoadedActivity
														.add(AllThreadsDetailsTwo.this);
											}else
											{
												AppData.showToast(AllThreadsDetailsTwo.this);
											}
										}
									}
								});
							
					}

					android.view.ViewGroup.MarginLayoutParams mlp = (android.view.ViewGroup.MarginLayoutParams) wrapper_child.quotes
							.getLayoutParams();

					mlp.setMargins(0, 15, 0, 0);

					wrapper.ll_sub.addView(childLayout);
				
			}

			ll_allthreads_content.setTag(mainLayout);
			ll_allthreads_content.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					int getVisibility = rly_userData.getVisibility();
					if (getVisibility == View.VISIBLE) {
						rly_userData.setVisibility(View.GONE);
						iv_allthreads_arrow
								.setImageResource(R.drawable.allthreads_arrow);
					} else {
						rly_userData.setVisibility(View.VISIBLE);
						iv_allthreads_arrow
								.setImageResource(R.drawable.allthreads_down_arrow);
					}
				}
			});

			if (!isLoadSecond)
				linearlayout.addView(mainLayout);
			else
				linearlayout.addView(mainLayout, 0);
			reverseCount++;

			if (reverseCount == totalComment - 1 && AppData.isAdvertisementsON) {
				webViewAds.setWebViewClient(new myWebClient(this));
				webViewAds.getSettings().setJavaScriptEnabled(true);
				webViewAds.loadUrl(WebServiceURL.GETADVERTISEMENTURL(
						mPrefs.getUserID(), mPrefs.getCountryID(),
						mPrefs.getRegionID(), mPrefs.getCityID(),
						Double.valueOf(mPrefs.getLatitude()),
						Double.valueOf(mPrefs.getLongitude())));
				linearlayout.addView(adsLayout, 0);
			}
		}
		temp = i;
		linearlayout.computeScroll();
	}

	class ViewWrapperGroup {
		View base;
		int flag = 0;
		ImageView quote_dalete, quote_edit, arrow;
		ImageView quote_post;
		TextView name;
		LinearLayout quotes;
		LinearLayout linearLayout_header;
		LinearLayout rly_userData;
		ImageView img_profile_pic;
		RelativeLayout mainChildLayout;
		RelativeLayout layout_header;
		ImageView bubble;
		LinearLayout ll_img_quote;
		TextView postedAt, posted;
		TextView tv_posted_at_label;
		LinearLayout ll_sub;
		TextView tv_header, user_state, user_city, user_name, user_country,
				user_posts, user_education, online_offline,iv_UserImage_set_miles;
		ImageView main_image, user_statis;

		ViewWrapperGroup(View base) {
			this.base = base;
		}
	}

	class ViewWrapperChild {
		View base;
		LinearLayout quotes;
		TextView name, postedAt, tv_posted_at_label;
		TextView user_city, user_country, user_state, user_education,
				user_posts;
		RelativeLayout mainChildLayout;
		WebView wvquote;
		TextView tvquote;
		ImageView img_profile_pic, bubble;
		ViewWrapperChild(View base) {
			this.base = base;
		}
	}

	private void populate() {

		home_top_text.setText(quotedMeAndMentions.getTopicName());

		int i;
		for (i = temp; i < arrList.size(); i++) {

			/* Group items(Comment) */
			groupPos = i;
			View mainLayout = inflater.inflate(R.layout.inflatelayout, null);
			final RelativeLayout ll_allthreads_content = (RelativeLayout) mainLayout
					.findViewById(R.id.ll_allthreads);

			final LinearLayout layout = (LinearLayout) mainLayout
					.findViewById(R.id.ll_allthreads_content);

			final LinearLayout rly_userData = (LinearLayout) mainLayout
					.findViewById(R.id.rly_userData);

			final ImageView iv_allthreads_arrow = (ImageView) mainLayout
					.findViewById(R.id.iv_allthreads_arrow);

			ViewWrapperGroup wrapper = new ViewWrapperGroup(mainLayout);
			wrapper.main_image = (ImageView) mainLayout
					.findViewById(R.id.iv_UserImage);
			wrapper.iv_UserImage_set_miles = (TextView) mainLayout
					.findViewById(R.id.iv_UserImage_set_miles);
			wrapper.user_city = (TextView) mainLayout
					.findViewById(R.id.tv_setCity);
			wrapper.user_country = (TextView) mainLayout
					.findViewById(R.id.tv_setCountry);
			wrapper.user_state = (TextView) mainLayout
					.findViewById(R.id.tv_setState);
			wrapper.user_education = (TextView) mainLayout
					.findViewById(R.id.tv_setUserEducation);
			wrapper.user_name = (TextView) mainLayout
					.findViewById(R.id.tv_allthreads_username);
			wrapper.user_posts = (TextView) mainLayout
					.findViewById(R.id.tv_setPosts);
			wrapper.user_statis = (ImageView) mainLayout
					.findViewById(R.id.iv_allthreads_online);
			wrapper.online_offline = (TextView) mainLayout
					.findViewById(R.id.tv_allthreads_online);
			wrapper.linearLayout_header = (LinearLayout) mainLayout
					.findViewById(R.id.ll_allthreads_content);
			wrapper.layout_header = (RelativeLayout) mainLayout
					.findViewById(R.id.ll_allthreads);
			wrapper.arrow = (ImageView) mainLayout
					.findViewById(R.id.iv_allthreads_arrow);
			wrapper.rly_userData = (LinearLayout) mainLayout
					.findViewById(R.id.rly_userData);
			wrapper.tv_header = (TextView) mainLayout
					.findViewById(R.id.tv_header);
			wrapper.ll_sub = (LinearLayout) mainLayout
					.findViewById(R.id.ll_sub);
			wrapper.quote_post = (ImageView) mainLayout
					.findViewById(R.id.img_quote);

			wrapper.ll_img_quote = (LinearLayout) mainLayout
					.findViewById(R.id.ll_img_quote);
			wrapper.posted = (TextView) mainLayout.findViewById(R.id.tv_posted);

			wrapper.main_image.setTag(i);

			topic = arrList.get(i);

			int k = i % 2;
			if (topic.getPostNeedApproval() == 1) {
				wrapper.layout_header.setBackgroundResource(R.color.yellow);
			} else {
				if (k == 0) {
					wrapper.layout_header
							.setBackgroundResource(R.drawable.allthreads_white_bar);
				} else {
					wrapper.layout_header
							.setBackgroundResource(R.drawable.allthreads_blue_bar);
				}
			}

			wrapper.user_city.setText(topic.getTopicLeft().getCommentUserCity());
			wrapper.user_country.setText(topic.getTopicLeft()
					.getCommentUserCountry());
			wrapper.user_state.setText(topic.getTopicLeft()
					.getCommentUserState());
			wrapper.user_education.setText(topic.getTopicLeft()
					.getCommentUserEducation());
			wrapper.user_name.setText(topic.getTopicLeft().getCommentUserName());
			wrapper.user_posts.setText(topic.getTopicLeft().getCommentUserPosts());
			String onlineStatis = topic.getTopicLeft().getCommentUserOnline()
					.toString();
			wrapper.posted.setText(topic.getTopicRight().getTopicMessageDate()
					.toString());

			int pic = 0;
			try {
				pic = Integer.valueOf(onlineStatis);
			}
			catch (NumberFormatException e) {
				e.printStackTrace();
			}
			if (pic == 1) {
				wrapper.user_statis
						.setBackgroundResource(R.drawable.allthreads_online);
				wrapper.online_offline.setText("Online");
			} else {

				wrapper.user_statis
						.setBackgroundResource(R.drawable.allthreads_offline);
				wrapper.online_offline.setText("Offline");
			}
			wrapper.tv_header.getLayoutParams().width = 0;
			wrapper.tv_header.getLayoutParams().height = 0;

			ImageLoader.getInstance().displayImage(
					topic.getTopicLeft().getCommentUserImage(),
					wrapper.main_image, options);
			if ("".equals(topic.getTopicLeft().getCommentUserImage())) {
				wrapper.main_image
						.setBackgroundResource(R.drawable.nophoto);
			}
			if (topic.getTopicLeft().getCommentUserMilesAway().equals("")) {
				wrapper.iv_UserImage_set_miles.setText("No Data");
			} else {
				wrapper.iv_UserImage_set_miles.setText(topic.getTopicLeft()
						.getCommentUserMilesAway());
			}
			wrapper.main_image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int index = ((Integer) v.getTag());
					if (isImageClick) {
						return;
					} else {
						isImageClick = true;
					}
					if (AppData.isOnline(AllThreadsDetailsTwo.this)) {
						Intent intent = new Intent();
						Bundle bun = new Bundle();
						bun.putLong("touid", arrList.get(index).getTopicLeft()
								.getCommentUserId());
						bun.putString("uname", arrList.get(index)
								.getTopicLeft().getCommentUserName());

						intent.setClass(getApplicationContext(),
								ProfileTabActivity.class);
						intent.putExtras(bun);
						AppData.isneedrefresh = true;
						startActivity(intent);
						AppData.arrLoadedActivity.add(AllThreadsDetailsTwo.this);
					} else {
						AppData.showToast(AllThreadsDetailsTwo.this);
					}

				}
			});
			wrapper.ll_img_quote.setTag(groupPos);
			wrapper.ll_img_quote.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isPostClick) {
						return;
					} else {
						isPostClick = true;
					}
					int index = (Integer) v.getTag();

					commentId = arrList.get(index).getTopicRight()
							.getTopicMessagePostId();

					dialog = new Dialog(AllThreadsDetailsTwo.this);
					dialog.getWindow();
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.wire_post_comment);
					dialog.setCancelable(false);
					comment = (EditText) dialog
							.findViewById(R.id.et_post_comments);
					Gallery gallery = (Gallery) dialog
							.findViewById(R.id.gallery);
					final SmileyAdapter m_adapter = new SmileyAdapter(
							AllThreadsDetailsTwo.this);
					gallery.setAdapter(m_adapter);
					gallery.setSpacing(5);
					gallery.setVisibility(View.VISIBLE);
					m_adapter.setM_onNotifySmileyMessage(AllThreadsDetailsTwo.this);
					gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> arg0, View arg1,
										int arg2, long arg3) {

									SmileyAdapter.selectedPosition = arg2;
									m_adapter.notifyDataSetChanged();

								}

								@Override
								public void onNothingSelected(AdapterView<?> arg0) {

								}
					});
					gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> arg0,
										View arg1, int arg2, long arg3) {

									if (SmileyAdapter.selectedPosition == arg2) {

										Smiley obj = new Smiley();

										smileyId = comment.getText().toString();
										String abc = obj.getAdd_smiley()
												.get(arg2).getSmiley_id();
										comment.setText("");
										comment.append(smileyId + abc);
									}
								}
					});
					comment.addTextChangedListener(new TextWatcher() {

								@Override
								public void onTextChanged(CharSequence s,
										int start, int before, int count) {
								}

								@Override
								public void beforeTextChanged(
										CharSequence s, int start,
										int count, int after) {

								}

								@Override
								public void afterTextChanged(Editable s) {

									if (s.length() > 0) {
										int start = s.toString().length() - 1;
										long a = s.charAt(start);

										if ((a >= 161 && a <= 163) || (a == 165)
												|| (a == 167) || (a == 169)
												|| (a == 171) || (a == 174)
												|| (a == 187) || (a == 191)
												|| (a == 60)) {
											s.delete(start, start + 1);

											Toast.makeText(
													getApplicationContext(),
													"The Letter is not accepted",
													Toast.LENGTH_SHORT).show();
										}
									}
								}
					});

					Button postButton = (Button) dialog
							.findViewById(R.id.btn_post_comment);
					postButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (isPostClick) {
								isPostClick = false;
							} else {
								return;
							}
							if (comment.getText().toString().trim().equals("")) {
								Toast.makeText(AllThreadsDetailsTwo.this,
										"Please write some text",
										Toast.LENGTH_SHORT).show();
								isPostClick = true;

							} else {
								text = AppData.getEncodedstringISO(comment
										.getText().toString());
								AppData.isquote = true;
								LoadPostComment(1);
							}

						}
					});

					Button cancelButton = (Button) dialog
							.findViewById(R.id.btn_cancel);
					cancelButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							dialog.dismiss();
							isPostClick = false;

						}
					});

					dialog.show();

				}
			});

			for (int j = 0; j < arrList.get(i).getTopicRight().getArrquote()
					.size(); j++) {

				/* Child item(Quote) */

				View childLayout = inflater.inflate(
						R.layout.inflaterlayout_sub, null);
				ViewWrapperChild wrapper_child = new ViewWrapperChild(
						childLayout);
				wrapper_child.name = (TextView) childLayout
						.findViewById(R.id.name);
				wrapper_child.postedAt = (TextView) childLayout
						.findViewById(R.id.posted_at);
				wrapper_child.tv_posted_at_label = (TextView) childLayout
						.findViewById(R.id.tv_posted_at_label);
				wrapper_child.quotes = (LinearLayout) childLayout
						.findViewById(R.id.tv_quotes);
				wrapper_child.img_profile_pic = (ImageView) childLayout
						.findViewById(R.id.img_profile_pic);
				wrapper_child.mainChildLayout = (RelativeLayout) childLayout
						.findViewById(R.id.Rel_postedat);

				wrapper_child.bubble = (ImageView) childLayout
						.findViewById(R.id.bubble);
				wrapper_child.tvquote = (TextView) childLayout
						.findViewById(R.id.tvUser_quotes);
				wrapper_child.wvquote = (WebView) childLayout
						.findViewById(R.id.wvUser_quotes);

				this.childPos = j;
				int arrPos[] = { groupPos, childPos };
				wrapper_child.img_profile_pic.setTag(arrPos);

				UserCommentQuote userCommentQuote = arrList
						.get(i).getTopicRight().getArrquote().get(j);
				String summary = null;
				if (userCommentQuote.isComment()) {
					summary = CreateHTMLMessage(userCommentQuote);
					summary = summary
							.replace("||", "<br />")
							.replace("  ", "&nbsp;&nbsp;")
							.replace("[img]", "<img src=\"")
							.replace("[/img]",
									"\"/>");
					summary = " " + summary + " ";
				} else {
					summary = CreateHTMLMessage1(userCommentQuote);
					summary = summary
							.replace("||", "<br />")
							.replace("  ", "&nbsp;&nbsp;")
							.replace("[img]", "<img src=\"")
							.replace("[/img]",
									"\"/>");
					summary = " " + summary + " ";
				}

				int q = summary.indexOf("<a href=");
				if (q == -1) {
					isLoadedInText = true;
				} else {
					isLoadedInText = true;
				}

				/** video thumbnail image and url */
				populateVideoUrl(summary);

				summary = getContentWithoutVideoUrl(summary);

				count = 0;
				textList.clear();
				populateTextList(summary);

				wrapper_child.quotes.removeAllViews();

				for (int n = 0; n < videoUrlList.size(); n++) {
					try {
						
						wrapper_child.tvquote.setVisibility(View.GONE);
						wrapper_child.wvquote.setVisibility(View.GONE);

						RelativeLayout videoThumbnailLayout = null;
						ImageView thumbnailView = null;
						if (videoThumbnailLayout == null) {
							videoThumbnailLayout = (RelativeLayout) inflater
									.inflate(R.layout.video_thumbnail_layout,
											null, false);
							thumbnailView = (ImageView) videoThumbnailLayout
									.findViewById(R.id.thumb_video_img);
						}

						ImageLoader.getInstance().displayImage(
								videoThumbnailImageUrlList.get(n),
								thumbnailView, options);
						videoUrl = videoUrlList.get(n);
						// each thumbnail opens its own video
						final String thumbnailVideoUrl = videoUrl;
						thumbnailView
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										if (thumbnailVideoUrl.contains("youtube")) {
											// playing as a youtube...
											Intent intent = new Intent(
													AllThreadsDetailsTwo.this,
													YoutubePlayer.class);
											intent.putExtra(
													"VIDEO_ID",
													Utils.getYoutubeVideoId(thumbnailVideoUrl));
											startActivity(intent);
										} else {

											// open externally in mediaplayer
											Intent intent = new Intent(
													Intent.ACTION_VIEW,
													Uri.parse(thumbnailVideoUrl));
											startActivity(intent);
										}
									}
								});

						wrapper_child.quotes.addView(videoThumbnailLayout);
					} catch (Exception e) {
						exit();
						e.printStackTrace();
					}
				}

				
				if (!isLoadedInText) {
					for (int m = 0; m < textList.size(); m++) {
						if (m == textList.size() - 1) {
							final WebView text = getWebView();
							
							text.loadDataWithBaseURL("file:///android_asset/",
									textList.get(m), "text/html", "UTF-8", null);

							text.setOnLongClickListener(new View.OnLongClickListener() {

								@Override
								public boolean onLongClick(View v) {
									Integer.decode(Build.VERSION.SDK);
									emulateShiftHeld(text);
									return false;
								}
							});

							wrapper_child.quotes.addView(text);
						}
					}

				} else {
					if (summary.contains("www.youtube.com")) {
						wrapper_child.wvquote.setVisibility(View.GONE);
					}else{
						wrapper_child.wvquote.setVisibility(View.VISIBLE);
					}
					String head = "<head><meta name='viewport' content='target-densityDpi=device-dpi'/></head>";
				
					wrapper_child.wvquote.loadDataWithBaseURL(null, head
							+ summary, "text/html", "UTF-8", "about:blank");
					wrapper_child.wvquote.setBackgroundColor(0x00000000);
					wrapper_child.wvquote.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
					wrapper_child.wvquote.getSettings().setDefaultFontSize((int)getResources().getDimension(R.dimen.txtSize));
					wrapper_child.wvquote.getLayoutParams().width = AppData.imagewidthasperdevice*4;
					wrapper_child.wvquote.getSettings().setBuiltInZoomControls(true);
					wrapper_child.wvquote.getSettings().setJavaScriptEnabled(true);
					wrapper_child.wvquote.getSettings().setSupportZoom(true);
					wrapper_child.wvquote.getSettings().enableSmoothTransition();
					wrapper_child.wvquote.setInitialScale(0);
	
				}

				if (userCommentQuote.isComment()) {
					wrapper_child.img_profile_pic.setVisibility(View.GONE);
					wrapper_child.name.setVisibility(View.GONE);
					wrapper_child.postedAt.setVisibility(View.GONE);
					wrapper_child.tv_posted_at_label.setVisibility(View.GONE);

					if (arrList.get(i).getTopicRight().getArrquote().size() != 1) {
						wrapper_child.bubble.setVisibility(View.VISIBLE);
					} else {
						wrapper_child.bubble.setVisibility(View.INVISIBLE);
					}
					if (arrList.get(groupPos).getPostNeedApproval() == 1) {
						wrapper_child.mainChildLayout
								.setBackgroundResource(R.color.yellow);
					} else {
						wrapper_child.mainChildLayout
								.setBackgroundResource(R.drawable.quote_shape_2);
					}

					ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) wrapper_child.quotes
							.getLayoutParams();
					mlp.setMargins(25, 10, 0, 0);

				} else {

					if (j == arrList.get(i).getTopicRight().getArrquote()
							.size() - 2) {
						wrapper_child.mainChildLayout
								.setBackgroundResource(R.drawable.quote_shape_without_bottom_border);
					} else {
						wrapper_child.mainChildLayout
								.setBackgroundResource(R.drawable.quote_shape);
					}
					wrapper_child.bubble.setVisibility(View.GONE);
					wrapper_child.name.setVisibility(View.VISIBLE);
					wrapper_child.postedAt.setVisibility(View.VISIBLE);
					wrapper_child.tv_posted_at_label.setVisibility(View.VISIBLE);

					wrapper_child.name.setText(userCommentQuote
							.getMovieShowQuoteName());
					wrapper_child.postedAt.setText(userCommentQuote
							.getMovieShowQuoteTime());
					wrapper_child.img_profile_pic.setVisibility(View.VISIBLE);

					ImageLoader.getInstance().displayImage(
							userCommentQuote.getMovieShowQuoteUserImage(),
							wrapper_child.img_profile_pic, options);
					if ("".equals(userCommentQuote.getMovieShowQuoteUserImage())) {
						wrapper_child.img_profile_pic
								.setBackgroundResource(R.drawable.nophoto);
					}

					try {
						wrapper_child.img_profile_pic
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {

										int indexes[] = (int[]) v.getTag();
										if (isImageClick) {
											return;
										} else {
											isImageClick = true;
										}
										if (AppData
												.isOnline(AllThreadsDetailsTwo.this)) {
											Intent intent = new Intent();
											Bundle bun = new Bundle();
											try {
												bun.putLong(
														"touid",
														arrList.get(indexes[0])
																.getTopicRight()
																.getArrquote()
																.get(indexes[1])
																.getForumCommentUserId());
												bun.putString(
														"uname",
														arrList.get(indexes[0])
																.getTopicRight()
																.getArrquote()
																.get(indexes[1])
																.getMovieShowQuoteName());
											}
											catch (Exception e) {
												e.printStackTrace();
											}
											intent.setClass(
													getApplicationContext(),
													ProfileTabActivity.class);
											intent.putExtras(bun);
											AppData.isneedrefresh = true;
											startActivity(intent);
											AppData.arrLoadedActivity
													.add(AllThreadsDetailsTwo.this);

										} else {
											AppData.showToast(AllThreadsDetailsTwo.this);
										}

									}
								});
					} catch (Exception e) {
						for (int l = 0; l < AppData.arrLoadedActivity.size(); l++) {
							AppData.arrLoadedActivity.get(l).finish();
						}

						e.printStackTrace();
					}
				}

				ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) wrapper_child.quotes
						.getLayoutParams();
				mlp.setMargins(0, 15, 0, 0);

				wrapper.ll_sub.addView(childLayout);
			}

			ll_allthreads_content.setTag(mainLayout);
			
			
			ll_allthreads_content.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					if (rly_userData.getVisibility() == View.VISIBLE) {
						rly_userData.setVisibility(View.GONE);
						iv_allthreads_arrow
								.setImageResource(R.drawable.allthreads_arrow);
					} else {
						rly_userData.setVisibility(View.VISIBLE);
						iv_allthreads_arrow
								.setImageResource(R.drawable.allthreads_down_arrow);
					}
				}
			});

			linearlayout.addView(mainLayout);
			
			
			if(i==0){
				if(!isFirst){
					if(AppData.isAdvertisementsON){
					webViewAds.setWebViewClient(new myWebClient(this));  
					
					WebSettings settings = webViewAds.getSettings();
					settings.setJavaScriptEnabled(true);
				
					webViewAds.loadUrl(WebServiceURL.GETADVERTISEMENTURL(mPrefs.getUserID(), mPrefs.getCountryID(), mPrefs.getRegionID(), mPrefs.getCityID(), Double.valueOf(mPrefs.getLatitude()), Double.valueOf(mPrefs.getLongitude())));
					
					linearlayout.addView(adsLayout);
				}
			}

			}
			
		}
		temp = i;
	}
	/**
	 * Decodes the image at full resolution, since inSampleSize 1 skips downsampling. Any failure,
	 * including a malformed URL, is caught, leaving the bitmap null, so callers still get a
	 * BitmapDrawable wrapping no bitmap rather than an exception.
	 */
	public static Drawable drawableFromUrl(String url) throws IOException {


		Bitmap x = null;


		try {
			URL _url = new URL(url);
			URLConnection ucon = _url.openConnection();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			x = BitmapFactory.decodeStream(ucon.getInputStream(), null, options);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return new BitmapDrawable(x);
	}

	public static void innerLoop() {
	}

	private String CreateHTMLMessage1(UserCommentQuote userCommentQuote) {

		// Turns stored bracket markup into HTML for a WebView. Newlines become breaks and code
		// tags become a colon plus break. A [url]X[/url] pair becomes an anchor whose href is X,
		// with no link text.
		String sss = StringUtility
				.getContentWithoutSpecialChar(
						userCommentQuote.getMovieShowQuoteUserComment())
						.replace("\n", "<br/>")
						.replace("[url]", "<a href=\"")
						.replace("[/url]", "\"></a>")
						.replace("<code>", ":<br/>").replace("</code>", "<br/>");

		String msg = sss;

		return msg;
	}
	
	private String CreateHTMLMessage(UserCommentQuote userCommentQuote) {


		String sss = StringUtility
				.getContentWithoutSpecialChar(
						userCommentQuote.getMovieShowQuoteUserComment())
						.replace("\n", "<br/>")
						.replace("[url]", "<a href=\"")
						.replace("[/url]", "\"></a>")
						.replace("<code>", ":<br/>").replace("</code>", "<br/>");

		String msg = sss;

		return msg;
	}

	/**
	 * Sends a single left-shift key-down event to the WebView. Failures are only logged, so the
	 * caller continues either way.
	 */
	private void emulateShiftHeld(WebView view) {
		try {
			KeyEvent shiftPressEvent = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0);
			shiftPressEvent.dispatch(view);
		} catch (Exception e) {
			Log.e("dd", "Exception in emulateShiftHeld()", e);
		}
	}

	/**
	 * Builds the caption edit dialog. The smiley gallery is wired up but hidden. Every listener
	 * writes into the shared comment field, and the post button hands off to loadStatusComment.
	 */
	protected void editStatus() {
		dialog = new Dialog(this);
		dialog.getWindow();

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.wire_post_comment);
		dialog.setCancelable(true);
		comment = (EditText) dialog.findViewById(R.id.et_post_comments);
		final Gallery gallery = (Gallery) dialog.findViewById(R.id.gallery);
		gallery.setVisibility(View.GONE);
		final SmileyAdapter m_adapter = new SmileyAdapter(this);
		gallery.setAdapter(m_adapter);
		gallery.setSpacing(5);
		gallery.setVisibility(View.GONE);
		m_adapter.setM_onNotifySmileyMessage(this);
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(
					AdapterView<?> parent, View view,
					int position, long id) {
				// selectedPosition is a static on SmileyAdapter, so the highlight survives across
				// dialog instances. A first tap only selects an item; tapping the already selected
				// item inserts it.
				SmileyAdapter.selectedPosition = position;
				m_adapter.notifyDataSetChanged();
			}

			@Override
			public void onNothingSelected(
					AdapterView<?> parent) {
			}
		});
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(
					AdapterView<?> parent, View view,
					int position, long id) {
				if (SmileyAdapter.selectedPosition == position) {
					Smiley obj = new Smiley();

					// Appends the smiley id at that position to the current text by clearing and
					// re-appending. The cursor therefore ends after the inserted id.
					smileyId = comment.getText()
							.toString();
					String abc = obj.getAdd_smiley()
							.get(position).getSmiley_id();
					comment.setText("");
					comment.append(smileyId + abc);
				}
			}
		});
		comment.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			public void afterTextChanged(Editable s) {
				// Only the final character is checked on each change. Deleting it fires
				// afterTextChanged again with the shorter text, which is then checked in turn.
				if (s.length() > 0) {
					int start = s.toString().length() - 1;
					long c = (long) s.charAt(start);
					// Drop the last typed character if it is one of the rejected symbols
					if ((c >= 161 && c <= 163) || c == 165 || c == 167
							|| c == 169 || c == 171 || c == 174 || c == 187
							|| c == 191 || c == 60) {
						s.delete(start, start + 1);
						Toast.makeText(getApplicationContext(),
								"The Letter is not accepted", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		Button postButton = (Button) dialog.findViewById(R.id.btn_post_comment);
		postButton.setText("Edit");
		postButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (comment.getText().toString().trim().equals("")) {
					Toast.makeText(AllThreadsDetailsTwo.this,
							"Please write some text", Toast.LENGTH_SHORT).show();
				} else {
					// text must be set before loadStatusComment runs, because that method reads
					// the field rather than taking a parameter.
					text = AppData
							.getEncodedstringISO(comment.getText().toString());
					AppData.isquote = true;
					loadStatusComment();

				}
			}
		});

		Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		dialog.show();
	}

	/**
	 * Creates a WebView whose link taps never load inside the view, because
	 * shouldOverrideUrlLoading always returns true.
	 */
	private WebView getWebView() {
		WebView webView = new WebView(this);
		webView.getSettings().setSupportZoom(false);

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {


				try {
					long userId=  Long.parseLong(url.replace("file:///android_asset/", ""));
					if(userId==9726 && mPrefs.getUserID()!=9726){
						Intent i=new Intent();
						i.setClass(AllThreadsDetailsTwo.this,ContactUsActivity.class);
						startActivity(i);
					}
				else{
					Intent intent =new Intent();
					Bundle bun =new Bundle();
					bun.putLong("touid", userId);
					Intent i = new Intent(getApplicationContext(), ProfileTabActivity.class);
					i.putExtras(bun);
					startActivity(i);
					AppData.arrLoadedActivity.add( AllThreadsDetailsTwo.this);
				}


				} catch (NumberFormatException ex) {

					if (url.contains("http")) {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
								.parse(url));
						startActivity(browserIntent);
					} else {
						if (url.contains("www")) {
							String s = url.replace("file:///android_asset/", "");
							s = s.replace("www", "http://www");
							Intent browserIntent = new Intent(Intent.ACTION_VIEW,
									Uri.parse(s));
							startActivity(browserIntent);
						} else {
							Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
									.parse(url));
							startActivity(browserIntent);
						}

					}
				}
				return true;
			}
		});

		return webView;
	}

	/**
	 * Builds the EditProfileCaption XML from the user id and the encoded text. Only the XML after
	 * the "XMLData=" key is URL-encoded, so the form field name stays literal. A 200 response is
	 * parsed, any other status shows a toast, and transport errors call exit().
	 */
	protected void loadStatusComment() {
		String xmlString = "XMLData=<?xml version='1.0' encoding='utf-8' ?><EditProfileCaption><UserId>";
		xmlString += mPrefs.getUserID() + "</UserId><Message>";
		xmlString += text + "</Message></EditProfileCaption>";

		HttpPost httpPost = new HttpPost(WebServiceURL.CAPTIONUPDATE());
		httpPost
		.setHeader(
				"User-Agent",
				"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
		httpPost
		.setHeader("Accept",
				"text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
		httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
		StringEntity tmp = null;
		String ttt = xmlString.replace("XMLData=", "");
		String encoded = URLEncoder.encode(ttt);

		String gg = "XMLData=" + encoded;

		try {
			tmp = new StringEntity(gg, HTTP.UTF_8);
		} catch (UnsupportedEncodingException e) {
			// If the entity cannot be built, every tracked activity is finished. The request still
			// proceeds with a null entity.
			int i;
			for (i = 0; i < AppData.arrLoadedActivity.size(); i++) {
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
					exit();
					e.printStackTrace();
				}

			} else {

				Toast.makeText(this, "No data found", Toast.LENGTH_LONG).show();

			}

		} catch (ClientProtocolException e) {
			exit();
			e.printStackTrace();
		} catch (IOException e) {
			exit();
			e.printStackTrace();
		}

	}

	/**
	 * Parses the reply only when online. A response code of 0 counts as success and triggers a
	 * full reload, and the dialog is dismissed in both outcomes.
	 */
	private void ParseXMLPOSTDATA(String data) {
		PostCommentParser objPostCommentParser = new PostCommentParser();
		try {
			if (AppData.isOnline(this))
				Xml.parse(data, objPostCommentParser);
			else
				AppData.showToast(this);
		} catch (SAXException e) {
			exit();
			e.printStackTrace();
		}
		PostComment objPostComment = new PostComment();
		int responseCode = objPostComment.getResponseCode();

		if (responseCode == 0) {
			Toast.makeText(this, "Comment posted successfully",
					Toast.LENGTH_SHORT).show();
			
			// With ten or more loaded topics, jumps to the newest window. movetoFirstIndex is
			// totalThread plus one and movetoLastIndex is nine below it, giving a ten-item range,
			// and isFirst is set so the next top scroll loads older posts.
			if(arrList.size()>=10){
				AppData.IsMoreLoadingRunning=false;
				
				btn_moveFirst.setVisibility(View.VISIBLE);
				btn_moveLast.setVisibility(View.GONE);
				movetoFirstIndex=(totalThread)+1;
				movetoLastIndex=movetoFirstIndex-9;
				movetoLast=true;
				clearAllArrayList();
				linearlayout.removeAllViews();
				temp = 0;
				isFirst=true;
				isLoadMoreData=false;
				LoadData(movetoLastIndex,movetoFirstIndex);
			}else{
				AppData.IsMoreLoadingRunning=false;
				btn_moveFirst.setVisibility(View.GONE);
				btn_moveLast.setVisibility(View.VISIBLE);
				movetoLast=true;
				clearAllArrayList();
				linearlayout.removeAllViews();
				temp = 0;
				// Fewer than ten topics always reloads the first window 1 to 10, but only when
				// myThreads is 0 or 1.
				if(myThreads==0){
					LoadData(1,10);
					
				}else if(myThreads==1)
				{ LoadData(1,10);}
			}
			

			dialog.dismiss();
		} else {
			dialog.dismiss();
		}
	}

	/**
	 * Reads the whole entity into a string in 1024-char chunks. The reader is closed in finally,
	 * even if reading fails.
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

		// An unknown length (-1) passes this check; only lengths that cannot fit in an int are
		// rejected.
		if (entity.getContentLength() > Integer.MAX_VALUE) {
			throw new IllegalArgumentException(
					"HTTP entity too large to be buffered in memory");
		}

		String charset = getContentCharSet(entity);

		if (charset == null) {

			// Falls back to the HttpClient default content charset when the Content-Type header
			// carries no charset parameter.
			charset = HTTP.DEFAULT_CONTENT_CHARSET;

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

	public String getContentCharSet(final HttpEntity entity) throws ParseException {

		if (entity == null) {
			throw new IllegalArgumentException("HTTP entity may not be null");
		}

		String charset = null;

		// Only the first element of the Content-Type header is inspected for a charset parameter.
		// Otherwise the result is null.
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
	 * Extracts each [video poster="T"]V[/video] block, storing T as a thumbnail and V as a video
	 * URL, and cuts the block out of the working copy. For example, a[video poster="T"]V[/video]b
	 * yields T and V and leaves ab. The lists are cleared first, so they hold this content's
	 * blocks alone.
	 */
	private void populateVideoUrl(String content) {
		String searchCriteriaForVideoThumbnail = "[video poster=\"";
		String endSearchCriteriaForVideoThumbnail = "\"]";
		int indexOfSearchedItem = content.indexOf(searchCriteriaForVideoThumbnail);
		
		videoThumbnailImageUrlList.clear();
		videoUrlList.clear();
		while (indexOfSearchedItem != -1) {

			indexOfSearchedItem = content
					.indexOf(searchCriteriaForVideoThumbnail);

			if (indexOfSearchedItem != -1) {
				// Each indexOf searches the whole remaining content. Because earlier blocks have
				// already been removed, the first match is always the current block.
				String search = content.substring(content
						.indexOf(searchCriteriaForVideoThumbnail)
						+ searchCriteriaForVideoThumbnail.length(), content
						.indexOf(endSearchCriteriaForVideoThumbnail, indexOfSearchedItem));
				videoThumbnailImageUrlList.add(search);
				String searchVideoUrl = search + "\"]";
				String videoUrl = content
						.substring(content.indexOf(searchVideoUrl)
								+ searchVideoUrl.length(), content
								.indexOf("[/video]", indexOfSearchedItem));
				videoUrlList.add(videoUrl);
				String result = content.substring(0, indexOfSearchedItem);
				result = result
						+ content.substring(indexOfSearchedItem
								+ searchCriteriaForVideoThumbnail.length()
								+ search.length()
								+ endSearchCriteriaForVideoThumbnail.length()
								+ videoUrl.length() + "[/video]".length());
				content = result;

			}
		}
	}

	/**
	 * Removes the video tags and each known thumbnail followed by its closing quote and bracket,
	 * but keeps the video URL inline. For example, a[video poster="T"]V[/video]b becomes aVb,
	 * which populateTextList then splits on V.
	 */
	private String getContentWithoutVideoUrl(String content) {
		String s = content.replace("[video]", "")
				.replace("[video poster=\"", "").replace("[/video]", "");
		for (String thumbnailUrl : videoThumbnailImageUrlList) {
			if (s.contains(thumbnailUrl)) {
				s = s.replace(thumbnailUrl + "\"]", "");
			}
		}
		return s;
	}

	/**
	 * Recursively splits text at each video URL in order and stores one text segment per gap. For
	 * example, aVb with the URL list [V] and count 0 adds a, then recurses on b with count 1 and
	 * adds b. An empty URL list stores the whole text once. split treats the URL as a regular
	 * expression, and any exception is only printed.
	 */
	void populateTextList(String text) {
		try {
			String remainingText = "";
			if (count != videoUrlList.size() && videoUrlList.size() != 0) {
				String val[] = text.split(videoUrlList.get(count).trim());
				textList.add(val[0]);

				for (int i = 1; i < val.length; i++) {
					remainingText += val[i];
				}
				count++;
				populateTextList(remainingText);
			} else {
				textList.add(text);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDsiplayMessage(String message) {
		try {
			smileyId = comment.getText().toString();
		} catch (Exception e) {

			e.printStackTrace();
		}
		comment.setText(smileyId + message);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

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

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeActivity forward and finishes the activities
	 * above it, instead of stacking a new copy.
	 */
	private void manuOption() {
		AppData.isneedrefresh = false;
		Intent i=new Intent(this,HomeActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	@Override
	public void onScrollChanged(LDObservableScrollView scrollView, int x, int y,
			int oldx, int oldy) {

		// The content is at the bottom only when its bottom edge equals the viewport height plus
		// the scroll offset exactly, and at the top only when its top equals the offset.
		int calc = scrollView.getHeight() + y;

		int un = linearlayout.getBottom() - calc;
		boolean atbottom;
		boolean atTop;

		if (un == 0)
			atbottom = true;
		else 
			atbottom = false;

		int top = linearlayout.getTop() - y;

		try 
		{
			if (top == 0)
				atTop = true;
			else
				atTop = false;
			
			// A bottom load needs all of the following: not in newest-window mode, no load already
			// running, movetoLast cleared, at least ten topics, and groupPos on the last topic.
			// The shared flag is set before the load starts so repeated scroll events cannot start
			// a second one.
			if (atbottom && !isFirst && !AppData.IsMoreLoadingRunning && !movetoLast && arrList.size()>=10 && groupPos==arrList.size()-1 ) {
				if (AppData.isOnline(getApplicationContext())) {
					AppData.IsMoreLoadingRunning = true;
					loding.setVisibility(View.VISIBLE);
				      more();
					
				} else {
					AppData.showToast(getApplicationContext());
				}
			}
			// A top load applies only after a jump to the newest window (isFirst). It clears
			// movetoLast so bottom loading can resume later.
			if(atTop && isFirst && !AppData.IsMoreLoadingRunning && arrList.size()>=10)
				{
				if (AppData.isOnline(getApplicationContext())) {
					AppData.IsMoreLoadingRunning = true;
					toploding.setVisibility(View.VISIBLE);
					isLoadSecond=true;
					movetoLast=false;
					loadmore();
					
				} else {
					AppData.showToast(getApplicationContext());
				}
				}
		} catch (Exception e) {
			// Any exception while deciding or starting a load finishes every activity tracked in
			// AppData.arrLoadedActivity.
			int i;
			for (i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				AppData.arrLoadedActivity.get(i).finish();
			}
			e.printStackTrace();
		}

	}
	private void scrollToButtom() {

		// Posting defers the scroll until the pending layout pass, so fullScroll sees the final
		// content height.
		scrollView.post(new Runnable() {
			@Override
			public void run() {
				scrollView.fullScroll(ScrollView.FOCUS_DOWN);
			}
		});
	}
	
	/**
	 * Clears every list that holds loaded topics and parsed video or text segments, so a reload
	 * starts from empty state.
	 */
	protected void clearAllArrayList() {
		arrTopic.clear();
		arrList.clear();
		textList.clear();
		videoUrlList.clear();
		videoThumbnailImageUrlList.clear();
		
	}

	/**
	 * Runs the request synchronously on the calling thread. A 200 reply goes to parseXmlPostData,
	 * any other status shows a toast, and protocol or IO errors call exit().
	 */
	public void loadNewTopic(final String subject,
			final String topicMessage, final String moderate, final String invitaion)
	{

		// htmlEncode escapes the user's text so it cannot break the XML; for example the subject
		// "A&B" becomes <TopicSubject>A&amp;B</TopicSubject>. TopicType is always sent as -1.
		String cyr = "XMLData=<?xml version='1.0' encoding='utf-8' ?><TopicPost><TopicUserId>";
		cyr = cyr + mPrefs.getUserID();
		cyr = cyr + "</TopicUserId><TopicSubject>";
		cyr = cyr + TextUtils.htmlEncode(subject);
		cyr = cyr + "</TopicSubject><TopicMessage>";
		cyr = cyr + TextUtils.htmlEncode(topicMessage);
		cyr = cyr
				+ "</TopicMessage><TopicType>";
		cyr = cyr + "-1";
		cyr = cyr
				+ ("</TopicType><TopicModerated>");
		cyr = cyr + TextUtils.htmlEncode(moderate);
		cyr = cyr
				+ "</TopicModerated><TopicInvitationOnly>";
		cyr = cyr
				+ TextUtils.htmlEncode(invitaion);
		cyr = cyr
				+ "</TopicInvitationOnly></TopicPost>";

		HttpPost httpPost = new HttpPost(url);
		httpPost.setHeader("User-Agent",
				"Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.8.1.6) Gecko/20061201 Firefox/2.0.0.6 (Ubuntu-feisty)");
		httpPost.setHeader("Accept",
				"text/html,application/xml,application/xhtml+xml,text/html;q=0.9,text/plain;q=0.8,image/png,*/*;q=0.5");
		httpPost.setHeader("Content-Type",
				"application/x-www-form-urlencoded");
		StringEntity tmp = null;

		// Only the XML payload is URL-encoded, the form key stays as is
		String ttt = cyr.replace("XMLData=", "");
		// The encoding matches the form content type set above: "<a b>" becomes "%3Ca+b%3E".
		String encoded = URLEncoder.encode(ttt);
		String gg = "XMLData=" + encoded;

		try
		{
			tmp = new StringEntity(gg, "UTF-8");
		} catch (UnsupportedEncodingException e) 
		{
			// If UTF-8 were unsupported, every activity in AppData.arrLoadedActivity is finished
			// and tmp stays null.
			for (int i = 0; i < AppData.arrLoadedActivity.size(); i++) 
			{
				AppData.arrLoadedActivity.get(i).finish();
			}

			e.printStackTrace();
		}
		

		httpPost.setEntity(tmp);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		HttpResponse response;
		try
		{

			response = httpClient.execute(httpPost, localContext);
			int s = response.getStatusLine().getStatusCode();

			HttpEntity entity = response.getEntity();
			// The body is read before the status is checked, so the entity is consumed on every
			// path.
			String data = _getResponseBody(entity);

			if (s == 200) 
			{

				try 
				{
					parseXmlPostData(data);
				}
				catch (Exception e) 
				{
					exit();
					
					e.printStackTrace();
				}
			} 
			else 
			{
				Toast.makeText(this, "No data found", Toast.LENGTH_LONG).show();
			}
		} 
		catch (ClientProtocolException e) 
		{
			exit();
			e.printStackTrace();
		} catch (IOException e)
		{
			exit();
			e.printStackTrace();
		}

	}

	/**
	 * Feeds the reply to a PostCommentParser through SAX only when the device is online, and shows
	 * a toast otherwise. It then takes the response code from a PostComment object, and a code of
	 * 0 counts as success.
	 */
	public void parseXmlPostData(String data) 
	{
		PostCommentParser objPostCommentParser = new PostCommentParser();
		try
		{
			if (AppData.isOnline(AllThreadsDetailsTwo.this))
			{
				Xml.parse(data, objPostCommentParser);
			}
			else
			{
				AppData.showToast(AllThreadsDetailsTwo.this);
			}
			
		}
		catch (SAXException e) 
		{
			
			exit();
			e.printStackTrace();
		}
		
		PostComment objPostComment = new PostComment();
		int responseCode = objPostComment.getResponseCode();
		// On success it sets AppData.isTimerStart, starts a new TimerThread and closes the dialog.
		if (responseCode == 0)
		{
			Toast.makeText(this, "New Topic Added Successfully", Toast.LENGTH_SHORT).show();
			AppData.isTimerStart = true;
			TimerThread objTimerThread = new TimerThread();
			objTimerThread.start();
			dialog.dismiss();

		} 
		else
		{
			dialog.dismiss();
			// On failure every activity registered with RegisterActivities is removed before this
			// one finishes.
			RegisterActivities.removeAllActivities();
			finish();

			
		}
		
	}
	
	/**
	 * Custom Adapter for Poll Option Array list.
	 * */
	
	class MyPollListAdapter extends BaseAdapter 
	{

		@Override
		public int getCount() 
		{
			
			return arrPollList.size();
		}

		@Override
		public Object getItem(int position)
		{
			
			return arrPollList.get(position);
		}

		@Override
		public long getItemId(int position) 
		{
			
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			
			LayoutInflater inflater = getLayoutInflater();
			View row = null;
			// This field is overwritten for every row that is bound. The click handler therefore
			// reads the option from the view tag, not from this field.
			objPollOption = arrPollList.get(position);
			
			if (votetype == 2)
			{
				row = inflater.inflate(R.layout.listpoll, parent, false);
				chk_option = (CheckBox) row.findViewById(R.id.chk_option);
				// The view id is set to the row position so onClick can recover the index through
				// v.getId().
				chk_option.setId(position);
				chk_option.setTag(objPollOption);
				chk_option.setText(objPollOption.getTopicVoteOption());
				chk_option.setOnClickListener(new View.OnClickListener()
				{
					
					@Override
					public void onClick(View v) 
					{
						
						AppData.isChecked = true;
						
						Position = v.getId();
						// Setting a new adapter makes every row rebuild on the next layout pass.
						// By then the flags below are updated, so the redrawn list shows only the
						// tapped box as checked.
						lvpoll.setAdapter(null);
						objMyPollListAdapter = new MyPollListAdapter();
						lvpoll.setAdapter(objMyPollListAdapter);
						
						// All flags are cleared and then one is set, which gives single-choice
						// behaviour from checkbox widgets. Tapping option 2 after option 0 leaves
						// only index 2 true.
						for (int i = 0; i < arrPollList.size(); i++) 
						{
							arrPollList.get(i).ischecked=false;
						}

						PollOption objPollOption = (PollOption)v.getTag();
						objPollOption.ischecked = true;
					}
				});

				if (objPollOption.ischecked == true)
				{
					chk_option.setChecked(true);
				} 
				else
				{
					chk_option.setChecked(false);
				}
				
			}
			else if (votetype == 1)
			{
				row = inflater.inflate(R.layout.listpollresult, parent, false);
				TextView txtOption = (TextView) row.findViewById(R.id.tv_option);
				txtOption.setText(objPollOption.getTopicVoteOption());
				
				ProgressBar progress = (ProgressBar) row.findViewById(R.id.ProgressBar01);
				String progrs = objPollOption.getTopicVotePercentage();
				// A value such as "45%" becomes "45" and then 45. After the '%' is removed the
				// text must be a plain integer for Integer.valueOf to succeed.
				String newprogress = progrs.replace("%", "");
				int finalProgress = Integer.valueOf(newprogress);
				progress.setProgress(finalProgress);
				// With a maximum of 100, the bar length equals the percentage.
				progress.setMax(100);
				
				TextView percentage = (TextView) row.findViewById(R.id.tv_percentage);
				percentage.setText(progrs);
				
				TextView count = (TextView) row.findViewById(R.id.tv_count);
				// The vote count is shown in brackets, for example "[12]".
				count.setText("["+String.valueOf(objPollOption.getTopicVoteReceived())+"]");
			}

			return row;
		}
		
	}

	/**
	 * Shows pdialog while a page loads, only if the activity is still alive, and dismisses it when
	 * the page finishes.
	 */
	public class myWebClient extends WebViewClient {
		private final WeakReference<AllThreadsDetailsTwo> allTread_Details;
		final ProgressDialog pdialog = new ProgressDialog(
				AllThreadsDetailsTwo.this);

		public myWebClient(AllThreadsDetailsTwo allThreadDetails) {
			allTread_Details = new WeakReference<AllThreadsDetailsTwo>(
					allThreadDetails);
			pdialog.setMessage("Loading...");
			pdialog.setCancelable(false);
			pdialog.setIndeterminate(false);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			// A dialog shown on a finishing or released activity can throw a window token error,
			// so both checks come first.
			if (allTread_Details.get() != null
					&& !allTread_Details.get().isFinishing()) {
				// onPageStarted can fire several times for one load, for example on redirects;
				// this check keeps the dialog from being shown again while it is already up.
				if (!pdialog.isShowing()) {
					pdialog.show();
				}
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Links open in the external browser instead of the web view
			Intent browserIntent = new Intent("android.intent.action.VIEW",
					Uri.parse(url));
			startActivity(browserIntent);
			// Returning true tells the WebView not to load the URL itself.
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			try {
				// Dismissing can throw once the dialog's window is gone, so the call is wrapped
				// and the error only logged.
				if (pdialog != null && pdialog.isShowing()) {
					pdialog.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
