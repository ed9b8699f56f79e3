/*
 * Serializable holder for a quoted forum comment: the quoted user's numeric id, name, time text,
 * image link and the quoted comment text. Each getter returns exactly what its setter last stored,
 * with no checks, and unset strings read as null.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class ForumCommentQuote implements Serializable 
{
	private static final long serialVersionUID = 1L;
	/**
	 * The user id is a long, wider than the int FriendId in CommentsList, so copy it into an int
	 * only after checking its range.
	 */
	private long ForumCommentUserId;
	private String ForumCommentName;
	private String ForumCommentTime;
	private String ForumCommentUserImage;
	private String ForumCommentQuoteUserComment;
	
	public long getForumCommentUserId() {
		return ForumCommentUserId;
	}
	public void setForumCommentUserId(long forumCommentUserId) {
		ForumCommentUserId = forumCommentUserId;
	}
	
	public String getForumCommentName() {
		return ForumCommentName;
	}
	public void setForumCommentName(String forumCommentName) {
		ForumCommentName = forumCommentName;
	}
	public String getForumCommentTime() {
		return ForumCommentTime;
	}
	public void setForumCommentTime(String forumCommentTime) {
		ForumCommentTime = forumCommentTime;
	}
	public String getForumCommentUserImage() {
		return ForumCommentUserImage;
	}
	
	public void setForumCommentUserImage(String forumCommentUserImage) {
		ForumCommentUserImage = forumCommentUserImage;
	}
	public String getForumCommentQuoteUserComment() {
		return ForumCommentQuoteUserComment;
	}
	public void setForumCommentQuoteUserComment(String forumCommentQuoteUserComment) {
		ForumCommentQuoteUserComment = forumCommentQuoteUserComment;
	}
	
}
