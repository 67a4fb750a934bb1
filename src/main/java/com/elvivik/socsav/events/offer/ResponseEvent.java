/*
 * Base for response events: it holds the time and status code given at construction and maps the
 * code to its class. Subclasses may override getTimestamp, as ErrorEvent does, while the category
 * method is final.
 */
package com.elvivik.socsav.events.offer;

/**
 * Either a response or an error.
 */
public abstract class ResponseEvent {
    private final long timestamp;
    public final int statusCode;

    public ResponseEvent(final long timestamp, final int statusCode) {
        this.timestamp = timestamp;
        this.statusCode = statusCode;
    }

    /** Hundreds digit of the status code (1-5), or 0 if outside 100..599. */
    public final int getStatusCategory() {
        // For example, 404 gives 4 and 200 gives 2, while 600, 99 or any negative code gives 0.
        return statusCode < 600 ? statusCode >= 500 ?
                                  5 : statusCode >= 400 ?
                                      4 : statusCode >= 300 ?
                                          3 : statusCode >= 200 ?
                                              2 : statusCode >= 100 ?
                                                  1 : 0 : 0;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
