/*
 * Holds the comments for one image: user, total count as text, image id, a comment string, and a
 * list of CommentsList entries appended by setcommentsdetails. It extends the SAX DefaultHandler
 * but overrides none of its callbacks, so if used as a parser handler it keeps DefaultHandler's
 * do-nothing defaults.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

import org.xml.sax.helpers.DefaultHandler;

public class CommentsArrystores extends DefaultHandler
{
	private String	User;
	private String	TotalCount;
	private int 	ImageId;
	private String 	Comments;
	
	private ArrayList<CommentsList> commentsdetails= new ArrayList<CommentsList>();
	
	public void setUser(String User){
		this.User = User;
	}

	public String getUser(){
		return this.User;
	}

	public void setTotalCount(String TotalCount){
		this.TotalCount = TotalCount;
	}

	public String getTotalCount(){
		return this.TotalCount;
	}
	
	public void setcommentsdetails(CommentsList obj){
		this.commentsdetails.add(obj);
	}

	public ArrayList<CommentsList> getcommentsdetails(){
		return this.commentsdetails;
	}

	public void setImageId(int ImageId){
		this.ImageId = ImageId;
	}

	public int getImageId(){
		return this.ImageId;
	}

	public void setComments(String Comments){
		this.Comments = Comments;
	}

	public String getComments(){
		return this.Comments;
	}

	
}
