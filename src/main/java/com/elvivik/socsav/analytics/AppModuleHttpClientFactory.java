/*
 * Dagger factory that returns a SignalConfig despite its name. Each get starts from the default
 * config for the injected Context and applies a fixed chain of settings to it.
 */
package com.elvivik.socsav.analytics;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Provider of the Signal SDK's SignalConfig, built through a chain of calls starting from the Context.
 */
public final class AppModuleHttpClientFactory implements Factory {
    private final AppModule module;
    private final javax.inject.Provider<Context> contextProvider;

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        // The calls run left to right, each on the value the previous one returned. The chain ends
        // with the endpoint read from the signal_endpoint string resource, so editing that
        // resource changes the endpoint without touching code.
        return dagger.internal.Preconditions.checkNotNull(
                app.signal.sdk.Signal.createDefaultConfig(context).disableLogging().disableCrashReporting().enableDebug()
                        .disableEvents().setEndpoint(context.getString(com.elvivik.socsav.R.string.signal_endpoint)),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    private AppModuleHttpClientFactory(
            AppModule module, javax.inject.Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<app.signal.sdk.SignalConfig> create(
            AppModule module, javax.inject.Provider<Context> contextProvider) {
        return new AppModuleHttpClientFactory(module, contextProvider);
    }
}
