/*
 * Shared no-op click listener for dialog buttons: getInstance always returns the same object, and
 * onClick does nothing, which leaves the dialog's default button handling in place.
 */
package com.elvivik.socsav.util;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    private static final DismissClickListener INSTANCE = new DismissClickListener();

    private DismissClickListener() {

    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    @SuppressWarnings("PMD.UnnecessaryConstructor")
    public final void onClick(DialogInterface dialog, int which) {

    }
}
