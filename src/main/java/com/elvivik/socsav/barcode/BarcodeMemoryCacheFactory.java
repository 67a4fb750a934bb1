/*
 * Dagger factory held in a single enum instance; each get returns a new BarcodeMemoryCache with
 * its own LruCache.
 */
package com.elvivik.socsav.barcode;

import dagger.internal.Factory;

public enum BarcodeMemoryCacheFactory implements Factory<BarcodeMemoryCache> {

    INSTANCE;

    public static Factory<BarcodeMemoryCache> create() {
        return INSTANCE;
    }

    @Override
    public final BarcodeMemoryCache get() {
        return new BarcodeMemoryCache();
    }
}
