/*
 * Receives the offers of a category and hands them to a CategoryOffersRunnable on a new thread,
 * which strips friend lists and posts the event. Errors become error events tagged with the
 * category-offers method name.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.model.CategoryOffersResponse;

import retrofit2.Response;

public final class GetCategoryOffersCall extends CartwheelCallback {
    public GetCategoryOffersCall(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void onSuccess(Object results, Response response) {
        // Each success starts its own thread, so this callback returns without waiting for the
        // offers to be processed.
        new Thread(CategoryOffersRunnable.create(this, (CategoryOffersResponse) results, response)).start();
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.getCategoryOffers", response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.getCategoryOffers", null, null));
    }
}
