/*
 * Loads one barcode bitmap for the repository's Observable by trying the memory cache, then the
 * disk cache, then PDF417 encoding. Cache lookups use key while encoding uses text, and
 * BarcodeRepository passes the same barcode string as both.
 */
package com.elvivik.socsav.barcode;

import android.graphics.Bitmap;

import com.google.zxing.WriterException;

import java.util.concurrent.Callable;

final class BarcodeLoadCallable implements Callable<BarcodeResult> {

    private final BarcodeRepository repository;

    private final String key;

    private final String text;

    private final boolean compact;

    private BarcodeLoadCallable(BarcodeRepository repository, String key, String text) {
        this.repository = repository;
        this.key = key;
        this.text = text;
        // Compact is fixed at false, so encoding always uses the non-compact dimensions in
        // Pdf417Encoder.
        compact = false;
    }

    public static Callable<BarcodeResult> create(BarcodeRepository repository, String key, String text) {
        return new BarcodeLoadCallable(repository, key, text);
    }

    @Override
    public final BarcodeResult call() throws WriterException {
        BarcodeResult result;
        if (repository.memoryCache.bitmaps.get(key) != null) {
            timber.log.Timber.v("Barcode %s found in memory cache", key);
            result = repository.memoryCache.bitmaps.get(key) == null
                    ? null
                    : new BarcodeResult(key, repository.memoryCache.bitmaps.get(key));
        } else if (repository.diskCache.isCached(key)) {
            timber.log.Timber.v("Barcode %s found in disk cache", key);
            // This can still be null, for example when the stored bytes don't decode to a bitmap.
            result = repository.diskCache.get(key);
        } else {
            timber.log.Timber.v("Barcode %s not found in any cache", text);
            // A WriterException thrown here leaves call, and fromCallable delivers it as an error.
            Bitmap bitmap = Pdf417Encoder.encode(text, compact);
            result = new BarcodeResult(text, bitmap);
        }

        return result;
    }
}
