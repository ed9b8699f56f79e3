/*
 * Holds one who-I-am text value through a plain setter and getter.
 */
package com.prirero.BaseObject;

public class WhoIam {
	private String WhoIAm;
	
	public void setWhoIAm(String WhoIAm){this.WhoIAm=WhoIAm;}
	public String getWhoIAm(){return WhoIAm;}

}
