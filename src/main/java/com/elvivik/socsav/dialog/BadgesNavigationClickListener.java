/*
 * Handles the badges button of the badge-earned dialog: it logs the action, posts an EmptyHolder
 * on the application bus for a subscriber to handle, then dismisses the dialog.
 */
package com.elvivik.socsav.dialog;

import android.view.View;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.holder.EmptyHolder;

final class BadgesNavigationClickListener implements View.OnClickListener {
    final BadgeEarnedDialogFragment fragment;

    BadgesNavigationClickListener(BadgeEarnedDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        com.reporting.analytics.Analytics.log("Navigating to badges from badge earned dialog");
        EmptyHolder holder = new EmptyHolder();
        // The event is posted before dismiss, while the dialog fragment is still shown.
        SocialSavingsApplication.get().getBus().post(holder);
        // finish dialog fragment
        fragment.dismiss();

    }

}
