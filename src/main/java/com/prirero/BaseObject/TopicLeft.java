/*
 * Plain holder for the author panel of a forum topic message: name, image, online value,
 * education, post count, location, vote counts, distance, id and a list of CommentUserAward
 * entries. Unlike StoriesLeft it keeps the vote counts as strings, and it does not implement
 * Serializable. Every setter overwrites its field except setArrCommentUserAward, which appends.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class TopicLeft {

	/** All attributes shown here **/
	private String commentUserName = "";
	/**
	 * Every String field starts as an empty string, so getters return "" rather than null until a
	 * setter stores something; passing null to a setter puts null back.
	 */
	private String commentUserImage = "";
	private String commentUserOnline = "";
	private String commentUserEducation = "";
	private String commentUserPosts = ""; // total POST CREATED BY USER
	private String commentUserCity = "";
	private String commentUserState = "";
	private String commentUserCountry = "";
	/**
	 * The vote counts are kept as text, so any arithmetic needs parsing first:
	 * Long.parseLong("12") gives 12, while the empty default makes it throw NumberFormatException.
	 */
	private String commentUserThumbsUp = "";
	private String commentUserThumbsDown = "";
	private String CommentUserMilesAway = "";
	/**
	 * The only field with no starting value: a Long that stays null until setCommentUserId is
	 * called.
	 */
	private Long CommentUserId;
	private ArrayList<CommentUserAward> arrCommentUserAward = new ArrayList<CommentUserAward>();
	
	/**  All Setters Getters shown here **/
	public void setCommentUserName(String commentUserName) {
		this.commentUserName = commentUserName;
	}
	public String getCommentUserName() {
		return this.commentUserName;
	}
	public void setCommentUserImage(String commentUserImage) {
		this.commentUserImage = commentUserImage;
	}
	public String getCommentUserImage() {
		return this.commentUserImage;
	}
	public void setCommentUserOnline(String commentUserOnline) {
		this.commentUserOnline = commentUserOnline;
	}
	public String getCommentUserOnline() {
		return this.commentUserOnline;
	}
	public void setCommentUserEducation(String commentUserEducation) {
		this.commentUserEducation = commentUserEducation;
	}
	public String getCommentUserEducation() {
		return this.commentUserEducation;
	}
	public void setCommentUserPosts(String commentUserPosts) {
		this.commentUserPosts = commentUserPosts;
	}
	public String getCommentUserPosts() {
		return this.commentUserPosts;
	}
	public void setCommentUserCity(String commentUserCity) {
		this.commentUserCity = commentUserCity;
	}
	public String getCommentUserCity() {
		return this.commentUserCity;
	}
	public void setCommentUserState(String commentUserState) {
		this.commentUserState = commentUserState;
	}
	public String getCommentUserState() {
		return this.commentUserState;
	}
	public void setCommentUserCountry(String commentUserCountry) {
		this.commentUserCountry = commentUserCountry;
	}
	public String getCommentUserCountry() {
		return this.commentUserCountry;
	}
	public void setCommentUserThumbsUp(String commentUserThumbsUp) {
		this.commentUserThumbsUp = commentUserThumbsUp;
	}
	public String getCommentUserThumbsUp() {
		return this.commentUserThumbsUp;
	}
	public void setCommentUserThumbsDown(String commentUserThumbsDown) {
		this.commentUserThumbsDown = commentUserThumbsDown;
	}
	public String getCommentUserThumbsDown() {
		return this.commentUserThumbsDown;
	}
	/**
	 * Adds one award to the end of the list on each call, keeping duplicates;
	 * getArrCommentUserAward hands back the same live list.
	 */
	public void setArrCommentUserAward(CommentUserAward commentUserAward) {
		this.arrCommentUserAward.add(commentUserAward);
	}
	public ArrayList<CommentUserAward> getArrCommentUserAward() {
		return this.arrCommentUserAward;
	}
	public void setCommentUserId(Long commentUserId) {
		this.CommentUserId = commentUserId;
	}
	public Long getCommentUserId() {
		return this.CommentUserId;
	}
	public void setCommentUserMilesAway(String commentUserMilesAway) {
		this.CommentUserMilesAway = commentUserMilesAway;
	}
	public String getCommentUserMilesAway() {
		return this.CommentUserMilesAway;
	}
	
}
