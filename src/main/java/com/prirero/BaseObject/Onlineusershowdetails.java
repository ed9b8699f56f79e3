/*
 * Serializable response for an online-user listing, holding a total count, a user id and a list of
 * Onlineusershow records. The list can grow one record at a time or be swapped for a whole
 * caller-supplied list.
 */
package com.prirero.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

public class Onlineusershowdetails extends Response implements Serializable
{
	/**
	 * Response itself is not Serializable, so Java serialization does not write the inherited
	 * nResponse. After deserialization it comes back as 0 from Response's no-argument
	 * construction.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Set independently of the list, so it need not equal getArrOnlineShowCount().size().
	 */
	private int TotalOnlineUserCount;
	private long UserId;
	
	private ArrayList<Onlineusershow> arrOnlineShowCount = new ArrayList<Onlineusershow>();

	public void setTotalOnlineUserCount(int totalOnlineUserCount)
	{
		TotalOnlineUserCount =totalOnlineUserCount;
	}
	
	public int getTotalOnlineUserCount()
	{
		return TotalOnlineUserCount;
	}
	
	public void setResponseCode(int responsecode)
	{
		nResponse = responsecode;
	}
	
	public long getResponseCode()
	{
		return nResponse;
	}

	
	public void setArrOnlineShowCount(Onlineusershow obj)
	{
		try
		{
			arrOnlineShowCount.add(obj);
		}
		catch(Exception e)
		{
			e.getMessage();
		}
	}
	/**
	 * Stores the caller's list object itself. Later setArrOnlineShowCount calls then append into
	 * that shared list, and either side sees the other's changes.
	 */
	public void setArrOnlineShowCountArray(ArrayList<Onlineusershow> arrOnlineShowCount)
	{
		this.arrOnlineShowCount=arrOnlineShowCount;
	}
	public ArrayList<Onlineusershow> getArrOnlineShowCount()
	{
		return arrOnlineShowCount;
	}

	public void setUserId(long userId)
	{
		UserId =userId;
	}
	
	public long getUserId()
	{
		return UserId;
	}
}
