/*
 * Closes the reset-password dialog on back, since that dialog is not cancelable.
 */
package com.elvivik.socsav.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ResetPasswordKeyListener implements DialogInterface.OnKeyListener {
    final ResetPasswordDialogFragment fragment;

    ResetPasswordKeyListener(ResetPasswordDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only an uncanceled release of back dismisses and is consumed; all other keys return
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP &&
                !event.isCanceled()) {
            dialog.dismiss();
            return true;
        }
        return false;
    }

}
