/*
 * Carries one member row of a search result: an id and name, an admin flag and online status as
 * plain ints, two image URLs, location, age, last login and distance. It is a serializable holder
 * with one getter and setter per field and no logic, so values are stored and returned as given.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class Searchusershow implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * FriendId and the int fields are primitives and read as 0 until set, while the String fields
	 * and Age read as null.
	 */
	private long FriendId;
	private String FriendName;
	private int isAdmin;
	private String SmallImageUrl;
	private String LargeImageUrl;
	private int OnlineStatus;
	private String City, State, Country;
	/**
	 * Age is a boxed Long, so getAge can return null, and unboxing that into a long throws
	 * NullPointerException.
	 */
	private Long Age;
	private String LastLogin;
	/**
	 * MilesAway and LastLogin are stored as text, so no number formatting or unit handling is
	 * applied here.
	 */
	private String MilesAway;

	public void setFriendId(long FriendId1)
	{
		FriendId = FriendId1;
	}

	public long getFriendId()
	{
		return FriendId;
	}

	public void setFriendName(String FriendName1)
	{
		FriendName = FriendName1;
	}

	public String getFriendName()
	{
		return FriendName;
	}

	public void setIsAdmin(int IsAdmin1)
	{
		isAdmin = IsAdmin1;
	}

	public int getIsAdmin()
	{
		return isAdmin;
	}

	public void setSmallImageUrl(String snt)
	{
		SmallImageUrl = snt;
	}

	public String getSmallImageUrl()
	{
		return SmallImageUrl;
	}

	public void setLargeImageUrl(String LargeImageUrl1)
	{
		LargeImageUrl = LargeImageUrl1;
	}

	public String getLargeImageUrl()
	{
		return LargeImageUrl;
	}

	
	public void setOnlineStatus(int OnlineStatus1)
	{
		OnlineStatus = OnlineStatus1;
	}

	public int getOnlineStatus()
	{
		return OnlineStatus;
	}
	
	public void setCity(String City1)
	{
		City = City1;
	}

	public String getCity()
	{
		return City;
	}
	
	public void setState(String State1)
	{
		State = State1;
	}

	public String getState()
	{
		return State;
	}
	
	public void setCountry(String Country1)
	{
		Country = Country1;
	}

	public String getCountry()
	{
		return Country;
	}
	
	public void setAge(Long Age1)
	{
		Age = Age1;
	}
	public Long getAge()
	{
		return Age;
	}
	public void setLastLogin(String LastLogin1)
	{
		LastLogin = LastLogin1;
	}
	public String getLastLogin()
	{
		return LastLogin;
	}
	public void setMilesAway(String MilesAway1)
	{
		MilesAway = MilesAway1;
	}
	public String getMilesAway()
	{
		return MilesAway;
	}
}
