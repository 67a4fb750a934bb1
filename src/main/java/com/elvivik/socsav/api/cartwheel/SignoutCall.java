/*
 * After the session loads, sends the sign-out GET, whose response has no body (Call<Void>), and
 * hands it to a SignOutCall callback tagged with the request id and the owner's context.
 */
package com.elvivik.socsav.api.cartwheel;

/**
 * Executes a sign out
 */
public final class SignoutCall implements com.elvivik.socsav.api.cartwheel.session.SessionLoadListener {
    final long requestId;
    final com.elvivik.socsav.api.cartwheel.CartwheelRequests owner;

    public SignoutCall(CartwheelRequests owner, long requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public final void onSessionLoaded() {
        owner.api.signout().enqueue(
                new com.elvivik.socsav.api.cartwheel.calls.SignOutCall(this.requestId, this.owner.context));
    }
}
