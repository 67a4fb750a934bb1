/*
 * Carries a list of offer ids and one store id together as a single request body.
 */
package com.elvivik.socsav.api.cartwheel.request;

import java.util.List;

public class DpciRequest
{
	List<String> offerIds;
	String storeId;

	public DpciRequest( List<String> offerIds, String storeId )
	{
		this.offerIds = offerIds;
		this.storeId = storeId;
	}
}
