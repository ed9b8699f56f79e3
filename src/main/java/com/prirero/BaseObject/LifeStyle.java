/*
 * Holds ten lifestyle answers as strings, such as style, hair, drink, smoke, tattoos and
 * spirituality, each with a getter and a setter.
 */
package com.prirero.BaseObject;

public class LifeStyle 
{
	/**
	 * Every field starts as an empty string rather than null, so a fresh instance can be read and
	 * concatenated without null checks; passing null to a setter removes that guarantee for that
	 * field.
	 */
	private String Style = "";
	private String Closet = "";
	private String Hair = "";
	private String Status = "";
	private String Drink = "";
	private String Smoke = "";
	private String Tattoos = "";
	private String UnusualPiercings = "";
	private String Spirituality = "";
	private String MyDrug = "";	
	
	public void setStyle(String Style)
	{
		this.Style = Style;
	}
	
	public String getStyle()
	{
		return this.Style;
	}
	
	
	
	public void setCloset(String Closet)
	{
		this.Closet = Closet;
	}
	
	public String getCloset()
	{
		return this.Closet;
	}
	
	public void setHair(String Hair)
	{
		this.Hair = Hair;
	}
	
	public String getHair()
	{
		return this.Hair;
	}
	
	
	public void setStatus(String Status)
	{
		this.Status = Status;
	}
	
	public String getStatus()
	{
		return this.Status;
	}
	
	public void setDrink(String Drink)
	{
		this.Drink = Drink;
	}
	
	public String getDrink()
	{
		return this.Drink;
	}
	
	public void setSmoke(String Smoke)
	{
		this.Smoke = Smoke;
	}
	
	public String getSmoke()
	{
		return this.Smoke;
	}
	public void setTattoos(String Tattoos)
	{
		this.Tattoos = Tattoos;
	}
	
	public String getTattoos()
	{
		return this.Tattoos;
	}
	
	public void setUnusualPiercings(String UnusualPiercings)
	{
		this.UnusualPiercings = UnusualPiercings;
	}
	
	public String getUnusualPiercings()
	{
		return this.UnusualPiercings;
	}

	/**
	 * The last two pairs assign without this, which works because their parameter names start
	 * lower-case and so do not hide the fields.
	 */
	public String getSpirituality() {
		return Spirituality;
	}

	public void setSpirituality(String spirituality) {
		Spirituality = spirituality;
	}

	public String getMyDrug() {
		return MyDrug;
	}

	public void setMyDrug(String myDrug) {
		MyDrug = myDrug;
	}
}
