/*
 * Collects Onlineusercountrydetails in insertion order, and keeps the response code in the
 * inherited nResponse field through setResponse and getResponse.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class Onlineusercountryshow extends Response
{
	private ArrayList<Onlineusercountrydetails> m_CountryList = new ArrayList<Onlineusercountrydetails>();
	
	public void setCountryToList(Onlineusercountrydetails objCountry)
	{
		m_CountryList.add(objCountry);
	}
	
	public ArrayList<Onlineusercountrydetails> getCountryToList()
	{
		return m_CountryList;
	}
	
	public void setResponse(int nsresponse)
	{
		nResponse = nsresponse;
	}
	public int getResponse()
	{
		return nResponse;
	}
}
