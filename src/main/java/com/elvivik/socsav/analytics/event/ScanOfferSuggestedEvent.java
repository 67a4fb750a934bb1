/*
 * Records a scan that suggested an offer, reported with a fixed tap name and offer.scanned set to
 * "true".
 */
package com.elvivik.socsav.analytics.event;

import java.util.Map;

public final class ScanOfferSuggestedEvent extends TypedEvent {
    public ScanOfferSuggestedEvent() {
        super("scan");
    }

    @Override
    public final void addParams(final Map<String, String> map) {
        super.addParams(map);
        map.put("guest.tapName", "scanOfferSuggested");
        map.put("offer.scanned", "true");
    }
}
