/*
 * Records a scan that matched an offer already on the list. It reports the scanned flag and the
 * offer's tracking parameters.
 */
package com.elvivik.socsav.analytics.event;

import com.elvivik.socsav.analytics.OfferTrackingHelper;
import com.elvivik.socsav.model.Offer;

import java.util.Map;

public final class ScanOfferAlreadyAddedEvent extends TypedEvent {
    private final Offer offer;

    public ScanOfferAlreadyAddedEvent(final Offer offer) {
        super("scan");
        this.offer = offer;
    }

    @Override
    public final void addParams(final Map<String, String> map) {
        super.addParams(map);
        map.put("guest.tapName", "scanOfferAlreadyAdded");
        map.put("offer.scanned", "true");
        // Runs after the fixed keys, so if populateParams writes the same keys, its values win.
        OfferTrackingHelper.populateParams(offer, map);
    }
}
