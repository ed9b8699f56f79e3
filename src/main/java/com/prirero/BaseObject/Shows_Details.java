/*
 * Pairs a featured-show string with a list of Shows_SetGet entries. The list starts empty and only
 * grows, because setShows_datails appends rather than replaces.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class Shows_Details extends Response 
{
	private static final long serialVersionUID = 1L;
	private String MovieShowFeatured;
	private ArrayList<Shows_SetGet> shows_datails= new ArrayList<Shows_SetGet>();
	
	public void setMovieShowFeatured(String movieShowFeatured) 
	{
		MovieShowFeatured = movieShowFeatured;
	}
	public String getMovieShowFeatured() 
	{
		return MovieShowFeatured;
	}
	
	/**
	 * Appends, so two calls keep both entries; nulls and duplicates are stored as given.
	 */
	public void setShows_datails(Shows_SetGet Shows_Datails) 
	{
		shows_datails.add(Shows_Datails);
	}
	/**
	 * Returns the live list, so edits made through it change this object.
	 */
	public ArrayList<Shows_SetGet> getShows_datails()
	{
		return shows_datails;
	}

}
