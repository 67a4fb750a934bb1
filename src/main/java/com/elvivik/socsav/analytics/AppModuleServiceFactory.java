/*
 * Dagger factory that turns the injected Context and SignalConfig into a Tracker. get initializes
 * the Signal client with both values, switches its crash handler off and asks it for a tracker by
 * a fixed id string.
 */
package com.elvivik.socsav.analytics;

import android.content.Context;

import app.signal.sdk.Tracker;

import dagger.internal.Factory;

/**
 * Provider of the ad tracker, made from the context and the provided SignalConfig.
 */
public final class AppModuleServiceFactory implements Factory {
    private final AppModule module;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<app.signal.sdk.SignalConfig> configProvider;

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        app.signal.sdk.SignalConfig config = this.configProvider.get();
        // Each get runs initialize with the current config, and the client it returns must exist
        // before setCrashHandlerEnabled and getTracker can be called on it.
        app.signal.sdk.Signal client = app.signal.sdk.Signal.initialize(context, config);
        client.setCrashHandlerEnabled(false);
        // checkNotNull turns a null tracker from getTracker into a NullPointerException with this
        // message instead of injecting null.
        return dagger.internal.Preconditions.checkNotNull(
                client.getTracker("YOUR_TRACKER_ID"),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    private AppModuleServiceFactory(
            AppModule module,
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<app.signal.sdk.SignalConfig> configProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    public static Factory<Tracker> create(
            AppModule module,
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<app.signal.sdk.SignalConfig> configProvider) {
        return new AppModuleServiceFactory(module, contextProvider, configProvider);
    }
}
