package com.prirero.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable topic message text and its quotes. The quote type must also be serializable, or
 * writing out a message with quotes fails.
 */
public class TopicMessage implements Serializable{

	static final private long serialVersionUID = 1L;
	
	/**
	 * Starts as "" so an unset comment reads empty instead of null.
	 */
	private String ForumCommentUserComment = "";
	private ArrayList<ForumCommentQuote> arrayListForumCommentQuotes = new ArrayList<ForumCommentQuote>();
	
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
	 * @param forumCommentQuotes the quote to add to arrayListForumCommentQuotes
	 */
	public void setArrayListForumCommentQuotes(ForumCommentQuote forumCommentQuotes) {
		this.arrayListForumCommentQuotes.add(forumCommentQuotes);
	}
	/**
	 * @return the arrayListForumCommentQuotes
	 */
	public ArrayList<ForumCommentQuote> getArrayListForumCommentQuotes() {
		return arrayListForumCommentQuotes;
	}

}
