/*
 * Response wrapper that collects AlbumPostRateComment entries in insertion order.
 * setAlbumRateCommentToList appends rather than replaces, getAlbumRateCommentList hands back the
 * live list, and the code goes to the inherited nResponse field.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class AlbumPostRateCommentDetails extends Response
{
	private ArrayList<AlbumPostRateComment> m_AlbumPostRateCommentList = new ArrayList<AlbumPostRateComment>();
	
	public void setAlbumRateCommentToList(AlbumPostRateComment objAlbumRateComment) {
        this.m_AlbumPostRateCommentList.add(objAlbumRateComment);
    }
	
	public ArrayList<AlbumPostRateComment> getAlbumRateCommentList() {
        return this.m_AlbumPostRateCommentList;
	}

	
	public void setResponse(int nsresponse)
	{
		this.nResponse = nsresponse;
	}
	
	public int getResponse()
	{
		return this.nResponse;
	}
}
