/*
 * Serializable value holder for one album image: its id, owner, comment count, small and large
 * image URLs, and numeric type, default and private markers. It holds no logic: each setter
 * overwrites one field and each getter returns that field unchanged, with numeric fields reading 0
 * and URLs null until set.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class AlbumImageList implements Serializable
{
	/**
	 * Fixed value for Java serialization. Matching values let instances written and read on both
	 * sides be treated as compatible, which matters because AlbumImageDetails serializes a whole
	 * list of these.
	 */
	private static final long 		serialVersionUID = 1L;
    private long					ImageID;
    private long					ImageCommentCount;
	private String					ImageSmallurl;
	private String					ImageLargeurl;
	private long 					ImageType;
    private long					SetAsDefaultImage;
    private long					PrivateImage;
	private long					UserID;

	public void setImageID(long UserId){
		this.ImageID = UserId;
	}

	public long getImageID(){
		return this.ImageID;
	}

	public void setImageCommentCount(long UserId){
		this.ImageCommentCount = UserId;
	}

	public long getImageCommentCount(){
		return this.ImageCommentCount;
	}

    public void setImageSmallurl(String UserId){
		this.ImageSmallurl = UserId;
	}

	public String getImageSmallurl(){
		return this.ImageSmallurl;
	}

	public void setImageLargeurl(String UserId){
		this.ImageLargeurl = UserId;
	}

	public String getImageLargeurl(){
		return this.ImageLargeurl;
	}

	public void setImageType(long UserId){
		this.ImageType = UserId;
	}

	public long getImageType(){
		return this.ImageType;
	}

    public void setSetAsDefaultImage(long UserId){
        this.SetAsDefaultImage = UserId;
    }

    public long getSetAsDefaultImage(){
        return this.SetAsDefaultImage;
    }

    public void setPrivateImage(long UserId){
        this.PrivateImage = UserId;
    }

    public long getPrivateImage(){
        return this.PrivateImage;
    }

	public void setUserID(long UserId){
		this.UserID = UserId;
	}

    public long getUserID(){
        return this.UserID;
    }

}
