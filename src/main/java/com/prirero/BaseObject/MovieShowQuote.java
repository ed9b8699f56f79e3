/*
 * Serializable record of one quoted comment: who wrote it, when, their image and the quoted text.
 * All four are kept as plain strings with no parsing or checks.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class MovieShowQuote implements Serializable {

	private static final long serialVersionUID = 1L;

	private String MovieShowQuoteName;
	/**
	 * The time is stored as text, so its format is whatever the caller supplies.
	 */
	private String MovieShowQuoteTime;
	private String MovieShowQuoteUserImage;
	/**
	 * Holds the quoted text itself; it is null until set.
	 */
	private String MovieShowQuoteUserComment;

	public String getMovieShowQuoteName() {
		return MovieShowQuoteName;
	}

	public void setMovieShowQuoteName(String movieShowQuoteName) {
		MovieShowQuoteName = movieShowQuoteName;
	}

	public String getMovieShowQuoteTime() {
		return MovieShowQuoteTime;
	}

	public void setMovieShowQuoteTime(String movieShowQuoteTime) {
		MovieShowQuoteTime = movieShowQuoteTime;
	}

	public String getMovieShowQuoteUserImage() {
		return MovieShowQuoteUserImage;
	}

	public void setMovieShowQuoteUserImage(String movieShowQuoteUserImage) {
		MovieShowQuoteUserImage = movieShowQuoteUserImage;
	}

	public String getMovieShowQuoteUserComment() {
		return MovieShowQuoteUserComment;
	}

	public void setMovieShowQuoteUserComment(String movieShowQuoteUserComment) {
		MovieShowQuoteUserComment = movieShowQuoteUserComment;
	}

}
