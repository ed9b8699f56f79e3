/*
 * Serializable holder for the content side of a conversation entry: comment id, date text, posting
 * user's id and the MovieShowMessage with the comment text and quotes.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class MovieShowRight implements Serializable {

	private static final long serialVersionUID = 1L;

	private long MovieShowCommentId;
	/**
	 * The date stays a string, while both ids are longs that read 0 until set.
	 */
	private String MovieShowCommentDate;
	private long MovieShowCommentUserId;

	/**
	 * Null until setMovieShowMessage is called, so readers of getMovieShowMessage must allow for
	 * that.
	 */
	private MovieShowMessage movieShowMessage;

	public MovieShowMessage getMovieShowMessage() {
		return movieShowMessage;
	}

	public void setMovieShowMessage(MovieShowMessage movieShowMessage) {
		this.movieShowMessage = movieShowMessage;
	}

	public void setMovieShowCommentId(long movieShowCommentId) {
		MovieShowCommentId = movieShowCommentId;
	}

	public long getMovieShowCommentId() {
		return MovieShowCommentId;
	}

	public void setMovieShowCommentDate(String movieShowCommentDate) {
		MovieShowCommentDate = movieShowCommentDate;
	}

	public String getMovieShowCommentDate() {
		return MovieShowCommentDate;
	}

	public void setMovieShowCommentUserId(long movieShowCommentUserId) {
		MovieShowCommentUserId = movieShowCommentUserId;
	}

	public long getMovieShowCommentUserId() {
		return MovieShowCommentUserId;
	}

}// end class
