/*
 * Carries the full detail of one story: ids and counters as boxed Longs, and name, author,
 * category, added date, description and distance as Strings, plus a list of chapters. Every scalar
 * field starts as null. The chapter list starts empty and grows through setArrStoriesChapterList.
 * It shares most fields with StoriesDetailsSetGet but adds the description, the chapter count and
 * the chapter list.
 */
package com.prirero.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

public class StoriesDetailsObject  implements Serializable
{
	/**
	 * Fixed at 1 so serialized copies keep matching while field changes stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * StoryChapterCount is set on its own and is not kept equal to the chapter list's size; with a
	 * count of 10 and three appended chapters, both values stay as given. Each Long here reads
	 * null until set, so unboxing an unset value throws NullPointerException.
	 */
	private Long StoryId,StoryViews,StoryAuthorUserId,StoryAuthorThumbsUp,StoryAuthorThumbsDown,StoryAuthorOnlineStatus,StoryCategoryId,StoryComments,StorySubscribers,StoryChapterCount;
	/**
	 * These have no initializer, so StoryAuthorUserMilesAway is null until set, while the matching
	 * field in StoriesDetailsSetGet starts as an empty string.
	 */
	private String StoryName,StoryAuthorUserName,StoryAuthorUserImage,StoryCategoryName,StoryAddedDate,StoryDescription,StoryAuthorUserMilesAway;
	/**
	 * Elements are StoriesChapterList, which is Serializable too.
	 */
	private  ArrayList<StoriesChapterList> arrStoriesChapterList = new ArrayList<StoriesChapterList>();
	
	
	
	public void setStoryId(Long storyId) 
	{
		StoryId = storyId;
	}
	public Long getStoryId() 
	{
		return StoryId;
	}
	public void setStoryName(String storyName)
	{
		StoryName = storyName;
	}
	public String getStoryName() 
	{
		return StoryName;
	}
	public void setStoryViews(Long storyViews) 
	{
		StoryViews = storyViews;
	}
	public Long getStoryViews()
	{
		return StoryViews;
	}
	public void setStoryAuthorUserId(Long storyAuthorUserId)
	{
		StoryAuthorUserId = storyAuthorUserId;
	}
	public Long getStoryAuthorUserId() 
	{
		return StoryAuthorUserId;
	}
	public void setStoryAuthorThumbsUp(Long storyAuthorThumbsUp) 
	{
		StoryAuthorThumbsUp = storyAuthorThumbsUp;
	}
	public Long getStoryAuthorThumbsUp()
	{
		return StoryAuthorThumbsUp;
	}
	public void setStoryAuthorThumbsDown(Long storyAuthorThumbsDown)
	{
		StoryAuthorThumbsDown = storyAuthorThumbsDown;
	}
	public Long getStoryAuthorThumbsDown()
	{
		return StoryAuthorThumbsDown;
	}
	public void setStoryAuthorUserName(String storyAuthorUserName)
	{
		StoryAuthorUserName = storyAuthorUserName;
	}
	public String getStoryAuthorUserName()
	{
		return StoryAuthorUserName;
	}
	public void setStoryAuthorUserImage(String storyAuthorUserImage)
	{
		StoryAuthorUserImage = storyAuthorUserImage;
	}
	public String getStoryAuthorUserImage()
	{
		return StoryAuthorUserImage;
	}
	public void setStoryAuthorOnlineStatus(Long storyAuthorOnlineStatus)
	{
		StoryAuthorOnlineStatus = storyAuthorOnlineStatus;
	}
	public Long getStoryAuthorOnlineStatus() 
	{
		return StoryAuthorOnlineStatus;
	}
	public void setStoryCategoryId(Long storyCategoryId)
	{
		StoryCategoryId = storyCategoryId;
	}
	public Long getStoryCategoryId()
	{
		return StoryCategoryId;
	}
	public void setStoryCategoryName(String storyCategoryName)
	{
		StoryCategoryName = storyCategoryName;
	}
	public String getStoryCategoryName()
	{
		return StoryCategoryName;
	}
	public void setStoryComments(Long storyComments)
	{
		StoryComments = storyComments;
	}
	public Long getStoryComments() 
	{
		return StoryComments;
	}
	public void setStoryAddedDate(String storyAddedDate)
	{
		StoryAddedDate = storyAddedDate;
	}
	public String getStoryAddedDate()
	{
		return StoryAddedDate;
	}
	public void setStorySubscribers(Long storySubscribers)
	{
		StorySubscribers = storySubscribers;
	}
	public Long getStorySubscribers()
	{
		return StorySubscribers;
	}
	public String getStoryDescription()
	{
		return StoryDescription;
	}
	public void setStoryDescription(String storyDescription) 
	{
		StoryDescription = storyDescription;
	}
	public Long getStoryChapterCount() 
	{
		return StoryChapterCount;
	}
	public void setStoryChapterCount(Long storyChapterCount)
	{
		StoryChapterCount = storyChapterCount;
	}
	
	/**
	 * Returns the live list rather than a copy, so adding or removing through it changes this
	 * object and what is serialized with it.
	 */
	public ArrayList<StoriesChapterList> getArrStoriesChapterList()
	{
		return arrStoriesChapterList;
	}
	/**
	 * Takes one chapter and appends it. Calling it again with the same chapter stores it twice,
	 * and nothing in this class clears the list.
	 */
	public void setArrStoriesChapterList(StoriesChapterList arrStoriesChapterList)
	{
		this.arrStoriesChapterList.add(arrStoriesChapterList);
	}

	/**
	 * Stored as a String exactly as given; no number parsing or unit conversion happens here.
	 */
	public void setStoryAuthorUserMilesAway(String storyAuthorUserMilesAway) 
	{
		StoryAuthorUserMilesAway = storyAuthorUserMilesAway;
	}
	

	public String getStoryAuthorUserMilesAway() 
	{
		return StoryAuthorUserMilesAway;
	}
	
}
