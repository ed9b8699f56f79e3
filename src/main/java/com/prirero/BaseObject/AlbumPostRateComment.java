/*
 * Plain holder for one rating result: the caller's current rate, the average rate, the review
 * count and two image URLs. It is not Serializable, unlike the album image classes, so it cannot
 * go through Java serialization.
 */
package com.prirero.BaseObject;

public class AlbumPostRateComment {
	private float CurrentRate;
    private float AverageRate;
    private long TotalReviews;
	private String SmallImageurl;
    private String LargeImageurl;
	
	public void setCurrentRate(float rate)
	{
		this.CurrentRate = rate;
	}
	
	public float getCurrentRate()
	{
		return this.CurrentRate;
	}
	
	public void setAverageRate(float averageRate)
	{
		this.AverageRate = averageRate;
	}
	
	public float getAverageRate()
	{
		return this.AverageRate;
	}
	
	public void setTotalReviews(long totalReviews)
	{
		this.TotalReviews = totalReviews;
	}
	
	public long getTotalReviews()
	{
		return this.TotalReviews;
	}
	
	/**
	 * The accessor names use SmallImgUrl while the backing field is SmallImageurl, so search by
	 * either name when tracing uses.
	 */
	public void setSmallImgUrl(String smallImgUrl)
	{
		this.SmallImageurl = smallImgUrl;
	}
	
	public String getSmallImgUrl()
	{
		return this.SmallImageurl;
	}
	
	public void setLargeImgUrl(String largeImgUrl)
	{
		this.LargeImageurl = largeImgUrl;
	}
	
	public String getLargeImgUrl()
	{
		return this.LargeImageurl;
	}
}
