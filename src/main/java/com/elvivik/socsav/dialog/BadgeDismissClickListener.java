/*
 * Click listener for a button in the badge-earned dialog that just dismisses that dialog fragment.
 */
package com.elvivik.socsav.dialog;

import android.view.View;

final class BadgeDismissClickListener implements View.OnClickListener {
    final BadgeEarnedDialogFragment fragment;

    BadgeDismissClickListener(BadgeEarnedDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        fragment.dismiss();

    }
}
