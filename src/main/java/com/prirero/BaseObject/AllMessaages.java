/*
 * Response holding a user's messages: the owner id, two counters, a message type and a list of
 * Message entries appended one per SetMessageToList call. The counters are stored as given and not
 * derived from the list, so they can differ from GetMessageList().size().
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class AllMessaages extends Response
{
	private long 					UserId;
	private long					MessageCount;	
	private long 					TotalMessageCount;
	private int						MessageType; 
	
	/**
	 * Never null. GetMessageList returns this same list rather than a copy.
	 */
	private ArrayList<Message> m_MessageList = new ArrayList<Message>();
	
	public long GetUserId() {
		return UserId;
	}
	
	public void SetUserId(long value) {
		this.UserId = value;
	}	
	
	public long GetMessageCount() {
		return MessageCount;
	}
	
	public void SetMessageCount(long value) {
		this.MessageCount = value;
	}
	
	public long GetTotalMessageCount() {
		return TotalMessageCount;
	}
	
	public void SetTotalMessageCount(long value) {
		this.TotalMessageCount = value;
	}
	
	
	public void setMessageType(int messageType){
		this.MessageType = messageType;
	}

	public int getMessageType(){
		return this.MessageType;
	}
	
	public void SetMessageToList(Message obj) {
		m_MessageList.add(obj);
	}
	
	public ArrayList<Message> GetMessageList() {
		return this.m_MessageList;
	}
	
	public void setResponse(int nsresponse)	{
		this.nResponse = nsresponse;
	}
	
	public int getResponse() {
		return this.nResponse;
	}
}
