/*
 * Holds a merge type, id and access token; the constructor's provider argument is stored as
 * mergeType.
 */
package com.elvivik.socsav.api.cartwheel.request;

public class MergeRequestBody
{
	String mergeType;
	String id;
	String access_token;

	public MergeRequestBody( String provider, String id, String access_token )
	{
		this.mergeType = provider;
		this.id = id;
		this.access_token = access_token;
	}

}
