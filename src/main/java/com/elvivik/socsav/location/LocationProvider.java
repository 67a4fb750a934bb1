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

	private Observable<GoogleApiClient> locationObservable;

	public LocationProvider(Context context) {
		// Wraps the client-connecting observable that will be reused for every getLocation call.
		locationObservable = Observable.create(new GoogleApiClientOnSubscribe(context, LocationServices.API)).cache();
	}

	public final Observable<Location> getLocation() {
		// Each connected client is mapped to a one-shot last-location observable.
		return locationObservable.flatMap(FusedLocationFunc.getInstance());
	}
}
