/*
 * Response carrying a list of ProfileMyPeepsSetGet friend records, a friend value and a total
 * friend count held as text.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class ProfileMyPeepsArry extends Response
{

	private String Friend;
	private String TotalFriendCount;
	private ArrayList<ProfileMyPeepsSetGet> imagelist= new ArrayList<ProfileMyPeepsSetGet>();
	
	public void setFriend(String friend)
	{
		Friend=friend;
	}
	public String getFriend()
	{
		return Friend;
	}
	/**
	 * Appends one record per call and nothing here clears the list, so reusing one instance
	 * accumulates entries.
	 */
	public void setImagelist(ProfileMyPeepsSetGet obj) 
	{
		this.imagelist.add(obj);
	}
	public ArrayList<ProfileMyPeepsSetGet> getImagelist() {
		return imagelist;
	}
	public void setTotalFriendCount(String strData)
	{
		TotalFriendCount = strData;
	}
	public String getTotalFriendCount()
	{
		return TotalFriendCount;
	}
	
	
}
