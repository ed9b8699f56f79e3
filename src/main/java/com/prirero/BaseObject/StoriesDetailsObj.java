/*
 * Holds a response code, a section string and a list of StoriesDetailsObject entries that each
 * setStoriesDetailsObject call extends by one.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class StoriesDetailsObj extends Response
{
	/**
	 * A primitive long, unlike the Long codes in sibling classes, so it reads 0 until set and
	 * cannot be null. Passing a null Long to the setter throws NullPointerException on unboxing.
	 */
	private long ResponseCode;
	private String StorySectionDetail;
	
	private ArrayList<StoriesDetailsObject> storiesDetailsObject= new ArrayList<StoriesDetailsObject>();
	
	public void setResponseCode(long responseCode)
	{
		ResponseCode = responseCode;
	}
	public long getResponseCode()
	{
		return ResponseCode;
	}
	
	public String getStorySectionDetail() 
	{
		return StorySectionDetail;
	}
	public void setStorySectionDetail(String storySectionDetail)
	{
		StorySectionDetail = storySectionDetail;
	}
	
	public void setStoriesDetailsObject(StoriesDetailsObject storiesCategorySetGet)
	{
		this.storiesDetailsObject.add(storiesCategorySetGet);
	}
	public ArrayList<StoriesDetailsObject> getStoriesDetailsObject()
	{
		return storiesDetailsObject;
	}

}
