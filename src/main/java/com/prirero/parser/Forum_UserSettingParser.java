package com.prirero.parser;

import com.prirero.BaseObject.Forum_UserSetting;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the member's forum settings (xml_forum_settings.php): fills one
 * Forum_UserSetting from the ImageTurnOff, VideoTurnOff, SignatureOff and FontOff elements (0 or 1).
 */
public class Forum_UserSettingParser extends DefaultHandler {

	private Forum_UserSetting allForum_UserSetting;
	private StringBuilder strData = new StringBuilder();

	public Forum_UserSetting getAllForum_UserSetting() {
		return allForum_UserSetting;
	}

	@Override
	public void startDocument() throws SAXException {
		// Created up front: the settings dialog reads it even when the reply holds no settings.
		allForum_UserSetting = new Forum_UserSetting();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		strData.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		int value;
		try {
			value = Integer.parseInt(strData.toString().trim());
		} catch (NumberFormatException e) {
			return;
		}
		if (localName.equals("ImageTurnOff"))
			allForum_UserSetting.setImageTurnOff(value);
		else if (localName.equals("VideoTurnOff"))
			allForum_UserSetting.setVideoTurnOff(value);
		else if (localName.equals("SignatureOff"))
			allForum_UserSetting.setSignatureOff(value);
		else if (localName.equals("FontOff"))
			allForum_UserSetting.setFontOff(value);
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		strData.append(ch, start, length);
	}
}
