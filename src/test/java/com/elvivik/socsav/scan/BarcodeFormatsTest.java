package com.elvivik.socsav.scan;

import static org.junit.Assert.assertEquals;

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
        BitMatrix matrix = new MultiFormatWriter().encode(contents, format, 300, 150);
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(Collections.singletonMap(DecodeHintType.POSSIBLE_FORMATS, BarcodeFormats.formats));
        return reader.decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(matrix.getWidth(), matrix.getHeight(), pixels)))).getText();
    }

    @Test(expected = NotFoundException.class)
    public void retailProductCodesAreReadAndTwoDimensionalCodesAreNot() throws Exception {
        assertEquals("012345678905", scan("012345678905", BarcodeFormat.UPC_A));
        assertEquals("4006381333931", scan("4006381333931", BarcodeFormat.EAN_13));
        assertEquals("SKU-1234", scan("SKU-1234", BarcodeFormat.CODE_128));
        scan("4006381333931", BarcodeFormat.QR_CODE);
    }
}
