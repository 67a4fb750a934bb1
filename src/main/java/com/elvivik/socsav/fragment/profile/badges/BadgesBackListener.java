/*
 * Handles the up-arrow tap on the badges list toolbar by logging the same back-tap event as the
 * detail screen through the fragment's analytics service, then calling the activity's
 * onBackPressed.
 */
package com.elvivik.socsav.fragment.profile.badges;

import android.view.View;

import com.elvivik.socsav.analytics.event.CustomTapEvent;

final class BadgesBackListener implements View.OnClickListener {
    private final BadgesFragment fragment;

    private BadgesBackListener(final BadgesFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(final BadgesFragment fragment) {
        return new BadgesBackListener(fragment);
    }

    @Override
    public final void onClick(final View view) {
        fragment.eventTracker.trackEvent(new CustomTapEvent("mainMenuTaps", "main menu - back"));
        fragment.getActivity().onBackPressed();
    }
}
