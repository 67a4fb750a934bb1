package com.elvivik.socsav.events;

import com.elvivik.socsav.model.Offer;

/**
 * Event carrying an Offer, a flag and a message.
 */
public class OfferStatusEvent {
    public final Offer offer;
    public final boolean enabled;
    public final String message;

    /**
     * The offer, flag and message are stored exactly as passed, with no null checks.
     */
    public OfferStatusEvent(final Offer offer, final boolean enabled, final String message) {
        this.offer = offer;
        this.enabled = enabled;
        this.message = message;
    }
}
