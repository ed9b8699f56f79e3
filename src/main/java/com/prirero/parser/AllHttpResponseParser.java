package com.prirero.parser;

import android.widget.Toast;

import com.prirero.BaseObject.HttpResponseMessage;
import com.prirero.Constant.Constant;
import com.prirero.utility.AppData;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads only ResponseCode, storing it both in the message object and in AppData.response_code.
 */
public class AllHttpResponseParser extends DefaultHandler {

	private HttpResponseMessage myAllHttpResponse;
	public boolean a_ResponseCode = false;
	private String strData = "";
	

	// ===========================================================
	// Methods
	// ===========================================================


	public void setMyAllHttpResponse(HttpResponseMessage myAllHttpResponse) {
		this.myAllHttpResponse = myAllHttpResponse;
	}

	public HttpResponseMessage getMyAllHttpResponse() {
		return myAllHttpResponse;
	}

	/**
	 * Replaces any message given through the setter, so the result must be read with the getter.
	 */
	public void startDocument() throws SAXException {
		// Create a fresh response object when parsing is started
			this.myAllHttpResponse = new HttpResponseMessage();
	}

	public void endDocument() throws SAXException {
		// Nothing to do
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// Reset the temporary variable
			strData = "";
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		try {
			if (localName.equals("ResponseCode")) {
				a_ResponseCode = false;
				// If parsing fails here, the toast shows it and neither the message nor the shared
				// static field changes.
				myAllHttpResponse.setResponseCode(Integer.parseInt(strData));	
				// also keep the code in the shared static field
				AppData.response_code = Integer.parseInt(strData);
			}

		} catch (Exception e) {
			// Show any error
			Toast.makeText(Constant.CONTEXT, e.toString(), Toast.LENGTH_LONG)
					.show();
		}

	}

	/**
	 * There is no try/catch here, unlike the other parsers, so errors go straight back to the
	 * caller.
	 */
	@Override
	public void characters(char[] ch, int start, int length) {

		// Concatenate all characters found in-between an XML-TAGS
		// This may happen in more than one call to 'characters'
		// depending on the buffer-size of the XMLReader
		strData = strData.concat(new String(ch, start, length));
	}

}
