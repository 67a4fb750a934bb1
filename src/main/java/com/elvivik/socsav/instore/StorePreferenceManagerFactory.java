/*
 * Dagger-style factory that builds a new StorePreferenceManager on each get call from the two
 * providers. Each manager's location cache therefore lasts only as long as that instance, unless
 * the graph caches it.
 */
package com.elvivik.socsav.instore;

import com.elvivik.socsav.api.cartwheel.CartwheelRequests;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StorePreferenceManagerFactory implements Factory {
	private final Provider<CartwheelRequests> cartwheelApiProvider;
	private final Provider<StoreLocationRepository> storeProvider;

	@Override
	public final Object get() {
		return new StorePreferenceManager(cartwheelApiProvider.get(), storeProvider.get());
	}

	private StorePreferenceManagerFactory(Provider<CartwheelRequests> cartwheelApiProvider, Provider<StoreLocationRepository> storeProvider) {  
		assert cartwheelApiProvider != null;
		this.cartwheelApiProvider = cartwheelApiProvider;
		assert storeProvider != null;
		this.storeProvider = storeProvider;
	}

	/**
	 * This is the only entry point; the constructor checks both providers with asserts.
	 */
	public static Factory<StorePreferenceManager> create(Provider<CartwheelRequests> cartwheelApiProvider, Provider<StoreLocationRepository> storeProvider) {  
		return new StorePreferenceManagerFactory(cartwheelApiProvider, storeProvider);
	}
}
