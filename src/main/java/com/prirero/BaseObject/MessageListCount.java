/*
 * Holds a user's message counts (inbox, unread, friends, system, saved, deleted, sent, blocked)
 * and fills them from an XML reply fetched from a URL. ParseXMLData sets the inherited response
 * code to -1, downloads and parses the document, then reads ResponseCode and nine numeric child
 * tags of each MessageList element into the fields. Callers read the results through the getters
 * and GetResponse after that call. The setters overwrite any field directly, and a later parse
 * replaces those values again.
 */
package com.prirero.BaseObject;

import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Extends Response to reuse its nResponse field, which ParseXMLData writes and GetResponse
 * returns.
 */
public class MessageListCount extends Response {
	
	/**
	 * Each count is a long that starts at 0. ParseXMLData sets it back to 0 when its tag is
	 * missing, empty or not a whole number.
	 */
	private long InboxCount;
	private long UserId;
	private long UnreadCount;
	private long FriendsCount;
	private long SystemCount;
	private long SavedCount;
	private long DeletedCount;
	private long SentCount;
	private long BlockedUserCount;


	public void setUserId(long userId) {
		UserId = userId;
	}
	
	public long getUserId() {
		return UserId;
	}
	
	public void setInboxCount(long inboxCount) {
		InboxCount = inboxCount;
	}
	
	public long getInboxCount() {
		return InboxCount;
	}
	
	public void setUnreadCount(long unreadCount) {
		UnreadCount = unreadCount;
	}
	
	public long getUnreadCount() {
		return UnreadCount;
	}
	
	public void setFriendsCount(long friendsCount) {
		FriendsCount = friendsCount;
	}
	
	public long getFriendsCount() {
		return FriendsCount;
	}
	
	public void setSystemCount(long systemCount) {
		SystemCount = systemCount;
	}
	
	public long getSystemCount() {
		return SystemCount;
	}
	
	public void setSavedCount(long savedCount) {
		SavedCount = savedCount;
	}
	
	public long getSavedCount() {
		return SavedCount;
	}
	
	public void setDeletedCount(long deletedCount) {
		DeletedCount = deletedCount;
	}
	
	public long getDeletedCount() {
		return DeletedCount;
	}
	
	public void setSentCount(long sentCount) {
		SentCount = sentCount;
	}
	
	public long getSentCount() {
		return SentCount;
	}
	
	public void setBlockedUserCount(long blockedCount) {
		BlockedUserCount = blockedCount;
	}
	
	public long getBlockedUserCount() {
		return BlockedUserCount;
	}
	
	/**
	 * Returns the code stored by the last ParseXMLData call: the parsed ResponseCode, or -1 when
	 * it could not be read.
	 */
	public int GetResponse()
	{
		return nResponse;
	}
	
	/**
	 * Downloads and parses the document at Mainurl and returns true only when the response code is
	 * exactly 0; any download or parse failure is printed and yields false.
	 */
	public boolean ParseXMLData(String Mainurl)
	{
		
		// Start from the unreadable code so a failed or empty response never reports success.
		nResponse = -1;
		try {

			// A malformed address throws here and lands in the outer catch, so the method returns
			// false with every count left as it was.
			URL url = new URL(Mainurl);
			Document doc;
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities from the downloaded document
			try {
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException pce) {
				// feature not supported by this parser
			}
			DocumentBuilder db = dbf.newDocumentBuilder();
			// Parses straight from the network stream; an unreachable host or malformed XML throws
			// into the outer catch.
			doc = db.parse(new InputSource(url.openStream()));
			// Merges adjacent text nodes so that the first child of each tag read below carries
			// its whole text rather than a fragment.
			doc.getDocumentElement().normalize();
			// Searches the whole document at any depth, so MessageList need not be the root
			// element.
			NodeList nodeLst = doc.getElementsByTagName("MessageList");
			// Every MessageList element overwrites the same fields, so with several elements the
			// last one wins; with none, the counts keep their earlier values and the code stays -1.
			for (int s = 0; s < nodeLst.getLength(); s++) {

				Node fstNode = nodeLst.item(s);
				Element fstElmnt = (Element) fstNode;

				Element nodeServiceResponse = null;
				NodeList servicename = null;
				Node servicenamevalue = null;
				
				// Each tag is read in its own try so that a missing or bad tag resets only its own
				// field. A missing tag makes item(0) null, and an empty tag such as
				// <ResponseCode/> has no first child, so either case throws NullPointerException
				// and the catch applies the default.
				try {
					// Takes the first ResponseCode found at any depth below this MessageList, in
					// document order.
					nodeServiceResponse = (Element) fstElmnt
							.getElementsByTagName("ResponseCode").item(0);
					servicename = nodeServiceResponse.getChildNodes();
					servicenamevalue = servicename.item(0);
					// parseInt does not trim, so the text "0" gives 0 and a true result, while "
					// 0" or "ok" throws and leaves -1.
					nResponse = Integer.parseInt(servicenamevalue.getNodeValue());
				} catch (Exception e) {
					
					nResponse = -1;
				}
				
				try {
					nodeServiceResponse = (Element) fstElmnt
							.getElementsByTagName("UserId").item(0);
					servicename = nodeServiceResponse.getChildNodes();
					servicenamevalue = servicename.item(0);
					// Same pattern for the counts, with long values and 0 as the fallback: text 12
					// is stored as 12, while 12.5 or an empty tag gives 0.
					UserId = Long.parseLong(servicenamevalue.getNodeValue());
				} catch (Exception e) {
					UserId = 0;
				}
				
				try {
					nodeServiceResponse = (Element) fstElmnt
							.getElementsByTagName("InboxCount").item(0);
					servicename = nodeServiceResponse.getChildNodes();
					servicenamevalue = servicename.item(0);
					InboxCount = Long.parseLong(servicenamevalue.getNodeValue());
				} catch (Exception e) {
					InboxCount = 0;
				}
				
				try {
					nodeServiceResponse = (Element) fstElmnt
							.getElementsByTagName("UnreadCount").item(0);
					servicename = nodeServiceResponse.getChildNodes();
					servicenamevalue = servicename.item(0);
					UnreadCount = Long.parseLong(servicenamevalue.getNodeValue());
				} catch (Exception e) {
					UnreadCount = 0;
				}
				
				try {
					nodeServiceResponse = (Element) fstElmnt
							.getElementsByTagName("FriendsCount").item(0);
					servicename = nodeServiceResponse.getChildNodes();
					servicenamevalue = servicename.item(0);
					FriendsCount = Long.parseLong(servicenamevalue.getNodeValue());
				} catch (Exception e) {
					FriendsCount = 0;
				}

				try {
					nodeServiceResponse = (Element) fstElmnt
							.getElementsByTagName("SystemCount").item(0);
					servicename = nodeServiceResponse.getChildNodes();
					servicenamevalue = servicename.item(0);
					SystemCount = Long.parseLong(servicenamevalue.getNodeValue());
				} catch (Exception e) {
					SystemCount = 0;
				}
				
				try {
					nodeServiceResponse = (Element) fstElmnt
							.getElementsByTagName("SavedCount").item(0);
					servicename = nodeServiceResponse.getChildNodes();
					servicenamevalue = servicename.item(0);
					SavedCount = Long.parseLong(servicenamevalue.getNodeValue());
				} catch (Exception e) {
					SavedCount = 0;
				}
				try {
					nodeServiceResponse = (Element) fstElmnt
							.getElementsByTagName("DeletedCount").item(0);
					servicename = nodeServiceResponse.getChildNodes();
					servicenamevalue = servicename.item(0);
					DeletedCount = Long.parseLong(servicenamevalue.getNodeValue());
				} catch (Exception e) {
					DeletedCount = 0;
				}
				try {
					nodeServiceResponse = (Element) fstElmnt
							.getElementsByTagName("SentCount").item(0);
					servicename = nodeServiceResponse.getChildNodes();
					servicenamevalue = servicename.item(0);
					SentCount = Long.parseLong(servicenamevalue.getNodeValue());
				} catch (Exception e) {
					SentCount = 0;
				}
				try {
					// This count comes from the tag named BlockedUser, not one named
					// BlockedUserCount.
					nodeServiceResponse = (Element) fstElmnt
							.getElementsByTagName("BlockedUser").item(0);
					servicename = nodeServiceResponse.getChildNodes();
					servicenamevalue = servicename.item(0);
					BlockedUserCount = Long.parseLong(servicenamevalue.getNodeValue());
				} catch (Exception e) {
					BlockedUserCount = 0;
				}
				
			}

		} catch (Exception e) {
			// Failures in the URL, download or parse steps land here with nResponse still -1. Only
			// the exception text is written to standard output.
			System.out.println(e.toString());
		}
		// Any code other than exactly 0, such as 1 or -1, yields false.
		if(nResponse == 0)
		{
			return true;
		}else{
			return false;
		}

	}

}
