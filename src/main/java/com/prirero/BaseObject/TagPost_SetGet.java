/*
 * Serializable record of one post in a tag thread: post id, author id, name, image and distance,
 * the post date, text and image URL, and an online value. Every method is a plain store or read of
 * one field, and TagPost_Details collects these records in its posttag list.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class TagPost_SetGet implements Serializable {

	private static final long serialVersionUID = 1L;

	/** All attributes shown here **/

	private long TagId;
	/**
	 * The id fields and TagCommentUserOnline are primitive long, so an unset value reads as 0
	 * rather than null, and callers cannot tell an unset id from an id of 0.
	 */
	private long TagCommentUserId;
	/**
	 * String fields start as null and are returned exactly as stored, with no trimming or check.
	 */
	private String TagCommentUserName;
	private String TagCommentUserImage;
	private String TagCommentDate;
	private String TagComment;
	private String TagCommentImageUrl;
	private long TagCommentUserOnline;
	private String TagCommentUserMilesAway;

	/** All getters setters shown here **/

	public void setTagId(long TagId) {
		this.TagId = TagId;
	}

	public long getTagId() {
		return this.TagId;
	}

	public void setTagCommentUserId(long TagCommentUserId) {
		this.TagCommentUserId = TagCommentUserId;
	}

	public long getTagCommentUserId() {
		return this.TagCommentUserId;
	}

	public void setTagCommentUserName(String TagCommentUserName) {
		this.TagCommentUserName = TagCommentUserName;
	}

	public String getTagCommentUserName() {
		return this.TagCommentUserName;
	}

	public void setTagCommentUserImage(String TagCommentUserImage) {
		this.TagCommentUserImage = TagCommentUserImage;
	}

	public String getTagCommentUserImage() {
		return this.TagCommentUserImage;
	}

	public void setTagCommentDate(String TagCommentDate) {
		this.TagCommentDate = TagCommentDate;
	}

	public String getTagCommentDate() {
		return this.TagCommentDate;
	}

	public void setTagComment(String TagComment) {
		this.TagComment = TagComment;
	}

	public String getTagComment() {
		return this.TagComment;
	}

	public void setTagCommentImageUrl(String TagCommentImageUrl) {
		this.TagCommentImageUrl = TagCommentImageUrl;
	}

	public String getTagCommentImageUrl() {
		return this.TagCommentImageUrl;
	}

	public void setTagCommentUserOnline(long TagCommentUserOnline) {
		this.TagCommentUserOnline = TagCommentUserOnline;
	}

	public long getTagCommentUserOnline() {
		return this.TagCommentUserOnline;
	}

	public void setTagCommentUserMilesAway(String TagCommentUserMilesAway) {
		this.TagCommentUserMilesAway = TagCommentUserMilesAway;
	}

	public String getTagCommentUserMilesAway() {
		return this.TagCommentUserMilesAway;
	}

}
