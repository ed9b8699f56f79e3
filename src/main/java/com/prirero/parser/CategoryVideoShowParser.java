/*
 * SAX handler that fills one CategoryVideo from XML. Category-level tags set fields on
 * categoryVideoDetails. Each MovieShowVideos element builds a Shows_SetGet from its child tags,
 * and the show is handed to the category when that element closes. Text between tags is collected
 * in datastore, which every start tag empties and endElement reads. After parsing, getMydata
 * returns the result.
 */
package com.prirero.parser;

import com.prirero.BaseObject.CategoryVideo;
import com.prirero.BaseObject.Shows_SetGet;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CategoryVideoShowParser extends DefaultHandler {
	/**
	 * Replaced by a new instance at startDocument and again at each MovieShowCategoriesVideos
	 * start tag, so an object passed to setMydata before parsing is not the one filled.
	 */
	public CategoryVideo categoryVideoDetails;
	/**
	 * The current show exists only after a MovieShowVideos start tag, so show tags must sit inside
	 * that element.
	 */
	public Shows_SetGet shows_setget;

	private String datastore;

	public void setMydata(CategoryVideo tagpost_arraylist) {
		this.categoryVideoDetails = tagpost_arraylist;
	}

	public CategoryVideo getMydata() {
		return this.categoryVideoDetails;
	}
	
	@Override
	public void startDocument() throws SAXException {
		this.categoryVideoDetails = new CategoryVideo();
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	/** Gets be called on opening tags like: <tag> Can provide attribute(s), when xml
	 * was like: <tag attribute="attributeValue">*/

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		// Emptied at each start tag so characters collects only text that follows the latest tag.
		datastore = "";
		try
		{

		if(localName.equals("MovieShowCategoriesVideos")){
			this.categoryVideoDetails=new CategoryVideo();
		}
		else if(localName.equals("MovieShowVideos")){
			shows_setget=new Shows_SetGet();
		}
		
		}
		catch(Exception ex){
		}
	}
	/** Gets be called on the following structure:
	 * <tag>characters</tag> */
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {

		// SAX may deliver one element's text in several chunks, e.g. "Dra" then "ma";
		// concatenation joins them into "Drama" before endElement reads it.
		datastore=datastore.concat(new String(ch, start, length));
	}
	/** Gets be called on closing tags like:
	 * </tag> */

	@Override
	public void endElement(String namespaceURI, String localName,
			String qName) throws SAXException {
		
		if (localName.equals("MovieShowVideosTotal")){
			// Numbers are parsed from the untrimmed text, so text such as " 12" makes
			// Integer.valueOf throw NumberFormatException, which is not caught here and escapes
			// from endElement.
			categoryVideoDetails.setMovieShowVideosTotal(Integer.valueOf(datastore));
			
		}
		else if(localName.equals("MovieShowCategoryName")){
			categoryVideoDetails.setMovieShowCategoryName(datastore);
		}else if(localName.equals("MovieShowCategoryImage")){
			categoryVideoDetails.setMovieShowCategoryImage(datastore);
		}else if(localName.equals("MovieShowCategorySubscription")){
			categoryVideoDetails.setMovieShowCategorySubscription(datastore);
		}else if(localName.equals("MovieShowId")){
			shows_setget.setMovieShowId(Long.valueOf(datastore));
		}else if(localName.equals("MovieShowName")){
			shows_setget.setMovieShowName(datastore);	
		}else if(localName.equals("MovieShowImage")){
			shows_setget.setMovieShowImage(datastore);
		}else if(localName.equals("MovieShowViewCount")){
			shows_setget.setMovieShowViewCount(Long.valueOf(datastore));
		}else if(localName.equals("MovieShowCommentCount")){
			shows_setget.setMovieShowCommentCount(Long.valueOf(datastore));
		}else if(localName.equals("MovieShowThumbsUpCount")){
			shows_setget.setMovieShowThumbsUpCount(Long.valueOf(datastore));
		}else if(localName.equals("MovieShowThumbsDownCount")){
			shows_setget.setMovieShowThumbsDownCount(Long.valueOf(datastore));
		}else if(localName.equals("MovieShowVideos")){
			// Hands the finished show to the category; the next MovieShowVideos start tag creates
			// a fresh object, so this one is not changed afterwards.
			categoryVideoDetails.setShows_datails(shows_setget);
		}
	}

}
