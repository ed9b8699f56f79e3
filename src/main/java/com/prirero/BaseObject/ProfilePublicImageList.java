/*
 * Serializable holder of one public thumbnail URL. The field is initialised at declaration, so the
 * getter returns a non-null String until null is set.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class ProfilePublicImageList implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private String PublicThumbUrl = "";

	public String getPublicThumbUrl() {
		return PublicThumbUrl;
	}

	public void setPublicThumbUrl(String publicThumbUrl) {
		PublicThumbUrl = publicThumbUrl;
	}
}
