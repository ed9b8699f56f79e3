/*
 * Serializable holder pairing a chapter count with a list of StoriesChapterList entries that grows
 * by one on each setArrStoriesChapterList call.
 */
package com.prirero.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

public class StoryChapterSection implements Serializable {

	/**
	 * Set on its own, so nothing here keeps it equal to arrStoriesChapterList.size().
	 */
	private Long StoryChapterCount;
	private static final long serialVersionUID = 1L;
	private ArrayList<StoriesChapterList> arrStoriesChapterList = new ArrayList<StoriesChapterList>();

	public Long getStoryChapterCount() {
		return StoryChapterCount;
	}

	public void setStoryChapterCount(Long storyChapterCount) {
		StoryChapterCount = storyChapterCount;
	}

	public ArrayList<StoriesChapterList> getArrStoriesChapterList() {
		return arrStoriesChapterList;
	}

	public void setArrStoriesChapterList(StoriesChapterList arrStoriesChapterList) {
		this.arrStoriesChapterList.add(arrStoriesChapterList);
	}
}
