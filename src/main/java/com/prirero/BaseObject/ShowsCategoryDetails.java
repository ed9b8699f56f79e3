/*
 * Collects ShoesDetailsCategoty entries in one list and inherits its response code from Response.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class ShowsCategoryDetails extends Response
{
	private ArrayList<ShoesDetailsCategoty> objShoesDetailsCategoty = new ArrayList<ShoesDetailsCategoty>();

	/**
	 * Appends one entry per call instead of replacing the list; the getter returns that same list,
	 * not a copy.
	 */
	public void setObjShoesDetailsCategoty(ShoesDetailsCategoty objShoesDetailsCategoty1)
	{
		objShoesDetailsCategoty.add(objShoesDetailsCategoty1);
	}
	public ArrayList<ShoesDetailsCategoty> getObjShoesDetailsCategoty()
	{
		return objShoesDetailsCategoty;
	}
}
