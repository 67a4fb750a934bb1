/*
 * Singleton enum Dagger factory; each get builds a new Pdf417Encoder.
 */
package com.elvivik.socsav.barcode;

import dagger.internal.Factory;

public enum EncoderFactory implements Factory<Pdf417Encoder> {

    INSTANCE;

    public static Factory<Pdf417Encoder> create() {
        return INSTANCE;
    }

    @Override
    public final Pdf417Encoder get() {
        return new Pdf417Encoder();
    }
}
