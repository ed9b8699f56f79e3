/*
 * Serializable set of four int switches for a user's forum view, covering images, video,
 * signatures and fonts. Whatever int is passed is stored unchanged; nothing here limits the range.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class Forum_UserSetting implements Serializable
{

	/**
	 * Fixed serial version for serialized copies of these settings.
	 */
	private static final long serialVersionUID = 1L;
	private int ImageTurnOff;
    private int VideoTurnOff;
    private int SignatureOff;
    private int FontOff;
    
    public int getImageTurnOff() {
		return ImageTurnOff;
	}
    
	public void setImageTurnOff(int imageTurnOff) {
		ImageTurnOff = imageTurnOff;
	}
	
	public int getVideoTurnOff() {
		return VideoTurnOff;
	}
	
	public void setVideoTurnOff(int videoTurnOff) {
		VideoTurnOff = videoTurnOff;
	}
	
	public int getSignatureOff() {
		return SignatureOff;
	}
	
	public void setSignatureOff(int signatureOff) {
		SignatureOff = signatureOff;
	}
	
	public int getFontOff() {
		return FontOff;
	}
	
	public void setFontOff(int fontOff) {
		FontOff = fontOff;
	}
}
