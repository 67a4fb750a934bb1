/*
 * Records a scan that found no matching offer, reported with a fixed tap name and offer.scanned
 * set to "true".
 */
package com.elvivik.socsav.analytics.event;

import java.util.Map;

public final class ScanOfferNotFoundEvent extends TypedEvent {
    public ScanOfferNotFoundEvent() {
        super("scan");
    }

    @Override
    public final void addParams(final Map<String, String> map) {
        super.addParams(map);
        map.put("guest.tapName", "scanOfferNotFound");
        map.put("offer.scanned", "true");
    }
}
