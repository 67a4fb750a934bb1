/*
 * Holds a reward selection body built by the caller and, once the session loads, posts it to the
 * select-reward endpoint. The reply goes to a SelectRewardCallback with the request id and the
 * owner's context.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.request.SelectRewardRequestBody;

/**
 * Executes the select reward call
 */
public final class SelectRewardCall implements com.elvivik.socsav.api.cartwheel.session.SessionLoadListener {
    final SelectRewardRequestBody rewardBody;
    final long requestId;
    final com.elvivik.socsav.api.cartwheel.CartwheelRequests owner;


    public SelectRewardCall(CartwheelRequests owner, SelectRewardRequestBody rewardBody, long requestId) {
        this.owner = owner;
        this.rewardBody = rewardBody;
        this.requestId = requestId;
    }

    @Override
    public final void onSessionLoaded() {
        // The stored body instance is reused, not rebuilt, each time onSessionLoaded runs, and
        // enqueue returns before any response arrives.
        this.owner.api.selectReward(this.rewardBody).enqueue(
                new com.elvivik.socsav.api.cartwheel.calls.SelectRewardCallback(this.requestId, this.owner.context));
    }
}
