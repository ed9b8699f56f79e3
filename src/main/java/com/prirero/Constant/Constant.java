/*
 * Builds the server addresses the app calls, each computed once when the class is first loaded. A
 * base address is read from the prirero.server system property, and a second base adds the
 * "mobile/" path to it. Every other String field except the two advertisement addresses is one of
 * these bases plus a script path. The fields are static but not final, so assigning a new base
 * later leaves every address already built from it unchanged. Callers finish each address by
 * appending a value or query string after its trailing "uid=", "?" or "=".
 */
package com.prirero.Constant;

import android.content.Context;

public class Constant {

	/**
	 * The built-in default is used when the property is unset. Whatever value is used must end in
	 * "/", because every derived field appends a relative path directly and would otherwise run
	 * host and script name together.
	 */
	public static String ServerAddress2 = System.getProperty("prirero.server", "http://datingsite.example/");
	/**
	 * Declared after ServerAddress2 because static fields initialize in textual order, and reading
	 * it earlier by simple name is rejected as a forward reference. With base B this becomes B +
	 * "mobile/", so LOGIN_URL + "42" reads B + "mobile/xml_newlogin.php?uid=42".
	 */
	public static String ServerAddress = ServerAddress2 + "mobile/";
	/**
	 * Package-private like most fields here, so only classes in com.prirero.Constant can read it.
	 * It sits on the bare base rather than under "mobile/", and since "app=1" is already present,
	 * callers append only the user id.
	 */
	static String CHAT_URL=ServerAddress2+"chat.php?app=1&uid=";
	public static String SERVER_URL = ServerAddress2+
			"gcm/cron-gcm-send-message.php";	
	public static String URL_GCM = ServerAddress2+
			"gcm/gcm-register.php";
	public static String SMILIES_URL = ServerAddress2+"images/smilies/";
	public static String NEW_SMILIES_URL = ServerAddress2+"board/images/smiles/";
	
	public static String TERM_SERVICE=ServerAddress2 + "termsOfService.php?app=android";
	static String LOGIN_URL = ServerAddress + "xml_newlogin.php?uid=";
	static String LOGOUT= ServerAddress + "xml_logOut.php?uid=";
	static String RATEPOPUP_URL=ServerAddress+"xml_app_users.php?uid=";
	/**
	 * The query already carries "app=1", so the caller appends just the profile id after
	 * "profile_id=".
	 */
	static String SETTINGS_UPDATE=ServerAddress2+"upgrade.php?app=1&profile_id=";

	static String APPVERSION=ServerAddress+"xml_apps_versions.php";
	static String MESSGAE_COUNT_URL = ServerAddress
			+ "xml_messageList.php?uid=";
	/**
	 * Same script as Contactus_PostMessage. This form ends in "?" so name=value pairs can follow
	 * at once, while the other has no "?" and needs one added before any parameters.
	 */
	static String ADDASFRIEND_MESSAGE = ServerAddress
			+ "xml_PostFriendRequest.php?";
	static String FORWARD_MESSAGE = ServerAddress
			+ "xml_newforwardmessage.php?uid=";
	static String Contactus_PostMessage = ServerAddress
			+ "xml_PostFriendRequest.php";

	/**
	 * Never assigned in this class, so it stays null until other code stores a Context here.
	 * Anything reading it must run after that assignment.
	 */
	public static Context CONTEXT;
	/**
	 * Absolute rather than built from ServerAddress2, so setting prirero.server does not move this
	 * address or advertisement.
	 */
	public static String advertisement_redirect = "http://datingsite.example/live-advertise.php";
	public static String relock_all_url = ServerAddress
			+ "xml_PrivateImageRelock.php?uid=";
	public static String forum_detail_page = ServerAddress2 + "board/viewtopic.php?t=";
	static String poll = ServerAddress + "xml_forum_poll.php";
	static String forum_postcomment =  ServerAddress
			+ "xml_forum_post.php?";
	
	static String stories_chapter =  ServerAddress
			+ "xml_stories_chapter_post.php";
	
	static String stories_chapter_post_comment =  ServerAddress
			+ "xml_stories_comment_post.php";

	static String geoInfoUpdate =  ServerAddress
			+ "xml_geoinfo_update.php?uid=";

	static String forgot_password = ServerAddress + "xml_forgot_password.php";

	static String registration = ServerAddress + "xml_register.php";

	public static String advertisement = "http://datingsite.example/ads/ads_300x250_app.php?uid=";
	static String profile = ServerAddress + "xml_profileDescription.php?uid=";
	static String caption = ServerAddress + "xml_UpdateMessageStatus.php?";
	static String recient = ServerAddress + "xml_recentviewers.php?uid=";
	static String main = ServerAddress + "xml_MyandPartnerProfileDetails.php?uid=";
	static String mainupdate = ServerAddress + "xml_MyandPartnerProfileDetails_update.php?uid=";
	/**
	 * Expects the id after "UserId=" rather than "uid="; REQUEST_PRIVATE_ACCESS builds the
	 * identical string.
	 */
	static String REQUEST_MESSAGE = ServerAddress
			+ "xml_PostPrivateImageRequest.php?UserId=";

	static String BLOCKED_USERS = ServerAddress + "xml_BlockedByMe.php?uid=";
	static String UNBLOCKED_USERS = ServerAddress + "xml_block.php?uid=";
	static String REMOVE_MESSAGE = ServerAddress + "xml_DeleteFriend.php?uid=";
	static String INBOX_MESLIST = ServerAddress + "xml_inboxmessages.php?uid=";
	static String INBOX_MESLISTDETAILS = ServerAddress
			+ "xml_inboxdetails.php?uid=";

	static String UNREAD_MESLIST = ServerAddress + "xml_unReadMessages.php?uid=";
	static String FRIENDS_MESLIST = ServerAddress
			+ "xml_friendsMessages.php?uid=";
	static String SYSTEM_MESLIST = ServerAddress + "xml_systemMessages.php?uid=";
	static String SAVED_MESLIST = ServerAddress + "xml_savedMessages.php?uid=";
	static String DELETED_MESLIST = ServerAddress
			+ "xml_deletedMessages.php?uid=";
	static String SENT_MESLIST = ServerAddress + "xml_sentMessages.php?uid=";
	static String BLOCK_MESSAGE = ServerAddress + "/xml_BlockUser.php?uid=";
	static String NEWDELETE_MESSAGE = ServerAddress + "xml_delete.php?";
	static String SAVE_MESSAGE = ServerAddress + "xml_saveuser.php?uid=";
	static String GRANT_PRIVATE_ACCESS = ServerAddress
			+ "xml_AllowOrBlockPrivateViewing.php?uid=";
	static String REQUEST_PRIVATE_ACCESS = ServerAddress
			+ "xml_PostPrivateImageRequest.php?UserId=";
	static String acceptfriend = ServerAddress
			+ "xml_newmessages_friend_notification.php?uid=";

	/**
	 * Shares its script with NEWDELETE_MESSAGE. Here "uid=" is already started, so the caller
	 * appends the id first and any further parameters with "&".
	 */
	static String DELETE_MESSAGE = ServerAddress + "xml_delete.php?uid=";
	static String SETTINGS_LIST = ServerAddress + "xml_settings.php?uid=";
	static String UPDATE_SETTINGS = ServerAddress
			+ "xml_UpdateProfileSettings.php?";
	static String CANCEL_MESSAGE = ServerAddress + "xml_cancelmessage.php?uid=";
	static String ALBUM_DETAILS_URL = ServerAddress + "xml_album.php?uid=";
	static String Friends_Mutualfriend = ServerAddress
			+ "xml_MutualFriends.php?";
	static String SEND_MESSAGE = ServerAddress + "xml_newsendmessage.php?";

	static String ACCEPT_DENY = ServerAddress
			+ "xml_newmessages_notifications_action.php?";
	static String CONTACTUS = ServerAddress + "xml_contact_us.php?";
	static String ALBUM_IMAGE_TYPE = ServerAddress + "xml_ImageType.php?";
	static String ALBUM_IMAGE_LIST = ServerAddress + "xml_ImageList.php?";
	static String ALBUM_DEFAULT_IMAGE = ServerAddress + "xml_DefaultImage.php?";
	static String REMOVE_IMAGE = ServerAddress + "xml_RemoveImage.php?";
	/**
	 * MAKE_PRIVATE_IMAGE and MAKE_PUBLIC_IMAGE resolve to the same script, so whether an image
	 * becomes private or public depends only on the parameters the caller appends.
	 */
	static String MAKE_PRIVATE_IMAGE = ServerAddress
			+ "xml_PrivateImage.php?";
	static String MAKE_PUBLIC_IMAGE = ServerAddress + "xml_PrivateImage.php?";
	static String RATE_COMMENT = ServerAddress + "xml_ViewPostRating.php?";
	static String POST_RATE_COMMENT = ServerAddress + "xml_PostRate.php?";
	static String POST_IMAGE_COMMENT = ServerAddress + "xml_PostCommentRating.php?";
	
	
	static String UPLOAD_IMAGE = ServerAddress + "xml_UploadImage.php?";

	static String CONTACT_US = ServerAddress + "xml_sendmessage.php?";

	/**
	 * Builds the same string as POST_IMAGE_COMMENT.
	 */
	static String Commentss = ServerAddress
			+ "xml_PostCommentRating.php?";
	static String Friends_Type = ServerAddress
			+ "xml_FriendsListType.php?uid=";
	static String Friends_Details = ServerAddress + "xml_Friends.php?uid=";
	static String Friends_Request_Type = ServerAddress
			+ "xml_FriendsRequestType.php?uid=";
	static String Friends_Delete = ServerAddress + "xml_DeleteFriend.php?";
	static String Friends_Addtopfriend = ServerAddress
			+ "xml_AddTopFriend.php?";
	static String Friends_Removetopfriend = ServerAddress
			+ "xml_RemoveTopFriend.php?";
	static String Friends_AddNote = ServerAddress + "xml_AddNote.php?";
	static String Friends_SendMessage = ServerAddress + "xml_sendmessage.php?";
	static String Friends_Cancelrequest = ServerAddress
			+ "xml_CancelRequest.php?uid=";
	static String Friends_Approvefriendrequest = ServerAddress
			+ "xml_AcceptFriendRequest.php?uid=";
	static String Friends_denyrequest = ServerAddress
			+ "xml_DenyFriendRequest.php?uid=";
	static String Friends_AllowPrivateViewing = ServerAddress
			+ "xml_AllowOrBlockPrivateViewing.php?uid=";
	static String Friends_IgnoreRequest = ServerAddress
			+ "xml_IgnoreFriendRequest.php?uid=";

	/**
	 * The online-user and location-list queries all end in "?", so each takes its whole query
	 * string directly after.
	 */
	static String Onlineuser_city = ServerAddress + "xml_onlineUserCity.php?";
	static String Onlineuser_country = ServerAddress
			+ "xml_onlineUserCountry.php?";
	static String Onlineuser_state = ServerAddress
			+ "xml_onlineUserState.php?";
	static String Onlineuser_world = ServerAddress
			+ "xml_onlineUserWorld.php?";
	static String Onlineuser_closeby = ServerAddress + "xml_onlineUserGeo.php?";

	static String Onlineuser_countryname = ServerAddress + "xml_Countrylist.php?";
	static String Onlineuser_regionname = ServerAddress + "xml_regionlist.php?";
	static String Onlineuser_cityname = ServerAddress + "xml_Citylist.php?";

	static String Onlineuser_custom = ServerAddress + "xml_onlineUserCustom.php?";

	static String Searchuser_byadvance = ServerAddress + "xml_Advancesearch.php?";
	static String Searchuser_byname = ServerAddress + "xml_SearchByName.php?";
	static String imagepostdatasate = ServerAddress
			+ "xml_ViewImageComments.php?uid=";

	/**
	 * The same notification-settings script is also the target of imagerequestttt, storysuscribe,
	 * imagecomments, tagrecived, tagaccept, inviteaccept, blockinvitation, Frienddelet and
	 * storiesNotificationSetting. Each expects a user id after "uid=", and any difference between
	 * them comes only from what callers add afterwards.
	 */
	static String imagerequest = ServerAddress
			+ "xml_newmessages_notifications_settings.php?uid=";

	static String imagerequestttt = ServerAddress
			+ "xml_newmessages_notifications_settings.php?uid=";

	static String imagetagrecived = ServerAddress
			+ "xml_newmessages_imagetag_notification.php?uid=";

	static String storysuscribe = ServerAddress
			+ "xml_newmessages_notifications_settings.php?uid=";

	static String imagecomments = ServerAddress
			+ "xml_newmessages_notifications_settings.php?uid=";

	static String tagrecived = ServerAddress
			+ "xml_newmessages_notifications_settings.php?uid=";

	static String topic_app_rej = ServerAddress
			+ "xml_newmessages_topic_approve_notification.php?";

	static String tagaccept = ServerAddress
			+ "xml_newmessages_notifications_settings.php?uid=";

	static String inviteaccept = ServerAddress
			+ "xml_newmessages_notifications_settings.php?uid=";

	static String circlejoin = ServerAddress
			+ "xml_newmessages_circle_notification.php?uid=";

	static String blockinvitation = ServerAddress
			+ "xml_newmessages_notifications_settings.php?uid=";
	static String Frienddelet = ServerAddress
			+ "xml_newmessages_notifications_settings.php?uid=";

	static String APPROVE_FRIEND = ServerAddress + "xml_ApproveFriendRequest.php?";
	static String DENY_FRIEND = ServerAddress + "xml_DenyFriendRequest.php?";
	static String IGNORE_FRIEND = ServerAddress + "xml_IgnoreFriendRequest.php?";
	static String RATING_DETAIL = ServerAddress + "xml_ViewRatingDetails.php?";

	static String PROFILE_DESCRIPTION = ServerAddress
			+ "xml_profileDescription.php?";

	static String PROFILE_PEEPS = ServerAddress + "xml_FriendList.php?";

	/**
	 * Builds the same string as imagetagrecived, so both reach one script and differ only in
	 * appended parameters.
	 */
	static String commentdelete = ServerAddress
			+ "xml_newmessages_imagetag_notification.php?uid=";

	static String tagboardpost = ServerAddress + "xml_tagboard_post.php";

	static String tagboardurl = ServerAddress + "xml_tagboard_comments.php?";

	static String Tag_Delete=ServerAddress + "xml_DeleteTag.php?";
	
	static String Shows_Data = ServerAddress
			+ "xml_show_featured.php?";

	static String ShowsLikeUnlike = ServerAddress
			+ "xml_show_thumbs_updown.php";

	static String ShowCategoty = ServerAddress
			+ "xml_show_categories.php";
	
	static String CategoryVideos = ServerAddress
			+ "xml_show_categories_videos.php?";
	
	static String MovieShowsDetails = ServerAddress
			+ "xml_show_videos_comments.php?";

	static String MoviePostComment = ServerAddress
			+ "xml_show_post.php?";

	static String WIRE_COMMENT_DELETE = ServerAddress
			+ "xml_show_videos_comments_delete.php?";

	
	static String quotedMe = ServerAddress
			+ "xml_forum_quotedme.php?";
	
	
	static String mentions = ServerAddress
			+ "xml_forum_mentions.php?";
	
	static String allThreadUrl = ServerAddress
			+ "xml_forum_allthreads.php?";
	
	static String myThreadUrl = ServerAddress
			+ "xml_forum_mythreads.php?";
	
	static String myWatchListUrl = ServerAddress
			+ "xml_forum_watchlist.php?";
	
	static String addorremoveWatchListUrl = ServerAddress
			+ "xml_forum_watchlist_action.php?";
	
	static String allFotumTopic = ServerAddress
			+ "xml_forum_viewtopic.php?";

	static String changeProfileLocation = ServerAddress
			+ "xml_changeProfileLoactionUpdate.php?";
	
	static String changePassword = ServerAddress
			+ "xml_change_password.php?";
	
	static String changeEmail = ServerAddress
			+ "xml_change_email.php?";
	
	/**
	 * Identical to UPLOAD_IMAGE.
	 */
	static String getUploadImage = ServerAddress
			+ "xml_UploadImage.php?";
	
	/**
	 * Same script as forum_postcomment, which ends in "?". This form has none, so a caller adding
	 * parameters must supply the "?" itself.
	 */
	static String newtopic= ServerAddress
			+ "xml_forum_post.php";
	
	static String forumUserSetting= ServerAddress
			+ "xml_forum_user_settings.php";
	
	static String storiescategory= ServerAddress
			+ "xml_stories_category.php";
	
	static String storieshot= ServerAddress
			+ "xml_stories_hot.php";
	
	static String stories= ServerAddress
			+ "xml_stories.php?";
	
	static String storiesDetails= ServerAddress
			+ "xml_stories_detail.php?";
	
	static String storiesChapterDetails= ServerAddress
			+ "xml_stories_chapter_detail.php?";
	
	static String storiesAction= ServerAddress
			+ "xml_stories_action.php?uid=";
	
	static String storiesNotificationSetting= ServerAddress
			+ "xml_newmessages_notifications_settings.php?uid=";
	
	static String storiesCommentAction= ServerAddress
			+ "xml_stories_comments_action.php?uid=";
	
	/**
	 * Points at a different script from forumUserSetting despite the similar name, and unlike it,
	 * ends in "?" ready for parameters.
	 */
	static String forum_userSetting= ServerAddress
			+ "xml_forum_settings.php?";
	
	/**
	 * Ends in "uid=", so the user id goes first and any further parameters follow with "&".
	 */
	static String show_categories_subscription= ServerAddress
			+ "xml_show_categories_subscription.php?uid=";
}
