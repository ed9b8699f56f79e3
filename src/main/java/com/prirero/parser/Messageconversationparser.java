/*
 * Turns an XML reply about a user's messages into one Message_Base object, driven by a SAX parser
 * that calls startDocument, then startElement, characters and endElement for each tag, then
 * endDocument. Top-level tags such as ResponseCode, UserId and TotalMessageCount are written
 * straight onto the result set. Each Conversation tag opens a MessageBase_ChildTagShow that
 * collects the fields of the tags inside it and is handed to the result set when the Conversation
 * closes. Forum topic comments and movie/show comments are built the same way one level deeper, as
 * nested objects attached to the current conversation. Text is gathered in strData between an
 * opening tag and the next closing tag, and endElement turns it into a number or string.
 */
package com.prirero.parser;

import android.widget.Toast;

import com.prirero.BaseObject.ForumCommentQuote;
import com.prirero.BaseObject.MessageBase_ChildTagShow;
import com.prirero.BaseObject.Message_Base;
import com.prirero.BaseObject.MovieShowComment;
import com.prirero.BaseObject.MovieShowQuote;
import com.prirero.BaseObject.TopicMessage;
import com.prirero.BaseObject.User;
import com.prirero.Constant.Constant;
import com.prirero.utility.AppData;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A SAX handler whose parse state lives in instance fields, so one instance should parse one
 * document at a time; startDocument replaces only the result set and builder, not strData or the
 * nested objects.
 */
public class Messageconversationparser extends DefaultHandler {

	// ===========================================================
	// Fields
	// ===========================================================
	private boolean in_ResponseCode = false;
	/**
	 * Per-tag flags: endElement sets each one to false when its tag closes, and startElement sets
	 * in_Conversation to true when a Conversation tag opens.
	 */
	private boolean in_MessageType = false;
	private boolean in_UserId = false;
	private boolean in_TotalMessageCount = false;
	private boolean in_Conversation = false;
	private boolean in_ToUserID = false;
	private boolean in_ToName = false;
	private boolean in_FromUserID = false;
	private boolean in_FromUserName = false;
	private boolean in_MilesAway = false;
	private boolean in_SenderType = false;
	private boolean in_IsAdmin = false;
	private boolean in_MessageID = false;
	private boolean in_SenderImageURL = false;
	private boolean in_body = false;
	private boolean in_Time = false;
	private boolean in_bbcode = false;
	private boolean in_ViewStatus = false;
	private boolean in_ReplyStatus = false;
	private boolean in_OnlineStatus = false;
	private boolean in_BlockStatus = false;
	private boolean in_FriendStatus = false;
	private boolean in_SaveStatus = false;
	private boolean in_DeleteStatus = false;
	private boolean in_FriendRequestStatus = false;
	private boolean in_Noofmembersincircle = false;
	private boolean in_CircleDescription = false;
	private boolean in_CircleStatus = false;
	private boolean in_UserstatusinCircle = false;
	private boolean in_circlename = false;
	private boolean in_timeofdeletion = false;
	private boolean in_ReasonforDeletion = false;
	private boolean in_Questionanswred;
	private boolean in_Chapteradded;
	private boolean in_StoryTitle;
	private boolean in_ChapterTitle;
	private boolean in_AddedTime;
	private boolean in_AuthorID;
	private boolean in_DeletedFriendName;
	private boolean in_ResonforDeletion;
	private boolean in_BlogTitle;
	private boolean in_VideoTitle;
	private boolean in_UploadedTime;
	private boolean in_VideoblogAddedby;
	private boolean in_StoryAddedby;
	private boolean in_StoryStatus;
	private Boolean in_StoryId;

	private boolean in_FromwhichUsername;

	private boolean in_QuestionAsked;

	private boolean in_Tagsendername;
	private boolean in_TagImageID;
	private boolean in_TagImage;
	private boolean in_TagID;
	private boolean in_TagStatus;
	private boolean in_AccessImageofUser;
	private boolean in_PrivateStatus;

	private boolean in_blogmessage = false;
	private boolean in_tagbody = false;
	private boolean in_tagid = false;
	private boolean in_tagstatus = false;
	private boolean in_tagimageurl = false;
	private boolean in_tagimageid = false;

	/**
	 * Objects being filled while their tags are open: the conversation object and the nested
	 * topic, quote, comment and movie/show quote objects are each replaced when their opening tag
	 * is seen.
	 */
	private User user;
	public MessageBase_ChildTagShow obj_MessageBase_ChildTagShow;
	TopicMessage topicMessage;
	ForumCommentQuote forumCommentQuote;
	MovieShowComment movieShowComment;
	MovieShowQuote movieShowQuote;
	/**
	 * Result of the latest parse, replaced in startDocument and filled in endElement.
	 */
	private Message_Base myMessageBaseDataSet;
	public static String s = "frndshow";
	private StringBuilder builder;

	/**
	 * Text seen since the most recent opening tag; startElement empties it and characters appends
	 * to it.
	 */
	private String strData = "";

	// ===========================================================
	// Getter & Setter
	// ===========================================================
	public Message_Base getMyAllMessage_ConversationSet() {
		// Returns null if no document has been parsed yet, since the field is only set in
		// startDocument.
		return myMessageBaseDataSet;
	}

	/** Does nothing; the parsed set is created in startDocument. */
	public void setMyAllMessage_ConversationSet(
			Message_Base myMessageBaseDataSet) {
	}

	@Override
	public void startDocument() throws SAXException {
		// A new set for each document, so parsing twice with one handler does not mix two replies.
		myMessageBaseDataSet = new Message_Base();
		builder = new StringBuilder();
	}

	/**
	 * Nothing to finish here; the last conversation was already added when its closing tag was
	 * handled.
	 */
	@Override
	public void endDocument() throws SAXException {
	}

	/** Gets be called on opening tags like: <tag> Can provide attribute(s), */
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// Clearing on every opening tag means a leaf tag's closing call sees just its own text,
		// e.g. <Time>10:30</Time> leaves "10:30". A parent tag instead sees whatever followed its
		// last child's opening tag, which the parent branches in endElement do not read.
		strData = "";
		// Any exception thrown while handling an opening tag is ignored and parsing goes on.
		try {

			// These checks are separate ifs, not an else-if chain, though only one tag name can
			// match each call.
			if (localName.equals("Conversation")) {
				in_Conversation = true;
				obj_MessageBase_ChildTagShow = new MessageBase_ChildTagShow();
			}
			// A fresh TopicMessage for each opening tag, so the ForumCommentQuote objects attached
			// in endElement belong to the topic that encloses them.
			if (localName.equals("TopicMessage")) {
				topicMessage = new TopicMessage();
			}
			if (localName.equals("ForumCommentQuote")) {
				forumCommentQuote = new ForumCommentQuote();
			}

			// Movie/show comments and their quotes follow the same pattern as forum topics and
			// quotes above.
			if (localName.equals("MovieShowComment")) {
				movieShowComment = new MovieShowComment();
			}
			if (localName.equals("MovieShowQuote")) {
				movieShowQuote = new MovieShowQuote();
			}

		} catch (Exception e) {
		}
	}

	public void characters(char[] ch, int start, int length) {
		try {

			// The SAX parser may split one element's text across several calls, so pieces are
			// appended rather than assigned. Entities such as &lt; arrive already decoded here.
			strData = strData.concat(new String(ch, start, length));

		} catch (Exception e) {
			// Shows the error text as a long toast, using the context held in Constant.CONTEXT.
			Toast.makeText(Constant.CONTEXT, e.toString(), Toast.LENGTH_LONG)
					.show();
		}
	}

	/** Gets be called on closing tags like: </tag> */
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {

		// The whole chain sits in one try whose catch does nothing, so a value that fails to parse
		// is just dropped. For example <UserId></UserId> gives Long.valueOf("") a
		// NumberFormatException and UserId keeps its earlier value. Tag names are compared
		// case-sensitively, and a tag that matches no branch is ignored.
		try {

			if (localName.equals("ResponseCode")) {
				in_ResponseCode = false;
				// Integer.parseInt needs plain digits with an optional sign; surrounding spaces or
				// an empty tag make it throw, and the code is then not stored.
				myMessageBaseDataSet.setResponseCode(Integer.parseInt(strData));
			} else if (localName.equals("MessageType")) {
				in_MessageType = false;
				myMessageBaseDataSet.setMessageType(Integer
						.parseInt(strData));
			} else if (localName.equals("UserId")) {
				in_UserId = false;
				myMessageBaseDataSet.setUserId(Long.valueOf(strData));
			} else if (localName.equals("TotalMessageCount")) {
				in_TotalMessageCount = false;
				myMessageBaseDataSet.setTotalMessageCount(Long
						.valueOf(strData));
			} else if (localName.equals("RequestPrivateAccess")) {
				myMessageBaseDataSet.setRequestPrivateAccess(Long
						.valueOf(strData));
			} else if (localName.equals("GrantPrivateAccess")) {
				// The static AppData flag is set before the value is parsed, so it stays true even
				// if parsing the number fails. It is also shared app-wide, not kept per result.
				AppData.isGrantPrivateAccess = true;
				myMessageBaseDataSet.setGrantPrivateAccess(Long
						.valueOf(strData));
			} else if (localName.equals("Conversation")) {
				// Hands the finished conversation object to the result set. The field is then set
				// to null, so child tags that show up outside a Conversation throw a
				// NullPointerException that the outer catch swallows, and they are not stored.
				in_Conversation = false;
				myMessageBaseDataSet
						.setArrmsgchildtagCount(obj_MessageBase_ChildTagShow);
				obj_MessageBase_ChildTagShow = null;
			}

			else if (localName.equals("TagApprovalStatus")) {
				// All branches from here to the Conversation-level tags below write into
				// obj_MessageBase_ChildTagShow, so they only have an effect between a
				// Conversation's opening and closing tags.
				obj_MessageBase_ChildTagShow.setTagApprovalStatus(Integer
						.valueOf(strData));
			}

			else if (localName.equals("ToUserID")) {
				in_ToUserID = false;
				obj_MessageBase_ChildTagShow.setToUserID(Long
						.valueOf(strData));
			} else if (localName.equals("ToName")) {
				in_ToName = false;
				obj_MessageBase_ChildTagShow
						.setToName(strData);
			} else if (localName.equals("FromUserID")) {
				in_FromUserID = false;
				obj_MessageBase_ChildTagShow
						.setFromUserID(Long.valueOf(strData));
			} else if (localName.equals("FromUserName")) {
				in_FromUserName = false;
				obj_MessageBase_ChildTagShow.setFromUserName(strData);
			} else if (localName.equals("MilesAway")) {
				in_MilesAway = false;
				obj_MessageBase_ChildTagShow
						.setMilesAway(strData);
			} else if (localName.equals("SenderType")) {
				in_SenderType = false;
				obj_MessageBase_ChildTagShow.setSenderType(Integer
						.parseInt(strData));
			} else if (localName.equals("IsAdmin")) {
				in_IsAdmin = false;
				obj_MessageBase_ChildTagShow.setIsAdmin(Integer
						.parseInt(strData));
			} else if (localName.equals("MessageID")) {
				// A MessageID that fails to parse is caught here and the message keeps whatever ID
				// it had. The exception's message is read and not used.
				try {
					in_MessageID = false;
					obj_MessageBase_ChildTagShow.setMessageID(Long
							.valueOf(strData));
				} catch (Exception e) {
					e.getMessage();
				}

			} else if (localName.equals("body")) {
				in_body = false;
				// Because characters gets text with entities already decoded, an escaped line
				// break in the reply turns up here as the literal "<br />". For example "Hi<br
				// />there" is stored as "Hi there".
				strData = strData.replace("<br />", " ");
				obj_MessageBase_ChildTagShow
						.setBody(strData);
			} else if (localName.equals("Time")) {
				in_Time = false;
				obj_MessageBase_ChildTagShow.setTime(strData);
			} else if (localName.equals("bbcode")) {
				in_bbcode = false;
				obj_MessageBase_ChildTagShow
						.setBbcode(strData);
			} else if (localName.equals("ViewStatus")) {
				in_ViewStatus = false;
				obj_MessageBase_ChildTagShow.setViewStatus(Long
						.valueOf(strData));
			} else if (localName.equals("ReplyStatus")) {
				in_ReplyStatus = false;
				obj_MessageBase_ChildTagShow.setReplyStatus(Long
						.valueOf(strData));
			} else if (localName.equals("OnlineStatus")) {
				in_OnlineStatus = false;
				obj_MessageBase_ChildTagShow.setOnlineStatus(Long
						.valueOf(strData));
			} else if (localName.equals("BlockStatus")) {
				in_BlockStatus = false;
				obj_MessageBase_ChildTagShow.setBlockStatus(Integer
						.parseInt(strData));

			} else if (localName.equals("FriendStatus")) {
				in_FriendStatus = false;
				obj_MessageBase_ChildTagShow.setFriendStatus(Integer
						.parseInt(strData));

			} else if (localName.equals("SaveStatus")) {
				in_SaveStatus = false;
				obj_MessageBase_ChildTagShow.setSaveStatus(Integer
						.parseInt(strData));

			} else if (localName.equals("DeleteStatus")) {
				in_DeleteStatus = false;
				obj_MessageBase_ChildTagShow.setDeleteStatus(Integer
						.parseInt(strData));

			}

			else if (localName.equals("FriendRequeststatus")) {
				// The tag is spelled with a lower-case "s" in "status", and the match is
				// case-sensitive, so "FriendRequestStatus" would fall through and be ignored.
				obj_MessageBase_ChildTagShow.setFriendRequeststatus(Integer
						.parseInt(strData));
			} else if (localName.equals("Noofmembersincircle")) {
				in_Noofmembersincircle = false;
				obj_MessageBase_ChildTagShow.setNoofmembersincircle(Long
						.valueOf(strData));
			} else if (localName.equals("CircleDescription")) {
				in_CircleDescription = false;
				obj_MessageBase_ChildTagShow
						.setCircleDescription(strData);
			}

			else if (localName.equals("Circlestatus")) {
				// "Circlestatus" is a separate branch from "Blockcirclestatus" further down. Each
				// tag sets its own field.
				obj_MessageBase_ChildTagShow.setCirclestatus(Integer
						.parseInt(strData));
			}

			else if (localName.equals("BlockedByFriend")) {
				obj_MessageBase_ChildTagShow
						.setBlockedByFriend(strData);
			}

			else if (localName.equals("UserstatusinCircle")) {
				in_UserstatusinCircle = false;
				obj_MessageBase_ChildTagShow.setUserstatusinCircle(Integer
						.parseInt(strData));
			} else if (localName.equals("Circlename")) {
				in_circlename = false;
				obj_MessageBase_ChildTagShow
						.setCirclename(strData);
			} else if (localName.equals("timeofdeletion")) {
				in_timeofdeletion = false;
				obj_MessageBase_ChildTagShow.setTimeofdeletion(strData);
			} else if (localName.equals("Reasonfordeletion")) {
				in_ReasonforDeletion = false;
				obj_MessageBase_ChildTagShow.setReasonfordeletion(strData);

			}

			else if (localName.equals("blogmessage")) {
				in_blogmessage = false;
				obj_MessageBase_ChildTagShow.setBlogmessage(strData);

			} else if (localName.equals("Tagbody")) {
				in_tagbody = false;
				obj_MessageBase_ChildTagShow
						.setTagbody(strData);
			} else if (localName.equals("tagid")) {
				in_tagid = false;
				obj_MessageBase_ChildTagShow.setTagid(Long
						.valueOf(strData));
			} else if (localName.equals("tagstatus")) {
				in_tagstatus = false;
				obj_MessageBase_ChildTagShow.settagstatus(Integer
						.parseInt(strData));
			} else if (localName.equals("tagimageurl")) {
				in_tagimageurl = false;
				obj_MessageBase_ChildTagShow
						.setTagimageurl(strData);

			} else if (localName.equals("tagimageid")) {
				in_tagimageid = false;
				obj_MessageBase_ChildTagShow.setTagimageid(Integer
						.parseInt(strData));

			} else if (localName.equals("FromwhichUsername")) {
				in_FromwhichUsername = false;
				obj_MessageBase_ChildTagShow.setFromwhichUsername(strData);
			} else if (localName.equals("QuestionAsked")) {
				in_QuestionAsked = false;
				obj_MessageBase_ChildTagShow
						.setQuestionAsked(strData);
			} else if (localName.equals("Tagsendername")) {
				in_Tagsendername = false;
				obj_MessageBase_ChildTagShow.setTagsendername(strData);
			} else if (localName.equals("TagImageID")) {
				in_TagImageID = false;
				obj_MessageBase_ChildTagShow.setTagImageID(Integer
						.parseInt(strData));
			} else if (localName.equals("TagImage")) {
				in_TagImage = false;
				obj_MessageBase_ChildTagShow.setTagImage(strData);
			} else if (localName.equals("TagID")) {
				in_TagID = false;
				obj_MessageBase_ChildTagShow.setTagID(Integer
						.parseInt(strData));
			} else if (localName.equals("TagStatus")) {
				in_TagStatus = false;
				obj_MessageBase_ChildTagShow.setTagStatus(Integer
						.parseInt(strData));
			} else if (localName.equals("AccessImageofUser")) {
				in_AccessImageofUser = false;
				obj_MessageBase_ChildTagShow.setAccessImageofUser(strData);
			} else if (localName.equals("PrivateStatus")) {
				in_PrivateStatus = false;
				obj_MessageBase_ChildTagShow.setPrivateStatus(Integer
						.parseInt(strData));
			}

			else if (localName.equals("Questionanswred")) {
				in_Questionanswred = false;
				obj_MessageBase_ChildTagShow
						.setQuestionanswred(strData);
			} else if (localName.equals("Chapteradded")) {
				in_Chapteradded = false;
				obj_MessageBase_ChildTagShow.setChapteradded(strData);
			} else if (localName.equals("StoryTitle")) {
				in_StoryTitle = false;
				obj_MessageBase_ChildTagShow.setStoryTitle(strData);
			} else if (localName.equals("ChapterTitle")) {
				in_ChapterTitle = false;
				obj_MessageBase_ChildTagShow
						.setChapterTitle(strData);
			} else if (localName.equals("AddedTime")) {
				in_AddedTime = false;
				obj_MessageBase_ChildTagShow.setAddedTime(strData);
			} else if (localName.equals("AuthorID")) {
				in_AuthorID = false;
				obj_MessageBase_ChildTagShow.setAuthorID(Integer
						.valueOf(strData));
			} else if (localName.equals("DeletedFriendName")) {
				in_DeletedFriendName = false;
				obj_MessageBase_ChildTagShow.setDeletedFriendName(strData);
			} else if (localName.equals("ResonforDeletion")) {
				in_ResonforDeletion = false;
				obj_MessageBase_ChildTagShow.setResonforDeletion(strData);
			} else if (localName.equals("BlogTitle")) {
				in_BlogTitle = false;
				obj_MessageBase_ChildTagShow.setBlogTitle(strData);
			} else if (localName.equals("VideoTitle")) {
				in_VideoTitle = false;
				obj_MessageBase_ChildTagShow.setVideoTitle(strData);
			} else if (localName.equals("UploadedTime")) {
				in_UploadedTime = false;
				obj_MessageBase_ChildTagShow.setUploadedTime(strData);
			} else if (localName.equals("VideoblogAddedby")) {
				in_VideoblogAddedby = false;
				obj_MessageBase_ChildTagShow
						.setVideoblogAddedby(strData);
			} else if (localName.equals("StoryAddedby")) {
				in_StoryAddedby = false;
				obj_MessageBase_ChildTagShow.setStoryAddedby(strData);
			} else if (localName.equals("StoryStatus")) {
				in_StoryStatus = false;
				obj_MessageBase_ChildTagShow.setStoryStatus(Integer
						.parseInt(strData));
			}

			else if (localName.equals("Storydeletedby")) {
				obj_MessageBase_ChildTagShow.setStorydeletedby(strData);
			} else if (localName.equals("Storytitle")) {
				obj_MessageBase_ChildTagShow.setStorytitle(strData);
			} else if (localName.equals("Storydeletedtime")) {
				obj_MessageBase_ChildTagShow.setStorydeletedtime(strData);
			} else if (localName.equals("Chapteraddedby")) {
				obj_MessageBase_ChildTagShow.setChapteraddedby(strData);
			} else if (localName.equals("Friendacceptedby")) {
				obj_MessageBase_ChildTagShow.setFriendacceptedby(strData);
			}

			else if (localName.equals("Friendremovedby")) {
				obj_MessageBase_ChildTagShow.setFriendremovedby(strData);
			}

			else if (localName.equals("SenderImageURL")) {
				obj_MessageBase_ChildTagShow.setSenderImageURL(strData);
			}

			else if (localName.equals("Frienddeclinedby")) {
				obj_MessageBase_ChildTagShow.setFrienddeclinedby(strData);
			}

			/* tag message request status value */
			else if (localName.equals("requeststatus")) {
				// Both "requeststatus" and "RequestStatus" end up in setRequestStatus. If one
				// conversation holds both, the one that closes later wins.
				obj_MessageBase_ChildTagShow.setRequestStatus(Integer.valueOf(strData));
			}
			else if (localName.equals("Privateimagerequeststatus") ) {
				obj_MessageBase_ChildTagShow.setPrivateimagerequeststatus(Integer.valueOf(strData));
			}
			else if (localName.equals("Imagecommentstaus")) {
				obj_MessageBase_ChildTagShow.setImagecommentstaus(Integer.valueOf(strData));
			}else if (localName.equals("TagSenderName")) {
				obj_MessageBase_ChildTagShow.setTagSenderName(strData);
			}
			else if (localName.equals("UsersOldname")) {
				obj_MessageBase_ChildTagShow.setUsersOldname(strData);
			}else if (localName.equals("UsersNewname")) {
				obj_MessageBase_ChildTagShow.setUsersNewname(strData);
			}	
			else if (localName.equals("Namechangestatus")) {
				obj_MessageBase_ChildTagShow.setNamechangestatus(Integer.valueOf(strData));
			}
			
			else if (localName.equals("Circleinvitationsendername")) {
				obj_MessageBase_ChildTagShow.setCircleinvitationsendername(strData);
			}else if (localName.equals("Noofmemberincircle")) {
				// "Noofmemberincircle" is parsed as Integer and goes to a different setter than
				// "Noofmembersincircle" above, which is parsed as Long. Likewise
				// "Circledescription" and "CircleDescription" set different fields.
				obj_MessageBase_ChildTagShow.setNoofmemberincircle(Integer.valueOf(strData));
			}else if (localName.equals("Circledescription")) {
				obj_MessageBase_ChildTagShow.setCircledescription(strData);
			}
			
			else if (localName.equals("Blockcirclestatus")) {
				obj_MessageBase_ChildTagShow.setBlockcirclestatus(Integer.valueOf(strData));
			}
			else if (localName.equals("Userstatusincircle")) {
				obj_MessageBase_ChildTagShow.setUserstatusincircle(Integer.valueOf(strData));
			}
			else if (localName.equals("Authorstatus")) {
				obj_MessageBase_ChildTagShow.setAuthorstatus(Integer.valueOf(strData));
			}
			else if (localName.equals("imagerequestbyid")) {
				// Stored as a Long, while most other ids in this chain, such as FromwhichUserid
				// and Circleid, are parsed with Integer.valueOf.
				obj_MessageBase_ChildTagShow.setImagerequestbyid(Long.valueOf(strData));
			}
			else if (localName.equals("imagerequestby")) {
				obj_MessageBase_ChildTagShow.setImagerequestby(strData);
			}
			else if (localName.equals("FromwhichUserid")) {
				obj_MessageBase_ChildTagShow.setFromwhichUserid(Integer.valueOf(strData));
			}
			else if (localName.equals("Circleid")) {
				obj_MessageBase_ChildTagShow.setCircleid(Integer.valueOf(strData));
			}
			else if (localName.equals("Statuscheck")) {
				obj_MessageBase_ChildTagShow.setStatuscheck(Integer.valueOf(strData));
			}
			else if (localName.equals("Userstatusintag")) {
				obj_MessageBase_ChildTagShow.setUserstatusintag(Integer.valueOf(strData));
			}
			else if (localName.equals("TopicId")) {
				obj_MessageBase_ChildTagShow.setTopicId(Long.valueOf(strData));
			}
			else if (localName.equals("TopicTitle")) {
				obj_MessageBase_ChildTagShow.setTopicTitle(strData);
			}
			else if (localName.equals("ForumId")) {
				obj_MessageBase_ChildTagShow.setForumId(Long.valueOf(strData));
			}
			else if (localName.equals("ForumName")) {
				obj_MessageBase_ChildTagShow.setForumName(strData);
			}
			else if (localName.equals("StoryId")) {
				// in_StoryId is a boxed Boolean, not a primitive, so the false here is autoboxed.
				in_StoryId = false;
				obj_MessageBase_ChildTagShow.setStoryId(Integer.valueOf(strData));
			}
			else if (localName.equals("ChapterId")) {
				obj_MessageBase_ChildTagShow.setChapterId(Integer.valueOf(strData));
			}
			else if (localName.equals("MovieShowCategoryName")) {
				obj_MessageBase_ChildTagShow.setMovieShowCategoryName(strData);
			}
			else if (localName.equals("MovieShowCategoryId")) {
				in_StoryId = false;
				obj_MessageBase_ChildTagShow.setMovieShowCategoryId(Integer.valueOf(strData));
			}
			else if (localName.equals("MovieShowTitle")) {
				obj_MessageBase_ChildTagShow.setMovieShowTitle(strData);
			}
			else if (localName.equals("MovieShowTime")) {
				obj_MessageBase_ChildTagShow.setMovieShowTime(strData);
			}
			else if (localName.equals("MovieShowImage")) {
				obj_MessageBase_ChildTagShow.setMovieShowImage(strData);
			}
			else if (localName.equals("MovieShowId")) {
				// MovieShowId is kept as the raw string, unlike the numeric ids nearby.
				obj_MessageBase_ChildTagShow.setMovieShowId(strData);
			}
			else if (localName.equals("TopicStatus")) {
				obj_MessageBase_ChildTagShow.setTopicStatus(Integer.valueOf(strData));
			}
			else if (localName.equals("RequestStatus")) {
				obj_MessageBase_ChildTagShow.setRequestStatus(Integer.valueOf(strData));
			}
			else if (localName.equals("MovieStatus")) {
				obj_MessageBase_ChildTagShow.setMovieStatus(Integer.valueOf(strData));
			}
			
			/* forum topic comments */
			else if (localName.equals("TopicMessage")) {
				// The closing tag of a topic attaches the TopicMessage made at its opening tag to
				// the current conversation. Its child tags have all closed by then, so it is
				// already filled.
				obj_MessageBase_ChildTagShow.setArrayListTopicMessages(topicMessage);
			}
			else if (localName.equals("ForumCommentQuote")) {
				// The quote goes to the most recently opened TopicMessage. Its fields were set
				// when its own child tags closed, before this closing tag.
				topicMessage.setArrayListForumCommentQuotes(forumCommentQuote);
			}
			else if (localName.equals("ForumCommentUserComment")) {
				// The user's own comment goes on the topic message itself, not on the quote
				// object.
				topicMessage.setForumCommentUserComment(strData);
			}
			else if (localName.equals("ForumCommentUserId")) {
				// The quote fields below need an enclosing ForumCommentQuote to have been opened.
				// Otherwise forumCommentQuote is null and the NullPointerException is swallowed,
				// or, after an earlier quote, the values overwrite that quote.
				forumCommentQuote.setForumCommentUserId(Integer.valueOf(strData));
			}
			else if (localName.equals("ForumCommentName")) {
				forumCommentQuote.setForumCommentName(strData);
			}
			else if (localName.equals("ForumCommentTime")) {
				forumCommentQuote.setForumCommentTime(strData);
			}
			else if (localName.equals("ForumCommentUserImage")) {
				forumCommentQuote.setForumCommentUserImage(strData);
			}
			else if (localName.equals("ForumCommentQuoteUserComment")) {
				forumCommentQuote.setForumCommentQuoteUserComment(strData);
			}
			else if (localName.equals("CommentStatus")) {
				// CommentStatus is stored on the conversation, not on the topic or quote that may
				// enclose it.
				obj_MessageBase_ChildTagShow.setCommentStatus(Integer.valueOf(strData));
			}
			
			
			/* movie/show comments */
			else if (localName.equals("MovieShowComment")) {
				obj_MessageBase_ChildTagShow.setArrayListMovieShowComments(movieShowComment);
			}
			else if (localName.equals("MovieShowUserComment")) {
				movieShowComment.setMovieShowUserComment(strData);
			}
			else if (localName.equals("MovieShowQuote")) {
				// Adds the quote to the most recently opened MovieShowComment. That is only the
				// enclosing comment if the quote tag is nested inside a MovieShowComment.
				movieShowComment.setArrayListMovieShowQuotes(movieShowQuote);
			}
			else if (localName.equals("MovieShowQuoteName")) {
				// These four fields go to the quote object made when its MovieShowQuote tag
				// opened.
				movieShowQuote.setMovieShowQuoteName(strData);
			}
			else if (localName.equals("MovieShowQuoteTime")) {
				movieShowQuote.setMovieShowQuoteTime(strData);
			}
			else if (localName.equals("MovieShowQuoteUserImage")) {
				movieShowQuote.setMovieShowQuoteUserImage(strData);
			}
			else if (localName.equals("MovieShowQuoteUserComment")) {
				movieShowQuote.setMovieShowQuoteUserComment(strData);
			}
			else if (localName.equals("TopicApproved")) {
				// TopicApproved is kept as text, while TopicStatus and TopicPostId are parsed as
				// integers.
				obj_MessageBase_ChildTagShow.setTopicApproved(strData);
			}
			
			else if (localName.equals("TopicPostId")) {
				obj_MessageBase_ChildTagShow.setTopicPostId(Integer.valueOf(strData));
			}
			/* birthday notification */
	    	else if (localName.equals("BirthdayUserName")) {
	    		// Birthday fields are set on the conversation object like the other
	    		// Conversation-level tags. Only BirthdayUserId is parsed, as a Long; age and image
	    		// values stay strings.
	    		obj_MessageBase_ChildTagShow.setBirthdayUserName(strData);
	    	}
	    	else if (localName.equals("BirthdayUserImage")) {
	    		obj_MessageBase_ChildTagShow.setBirthdayUserImage(strData);
	    	}
	    	else if (localName.equals("BirthdayUserAge")) {
	    		obj_MessageBase_ChildTagShow.setBirthdayUserAge(strData);
	    	}
	    	else if (localName.equals("BirthdayReminderImage")) {
	    		obj_MessageBase_ChildTagShow.setBirthdayReminderImage(strData);
	    	}
	    	else if (localName.equals("BirthdayGreetingImage")) {
	    		obj_MessageBase_ChildTagShow.setBirthdayGreetingImage(strData);
	    	}
	    	else if (localName.equals("BirthdayUserId")) {
	    		obj_MessageBase_ChildTagShow.setBirthdayUserId(Long.valueOf(strData));
	    	}
		} catch (Exception e) {

		}
	}

	/**
	 * Returns true only for the exact text "1". For example "1" gives true, while "true", "0", "
	 * 1" and "" give false. A null argument throws a NullPointerException.
	 */
	private boolean getBoolean(String aString) {
		return (aString.equalsIgnoreCase("1") ? true : false);
	}

}
