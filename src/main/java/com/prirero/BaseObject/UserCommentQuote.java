/*
 * Holds one serializable comment or quote entry: a name, a time, a user image, the full text and a
 * short form of the text, and two user ids. The isComment flag tells comments apart from quotes.
 * The strings start as "" and the ids as 0, so the getters return non-null values unless a setter
 * passes null.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class UserCommentQuote implements Serializable{
	
	/**
	 * A fixed version id keeps earlier serialized copies readable after compatible changes to the
	 * fields.
	 */
	private static final long serialVersionUID = 1L;
	private boolean isComment;
	private String MovieShowQuoteName="";
	private String MovieShowQuoteTime="";
	private String MovieShowQuoteUserImage="";
	private String MovieShowQuoteUserComment="";
	/**
	 * Holds a shorter form of the comment text, filled only by its setter and not derived from
	 * MovieShowQuoteUserComment.
	 */
	private String MovieShowQuoteUserCommentShort="";
	/**
	 * The cast boxes 0 into a Long, so a new instance reports 0 rather than null for this id.
	 */
	private Long ForumCommentUserId=(long) 0;
	private Long MovieShowQuoteUserId=(long) 0;


	public void setComment(boolean isComment){this.isComment	=isComment;}
	public boolean isComment(){return isComment;}
	
	public void setMovieShowQuoteName(String MovieShowQuoteName){this.MovieShowQuoteName=MovieShowQuoteName;}
	public String getMovieShowQuoteName(){return MovieShowQuoteName;}
	
	public void setMovieShowQuoteTime(String MovieShowQuoteTime){this.MovieShowQuoteTime=MovieShowQuoteTime;}
	public String getMovieShowQuoteTime(){return MovieShowQuoteTime;}
	
	public void setMovieShowQuoteUserImage(String MovieShowQuoteUserImage){this.MovieShowQuoteUserImage=MovieShowQuoteUserImage;}
	public String getMovieShowQuoteUserImage(){return MovieShowQuoteUserImage;}
	
	public void setMovieShowQuoteUserComment(String MovieShowQuoteUserComment){this.MovieShowQuoteUserComment=MovieShowQuoteUserComment;}
	public String getMovieShowQuoteUserComment(){return MovieShowQuoteUserComment;}
	
	
	public void setForumCommentUserId(Long ForumCommentUserId){this.ForumCommentUserId=ForumCommentUserId;}
	public Long getForumCommentUserId(){return ForumCommentUserId;}
	
	public void setMovieShowQuoteUserId(Long MovieShowQuoteUserId){this.MovieShowQuoteUserId=MovieShowQuoteUserId;}
	public Long getMovieShowQuoteUserId(){return MovieShowQuoteUserId;}
	public String getMovieShowQuoteUserCommentShort() {
		return MovieShowQuoteUserCommentShort;
	}
	public void setMovieShowQuoteUserCommentShort(
			String movieShowQuoteUserCommentShort) {
		MovieShowQuoteUserCommentShort = movieShowQuoteUserCommentShort;
	}
	
	
}
