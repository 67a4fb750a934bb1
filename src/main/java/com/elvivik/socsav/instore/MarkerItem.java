/*
 * Pairs a product lookup result, whose locations and title feed the map markers, with the offer it
 * shows.
 */
package com.elvivik.socsav.instore;

import com.torreria.products.LookupResult;
import com.elvivik.socsav.model.Offer;

public final class MarkerItem {
	final LookupResult lookupResult;
	public final Offer offer;

	public MarkerItem(LookupResult lookupResult, Offer offer) {
		this.lookupResult = lookupResult;
		this.offer = offer;
	}

}
