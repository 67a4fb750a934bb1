package com.elvivik.socsav.barcode;

import java.util.concurrent.Callable;

public final class BarcodeRepository {

    Pdf417Encoder encoder;

    BarcodeMemoryCache memoryCache;

    BarcodeDiskCache diskCache;

    public BarcodeRepository() {
    }

    /**
     * Compose (script/code) an {@link rx.i_2} that will load the bitmap and ensure it is added to the cache.
     *
     * @param barcode the barcode contents
     * @return the constructed {@link rx.i_2} for the bitmap
     */
    public final rx.i_2<BarcodeResult> getBarcode(String barcode) {
        // Set up our load task.
        Callable<BarcodeResult> task = BarcodeLoadCallable.create(this, barcode, barcode);

        // The load runs first; both put actions then see its result, so a cache hit is written
        // back to both caches too.
        return rx.i_2
                // We'll load our bitmap with the task above.
                .a(task)

                        // We'll always add to our memory cache
                .a(new MemoryCachePutAction(memoryCache))

                        // We'll always add to our disk cache
                .a(new DiskCachePutAction(diskCache));
    }

}
