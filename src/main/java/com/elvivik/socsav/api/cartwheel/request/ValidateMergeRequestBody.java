/*
 * Holds a merge type, a username and password, and an id and access token; the constructor's
 * emailId argument is stored in the username field.
 */
package com.elvivik.socsav.api.cartwheel.request;

public class ValidateMergeRequestBody
{
	String mergeType;
	String username;
	String password;
	String id;
	String access_token;

	public ValidateMergeRequestBody( String mergeType, String emailId, String password, String id, String access_token )
	{
		this.mergeType = mergeType;
		this.username = emailId;
		this.password = password;
		this.id = id;
		this.access_token = access_token;
	}
}
