/*
 * Watches BadgeDetailFragment's shared-element enter transition so the full badge image is loaded
 * only after the move. It clears the fragment's transitionRunning flag when the transition ends or
 * is cancelled, and removes itself from the transition in both cases.
 */
package com.elvivik.socsav.fragment.profile.badges;

import android.transition.Transition;

final class BadgeDetailTransitionListener implements Transition.TransitionListener {
    final BadgeDetailFragment fragment;

    BadgeDetailTransitionListener(final BadgeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTransitionStart(final Transition transition) {
    }

    @Override
    public final void onTransitionEnd(final Transition transition) {
        fragment.transitionRunning = false;

        // The image loads only while the fragment is added and visible. After a cancel, nothing
        // loads here, and the next showBadge call loads the image because the flag is now false.
        if (fragment.isAdded() && fragment.isVisible()) {
            fragment.loadBadgeImage();
        }

        transition.removeListener(this);
    }

    @Override
    public final void onTransitionCancel(final Transition transition) {
        fragment.transitionRunning = false;
        transition.removeListener(this);
    }

    @Override
    public final void onTransitionPause(final Transition transition) {
    }

    @Override
    public final void onTransitionResume(final Transition transition) {
    }
}
