/*
 * Wraps a list of UserMessage objects; the setter replaces the whole list.
 */
package com.prirero.BaseObject;

import java.util.ArrayList;

public class UserMessageList {
	
	private ArrayList<UserMessage> obj_usermessage	=new ArrayList<UserMessage>();
	public void setObj_usermessage(ArrayList<UserMessage> obj_usermessage){this.obj_usermessage=obj_usermessage;}
	public ArrayList<UserMessage> getObj_usermessage(){return obj_usermessage;}

}
