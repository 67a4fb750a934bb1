package com.elvivik.socsav.api;

import c.a.d_2;

import g.as;
import g.au;

import java.util.concurrent.TimeUnit;

public final class HttpClientProvider implements c.a.b_2 {
    private final EmptyHolder module;

    @Override
    public final Object a() {
        // 30L * 1000L is 30 seconds in milliseconds. The wrapper rejects a null client with the
        // given message.
        return (as) d_2.a(new au().a(
                30L * 1000L, TimeUnit.MILLISECONDS)
                .a(TimeUnit.MILLISECONDS).b(TimeUnit.MILLISECONDS).b(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    private HttpClientProvider(EmptyHolder module) {
        // Checked only when assertions are enabled; otherwise a null module is stored as is.
        assert module != null;
        this.module = module;
    }

    /**
     * Each call returns a new provider, and each a() call builds a new client.
     */
    public static c.a.b_2<as> create(EmptyHolder module) {
        return new HttpClientProvider(module);
    }
}
