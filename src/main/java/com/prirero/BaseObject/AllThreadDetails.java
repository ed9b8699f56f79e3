/*
 * Serializable row for one forum thread as shown in a list or search result: topic identity,
 * poster, reply and view counts, last-post details, watch-list state and owning forum. Nearly
 * every field is a String, so numbers such as replies, views and distance arrive and leave as text
 * without parsing. ThreadType is the exception: it is static, so one value is shared by every
 * instance.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class AllThreadDetails implements Serializable{
	private String TopicId;
	private String TopicName;
	private String TopicDate;

	private String TopicStatusImage;

	/**
	 * Reply count is kept as text, for example "12". Code that needs arithmetic must parse it and
	 * handle null or non-numeric values.
	 */
	private String TopicReplies;
	private String TopicPosterId;
	private String TopicPosterName;
	private String TopicPosterImage;
	private String TopicPosterMilesAway;

	/**
	 * The last-post fields describe the most recent post separately from the topic poster fields.
	 * Each one is set on its own, and nothing here keeps them consistent.
	 */
	private String LastPostId;
	private String LastPostTime;
	private String LastPostUserId;
	private String LastPostUserName;
	private String LastPostUserImage;

	private String TopicType;

	/**
	 * View count is text, following the same convention as TopicReplies.
	 */
	private String TopicViews;

	// Watch list
	private String WatchListText;
	/**
	 * Integer flag for watch-list state. WatchListText carries a label separately, and nothing in
	 * this class keeps the two in step.
	 */
	private int WatchList;
	/**
	 * Static, so one value is shared by every AllThreadDetails in the process. Java serialization
	 * also skips it, so a deserialized row reports whatever the current process last set, which is
	 * "" by default.
	 */
	private static String ThreadType = "";

	// Search Forum/Thread Stuff
	private String ForumId;
	private String ForumName;

	private static final long serialVersionUID = 1L;

	private String DonationStatus;
	
	public void setTopicId(String topicId) {
		this.TopicId = topicId;
	}

	public String getTopicId() {
		return this.TopicId;
	}

	public void setTopicName(String topicName) {
		this.TopicName = topicName;
	}

	public String getTopicName() {
		return this.TopicName;
	}

	public void setTopicDate(String topicDate) {
		this.TopicDate = topicDate;
	}

	public String getTopicDate() {
		return this.TopicDate;
	}

	public void setTopicStatusImage(String topicStatusImage) {
		this.TopicStatusImage = topicStatusImage;
	}

	public String getTopicStatusImage() {
		return this.TopicStatusImage;
	}

	public void setTopicReplies(String topicReplies) {
		this.TopicReplies = topicReplies;
	}

	public String getTopicReplies() {
		return this.TopicReplies;
	}

	public void setTopicPosterId(String topicPosterId) {
		this.TopicPosterId = topicPosterId;
	}

	public String getTopicPosterId() {
		return this.TopicPosterId;
	}

	public void setTopicPosterName(String topicPosterName) {
		this.TopicPosterName = topicPosterName;
	}

	public String getTopicPosterName() {
		return this.TopicPosterName;
	}

	public void setTopicPosterImage(String topicPosterImage) {
		this.TopicPosterImage = topicPosterImage;
	}

	public String getTopicPosterImage() {
		return this.TopicPosterImage;
	}

	public void setTopicType(String topicType) {
		this.TopicType = topicType;
	}

	public String getTopicType() {
		return this.TopicType;
	}

	public void setTopicViews(String topicViews) {
		this.TopicViews = topicViews;
	}

	public String getTopicViews() {
		return this.TopicViews;
	}

	public void setForumId(String ForumId) {
		this.ForumId = ForumId;
	}
	
	public String getForumId() {
		return this.ForumId;
	}	 
	 
	public void setForumName(String ForumName) {
		this.ForumName = ForumName;
	}

	public String getForumName() {
		return this.ForumName;
	}

	public void setLastPostId(String LastPostId) {
		this.LastPostId = LastPostId;
	}

	public String getLastPostId() {
		return this.LastPostId;
	}

	public void setLastPostTime(String LastPostTime) {
		this.LastPostTime = LastPostTime;
	}

	public String getLastPostTime() {
		return this.LastPostTime;
	}

	public void setLastPostUserId(String LastPostUserId) {
		this.LastPostUserId = LastPostUserId;
	}
	 
	public String getLastPostUserId() {
		return this.LastPostUserId;
	}
	 
	public void setLastPostUserName(String LastPostUserName) {
		this.LastPostUserName = LastPostUserName;
	}
	 
	public String getLastPostUserName() {
		return this.LastPostUserName;
	}
	 
	public void setLastPostUserImage(String LastPostUserImage) {
		this.LastPostUserImage = LastPostUserImage;
	}
	 
	public String getLastPostUserImage() {
		return this.LastPostUserImage;
	}
	 
	public void setWatchList(int watchList) {
		this.WatchList = watchList;
	}
	 
	public int getWatchList() {
		return this.WatchList;
	}
	 
	public void setTopicPosterMilesAway(String topicPosterMilesAway) {
		this.TopicPosterMilesAway = topicPosterMilesAway;
	}

	public String getTopicPosterMilesAway(){
		return this.TopicPosterMilesAway;
	}

	public void setWatchListText(String WatchListText){
		this.WatchListText = WatchListText;
	}

	public String getWatchListText(){
		return this.WatchListText;
	}
 
	/**
	 * Static setter: one call changes what getThreadType returns on every existing and future
	 * instance.
	 */
	public static void setThreadType(String threadtype){
		ThreadType = threadtype;
	}

	/**
	 * Instance method, but it reads the shared static field rather than any per-instance state.
	 */
	public String getThreadType(){
		return ThreadType;
	}
}
