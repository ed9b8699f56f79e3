/*
 * Holds a response code, a section string and a list of StoriesHotSetGet entries, each
 * setStoriesHotSetGet call appending one.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class StoriesHotDetails extends Response
{

	/**
	 * A primitive long, so it reads 0 until set.
	 */
	private long ResponseCode;
	private String StoryHotSection;
	
	/**
	 * The field has the same name as its element type, so a bare StoriesHotSetGet in an expression
	 * inside this class means this list, not the class.
	 */
	private ArrayList<StoriesHotSetGet> StoriesHotSetGet= new ArrayList<StoriesHotSetGet>();
	
	public void setResponseCode(long responseCode)
	{
		ResponseCode = responseCode;
	}
	public long getResponseCode()
	{
		return ResponseCode;
	}
	public void setStoryHotSection(String storyHotSection) 
	{
		StoryHotSection = storyHotSection;
	}
	public String getStoryHotSection() 
	{
		return StoryHotSection;
	}
	
	public void setStoriesHotSetGet(StoriesHotSetGet storiesHotSetGet) 
	{
		StoriesHotSetGet.add(storiesHotSetGet);
	}
	public ArrayList<StoriesHotSetGet> getStoriesHotSetGet()
	{
		return StoriesHotSetGet;
	}

}
