/*
 * Each MovieShowCategory start tag opens a new item, its child elements fill the id and name from
 * the gathered text, and its end tag hands the item to the details object.
 */
package com.prirero.parser;

import com.prirero.BaseObject.ShoesDetailsCategoty;
import com.prirero.BaseObject.ShowsCategoryDetails;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that collects every MovieShowCategory element (MovieShowCategoryId,
 * MovieShowCategoryName) into one ShowsCategoryDetails, in the order received.
 */
public class ShowsCategoryParser extends DefaultHandler
{
	private ShowsCategoryDetails showsCategoryDetails;
	private ShoesDetailsCategoty shoesDetailsCategoty;
	private String datastore = "";

	public void setMydata(ShowsCategoryDetails showsCategoryDetails)
	{
		this.showsCategoryDetails = showsCategoryDetails;
	}

	public ShowsCategoryDetails getMydata()
	{
		return this.showsCategoryDetails;
	}

	@Override
	public void startDocument() throws SAXException
	{
		// Each parse starts a new details object, replacing any given to setMydata.
		showsCategoryDetails = new ShowsCategoryDetails();
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException
	{
		// Text is cleared at every start tag and concatenated in characters, because one element's
		// text may arrive in several pieces.
		datastore = "";
		if (localName.equals("MovieShowCategory"))
		{
			shoesDetailsCategoty = new ShoesDetailsCategoty();
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException
	{
		if (localName.equals("MovieShowCategory"))
		{
			// Hands over the finished item; the next MovieShowCategory start tag makes a new one,
			// so items are not shared.
			showsCategoryDetails.setObjShoesDetailsCategoty(shoesDetailsCategoty);
		}
		else if (localName.equals("MovieShowCategoryId"))
		{
			shoesDetailsCategoty.setMovieShowCategoryId(datastore);
		}
		else if (localName.equals("MovieShowCategoryName"))
		{
			shoesDetailsCategoty.setMovieShowCategoryName(datastore);
		}
	}

	@Override
	public void characters(char ch[], int start, int length)
	{
		datastore = datastore.concat(new String(ch, start, length));
	}
}
