/*
 * Serializable card for one friend as shown in a list: ids, a name, image links, distance and
 * birthday text, location names with their ids, int status values, and flags for admin and
 * selection. Setters store values unchanged and getters return them, so a field that was never set
 * reads as null, 0 or false.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class FriendShow implements Serializable
{

	private static final long serialVersionUID = 1L;
    /**
     * Userid, FriendId and Note are public, so code can change them directly without going through
     * the setters.
     */
    public long Userid;
    public long FriendId;
    private String body;
    private String SmallImageurl;
    private String LargeImageurl;
    private String FriendName;
    /**
     * Distance is kept as text, not a number, so callers that compare distances must parse it
     * first.
     */
    private String MilesAway;
    private int OnlineStatus;
    private int isTopFriend;
    private String DateOfBirth;
    private String BirthdayIn;
    private boolean isAdmin;
    private String City;
    /**
     * Location ids are separate fields beside the names; setting a name never updates its id, and
     * setting an id never updates its name.
     */
    private long CityId;
    private String State;
    private long StateId;
    private String Country;
    private long CountryId;
    private boolean ischecked;
    public String Note;
    /**
     * Kept as an int, even though its getter uses the is-prefix that usually marks a boolean.
     */
    private int PrivateViewingStatus; 

    public void setUserid(long Userid)
	{
		this.Userid=Userid;
	}
	
	public long getUserid()
	{
		return this.Userid;
	}
    
	public void setOnlineStatus(int OnlineStatus)
	{
		this.OnlineStatus=OnlineStatus;
	}
	
	public int getOnlineStatus()
	{
		return this.OnlineStatus;
	}
    
    public void setFriendId(long friendid)
	{
    	this.FriendId=friendid;
	}
	
	public long getFriendId()
	{
		return this.FriendId;
	}
	
	public void setAdmin(boolean isAdmin)
	{
		this.isAdmin=isAdmin;
	}
		
	public boolean isAdmin()
	{
		return this.isAdmin;
	}
    
	public void setSmallImageUrl(String smallimageurl)
	{
		try
		{
			this.SmallImageurl=smallimageurl;
		}
		catch(Exception exc)
		{
			exc.getMessage();
		}
	}
	
	public String getSmallImageUrl()
	{
		return this.SmallImageurl;
	}
	
	
	/**
	 * Forwards to setLargeImageurl, so both spellings write the same LargeImageurl field, which is
	 * read back by getLargeImageurl.
	 */
	public void setLargeImageUrl(String largeimageurl)
	{
		this.setLargeImageurl(largeimageurl);
	}
		
	
	public void setNote(String Note)
	{
		this.Note=Note;
	}
	
	public String getNote()
	{
		return this.Note;
	}
	
	public void setCity(String City)
	{
		this.City=City;
	}
	
	public String getCity()
	{
		return this.City;
	}
	public void setCityId(long CityId)
	{
		this.CityId = CityId;
	}
	public long getCityId()
	{
		return this.CityId;
	}
	
	
	public void setState(String State)
	{
		this.State=State;
	}
	
	public String getState()
	{
		return this.State;
	}	
	
	public void setStateId(long StateId)
	{
		this.StateId = StateId;
	}
	
	public long getStateId()
	{
		return this.StateId;
	}
	
	public void setCountry(String Country)
	{
		this.Country=Country;
	}
	
	public String getCountry()
	{
		return this.Country;
	}
	public void setCountryId(long CountryId)
	{
		this.CountryId = CountryId;
	}
	
	public long getCountryId()
	{
		return this.CountryId;
	}
	
	public void setPrivateViewingStatus(int PrivateViewingStatus)
	{
		this.PrivateViewingStatus = PrivateViewingStatus;
	}
	
	/**
	 * Returns the stored int as it is, so callers compare it against a number rather than testing
	 * it as true or false.
	 */
	public int isPrivateViewingStatus()
	{
		return this.PrivateViewingStatus;
	}
	
	public void setBody(String body)
	{
		this.body = body;
	}
	public String getBody()
	{
		return body;
	}
	public void setDateOfBirth(String DateOfBirth)
	{
		this.DateOfBirth = DateOfBirth;
	}
	public String getDateOfBirth()
	{
		return DateOfBirth;
	}
	public void setBirthdayIn(String BirthdayIn)
	{
		this.BirthdayIn = BirthdayIn;
	}
	public String getBirthdayIn()
	{
		return BirthdayIn;
	}
	public void setIschecked(boolean ischecked)
	{
		this.ischecked=ischecked;
	}
	
	public boolean isIschecked()
	{
		return ischecked;
	}
	
	/**
	 * The name accessors use a lower-case n, setFriendname and getFriendname, while the field is
	 * FriendName.
	 */
	public void setFriendname(String FriendName)
	{
		this.FriendName=FriendName;
	}
	
	public String getFriendname()
	{
		return FriendName;
	}
	public void setIsTopFriend(int isTopFriend)
	{
		this.isTopFriend=isTopFriend;
	}
	
	public int getIsTopFriend()
	{
		return this.isTopFriend;
	}
	
	public void setLargeImageurl(String largeimageurl) {
		this.LargeImageurl = largeimageurl;
	}
	
	public String getLargeImageurl() {
		return LargeImageurl;
	}
	
	public void setMilesAway(String milesAway) {
		this.MilesAway = milesAway;
	}
	
	public String getMilesAway() {
		return MilesAway;
	}

}
