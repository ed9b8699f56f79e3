/*
 * Plain holder for an image's rating summary: small and large image URLs, comment count, average
 * rating and previous rating. The float fields start at 0.0 and the count at 0 until set, so an
 * unset rating reads the same as a real zero rating.
 */
package com.prirero.BaseObject;

public class AlbumRateComments
{
	private String  LargeImgUrl;
	private long    ImageCommentCount;
	private String  SmallImgUrl;
	private float   AverageRating;
	private float	PreviousRating;
	
	public void setSmallImgUrl(String smallImgUrl)
	{
		this.SmallImgUrl = smallImgUrl;
	}
	
	public String getSmallImgUrl()
	{
		return this.SmallImgUrl;
	}
	
	public void setLargeImgUrl(String largImgUrl)
	{
		this.LargeImgUrl = largImgUrl;
	}
	
	public String getLargeImgUrl()
	{
		return this.LargeImgUrl;
	}
	
	public void setImageCommentCount(long imgCount)
	{
		this.ImageCommentCount = imgCount;
	}
	
	public long getImageCommentCount()
	{
		return this.ImageCommentCount;
	}
	
	public void setAverageRating(float rating)
	{
		this.AverageRating = rating;
	}
	
	public float getAverageRating()
	{
		return this.AverageRating;
	}
	
	public void setPreviousRating(float pRating)
	{
		this.PreviousRating = pRating;
	}
	
	public float getPreviousRating()
	{
		return this.PreviousRating;
	}
		
}
