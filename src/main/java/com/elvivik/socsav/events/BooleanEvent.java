/*
 * Immutable event holding one boolean flag set at construction.
 */
package com.elvivik.socsav.events;

/**
 * A simple boolean event.
 */
public class BooleanEvent {
    public final boolean enabled;

    public BooleanEvent(final boolean enabled) {
        this.enabled = enabled;
    }
}
