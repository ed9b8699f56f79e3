package com.prirero.BaseObject;

/**
 * Not Serializable, yet it is held in a list inside the Serializable StoriesDetailsObject, so
 * serializing that object with a non-empty chapter list fails with NotSerializableException.
 */
public class StoriesChapterList 
{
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
