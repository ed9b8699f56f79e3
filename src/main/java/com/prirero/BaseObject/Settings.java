/*
 * Holds one user's id and a set of profile and feature switches as booleans, and turns them into
 * an XML string. Every switch starts false, so a new instance serializes as all zeros until
 * setters run. GenarateXML reads the fields directly and encodes each through GetString, so the
 * fields must be set before it is called. The response code is kept separately in nResponse, which
 * comes from Response.
 */
package com.prirero.BaseObject;

public class Settings extends Response
{
	
	/**
	 * Written as the UserId element, and stays 0 if setUserID is never called.
	 */
	private long UserID;
	/**
	 * XML element names in GenarateXML are string literals, so renaming a field here does not
	 * change the output; the element text must be edited separately.
	 */
	private boolean AllowFriendRequestWhenPrivate = false;
	private boolean ShowImagesInInbox = false;
	/**
	 * These three are emitted under different names: ViewNudeImagesON, AppNotificationsON and
	 * AllowPrivateImageRequests.
	 */
	private boolean View_nude_images_on = false;
	private boolean App_Notifications_on = false;
	private boolean Allow_Private_Image_Requests_on = false;
	
	private boolean ShowFriendList = false;
	private boolean AllowHiddenVisitors = false;
	private boolean AllowFriendRequests = false;
	private boolean ImON = false;
	/**
	 * The field and its getter share the name isMyProfilePrivate, while the setter is
	 * setMyProfilePrivate; the XML element keeps the isMyProfilePrivate name.
	 */
	private boolean isMyProfilePrivate = false;
	private boolean RecentVisitorsON = false;
	private boolean ImageCommentsON = false;
	private boolean ImageRatingsON = false;
	private boolean MessageAudioAlertON = false;
	private boolean HotNotRatingsON = false;
	private boolean SmileysON = false;
	private boolean TagBoardON = false;
	private boolean BlogON = false;
	private boolean ProfileVideosON = false;
	private boolean MutualFriendsON = false;
	private boolean RecentForumPostsON = false;
	private boolean BirthdayGreetingsON = false;
	private boolean BirthdayReminderON = false;
	private boolean AdvertisementsON = false;
	private boolean RequirePrivateAccess = false;
	private boolean StealthModeON = false;
	/**
	 * DonationStatus has accessors, but GenarateXML does not write it, so it never appears in the
	 * XML output.
	 */
	private boolean DonationStatus = false;

	public void setAllowFriendRequestWhenPrivate(boolean isAllowFriendRequestWhenPrivate)
	{
		AllowFriendRequestWhenPrivate = isAllowFriendRequestWhenPrivate;
	}

	public boolean isAllowFriendRequestWhenPrivate()
	{
		return AllowFriendRequestWhenPrivate;
	}

	public void setShowImagesInInbox(boolean isShowImagesInInbox)
	{
		ShowImagesInInbox = isShowImagesInInbox;
	}

	public boolean isShowImagesInInbox()
	{
		return ShowImagesInInbox;
	}
	
	public void setShowFriendList(boolean isShowFriendList)
	{
		ShowFriendList = isShowFriendList;
	}

	public boolean isShowFriendList()
	{
		return ShowFriendList;
	}

	public void setAllowHiddenVisitors(boolean isAllowHiddenVisitors)
	{
		AllowHiddenVisitors = isAllowHiddenVisitors;
	}

	public boolean isAllowHiddenVisitors()
	{
		return AllowHiddenVisitors;
	}

	public void setAllowFriendRequests(boolean isAllowFriendRequests)
	{
		AllowFriendRequests = isAllowFriendRequests;
	}

	public boolean isAllowFriendRequests()
	{
		return AllowFriendRequests;
	}

	public void setImON(boolean isImON)
	{
		ImON = isImON;
	}

	public boolean isImON()
	{
		return ImON;
	}
	
	public void setMyProfilePrivate(boolean isMyProfilePrivate1)
	{
		isMyProfilePrivate = isMyProfilePrivate1;
	}

	public boolean isMyProfilePrivate()
	{
		return isMyProfilePrivate;
	}
	
	//RecentVisitorsON
	
	public void setRecentVisitorsON(boolean isRecentVisitorsON)
	{
		RecentVisitorsON = isRecentVisitorsON;
	}

	public boolean isRecentVisitorsON()
	{
		return RecentVisitorsON;
	}
	
	public void setImageCommentsON(boolean isImageCommentsON)
	{
		ImageCommentsON = isImageCommentsON;
	}

	public boolean isImageCommentsON()
	{
		return ImageCommentsON;
	}
	
	public void setImageRatingsON(boolean isImageRatingsON)
	{
		ImageRatingsON = isImageRatingsON;
	}

	public boolean isImageRatingsON()
	{
		return ImageRatingsON;
	}
	
	public void setMessageAudioAlertON(boolean isMessageAudioAlertON)
	{
		MessageAudioAlertON = isMessageAudioAlertON;
	}

	public boolean isMessageAudioAlertON()
	{
		return MessageAudioAlertON;
	}
	
	public void setHotNotRatingsON(boolean isHotNotRatingsON)
	{
		HotNotRatingsON = isHotNotRatingsON;
	}

	public boolean isHotNotRatingsON()
	{
		return HotNotRatingsON;
	}
	
	public void setSmileysON(boolean isSmileysON)
	{
		SmileysON = isSmileysON;
	}

	public boolean isSmileysON()
	{
		return SmileysON;
	}
	
	//TagBoardON
	public void setTagBoardON(boolean isTagBoardON)
	{
		TagBoardON = isTagBoardON;
	}

	public boolean isTagBoardON()
	{
		return TagBoardON;
	}
	
	public void setBlogON(boolean isBlogON)
	{
		BlogON = isBlogON;
	}

	public boolean isBlogON()
	{
		return BlogON;
	}
	
	public void setProfileVideosON(boolean isProfileVideosON)
	{
		ProfileVideosON = isProfileVideosON;
	}

	public boolean isProfileVideosON()
	{
		return ProfileVideosON;
	}
	
	public void setMutualFriendsON(boolean isMutualFriendsON)
	{
		MutualFriendsON = isMutualFriendsON;
	}

	public boolean isMutualFriendsON()
	{
		return MutualFriendsON;
	}
	
	public void setRecentForumPostsON(boolean isRecentForumPostsON)
	{
		RecentForumPostsON = isRecentForumPostsON;
	}

	public boolean isRecentForumPostsON()
	{
		return RecentForumPostsON;
	}
	
	public void setBirthdayGreetingsON(boolean isBirthdayGreetingsON)
	{
		BirthdayGreetingsON = isBirthdayGreetingsON;
	}

	public boolean isBirthdayGreetingsON()
	{
		return BirthdayGreetingsON;
	}
	
	public void setBirthdayReminderON(boolean isBirthdayReminderON)
	{
		BirthdayReminderON = isBirthdayReminderON;
	}

	public boolean isBirthdayReminderON()
	{
		return BirthdayReminderON;
	}
	
	/**
	 * Stores the outcome code in the inherited nResponse, apart from the switches; it is not
	 * written to the XML.
	 */
	public void setResponse(int nsresponse)
	{
		nResponse = nsresponse;
	}

	public int getResponse()
	{
		return nResponse;
	}
	
	public void setUserID(long userID)
	{
		UserID = userID;
	}

	public long getUserID()
	{
		return UserID;
	}

	public boolean isView_nude_images_on() {
		return View_nude_images_on;
	}

	public void setView_nude_images_on(boolean view_nude_images_on) {
		View_nude_images_on = view_nude_images_on;
	}

	public boolean isAdvertisementsON() {
		return AdvertisementsON;
	}

	public void setAdvertisementsON(boolean advertisementsON) {
		AdvertisementsON = advertisementsON;
	}

	
	public boolean isRequirePrivateAccess() {
		return RequirePrivateAccess;
	}

	public void setRequirePrivateAccess(boolean requirePrivateAccess) {
		RequirePrivateAccess = requirePrivateAccess;
	}

	public boolean isStealthModeON() {
		return StealthModeON;
	}

	public void setStealthModeON(boolean stealthModeON) {
		StealthModeON = stealthModeON;
	}

	public boolean isApp_Notifications_on() {
		return App_Notifications_on;
	}

	public void setApp_Notifications_on(boolean app_Notifications_on) {
		App_Notifications_on = app_Notifications_on;
	}

	public boolean isAllow_Private_Image_Requests_on() {
		return Allow_Private_Image_Requests_on;
	}

	public void setAllow_Private_Image_Requests_on(
			boolean allow_Private_Image_Requests_on) {
		Allow_Private_Image_Requests_on = allow_Private_Image_Requests_on;
	}
	
	
	/**
	 * Builds the payload by concatenating fixed element strings in a fixed order. Each value is
	 * either UserID or a 1 or 0 from GetString, so no text ever needs escaping. The result starts
	 * with the literal XMLData= before the XML declaration, so it is a name=value string rather
	 * than a bare XML document. Example: with UserID 42 and only ImON set, the output contains
	 * <UserId>42</UserId>, then <AllowFriendRequestWhenPrivate>0</AllowFriendRequestWhenPrivate>,
	 * and later <ImON>1</ImON>, with every other element 0.
	 */
	public String GenarateXML()
    {
        String xml = "XMLData=<?xml version=\"1.0\" encoding=\"utf-8\"?><ProfileSettings>";
        // String concatenation writes the long as its decimal digits, for example 42.
        xml += ("<UserId>" + UserID + "</UserId>");
        xml += ("<AllowFriendRequestWhenPrivate>" + GetString(AllowFriendRequestWhenPrivate) + "</AllowFriendRequestWhenPrivate>");
        xml += ("<ShowImagesInInbox>" + GetString(ShowImagesInInbox) + "</ShowImagesInInbox>");
        xml += ("<ShowFriendList>" + GetString(ShowFriendList) + "</ShowFriendList>");
        xml += ("<AllowHiddenVisitors>" + GetString(AllowHiddenVisitors) + "</AllowHiddenVisitors>");
        xml += ("<AllowFriendRequests>" + GetString(AllowFriendRequests) + "</AllowFriendRequests>");
        // Element order follows these statements, not the order of field declarations, so
        // AllowPrivateImageRequests comes right after AllowFriendRequests.
        xml += ("<AllowPrivateImageRequests>" + GetString(Allow_Private_Image_Requests_on) + "</AllowPrivateImageRequests>");
        xml += ("<ImON>" + GetString(ImON) + "</ImON>");
        xml += ("<isMyProfilePrivate>" + GetString(isMyProfilePrivate) + "</isMyProfilePrivate>");
        xml += ("<RecentVisitorsON>" + GetString(RecentVisitorsON) + "</RecentVisitorsON>");
        xml += ("<ImageCommentsON>" + GetString(ImageCommentsON) + "</ImageCommentsON>");
        xml += ("<ImageRatingsON>" + GetString(ImageRatingsON) + "</ImageRatingsON>");
        xml += ("<MessageAudioAlertON>" + GetString(MessageAudioAlertON) + "</MessageAudioAlertON>");
        xml += ("<HotNotRatingsON>" + GetString(HotNotRatingsON) + "</HotNotRatingsON>");
        xml += ("<SmileysON>" + GetString(SmileysON) + "</SmileysON>");
        xml += ("<TagBoardON>" + GetString(TagBoardON) + "</TagBoardON>");
        xml += ("<BlogON>" + GetString(BlogON) + "</BlogON>");
        xml += ("<ProfileVideosON>" + GetString(ProfileVideosON) + "</ProfileVideosON>");
        xml += ("<MutualFriendsON>" + GetString(MutualFriendsON) + "</MutualFriendsON>");
        xml += ("<RecentForumPostsON>" + GetString(RecentForumPostsON) + "</RecentForumPostsON>");
        xml += ("<BirthdayGreetingsON>" + GetString(BirthdayGreetingsON) + "</BirthdayGreetingsON>");
        xml += ("<BirthdayReminderON>" + GetString(BirthdayReminderON) + "</BirthdayReminderON>");
        xml += ("<ViewNudeImagesON>" + GetString(View_nude_images_on) + "</ViewNudeImagesON>");
        xml += ("<AdvertisementsON>" + GetString(AdvertisementsON) + "</AdvertisementsON>");
        xml += ("<RequirePrivateAccess>" + GetString(RequirePrivateAccess) + "</RequirePrivateAccess>");
        xml += ("<StealthModeON>" + GetString(StealthModeON) + "</StealthModeON>");
        xml += ("<AppNotificationsON>" + GetString(App_Notifications_on) + "</AppNotificationsON>");
        
        // The root is closed last to keep the document well formed, so any new element must be
        // appended above this line.
        xml += "</ProfileSettings>";
        return xml;
    }
	
	/**
	 * Encodes a switch as text: GetString(true) gives 1 and GetString(false) gives 0, the only two
	 * values the XML switches can hold.
	 */
	public String GetString(boolean bval)
    {
        return bval?"1":"0";
    }
	public boolean isDonationStatus() {
		return DonationStatus;
	}
	public void setDonationStatus(boolean donationStatus) {
		DonationStatus = donationStatus;
	}
}
