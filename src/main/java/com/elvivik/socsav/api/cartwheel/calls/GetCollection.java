/*
 * Handles the response for one offer collection. A non-null body gets list info applied to its
 * offers, is stored in the shared Model, and is announced with an OfferListDetailsEvent. An empty
 * body, an API error or a failed request each post an error event tagged with the same call name.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.offer.OfferListDetailsEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.OfferListDetails;
import com.elvivik.socsav.util.OfferUtils;

import retrofit2.Response;

public final class GetCollection extends CartwheelCallback {
    /**
     * The id the caller requested, echoed in the success event next to the list id the server
     * returned.
     */
    private String collectionId;

    public GetCollection(long requestId, Context context, String id) {
        super(requestId, context);
        this.collectionId = id;
    }

    @Override
    protected final void onSuccess(Object obj, Response response) {
        OfferListDetails offerListDetails = (OfferListDetails) obj;

        // A missing body is reported like a failed request, with no response or error body
        // attached.
        if (offerListDetails == null) {
            postEvent(buildErrorEvent("com.elvivik.socsav.getCollection", null, null));
            return;
        }
        Model model = Model.getInstance();
        if (offerListDetails.offers != null) {
            offerListDetails.offers = OfferUtils.applyListInfo(String.valueOf(offerListDetails.analyticsId),
                    1,
                    offerListDetails.offers);
        }
        int listId = offerListDetails.offerListId;
        model.addLoadedCollection(offerListDetails);
        postEvent(new OfferListDetailsEvent(this.requestId, response.code(), this.collectionId, listId, offerListDetails));

    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.getCollection", response, errorResponse));

    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.getCollection", null, null));

    }
}
