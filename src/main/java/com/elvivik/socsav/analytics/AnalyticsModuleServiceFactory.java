package com.elvivik.socsav.analytics;

import app.signal.sdk.ad;

import c.a.b_2;

import com.elvivik.socsav.analytics.device.DeviceInfo;
import com.elvivik.socsav.analytics.impl.AnalyticsServiceImpl;

/**
 * Provider that builds a new AnalyticsServiceImpl from the tracker, TrackingParams and DeviceInfo.
 */
public final class AnalyticsModuleServiceFactory implements b_2 {
    private final AnalyticsModule module;
    private final e.a.a_2<ad> adProvider;
    private final e.a.a_2<TrackingParams> trackingParamsProvider;
    private final e.a.a_2<DeviceInfo> holderProvider;

    @Override
    public final Object a() {
        // All three dependencies are fetched on each call.
        ad ad = this.adProvider.a();
        TrackingParams trackingParams = this.trackingParamsProvider.a();
        DeviceInfo holder = this.holderProvider.a();
        return c.a.d_2.a(
                new AnalyticsServiceImpl(ad, trackingParams, holder),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    private AnalyticsModuleServiceFactory(
            AnalyticsModule module,
            e.a.a_2<ad> adProvider,
            e.a.a_2<TrackingParams> trackingParamsProvider,
            e.a.a_2<DeviceInfo> holderProvider) {
        assert module != null;
        this.module = module;
        assert adProvider != null;
        this.adProvider = adProvider;
        assert trackingParamsProvider != null;
        this.trackingParamsProvider = trackingParamsProvider;
        assert holderProvider != null;
        this.holderProvider = holderProvider;
    }

    public static b_2<AnalyticsService> create(
            AnalyticsModule module,
            e.a.a_2<ad> adProvider,
            e.a.a_2<TrackingParams> trackingParamsProvider,
            e.a.a_2<DeviceInfo> holderProvider) {
        return new AnalyticsModuleServiceFactory(
                module, adProvider, trackingParamsProvider, holderProvider);
    }
}
