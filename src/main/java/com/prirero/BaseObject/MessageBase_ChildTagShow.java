/*
 * Holds one record's values as a serializable bean: each field is private and is reached only
 * through a getter and a matching setter that store or return it unchanged, with no validation,
 * conversion or link between fields. No method reads one field to compute another, so callers
 * decide which fields a given record fills and which keep their defaults. Unset fields default to
 * null for most strings, an empty string where an initializer is given, and zero for numbers. The
 * two list fields behave differently: their setters append one element instead of replacing the
 * list, and their getters return the live list itself.
 */
package com.prirero.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No constructor is declared, so only the implicit no-argument constructor exists, and every
 * instance starts from the field initializers and Java defaults until setters are called.
 */
public class MessageBase_ChildTagShow implements Serializable {
	/**
	 * Fixed serialization version id; changing it makes streams written under the old value fail
	 * to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Kept apart from SenderImage below: SenderImage starts as an empty string while this one
	 * starts as null, so a check for "no image" must test the field it actually reads.
	 */
	private String SenderImageURL;
	/**
	 * The two fields share a declaration only; setBody never changes bbcode and setBbcode never
	 * changes body.
	 */
	private String bbcode, body;
	/**
	 * Stored as plain text with no parsing, so whatever format the caller passes to setTime comes
	 * back unchanged from getTime.
	 */
	private String Time;
	private String ToName;
	private String FromUserName;
	private String SenderImage = "";
	/**
	 * A String rather than a number, so any rounding or unit formatting of the distance must
	 * happen before setMilesAway is called.
	 */
	private String MilesAway;

	/**
	 * These ids and statuses are long, while several later ids such as FromwhichUserid and StoryId
	 * are int, so a value above 2147483647 fits here but would not fit those fields.
	 */
	private long ToUserID;
	private long FromUserID;
	private long MessageID;
	private long ViewStatus;
	private long ReplyStatus;
	private long OnlineStatus;

	/**
	 * Int status fields left unset read as 0, so a stored 0 cannot be told apart from a field that
	 * was never set.
	 */
	private int SenderType;
	private int BlockStatus;
	private int FriendStatus;
	private int SaveStatus;
	private int DeleteStatus;

	private String StoryTitle;
	private String ChapterTitle;
	private String AddedTime;
	private String AccessImageofUser;

	private int StoryStatus;
	private String Storydeletedby;

	private String Storydeletedtime;
	/**
	 * Separate from StoryTitle above, with its own accessors getStorytitle and setStorytitle; a
	 * value stored through one pair is never visible through the other.
	 */
	private String Storytitle;

	private String DeletedFriendName;
	private String ResonforDeletion;
	private String Friendacceptedby;
	private String Frienddeclinedby;
	/**
	 * Separate from ResonforDeletion above; each has its own getter and setter, and writing one
	 * leaves the other unchanged.
	 */
	private String Reasonfordeletion;
	private String Friendremovedby;
	// add the filed for author module

	private String Chapteradded;
	private String Chapteraddedby;
	private String BlogTitle;
	private String VideoTitle;
	private String VideoblogAddedby;
	private String StoryAddedby;
	private String UploadedTime;

	private int IsAdmin;
	private String Circlename;
	private String CircleDescription;
	private String Circleinvitationsendername;

	private int Namechangestatus;
	/**
	 * The int Noofmemberincircle and the long Noofmembersincircle on the next line are independent
	 * fields, so callers must read the one their writer filled.
	 */
	private int Noofmemberincircle;
	private long Noofmembersincircle;
	/**
	 * Separate from CircleDescription above; setCircledescription and setCircleDescription each
	 * write only their own field.
	 */
	private String Circledescription;
	private String BlockedByFriend;
	private int PrivateStatus;

	private int UserstatusinCircle;

	private String imagerequestby;
	private long imagerequestbyid;

	private int FromwhichUserid;
	private String FromwhichUsername;

	// set tag model
	private int TagImageID;
	/**
	 * An int, unlike the long tagid further down; the two id fields are unrelated in this class
	 * and neither setter updates the other.
	 */
	private int Circleid;
	private String TagImage;
	private int TagID;
	private int TagStatus;
	private String timeofdeletion;
	private String blogmessage;

	// tag comments
	private long tagid;
	private String tagimageurl;
	private int tagimageid;

	/**
	 * Separate from UserstatusinCircle above, which differs only in the case of one letter; each
	 * has its own accessor pair.
	 */
	private int Userstatusincircle;
	private int AuthorID;
	private int Authorstatus;
	// tag requests...
	private int RequestStatus;
	private int FriendRequeststatus;
	private int Privateimagerequeststatus;
	private int Userstatusintag;
	private int Circlestatus;
	private int Imagecommentstaus;
	private int Blockcirclestatus;
	// tag requests ends...
	private int tagstatus;
	private int TagApprovalStatus;
	private String Tagsendername;
	private String Tagbody;
	/**
	 * Separate from Tagsendername above; setTagSenderName and setTagsendername each touch only
	 * their own field.
	 */
	private String TagSenderName;
	private String UsersOldname;
	private String UsersNewname;
	private int Statuscheck;
	private String QuestionAsked;
	private String Questionanswred;
	private int StoryId;
	private int ChapterId;

	// for forum

	private long TopicId;
	/**
	 * The empty-string initializer only covers the never-set case; setTopicTitle(null) still
	 * stores null.
	 */
	private String TopicTitle = "";

	private long ForumId;
	private String ForumName = "";

	private int TopicStatus;

	/**
	 * Both lists are created once per instance, and no shown method reassigns either field, so
	 * getters return non-null lists on a constructed object. They are serialized with the object,
	 * so writeObject throws NotSerializableException if any element's class is not serializable.
	 */
	private ArrayList<TopicMessage> arrayListTopicMessages = new ArrayList<TopicMessage>();
	private ArrayList<MovieShowComment> arrayListMovieShowComments = new ArrayList<MovieShowComment>();

	private long CommentStatus;

	private long TopicPostId;

	private String TopicApproved = "";

	// for movie show

	private int MovieStatus;
	private String MovieShowCategoryName = "";
	private int MovieShowCategoryId;
	private String MovieShowTitle = "";
	/**
	 * Unlike the numeric ids elsewhere, this id is a String that defaults to an empty string
	 * rather than 0.
	 */
	private String MovieShowId = "";
	private String MovieShowTime = "";
	private String MovieShowImage = "";

	// for birthday
	private String BirthdayUserName = "";
	private String BirthdayUserImage = "";
	/**
	 * The age is kept as text, so no numeric range check applies and any string passed in is
	 * returned as is.
	 */
	private String BirthdayUserAge = "";
	private String BirthdayGreetingImage = "";
	private String BirthdayReminderImage = "";
	/**
	 * A long that reads as 0 until setBirthdayUserId is called, while the birthday strings above
	 * read as empty strings.
	 */
	private long BirthdayUserId;

	public void setToUserID(long ToUserID) {
		this.ToUserID = ToUserID;
	}

	public long getToUserID() {
		return ToUserID;
	}

	public void setToName(String ToName) {
		this.ToName = ToName;
	}

	public String getToName() {
		return ToName;
	}

	public void setFromUserID(long FromUserID) {
		this.FromUserID = FromUserID;
	}

	public long getFromUserID() {
		return FromUserID;
	}

	public void setFromUserName(String FromUserName) {
		this.FromUserName = FromUserName;
	}

	public String getFromUserName() {
		return FromUserName;
	}

	public void setMilesAway(String MilesAway) {
		this.MilesAway = MilesAway;
	}

	public String getMilesAway() {
		return MilesAway;
	}

	public void setMessageID(long MessageID) {
		this.MessageID = MessageID;
	}

	public long getMessageID() {
		return MessageID;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getBody() {
		return body;
	}

	public void setTime(String Time) {
		this.Time = Time;
	}

	public String getTime() {
		return Time;
	}

	public void setViewStatus(long ViewStatus) {
		this.ViewStatus = ViewStatus;
	}

	public long getViewStatus() {
		return ViewStatus;
	}

	public void setReplyStatus(long ReplyStatus) {
		this.ReplyStatus = ReplyStatus;
	}

	public long getReplyStatus() {
		return ReplyStatus;
	}

	public void setOnlineStatus(long OnlineStatus) {
		this.OnlineStatus = OnlineStatus;
	}

	public long getOnlineStatus() {
		return OnlineStatus;
	}

	public void setBbcode(String bbcode) {
		this.bbcode = bbcode;
	}

	public String getBbcode() {
		return bbcode;
	}

	/**
	 * Passing null replaces the empty-string default, so getSenderImage can return null after this
	 * call even though it cannot before.
	 */
	public void setSenderImage(String SenderImage) {
		this.SenderImage = SenderImage;
	}

	public String getSenderImage() {
		return SenderImage;
	}

	public void setSenderType(int SenderType) {
		this.SenderType = SenderType;
	}

	public int getSenderType() {
		return SenderType;
	}

	public void setBlockStatus(int BlockStatus) {
		this.BlockStatus = BlockStatus;
	}

	public int getBlockStatus() {
		return BlockStatus;
	}

	public void setFriendStatus(int FriendStatus) {
		this.FriendStatus = FriendStatus;
	}

	public int getFriendStatus() {
		return FriendStatus;
	}

	public void setSaveStatus(int SaveStatus) {
		this.SaveStatus = SaveStatus;
	}

	public int getSaveStatus() {
		return SaveStatus;
	}

	public void setDeleteStatus(int DeleteStatus) {
		this.DeleteStatus = DeleteStatus;
	}

	public int getDeleteStatus() {
		return DeleteStatus;
	}

	public void setIsAdmin(int IsAdmin) {
		this.IsAdmin = IsAdmin;
	}

	public int getIsAdmin() {
		return IsAdmin;
	}

	/**
	 * Writes the long field only; setNoofmemberincircle further down writes the separate int
	 * field.
	 */
	public void setNoofmembersincircle(long Noofmembersincircle) {
		this.Noofmembersincircle = Noofmembersincircle;
	}

	public long getNoofmembersincircle() {
		return Noofmembersincircle;
	}

	public void setCircleDescription(String CircleDescription) {
		this.CircleDescription = CircleDescription;
	}

	public String getCircleDescription() {
		return CircleDescription;
	}

	/**
	 * Writes UserstatusinCircle only; setUserstatusincircle further down writes a different field.
	 */
	public void setUserstatusinCircle(int UserstatusinCircle) {
		this.UserstatusinCircle = UserstatusinCircle;
	}

	public int getUserstatusinCircle() {
		return UserstatusinCircle;
	}

	public void setTimeofdeletion(String timeofdeletion) {
		this.timeofdeletion = timeofdeletion;
	}

	public String getTimeofdeletion() {
		return timeofdeletion;
	}

	public void setBlogmessage(String blogmessage) {
		this.blogmessage = blogmessage;
	}

	public String getBlogmessage() {
		return blogmessage;
	}

	/**
	 * Stores into the long tagid; setTagID stores into the separate int TagID, so a caller using
	 * both must keep them in step itself.
	 */
	public void setTagid(long tagid) {
		this.tagid = tagid;
	}

	public long getTagid() {
		return tagid;
	}

	public void setTagimageurl(String tagimageurl) {
		this.tagimageurl = tagimageurl;
	}

	public String getTagimageurl() {
		return tagimageurl;
	}

	public void setTagimageid(int tagimageid) {
		this.tagimageid = tagimageid;
	}

	public int getTagimageid() {
		return tagimageid;
	}

	public void setFromwhichUsername(String FromwhichUsername) {
		this.FromwhichUsername = FromwhichUsername;
	}

	public String getFromwhichUsername() {
		return FromwhichUsername;
	}

	public void setQuestionAsked(String QuestionAsked) {
		this.QuestionAsked = QuestionAsked;
	}

	public String getQuestionAsked() {
		return QuestionAsked;
	}

	public void setTagImageID(int TagImageID) {
		this.TagImageID = TagImageID;
	}

	public int getTagImageID() {
		return TagImageID;
	}

	public void setTagImage(String TagImage) {
		this.TagImage = TagImage;
	}

	public String getTagImage() {
		return TagImage;
	}

	public void setTagID(int TagID) {
		this.TagID = TagID;
	}

	public int getTagID() {
		return TagID;
	}

	/**
	 * Writes TagStatus only; settagstatus further down writes the lower-case tagstatus field.
	 */
	public void setTagStatus(int TagStatus) {
		this.TagStatus = TagStatus;
	}

	public int getTagStatus() {
		return TagStatus;
	}

	public void setAccessImageofUser(String AccessImageofUser) {
		this.AccessImageofUser = AccessImageofUser;
	}

	public String getAccessImageofUser() {
		return AccessImageofUser;
	}

	public void setPrivateStatus(int PrivateStatus) {
		this.PrivateStatus = PrivateStatus;
	}

	public int getPrivateStatus() {
		return PrivateStatus;
	}

	public void setQuestionanswred(String Questionanswred) {
		this.Questionanswred = Questionanswred;
	}

	public String getQuestionanswred() {
		return Questionanswred;
	}

	public void setChapteradded(String Chapteradded) {
		this.Chapteradded = Chapteradded;
	}

	public String getChapteradded() {
		return Chapteradded;
	}

	public void setStoryTitle(String StoryTitle) {
		this.StoryTitle = StoryTitle;
	}

	public String getStoryTitle() {
		return StoryTitle;
	}

	public void setChapterTitle(String ChapterTitle) {
		this.ChapterTitle = ChapterTitle;
	}

	public String getChapterTitle() {
		return ChapterTitle;
	}

	public void setAddedTime(String AddedTime) {
		this.AddedTime = AddedTime;
	}

	public String getAddedTime() {
		return AddedTime;
	}

	public void setDeletedFriendName(String DeletedFriendName) {
		this.DeletedFriendName = DeletedFriendName;
	}

	public String getDeletedFriendName() {
		return DeletedFriendName;
	}

	public void setResonforDeletion(String ResonforDeletion) {
		this.ResonforDeletion = ResonforDeletion;
	}

	public String getResonforDeletion() {
		return ResonforDeletion;
	}

	public void setBlogTitle(String BlogTitle) {
		this.BlogTitle = BlogTitle;
	}

	public String getBlogTitle() {
		return BlogTitle;
	}

	public void setVideoTitle(String VideoTitle) {
		this.VideoTitle = VideoTitle;
	}

	public String getVideoTitle() {
		return VideoTitle;
	}

	public void setUploadedTime(String UploadedTime) {
		this.UploadedTime = UploadedTime;
	}

	public String getUploadedTime() {
		return UploadedTime;
	}

	public void setVideoblogAddedby(String VideoblogAddedby) {
		this.VideoblogAddedby = VideoblogAddedby;
	}

	public String getVideoblogAddedby() {
		return VideoblogAddedby;
	}

	public void setStoryAddedby(String StoryAddedby) {
		this.StoryAddedby = StoryAddedby;
	}

	public String getStoryAddedby() {
		return StoryAddedby;
	}

	public void setStoryStatus(int StoryStatus) {
		this.StoryStatus = StoryStatus;
	}

	public int getStoryStatus() {
		return StoryStatus;
	}

	public void setStorydeletedby(String Storydeletedby) {
		this.Storydeletedby = Storydeletedby;
	}

	public String getStorydeletedby() {
		return Storydeletedby;
	}

	/**
	 * Writes Storytitle, not StoryTitle; setStoryTitle is the accessor for the other field.
	 */
	public void setStorytitle(String Storytitle) {
		this.Storytitle = Storytitle;
	}

	public String getStorytitle() {
		return Storytitle;
	}

	public void setStorydeletedtime(String Storydeletedtime) {
		this.Storydeletedtime = Storydeletedtime;
	}

	public String getStorydeletedtime() {
		return Storydeletedtime;
	}

	public void setChapteraddedby(String Chapteraddedby) {
		this.Chapteraddedby = Chapteraddedby;
	}

	public String getChapteraddedby() {
		return Chapteraddedby;
	}

	public void setSenderImageURL(String senderImageURL) {
		// The parameter differs from the field by the case of its first letter, which is why the
		// assignment needs this. to reach the field.
		this.SenderImageURL = senderImageURL;
	}

	public String getSenderImageURL() {
		return SenderImageURL;
	}

	public void setFriendacceptedby(String Friendacceptedby) {
		this.Friendacceptedby = Friendacceptedby;
	}

	public String getFriendacceptedby() {
		return Friendacceptedby;
	}

	public void setFriendremovedby(String Friendremovedby) {
		this.Friendremovedby = Friendremovedby;
	}

	public String getFriendremovedby() {
		return Friendremovedby;
	}

	public void setCirclename(String Circlename) {
		this.Circlename = Circlename;
	}

	public String getCirclename() {
		return Circlename;
	}

	public void setReasonfordeletion(String Reasonfordeletion) {
		this.Reasonfordeletion = Reasonfordeletion;
	}

	public String getReasonfordeletion() {
		return Reasonfordeletion;
	}

	public void setFrienddeclinedby(String Frienddeclinedby) {
		this.Frienddeclinedby = Frienddeclinedby;
	}

	public String getFrienddeclinedby() {
		return Frienddeclinedby;
	}

	public int getRequestStatus() {
		return RequestStatus;
	}

	public void setRequestStatus(int RequestStatus) {
		this.RequestStatus = RequestStatus;
	}

	public void setPrivateimagerequeststatus(int Privateimagerequeststatus) {
		this.Privateimagerequeststatus = Privateimagerequeststatus;
	}

	public int getPrivateimagerequeststatus() {
		return Privateimagerequeststatus;
	}

	public void setCirclestatus(int Circlestatus) {
		this.Circlestatus = Circlestatus;
	}

	public int getCirclestatus() {
		return Circlestatus;
	}

	public void setImagecommentstaus(int Imagecommentstaus) {
		this.Imagecommentstaus = Imagecommentstaus;
	}

	public int getImagecommentstaus() {
		return Imagecommentstaus;
	}

	/**
	 * Stores into tagstatus; getTagStatus will not return this value, only gettagstatus will.
	 */
	public void settagstatus(int tagstatus) {
		this.tagstatus = tagstatus;
	}

	public int gettagstatus() {
		return tagstatus;
	}

	public void setTagsendername(String Tagsendername) {
		this.Tagsendername = Tagsendername;
	}

	public String getTagsendername() {
		return Tagsendername;
	}

	public void setTagbody(String Tagbody) {
		this.Tagbody = Tagbody;
	}

	public String getTagbody() {
		return Tagbody;
	}

	public void setTagSenderName(String TagSenderName) {
		this.TagSenderName = TagSenderName;
	}

	public String getTagSenderName() {
		return TagSenderName;
	}

	public void setUsersOldname(String UsersOldname) {
		this.UsersOldname = UsersOldname;
	}

	public String getUsersOldname() {
		return UsersOldname;
	}

	public void setUsersNewname(String UsersNewname) {
		this.UsersNewname = UsersNewname;
	}

	public String getUsersNewname() {
		return UsersNewname;
	}

	public void setNamechangestatus(int Namechangestatus) {
		this.Namechangestatus = Namechangestatus;
	}

	public int getNamechangestatus() {
		return Namechangestatus;
	}

	public void setCircleinvitationsendername(String Circleinvitationsendername) {
		this.Circleinvitationsendername = Circleinvitationsendername;
	}

	public String getCircleinvitationsendername() {
		return Circleinvitationsendername;
	}

	/**
	 * Accepts an int and writes the int field, independent of the long value held by
	 * setNoofmembersincircle.
	 */
	public void setNoofmemberincircle(int Noofmemberincircle) {
		this.Noofmemberincircle = Noofmemberincircle;
	}

	public int getNoofmemberincircle() {
		return Noofmemberincircle;
	}

	public void setCircledescription(String Circledescription) {
		this.Circledescription = Circledescription;
	}

	public String getCircledescription() {
		return Circledescription;
	}

	public void setBlockcirclestatus(int Blockcirclestatus) {
		this.Blockcirclestatus = Blockcirclestatus;
	}

	public int getBlockcirclestatus() {
		return Blockcirclestatus;
	}

	public void setUserstatusincircle(int Userstatusincircle) {
		this.Userstatusincircle = Userstatusincircle;
	}

	public int getUserstatusincircle() {
		return Userstatusincircle;
	}

	public void setAuthorID(int AuthorID) {
		this.AuthorID = AuthorID;
	}

	public int getAuthorID() {
		return AuthorID;
	}

	public void setAuthorstatus(int Authorstatus) {
		this.Authorstatus = Authorstatus;
	}

	public int getAuthorstatus() {
		return Authorstatus;
	}

	public void setImagerequestby(String imagerequestby) {
		this.imagerequestby = imagerequestby;
	}

	public String getImagerequestby() {
		return imagerequestby;
	}

	public void setImagerequestbyid(long imagerequestbyid) {
		this.imagerequestbyid = imagerequestbyid;
	}

	public long getImagerequestbyid() {
		return imagerequestbyid;
	}

	public void setFromwhichUserid(int FromwhichUserid) {
		this.FromwhichUserid = FromwhichUserid;
	}

	public int getFromwhichUserid() {
		return FromwhichUserid;
	}

	public void setFriendRequeststatus(int FriendRequeststatus) {
		this.FriendRequeststatus = FriendRequeststatus;
	}

	public int getFriendRequeststatus() {
		return FriendRequeststatus;
	}

	public void setCircleid(int Circleid) {
		this.Circleid = Circleid;
	}

	public int getCircleid() {
		return Circleid;
	}

	public void setStatuscheck(int Statuscheck) {
		this.Statuscheck = Statuscheck;
	}

	public int getStatuscheck() {
		return Statuscheck;
	}

	public void setUserstatusintag(int Userstatusintag) {
		this.Userstatusintag = Userstatusintag;
	}

	public int getUserstatusintag() {
		return Userstatusintag;
	}

	public void setStoryId(int StoryId) {
		this.StoryId = StoryId;
	}

	public int getStoryId() {
		return StoryId;
	}

	// the below method is for chapters
	public int getChapterId() {
		return ChapterId;
	}

	public void setChapterId(int ChapterId) {
		this.ChapterId = ChapterId;
	}

	// chapter methods end here
	public void setTagApprovalStatus(int TagApprovalStatus) {
		// Stored exactly as given; no check limits it to any set of status codes.
		this.TagApprovalStatus = TagApprovalStatus;

	}

	public int getTagApprovalStatus() {
		return this.TagApprovalStatus;
	}

	public String getBlockedByFriend() {
		return BlockedByFriend;
	}

	/**
	 * Assigns without this. because the parameter name differs in case from the field, so the
	 * field name resolves directly.
	 */
	public void setBlockedByFriend(String blockedByFriend) {
		BlockedByFriend = blockedByFriend;
	}

	// this method for forum
	public long getTopicId() {
		return TopicId;
	}

	public void setTopicId(long TopicId) {
		this.TopicId = TopicId;
	}

	public String getTopicTitle() {
		return TopicTitle;
	}

	public void setTopicTitle(String TopicTitle) {
		this.TopicTitle = TopicTitle;
	}

	public long getForumId() {
		return this.ForumId;
	}

	public void setForumId(long ForumId) {
		this.ForumId = ForumId;
	}

	public String getForumName() {
		return this.ForumName;
	}

	public void setForumName(String ForumName) {
		this.ForumName = ForumName;
	}

	public String getMovieShowCategoryName() {
		return MovieShowCategoryName;
	}

	public void setMovieShowCategoryName(String MovieShowCategoryName) {
		this.MovieShowCategoryName = MovieShowCategoryName;
	}

	public int getMovieShowCategoryId() {
		return MovieShowCategoryId;
	}

	public void setMovieShowCategoryId(int MovieShowCategoryId) {
		this.MovieShowCategoryId = MovieShowCategoryId;
	}

	public String getMovieShowTitle() {
		return MovieShowTitle;
	}

	public void setMovieShowTitle(String MovieShowTitle) {
		this.MovieShowTitle = MovieShowTitle;
	}

	public String getMovieShowTime() {
		return MovieShowTime;
	}

	public void setMovieShowTime(String MovieShowTime) {
		this.MovieShowTime = MovieShowTime;
	}

	public String getMovieShowImage() {
		return MovieShowImage;
	}

	public void setMovieShowImage(String MovieShowImage) {
		this.MovieShowImage = MovieShowImage;
	}

	public int getTopicStatus() {
		return TopicStatus;
	}

	public void setTopicStatus(int TopicStatus) {
		this.TopicStatus = TopicStatus;
	}

	public int getMovieStatus() {
		return MovieStatus;
	}

	public void setMovieStatus(int MovieStatus) {
		this.MovieStatus = MovieStatus;
	}

	/**
	 * Returns the same list object the instance holds, not a copy, so add, remove or clear on the
	 * result changes this object's state and what later calls see.
	 */
	public ArrayList<TopicMessage> getArrayListTopicMessages() {
		return arrayListTopicMessages;
	}

	/**
	 * Despite its name this appends one element rather than replacing the list: calling it twice
	 * with the same message yields a list of size 2 holding that message twice. ArrayList accepts
	 * null, so a null argument is stored as an element.
	 */
	public void setArrayListTopicMessages(TopicMessage topicMessages) {
		this.arrayListTopicMessages.add(topicMessages);
	}

	public ArrayList<MovieShowComment> getArrayListMovieShowComments() {
		return arrayListMovieShowComments;
	}

	/**
	 * Appends like setArrayListTopicMessages: starting from an empty list, three calls leave three
	 * elements in call order, and nothing is ever removed here.
	 */
	public void setArrayListMovieShowComments(
			MovieShowComment movieShowComments) {
		this.arrayListMovieShowComments.add(movieShowComments);
	}

	public long getCommentStatus() {
		return CommentStatus;
	}

	/**
	 * CommentStatus is a long, so callers holding an int status widen it automatically when
	 * calling this.
	 */
	public void setCommentStatus(long CommentStatus) {
		this.CommentStatus = CommentStatus;
	}

	public long getTopicPostId() {
		return TopicPostId;
	}

	public void setTopicPostId(long TopicPostId) {
		this.TopicPostId = TopicPostId;
	}

	public String getTopicApproved() {
		return TopicApproved;
	}

	public void setTopicApproved(String TopicApproved) {
		this.TopicApproved = TopicApproved;
	}

	public String getMovieShowId() {
		return MovieShowId;
	}

	/**
	 * Replaces the empty-string default; passing null makes getMovieShowId return null from then
	 * on.
	 */
	public void setMovieShowId(String MovieShowId) {
		this.MovieShowId = MovieShowId;
	}

	public String getBirthdayUserName() {
		return BirthdayUserName;
	}

	public void setBirthdayUserName(String BirthdayUserName) {
		this.BirthdayUserName = BirthdayUserName;
	}

	public String getBirthdayUserImage() {
		return BirthdayUserImage;
	}

	public void setBirthdayUserImage(String BirthdayUserImage) {
		this.BirthdayUserImage = BirthdayUserImage;
	}

	public String getBirthdayUserAge() {
		return BirthdayUserAge;
	}

	/**
	 * Any text is accepted, so a value such as "twenty" is stored and returned just as "20" would
	 * be.
	 */
	public void setBirthdayUserAge(String BirthdayUserAge) {
		this.BirthdayUserAge = BirthdayUserAge;
	}

	public String getBirthdayGreetingImage() {
		return BirthdayGreetingImage;
	}

	public void setBirthdayGreetingImage(String BirthdayGreetingImage) {
		this.BirthdayGreetingImage = BirthdayGreetingImage;
	}

	public String getBirthdayReminderImage() {
		return BirthdayReminderImage;
	}

	public void setBirthdayReminderImage(String BirthdayReminderImage) {
		this.BirthdayReminderImage = BirthdayReminderImage;
	}

	public long getBirthdayUserId() {
		return BirthdayUserId;
	}

	/**
	 * Overwrites the id only; the birthday name, image and age fields are set separately and are
	 * not cleared or checked here.
	 */
	public void setBirthdayUserId(long BirthdayUserId) {
		this.BirthdayUserId = BirthdayUserId;
	}

}
