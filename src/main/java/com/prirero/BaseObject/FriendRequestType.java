/*
 * Pairs a friend-request type label with its count; until set, the label reads null and the count
 * reads 0.
 */
package com.prirero.BaseObject;

public class FriendRequestType
{

	private String FriendType;
	private int FriendCount;

	
	public void setFriendType(String FriendType)
	{
		this.FriendType=FriendType;
	}
	
	public String getFriendType()
	{
		return this.FriendType;
	}
	
	public void setFriendCount(int FriendCount)
	{
		this.FriendCount=FriendCount;
	}
	
	public int getFriendCount()
	{
		return this.FriendCount;
	}

}
