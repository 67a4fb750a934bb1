/*
 * Holds a user id and an access token, each set once by the constructor.
 */
package com.elvivik.socsav.api.cartwheel.request;

public class GoogleLoginRequestBody
{
	String id;
	String access_token;

	public GoogleLoginRequestBody( String id, String access_token )
	{
		this.id = id;
		this.access_token = access_token;
	}

}
