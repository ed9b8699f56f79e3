/*
 * Holds every filter a member search can carry, as one serializable bag of strings with a getter
 * and setter per filter. Each field starts at a fixed default, most of them the literal ALL, so a
 * fresh instance is already complete and a caller sets only the filters it changes. Nothing here
 * validates, parses or combines values. Every setter stores its argument as given, null included,
 * and every getter returns the stored value unchanged.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class Searchuserparameters  implements Serializable  
{

	/**
	 * Fixed at 1 so instances serialized earlier still load into this class; changing it makes
	 * those older serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Miles is held as text even though its default looks numeric; no parsing or range check
	 * happens here, so any string, including a non-number, is accepted.
	 */
	private String Miles="15";
	/**
	 * Country and Race default to numeric strings rather than ALL; the codes are kept exactly as
	 * given.
	 */
	private String Country="254";
	/**
	 * State, City, Interested_in, PublicPhotoes, PremiumMembersOnly, Region, Searchby, Details,
	 * Username and Email all default to a single space, not ALL and not empty, so an isEmpty check
	 * will not treat them as unset.
	 */
	private String State=" ";
	private String City=" ";
	private String Gender ="ALL";
	private String Transgender = "ALL";
	private String Individual_Couple = "ALL";
	private String Sexuality = "ALL";
	private String Photoes="ALL";
	private String Ethinticity="ALL";
	private String Endowment="ALL";
	private String Girth="ALL";
	private String Cut_Uncut = "ALL";
	private String Height="ALL";
	private String Privacy="ALL";
	private String Status = "ALL";
	/**
	 * Agefrom and Ageto are the only fields that start as empty strings; both stay text, so
	 * nothing here checks that Agefrom is not greater than Ageto.
	 */
	private String Agefrom = "";
	private String Ageto = "";
	private String Build = "ALL";
	private String looks = "ALL";
	private String Hiv_Status = "ALL";
	private String Drink="ALL";
	private String Smoke="ALL";
	private String Style = "ALL";
	private String Tattoes = "ALL";
	private String Status_is = "ALL";
	private String Zodiac = "ALL";
	private String Hair_Style="ALL";
	private String Interested_in=" ";
	private String Education="ALL";
	private String Shoe_Size="ALL";
	private String Race="0";
	/**
	 * Position defaults to All Position rather than ALL, so a test for the exact literal ALL does
	 * not match this default.
	 */
	private String Position="All Position";
	private String PublicPhotoes=" ";
	private String PremiumMembersOnly=" ";
	private String Region= " ";
	private String Searchby= " ";
	private String Details= " ";
	private String Username= " ";
	private String Email= " ";
	private String Spirituality ="ALL";
	private String AccountType = "ALL";
	
	/**
	 * Every setter below has this same shape: it overwrites one field with its argument, with no
	 * trimming, case change, null check or validation, and the matching getter hands back that
	 * exact reference.
	 */
	public void setMiles(String utCCORef)
	{
		Miles = utCCORef;
	}
	public String getMiles()
	{
		return Miles ;
	}
	
	public void setCountry(String utCCORef)
	{
		Country = utCCORef;
	}
	public String getCountry()
	{
		return Country ;
	}
	public void setState(String utCCORef)
	{
		State = utCCORef;
	}
	public String getState()
	{
		return State ;
	}
	public void setCity(String utCCORef)
	{
		City = utCCORef;
	}
	public String getCity()
	{
		return City ;
	}
	public void setGender(String utCCORef)
	{
		Gender = utCCORef;
	}
	public String getGender()
	{
		return Gender;
	}
	
	public void setAgefrom(String utCCORef)
	{
		Agefrom = utCCORef;
	}
	public String getAgefrom()
	{
		return Agefrom ;
	}
	
	public void setAgeto(String utCCORef)
	{
		Ageto = utCCORef;
	}
	public String getAgeto()
	{
		return Ageto ;
	}
	
	
	public void setTransgender(String utCCORef)
	{
		Transgender = utCCORef;
	}
	public String getTransgender()
	{
		return Transgender ;
	}
	
	public void setIndividual_Couple(String utCCORef)
	{
		Individual_Couple = utCCORef;
	}
	public String getIndividual_Couple()
	{
		return Individual_Couple ;
	}
	
	public void setSexuality(String utCCORef)
	{
		Sexuality = utCCORef;
	}
	public String getSexuality()
	{
		return Sexuality ;
	}
	
	public void setPhotoes(String utCCORef)
	{
		Photoes = utCCORef;
	}
	public String getPhotoes()
	{
		return Photoes ;
	}
	
	public void setEthinticity(String utCCORef)
	{
		Ethinticity = utCCORef;
	}
	public String getEthinticity()
	{
		return Ethinticity ;
	}
	
	public void setEndowment(String utCCORef)
	{
		Endowment = utCCORef;
	}
	public String getEndowment()
	{
		return Endowment ;
	}
	
	public void setGirth(String utCCORef)
	{
		Girth = utCCORef;
	}
	public String getGirth()
	{
		return Girth ;
	}
	
	public void setCut_Uncut(String utCCORef)
	{
		Cut_Uncut = utCCORef;
	}
	public String getCut_Uncut()
	{
		return Cut_Uncut ;
	}
	
	public void setHeight(String utCCORef)
	{
		Height = utCCORef;
	}
	public String getHeight()
	{
		return Height ;
	}
	
	public void setPrivacy(String utCCORef)
	{
		Privacy = utCCORef;
	}
	public String getPrivacy()
	{
		return Privacy ;
	}
	
	public void setStatus(String utCCORef)
	{
		Status = utCCORef;
	}
	public String getStatus()
	{
		return Status ;
	}
	
	public void setBuild(String utCCORef)
	{
		Build = utCCORef;
	}
	public String getBuild()
	{
		return Build ;
	}
	
	public void setLooks(String utCCORef)
	{
		looks = utCCORef;
	}
	public String getLooks()
	{
		return looks ;
	}
	
	public void setHiv_Status(String utCCORef)
	{
		Hiv_Status = utCCORef;
	}
	public String getHiv_Status()
	{
		return Hiv_Status ;
	}
	
	public void setDrink(String utCCORef)
	{
		Drink = utCCORef;
	}
	public String getDrink()
	{
		return Drink ;
	}
	
	public void setSmoke(String utCCORef)
	{
		Smoke = utCCORef;
	}
	public String getSmoke()
	{
		return Smoke ;
	}
	public void setTattoes(String utCCORef)
	{
		Tattoes = utCCORef;
	}
	public String getTattoes()
	{
		return Tattoes ;
	}
	public void setStyle(String utCCORef)
	{
		Style = utCCORef;
	}
	public String getStyle()
	{
		return Style ;
	}
	public void setStatus_is(String utCCORef)
	{
		Status_is = utCCORef;
	}
	public String getStatus_is()
	{
		return Status_is ;
	}
	public void setZodiac(String utCCORef)
	{
		Zodiac = utCCORef;
	}
	public String getZodiac()
	{
		return Zodiac ;
	}
	public void setHair_Style(String utCCORef)
	{
		Hair_Style = utCCORef;
	}
	public String getHair_Style()
	{
		return Hair_Style ;
	}
	public void setInterested_in(String utCCORef)
	{
		Interested_in = utCCORef;
	}
	public String getInterested_in()
	{
		return Interested_in ;
	}
	
	public void setEducation(String utCCORef)
	{
		Education = utCCORef;
	}
	public String getEducation()
	{
		return Education ;
	}
	public void setShoe_Size(String utCCORef)
	{
		Shoe_Size = utCCORef;
	}
	public String getShoe_Size()
	{
		return Shoe_Size ;
	}
	public void setRace(String utCCORef)
	{
		Race = utCCORef;
	}
	public String getRace()
	{
		return Race ;
	}
	
	public void setPosition(String utCCORef)
	{
		Position = utCCORef;
	}
	public String getPosition()
	{
		return Position ;
	}
	
	public void setPublicPhotoes(String utCCORef)
	{
		PublicPhotoes  = utCCORef;
	}
	public String getPublicPhotoes()
	{
		return PublicPhotoes ;
	}
	
	public void setRegion(String utCCORef)
	{
		Region = utCCORef;
	}
	public String getRegion()
	{
		return Region ;
	}
	
	public void setSearchby(String utCCORef)
	{
		Searchby = utCCORef;
	}
	public String getSearchby()
	{
		return Searchby ;
	}
	public void setDetails(String utCCORef)
	{
		Details = utCCORef;
	}
	public String getDetails()
	{
		return Details ;
	}
	
	public void setUsername(String utCCORef)
	{
		Username = utCCORef;
	}
	public String getUsername()
	{
		return Username ;
	}
	
	public void setEmail(String utCCORef)
	{
		Email = utCCORef;
	}
	public String getEmail()
	{
		return Email ;
	}
	
	public void setSpirituality(String utCCORef)
	{
		Spirituality = utCCORef;
	}
	public String getSpirituality()
	{
		return Spirituality ;
	}
	/**
	 * AccountType and PremiumMembersOnly list the getter before the setter but behave like the
	 * rest; a null set here is returned as null by the getter.
	 */
	public String getAccountType() {
		return AccountType;
	}
	public void setAccountType(String accountType) {
		AccountType = accountType;
	}
	
	
	public String getPremiumMembersOnly() {
		return PremiumMembersOnly;
	}
	public void setPremiumMembersOnly(String premiumMembersOnly) {
		PremiumMembersOnly = premiumMembersOnly;
	}
	
}
