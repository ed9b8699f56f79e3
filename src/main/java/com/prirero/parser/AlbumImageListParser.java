/*
 * SAX handler that turns an album image list response into one AlbumImageDetails. Top-level
 * ResponseCode, UserID and TotalImageCount go on the details object, and each Image element
 * becomes an AlbumImageList entry that is appended when it closes. Text is gathered in strData by
 * characters, cleared at every element start and read at the matching end, so only the innermost
 * element's text is seen. Each callback catches its own exceptions and shows them as a long Toast
 * through Constant.CONTEXT, so a bad value skips one field and parsing goes on.
 */
package com.prirero.parser;

import android.widget.Toast;

import com.prirero.BaseObject.AlbumImageDetails;
import com.prirero.BaseObject.AlbumImageList;
import com.prirero.Constant.Constant;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AlbumImageListParser extends DefaultHandler {
	private AlbumImageDetails myAllAlbumDataSet;

	private boolean in_ResponseCode = false;
	private boolean in_UserID = false;
	private boolean in_TotalImageCount = false;
	private boolean in_ViewingStatus = false;
	
	private boolean in_Image = false;
	private boolean in_ImageID = false;
	private boolean in_ImageCommentCount = false;
	private boolean in_ImageSmallurl = false;
	private boolean in_ImageLargeurl = false;
	private boolean in_ImageType = false;
	private boolean in_SetAsDefaultImage = false;
	private boolean in_PrivateImage = false;
	
	private String strData = "";
	private AlbumImageList m_albumimagelist;
	

	public void setMyAllAlbumDataSet(AlbumImageDetails myAllAlbumDataSet) {
		this.myAllAlbumDataSet = myAllAlbumDataSet;
	}

	public AlbumImageDetails getMyAllAlbumDataSet() {
		return myAllAlbumDataSet;
	}

	/**
	 * A details object passed in through setMyAllAlbumDataSet before parsing is kept and filled,
	 * so values it already holds carry into new entries; otherwise a new one is made.
	 */
	public void startDocument() throws SAXException {
		// Create the album details object when parsing is started, unless one was set
		if (myAllAlbumDataSet == null)
			this.myAllAlbumDataSet = new AlbumImageDetails();
	}

	public void endDocument() throws SAXException {
		// Nothing to do
	}

	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// Reset the temporary variable
		strData = "";

		try {
			if (localName.equals("Image")) {
				in_Image = true;
				// The new entry inherits the user id and comment count already on the details
				// object, so a UserID element only reaches entries that come after it in the
				// document. A later ImageCommentCount child overwrites the inherited count.
				m_albumimagelist = new AlbumImageList();
				m_albumimagelist.setUserID(myAllAlbumDataSet.getUserID());
				m_albumimagelist.setImageCommentCount(myAllAlbumDataSet.getImageCommentCount());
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
				// Numeric fields throw NumberFormatException on empty or non-numeric text, for
				// example "" or "12a". That lands in the catch below and leaves the field unset.
				myAllAlbumDataSet.setResponse(Integer.parseInt(strData));

			} else if (localName.equals("UserID")) {
				in_UserID = false;
				myAllAlbumDataSet.setUserID(Long.valueOf(strData));

			} else if (localName.equals("TotalImageCount")) {
				in_TotalImageCount = false;
				myAllAlbumDataSet.setTotalImageCount(Long.valueOf(strData));

			} else if (localName.equals("Image")) {
				in_Image = false;

				// The entry is appended and the reference cleared, so image-level tags that arrive
				// outside an Image element hit a null entry and end in the Toast branch.
				myAllAlbumDataSet.setAlbumToList(m_albumimagelist);
				m_albumimagelist = null;
				
			} else if (localName.equals("ImageID")) {
				in_ImageID = false;
				m_albumimagelist.setImageID(Long.valueOf(strData));			

			} else if (localName.equals("ImageCommentCount")) {
				in_ImageCommentCount = false;
				m_albumimagelist.setImageCommentCount(Integer.parseInt(strData));

			} else if (localName.equals("ImageSmallurl")) {
				in_ImageSmallurl = false;
				m_albumimagelist.setImageSmallurl(strData);

			} else if (localName.equals("ImageLargeurl")) {
				in_ImageLargeurl = false;
				m_albumimagelist.setImageLargeurl(strData);

			} else if (localName.equals("ImageType")) {
				in_ImageType = false;
				m_albumimagelist.setImageType(Long.valueOf(strData));

			} else if (localName.equals("SetAsDefaultImage")) {
				in_SetAsDefaultImage = false;
				m_albumimagelist.setSetAsDefaultImage(Long.valueOf(strData));

			} else if (localName.equals("PrivateImage")) {
				in_PrivateImage = false;
				m_albumimagelist.setPrivateImage(Integer.parseInt(strData));

			} 
		} catch (Exception e) {
			Toast.makeText(Constant.CONTEXT, e.toString(), Toast.LENGTH_LONG)
					.show();
		}

	}

}
