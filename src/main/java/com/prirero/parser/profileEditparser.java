/*
 * SAX handler that reads an EditMyProfile reply into a profileEditsetgetdata record held by a
 * profileEditeAlldata result. startDocument creates the result. startElement clears the text
 * buffer and starts a record when EditMyProfile opens, and characters appends text. endElement
 * stores the buffered text in the record by tag name, and hands the record to the result when
 * EditMyProfile closes. Read the result with getMydataedit once parsing ends.
 */
package com.prirero.parser;

import com.prirero.BaseObject.profileEditeAlldata;
import com.prirero.BaseObject.profileEditsetgetdata;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class profileEditparser extends DefaultHandler {
	
	/*<EditMyProfile>
	  <UserId>1025</UserId>
	  <UserName>...</UserName>
	  <MyFirstName>...</MyFirstName>
	  <MyLastName>...</MyLastName>
	  <MyGender>1</MyGender>
	  <MyRace>3</MyRace>
	  <MyZodiacSign>8</MyZodiacSign>
	  <MyHeight>5</MyHeight>
	  <MyAge>30</MyAge>
	  <MyWeight>50-60</MyWeight>
	  <MyBuild>1</MyBuild>
	  <MyLooks>4</MyLooks>
	  <MySexualOrientation>1</MySexualOrientation>
	  <InterestInTransgender>true</InterestInTransgender>
	  <MyDickLength>7</MyDickLength>
	  <MyDickThick>4</MyDickThick>
	  <MyCutUncut>C</MyCutUncut>
	  <MySexPosition>2342</MySexPosition>
	  <Style>square</Style>
	  <MyHairStyle>5</MyHairStyle>
	  <MyTattoos>1</MyTattoos>
	  <MyPiercings>1</MyPiercings>
	  <IDrink>1</IDrink>
	  <ISmoke>1</ISmoke>
	  <MyDrug>1</MyDrug>
	  <HivStatus>Negative</HivStatus>
	  <MyStatus>1</MyStatus>
	  <MyClosetStatus>2</MyClosetStatus>
	  <ZipCode>...</ZipCode>
	  <DateOfBirth>10-1-2013</DateOfBirth>
	  <ShoeSize>9</ShoeSize>
	  <Education>...</Education>
	  <InterestedIn>Men in Group,Threesome</InterestedIn>
	  <LookingFor>Dinner,Movies</LookingFor>
	  <AboutMe>...</AboutMe>
	  <MyWaist>32"-35"</MyWaist>
	  <spirituality>32</spirituality>
	  </EditMyProfile>
	  <ResponseCode>1</ResponseCode>
*/

	private String	data;
	/**
	 * Result of the current parse. startDocument replaces it, so a value given to setMydataedit
	 * beforehand does not survive a parse.
	 */
	private profileEditeAlldata arrayalldata;
	/**
	 * Record being filled. It is created at each EditMyProfile start and never cleared, so it
	 * keeps pointing at the last record after that tag closes.
	 */
	private profileEditsetgetdata chaildtag ;
	
	public void setMydataedit(profileEditeAlldata obj_getset)
	{
		this.arrayalldata=obj_getset;
	}
	/**
	 * Returns the last parse's result, or the object from setMydataedit if no parse has started
	 * since.
	 */
	public profileEditeAlldata  getMydataedit()
	{
		return arrayalldata;
	}
	@Override
	public void startDocument() throws SAXException {
		arrayalldata=new profileEditeAlldata();
		
	}
	@Override
	public void endDocument() throws SAXException {
	
	}
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		
		// Reset at each start tag so that each leaf's end tag sees only its own text.
		data = "";
		try {
			// localName is non-empty only when the SAX parser does namespace processing. Otherwise
			// none of the tag tests in this handler match.
			if (localName.equals("EditMyProfile")) {
				chaildtag = new profileEditsetgetdata();
				

			}
		} catch (Exception e) {

		}
		
	}
	@Override
	public void characters(char[] ch, int start, int length) {
		// Joins the chunks SAX may deliver for one text node, for example "Din" + "ner,Movies"
		// gives "Dinner,Movies".
		data = data.concat(new String(ch, start, length));
	}
	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {

		
		
		// There is no try here, so an exception from any branch leaves endElement and stops the
		// parse. A profile field that ends before any EditMyProfile start finds chaildtag null and
		// throws NullPointerException. Tags with no branch, such as UserId in the sample, are
		// ignored.
		if(localName.equals("EditMyProfile"))
		{
			// The record is handed over once here. Fields that close later still write into the
			// same chaildtag object.
			arrayalldata.setAllProfileEditData(chaildtag);
			
		}//EditMyProfile This tag is closed
		else
			
		if(localName.equals("UserName"))
		{
			chaildtag.setUserName(data);
		}
	
		else
			if(localName.equals("MyFirstName"))
			{
				chaildtag.setMyFirstName(data);
			}
			
			else 
				if(localName.equals("MyLastName"))
				{
					chaildtag.setMyLastName(data);
				}
				
				else 
					if(localName.equals("MyGender"))
					{
						chaildtag.setMyGender(data);
					}
					else
						if(localName.equals("MyRace"))
						{
							chaildtag.setMyRace(data);
						}
						else
							if(localName.equals("MyZodiacSign"))
							{
								chaildtag.setMyZodiacSign(data);
							}
							else 
							if(localName.equals("MyHeight"))
							{
								chaildtag.setMyHeight(data);
							}
							else
							
							if(localName.equals("MyAge"))
							{
								// MyAge "30" becomes 30. An empty or non-numeric value throws
								// NumberFormatException out of the handler.
								chaildtag.setMyAge(Integer.valueOf(data));
							}
							else
							if(localName.equals("MyWeight"))
							{
								// Kept as raw text, so a range like "50-60" is stored unchanged.
								// Every field except MyAge and ResponseCode stays a string.
								chaildtag.setMyWeight(data);
							}
							
							else
							if(localName.equals("MyBuild"))
							{
								chaildtag.setMyBuild(data);
							}
							else
							if(localName.equals("MyLooks"))
							{
								chaildtag.setMyLooks(data);
							}
							else
							if(localName.equals("MySexualOrientation"))
							{
								chaildtag.setMySexualOrientation(data);
							}
							else
							if(localName.equals("InterestInTransgender"))
							{
								// Stored as the text "true" or "false", not parsed as a boolean.
								chaildtag.setInterestInTransgender(data);
							}
							else
							if(localName.equals("MyDickLength"))
							{
								chaildtag.setMyDickLength(data);
							}
							else
							if(localName.equals("MyDickThick"))
							{
								chaildtag.setMyDickThick(data);
							}
							else
							
							if(localName.equals("MyCutUncut"))
							{
								chaildtag.setMyCutUncut(data);
							}
							
							else if(localName.equals("MySexPosition"))
							{
								chaildtag.setMySexPosition(data);
							}
							else
							if(localName.equals("Style"))
							{
								chaildtag.setStyle(data);
							}
							else
							
							if(localName.equals("MyHairStyle"))
							{
								chaildtag.setMyHairStyle(data);
							}
							
							else
								if(localName.equals("MyTattoos"))
								{
								chaildtag.setMyTattoos(data);
								}
								else
									if(localName.equals("MyPiercings"))
									{
										chaildtag.setMyPiercings(data);
									}
									else
										if(localName.equals("IDrink"))
										{
											chaildtag.setIDrink(data);
										}
										else
											if(localName.equals("ISmoke"))
											{
												chaildtag.setISmoke(data);
											}
											else
												if(localName.equals("MyDrug"))
												{
													chaildtag.setMyDrug(data);
												}
												else
													if(localName.equals("HivStatus"))
													{
														chaildtag.setHivStatus(data);
													}
													else
														
														if(localName.equals("MyStatus"))
														{
															
															chaildtag.setMyStatus(data);
														}
														
														else
															if(localName.equals("MyClosetStatus"))
															{
																chaildtag.setMyClosetStatus(data);
															}
															else
																if(localName.equals("ZipCode"))
																{
																	chaildtag.setZipCode(data);
																}
																else
																	if(localName.equals("DateOfBirth"))
																	{
																		// Date text stays as sent, for example "10-1-2013";
																		// no date parsing happens here.
																		chaildtag.setDateOfBirth(data);
																	}
																	else if(localName.equals("ShoeSize"))
																	{
																		chaildtag.setShoeSize(data);
																	}
																	else
																		if(localName.equals("Education"))
																		{
																			chaildtag.setEducation(data);
																		}
																		else
																			if(localName.equals("InterestedIn"))
																			{
																				chaildtag.setInterestedIn(data);
																			}
																			else
																				
																				if(localName.equals("LookingFor"))
																				{
																					// A comma-separated list such as "Dinner,Movies" is
																					// stored as one string, not split.
																					chaildtag.setLookingFor(data);
																				}
																				
																				else
																					if(localName.equals("AboutMe"))
																					{
																						chaildtag.setAboutMe(data);
																					}
																					else
																						if(localName.equals("MyWaist"))
																						{
																							// Quote marks inside the text, as in 32"-35", stay
																							// part of the stored value.
																							chaildtag.setMyWaist(data);
																						}
																						else
																							if(localName.equals("spirituality"))
																							{
																								chaildtag.setSpirituality(data);
																							}
																							else
																								if(localName.equals("ResponseCode"))
																								{
																									// In the sample, ResponseCode follows the closing
																									// EditMyProfile, so it lands on the record already
																									// handed to arrayalldata. A value of "1" becomes 1,
																									// and an empty value throws NumberFormatException
																									// out of the parse.
																									chaildtag.setResponseCode(Integer.valueOf(data));
																								}
		
		
	}//End Endelement
	

}
