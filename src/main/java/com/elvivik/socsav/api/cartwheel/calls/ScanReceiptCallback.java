/*
 * Posts scan-receipt responses as events. A successful body is cast to ScanReceiptResponse and
 * sent with the status code in a ScanReceiptEvent, with no local state changed. Errors post an
 * event under the postScanReceipt key.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.api.cartwheel.response.ScanReceiptResponse;
import com.elvivik.socsav.events.offer.ScanReceiptEvent;

import retrofit2.Response;

/** An API response callback. */
public final class ScanReceiptCallback extends CartwheelCallback {

    public ScanReceiptCallback(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.postScanReceipt",
                response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.postScanReceipt", null,
                null));
    }

    @Override
    protected final void onSuccess(Object data, Response response) {
        // A null body passes through unchanged inside the event.
        ScanReceiptResponse scanReceiptResponse = (ScanReceiptResponse) data;
        postEvent(new ScanReceiptEvent(requestId, response.code(),
                scanReceiptResponse));
    }
}
