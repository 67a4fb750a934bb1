/*
 * Dagger factory that returns the AnalyticsTracker singleton instead of building one. Every get
 * returns the same object, which is created lazily from the application context on first use.
 */
package com.elvivik.socsav.analytics;

import dagger.internal.Factory;

public final class AppModuleAnalyticsTrackerFactory implements Factory {
    private final AppModule module;

    @Override
    public final Object get() {
        return dagger.internal.Preconditions.checkNotNull(
                AnalyticsTracker.getInstance(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    private AppModuleAnalyticsTrackerFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<AnalyticsTracker> create(AppModule module) {
        return new AppModuleAnalyticsTrackerFactory(module);
    }
}
