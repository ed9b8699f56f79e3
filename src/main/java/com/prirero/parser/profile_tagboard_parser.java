/*
 * SAX handler that gathers tag-board posts. Each TagConversation element becomes a TagPost_SetGet,
 * filled from its child tags and passed to the TagPost_Details result when it closes.
 * TagCommentCount is stored on the result itself. startDocument creates the result; read it with
 * getMydata after parsing.
 */
package com.prirero.parser;

import com.prirero.BaseObject.TagPost_Details;
import com.prirero.BaseObject.TagPost_SetGet;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class profile_tagboard_parser extends DefaultHandler {
	/**
	 * Text since the last start tag, built up by characters and cleared in startElement.
	 */
	private String datastore;
	public TagPost_Details tagpost_arraylist;
	/**
	 * Public and never cleared after a TagConversation closes, so later conversation fields go to
	 * the last record.
	 */
	public TagPost_SetGet tagpost_setget ;
	public void setMydata(TagPost_Details obj_getset)
	{
		//setting alldata in varible
		this.tagpost_arraylist=obj_getset;
	}
	public TagPost_Details getMydata()
	{ 

		//geting all data in same varibale
		return tagpost_arraylist;
	}

	@Override
	public void startDocument() throws SAXException {
		
		tagpost_arraylist=new TagPost_Details();
		

	}

	@Override
	public void endDocument() throws SAXException {

	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {

		datastore = "";
		try {
			// Matching needs namespace processing on, since localName is empty without it.
			if (localName.equals("TagConversation")) {
				tagpost_setget = new TagPost_SetGet();
				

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

// An empty or non-numeric TagId, TagCommentUserId, TagCommentUserOnline or TagCommentCount leaves
// that field unset. A conversation field before any TagConversation throws NullPointerException.
try {
if(localName.equals("TagConversation"))
{
	tagpost_arraylist.setPosttag(tagpost_setget);
	
}

else
	
	if(localName.equals("TagCommentCount"))
	{
		// The count belongs to the whole list, not to one conversation; for example "5" gives 5L
		// on tagpost_arraylist.
		tagpost_arraylist.setTagCommentCount(Long.valueOf(datastore));
		
	}
	else
		
		if(localName.equals("TagId"))
		{
			tagpost_setget.setTagId(Long.valueOf(datastore));
		}
		
		else if(localName.equals("TagCommentUserId"))
			{
				tagpost_setget.setTagCommentUserId(Long.valueOf(datastore));
			}
			else if(localName.equals("TagCommentUserName"))
					{
						tagpost_setget.setTagCommentUserName(datastore);
					}
					else if(localName.equals("TagCommentUserImage"))
							{
								tagpost_setget.setTagCommentUserImage(datastore);
							}
							else if(localName.equals("TagCommentDate"))
									{
										tagpost_setget.setTagCommentDate(datastore);
									}
									else if(localName.equals("TagComment"))
											{
												tagpost_setget.setTagComment(datastore);
									}
											else if(localName.equals("TagCommentImageUrl"))
													{
														tagpost_setget.setTagCommentImageUrl(datastore);
													}
												else if(localName.equals("TagCommentUserOnline"))
													{
														tagpost_setget.setTagCommentUserOnline(Long.valueOf(datastore));
													}
													else if(localName.equals("TagCommentUserMilesAway"))
														{
															tagpost_setget.setTagCommentUserMilesAway(datastore);
														}
} catch (NumberFormatException e) {
	// Only NumberFormatException is caught and its stack trace printed; any other exception still
	// leaves endElement.
	e.printStackTrace();
}
}

}
