package com.elvivik.socsav.adapter;

import i.a.a_2;
import rx.c.b_2;

/**
 * Shared stateless error handler that logs a barcode load failure with its throwable.
 */
final class BarcodeErrorAction implements b_2
{
    private BarcodeErrorAction() { }

    private static final BarcodeErrorAction INSTANCE = new BarcodeErrorAction();

    public static b_2 getInstance()
    {
        return INSTANCE;
    }

    @Override
    public final void call(Object t)
    {
        // The cast assumes the emitted value is always a Throwable; anything else throws
        // ClassCastException.
        a_2.a((Throwable) t, "Failed to load barcode");
    }
}
