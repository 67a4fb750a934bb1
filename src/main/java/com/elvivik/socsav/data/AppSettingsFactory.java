/*
 * Dagger factory that builds a new AppSettings from the injected Context on each get, opening the
 * app-wide shared preferences file.
 */
package com.elvivik.socsav.data;

import android.content.Context;

import dagger.internal.Factory;

public final class AppSettingsFactory implements Factory<AppSettings> {

    private final javax.inject.Provider<Context> contextProvider;

    private AppSettingsFactory(javax.inject.Provider<Context> contextProvider) {
        // This check runs only when Java assertions are enabled.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<AppSettings> create(javax.inject.Provider<Context> contextProvider) {
        return new AppSettingsFactory(contextProvider);
    }

    @Override
    public final AppSettings get() {
        return new AppSettings(contextProvider.get());
    }
}
