/*
 * Serializable record of one user in a blocked list: id, name, small and large image URLs, city,
 * state and country names, distance text, online status, and blocked and admin flags. Its fields
 * match ProfileMyPeepsSetGet, but it is a separate type.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class ProfileBlockedUserSetGet implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * FriendID is the only numeric id. Location is held by name only, with no country, state or
	 * city ids as in Onlineusershow.
	 */
	private long FriendID;
	private String FriendName;
	private String SmallImageurl;
	private String LargeImageurl;
	private String City;
	private String State;
	private String Country;
	/**
	 * Starts null here, unlike Onlineusershow, which initialises its MilesAway at declaration.
	 */
	private String MilesAway;
	/**
	 * OnlineStatus is an int, while BlockedStatus and isAdmin are Strings, so checks on those two
	 * compare text rather than numbers.
	 */
	private int OnlineStatus;
	private String BlockedStatus;
	private String isAdmin;
	
	public long getFriendID() {
		return FriendID;
	}
	public void setFriendID(long friendID) {
		FriendID = friendID;
	}
	public String getFriendName() {
		return FriendName;
	}
	public void setFriendName(String friendName) 
	{
		FriendName = friendName;
	}
	public String getSmallImageurl() {
		return SmallImageurl;
	}
	public void setSmallImageurl(String smallImageurl) {
		SmallImageurl = smallImageurl;
	}
	public String getLargeImageurl() {
		return LargeImageurl;
	}
	public void setLargeImageurl(String largeImageurl) {
		LargeImageurl = largeImageurl;
	}
	public String getCity() {
		return City;
	}
	public void setCity(String city) {
		City = city;
	}
	public String getState() {
		return State;
	}
	public void setState(String state) {
		State = state;
	}
	public String getCountry() {
		return Country;
	}
	public void setCountry(String country) {
		Country = country;
	}
	public String getMilesAway() {
		return MilesAway;
	}
	public void setMilesAway(String milesAway) {
		MilesAway = milesAway;
	}
	public int getOnlineStatus() {
		return OnlineStatus;
	}
	public void setOnlineStatus(int onlineStatus) {
		OnlineStatus = onlineStatus;
	}
	public String getBlockedStatus() {
		return BlockedStatus;
	}
	public void setBlockedStatus(String blockedStatus) {
		BlockedStatus = blockedStatus;
	}
	public String getIsAdmin() {
		return isAdmin;
	}
	public void setIsAdmin(String isAdmin) {
		this.isAdmin = isAdmin;
	}

}
