package com.elvivik.socsav.analytics;

import android.content.Context;

import app.signal.sdk.ad;

import c.a.b_2;

/**
 * Provider of the ad tracker, made from the context and the provided c_2 object.
 */
public final class AppModuleServiceFactory implements b_2 {
    private final AppModule module;
    private final e.a.a_2<Context> contextProvider;
    private final e.a.a_2<b.a.a.a.c_2> httpClientProvider;

    @Override
    public final Object a() {
        Context context = this.contextProvider.a();
        b.a.a.a.c_2 config = this.httpClientProvider.a();
        b.a.a.a.d_2 client = b.a.a.a.d_2.a(context, config);
        // This flag is set before the tracker is requested.
        client.a(false);
        // The tracker id here is a fixed literal.
        return c.a.d_2.a(
                client.a("YOUR_TRACKER_ID"),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    private AppModuleServiceFactory(
            AppModule module,
            e.a.a_2<Context> contextProvider,
            e.a.a_2<b.a.a.a.c_2> httpClientProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert httpClientProvider != null;
        this.httpClientProvider = httpClientProvider;
    }

    public static b_2<ad> create(
            AppModule module,
            e.a.a_2<Context> contextProvider,
            e.a.a_2<b.a.a.a.c_2> httpClientProvider) {
        return new AppModuleServiceFactory(module, contextProvider, httpClientProvider);
    }
}
