/*
 * Lets the back key close the merge-account dialog, which is built non-cancelable.
 */
package com.elvivik.socsav.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Listener for merging dialog key event handling. */
final class MergeAccountKeyListener implements DialogInterface.OnKeyListener {
    final MergeAccountDialogFragment fragment;

    MergeAccountKeyListener(MergeAccountDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acts once per press, on the uncanceled key-up; other keys return false and get the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP) && !event.isCanceled()) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
