/*
 * Runs the forum screen: a slide-in menu panel beside a main panel that lists either topics (all,
 * own or watch list) or quoted-me/mentions entries fetched from the web service. Menu actions such
 * as allThread and myThread reset paging and list state, then asyncAllThread or LoadData start a
 * WebServiceHelper task that is given this activity as both context and callback. The task calls
 * showProgress, then ReloadScreen, which merges parsed rows into arrAllThreadDetails or arrList,
 * and CloseProgress. ReloadScreen then calls populateList and posts to mHandler to hide the
 * loading views, so onResume must have created that handler before any result arrives. The fields
 * quote and myThreads choose which URL is built and which parser result is read, and most failures
 * finish every activity listed in AppData.arrLoadedActivity.
 */
package com.prirero;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.AllThreadDetails;
import com.prirero.BaseObject.AllThreadMain;
import com.prirero.BaseObject.Forum_UserSetting;
import com.prirero.BaseObject.QuotedMeAndMentions;
import com.prirero.BaseObject.Topic;
import com.prirero.BaseObject.UserCommentQuote;
import com.prirero.Constant.WebServiceURL;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.AllThreadParser;
import com.prirero.parser.Forum_UserSettingParser;
import com.prirero.parser.QuotedMeAndMentionsParser;
import com.prirero.utility.AppData;
import com.prirero.utility.LDObservableScrollView;
import com.prirero.utility.LDObservableScrollViewListener;
import com.prirero.utility.Prefs;
import com.prirero.utility.WebServiceHelper;
import java.util.ArrayList;

/**
 * The activity is handed to every WebServiceHelper as its callback, so parsed results come back
 * through ReloadScreen on this instance.
 */
public class ForumMainActivity extends Activity implements ProgressAction, onNotifySmileyMessage,
        LDObservableScrollViewListener {
    Button btn_allThread, btn_myThread, btn_watchList, btn_quotedMe, btn_mentions, btn_refresh, btn_addTopic, btn_menu;

    LinearLayout rly_forumMain, ley_screenSize, linearlayout;

    RelativeLayout rly_loding, loding, toploding;

    LDObservableScrollView scrollView;

    /**
     * original_size is the menu panel width, three quarters of the screen width. quote is 1 for
     * the thread lists and any other value for quoted-me/mentions; LoadWireUrl builds the
     * quoted-me URL for 0 and the mentions URL otherwise.
     */
    public int original_size, quote;

    /**
     * Set from the default display in onConfigurationChanged; screen_size is a quarter of the
     * width, so a width of 800 gives 200.
     */
    public int height, width, screen_size;

    /**
     * Task for quoted/mentions data; ReloadScreen reads its parser back when quote is not 1 and
     * when Type is 4.
     */
    private WebServiceHelper obj_WebServiceHelper;

    /**
     * Topic rows for the quoted/mentions view; ReloadScreen appends each new page with addAll.
     */
    ArrayList<Topic> arrList;

    LinearLayout rly_main;

    private QuotedMeAndMentions quotedMeAndMentions;

    Button btn_searchbytitle, btn_searchbyauthor;

    /**
     * Row count shown in the "N of total" label; 0 means the next result is the first page and
     * must set the label.
     */
    private int currentPage = 0;

    AllThreadMain allThreadMain;

    String url_Link;

    /**
     * Task for the thread lists, kept so ReloadScreen can read its AllThreadParser.
     */
    WebServiceHelper webServiceHelper;

    ProgressDialog pgdialog;

    /**
     * Created in onResume; any message sent to it hides the loading views.
     */
    Handler mHandler;

    Prefs mPrefs;

    /**
     * Every asyncAllThread call in this file passes these, so each fetch asks for the range 1-10;
     * endIndex is also the list position selected when jumping to the last rows.
     */
    private int startIndex = 1, endIndex = 10;

    /**
     * Reset to 1 and 10 whenever the user switches to a thread list.
     */
    private int Startindex = 1, endindex = 10;

    /**
     * Rows of the current thread list; ReloadScreen appends or prepends to it, so callers clear it
     * before starting a fresh list.
     */
    ArrayList<AllThreadDetails> arrAllThreadDetails;

    Forum_UserSetting allForum_UserSetting;

    ListView listView;

    /**
     * True while the menu panel is open; being static, the flag is shared by every instance of
     * this activity.
     */
    public static boolean isFirst = false;

    Display display;

    private TextView home_top_text;

    Button totalCount, btn_moveLast, btn_moveFirst;

    RelativeLayout rly_allThreads, rly_quotedMe;

    /**
     * myThreads picks the feed in asyncAllThread: 0 all topics, 1 the user's own, 2 the watch
     * list. totalThread holds the parsed total, and resizeArrayList is the row count minus 6.
     */
    int resizeArrayList, myThreads, totalThread;

    /**
     * When movetoLast is set, ReloadScreen inserts rows at the front instead of appending them and
     * skips topic id tracking.
     */
    boolean isClick, movetoLast, movetoLastListView;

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
                asyncAllThread(startIndex, endIndex, "", "");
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
                asyncAllThread(startIndex, endIndex, filtertxt, filterbyauthor);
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
     * Builds the quoted/mentions URL with the fixed range 1 to 10 and starts the parser task. From
     * Honeycomb on, executeOnExecutor with the thread pool lets this task run alongside other
     * AsyncTasks instead of queuing behind them on the serial default.
     */
    private void LoadData(int start, int end) {

        try {
            LoadWireUrl(1, 10);
            QuotedMeAndMentionsParser objMovieShowDescriptionParser = new QuotedMeAndMentionsParser();
            obj_WebServiceHelper = new WebServiceHelper(this, objMovieShowDescriptionParser, url_Link, this, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                obj_WebServiceHelper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Boolean[0]);
            } else {
                obj_WebServiceHelper.execute(new Boolean[0]);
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
                        .getUserID() + "&search_topic_title=" + filtertxt, start + "-" + end, filterbyauthor), this, 0);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    webServiceHelper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Boolean[0]);
                } else {
                    webServiceHelper.execute(new Boolean[0]);
                }
            } else if (myThreads == 1) {
                AllThreadParser allThreadParser = new AllThreadParser();
                webServiceHelper = new WebServiceHelper(this, allThreadParser,
                        WebServiceURL.getMyThreadUrl(String.valueOf(mPrefs.getUserID()), start + "-" + end), this, 0);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    webServiceHelper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Boolean[0]);
                } else {
                    webServiceHelper.execute(new Boolean[0]);
                }
            } else if (myThreads == 2) {
                AllThreadParser allThreadParser = new AllThreadParser();
                webServiceHelper = new WebServiceHelper(this, allThreadParser,
                        WebServiceURL.getWatchListUrl(String.valueOf(mPrefs.getUserID()), start + "-" + end), this, 0);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    webServiceHelper.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Boolean[0]);
                } else {
                    webServiceHelper.execute(new Boolean[0]);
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
     * dialog. Otherwise quote decides whether thread rows or quoted/mentions topics are read. A
     * NumberFormatException that escapes the inner handlers ends in exit().
     */
    public void ReloadScreen(int Type) {
        try {
            if (Type == 4) {
                Forum_UserSettingParser forum_UserSettingParser = (Forum_UserSettingParser) obj_WebServiceHelper
                        .GetParseData();
                allForum_UserSetting = forum_UserSettingParser.getAllForum_UserSetting();
                dialogSetting();
            } else {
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
                        Toast.makeText(getApplicationContext(), "No Result", 0).show();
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
                                0).show();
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

                    AllThreadAdapter obj = new AllThreadAdapter(arrAllThreadDetails);
                    obj.notifyDataSetChanged();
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

}
