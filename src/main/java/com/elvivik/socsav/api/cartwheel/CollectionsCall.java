/*
 * Once the session has loaded, requests the featured collection list and hands the response to a
 * GetCollectionListCall callback with the request id and the owner's context.
 */
package com.elvivik.socsav.api.cartwheel;

/**
 * Executes a collection list call
 */
public final class CollectionsCall implements com.elvivik.socsav.api.cartwheel.session.SessionLoadListener {
    final long requestId;
    final CartwheelRequests owner;

    public CollectionsCall(CartwheelRequests owner, long requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public final void onSessionLoaded() {
        // Retrofit leaves out a null @Query value, so no limit parameter is sent.
        owner.api.getCollections(null).enqueue(
                new com.elvivik.socsav.api.cartwheel.calls.GetCollectionListCall(this.requestId,
                        this.owner.context));

    }
}
