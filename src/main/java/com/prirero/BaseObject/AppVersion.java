/*
 * Holder for the result of an app version check: an integer status plus URL, name, test, action
 * and error strings. It only stores values; nothing in this class interprets the status or acts on
 * the strings.
 */
package com.prirero.BaseObject;

public class AppVersion {
	/**
	 * Defaults to 0 until set, so an unset status cannot be told apart from a status of 0.
	 */
	private int APP_VERSION_STATUS;
	private String APP_VERSION_URL;
	private String APP_VERSION_NAME;
	private String APP_VERSION_TEST;
	private String APP_VERSION_ACTION;
	private String APP_VERSION_ERROR;
	
	public void setAPP_VERSION_STATUS(int APP_VERSION_STATUS)
	{
		this.APP_VERSION_STATUS = APP_VERSION_STATUS;
	}
	
	public int getAPP_VERSION_STATUS()
	{
		return this.APP_VERSION_STATUS;
	}
	
	public void setAPP_VERSION_URL(String APP_VERSION_URL)
	{
		this.APP_VERSION_URL = APP_VERSION_URL;
	}
	
	public String getAPP_VERSION_URL()
	{
		return this.APP_VERSION_URL;
	}
	
	public void setAPP_VERSION_NAME(String APP_VERSION_NAME)
	{
		this.APP_VERSION_NAME = APP_VERSION_NAME;
	}
	
	public String getAPP_VERSION_NAME()
	{
		return this.APP_VERSION_NAME;
	}
	
	public void setAPP_VERSION_TEST(String APP_VERSION_TEST)
	{
		this.APP_VERSION_TEST = APP_VERSION_TEST;
	}
	
	public String getAPP_VERSION_TEST()
	{
		return this.APP_VERSION_TEST;
	}
	
	public void setAPP_VERSION_ACTION(String APP_VERSION_ACTION)
	{
		this.APP_VERSION_ACTION = APP_VERSION_ACTION;
	}
	
	public String getAPP_VERSION_ACTION()
	{
		return this.APP_VERSION_ACTION;
	}
	
	public void setAPP_VERSION_ERROR(String APP_VERSION_ERROR)
	{
		this.APP_VERSION_ERROR = APP_VERSION_ERROR;
	}
	
	public String getAPP_VERSION_ERROR()
	{
		return this.APP_VERSION_ERROR;
	}
}
