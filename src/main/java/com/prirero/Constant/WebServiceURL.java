/*
 * Builds the request URL strings a client sends to its web service. Each public method either
 * returns an inherited base URL unchanged or concatenates that base with query parameters and, in
 * most cases, a suffix read from a static field of HomeActivity. Free-text values such as
 * passwords, messages, search terms and email addresses go through encodeQueryValue; ids and
 * numbers become text through String.valueOf or plain concatenation, and the remaining strings are
 * appended as given. The class keeps no state of its own, so each result depends only on the
 * arguments, the inherited constants and the HomeActivity fields at the moment of the call.
 */
package com.prirero.Constant;

import com.prirero.HomeActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Extending Constant lets every method name the base URLs unqualified as inherited static fields.
 * The first value of each builder is joined to its base with no separator, so each base must
 * supply whatever '?', '&' or parameter name comes before that value.
 */
public class WebServiceURL extends Constant {

    /**
     * Encodes one query value in application/x-www-form-urlencoded form using UTF-8, so reserved
     * characters cannot split or end the parameter; for example "a b&c" becomes "a+b%26c", and the
     * ampersand can no longer start a new parameter.
     */
    private static String encodeQueryValue(String value) {
        // A null argument is never handed to the encoder: String.valueOf on a null String
        // reference yields the four characters "null", which then go into the URL as that literal
        // text instead of raising an exception.
        if (value == null) {
            return String.valueOf(value);
        }
        // The charset-name overload of URLEncoder.encode declares the checked
        // UnsupportedEncodingException, which is why this try is needed.
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform is required to support UTF-8, so this branch is not expected to
            // run; rethrowing unchecked keeps encodeQueryValue free of checked exceptions for its
            // callers.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Only the password gets a parameter name here; the user name follows LOGIN_URL directly, so
     * any key for it must come from LOGIN_URL. Both values are encoded, so a password such as
     * "p&ss" is sent as "p%26ss". Unlike most builders, no HomeActivity suffix is added.
     */
    public static String GETLOGINURL(String userName, String password) {
        return LOGIN_URL + encodeQueryValue(userName) + "&pass=" + encodeQueryValue(password);
    }

    /**
     * Same layout as GETLOGINURL plus an encoded app_user_code; a null appcode is sent as the text
     * "null" because encodeQueryValue turns null into that string.
     */
    public static String GETLOGINURLFIRST(String userName, String password, String appcode) {
        return LOGIN_URL + encodeQueryValue(userName) + "&pass=" + encodeQueryValue(password) + "&app_user_code=" + encodeQueryValue(appcode);
    }

    /**
     * Both tokens are appended without encoding: the connection token joined straight to CHAT_URL,
     * the refresh token under p, followed by the HomeActivity suffix.
     */
    public static String GETCHATURL(String connectionToken, String refreshToken) {
        return CHAT_URL + connectionToken + "&p=" + refreshToken + HomeActivity.userCodeWithOutId;
    }

    /**
     * Returns the inherited APPVERSION value with nothing appended.
     */
    public static String GETAPPVERSION() {
        return APPVERSION;
    }

    /**
     * The long id becomes decimal text, so 42 gives "42"; user_app_version is concatenated as
     * given, and a null there would appear as "null".
     */
    public static String GETRATEPOPUP_URL(long UidValue, String user_app_version) {
        return RATEPOPUP_URL + String.valueOf(UidValue) + "&user_app_version=" + user_app_version + HomeActivity.userCodeWithOutId;
    }

    /**
     * Only the user id and the HomeActivity suffix follow the LOGOUT base.
     */
    public static String GETLOGOUTURL(long UidValue) {
        return LOGOUT + String.valueOf(UidValue) + HomeActivity.userCodeWithOutId;
    }

    /**
     * nRegionid is sent under the key stateId. Latitude and longitude are boxed Doubles, so
     * String.valueOf picks the Object overload: 12.5 gives "12.5" and a null gives "null" rather
     * than failing. This builder ends with userCodeWithOut_latlong instead of userCodeWithOutId.
     */
    public static String GETADVERTISEMENTURL(long UidValue, long nCountryId, long nRegionid, long nCityId, Double latitude, Double longitude) {
        return advertisement + String.valueOf(UidValue) + "&countryId=" + String.valueOf(nCountryId) + "&stateId=" + String.valueOf(nRegionid)
                + "&cityId=" + String.valueOf(nCityId) + "&latitude=" + String.valueOf(latitude)
                + "&longitude=" + String.valueOf(longitude) + HomeActivity.userCodeWithOut_latlong;
    }

    /**
     * relock=1 is fixed text, so every call sends the same relock value and only the user id
     * varies.
     */
    public static String RelockAll(long UidValue) {
        return relock_all_url + String.valueOf(UidValue) + "&relock=1" + HomeActivity.userCodeWithOutId;
    }

    /**
     * Same shape as GETLOGOUTURL: base, user id, suffix.
     */
    public static String GET_SettingsUpdateUrl(long UidValue) {
        return SETTINGS_UPDATE + String.valueOf(UidValue) + HomeActivity.userCodeWithOutId;
    }

    /**
     * The caller's id follows the base directly, while the id of the profile being viewed goes out
     * under ToUid.
     */
    public static String PROFILE(long uid, long ToUID) {
        return profile + String.valueOf(uid) + "&ToUid=" + String.valueOf(ToUID) + HomeActivity.userCodeWithOutId;
    }

    /**
     * Same base, id and suffix shape as GET_SettingsUpdateUrl, on the mainupdate base.
     */
    public static String MAINPROFILEEDIT(long uid) {
        return mainupdate + String.valueOf(uid) + HomeActivity.userCodeWithOutId;
    }

    //   UPDATE PROFILE for main page
    public static String MAINEDIT(long uid) {
        // Unlike nearly every builder here, nothing from HomeActivity is appended; the result is
        // only the base followed by the id.
        return main + String.valueOf(uid);
    }



    /**
     * srange goes under Range exactly as the caller formats it.
     */
    public static String GETBLOCKED_USER(long uid, String srange) {
        return BLOCKED_USERS + String.valueOf(uid) + "&Range=" + srange + HomeActivity.userCodeWithOutId;
    }

    /**
     * block is sent under Block without encoding, so it must already be query-safe text.
     */
    public static String GETUNBLOCKED_USER(long uid, String block) {
        return UNBLOCKED_USERS + String.valueOf(uid) + "&Block=" + block + HomeActivity.userCodeWithOutId;
    }

    /**
     * The key here is lowercase range, unlike Range in GETBLOCKED_USER, so copy each builder's key
     * spelling rather than sharing one.
     */
    public static String RECENTVIEWRS(long UidValue, long ToUidValue, String srange) {
        return recient + String.valueOf(UidValue) + "&ToUid=" + String.valueOf(ToUidValue) + "&range=" + srange + HomeActivity.userCodeWithOutId;
    }

    /**
     * tagrecpost travels as the notification value, and the two ints become tag_id and status in
     * decimal.
     */
    public static String IMAGETAGCOMMENTS(long uidvalue, String tagrecpost, int tagIdvalue, int tagstatusvalue) {
        return imagecomments + String.valueOf(uidvalue) + "&notification=" + tagrecpost + "&tag_id=" + String.valueOf(tagIdvalue) + "&status=" + String.valueOf(tagstatusvalue) + HomeActivity.userCodeWithOutId;
    }

    /**
     * Shares the imagetagrecived base with IMAGETAGRECIVED, IMAGETAGACCEPT and TAGdeleted; this
     * form sends a long tag id and a type string instead of notification and status.
     */
    public static String IMAGETAGDELETE(long uidvalue, long tagId, String accept) {
        return imagetagrecived + String.valueOf(uidvalue) + "&tag_id=" + String.valueOf(tagId) + "&type=" + accept + HomeActivity.userCodeWithOutId;
    }

    /**
     * One storiesAction base serves several actions; the caller's type and do strings decide
     * which, and both are appended unencoded.
     */
    public static String STORY_CHAPTER(long uid, long story_Id, String favorites, String add_delete) {
        return storiesAction + String.valueOf(uid) + "&story_id=" + String.valueOf(story_Id) + "&type=" + favorites + "&do=" + add_delete + HomeActivity.userCodeWithOutId;
    }

    /**
     * type is fixed to thumbs_up_down with isUp as the vote value; chapter_id and isUp use plain
     * concatenation instead of String.valueOf, which produces the same decimal text.
     */
    public static String STORY_CHAPTER_THUMBS(long uid, long story_Id, long chapter_id, int isUp) {
        return storiesAction + String.valueOf(uid) + "&story_id=" + String.valueOf(story_Id) + "&chapter_id=" + chapter_id + "&type=thumbs_up_down&thumbs_up_down=" + isUp + HomeActivity.userCodeWithOutId;
    }

    /**
     * notification=story_added is fixed text; only the story id and the int status vary between
     * calls.
     */
    public static String STORY_CHAPTER_NOTIFICATION_SETTING(long uid, long story_Id, int status) {
        return storiesNotificationSetting + String.valueOf(uid) + "&notification=story_added&story_id=" + story_Id + "&status=" + String.valueOf(status) + HomeActivity.userCodeWithOutId;

    }

    /**
     * Uses the same fixed thumbs_up_down type as STORY_CHAPTER_THUMBS but on the comment-action
     * base; comment_id is a String appended as given.
     */
    public static String STORY_COMMENT_ACTION(long uid, long story_Id, String comment_id, int status) {
        return storiesCommentAction + String.valueOf(uid) + "&story_id=" + String.valueOf(story_Id) + "&comment_id=" + comment_id + "&type=thumbs_up_down&thumbs_up_down=" + status + HomeActivity.userCodeWithOutId;

    }

    /**
     * The returned string ends with "&action=" placed after the HomeActivity suffix, so any text a
     * caller concatenates onto the result becomes the action value.
     */
    public static String SHOW_CATEGORIES_SUBSCRIPTION(long uid, String categoryId) {
        return show_categories_subscription + String.valueOf(uid) + "&category_id=" + categoryId + HomeActivity.userCodeWithOutId + "&action=";
    }


    /**
     * Getters such as this one return the inherited base with nothing appended and no HomeActivity
     * suffix.
     */
    public static String getPollUrl() {
        return poll;
    }

    public static String FORUM_POSTCOMMENT() {
        return forum_postcomment;
    }

    public static String STORIES_CHAPTER() {
        return stories_chapter;
    }

    public static String STORIES_CHAPTER_COMMENT_POST() {
        return stories_chapter_post_comment;
    }



    /**
     * Primitive doubles are concatenated directly, so 40.0 becomes "40.0" and a very small value
     * such as 0.0001 becomes "1.0E-4"; the latlong variant of the suffix is used, as in
     * GETADVERTISEMENTURL.
     */
    public static String GEO_INFO_UPDATE(long userid, double latitude, double longitude) {

        return geoInfoUpdate +
                userid +
                "&latitude=" + latitude +
                "&longitude=" + longitude +
                HomeActivity.userCodeWithOut_latlong
                ;
    }

    //FORGOT PASSWORD URL
    public static String FORGOT_PASSWORD() {
        return forgot_password;
    }

    //REGISTRATION
    public static String REGISTRATION() {
        return registration;
    }

    //   Caption change
    public static String CAPTIONUPDATE() {
        return caption;
    }

    //**** FOR MESSASGE PART******************************************************************
    public static String GETMESSAGECOUNTURL(long UidValue , int Nmessagetype) {
        // The message type int is concatenated as decimal, so each call asks for one type's count.
        return MESSGAE_COUNT_URL + String.valueOf(UidValue) + "&messagetype=" + Nmessagetype + HomeActivity.userCodeWithOutId;
    }

    public static String GETINBOXMESSAGELISTURL(long UidValue, String srange , int Nmessagetypr) {

        // Range and messagetype follow the id in that order, with the range text appended as
        // given.
        return INBOX_MESLIST + String.valueOf(UidValue) + "&Range=" + srange + "&messagetype=" + Nmessagetypr + HomeActivity.userCodeWithOutId;

    }


    public static String GETINBOXMESSAGELISTDETAILSURL(long UidValue, long FromUid, int nType,String srange) {
        // Parameters go out as FromUID, messagetype, then Range. GETINBOXMESSAGELISTDETAILSURL2
        // builds the same keys on the same base in another order and takes range and type in
        // swapped argument positions, so check which of the two a caller uses.
        return INBOX_MESLISTDETAILS + String.valueOf(UidValue) + "&FromUID=" + String.valueOf(FromUid)+"&messagetype="+String.valueOf(nType)+"&Range=" + srange + HomeActivity.userCodeWithOutId;
    }



    /**
     * nStatus goes out as PrivateViewingStatus; GETALLOWPRIVATEVIEWINGSURL builds the same keys on
     * a different base with a long status.
     */
    public static String GET_GRANT_PRIVATE_ACCESS(long nUid, long nToUId,int nStatus) {
        return GRANT_PRIVATE_ACCESS + String.valueOf(nUid) + "&ToUid=" + String.valueOf(nToUId) + "&PrivateViewingStatus=" + String.valueOf(nStatus) + HomeActivity.userCodeWithOutId;
    }

    public static String GET_REQUEST_PRIVATE_ACCESS(long nUid, long nToUId) {
       // Same as the grant builder without any status parameter.
       return REQUEST_PRIVATE_ACCESS + String.valueOf(nUid) + "&ToUid=" + String.valueOf(nToUId) + HomeActivity.userCodeWithOutId;
    }

    public static String GETINBOXMESSAGELISTDETAILSURL2(long UidValue, long FromUid, String srange,int nMsgType) {
        return INBOX_MESLISTDETAILS + String.valueOf(UidValue) + "&FromUID=" + String.valueOf(FromUid) + "&Range=" + srange +"&messagetype="+String.valueOf(nMsgType)+ HomeActivity.userCodeWithOutId;
    }



    public static String GETCANCELMESSAGEURL(long uidvalue, long FromUidvalue, long Messageidvalue) {
         // Three ids, each as decimal text: the caller's id, the sender under FromUID and the
         // message under MessageId.
         return CANCEL_MESSAGE + String.valueOf(uidvalue) + "&FromUID=" + String.valueOf(FromUidvalue) + "&MessageId=" + String.valueOf(Messageidvalue) + HomeActivity.userCodeWithOutId;
    }


    public static String GETUNREADMESSAGELISTURL(long UidValue, int Nmessagetypr, String srange) {
          // The int second argument is written under the FromUID key and the range key is
          // lowercase; the friends, system, saved, deleted and sent list builders below share this
          // exact layout and differ only in base.
          return UNREAD_MESLIST + String.valueOf(UidValue) + "&FromUID=" + String.valueOf(Nmessagetypr) + "&range=" + srange + HomeActivity.userCodeWithOutId;
    }

    public static String GETFRIENDSMESSAGELISTURL(long UidValue, int Nmessagetypr, String srange) {
         return FRIENDS_MESLIST + String.valueOf(UidValue) + "&FromUID=" + String.valueOf(Nmessagetypr) + "&range=" + srange + HomeActivity.userCodeWithOutId;
    }


    public static String GETSYSTEMMESSAGELISTURL(long UidValue, int Nmessagetypr, String srange) {
        return SYSTEM_MESLIST + String.valueOf(UidValue) + "&FromUID=" + String.valueOf(Nmessagetypr) + "&range=" + srange + HomeActivity.userCodeWithOutId;
    }


    public static String GETSAVEDMESSAGELISTURL(long UidValue, int Nmessagetypr, String srange) {
         return SAVED_MESLIST + String.valueOf(UidValue) + "&FromUID=" + String.valueOf(Nmessagetypr) + "&range=" + srange + HomeActivity.userCodeWithOutId;
    }


    public static String GETDELETEDDMESSAGELISTURL(long UidValue, int Nmessagetypr, String srange) {
        return DELETED_MESLIST + String.valueOf(UidValue) + "&FromUID=" + String.valueOf(Nmessagetypr) + "&range=" + srange + HomeActivity.userCodeWithOutId;
    }


    public static String GETSENTDMESSAGELISTURL(long UidValue, int Nmessagetypr, String srange) {
        return SENT_MESLIST + String.valueOf(UidValue) + "&FromUID=" + String.valueOf(Nmessagetypr) + "&range=" + srange + HomeActivity.userCodeWithOutId;
    }


    public static String GETDELETEMESSAGEURL(long uidvalue, long DeleteMessageId, int nDelete) {
        // The key here is MessageID with a capital D, unlike MessageId in GETCANCELMESSAGEURL and
        // GETFORWARDMESSAGE; nDelete is sent under Delete.
        return DELETE_MESSAGE + String.valueOf(uidvalue) + "&MessageID=" +  String.valueOf(DeleteMessageId) + "&Delete=" + String.valueOf(nDelete) + HomeActivity.userCodeWithOutId;
    }


    //*****Settings*********************************

    public static String GETSETTINGSURL(long UidValue) {
        // Base, id and suffix only.
        return SETTINGS_LIST + String.valueOf(UidValue) + HomeActivity.userCodeWithOutId;
    }


    public static String GETUPDATESETTINGSURL() {
       return UPDATE_SETTINGS;
    }


    //***** Album***************************************************

    public static String GETALBUMDETAILSURL(long UidValue) {
       return ALBUM_DETAILS_URL + String.valueOf(UidValue) + HomeActivity.userCodeWithOutId;
    }


    public static String GETALBUMIMAGELISTURL(long UidValue, long ToUId, int ImageTypeValue, String Range) {
         // The album builders from here add the literal "uid=" themselves rather than relying on
         // the base for it. With ids 7 and 9, type 1 and range r, this yields the base followed by
         // uid=7&ToUid=9&ImageType=1&Range=r and the suffix.
         return ALBUM_IMAGE_LIST + "uid=" + String.valueOf(UidValue) + "&ToUid=" + String.valueOf(ToUId) + "&ImageType=" + String.valueOf(ImageTypeValue) + "&Range=" + Range + HomeActivity.userCodeWithOutId;
    }


    public static String GETALBUMIMAGEURL(long UidValue, long ToUId) {
        return ALBUM_IMAGE_TYPE + "uid=" + String.valueOf(UidValue) + "&ToUid=" + String.valueOf(ToUId) + HomeActivity.userCodeWithOutId;
    }


    public static String GETALBUMDEFAULTIMAGEURL(long UidValue, long DefaultStatus, long ImageId, String SetDefaultID) {
         // SetDefaultID is already a String, so String.valueOf changes it only when null, turning
         // it into "null"; the value is sent under the key random.
         return ALBUM_DEFAULT_IMAGE + "uid=" + String.valueOf(UidValue) + "&DefaultStatus=" + String.valueOf(DefaultStatus) + "&ImageId=" + String.valueOf(ImageId) + "&random=" + String.valueOf(SetDefaultID) + HomeActivity.userCodeWithOutId;
    }


    public static String GETREMOVEIMAGEURL(long UidValue, long ImageId) {
       return REMOVE_IMAGE + "uid=" + String.valueOf(UidValue) + "&ImageId=" + String.valueOf(ImageId) + HomeActivity.userCodeWithOutId;
    }


    public static String GETPRIVATEIMAGEURL(long UidValue, long ImageId, long PrivateStatus) {
        // The private and public image builders produce the same key layout with PrivateStatus and
        // differ only in base, so the status value alone does not select the endpoint.
        return MAKE_PRIVATE_IMAGE + "uid=" + String.valueOf(UidValue) + "&ImageId=" + String.valueOf(ImageId) + "&PrivateStatus=" + String.valueOf(PrivateStatus) + HomeActivity.userCodeWithOutId;
    }


    public static String GETPUBLICIMAGEURL(long UidValue, long ImageId, long PrivateStatus) {
         return MAKE_PUBLIC_IMAGE + "uid=" + String.valueOf(UidValue) + "&ImageId=" + String.valueOf(ImageId) + "&PrivateStatus=" + String.valueOf(PrivateStatus) + HomeActivity.userCodeWithOutId;
    }


    public static String GETRATECOMMENTURL(long UidValue, long ToUid, long ImageId) {
        // The target user's id goes out under ProfileId, not ToUid.
        return RATE_COMMENT + "uid=" + String.valueOf(UidValue) + "&ProfileId=" + String.valueOf(ToUid) + "&ImageId=" + String.valueOf(ImageId) + HomeActivity.userCodeWithOutId;
    }


    public static String GETPOSTCOMMENTURL(long UidValue, long ToUid, long ImageId, float rate, String comment) {
        // rate is a float, so String.valueOf(4.5f) gives "4.5" and 4f gives "4.0"; comment is
        // appended as given.
        return POST_IMAGE_COMMENT + "uid=" + String.valueOf(UidValue) + "&ProfileId=" + String.valueOf(ToUid) + "&ImageId=" + String.valueOf(ImageId) + "&Rate=" + String.valueOf(rate) + "&Comment=" + comment + HomeActivity.userCodeWithOutId;
    }


    public static String GETPOSTRATECOMMENTURL(long UidValue, long ToUid, long ImageId, float rate) {
       // Sends the same values as GETPOSTCOMMENTURL minus the comment, but the target key here is
       // lowercase touid.
       return POST_RATE_COMMENT + "uid=" + String.valueOf(UidValue) + "&touid=" + String.valueOf(ToUid) + "&ImageId=" + String.valueOf(ImageId) + "&Rate=" + String.valueOf(rate) + HomeActivity.userCodeWithOutId;
    }


    public static String GETUPLOADIMAGEURL() {
       return UPLOAD_IMAGE;
    }


    public static String POSTIMAGECOMMENT(long UidValue, long ImageId, long ToUID, String Comment) {
       // ImageId comes before ProfileId here, the reverse of GETRATECOMMENTURL; Comment is
       // appended as given.
       return Commentss + "uid=" + String.valueOf(UidValue) + "&ImageId=" + String.valueOf(ImageId) + "&ProfileId=" + String.valueOf(ToUID) + "&Comment=" + Comment + HomeActivity.userCodeWithOutId;
    }



    /***********contactus*************************************/

    public static String GETCONTACTUSPOST() {
        return Contactus_PostMessage;
    }


    public static String GETCONTACTUSURL(long UidValue, long ToUId, String strMessage) {
        // The message is encoded, so "hi there?" becomes "hi+there%3F"; a null message is sent as
        // the text "null".
        return CONTACT_US + "FromUID=" + String.valueOf(UidValue) + "&ToUID=" + String.valueOf(ToUId) + "&Message=" + encodeQueryValue(strMessage) + HomeActivity.userCodeWithOutId;
     }

    public static String GETFRIENDSTYPESURL(long UidValue) {
        return Friends_Type + String.valueOf(UidValue) + HomeActivity.userCodeWithOutId;
    }


    public static String GETFRIENDSDETAILSSURL(long UidValue, int nFriendsType, String srange) {
        // The friends type is an int in decimal and the range key is Range.
        return Friends_Details + String.valueOf(UidValue) + "&Type=" + String.valueOf(nFriendsType) + "&Range="+srange+HomeActivity.userCodeWithOutId;
    }


    public static String GETFRIENDSREQUESTSURL(long UidValue) {
        return Friends_Request_Type + String.valueOf(UidValue) + HomeActivity.userCodeWithOutId;
    }


    public static String GETDELETEFRIENDSURL(long UidValue, long ToUId) {
       // The delete and top-friend builders add "uid=" themselves, while the cancel, approve, deny
       // and ignore builders below append the id straight to their bases.
       return Friends_Delete + "uid=" + String.valueOf(UidValue) + "&ToUid=" + String.valueOf(ToUId) + HomeActivity.userCodeWithOutId;
    }

    public static String GETADDTOPFRIENDURL(long UidValue, long ToUId) {
        return Friends_Addtopfriend + "uid=" + String.valueOf(UidValue) + "&ToUid=" + String.valueOf(ToUId) + HomeActivity.userCodeWithOutId;
    }


    public static String GETREMOVETOPFRIENDURL(long UidValue, long ToUId) {
        return Friends_Removetopfriend + "uid=" + String.valueOf(UidValue) + "&ToUid=" + String.valueOf(ToUId) + HomeActivity.userCodeWithOutId;
    }


    public static String GETIADDNOTESURL() {
       return Friends_AddNote;
    }




    public static String GETSENDMESSAGEURL(long UidValue, long ToUId, String strMessage) {
       // Same layout as GETCONTACTUSURL on another base; the message is the only encoded value.
       return Friends_SendMessage + "FromUID=" + String.valueOf(UidValue) + "&ToUID=" + String.valueOf(ToUId) + "&Message=" + encodeQueryValue(strMessage) + HomeActivity.userCodeWithOutId;
    }


    public static String GETCANCELREQUESTSURL(long UidValue, long ToUId) {
      return Friends_Cancelrequest + String.valueOf(UidValue) + "&ToUid=" + String.valueOf(ToUId) + HomeActivity.userCodeWithOutId;
    }


    public static String GETAPPROVEFRIENDSURL(long UidValue, long ToUId) {
        return Friends_Approvefriendrequest + String.valueOf(UidValue) + "&ToUid=" + String.valueOf(ToUId) + HomeActivity.userCodeWithOutId;
    }


    public static String GETDENYFRIENDREQUESTSURL(long UidValue, long ToUId) {
        return Friends_denyrequest + String.valueOf(UidValue) + "&ToUid=" + String.valueOf(ToUId) + HomeActivity.userCodeWithOutId;
    }


    public static String GETMUTUALFRIENDURL(long UidValue, long ProfileId, String Range) {
        // The other user's id goes under ProfileId and Range is capitalised.
        return Friends_Mutualfriend + "uid=" + String.valueOf(UidValue) + "&ProfileId=" + String.valueOf(ProfileId) + "&Range=" + Range + HomeActivity.userCodeWithOutId;
    }


    public static String GETALLOWPRIVATEVIEWINGSURL(long UidValue, long ToUid, long PrivateViewingStatus) {
        return Friends_AllowPrivateViewing + String.valueOf(UidValue) + "&ToUid=" + String.valueOf(ToUid) + "&PrivateViewingStatus=" + String.valueOf(PrivateViewingStatus) + HomeActivity.userCodeWithOutId;
    }

    public static String GETIGNOREREQUESTSURL(long UidValue, long ToUid) {
       return Friends_IgnoreRequest + String.valueOf(UidValue) + "&ToUid=" + String.valueOf(ToUid) + HomeActivity.userCodeWithOutId;
    }


    public static String GETONLINEUSER_CITYURL(long UidValue, String Range) {
        // The city, country, state and world builders produce the same uid and lowercase range
        // layout and differ only in base.
        return Onlineuser_city + "uid=" + String.valueOf(UidValue) + "&range=" + Range + HomeActivity.userCodeWithOutId;
    }

    public static String GETONLINEUSER_COUNTRYURL(long UidValue, String Range) {
        return Onlineuser_country + "uid=" + String.valueOf(UidValue) + "&range=" + Range + HomeActivity.userCodeWithOutId;
    }

    public static String GETONLINEUSER_STATEURL(long UidValue, String Range) {
       return Onlineuser_state + "uid=" + String.valueOf(UidValue) + "&range=" + Range + HomeActivity.userCodeWithOutId;
    }

    public static String GETONLINEUSER_WORLDURL(long UidValue, String Range) {
       return Onlineuser_world + "uid=" + String.valueOf(UidValue) + "&range=" + Range + HomeActivity.userCodeWithOutId;
    }

    public static String GETCLOSEBY_WORLDURL(long UidValue, int miles, String Range) {
         // miles is an int placed between uid and range, concatenated as decimal.
         return Onlineuser_closeby + "uid=" + String.valueOf(UidValue) +"&miles="+miles+ "&range=" + Range + HomeActivity.userCodeWithOutId;
    }


    //******** Search User By Advance********************


    public static String GETONLINEUSER_COUNTRYNAMEURL(long UidValue) {
        return Onlineuser_countryname + "uid=" + String.valueOf(UidValue) + HomeActivity.userCodeWithOutId;
    }



    public static String GETONLINEUSER_REGIONNAMEURL(long countryID) {
        // Takes no user id and ends with userCodeWithId instead of userCodeWithOutId; countryID 5
        // gives the base followed by countryID=5 and that suffix.
        return Onlineuser_regionname + "countryID=" + String.valueOf(countryID) + HomeActivity.userCodeWithId;
    }



    public static String GETONLINEUSER_CITYNAMEURL(long countryID, long regionID) {
        // Same as the region lookup with regionID added after countryID.
        return Onlineuser_cityname + "countryID=" + String.valueOf(countryID) + "&regionID=" + String.valueOf(regionID) + HomeActivity.userCodeWithId;
    }



    public static String GETONLINEUSER_CUSTOMSEARCHURL(long UidValue, long mainCountry, long mainRegion, long mainCity, String Range, long Status) {
       // Numeric form of the custom search: location ids are longs, and no miles, race, position,
       // gender or age parameters are sent.
       return Onlineuser_custom + "uid=" + String.valueOf(UidValue) + "&Countryid=" + String.valueOf(mainCountry) + "&Regionid=" + String.valueOf(mainRegion) + "&Cityid=" + String.valueOf(mainCity) + "&range=" + Range + "&Status=" + String.valueOf(Status) + HomeActivity.userCodeWithOutId;
    }


    public static String GETONLINEUSER_CUSTOMURL(long UidValue,
                                                 String mainCountry, String mainRegion, String mainCity, String mainMiles,
                                                 String mainRace, String mainPosition, String mainGender, String mainStartAge, String mainEndAge,
                                                 String Range, long Status, long nPublicPhoto, long nShowPremium) {
        // Fullest form of the custom search on Onlineuser_custom: each filter is a String appended
        // as given, and only this form sends ShowPremium. The variants below keep the same key
        // order but take race, position or gender as longs, each keeping one of the three as a
        // String.
        return Onlineuser_custom + "uid=" + String.valueOf(UidValue) + "&Countryid=" + mainCountry + "&Regionid=" + mainRegion + "&Cityid=" + mainCity + "&Milesid=" + mainMiles + "&Raceid=" +
                mainRace + "&Positionid=" + mainPosition + "&Genderid=" + mainGender + "&age_from=" + mainStartAge + "&age_to=" + mainEndAge + "&range=" + Range +
                "&Status=" + String.valueOf(Status) + "&PublicPhoto=" + String.valueOf(nPublicPhoto) + "&ShowPremium=" + String.valueOf(nShowPremium) + HomeActivity.userCodeWithOutId;
    }

    public static String GETONLINEUSERMODIFIED_CUSTOMURL(long UidValue,
                                                         String mainCountry, String mainRegion, String mainCity, String mainMiles,
                                                         long mainRace, long mainPosition, long mainGender, String mainStartAge, String mainEndAge,
                                                         String Range, long Status, long nPublicPhoto) {

        // Race, position and gender are all longs here, each formatted as decimal.
        return Onlineuser_custom + "uid=" + String.valueOf(UidValue) + "&Countryid=" + mainCountry + "&Regionid=" + mainRegion + "&Cityid=" + mainCity + "&Milesid=" + mainMiles + "&Raceid=" +
                String.valueOf(mainRace) + "&Positionid=" + String.valueOf(mainPosition) + "&Genderid=" + String.valueOf(mainGender) + "&age_from=" + mainStartAge + "&age_to=" + mainEndAge + "&range=" + Range +
                "&Status=" + String.valueOf(Status) + "&PublicPhoto=" + String.valueOf(nPublicPhoto) + HomeActivity.userCodeWithOutId;
    }

    public static String GETONLINEUSERRACE_CUSTOMURL(long UidValue,
                                                     String mainCountry, String mainRegion, String mainCity, String mainMiles,
                                                     String mainRace, long mainPosition, long mainGender, String mainStartAge, String mainEndAge,
                                                     String Range, long Status, long nPublicPhoto) {

        // Only race stays a String; position and gender are longs.
        return Onlineuser_custom + "uid=" + String.valueOf(UidValue) + "&Countryid=" + mainCountry + "&Regionid=" + mainRegion + "&Cityid=" + mainCity + "&Milesid=" + mainMiles + "&Raceid=" +
                mainRace + "&Positionid=" + String.valueOf(mainPosition) + "&Genderid=" + String.valueOf(mainGender) + "&age_from=" + mainStartAge + "&age_to=" + mainEndAge + "&range=" + Range +
                "&Status=" + String.valueOf(Status) + "&PublicPhoto=" + String.valueOf(nPublicPhoto) + HomeActivity.userCodeWithOutId;
    }



    public static String GETONLINEUSERPOSITION_CUSTOMURL(long UidValue,
                                                         String mainCountry, String mainRegion, String mainCity, String mainMiles,
                                                         long mainRace, String mainPosition, long mainGender, String mainStartAge, String mainEndAge,
                                                         String Range, long Status, long nPublicPhoto) {
        // Only position stays a String; race and gender are longs.
        return Onlineuser_custom + "uid=" + String.valueOf(UidValue) + "&Countryid=" + mainCountry + "&Regionid=" + mainRegion + "&Cityid=" + mainCity + "&Milesid=" + mainMiles + "&Raceid=" +
                String.valueOf(mainRace) + "&Positionid=" + mainPosition + "&Genderid=" + String.valueOf(mainGender) + "&age_from=" + mainStartAge + "&age_to=" + mainEndAge + "&range=" + Range +
                "&Status=" + String.valueOf(Status) + "&PublicPhoto=" + String.valueOf(nPublicPhoto) + HomeActivity.userCodeWithOutId;
    }

    public static String GETONLINEUSERGENDER_CUSTOMURL(long UidValue,
                                                       String mainCountry, String mainRegion, String mainCity, String mainMiles,
                                                       long mainRace, long mainPosition, String mainGender, String mainStartAge, String mainEndAge,
                                                       String Range, long Status, long nPublicPhoto) {
        // Only gender stays a String; race and position are longs.
        return Onlineuser_custom + "uid=" + String.valueOf(UidValue) + "&Countryid=" + mainCountry + "&Regionid=" + mainRegion + "&Cityid=" + mainCity + "&Milesid=" + mainMiles + "&Raceid=" +
                String.valueOf(mainRace) + "&Positionid=" + String.valueOf(mainPosition) + "&Genderid=" + mainGender + "&age_from=" + mainStartAge + "&age_to=" + mainEndAge + "&range=" + Range +
                "&Status=" + String.valueOf(Status) + "&PublicPhoto=" + String.valueOf(nPublicPhoto) + HomeActivity.userCodeWithOutId;
    }

    public static String GETSEARCHUSER_BYADVANCE(long UidValue, String Range) {
        return Searchuser_byadvance + "uid=" + String.valueOf(UidValue) + "&Range=" + Range + HomeActivity.userCodeWithOutId;
    }

    public static String GETSEARCHUSER_BYNAME(long UidValue, String SearchName, String Range) {
        // The search name is the only encoded value, so a name with spaces or '&' stays one
        // parameter.
        return Searchuser_byname + "uid=" + String.valueOf(UidValue) + "&SearchName=" + encodeQueryValue(SearchName) + "&Range=" + Range + HomeActivity.userCodeWithOutId;
    }



    //********message *******************************************************

    public static String GETBLOCKMESSAGE(long uidvalue, long Senderid, int blockstatus) {
        // Senderid goes out under ToUid and blockstatus under status.
        return BLOCK_MESSAGE + String.valueOf(uidvalue) + "&ToUid=" + String.valueOf(Senderid) + "&status=" + String.valueOf(blockstatus) + HomeActivity.userCodeWithOutId;
      }
    public static String GETSAVEMESSAGE(long uidvalue, long Senderid, int blockstatus) {
        // Takes the same arguments as GETBLOCKMESSAGE, but the sender goes under FromUID and the
        // int under save.
        return SAVE_MESSAGE + String.valueOf(uidvalue) + "&FromUID=" + String.valueOf(Senderid) + "&save=" + String.valueOf(blockstatus) + HomeActivity.userCodeWithOutId;
    }
    public static String friendaccepted(long uidvalue, long Senderid, String blockstatus) {
        // blockstatus is a String here and is sent as type, with the sender's id under friend_id.
        return acceptfriend + String.valueOf(uidvalue) + "&friend_id=" + String.valueOf(Senderid) + "&type="+ blockstatus + HomeActivity.userCodeWithOutId;
     }




    public static String imagerequest(long uidvalue, String image_request, int blockstatus) {
        return imagerequest + String.valueOf(uidvalue) + "&notification=" + image_request + "&status=" + String.valueOf(blockstatus) + HomeActivity.userCodeWithOutId;
    }

    public static String IMAGEREQUEST(long uidvalue, String image_request, int blockstatus) {
        // Same layout as imagerequest on the imagerequestttt base.
        return imagerequestttt + String.valueOf(uidvalue) + "&notification=" + image_request + "&status=" + String.valueOf(blockstatus) + HomeActivity.userCodeWithOutId;
    }

    public static String IMAGETAGRECIVED(long uidvalue, String imagetag_received, int blockstatus, int status) {
        // The int named blockstatus is sent as tag_id, and status under status.
        return imagetagrecived + String.valueOf(uidvalue) + "&notification=" + imagetag_received + "&tag_id=" + String.valueOf(blockstatus) + "&status=" + String.valueOf(status) + HomeActivity.userCodeWithOutId;
    }
    public static String TAGRECIVED(long uidvalue, String tag_received, long blockstatus, int status) {
        // Same layout as IMAGETAGRECIVED on the tagrecived base, with a long tag id.
        return tagrecived + String.valueOf(uidvalue) + "&notification=" + tag_received + "&tag_id=" + String.valueOf(blockstatus) + "&status=" + String.valueOf(status) + HomeActivity.userCodeWithOutId;
    }
    public static String TAGACCEPT(long uidvalue, String tag_received, long blockstatus, int status) {
        return tagaccept + String.valueOf(uidvalue) + "&notification=" + tag_received + "&tag_id=" + String.valueOf(blockstatus) + "&status=" + String.valueOf(status) + HomeActivity.userCodeWithOutId;
    }

    public static String APPROVE__REJECT(long uidvalue, long topic_id, long post_id, String status) {
        // The status string is sent under do, after topic_id and post_id.
        return topic_app_rej + "uid=" + String.valueOf(uidvalue) + "&topic_id=" + String.valueOf(topic_id) + "&post_id="+ String.valueOf(post_id) + "&do="+ status + HomeActivity.userCodeWithOutId;
     }
    public static String IMAGETAGACCEPT(long uidvalue, long tag_id, String accept) {
        // For the same arguments this yields exactly the string IMAGETAGDELETE builds: same base
        // and same tag_id and type keys.
        return imagetagrecived + String.valueOf(uidvalue) + "&tag_id=" + String.valueOf(tag_id) + "&type="+ accept + HomeActivity.userCodeWithOutId;
     }

    public static String invitationjoin(long uidvalue, int circle_id) {
        return circlejoin + String.valueOf(uidvalue) + "&circle_id=" + String.valueOf(circle_id) + HomeActivity.userCodeWithOutId;
     }
    public static String circleInvitation(long uidvalue, String notificaitn, int status) {
        // circleInvitation and FRIENDDELETED build identical strings on the blockinvitation base.
        return blockinvitation + String.valueOf(uidvalue) + "&notification=" + notificaitn + "&status=" + String.valueOf(status) + HomeActivity.userCodeWithOutId;
     }
    public static String FRIENDDELETED(long uidvalue, String notificaitn, int status) {
        return blockinvitation + String.valueOf(uidvalue) + "&notification=" + notificaitn + "&status=" + String.valueOf(status) + HomeActivity.userCodeWithOutId;
     }    public static String TAGdeleted(long uidvalue, String imagetag_received, int blockstatus, int status) {
        // For the same arguments TAGdeleted yields exactly what IMAGETAGRECIVED builds.
        return imagetagrecived + String.valueOf(uidvalue) + "&notification=" + imagetag_received + "&tag_id=" + String.valueOf(blockstatus) + "&status=" + String.valueOf(status) + HomeActivity.userCodeWithOutId;
    }

    public static String storysubscrib(long uidvalue, String story_added, int blockstatus, int status) {
        // The int named blockstatus is sent as story_id.
        return storysuscribe + String.valueOf(uidvalue) + "&notification=" + story_added + "&story_id=" + String.valueOf(blockstatus) + "&status=" + String.valueOf(status) + HomeActivity.userCodeWithOutId;
    }
        public static String ALLOWPRIVATE(long uidvalue, String image_request, int blockstatus) {
            // Reuses the storysuscribe base without a story_id parameter.
            return storysuscribe + String.valueOf(uidvalue) + "&notification=" + image_request + "&status=" + String.valueOf(blockstatus) + HomeActivity.userCodeWithOutId;

        }
    //**Send MESSAGE   Url******************
    public static String GETMESSAGESENDURL() {
        return SEND_MESSAGE;
    }


    /* For Accept Deny Image request **************/
    public static String ACCEPT_DENY_IMAGE_REQUEST(long FromUid , long nCommentid , String name) {
        // notification is fixed to image_request, nCommentid goes under friend_id and name is sent
        // unencoded as action.
        return ACCEPT_DENY + "uid=" + String.valueOf(FromUid)+ "&friend_id=" + String.valueOf(nCommentid) +"&notification=image_request"+"&action="+name+HomeActivity.userCodeWithOutId;
    }


    /* For Contact us **************/
    public static String CONTACTUS() {
        return CONTACTUS;
    }

    //*********For DELETE MESSAGE************************************************************
    public static String GETMESSAGEDELETEURL() {
        return NEWDELETE_MESSAGE;
    }

    public static String GETADDASFRIENDMESSAGE() {
        return ADDASFRIEND_MESSAGE;
    }

    public static String GETREMOVEMESSAGE(long uidvalue, long ToUIDvalue) {
        return REMOVE_MESSAGE + String.valueOf(uidvalue) + "&ToUid=" + String.valueOf(ToUIDvalue) + HomeActivity.userCodeWithOutId;
    }
    public static String GETREQUESTMESSAGE(long uidvalue, long ToUIDvalue) {
        return REQUEST_MESSAGE + String.valueOf(uidvalue) + "&ToUid=" + String.valueOf(ToUIDvalue) + HomeActivity.userCodeWithOutId;
    }
    public static String GETFORWARDMESSAGE(long uidvalue, long FromUidvalue, long ToUidvalue, long MessageIdValue) {
        // Four ids in decimal: the caller, FromUID, ToUID and MessageId.
        return FORWARD_MESSAGE + String.valueOf(uidvalue) + "&FromUID=" + String.valueOf(FromUidvalue)+ "&ToUID=" + String.valueOf(ToUidvalue)
                +"&MessageId="+String.valueOf(MessageIdValue)+ HomeActivity.userCodeWithOutId;
    }
//*********For DELETE MESSAGE END************************************************************

    //**Image post data Url******************
    public static String POSTDATA(long uId, long ProfileId, long ImageId, String sRange) {
        // The range text goes under Range after ProfileId and ImageId.
        return imagepostdatasate + String.valueOf(uId) + "&ProfileId=" + String.valueOf(ProfileId) + "&ImageId=" + String.valueOf(ImageId) + "&Range=" + sRange + HomeActivity.userCodeWithOutId;
    }


    public static String GETAPPROVEFRIENDREQUEST(long FromUid , long nreqId) {
        // The approve, deny and ignore request builders share this uid and ToUid layout and differ
        // only in base.
        return APPROVE_FRIEND + "uid=" + String.valueOf(FromUid)+ "&ToUid=" + String.valueOf(nreqId)+ HomeActivity.userCodeWithOutId;
     }
    public static String GETDENYIENDREQUEST(long FromUid , long nreqId) {
        return DENY_FRIEND + "uid=" + String.valueOf(FromUid)+ "&ToUid=" + String.valueOf(nreqId) +HomeActivity.userCodeWithOutId;
      }

        public static String GETIGNOREFRIENDREQUEST(long FromUid , long nreqId) {
        return IGNORE_FRIEND + "uid=" + String.valueOf(FromUid)+ "&ToUid=" + String.valueOf(nreqId)+ HomeActivity.userCodeWithOutId;
         }

    public static String RATINGDETAILS(long FromUid , long ImageId) {
        return RATING_DETAIL + "uid=" + String.valueOf(FromUid)+ "&ImageId=" + String.valueOf(ImageId)+ HomeActivity.userCodeWithOutId;
    }

    public static String PROFILEPEEPS(long FromUid , long nreqId,String range) {
        // range comes before ToUid here, the reverse of most builders.
        return PROFILE_PEEPS+ "uid=" + String.valueOf(FromUid)+ "&range=" + range +"&ToUid=" + String.valueOf(nreqId)+HomeActivity.userCodeWithOutId;
    }

   public static String PROFILEDESCRIPTION(long FromUid , long nreqId) {
       return PROFILE_DESCRIPTION+ "uid=" + String.valueOf(FromUid)+ "&ToUid=" + String.valueOf(nreqId)+HomeActivity.userCodeWithOutId;
   }



    public static String DELETE(long uid , String tag_id ,String type) {
     // tag_id is a String appended as given, followed by type.
     return commentdelete+ String.valueOf(uid) +"&tag_id="+ tag_id +"&type="+ type+HomeActivity.userCodeWithOutId;
     }


    /** For Comment post********************************************/
    public static String PROFILETAGBOARD() {
        return tagboardpost;
    }

    /* For Tab all data **************/
    public static String GETTAGBOARDURL(long UidValue, long ToUid, String Range) {
        // Keys here use to_uid and lowercase range.
        return tagboardurl + "uid=" + String.valueOf(UidValue) + "&to_uid=" + String.valueOf(ToUid) + "&range=" + Range + HomeActivity.userCodeWithOutId;



    }

    /* For Delete Tag  **************/
    public static String GETDELETETAGURL(long UidValue, long TagId) {
          // The tag id goes under TagId with a capital T.
          return Tag_Delete + "uid=" + String.valueOf(UidValue) + "&TagId=" + String.valueOf(TagId) + HomeActivity.userCodeWithOutId;
    }



    //******************************MOVIES RELATED CONSTANT*******************************************************************

    /* For MOVIES **************/
    public static String GETSHOWSURLS() {
        return Shows_Data;
    }

    /* For Like unlike **************/
    public static String GETSHOWSLIKEUNLIKE() {
        return ShowsLikeUnlike;
    }

    /* For Category list **************/
    public static String GETCATEGORYLIST() {
        return ShowCategoty;
    }

    /* For Category videos **************/
    public static String CATEGOEYVIDEOS(String categoeyid, long uid, String range) {
        // categoeyid is sent as ms_cid, and uid is concatenated directly as decimal.
        return CategoryVideos + "ms_cid=" + categoeyid + "&uid=" + uid + "&range=" + range + HomeActivity.userCodeWithOutId;
    }

    /* For Showvideolike **************/
    public static String GETSHOWSVIDEOLIKE(long nUid, long nVideoid, String nCheckStatus, String nPublishorPreview) {
        // nCheckStatus is sent under range and nPublishorPreview under enable_show_count, both
        // appended as given.
        return MovieShowsDetails + "uid=" + nUid + "&ms_vid=" + String.valueOf(nVideoid) + "&range=" + nCheckStatus + "&enable_show_count=" + nPublishorPreview + HomeActivity.userCodeWithOutId;
    }


    /* For VideoCommentPost **************/
    public static String MOVIEPOSTCOMMENT() {
        return MoviePostComment;
    }

    /* For WireComment **************/
    public static String getWireCommentDeleteUrl(long FromUid , long nreqId) {
        // nreqId is sent under comment_id.
        return WIRE_COMMENT_DELETE+ "uid=" + String.valueOf(FromUid)+ "&comment_id=" + String.valueOf(nreqId)+HomeActivity.userCodeWithOutId;
    }

    //********************************** For FORUMS ***************************************************************************

    //QUATED ME
    public static String getQuotdMe(long uid ,String range) {
        // Same uid and range layout as getMentions on the quotedMe base.
        return quotedMe + "uid=" + String.valueOf(uid) + "&range=" + range + HomeActivity.userCodeWithOutId;
    }

    //Mention
    public static String getMentions(long uid, String range) {
        return mentions + "uid=" + String.valueOf(uid) + "&range=" + range + HomeActivity.userCodeWithOutId;
    }

    //All Thread
    public static String getAllThreadUrl(String uid, String range, String search) {
        // uid is a String here; only the author search text is encoded, and a null search gives
        // search_by_author=null.
        return allThreadUrl + "uid=" + uid + "&range=" + range + "&search_by_author=" + encodeQueryValue(search) + HomeActivity.userCodeWithOutId;
    }

    //My Thread
    public static String getMyThreadUrl(String uid, String range) {
        // uid is a String here, unlike the numeric forums builders.
        return myThreadUrl + "uid=" + uid + "&range=" + range + HomeActivity.userCodeWithOutId;
    }


    //WATCH LIST
    public static String getWatchListUrl(String uid, String range) {
        return myWatchListUrl + "uid=" + uid + "&range=" + range + HomeActivity.userCodeWithOutId;
    }

    // All Forum TOPIC

    public static String GETFORUMVIEWTOPIC(long topicid, long uid, String range) {
        // topic_id leads, then uid and range.
        return allFotumTopic + "topic_id=" + topicid + "&uid=" + uid + "&range=" + range + HomeActivity.userCodeWithOutId;
    }

    public static String getADD_REMOVE_WATCHLISTURL(long topic_id, long uid, String watch) {
        // uid comes before topic_id in the URL even though topic_id is the first argument.
        return addorremoveWatchListUrl + "uid=" + uid + "&topic_id=" + topic_id + "&watch=" + watch + HomeActivity.userCodeWithOutId;
    }

    public static String getCHANGEPROFILELOCATION() {
        return changeProfileLocation;
    }

    public static String getUPLOADIMAGE() {
        return getUploadImage;
    }

    public static String getNEWTOPIC() {
        return newtopic;
    }

    //FOR FORUM USER SETTING

    public static String getForumUserSetting() {
        return forumUserSetting;
    }

    //STORIES CATEGORY
    public static String getSTORIES_CATAGORY() {
        return storiescategory;
    }

    //Stories Hot
    public static String getSTORIESHOT() {
        return storieshot;
    }

    //STORIES
    public static String getSTORIES(long uid, String range) {
        // The stories, getMYSTORIES and getSEARCH_STORIES builders share the stories base and
        // differ in the type they send.
        return stories + "uid=" + uid + "&range=" + range + HomeActivity.userCodeWithOutId;
    }

    //MY STORIES
    public static String getMYSTORIES(long uid, String type, String range) {
        // The caller's type string selects which stories list is returned.
        return stories + "uid=" + uid + "&type=" + type + "&range=" + range + HomeActivity.userCodeWithOutId;
    }

    //SEARCH STORIES
    public static String getSEARCH_STORIES(long uid, long category_id, String search_ques, String story_author, String range) {
        // type is fixed to search and search_uid is sent with an empty value; the question and
        // author texts are encoded.
        return stories + "uid=" + uid + "&type=search" + "&search_uid=" + "&categoryid=" + category_id + "&search_ques=" + encodeQueryValue(search_ques) + "&story_author=" + encodeQueryValue(story_author) + "&range=" + range + HomeActivity.userCodeWithOutId;
    }

    //STORIES_DETAILS
    public static String getSTORIES_DETAILS(long story_id, long uid, String range) {
        // Story id leads, then uid and range.
        return storiesDetails + "story_id=" + story_id + "&uid=" + uid + "&range=" + range + HomeActivity.userCodeWithOutId;
    }

    //STORIES_CHAPTER DETAILS
    public static String getSTORIES_CHAPTER_DETAILS(long story_id, long chapter_id, long uid, String range) {
        // Adds chapter_id between story_id and uid.
        return storiesChapterDetails + "story_id=" + story_id + "&chapter_id=" + chapter_id + "&uid=" + uid + "&range=" + range + HomeActivity.userCodeWithOutId;
    }

    //FORUM_USER_SETTING
    public static String getFORUM_USER_SETTING(long uid) {
        // Uses the forum_userSetting base, which differs from the forumUserSetting base returned
        // by getForumUserSetting.
        return forum_userSetting + "uid=" + uid + HomeActivity.userCodeWithOutId;
    }

    //CHANGE PASSWORD
    public static String getCHANGEPASSWORD() {
        return changePassword;
    }

    //CHANGE EMAIL
    public static String getCHANGE_EMAIL(long userid, String email) {
        // The same encoded email is sent twice, as change_email and confirm_email, so both always
        // match.
        return changeEmail + "uid=" + userid + "&change_email=" + encodeQueryValue(email) + "&confirm_email=" + encodeQueryValue(email) + HomeActivity.userCodeWithOutId;
    }
}
