/*
 * Reads an image-rating XML response into a Profile_imageRting_data. startDocument creates the
 * container, and each Image start tag creates a Profile_imageRate. Child elements fill that entry,
 * and it is added with setImagelist when Image closes. ResponseCode and TotalImagecount go to the
 * container itself. Read the result with getObjimageRting after parsing.
 */
package com.prirero.parser;

import com.prirero.BaseObject.Profile_imageRate;
import com.prirero.BaseObject.Profile_imageRting_data;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ProfileRatingDetailsParser extends DefaultHandler {

	private Profile_imageRting_data objimageRting;
	private String strData = "";
	
    /**
     * Image entry being filled; URL and rating fields go to the most recently created one.
     */
    private Profile_imageRate objimageRate;
	

	public void setObjimageRting(Profile_imageRting_data objimageRting) {
		this.objimageRting = objimageRting;
	}

	// Getter method to read output results
	public Profile_imageRting_data getObjimageRting() {
		return objimageRting;
	}

	@Override
	public void startDocument() throws SAXException {
		// A fresh container per parse; any value given to setObjimageRting is replaced.
		objimageRting = new Profile_imageRting_data();	
		
	}

	@Override
	public void endDocument() throws SAXException {
		
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		strData = "";
		// Clearing the buffer first means each end tag sees only its own element's text.
		if (localName.equals("Image")) {
			objimageRate = new Profile_imageRate();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Chunks are appended because SAX may split one element's text.
		strData = strData.concat(new String(ch, start, length));
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		

	if(localName.equals("Image"))
	{
		// All of this Image's child fields are set before it closes, so the entry is complete
		// here.
		objimageRting.setImagelist(objimageRate);
	}
		
	else	if(localName.equals("ResponseCode"))
	{objimageRting.setResponseCode(Long.valueOf(strData));}
		
		else	if(localName.equals("TotalImagecount"))
		{
// Long.valueOf throws on empty text, ending the parse.
objimageRting.setTotalImagecount(Long.valueOf(strData));}
	
		else	if(localName.equals("SmallImgUrl"))
		{
objimageRate.setSmallImgUrl(strData);}
		
		else	if(localName.equals("LargeImgUrl"))
		{
objimageRate.setLargeImgUrl(strData);}
	
		else	if(localName.equals("Rating"))
		{
// Rating stays a string; only RatedTimes is converted.
objimageRate.setRating(strData);}
		else	if(localName.equals("RatedTimes"))
		{
// Integer.parseInt throws NumberFormatException if RatedTimes is empty.
objimageRate.setRatedTimes(Integer.parseInt(strData));}
	
	}

	}
