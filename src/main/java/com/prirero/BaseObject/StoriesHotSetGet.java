/*
 * Holds one story's id, name, user id, user name, user image and subscriber count, using primitive
 * longs for the numbers.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and any field
 * change alters it.
 */
public class StoriesHotSetGet implements Serializable
{
	
	/**
	 * Primitive longs start at 0 and cannot be null, so a story never given an id reads 0. Passing
	 * a null Long to a setter throws NullPointerException on unboxing.
	 */
	private long StoryId,StoryUserId,StorySubscribers;
	private String StoryName,StoryUserName,StoryUserImage;
	
	public void setStoryId(long storyId)
	{
		StoryId = storyId;
	}
	public long getStoryId() 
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

	public void setStoryUserId(long storyUserId)
	{
		StoryUserId = storyUserId;
	}
	public long getStoryUserId() 
	{
		return StoryUserId;
	}
	public void setStoryUserName(String storyUserName)
	{
		StoryUserName = storyUserName;
	}
	public String getStoryUserName() 
	{
		return StoryUserName;
	}
	
	public void setStoryUserImage(String storyUserImage)
	{
		StoryUserImage = storyUserImage;
	}
	public String getStoryUserImage()
	{
		return StoryUserImage;
	}
	public void setStorySubscribers(long storySubscribers)
	{
		StorySubscribers = storySubscribers;
	}
	public long getStorySubscribers()
	{
		return StorySubscribers;
	}
}
