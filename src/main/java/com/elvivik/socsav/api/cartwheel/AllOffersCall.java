/*
 * Once the session has loaded, sends the all-offers request with the stored query map. The
 * response goes to a GetCategoryOffersCall callback tagged with the request id and the owner's
 * context.
 */
package com.elvivik.socsav.api.cartwheel;

/**
 * Executes a call to get all offers
 */
public final class AllOffersCall implements com.elvivik.socsav.api.cartwheel.session.SessionLoadListener {
    final long requestId;
    final java.util.Map queryMap;
    final CartwheelRequests owner;


    public AllOffersCall(CartwheelRequests owner, java.util.Map queryMap, long requestId) {
        this.owner = owner;
        this.queryMap = queryMap;
        this.requestId = requestId;
    }

    @Override
    public final void onSessionLoaded() {
        owner.api.getAllOffers(queryMap).enqueue(
                new com.elvivik.socsav.api.cartwheel.calls.GetCategoryOffersCall(this.requestId, this.owner.context));
    }
}
