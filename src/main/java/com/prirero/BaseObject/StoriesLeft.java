/*
 * Serializable value holder for one commenter in a story conversation: name, image, id, thumbs-up
 * and thumbs-down counts and a distance string. Each accessor only reads or writes its own field,
 * with no checks or computation.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class StoriesLeft implements Serializable{

	private static final long serialVersionUID = 1L;
	private String CommentUserName;
	private String CommentUserImage;
	/**
	 * The id and vote counts are Long wrappers, so they stay null until set, and unboxing an unset
	 * one into a long throws NullPointerException.
	 */
	private Long CommentUserId;
	private Long CommentUserThumbsUp;
	private Long CommentUserThumbsDown;
	/**
	 * The only field given a starting value, so getCommentUserMilesAway returns "" rather than
	 * null when never set.
	 */
	private String CommentUserMilesAway="";
	
	public Long getCommentUserId() {
		return CommentUserId;
	}
	public void setCommentUserId(Long commentUserId) {
		CommentUserId = commentUserId;
	}
	public String getCommentUserName() {
		return CommentUserName;
	}
	public void setCommentUserName(String commentUserName) {
		CommentUserName = commentUserName;
	}
	public String getCommentUserImage() {
		return CommentUserImage;
	}
	public void setCommentUserImage(String commentUserImage) {
		CommentUserImage = commentUserImage;
	}
	public Long getCommentUserThumbsUp() {
		return CommentUserThumbsUp;
	}
	public void setCommentUserThumbsUp(Long commentUserThumbsUp) {
		CommentUserThumbsUp = commentUserThumbsUp;
	}
	public Long getCommentUserThumbsDown() {
		return CommentUserThumbsDown;
	}
	public void setCommentUserThumbsDown(Long commentUserThumbsDown) {
		CommentUserThumbsDown = commentUserThumbsDown;
	}
	public String getCommentUserMilesAway() {
		return CommentUserMilesAway;
	}
	public void setCommentUserMilesAway(String commentUserMilesAway) {
		CommentUserMilesAway = commentUserMilesAway;
	}
	
}
