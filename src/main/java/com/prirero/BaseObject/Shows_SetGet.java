/*
 * Carries one show's fields as callers fill them in: a numeric id, name, image, four counters and
 * a category id. The id and counters are boxed Longs that read null until set, while the category
 * id starts as an empty string. Nothing here checks the fields or links them to each other.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class Shows_SetGet implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Typed Long here, while ShowsIdGetSet keeps a show id as a String; callers must convert
	 * between the two.
	 */
	private Long MovieShowId;
	private String MovieShowName,MovieShowImage;
	private Long MovieShowViewCount,MovieShowCommentCount,MovieShowThumbsUpCount,MovieShowThumbsDownCount;
	private String MovieShowCategoryId="";

	
	public void setMovieShowId(Long movieShowId) 
	{
		MovieShowId = movieShowId;
	}
	public Long getMovieShowId() 
	{
		return MovieShowId;
	}

	public void setMovieShowName(String movieShowName) 
	{
		MovieShowName = movieShowName;
	}
	public String getMovieShowName() 
	{
		return MovieShowName;
	}

	public void setMovieShowImage(String movieShowImage) 
	{
		MovieShowImage = movieShowImage;
	}
	public String getMovieShowImage() 
	{
		return MovieShowImage;
	}

	public void setMovieShowViewCount(Long movieShowViewCount )
	{
		MovieShowViewCount=movieShowViewCount;
	}
	public Long getMovieShowViewCount()
	{
		return MovieShowViewCount;
	}
	
	public void setMovieShowCommentCount(Long movieShowCommentCount)
	{
		MovieShowCommentCount=movieShowCommentCount;
	}
	public Long getMovieShowCommentCount()
	{
		return MovieShowCommentCount;
	}
	
	public void setMovieShowThumbsUpCount(Long movieShowThumbsUpCount)
	{
		MovieShowThumbsUpCount=movieShowThumbsUpCount;
	}
	public Long getMovieShowThumbsUpCount()
	{
		return MovieShowThumbsUpCount;
	}
	
	/**
	 * The parameter has the same name as the field, so the assignment needs this; without it the
	 * parameter would be assigned to itself and the field would stay null.
	 */
	public void setMovieShowThumbsDownCount(Long MovieShowThumbsDownCount)
	{
		this.MovieShowThumbsDownCount=MovieShowThumbsDownCount;
	}
	public Long getMovieShowThumbsDownCount()
	{
		return MovieShowThumbsDownCount;
	}
	
	public String getMovieShowCategoryId()
	{
		return MovieShowCategoryId;
	}
	public void setMovieShowCategoryId(String movieShowCategoryId)
	{
		MovieShowCategoryId=movieShowCategoryId;
	}

}
