/*
 * Reports the offers added to a list by loading another page, and which page it was.
 */
package com.elvivik.socsav.analytics.event;

import com.elvivik.socsav.analytics.OfferTrackingHelper;
import com.elvivik.socsav.model.Offer;

import java.util.List;
import java.util.Map;

public final class MoreOffersLoadedEvent extends TypedEvent {
    private final List<Offer> offers;
    private final int pageNumber;

    public MoreOffersLoadedEvent(final List<Offer> offers, final int offset, final int pageSize) {
        super("moreOffersLoaded");
        this.offers = offers;
        // Page numbers reported to analytics start at 1.
        pageNumber = offset / pageSize + 1;
    }

    @Override
    public final void addParams(final Map<String, String> map) {
        super.addParams(map);
        map.put("offer.id", OfferTrackingHelper.joinOfferIds(offers));
        map.put("offer.pageNumber", String.valueOf(pageNumber));
    }
}
