/*
 * Holds a list of Topic entries, a total topic count and a response code, without extending
 * Response.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class QuotedMeAndMentions 
{
	private int responseCode;
	private ArrayList<Topic> arrTopic = new  ArrayList<Topic>();;
	private int TopicTotalCount;
	
	public void setResponseCode(int responseCode)
	{
		this.responseCode = responseCode;
	}
	public int getResponseCode()
	{
		return responseCode;
	}
	public void setArrTopic(Topic topic)
	{
		arrTopic.add(topic);
	}
	public ArrayList<Topic> getArrTopic()
	{
		return arrTopic;
	}
	public void setTopicTotalCount(int topicTotalCount)
	{
		TopicTotalCount = topicTotalCount;
	}
	/**
	 * The setter takes an int, and the getter returns that value widened to long.
	 */
	public long getTopicTotalCount()
	{
		return TopicTotalCount;
	}
}
