/*
 * Records an offer being added to a list: the offer's parameters, how it was found, and whether it
 * was added privately. The first constructor sets the private flag and no extra details. The
 * second always reports a public add but accepts extra details.
 */
package com.elvivik.socsav.analytics.event;

import com.elvivik.socsav.analytics.EventCategories;
import com.elvivik.socsav.analytics.OfferTrackingHelper;
import com.elvivik.socsav.analytics.modifier.AnalyticsModifier;
import com.elvivik.socsav.model.Offer;

import java.util.Map;

public final class OfferAddedEvent extends AnalyticsEvent {
    private final Offer offer;
    private final String findingMethod;
    private final AnalyticsModifier detailParams;
    private final boolean addedPrivately;

    public OfferAddedEvent(final Offer offer, final boolean addedPrivately, final String findingMethod) {
        this.offer = offer;
        this.addedPrivately = addedPrivately;
        this.findingMethod = findingMethod;
        this.detailParams = null;
    }

    public OfferAddedEvent(final Offer offer, final String findingMethod, final AnalyticsModifier detailParams) {
        this.offer = offer;
        this.addedPrivately = false;
        this.findingMethod = findingMethod;
        this.detailParams = detailParams;
    }

    @Override
    public final String getCategory() {
        return EventCategories.CONTENT_EVENT;
    }

    /**
     * The keys below are written after populateParams, so their values replace any of the same
     * keys it wrote. The extra details go last and can replace any of them.
     */
    @Override
    public final void addParams(final Map<String, String> map) {
        super.addParams(map);
        OfferTrackingHelper.populateParams(offer, map);
        if (addedPrivately) {
            map.put("guest.tapName", "add to list privately");
        } else {
            map.put("guest.tapName", "add to list");
        }
        // Not a TypedEvent, so the combined event type is set directly here.
        map.put("guest.eventType", "itemTap,itemAdded");
        map.put("offer.findingMethod", findingMethod);
        map.put("offer.itemAdded", "true");
        if (detailParams != null) {
            detailParams.apply(map);
        }
    }
}
