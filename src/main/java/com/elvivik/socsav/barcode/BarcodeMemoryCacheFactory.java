package com.elvivik.socsav.barcode;

import c.a.b_2;

public enum BarcodeMemoryCacheFactory implements b_2<BarcodeMemoryCache> {

    INSTANCE;

    public static b_2<BarcodeMemoryCache> create() {
        return INSTANCE;
    }

    @Override
    public final BarcodeMemoryCache a() {
        // Each call returns a fresh cache, so bitmaps are shared only through one instance.
        return new BarcodeMemoryCache();
    }
}
