/*
 * Writes a loaded barcode bitmap into the disk LRU cache as a side step in the repository's
 * Observable chain. Failures are logged and swallowed, so the chain still emits the result.
 */
package com.elvivik.socsav.barcode;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.IOException;
import java.util.Locale;

final class DiskCachePutAction implements rx.functions.Action1<BarcodeResult> {

    private final BarcodeDiskCache diskCache;

    DiskCachePutAction(BarcodeDiskCache diskCache) {
        this.diskCache = diskCache;
    }

    @Override
    public final void call(BarcodeResult result) {
        // Null when opening failed in BarcodeDiskCache's constructor, and caching is then skipped.
        if (diskCache.diskLruCache == null) {
            return;
        }
        DiskLruCache.Editor editor = null;
        try {
            // Lower-casing with Locale.US matches the key that isCached and get look up, and edit
            // returns null while another edit of this entry is open.
            editor = diskCache.diskLruCache.edit(result.text.toLowerCase(Locale.US));
            if (editor == null) {
                return;
            }

            if (BarcodeDiskCache.writeBitmap(result.bitmap, editor)) {
                diskCache.diskLruCache.flush();
                // Commit the edit, dropping the entry when the write reported errors
                editor.commit();
            } else {
                editor.abort();
                timber.log.Timber.w("Failed to cache barcode %s to disk", result.text.toLowerCase(Locale.US));
            }
        } catch (IOException e) {
            timber.log.Timber.w(e, "Failed to cache barcode %s to disk", result.text.toLowerCase(Locale.US));
            if (editor != null) {
                try {
                    editor.abort();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
