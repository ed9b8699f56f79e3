/*
 * Serializable record of one friend: id, name, two image URLs, city, state and country names,
 * blocked and admin flags as text, an int online status and distance text. Its fields match
 * ProfileBlockedUserSetGet, but the two are separate classes, so a change to one is not reflected
 * in the other.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class ProfileMyPeepsSetGet implements Serializable
{
	/**
	 * Kept at 1, so Java serialization matches older streams by field name and leaves any added
	 * fields at their defaults.
	 */
	private static final long serialVersionUID = 1L;
	private long FriendID;
	private String FriendName ;
	private String SmallImageurl;
	private String LargeImageurl;
	private String City;
	private String State;
	private String Country;
	private String BlockedStatus;
	/**
	 * isAdmin is a String here, whereas Onlineusershow holds the same idea as an int.
	 */
	private String isAdmin;
	private int OnlineStatus;
	/**
	 * Starts null, while Onlineusershow's MilesAway is initialised at declaration.
	 */
	private String MilesAway;
	
	public void setFriendName(String friendName) {
		FriendName = friendName;
	}
	public String getFriendName()
	{
		return FriendName;
	}
	public void setSmallImageurl(String smallImageurl)
	{
		SmallImageurl = smallImageurl;
	}
	public String getSmallImageurl()
	{
		return SmallImageurl;
	}
	public void setLargeImageurl(String largeImageurl) 
	{
		LargeImageurl = largeImageurl;
	}
	public String getLargeImageurl() 
	{
		return LargeImageurl;
	}
	public void setCity(String city)
	{
		City = city;
	}
	public String getCity()
	{
		return City;
	}
	public void setState(String state) 
	{
		State = state;
	}
	public String getState() 
	{
		return State;
	}
	public void setCountry(String country) 
	{
		Country = country;
	}
	public String getCountry()
	{
		return Country;
	}
	public void setBlockedStatus(String blockedStatus) 
	{
		BlockedStatus = blockedStatus;
	}
	public String getBlockedStatus() 
	{
		return BlockedStatus;
	}
	public void setIsAdmin(String isAdmin) 
	{
		this.isAdmin = isAdmin;
	}
	public String getIsAdmin() 
	{
		return isAdmin;
	}
	public void setOnlineStatus(int onlineStatus) {
		OnlineStatus = onlineStatus;
	}
	public int getOnlineStatus() {
		return OnlineStatus;
	}
	public void setFriendID(long friendID) 
	{
		FriendID = friendID;
	}
	public long getFriendID() 
	{
		return FriendID;
	}
	public void setMilesAway(String milesAway) {
		MilesAway = milesAway;
	}
	public String getMilesAway() {
		return MilesAway;
	}
	
}
