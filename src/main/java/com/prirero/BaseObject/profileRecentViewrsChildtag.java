/*
 * Describes one entry of a recent-viewers list as a serializable bean; profileRecentViewarrydata
 * gathers these through setrecentarrat, and each field is returned exactly as set.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

@SuppressWarnings("unused")
public class profileRecentViewrsChildtag  implements Serializable{

	/**
	 * Fixed so that adding fields keeps older serialized entries readable, with new fields left at
	 * their defaults.
	 */
	private static final long serialVersionUID = 1L;
	
	private String ViewerName;
	private String LastViewDate;
	private String SmallImageurl;
	/**
	 * OnlineStatus and ViewerID are ints and read 0 when never set, while the string fields read
	 * null.
	 */
	private int OnlineStatus;
	private int ViewerID;
	private String MilesAway;
	
	public void setViewerName(String viewerName) {
		ViewerName = viewerName;
	}

	public String getViewerName() {
		return ViewerName;
	}

	public void setLastViewDate(String lastViewDate) {
		LastViewDate = lastViewDate;
	}

	public String getLastViewDate() {
		return LastViewDate;
	}

	public void setSmallImageurl(String smallImageurl) {
		SmallImageurl = smallImageurl;
	}

	public String getSmallImageurl() {
		return SmallImageurl;
	}

	public void setOnlineStatus(int onlineStatus) {
		OnlineStatus = onlineStatus;
	}

	public int getOnlineStatus() {
		return OnlineStatus;
	}

	public void setViewerID(int viewerID) {
		ViewerID = viewerID;
	}

	public int getViewerID() {
		return ViewerID;
	}

	public void setMilesAway(String milesAway) {
		MilesAway = milesAway;
	}

	public String getMilesAway() {
		return MilesAway;
	}
}
