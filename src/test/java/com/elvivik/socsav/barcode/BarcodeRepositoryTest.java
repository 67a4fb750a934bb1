/*
 * Tests that a barcode repository built from an encoder, an in-memory cache and a disk cache turns
 * a number into a PDF417 image. Each test calls getBarcode on the repository field, blocks for the
 * single emitted result, then inspects the caches directly to see which source answered. The
 * second test depends on order: the disk entry is read while memory is still empty, and only
 * afterwards does a memory entry override it.
 */
package com.elvivik.socsav.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;

import dagger.internal.DoubleCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarcodeRepositoryTest {

    /** Wired as SocialSavingsComponent wires the one shared repository. */
    private final BarcodeRepository repository = BarcodeRepositoryFactory.create(BarcodeRepositoryMembersInjector.create(
            EncoderFactory.create(), DoubleCheck.provider(BarcodeMemoryCacheFactory.create()),
            BarcodeDiskCacheFactory.create(RuntimeEnvironment::getApplication))).get();

    /**
     * Copies the ARGB pixels row by row, with the stride equal to the width, into an array of
     * width times height. It then wraps them as a luminance source, binarizes them with
     * HybridBinarizer and reads them as PDF417. The decoder throws if it finds no barcode.
     * CheckoutTabFragmentTest reuses this method.
     */
    public static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new PDF417Reader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void anUncachedBarcodeIsEncodedAsPdf417OfItsNumberAndCachedInMemoryAndOnDisk() throws Exception {
        // Both caches start empty here, so this bitmap has to come from the encoder.
        Bitmap bitmap = repository.getBarcode("62001234567890123").toBlocking().single().bitmap;

        assertEquals("62001234567890123", decode(bitmap));
        // This checks identity, not equality: the exact bitmap returned is the object held in
        // memory.
        assertSame(bitmap, repository.memoryCache.bitmaps.get("62001234567890123"));
        assertTrue(repository.diskCache.isCached("62001234567890123"));
    }

    @Test
    public void memoryIsReadBeforeDiskAndDiskBeforeTheEncoder() {
        // The 3×2 size marks the disk copy, so the read is checked by its width and height, not by
        // object identity.
        Bitmap onDisk = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        new DiskCachePutAction(repository.diskCache).call(new BarcodeResult("42", onDisk));
        Bitmap fromDisk = repository.getBarcode("42").toBlocking().single().bitmap;
        assertEquals(3, fromDisk.getWidth());
        assertEquals(2, fromDisk.getHeight());

        // Disk still holds "42", so getting this exact 5×5 object back shows that memory is
        // consulted before disk.
        Bitmap inMemory = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        repository.memoryCache.bitmaps.put("42", inMemory);
        assertSame(inMemory, repository.getBarcode("42").toBlocking().single().bitmap);
    }
}
