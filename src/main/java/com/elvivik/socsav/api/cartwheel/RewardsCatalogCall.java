/*
 * After the session loads, requests the rewards catalog and gives the response to a
 * RewardsCatalogCallback built from the request id and the owner's context. The request runs
 * asynchronously through Retrofit's enqueue.
 */
package com.elvivik.socsav.api.cartwheel;

/**
 * Executes the rewards catalog call
 */
public final class RewardsCatalogCall implements com.elvivik.socsav.api.cartwheel.session.SessionLoadListener {
    final long requestId;
    final com.elvivik.socsav.api.cartwheel.CartwheelRequests owner;

    public RewardsCatalogCall(CartwheelRequests owner, long requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public final void onSessionLoaded() {
        owner.api.getRewardsCatalog().enqueue(
                new com.elvivik.socsav.api.cartwheel.calls.RewardsCatalogCallback(requestId, owner.context));
    }
}
