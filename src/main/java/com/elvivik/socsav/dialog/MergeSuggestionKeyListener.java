/*
 * Makes back dismiss the merge suggestion dialog even though it is set non-cancelable, reacting
 * only to a completed, uncanceled release of the back key.
 */
package com.elvivik.socsav.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Listener for merging suggestion dialog key event handling. */
final class MergeSuggestionKeyListener implements DialogInterface.OnKeyListener {

    final MergeSuggestionDialogFragment fragment;

    MergeSuggestionKeyListener(MergeSuggestionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP) && !event.isCanceled()) {
            dialog.dismiss();
            // Returning true stops the default back handling; other keys fall through with false.
            return true;
        }
        return false;
    }
}
