/*
 * Records an offer being removed from a list, with optional extra details.
 */
package com.elvivik.socsav.analytics.event;

import com.elvivik.socsav.analytics.EventCategories;
import com.elvivik.socsav.analytics.OfferTrackingHelper;
import com.elvivik.socsav.analytics.modifier.AnalyticsModifier;
import com.elvivik.socsav.model.Offer;

import java.util.Map;

public final class OfferRemovedEvent extends AnalyticsEvent {
    private final Offer offer;
    private final AnalyticsModifier detailParams;

    /**
     * Leaves detailParams null, so addParams skips the extra details.
     */
    public OfferRemovedEvent(final Offer offer) {
        this.offer = offer;
        this.detailParams = null;
    }

    public OfferRemovedEvent(final Offer offer, final AnalyticsModifier detailParams) {
        this.offer = offer;
        this.detailParams = detailParams;
    }

    @Override
    public final String getCategory() {
        return EventCategories.CONTENT_EVENT;
    }

    @Override
    public final void addParams(final Map<String, String> map) {
        // The fixed keys come after populateParams and replace any of the same keys it wrote. The
        // extra details are applied last and can replace any of them.
        super.addParams(map);
        OfferTrackingHelper.populateParams(offer, map);
        map.put("guest.tapName", "remove from list");
        map.put("guest.eventType", "itemTap,itemRemoved");
        map.put("offer.itemRemoved", "true");
        if (detailParams != null) {
            detailParams.apply(map);
        }
    }
}
