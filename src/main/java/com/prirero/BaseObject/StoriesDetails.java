/*
 * Holds a response code, a story count and a list of StoriesDetailsSetGet entries, one appended
 * per setStoriesDetailsSetGet call.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class StoriesDetails extends Response
{


	private Long ResponseCode;
	/**
	 * A primitive int, so it reads 0 until set. It is not derived from the list: a count of 5 with
	 * two appended entries stays 5.
	 */
	private int StoryCount;

	private ArrayList<StoriesDetailsSetGet> storiesDetailsSetGet= new ArrayList<StoriesDetailsSetGet>();
	
	public void setResponseCode(Long responseCode)
	{
		ResponseCode = responseCode;
	}
	public Long getResponseCode()
	{
		return ResponseCode;
	}
	
	public void setStoryCount(int storyCount)
	{
		StoryCount = storyCount;
	}
	public int getStoryCount()
	{
		return StoryCount;
	}
	
	public void setStoriesDetailsSetGet(StoriesDetailsSetGet storiesDetailsSetGet)
	{
		this.storiesDetailsSetGet.add(storiesDetailsSetGet);
	}
	public ArrayList<StoriesDetailsSetGet> getStoriesDetailsSetGet()
	{
		return storiesDetailsSetGet;
	}

}
