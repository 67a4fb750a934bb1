package com.elvivik.socsav.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import rx.Observable;

/**
 * Gives the device's last known location through a connected Google API client.
 */
public final class LocationProvider {

	private final Observable<GoogleApiClient> connection;
	private Observable<GoogleApiClient> locationObservable;

	public LocationProvider(Context context) {
		connection = Observable.create(new GoogleApiClientOnSubscribe(context, LocationServices.API));
		// Wraps the client-connecting observable that will be reused for every getLocation call.
		locationObservable = connection.cache();
	}

	public final Observable<Location> getLocation() {
		// Each connected client is mapped to a one-shot last-location observable. A failed
		// connection is not kept: the next call connects again.
		return locationObservable.doOnError(error -> locationObservable = connection.cache())
				.flatMap(FusedLocationFunc.getInstance());
	}
}
