/*
 * Holds app-wide state and the static helpers that screens share. The helpers fetch and parse XML
 * from a URL, clean server text for the XML parser, escape text to numeric character references,
 * check connectivity, show no-internet messages and list pickers, open the local database and
 * finish tracked activities. Every field is static, so any class can read and change it, and a
 * value lasts as long as the process, not as long as an instance. getParseResult reads
 * isOnlineLoadMore and allIds to choose its request body and passes the answer through
 * toParsableXml before parsing. The finish methods rewrite arrLoadedActivity in place.
 */
package com.prirero.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Xml;
import android.widget.Button;
import android.widget.Toast;

import com.prirero.BaseObject.FriendShow;
import com.prirero.BaseObject.Shows_SetGet;
import com.prirero.BaseObject.StoriesChapterList;
import com.prirero.DB.DbHelper;
import com.prirero.HomeProfileActivity;
import com.prirero.UploadImageActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * This is a Base Class of Application which contains static variable and methods.
 */
public class AppData {

    /**
     * Static, so each AppData that is built replaces it for the whole process; the constructor is
     * its only writer here.
     */
    static Context context;
    public static String TopicID,APPUSERCODE;
    public static long loginCheck, isGCMUnreadMeaasgeCount = 0,
    isCountryID, isRegionID, isCityID;
    /**
     * AppVersionService writes versionName during its hourly check. AttachmentImage and
     * AttachmentFile start as empty strings, not null.
     */
    public static String userName, userEmail, screenName, onlineUserUrl, versionName,deviceid,AttachmentImage="",AttachmentFile="";
    public static int devicewidth, imageheightasperdevice, imagewidthasperdevice;
    /**
     * Stays null until ReadyApplicationDatabase runs; each call to that method replaces it.
     */
    public static DbHelper myDbHelper;
    public static boolean isLoggedIn = false, isChecked = false, isLOADING = false;
    public static boolean isclicksearch = false;
    public static String isZipCode,isP;
    public static boolean FromMessageDetails = false, isMyFavorites = false;
    public static Boolean addnotechek = false;
    public static int msgType;
    public static boolean isFromSignUp = false;
    public static boolean isreturnfromdelete=false;
    public static boolean customcheck=false;
    public static ProgressDialog globaldialog;
    public static int response_code;
    public static HomeProfileActivity.tabCount mTabCounr;
    public static UploadImageActivity.CountChange mCountChange,m_CountChange;
    public static boolean isdatasend=false,IsMoreLoadingRunning=false;
    public static int NotificationCount=0;
    /**
     * The two finish_AllActivity_ methods walk this list, finish entries and then rewrite it in
     * place. It is a plain ArrayList, so it must only be touched from one thread.
     */
    public static ArrayList<Activity> arrLoadedActivity = new ArrayList<Activity>();
    public static Activity NotiActivity;
    public static boolean IscheckedImage = false;
    public static int act_width = 0, act_width_measurespec = 0;
    /**
     * Both showToast and ShowAlert display this text, so changing it changes both.
     */
    public static String msg_noInternet = "No internet connection";
    public static boolean stystem_msg_allow_private = false;
    public static FriendShow objectofFriendShow;

    public static int TotalNoOfMutualFriend = 0;
    public static boolean isDefault = false;

    public static long imageID = 0;

    public static boolean isprofilesettingschange=false,
            ismypeepschange=false, istagboardchange=false,isprofileedit=false, isDataFromDatabase=false, isFromSearch=false, isrefresh=false, isneedrefresh = false, istabclickable=false;

    public AppData(Context c) {
        context = c;
    }

    /**
     * AppVersionService sets isEnable and isDisableVersion. It resets isEnable to false at the end
     * of each check that gets that far, and only ever sets isDisableVersion to true.
     */
    public static boolean isEnable = false;
    public static boolean isDisableVersion = false;
    public static boolean isAllowLogin = false;

    public static String unlockprivate = "0";
    public static boolean setProfileLocation=false,isProfileLocationChange=false,isShowsLoading = false,appLodedFirstTime=false;
    public static long apiVersion = 0;
    public static boolean isLoaded2ndtime = false;
    public static String enable_show_count = "1";
    public static boolean is_GCMSend = false ;
    /**
     * ShowAlert uses this as its title.
     */
    public static String title_warning = "Warning";
    public static boolean isquote=false,isWebViewObj=false,isCategoryChange=false,isCategoty=false;
    public static boolean isFeatureUrlClick=false,isComingFromHome=false, isComingFromBlockedUser=false,isTimerStart=false;
    public static String setTime = "";
    public static boolean isLatLonFirst = true,isGrid=true;
    public static boolean isFromMessage = false,isFromShowDetail=false,isShowsDetailsActivity=false,isAllImagesDetails=false,isFromHome=false;

    public static int grant_block_PrivateAccess= 0,request_block_PrivateAccess=0;
    public static boolean isGrantPrivateAccess = false;

    /**
     * When isOnlineLoadMore is true, getParseResult posts allIds as the online_users_ids form
     * field.
     */
    public static String allIds = "",alltopicIds="";
    public static boolean isOnlineLoadMore=false;
    public static boolean istopictitleLoadMore=false;

    public static ArrayList<Shows_SetGet> arrLoadCategoryList = new ArrayList<Shows_SetGet>();
    public static ArrayList<String> arrCheckShowsIdGetset = new ArrayList<String>();
    public static boolean isAdvertisementsON = true,isComingFromDetail=false;
    public static ArrayList<StoriesChapterList> arrStoriesChapterList = new ArrayList<StoriesChapterList>();

    /**
     * Posts to URL1, cleans the answer with toParsableXml, runs it through the given SAX handler
     * and returns that same handler so callers can read what it collected. The call blocks on the
     * network, so it belongs on a worker thread. Every exception is caught and printed, so none of
     * the declared ones reaches the caller; on failure the handler comes back with whatever it had
     * gathered, possibly nothing.
     */
    public static ContentHandler getParseResult(String URL1,
                                                ContentHandler _contentHandler) throws SAXException,
            ParseException, IOException {

        // Get a String response using HttpClient

        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(URL1);

            // With isOnlineLoadMore set, the body is a form-encoded online_users_ids field
            // carrying allIds. Otherwise the post has no body and only declares an XML content
            // type.
            if(isOnlineLoadMore){
                StringBody body = new StringBody(allIds);

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
                nameValuePairs.add(new BasicNameValuePair("online_users_ids", allIds));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            }else{
                httppost.setHeader("Content-Type", "text/xml; charset=utf-8");
            }

            // execute waits here until the server answers or the connection fails.
            HttpResponse httpResponse = httpclient.execute(httppost);
            HttpEntity entity = httpResponse.getEntity();

            String str;
            // Reads the whole body as text; when the response names no charset, EntityUtils falls
            // back to ISO-8859-1.
            str = EntityUtils.toString(entity);
            // Cleaning has to come before parsing. A named entity the parser lacks, or a bare
            // ampersand, would make Xml.parse throw a SAXException, and the catch below would
            // swallow it.
            str = toParsableXml(str);

            // Xml.parse sends its events to _contentHandler, which keeps the results; nothing else
            // is returned.
            Xml.parse(str, _contentHandler);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return _contentHandler;
    }

    /**
     * Adds a fetched page to a list on the activity's UI thread, where the list's adapter reads
     * it. Called from a worker thread, it runs before anything that the worker posts to the UI
     * thread afterwards, such as its task's onPostExecute.
     */
    public static <T> void addOnUiThread(Activity activity, final List<T> list, final List<T> page) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // page is read only when this Runnable runs, so after the call the caller must not
                // change or reuse it.
                list.addAll(page);
            }
        });
    }

    /**
     * Makes a server answer fit for the XML parser: the named entities it lacks become their
     * characters, every ampersand is escaped, and line break tags become newlines.
     */
    public static String toParsableXml(String str) {
        // This runs before every bare ampersand is escaped, so the bullet entity is swapped
        // out while it still reads as &bull;.
        str = str.replace("&bull;", "\u2022");
        /**THESE CONVERSION CHARACTER ARE MISSING IN XML PARSER*/
        str = str.replace("&deg;", "\u00b0");
        // Each replace covers every occurrence. All of them must run before the ampersand step
        // below.
        str = str.replace("&pi;", "\u03c0");
        str = str.replace("&radic;", "\u221a");
        str = str.replace("&euro;", "\u20ac");
        str = str.replace("&trade;", "\u2122");
        str = str.replace("&reg;", "\u00ae");
        // This runs after every named entity above; otherwise those would become text such as
        // &#38;deg;. Any reference that is left, named or numeric, is escaped too, so "a &amp; b"
        // becomes "a &#38;amp; b" and parses to the literal text "a &amp; b". Worked example:
        // "5&deg; & up<br />" turns into "5° &#38; up" followed by a newline.
        str = str.replace("&", "&#38;");

        // Only the exact spelling <br /> is replaced; <br> or <br/> stays as markup.
        str = str.replace("<br />","\n");
        return str;
    }

    /**
     * Returns true only when Wi-Fi, or failing that mobile data, is both available and connected.
     * Other network types are not checked, and a type with no NetworkInfo counts as offline.
     */
    public static boolean isOnline(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
            return true;
        } else {
            netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            return netInfo != null && netInfo.isAvailable()
                    && netInfo.isConnected();
        }
    }
    /**
     * Convert string to ISO format
     */
    static public String getEncodedstringISO(String t) {

        // Replaces each listed character with its decimal numeric character reference and copies
        // every other character unchanged, so "Café!" becomes "Caf&#233;&#33;". A null t throws
        // NullPointerException at t.length().
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < t.length(); i++) {
            char c = t.charAt(i);
            // Each case writes one reference and breaks. The single quote is written with a
            // leading zero as &#039;, which still stands for code point 39.
            switch (c) {
                case '!':
                    sb.append("&#33;");
                    break;
                case '\"':
                    sb.append("&#34;");
                    break;
                case '#':
                    sb.append("&#35;");
                    break;
                case '$':
                    sb.append("&#36;");
                    break;
                case '%':
                    sb.append("&#37;");
                    break;
                case '&':
                    sb.append("&#38;");
                    break;
                case '\'':
                    sb.append("&#039;");
                    break;
                case '*':
                    sb.append("&#42;");
                    break;
                case '<':
                    sb.append("&#60;");
                    break;
                case '>':
                    sb.append("&#62;");
                    break;
                case '`':
                    sb.append("&#96;");
                    break;
                case '\\':
                    sb.append("&#92;");
                    break;
                // These cases cover the Latin-1 letters from À to ÿ. Ð, ×, Ý, Þ, ð, ý and þ have
                // no case, so they pass through as themselves.
                case 'À':
                    sb.append("&#192;");
                    break;
                case 'Á':
                    sb.append("&#193;");
                    break;
                case 'Â':
                    sb.append("&#194;");
                    break;
                case 'Ã':
                    sb.append("&#195;");
                    break;
                case 'Ä':
                    sb.append("&#196;");
                    break;
                case 'Å':
                    sb.append("&#197;");
                    break;
                case 'Æ':
                    sb.append("&#198;");
                    break;
                case 'Ç':
                    sb.append("&#199;");
                    break;
                case 'È':
                    sb.append("&#200;");
                    break;
                case 'É':
                    sb.append("&#201;");
                    break;
                case 'Ê':
                    sb.append("&#202;");
                    break;
                case 'Ë':
                    sb.append("&#203;");
                    break;
                case 'Ì':
                    sb.append("&#204;");
                    break;
                case 'Í':
                    sb.append("&#205;");
                    break;
                case 'Î':
                    sb.append("&#206;");
                    break;
                case 'Ï':
                    sb.append("&#207;");
                    break;
                case 'Ñ':
                    sb.append("&#209;");
                    break;
                case 'Ò':
                    sb.append("&#210;");
                    break;
                case 'Ó':
                    sb.append("&#211;");
                    break;
                case 'Ô':
                    sb.append("&#212;");
                    break;
                case 'Õ':
                    sb.append("&#213;");
                    break;
                case 'Ö':
                    sb.append("&#214;");
                    break;
                case 'Ø':
                    sb.append("&#216;");
                    break;
                case 'Ù':
                    sb.append("&#217;");
                    break;
                case 'Ú':
                    sb.append("&#218;");
                    break;
                case 'Û':
                    sb.append("&#219;");
                    break;
                case 'Ü':
                    sb.append("&#220;");
                    break;
                case 'ß':
                    sb.append("&#223;");
                    break;
                case 'à':
                    sb.append("&#224;");
                    break;
                case 'á':
                    sb.append("&#225;");
                    break;
                case 'â':
                    sb.append("&#226;");
                    break;
                case 'ã':
                    sb.append("&#227;");
                    break;
                case 'ä':
                    sb.append("&#228;");
                    break;
                case 'å':
                    sb.append("&#229;");
                    break;
                case 'æ':
                    sb.append("&#230;");
                    break;
                case 'ç':
                    sb.append("&#231;");
                    break;
                case 'è':
                    sb.append("&#232;");
                    break;
                case 'é':
                    sb.append("&#233;");
                    break;
                case 'ê':
                    sb.append("&#234;");
                    break;
                case 'ë':
                    sb.append("&#235;");
                    break;
                case 'ì':
                    sb.append("&#236;");
                    break;
                case 'í':
                    sb.append("&#237;");
                    break;
                case 'î':
                    sb.append("&#238;");
                    break;
                case 'ï':
                    sb.append("&#239;");
                    break;
                case 'ñ':
                    sb.append("&#241;");
                    break;
                case 'ò':
                    sb.append("&#242;");
                    break;
                case 'ó':
                    sb.append("&#243;");
                    break;
                case 'ô':
                    sb.append("&#244;");
                    break;
                case 'õ':
                    sb.append("&#245;");
                    break;
                case 'ö':
                    sb.append("&#246;");
                    break;
                case '÷':
                    sb.append("&#247;");
                    break;
                case 'ø':
                    sb.append("&#248;");
                    break;
                case 'ù':
                    sb.append("&#249;");
                    break;
                case 'ú':
                    sb.append("&#250;");
                    break;
                case 'û':
                    sb.append("&#251;");
                    break;
                case 'ü':
                    sb.append("&#252;");
                    break;
                case 'ÿ':
                    sb.append("&#255;");
                    break;
                // These cases cover Latin-1 signs from ¡ to ¿. Signs with no case here, such as ¨
                // or ¬, are copied unchanged.
                case '¡':
                    sb.append("&#161;");
                    break;
                case '¢':
                    sb.append("&#162;");
                    break;
                case '£':
                    sb.append("&#163;");
                    break;
                case '¤':
                    sb.append("&#164;");
                    break;
                case '¥':
                    sb.append("&#165;");
                    break;
                case '¦':
                    sb.append("&#166;");
                    break;
                case '§':
                    sb.append("&#167;");
                    break;
                case '©':
                    sb.append("&#169;");
                    break;
                case '«':
                    sb.append("&#171;");
                    break;
                case '®':
                    sb.append("&#174;");
                    break;
                case '°':
                    sb.append("&#176;");
                    break;
                case '±':
                    sb.append("&#177;");
                    break;
                case '´':
                    sb.append("&#180;");
                    break;
                case 'µ':
                    sb.append("&#181;");
                    break;
                case '¶':
                    sb.append("&#182;");
                    break;
                case '·':
                    sb.append("&#183;");
                    break;
                case '»':
                    sb.append("&#187;");
                    break;
                case '¿':
                    sb.append("&#191;");
                    break;
                // The curly quotes are written with their Unicode code points.
                case '\u2018':
                    sb.append("&#8216;");
                    break;
                case '\u2019':
                    sb.append("&#8217;");
                    break;
                case '\u201C':
                    sb.append("&#8220;");
                    break;
                case '\u201D':
                    sb.append("&#8221;");
                    break;
                // The trademark sign is written as &#153;, not as its own code point.
                case '\u2122':
                    sb.append("&#153;");
                    break;
                case '\u20AC':
                    sb.append("&#8364;");
                    break;
                // Everything else is copied as it is: plain letters, digits and any unlisted
                // character beyond Latin-1. Surrogate pairs are copied one half at a time, which
                // keeps them intact.
                default:
                    sb.append(c);
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Walks the string without collecting any characters, so the result is always empty.
     */
    static public String setEncodedstringISO(String t) {

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < t.length(); i++) {
            t.charAt(i);
        }
        return sb.toString();
    }

    /**
     * A long toast. Any context works here, including the application context.
     */
    public static void showToast(Context c) {
        Toast.makeText(c, msg_noInternet, Toast.LENGTH_LONG).show();
    }
    /**
     * SHOW LIST OF ITEMS TO USER
     */

    public static void itemList(final Context c, final String[] arr, String title,
                                final int requestCode, final Button btn) {

        // The list dialog needs an Activity context for its window to show. Tapping an item writes
        // that string into btn, and the dialog closes on its own after the tap. Cancel only
        // dismisses it and leaves btn as it was.
        AlertDialog.Builder alert = new AlertDialog.Builder(c);
        alert.setTitle(title);
        alert.setItems(arr, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the tapped row in arr.
                btn.setText(arr[which]);
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Show Dialog for Small Message
     */

    public static void ShowAlert(Context c) {
        // The OK listener is empty because the dialog closes itself on any button press.
        // setCancelable(true) also lets the back key close it.
        new AlertDialog.Builder(c)
                .setMessage(msg_noInternet)
                .setTitle(title_warning)
                .setCancelable(true)
                .setNeutralButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                            }
                        }).show();
    }
    /**
     * To Create database using DbHelper class.
     */
    static public void ReadyApplicationDatabase(Context context) {

        // Replaces any earlier helper in myDbHelper. createDataBase must finish before
        // openDataBase is called. Any failure in the create step becomes an Error, and the open
        // step is then never reached.
        myDbHelper = new DbHelper(context);

        try {

            myDbHelper.createDataBase();

        } catch (Exception ioe) {

            throw new Error("Unable to create database");

        }

        try {

            myDbHelper.openDataBase();

        } catch (SQLException sqle) {

            // android.database.SQLException is unchecked, so rethrowing it needs no throws clause.
            throw sqle;

        }
    }

    /**
     * The list must not be empty, or get(0) throws IndexOutOfBoundsException. Every entry whose
     * toString lacks the HomeActivity class name is finished. The list is then cut back to its
     * first entry alone, whatever that entry's class.
     */
    public static void finish_AllActivity_Except_HomeActivity(){
        Activity obj=arrLoadedActivity.get(0);
        for (int i = 0; i < arrLoadedActivity.size(); i++) {
            // This matches on text. With Object's default toString that text is the class name
            // followed by @ and a hash.
            if (!arrLoadedActivity.get(i).toString().contains("com.prirero.HomeActivity")){
                arrLoadedActivity.get(i).finish();
            }
        }
        arrLoadedActivity.clear();
        arrLoadedActivity.add(obj);
    }
    /**
     * Same as the method above, but MessageListActivity instances are the ones left open, and
     * they are the ones kept in the list.
     */
    public static void finish_AllActivity_Except_MessageActivity(){
        // Gathers the MessageListActivity entries while the rest are finished, so the list ends up
        // holding only those. With none present the list ends empty, and an empty list goes
        // through without error.
        ArrayList<Activity> kept = new ArrayList<Activity>();
        for (int i = 0; i < arrLoadedActivity.size(); i++) {
            if (! arrLoadedActivity.get(i).toString().contains("com.prirero.MessageListActivity")){
                arrLoadedActivity.get(i).finish();
            } else {
                kept.add(arrLoadedActivity.get(i));
            }
        }
        arrLoadedActivity.clear();
        arrLoadedActivity.addAll(kept);
    }
}
