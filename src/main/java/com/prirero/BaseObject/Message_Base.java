/*
 * Carries one user's message summary, made up of id, name, total count, type, the two
 * private-access values and a list of MessageBase_ChildTagShow entries. A response code is kept in
 * the inherited nResponse field. The child list starts empty and grows only through
 * setArrmsgchildtagCount.
 */
package com.prirero.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

public class Message_Base extends Response implements Serializable {

	private static final long serialVersionUID = 1L;
	private long UserId;
	private String UserName;
	private long TotalMessageCount;
	private int MessageType;
	private ArrayList<MessageBase_ChildTagShow> arrmsgchildtagCount = new ArrayList<MessageBase_ChildTagShow>();
	private long RequestPrivateAccess;
	private long GrantPrivateAccess;

	/**
	 * Writes the inherited nResponse; the matching getter returns it widened to long.
	 */
	public void setResponseCode(int responsecode) {
		this.nResponse = responsecode;
	}

	public long getResponseCode() {
		return nResponse;
	}

	public void setUserId(long userId) {
		UserId = userId;
	}

	public long getUserId() {
		return UserId;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getUserName() {
		return UserName;
	}

	public void setTotalMessageCount(long totalMessageCount) {
		TotalMessageCount = totalMessageCount;
	}

	public long getTotalMessageCount() {
		return TotalMessageCount;
	}

	/**
	 * Despite its name, this appends one entry per call rather than replacing the list, and a null
	 * argument is added as an entry.
	 */
	public void setArrmsgchildtagCount(MessageBase_ChildTagShow obj) {
		try {
			arrmsgchildtagCount.add(obj);
		} catch (Exception e) {
			e.getMessage();
		}
	}

	/**
	 * Returns the list itself, so changes a caller makes show up in this object.
	 */
	public ArrayList<MessageBase_ChildTagShow> getArrmsgchildtagCount() {
		return arrmsgchildtagCount;
	}

	public void setMessageType(int messageType) {
		MessageType = messageType;
	}

	public int getMessageType() {
		return MessageType;
	}

	public long getRequestPrivateAccess() {
		return RequestPrivateAccess;
	}

	public void setRequestPrivateAccess(long requestPrivateAccess) {
		RequestPrivateAccess = requestPrivateAccess;
	}

	public long getGrantPrivateAccess() {
		return GrantPrivateAccess;
	}

	public void setGrantPrivateAccess(long grantPrivateAccess) {
		GrantPrivateAccess = grantPrivateAccess;
	}

}
