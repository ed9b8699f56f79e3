/*
 * Builds a Shows_Details from an XML list of MovieShowFeatured records through SAX callbacks.
 * startElement clears the shared text buffer datastore, and on each MovieShowFeatured it starts a
 * new Shows_SetGet. characters appends text to the buffer. endElement copies the buffer into the
 * current Shows_SetGet field named by the closing tag, and on the closing MovieShowFeatured it
 * hands the record to shows_details. Callers read the result with getMydata after the parse.
 */
package com.prirero.parser;

import com.prirero.BaseObject.Shows_Details;
import com.prirero.BaseObject.Shows_SetGet;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Shows_Parser extends DefaultHandler
{
	/**
	 * startDocument replaces this, so an object given through setMydata before parsing is not the
	 * one filled.
	 */
	public Shows_Details shows_details;
	
	/******************* Declare Get and Set Object ******************/
	public Shows_SetGet shows_setget;	
	
	/******************* Declare String Object ******************/
	private String datastore;
	
	
	/*******************Getter And Setter Function ******************/	
	public void setMydata(Shows_Details tagpost_arraylist)
    {
    	
    
    	this.shows_details = tagpost_arraylist;
    	
    	
    
    }
    
    public Shows_Details getMydata()
    {
    	
    	return this.shows_details;   
    	
    }
	

	
	/***************** Start Parsing ********************/
	@Override
    public void startDocument() throws SAXException
    { 	
    	
    	shows_details = new Shows_Details();    
       
    }
    
	
	/*************** Finish Parsing ********************/
	@Override
    public void endDocument() throws SAXException
    {
    }
    
	
	/***************** Start Element Function ********************/
	@Override
	public void startElement(String namespaceURI, String localName,	String qName, Attributes atts) throws SAXException 
	{ 
		  
		  // Cleared at every start tag, so at a leaf element's end tag datastore holds only that
		  // element's text. For example, <MovieShowName>Star Night</MovieShowName> leaves "Star
		  // Night".
		  datastore = "";
		  
		 
		  try
		  {
			  
		       if (localName.equals("MovieShowFeatured" )) 
		       {

		    	   // A new object for each record, so field values of one show never carry into
		    	   // the next.
		    	   shows_setget = new Shows_SetGet();		    
		    	
		       }
		        
		         
		   }catch(Exception e){
			
		   }
		
	}
	
	
	/******************* End Element Function ******************/
	@Override
    public void endElement(String namespaceURI, String localName, String qName) throws SAXException
    {   
		
	
	  	if (localName.equals("MovieShowFeatured")) 
    	{
    
	  		// Handed over at the record's end tag, after all of its field elements have been set.
	  		shows_details.setShows_datails(shows_setget); 
    		
    	}
		else if(localName.equals("MovieShowId"))
    	{

    		// Empty text is skipped and surrounding whitespace is trimmed before Long.valueOf.
    		// Any field element that appears
    		// before the first MovieShowFeatured throws a NullPointerException, because
    		// shows_setget is still null.
    		if (datastore.trim().length() > 0)
    			shows_setget.setMovieShowId(Long.valueOf(datastore.trim()));
    		
    	}
		else if(localName.equals("MovieShowName"))
    	{

    		// Text fields are stored exactly as received, untrimmed and possibly empty.
    		shows_setget.setMovieShowName(datastore);
    		
    	}
		
		else if(localName.equals("MovieShowCategoryId"))
    	{

    		shows_setget.setMovieShowCategoryId(datastore);
    		
    	}
		else if(localName.equals("MovieShowImage"))
    	{

    		shows_setget.setMovieShowImage(datastore);
    		
    	}
		else if(localName.equals("MovieShowViewCount"))
    	{

    		// Follows the same trim-and-skip rule as MovieShowId. " 42 " stores 42, and blank text
    		// leaves the field unset. Non-numeric text throws NumberFormatException out of
    		// endElement, which has no catch.
    		if (datastore.trim().length() > 0)
    			shows_setget.setMovieShowViewCount(Long.valueOf(datastore.trim()));
    		
    	}
		else if(localName.equals("MovieShowCommentCount"))
    	{

    		if (datastore.trim().length() > 0)
    			shows_setget.setMovieShowCommentCount(Long.valueOf(datastore.trim()));
    		
    	}
		else if(localName.equals("MovieShowThumbsUpCount"))
    	{

    		if (datastore.trim().length() > 0)
    			shows_setget.setMovieShowThumbsUpCount(Long.valueOf(datastore.trim()));
    		
    	}
		else if(localName.equals("MovieShowThumbsDownCount"))
    	{

    		if (datastore.trim().length() > 0)
    			shows_setget.setMovieShowThumbsDownCount(Long.valueOf(datastore.trim()));
    		
    	}
		
    }
        
	
   /******************* Retrieve Value ******************/
    @Override
    public void characters(char ch[], int start, int length)
    {
    	
    	String newData = new String(ch, start, length);    	
    	// Chunks of one element are joined, so "Star" and " Night" give "Star Night".
    	datastore = datastore.concat(newData);
    	
    }
       
}
