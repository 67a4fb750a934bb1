/*
 * Puts each emitted barcode into the memory LruCache under its text as given, not lower-cased the
 * way disk keys are.
 */
package com.elvivik.socsav.barcode;

final class MemoryCachePutAction implements rx.functions.Action1<BarcodeResult> {

    private final BarcodeMemoryCache cache;

    MemoryCachePutAction(BarcodeMemoryCache cache) {
        this.cache = cache;
    }

    @Override
    public final void call(BarcodeResult result) {
        cache.bitmaps.put(result.text, result.bitmap);
    }
}
