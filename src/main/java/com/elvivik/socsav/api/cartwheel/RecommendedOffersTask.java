/*
 * Defers a recommended-offers request until the session has loaded. The request takes no
 * parameters, and the RecommendedOffersCallback built here receives the request id so its event
 * can be tied back to the caller.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.RecommendedOffersCallback;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadListener;

/**
 * getRecommendedOffers request api task.
 */
public final class RecommendedOffersTask implements SessionLoadListener {
    final CartwheelRequests api;
    final long requestId;

    public RecommendedOffersTask(CartwheelRequests cartwheelRequests, long requestId)

    {
        api = cartwheelRequests;
        this.requestId = requestId;
    }

    @Override
    public final void onSessionLoaded() {
        final CartwheelRequests api = this.api;
        api.api.getRecommendedOffers().enqueue(new RecommendedOffersCallback(this
                        .requestId,
                api.context));
    }
}
