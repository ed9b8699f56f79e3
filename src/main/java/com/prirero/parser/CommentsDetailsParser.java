/*
 * SAX handler that builds a CommentsArrystores from XML. A TotalCount tag sets the total, and each
 * User element becomes a CommentsList whose fields come from its child tags; the entry is passed
 * to setcommentsdetails when User closes. Text is gathered in strData, which every start tag
 * empties, and getAlldetai_ls returns the result once parsing ends.
 */
package com.prirero.parser;

import com.prirero.BaseObject.CommentsArrystores;
import com.prirero.BaseObject.CommentsList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CommentsDetailsParser extends DefaultHandler{
	private String strData;
	private CommentsArrystores myMessageBaseDataSet ;
	public CommentsList obj_comanslist;
	public void setAlldetai_ls(CommentsArrystores mydata)
	{
		this.myMessageBaseDataSet = mydata;
	}
	public CommentsArrystores getAlldetai_ls()
	{

		return this.myMessageBaseDataSet;

	}
	public void startDocument() throws SAXException {
		// A fresh result is created for each document, so an object given to setAlldetai_ls is not
		// the one filled.
		this.myMessageBaseDataSet = new CommentsArrystores();
	}


	public void endDocument() throws SAXException {
		// Do Nothing


	}
	public void startElement(String namespaceURI, String localName, String qName,
			Attributes atts) throws SAXException {
		strData = "";

		if(localName.equals("User")){
			obj_comanslist=new CommentsList(); 
		}

	}

	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {

		try{
			if(localName.equals("TotalCount")){

				myMessageBaseDataSet.setTotalCount(strData);

			}else if(localName.equals("User")){
				myMessageBaseDataSet.setcommentsdetails(obj_comanslist);
				// Cleared, so a field tag outside any User meets null rather than changing the
				// entry just stored.
				obj_comanslist = null;
			}else if(localName.equals("FriendId")){
				// Ids and online status are trimmed before parsing, so whitespace around the
				// number, e.g. " 42\n", still gives 42.
				obj_comanslist.setFriendId(Integer.valueOf(strData.trim()));

			}else if(localName.equals("FriendName")){
				obj_comanslist.setFriendName(String.valueOf(strData));
			}

			else if(localName.equals("OnlineStatus")){
				obj_comanslist.setOnlineStatus(Integer.valueOf(strData.trim()));

			}
			else if(localName.equals("SmallImgUrl")){
				obj_comanslist.setSmallImgUrl(String.valueOf(strData));

			}	else if(localName.equals("LargeImgUrl")){
				obj_comanslist.setLargeImgUrl(String.valueOf(strData));

			}
			else if(localName.equals("PostedDate")){
				obj_comanslist.setPostedDate(String.valueOf(strData));

			}

			else if(localName.equals("Comment")){
				obj_comanslist.setComment(String.valueOf(strData));

			}else if(localName.equals("CommentId")){
				obj_comanslist.setCommentId(String.valueOf(strData.trim()));

			}else if(localName.equals("isAdmin")){
				// A value that fails to parse, such as "yes", is caught below: the stack trace is
				// printed, the field stays unset and parsing continues.
				obj_comanslist.setIsAdmin(Integer.valueOf(strData));
			}	
		}catch (NumberFormatException e) {
			e.printStackTrace();
		}

	}
	public void characters(char[] ch, int start, int length) {
		// Joins the chunks of one element's text when SAX delivers it in several calls.
		strData=strData.concat(new String(ch, start, length));

	}

}
