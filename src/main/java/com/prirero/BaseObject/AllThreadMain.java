/*
 * Result of a thread-list request: a response code, a total thread count as text, a donation
 * status string and the list of AllThreadDetails rows. setArrAllThreadDetails appends one row per
 * call, so rows come back in the order they were added.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class AllThreadMain 
{
	private ArrayList<AllThreadDetails> arrAllThreadDetails = new ArrayList<AllThreadDetails>();
	private int		Responsecode;
	private String	TotalThreads;
	private String  DonationStatus;

	public void		 setResponsecode(int Responsecode){
		this.Responsecode = Responsecode;
	}

	public int getResponsecode(){
		return this.Responsecode;
	}

	public void setTotalThreads(String TotalThreads){
		this.TotalThreads = TotalThreads;
	}

	public String getTotalThreads(){
		return this.TotalThreads;
	}
	
	public void setArrAllThreadDetails(AllThreadDetails obj){
		this.arrAllThreadDetails.add(obj);
	}

	/**
	 * Returns the live list, not a copy, so callers see later appends.
	 */
	public ArrayList<AllThreadDetails> getArrAllThreadDetails(){
		return this.arrAllThreadDetails;
	} 
	public void setDonationStatus(String DonationStatus){
		this.DonationStatus = DonationStatus;
	}

	public String getDonationStatus(){
		return this.DonationStatus;
	}
	
}
