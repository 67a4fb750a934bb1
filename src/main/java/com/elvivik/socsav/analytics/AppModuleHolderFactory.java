package com.elvivik.socsav.analytics;

import android.content.Context;

import c.a.b_2;

import com.elvivik.socsav.analytics.device.DeviceInfo;
import com.elvivik.socsav.analytics.device.PhoneDeviceInfo;

/**
 * Provider that supplies a PhoneDeviceInfo as the DeviceInfo.
 */
public final class AppModuleHolderFactory implements b_2 {
    private final AppModule module;
    private final e.a.a_2<Context> contextProvider;

    @Override
    public final Object a() {
        Context context = this.contextProvider.a();
        // A new PhoneDeviceInfo is built on every call; nothing is cached here.
        return c.a.d_2.a(
                new PhoneDeviceInfo(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    private AppModuleHolderFactory(
            AppModule module, e.a.a_2<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static b_2<DeviceInfo> create(
            AppModule module, e.a.a_2<Context> contextProvider) {
        return new AppModuleHolderFactory(module, contextProvider);
    }
}
