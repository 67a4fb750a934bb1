/*
 * Once the session has loaded, sends the checkout profile request. The response goes to a
 * GetCheckoutProfileCall callback carrying the request id and the owner's context, so owner.api
 * must already be set.
 */
package com.elvivik.socsav.api.cartwheel;

/**
 * Executes a checkout profile call
 */
public final class CheckoutProfileCall implements com.elvivik.socsav.api.cartwheel.session.SessionLoadListener {
    final long requestId;
    final CartwheelRequests owner;

    public CheckoutProfileCall(CartwheelRequests owner, long requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public final void onSessionLoaded() {
        this.owner.api.getCheckoutProfile().enqueue(
                new com.elvivik.socsav.api.cartwheel.calls.GetCheckoutProfileCall(this.requestId, this.owner.context));


    }
}
