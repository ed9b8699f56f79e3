/*
 * Holds one comment's date, user name, image and post count in public fields with no accessors;
 * the count is a boxed Integer and can be null.
 */
package com.prirero.BaseObject;

import java.io.Serializable;

public class ShowsDetails_SetGet implements Serializable
{

	private static final long serialVersionUID = 1L;

	public String MovieShowMessageDate;
	public String CommentUserName;
	public String CommentUserImage;
	public Integer CommentUserPostsCount;
}
