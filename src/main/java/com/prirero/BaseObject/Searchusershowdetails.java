/*
 * Wraps a page of search results: a total count, a user id and name, and a list of Searchusershow
 * rows, plus a response code kept in nResponse, which comes from Response.
 */
package com.prirero.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

public class Searchusershowdetails extends Response implements Serializable
{
	
	private int TotalCount;
	private long UserId;
	private String UserName;
	private ArrayList<Searchusershow> arrSearchuserShowelements = new ArrayList<Searchusershow>();
	
	public void setTotalCount(int totalCount)
	{
		TotalCount = totalCount;
	}
	public int getTotalCount()
	{
		return TotalCount;
	}
	public void setUserId(long userId)
	{
		UserId = userId;
	}
	public long getUserId()
	{
		return UserId;
	}
	public void setUserName(String userName)
	{
		UserName = userName;
	}
	public String getUserName()
	{
		return UserName;
	}
	
	
	
	/**
	 * Appends rather than replaces, so each call adds one row; duplicates and null are kept, and
	 * any exception from add is caught and dropped.
	 */
	public void setarrSearchuserShowelements(Searchusershow obj)
	{
		try 
		{
			arrSearchuserShowelements.add(obj);
		} 
		catch (Exception e)
		{
			e.getMessage();
		}
	}
	/**
	 * Returns the list itself, not a copy, so changes a caller makes show up in this object.
	 */
	public ArrayList<Searchusershow> getarrSearchuserShowelementsnt()
	{
		return arrSearchuserShowelements;
	}
	
	public void setResponseCode(int responsecode)
	{
		nResponse = responsecode;
	}
	/**
	 * Reads the inherited nResponse and returns it as a long, while the setter takes an int.
	 */
	public long getResponseCode()
	{
		return nResponse;
	}
	
	

	


}
