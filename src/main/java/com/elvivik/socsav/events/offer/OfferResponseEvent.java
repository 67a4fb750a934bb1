/*
 * Response event exposing one Offer beside the timestamp and status code passed to ResponseEvent.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.model.Offer;

public class OfferResponseEvent extends ResponseEvent {
    public final Offer offer;

    public OfferResponseEvent(final long timestamp, final int statusCode, final Offer offer) {
        super(timestamp, statusCode);
        this.offer = offer;
    }
}
