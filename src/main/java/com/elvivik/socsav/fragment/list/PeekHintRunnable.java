/*
 * Delayed task that PeekHintLayoutListener posts after showing the swipe hint; it reaches the
 * fragment through the listener's field and selects null with state 0 on its item touch helper,
 * ending the peek selection.
 */
package com.elvivik.socsav.fragment.list;

// Resets the row after the swipe actions peek effect
final class PeekHintRunnable implements Runnable {
    private final PeekHintLayoutListener listener;

    private PeekHintRunnable(final PeekHintLayoutListener listener) {
        this.listener = listener;
    }

    public static Runnable create(final PeekHintLayoutListener listener) {
        return new PeekHintRunnable(listener);
    }

    @Override
    public final void run() {
        listener.fragment.itemTouchHelper.select(null, 0);
    }
}
