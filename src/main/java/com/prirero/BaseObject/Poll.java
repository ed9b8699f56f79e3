/*
 * Poll result holding a title, a vote id, a total received count and an ordered list of PollOption
 * entries. It does not extend Response, so its code lives in its own ResponseCode field.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class Poll 
{
	private int ResponseCode;
	private String TopicVoteTitle;
	private int TopicVoteTotalReceived;
	private int TopicVoteId;
	
	private ArrayList<PollOption> arrPollOption = new ArrayList<PollOption>();
	
	public void setResponseCode(int responseCode)
	{
		ResponseCode = responseCode;
	}
	public int getResponseCode()
	{
		return ResponseCode;
	}
	public void setTopicVoteTitle(String topicVoteTitle)
	{
		TopicVoteTitle = topicVoteTitle;
	}
	public String getTopicVoteTitle()
	{
		return TopicVoteTitle;
	}
	public void setTopicVoteTotalReceived(int topicVoteTotalReceived)
	{
		TopicVoteTotalReceived = topicVoteTotalReceived;
	}
	public int getTopicVoteTotalReceived()
	{
		return TopicVoteTotalReceived;
	}
	/**
	 * Appends one option per call rather than replacing the list, so options keep the order in
	 * which they were added.
	 */
	public void setArrPollOption(PollOption objPollOption)
	{
		arrPollOption.add(objPollOption);
	}
	public ArrayList<PollOption> getArrPollOption()
	{
		return arrPollOption;
	}
	public void setTopicVoteId(int topicVoteId)
	{
		this.TopicVoteId = topicVoteId;
	}
	public int getTopicVoteId()
	{
		return TopicVoteId;
	}
}
