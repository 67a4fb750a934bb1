package com.elvivik.socsav.analytics;

import android.content.Context;

import c.a.b_2;

/**
 * Provider of the b.a.a.a.c_2 object, built through a chain of calls starting from the Context.
 */
public final class AppModuleHttpClientFactory implements b_2 {
    private final AppModule module;
    private final e.a.a_2<Context> contextProvider;

    @Override
    public final Object a() {
        Context context = this.contextProvider.a();
        // Null from the chain is rejected with the given message.
        return c.a.d_2.a(
                b.a.a.a.d_2.a(context).b().k().m().l(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    private AppModuleHttpClientFactory(
            AppModule module, e.a.a_2<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static b_2<b.a.a.a.c_2> create(
            AppModule module, e.a.a_2<Context> contextProvider) {
        return new AppModuleHttpClientFactory(module, contextProvider);
    }
}
