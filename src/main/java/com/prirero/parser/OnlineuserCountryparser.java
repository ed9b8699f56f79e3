/*
 * SAX handler that turns a list of Country elements into an Onlineusercountryshow collection.
 * startDocument creates a fresh collection. startElement opens a pending Onlineusercountrydetails
 * for each Country, and endElement fills it from the CountryID and CountryDescription text and
 * appends it when Country closes. Text is gathered in strData, which every startElement clears, so
 * each leaf value is the text that arrived since its own start tag.
 */
package com.prirero.parser;

import android.widget.Toast;

import com.prirero.BaseObject.Onlineusercountrydetails;
import com.prirero.BaseObject.Onlineusercountryshow;
import com.prirero.BaseObject.User;
import com.prirero.Constant.Constant;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class OnlineuserCountryparser extends DefaultHandler {


	private User                     user;
	private Onlineusercountryshow    mOnlineusercountryshow;
	private Onlineusercountrydetails myonlinecountryDataSet;

	private boolean     in_Country             = false;
	private boolean     in_CountryID           = false;
	private boolean     in_CountryDescription  = false;
	private String      strData                = "";


	/**
	 * A collection set here before parsing is replaced when startDocument runs, so read results
	 * through getMyAllCountryDataSet after the parse ends.
	 */
	public void setMyAllCountryDataSet(Onlineusercountryshow mOnlineusercountryshow) {
		this.mOnlineusercountryshow = mOnlineusercountryshow;
	}

	public Onlineusercountryshow getMyAllCountryDataSet() {
		return mOnlineusercountryshow;
	}

	public void startDocument() throws SAXException {

		mOnlineusercountryshow = new Onlineusercountryshow();
	}

	public void endDocument() throws SAXException {
	}
	// ///////////////////////////////////////////////////////////////////
	// Event Handlers.
	// ///////////////////////////////////////////////////////////////////
	public void startElement(String namespaceURI, String localName,
	                         String qName, Attributes atts) throws SAXException {
		strData = "";
		if (localName.equals("Country")) {

			this.in_Country = true;
			myonlinecountryDataSet = new Onlineusercountrydetails();
		}
	}
	public void characters(char ch[], int start, int length) {
		try {

			// SAX may deliver one text node over several calls, so chunks are appended rather than
			// assigned.
			strData = strData.concat(new String(ch, start, length));
		} catch(Exception e) {
			Toast.makeText(Constant.CONTEXT, e.toString(), Toast.LENGTH_LONG).show();
		}
	}
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		try {

			if (localName.equals("Country")) {

				in_Country = false;
				// The pending entry is nulled after it is added, so a CountryID or
				// CountryDescription outside a Country hits a NullPointerException, which the
				// catch below absorbs.
				mOnlineusercountryshow.setCountryToList(myonlinecountryDataSet);
				myonlinecountryDataSet = null;
			}

			else if (localName.equals("CountryID")) {
				in_CountryID = false;
				// Long.valueOf accepts only an optional sign and digits, so padded or non-numeric
				// text throws NumberFormatException; it is swallowed below and the ID stays unset.
				myonlinecountryDataSet.setCountryID(Long.valueOf(strData));

			} 
			else if (localName.equals("CountryDescription")) {
				in_CountryDescription = false;
				myonlinecountryDataSet.setCountryDescription(strData);

			}

		} catch(Exception ex) {
			// Any exception raised in this method ends here, so that element's value is lost but
			// parsing continues with the next event.
			ex.getMessage();
		}
	}
}
