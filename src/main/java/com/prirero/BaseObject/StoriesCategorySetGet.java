/*
 * Holds one story category's id, name and count. The numbers are boxed, so null means unset.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing a
 * field changes it, and older serialized copies will no longer load.
 */
public class StoriesCategorySetGet implements Serializable
{
	private Long StoryCategoryId,StoryCategoryCount;
	private String StoryCategoryName;
	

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

	public void setStoryCategoryCount(Long storyCategoryCount) 
	{
		StoryCategoryCount = storyCategoryCount;
	}
	public Long getStoryCategoryCount() 
	{
		return StoryCategoryCount;
	}

}
