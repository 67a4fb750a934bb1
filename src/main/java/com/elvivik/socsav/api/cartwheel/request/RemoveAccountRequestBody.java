/*
 * Holds an id, an access token and a type, each set once by the constructor.
 */
package com.elvivik.socsav.api.cartwheel.request;

public class RemoveAccountRequestBody
{
	String id;
	String access_token;
	String type;

	public RemoveAccountRequestBody(String id, String access_token, String type)
	{
		this.id = id;
		this.access_token = access_token;
		this.type = type;
	}
}
