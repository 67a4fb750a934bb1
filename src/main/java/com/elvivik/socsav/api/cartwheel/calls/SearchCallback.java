/*
 * Post-processes search results before posting them. The offer list, when present, is replaced by
 * OfferUtils.applyListInfo's output for the "search" label with the constant 6. Each offer with a
 * social context then has its diggedFriends cleared. The results, changed in place, are posted
 * with the status code. Errors post under the getSearch key.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.offer.OfferSearchResultsEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.OfferSearchResults;
import com.elvivik.socsav.util.OfferUtils;

import retrofit2.Response;

/** An API response callback. */
public final class SearchCallback extends CartwheelCallback {

    public SearchCallback(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.getSearch", response,
                errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.getSearch", null, null));
    }

    @Override
    protected final void onSuccess(Object data, Response response) {
        OfferSearchResults offerSearchResults = (OfferSearchResults) data;
        Model.getInstance();
        // A missing offer list skips all processing, but the results are still posted.
        if (offerSearchResults.offers != null) {
            // The list is reassigned, so the loop below walks what applyListInfo returned, not the
            // original list.
            offerSearchResults.offers = OfferUtils.applyListInfo("search",
                    6, offerSearchResults.offers);
            for (Offer offer : offerSearchResults.offers) {
                if (offer.socialContext != null) {
                    // Only diggedFriends is cleared; the rest of the social context stays on the
                    // offer.
                    offer.socialContext.diggedFriends = null;
                }
            }
        }
        postEvent(new OfferSearchResultsEvent(requestId, response.code(),
                offerSearchResults));
    }
}
