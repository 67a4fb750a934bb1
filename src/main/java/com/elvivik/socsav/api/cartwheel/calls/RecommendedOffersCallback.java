/*
 * Posts recommended-offers responses as events. A successful body is cast and sent unchanged in a
 * RecommendedOffersEvent with the HTTP status code and no local state is touched. Errors post an
 * event under the getRecommendedOffers key.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.offer.RecommendedOffersEvent;
import com.elvivik.socsav.model.RecommendedOffersResponse;

import retrofit2.Response;

/** An API response callback. */
public final class RecommendedOffersCallback extends CartwheelCallback {

    public RecommendedOffersCallback(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.getRecommendedOffers",
                response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        // No response exists on this path, so null is passed for both the response and the error
        // body.
        postEvent(buildErrorEvent("com.elvivik.socsav.getRecommendedOffers", null,
                null));
    }

    @Override
    protected final void onSuccess(Object data, Response response) {
        // The body may be null, and it is posted as is, so subscribers must check it.
        RecommendedOffersResponse recommendedOffersResponse = (RecommendedOffersResponse) data;
        postEvent(new RecommendedOffersEvent(requestId, response.code(),
                recommendedOffersResponse));
    }
}
