/*
 * Builds a single UserProfile from a profile-description XML response. startDocument creates the
 * profile, startElement clears the text buffer and characters appends to it. endElement routes
 * each leaf element's text either to the profile itself or to one of its sub-objects, reached
 * through getBasic, getLifeStyle, getOblWhoIam and getObjPrefarance. A Last_Sexiest record is
 * built across three elements in order: SNo creates it, sexiestCatagory fills it, and Date
 * completes it and attaches it to the profile. Read the result with getObjUserProfile after
 * parsing.
 */
package com.prirero.parser;

import com.prirero.BaseObject.Last_Sexiest;
import com.prirero.BaseObject.UserProfile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ProfileDescriptionParser extends DefaultHandler{
private UserProfile objUserProfile;
/**
 * Text of the element being read; startElement resets it, so nested tags do not carry over earlier
 * text.
 */
private String strData = "";

public void setObjUserProfile(UserProfile objUserProfile) {
	this.objUserProfile = objUserProfile;
}
public UserProfile getObjUserProfile() {
	return objUserProfile;
}

@Override
public void characters(char[] ch, int start, int length)throws SAXException {	
	strData=strData.concat(new String(ch,start,length));
}

@Override
public void endDocument() throws SAXException {
		
}

@Override
public void endElement(String uri, String localName, String qName)throws SAXException {
	// This test stands outside the else-if chain below, but the chain still runs after it and
	// matches nothing further, because the names differ.
	if (localName.equals("ResponseCode")) {
		objUserProfile.setResponseCode(Long.valueOf(strData));
	}
	
	 // Numeric fields use Long.valueOf or Integer.parseInt, which throw NumberFormatException on
	 // empty text and stop the parse. Both rLifeStyle and Position call setPosition, so whichever
	 // of them closes later sets the final value.
	 if(localName.equals("UserId"))
	{objUserProfile.setUserId(Long.valueOf(strData));}
	
	else if(localName.equals("Interests"))
	{objUserProfile.setInterests(strData);}
	
	else if(localName.equals("IAmLookingFor"))
	{objUserProfile.setIAmLookingFor(strData);}
	else if(localName.equals("ImageUrl"))
	{objUserProfile.getBasic().setImageUrl(strData);}
	else if(localName.equals("UserName"))
	{objUserProfile.getBasic().setUserName(strData);}
	else if(localName.equals("OnlineStatus"))
	{objUserProfile.getBasic().setOnlineStatus(Integer.parseInt(strData));}
	
	else if(localName.equals("BlockStatus"))
	{objUserProfile.getBasic().setBlockStatus(Integer.parseInt(strData));}
	else if(localName.equals("NoOfImages"))
	{objUserProfile.getBasic().setNoOfImages(Long.valueOf(strData));}
	
	else if(localName.equals("MemberScience"))
	{objUserProfile.getBasic().setMemberScience(strData);}
	else if(localName.equals("LastLogin"))
	{objUserProfile.getBasic().setLastLogin(strData);}
	else if(localName.equals("StatusMessage"))
	{objUserProfile.getBasic().setStatusMessage(strData);}
	else if(localName.equals("Gender"))
	{objUserProfile.getBasic().setGender(strData);}
	else if(localName.equals("Ethnicity"))
	{objUserProfile.getBasic().setEthnicity(strData);}
	else if(localName.equals("Firstname"))
	{objUserProfile.getBasic().setFirstname(strData);}
	else if(localName.equals("Lastname"))
	{objUserProfile.getBasic().setLastname(strData);}
	else if(localName.equals("Age"))
	{objUserProfile.getBasic().setAge(Integer.parseInt(strData));}
	
	else if(localName.equals("City"))
	{objUserProfile.getBasic().setCity(strData);}
	else if(localName.equals("State"))
	{objUserProfile.getBasic().setState(strData);}
	else if(localName.equals("Country"))
	{objUserProfile.getBasic().setCountry(strData);}
	else if(localName.equals("Height"))
	{objUserProfile.getBasic().setHeight(strData);}
	else if(localName.equals("Sign"))
	{objUserProfile.getBasic().setSign(strData);}
	else if(localName.equals("isAlreadyFriend"))
	{objUserProfile.getBasic().setIsAlreadyFriend(Integer.parseInt(strData));}
	
	else if(localName.equals("Weight"))
	{objUserProfile.getBasic().setWeight(strData);}
	else if(localName.equals("Build"))
	{objUserProfile.getBasic().setBuild(strData);}
	else if(localName.equals("ShoeSize"))
	{objUserProfile.getBasic().setShoeSize(strData);}
	else if(localName.equals("Education"))
	{objUserProfile.getBasic().setEducation(strData);}
	else if(localName.equals("Waist"))
	{objUserProfile.getBasic().setWaist(strData);}
	
	
	
	
	else if(localName.equals("Style"))
	{objUserProfile.getLifeStyle().setStyle(strData);}
	else if(localName.equals("Closet"))
	{objUserProfile.getLifeStyle().setCloset(strData);}
	
	else if(localName.equals("Hair"))
	{ objUserProfile.getLifeStyle().setHair(strData);}
	else if(localName.equals("Status"))
	{objUserProfile.getLifeStyle().setStatus(strData);}
	else if(localName.equals("Drink"))
	{objUserProfile.getLifeStyle().setDrink(strData);}
	else if(localName.equals("Smoke"))
	{objUserProfile.getLifeStyle().setSmoke(strData);}
	
	
	else if(localName.equals("Tattoos"))
	{objUserProfile.getLifeStyle().setTattoos(strData);}
	else if(localName.equals("UnusualPiercings"))
	{objUserProfile.getLifeStyle().setUnusualPiercings(strData);}
	else if(localName.equals("Spirituality"))
	{objUserProfile.getLifeStyle().setSpirituality(strData);}
	
	else if(localName.equals("MyDrug"))
	{objUserProfile.getLifeStyle().setMyDrug(strData);}
	
	
	else if(localName.equals("WhoIAm"))
	{objUserProfile.getOblWhoIam().setWhoIAm(strData);}
	
	
	else if(localName.equals("rLifeStyle"))//Position
	{objUserProfile.getObjPrefarance().setPosition(strData);}	
	else if(localName.equals("Endowment"))
	{objUserProfile.getObjPrefarance().setEndowment(strData);}
	else if(localName.equals("Girth"))
	{objUserProfile.getObjPrefarance().setGirth(strData);}
	else if(localName.equals("CutStatus"))
	{objUserProfile.getObjPrefarance().setCutStatus(strData);}
	else if(localName.equals("Looks"))
	{objUserProfile.getObjPrefarance().setLooks(strData);}
	else if(localName.equals("Orientation"))
	{objUserProfile.getObjPrefarance().setOrientation(strData);}
	else if(localName.equals("InterestedinTransGenders"))
	{objUserProfile.getObjPrefarance().setInterestedinTransGenders(strData);}
	
	else if(localName.equals("HIV"))
	{objUserProfile.getObjPrefarance().setHIV(strData);}
	else if(localName.equals("Position"))
	{objUserProfile.getObjPrefarance().setPosition(strData);}
	
	

	else if(localName.equals("SNo"))
		{
		// Each SNo starts a new record, so sexiestCatagory and Date must come after their SNo.
		// sexiestCatagory is the one name matched case-insensitively.
		objLastsexi= new Last_Sexiest();
		// Only SNo, sexiestCatagory and Date touch objLastsexi.
		objLastsexi.setsNo(strData);
			}
	
	else if(localName.equalsIgnoreCase("sexiestCatagory"))
	{objLastsexi.setSexiestCatagory(strData);}
	
	else if(localName.equals("Date"))
	{
	// Date is the last field, so the record is attached here. With several records, each Date
	// passes the profile the record its preceding SNo created.
	objLastsexi.setDate(strData);	
	objUserProfile.setLast_Sexiest(objLastsexi);	
	}
	
}



@Override
public void startDocument() throws SAXException {	
	// A new profile per document, so its sub-objects start empty for every parse.
	objUserProfile = new UserProfile();
}
@Override
public void startElement(String uri, String localName, String qName,	Attributes attributes) throws SAXException {
	// Clearing here means an element's end sees only the text since the last start tag.
	strData="";

	try {
		if (localName.equals("LastSexiest")) {		
			
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	
}
/**
 * The record in progress between an SNo and its Date.
 */
private Last_Sexiest objLastsexi;
}
