/*
 * Serializable single message of a story comment: the comment text plus the ordered quotes
 * attached to it.
 */
package com.prirero.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

public class StoryMessage implements Serializable {

	private static final long serialVersionUID = 1L;
	private String StoryCommentUserComment;
	private ArrayList<StoryCommentQuote> arrStoryCommentQuote = new ArrayList<StoryCommentQuote>();

	public ArrayList<StoryCommentQuote> getArrStoryCommentQuote() {
		return arrStoryCommentQuote;
	}

	/**
	 * Appends one quote rather than replacing the list; getArrStoryCommentQuote returns that same
	 * live list.
	 */
	public void setArrStoryCommentQuote(StoryCommentQuote arrStoryCommentQuote) {
		this.arrStoryCommentQuote.add(arrStoryCommentQuote);
	}

	public String getStoryCommentUserComment() {
		return StoryCommentUserComment;
	}

	public void setStoryCommentUserComment(String storyCommentUserComment) {
		StoryCommentUserComment = storyCommentUserComment;
	}
}
