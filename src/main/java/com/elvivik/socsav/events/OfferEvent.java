/*
 * Event holding a single Offer, set once in the constructor.
 */
package com.elvivik.socsav.events;

import com.elvivik.socsav.model.Offer;

/**
 * Event carrying an Offer.
 */
public class OfferEvent {
    public final Offer offer;

    public OfferEvent(final Offer offer) {
        this.offer = offer;
    }
}
