/*
 * Handles the response to an add-offer request: on success it keeps the offer's known categories
 * from the shared Model, posts the offer on the event bus and records analytics events. API errors
 * and transport failures are turned into error events tagged with the add-offer method name, and
 * the base callback decides which of the three hooks runs.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.apsalar.sdk.Apsalar;
import com.taplytics.sdk.Taplytics;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.response.AddOfferResponse;
import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.events.offer.OfferResponseEvent;
import com.elvivik.socsav.flag.TextHolder;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.util.UiUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;
import timber.log.Timber;

public final class AddOfferCall extends CartwheelCallback {
    /**
     * Built from the given context and read only on success, to fetch the stored barcode number
     * for the analytics event.
     */
    private PreferenceHelper barcodeStore;

    public AddOfferCall(long requestId, Context context) {
        super(requestId, context);
        this.barcodeStore = new PreferenceHelper(context);
    }

    @Override
    protected final void onSuccess(Object results, Response response) {
        AddOfferResponse offerResponse = (AddOfferResponse) results;
        Model model = Model.getInstance();
        Offer offer = offerResponse.getUpdatedOffer();
        EventBus eventBus = SocialSavingsApplication.getAppComponent().eventBus();
        // When the response carries no updated offer, no offer events are posted, but the
        // analytics steps below still run.
        if (offer != null) {
            // keep the categories already known for this offer
            if (model.hasOfferId(String.valueOf(offer.offerId))) {
                Offer currentOffer = model.getOfferById(String.valueOf(offer.offerId));
                offer.details.categories = currentOffer.details.categories;
            }
            // Posted before the OfferResponseEvent that carries the full offer, the HTTP status
            // and this call's request id.
            eventBus.post(new TextHolder(offer.uuid));
            postEvent(new OfferResponseEvent(this.requestId, response.code(), offer));
        }
        if (this.barcodeStore != null) {
            String barcode = this.barcodeStore.getString(PreferenceHelper.barcodeNumberKey);
            // The Apsalar event is skipped while no barcode is stored, for example before a
            // profile update has saved one.
            if (!UiUtils.isBlank(barcode)) {
                Apsalar.event("Added Offer", "barcodeID", barcode);
                Timber.d("Apsalar");
                Timber.d("Event: %s, barcodeId: %s", "Added Offer", barcode);
            }
        }
        if (!"release".equals("qa")) {
            Taplytics.logEvent("Add Offer");
        }
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.addOffer", response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.addOffer", null, null));
    }
}
