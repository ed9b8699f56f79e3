/*
 * Turns a blocked-users XML response into one ProfileBlockedUserArray. startDocument creates the
 * array and startElement clears the text buffer. Each Friend start tag also creates a new entry.
 * characters appends text to the buffer, and endElement copies that text into the current entry or
 * the array's total count. The entry is handed to the array when its Friend element closes. Read
 * the result with getObjProfileBlockedUserArray once parsing ends, because startDocument replaces
 * any array set earlier.
 */
package com.prirero.parser;

import com.prirero.BaseObject.ProfileBlockedUserArray;
import com.prirero.BaseObject.ProfileBlockedUserSetGet;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ProfileBlockedUserParser extends DefaultHandler {

	 /**
	  * The entry being filled, created at each Friend start tag; each child element's end writes
	  * into whichever entry was created last.
	  */
	 private ProfileBlockedUserSetGet objProfileBlockedUserSetGet;
	 private ProfileBlockedUserArray objProfileBlockedUserArray;
	
	    
	    /**
	     * Cleared at every start tag, so at a leaf element's end it holds exactly that element's
	     * text.
	     */
	    private String strData = "";

		
	public ProfileBlockedUserArray getObjProfileBlockedUserArray() {
		return objProfileBlockedUserArray;
	}

	public void setObjProfileBlockedUserArray(
			ProfileBlockedUserArray objProfileBlockedUserArray) {
		this.objProfileBlockedUserArray = objProfileBlockedUserArray;
	}
	
	@Override
    public void startDocument() throws SAXException {
	// A fresh array per parse keeps a reused handler from mixing results of two documents.
	objProfileBlockedUserArray=new ProfileBlockedUserArray();
	
}
	
	@Override
    public void endDocument() throws SAXException {
    	
    	super.endDocument();
    }
    
    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
    	strData="";
    	if (localName.equals("Friend")) {
    		objProfileBlockedUserSetGet= new ProfileBlockedUserSetGet();
    	}
    }
    
    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        // SAX may deliver one element's text in several chunks, so chunks are appended rather than
        // assigned.
        strData=strData.concat(new String(ch,start,length));
    }
    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {

    	if (localName.equals("Friend")) {
    		// The Friend entry is complete here, since all its child elements have already closed.
    		objProfileBlockedUserArray.setBlockedList(objProfileBlockedUserSetGet);
    		
    	}
    	else if (localName.equals("TotalCount")) {
    		objProfileBlockedUserArray.setTotalCount(strData);
    	}
	
    	else   if (localName.equals("FriendID")) {
    		// Long.valueOf throws NumberFormatException on empty or non-numeric text, and that
    		// exception ends the parse.
    		objProfileBlockedUserSetGet.setFriendID((Long.valueOf(strData)));
    	}

    	else  if (localName.equals("FriendName")) {
    		objProfileBlockedUserSetGet.setFriendName(strData);
    	}
    	else  if (localName.equals("SmallImageurl")) {
    		objProfileBlockedUserSetGet.setSmallImageurl(strData);
    	}
    	else  if (localName.equals("LargeImageurl")) {
    		objProfileBlockedUserSetGet.setLargeImageurl(strData);
    	}
    	else  if (localName.equals("City")) {
    		objProfileBlockedUserSetGet.setCity(strData);
    	}
    	else  if (localName.equals("State")) {
    		objProfileBlockedUserSetGet.setState(strData);
    	}
    	else  if (localName.equals("Country")) {
    		objProfileBlockedUserSetGet.setCountry(strData);
    	}
    	else  if (localName.equals("OnlineStatus")) {
    		// Integer.valueOf fails the same way on empty text.
    		objProfileBlockedUserSetGet.setOnlineStatus(Integer.valueOf(strData));
    	}
    	else  if (localName.equals("BlockedStatus")) {
    		objProfileBlockedUserSetGet.setBlockedStatus(strData);
    	}
    	else  if (localName.equals("isAdmin")) {
    		objProfileBlockedUserSetGet.setIsAdmin(strData);
    	}    	  
    	else  if (localName.equals("MilesAway")) {
    		objProfileBlockedUserSetGet.setMilesAway(strData);
    	}   	
    	
    }
	
}
