/*
 * Response event that adds an AccomplishmentsResponse, kept in a private field, to the timestamp
 * and status code held by ResponseEvent.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.api.cartwheel.response.AccomplishmentsResponse;

public class AccomplishmentsResponseEvent extends ResponseEvent {
    private final AccomplishmentsResponse response;

    public AccomplishmentsResponseEvent(final long timestamp, final int statusCode, final AccomplishmentsResponse response) {
        super(timestamp, statusCode);
        this.response = response;
    }
}
