/*
 * Response for one video category: its name, image, subscription text, a total video count and the
 * list of Shows_SetGet entries. setShows_datails appends one entry per call instead of replacing
 * the list, so the list grows in call order and getShows_datails returns that same live list.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class CategoryVideo extends Response{
	/**
	 * Response code kept in this class's own field, written and read only through setResponseCode
	 * and getResponseCode.
	 */
	private int ResponseCode;
	/**
	 * Stored as given and not taken from the list size, so the two can differ, for example a total
	 * of 40 with 10 entries added.
	 */
	private int MovieShowVideosTotal;
	private String MovieShowCategoryName;
	private String MovieShowCategoryImage;
	private String MovieShowCategorySubscription;
	private ArrayList<Shows_SetGet> shows_datails = new ArrayList<Shows_SetGet>();

	public void setResponseCode(int ResponseCode){
		this.ResponseCode = ResponseCode;
	}
	public int getResponseCode(){
		return this.ResponseCode;
	}


	public void setMovieShowVideosTotal(int MovieShowVideosTotal){
		this.MovieShowVideosTotal = MovieShowVideosTotal;
	}
	public int getMovieShowVideosTotal(){
		return this.MovieShowVideosTotal;
	}

	public void setMovieShowCategoryName(String MovieShowCategoryName){
		this.MovieShowCategoryName = MovieShowCategoryName;
	}
	public String getMovieShowCategoryName(){
		return this.MovieShowCategoryName;
	}
	
	public void setMovieShowCategoryImage(String MovieShowCategoryImage){
		this.MovieShowCategoryImage = MovieShowCategoryImage;
	}
	public String getMovieShowCategoryImage(){
		return this.MovieShowCategoryImage;
	}
	
	public void setShows_datails(Shows_SetGet Shows_Datails){
		this.shows_datails.add(Shows_Datails);
	}

	public ArrayList<Shows_SetGet> getShows_datails(){
		return this.shows_datails;
	}
	public String getMovieShowCategorySubscription() {
		return MovieShowCategorySubscription;
	}
	public void setMovieShowCategorySubscription(
			String movieShowCategorySubscription) {
		MovieShowCategorySubscription = movieShowCategorySubscription;
	}
}
