/*
 * SAX handler that reads an image rating reply into an AlbumRateCommentsDetails, with ResponseCode
 * on the result and one AlbumRateComments per Image element. Each entry holds small and large
 * image URLs, average and previous rating, and comment count. It follows the same buffer cycle as
 * the other album parsers: strData is cleared on start, appended in characters and consumed in
 * endElement, with errors shown as a long Toast.
 */
package com.prirero.parser;

import android.widget.Toast;

import com.prirero.BaseObject.AlbumRateComments;
import com.prirero.BaseObject.AlbumRateCommentsDetails;
import com.prirero.Constant.Constant;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AlbumRateCommentParser extends DefaultHandler {
	private AlbumRateCommentsDetails myAllAlbumRateCommentDataSet;
	public boolean in_ResponseCode = false;
	
	public boolean in_Image = false;
	public boolean in_SmallImgUrl = false;
	public boolean in_LargeImgUrl = false;
	public boolean in_AverageRating = false;
	public boolean in_PreviousRating = false;
	public boolean in_ImageCommentCount = false;
	
	private String strData = "";
	private AlbumRateComments m_albumratecomment;

	public void setmyAllAlbumRateCommentDataSet(
			AlbumRateCommentsDetails myAllAlbumRateCommentDataSet) {
		this.myAllAlbumRateCommentDataSet = myAllAlbumRateCommentDataSet;
	}

	public AlbumRateCommentsDetails getAlbumCommentDetails() {
		return myAllAlbumRateCommentDataSet;
	}

	@Override
	public void startDocument() throws SAXException {
		// A fresh result replaces whatever was set through the setter each time a parse starts.
		this.myAllAlbumRateCommentDataSet = new AlbumRateCommentsDetails();
	}

	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes attr) throws SAXException {
		strData = "";
		try {
			if (localName.equals("Image")) {
				// start a new rate/comment entry for this image
					in_Image = true;
					m_albumratecomment = new AlbumRateComments();
				
			}
		} catch (Exception e) {
			Toast.makeText(Constant.CONTEXT, e.toString(), Toast.LENGTH_LONG)
					.show();
		}
	}

	public void characters(char[] ch, int start, int length) {
		try {
			// The reader may split one text node over several calls, so pieces are appended rather
			// than assigned.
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
				myAllAlbumRateCommentDataSet.setResponse(Integer
						.parseInt(strData));

			} else if (localName.equals("Image")) {
				in_Image = false;

				myAllAlbumRateCommentDataSet
						.setAlbumRateCommentToList(m_albumratecomment);
				m_albumratecomment = null;
			} else if (localName.equals("SmallImgUrl")) {
				in_SmallImgUrl = false;
				// String.valueOf on a String returns that same string, so the URL is stored
				// exactly as received, including any surrounding whitespace.
				m_albumratecomment.setSmallImgUrl(String.valueOf(strData));

			} else if (localName.equals("LargeImgUrl")) {
				in_LargeImgUrl = false;
				m_albumratecomment.setLargeImgUrl(String.valueOf(strData));

			} else if (localName.equals("AverageRating")) {
				in_AverageRating = false;
				// Ratings use Float.valueOf, so "4" becomes 4.0f. The comment count uses
				// Long.valueOf, so decimal text there ends in the catch.
				m_albumratecomment.setAverageRating(Float.valueOf(strData));

			} else if (localName.equals("PreviousRating")) {
				in_PreviousRating = false;
				m_albumratecomment.setPreviousRating(Float.valueOf(strData));

			} else if (localName.equals("ImageCommentCount")) {
				in_ImageCommentCount = false;
				m_albumratecomment.setImageCommentCount(Long.valueOf(strData));

			}
		} catch (Exception e) {
			Toast.makeText(Constant.CONTEXT, e.toString(), Toast.LENGTH_LONG)
					.show();
		}
	}
}
