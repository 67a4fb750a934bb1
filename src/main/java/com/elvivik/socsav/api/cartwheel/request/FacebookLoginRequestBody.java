/*
 * Holds a user id and an access token, each set once by the constructor.
 */
package com.elvivik.socsav.api.cartwheel.request;

public class FacebookLoginRequestBody
{
	String id;
	String access_token;

	public FacebookLoginRequestBody( String id, String access_token )
	{
		this.id = id;
		this.access_token = access_token;
	}
}
