/*
 * Holds one chapter's id and title for a story's chapter list; both stay null until set.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

/**
 * Serializable, as it is held in a list inside the Serializable StoriesDetailsObject.
 */
public class StoriesChapterList implements Serializable
{
	/**
	 * Keeping this fixed at 1 lets older serialized copies still load after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 1L;
	private Long StoryChapterId;
	private String StoryChapterTitle;

	public Long getStoryChapterId() 
	{
		return StoryChapterId;
	}
	public void setStoryChapterId(Long storyChapterId) 
	{
		StoryChapterId = storyChapterId;
	}
	public String getStoryChapterTitle() 
	{
		return StoryChapterTitle;
	}
	public void setStoryChapterTitle(String storyChapterTitle)
	{
		StoryChapterTitle = storyChapterTitle;
	}
	 
}
