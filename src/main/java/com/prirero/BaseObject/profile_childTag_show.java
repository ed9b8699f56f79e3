/*
 * Holds one profile as shown to another member: name, location names and ids, image links and
 * counts, and a set of int status fields. It is a serializable bean where each setter stores its
 * argument and each getter returns it, with no checks and no field derived from another;
 * profile_tagsDataActivity gathers instances through setAllProfileData. Unset fields read null or
 * 0, except Country, Position and MilesAway, which start as empty strings, so code reading these
 * three need not guard against null unless some caller has set null explicitly.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

@SuppressWarnings("unused")
public class profile_childTag_show implements Serializable{
	
	/**
	 * Fixed so that adding fields keeps older serialized profiles readable, with new fields left
	 * at their defaults.
	 */
	private static final long serialVersionUID = 1L;
	
	private String UserName;
	private int OnlineStatus;
	private int StealtMode;
	private int BlockStatus;
	private int IsSpammer;
	/**
	 * A float, so a fractional rating such as 3.5 is kept as given; it reads 0.0 when never set.
	 */
	private float Rated;
	private String StatusMessage;
	private int Age;
	private String ImageUrl;
	private String ThumbUrl;
	/**
	 * A long count that reads 0 both when there are no images and when it was never set.
	 */
	private long NoOfImages;
	/**
	 * Lowercase field name, so its setter needs the this prefix to avoid assigning the parameter
	 * to itself.
	 */
	private String memberScience;
	private String LastLogin;
	private String City;
	private String State;
	/**
	 * Starts as an empty string, so getCountry returns "" rather than null when no country was
	 * set; City and State have no such default and return null.
	 */
	private String Country="";
	/**
	 * Same empty-string default as Country, so getPosition returns "" until set.
	 */
	private String Position="";
	private int ResponseCode;
	/**
	 * Location ids are longs kept apart from the City, State and Country names; nothing here keeps
	 * a place's name and id in step.
	 */
	private long CountryId;
	private long CityId;
	private long StateId;
	private String Gender;
	private String Orientation;
	private long GenderId;
	private long OrientationId;
	/**
	 * Held as a long, unlike the int status fields around it, so its setter and getter pass and
	 * return a long.
	 */
	private long IsAlreadyFriend;
	/**
	 * Lowercase field name, so setZip needs the this prefix for the same shadowing reason as
	 * memberScience.
	 */
	private String zip;
	private int RequestPrivateAccess;
	private int GrantPrivateAccess;
	private int LoggedUserBlockStatus;
	private int SmartBlockingStatus;

	/**
	 * Empty-string default, so getMilesAway returns "" rather than null before any setter call.
	 */
	private String MilesAway="";
	private int Relockall;
	/**
	 * Lowercase fields, so both setters for these counts use the this prefix.
	 */
	private int loggedUserPrivateImageCount;
	private int profileUserPrivateImageCount;
	
	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getUserName() {
		return UserName;
	}
	
	public void setOnlineStatus(int onlineStatus) {
		OnlineStatus = onlineStatus;
	}

	public int getOnlineStatus() {
		return OnlineStatus;
	}

	public void setStealtMode(int stealtMode) {
		StealtMode = stealtMode;
	}

	public int getStealtMode() {
		return StealtMode;
	}

	public void setBlockStatus(int blockStatus) {
		BlockStatus = blockStatus;
	}

	public int getBlockStatus() {
		return BlockStatus;
	}

	public void setIsSpammer(int isSpammer) {
		IsSpammer = isSpammer;
	}

	public int getIsSpammer() {
		return IsSpammer;
	}

	public void setRated(float rated) {
		Rated = rated;
	}

	public float getRated() {
		return Rated;
	}

	public void setStatusMessage(String statusMessage) {
		StatusMessage = statusMessage;
	}

	public String getStatusMessage() {
		return StatusMessage;
	}

	public void setAge(int age) {
		Age = age;
	}

	public int getAge() {
		return Age;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setNoOfImages(long noOfImages) {
		NoOfImages = noOfImages;
	}

	public long getNoOfImages() {
		return NoOfImages;
	}

	public void setMemberScience(String memberScience) {
		this.memberScience = memberScience;
	}

	public String getMemberScience() {
		return memberScience;
	}

	public void setLastLogin(String lastLogin) {
		LastLogin = lastLogin;
	}

	public String getLastLogin() {
		return LastLogin;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getCity() {
		return City;
	}

	public void setState(String state) {
		State = state;
	}

	public String getState() {
		return State;
	}

	public void setCountry(String country) {
		Country = country;
	}

	public String getCountry() {
		return Country;
	}

	public void setResponseCode(int responseCode) {
		ResponseCode = responseCode;
	}

	public int getResponseCode() {
		return ResponseCode;
	}

	public void setCountryId(long countryId) {
		CountryId = countryId;
	}

	public long getCountryId() {
		return CountryId;
	}

	public void setCityId(long cityId) {
		CityId = cityId;
	}

	public long getCityId() {
		return CityId;
	}

	public void setStateId(long stateId) {
		StateId = stateId;
	}

	public long getStateId() {
		return StateId;
	}

	public void setGender(String gender) {
		Gender = gender;
	}

	public String getGender() {
		return Gender;
	}

	public void setOrientation(String orientation) {
		Orientation = orientation;
	}

	public String getOrientation() {
		return Orientation;
	}

	public void setGenderId(long genderId) {
		GenderId = genderId;
	}

	public long getGenderId() {
		return GenderId;
	}

	public void setOrientationId(long orientationId) {
		OrientationId = orientationId;
	}

	public long getOrientationId() {
		return OrientationId;
	}

	public void setIsAlreadyFriend(long isAlreadyFriend) {
		IsAlreadyFriend = isAlreadyFriend;
	}

	public long getIsAlreadyFriend() {
		return IsAlreadyFriend;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getZip() {
		return zip;
	}

	/**
	 * From here on each getter comes before its setter, the reverse of the pairs above; the order
	 * has no effect on behaviour.
	 */
	public String getThumbUrl() {
		return ThumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		ThumbUrl = thumbUrl;
	}

	public int getRequestPrivateAccess() {
		return RequestPrivateAccess;
	}

	public void setRequestPrivateAccess(int requestPrivateAccess) {
		RequestPrivateAccess = requestPrivateAccess;
	}

	public int getGrantPrivateAccess() {
		return GrantPrivateAccess;
	}

	public void setGrantPrivateAccess(int grantPrivateAccess) {
		GrantPrivateAccess = grantPrivateAccess;
	}

	public int getLoggedUserBlockStatus() {
		return LoggedUserBlockStatus;
	}

	public void setLoggedUserBlockStatus(int loggedUserBlockStatus) {
		LoggedUserBlockStatus = loggedUserBlockStatus;
	}

	public String getPosition() {
		return Position;
	}

	public void setPosition(String position) {
		Position = position;
	}

	public int getSmartBlockingStatus() {
		return SmartBlockingStatus;
	}

	public void setSmartBlockingStatus(int smartBlockingStatus) {
		SmartBlockingStatus = smartBlockingStatus;
	}

	public String getMilesAway() {
		return MilesAway;
	}

	public void setMilesAway(String milesAway) {
		MilesAway = milesAway;
	}

	public int getRelockall() {
		return Relockall;
	}

	public void setRelockall(int relockall) {
		Relockall = relockall;
	}

	public int getLoggedUserPrivateImageCount() {
		return loggedUserPrivateImageCount;
	}

	public void setLoggedUserPrivateImageCount(int loggedUserPrivateImageCount) {
		this.loggedUserPrivateImageCount = loggedUserPrivateImageCount;
	}

	public int getProfileUserPrivateImageCount() {
		return profileUserPrivateImageCount;
	}

	public void setProfileUserPrivateImageCount(int profileUserPrivateImageCount) {
		this.profileUserPrivateImageCount = profileUserPrivateImageCount;
	}
}
