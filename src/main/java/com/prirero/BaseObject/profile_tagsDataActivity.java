/*
 * Collects a profile result on top of whatever its Response superclass holds: a list of
 * profile_childTag_show entries, a list of ProfilePublicImageList entries and a description
 * string.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class profile_tagsDataActivity extends Response{

	/**
	 * Both lists are created with the object and have no replacing setter, so their getters never
	 * return null.
	 */
	private ArrayList<profile_childTag_show> AllProfileData= new ArrayList<profile_childTag_show>();
	private ArrayList<ProfilePublicImageList> allProfilePublicImageList= new ArrayList<ProfilePublicImageList>();
	private String ProfileDescription;

	/**
	 * Appends instead of replacing; each call adds one entry, null included.
	 */
	public void setAllProfileData(profile_childTag_show allProfileData) {
		AllProfileData.add(allProfileData);
	}

	/**
	 * Returns the live list, so a caller's changes show up in this object.
	 */
	public ArrayList<profile_childTag_show> getAllProfileData() {
		return AllProfileData;
	}
	
	public void setProfileDescription(String profileDescription) {
		ProfileDescription = profileDescription;
	}

	public String getProfileDescription() {
		return ProfileDescription;
	}

	public ArrayList<ProfilePublicImageList> getAllProfilePublicImageList() {
		return allProfilePublicImageList;
	}

	/**
	 * Appends like setAllProfileData; the parameter shares the field's name, hence the this
	 * prefix.
	 */
	public void setAllProfilePublicImageList(ProfilePublicImageList allProfilePublicImageList) {
		this.allProfilePublicImageList.add(allProfilePublicImageList);
	}
}
