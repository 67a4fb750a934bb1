/*
 * Response event exposing a MyOffersResult next to the inherited timestamp and status code.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.model.MyOffersResult;

public class MyOffersEvent extends ResponseEvent {
    public final MyOffersResult result;

    public MyOffersEvent(final long timestamp, final int statusCode, final MyOffersResult result) {
        super(timestamp, statusCode);
        this.result = result;
    }
}
