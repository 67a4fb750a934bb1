/*
 * Page-view event for a list of offers that reports their joined ids as offer.id.
 */
package com.elvivik.socsav.analytics.event;

import com.elvivik.socsav.analytics.OfferTrackingHelper;
import com.elvivik.socsav.model.Offer;

import java.util.List;
import java.util.Map;

public final class OffersViewEvent extends PageViewEvent {
    private final List<Offer> offers;

    public OffersViewEvent(final List<Offer> offers) {
        this.offers = offers;
    }

    @Override
    public final void addParams(final Map<String, String> map) {
        super.addParams(map);
        map.put("offer.id", OfferTrackingHelper.joinOfferIds(offers));
    }
}
