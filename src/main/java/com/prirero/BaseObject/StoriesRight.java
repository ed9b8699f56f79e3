/*
 * Serializable holder for one story comment: its id, date, vote counts, author id and an ordered
 * list of StoryMessage entries, each carrying its own quote list. The scalar fields are plain
 * get/set pairs, while the message list grows one entry at a time.
 */
package com.prirero.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

public class StoriesRight implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long StoryCommentId;
	private String StoryCommentDate;
	private Long StoryCommentThumbsUp;
	private Long StoryCommentThumbsDown;
	private String StoryCommentQuoteUserMilesAway;
	private Long StoryCommentUserId;

	/**
	 * Created empty with the object, so getArrStoryMessage never returns null; it hands back the
	 * live list, so a caller's changes alter this comment.
	 */
	private ArrayList<StoryMessage> arrStoryMessage = new ArrayList<StoryMessage>();

	public Long getStoryCommentId() {
		return StoryCommentId;
	}

	public void setStoryCommentId(Long storyCommentId) {
		StoryCommentId = storyCommentId;
	}

	public Long getStoryCommentThumbsUp() {
		return StoryCommentThumbsUp;
	}

	public void setStoryCommentThumbsUp(Long storyCommentThumbsUp) {
		StoryCommentThumbsUp = storyCommentThumbsUp;
	}

	public Long getStoryCommentThumbsDown() {
		return StoryCommentThumbsDown;
	}

	public void setStoryCommentThumbsDown(Long storyCommentThumbsDown) {
		StoryCommentThumbsDown = storyCommentThumbsDown;
	}

	public String getStoryCommentDate() {
		return StoryCommentDate;
	}

	public void setStoryCommentDate(String storyCommentDate) {
		StoryCommentDate = storyCommentDate;
	}

	public ArrayList<StoryMessage> getArrStoryMessage() {
		return arrStoryMessage;
	}

	/**
	 * Despite the set prefix, this appends one message instead of replacing the list; passing the
	 * same object twice adds it twice.
	 */
	public void setArrStoryMessage(StoryMessage arrStoryMessage) {
		this.arrStoryMessage.add(arrStoryMessage);
	}

	public Long getStoryCommentUserId() {
		return StoryCommentUserId;
	}

	public void setStoryCommentUserId(Long storyCommentUserId) {
		StoryCommentUserId = storyCommentUserId;
	}
}
