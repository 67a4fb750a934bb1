/*
 * Response event carrying an InitEventsResponse in a public field, beside the inherited timestamp
 * and status code.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.model.InitEventsResponse;

public class InitEventsEvent extends ResponseEvent {
    public final InitEventsResponse response;

    public InitEventsEvent(final long timestamp, final int statusCode, final InitEventsResponse response) {
        super(timestamp, statusCode);
        this.response = response;
    }
}
