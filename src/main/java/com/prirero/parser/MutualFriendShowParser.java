/*
 * Reads a mutual-friends XML response into one MutualFriendShowDetails using SAX callbacks.
 * startDocument creates a fresh details object, startElement clears the text buffer and opens a
 * new MutualFriendShow at each Friend tag, characters gathers text, and endElement converts the
 * text for the closing tag and sets it on the details object or on the open friend. At </Friend>
 * the friend is handed to the details object and cleared, so per-friend tags must sit inside a
 * Friend element. Call getMyAllFriendsDataSet after the parse to get the result.
 */
package com.prirero.parser;

import android.widget.Toast;

import com.prirero.BaseObject.MutualFriendShow;
import com.prirero.BaseObject.MutualFriendShowDetails;
import com.prirero.BaseObject.User;
import com.prirero.Constant.Constant;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MutualFriendShowParser extends DefaultHandler
{
	
	//  =======  public list of variable========================
	
	public static String s = "mutualfrndshow";

	//  =======  local list of variables===================================
	
	private MutualFriendShowDetails myMutualFriendsShowDataSet;
	private User user;
	private MutualFriendShow mfs;
	 
	//  =======  Xml Tag List ============
	 
	private boolean in_ResponseCode = false;
	private boolean in_UserId = false;
	private boolean in_UserName = false;
	private boolean in_TotalFriendcount = false;
	private boolean in_Friend = false;
	private boolean in_FriendName = false;
	private boolean in_Onlinestatus = false;
	private boolean in_FriendId = false;
	private boolean in_isAdmin = false;
	private boolean in_SmallImageUrl=false;
	private boolean in_LargeimageUrl=false;
	private boolean in_City=false;
	private boolean in_MilesAway=false;
	private boolean in_CityId=false;
	private boolean in_State=false;
	private boolean in_StateID=false;
	private boolean in_Country=false;
	private boolean in_CountryId=false;
	private boolean in_BlockedStatus=false;
	
	
	//========================================================
	
	private String strData = "";					//xml node value	

	/**
	 * A dataset set here before parsing is replaced by startDocument, so this only matters after a
	 * parse.
	 */
	public void setMyAllFriendsDataSet(MutualFriendShowDetails result) 
	{
		myMutualFriendsShowDataSet= result;
	}
	public MutualFriendShowDetails getMyAllFriendsDataSet() 
	{
		return myMutualFriendsShowDataSet;
	}
	@Override
	public void startDocument() throws SAXException 
	{
		myMutualFriendsShowDataSet=new MutualFriendShowDetails();	
		
	}
	 
	@Override
	public void endDocument() throws SAXException 
	{
		
	}
	 
	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException 
	{
		
		// Clearing here means a closing tag sees only the text since the latest opening tag; for
		// <StateId>5</StateId> that is "5".
		strData = "";
		try 
		{
			
			if (localName.equals("Friend"))
			{
				in_Friend=true;
				// A new object per Friend keeps each friend's fields apart from the one stored
				// before it.
				mfs=new MutualFriendShow();
				mfs.setUserid(user.getUserId());
			}
			
		} catch (Exception ex) {
		}

	}
	 
	
	public void characters(char[] ch, int start, int length) 
	{
		try
		{
			// SAX may split text across calls, so pieces are joined; "Paris" may arrive as "Par"
			// and "is".
			strData = strData.concat(new String(ch,start,length));
		}
		catch(Exception e)
		{
			Toast.makeText(Constant.CONTEXT, e.toString(), Toast.LENGTH_LONG).show();
		}

	}
	 
	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException 
	{
		try 
		{
			// Tag names are matched case-sensitively. Values are not trimmed, so an empty or
			// padded number throws NumberFormatException, which the catch below swallows, leaving
			// that field unset while parsing continues.
			if (localName.equals("ResponseCode")) 
			{
				in_ResponseCode=false;
				myMutualFriendsShowDataSet.setResponseCode(Integer.parseInt(strData));
			}
			else if (localName.equals("UserId")) 
			{
				in_UserId=false;
				myMutualFriendsShowDataSet.setUserid(Long.valueOf(strData));
			}
			else if (localName.equals("UserName")) 
			{
				in_UserName=false;
				myMutualFriendsShowDataSet.setUserName(strData);
			}
			else if (localName.equals("TotalFriendCount")) 
			{
				in_TotalFriendcount=false;
				myMutualFriendsShowDataSet.setTotalFriendCount(Long.valueOf(strData));
			}
			else if (localName.equals("Friend")) 
			{
				in_Friend=false;
				myMutualFriendsShowDataSet.setArrFriendShowCount(mfs);
				// Dropping the reference makes a friend tag outside any Friend throw inside the
				// try and be ignored instead of changing the stored friend.
				mfs=null;
			}
			else if (localName.equals("FriendID")) 
			{
				in_FriendId=false;
				mfs.setFriendId(Long.valueOf(strData));
			} 
			else if (localName.equals("FriendName")) 
			{
				in_FriendName=false;
				mfs.setFriendName(strData);
			}
			else if (localName.equals("SmallImageurl")) 
			{
				in_SmallImageUrl=false;
				mfs.setSmallImageurl(strData);
			}
			else if (localName.equals("LargeImageurl")) 
			{
				in_LargeimageUrl=false;
				mfs.setLargeImageurl(strData);
			}
			else if (localName.equals("MilesAway")) 
			{
				in_MilesAway=false;
				mfs.setMilesAway(strData);
			}
			else if (localName.equals("City")) 
			{
				in_City=false;
				mfs.setCity(strData);
			}
			else if (localName.equals("CityId")) 
			{
				in_CityId=false;
				mfs.setCityId(Long.valueOf(strData));
			}
			else if (localName.equals("State")) 
			{
				in_State=false;
				mfs.setState(strData);
			}
			else if (localName.equals("StateId")) 
			{
				in_StateID=false;
				mfs.setStateId(Long.valueOf(strData));
			}
			else if (localName.equals("Country")) 
			{
				in_Country=false;
				mfs.setCountry(strData);
			}
			else if (localName.equals("CountryId")) 
			{
				in_CountryId=false;
				mfs.setCountryId(Long.valueOf(strData));
			}
			else if (localName.equals("OnlineStatus")) 
			{
				in_Onlinestatus=false;
				// OnlineStatus is read as a flag here: "1" becomes true and any other text, such
				// as "2", becomes false.
				mfs.setOnlineStatus(getBoolean(strData));
			} 
			else if (localName.equals("BlockedStatus")) 
			{
				in_BlockedStatus=false;
				// BlockedStatus keeps the numeric value, so "3" stays 3L rather than collapsing to
				// a flag.
				mfs.setBlockedStatus(Long.valueOf(strData));
			}
			else if (localName.equals("isAdmin")) 
			{
				in_isAdmin=false;
				mfs.setAdmin(getBoolean(strData));
			}
			
		} 
		catch (Exception ex) 
		{
		}

	}
	 
	
	/**
	 * Only the exact text "1" yields true; "0", "true" or an empty string yield false, and null
	 * would throw.
	 */
	private boolean getBoolean(String value) 
	{
		boolean cValue;
		if (value.equalsIgnoreCase("1")) 
			cValue = true;
		else
			cValue = false;
		return cValue;
	}
	
	@SuppressWarnings("unused")
	private char[] RemoveCharN(char[] arr) 
	{
		char[] Temp = null;
		int j = 0;

		for (int i = 0; i < arr.length - 1; i++) 
		{
			if (String.valueOf(arr[i]) != "\n") {
				Temp[j] = arr[i];
				j++;
			}
		}
		return Temp;
	}

}
