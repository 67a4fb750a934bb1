/*
 * Response event exposing an ExpiredOffersResult next to the timestamp and status code stored by
 * ResponseEvent.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.model.ExpiredOffersResult;

public class ExpiredOffersEvent extends ResponseEvent {
    public final ExpiredOffersResult result;

    public ExpiredOffersEvent(final long timestamp, final int statusCode, final ExpiredOffersResult result) {
        super(timestamp, statusCode);
        this.result = result;
    }
}
