/*
 * Profile summary for one member: photo URL, name parts, status and block flags, a rating,
 * demographic and body fields, a friendship flag, an image count and the last login. Each setter
 * overwrites a single field without validation, and each getter returns it unchanged, so values
 * keep whatever format their source supplied. Measurements such as height, weight and waist are
 * strings, so any unit or formatting stays inside the text.
 */
package com.prirero.BaseObject;

public class Basic {
	private String ImageUrl;
	private String UserName;
	/**
	 * Integer flags, including BlockStatus below; no set of allowed values is enforced here.
	 */
	private int OnlineStatus;
	private int BlockStatus;
	/**
	 * Float rating that stays 0.0 until set, which reads the same as an actual zero rating.
	 */
	private float Rated;
	private String StatusMessage;
	private String Gender;
	/**
	 * The explicit null matches the default for a String field, and every other String here also
	 * starts null.
	 */
	private String Ethnicity = null;
	private String Firstname;
	private String Lastname;
	/**
	 * Int age with no bounds check; 0 means either unset or a real value of 0.
	 */
	private int Age;
	private String City;
	private String State;
	private String Country;
	private String Height;
	/**
	 * Integer friendship flag that stays 0 until set.
	 */
	private int isAlreadyFriend;
	/**
	 * Long count, matching the long image counts used in AlbumImageDetails.
	 */
	private long	NoOfImages;
	private String memberScience;
	/**
	 * Last login time kept as text; it is never parsed or compared here.
	 */
	private String LastLogin;	
	private String Weight;	
	private String Build;	
	private String ShoeSize;	
	private String Education;	
	private String Waist;
	private String sign;
	
	public void setImageUrl(String ImageUrl){
		this.ImageUrl = ImageUrl;
	}

	public String getImageUrl(){
		return this.ImageUrl;
	}

	
	public void setUserName(String UserName){
		this.UserName = UserName;
	}
	public String getUserName(){
		return this.UserName;
	}

	public void setOnlineStatus(int OnLineStatus){
		this.OnlineStatus = OnLineStatus;
	}
	public int getOnlineStatus(){
		return this.OnlineStatus;
	}

	public void setBlockStatus(int BlockStatus){
		this.BlockStatus = BlockStatus;
	}
	public int getBlockStatus(){
		return this.BlockStatus;
	}
	
	public void setRated(float Rated){
		this.Rated = Rated;
	}
	public float getRated(){
		return this.Rated;
	}

	public void setStatusMessage(String StatusMessage){
		this.StatusMessage = StatusMessage;
	}
	public String getStatusMessage(){
		return this.StatusMessage;
	}

	public void setGender(String Gender){
		this.Gender = Gender;
	}
	public String getGender(){
		return this.Gender;
	}

	public void setEthnicity(String Ethnicity){
		this.Ethnicity = Ethnicity;
	}
	public String getEthnicity(){
		return this.Ethnicity;
	}

	public void setFirstname(String Gender){
		this.Firstname = Gender;
	}

	public String getFirstname(){
		return this.Firstname;
	}

	public void setLastname(String Lastname){
		this.Lastname = Lastname;
	}

	public String getLastname(){
		return this.Lastname;
	}

	public void setAge(int Age){
		this.Age = Age;
	}

	public int getAge(){
		return this.Age;
	}

	public void setCity(String City){
		this.City = City;
	}

	public String getCity(){
		return this.City;
	}

	public void setState(String State){
		this.State = State;
	}

	public String getState(){
		return this.State;
	}

	public void setCountry(String Country){
		this.Country = Country;
	}

	public String getCountry(){
		return this.Country;
	}

	public void setHeight(String Height){
		this.Height = Height;
	}

	public String getHeight(){
		return this.Height;
	}

	public void setIsAlreadyFriend(int isAlreadyFriend){
		this.isAlreadyFriend = isAlreadyFriend;
	}

	public int getIsAlreadyFriend(){
		return this.isAlreadyFriend;
	}
	
	public void setNoOfImages(long NoOfImages){
		this.NoOfImages = NoOfImages;
	}

	public long getNoOfImages(){
		return this.NoOfImages;
	}
	
	/**
	 * memberScience is stored exactly as given, so its format is whatever the code that fills it
	 * supplies.
	 */
	public void setMemberScience(String memberScience){
		this.memberScience=memberScience;
		}

		public String getMemberScience(){
		return this.memberScience;
		}

		public void setLastLogin(String LastLogin){
		this.LastLogin=LastLogin;
		}

		public String getLastLogin(){
		return this.LastLogin;
		}

		public void setWeight(String Weight){
		this.Weight=Weight;
		}

		public String getWeight(){
		return this.Weight;
		}

		public void setBuild(String Build){
		this.Build=Build;
		}

		public String getBuild(){
		return this.Build;
		}

		public void setShoeSize(String ShoeSize){
		this.ShoeSize=ShoeSize;
		}

		public String getShoeSize(){
		return this.ShoeSize;
		}

		public void setEducation(String Education){
		this.Education=Education;
		}

		public String getEducation(){
		return this.Education;
		}

		public void setWaist(String Waist){
		this.Waist=Waist;
		}

		public String getWaist(){
		return this.Waist;
		}	
		public void setSign(String sign){
			this.sign = sign;
		}

		public String getSign(){
			return this.sign;
		}
		
}
