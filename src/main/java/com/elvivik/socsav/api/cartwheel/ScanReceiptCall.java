/*
 * Holds a receipt body built by the caller and, once the session loads, posts it to the
 * scan-receipt endpoint. The reply goes to a ScanReceiptCallback with the request id and the
 * owner's context.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.request.ScanReceiptRequestBody;

/**
 * Executes a scan receipt call
 */
public final class ScanReceiptCall implements com.elvivik.socsav.api.cartwheel.session.SessionLoadListener {
    final ScanReceiptRequestBody receiptBody;
    final long requestId;
    final com.elvivik.socsav.api.cartwheel.CartwheelRequests owner;

    public ScanReceiptCall(CartwheelRequests owner, ScanReceiptRequestBody receiptBody, long requestId) {
        this.owner = owner;
        this.receiptBody = receiptBody;
        this.requestId = requestId;
    }

    @Override
    public final void onSessionLoaded() {
        // enqueue returns at once; the callback runs later, when the response or a failure
        // arrives.
        owner.api.scanReceipt(receiptBody).enqueue(
                new com.elvivik.socsav.api.cartwheel.calls.ScanReceiptCallback(this.requestId, this.owner.context));
    }
}
