/*
 * Parses a user-search XML response into a Searchusershowdetails that holds summary fields and one
 * Searchusershow entry per Friend element. characters collects text into strData, which
 * startElement clears. endElement parses that text into the details object for top-level fields,
 * or into the current friend entry for friend fields. When a Friend element closes, its entry goes
 * to the details object. Element names are matched case-sensitively, and the result is read with
 * getMyAllSearchuserDataSet after parsing.
 */
package com.prirero.parser;

import android.widget.Toast;

import com.prirero.BaseObject.Searchusershow;
import com.prirero.BaseObject.Searchusershowdetails;
import com.prirero.BaseObject.User;
import com.prirero.Constant.Constant;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SearchUserShowParser extends DefaultHandler {

	private Searchusershowdetails obj_Searchusershowdetails;
	private Searchusershow obj_searchusershow;
	private User user;

	/**
	 * Each of these flags is cleared when its element ends.
	 */
	private boolean in_ResponseCode = false;
	private boolean in_UserId = false;
	private boolean in_TotalCount = false;
	private boolean in_UserName = false;
	private boolean in_Friend = false;
	private boolean in_FriendId = false;
	private boolean in_FriendName = false;
	private boolean in_isAdmin = false;
	private boolean in_SmallImageUrl = false;
	private boolean in_LargeImageUrl = false;
	private boolean in_OnlineStatus = false;
	private boolean in_City = false;
	private boolean in_State = false;
	private boolean in_Country = false;
	private boolean in_Age = false;
	private boolean in_LastLogin = false;
	private boolean in_MilesAway = false;

	private String strData = "";

	/**
	 * startDocument replaces whatever is set here, so an object passed in before parsing is not
	 * the one that gets filled.
	 */
	public void setMyAllSearchuserDataSet(
			Searchusershowdetails obj_Searchusershowdetails) {
		this.obj_Searchusershowdetails = obj_Searchusershowdetails;
	}

	public Searchusershowdetails getMyAllSearchuserDataSet() {
		return this.obj_Searchusershowdetails;
	}

	public void startDocument() throws SAXException {

		obj_Searchusershowdetails = new Searchusershowdetails();

	}

	public void endDocument() throws SAXException {

	}

	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {

		strData = "";
		try {

			if (localName.equals("Friend")) {

				obj_searchusershow = new Searchusershow();
				// Copies the id from the user field into the details object; any exception in this
				// block is swallowed, so the entry created above stays assigned and parsing goes
				// on.
				obj_Searchusershowdetails.setUserId(user.getUserId());

			}

		} catch (Exception e) {

		}
	}

	public void characters(char ch[], int start, int length) {

		try {

			strData = strData.concat(new String(ch, start, length));

		} catch (Exception e) {
			// A failure while appending shows up as a long toast instead of being rethrown, so
			// parsing continues with the text gathered so far.
			Toast.makeText(Constant.CONTEXT, e.toString(), Toast.LENGTH_LONG)
					.show();
		}

	}

	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {

		if (localName.equals("ResponseCode")) {
			in_ResponseCode = false;
			// parseInt needs the exact digits: "200" gives 200, but surrounding whitespace or
			// empty text throws NumberFormatException.
			obj_Searchusershowdetails
					.setResponseCode(Integer.parseInt(strData));
		} else if (localName.equals("UserId")) {
			in_UserId = false;
			// If a UserId element comes after a Friend start, it overwrites the id copied from the
			// user field there.
			obj_Searchusershowdetails.setUserId(Long.valueOf(strData));
		} else if (localName.equals("UserName")) {
			in_UserName = false;
			obj_Searchusershowdetails.setUserName(strData);
		} else if (localName.equals("TotalCount")) {
			in_TotalCount = false;
			obj_Searchusershowdetails.setTotalCount(Integer.parseInt(strData));
		} else if (localName.equals("Friend")) {
			in_Friend = false;
			// The finished entry goes to the details object and the reference is dropped; the next
			// Friend start creates a new entry.
			obj_Searchusershowdetails.setarrSearchuserShowelements(obj_searchusershow);
			obj_searchusershow = null;
		} else if (localName.equals("FriendId")) {
			in_FriendId = false;
			// Friend fields write into the entry created at the Friend start tag, so they must
			// appear inside a Friend element.
			obj_searchusershow.setFriendId(Long.valueOf(strData));
		} else if (localName.equals("FriendName")) {
			in_FriendName = false;
			obj_searchusershow.setFriendName(strData);
		} else if (localName.equals("isAdmin")) {
			in_isAdmin = false;
			obj_searchusershow.setIsAdmin(Integer.parseInt(strData));
		} else if (localName.equals("SmallImageUrl")) {
			in_SmallImageUrl = false;
			obj_searchusershow.setSmallImageUrl(strData);
		} else if (localName.equals("LargeImageUrl")) {
			in_LargeImageUrl = false;
			obj_searchusershow.setLargeImageUrl(strData);
		} else if (localName.equals("OnlineStatus")) {
			in_OnlineStatus = false;
			obj_searchusershow.setOnlineStatus(Integer.parseInt(strData));
		} else if (localName.equals("City")) {
			in_City = false;
			obj_searchusershow.setCity(strData);
		} else if (localName.equals("State")) {
			in_State = false;
			obj_searchusershow.setState(strData);
		} else if (localName.equals("Country")) {
			in_Country = false;
			obj_searchusershow.setCountry(strData);
		} else if (localName.equals("MilesAway")) {
			in_MilesAway = false;
			// MilesAway is kept as text, while Age and isAdmin are parsed as numbers.
			obj_searchusershow.setMilesAway(strData);
		} else if (localName.equals("Age")) {
			in_Age = false;
			obj_searchusershow.setAge(Long.valueOf(strData));
		} else if (localName.equals("LastLogin")) {
			in_LastLogin = false;
			obj_searchusershow.setLastLogin(strData);
		}
	}

}
