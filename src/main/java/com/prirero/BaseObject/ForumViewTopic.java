/*
 * Collects one forum topic view: a response code, topic name, total count, poll and moderation
 * ints, a moderation message and a growing list of Topic entries. Scalars are set through plain
 * setters, while the list is filled one entry at a time.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class ForumViewTopic
{
	private int  Responsecode;
	private String TopicName;
    private int TopicTotalCount;
    private int TopicPoll;
    private int TopicModerated;
    private String TopicModeratedMessage;
	private ArrayList<Topic>  arrTopic = new ArrayList<Topic>();
		
	
	public void setResponsecode(int Responsecode)
	{
		this.Responsecode=Responsecode;
	}
	
	public int getResponsecode()
	{
		return this.Responsecode;
	}
	
	public void setTopicName(String TopicName)
	{
		this.TopicName=TopicName;
	}
	
	public String getTopicName()
	{
		return this.TopicName;
	}
	
	
	/**
	 * Despite its name, this appends one Topic rather than replacing the list, so calling it twice
	 * adds two entries, and a null argument is added like any other.
	 */
	public void setArrTopic(Topic obj)
	{
		arrTopic.add(obj);
	}
	
	/**
	 * Returns the live list, not a copy, so any change the caller makes to it also changes this
	 * object's list.
	 */
	public ArrayList<Topic> getArrTopic()
	{
		return arrTopic;
	}	
		
	public void setTopicTotalCount(int TopicTotalCount)
	{
		this.TopicTotalCount=TopicTotalCount;
	}	
		
	public int getTopicTotalCount()
	{
		return this.TopicTotalCount;
	}
	
	public int getTopicPoll() {
		return TopicPoll;
	}
	public void setTopicPoll(int topicPoll) {
		TopicPoll = topicPoll;
	}
	public int getTopicModerated() {
		return TopicModerated;
	}
	
	public void setTopicModerated(int topicModerated) {
		TopicModerated = topicModerated;
	}
	
	public String getTopicModeratedMessage() {
		return TopicModeratedMessage;
	}
	
	public void setTopicModeratedMessage(String topicModeratedMessage) {
		TopicModeratedMessage = topicModeratedMessage;
	}
	
	
}
