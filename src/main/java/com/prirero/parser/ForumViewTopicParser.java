/*
 * SAX handler that turns a forum topic XML response into one ForumViewTopic. Start tags of the
 * container elements ViewTopic, TopicConversation, TopicLeft, CommentUserAward, TopicRight and
 * ForumCommentQuote create a fresh object in a field. Leaf end tags set fields on the object of
 * their enclosing container, and container end tags attach the finished child to its parent. Each
 * TopicConversation closes by being passed to setArrTopic. Text is gathered in value, which every
 * start tag empties, and all tag names match ignoring case.
 */
package com.prirero.parser;

import com.prirero.BaseObject.CommentUserAward;
import com.prirero.BaseObject.ForumViewTopic;
import com.prirero.BaseObject.Topic;
import com.prirero.BaseObject.TopicLeft;
import com.prirero.BaseObject.TopicRight;
import com.prirero.BaseObject.UserCommentQuote;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ForumViewTopicParser extends DefaultHandler {
	/**
	 * Created at startDocument and again at a ViewTopic start tag; getQuotedMeAndMentions returns
	 * it after parsing.
	 */
	private ForumViewTopic quotedMeAndMentions;
	private Topic topic;
	private TopicLeft topicLeft;
	private CommentUserAward commentUserAward;
	private TopicRight topicRight;
	private UserCommentQuote userCommentQuote;

	/**
	 * Holds the text of the current element; it is reset at every start tag and extended by
	 * characters.
	 */
	String value = "";

	public void characters(char[] ch, int start, int length)
			throws SAXException {
		value = value.concat(new String(ch, start, length));
	}

	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);

		// Topic-level values go straight onto the result. The numeric ones use Integer.valueOf on
		// untrimmed text, so " 1" or empty text throws NumberFormatException out of this method.
		if (localName.equalsIgnoreCase("Responsecode")) {

			quotedMeAndMentions.setResponsecode(Integer.valueOf(value));
		}
		if (localName.equalsIgnoreCase("TopicModerated")) {

			quotedMeAndMentions.setTopicModerated(Integer.valueOf(value));
		}
		if (localName.equalsIgnoreCase("TopicModeratedMessage")) {

			quotedMeAndMentions.setTopicModeratedMessage(value);
		}
		if (localName.equalsIgnoreCase("TopicName")) {

			quotedMeAndMentions.setTopicName(value);
		}
		if (localName.equalsIgnoreCase("TopicTotalCount")) {

			quotedMeAndMentions.setTopicTotalCount(Integer.valueOf(value));
		}
		if (localName.equalsIgnoreCase("TopicPoll")) {

			quotedMeAndMentions.setTopicPoll(Integer.valueOf(value));
		}

		// From here on, each tag sets a field on the object that its container's start tag
		// created. For example, CommentUserName needs an open TopicLeft; otherwise topicLeft is
		// null, or still holds the previous conversation's object.
		if (localName.equalsIgnoreCase("PostNeedApproval")) {

			topic.setPostNeedApproval(Integer.valueOf(value));
		} else if (localName.equalsIgnoreCase("CommentUserName")) {
			topicLeft.setCommentUserName(value);
		} else if (localName.equalsIgnoreCase("CommentUserImage")) {
			topicLeft.setCommentUserImage(value);
		} else if (localName.equalsIgnoreCase("CommentUserOnline")) {
			topicLeft.setCommentUserOnline(value);
		} else if (localName.equalsIgnoreCase("CommentUserEducation")) {
			topicLeft.setCommentUserEducation(value);
		} else if (localName.equalsIgnoreCase("CommentUserPosts")) {
			topicLeft.setCommentUserPosts(value);
		} else if (localName.equalsIgnoreCase("CommentUserCity")) {
			topicLeft.setCommentUserCity(value);
		} else if (localName.equalsIgnoreCase("CommentUserState")) {
			topicLeft.setCommentUserState(value);
		} else if (localName.equalsIgnoreCase("CommentUserCountry")) {
			topicLeft.setCommentUserCountry(value);
		} else if (localName.equalsIgnoreCase("CommentUserMilesAway")) {
			topicLeft.setCommentUserMilesAway(value);
		} else if (localName.equalsIgnoreCase("CommentUserThumbsUp")) {
			topicLeft.setCommentUserThumbsUp(value);
		} else if (localName.equalsIgnoreCase("CommentUserThumbsDown")) {
			topicLeft.setCommentUserThumbsDown(value);
		} else if (localName.equalsIgnoreCase("CommentUserId")) {
			// Ids are parsed as Long, so empty text, as from <CommentUserId/>, makes Long.valueOf
			// throw.
			topicLeft.setCommentUserId(Long.valueOf(value));
		} else if (localName.equalsIgnoreCase("CommentUserAwardName")) {
			commentUserAward.setCommentUserAwardName(value);
		} else if (localName.equalsIgnoreCase("CommentUserAwardRank")) {
			commentUserAward.setCommentUserAwardRank(value);
		} else if (localName.equalsIgnoreCase("CommentUserAwardAccuracy")) {
			commentUserAward.setCommentUserAwardAccuracy(value);
		} else if (localName.equalsIgnoreCase("CommentUserAward")) {
			// Attaches the award built since its start tag; the next CommentUserAward start tag
			// replaces the field, so each attach hands over a distinct object.
			topicLeft.setArrCommentUserAward(commentUserAward);
		} else if (localName.equalsIgnoreCase("TopicLeft")) {
			topic.setTopicLeft(topicLeft);
		} else if (localName.equalsIgnoreCase("TopicMessageDate")) {
			topicRight.setTopicMessageDate(value);
		} else if (localName.equalsIgnoreCase("TopicMessagePostId")) {
			topicRight.setTopicMessagePostId(value);
		} else if (localName.equalsIgnoreCase("ForumCommentUserComment")) {
			topicRight.setForumCommentUserComment(value);
		} else if (localName
				.equalsIgnoreCase("ForumCommentQuoteUserCommentShort")) {
			// The quote's short comment is stored on the TopicRight, not on the UserCommentQuote.
			topicRight.setForumCommentUserCommentShort(value);
		} else if (localName.equalsIgnoreCase("ForumCommentName")) {
			userCommentQuote.setMovieShowQuoteName(value);
		} else if (localName.equalsIgnoreCase("ForumCommentTime")) {
			userCommentQuote.setMovieShowQuoteTime(value);
		} else if (localName.equalsIgnoreCase("ForumCommentUserImage")) {
			userCommentQuote.setMovieShowQuoteUserImage(value);
		} else if (localName.equalsIgnoreCase("ForumCommentQuoteUserComment")) {
			userCommentQuote.setMovieShowQuoteUserComment(value);
		} else if (localName.equalsIgnoreCase("ForumCommentUserId")) {
			userCommentQuote.setForumCommentUserId(Long.valueOf(value));
		} else if (localName.equalsIgnoreCase("ForumCommentQuote")) {
			// Attaches the quote built since its ForumCommentQuote start tag to the enclosing
			// TopicRight.
			topicRight.setArrquote(userCommentQuote);
		} else if (localName.equalsIgnoreCase("TopicRight")) {
			topic.setTopicRight(topicRight);
		} else if (localName.equalsIgnoreCase("TopicConversation")) {
			// Closing a conversation hands the Topic, with the left and right parts attached
			// above, to the result.
			quotedMeAndMentions.setArrTopic(topic);
		}
	}

	public void startDocument() throws SAXException {
		super.startDocument();
		// Created here as well as at ViewTopic, so topic-level tags have a target even when no
		// ViewTopic element wraps them.
		quotedMeAndMentions = new ForumViewTopic();
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException
	{
		super.startElement(uri, localName, qName, attributes);
		// Emptied before each element, so value holds only the text that follows the latest start
		// tag.
		value = "";
		if (localName.equalsIgnoreCase("ViewTopic")) {

			// A ViewTopic start tag discards everything set on the previous object, including
			// values from tags read before it.
			this.quotedMeAndMentions = new ForumViewTopic();

		} else if (localName.equalsIgnoreCase("TopicConversation")) {
			this.topic = new Topic();

		} else if (localName.equalsIgnoreCase("TopicLeft")) {

			this.topicLeft = new TopicLeft();
		} else if (localName.equalsIgnoreCase("CommentUserAward")) {
			this.commentUserAward = new CommentUserAward();
		} else if (localName.equalsIgnoreCase("TopicRight")) {
			this.topicRight = new TopicRight();
		} else if (localName.equalsIgnoreCase("ForumCommentQuote")) {
			this.userCommentQuote = new UserCommentQuote();
		}
	}

	public ForumViewTopic getQuotedMeAndMentions() {
		return quotedMeAndMentions;
	}

}
