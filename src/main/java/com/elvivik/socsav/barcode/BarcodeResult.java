package com.elvivik.socsav.barcode;

import android.graphics.Bitmap;

/** Result of loading a barcode */
public final class BarcodeResult {

    /**
     * Represents the encoded text
     */
    final String text;

    /**
     * The barcode bitmap
     */
    public final Bitmap bitmap;

    /**
     * Constructor
     *
     * @param text The value of the barcode
     *
     * @param bitmap The bitmap for the barcode
     */
    public BarcodeResult(String text, Bitmap bitmap) {
        // Text is the cache key used by both caches, so it must match the key the bitmap is later
        // looked up by.
        this.text = text;
        this.bitmap = bitmap;
    }

}
