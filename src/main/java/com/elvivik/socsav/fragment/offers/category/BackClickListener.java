/*
 * Handles the navigation (up) tap on CategoryFragment's toolbar: it records a main-menu back tap
 * through the fragment's tracker, then passes the press to the host activity's own back handling.
 */
package com.elvivik.socsav.fragment.offers.category;

import android.view.View;

import com.elvivik.socsav.analytics.event.CustomTapEvent;

final class BackClickListener implements View.OnClickListener {

    private final CategoryFragment fragment;

    private BackClickListener(final CategoryFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final CategoryFragment fragment) {
        return new BackClickListener(fragment);
    }

    @Override
    public final void onClick(final View v) {
        fragment.tracker.trackEvent(new CustomTapEvent("mainMenuTaps", "main menu - back"));
        fragment.getActivity().onBackPressed();
    }
}
