/*
 * Supplies an OkHttpClient through the Factory interface. create wraps the holder in a new
 * provider, and every get call builds a fresh client with connect, read and write timeouts of 30L
 * * 1000L = 30000 ms, which is 30 seconds.
 */
package com.elvivik.socsav.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public final class HttpClientProvider implements Factory<OkHttpClient> {
    private final EmptyHolder module;

    @Override
    public final OkHttpClient get() {
        return Preconditions.checkNotNull(new OkHttpClient.Builder().connectTimeout(
                30L * 1000L, TimeUnit.MILLISECONDS)
                .readTimeout(30L * 1000L, TimeUnit.MILLISECONDS).writeTimeout(30L * 1000L, TimeUnit.MILLISECONDS).build(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    private HttpClientProvider(EmptyHolder module) {
        // This check only runs when the JVM has assertions enabled; otherwise a null holder is
        // accepted.
        assert module != null;
        this.module = module;
    }

    public static Factory<OkHttpClient> create(EmptyHolder module) {
        return new HttpClientProvider(module);
    }
}
