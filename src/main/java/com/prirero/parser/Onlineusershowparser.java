/*
 * SAX handler that fills an Onlineusershowdetails with response fields (ResponseCode, UserId,
 * TotalOnlineUserCount) and one Onlineusershow per OnlineUser element. A dataset supplied
 * beforehand is kept and extended, because startDocument only creates one when none is set. Each
 * OnlineUser start creates a pending Onlineusershow seeded with the dataset's current user ID; its
 * child elements fill it in endElement, and its end tag appends it. endElement has no exception
 * handling, so a failed numeric conversion ends the whole parse.
 */
package com.prirero.parser;

import com.prirero.BaseObject.Onlineusershow;
import com.prirero.BaseObject.Onlineusershowdetails;
import com.prirero.BaseObject.User;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Onlineusershowparser extends DefaultHandler {

	private User                   user;
	private Onlineusershow         mshow;
	private Onlineusershowdetails  myonlineShowDataSet;
	public static String s = "Onlineusershow";

	private boolean in_ResponseCode               = false;
	private boolean in_UserId                     = false;
	private boolean in_TotalOnlineUserCount       = false;
	private boolean in_OnlineUser                 = false;
	private boolean in_OnlineUserId               = false;
	private boolean in_UserName                   = false;
	private boolean in_OnlineStatus               = false;
	private boolean in_ImgUrl                     = false;
	private boolean in_Status                     = false;
	private boolean in_Sexuality                  = false;
	private boolean in_City                       = false;
	private boolean in_State                      = false;
	private boolean in_Country                    = false;
	private boolean in_CountryId                  = false;
	private boolean in_StateId                    = false;
	private boolean in_CityId                     = false;
	private boolean in_Age                        = false;
	private boolean in_Height                     = false;
	private boolean in_Position                   = false;
	private boolean in_Distance                   = false;
	private boolean in_isAdmin                    = false;
	private boolean in_Weight                     = false;
	private boolean in_MilesAway                  = false;



	private String  strData                    = "";


	/**
	 * Because startDocument keeps a non-null dataset, entries from a parse are added to the one
	 * set here.
	 */
	public void setMyAllOnlineDataSet(Onlineusershowdetails myOnlineShowDataSet) {
		this.myonlineShowDataSet = myOnlineShowDataSet; 
	}

	public Onlineusershowdetails getMyAllOnlineDataSet() {
		return myonlineShowDataSet;
	}

	public void startDocument() throws SAXException {
		// A new dataset is created only when none was supplied, so reusing the handler keeps
		// adding to the same dataset.
		if(null == this.myonlineShowDataSet) {
			myonlineShowDataSet = new Onlineusershowdetails();
		} 
	}

	public void endDocument() throws SAXException {
	}

	// ///////////////////////////////////////////////////////////////////
	// Event Handlers.
	// ///////////////////////////////////////////////////////////////////
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		strData = "";

		try {
			if(localName.equals("OnlineUser")) {

				in_OnlineUser                 = false;
				mshow = new Onlineusershow();
				// The user ID is copied at the moment the OnlineUser starts, so a UserId element
				// must come before the OnlineUser elements for entries to carry the parsed value;
				// otherwise they get whatever the dataset held earlier.
				mshow.setUserId(myonlineShowDataSet.getUserId());

			}
		} catch(Exception e) {
		}
	}

	@Override
	public void characters(char ch[], int start, int length) {
		try {

			// Chunks are appended; exceptions here are ignored, so text from a failed chunk is
			// missing from the value.
			strData = strData.concat(new String(ch, start, length));
		} catch(Exception e) {
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		if (localName.equals("ResponseCode")) {
			in_ResponseCode = false;
			// Newlines and tabs become spaces and surrounding whitespace is trimmed before
			// Integer.parseInt reads the value.
			strData = strData.replace("\n", " ");
			strData = strData.replace("\t", " ").trim();
			myonlineShowDataSet.setResponseCode(Integer.parseInt(strData));

		}
		else if (localName.equals("UserId")) {
			in_UserId = false;
			strData.replace("\n", " ");
			strData.replace("\t", " ");
			// Long.valueOf needs the text to be only an optional sign and digits; surrounding
			// whitespace throws NumberFormatException, which propagates out of the parser.
			myonlineShowDataSet.setUserId(Long.valueOf(strData));


		}
		else if (localName.equals("TotalOnlineUserCount")) {
			in_TotalOnlineUserCount = false;
			strData.replace("\n", " ");
			strData.replace("\t", " ");
			myonlineShowDataSet.setTotalOnlineUserCount(Integer.parseInt(strData));


		}
		else if (localName.equals("OnlineUser")) {
			in_OnlineUser = false;
			// The finished entry is handed to the dataset and the reference cleared, so any
			// user-field element outside an OnlineUser throws NullPointerException.
			myonlineShowDataSet.setArrOnlineShowCount(mshow);
			mshow = null;
		}

		else if (localName.equals("OnlineUserId"))
		{
			in_OnlineUserId = false;
			strData.replace("\n", " ");
			strData.replace("\t", " ");
			// This and the following branches write to the pending entry, so they rely on being
			// nested inside an OnlineUser element.
			mshow.setOnlineUserId(Long.valueOf(strData));

		}

		else if (localName.equals("UserName"))      
		{
			in_UserName =false;
			strData.replace("\n", " ");
			strData.replace("\t", " ");
			mshow.setUserName(strData);

		}
		else if (localName.equals("OnlineStatus")) 
		{
			in_OnlineStatus = false;
			strData.replace("\n", " ");
			strData.replace("\t", " ");
			// A non-numeric OnlineStatus throws here and stops the parse, since nothing in this
			// method catches it.
			mshow.setOnlineStatus(Integer.parseInt(strData));
		} 
		else if (localName.equals("ImgUrl")) 
		{
			in_ImgUrl = false;
			strData.replace("\n", " ");
			strData.replace("\t", " ");
			mshow.setImgUrl(strData);

		}
		else if (localName.equals("Status")) 
		{
			in_Status = false;
			strData.replace("\n", " ");
			strData.replace("\t", " ");
			mshow.setStatus(strData);

		}
		else if (localName.equals("Sexuality")) 
		{
			in_Sexuality = false;
			strData.replace("\n", " ");
			strData.replace("\t", " ");
			mshow.setSexuality(strData);

		}
		else if (localName.equals("City")) 
		{
			in_City = false;
			strData.replace("\n", " ");
			strData.replace("\t", " ");
			mshow.setCity(strData);

		}

		else if (localName.equals("State")) 
		{
			in_State = false;
			strData.replace("\n", " ");
			strData.replace("\t", " ");
			mshow.setState(strData);

		}
		else if (localName.equals("Country")) 
		{
			in_State = false;
			strData.replace("\n", " ");
			strData.replace("\t", " ");
			mshow.setCountry(strData);

		}
		else if (localName.equals("CountryId")) 
		{
			in_CountryId = false;
			strData.replace("\n", " ");
			strData.replace("\t", " ");
			mshow.setCountryId(Long.valueOf(strData));

		}
		else if (localName.equals("StateId")) 
		{
			in_StateId = false;
			strData.replace("\n", " ");
			strData.replace("\t", " ");
			mshow.setStateId(Long.valueOf(strData));
		}
		else if (localName.equals("CityId")) 
		{
			in_CityId = false;
			strData = strData.replace("\n", " ");
			strData = strData.replace("\t", " ");
			// Newlines and tabs become spaces, but Long.valueOf still rejects any space left in
			// the text.
			mshow.setCityId(Long.valueOf(strData));
		}
		else if (localName.equals("Age")) 
		{
			in_Age = false;
			strData.replace("\n", " ");
			strData.replace("\t", " ");
			mshow.setAge(Integer.parseInt(strData));

		}
		else if (localName.equals("Height")) 
		{ 
			in_Height = false;
			// An empty Height yields 0.0f rather than a Float.valueOf failure; "5.9" is stored as
			// 5.9f.
			if(strData.length()> 0)
			{
				mshow.setHeight(Float.valueOf(strData));
			} else {
				mshow.setHeight(0.0f);
			}
			strData.replace("\n", " ");
			strData.replace("\t", " ");
		}
		
		else if (localName.equals("Weight")) 
		{ 
			in_Weight = false;
			if(strData.length()> 0)
			{
				// Empty text gives 0; "72" gives 72, while "72.5" fails Integer.parseInt and ends
				// the parse.
				mshow.setWeight(Integer.parseInt(strData));
			} else {
				mshow.setWeight(0);
			}
			strData.replace("\n", " ");
			strData.replace("\t", " ");
		}
		
		else if (localName.equals("Position")) 
		{ 
			in_Position = false;
			// Position and Distance are stored as raw text, so no conversion can fail for them.
			mshow.setPosition(strData);
			strData.replace("\n", " ");
			strData.replace("\t", " ");
		}
		
		else if (localName.equals("Distance")) 
		{ 
			in_Distance = false;
			mshow.setDistance(strData);
			strData.replace("\n", " ");
			strData.replace("\t", " ");
		}
		
		else if (localName.equals("MilesAway")) 
		{
			in_MilesAway = false;
			strData.replace("\n", " ");
			strData.replace("\t", " ");
			// MilesAway is kept as a string rather than converted to a number.
			mshow.setMilesAway(strData);

		}
		else if (localName.equals("isAdmin")) 
		{ 
			in_isAdmin = false;
			if(strData.length()> 0)
			{
				// An empty isAdmin becomes 0; any other text must be an integer, such as "1".
				mshow.setIsAdmin(Integer.parseInt(strData));
			} else {
				mshow.setIsAdmin(0);
			}
			strData.replace("\n", " ");
			strData.replace("\t", " ");
		}
		
	}


}
