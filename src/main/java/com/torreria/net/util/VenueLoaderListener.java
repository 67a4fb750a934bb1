package com.torreria.net.util;

import com.torreria.maps.Venue;

/**
 * A convenience implementation of {@link VenueLoader.IVenueLoader} with
 * no-op methods. 
 * 
 */
public abstract class VenueLoaderListener implements VenueLoader.IVenueLoader {
	
	/**
	 * Subclasses override only the callbacks they need; the rest do nothing.
	 */
	@Override
	public void onVenueCacheRefresh(Venue venue) {}

	@Override
	public void onVenueRetrieved(Venue response) {}

	@Override
	public void onVenueLoadError(Exception e) {}
}
