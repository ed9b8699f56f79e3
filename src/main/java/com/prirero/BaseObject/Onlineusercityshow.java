/*
 * Collects Onlineusercitydetails in insertion order, and keeps the response code in the inherited
 * nResponse field through setResponse and getResponse.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class Onlineusercityshow extends Response
{
	private ArrayList<Onlineusercitydetails> m_CityList = new ArrayList<Onlineusercitydetails>();
	
	public void setCityToList(Onlineusercitydetails objCity)
	{
		m_CityList.add(objCity);
	}
	
	public ArrayList<Onlineusercitydetails> getCityToList()
	{
		return m_CityList;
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
