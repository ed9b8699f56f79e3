/*
 * Builds one MovieShowVideosSection from a movie-show XML response using SAX callbacks.
 * startElement clears the text buffer and creates a fresh object for each container tag (videos,
 * conversation, left and right panels, comment, quote), characters collects text, and endElement
 * writes the text to the current object of the matching kind or, at a container's closing tag,
 * attaches that object to its parent. The objects form a tree: quote into message, message into
 * right panel, left and right panels into conversation, and videos and conversations into the
 * section. Fetch the result with getMovieShowVideoSection once the parse ends.
 */
package com.prirero.parser;

import com.prirero.BaseObject.MovieShowConversation;
import com.prirero.BaseObject.MovieShowLeft;
import com.prirero.BaseObject.MovieShowMessage;
import com.prirero.BaseObject.MovieShowRight;
import com.prirero.BaseObject.MovieShowVideos;
import com.prirero.BaseObject.MovieShowVideosSection;
import com.prirero.BaseObject.UserCommentQuote;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MovieShowParser extends DefaultHandler {
	
	//movie show videos section parent class
	private MovieShowVideosSection movieShowVideosSection=null;
	private MovieShowVideos movieShowVideos=null;
	private MovieShowConversation movieShowConversation=null;
	private MovieShowLeft movieShowLeft=null;
	private MovieShowRight movieShowRight=null;
	private MovieShowMessage movieShowMessage=null;
	private UserCommentQuote userCommentQuote=null;
	
	/**
	 * Text of the element being read; reset at each opening tag.
	 */
	private String value="";
	
	
	 
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Appended rather than assigned because SAX may deliver one text node in several pieces.
		value=value.concat(new String(ch,start,length));
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		
		// Tag names are compared in full ignoring case, so MovieShowVideo and MovieShowVideos stay
		// distinct branches. There is no try block: a leaf tag before its container's opening tag
		// hits a null object, an empty or non-numeric id makes Long.valueOf throw, and either
		// exception propagates out of the parse call.
		if(localName.equalsIgnoreCase("ResponseCode")){
			movieShowVideosSection.setResponseCode(value);
		}
		else if(localName.equalsIgnoreCase("MovieShowId")){
			
			movieShowVideos.setMovieShowId(value);
		}
		else if(localName.equalsIgnoreCase("MovieShowName")){
			
			movieShowVideos.setMovieShowName(value);
		}
		else if(localName.equalsIgnoreCase("MovieShowDescription")){
			movieShowVideos.setMovieShowDescription(value);
		}
		else if(localName.equalsIgnoreCase("MovieShowCategorySubscription")){
			movieShowVideos.setMovieShowCategorySubscription(value);
		}
		else if(localName.equalsIgnoreCase("MovieShowCategoryId")){
			movieShowVideos.setMovieShowCategoryID(value);
		}
		
		else if(localName.equalsIgnoreCase("MovieShowCategoryName")){
			movieShowVideos.setMovieShowCategoryName(value);
		}
		else if(localName.equalsIgnoreCase("MovieShowImage")){
			movieShowVideos.setMovieShowImage(value);
		}
		else if(localName.equalsIgnoreCase("MovieShowVideo")){
			movieShowVideos.setMovieShowVideo(value);
		}
		else if(localName.equalsIgnoreCase("MovieShowCommentCount")){
			movieShowVideos.setMovieShowCommentCount(value);
		}
		
		
		
		else if(localName.equalsIgnoreCase("MovieShowVideos")){
			// Attaching happens at the closing tag, so the object already carries every field
			// nested inside it.
			movieShowVideosSection.setMovieShowVideos(movieShowVideos);
		}
		
		else if(localName.equalsIgnoreCase("CommentUserName")){
			movieShowLeft.setCommentUserName(value);
		}
		else if(localName.equalsIgnoreCase("CommentUserImage")){
			movieShowLeft.setCommentUserImage(value);
		}
		else if(localName.equalsIgnoreCase("CommentUserPostsCount")){
			movieShowLeft.setCommentUserPostsCount(value);
		}
		else if(localName.equalsIgnoreCase("MovieShowLeft")){
			movieShowConversation.setMovieShowLeft(movieShowLeft);
		}
	
		
		else if(localName.equalsIgnoreCase("MovieShowCommentDate")){
			movieShowRight.setMovieShowCommentDate(value);
		}
		else if(localName.equalsIgnoreCase("MovieShowCommentId")){
			// Comment and user ids become Long, e.g. "1024" gives 1024L; text like "abc" throws.
			movieShowRight.setMovieShowCommentId(Long.valueOf(value));
		}
		else if(localName.equalsIgnoreCase("MovieShowCommentUserId")){
			movieShowRight.setMovieShowCommentUserId(Long.valueOf(value));
		}
		
		else if(localName.equalsIgnoreCase("MovieShowQuoteName")){
			userCommentQuote.setMovieShowQuoteName(value);
		}
		else if(localName.equalsIgnoreCase("MovieShowQuoteTime")){
			userCommentQuote.setMovieShowQuoteTime(value);
		}
		else if(localName.equalsIgnoreCase("MovieShowQuoteUserImage")){
			userCommentQuote.setMovieShowQuoteUserImage(value);
		}
		else if(localName.equalsIgnoreCase("MovieShowQuoteUserId")){
			userCommentQuote.setMovieShowQuoteUserId(Long.valueOf(value));
		}
		else if(localName.equalsIgnoreCase("MovieShowQuoteUserComment")){
			userCommentQuote.setMovieShowQuoteUserComment(value);
		}
		else if(localName.equalsIgnoreCase("MovieShowQuote")){
			// The quote is attached to the message when </MovieShowQuote> closes, which must fall
			// inside MovieShowComment.
			movieShowMessage.setUserCommentQuote(userCommentQuote);
		}
		
		else if(localName.equalsIgnoreCase("MovieShowUserComment")){
			movieShowMessage.setMovieShowUserComment(value);
		}
	
		else if(localName.equalsIgnoreCase("MovieShowComment")){
			// MovieShowComment closes inside MovieShowRight, so the message reaches the right
			// panel before the panel reaches the conversation at </MovieShowRight>.
			movieShowRight.setMovieShowMessage(movieShowMessage);
		}
		else if(localName.equalsIgnoreCase("MovieShowRight")){
			
			movieShowConversation.setMovieShowRight(movieShowRight);
			
			
			
		}
		else if(localName.equalsIgnoreCase("MovieShowConversation")){
			// Called at each closing MovieShowConversation; since startElement makes a new
			// conversation at every opening tag, successive conversations are separate objects.
			movieShowVideosSection.setMovieShowConversationsArrayList(movieShowConversation);
		}
		
	
		
		
	}

	@Override
	public void startDocument() throws SAXException {
		// Created before any element so ResponseCode and container attachments have a target; a
		// second parse with this handler starts a new section.
		movieShowVideosSection=new MovieShowVideosSection();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		value="";
		// Only container tags create objects here; leaf tags just reset the buffer. No reference
		// is set back to null, so a leaf tag outside its container writes into the last object of
		// that kind.
		if(localName.equalsIgnoreCase("MovieShowVideos"))
		{
			movieShowVideos=new MovieShowVideos();
		}
		else if(localName.equalsIgnoreCase("MovieShowConversation")){
			movieShowConversation =new MovieShowConversation();
		}
		else if(localName.equalsIgnoreCase("MovieShowLeft")){
			movieShowLeft =new MovieShowLeft();
		}
		else if(localName.equalsIgnoreCase("MovieShowRight")){
			movieShowRight=new MovieShowRight();
		}
		else if(localName.equalsIgnoreCase("MovieShowComment")){
			movieShowMessage=new MovieShowMessage();
		}
		else if(localName.equalsIgnoreCase("MovieShowQuote")){
			userCommentQuote=new UserCommentQuote();
		}
		
	}

	public MovieShowVideosSection getMovieShowVideoSection() {
		return movieShowVideosSection;
	}

	
	
	

}
