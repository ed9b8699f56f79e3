/*
 * Builds a Settings object from an XML settings response through SAX callbacks. startDocument
 * creates a fresh Settings and startElement raises one boolean flag for each recognised tag.
 * characters then writes the text into the Settings setter chosen by whichever flag is up, and
 * endElement lowers the flag again. ResponseCode and UserId are parsed as numbers, and every other
 * recognised tag becomes a boolean through getBoolean. Exceptions inside the three element
 * callbacks are caught and shown as a long Toast built with Constant.CONTEXT, and parsing
 * continues. The caller reads the result with getMyAllSettingsDataSet once the parse has finished.
 */
package com.prirero.parser;

import android.widget.Toast;

import com.prirero.BaseObject.Settings;
import com.prirero.Constant.Constant;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The flags and strData are fields shared by all callbacks of one parse, so one instance handles
 * one document at a time.
 */
public class SettingsParser extends DefaultHandler {

	/**
	 * startDocument replaces this with a new Settings, so an object passed to
	 * setMyAllSettingsDataSet before parsing is not the one filled. characters() writes every
	 * parsed value into whatever object is held here.
	 */
	private Settings myAllSettingsDataSet;

	/**
	 * Each flag below is true only between the start and end tag of its element. characters()
	 * tests them in a fixed order, and the first true one decides which setter receives the text.
	 * The in_ and is prefixes carry no difference in behaviour.
	 */
	private boolean in_ResponseCode = false;
	private boolean in_UserId = false;
	private boolean in_AllowFriendRequestWhenPrivate = false;
	private boolean in_ShowImagesInInbox = false;
	private boolean in_ShowFriendList = false;
	private boolean isView_nude_images_on = false;
	private boolean is_App_Notifications = false;
	private boolean in_AllowHiddenVisitors = false;
	private boolean in_AllowFriendRequests = false;
	private boolean in_Allow_Private_Image_Requests_on = false;
	private boolean in_ImON = false;
	private boolean in_isMyProfilePrivate = false;
	private boolean in_RecentVisitorsON = false;
	private boolean in_ImageCommentsON = false;
	private boolean in_ImageRatingsON = false;
	private boolean in_MessageAudioAlertON = false;
	private boolean in_HotNotRatingsON = false;
	private boolean in_SmileysON = false;
	private boolean in_TagBoardON = false;
	private boolean in_BlogON = false;
	private boolean in_ProfileVideosON = false;
	private boolean in_MutualFriendsON = false;
	private boolean in_RecentForumPostsON = false;
	private boolean in_BirthdayGreetingsON = false;

	private boolean in_BirthdayReminderON = false;
	private boolean isAdvertisementsON = false;
	private boolean isRequirePrivateAccess = false;
	private boolean isStealthModeON = false;
	private boolean isDonationStatus = false;

	/**
	 * Collects the text of ResponseCode or UserId across characters() calls. Every other branch
	 * of characters() declares its own local strData.
	 */
	private String strData = "";


	/**
	 * The next startDocument overwrites this, so it only changes what the getter returns until
	 * another parse begins.
	 */
	public void setMyAllSettingsDataSet(Settings myAllSettingsDataSet) {

		this.myAllSettingsDataSet = myAllSettingsDataSet;
	}

	/**
	 * Returns the Settings filled by the last parse. Fields whose tags never appeared keep
	 * whatever a new Settings starts with.
	 */
	public Settings getMyAllSettingsDataSet() {

		return this.myAllSettingsDataSet;
	}

	@Override
	public void startDocument() throws SAXException {

		// A fresh object for each document, so values from an earlier parse never carry into this
		// one.
		myAllSettingsDataSet = new Settings();

	}

	/**
	 * Nothing is left to finish here, because every value is written into the Settings as soon as
	 * its text arrives.
	 */
	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {

		try {

			// Matching is on localName and is case-sensitive. Tags not listed raise no flag, so
			// characters() ignores their text.
			if (localName.equals("ResponseCode")) {

				in_ResponseCode = true;
				// characters() appends to strData for ResponseCode and UserId, so clearing it here
				// keeps leftover text from an earlier number from being prefixed to this one.
				strData = "";
			} else if (localName.equals("UserId")) {

				in_UserId = true;
				strData = "";
			}

			else if (localName.equals("AllowFriendRequestWhenPrivate")) {

				in_AllowFriendRequestWhenPrivate = true;
			} else if (localName.equals("ShowImagesInInbox")) {

				in_ShowImagesInInbox = true;
			} else if (localName.equals("ShowFriendList")) {

				in_ShowFriendList = true;
			} else if (localName.equals("ViewNudeImagesON")) {

				isView_nude_images_on = true;
			}

			else if (localName.equals("AppNotificationsON")) {

				is_App_Notifications = true;
			}

			else if (localName.equals("AllowHiddenVisitors")) {

				in_AllowHiddenVisitors = true;
			} else if (localName.equals("AllowFriendRequests")) {

				in_AllowFriendRequests = true;
			} else if (localName.equals("AllowPrivateImageRequests")) {

				in_Allow_Private_Image_Requests_on = true;

			} else if (localName.equals("ImON")) {

				in_ImON = true;
			} else if (localName.equals("isMyProfilePrivate")) {

				in_isMyProfilePrivate = true;
			} else if (localName.equals("RecentVisitorsON")) {

				in_RecentVisitorsON = true;
			} else if (localName.equals("ImageCommentsON")) {

				in_ImageCommentsON = true;
			} else if (localName.equals("ImageRatingsON")) {

				in_ImageRatingsON = true;
			} else if (localName.equals("MessageAudioAlertON")) {

				in_MessageAudioAlertON = true;
			} else if (localName.equals("HotNotRatingsON")) {

				in_HotNotRatingsON = true;
			} else if (localName.equals("SmileysON")) {

				in_SmileysON = true;
			} else if (localName.equals("TagBoardON")) {

				in_TagBoardON = true;
			} else if (localName.equals("BlogON")) {

				in_BlogON = true;
			} else if (localName.equals("ProfileVideosON")) {

				in_ProfileVideosON = true;
			} else if (localName.equals("MutualFriendsON")) {

				in_MutualFriendsON = true;
			} else if (localName.equals("RecentForumPostsON")) {

				in_RecentForumPostsON = true;
			} else if (localName.equals("BirthdayGreetingsON")) {

				in_BirthdayGreetingsON = true;
			} else if (localName.equals("BirthdayReminderON")) {

				in_BirthdayReminderON = true;
			} else if (localName.equals("AdvertisementsON")) {

				isAdvertisementsON = true;
			} else if (localName.equals("RequirePrivateAccess")) {

				isRequirePrivateAccess = true;
			} else if (localName.equals("StealthModeON")) {

				isStealthModeON = true;
			} else if (localName.equals("DonationStatus")) {

				isDonationStatus = true;
			}

		} catch (Exception e) {

			// An exception in a start tag is shown as a long Toast of its toString text, and the
			// parser moves on to the next callback.
			Toast.makeText(Constant.CONTEXT, e.toString(), Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {

		try {

			// Each branch lowers the flag its start tag raised, so text after the closing tag is
			// no longer routed to that setter. For example, if in_ImON stayed true, the newline
			// before the next tag would reach setImON, and getBoolean would turn it into false.
			if (localName.equals("ResponseCode")) {

				// strData is not cleared here. It keeps this number's text until the next
				// ResponseCode or UserId start tag resets it.
				in_ResponseCode = false;
			} else if (localName.equals("UserId")) {

				in_UserId = false;
			} else if (localName.equals("AppNotificationsON")) {

				is_App_Notifications = false;
			} else if (localName.equals("AllowFriendRequestWhenPrivate")) {

				in_AllowFriendRequestWhenPrivate = false;
			} else if (localName.equals("ShowImagesInInbox")) {

				in_ShowImagesInInbox = false;
			} else if (localName.equals("ShowFriendList")) {

				in_ShowFriendList = false;
			} else if (localName.equals("ViewNudeImagesON")) {

				isView_nude_images_on = false;
			} else if (localName.equals("AllowHiddenVisitors")) {

				in_AllowHiddenVisitors = false;
			} else if (localName.equals("AllowFriendRequests")) {

				in_AllowFriendRequests = false;
			} else if (localName.equals("AllowPrivateImageRequests")) {

				in_Allow_Private_Image_Requests_on = false;
			} else if (localName.equals("ImON")) {

				in_ImON = false;
			} else if (localName.equals("isMyProfilePrivate")) {

				in_isMyProfilePrivate = false;
			} else if (localName.equals("RecentVisitorsON")) {

				in_RecentVisitorsON = false;
			} else if (localName.equals("ImageCommentsON")) {

				in_ImageCommentsON = false;
			} else if (localName.equals("ImageRatingsON")) {

				in_ImageRatingsON = false;
			} else if (localName.equals("MessageAudioAlertON")) {

				in_MessageAudioAlertON = false;
			} else if (localName.equals("HotNotRatingsON")) {

				in_HotNotRatingsON = false;
			} else if (localName.equals("SmileysON")) {

				in_SmileysON = false;
			} else if (localName.equals("TagBoardON")) {

				in_TagBoardON = false;
			} else if (localName.equals("BlogON")) {

				in_BlogON = false;
			} else if (localName.equals("ProfileVideosON")) {

				in_ProfileVideosON = false;
			} else if (localName.equals("MutualFriendsON")) {

				in_MutualFriendsON = false;
			} else if (localName.equals("RecentForumPostsON")) {

				in_RecentForumPostsON = false;
			} else if (localName.equals("BirthdayGreetingsON")) {

				in_BirthdayGreetingsON = false;
			} else if (localName.equals("BirthdayReminderON")) {

				in_BirthdayReminderON = false;
			} else if (localName.equals("AdvertisementsON")) {

				isAdvertisementsON = false;
			} else if (localName.equals("RequirePrivateAccess")) {

				isRequirePrivateAccess = false;
			} else if (localName.equals("StealthModeON")) {

				isStealthModeON = false;
			} else if (localName.equals("DonationStatus")) {

				isDonationStatus = false;
			}

		} catch (Exception e) {

			// Reported the same way as in startElement.
			Toast.makeText(Constant.CONTEXT, e.toString(), Toast.LENGTH_LONG)
					.show();
		}

	}

	/**
	 * SAX may deliver one element's text in several chunks. ResponseCode and UserId collect the
	 * chunks and parse the text so far; every other branch parses only the current chunk and
	 * overwrites the previous value. Whitespace between tags inside a flagged element is also
	 * delivered here.
	 */
	@Override
	public void characters(char ch[], int start, int length) {

		// One try covers the whole chain, so a failed parse or setter affects only the current
		// chunk.
		try {

			// Branch order matters only when two flags are up at once, as with nested recognised
			// tags, and then the earlier branch takes the text.
			if (in_ResponseCode) {

				// The text so far is parsed after every chunk, so setResponse may run several
				// times for one element. Chunks "2" and "00" give strData "2" then "200", calling
				// setResponse(2) then setResponse(200). Text containing whitespace, such as a
				// leading newline, makes parseInt throw NumberFormatException, which the catch
				// turns into a Toast. Because strData keeps that text, later chunks of the same
				// element fail too.
				strData += new String(ch, start, length);
				myAllSettingsDataSet.setResponse(Integer.parseInt(strData));

			}

			else if (in_UserId) {

				strData += new String(ch, start, length);
				// Uses the same accumulate-and-parse scheme as ResponseCode, but Long.valueOf
				// accepts ids beyond the int range, such as 3000000000. Empty or non-numeric text
				// throws NumberFormatException, caught below.
				myAllSettingsDataSet.setUserID(Long.valueOf(strData));
			}

			else if (in_AllowFriendRequestWhenPrivate) {

				// This local strData shadows the field and holds only the current chunk, so the
				// field's accumulated number text is untouched.
				String strData = new String(ch, start, length);
				// Text "1" stores true, and "0" stores false.
				myAllSettingsDataSet.setAllowFriendRequestWhenPrivate(getBoolean(strData));
			}

			else if (in_ShowImagesInInbox) {

				String strData = new String(ch, start, length);
				myAllSettingsDataSet.setShowImagesInInbox(getBoolean(strData));
			}

			else if (in_ShowFriendList) {

				String strData = new String(ch, start, length);
				myAllSettingsDataSet.setShowFriendList(getBoolean(strData));
			}

			else if (isView_nude_images_on) {

				String strData = new String(ch, start, length);
				myAllSettingsDataSet.setView_nude_images_on(getBoolean(strData));
			}

			else if (in_AllowHiddenVisitors) {

				String strData = new String(ch, start, length);
				myAllSettingsDataSet.setAllowHiddenVisitors(getBoolean(strData));
			}

			else if (in_AllowFriendRequests) {

				String strData = new String(ch, start, length);
				myAllSettingsDataSet.setAllowFriendRequests(getBoolean(strData));
			}

			else if (in_Allow_Private_Image_Requests_on) {

				String strData = new String(ch, start, length);
				myAllSettingsDataSet.setAllow_Private_Image_Requests_on(getBoolean(strData));
			}

			else if (in_ImON) {

				String strData = new String(ch, start, length);
				myAllSettingsDataSet.setImON(getBoolean(strData));
			}

			else if (in_isMyProfilePrivate) {

				String strData = new String(ch, start, length);
				myAllSettingsDataSet.setMyProfilePrivate(getBoolean(strData));
			}

			else if (in_RecentVisitorsON) {

				String strData = new String(ch, start, length);
				myAllSettingsDataSet.setRecentVisitorsON(getBoolean(strData));
			}

			else if (in_ImageCommentsON) {

				String strData = new String(ch, start, length);
				myAllSettingsDataSet.setImageCommentsON(getBoolean(strData));
			}

			else if (in_ImageRatingsON) {

				String strData = new String(ch, start, length);
				myAllSettingsDataSet.setImageRatingsON(getBoolean(strData));
			}

			else if (in_MessageAudioAlertON) {

				String strData = new String(ch, start, length);
				myAllSettingsDataSet.setMessageAudioAlertON(getBoolean(strData));
			}

			else if (in_HotNotRatingsON) {

				String strData = new String(ch, start, length);
				myAllSettingsDataSet.setHotNotRatingsON(getBoolean(strData));
			}

			else if (in_SmileysON) {

				String strData = new String(ch, start, length);
				myAllSettingsDataSet.setSmileysON(getBoolean(strData));
			}

			else if (in_TagBoardON) {

				String strData = new String(ch, start, length);
				myAllSettingsDataSet.setTagBoardON(getBoolean(strData));
			}

			else if (in_BlogON) {

				String strData = new String(ch, start, length);
				myAllSettingsDataSet.setBlogON(getBoolean(strData));
			}

			else if (in_ProfileVideosON) {

				String strData = new String(ch, start, length);
				myAllSettingsDataSet.setProfileVideosON(getBoolean(strData));
			}

			else if (in_MutualFriendsON) {

				String strData = new String(ch, start, length);
				myAllSettingsDataSet.setMutualFriendsON(getBoolean(strData));
			}

			else if (in_RecentForumPostsON) {

				String strData = new String(ch, start, length);
				myAllSettingsDataSet.setRecentForumPostsON(getBoolean(strData));
			}

			else if (in_BirthdayGreetingsON) {

				String strData = new String(ch, start, length);
				myAllSettingsDataSet.setBirthdayGreetingsON(getBoolean(strData));
			}

			else if (in_BirthdayReminderON) {

				String strData = new String(ch, start, length);
				myAllSettingsDataSet.setBirthdayReminderON(getBoolean(strData));
			}

			else if (isAdvertisementsON) {

				String strData = new String(ch, start, length);
				myAllSettingsDataSet.setAdvertisementsON(getBoolean(strData));
			} else if (isRequirePrivateAccess) {

				String strData = new String(ch, start, length);
				myAllSettingsDataSet.setRequirePrivateAccess(getBoolean(strData));
			} else if (isStealthModeON) {

				String strData = new String(ch, start, length);
				myAllSettingsDataSet.setStealthModeON(getBoolean(strData));
			} else if (isDonationStatus) {

				String strData = new String(ch, start, length);
				myAllSettingsDataSet.setDonationStatus(getBoolean(strData));
			} else if (is_App_Notifications) {

				String strData = new String(ch, start, length);
				myAllSettingsDataSet.setApp_Notifications_on(getBoolean(strData));
			}

		} catch (Exception e) {

			// Exceptions from a number parse or from a Settings setter are shown as a Toast, and
			// later characters() calls still run.
			Toast.makeText(Constant.CONTEXT, e.toString(), Toast.LENGTH_LONG)
					.show();
		}

	}

	/**
	 * Only the exact text "1" returns true. "0", "true", "" and "1" with surrounding whitespace
	 * all return false, because the value is compared untrimmed. A digit has no case, so
	 * equalsIgnoreCase behaves like equals here.
	 */
	private boolean getBoolean(String value) {

		boolean cValue;

		if (value.equalsIgnoreCase("1")) {

			cValue = true;
		} else {

			cValue = false;
		}

		return cValue;
	}

}
