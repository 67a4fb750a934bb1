package com.elvivik.socsav.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Stores barcode bitmaps as PNG files; every key is lower-cased with Locale.US.
 */
public final class BarcodeDiskCache {

    /**
     * Reference to disk cache lib instance
     */
    public com.jakewharton.disklrucache.DiskLruCache diskLruCache;

    /**
     * Constructor
     *
     * @param context the context needed for creating and opening a cache
     */
    public BarcodeDiskCache(Context context) {
        // Initialize our disk cache.  We prefer using external storage
        // unless it is unmounted and removable.

        final boolean hasExternalStorage = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());

        // External cache is used when mounted or when storage is not removable; otherwise internal
        // cache.
        File cacheDir = new File(
                hasExternalStorage || !Environment.isExternalStorageRemovable()
                        ? context.getExternalCacheDir()
                        : context.getCacheDir(), "barcodeCache");

        try {
            // On failure the field stays null and every method below treats the cache as absent.
            diskLruCache = com.jakewharton.disklrucache.DiskLruCache.open(cacheDir, 1, 1, 10 * 1024 * 1024);
        } catch (IOException e) {
            timber.log.Timber.e(e, "Failed to initialize barcode disk cache");
            diskLruCache = null;

        }
    }

    /**
     * Check if the text version of the barcode is already cached on disk
     *
     * @param text the text of the barcode to analyze
     *
     * @return true if bitmap is cached on disk, false otherwise
     */
    public final boolean isCached(String text) {
        boolean hasSnapshot = false;
        com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot = null;
        try {
            // With no cache the answer is false, never an exception.
            if (diskLruCache != null) {

                snapshot = diskLruCache.get(text.toLowerCase(Locale.US));
                hasSnapshot = snapshot != null;
            }
        } catch (IOException e) {
            timber.log.Timber.w(e, "Failed to check barcode cache for barcode %s", text.toLowerCase(Locale.US));
            hasSnapshot = false;
        } finally {
            // The snapshot is closed even when only its presence is checked, to release its
            // streams.
            if (snapshot != null) {
                snapshot.close();
            }
        }

        return hasSnapshot;
    }

    /**
     * Attempts to fetch bitmap from cache, null is returned if not found
     *
     * @param text the text of the barcode to fetch
     *
     * @return the cached barcode, null if not found or not able to read from cache
     */
    public final BarcodeResult get(String text) {
        Bitmap bitmap = null;
        com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot = null;
        try {
            if (diskLruCache != null) {
                snapshot = diskLruCache.get(text.toLowerCase(Locale.US));
                if (snapshot == null) {
                    return null;
                }

                // Only the first value stream of the entry holds the PNG.
                final InputStream in = snapshot.getInputStream(0);
                if (in != null) {
                    bitmap = BitmapFactory.decodeStream(new BufferedInputStream(in));
                }
            }
        } catch (IOException e) {
            timber.log.Timber.w(e, "Failed to get barcode %s ", text.toLowerCase(Locale.US));
        } finally {
            if (snapshot != null) {
                snapshot.close();
            }
        }
        // A missing entry, a read error and an undecodable file all give null.
        if (bitmap != null) {
            return new BarcodeResult(text, bitmap);
        } else {
            return null;
        }
    }

    /**
     * Write the bitmap out to disk
     *
     * @param bitmap Bitmap to write out to disk
     *
     * @param editor the editor object for writing to disk
     *
     * @return true if written to disk successfully, false otherwise
     *
     * @throws IOException bubbled IO exception
     */
    static boolean writeBitmap(Bitmap bitmap, com.jakewharton.disklrucache.DiskLruCache.Editor editor) throws IOException {

        OutputStream out = null;
        boolean success;

        try {
            out = new BufferedOutputStream(editor.newOutputStream(0));
            // Quality 100 is ignored for PNG, which is lossless.
            success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            if (out != null) {
                // The stream is closed in all cases; a close failure propagates as IOException.
                out.close();
            }
        }

        return success;
    }
}
