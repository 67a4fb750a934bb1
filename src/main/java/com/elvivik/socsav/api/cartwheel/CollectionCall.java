/*
 * Once the session has loaded, requests the single collection named by collectionId, which is put
 * into the request path. The collection id, the request id and the owner's context go to the
 * GetCollection callback that receives the response.
 */
package com.elvivik.socsav.api.cartwheel;

/**
 * Executes a call for a single collection
 */
public final class CollectionCall implements com.elvivik.socsav.api.cartwheel.session.SessionLoadListener {
    final String collectionId;
    final long requestId;
    final CartwheelRequests owner;

    public CollectionCall(CartwheelRequests owner, String collectionId, long requestId) {
        this.owner = owner;
        this.collectionId = collectionId;
        this.requestId = requestId;
    }

    @Override
    public final void onSessionLoaded() {
        owner.api.getCollection(collectionId).enqueue(
                new com.elvivik.socsav.api.cartwheel.calls.GetCollection(this.requestId, this.owner.context,
                        collectionId));
    }
}
