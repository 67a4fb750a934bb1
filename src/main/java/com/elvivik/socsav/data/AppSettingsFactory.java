package com.elvivik.socsav.data;

import android.content.Context;

import c.a.b_2;

public final class AppSettingsFactory implements b_2<AppSettings> {

    private final e.a.a_2<Context> contextProvider;

    /**
     * Checked only when assertions are on.
     */
    private AppSettingsFactory(e.a.a_2<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static b_2<AppSettings> create(e.a.a_2<Context> contextProvider) {
        return new AppSettingsFactory(contextProvider);
    }

    @Override
    public final AppSettings a() {
        // A new AppSettings, and a new preferences lookup, on every call.
        return new AppSettings(contextProvider.a());
    }
}
