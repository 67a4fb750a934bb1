package com.elvivik.socsav.events.offer;

/**
 * Response event with a zero timestamp and status code.
 */
public class DefaultResponseEvent extends ResponseEvent {

    /**
     * A zero status code makes getStatusCategory return 0.
     */
    protected DefaultResponseEvent() {
        super(0L, 0);
    }
}
