/*
 * Button listener for the unauthenticated dialog that dismisses it on the positive button and
 * ignores any other button index.
 */
package com.elvivik.socsav.dialog;

import android.content.DialogInterface;

final class UnauthenticatedClickListener implements DialogInterface.OnClickListener {
    final UnauthenticatedDialogFragment fragment;

    UnauthenticatedClickListener(UnauthenticatedDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
        }
    }
}
