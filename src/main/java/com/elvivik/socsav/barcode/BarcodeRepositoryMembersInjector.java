package com.elvivik.socsav.barcode;

import c.b_2;

import e.a.a_2;

public final class BarcodeRepositoryMembersInjector implements b_2<BarcodeRepository> {

    private final a_2<Pdf417Encoder> encoderProvider;

    private final a_2<BarcodeMemoryCache> memoryCacheProvider;

    private final a_2<BarcodeDiskCache> diskCacheProvider;

    private BarcodeRepositoryMembersInjector(
            a_2<Pdf417Encoder> encoderProvider,
            a_2<BarcodeMemoryCache> memoryCacheProvider,
            a_2<BarcodeDiskCache> diskCacheProvider) {
        assert encoderProvider != null;
        this.encoderProvider = encoderProvider;
        assert memoryCacheProvider != null;
        this.memoryCacheProvider = memoryCacheProvider;
        assert diskCacheProvider != null;
        this.diskCacheProvider = diskCacheProvider;
    }

    public static b_2<BarcodeRepository> create(
            a_2<Pdf417Encoder> encoderProvider,
            a_2<BarcodeMemoryCache> memoryCacheProvider,
            a_2<BarcodeDiskCache> diskCacheProvider) {
        return new BarcodeRepositoryMembersInjector(encoderProvider, memoryCacheProvider, diskCacheProvider);
    }

    @Override
    public final void a(BarcodeRepository instance) {
        // Fails fast with a clear message instead of a later null dereference on field writes.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // All three members are filled on each call, with whatever the providers return at that
        // time.
        instance.encoder = encoderProvider.a();
        instance.memoryCache = memoryCacheProvider.a();
        instance.diskCache = diskCacheProvider.a();
    }
}
