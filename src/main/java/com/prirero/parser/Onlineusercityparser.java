/*
 * SAX handler that gathers City elements into an Onlineusercityshow. Each City start opens a
 * pending Onlineusercitydetails, and CityID and CityDescription fill it. When City closes the
 * entry is appended, except the first one the handler sees. A CityID of "0" and a description of
 * "All Cities" are not copied, and exceptions in endElement are caught and discarded.
 */
package com.prirero.parser;

import android.widget.Toast;

import com.prirero.BaseObject.Onlineusercitydetails;
import com.prirero.BaseObject.Onlineusercityshow;
import com.prirero.BaseObject.User;
import com.prirero.Constant.Constant;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Onlineusercityparser extends DefaultHandler {

	private User user;
	private Onlineusercityshow m_Onlineusercityshow;
	private Onlineusercitydetails m_Onlineusercitydetails ;

	private boolean in_City=false;
	private boolean isCityFirst=true;
	private boolean in_CityID=false;
	private boolean in_CityDescription = false;

	public long regionId = 0;
	
	private String strData = "";


	/**
	 * startDocument overwrites this with a new collection, so values set before parsing do not
	 * survive it.
	 */
	public void setMyAllCityDataSet(Onlineusercityshow myAllCityDataSet) {
		this.m_Onlineusercityshow = myAllCityDataSet;
	}

	public Onlineusercityshow getMyAllCityDataSet() {
		return m_Onlineusercityshow;
	}

	public void startDocument() throws SAXException {

		m_Onlineusercityshow = new Onlineusercityshow();
	}

	public void endDocument() throws SAXException {
	}
	// ///////////////////////////////////////////////////////////////////
	// Event Handlers.
	// ///////////////////////////////////////////////////////////////////
    @Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		strData = "";
		if (localName.equals("City")) {
			
			in_City = true;
			m_Onlineusercitydetails = new Onlineusercitydetails();
		}
	}
    @Override
	public void characters(char ch[], int start, int length) {
		try {
			
			// SAX can split text, so pieces are concatenated until the next start tag clears
			// strData.
			strData = strData.concat(new String(ch, start, length));
		} catch(Exception e) {
			Toast.makeText(Constant.CONTEXT, e.toString(), Toast.LENGTH_LONG).show();
		}
	}
    @Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		try {

			if (localName.equals("City")) {
					
				in_City = false;
				// The first City entry is skipped
				if(isCityFirst){
					// Never set back to true, so only the first City of this handler's first parse
					// is dropped.
					isCityFirst = false;
				}else {
					// Later entries are appended and the pending reference cleared, so a CityID or
					// CityDescription outside a City throws NullPointerException and is swallowed
					// by the catch.
					m_Onlineusercityshow.setCityToList(m_Onlineusercitydetails);
					m_Onlineusercitydetails = null;
					}
			}

			else if (localName.equals("CityID")) {
				in_CityID = false;
				// Exact comparison: "0" leaves the ID unset; other text goes to Long.valueOf, and
				// a parse failure is caught and ignored.
				if(!strData.equals("0")) {
				m_Onlineusercitydetails.setCityID(Long.valueOf(strData));
				}
			}
			else if (localName.equals("CityDescription")) {
				in_CityDescription = false;
				// Only the literal "All Cities" is skipped; every other description is stored.
				if(!strData.equals("All Cities")) {
				m_Onlineusercitydetails.setCityDescription(strData);
				}

			}

		} catch(Exception ex) {
			ex.getMessage();
		}
	}
}
