/*
 * OK-button listener for the promo dialog that dismisses its fragment, whichever button was
 * pressed.
 */
package com.elvivik.socsav.dialog;

import android.content.DialogInterface;

final class FacebookPromoDismissListener implements DialogInterface.OnClickListener {

    private final FacebookPromoDialogFragment fragment;

    private FacebookPromoDismissListener(FacebookPromoDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static DialogInterface.OnClickListener create(FacebookPromoDialogFragment fragment) {
        return new FacebookPromoDismissListener(fragment);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissing through the fragment rather than the dialog also removes the fragment from
        // its manager.
        fragment.dismiss();
    }
}
