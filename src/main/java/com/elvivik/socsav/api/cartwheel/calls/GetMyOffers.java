/*
 * Handles the user's saved offers: the result drops its empty slots, is marked not stale, and gets
 * list info applied to its offers; only then is it stored in the Model and posted in a
 * MyOffersEvent.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.offer.MyOffersEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.MyOffersResult;
import com.elvivik.socsav.util.OfferUtils;

import retrofit2.Response;

public final class GetMyOffers extends CartwheelCallback {
    public GetMyOffers(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void onSuccess(Object obj, Response response) {
        MyOffersResult myOffersResult = (MyOffersResult) obj;
        // These two calls and the list info step all run before setMyOffers, so the Model gets the
        // result only after every change.
        myOffersResult.countAndRemoveEmptySlots();
        myOffersResult.setStale(false);

        if (myOffersResult.offers != null) {
            // The 8 passed here differs from the 1 used for collections and the 2 used for friend
            // offers.
            myOffersResult.offers = OfferUtils.applyListInfo("my offer list", 8, myOffersResult.offers);
        }
        Model.getInstance().setMyOffers(myOffersResult);
        postEvent(new MyOffersEvent(this.requestId, response.code(), myOffersResult));
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.getMyOffers", response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.getMyOffers", null, null));
    }


}
