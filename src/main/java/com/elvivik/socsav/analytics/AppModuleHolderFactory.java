/*
 * Dagger factory that supplies DeviceInfo as a new PhoneDeviceInfo built from the injected
 * Context; create is the only entry point because the constructor is private.
 */
package com.elvivik.socsav.analytics;

import android.content.Context;

import dagger.internal.Factory;

import com.elvivik.socsav.analytics.device.DeviceInfo;
import com.elvivik.socsav.analytics.device.PhoneDeviceInfo;

public final class AppModuleHolderFactory implements Factory {
    private final AppModule module;
    private final javax.inject.Provider<Context> contextProvider;

    @Override
    public final Object get() {
        // The Context is fetched from its provider on every get, and each call yields a new
        // PhoneDeviceInfo rather than a shared one.
        Context context = this.contextProvider.get();
        return dagger.internal.Preconditions.checkNotNull(
                new PhoneDeviceInfo(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    private AppModuleHolderFactory(
            AppModule module, javax.inject.Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<DeviceInfo> create(
            AppModule module, javax.inject.Provider<Context> contextProvider) {
        return new AppModuleHolderFactory(module, contextProvider);
    }
}
