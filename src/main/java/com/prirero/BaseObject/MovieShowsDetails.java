/*
 * Plain holder for one video's details: an int id and int counts for views, thumbs up, thumbs down
 * and comments, next to string name, description, image and video fields. Unlike MovieShowVideos,
 * it does not implement Serializable and stores its numbers as int. Values above Integer.MAX_VALUE
 * cannot be held, and a caller converting from the string form must parse the text first.
 */
package com.prirero.BaseObject;

public class MovieShowsDetails {

	/**
	 * The id is an int that reads 0 until set.
	 */
	private int MovieShowId;
	private String MovieShowName;
	private String MovieShowDescription;
	private String MovieShowImage;
	private String MovieShowVideo;
	/**
	 * Int counts default to 0, so an unset count cannot be told apart from a real zero.
	 */
	private int MovieShowViewCount;
	private int MovieShowThumbsUpCount;
	private int MovieShowThumbsDownCount;
	private int MovieShowCommentCount;

	public void setMovieShowId(int movieShowId) {
		MovieShowId = movieShowId;
	}

	public int getMovieShowId() {
		return MovieShowId;
	}

	public void setMovieShowName(String movieShowName) {
		MovieShowName = movieShowName;
	}

	public String getMovieShowName() {
		return MovieShowName;
	}

	public void setMovieShowDescription(String movieShowDescription) {
		MovieShowDescription = movieShowDescription;
	}

	public String getMovieShowDescription() {
		return MovieShowDescription;
	}

	public void setMovieShowImage(String movieShowImage) {
		MovieShowImage = movieShowImage;
	}

	public String getMovieShowImage() {
		return MovieShowImage;
	}

	public void setMovieShowVideo(String movieShowVideo) {
		MovieShowVideo = movieShowVideo;
	}

	public String getMovieShowVideo() {
		return MovieShowVideo;
	}

	public void setMovieShowViewCount(int movieShowViewCount) {
		MovieShowViewCount = movieShowViewCount;
	}

	public int getMovieShowViewCount() {
		return MovieShowViewCount;
	}

	public void setMovieShowThumbsUpCount(int movieShowThumbsUpCount) {
		MovieShowThumbsUpCount = movieShowThumbsUpCount;
	}

	public int getMovieShowThumbsUpCount() {
		return MovieShowThumbsUpCount;
	}

	public void setMovieShowCommentCount(int movieShowCommentCount) {
		MovieShowCommentCount = movieShowCommentCount;
	}

	public int getMovieShowCommentCount() {
		return MovieShowCommentCount;
	}

	public void setMovieShowThumbsDownCount(int movieShowThumbsDownCount) {
		MovieShowThumbsDownCount = movieShowThumbsDownCount;
	}

	public int getMovieShowThumbsDownCount() {
		return MovieShowThumbsDownCount;
	}

}// end class
