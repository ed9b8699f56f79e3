/*
 * Holds the summary of one story: boxed Long ids and counters, and String name, author, category,
 * date and distance fields, each set and read on its own. Unlike StoriesDetailsObject it has no
 * description, chapter count or chapter list, and its distance field is named
 * StoryAllUserMilesAway.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class StoriesDetailsSetGet  implements Serializable
{
	/**
	 * Kept at 1 so serialized copies stay readable across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Boxed Longs, so each reads null until set; callers must check before unboxing to long, or a
	 * NullPointerException follows.
	 */
	private Long StoryId,StoryViews,StoryAuthorUserId,StoryAuthorThumbsUp,StoryAuthorThumbsDown,StoryAuthorOnlineStatus,StoryCategoryId,StoryComments,StorySubscribers;
	/**
	 * The = "" applies only to StoryAllUserMilesAway, the last name in the declaration; StoryName
	 * and the other Strings declared with it start as null.
	 */
	private String StoryName,StoryAuthorUserName,StoryAuthorUserImage,StoryCategoryName,StoryAddedDate,StoryAllUserMilesAway="";
	
	
	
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
	/**
	 * Kept as the String given, with no parsing or format check.
	 */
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
	/**
	 * Accepts null, which replaces the empty-string default, so the getter can return null after
	 * this call.
	 */
	public void setStoryAllUserMilesAway(String storyAllUserMilesAway)
	{
		StoryAllUserMilesAway = storyAllUserMilesAway;
	}
	public String getStoryAllUserMilesAway() 
	{
		return StoryAllUserMilesAway;
	}
}
