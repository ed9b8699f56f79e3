/*
 * SAX handler that collects Region elements into an Onlineuserregionshow, following the same flow
 * as the country parser. Each Region start opens a pending Onlineuserregiondetails, and RegionID
 * and RegionDescription fill it. The first closed Region is never added. A RegionID of "0" and a
 * description of "All" are not copied into the entry, and exceptions in endElement are caught and
 * dropped.
 */
package com.prirero.parser;

import android.widget.Toast;

import com.prirero.BaseObject.Onlineuserregiondetails;
import com.prirero.BaseObject.Onlineuserregionshow;
import com.prirero.BaseObject.User;
import com.prirero.Constant.Constant;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class OnlineuserRegionparser extends DefaultHandler {
	
	
	private User user;
	private Onlineuserregionshow m_Onlineuserregionshow;
	private Onlineuserregiondetails m_Onlineuserregiondetails ;
	
	private boolean in_Region=false;
	private boolean isRegionFirst=true;
	private boolean in_RegionID=false;
	private boolean in_RegionDescription = false;
	public long countryId = 0; 
	
	private String strData = "";
	
	
	/**
	 * startDocument replaces whatever is set here, so this only matters for reading before a
	 * parse.
	 */
	public void setMyAllRegionDataSet(Onlineuserregionshow myAllRegionDataSet) {
		this.m_Onlineuserregionshow = myAllRegionDataSet;
	}

	public Onlineuserregionshow getMyAllRegionDataSet() {
		return m_Onlineuserregionshow;
	}
	
	public void startDocument() throws SAXException {

		m_Onlineuserregionshow = new Onlineuserregionshow();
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
		if (localName.equals("Region")) {
			
			in_Region = true;
			m_Onlineuserregiondetails = new Onlineuserregiondetails();
		}
	}
    @Override
	public void characters(char ch[], int start, int length) {
		try {
			
			// Chunks are appended because one text node can arrive in several calls.
			strData = strData.concat(new String(ch, start, length));
		} catch(Exception e) {
			Toast.makeText(Constant.CONTEXT, e.toString(), Toast.LENGTH_LONG).show();
		}
	}
    @Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		try {

			if (localName.equals("Region")) {
					
				in_Region = false;
				// The first Region entry is skipped
				if(isRegionFirst){
					// The flag belongs to the handler and is never reset, so a second document
					// parsed with the same instance keeps its first Region.
					isRegionFirst = false;
				}else {
					// From the second Region on, the filled entry is appended and the reference
					// cleared. The skipped first entry is simply replaced at the next Region
					// start.
					m_Onlineuserregionshow.setRegionToList(m_Onlineuserregiondetails);
					m_Onlineuserregiondetails = null;}
			}

			else if (localName.equals("RegionID")) {
				in_RegionID = false;
				// The match is exact: "0" leaves the ID unset, but text such as " 0" reaches
				// Long.valueOf, throws, and is dropped by the catch.
				if(!strData.equals("0")) {
					m_Onlineuserregiondetails.setRegionID(Long.valueOf(strData));
				}
			}
			else if (localName.equals("RegionDescription")) {
				in_RegionDescription = false;
				// Only the exact text "All" is left out; any other description, including an empty
				// one, is stored.
				if(!strData.equals("All")) {
					m_Onlineuserregiondetails.setRegionDescription(strData);
				}

			}

		} catch(Exception ex) {
			ex.getMessage();
		}
	}
}
