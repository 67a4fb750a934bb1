/*
 * Dagger-style factory that builds a new StoreLocationRepository, and with it a new
 * DatabaseHelper, from the provided Context on each get call.
 */
package com.elvivik.socsav.instore;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoreLocationRepositoryFactory implements Factory {
	private final Provider<Context> contextProvider;

	@Override
	public final Object get() {
		return new StoreLocationRepository(contextProvider.get());
	}

	private StoreLocationRepositoryFactory(Provider<Context> contextProvider) {  
		// This is a Java assert, so it runs only when assertions are enabled.
		assert contextProvider != null;
		this.contextProvider = contextProvider;
	}

	public static Factory<StoreLocationRepository> create(Provider<Context> contextProvider) {  
		return new StoreLocationRepositoryFactory(contextProvider);
	}
}
