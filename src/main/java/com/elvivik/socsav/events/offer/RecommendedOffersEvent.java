/*
 * Response event exposing a RecommendedOffersResponse in a public field, next to the timestamp and
 * status code from ResponseEvent.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.model.RecommendedOffersResponse;

public class RecommendedOffersEvent extends ResponseEvent {
    public final RecommendedOffersResponse response;

    public RecommendedOffersEvent(final long timestamp, final int statusCode, final RecommendedOffersResponse response) {
        super(timestamp, statusCode);
        this.response = response;
    }
}
