package com.prirero.BaseObject;

import java.io.Serializable;

/**
 * Serializable pair that joins a MovieShowLeft (commenter name, post count, image) with a
 * MovieShowRight (comment id, date, user id and message) for one conversation entry.
 */
public class MovieShowConversation implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Both halves stay null until their setters are called.
	 */
	private MovieShowLeft movieShowLeft;
	private MovieShowRight movieShowRight;

	public MovieShowLeft getMovieShowLeft() {
		return movieShowLeft;
	}

	public void setMovieShowLeft(MovieShowLeft movieShowLeft) {
		this.movieShowLeft = movieShowLeft;
	}

	public MovieShowRight getMovieShowRight() {
		return movieShowRight;
	}

	public void setMovieShowRight(MovieShowRight movieShowRight) {
		this.movieShowRight = movieShowRight;
	}

}
