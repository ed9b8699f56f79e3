/*
 * SAX handler that turns an inbox XML reply into one UserMessage. startDocument creates the
 * result. startElement clears the text buffer and opens a new UserMessage_ChildTagShow at each
 * Sender. characters appends text. endElement copies the buffered text into the result or into the
 * open sender record by tag name, and hands each record to the result when its Sender closes. Call
 * getMyAllMessageListSet once parsing has ended.
 */
package com.prirero.parser;

import android.widget.Toast;

import com.prirero.BaseObject.User;
import com.prirero.BaseObject.UserMessage;
import com.prirero.BaseObject.UserMessage_ChildTagShow;
import com.prirero.Constant.Constant;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class messageinboxparser extends DefaultHandler{
	public messageinboxparser() {
		super();
	
	}

	private boolean in_ResponseCode=false;
	private boolean in_UserId=false;
	private boolean in_TotalMessageCount=false;
	private boolean in_Sender=false;
	private boolean in_SerialNo=false;
	private boolean in_ToUserID=false;
	private boolean in_ToName=false;
	private boolean in_TotalUnreadMessageCount=false;
	private boolean in_FromUserID=false;
	private boolean in_FromUserName=false;
	private boolean in_MilesAway=false;
	private boolean in_SenderType=false;
	private boolean in_SenderImage=false;
	private boolean in_Time=false;
	private boolean in_NoOfMessagesUnread=false;
	private boolean in_ViewStatus=false;
	private boolean in_ReplyStatus=false;
	private boolean in_OnlineStatus=false;
	private boolean in_BlockStatus=false;
public static 	String frndShow="frndshow";
	
	/**
	 * Text of the element being read. It is reset at every start tag and grown by characters, so
	 * at a leaf's end tag it holds exactly that leaf's text.
	 */
	private String strData="";
	
	/**
	 * Result of the current parse. startDocument replaces it, so an object passed to
	 * setMyAllMessageListSet before parsing is dropped.
	 */
	private UserMessage obj_UserMessage;
	/**
	 * Sender record being filled. It is null before the first Sender and again after each Sender
	 * closes.
	 */
	private UserMessage_ChildTagShow obj_UserMessage_ChildTagShow;
	
	private User user;
	public void setMyAllMessageListSet(UserMessage obj_getset)
	{
		this.obj_UserMessage=obj_getset;
	}
	/**
	 * Returns the object built by the last parse, or the one given to the setter if no parse has
	 * started since.
	 */
	public UserMessage  getMyAllMessageListSet()
	{
		return obj_UserMessage;
	}
	@Override
	public void startDocument() throws SAXException {
		obj_UserMessage=new UserMessage();
		
		
	
	}
	@Override
	public void endDocument() throws SAXException {
			
	}
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// Clearing here lets each leaf collect its text from empty, even when characters delivers
		// it in pieces.
		strData="";
	     
    try
    {
	      // SAX fills localName only when namespace processing is on. With it off, localName is
	      // empty and no tag test here or in endElement matches.
	      if (localName.equals("Sender"))
		{
			in_Sender=true;
			// A fresh record per Sender keeps the child tags of one sender from writing into
			// another's.
			obj_UserMessage_ChildTagShow=new UserMessage_ChildTagShow();
		
		}
    }
    catch(Exception e)
    {
    	
    	
    	
    }
		
	}
	@Override
	public void characters(char[] ch, int start, int length) {
		try
		{
	// SAX may split one text node over several calls, for example "12" as "1" then "2", and
	// concatenation rebuilds "12". Any exception here is shown as a long Toast through
	// Constant.CONTEXT.
	strData=strData.concat(new String(ch, start, length));
		}
		catch (Exception e) 
		{
			 Toast.makeText(Constant.CONTEXT, e.toString(), Toast.LENGTH_LONG).show();
		}
		}
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		
	
		
		
		   // Any exception in a branch is swallowed, leaving that field unset while parsing goes
		   // on. Examples are NumberFormatException from an empty or non-numeric number, or
		   // NullPointerException from a sender field with no open Sender.
		   try {
			
			 if (localName.equals("ResponseCode"))
			    {
						in_ResponseCode=false;
						// ResponseCode "1" gives 1. Integer.parseInt rejects surrounding spaces,
						// so " 1" leaves the code unset.
						obj_UserMessage.setResponseCode(Integer.parseInt(strData));
						
			     }
			    else 
			    if (localName.equals("UserId"))
				{
					in_UserId=false;
					obj_UserMessage.setUserId(Long.valueOf(strData));
					
				}
			    else
			    if (localName.equals("TotalMessageCount"))
				{
					in_TotalMessageCount=false;
					obj_UserMessage.setTotalMessageCount(Long.valueOf(strData));
					
				}
				
				
			    else if (localName.equals("TotalUnreadMessageCount"))
				{
					in_TotalUnreadMessageCount=false;
					obj_UserMessage.setTotalUnreadMessageCount(Long.valueOf(strData));
					
				}
			    else if (localName.equals("Sender"))
				{
					in_Sender=false;
					
						// Passes the finished record to the result, then drops the reference. A
						// sender field after this tag then hits null and is skipped by the catch.
						obj_UserMessage.setObj_usermessagechildtagshow(obj_UserMessage_ChildTagShow);
						obj_UserMessage_ChildTagShow=null;
			}//end sender is closed
				
				// sender
			   else if (localName.equals("SerialNo"))
				{
					in_ToUserID=false;
					obj_UserMessage_ChildTagShow.setSerialNo(Long.valueOf(strData));
					
				}
			   
			   else if (localName.equals("ToUserID"))
				{
					in_ToUserID=false;
					obj_UserMessage_ChildTagShow.setToUserID(Long.valueOf(strData));
					
				}
		
			   else if (localName.equals("ToName"))
					{
						in_ToName=false;
						obj_UserMessage_ChildTagShow.setToName(strData);

					}
			   
			   
			  
			   else if (localName.equals("FromUserID"))
				{
					in_FromUserID=false;
					obj_UserMessage_ChildTagShow.setFromUserID(Long.valueOf(strData));
					
				}
				else if (localName.equals("FromUserName"))
				{
					in_FromUserName=false;
					obj_UserMessage_ChildTagShow.setFromUserName(strData);
					
				}
				else if (localName.equals("SenderType"))
				{
					// The inner catch stops a bad SenderType before the outer one. Either way the
					// field stays unset and the other branches are unaffected.
					try
					{
					in_SenderType=false;
					obj_UserMessage_ChildTagShow.setSenderType(Long.valueOf(strData));
					}catch(Exception e)
					{
						e.getMessage();
					}
					
				}
		    
				else if (localName.equals("SenderImage"))
				{
					in_SenderImage=false;
					obj_UserMessage_ChildTagShow.setSenderImage(strData);
					
				}
			    else if (localName.equals("MilesAway"))
				{
					in_MilesAway=false;
					obj_UserMessage_ChildTagShow.setMilesAway(strData);
					
					
				}
				else if (localName.equals("Time"))
				{
					in_Time=false;
					obj_UserMessage_ChildTagShow.setTime(strData);
					
					
				}
			    else if (localName.equals("NoOfMessagesUnread"))
				{
					in_NoOfMessagesUnread=false;
					obj_UserMessage_ChildTagShow.setNoOfMessagesUnread(strData);
					
				}
		    else if (localName.equals("ViewStatus"))
				{
					in_ViewStatus=false;
					obj_UserMessage_ChildTagShow.setViewStatus(Long.valueOf(strData));
					
				}
				
				else if (localName.equals("ReplyStatus"))
				{
					in_ReplyStatus=false;
					obj_UserMessage_ChildTagShow.setReplyStatus(Long.valueOf(strData));
					
				}
			    else
			    if (localName.equals("OnlineStatus"))
				{
					in_OnlineStatus=false;
					obj_UserMessage_ChildTagShow.setOnlineStatus(Long.valueOf(strData));
					
				}
				else if (localName.equals("BlockStatus"))
				{
					in_BlockStatus=false;
					obj_UserMessage_ChildTagShow.setBlockStatus(Long.valueOf(strData));
					
				}
			  
				else if (localName.equals("ServerTime"))
				{
					// Written to the open sender record, so ServerTime is kept only when it closes
					// inside a Sender.
					obj_UserMessage_ChildTagShow.setServerTime(strData);

				}
			   
			   
		   } catch (Exception e) {
			   
		   }
		
		
	}
	
	}
