/*
 * Holds three string fields for one smiley, all null until set. Unlike most classes here it does
 * not implement Serializable, so it cannot be written with Java object serialization.
 */
package com.prirero.BaseObject;

public class Smiley_setget
{
	private String smiley_id,smiley_img,smiley_largeimg;

	public void setSmiley_id(String smiley_id)
	{
		this.smiley_id=smiley_id;
	}
	public String getSmiley_id()
	{
		return smiley_id;
	}

	public void setSmiley_img(String smiley_img)
	{
		this.smiley_img=smiley_img;
	}
	public String getSmiley_img()
	{
		return smiley_img;
	}

	public void setSmiley_largeimg(String smiley_largeimg)
	{
		this.smiley_largeimg=smiley_largeimg;
	}
	public String getSmiley_largeimg()
	{
		return smiley_largeimg;
	}
}
