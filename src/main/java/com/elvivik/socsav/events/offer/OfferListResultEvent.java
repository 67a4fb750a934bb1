/*
 * Response event that keeps an OfferListResult in a private field, along with the inherited
 * timestamp and status code.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.model.OfferListResult;

public class OfferListResultEvent extends ResponseEvent {
    private final OfferListResult result;

    public OfferListResultEvent(final long timestamp, final int statusCode, final OfferListResult result) {
        super(timestamp, statusCode);
        this.result = result;
    }
}
