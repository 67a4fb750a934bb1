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
        // Entries are sized by their bitmap byte count, so this limit is 524288 bytes.
        bitmaps = new LruCache<String, Bitmap>(512 * 1024) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }
}
