package com.torreria.net.util;

import android.content.Context;

import com.torreria.feeds.ZoneImageEntity.ImageType;
import com.torreria.maps.Venue;

/**
 * A class which initiates an asynchronous request to get data for a particular venue
 * and executes a listener when the data is retrieved.
 *
 */
public class VenueLoader {
	
	private final Context context;
	/**
	 * Varargs, so this may be an empty array when no image types are given.
	 */
	private final ImageType[] imageType;
	final IVenueLoader loader;
	
	public VenueLoader(Context context, IVenueLoader loader, ImageType... imageType) {
		this.context = context;
		this.imageType = imageType;
		this.loader = loader;
	}
	
	/**
	 * 
	 * Creates an instance of {@link VenueLoaderTask} and creates a venue object
	 * with data for the provided <code>venueName</code>. The data retrieved will depend
	 * upon the {@link ImageType} object specified at construction. 
	 * 
	 * @param venueName The name of the venue to download data for.
	 * @return A reference to this <code>VenueLoader</code> object to allow for chaining.
	 */
	public VenueLoader execute(String venueName) {
		// The anonymous subclass forwards the task result to the listener supplied at
		// construction.
		new VenueLoaderTask(context, loader, imageType) {
			@Override
			protected void onPostExecute(Venue result) {
				// The listener is called on the UI thread with whatever the task produced, which
				// may be null, before the superclass hook runs.
				VenueLoader.this.loader.onVenueRetrieved(result);
				super.onPostExecute(result);
			}
		}.execute(venueName);
		
		// Each call starts a new task, so chained calls for the same venue run concurrently.
		return this;
	}

	/**
	 * An interface required to respond to venue loading events.
	 * 
	 * <p>
	 * Developers should implement this interface in order to use the VenueLoader.
	 * </p>
	 */
	public interface IVenueLoader {
		/**
		 * Called when the most up to date version of the venue has been loaded
		 * from the cache.
		 * @param venue The venue instance created from the cache
		 */
		public void onVenueCacheRefresh(Venue venue);
		
		/**
		 * Called when an exception is thrown during the loading process.
		 * @param e The exception that we received.
		 */
		public void onVenueLoadError(Exception e);
		
		/**
		 * Called when a venue is successfully retrieved.
		 * @param response The venue instance that was retrieved.
		 */
		public void onVenueRetrieved(Venue response);
	}

}
