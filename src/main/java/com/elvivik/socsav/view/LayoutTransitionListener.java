/*
 * Watches an ExpandableAdapterView's layout transitions and, once one has fully finished, puts the
 * stored transition back on the owner. Start callbacks are ignored; each end callback checks
 * whether the transition still runs and, if not, posts a ResetLayoutTransitionRunnable.
 */
package com.elvivik.socsav.view;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * Listens to layout transitions from the {@link ExpandableAdapterView} owning this listener.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
final class LayoutTransitionListener implements LayoutTransition.TransitionListener {
    final ExpandableAdapterView owner;
    /**
     * Transition that ResetLayoutTransitionRunnable sets back on owner; null until something
     * assigns it.
     */
    LayoutTransition transition;

    private LayoutTransitionListener(ExpandableAdapterView owner) {
        this.owner = owner;
    }

    LayoutTransitionListener(ExpandableAdapterView owner, byte ignored) {
        this(owner);
    }

    @Override
    public final void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
        // do nothing
    }

    @Override
    public final void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
        // endTransition fires for each animated child, so only the call made when nothing still
        // runs triggers the reset.
        if (!transition.isRunning()) {
            // reset animator on very next frame
            owner.post(new ResetLayoutTransitionRunnable(this));
        }
    }
}
