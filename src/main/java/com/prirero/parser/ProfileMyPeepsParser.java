/*
 * Turns a friends-list XML response into a ProfileMyPeepsArry. startDocument creates the list and
 * startElement clears the text buffer, starting a new entry at each Friend tag. characters gathers
 * text, and endElement writes it into the current entry or the list's total. The entry is passed
 * to the list through setImagelist when its Friend element closes. Read the result with
 * getobjProfileMyPeepsArry after parsing.
 */
package com.prirero.parser;

import com.prirero.BaseObject.ProfileMyPeepsArry;
import com.prirero.BaseObject.ProfileMyPeepsSetGet;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ProfileMyPeepsParser extends DefaultHandler {
	/**
	 * Entry currently being filled; child fields always go to the most recently created one.
	 */
	private ProfileMyPeepsSetGet objProfileMyPeepsSetGet;
	private ProfileMyPeepsArry objProfileMyPeepsArry;
	/**
	 * Reset at each start tag, so it holds one leaf element's text at its end.
	 */
	private String strData = "";

	public void setobjProfileMyPeepsArry(
			ProfileMyPeepsArry onjobjProfileMyPeepsArry) {
		this.objProfileMyPeepsArry = onjobjProfileMyPeepsArry;
	}

	public ProfileMyPeepsArry getobjProfileMyPeepsArry() {
		return objProfileMyPeepsArry;
	}

	@Override
	public void startDocument() throws SAXException {
		// Any list set earlier with setobjProfileMyPeepsArry is discarded when parsing starts.
		objProfileMyPeepsArry = new ProfileMyPeepsArry();

	}

	@Override
	public void endDocument() throws SAXException {

	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		strData = "";
		if (localName.equals("Friend")) {
			objProfileMyPeepsSetGet = new ProfileMyPeepsSetGet();

		}
		
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Text may arrive in several chunks, so it is appended.
		strData = strData.concat(new String(ch, start, length));
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equals("Friend")) {
			// All children of this Friend have closed by now, so the entry is complete when it is
			// passed on.
			objProfileMyPeepsArry.setImagelist(objProfileMyPeepsSetGet);

		} else if (localName.equals("TotalFriendCount")) {
			// Kept as the raw string; it is not converted to a number.
			objProfileMyPeepsArry.setTotalFriendCount(strData);

		}

		else if (localName.equals("FriendID")) {
			// Long.valueOf throws on empty or non-numeric text, which aborts the parse.
			objProfileMyPeepsSetGet.setFriendID(Long.valueOf(strData));

		}

		else if (localName.equals("FriendName")) {
			objProfileMyPeepsSetGet.setFriendName(strData);

		}

		else if (localName.equals("SmallImageurl")) {
			objProfileMyPeepsSetGet.setSmallImageurl(strData);

		}

		else if (localName.equals("LargeImageurl")) {
			objProfileMyPeepsSetGet.setLargeImageurl(strData);

		}

		else if (localName.equals("City")) {
			objProfileMyPeepsSetGet.setCity(strData);

		}

		else if (localName.equals("State")) {
			objProfileMyPeepsSetGet.setState(strData);

		}

		else if (localName.equals("Country")) {
			objProfileMyPeepsSetGet.setCountry(strData);

		}

		else if (localName.equals("OnlineStatus")) {
			// Integer.valueOf fails the same way on an empty OnlineStatus.
			objProfileMyPeepsSetGet.setOnlineStatus(Integer.valueOf(strData));

		}

		else if (localName.equals("BlockedStatus")) {
			objProfileMyPeepsSetGet.setBlockedStatus(strData);

		}

		else if (localName.equals("isAdmin")) {
			objProfileMyPeepsSetGet.setIsAdmin(strData);

		}
		else if (localName.equals("MilesAway")) {
			objProfileMyPeepsSetGet.setMilesAway(strData);

		}
	}

}
