/*
 * Dagger factory for BarcodeDiskCache: each get pulls a Context from the provider and builds a
 * fresh cache, which opens the disk cache directory again.
 */
package com.elvivik.socsav.barcode;

import android.content.Context;

import dagger.internal.Factory;

public final class BarcodeDiskCacheFactory implements Factory<BarcodeDiskCache> {

    private final javax.inject.Provider<Context> contextProvider;

    private BarcodeDiskCacheFactory(javax.inject.Provider<Context> contextProvider) {
        // This check runs only when Java assertions are enabled.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<BarcodeDiskCache> create(javax.inject.Provider<Context> contextProvider) {
        return new BarcodeDiskCacheFactory(contextProvider);
    }

    @Override
    public final BarcodeDiskCache get() {
        return new BarcodeDiskCache(contextProvider.get());
    }
}
