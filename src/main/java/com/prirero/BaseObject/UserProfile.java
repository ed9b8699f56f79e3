/*
 * Groups a profile's parts: a response code, a user id, interest and looking-for text, and
 * sub-objects for who-I-am text, preferences, basic data and lifestyle, plus a list of
 * Last_Sexiest entries. It extends the SAX DefaultHandler but overrides none of its callbacks, so
 * it adds no parsing behavior of its own. The constructor creates every sub-object, so their
 * getters return non-null until a setter replaces one.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

import org.xml.sax.helpers.DefaultHandler;

public class UserProfile extends DefaultHandler{
	
	private long ResponseCode;
	private long UserId;
	private String Interests;
	private String LastSexiest;
	private String IAmLookingFor;
	private WhoIam oblWhoIam;
	private ArrayList<Last_Sexiest> arrLastSexi= new ArrayList<Last_Sexiest>() ;
	private Prefarance objPrefarance;
	private Basic objBasic;
	private LifeStyle objLifeStyle;
	
	/**
	 * WhoIam and Prefarance go through their setters, while Basic and LifeStyle are assigned
	 * directly because they have only getters.
	 */
	public UserProfile()
	{
		setOblWhoIam(new WhoIam());
		setObjPrefarance(new Prefarance());
		objBasic = new Basic();
		objLifeStyle = new LifeStyle();
		
	}

	/**
	 * Adds one entry to the list instead of replacing it; any exception is printed and swallowed.
	 */
	public void setLast_Sexiest(Last_Sexiest arrLastSexi)
	{
		try{
			this.arrLastSexi.add(arrLastSexi);
		}catch(Exception ex){ex.printStackTrace();}
	}
	
	/**
	 * Returns the list object this instance holds, so callers can change its contents.
	 */
	public ArrayList<Last_Sexiest> getLast_Sexiest()
	{
		return this.arrLastSexi;
	}
	
	public Basic getBasic()
	{
		return this.objBasic;
	}
	
	public LifeStyle getLifeStyle()
	{
		return this.objLifeStyle;
	}
	public void setResponseCode(long ResponseCode){this.ResponseCode=ResponseCode;}
	public long getResponseCode(){return ResponseCode;}
	public void setUserId(long UserId){this.UserId=UserId;}
	public long getUserId(){return UserId;}
	public void setInterests(String Interests){this.Interests=Interests;}
	public String getInterests(){return Interests;}
	
	public void setIAmLookingFor(String IAmLookingFor){this.IAmLookingFor=IAmLookingFor;}
	public String getIAmLookingFor(){return IAmLookingFor;}
	public void setOblWhoIam(WhoIam oblWhoIam) {
		this.oblWhoIam = oblWhoIam;
	}
	public WhoIam getOblWhoIam() {
		return oblWhoIam;
	}
	public void setObjPrefarance(Prefarance objPrefarance) {
		this.objPrefarance = objPrefarance;
	}
	public Prefarance getObjPrefarance() {
		return objPrefarance;
	}
	
	
}
