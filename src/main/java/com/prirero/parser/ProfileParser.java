/*
 * Parses a profile XML response into a profile_tagsDataActivity. A ProfileDescription start tag
 * creates a profile_childTag_show (tagshow), and its child elements fill it. When
 * ProfileDescription closes, tagshow is added through setAllProfileData. Each PublicImageUrl start
 * tag creates a ProfilePublicImageList, and PublicThumbUrl fills it. On the PublicImageUrl end tag
 * the list is added only if the buffered text is non-empty. GrantPrivateAccess also sets the
 * shared static AppData.isGrantPrivateAccess.
 */
package com.prirero.parser;

import com.prirero.BaseObject.ProfilePublicImageList;
import com.prirero.BaseObject.profile_childTag_show;
import com.prirero.BaseObject.profile_tagsDataActivity;
import com.prirero.utility.AppData;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ProfileParser extends DefaultHandler {
	/**
	 * Record being filled, so field elements must come after a ProfileDescription start tag.
	 */
	public profile_childTag_show tagshow;

	/**
	 * Text buffer, cleared at each start tag and appended to by characters.
	 */
	private String datastore;
	public profile_tagsDataActivity arryclsObj;
	
	/**
	 * Image entry being filled; PublicThumbUrl writes to the one most recently created.
	 */
	public ProfilePublicImageList profilePublicImageList;
	
	public void setMydata(profile_tagsDataActivity arryclsObj) {
		this.arryclsObj = arryclsObj;
	}

	public profile_tagsDataActivity getMydata() {
		return arryclsObj;
	}

	@Override
	public void startDocument() throws SAXException {
		// A new container per document; a value given to setMydata beforehand is replaced.
		arryclsObj = new profile_tagsDataActivity();
	}

	@Override
	public void endDocument() throws SAXException {

	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		datastore = "";

		
		try {
			if (localName.equals("ProfileDescription")) {
				// The new record is passed to arryclsObj only when this element closes.
				tagshow = new profile_childTag_show();
			}
			
			if (localName.equals("PublicImageUrl")) {
				profilePublicImageList = new ProfilePublicImageList();
			} 
			
		} catch (Exception e) {
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		datastore = datastore.concat(new String(ch, start, length));

	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {

		if (localName.equals("ProfileDescription")) {
			arryclsObj.setAllProfileData(tagshow);
		}

		else if (localName.equals("ResponseCode")) {
			// Integer.valueOf and Long.valueOf throw NumberFormatException on empty text in these
			// unguarded branches, which stops the parse.
			tagshow.setResponseCode(Integer.valueOf(datastore));
		} else if (localName.equals("UserName"))
			tagshow.setUserName(datastore);
		else if (localName.equals("OnlineStatus"))
			tagshow.setOnlineStatus(Integer.valueOf(datastore));
		else if (localName.equals("Stealtmode"))
			tagshow.setStealtMode(Integer.valueOf(datastore));
		else if (localName.equals("NoOfImages"))
			tagshow.setNoOfImages(Long.valueOf(datastore));
		else if (localName.equals("BlockStatus"))
			tagshow.setBlockStatus(Integer.valueOf(datastore));
		else if (localName.equals("IsSpammer"))
			tagshow.setIsSpammer(Integer.valueOf(datastore));
		else if (localName.equals("LoggedUserBlockStatus"))
			tagshow.setLoggedUserBlockStatus(Integer.valueOf(datastore));
		else if (localName.equals("RequestPrivateAccess"))
			tagshow.setRequestPrivateAccess(Integer.valueOf(datastore));
		else if (localName.equals("GrantPrivateAccess")) {
			// The flag turns true whenever the element appears, whatever its value, so 0 also sets
			// it. It is set before the value is parsed, and nothing in this class resets it.
			AppData.isGrantPrivateAccess=true;
			// Integer.valueOf can throw here, and the flag above is already set when it does.
			tagshow.setGrantPrivateAccess(Integer.valueOf(datastore));
		}else if (localName.equals("LoggedUserPrivateImagesCount"))
			tagshow.setLoggedUserPrivateImageCount(Integer.valueOf(datastore));
		else if (localName.equals("ProfileUserPrivateImagesCount"))
			tagshow.setProfileUserPrivateImageCount(Integer.valueOf(datastore));
		else if (localName.equals("SmartBlockingStatus"))
			tagshow.setSmartBlockingStatus(Integer.valueOf(datastore));
		else if (localName.equals("ReLockAll"))
			tagshow.setRelockall(Integer.valueOf(datastore));
		else if (localName.equals("Rated"))
			tagshow.setRated(Float.valueOf(datastore));

		else if (localName.equals("memberScience"))
			tagshow.setMemberScience(datastore);
		else if (localName.equals("LastLogin"))
			tagshow.setLastLogin(datastore);
		else if (localName.equals("StatusMessage"))
			tagshow.setStatusMessage(datastore);
		else if (localName.equals("Age"))
			tagshow.setAge(Integer.valueOf(datastore));
		else if (localName.equals("ImageUrl"))
			tagshow.setImageUrl(datastore);
		else if (localName.equals("ThumbUrl"))
			tagshow.setThumbUrl(datastore);
		else if (localName.equals("Position"))
			tagshow.setPosition(datastore);
		else if (localName.equals("City"))
			tagshow.setCity(datastore);
		else if (localName.equals("State"))
			tagshow.setState(datastore);
		else if (localName.equals("Country"))
			tagshow.setCountry(datastore);
		else if (localName.equals("Gender"))
			tagshow.setGender(datastore);
		else if (localName.equals("IsAlreadyFriend"))
			tagshow.setIsAlreadyFriend(Long.valueOf(datastore));

		else if (localName.equals("Orientation"))

			tagshow.setOrientation(datastore);
		else if (localName.equals("Zipcode")) {
			try {
				if (!datastore.equals("")) {
					// Empty text is skipped, so the record keeps whatever zip it already had.
					tagshow.setZip(datastore);
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} else if (localName.equals("CountryId")) {
			try {
				if (!datastore.equals("")) {
					// Empty text is skipped. Non-numeric text such as 12a throws, and the catch
					// prints the trace so parsing continues with the id left unset.
					tagshow.setCountryId(Long.valueOf(datastore));
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} else if (localName.equals("StateId")) {
			try {
				if (!datastore.equals("")) {
					tagshow.setStateId(Long.valueOf(datastore));
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} else if (localName.equals("CityId")) {
			try {
				if (!datastore.equals("")) {
					tagshow.setCityId(Long.valueOf(datastore));
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} else if (localName.equals("PublicThumbUrl")) {
			try {
				if (!datastore.equals("")) {
					// Guarded like the ids: an empty thumb URL leaves the field as it was.
					profilePublicImageList.setPublicThumbUrl(datastore);
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		else if (localName.equals("PublicImageUrl")) {

			try {

				if (!datastore.equals("")) {

					// The entry is added only if the text gathered since the last start tag is
					// non-empty, so an empty PublicImageUrl drops it.
					arryclsObj.setAllProfilePublicImageList(profilePublicImageList);

				}

			} catch (NumberFormatException e) {

				e.printStackTrace();

			}

		}
		else if (localName.equals("MilesAway")) {

			try {

				if (!datastore.equals("")) {

					// An empty MilesAway leaves the stored distance unchanged.
					tagshow.setMilesAway(datastore);

				}

			} catch (NumberFormatException e) {

				e.printStackTrace();

			}

		}

	}

}
