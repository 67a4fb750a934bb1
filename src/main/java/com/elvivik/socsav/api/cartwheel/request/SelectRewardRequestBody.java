/*
 * Wraps one primitive int catalog id, so it can never be null.
 */
package com.elvivik.socsav.api.cartwheel.request;

public class SelectRewardRequestBody
{
	int catalogId;

	public SelectRewardRequestBody( int catalogId )
	{
		this.catalogId = catalogId;
	}
}
