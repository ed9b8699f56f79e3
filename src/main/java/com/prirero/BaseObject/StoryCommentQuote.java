/*
 * Serializable record of one quote inside a StoryMessage: the quoted user's name, image, id,
 * distance and comment text, plus an isComment flag. Each accessor only stores or returns its
 * field.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class StoryCommentQuote implements Serializable {

	private static final long serialVersionUID = 1L;
	private String StoryCommentName;
	private String StoryCommentUserImage;
	private String StoryCommentQuoteUserMilesAway;
	private String StoryCommentQuoteUserComment;
	/**
	 * A Long wrapper, so it reads null until setStoryCommentQuoteUserId is called.
	 */
	private Long StoryCommentQuoteUserId;
	/**
	 * Primitive, so it defaults to false; the getter isComment() and setter setComment() follow
	 * the JavaBeans naming for a boolean property called comment.
	 */
	private boolean isComment;

	public String getStoryCommentName() {
		return StoryCommentName;
	}

	public void setStoryCommentName(String storyCommentName) {
		StoryCommentName = storyCommentName;
	}

	public String getStoryCommentUserImage() {
		return StoryCommentUserImage;
	}

	public void setStoryCommentUserImage(String storyCommentUserImage) {
		StoryCommentUserImage = storyCommentUserImage;
	}

	public String getStoryCommentQuoteUserMilesAway() {
		return StoryCommentQuoteUserMilesAway;
	}

	public void setStoryCommentQuoteUserMilesAway(String storyCommentQuoteUserMilesAway) {
		StoryCommentQuoteUserMilesAway = storyCommentQuoteUserMilesAway;
	}

	public String getStoryCommentQuoteUserComment() {
		return StoryCommentQuoteUserComment;
	}

	public void setStoryCommentQuoteUserComment(String storyCommentQuoteUserComment) {
		StoryCommentQuoteUserComment = storyCommentQuoteUserComment;
	}

	public Long getStoryCommentQuoteUserId() {
		return StoryCommentQuoteUserId;
	}

	public void setStoryCommentQuoteUserId(Long storyCommentQuoteUserId) {
		StoryCommentQuoteUserId = storyCommentQuoteUserId;
	}

	public boolean isComment() {
		return isComment;
	}

	public void setComment(boolean isComment) {
		this.isComment = isComment;
	}
}
