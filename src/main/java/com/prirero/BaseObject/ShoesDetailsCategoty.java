/*
 * Holds one category as an id and a name, both strings, with a getter and setter each and no
 * checks; it is serializable with a fixed serialVersionUID.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class ShoesDetailsCategoty implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String MovieShowCategoryId;
	private String MovieShowCategoryName;

	public void setMovieShowCategoryId(String MovieShowCategoryId1)
	{
		MovieShowCategoryId = MovieShowCategoryId1;
	}
	public String getMovieShowCategoryId()
	{
		return MovieShowCategoryId;
	}
	public void setMovieShowCategoryName(String MovieShowCategoryName1)
	{
		MovieShowCategoryName = MovieShowCategoryName1;
	}
	public String getMovieShowCategoryName()
	{
		return MovieShowCategoryName;
	}
}
