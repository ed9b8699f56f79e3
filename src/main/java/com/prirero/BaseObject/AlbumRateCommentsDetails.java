/*
 * Same shape as AlbumPostRateCommentDetails but for AlbumRateComments: an append-only list exposed
 * as the live ArrayList, plus the response code kept in the inherited nResponse field.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class AlbumRateCommentsDetails extends Response 
{
	private ArrayList<AlbumRateComments> m_AlbumRateCommentList = new ArrayList<AlbumRateComments>();
	
	public void setAlbumRateCommentToList(AlbumRateComments objAlbumRateComment) {
        this.m_AlbumRateCommentList.add(objAlbumRateComment);
    }
	
	public ArrayList<AlbumRateComments> getAlbumRateCommentList() {
        return this.m_AlbumRateCommentList;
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
