/*
 * Downloads an XML document from a URL, reads the children of each UserAuthentication element into
 * this object's fields, and reports success only when the parsed response code is 0. ParseXMLData
 * is the only method here that does real work; the rest are plain accessors. For P, CountryID,
 * RegionID, CityID, ZipCode, UserName and UserEmail, a parsed value is also copied into static
 * fields of AppData, so other code can read it without holding this object. An AdvertisementsON
 * element changes only AppData and sets no field here. Fields that no element fills keep their
 * previous values or defaults.
 */
package com.prirero.BaseObject;

import com.prirero.utility.AppData;

import java.io.IOException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class User extends Response{
	
	/**
	 * Filled from the P element and mirrored into AppData.isP when non-empty.
	 */
	private String P;
	private long UserId;
	private long ToUID;
	private String UserMessage;
	private long CountryID;
	private long RegionID;
	private long CityID;
	private String ZipCode;
	private long AdminID;
	/**
	 * The Boolean wrapper fields stay null until set; ParseXMLData never sets OnlineStatus or
	 * IsMeBlockedByAdmin, so those come only from their setters.
	 */
	private Boolean OnlineStatus;
	private Boolean IsLoginUserAdmin;
	private Boolean IsMeBlockedByAdmin;
	private String UserName;
	private String UserEmail;
	private String Userimgurl;
	private String CountryName;
	private String RegionName;
	private String CityName;
	/**
	 * Filled from the Checkunreadmessages element; it is not mirrored into AppData.
	 */
	private int Checkunreadmessages;
	public void setUserId(long UserId){this.UserId=UserId;}
	public long getUserId(){return UserId;}
	public void setpvalue(String P){this.P=P;}
	public String getpvalue(){return P;}
	public void setToUID(long ToUID){this.ToUID=ToUID;}
	public long getToUID(){return ToUID;}
	public void setCountryID(long CountryID){this.CountryID=CountryID;}
	public long getCountryID(){return CountryID;}
	public void setRegionID(long RegionID){this.RegionID=RegionID;}
	public long getRegionID(){return RegionID;}
	public void setCityID(long CityID){this.CityID=CityID;}
	public long getCityID(){return CityID;}
	public void setZipCode(String ZipCode){this.ZipCode=ZipCode;}
	public String getZipCode(){return ZipCode;}
	public void setAdminID(long AdminID){this.AdminID=AdminID;}
	public long getAdminID(){return AdminID;}
	public void setIsLoginUserAdmin(Boolean IsLoginUserAdmin){this.IsLoginUserAdmin=IsLoginUserAdmin;}
	public Boolean getIsLoginUserAdmin(){return IsLoginUserAdmin;}
	public void setUserName(String UserName){this.UserName=UserName;}
	public String getUserName(){return UserName;}
	public void setUserEmail(String UserEmail){this.UserEmail=UserEmail;}
	public String getUserEmail(){return UserEmail;}
	public void setUserimgurl(String url){this.Userimgurl=url;}
	public String getUserimgurl(){return Userimgurl;}
	
	public void setUserMessage(String UserMessage){this.UserMessage=UserMessage;}
	public String getUserMessage(){return UserMessage;}
	public void setOnlineStatus(Boolean OnlineStatus){this.OnlineStatus=OnlineStatus;}
	public Boolean getOnlineStatus(){return OnlineStatus;}
	public void setCountryName(String CountryName){this.CountryName=CountryName;}
	public String getCountryName(){return CountryName;}
	public void setRegionName(String RegionName){this.RegionName=RegionName;}
	public String getRegionName(){return RegionName;}
	public void setCityName(String CityName){this.CityName=CityName;}
	public String getCityName(){return CityName;}
	public void setIsMeBlockedByAdmin(Boolean isMeBlockedByAdmin){this.IsMeBlockedByAdmin=isMeBlockedByAdmin;}
	public Boolean getIsMeBlockedByAdmin(){return IsMeBlockedByAdmin;}
	
	
	/**
	 * Reads nResponse, the response code field inherited from Response, which ParseXMLData fills
	 * from the ResponseCode element.
	 */
	public int GetResponse()
	{
		return nResponse;
	}
	
	public void setResponse(int nResponse)
	{
		this.nResponse=nResponse;
	}
	
	public void setCheckunreadmessages(int Checkunreadmessages)
	{
		this.Checkunreadmessages = Checkunreadmessages;
	}
	public int getCheckunreadmessages()
	{
		return Checkunreadmessages;
	}
	
	/**
	 * Element names match without regard to case, and each match overwrites the field, so the last
	 * matching element wins when several UserAuthentication blocks repeat a name. An empty element
	 * leaves its field unchanged. A non-numeric value in a numeric element throws
	 * NumberFormatException out of the method.
	 */
	public Boolean ParseXMLData(String Mainurl) throws ParserConfigurationException ,SAXException,IOException
	{
		Boolean returnBool = false;
		Document doc;
		// A malformed address throws MalformedURLException, a subclass of the declared
		// IOException, before any network access.
		URL url = new URL(Mainurl);
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// do not resolve external entities from the downloaded document
		dbf.setExpandEntityReferences(false);
		// If the factory rejects either feature, the exception is swallowed and parsing goes on
		// with those features left at the parser's defaults.
		try{
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}catch(ParserConfigurationException e){
			// parser does not support these features
		}
		DocumentBuilder db = dbf.newDocumentBuilder();

		// Fetches and parses the whole response at once; network and XML errors surface as the
		// declared IOException or SAXException.
		doc = db.parse(new InputSource(url.openStream()));

		// Matches UserAuthentication elements at any depth, in document order.
		NodeList items = doc.getElementsByTagName("UserAuthentication");
		for (int i = 0; i < items.getLength(); i++) 
		{
			Node item = items.item(i);
			// Only direct children are examined; values nested deeper inside a child are not read.
			NodeList properties = item.getChildNodes();
			for (int j = 0; j < properties.getLength(); j++) 
			{
				Node property = properties.item(j);
				String name = property.getNodeName();
				// Skips whitespace text nodes between elements, so only element children reach the
				// name checks.
				if (!name.equalsIgnoreCase("#text")) {
					if (name.equalsIgnoreCase("ResponseCode")) {
						String tempData="";
						try{
							// An element with no child makes getFirstChild() return null; the
							// NullPointerException is caught and printed, and tempData stays
							// empty. The value is trimmed, every literal "&#xA" is removed, and
							// each single quote is doubled, so "O'Neil" becomes "O''Neil".
							tempData = property.getFirstChild().getNodeValue().trim().replace("&#xA", "").replace("'", "''");
						}catch(Exception e){e.printStackTrace();}
						
						// The length check keeps empty values from reaching parseInt, which would
						// throw on "".
						if(tempData.length()>0)
							nResponse = Integer.parseInt(tempData);
					} 
					else if(name.equalsIgnoreCase("UserId"))
					{
						String tempData="";
						try{
							tempData = property.getFirstChild().getNodeValue().trim().replace("&#xA", "").replace("'", "''");
						}catch(Exception e){e.printStackTrace();}
						
						if(tempData.length()>0)
							UserId = Long.valueOf(tempData);
					}
					else if(name.equalsIgnoreCase("P"))
					{
						String tempData="";
						try{
							tempData = property.getFirstChild().getNodeValue().trim().replace("&#xA", "").replace("'", "''");
						}catch(Exception e){e.printStackTrace();}
						
						if(tempData.length()>0)
						{
							P = tempData ;
							// Stores the value in the field and in AppData so both hold the same
							// string.
							AppData.isP = P ;
						}
					}
					else if(name.equalsIgnoreCase("ToUID"))
					{
						String tempData="";
						try{
							tempData = property.getFirstChild().getNodeValue().trim().replace("&#xA", "").replace("'", "''");
						}catch(Exception e){e.printStackTrace();}
						
						if(tempData.length()>0)
							ToUID = Long.valueOf(tempData);
					}
					else if(name.equalsIgnoreCase("CountryID"))
					{
						String tempData="";
						try{
							tempData = property.getFirstChild().getNodeValue().trim().replace("&#xA", "").replace("'", "''");
						}catch(Exception e){e.printStackTrace();}
						
						if(tempData.length()>0)
						{
							CountryID = Long.valueOf(tempData);
							AppData.isCountryID = CountryID ;
						}
							
					}
					else if(name.equalsIgnoreCase("RegionID"))
					{
						String tempData="";
						try{
							tempData = property.getFirstChild().getNodeValue().trim().replace("&#xA", "").replace("'", "''");
						}catch(Exception e){e.printStackTrace();}
						
						if(tempData.length()>0)
						{
							RegionID = Long.valueOf(tempData);
							AppData.isRegionID = RegionID ;
						}
							
					}
					else if(name.equalsIgnoreCase("CityID"))
					{
						String tempData="";
						try{
							tempData = property.getFirstChild().getNodeValue().trim().replace("&#xA", "").replace("'", "''");
						}catch(Exception e){e.printStackTrace();}
						
						if(tempData.length()>0)
						{
							CityID = Long.valueOf(tempData);	
							AppData.isCityID = CityID ;
						}
					}
					else if(name.equalsIgnoreCase("ZipCode"))
					{
						String tempData="";
						try{
							tempData = property.getFirstChild().getNodeValue().trim().replace("&#xA", "").replace("'", "''");
						}catch(Exception e){e.printStackTrace();}
						
						if(tempData.length()>0)
						{
							ZipCode = tempData;
							AppData.isZipCode = ZipCode;
						}
					}
					else if(name.equalsIgnoreCase("AdminID"))	
					{
						String tempData="";
						try{
							tempData = property.getFirstChild().getNodeValue().trim().replace("&#xA", "").replace("'", "''");
						}catch(Exception e){e.printStackTrace();}
						
						if(tempData.length()>0)
							AdminID = Long.valueOf(tempData);
					}
					else if(name.equalsIgnoreCase("isLoginUserAdmin")) {
						String tempData="";
						try{
							tempData = property.getFirstChild().getNodeValue().trim().replace("&#xA", "").replace("'", "''");
						}catch(Exception e){e.printStackTrace();}
						
						if(tempData.length()>0)
							IsLoginUserAdmin = Boolean.parseBoolean(tempData);
					}
					else if(name.equalsIgnoreCase("UserName"))
					{
						String tempData="";
						try{
							tempData = property.getFirstChild().getNodeValue().trim().replace("&#xA", "").replace("'", "''");
						}catch(Exception e){e.printStackTrace();}
						
						if(tempData.length()>0) {
							UserName=tempData;
							AppData.userName=UserName;
						}
							
					}
					else if(name.equalsIgnoreCase("Checkunreadmessages")) {
						String tempData="";
						try{
							tempData = property.getFirstChild().getNodeValue().trim().replace("&#xA", "").replace("'", "''");
						}catch(Exception e){e.printStackTrace();}
						
						if(tempData.length()>0)
							Checkunreadmessages = Integer.valueOf(tempData);
							
					}
					else if(name.equalsIgnoreCase("UserEmail"))
					{
						String tempData="";
						try{
							tempData = property.getFirstChild().getNodeValue().trim().replace("&#xA", "").replace("'", "''");
						}catch(Exception e){e.printStackTrace();}
						if(tempData.length()>0)
						{
							UserEmail = tempData;
							AppData.userEmail=UserEmail;
						}
							
					}
					else if(name.equalsIgnoreCase("AdvertisementsON"))
					{
						String tempData="";
						try{
							tempData = property.getFirstChild().getNodeValue().trim().replace("&#xA", "").replace("'", "''");
						}catch(Exception e){e.printStackTrace();}
						
						if(tempData.length()>0){
							// Any non-zero number turns advertisements on: "0" gives false, while
							// "1" or "2" gives true.
							int num = Integer.valueOf(tempData);
							if(num == 0){
								AppData.isAdvertisementsON = false;
							}else{
								AppData.isAdvertisementsON = true;
							}
						}
							
					}
					
					
					
				}
			}

		}
		// If the document has no usable ResponseCode, nResponse keeps whatever value it held
		// before the call, and that value decides the result.
		if(nResponse==0)
			returnBool = true;

		return returnBool;
	}
	
	
	


}
