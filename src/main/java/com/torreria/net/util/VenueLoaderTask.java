package com.torreria.net.util;

import android.content.Context;
import android.os.AsyncTask;

import com.torreria.feeds.ZoneImageEntity.ImageType;
import com.torreria.maps.Venue;
import com.torreria.maps.VenueFactory;
import com.torreria.net.VenueCacheIOException;

/**
 * Loads the venue named by the first parameter, from the cache when it is there; a failure is
 * reported to the loader after the task ends, with a null venue.
 */
public class VenueLoaderTask extends AsyncTask<String, Void, Venue> {
	private final Context context;
	private final VenueLoader.IVenueLoader loader;
	private final ImageType[] imageType;
	private VenueCacheIOException error;

	public VenueLoaderTask(Context context, VenueLoader.IVenueLoader loader, ImageType... imageType) {
		this.context = context;
		this.loader = loader;
		this.imageType = imageType;
	}

	@Override
	protected Venue doInBackground(String... venueNames) {
		// Runs off the main thread. venueNames must hold at least one name.
		VenueFactory factory = new VenueFactory(context);
		try {
			Venue venue = factory.getCachedVenue(venueNames[0], imageType);
			// A cache miss falls back to loading by id, with the same image types.
			return venue != null ? venue : factory.getVenueById(venueNames[0], imageType);
		} catch (VenueCacheIOException e) {
			// Read in onPostExecute, which AsyncTask runs on the main thread after this method
			// returns.
			error = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(Venue venue) {
		if (error != null) {
			loader.onVenueLoadError(error);
		}
	}
}
