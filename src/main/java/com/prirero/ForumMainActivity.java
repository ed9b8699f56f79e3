/*
 * Holds the state of an Android Activity that also implements ProgressAction,
 * onNotifySmileyMessage and LDObservableScrollViewListener. Its fields cover the screen's widgets
 * (buttons, list and scroll views, dialogs), two sets of paging counters, search strings, lists of
 * thread details and parallel lists of text and video URLs. The class declares no methods, so
 * every field starts at its Java default unless it is initialised here.
 */
package com.prirero;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.text.Html;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.BaseObject.AllThreadDetails;
import com.prirero.BaseObject.AllThreadMain;
import com.prirero.BaseObject.Forum_UserSetting;
import com.prirero.BaseObject.QuotedMeAndMentions;
import com.prirero.BaseObject.Topic;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.layout.ProgressAction;
import com.prirero.utility.LDObservableScrollView;
import com.prirero.utility.LDObservableScrollViewListener;
import com.prirero.utility.Prefs;
import com.prirero.utility.WebServiceHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import java.util.ArrayList;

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
	ArrayList<Topic> arrList;

	private String smileyId;
	private int movetoFirstIndex;
	private int movetoLastIndex;
	WebServiceHelper webServiceHelper;
	private String text;
	private String url;
	String url_Link;
	private String title_text;
	private String post_comment_text;
	Handler mHandler;
	boolean isClick;

	/**
	 * Paging starts at page 0 with indexes 1 and 10.
	 */
	private int currentPage = 0, startIndex = 1, endIndex = 10;
	/**
	 * A second, separate trio of counters with the same starting values; the names differ from the
	 * line above only in letter case, so each trio holds its own state.
	 */
	private int currrentpage = 0, Startindex = 1, endindex = 10;
	private String searchstring, searchauthorstring;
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
	// arraylist
	ArrayList<AllThreadDetails> arrAllThreadDetails;

	// bean class object
	AllThreadDetails allThreadDetails;

	/**
	 * Static like isFirst, so it keeps its value across instances within the same process.
	 */
	public static boolean isInAllThreads = false;
	int temp;
	int k;
	int myThreads;
	int totalThread;

	boolean isLoadedInText;
	public int quote;
	private int count;
	public boolean isMenuClicked;

	/**
	 * These are compile-time constants, so Java inlines their values 6, 125 and 100 wherever they
	 * are used.
	 */
	private static final int SWIPE_MIN_DISTANCE = 6;
	private static final int SWIPE_MAX_OFF_PATH = 125;
	private static final int SWIPE_THRESHOLD_VELOCITY = 100;
	private GestureDetector gestureScanner;
	Display display;
	ViewWrapper wrapper = null;

	// bean class
	AllThreadMain allThreadMain;
	Topic topic;
	String dataUserSetting;
	Forum_UserSetting allForum_UserSetting;

	// progress dialog
	ProgressDialog pgdialog;
	// pagination
	int resizeArrayList;

	ListView listView;
	private int isInvitation;

	private int isChecked;
	 public int screen_size,original_size,height,width,time;
	
	int statusCode;
	private TextView home_top_text;

	/**
	 * Non-static inner class, so each ViewWrapper keeps a reference to its enclosing activity
	 * while it is alive.
	 */
	public class ViewWrapper {
		ImageView iv_author,iv_lstpst_image;
		RelativeLayout rly_forumbackGround;
		TextView tv_author_name, tv_author_set_miles, tv_postedDate,
				tv_forum, tv_header, tv_lstpost_value, tv_lstpst_name,
				tv_replies, tv_views, tv_addtowatchlist,tv_removefromwatchlist;
		RelativeLayout relative;
	}

	private Dialog dialog;
	RelativeLayout loding,toploding;
	LDObservableScrollView scrollView;
	/**
	 * Blank finals: Java requires every constructor to assign QUOTE_TYPE and REPLY_TYPE exactly
	 * once, and they cannot change afterwards.
	 */
	private final int QUOTE_TYPE;
	private final int REPLY_TYPE;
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
	
	private ArrayList<String> textList;
	private ArrayList<String> videoUrlList;
	private ArrayList<String> videoThumbnailImageUrlList;
	private Html.ImageGetter imgGetter;
	boolean movetoLast= false;
	boolean movetoLastListView= false;
	
	String commentId;
	DisplayImageOptions options;
	int groupPos;
	int childPos;
	boolean isLoadMoreData;
	

}
