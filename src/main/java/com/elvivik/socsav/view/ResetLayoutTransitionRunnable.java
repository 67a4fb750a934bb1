package com.elvivik.socsav.view;

/**
 * {@link Runnable} posted to the end of the transitioning in {@link ExpandableAdapterView}s, putting back the
 * owner's layout transition.
 */
final class ResetLayoutTransitionRunnable implements Runnable {
    final LayoutTransitionListener outer;

    ResetLayoutTransitionRunnable(LayoutTransitionListener outer) {
        this.outer = outer;
    }

    /**
     * Restores the stored transition; if transition was never set, this clears the owner's
     * transition.
     */
    @Override
    public final void run() {
        outer.owner.setLayoutTransition(outer.transition);
    }
}
