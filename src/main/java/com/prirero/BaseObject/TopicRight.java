package com.prirero.BaseObject;

import java.util.ArrayList;

/**
 * Not Serializable, unlike TopicMessage; the text fields start null and the quote list is never
 * null.
 */
public class TopicRight {

	/** All attributes shown here **/
	private String ForumCommentUserComment;
	private String topicMessageDate;
	/**
	 * Post id is a String, not a number.
	 */
	private String topicMessagePostId;
	/**
	 * Kept apart from the full comment; nothing here derives or syncs it, so the two can disagree.
	 */
	private String ForumCommentUserCommentShort;
	private ArrayList<UserCommentQuote> arrquote = new ArrayList<UserCommentQuote>();
	
	/**  All Setters Getters shown here **/
	public void setTopicMessageDate(String topicMessageDate) {
		this.topicMessageDate = topicMessageDate;
	}
	public String getTopicMessageDate() {
		return this.topicMessageDate;
	}
	/**
	 * Adds one quote per call instead of replacing the list.
	 */
	public void setArrquote(UserCommentQuote arrquote) {
		this.arrquote.add(arrquote);
	}
	/**
	 * Returns the live list, so changes made by the caller show up in this object.
	 */
	public ArrayList<UserCommentQuote> getArrquote() {
		return this.arrquote;
	}
	/**
	 * @param forumCommentUserComment the forumCommentUserComment to set
	 */
	public void setForumCommentUserComment(String forumCommentUserComment) {
		this.ForumCommentUserComment = forumCommentUserComment;
	}
	/**
	 * @return the forumCommentUserComment
	 */
	public String getForumCommentUserComment() {
		return ForumCommentUserComment;
	}
	/**
	 * @return the topicMessagePostId
	 */
	public String getTopicMessagePostId() {
		return topicMessagePostId;
	}
	/**
	 * @param topicMessagePostId the topicMessagePostId to set
	 */
	public void setTopicMessagePostId(String topicMessagePostId) {
		this.topicMessagePostId = topicMessagePostId;
	}
	/**
	 * @return the forumCommentUserCommentShort
	 */
	public String getForumCommentUserCommentShort() {
		return ForumCommentUserCommentShort;
	}
	/**
	 * @param forumCommentUserCommentShort the forumCommentUserCommentShort to set
	 */
	public void setForumCommentUserCommentShort(String forumCommentUserCommentShort) {
		ForumCommentUserCommentShort = forumCommentUserCommentShort;
	}
	

}
