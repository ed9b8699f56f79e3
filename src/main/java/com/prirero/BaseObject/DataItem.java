/*
 * Pairs a setting's display name and tag name with a checked flag; the constructor sets all three
 * at once, and the setters let each one change later.
 */
package com.prirero.BaseObject;

public class DataItem 
{
	private String SettingName;
	private String SettingTagName;
	private boolean Checked;
	
	
	
	
	public DataItem(final String name, final String TagName,final boolean ischecked) 
	{
		 this.SettingName = name;
		 this.SettingTagName=TagName;
		 this.Checked=ischecked;
	}
	
	public void setSettingName(String SettingName)
	{
		this.SettingName=SettingName;
	}
	
	public String getSettingName()
	{
		return  this.SettingName;
	}
	
	
	public void setChecked(boolean Checked)
	{
		this.Checked=Checked;
	}	
	
	/**
	 * The boolean getter uses the is-prefix form, so it is isChecked rather than getChecked.
	 */
	public boolean isChecked()
	{
		return  this.Checked;
	}
	
	public void setSettingTagName(String SettingTagName)
	{
		this.SettingTagName=SettingTagName; 
	}
	
	public String getSettingTagName()
	{
		return  this.SettingTagName;
	}
}
