/*
 * Closes the unauthenticated dialog when the back key is released, even though the dialog is built
 * non-cancelable and would otherwise ignore back.
 */
package com.elvivik.socsav.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    final UnauthenticatedDialogFragment fragment;

    BackKeyDismissListener(UnauthenticatedDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only an uncanceled key-up counts, so one press dismisses once, and returning true
        // consumes it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP) && !event.isCanceled()) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
