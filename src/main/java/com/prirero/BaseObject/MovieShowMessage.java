/*
 * Serializable holder for a comment's text plus the UserCommentQuote entries quoted in it.
 */
package com.prirero.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

public class MovieShowMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private String MovieShowUserComment;
	private ArrayList<UserCommentQuote> userCommentQuote = new ArrayList<UserCommentQuote>();

	public ArrayList<UserCommentQuote> getUserCommentQuote() {
		return userCommentQuote;
	}

	/**
	 * Appends one quote per call; the final parameter only stops reassignment inside the method.
	 */
	public void setUserCommentQuote(final UserCommentQuote userCommentQuote) {
		this.userCommentQuote.add(userCommentQuote);
	}

	public void setMovieShowUserComment(final String movieShowUserComment) {
		this.MovieShowUserComment = movieShowUserComment;
	}

	public String getMovieShowUserComment() {
		return MovieShowUserComment;
	}

}// end class
