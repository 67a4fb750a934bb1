/*
 * Response event exposing a BarcodeSearchResponse next to the timestamp and status code inherited
 * from ResponseEvent.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.model.BarcodeSearchResponse;

public class BarcodeSearchEvent extends ResponseEvent {
    public final BarcodeSearchResponse response;

    public BarcodeSearchEvent(final long timestamp, final int statusCode, final BarcodeSearchResponse response) {
        super(timestamp, statusCode);
        this.response = response;
    }
}
