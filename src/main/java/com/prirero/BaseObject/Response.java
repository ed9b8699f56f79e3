/*
 * Base class giving each subclass one protected int response code, nResponse, which defaults to 0.
 */
package com.prirero.BaseObject;

public class Response 
{
	protected int nResponse;
}
