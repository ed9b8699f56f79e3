/*
 * Declares an Android Activity whose fields hold one screen's state: topic lists, paging indices,
 * poll data, comment input widgets, share options and an ad WebView. It implements the
 * ProgressAction, onNotifySmileyMessage and LDObservableScrollViewListener callbacks, and every
 * field is per-instance state shared by the class's methods.
 */
package com.prirero;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.BaseObject.ForumViewTopic;
import com.prirero.BaseObject.MovieShowVideosSection;
import com.prirero.BaseObject.Poll;
import com.prirero.BaseObject.PollOption;
import com.prirero.BaseObject.Topic;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.layout.ProgressAction;
import com.prirero.utility.LDObservableScrollView;
import com.prirero.utility.LDObservableScrollViewListener;
import com.prirero.utility.Prefs;
import com.prirero.utility.WebServiceHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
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
	private ArrayList<PollOption> arrPollList;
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

	/**
	 * REPLY_TYPE and QUOTE_TYPE are final, so each instance fixes them once at construction.
	 */
	private final int REPLY_TYPE;

	boolean idFirst = false;
	Button postComment_btn;
	private EditText comment;
	/**
	 * These flags all default to false until set.
	 */
	boolean isFirst, movetoLast, isLoadSecond, isLoadMoreData, isPostClick;
	int myThreads;
	int reverseCount;
	boolean isImageClick;
	private int movetoLastIndex;
	LDObservableScrollView scrollView;
	View adsLayout;
	private final int QUOTE_TYPE;

	/**
	 * share_option_list and share_option_icon are final references: neither array can be replaced,
	 * though its elements can still change.
	 */
	final String[] share_option_list;

	final Integer[] share_option_icon;
	private String TotalComment;
	private String url;
	Button btn_shareApp;
	boolean isLoadedInText;

	WebView webViewAds;
	private Html.ImageGetter imgGetter;
}
