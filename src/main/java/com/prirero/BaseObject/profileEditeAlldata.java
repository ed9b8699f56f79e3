/*
 * Holds profile-edit data: an EditMyProfile string and a list of profileEditsetgetdata entries.
 * Through Response, it also carries the response fields defined there.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class profileEditeAlldata  extends Response{

	private String EditMyProfile;
	private ArrayList<profileEditsetgetdata> AllProfileEditData = new ArrayList<profileEditsetgetdata>();
	
	/**
	 * Each call adds one entry to the list, so repeated calls build it up and never replace it.
	 */
	public void setAllProfileEditData(profileEditsetgetdata AllProfileEditData){this.AllProfileEditData.add(AllProfileEditData);}
	public ArrayList<profileEditsetgetdata> getAllProfileEditData(){return AllProfileEditData;}

	
	public void setEditMyProfile(String EditMyProfile){this.EditMyProfile=EditMyProfile;}
	public String getEditMyProfile(){return EditMyProfile;}
}
