/*
 * Receives the list of offer collections, stores it in the Model and posts it wrapped in a new
 * OfferListResult inside an OfferListResultEvent. Errors become error events tagged with the
 * collection-list method name.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.offer.OfferListResultEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.OfferListResult;

import java.util.List;

import retrofit2.Response;

public final class GetCollectionListCall extends CartwheelCallback {
    public GetCollectionListCall(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void onSuccess(Object results, Response response) {
        List collectionsList = (List) results;
        Model model = Model.getInstance();
        OfferListResult offerListResult = new OfferListResult();
        // The body is used directly as the list, typed only as List, so its elements are not
        // checked here; a null body gives a wrapper with a null list.
        offerListResult.offerlists = collectionsList;
        model.setCollectionList(collectionsList);
        postEvent(new OfferListResultEvent(this.requestId, response.code(), offerListResult));
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.getCollectionList", response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.getCollectionList", null, null));
    }
}
