/*
 * Serializable pair of a region id and its description, held as one element of the list in
 * Onlineuserregionshow.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class Onlineuserregiondetails implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private long RegionID;
	private String RegionDescription;	
	
	public void setRegionID(long regionID)
	{
		RegionID = regionID;
	}		
	public long getRegionID()
	{
		return RegionID;
	}
	
	public void setRegionDescription(String regionDescription)
	{
		RegionDescription = regionDescription;
	}
	public String getRegionDescription()
	{
		return RegionDescription;
	}
	
}
