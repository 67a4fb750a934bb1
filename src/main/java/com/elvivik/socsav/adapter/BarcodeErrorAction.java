/*
 * Keeps a single shared RxJava error action that logs a failed barcode load at debug level through
 * Timber.
 */
package com.elvivik.socsav.adapter;

import rx.functions.Action1;
import timber.log.Timber;

final class BarcodeErrorAction implements Action1
{
    private BarcodeErrorAction() { }

    private static final BarcodeErrorAction INSTANCE = new BarcodeErrorAction();

    public static Action1 getInstance()
    {
        return INSTANCE;
    }

    @Override
    public final void call(Object t)
    {
        // The cast assumes every value passed in is a Throwable; any other object throws
        // ClassCastException.
        Timber.d((Throwable) t, "Failed to load barcode");
    }
}
