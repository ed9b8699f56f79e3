/*
 * Runs the forum's topic screen. It picks the first list to show from AppData.isComingFromHome or
 * the intent's myThreads extra, then wires a toolbar that switches between all topics, my topics,
 * watch list, Quoted Me and Mentions, pages to the first or last block, opens search and settings
 * dialogs, and returns home. Each switch first resets shared state (paging bounds, currentPage,
 * quote, the backing lists, panel visibility) and only then calls a loader, so that order must be
 * kept. The static flags isFirst and isInAllThreads persist across instances. If a loader call
 * throws, every activity in AppData.arrLoadedActivity is finished.
 */
package com.prirero;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.AllThreadDetails;
import com.prirero.BaseObject.Forum_UserSetting;
import com.prirero.BaseObject.Topic;
import com.prirero.Constant.UCGlobal;
import com.prirero.Constant.WebServiceURL;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.adapter.RegisterActivities;
import com.prirero.layout.ProgressAction;
import com.prirero.parser.Forum_UserSettingParser;
import com.prirero.utility.AppData;
import com.prirero.utility.LDObservableScrollView;
import com.prirero.utility.LDObservableScrollViewListener;
import com.prirero.utility.Prefs;
import com.prirero.utility.WebServiceHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import java.util.ArrayList;

/**
 * Passed to WebServiceHelper both as the context and as a later callback argument, so it
 * implements ProgressAction; it also listens to the observable scroll view.
 */
public class ForumMainActivity extends Activity implements ProgressAction,
        onNotifySmileyMessage, LDObservableScrollViewListener {
    /**
     * onCreate changes the visibility of these right after initialize(), so they must be bound by
     * then.
     */
    Button btn_allThread, btn_myThread, btn_watchList,
            btn_quotedMe, btn_mentions, btn_addTopic, btn_refresh,
            btn_searchbytitle, btn_searchbyauthor, btn_moveFirst, btn_moveLast,
            btn_menu;
    /**
     * After every list switch exactly one of these is visible: rly_allThreads for topic lists,
     * rly_quotedMe for Quoted Me and Mentions.
     */
    RelativeLayout rly_allThreads, rly_quotedMe;
    LinearLayout rly_main;
    LinearLayout rly_forumMain;
    LDObservableScrollView scrollView;
    private WebServiceHelper obj_WebServiceHelper;
    LinearLayout linearlayout;
    ListView listView;
    /**
     * Both are derived once in onCreate from the display width.
     */
    public int original_size, screen_size;
    /**
     * Set to 1 on entry from home and for the watch list, 0 for Quoted Me and 2 for Mentions.
     */
    public int quote;
    public int width, height;
    LayoutInflater inflater;
    DisplayImageOptions options;
    AllThreadDetails allThreadDetails;
    /**
     * Static, so the value survives across instances. The menu handler reads it to set
     * isMenuClicked, and the home buttons and the list switches reset it to false.
     */
    public static boolean isFirst = false;
    private int isChecked;
    public static boolean isInAllThreads = false;
    private TextView home_top_text;
    Prefs mPrefs;
    public boolean isMenuClicked;
    /**
     * Total topic count that btn_moveLast uses to compute the last block of ten.
     */
    int totalThread;
    private Dialog dialog;
    /**
     * Despite the names, movetoFirstIndex holds the upper bound (totalThread) and movetoLastIndex
     * the lower bound (totalThread - 10) of the last-page request.
     */
    private int movetoLastIndex, movetoFirstIndex;
    boolean movetoLast, movetoLastListView;
    Display display;
    /**
     * Must be filled before dialogSetting runs, because that method reads it without a check.
     */
    Forum_UserSetting allForum_UserSetting;
    /**
     * Reset to 0 whenever a new list is chosen.
     */
    private int currentPage = 0;
    private int startIndex = 1, endIndex = 10;
    private int Startindex = 1, endindex = 10;
    private Boolean isMention = false;
    private Boolean isSearch = false;
    /**
     * arrAllThreadDetails backs the topic lists and arrList backs Quoted Me and Mentions; each is
     * cleared before a fresh load so old rows are not kept.
     */
    ArrayList<AllThreadDetails> arrAllThreadDetails;
    ArrayList<Topic> arrList;
    int temp;
    int myThreads;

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
                        if (android.os.Build.VERSION.SDK_INT >= 11) {
                            obj_WebServiceHelper
                                    .executeOnExecutor(
                                            AsyncTask.THREAD_POOL_EXECUTOR,
                                            new Boolean[] {});
                        } else
                            obj_WebServiceHelper.execute(new Boolean[] {});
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
                            if (android.os.Build.VERSION.SDK_INT >= 11)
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
                asyncAllThread(startIndex, endIndex,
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
}
