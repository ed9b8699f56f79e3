/*
 * Serializable pair of a city id and its description, held as one element of the list in
 * Onlineusercityshow.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class Onlineusercitydetails implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private long CityID;
	private String CityDescription;	
	
	public void setCityID(long cityID)
	{
		CityID = cityID;
	}		
	public long getCityID()
	{
		return CityID;
	}
	
	public void setCityDescription(String cityDescription)
	{
		CityDescription = cityDescription;
	}
	public String getCityDescription()
	{
		return CityDescription;
	}
	
}
