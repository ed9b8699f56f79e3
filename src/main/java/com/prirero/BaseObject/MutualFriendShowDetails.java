/*
 * Holds one user's id, name and total friend count together with a growing list of
 * MutualFriendShow entries, and reads and writes the response code through the nResponse field
 * inherited from Response.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class MutualFriendShowDetails extends Response
{
	private long Userid;
	private long TotalFriendCount;
	private String UserName;
	
	/**
	 * Starts empty. setArrFriendShowCount appends to it, so repeated calls accumulate entries in
	 * call order and keep duplicates.
	 */
	private ArrayList<MutualFriendShow> arrFriendShowCount = new ArrayList<MutualFriendShow>();
	
	public void setResponseCode(int responsecode)
	{
		nResponse = responsecode;
	}
	
	/**
	 * Returns the inherited int code widened to long, so any value it returns lies within int
	 * range.
	 */
	public long getResponseCode()
	{
		return nResponse;
	}

	public void setUserid(long userid)
	{
		Userid =userid;
	}
	
	public long getUserid()
	{
		return Userid;
	}
	
	
	public void setUserName(String username)
	{
		UserName = username;
	}
	
	public String getUserName()
	{
		return UserName;
	}
	
	public void setTotalFriendCount(long totalfriendcount)
	{
		TotalFriendCount = totalfriendcount;
	}
	
	public long getTotalFriendCount()
	{
		return TotalFriendCount;
	}

	
	public void setArrFriendShowCount(MutualFriendShow obj)
	{
		try
		{
			arrFriendShowCount.add(obj);
		}
		catch(Exception e)
		{
			e.getMessage();
		}
	}

	public ArrayList<MutualFriendShow> getArrFriendShowCount()
	{
		return arrFriendShowCount;
	}
}
