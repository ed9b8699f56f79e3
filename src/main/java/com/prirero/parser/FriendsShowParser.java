/*
 * Turns a friends-list XML response into one FriendsShowDetails through SAX callbacks.
 * startDocument makes a fresh details object, startElement clears the text buffer and opens a new
 * FriendShow at each Friend tag, characters appends text, and endElement converts the buffered
 * text for the closing tag and stores it on the details object or on the open friend. A closed
 * Friend is handed to the details object and the current friend is cleared, so friend fields must
 * be nested inside a Friend element. Read the result with getMyAllFriendsDataSet after the parse
 * ends.
 */
package com.prirero.parser;

import android.widget.Toast;

import com.prirero.BaseObject.FriendShow;
import com.prirero.BaseObject.FriendsShowDetails;
import com.prirero.BaseObject.User;
import com.prirero.Constant.Constant;
import com.prirero.Constant.UCGlobal;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class FriendsShowParser extends DefaultHandler
{
	
	//  =======  public list of variable========================
	
	public static String s = "frndshow";

	//  =======  local list of variables===================================
	
	private FriendsShowDetails myFriendsShowDataSet;
	/**
	 * Read once when the parser is built, so the user held in UCGlobal at that moment is the one
	 * whose id is stamped on the friends of this parse.
	 */
	private User user = UCGlobal.UserObj;
	private FriendShow fs;
	 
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
	private boolean in_Note=false;
	private boolean in_City=false;
	private boolean in_MilesAway=false;
	private boolean in_CityId=false;
	private boolean in_State=false;
	private boolean in_StateID=false;
	private boolean in_Country=false;
	private boolean in_CountryId=false;
	private boolean in_isTopFriend=false;
	private boolean in_DateOfBirth=false;
	private boolean in_BirthDayIn=false;
	private boolean in_PrivateViewingStatus=false;
	
	
	//========================================================
	
	private String strData = "";					//xml node value	

	/**
	 * A dataset set here before a parse is replaced by startDocument; only a call made after
	 * parsing changes what the getter returns.
	 */
	public void setMyAllFriendsDataSet(FriendsShowDetails result) 
	{
		myFriendsShowDataSet= result;
	}
	public FriendsShowDetails getMyAllFriendsDataSet() 
	{
		return myFriendsShowDataSet;
	}
	@Override
	public void startDocument() throws SAXException 
	{
		// A new object per document means reusing this handler for a second parse drops the
		// earlier result rather than merging into it.
		myFriendsShowDataSet=new FriendsShowDetails();	
		
	}
	 
	@Override
	public void endDocument() throws SAXException 
	{
		
	}
	 
	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException 
	{
		
		// Each element starts with an empty buffer, so at a closing tag strData holds only the
		// text since the latest opening tag; for <CityId>12</CityId> that is "12".
		strData = "";
		try 
		{
			
			if (localName.equals("Friend"))
			{
				in_Friend=true;
				fs=new FriendShow();
				// Each friend carries the id of the signed-in member
				fs.setUserid(user.getUserId());
			}
			
		} catch (Exception ex) {
		}

	}
	 
	
	public void characters(char[] ch, int start, int length) 
	{
		try
		{
			// SAX may split one text node over several calls, so pieces are appended rather than
			// assigned; "12" may arrive as "1" then "2".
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
			// Tag names are matched case-sensitively. Values are not trimmed, so "7" parses but "
			// 7" or an empty tag throws NumberFormatException, which the catch below swallows,
			// leaving that field unset while parsing goes on.
			if (localName.equals("ResponseCode")) 
			{
				in_ResponseCode=false;
				myFriendsShowDataSet.setResponseCode(Integer.parseInt(strData));
			}
			else if (localName.equals("UserId")) 
			{
				in_UserId=false;
				// Any UserId tag, wherever it is nested, goes to the details object, not to a
				// friend.
				myFriendsShowDataSet.setUserid(Long.valueOf(strData));
			}
			else if (localName.equals("UserName")) 
			{
				in_UserName=false;
				myFriendsShowDataSet.setUserName(strData);
			}
			else if (localName.equals("TotalFriendCount")) 
			{
				in_TotalFriendcount=false;
				myFriendsShowDataSet.setTotalFriendCount(Long.valueOf(strData));
			}
			else if (localName.equals("Friend")) 
			{
				in_Friend=false;
				myFriendsShowDataSet.setArrFriendShowCount(fs);
				// Clearing fs makes a friend field outside a Friend element throw
				// NullPointerException inside the try and be dropped, instead of overwriting the
				// friend already stored.
				fs=null;
			}
			else if (localName.equals("FriendName")) 
			{
				in_FriendName=false;
				fs.setFriendname(strData);
			} 
			else if (localName.equals("OnlineStatus")) 
			{
				in_Onlinestatus=false;
				// OnlineStatus is kept as the raw integer here, while isAdmin goes through
				// getBoolean.
				fs.setOnlineStatus(Integer.parseInt(strData));
			} 
			else if (localName.equals("FriendID")) 
			{
				in_FriendId=false;
				fs.setFriendId(Long.valueOf(strData));
			}
			else if (localName.equals("isAdmin")) 
			{
				in_isAdmin=false;
				fs.setAdmin(getBoolean(strData));
			}
			else if (localName.equals("SmallImageurl")) 
			{
				try{
				in_SmallImageUrl=false;
				fs.setSmallImageUrl(strData);
				
				}catch(Exception e){
					e.getMessage();
				}
			}
			else if (localName.equals("LargeImageurl")) 
			{
				in_LargeimageUrl=false;
				fs.setLargeImageUrl(strData);
			}
			else if (localName.equals("Note")) 
			{
				in_Note=false;
				fs.setNote(strData);
			}
			else if (localName.equals("City")) 
			{
				in_City=false;
				fs.setCity(strData);
			}
			else if (localName.equals("CityId")) 
			{
				in_CityId=false;
				fs.setCityId(Long.valueOf(strData));
			}
			else if (localName.equals("State")) 
			{
				in_State=false;
				fs.setState(strData);
			}
			else if (localName.equals("StateId")) 
			{
				in_StateID=false;
				fs.setStateId(Long.valueOf(strData));
			}
			else if (localName.equals("Country")) 
			{
				in_Country=false;
				fs.setCountry(strData);
			}
			else if (localName.equals("CountryId")) 
			{
				in_CountryId=false;
				fs.setCountryId(Long.valueOf(strData));
			}
			else if (localName.equals("isTopFriend")) 
			{
				in_isTopFriend=false;
				// isTopFriend is also stored as the parsed integer, so "1" gives 1 and "yes"
				// throws and is skipped.
				fs.setIsTopFriend(Integer.valueOf(strData));
			}
			else if (localName.equals("MilesAway")) 
			{
				in_MilesAway=false;
				fs.setMilesAway(strData);
			}
			else if (localName.equals("PrivateViewingStatus")) 
			{
				in_PrivateViewingStatus=false;
				fs.setPrivateViewingStatus(Integer.valueOf(strData));
			}
			else if (localName.equals("DateOfBirth")) 
			{
				in_DateOfBirth=false;
				fs.setDateOfBirth(strData);
			}
			else if (localName.equals("BirthdayIn")) 
			{
				in_BirthDayIn=false;
				fs.setBirthdayIn(strData);
			}
			
		} 
		catch (Exception ex) 
		{
		}

	}
	 
	
	/**
	 * Only the exact text "1" gives true; "0", "true", "2" or an empty string all give false, and
	 * a null value would throw.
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
