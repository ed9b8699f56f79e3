/*
 * Extends Response with a user id, a user name, a total friend count and an append-only list of
 * FriendShow cards; the response code is kept in the inherited nResponse field.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class FriendsShowDetails extends Response
{
	private long Userid;
	private String UserName;
	private long TotalFriendCount;
	
	private ArrayList<FriendShow>  arrFriendShowCount = new ArrayList<FriendShow>();
		
	public void setResponseCode(int responsecode)
	{
		this.nResponse = responsecode;
	}
	
	/**
	 * Returns the int response code widened to long, so the value equals the int passed to
	 * setResponseCode.
	 */
	public long getResponseCode()
	{
			return this.nResponse;
	}
	
	
		
	public void setUserid(long userid)
	{
		this.Userid=userid;
	}
	
	public long getUserid()
	{
		return this.Userid;
	}
	
	public void setUserName(String username)
	{
		this.UserName=username;
	}
	
	public String getUserName()
	{
		return this.UserName;
	}
	
	
	public void setTotalFriendCount(long totalfriendcount)
	{
		this.TotalFriendCount=totalfriendcount;
	}
	
	public long getTotalFriendCount()
	{
		return this.TotalFriendCount;
	}
	
	
	
	/**
	 * Adds one card per call to the list that getArrFriendShowCount returns.
	 */
	public void setArrFriendShowCount(FriendShow obj)
	{
		try
		{
			arrFriendShowCount.add(obj);
		}
		catch(Exception exc)
		{
			exc.getMessage();
		}
	}
	
	public ArrayList<FriendShow> getArrFriendShowCount()
	{
		return arrFriendShowCount;
	}	
		

}
