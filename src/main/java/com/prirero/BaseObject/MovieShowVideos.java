/*
 * Serializable record that describes one video: id, name, description, image, video reference,
 * view and thumb counts, comment count, and its category id, name and subscription. Every field,
 * ids and counts included, is a String. Values therefore pass through exactly as supplied, with no
 * parsing, range checks or default other than null. MovieShowVideosSection pairs one of these with
 * a list of conversations.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class MovieShowVideos implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is text here, unlike the int id in MovieShowsDetails, so moving a value between the
	 * two needs a conversion.
	 */
	private String movieShowId;
	private String movieShowName;
	private String movieShowDescription;
	private String movieShowImage;
	/**
	 * Holds whatever text the caller gives for the video; nothing here checks it.
	 */
	private String movieShowVideo;
	/**
	 * Counts are strings, so an empty or non-numeric value is stored as given. Callers that need
	 * numbers must parse them and handle a failure themselves.
	 */
	private String movieShowViewCount;
	private String movieShowThumbsUpCount;
	private String movieShowThumbsDownCount;
	private String movieShowCommentCount;
	/**
	 * The three category fields are set independently, and nothing keeps the id, name and
	 * subscription in step.
	 */
	private String MovieShowCategorySubscription;
	private String MovieShowCategoryID;
	private String MovieShowCategoryName;

	public String getMovieShowId() {
		return movieShowId;
	}

	public void setMovieShowId(String movieShowId) {
		this.movieShowId = movieShowId;
	}

	public String getMovieShowName() {
		return movieShowName;
	}

	public void setMovieShowName(String movieShowName) {
		this.movieShowName = movieShowName;
	}

	public String getMovieShowDescription() {
		return movieShowDescription;
	}

	public void setMovieShowDescription(String movieShowDescription) {
		this.movieShowDescription = movieShowDescription;
	}

	public String getMovieShowImage() {
		return movieShowImage;
	}

	public void setMovieShowImage(String movieShowImage) {
		this.movieShowImage = movieShowImage;
	}

	public String getMovieShowVideo() {
		return movieShowVideo;
	}

	public void setMovieShowVideo(String movieShowVideo) {
		this.movieShowVideo = movieShowVideo;
	}

	public String getMovieShowViewCount() {
		return movieShowViewCount;
	}

	public void setMovieShowViewCount(String movieShowViewCount) {
		this.movieShowViewCount = movieShowViewCount;
	}

	public String getMovieShowThumbsUpCount() {
		return movieShowThumbsUpCount;
	}

	public void setMovieShowThumbsUpCount(String movieShowThumbsUpCount) {
		this.movieShowThumbsUpCount = movieShowThumbsUpCount;
	}

	public String getMovieShowThumbsDownCount() {
		return movieShowThumbsDownCount;
	}

	public void setMovieShowThumbsDownCount(String movieShowThumbsDownCount) {
		this.movieShowThumbsDownCount = movieShowThumbsDownCount;
	}

	public String getMovieShowCommentCount() {
		return movieShowCommentCount;
	}

	public void setMovieShowCommentCount(String movieShowCommentCount) {
		this.movieShowCommentCount = movieShowCommentCount;
	}

	public String getMovieShowCategorySubscription() {
		return MovieShowCategorySubscription;
	}

	public void setMovieShowCategorySubscription(String movieShowCategorySubscription) {
		MovieShowCategorySubscription = movieShowCategorySubscription;
	}

	public String getMovieShowCategoryID() {
		return MovieShowCategoryID;
	}

	public void setMovieShowCategoryID(String movieShowCategoryID) {
		MovieShowCategoryID = movieShowCategoryID;
	}

	public String getMovieShowCategoryName() {
		return MovieShowCategoryName;
	}

	public void setMovieShowCategoryName(String movieShowCategoryName) {
		MovieShowCategoryName = movieShowCategoryName;
	}

}// end class
