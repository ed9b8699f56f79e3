/*
 * Builds a QuotedMeAndMentions object from an XML response through SAX callbacks. startElement
 * clears the shared text buffer and creates a fresh object for each container element (Topic,
 * TopicLeft, TopicRight, CommentUserAward, ForumCommentQuote). characters appends text to that
 * buffer. endElement copies the buffer into a field of the current object, or, when a container
 * closes, hands the finished child to its parent. These objects live in fields between callbacks,
 * so each leaf element must close inside the container that created its target. Call
 * getQuotedMeAndMentions after parsing ends to read the result.
 */
package com.prirero.parser;

import com.prirero.BaseObject.CommentUserAward;
import com.prirero.BaseObject.QuotedMeAndMentions;
import com.prirero.BaseObject.Topic;
import com.prirero.BaseObject.TopicLeft;
import com.prirero.BaseObject.TopicRight;
import com.prirero.BaseObject.UserCommentQuote;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class QuotedMeAndMentionsParser extends DefaultHandler	{
	private QuotedMeAndMentions quotedMeAndMentions;
	private Topic topic;
	private TopicLeft topicLeft;
	private CommentUserAward commentUserAward;
	private TopicRight topicRight;
	private UserCommentQuote userCommentQuote;
	
	/**
	 * Holds the text of the element being parsed; it is reset at every start tag, so only text
	 * since the latest opening tag reaches endElement.
	 */
	String value = "";

	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// SAX may split one text run over several calls, so each chunk is appended rather than
		// assigned.
		value = value.concat(new String(ch, start, length));

	}

	public void endDocument() throws SAXException {
		super.endDocument();
	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);

		 // This check sits outside the else-if chain below, but no later branch matches this name,
		 // so only the response code is set; element names are compared ignoring case throughout.
		 if ( localName .equalsIgnoreCase("Responsecode"))
		   {
			   quotedMeAndMentions.setResponseCode(
			   Integer.valueOf(value));
		   }
		
		 // Numeric fields are parsed from the raw text: "12" gives 12, while empty or non-numeric
		 // text makes Integer.valueOf throw NumberFormatException out of this callback.
		 if ( localName .equalsIgnoreCase("TopicTotalCount"))  	{   
			 quotedMeAndMentions.setTopicTotalCount(
			   Integer.valueOf(value));
		 }else if ( localName .equalsIgnoreCase("TopicId"))   	{
			   topic.setTopicId(value);
		 }else if ( localName .equalsIgnoreCase("TopicName"))   	{
			   topic.setTopicName(value);
		 }else if ( localName .equalsIgnoreCase("ForumName"))   	{
				 topic.setForumName(value);
		}else if ( localName .equalsIgnoreCase("CommentUserName"))   	{
			topicLeft.setCommentUserName(value);
		}else if ( localName .equalsIgnoreCase("CommentUserImage"))   	{
			topicLeft.setCommentUserImage(value);
		}else if ( localName .equalsIgnoreCase("CommentUserOnline"))   	{
			topicLeft.setCommentUserOnline(value);
		}else if ( localName .equalsIgnoreCase("CommentUserEducation"))   	{
			topicLeft.setCommentUserEducation(value);
		}else if ( localName .equalsIgnoreCase("CommentUserPosts"))   	{
			topicLeft.setCommentUserPosts(value);
		}else if ( localName .equalsIgnoreCase("CommentUserCity"))   	{
			topicLeft.setCommentUserCity(value);
		}else if ( localName .equalsIgnoreCase("CommentUserState"))   	{
			topicLeft.setCommentUserState(value);	
		}else if ( localName .equalsIgnoreCase("CommentUserCountry"))   	{
			topicLeft.setCommentUserCountry(value);		
		}else if ( localName .equalsIgnoreCase("CommentUserMilesAway"))   	{
			topicLeft.setCommentUserMilesAway(value);	
		}else if ( localName .equalsIgnoreCase("CommentUserThumbsUp"))   	{
			topicLeft.setCommentUserThumbsUp(value);	
		}else if ( localName .equalsIgnoreCase("CommentUserThumbsDown"))   	{
			topicLeft.setCommentUserThumbsDown(value);
		}else if ( localName .equalsIgnoreCase("CommentUserId"))   	{
			topicLeft.setCommentUserId(Long.valueOf(value));	
		}else if ( localName .equalsIgnoreCase("CommentUserAwardName"))   	{
			commentUserAward.setCommentUserAwardName(value);	
		}else if ( localName .equalsIgnoreCase("CommentUserAwardRank"))   	{
			commentUserAward.setCommentUserAwardRank(value);		
		}else if ( localName .equalsIgnoreCase("CommentUserAwardAccuracy"))   	{
			commentUserAward.setCommentUserAwardAccuracy(value);	
		}else if ( localName .equalsIgnoreCase("CommentUserAward"))   	{
			// A container's closing tag attaches the object its children filled; because each name
			// is matched whole, "CommentUserAwardName" never falls into this branch, whatever the
			// branch order.
			topicLeft.setArrCommentUserAward(commentUserAward);	
		}else if ( localName .equalsIgnoreCase("TopicLeft"))   	{
			topic.setTopicLeft(topicLeft);		
		}else if ( localName .equalsIgnoreCase("TopicMessageDate"))   	{
			topicRight.setTopicMessageDate(value);	
		}else if ( localName .equalsIgnoreCase("TopicMessagePostId"))   	{
			topicRight.setTopicMessagePostId(value);	
		}else if ( localName .equalsIgnoreCase("ForumCommentUserComment"))   	{
			topicRight.setForumCommentUserComment(value);	
		}else if ( localName .equalsIgnoreCase("ForumCommentName"))   	{
			userCommentQuote.setMovieShowQuoteName(value);		
		}else if ( localName .equalsIgnoreCase("ForumCommentTime"))   	{
			userCommentQuote.setMovieShowQuoteTime(value);	
		}else if ( localName .equalsIgnoreCase("ForumCommentUserImage"))   	{
			userCommentQuote.setMovieShowQuoteUserImage(value);	
		}else if ( localName .equalsIgnoreCase("ForumCommentQuoteUserComment"))   	{
			userCommentQuote.setMovieShowQuoteUserComment(value);	
		}else if ( localName .equalsIgnoreCase("ForumCommentUserId"))   	{
			userCommentQuote.setForumCommentUserId(Long.valueOf(value));	
		}else if ( localName .equalsIgnoreCase("ForumCommentQuote"))   	{
			topicRight.setArrquote(userCommentQuote);		
		}else if ( localName .equalsIgnoreCase("TopicRight"))   	{
			topic.setTopicRight(topicRight);		
		}else if ( localName .equalsIgnoreCase("Topic"))   	{
			// Topic is the outermost container, so by the time it closes its left and right parts
			// are already attached and the whole topic goes to the result.
			quotedMeAndMentions.setArrTopic(topic);
		}
	}

	public void startDocument() throws SAXException {
		super.startDocument();
		// The result is also created here, so it is non-null even when no QuotedMe element
		// appears.
		quotedMeAndMentions = new QuotedMeAndMentions();
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		
		value = "";
		if ( localName .equalsIgnoreCase("QuotedMe")) 			{
			// A QuotedMe start replaces the result and discards anything set before it, such as a
			// Responsecode that comes before this element.
			quotedMeAndMentions = new QuotedMeAndMentions();	
			}
		else if ( localName .equalsIgnoreCase("Topic"))   		{
			// Each container start makes a new instance, so values from the previous Topic or
			// award don't carry into the next one.
			topic = new Topic();
			}
		else if ( localName .equalsIgnoreCase("TopicLeft"))   	{
			topicLeft = new TopicLeft();	
		}else if ( localName .equalsIgnoreCase("CommentUserAward"))   	{
			commentUserAward = new CommentUserAward();
		}else if ( localName .equalsIgnoreCase("TopicRight"))   	{
			topicRight = new TopicRight();	
		}else if ( localName .equalsIgnoreCase("ForumCommentQuote"))   	{
			userCommentQuote = new UserCommentQuote();	
		}
	}

	public QuotedMeAndMentions getQuotedMeAndMentions() {
		return quotedMeAndMentions;
	}

}
