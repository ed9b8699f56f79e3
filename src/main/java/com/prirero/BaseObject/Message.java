/*
 * Serializable record of one message: message and sender ids, the sender's name and image, an
 * admin flag, time text, bbcode, body and several int status values, plus a LastItem flag and a
 * LoadedItemDetails string. It can be built empty and filled through setters, or built in one step
 * with the long constructor.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class Message  implements Serializable {
	private static final long serialVersionUID = 1L;
	private long MessageID;
	private long FromUserID;
	private String FromName;
	private String FromNameImage;
	private int isAdmin;
	private String Time;
	private String bbcode;
	private int ViewStatus;
	private int ReplyStatus;
	private int OnlineStatus;
	private int BlockStatus;
	/**
	 * LastItem and LoadedItemDetails start as false and an empty string, and neither constructor
	 * touches them, so only their setters change them.
	 */
	private boolean LastItem=false;
	private String LoadedItemDetails = "";
	private int TagStatus;
	private String body;
	
	public Message()
	{

	}

	/**
	 * Copies each of the thirteen arguments into its field. Argument order matters because several
	 * neighbouring parameters share a type, so swapping two int statuses still compiles but stores
	 * each value in the other's field.
	 */
	public Message(long nMessageID, long nFromUserID, String sFromName,
			String sFromNameImage,int isadmin, String sTime, String sbbcode, int nViewStatus,
			int nReplyStatus, int nOnlineStatus, int nBlockStatus,
			int nTagStatus, String sbody) 
	{

		MessageID = nMessageID;
		FromUserID = nFromUserID;
		FromName = sFromName;
		FromNameImage = sFromNameImage;
		isAdmin=isadmin;
		Time = sTime;
		bbcode =sbbcode;
		ViewStatus = nViewStatus;
		ReplyStatus = nReplyStatus;
		OnlineStatus = nOnlineStatus;
		BlockStatus = nBlockStatus;
		TagStatus = nTagStatus;
		body = sbody;
	}	

	/**
	 * Most accessors here use upper-case Get and Set prefixes. Only body, time, LastItem and
	 * LoadedItemDetails use lower-case get and set, so JavaBeans-style introspection that expects
	 * the lower-case form will see just those four properties.
	 */
	public long GetMessageID() {
		return MessageID;
	}

	public void SetMessageID(long value) {
		MessageID = value;
	}

	public long GetFromUserID() {
		return FromUserID;
	}

	public void SetFromUserID(long value) {
		FromUserID = value;
	}

	public String GetFromName() {
		return FromName;
	}

	public void SetFromName(String value) {
		FromName = value;
	}

	public String GetFromNameImage() {
		return FromNameImage;
	}

	public void SetFromNameImage(String value) {
		FromNameImage = value;
	}
	
	
	public int GetisAdmin() {
		return isAdmin;
	}

	public void SetisAdmin(int value) {
		isAdmin = value;
	}

	public String Getbbcode() {
		return bbcode;
	}

	public void Setbbcode(String value) {
		bbcode	= value;
	}

	public int GetViewStatus() {
		return ViewStatus;
	}

	public void SetViewStatus(int value) {
		ViewStatus = value;
	}

	public int GetReplyStatus() {
		return ReplyStatus;
	}

	public void SetReplyStatus(int value) {
		ReplyStatus = value;
	}

	public int GetOnlineStatus() {
		return OnlineStatus;
	}

	public void SetOnlineStatus(int value) {
		OnlineStatus = value;
	}

	public int GetBlockStatus() {
		return BlockStatus;
	}

	public void SetBlockStatus(int value) {
		BlockStatus = value;
	}

	public int GetTagStatus() {
		return TagStatus;
	}

	public void SetTagStatus(int value) {
		TagStatus = value;
	}

	

	public void setBody(String body) {
		this.body = body;
	}

	public String getBody()
	{
		return body;
	}

public void setTime(String Time) {
		this.Time = Time;
	}

	public String getTime()
	{
		return Time;
	}

	public boolean getLastItem() {
		return LastItem;
	}

	public void setLastItem(boolean lastItem) {
		LastItem = lastItem;
	}

	public String getLoadedItemDetails() {
		return LoadedItemDetails;
	}

	public void setLoadedItemDetails(String loadedItemDetails) {
		LoadedItemDetails = loadedItemDetails;
	}

}
