/*
 * Serializable record of one user in an online-user listing: identity, online status, image,
 * profile attributes, location names with their numeric ids, and distance text.
 * Onlineusershowdetails keeps a list of these records.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class Onlineusershow implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * OnlineUserId and UserId are separate fields with separate setters, and nothing in this class
	 * keeps them equal.
	 */
	private long OnlineUserId;	//OnlineUserId
	private String UserName;	//UserName
	/**
	 * OnlineStatus and isAdmin are held as raw ints here, while ProfileBlockedUserSetGet stores
	 * isAdmin as a String. Code that copies between the two types must convert.
	 */
	private int OnlineStatus;	//OnlineStatus
	private String ImgUrl;		//ImgUrl
	private String Status;		//Status
	private String Sexuality;	//Sexuality
	private String City;		//City
	private String State;		//State
	private String Country;		//Country
	/**
	 * The numeric ids are set independently of the City, State and Country names above, so this
	 * class does not keep an id and its name consistent.
	 */
	private long CountryId;		//Country Id 
	private long StateId;		//State Id
	private long CityId;		//City Id
	/**
	 * Stored as long, but setAge accepts an int, so any value set through it fits in int range
	 * before it is widened.
	 */
	private long Age;	//Age
	private int isAdmin;		//isAdmin
	/**
	 * Height is a float and Weight an int. No units or range checks are applied on set.
	 */
	private float Height;			//Height
	/**
	 * Initialised at declaration, so getMilesAway returns a non-null String until a caller sets
	 * null. Distance and the other String fields start null.
	 */
	private String MilesAway = "";		//MilesAway
	private int Weight;			//Weight
	private String Position;	//Position
	/**
	 * Distance and MilesAway are independent text fields. Neither is computed from the other or
	 * from the location fields.
	 */
	private String Distance; 	//Distance
	
	private long UserId;		//UserId
	
	//Setter getter

	public void setOnlineUserId(long onlineUserId) 
	{
		this.OnlineUserId = onlineUserId;
	}

	public long getOnlineUserId() 
	{
		return OnlineUserId;
	}

	public void setUserName(String userName) 
	{
		this.UserName = userName;
	}

	public String getUserName() 
	{
		return UserName;
	}

	public void setOnlineStatus(int onlineStatus) 
	{
		this.OnlineStatus = onlineStatus;
	}

	public int getOnlineStatus() 
	{
		return OnlineStatus;
	}

	public void setImgUrl(String imgUrl) 
	{
		this.ImgUrl = imgUrl;
	}

	public String getImgUrl() 
	{
		return ImgUrl;
	}

	public void setStatus(String status) 
	{
		this.Status = status;
	}

	public String getStatus() 
	{
		return Status;
	}

	public void setSexuality(String sexuality) 
	{
		this.Sexuality = sexuality;
	}

	public String getSexuality() 
	{
		return Sexuality;
	}

	public void setCity(String city) 
	{
		this.City = city;
	}

	public String getCity() 
	{
		return City;
	}

	public void setState(String state) 
	{
		this.State = state;
	}

	public String getState() 
	{
		return State;
	}

	public void setCountry(String country) 
	{
		this.Country = country;
	}

	public String getCountry() 
	{
		return Country;
	}

	public void setCountryId(long countryId) 
	{
		this.CountryId = countryId;
	}

	public long getCountryId() 
	{
		return CountryId;
	}

	public void setStateId(long stateId) 
	{
		this.StateId = stateId;
	}

	public long getStateId() 
	{
		return StateId;
	}

	public void setCityId(long cityId) 
	{
		this.CityId = cityId;
	}

	public long getCityId() 
	{
		return CityId;
	}

	public void setAge(int age) 
	{
		this.Age = age;
	}

	public long getAge() 
	{
		return Age;
	}

	public void setIsAdmin(int isAdmin) 
	{
		this.isAdmin = isAdmin;
	}

	public int getIsAdmin() 
	{
		return isAdmin;
	}

	public void setHeight(float height) 
	{
		this.Height = height;
	}

	public float getHeight() 
	{
		return Height;
	}

	public void setWeight(int weight) 
	{
		this.Weight = weight;
	}

	public int getWeight() 
	{
		return Weight;
	}

	public void setPosition(String position) 
	{
		this.Position = position;
	}

	public String getPosition() 
	{
		return Position;
	}

	public void setUserId(long userId) 
	{
		this.UserId = userId;
	}

	public long getUserId() 
	{
		return UserId;
	}

	public String getDistance() {
		return Distance;
	}

	public void setDistance(String distance) {
		Distance = distance;
	}
	
	public void setMilesAway(String milesaway)
	{
		MilesAway=milesaway;
	}
	public String getMilesAway()
	{
		return MilesAway;
	}
}
