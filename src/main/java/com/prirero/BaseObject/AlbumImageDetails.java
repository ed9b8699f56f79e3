/*
 * Response object that carries an album's image list together with per-user counts. Callers fill
 * it with repeated setAlbumToList calls, each appending one AlbumImageList, and read the same list
 * back through getAlbumList. The response code is kept in the inherited nResponse field.
 */
package com.prirero.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

public class AlbumImageDetails extends Response implements Serializable
{
	private static final long 		serialVersionUID = 1L;
	private long					UserID;
	private long					TotalImageCount;
	private long					ViewingStatus;
	private long					ImageCommentCount;
	
    /**
     * Starts empty and is never null. Entries keep insertion order, and duplicates or nulls are
     * kept as added.
     */
    private ArrayList<AlbumImageList> m_AlbumImageList = new ArrayList<AlbumImageList>();
	
	public void setAlbumToList(AlbumImageList objAlbum) {
        this.m_AlbumImageList.add(objAlbum);
    }
	
	/**
	 * Returns the live list rather than a copy, so any change a caller makes shows up in this
	 * object and in its serialized form.
	 */
	public ArrayList<AlbumImageList> getAlbumList() {
        return this.m_AlbumImageList;
	}
	
	
	public void  setUserID(long UserId){
		this.UserID = UserId;
	}

	public long getUserID(){
		return this.UserID;
	}

	public void  setTotalImageCount(long UserId){
		this.TotalImageCount = UserId;
	}

	public long getTotalImageCount(){
		return this.TotalImageCount;
	}

	public void  setViewingStatus(long UserId){
		this.ViewingStatus = UserId;
	}

	public long getViewingStatus(){
		return this.ViewingStatus;
	}
	
	public void setResponse(int nsresponse)
	{
		this.nResponse = nsresponse;
	}
	
	public int getResponse()
	{
		return this.nResponse;
	}

    public void setImageCommentCount(long UserId){
        this.ImageCommentCount = UserId;
    }

    public long getImageCommentCount(){
        return this.ImageCommentCount;
    }
}
