/*
 * SAX handler that builds an AlbumListCount from an album count response. ResponseCode, UserID and
 * UserName go on the result, and each Name element wraps one Albumtype whose TypeName, Count and
 * IsAccessable children fill it before it is appended. Text is buffered in strData from element
 * start to end, and any exception in a callback is shown as a long Toast instead of stopping the
 * parse.
 */
package com.prirero.parser;

import android.widget.Toast;

import com.prirero.BaseObject.AlbumListCount;
import com.prirero.BaseObject.Albumtype;
import com.prirero.Constant.Constant;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AlbumListCountParser extends DefaultHandler {
	private AlbumListCount m_AlbumListCountDataSet;

	private boolean in_ResponseCode = false;
	private boolean in_UserID = false;
	private boolean in_UserName = false;
	private boolean in_Name = false;
	private boolean in_TypeName = false;
	private boolean in_Count = false;
	private boolean in_IsAccessable = false;
	
	private String strData = "";
	
	
	private Albumtype m_AlbumType;

	public void setAlbumListCountDataSet(AlbumListCount myAlbumListCount) {
		this.m_AlbumListCountDataSet = myAlbumListCount;
	}

	public AlbumListCount getAlbumListCountDataSet() {
		return m_AlbumListCountDataSet;
	}

	/**
	 * Runs at every parse start and always replaces the result, so an object handed to
	 * setAlbumListCountDataSet beforehand is dropped rather than filled.
	 */
	public void startDocument() throws SAXException {
		// Create a fresh album count object when parsing is started
			this.m_AlbumListCountDataSet = new AlbumListCount();
	}

	public void endDocument() throws SAXException {
		// Nothing to do
	}

	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// Reset the temporary variable
		strData = "";

		try {
			if (localName.equals("Name")) {
				in_Name = true;
				m_AlbumType = new Albumtype();
			}
		} catch (Exception e) {
			Toast.makeText(Constant.CONTEXT, e.toString(), Toast.LENGTH_LONG)
					.show();
		}

	}

	public void characters(char[] ch, int start, int length) {
		try {
			// Concatenate all characters found in-between an XML-TAGS
			// This may happen in more than one call to 'characters'
			// depending on the buffer-size of the XMLReader
			strData = strData.concat(new String(ch, start, length));

		} catch (Exception e) {
			Toast.makeText(Constant.CONTEXT, e.toString(), Toast.LENGTH_LONG)
					.show();
		}

	}

	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		try {
			if (localName.equals("ResponseCode")) {
				in_ResponseCode = false;
				// Element names are matched exactly, so UserName, Name and TypeName never collide.
				// A non-numeric code such as "ok" throws here and only the Toast reports it.
				m_AlbumListCountDataSet.SetResponse(Integer.parseInt(strData));

			} else if (localName.equals("UserID")) {
				in_UserID = false;
				m_AlbumListCountDataSet.setUserID(Long.valueOf(strData));
				
			} else if (localName.equals("UserName")) {
				in_UserName = false;
				m_AlbumListCountDataSet.setUserName(strData);

			} else if (localName.equals("Name")) {
				in_Name = false;
				// Appends the finished type and clears it, so TypeName, Count or IsAccessable seen
				// outside a Name element dereference null and fall to the catch.
				m_AlbumListCountDataSet.setArrAlbumListCount(m_AlbumType);
				m_AlbumType = null;

			} else if (localName.equals("TypeName")) {
				in_TypeName = false;
				m_AlbumType.setImageType(strData);

			} else if (localName.equals("Count")) {
				in_Count = false;
				m_AlbumType.setImageCount(Integer.parseInt(strData));

			} else if (localName.equals("IsAccessable")) {
				in_IsAccessable = false;
				m_AlbumType.setIsAccessable(Integer.parseInt(strData));

			}
		
		} catch (Exception e) {
			Toast.makeText(Constant.CONTEXT, e.toString(), Toast.LENGTH_LONG)
					.show();
		}

	}

}
