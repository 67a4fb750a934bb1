/*
 * Fills BarcodeRepository's encoder, memory cache and disk cache fields from three providers, and
 * BarcodeRepositoryFactory hands each new repository to it. The repository gets nothing through
 * its constructor, so injectMembers must run before getBarcode, or the put actions receive null
 * caches.
 */
package com.elvivik.socsav.barcode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BarcodeRepositoryMembersInjector implements MembersInjector<BarcodeRepository> {

    private final Provider<Pdf417Encoder> encoderProvider;

    private final Provider<BarcodeMemoryCache> memoryCacheProvider;

    private final Provider<BarcodeDiskCache> diskCacheProvider;

    private BarcodeRepositoryMembersInjector(
            Provider<Pdf417Encoder> encoderProvider,
            Provider<BarcodeMemoryCache> memoryCacheProvider,
            Provider<BarcodeDiskCache> diskCacheProvider) {
        // These asserts check only when Java assertions are enabled; otherwise a null provider
        // fails later, in injectMembers.
        assert encoderProvider != null;
        this.encoderProvider = encoderProvider;
        assert memoryCacheProvider != null;
        this.memoryCacheProvider = memoryCacheProvider;
        assert diskCacheProvider != null;
        this.diskCacheProvider = diskCacheProvider;
    }

    public static MembersInjector<BarcodeRepository> create(
            Provider<Pdf417Encoder> encoderProvider,
            Provider<BarcodeMemoryCache> memoryCacheProvider,
            Provider<BarcodeDiskCache> diskCacheProvider) {
        return new BarcodeRepositoryMembersInjector(encoderProvider, memoryCacheProvider, diskCacheProvider);
    }

    @Override
    public final void injectMembers(BarcodeRepository instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks every provider once, in this order, so whether repositories share caches
        // depends on which providers are bound.
        instance.encoder = encoderProvider.get();
        instance.memoryCache = memoryCacheProvider.get();
        instance.diskCache = diskCacheProvider.get();
    }
}
