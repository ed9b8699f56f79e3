/*
 * SAX handler that builds an AllThreadMain from a thread listing. Responsecode, TotalThreads and
 * DonationStatus set the summary, and each Thread element fills an AllThreadDetails with topic,
 * poster, forum and last-post fields before it is appended. Text is buffered in strData from an
 * element's start to its end. Unlike the album parsers there is no try/catch, so a bad number in
 * Responsecode or WatchList throws NumberFormatException out of the whole parse.
 */
package com.prirero.parser;

import com.prirero.BaseObject.AllThreadDetails;
import com.prirero.BaseObject.AllThreadMain;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AllThreadParser extends DefaultHandler {
	private AllThreadMain allThreadMain;
	private String strData = "";
	private AllThreadDetails allThreadDetails;
	

	public AllThreadMain getAllThreadMain() {
		return allThreadMain;
	}

	/**
	 * The DefaultHandler call does nothing; the text that matters is what is appended here for
	 * endElement.
	 */
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		
		strData = strData.concat(new String(ch, start, length));
	}
	
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		
		if (localName.equals("Responsecode")) {
			allThreadMain.setResponsecode(Integer.valueOf(strData));
		} else if (localName.equals("TotalThreads")) {
			allThreadMain.setTotalThreads(strData);
		} else if (localName.equals("DonationStatus")) {
			allThreadMain.setDonationStatus(strData);
		}
		
			// This chain runs independently of the summary chain above. All values except
			// WatchList are stored as raw strings.
			if (localName.equals("TopicId")) {
				allThreadDetails.setTopicId(strData);
			} else if (localName.equals("TopicName")) {
				allThreadDetails.setTopicName(strData);
			} else if (localName.equals("TopicDate")) {
				allThreadDetails.setTopicDate(strData);
			} else if (localName.equals("TopicStatusImage")) {
				allThreadDetails.setTopicStatusImage(strData);
			} else if (localName.equals("TopicReplies")) {
				allThreadDetails.setTopicReplies(strData);
			} else if (localName.equals("TopicPosterId")) {
				allThreadDetails.setTopicPosterId(strData);
			} else if (localName.equals("TopicPosterName")) {
				allThreadDetails.setTopicPosterName(strData);
			} else if (localName.equals("TopicPosterImage")) {
				allThreadDetails.setTopicPosterImage(strData);
			} else if (localName.equals("TopicPosterMilesAway")) {
				allThreadDetails.setTopicPosterMilesAway(strData);
			} else if (localName.equals("TopicType")) {
				allThreadDetails.setTopicType(strData);
			} else if (localName.equals("TopicViews")) {
				allThreadDetails.setTopicViews(strData);
			} else if (localName.equals("ForumId")) {
				allThreadDetails.setForumId(strData);
			} else if (localName.equals("ForumName")) {
				allThreadDetails.setForumName(strData);
			} else if (localName.equals("LastPostId")) {
				allThreadDetails.setLastPostId(strData);
			} else if (localName.equals("LastPostTime")) {
				allThreadDetails.setLastPostTime(strData);
			} else if (localName.equals("LastPostUserId")) {
				allThreadDetails.setLastPostUserId(strData);
			} else if (localName.equals("LastPostUserName")) {
				allThreadDetails.setLastPostUserName(strData);
			} else if (localName.equals("LastPostUserImage")) {
				allThreadDetails.setLastPostUserImage(strData);
			} else if (localName.equals("WatchList")) {
				allThreadDetails.setWatchList(Integer.valueOf(strData));
			}

		// Appends on close, and since startElement makes a new details object for every Thread,
		// entries never share state. Topic fields that appear before the first Thread go into the
		// object made in startDocument, which is never appended.
		if (localName.equals("Thread")) {
			allThreadMain.setArrAllThreadDetails(allThreadDetails);
		}

	}

	public void startDocument() throws SAXException {
		super.startDocument();
		// Both objects are recreated for each parse, so a reused handler starts from an empty
		// summary.
		allThreadDetails = new AllThreadDetails();
		allThreadMain = new AllThreadMain();
	}

	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		strData = "";
		if (localName.equals("Thread")) {
			allThreadDetails = new AllThreadDetails();
		}

	}

}
