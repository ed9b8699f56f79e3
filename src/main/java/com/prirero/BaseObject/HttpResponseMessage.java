/*
 * Wraps a single int response code behind a setter and a getter; it reads 0 until set.
 */
package com.prirero.BaseObject;

public class HttpResponseMessage 
{

	public  HttpResponseMessage()
	{}
	
	private int ResponseCode;
		
	public void setResponseCode(int ResponseCode)
	{
		this.ResponseCode=ResponseCode;
	}
	
	public int getResponseCode()
	{
		int responseCode = this.ResponseCode;
		return this.ResponseCode;
	}	
}
