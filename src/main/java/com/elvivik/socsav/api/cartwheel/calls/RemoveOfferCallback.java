/*
 * Handles a remove-offer response. The updated offer is taken from the response, given the
 * categories of the locally cached copy when the model already holds that offer id, and announced
 * twice: as a TextHolder with its uuid on the application event bus, then as an
 * OfferUserMetaDataEvent with the user metadata. Error paths post events under the removeOffer
 * key.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.api.cartwheel.response.RemoveOfferResponse;
import com.elvivik.socsav.events.offer.OfferUserMetaDataEvent;
import com.elvivik.socsav.flag.TextHolder;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.Offer;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/** An API response callback. */
public final class RemoveOfferCallback extends CartwheelCallback {

    public RemoveOfferCallback(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.removeOffer", response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.removeOffer", null, null));
    }

    @Override
    protected final void onSuccess(Object data, Response response) {
        RemoveOfferResponse removeOfferResponse = (RemoveOfferResponse) data;
        Model instance = Model.getInstance();
        // The body and its updated offer are used without null checks.
        Offer updatedOffer = removeOfferResponse.getUpdatedOffer();
        EventBus eventBus = SocialSavingsApplication.getComponent().eventBus();
        // The model is keyed by string id, so a numeric offerId of 42 is looked up as "42".
        if (instance.hasOfferId(String.valueOf(updatedOffer.offerId))) {
            // Categories come from the cached offer, so the updated offer keeps the category data
            // the model already had.
            updatedOffer.details.categories = instance.getOfferById(String.valueOf(updatedOffer
                    .offerId)).details.categories;
        }
        // This post goes straight to the application event bus, separately from postEvent, and
        // happens before the metadata event.
        eventBus.post(new TextHolder(updatedOffer.uuid));
        postEvent(new OfferUserMetaDataEvent(requestId, response.code(), updatedOffer,
                removeOfferResponse.getUserMetaData()));
    }
}
