/*
 * Carries a recent-viewers result on top of whatever its Response superclass holds: two count
 * strings, a long value and a list of profileRecentViewrsChildtag entries that only grows.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class profileRecentViewarrydata extends Response{

	private String Viewers;
	private String TotalViews;
	/**
	 * Created with the object and never replaced, so getrecentarrat never returns null.
	 */
	private ArrayList<profileRecentViewrsChildtag> recentarrat= new ArrayList<profileRecentViewrsChildtag>();
	private long RecentVisitorsON;
	

	public void setViewers(String viewers) {
		Viewers = viewers;
	}

	public String getViewers() {
		return Viewers;
	}
	/**
	 * Appends rather than replaces: three calls leave three entries, duplicates and null included.
	 */
	public void setrecentarrat(profileRecentViewrsChildtag Recentarrat) {
		recentarrat.add(Recentarrat);
	}

	/**
	 * Returns the live list, so a caller's changes show up in this object.
	 */
	public ArrayList<profileRecentViewrsChildtag> getrecentarrat() {
		return recentarrat;
	}
	public void setTotalViews(String datastore) {
		TotalViews = datastore;
	}

	public String getTotalViews() {
		return TotalViews;
	}
	
	public void setRecentVisitorsON(long recentVisitorsON) {
		RecentVisitorsON = recentVisitorsON;
	}

	public long getRecentVisitorsON() {
		return RecentVisitorsON;
	}
}
