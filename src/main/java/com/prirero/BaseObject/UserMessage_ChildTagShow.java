/*
 * Holds one serializable row of a message listing: the recipient and sender ids and names, the
 * sender's type and image, a time, and an unread count. It also carries view, reply, online and
 * block status codes as long values, a serial number, a server time and a distance. The ischecked
 * flag is a selection marker that starts false. Each field is only stored and returned; nothing
 * checks or converts a value. The unread count and the distance are strings, so callers must parse
 * them before doing arithmetic.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class UserMessage_ChildTagShow implements Serializable {
	
	/**
	 * A fixed version id keeps serialized copies readable after compatible changes to the fields.
	 */
	private static final long serialVersionUID = 1L;

	private long ToUserID;
	private String ToName;
	private long FromUserID;
	private String FromUserName;
	private long SenderType;
	private String SenderImage;
	private String Time;
	/**
	 * Stored as text, unlike the numeric status fields, so it needs parsing before any comparison.
	 */
	private String NoOfMessagesUnread;
	private long ViewStatus;
	private long ReplyStatus;
	private long OnlineStatus;
	private long BlockStatus;
	private long SerialNo;
	/**
	 * Starts false and changes only through setIschecked.
	 */
	private boolean ischecked;
	private String serverTime;
	private String MilesAway;
	
	public void setToUserID(long ToUserID){this.ToUserID=ToUserID;}
	public long getToUserID(){return ToUserID;}
	public void setToName(String ToName){this.ToName=ToName;}
	public String getToName(){return ToName;}
	public void setFromUserID(long FromUserID){this.FromUserID=FromUserID;}
	public long getFromUserID(){return FromUserID;}
	public void setFromUserName(String FromUserName){this.FromUserName=FromUserName;}
	public String getFromUserName(){return FromUserName;}
	public void setSenderType(long SenderType){this.SenderType=SenderType;}
	public long getSenderType(){return SenderType;}
	public void setSenderImage(String SenderImage){this.SenderImage=SenderImage;}
	public String getSenderImage(){return SenderImage;}
	public void setTime(String Time){this.Time=Time;}
	public String getTime(){return Time;}
	public void setNoOfMessagesUnread(String NoOfMessagesUnread){this.NoOfMessagesUnread=NoOfMessagesUnread;}
	public String getNoOfMessagesUnread(){return NoOfMessagesUnread;}
	public void setViewStatus(long ViewStatus){this.ViewStatus=ViewStatus;}
	public long getViewStatus(){return ViewStatus;}
	public void setReplyStatus(long ReplyStatus){this.ReplyStatus=ReplyStatus;}
	public long getReplyStatus(){return ReplyStatus;}
	public void setOnlineStatus(long OnlineStatus){this.OnlineStatus=OnlineStatus;}
	public long getOnlineStatus(){return OnlineStatus;}
	public void setBlockStatus(long BlockStatus){this.BlockStatus=BlockStatus;}
	public long getBlockStatus(){return BlockStatus;}
	public void setSerialNo(long SNo){SerialNo=SNo;}
	public long getSerialNo(){return SerialNo;}
	public void setIschecked(boolean value){this.ischecked=value;}
	public boolean isIschecked(){return ischecked;}
	public void setServerTime(String value){serverTime=value;}
	public String getServerTime(){return serverTime;}
	public void setMilesAway(String MilesAway) {
		this.MilesAway = MilesAway;
	}
	public String getMilesAway() {
		return MilesAway;
	}
	
}
