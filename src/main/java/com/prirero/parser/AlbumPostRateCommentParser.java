/*
 * SAX handler that reads the reply to posting a rating or comment into an
 * AlbumPostRateCommentDetails. ResponseCode sets the overall result, and every Image element
 * yields one AlbumPostRateComment carrying current and average rate, review total and two image
 * URLs. Characters collect into strData between an element's start and end, and each Image is
 * appended when it closes. Exceptions are caught per callback and shown as a long Toast, so
 * parsing continues.
 */
package com.prirero.parser;

import android.widget.Toast;

import com.prirero.BaseObject.AlbumPostRateComment;
import com.prirero.BaseObject.AlbumPostRateCommentDetails;
import com.prirero.Constant.Constant;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AlbumPostRateCommentParser extends DefaultHandler {

	private AlbumPostRateCommentDetails myAllAlbumPostRateCommentDataSet;
	public boolean in_ResponseCode = false;
	
	public boolean in_Image = false;
	public boolean in_CurrentRate = false;
	public boolean in_AverageRate = false;
	public boolean in_TotalReviews = false;
	public boolean in_SmallImageurl = false;
	public boolean in_LargeImageurl = false;

	private String strData = "";
	private AlbumPostRateComment m_albumpostratecomment;

	/**
	 * @param myAllAlbumPostRateCommentDataSet
	 *            the myAllAlbumPostRateCommentDataSet to set
	 */
	public void setmyAllAlbumPostRateCommentDataSet(
			AlbumPostRateCommentDetails myAllAlbumPostRateCommentDataSet) {
		// Any object set here is replaced by startDocument when a parse begins, so read the result
		// through getAlbumCommentDetails after parsing.
		this.myAllAlbumPostRateCommentDataSet = myAllAlbumPostRateCommentDataSet;
	}

	/**
	 * @return the myAllAlbumPostRateCommentDataSet
	 */
	public AlbumPostRateCommentDetails getAlbumCommentDetails() {
		return myAllAlbumPostRateCommentDataSet;
	}

	@Override
	public void startDocument() throws SAXException {
		// create a fresh rate/comment details object when parsing is started
		this.myAllAlbumPostRateCommentDataSet = new AlbumPostRateCommentDetails();
	}

	@Override
	public void endDocument() throws SAXException {
		// nothing to do
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes attr) throws SAXException {
		// reset the temporary variable
		strData = "";
		try {
			// Only Image opens a new entry; every other start just clears the text buffer above.
			if (localName.equals("Image")) {
				// start a new rate/comment entry for this image
					in_Image = true;
					m_albumpostratecomment = new AlbumPostRateComment();
				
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

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		try {
			if (localName.equals("ResponseCode")) {
				in_ResponseCode = false;
				myAllAlbumPostRateCommentDataSet.setResponse(Integer
						.parseInt(strData));

			} else if (localName.equals("Image")) {
				in_Image = false;

				// The entry is appended only when its Image closes. The reference is then cleared
				// so the next Image starts from a new object.
				myAllAlbumPostRateCommentDataSet
						.setAlbumRateCommentToList(m_albumpostratecomment);
				m_albumpostratecomment = null;
			} else if (localName.equals("CurrentRate")) {
				in_CurrentRate = false;
				// Rates are parsed with Float.valueOf, so "3.5" gives 3.5f. Empty or non-numeric
				// text throws NumberFormatException and the field stays as it was.
				m_albumpostratecomment.setCurrentRate(Float.valueOf(strData));

			} else if (localName.equals("AverageRate")) {
				in_AverageRate = false;
				m_albumpostratecomment.setAverageRate(Float.valueOf(strData));

			} else if (localName.equals("TotalReviews")) {
				in_TotalReviews = false;
				// The review total goes through Long.valueOf, so a value such as "120" parses but
				// a decimal like "1.5" lands in the catch.
				m_albumpostratecomment.setTotalReviews(Long.valueOf(strData));

			} else if (localName.equals("SmallImageurl")) {
				in_SmallImageurl = false;
				m_albumpostratecomment.setSmallImgUrl(strData);

			} else if (localName.equals("LargeImageurl")) {
				in_LargeImageurl = false;
				m_albumpostratecomment.setLargeImgUrl(strData);

			} 
		} catch (Exception e) {
			Toast.makeText(Constant.CONTEXT, e.toString(), Toast.LENGTH_LONG)
					.show();
		}
	}

}
