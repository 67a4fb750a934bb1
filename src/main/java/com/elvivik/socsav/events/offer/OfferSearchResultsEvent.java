/*
 * Response event carrying OfferSearchResults in a public field, alongside the timestamp and status
 * code inherited from ResponseEvent.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.model.OfferSearchResults;

public class OfferSearchResultsEvent extends ResponseEvent {
    public final OfferSearchResults results;

    public OfferSearchResultsEvent(final long timestamp, final int statusCode, final OfferSearchResults results) {
        super(timestamp, statusCode);
        this.results = results;
    }
}
