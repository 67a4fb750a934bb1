/*
 * On the positive button it posts a SealedHolder on the application bus and then dismisses; on the
 * negative button it only dismisses; any other button index does nothing.
 */
package com.elvivik.socsav.dialog;

import android.content.DialogInterface;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.holder.SealedHolder;

/** Listener for merge suggestion click event handling. */
final class MergeSuggestionClickListener implements DialogInterface.OnClickListener {

    final MergeSuggestionDialogFragment fragment;

    MergeSuggestionClickListener(MergeSuggestionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // A new holder is made for each click, so each press posts its own event.
            SealedHolder holder = new SealedHolder();
            SocialSavingsApplication.get().getBus().post(holder);
            dialog.dismiss();
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();
        }
    }
}
