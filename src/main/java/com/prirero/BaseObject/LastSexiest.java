/*
 * Holds three text fields, sNo, date and sexiestCatagory, each stored and returned unchanged with
 * no parsing or checks.
 */
package com.prirero.BaseObject;

public class LastSexiest
{
	private String sNo;
	private String date;
	private String sexiestCatagory;

	public void setsNo(String sNo)
	{
		this.sNo=sNo;
	}
	
	public String getsNo()
	{
		return this.sNo;
	}
	
	public void setDate(String date)
	{
		this.date=date;
	}
	
	public String getDate()
	{
		return this.date;
	}
	
	public void setSexiestCatagory(String sexiestCatagory)
	{
		this.sexiestCatagory=sexiestCatagory;
	}
	
	public String getSexiestCatagory()
	{
		return this.sexiestCatagory;
	}
}
