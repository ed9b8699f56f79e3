/*
 * Response carrying a list of Profile_imageRate records, a total image count and its own long
 * response code.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class Profile_imageRting_data extends Response
{
	public void setResponseCode(long responseCode) {
		ResponseCode = responseCode;
	}
	public long getResponseCode() {
		return ResponseCode;
	}
	public void setTotalImagecount(long totalImagecount)
	{
		TotalImagecount= totalImagecount;
	}
	public long getTotalImagecount() {
		return TotalImagecount;
	}
	public void setImagelist(Profile_imageRate obj)
	{
		this.imagelist.add(obj);
	}
	public ArrayList<Profile_imageRate> getImagelist() 
	{
		return imagelist;
	}
	/**
	 * This ResponseCode is separate from the inherited nResponse. setResponseCode writes only this
	 * field and leaves nResponse untouched.
	 */
	private long ResponseCode;
	private long TotalImagecount;
	
	private ArrayList<Profile_imageRate> imagelist = new ArrayList<Profile_imageRate>();

}
