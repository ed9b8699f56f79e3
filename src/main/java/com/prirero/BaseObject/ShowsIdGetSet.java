/*
 * Holds one show id as a String that starts as an empty string, so a new object returns "" until
 * the setter is called.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class ShowsIdGetSet implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String MovieShowId="";

	public void setMovieShowID(String movieShowID)
	{
		MovieShowId = movieShowID;
	}
	public String getMovieShowID()
	{
		return MovieShowId;
	}
}
