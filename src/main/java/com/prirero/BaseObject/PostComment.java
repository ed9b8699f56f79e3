package com.prirero.BaseObject;

/**
 * The ResponseCode/ResponseMessage reply of a post. The values are kept for the whole app, so a
 * new PostComment read after PostCommentParser ran holds the last parsed reply.
 */
public class PostComment 
{

	public  PostComment()
	{}
	
	private static int ResponseCode;
	private static String ResponseMessage = "";
		
	public void setResponseCode(int ResponseCode)
	{
		PostComment.ResponseCode=ResponseCode;
	}
	
	public int getResponseCode()
	{
		return ResponseCode;
	}

	public void setResponseMessage(String ResponseMessage)
	{
		PostComment.ResponseMessage=ResponseMessage;
	}
	
	public String getResponseMessage()
	{
		return ResponseMessage;
	}
}
