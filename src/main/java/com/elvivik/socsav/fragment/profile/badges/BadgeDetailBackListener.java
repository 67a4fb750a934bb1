/*
 * Handles the up-arrow tap on the badge detail toolbar by first logging a back tap through the
 * fragment's analytics service and then asking the host activity to go back, just as the system
 * back key would.
 */
package com.elvivik.socsav.fragment.profile.badges;

import android.view.View;

import com.elvivik.socsav.analytics.event.CustomTapEvent;

final class BadgeDetailBackListener implements View.OnClickListener {
    private final BadgeDetailFragment fragment;

    private BadgeDetailBackListener(final BadgeDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this factory is the only way to build the listener.
     */
    public static View.OnClickListener create(final BadgeDetailFragment fragment) {
        return new BadgeDetailBackListener(fragment);
    }

    @Override
    public final void onClick(final View view) {
        fragment.eventTracker.trackEvent(new CustomTapEvent("mainMenuTaps", "main menu - back"));
        fragment.getActivity().onBackPressed();
    }
}
