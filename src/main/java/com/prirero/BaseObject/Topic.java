package com.prirero.BaseObject;

/**
 * Not Serializable, unlike the Story types, so it cannot be put into a serialized object without
 * changing this.
 */
public class Topic {

	/**
	 * The id is a String here while most user ids in this package are Long.
	 */
	private String TopicId;
	/**
	 * Primitive int, so it reads 0 until set; what each value means is up to the caller.
	 */
	private int PostNeedApproval;
	private String topicName;
	private String forumName;
	/**
	 * Left and right parts start as null; callers must set them before use.
	 */
	private TopicLeft topicLeft;
	private TopicRight topicRight;
	public void setTopicId(String topicId) {
		TopicId = topicId;
	}
	/**
	 * @return the TopicId
	 */
	public String getTopicId() {
		return TopicId;
	}
	/**
	 * @param topicName the topicName to set
	 */
	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}
	/**
	 * @return the topicName
	 */
	public String getTopicName() {
		return topicName;
	}
	/**
	 * @param forumName the forumName to set
	 */
	public void setForumName(String forumName) {
		this.forumName = forumName;
	}
	/**
	 * @return the forumName
	 */
	public String getForumName() {
		return forumName;
	}
	/**
	 * @param topicLeft the topicLeft to set
	 */
	public void setTopicLeft(TopicLeft topicLeft) {
		this.topicLeft = topicLeft;
	}
	/**
	 * @return the topicLeft
	 */
	public TopicLeft getTopicLeft() {
		return topicLeft;
	}
	/**
	 * @param topicRight the topicRight to set
	 */
	public void setTopicRight(TopicRight topicRight) {
		this.topicRight = topicRight;
	}
	/**
	 * @return the topicRight
	 */
	public TopicRight getTopicRight() {
		return topicRight;
	}
	
	public int getPostNeedApproval() {
		return PostNeedApproval;
	}
	public void setPostNeedApproval(int postNeedApproval) {
		PostNeedApproval = postNeedApproval;
	}
	
	
}
