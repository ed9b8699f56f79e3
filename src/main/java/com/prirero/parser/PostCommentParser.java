/*
 * SAX handler that turns a reply into one PostComment, gathering each element's text and keeping
 * the ResponseCode and ResponseMessage values; other elements are ignored.
 */
package com.prirero.parser;

import com.prirero.BaseObject.PostComment;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the ResponseCode and ResponseMessage of a post's reply.
 */
public class PostCommentParser extends DefaultHandler {

	private PostComment myPostComment;
	private StringBuilder strData = new StringBuilder();

	public PostComment getPostComment() {
		return myPostComment;
	}

	public void startDocument() throws SAXException {
		// Create a fresh reply when parsing is started; the code is reset until the reply gives one
		this.myPostComment = new PostComment();
		myPostComment.setResponseCode(-1);
		myPostComment.setResponseMessage("");
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// Text is gathered per element, so it is cleared at each start tag.
		strData.setLength(0);
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		if (localName.equals("ResponseCode")) {
			try {
				// A code that is not an integer is logged, and the earlier value stays, which is
				// -1 if none came before.
				myPostComment.setResponseCode(Integer.parseInt(strData.toString().trim()));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} else if (localName.equals("ResponseMessage")) {
			myPostComment.setResponseMessage(strData.toString().trim());
		}
	}

	@Override
	public void characters(char ch[], int start, int length) {
		strData.append(ch, start, length);
	}
}
