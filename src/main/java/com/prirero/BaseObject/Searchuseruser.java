/*
 * Pairs a name with a flag; the constructor and setValue take a boxed Boolean and unbox it, so
 * passing null throws NullPointerException.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class Searchuseruser implements Serializable
{
	private String  ItemName;
	private boolean   ItemValue;

	public Searchuseruser(String isSearchusername , Boolean isValue)
	{
		ItemName = isSearchusername;
		ItemValue = isValue;
	}

	public void setSearchusername(String isSearchusername)
	{
		ItemName = isSearchusername;
	}

	public String getSearchusername()
	{
		return ItemName;
	}

	public void setValue(Boolean isValue)
	{
		ItemValue = isValue;
	}

	public boolean getValue()
	{
		return ItemValue;
	}

}
