/*
 * Response event with only the inherited timestamp and status code.
 */
package com.elvivik.socsav.events.offer;

public class GenericResponseEvent extends ResponseEvent {

    public GenericResponseEvent(final long timestamp, final int statusCode) {
        super(timestamp, statusCode);
    }
}
