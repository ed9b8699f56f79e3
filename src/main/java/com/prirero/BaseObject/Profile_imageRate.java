/*
 * Serializable record of one rated image: small and large image URLs, the rating as text and the
 * number of times it was rated as an int.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class Profile_imageRate implements Serializable
{
	
	private static final long serialVersionUID = 1L;
	private String SmallImgUrl;
	/**
	 * Rating is stored as a String, so this class does no numeric conversion of it. RatedTimes is
	 * the only numeric field.
	 */
	private String Rating ;
	private String LargeImgUrl;
	private int RatedTimes;

	public void setSmallImgUrl(String smallImgUrl)
	{
		SmallImgUrl = smallImgUrl;
	}
	public String getSmallImgUrl()
	{
		return SmallImgUrl;
	}
	public void setLargeImgUrl(String largeImgUrl)
	{
		LargeImgUrl = largeImgUrl;
	}
	public String getLargeImgUrl()
	{
		return LargeImgUrl;
	}
	public void setRatedTimes(int ratedTimes)
	{
		RatedTimes = ratedTimes;
	}
	public int getRatedTimes()
	{
		return RatedTimes;
	}
	public void setRating(String rating)
	{
		Rating = rating;
	}
	public String getRating()
	{
		return Rating;
	}
}
