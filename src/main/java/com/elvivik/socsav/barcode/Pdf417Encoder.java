package com.elvivik.socsav.barcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.a.a_2;
import com.google.a.c.b_2;
import com.google.a.f_2;
import com.google.a.g.c.d_2;
import com.google.a.r;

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
    public static Bitmap encode(String text, boolean compact) throws r {
        // Margin 0 means the bitmap holds only the symbol, with no quiet zone around it.
        com.google.a.g.d_2 writer = new com.google.a.g.d_2();
        Map<f_2, Object> hints = new EnumMap<>(f_2.class);
        hints.put(f_2.MARGIN, 0);
        if (compact) {
            hints.put(f_2.PDF417_DIMENSIONS, new d_2());
            hints.put(f_2.PDF417_COMPACT, true);
        } else {
            hints.put(f_2.PDF417_DIMENSIONS, new d_2());
        }

        b_2 result = writer.a(text, a_2.PDF_417, hints);

        int width = result.c();
        int height = result.d();

        // In compact mode the width is cut to one past the first value from result.b(), so columns
        // past it are not drawn.
        if (compact) {
            int[] topRow = result.b();
            width = topRow[0] + 1;
        }

        // One pixel per module: each true cell is black, each false cell white.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, result.a(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }
}
