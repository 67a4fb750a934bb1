/*
 * Positive-button listener for the logout confirmation. It posts a BooleanEvent carrying false on
 * the application bus and leaves the logout itself to whatever subscribes.
 */
package com.elvivik.socsav.dialog;

import android.content.DialogInterface;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.events.BooleanEvent;

/** Listener for logout confirmation click event handling. */
final class LogoutConfirmClickListener implements DialogInterface.OnClickListener {

    final LogoutConfirmDialogFragment fragment;

    LogoutConfirmClickListener(LogoutConfirmDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The alert closes itself after a button click, so this method does not dismiss.
        SocialSavingsApplication.get().getBus().post(new BooleanEvent(false));
    }
}
