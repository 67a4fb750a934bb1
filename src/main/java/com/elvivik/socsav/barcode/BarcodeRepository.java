package com.elvivik.socsav.barcode;

import java.util.concurrent.Callable;

public final class BarcodeRepository {

    Pdf417Encoder encoder;

    BarcodeMemoryCache memoryCache;

    BarcodeDiskCache diskCache;

    public BarcodeRepository() {
    }

    /**
     * Compose (script/code) an {@link rx.Observable} that will load the bitmap and ensure it is added to the cache.
     *
     * @param barcode the barcode contents
     * @return the constructed {@link rx.Observable} for the bitmap
     */
    public final rx.Observable<BarcodeResult> getBarcode(String barcode) {
        // Set up our load task.
        Callable<BarcodeResult> task = BarcodeLoadCallable.create(this, barcode, barcode);

        // The load runs first; both put actions then see its result, so a cache hit is written
        // back to both caches too.
        return rx.Observable
                // We'll load our bitmap with the task above.
                .fromCallable(task)

                        // We'll always add to our memory cache
                .doOnNext(new MemoryCachePutAction(memoryCache))

                        // We'll always add to our disk cache
                .doOnNext(new DiskCachePutAction(diskCache));
    }

}
