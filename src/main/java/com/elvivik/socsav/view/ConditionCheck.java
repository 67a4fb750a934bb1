package com.elvivik.socsav.view;

/**
 * Checks whether a condition is currently met.
 */
public interface ConditionCheck {
    /**
     * Evaluated on each call, so the result may change over time.
     */
    boolean isMet();
}
