/*
 * Gathers each element's text and, at its end tag, stores it by element name. The code goes on the
 * details object; id, name and count go on the current category, which a StoryCategorySection end
 * tag hands to the details object.
 */
package com.prirero.parser;

import com.prirero.BaseObject.StoriesCategoryDetails;
import com.prirero.BaseObject.StoriesCategorySetGet;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds a StoriesCategoryDetails response: the ResponseCode and one
 * StoriesCategorySetGet (id, name, story count) for each "StoryCategorySection".
 */
public class StoriesCategoryParser extends DefaultHandler {
    private String strData = "";
    private StoriesCategoryDetails storiesCategoryDetails;
    private StoriesCategorySetGet storiesCategorySetGet;

    public StoriesCategoryDetails getStoriesCategoryDetails() {
        return storiesCategoryDetails;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // Concatenated because one element's text may arrive in several calls; reset at each start
        // tag.
        strData = strData.concat(new String(ch, start, length));
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);

        // Names are matched with contains, so any element whose name includes ResponseCode takes
        // this branch; the checks run in this order.
        if (localName.contains("ResponseCode")) {
            // Long.valueOf takes the text untrimmed, so surrounding whitespace or a non-number
            // throws NumberFormatException out of the handler and ends the parse.
            storiesCategoryDetails.setResponseCode(Long.valueOf(strData));

        } else if (localName.contains("StoryCategoryId")) {
            storiesCategorySetGet.setStoryCategoryId(Long.valueOf(strData));

        } else if (localName.contains("StoryCategoryName")) {
            storiesCategorySetGet.setStoryCategoryName(strData);

        } else if (localName.contains("StoryCategoryCount")) {
            storiesCategorySetGet.setStoryCategoryCount(Long.valueOf(strData));

        } else if (localName.contains("StoryCategorySection")) {
            storiesCategoryDetails.setStoriesCategorySetGet(storiesCategorySetGet);
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        storiesCategoryDetails = new StoriesCategoryDetails();
        // A category exists before any section, so values that come before the first section have
        // somewhere to go.
        storiesCategorySetGet = new StoriesCategorySetGet();
    }

    /**
     * Each "StoryCategorySection" starts a fresh category.
     */
    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        strData = "";
        if (localName.contains("StoryCategorySection")) {
            storiesCategorySetGet = new StoriesCategorySetGet();
        }
    }
}
