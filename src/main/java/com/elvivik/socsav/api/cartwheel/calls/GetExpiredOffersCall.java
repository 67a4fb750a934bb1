/*
 * Passes the expired-offers result straight into an ExpiredOffersEvent with the request id and
 * HTTP status, without touching the Model. Errors and failures become error events tagged with the
 * expired-offers method name.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.offer.ExpiredOffersEvent;
import com.elvivik.socsav.model.ExpiredOffersResult;

import retrofit2.Response;

public final class GetExpiredOffersCall extends CartwheelCallback {
    public GetExpiredOffersCall(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void onSuccess(Object results, Response response) {
        // The cast is the only processing, and a null body is posted as null.
        postEvent(new ExpiredOffersEvent(this.requestId, response.code(), (ExpiredOffersResult) results));
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.getMyExpiredOffers", response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.getMyExpiredOffers", null, null));
    }
}
