/*
 * Response carrying a list of ProfileBlockedUserSetGet records, along with a user name, a friend
 * value and a total count, all held as Strings.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class ProfileBlockedUserArray extends Response
{
	private String Friend;
	private String TotalCount;
	private String UserName;
	
	private ArrayList<ProfileBlockedUserSetGet> blockedList= new ArrayList<ProfileBlockedUserSetGet>();
	
	public String getFriend() {
		return Friend;
	}
	public void setFriend(String friend) {
		Friend = friend;
	}
	public ArrayList<ProfileBlockedUserSetGet> getBlockedList() {
		return blockedList;
	}
	/**
	 * Appends rather than replaces. TotalCount is set separately and held as text, so it need not
	 * match the list size.
	 */
	public void setBlockedList(ProfileBlockedUserSetGet obj)
	{
		this.blockedList.add(obj);
	}
	public String getTotalCount() {
		return TotalCount;
	}
	public void setTotalCount(String totalCount) {
		TotalCount = totalCount;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}

}
