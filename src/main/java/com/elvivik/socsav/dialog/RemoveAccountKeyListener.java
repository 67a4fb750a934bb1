/*
 * Lets the back key close the remove-account dialog, which is built non-cancelable.
 */
package com.elvivik.socsav.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * RemoveAccountKeyListener provides implementation for remove account key event.
 */
final class RemoveAccountKeyListener implements DialogInterface.OnKeyListener {
    final RemoveAccountDialogFragment fragment;

    RemoveAccountKeyListener(RemoveAccountDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acts only on an uncanceled release of back, so one press dismisses once; returning false
        // for other keys leaves them to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP &&
                !event.isCanceled()) {
            dialog.dismiss();
            return true;
        }
        return false;
    }

}
