/*
 * Package-private listener that, after the session loads, requests the perks points profile. The
 * result goes to a PerksProfileCallback tagged with the request id and the owner's context.
 */
package com.elvivik.socsav.api.cartwheel;

/**
 * Executes a call for the perks profile
 */
final class PerksProfileCall implements com.elvivik.socsav.api.cartwheel.session.SessionLoadListener {
    final long requestId;
    final com.elvivik.socsav.api.cartwheel.CartwheelRequests owner;

    PerksProfileCall(CartwheelRequests owner, long requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public final void onSessionLoaded() {
        owner.api.getPerksProfile().enqueue(
                new com.elvivik.socsav.api.cartwheel.calls.PerksProfileCallback(this.requestId, this.owner.context));
    }
}
