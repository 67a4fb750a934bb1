/*
 * Dagger factory that builds an AnalyticsTracker from the tracking package out of three injected
 * providers: the Signal Tracker, the TrackingParams and the DeviceInfo. The constructor is
 * private, so create is the only entry point, and it is typed as a Factory of AnalyticsService.
 * Each get pulls one value from every provider and wraps them in a new tracker, so every call
 * yields a separate instance.
 */
package com.elvivik.socsav.analytics;

import app.signal.sdk.Tracker;

import dagger.internal.Factory;

import com.elvivik.socsav.analytics.device.DeviceInfo;

public final class AnalyticsModuleServiceFactory implements Factory {
    private final AnalyticsModule module;
    private final javax.inject.Provider<Tracker> adProvider;
    private final javax.inject.Provider<TrackingParams> trackingParamsProvider;
    private final javax.inject.Provider<DeviceInfo> holderProvider;

    @Override
    public final Object get() {
        Tracker ad = this.adProvider.get();
        TrackingParams trackingParams = this.trackingParamsProvider.get();
        DeviceInfo holder = this.holderProvider.get();
        // checkNotNull throws a NullPointerException carrying this message if the value is null; a
        // freshly constructed object is never null, so here the tracker simply passes through.
        return dagger.internal.Preconditions.checkNotNull(
                new com.elvivik.socsav.analytics.tracking.AnalyticsTracker(ad, trackingParams, holder),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    private AnalyticsModuleServiceFactory(
            AnalyticsModule module,
            javax.inject.Provider<Tracker> adProvider,
            javax.inject.Provider<TrackingParams> trackingParamsProvider,
            javax.inject.Provider<DeviceInfo> holderProvider) {
        // These null checks run only when Java assertions are enabled; otherwise a null provider
        // is stored and fails at the first get.
        assert module != null;
        this.module = module;
        assert adProvider != null;
        this.adProvider = adProvider;
        assert trackingParamsProvider != null;
        this.trackingParamsProvider = trackingParamsProvider;
        assert holderProvider != null;
        this.holderProvider = holderProvider;
    }

    public static Factory<AnalyticsService> create(
            AnalyticsModule module,
            javax.inject.Provider<Tracker> adProvider,
            javax.inject.Provider<TrackingParams> trackingParamsProvider,
            javax.inject.Provider<DeviceInfo> holderProvider) {
        return new AnalyticsModuleServiceFactory(
                module, adProvider, trackingParamsProvider, holderProvider);
    }
}
