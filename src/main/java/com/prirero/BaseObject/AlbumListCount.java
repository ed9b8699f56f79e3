package com.prirero.BaseObject;

import java.util.ArrayList;

/**
 * The album types of one member, as AlbumListCountParser reads them; the response code lives in
 * the inherited nResponse field.
 */
public class AlbumListCount extends Response
{
	private long UserID;
	private String UserName;

	private ArrayList<Albumtype> arrAlbumListCount = new ArrayList<Albumtype>();

	public void setUserID(long UserID)
	{
		this.UserID=UserID;
	}

	public void setUserName(String UserName)
	{
		this.UserName=UserName;
	}

	public void SetResponse(int nResponse)
	{
		this.nResponse =nResponse;
	}

	/**
	 * Appends to the list.
	 */
	public void setArrAlbumListCount(Albumtype obj)
	{
		arrAlbumListCount.add(obj);
	}

	public ArrayList<Albumtype> getArrAlbumListCount()
	{
		return arrAlbumListCount;
	}
}
