/*
 * Holds one comment entry as a mutable, serializable record: the author's id, name, online status
 * and two image links, plus the comment text, its id, an admin flag and a posting date. Callers
 * fill it through the setters and read it back through the getters. No value is checked or
 * converted, so a string field left unset reads as null and an int field as 0.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class CommentsList implements Serializable   
{
	/**
	 * Fixed serial version, so serialized instances stay readable while the field set is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;
    private int FriendId;
    private String FriendName;
    private int OnlineStatus;
    private String SmallImgUrl;
    private String LargeImgUrl;
    private String Comment;
    /**
     * CommentId and PostedDate are kept as plain strings, and nothing here parses them or checks
     * their format.
     */
    private String CommentId;
    private int isAdmin;
    private String PostedDate;
    
    public  void setFriendId(int FriendId)
    {
    	 this.FriendId = FriendId;
    }
    
    public int getFriendId()
    {
    	return this.FriendId;
    }
    
    public   void setFriendName(String FriendName)
    {
    	this.FriendName = FriendName;
    }
    
    public   String getFriendName()
    {
    	return this.FriendName;
    }
    
    public   void setOnlineStatus(int OnlineStatus)
    {
    	this.OnlineStatus = OnlineStatus;
    }
    
    public   int getOnlineStatus()
    {
    	return this.OnlineStatus;
    }
    
    
    public   void setSmallImgUrl(String SmallImgUrl)
    {
    	this.SmallImgUrl = SmallImgUrl;
    }
    
    public   String getSmallImgUrl()
    {
    	return this.SmallImgUrl;
    }
    
    public   void setLargeImgUrl(String LargeImgUrl)
    {
    	this.LargeImgUrl = LargeImgUrl;
    }
    
    public   String getLargeImgUrl()
    {
    	return this.LargeImgUrl;
    }
    
    public   void setComment(String Comment)
    {
    	this.Comment = Comment;
    }
    
    public   String getComment()
    {
    	return this.Comment;
    }
    
    public   void setCommentId(String CommentId)
    {
    	this.CommentId = CommentId;
    }
    
    public   String getCommentId()
    {
    	return this.CommentId;
    }
    
    public   void setIsAdmin(int isAdmin)
    {
    	this.isAdmin = isAdmin;
    }
    
    public   int getIsAdmin()
    {
    	return this.isAdmin;
    }
    
    public   void setPostedDate(String PostedDate)
    {
    	this.PostedDate= PostedDate;
    }
    
    public   String getPostedDate()
    {
    	return this.PostedDate;
    }
}
