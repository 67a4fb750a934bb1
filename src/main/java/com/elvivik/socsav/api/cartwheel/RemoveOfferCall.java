/*
 * Package-private listener that, after the session loads, sends a DELETE for the stored offer,
 * using its integer offerId in the path. The response goes to a RemoveOfferCallback with the
 * request id and the owner's context.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.model.Offer;

/**
 * Executes a call to remove an offer
 */
final class RemoveOfferCall implements com.elvivik.socsav.api.cartwheel.session.SessionLoadListener {
    final long requestId;
    final Offer offer;
    final com.elvivik.socsav.api.cartwheel.CartwheelRequests owner;

    RemoveOfferCall(CartwheelRequests owner, Offer offer, long requestId) {
        this.owner = owner;
        this.offer = offer;
        this.requestId = requestId;
    }

    @Override
    public final void onSessionLoaded() {
        owner.api.removeOffer(offer.offerId).enqueue(
                new com.elvivik.socsav.api.cartwheel.calls.RemoveOfferCallback(this.requestId, this.owner.context));
    }
}
