package com.elvivik.socsav.barcode;

import c.a.b_2;

/**
 * Single enum value, so every call to create returns the same factory, which builds a new encoder
 * on each call.
 */
public enum EncoderFactory implements b_2<Pdf417Encoder> {

    INSTANCE;

    public static b_2<Pdf417Encoder> create() {
        return INSTANCE;
    }

    @Override
    public final Pdf417Encoder a() {
        return new Pdf417Encoder();
    }
}
