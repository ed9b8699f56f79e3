/*
 * Holds one member's editable profile as a serializable bean of string fields plus two int fields,
 * each reached through a getter and setter pair. No method validates, converts or copies: a setter
 * stores exactly the reference or number it receives and the matching getter returns it unchanged,
 * so callers own any format rules for values such as height, weight, zip code or date of birth.
 * Fields start as null, or 0 for the ints, until a setter runs, and no method reads one field to
 * fill another.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

/**
 * Only suppresses compiler or IDE warnings about members nothing in this class uses; it has no
 * effect at run time.
 */
@SuppressWarnings("unused")
public class profileEditsetgetdata implements Serializable{

	/**
	 * Fixed at 1 so Java serialization does not derive the version from the field list: adding a
	 * field still reads older streams with that field left at its default, renaming a field drops
	 * its stored value, and changing a field's type makes reading fail.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every field name but spirituality starts with a capital letter, so it differs from its
	 * setter's parameter by case and the plain assignments need no this prefix.
	 */
	private String UserName;
	private String MyFirstName;
	private String MyLastName;
	/**
	 * An int, so a profile whose age was never set reports 0, the same as an explicit 0.
	 */
	private int MyAge;
	private String MyRace;
	private String MyZodiacSign;
	/**
	 * Height, weight and waist are free text, so any unit or rounding is whatever the caller
	 * stored.
	 */
	private String MyHeight;
	private String MyWeight;
	private String MyWaist;
	private String MyBuild;
	private String MyLooks;
	private String MySexualOrientation;
	private String InterestInTransgender;
	private String MyGender;
	private String MyDickLength;
	private String MyDickThick;
	private String MyCutUncut;
	private String MySexPosition;
	private String Style;
	private String MyHairStyle;
	private String MyTattoos;
	private String MyPiercings;
	private String IDrink;
	private String ISmoke;
	private String MyDrug;
	private String HivStatus;
	private String MyStatus;
	private String MyClosetStatus;
	private String ZipCode;
	/**
	 * Kept as a string apart from MyAge; nothing here checks that the two agree.
	 */
	private String DateOfBirth;
	private String ShoeSize;
	private String Education;
	private String InterestedIn;
	private String LookingFor;
	private String AboutMe;
	private String spirituality;
	/**
	 * Reads 0 when never set; this class gives no meaning to any particular code.
	 */
	private int ResponseCode;

	/**
	 * Stores the reference as given, null or empty string included, as does every setter below.
	 */
	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getUserName() {
		return UserName;
	}

	public void setMyFirstName(String myFirstName) {
		MyFirstName = myFirstName;
	}

	public String getMyFirstName() {
		return MyFirstName;
	}

	public void setMyLastName(String myLastName) {
		MyLastName = myLastName;
	}

	public String getMyLastName() {
		return MyLastName;
	}

	public void setMyAge(int myAge) {
		MyAge = myAge;
	}

	public int getMyAge() {
		return MyAge;
	}

	public void setMyRace(String myRace) {
		MyRace = myRace;
	}

	public String getMyRace() {
		return MyRace;
	}

	public void setMyZodiacSign(String myZodiacSign) {
		MyZodiacSign = myZodiacSign;
	}

	public String getMyZodiacSign() {
		return MyZodiacSign;
	}

	public void setMyHeight(String myHeight) {
		MyHeight = myHeight;
	}

	public String getMyHeight() {
		return MyHeight;
	}

	public void setMyWeight(String myWeight) {
		MyWeight = myWeight;
	}

	public String getMyWeight() {
		return MyWeight;
	}

	public void setMyWaist(String myWaist) {
		MyWaist = myWaist;
	}

	public String getMyWaist() {
		return MyWaist;
	}

	public void setMyBuild(String myBuild) {
		MyBuild = myBuild;
	}

	public String getMyBuild() {
		return MyBuild;
	}

	public void setMyLooks(String myLooks) {
		MyLooks = myLooks;
	}

	public String getMyLooks() {
		return MyLooks;
	}

	public void setMySexualOrientation(String mySexualOrientation) {
		MySexualOrientation = mySexualOrientation;
	}

	public String getMySexualOrientation() {
		return MySexualOrientation;
	}

	public void setInterestInTransgender(String interestInTransgender) {
		InterestInTransgender = interestInTransgender;
	}

	public String getInterestInTransgender() {
		return InterestInTransgender;
	}

	public void setMyDickLength(String myDickLength) {
		MyDickLength = myDickLength;
	}

	public String getMyDickLength() {
		return MyDickLength;
	}

	public void setMyDickThick(String myDickThick) {
		MyDickThick = myDickThick;
	}

	public String getMyDickThick() {
		return MyDickThick;
	}

	public void setMyCutUncut(String myCutUncut) {
		MyCutUncut = myCutUncut;
	}

	public String getMyCutUncut() {
		return MyCutUncut;
	}

	public void setMySexPosition(String mySexPosition) {
		MySexPosition = mySexPosition;
	}

	public String getMySexPosition() {
		return MySexPosition;
	}

	public void setStyle(String style) {
		Style = style;
	}

	public String getStyle() {
		return Style;
	}

	public void setMyHairStyle(String myHairStyle) {
		MyHairStyle = myHairStyle;
	}

	public String getMyHairStyle() {
		return MyHairStyle;
	}

	public void setMyTattoos(String myTattoos) {
		MyTattoos = myTattoos;
	}

	public String getMyTattoos() {
		return MyTattoos;
	}

	public void setMyPiercings(String myPiercings) {
		MyPiercings = myPiercings;
	}

	public String getMyPiercings() {
		return MyPiercings;
	}

	/**
	 * The accessor names keep the field's capital I, giving setIDrink and getIDrink.
	 */
	public void setIDrink(String iDrink) {
		IDrink = iDrink;
	}

	public String getIDrink() {
		return IDrink;
	}

	public void setISmoke(String iSmoke) {
		ISmoke = iSmoke;
	}

	public String getISmoke() {
		return ISmoke;
	}

	public void setMyDrug(String myDrug) {
		MyDrug = myDrug;
	}

	public String getMyDrug() {
		return MyDrug;
	}

	public void setHivStatus(String hivStatus) {
		HivStatus = hivStatus;
	}

	public String getHivStatus() {
		return HivStatus;
	}

	public void setMyStatus(String myStatus) {
		MyStatus = myStatus;
	}

	public String getMyStatus() {
		return MyStatus;
	}

	public void setMyClosetStatus(String myClosetStatus) {
		MyClosetStatus = myClosetStatus;
	}

	public String getMyClosetStatus() {
		return MyClosetStatus;
	}

	public void setZipCode(String zipCode) {
		ZipCode = zipCode;
	}

	public String getZipCode() {
		return ZipCode;
	}

	public void setDateOfBirth(String dateOfBirth) {
		DateOfBirth = dateOfBirth;
	}

	public String getDateOfBirth() {
		return DateOfBirth;
	}

	public void setShoeSize(String shoeSize) {
		ShoeSize = shoeSize;
	}

	public String getShoeSize() {
		return ShoeSize;
	}

	public void setEducation(String education) {
		Education = education;
	}

	public String getEducation() {
		return Education;
	}

	public void setInterestedIn(String interestedIn) {
		InterestedIn = interestedIn;
	}

	public String getInterestedIn() {
		return InterestedIn;
	}

	public void setLookingFor(String lookingFor) {
		LookingFor = lookingFor;
	}

	public String getLookingFor() {
		return LookingFor;
	}

	public void setAboutMe(String aboutMe) {
		AboutMe = aboutMe;
	}

	public String getAboutMe() {
		return AboutMe;
	}

	public void setMyGender(String myGender) {
		MyGender = myGender;
	}

	public String getMyGender() {
		return MyGender;
	}

	public void setSpirituality(String spirituality) {
		// The this prefix is needed because the parameter has exactly the field's name and would
		// otherwise be assigned to itself.
		this.spirituality = spirituality;
	}

	public String getSpirituality() {
		return spirituality;
	}

	public void setResponseCode(int responseCode) {
		ResponseCode = responseCode;
	}

	public int getResponseCode() {
		return ResponseCode;
	}
}
