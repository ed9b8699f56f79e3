/*
 * Same layout as FriendListCount, but its list holds FriendRequestType entries; the response code
 * lives in the inherited nResponse field.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class FriendRequestListCount extends Response
{
	private long UserId;
	private String UserName;
	
	
	private ArrayList<FriendRequestType>  arrFriendListCount = new ArrayList<FriendRequestType>();
		
	
	
		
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
		
	public int GetResponse()
	{
		return this.nResponse;
	}
	
	public void SetResponse(int nResponse)
	{
		this.nResponse =nResponse;
	}

	
	/**
	 * Appends one entry to the list and never clears it, so filling the same instance again keeps
	 * the earlier entries.
	 */
	public void setArrFriendListCount(FriendRequestType obj)
	{
		arrFriendListCount.add(obj);
	}
	
	public ArrayList<FriendRequestType> getArrFriendListCount()
	{
		return arrFriendListCount;
	}	
		

}
