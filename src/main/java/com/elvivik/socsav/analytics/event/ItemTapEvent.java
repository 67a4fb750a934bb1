/*
 * Records a tap that opens an offer's detail. It reports the offer's parameters, the fixed tap
 * name "offer detail", and the optional extra details.
 */
package com.elvivik.socsav.analytics.event;

import com.elvivik.socsav.analytics.EventCategories;
import com.elvivik.socsav.analytics.OfferTrackingHelper;
import com.elvivik.socsav.analytics.modifier.AnalyticsModifier;
import com.elvivik.socsav.model.Offer;

import java.util.Map;

public final class ItemTapEvent extends TypedEvent {
    private final Offer offer;
    private final AnalyticsModifier detailParams;

    public ItemTapEvent(final Offer offer, final AnalyticsModifier detailParams) {
        super("itemTap");
        this.offer = offer;
        this.detailParams = detailParams;
    }

    @Override
    public final String getCategory() {
        return EventCategories.CONTENT_EVENT;
    }

    @Override
    public final void addParams(final Map<String, String> map) {
        super.addParams(map);
        OfferTrackingHelper.populateParams(offer, map);
        // Written after populateParams, so this value replaces any tapName that populateParams
        // wrote.
        map.put("guest.tapName", "offer detail");
        // The extra details are optional and are applied last, so anything they write replaces the
        // keys set above.
        if (detailParams != null) {
            detailParams.apply(map);
        }
    }
}
