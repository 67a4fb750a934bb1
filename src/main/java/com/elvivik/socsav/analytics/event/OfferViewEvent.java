/*
 * Page-view event for a single offer that reports the offer's tracking parameters.
 */
package com.elvivik.socsav.analytics.event;

import com.elvivik.socsav.analytics.OfferTrackingHelper;
import com.elvivik.socsav.model.Offer;

import java.util.Map;

public final class OfferViewEvent extends PageViewEvent {
    private final Offer offer;

    public OfferViewEvent(final Offer offer) {
        this.offer = offer;
    }

    @Override
    public final void addParams(final Map<String, String> map) {
        super.addParams(map);
        OfferTrackingHelper.populateParams(offer, map);
    }
}
