/*
 * Pairs a friend type label with a count; until set, the label reads null and the count reads 0,
 * and any count is stored as given.
 */
package com.prirero.BaseObject;

public class FriendType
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
