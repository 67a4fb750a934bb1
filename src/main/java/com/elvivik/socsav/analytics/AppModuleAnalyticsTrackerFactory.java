package com.elvivik.socsav.analytics;

import c.a.b_2;

/**
 * Provider that hands out the AnalyticsTracker singleton.
 */
public final class AppModuleAnalyticsTrackerFactory implements b_2 {
    private final AppModule module;

    @Override
    public final Object a() {
        // The singleton is shared, so every call returns the same instance.
        return c.a.d_2.a(
                AnalyticsTracker.getInstance(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    private AppModuleAnalyticsTrackerFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static b_2<AnalyticsTracker> create(AppModule module) {
        return new AppModuleAnalyticsTrackerFactory(module);
    }
}
