/*
 * Serializable holder for the commenter shown beside a comment: name, post count and image, all
 * kept as strings.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class MovieShowLeft implements Serializable {

	private static final long serialVersionUID = 1L;

	private String commentUserName;
	/**
	 * The post count is kept as text, so any string is accepted and no number parsing happens
	 * here.
	 */
	private String commentUserPostsCount;
	private String commentUserImage;

	public String getCommentUserName() {
		return commentUserName;
	}

	public void setCommentUserName(String commentUserName) {
		this.commentUserName = commentUserName;
	}

	public String getCommentUserPostsCount() {
		return commentUserPostsCount;
	}

	public void setCommentUserPostsCount(String commentUserPostsCount) {
		this.commentUserPostsCount = commentUserPostsCount;
	}

	public String getCommentUserImage() {
		return commentUserImage;
	}

	public void setCommentUserImage(String commentUserImage) {
		this.commentUserImage = commentUserImage;
	}

}
