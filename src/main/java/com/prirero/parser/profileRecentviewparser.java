/*
 * SAX handler that collects profile visitors. Each Viewers element becomes a
 * profileRecentViewrsChildtag passed to the profileRecentViewarrydata result, while TotalViews and
 * RecentVisitorsON go straight onto the result. startDocument must run first to create the result
 * that endElement writes to.
 */
package com.prirero.parser;

import com.prirero.BaseObject.profileRecentViewarrydata;
import com.prirero.BaseObject.profileRecentViewrsChildtag;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class profileRecentviewparser extends DefaultHandler {
	private String datastore;
	
	public profileRecentViewarrydata arryclsObj;
	public profileRecentViewrsChildtag tagshow;
	public void setMydata(profileRecentViewarrydata obj_getset)
	{
		//setting alldata in varible
		this.arryclsObj=obj_getset;
	}
	public profileRecentViewarrydata getMydata()
	{ 

		//geting all data in same varibale
		return arryclsObj;
	}

	@Override
	public void startDocument() throws SAXException {
		
		arryclsObj=new profileRecentViewarrydata();
		

	}

	@Override
	public void endDocument() throws SAXException {

	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {

		datastore = "";
		try {
			if (localName.equals("Viewers")) {
				tagshow = new profileRecentViewrsChildtag();
				

			}
		} catch (Exception e) {

		}

	}

	@Override
	public void characters(char[] ch, int start, int length) {
		datastore = datastore.concat(new String(ch, start, length));

	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		// tagshow is not cleared after Viewers closes, so a viewer field outside any Viewers
		// writes into the previous viewer. Before the first Viewers, tagshow is null and such a
		// field throws.
		if (localName.equals("Viewers")) {
			
			arryclsObj.setrecentarrat(tagshow);
			
		}
		else
	
		if (localName.equals("TotalViews"))
			
		{

			arryclsObj.setTotalViews(datastore);
			
		} else

			if (localName.equals("RecentVisitorsON"))

			{

				// Long.valueOf here, like the Integer.valueOf calls below, has no catch. An empty
				// or non-numeric value throws NumberFormatException out of the parse.
				arryclsObj.setRecentVisitorsON(Long.valueOf(datastore));

			} else
				if (localName.equals("ViewerName"))

				{

					tagshow.setViewerName(datastore);

				}else
		

		if (localName.equals("LastViewDate"))
			{
			tagshow.setLastViewDate(datastore);
			

		} else if (localName.equals("SmallImageurl")) {

			tagshow.setSmallImageurl(datastore);

		}

		else if (localName.equals("OnlineStatus"))

		{

			tagshow.setOnlineStatus(Integer.valueOf(datastore));

		}

		else if (localName.equals("ViewerID"))

		{

			tagshow.setViewerID(Integer.valueOf(datastore));

		} else if (localName.equals("MilesAway"))

		{

			tagshow.setMilesAway(datastore);

		}
	
	}

}
