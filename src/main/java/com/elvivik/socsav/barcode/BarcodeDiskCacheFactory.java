package com.elvivik.socsav.barcode;

import android.content.Context;

import c.a.b_2;

public final class BarcodeDiskCacheFactory implements b_2<BarcodeDiskCache> {

    private final e.a.a_2<Context> contextProvider;

    private BarcodeDiskCacheFactory(e.a.a_2<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static b_2<BarcodeDiskCache> create(e.a.a_2<Context> contextProvider) {
        return new BarcodeDiskCacheFactory(contextProvider);
    }

    @Override
    public final BarcodeDiskCache a() {
        // A new disk cache, and so a new open of the cache directory, on every call.
        return new BarcodeDiskCache(contextProvider.a());
    }
}
