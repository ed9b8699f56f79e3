/*
 * SAX handler that builds a Poll from one response: the ResponseCode, TopicVoteId, TopicVoteTitle
 * and TopicVoteTotalReceived fields, plus poll options. A PollOption is opened at each
 * TopicVoteOptions start, filled by the TopicVoteOption, TopicVotePercentage and TopicVoteReceived
 * children, and handed to the Poll when TopicVoteOptions closes. Nothing here catches exceptions,
 * so bad numeric text aborts the parse.
 */
package com.prirero.parser;

import com.prirero.BaseObject.Poll;
import com.prirero.BaseObject.PollOption;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PollOptionParser extends DefaultHandler {
	private Poll objPoll;
	private PollOption objPollOption;
	private String strData = "";
	
	public Poll getObjPoll() {
		return objPoll;
	}

	/**
	 * startDocument replaces objPoll with a new Poll, so a value set here before parsing is
	 * discarded.
	 */
	public void setObjPoll(Poll objPoll) {
		this.objPoll = objPoll;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// SAX may split text, so pieces accumulate until startElement clears strData.
		strData = strData.concat(new String(ch, start, length));
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if(localName.equals("ResponseCode")) {
			// Integer.valueOf needs plain integer text; whitespace or other characters throw
			// NumberFormatException out of the parser.
			objPoll.setResponseCode(Integer.valueOf(strData));
		} else if(localName.equals("TopicVoteId")) {
			objPoll.setTopicVoteId(Integer.valueOf(strData));
		} else if(localName.equals("TopicVoteTitle")) {
			objPoll.setTopicVoteTitle(strData);
		} else if(localName.equals("TopicVoteTotalReceived")) {
			objPoll.setTopicVoteTotalReceived(Integer.parseInt(strData));
		} else if(localName.equals("TopicVoteOptions")) {
			// The option is passed on and the reference cleared, so option fields appearing
			// outside a TopicVoteOptions block throw NullPointerException.
			objPoll.setArrPollOption(objPollOption);
			objPollOption = null;
		} else if(localName.equals("TopicVoteOption")) {
			objPollOption.setTopicVoteOption(strData);
		} else if(localName.equals("TopicVotePercentage")) {
			objPollOption.setTopicVotePercentage(strData);
		} else if(localName.equals("TopicVoteReceived")) {
			objPollOption.setTopicVoteReceived(Integer.valueOf(strData));
		}
	}

	@Override
	public void startDocument() throws SAXException {
		objPoll = new Poll();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Clearing here means each element's value holds only text read after its own start tag.
		strData = "";
		if(localName.equals("TopicVoteOptions")) {
			objPollOption = new PollOption();
		}
		super.startElement(uri, localName, qName, attributes);
	}
	
}
