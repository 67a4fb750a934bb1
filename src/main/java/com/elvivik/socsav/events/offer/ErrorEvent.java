/*
 * Error response event that keeps the ErrorResponse and a message alongside the status code. The
 * event time goes to ResponseEvent as its timestamp and is also stored in eventTime; the
 * getTimestamp override returns eventTime, so both give the same value.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;

/**
 * Error response event.
 */
public class ErrorEvent extends ResponseEvent {
    public final long eventTime;
    public final ErrorResponse errorResponse;
    public final String message;

    public ErrorEvent(final ErrorResponse errorResponse,
                      final String message,
                      final int statusCode,
                      final long eventTime) {
        super(eventTime, statusCode);
        this.errorResponse = errorResponse;
        this.message = message;
        this.eventTime = eventTime;
    }

    @Override
    public final long getTimestamp() {
        return eventTime;
    }
}
