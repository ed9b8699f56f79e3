/*
 * Serializable record for one friend entry: user and friend ids, the friend's name, online and
 * admin flags, small and large image addresses, city, state and country with their ids, a blocked
 * status and a distance. Each value is stored and returned as given. Nothing checks that a place
 * name matches its id.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class MutualFriendShow implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Userid and FriendId are public, so they can be written directly as well as through the
	 * setters.
	 */
	public long Userid;
	public long FriendId;
	private String FriendName;
	/**
	 * Explicitly false at start, which is also the default isAdmin gets.
	 */
	private boolean OnlineStatus = false;
	private boolean isAdmin;
	private String SmallImageurl;
	private String LargeImageurl;
	private String City;
	private long CityId;
	private String State;
	private long StateId;
	private String Country;
	private long CountryId;
	/**
	 * Blocked status is a long rather than a boolean, and it reads 0 until set.
	 */
	private long BlockedStatus;
	/**
	 * The distance is kept as text, so no unit or numeric form is enforced here.
	 */
	private String MilesAway;

	public void setUserid(long userid) {
		Userid = userid;
	}

	public long getUserid() {
		return Userid;
	}

	public void setFriendName(String friendName) {
		FriendName = friendName;
	}

	public String getFriendName() {
		return FriendName;
	}

	public void setOnlineStatus(boolean onlineStatus) {
		OnlineStatus = onlineStatus;
	}

	public boolean isOnlineStatus() {
		return OnlineStatus;
	}

	public void setFriendId(long friendid) {
		FriendId = friendid;
	}

	public long getFriendId() {
		return FriendId;
	}

	/**
	 * The setter and getter follow the bean form for a boolean property named admin, so the field
	 * is isAdmin but the accessors are setAdmin and isAdmin.
	 */
	public void setAdmin(boolean isAdmin) {
		this.isAdmin = isAdmin;
	}

	public boolean isAdmin() {
		return isAdmin;
	}

	public void setSmallImageurl(String smallImageurl) {
		SmallImageurl = smallImageurl;
	}

	public String getSmallImageurl() {
		return SmallImageurl;
	}

	public void setLargeImageurl(String largeImageurl) {
		LargeImageurl = largeImageurl;
	}

	public String getLargeImageurl() {
		return LargeImageurl;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getCity() {
		return City;
	}

	public void setCityId(long cityId) {
		CityId = cityId;
	}

	public long getCityId() {
		return CityId;
	}

	public void setState(String state) {
		State = state;
	}

	public String getState() {
		return State;
	}

	public void setStateId(long stateId) {
		StateId = stateId;
	}

	public long getStateId() {
		return StateId;
	}

	public void setCountry(String country) {
		Country = country;
	}

	public String getCountry() {
		return Country;
	}

	public void setCountryId(long countryId) {
		CountryId = countryId;
	}

	public long getCountryId() {
		return CountryId;
	}

	public void setBlockedStatus(long blockedStatus) {
		BlockedStatus = blockedStatus;
	}

	public long getBlockedStatus() {
		return BlockedStatus;
	}

	public void setMilesAway(String milesAway) {
		MilesAway = milesAway;
	}

	public String getMilesAway() {
		return MilesAway;
	}
	
}
