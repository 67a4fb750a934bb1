package com.elvivik.socsav.analytics;

import android.content.Context;

import c.a.b_2;

/**
 * Provider that builds a new TrackingParams from the injected Context on every call.
 */
public final class AppModuleTrackingParamsFactory implements b_2 {
    private final AppModule module;
    private final e.a.a_2<Context> contextProvider;

    @Override
    public final Object a() {
        Context context = this.contextProvider.a();
        // Rejects a null result with the given message.
        return c.a.d_2.a(
                new TrackingParams(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    private AppModuleTrackingParamsFactory(
            AppModule module, e.a.a_2<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static b_2<TrackingParams> create(
            AppModule module, e.a.a_2<Context> contextProvider) {
        return new AppModuleTrackingParamsFactory(module, contextProvider);
    }
}
