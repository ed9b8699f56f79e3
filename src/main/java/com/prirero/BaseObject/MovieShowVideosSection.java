/*
 * Serializable container that groups one MovieShowVideos record with the conversations posted on
 * it and a response code kept as text.
 */
package com.prirero.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

public class MovieShowVideosSection implements Serializable {

	private static final long serialVersionUID = 1L;

	private MovieShowVideos movieShowVideos;
	private ArrayList<MovieShowConversation> movieShowConversationsArrayList = new ArrayList<MovieShowConversation>();
	/**
	 * This code is a String, unlike the int nResponse used by the Response subclasses, so compare
	 * it with equals rather than ==.
	 */
	private String responseCode;

	public MovieShowVideos getMovieShowVideos() {
		return movieShowVideos;
	}

	public void setMovieShowVideos(MovieShowVideos movieShowVideos) {
		this.movieShowVideos = movieShowVideos;
	}

	public ArrayList<MovieShowConversation> getMovieShowConversationsArrayList() {
		return movieShowConversationsArrayList;
	}

	/**
	 * Appends one conversation per call. The list starts empty and the getter returns it directly.
	 */
	public void setMovieShowConversationsArrayList(MovieShowConversation movieShowConversations) {
		movieShowConversationsArrayList.add(movieShowConversations);
	}

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

}
