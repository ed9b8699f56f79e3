/*
 * Fills an Onlineusershowdetails from an online-users XML response through SAX callbacks.
 * startDocument creates the details object only when none was supplied, startElement clears the
 * text buffer and opens a new Onlineusershow at each OnlineUser tag, characters gathers text, and
 * endElement converts the text for the closing tag and stores it on the details object or on the
 * open user. At </OnlineUser> the user is handed to the details object and cleared. Read the
 * result with getMyAllOnlineDataSet after the parse.
 */
package com.prirero.parser;

import com.prirero.BaseObject.Onlineusershow;
import com.prirero.BaseObject.Onlineusershowdetails;
import com.prirero.BaseObject.User;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class OnlineSegmentCountryParser extends DefaultHandler
{
	
	//  =======  public list of variable========================
	
	public static String s = "Onlineusershow";

	//  =======  local list of variables===================================
	
	private Onlineusershowdetails myonlineShowDataSet;
	private User user;
	private Onlineusershow mshow;
	 
	//  =======  Xml Tag List ============
	 
	private boolean in_ResponseCode = false;
	private boolean in_UserId = false;
	private boolean in_TotalOnlineUserCount = false;
	private boolean in_OnlineUser = false;
	private boolean in_OnlineUserId = false;
	private boolean in_UserName = false;
	private boolean in_OnlineStatus = false;
	private boolean in_ImgUrl = false;
	private boolean in_Status = false;
	private boolean in_Sexuality=false;
	private boolean in_City=false;
	private boolean in_State=false;
	private boolean in_Country=false;
	private boolean in_CountryId=false;
	private boolean in_StateId=false;
	private boolean in_CityId=false;
	private boolean in_Age=false;
	private boolean in_Weight=false;
	private boolean in_Height=false;
	private boolean in_Position=false;
	private boolean in_MilesAway=false;
	private boolean in_isAdmin=false;
	
	
	//========================================================
	
	private String strData = "";					//xml node value	

	/**
	 * A dataset set before the parse is kept by startDocument and filled in place, unlike the
	 * friends parsers, which always replace theirs.
	 */
	public void setMyAllOnlineDataSet(Onlineusershowdetails result) 
	{
		myonlineShowDataSet= result;
	}
	public Onlineusershowdetails getMyAllOnlineDataSet() 
	{
		return myonlineShowDataSet;
	}
	@Override
	public void startDocument() throws SAXException 
	{
		// Because an existing object is reused, a second parse with the same handler writes into
		// the first parse's dataset instead of starting over.
		if(myonlineShowDataSet==null)
		{
			myonlineShowDataSet=new Onlineusershowdetails();
		}
		
	}
	 
	@Override
	public void endDocument() throws SAXException 
	{
		
	}
	 
	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException 
	{
		
		// Each element begins with an empty buffer, so a closing tag sees only its own text, e.g.
		// "34" for <Age>34</Age>.
		strData = "";
		try 
		{
			
			if (localName.equals("OnlineUser"))
			{
				in_OnlineUser=false;
				// A new object per OnlineUser keeps each user's fields separate.
				mshow=new Onlineusershow();
				mshow.setUserId(user.getUserId());
				myonlineShowDataSet.setUserId(user.getUserId());
			}
			
		} catch (Exception ex) {
		}

	}
	 
	
	public void characters(char[] ch, int start, int length) 
	{
		try
		{
			// Text may come in several pieces, so it is appended; any failure here is ignored
			// without notice.
			strData = strData.concat(new String(ch,start,length));
		}
		catch(Exception e)
		{
		}

	}
	 
	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException 
	{
		
			// An empty or non-numeric number field is skipped; a child tag when mshow
			// is null still throws and ends the parse.
			try
			{
			if (localName.equals("ResponseCode")) 
			{
				in_ResponseCode=false;
				// ResponseCode and TotalOnlineUserCount are ints, so "12" gives 12 while "12.0"
				// throws and is skipped.
				myonlineShowDataSet.setResponseCode(Integer.parseInt(strData));
			}
			else if (localName.equals("UserId")) 
			{
				in_UserId=false;
				myonlineShowDataSet.setUserId(Long.valueOf(strData));
			}
			else if (localName.equals("TotalOnlineUserCount")) 
			{
				in_TotalOnlineUserCount=false;
				myonlineShowDataSet.setTotalOnlineUserCount(Integer.parseInt(strData));
			}
			else if (localName.equals("OnlineUser")) 
			{
				in_OnlineUser=false;
				myonlineShowDataSet.setArrOnlineShowCount(mshow);
				// Each closed OnlineUser is handed over and the reference dropped, so the next
				// user's fields cannot reach the stored one.
				mshow=null;
			}
			else if (localName.equals("OnlineUserId")) 
			{
				in_OnlineUserId=false;
				mshow.setOnlineUserId(Long.valueOf(strData));
			} 
			else if (localName.equals("UserName")) 
			{
				in_UserName=false;
				mshow.setUserName(strData);
			}
			else if (localName.equals("OnlineStatus")) 
			{
				in_OnlineStatus=false;
				mshow.setOnlineStatus(Integer.parseInt(strData));
			}
			else if (localName.equals("ImgUrl")) 
			{
				in_ImgUrl=false;
				mshow.setImgUrl(strData);
			}
			else if (localName.equals("Status")) 
			{
				in_Status=false;
				mshow.setStatus(strData);
			}
			else if (localName.equals("Sexuality")) 
			{
				in_Sexuality=false;
				mshow.setSexuality(strData);
			}
			else if (localName.equals("City")) 
			{
				in_City=false;
				mshow.setCity(strData);
			}
			else if (localName.equals("State")) 
			{
				in_State=false;
				mshow.setState(strData);
			}
			else if (localName.equals("Country")) 
			{
				in_State=false;
				mshow.setCountry(strData);
			}
			else if (localName.equals("CountryId")) 
			{
				in_CountryId=false;
				mshow.setCountryId(Long.valueOf(strData));
			}
			else if (localName.equals("StateId")) 
			{
				in_StateId=false;
				mshow.setStateId(Long.valueOf(strData));
			}
			else if (localName.equals("CityId")) 
			{
				in_CityId=false;
				mshow.setCityId(Long.valueOf(strData));
			}
			else if (localName.equals("Age")) 
			{
				in_Age=false;
				mshow.setAge(Integer.parseInt(strData));
			}
			else if (localName.equals("Height")) 
			{
				in_Height=false;
				// Height accepts decimals, e.g. "5.9" becomes 5.9f, whereas Age and Weight use
				// parseInt, so a weight of "150.5" throws and is skipped.
				mshow.setHeight(Float.valueOf(strData));
			}
			else if (localName.equals("Weight")) 
			{
				in_Weight=false;
				mshow.setWeight(Integer.parseInt(strData));
			}
			else if (localName.equals("Position")) 
			{
				in_Position=false;
				mshow.setPosition(strData);
			}
			else if (localName.equals("MilesAway")) 
			{
				in_MilesAway=false;
				mshow.setMilesAway(strData);
			}
			else if (localName.equals("isAdmin")) 
			{
				in_isAdmin=false;
				// isAdmin is kept as the parsed int, so "1" stays 1 and "true" throws and leaves
				// the field unset.
				mshow.setIsAdmin(Integer.parseInt(strData));
			}
			}
			catch (NumberFormatException ex)
			{
			}
			
			
	}

}
