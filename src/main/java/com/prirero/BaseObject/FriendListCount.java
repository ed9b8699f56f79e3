/*
 * Extends Response with a user id, a user name and an append-only list of FriendType entries, each
 * a type label with a count.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class FriendListCount extends Response
{
	private long UserId;
	private String UserName;
	
	
	private ArrayList<FriendType>  arrFriendListCount = new ArrayList<FriendType>();
		
	
	
		
	public void setUserId(long UserId)
	{
		this.UserId=UserId;
	}
	
	public long getUserId()
	{
		return this.UserId;
	}
	
	public void setUserName(String UserName)
	{
		this.UserName=UserName;
	}
	
	public String getUserName()
	{
		return this.UserName;
	}
		
	/**
	 * Reads and writes the inherited nResponse field, so this method and SetResponse share the
	 * response code held by Response.
	 */
	public int GetResponse()
	{
		return this.nResponse;
	}
	
	public void SetResponse(int nResponse)
	{
		this.nResponse =nResponse;
	}

	
	public void setArrFriendListCount(FriendType obj)
	{
		arrFriendListCount.add(obj);
	}
	
	public ArrayList<FriendType> getArrFriendListCount()
	{
		return arrFriendListCount;
	}	
		
	
}
