/*
 * Turns GoogleApiClient connection callbacks into Rx events for one subscriber. A connection emits
 * the client and completes; a suspension or failure ends the stream with
 * ConnectionSuspendedException or ConnectionFailedException.
 */
package com.elvivik.socsav.location;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import rx.Observer;

final class GoogleApiConnectionListener implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	private final Observer<? super GoogleApiClient> subscriber;
	/**
	 * Set by GoogleApiClientOnSubscribe before connect; onConnected emits whatever it holds.
	 */
	GoogleApiClient client;

	public GoogleApiConnectionListener(Observer<? super GoogleApiClient> subscriber) {
		this.subscriber = subscriber;
	}

	@Override public final void onConnected(Bundle bundle) {
		subscriber.onNext(client);
		subscriber.onCompleted();
	}

	@Override public final void onConnectionSuspended(int err) {
		subscriber.onError(new ConnectionSuspendedException(err));
	}

	@Override public final void onConnectionFailed(ConnectionResult connectionResult) {
		subscriber.onError(new ConnectionFailedException(connectionResult));
	}
}
