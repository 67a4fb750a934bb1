package com.elvivik.socsav.barcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.EncodeHintType;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.WriterException;

import java.util.EnumMap;
import java.util.Map;

/** Used to encode a PDF 417 barcode */
public final class Pdf417Encoder {

    /**
     * Constructor
     */
    public Pdf417Encoder() {
    }

    /**
     * Encodes the given text
     *
     * @param text the text to encode
     *
     * @return the barcode as a bitmap
     */
    public static Bitmap encode(String text, boolean compact) throws WriterException {
        // Margin 0 means the bitmap holds only the symbol, with no quiet zone around it.
        com.google.zxing.pdf417.PDF417Writer writer = new com.google.zxing.pdf417.PDF417Writer();
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, 0);
        if (compact) {
            hints.put(EncodeHintType.PDF417_DIMENSIONS, new Dimensions(1, 2, 3, 30));
            hints.put(EncodeHintType.PDF417_COMPACT, true);
        } else {
            hints.put(EncodeHintType.PDF417_DIMENSIONS, new Dimensions(2, 30, 2, 30));
        }

        BitMatrix result = writer.encode(text, BarcodeFormat.PDF_417, 0, 0, hints);

        int width = result.getWidth();
        int height = result.getHeight();

        // In compact mode the width is cut to one past the first value from result.getBottomRightOnBit(), so columns
        // past it are not drawn.
        if (compact) {
            int[] topRow = result.getBottomRightOnBit();
            width = topRow[0] + 1;
        }

        // One pixel per module: each true cell is black, each false cell white.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, result.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }
}
