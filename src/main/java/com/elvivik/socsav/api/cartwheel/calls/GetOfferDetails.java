/*
 * Handles one offer's details: computes the offer's state from the response with OfferStatusUtils,
 * stores the offer in the Model and posts an OfferStringEvent pairing the requested id with the
 * offer.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.api.cartwheel.response.OfferDetailsResponse;
import com.elvivik.socsav.events.offer.OfferStringEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.util.OfferStatusUtils;

import retrofit2.Response;

public final class GetOfferDetails extends CartwheelCallback {
    private String offerId;

    public GetOfferDetails(long requestId, Context context, String offerId) {
        super(requestId, context);
        this.offerId = offerId;
    }

    @Override
    protected final void onSuccess(Object obj, Response response) {
        OfferDetailsResponse offer = (OfferDetailsResponse) obj;
        Model model = Model.getInstance();

        // On a null body nothing is stored and no event of any kind is posted.
        if (offer != null) {
            // The state is set before addLoadedOffer so the Model receives the offer with its
            // state already filled in.
            offer.state = OfferStatusUtils.getStatus(offer);
            model.addLoadedOffer(offer);
            postEvent(new OfferStringEvent(this.requestId, response.code(), this.offerId, offer));
        }
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.getOfferDetails", response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.getOfferDetails", null, null));
    }
}
