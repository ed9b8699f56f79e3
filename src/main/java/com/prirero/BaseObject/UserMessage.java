/*
 * Collects one user's message data: the response code, the user id, total and unread counts, and
 * two lists, one of Message_Base entries and one of conversation summary rows. The set methods for
 * the lists append one item on each call instead of replacing the list.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class UserMessage extends Response{
	private long UserId;
	private long TotalMessageCount;
	private long TotalUnreadMessageCount;
	private ArrayList<Message_Base> obj_msgbase = new ArrayList<Message_Base>();
	private ArrayList<UserMessage_ChildTagShow> obj_usermessagechildtagshow = new ArrayList<UserMessage_ChildTagShow>();
	/**
	 * Both methods use nResponse, inherited from Response; the getter widens it to long.
	 */
	public void setResponseCode(int numint){nResponse=numint;}
	public long getResponseCode(){return nResponse;}
	public void setUserId(long UserId){this.UserId=UserId;}
	public long getUserId(){return UserId;}
	public void setTotalMessageCount(long TotalMessageCount){this.TotalMessageCount=TotalMessageCount;}
	public long getTotalMessageCount(){return TotalMessageCount;}
	/**
	 * Each call adds one element, so calling it twice with the same object stores it twice.
	 */
	public void setObj_msgbase(Message_Base obj){this.obj_msgbase.add(obj);}
	/**
	 * Returns the list object this instance holds, so changes made through it change this object's
	 * data.
	 */
	public ArrayList<Message_Base> getObj_msgbase(){return obj_msgbase	;}
	public void setObj_usermessagechildtagshow(UserMessage_ChildTagShow obj){this.obj_usermessagechildtagshow.add(obj);}
	public ArrayList<UserMessage_ChildTagShow> getObj_usermessagechildtagshow(){return obj_usermessagechildtagshow;}
	public void setTotalUnreadMessageCount(long TotalUnreadMessageCount){this.TotalUnreadMessageCount=TotalUnreadMessageCount;}
	public long getTotalUnreadMessageCount(){return TotalUnreadMessageCount;}
}
