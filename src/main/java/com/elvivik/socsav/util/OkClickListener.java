/*
 * Single shared click listener for a dialog's OK button; onClick does nothing, so pressing the
 * button only triggers the dialog's default handling.
 */
package com.elvivik.socsav.util;

import android.content.DialogInterface;

final class OkClickListener implements DialogInterface.OnClickListener {

    private static final OkClickListener INSTANCE = new OkClickListener();

    private OkClickListener() {

    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    @SuppressWarnings("PMD.UnnecessaryConstructor")
    public final void onClick(DialogInterface dialog, int which) {

    }
}
