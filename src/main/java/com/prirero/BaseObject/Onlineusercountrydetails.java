/*
 * Serializable pair of a country id and its description, held as one element of the list in
 * Onlineusercountryshow.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class Onlineusercountrydetails implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private long CountryID;
	private String CountryDescription;	
	
	public void setCountryID(long countryID)
	{
		CountryID = countryID;
	}		
	public long getCountryID()
	{
		return CountryID;
	}
	
	public void setCountryDescription(String countryDescription)
	{
		CountryDescription = countryDescription;
	}
	public String getCountryDescription()
	{
		return CountryDescription;
	}
	
}
