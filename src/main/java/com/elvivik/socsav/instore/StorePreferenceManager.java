/*
 * Keeps the preferred store location. It reads the location once from StoreLocationRepository and
 * caches it. On a change it sends the store id to the profile API and saves the location on a
 * background thread.
 */
package com.elvivik.socsav.instore;

import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.api.cartwheel.request.UpdateProfileRequestBody;
import com.elvivik.socsav.api.target.model.Location;
import com.elvivik.socsav.util.UiUtils;

public final class StorePreferenceManager {

	private final CartwheelRequests cartwheelApi;
	final StoreLocationRepository store;

	public StorePreferenceManager(CartwheelRequests cartwheelApi,
								  StoreLocationRepository store) {
		this.cartwheelApi = cartwheelApi;
		this.store = store;
	}

	private Location location;

	public final Location getLocation() {
		// A null result from the store leaves the cache empty, so the next call queries again.
		if (location == null) {
			location = store.getSavedLocation();
		}
		return location;
	}

	public final void setPreferredLocation(Location location, String platform) {
		// A null location or a blank id is ignored: no cache change, request or write.
		if (location == null || UiUtils.isBlank(location.id)) {
			return;
		}
		this.location = location;
		UpdateProfileRequestBody body = new UpdateProfileRequestBody.Builder()
				.preferredStoreId(location.id, platform)
				.build();
		// The cache is updated and the profile request issued before the database write starts.
		cartwheelApi.updateProfile(body);

		new Thread(LocationSaveRunnable.create(this, location)).start();
	}
}
