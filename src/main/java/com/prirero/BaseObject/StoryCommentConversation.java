/*
 * Serializable root of a story comment conversation: one list of StoriesLeft author entries and
 * one of StoriesRight comment entries, each filled through its append-only setter.
 */
package com.prirero.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

public class StoryCommentConversation implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**  All attributes shown here **/
	private ArrayList<StoriesLeft> arrStoriesLeft = new ArrayList<StoriesLeft>();
	/**
	 * The two lists are independent; nothing in this class pairs a left entry with a right entry
	 * by index.
	 */
	private ArrayList<StoriesRight> arrStoriesRight = new ArrayList<StoriesRight>();
	
	/**  All getters setters **/
	public ArrayList<StoriesLeft> getArrStoriesLeft() {
		return arrStoriesLeft;
	}
	public void setArrStoriesLeft(StoriesLeft arrStoriesLeft) {
		this.arrStoriesLeft.add(arrStoriesLeft);
	}
	public ArrayList<StoriesRight> getArrStoriesRight() {
		return arrStoriesRight;
	}
	public void setArrStoriesRight(StoriesRight arrStoriesRight) {
		this.arrStoriesRight.add(arrStoriesRight);
	}
	
}
