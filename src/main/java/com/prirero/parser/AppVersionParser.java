/*
 * SAX handler that collects one AppVersion per allowed-version tag. APP_VERSION_STATUS and
 * APP_VERSION_URL fill the pending object, and closing an APP_VERSION_1_0, 1_1 or 1_2 ALLOW
 * element stamps its name, appends it and starts a new pending object.
 */
package com.prirero.parser;

import com.prirero.BaseObject.AppVersion;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AppVersionParser extends DefaultHandler {
	private String strData = "";
	/**
	 * Not cleared in startDocument, so a handler reused for a second parse appends to the same
	 * list.
	 */
	private ArrayList<AppVersion> arrayAppVersion = new ArrayList<AppVersion>();
	private AppVersion objAppVersion = new AppVersion();
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		strData = strData.concat(new String(ch, start, length));
		
	}
	public void endDocument() throws SAXException {
		super.endDocument();
		
	}
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equals("APP_VERSION_STATUS")) {
			objAppVersion.setAPP_VERSION_STATUS(Integer.valueOf(strData));
			
		} else if (localName.equals("APP_VERSION_URL")) {
			objAppVersion.setAPP_VERSION_URL(strData);
			
		} else if (localName.equals("APP_VERSION_1_0_ALLOW")) {
			// Status and URL attach only to the next ALLOW closed after them. For STATUS, URL,
			// 1_0, 1_1 in that order, the 1_0 entry holds both while the 1_1 entry holds only its
			// name. The ALLOW text itself is not stored.
			objAppVersion.setAPP_VERSION_NAME("1_0");
			arrayAppVersion.add(objAppVersion);
			objAppVersion = new AppVersion();
		} else if (localName.equals("APP_VERSION_1_1_ALLOW")) {
			objAppVersion.setAPP_VERSION_NAME("1_1");
			arrayAppVersion.add(objAppVersion);
			objAppVersion = new AppVersion();
		} else if (localName.equals("APP_VERSION_1_2_ALLOW")) {
			objAppVersion.setAPP_VERSION_NAME("1_2");
			arrayAppVersion.add(objAppVersion);
			objAppVersion = new AppVersion();
		} 
		
	}
	public void startDocument() throws SAXException {
		super.startDocument();
		
		
	}
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		strData = "";
		
	}
	public void setArrayAppVersion(ArrayList<AppVersion> arrayAppVersion) {
		this.arrayAppVersion = arrayAppVersion;
	}
	public ArrayList<AppVersion> getArrayAppVersion() {
		return arrayAppVersion;
	}
	
	
}
