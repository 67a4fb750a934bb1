/*
 * Shared stateless mapping that turns a connected GoogleApiClient into an observable emitting that
 * client's last known location once.
 */
package com.elvivik.socsav.location;

import com.google.android.gms.common.api.GoogleApiClient;

import rx.Observable;
import rx.functions.Func1;

final class FusedLocationFunc implements Func1 {

	private FusedLocationFunc() {
	}

	private static final FusedLocationFunc INSTANCE = new FusedLocationFunc();

	public static Func1 getInstance() {
		return INSTANCE;
	}

	@Override
	public final Object call(Object o) {
		return Observable.create(new FusedLocationOnSubscribe((GoogleApiClient) o));
	}
}
