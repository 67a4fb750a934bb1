/*
 * Page-view event for a collection that reports the ids of its offers and the collection id.
 */
package com.elvivik.socsav.analytics.event;

import com.elvivik.socsav.analytics.OfferTrackingHelper;
import com.elvivik.socsav.model.Offer;

import java.util.List;
import java.util.Map;

public final class CollectionViewEvent extends PageViewEvent {
    private final List<Offer> offers;
    private final String collectionId;

    public CollectionViewEvent(final List<Offer> offers, final String collectionId) {
        this.offers = offers;
        this.collectionId = collectionId;
    }

    @Override
    public final void addParams(final Map<String, String> map) {
        super.addParams(map);
        map.put("offer.id", OfferTrackingHelper.joinOfferIds(offers));
        map.put("offer.collectionId", collectionId);
    }
}
