package com.torreria.products;

import android.location.Location;

import com.torreria.net.url.URLBuilder;

/**
 * Product lookup address: products/lookup, with the venue's lat and lng when known; the venue goes
 * in the request body.
 */
public class ProductLookupURLBuilder extends URLBuilder {
	private final Location location;

	public ProductLookupURLBuilder(Location location) {
		super("products");
		this.location = location;
	}

	@Override
	public void onPrepareURL() {
		super.onPrepareURL();
		setQualifiers("lookup");
		// Without a location the URL carries no lat or lng. The doubles are sent as String.valueOf
		// writes them, e.g. 44.5.
		if (location != null) {
			addParam("lat", location.getLatitude());
			addParam("lng", location.getLongitude());
		}
	}
}
