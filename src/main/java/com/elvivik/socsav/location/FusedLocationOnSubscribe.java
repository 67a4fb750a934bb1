/*
 * On each subscription reads the fused provider's last known location from the given client, emits
 * it once and completes. Subscribers therefore get exactly one value, which may be null.
 */
package com.elvivik.socsav.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import rx.Observable;
import rx.Subscriber;

final class FusedLocationOnSubscribe implements Observable.OnSubscribe {
	private final GoogleApiClient client;

	FusedLocationOnSubscribe(GoogleApiClient client) {
		this.client = client;
	}

	@Override
	public final void call(Object subscriber) {
		@SuppressWarnings("all")
		Subscriber<? super Location> sub = (Subscriber) subscriber;
		Location loc = null;
		try {
			// getLastLocation can itself return null, and that null is emitted as well.
			loc = LocationServices.FusedLocationApi.getLastLocation(client);
		} catch (SecurityException e) {
			// without location permission a null location is emitted
		}
		sub.onNext(loc);
		sub.onCompleted();
	}
}
