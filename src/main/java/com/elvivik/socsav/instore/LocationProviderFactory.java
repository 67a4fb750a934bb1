/*
 * Dagger-style factory that builds a new LocationProvider from the provided Context on each get
 * call, so callers share an instance only if the graph caches it.
 */
package com.elvivik.socsav.instore;

import android.content.Context;

import com.elvivik.socsav.location.LocationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationProviderFactory implements Factory {
	private final InStoreModule module;
	private final Provider<Context> contextProvider;

	@Override
	public final Object get() {
		Context context = contextProvider.get();
		// checkNotNull cannot fail here because a new object is never null; it holds the factory
		// to the non-null rule for provides methods.
		return Preconditions.checkNotNull(new LocationProvider(context),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	private LocationProviderFactory(InStoreModule module, Provider<Context> contextProvider) {
		assert module != null;
		this.module = module;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
	}

	public static Factory<LocationProvider> create(InStoreModule module, Provider<Context> contextProvider) {
		return new LocationProviderFactory(module, contextProvider);
	}
}
