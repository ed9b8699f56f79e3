/*
 * Holds the same three text fields as LastSexiest, sNo, date and sexiestCatagory, with matching
 * accessors; each value is kept as a plain string with no parsing.
 */
package com.prirero.BaseObject;

public class Last_Sexiest 
{
	
	private static final long serialVersionUID = 1L;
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
