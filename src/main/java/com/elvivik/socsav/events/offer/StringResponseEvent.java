/*
 * Response event that stores one message string privately, with the inherited timestamp and status
 * code.
 */
package com.elvivik.socsav.events.offer;

public class StringResponseEvent extends ResponseEvent {
    private final String message;

    public StringResponseEvent(final long timestamp, final int statusCode, final String message) {
        super(timestamp, statusCode);
        this.message = message;
    }
}
