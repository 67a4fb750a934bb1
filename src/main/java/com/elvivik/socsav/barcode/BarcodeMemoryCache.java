package com.elvivik.socsav.barcode;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BarcodeMemoryCache {

    /**
     * Keeps bitmap for barcodes mapped to their text value
     */
    final LruCache<String, Bitmap> bitmaps;

    /**
     * Constructor
     */
    public BarcodeMemoryCache() {
        // LruCache counts entries by default, so this limit is 524288 bitmaps, not bytes.
        bitmaps = new LruCache<>(512 * 1024);
    }
}
