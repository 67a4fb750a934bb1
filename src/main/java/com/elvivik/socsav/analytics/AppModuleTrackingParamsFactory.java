/*
 * Dagger factory that builds a new TrackingParams from the injected Context on every get, so
 * callers never share an instance through this factory.
 */
package com.elvivik.socsav.analytics;

import android.content.Context;

import dagger.internal.Factory;

public final class AppModuleTrackingParamsFactory implements Factory {
    private final AppModule module;
    private final javax.inject.Provider<Context> contextProvider;

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        return dagger.internal.Preconditions.checkNotNull(
                new TrackingParams(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    private AppModuleTrackingParamsFactory(
            AppModule module, javax.inject.Provider<Context> contextProvider) {
        // The asserts reject a null module or provider only when assertions are enabled; the
        // provider itself is not called until get.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<TrackingParams> create(
            AppModule module, javax.inject.Provider<Context> contextProvider) {
        return new AppModuleTrackingParamsFactory(module, contextProvider);
    }
}
