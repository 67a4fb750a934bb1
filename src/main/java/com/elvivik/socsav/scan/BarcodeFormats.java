/*
 * Fixed set of seven ZXing one-dimensional barcode formats (UPC-A/E, EAN-13/8, Code 39/93/128),
 * exposed as a public static set.
 */
package com.elvivik.socsav.scan;

import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;
import java.util.Set;

public final class BarcodeFormats {
  public static final Set<BarcodeFormat> formats = EnumSet.of(
          BarcodeFormat.UPC_A,
          BarcodeFormat.UPC_E,
          BarcodeFormat.EAN_13,
          BarcodeFormat.EAN_8,
          BarcodeFormat.CODE_39,
          BarcodeFormat.CODE_93,
          BarcodeFormat.CODE_128);
}
