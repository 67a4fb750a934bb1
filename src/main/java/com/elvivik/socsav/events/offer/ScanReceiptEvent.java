/*
 * Response event carrying a ScanReceiptResponse in a public field, together with the inherited
 * timestamp and status code.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.api.cartwheel.response.ScanReceiptResponse;

public class ScanReceiptEvent extends ResponseEvent {
    public final ScanReceiptResponse response;

    public ScanReceiptEvent(final long timestamp, final int statusCode, final ScanReceiptResponse response) {
        super(timestamp, statusCode);
        this.response = response;
    }
}
