/*
 * Renders barcodes with the ZXing writer, then decodes them with a reader limited to
 * BarcodeFormats.formats, to pin down which symbologies the scanner accepts. The test expects the
 * one-dimensional retail formats to round-trip and a QR code to come back as not found.
 */
package com.elvivik.socsav.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;

import org.junit.Test;

public class BarcodeFormatsTest {

    private static String scan(String contents, BarcodeFormat format) throws Exception {
        // Width 0 lets the writer choose its minimum width; height 60 makes a one-dimensional code
        // 60 rows tall.
        BitMatrix matrix = new MultiFormatWriter().encode(contents, format, 0, 60);
        int width = matrix.getWidth() + 40;
        int height = matrix.getHeight() + 40;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pads the symbol with a 20-pixel white border on every side. For example, a
                // 95-wide matrix becomes a 135-pixel image with its modules at x 20 to 114.
                boolean bar = x >= 20 && y >= 20 && x < width - 20 && y < height - 20 && matrix.get(x - 20, y - 20);
                pixels[y * width + x] = bar ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(Collections.singletonMap(DecodeHintType.POSSIBLE_FORMATS, BarcodeFormats.formats));
        // HybridBinarizer turns the ARGB pixels into black and white, and decodeWithState keeps
        // the format hints set above.
        return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
    }

    @Test
    public void retailProductCodesAreReadAndTwoDimensionalCodesAreNot() throws Exception {
        assertEquals("012345678905", scan("012345678905", BarcodeFormat.UPC_A));
        assertEquals("4006381333931", scan("4006381333931", BarcodeFormat.EAN_13));
        assertEquals("SKU-1234", scan("SKU-1234", BarcodeFormat.CODE_128));
        try {
            // NotFoundException is the expected outcome when QR is not among the allowed formats.
            scan("4006381333931", BarcodeFormat.QR_CODE);
            fail("a QR code was read");
        } catch (NotFoundException expected) {
        }
    }
}
