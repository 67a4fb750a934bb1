/*
 * Response event pairing a String key with an Offer, both set once together with the timestamp and
 * status code.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.model.Offer;

/**
 * A response carrying a String and an Offer.
 */
public class OfferStringEvent extends ResponseEvent {
    public final String key;
    public final Offer offer;

    public OfferStringEvent(final long timestamp, final int statusCode, final String key, final Offer offer) {
        super(timestamp, statusCode);
        this.key = key;
        this.offer = offer;
    }
}
