/*
 * Serializable holder for a user's comment text and the MovieShowQuote entries attached to it.
 */
package com.prirero.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

public class MovieShowComment implements Serializable {

	private static final long serialVersionUID = 1L;

	private String MovieShowUserComment;
	private ArrayList<MovieShowQuote> arrayListMovieShowQuotes = new ArrayList<MovieShowQuote>();


	public String getMovieShowUserComment() {
		return MovieShowUserComment;
	}

	public void setMovieShowUserComment(String movieShowUserComment) {
		MovieShowUserComment = movieShowUserComment;

	}

	public ArrayList<MovieShowQuote> getArrayListMovieShowQuotes() {
		return arrayListMovieShowQuotes;
	}

	/**
	 * Appends one quote per call instead of replacing the list. The list starts empty and the
	 * getter returns it directly.
	 */
	public void setArrayListMovieShowQuotes(MovieShowQuote movieShowQuotes) {

		this.arrayListMovieShowQuotes.add(movieShowQuotes);

	}

}
