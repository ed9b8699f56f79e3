/*
 * SAX handler that builds a FriendRequestListCount in the same shape as the friend-count parser.
 * ResponseCode, Userid and Count are parsed when their element closes, and each Name element
 * becomes a FriendRequestType that is added on close. UserName and TypeName differ: their values
 * are stored from characters on every text chunk rather than at the end tag. Failures are shown as
 * a long toast and parsing continues.
 */
package com.prirero.parser;

import android.widget.Toast;

import com.prirero.BaseObject.FriendRequestListCount;
import com.prirero.BaseObject.FriendRequestType;
import com.prirero.Constant.Constant;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class FriendRequestListCountParser  extends DefaultHandler{
	/**
	 * Replaced at startDocument; read the result with getFriendListCountDataSet after parsing.
	 */
	private FriendRequestListCount m_FriendListCountDataSet ;
	private FriendRequestType m_FriendType ;
	private boolean in_ResponseCode = false;
	private boolean in_UserId= false;
	private boolean in_UserName= false;
	private boolean in_Name= false;
	private boolean in_TypeName= false;
	private boolean in_Count= false;
	private StringBuilder m_Text = new StringBuilder();
	
	
	public void setFriendsListCountDataSet(FriendRequestListCount mydata)
	{
		this.m_FriendListCountDataSet = mydata;

	}
	public FriendRequestListCount getFriendListCountDataSet()
	{

		return this.m_FriendListCountDataSet;

	}

	public void startDocument() throws SAXException {

		this.m_FriendListCountDataSet = new FriendRequestListCount();
		
	}
	
	@Override
	public void endDocument() throws SAXException {
		// Do Nothing
		
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName,
			Attributes atts) throws SAXException {
		try
		{
		// Emptied at every start tag, so the UserName and TypeName values written from characters
		// start from this element's first chunk.
		m_Text.setLength(0);
		if (localName.equals("ResponseCode")) {
			
			in_ResponseCode = true;
		}else if (localName.equals("Userid")) {

            in_UserId = true;
            
		}else if (localName.equals("UserName")) {

            in_UserName = true;
            
		}else if (localName.equals("Name")) {

            in_Name = true;
            // Only a Name start tag creates a FriendRequestType; a TypeName or Count outside one
            // meets null and ends in the toast.
            m_FriendType = new FriendRequestType();
            
		}else if (localName.equals("TypeName")) {

            in_TypeName = true;
            
		} else if (localName.equals("Count")) {
			
            in_Count = true; 
     
            
		}
		}
		catch(Exception ex){
			
		}
	}

	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		try
		{
			if (localName.equals("ResponseCode")) {
				in_ResponseCode = false;
				m_FriendListCountDataSet.SetResponse(Integer.parseInt(m_Text.toString()));
	            
	          
	            
	           
			}else if (localName.equals("Userid")) {

                in_UserId = false;
                m_FriendListCountDataSet.setUserId(Long.valueOf(m_Text.toString()));
                
			}else if (localName.equals("UserName")) {

	            // Only the flag is cleared here, because characters already stored the name.
	            in_UserName = false;
	           	            	            
			}else if (localName.equals("Name")) {

	            in_Name = false;
	            m_FriendListCountDataSet.setArrFriendListCount(m_FriendType);
	            // Cleared after adding, so the next Name starts a new object and nothing later
	            // changes the stored one.
	            m_FriendType = null;
	            
			}else if (localName.equals("TypeName")) {

                in_TypeName = false;
                	            
			} else if (localName.equals("Count")) {
				
				in_Count = false;
				// Parsed at the end tag: "3" stores 3 on the current FriendRequestType, and text
				// that does not parse goes to the toast instead.
				m_FriendType.setFriendCount(Integer.parseInt(m_Text.toString()));
            
	        }
		}
		catch(Exception ex)
		{
			Toast.makeText(Constant.CONTEXT, ex.toString(), Toast.LENGTH_LONG).show();
		}
		
	}

    /**
     * Text is collected across calls; numbers are parsed when their element closes.
     */
    public void characters(char[] ch, int start, int length) {
		try
		{
			
			if (in_ResponseCode ) {
				String strData;
				strData = new String(ch, start, length);
				// Integer.parseInt in endElement fails on whitespace text around the number.
				m_Text.append(strData);
			}else if (in_UserId ) {
				String strData;
				strData = new String(ch, start, length);
				m_Text.append(strData);
			}else if (in_UserName ) {
				String strData;
				strData = new String(ch, start, length);
				// Stores the whole text so far on each chunk. For the chunks "An" and "na",
				// setUserName gets "An" and then "Anna", so the last call leaves the full name.
				m_FriendListCountDataSet.setUserName(m_Text.append(strData).toString());
			}else if (in_TypeName ) {
				String strData;
				strData = new String(ch, start, length);
				// The type name is stored the same running way; m_FriendType exists only while a
				// Name is open, so a TypeName outside one throws here and shows a toast.
				m_FriendType.setFriendType(m_Text.append(strData).toString());
			}else if (in_Count ) {
				String strData;
				strData = new String(ch, start, length);
				m_Text.append(strData);
			}
			
		}
		catch(Exception ex)
		{
			Toast.makeText(Constant.CONTEXT, ex.toString(), Toast.LENGTH_LONG).show();
		}
	}

}
