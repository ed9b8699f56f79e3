/*
 * One poll choice with its label, its percentage held as text and its received vote count, plus a
 * public ischecked flag.
 */
package com.prirero.BaseObject;

public class PollOption 
{
	private String TopicVoteOption;
	/**
	 * The percentage is kept as a String, so no arithmetic on it happens in this class.
	 */
	private String TopicVotePercentage;
	private int TopicVoteReceived;
	/**
	 * Public field read and written directly without accessors. It is a boxed Boolean that starts
	 * false rather than null.
	 */
	public Boolean ischecked = false;

	public void setTopicVoteOption(String topicVoteOption)
	{
		TopicVoteOption = topicVoteOption;
	}
	
	public String getTopicVoteOption()
	{
		return TopicVoteOption;
	}
	
	public void setTopicVotePercentage(String topicVotePercentage)
	{
		TopicVotePercentage = topicVotePercentage;
	}
	
	public String getTopicVotePercentage()
	{
		return TopicVotePercentage;
	}
	
	public void setTopicVoteReceived(int topicVoteReceived)
	{
		TopicVoteReceived = topicVoteReceived;
	}
	
	public int getTopicVoteReceived()
	{
		return TopicVoteReceived;
	}
}
