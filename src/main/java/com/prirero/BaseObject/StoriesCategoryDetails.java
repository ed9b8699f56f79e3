/*
 * Bundles a response code, a section string and a list of StoriesCategorySetGet entries that grows
 * by one entry per setStoriesCategorySetGet call.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class StoriesCategoryDetails extends Response 
{
	private Long ResponseCode;
	private String StoryCategorySection;
	/**
	 * The field has the same name as its element type, so a bare StoriesCategorySetGet in an
	 * expression inside this class means the field, not the class.
	 */
	private ArrayList<StoriesCategorySetGet> StoriesCategorySetGet= new ArrayList<StoriesCategorySetGet>();
	
	public void setResponseCode(Long responseCode) 
	{
		ResponseCode = responseCode;
	}
	public Long getResponseCode() 
	{
		return ResponseCode;
	}
	public void setStoryCategorySection(String storyCategorySection) 
	{
		StoryCategorySection = storyCategorySection;
	}
	public String getStoryCategorySection() 
	{
		return StoryCategorySection;
	}
	
	/**
	 * Appends rather than replaces, and the getter hands back this same list.
	 */
	public void setStoriesCategorySetGet(StoriesCategorySetGet storiesCategorySetGet) 
	{
		StoriesCategorySetGet.add(storiesCategorySetGet);
	}
	public ArrayList<StoriesCategorySetGet> getStoriesCategorySetGet()
	{
		return StoriesCategorySetGet;
	}

}
