/*
 * Plain holder of eight String preference attributes with matching getters and setters. It does no
 * validation, defaulting or conversion, and every field starts null.
 */
package com.prirero.BaseObject;

public class Prefarance {
	
	/**
	 * The fields have package-private access, so other classes in com.prirero.BaseObject can read
	 * and write them directly without going through the setters.
	 */
	String Position;
	String Endowment;
	String Girth;
	String CutStatus;
	String Looks;
	String Orientation;
	String InterestedinTransGenders;
	String HIV;
	
	/**
	 * Each setter parameter has the same name as its field, so the this. prefix is what makes the
	 * assignment reach the field rather than the parameter.
	 */
	public void setPosition(String Position) {
		this.Position = Position;
	}
	public String getPosition() {
		return Position;
	}
	public void setEndowment(String Endowment) {
		this.Endowment = Endowment;
	}
	public String getEndowment() {
		return Endowment;
	}
	public void setGirth(String Girth) {
		this.Girth = Girth;
	}
	public String getGirth() {
		return Girth;
	}
	public void setCutStatus(String CutStatus) {
		this.CutStatus = CutStatus;
	}
	public String getCutStatus() {
		return CutStatus;
	}
	public void setLooks(String Looks) {
		this.Looks = Looks;
	}
	public String getLooks() {
		return Looks;
	}
	public void setOrientation(String Orientation) {
		this.Orientation = Orientation;
	}
	public String getOrientation() {
		return Orientation;
	}
	public void setInterestedinTransGenders(String InterestedinTransGenders) {
		this.InterestedinTransGenders = InterestedinTransGenders;
	}
	public String getInterestedinTransGenders() {
		return InterestedinTransGenders;
	}
	public void setHIV(String HIV) {
		this.HIV = HIV;
	}
	public String getHIV() {
		return HIV;
	}
}
