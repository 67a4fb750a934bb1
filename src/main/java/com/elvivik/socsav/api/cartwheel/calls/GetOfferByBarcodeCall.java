/*
 * Forwards a barcode search result unchanged in a BarcodeSearchEvent carrying the request id and
 * HTTP status, storing nothing locally. API errors and transport failures become error events
 * tagged with the barcode-lookup method name, the latter with status -1.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.offer.BarcodeSearchEvent;
import com.elvivik.socsav.model.BarcodeSearchResponse;

import retrofit2.Response;

public final class GetOfferByBarcodeCall extends CartwheelCallback {
    public GetOfferByBarcodeCall(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void onSuccess(Object results, Response response) {
        // A null body is forwarded as a null result rather than turned into an error event.
        BarcodeSearchResponse mainResult = (BarcodeSearchResponse) results;
        postEvent(new BarcodeSearchEvent(this.requestId, response.code(), mainResult));
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.getOfferByBarcode", response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.getOfferByBarcode", null, null));
    }
}
