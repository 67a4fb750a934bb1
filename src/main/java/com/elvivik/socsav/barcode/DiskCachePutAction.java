package com.elvivik.socsav.barcode;

import com.b.a.d_2;

import java.io.IOException;
import java.util.Locale;

final class DiskCachePutAction implements rx.c.b_2<BarcodeResult> {

    private final BarcodeDiskCache diskCache;

    DiskCachePutAction(BarcodeDiskCache diskCache) {
        this.diskCache = diskCache;
    }

    @Override
    public final void call(BarcodeResult result) {
        // The disk cache is null when it failed to open; the put is then skipped.
        if (diskCache.diskLruCache == null) {
            return;
        }
        d_2 editor = null;
        try {
            // Keys are lower-cased with Locale.US so writes match the lower-cased reads in
            // BarcodeDiskCache.
            editor = diskCache.diskLruCache.b(result.text.toLowerCase(Locale.US));
            // A null editor means the entry cannot be edited right now; the write is skipped.
            if (editor == null) {
                return;
            }

            if (BarcodeDiskCache.writeBitmap(result.bitmap, editor)) {
                diskCache.diskLruCache.a();
                // Commit the edit, dropping the entry when the write reported errors
                if (editor.c) {
                    // When editor.c is set, the edit is committed as failed and the entry removed
                    // by key.
                    com.b.a.a_2.a(editor.e, editor, false);
                    editor.e.c(editor.a.a);
                } else {
                    com.b.a.a_2.a(editor.e, editor, true);
                }
                editor.d = true;
            } else {
                // A failed compress aborts the edit so no partial file is kept.
                editor.b();
                i.a.a_2.c("Failed to cache barcode %s to disk", result.text.toLowerCase(Locale.US));
            }
        } catch (IOException e) {
            i.a.a_2.a(e, "Failed to cache barcode %s to disk", result.text.toLowerCase(Locale.US));
            if (editor != null) {
                try {
                    // Aborting can itself throw; that error is dropped because the first failure
                    // is already logged.
                    editor.b();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
