package com.elvivik.socsav.events;

/**
 * Event carrying a String value.
 */
public class StringEvent {
    public final String value;

    /**
     * The value is stored as passed, null included.
     */
    public StringEvent(final String value) {
        this.value = value;
    }
}
