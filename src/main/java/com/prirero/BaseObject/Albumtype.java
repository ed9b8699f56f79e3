/*
 * Serializable summary of one album category: its type label, how many images it holds and an
 * integer access flag. Counts here are int, while AlbumImageDetails uses long for image totals.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class Albumtype implements Serializable
{
	private static final long 		serialVersionUID = 1L;
	private String					ImageType;
	private int						ImageCount;
	private int						IsAccessable;

	public void setImageType(String UserId){
		this.ImageType = UserId;
	}

	public String getImageType(){
		return this.ImageType;
	}

	public void setImageCount(int UserId){
		this.ImageCount = UserId;
	}

	public int getImageCount(){
		return this.ImageCount;
	}

	public void setIsAccessable(int UserId){
		this.IsAccessable = UserId;
	}

	public int getIsAccessable(){
		return this.IsAccessable;
	}


}
