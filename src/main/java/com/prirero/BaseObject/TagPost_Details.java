/*
 * Holder for a tag's comment thread, built on Response: a comment count, a conversation string and
 * the list of TagPost_SetGet posts.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class TagPost_Details extends Response {

	private static final long serialVersionUID = 1L;

	/** All attributes shown here **/
	private long TagCommentCount;
	private String TagConversation;

	private ArrayList<TagPost_SetGet> posttag = new ArrayList<TagPost_SetGet>();

	/** All getters setters shown here **/
	public void setTagCommentCount(long TagCommentCount) {
		this.TagCommentCount = TagCommentCount;
	}

	public long getTagCommentCount() {
		return this.TagCommentCount;
	}

	public void setTagConversation(String TagConversation) {
		this.TagConversation = TagConversation;
	}

	public String getTagConversation() {
		return this.TagConversation;
	}

	/**
	 * Appends one post; TagCommentCount is set separately and is not derived from this list's
	 * size.
	 */
	public void setPosttag(TagPost_SetGet Posttag) {
		this.posttag.add(Posttag);
	}

	public ArrayList<TagPost_SetGet> getPosttag() {
		return this.posttag;
	}

}
