/*
 * Collects Onlineuserregiondetails in insertion order, and keeps the response code in the
 * inherited nResponse field through setResponse and getResponse.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class Onlineuserregionshow extends Response
{
	private ArrayList<Onlineuserregiondetails> m_RegionList = new ArrayList<Onlineuserregiondetails>();
	
	public void setRegionToList(Onlineuserregiondetails objRegion)
	{
		m_RegionList.add(objRegion);
	}
	
	public ArrayList<Onlineuserregiondetails> getRegionToList()
	{
		return m_RegionList;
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
