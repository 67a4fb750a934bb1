/*
 * Records a failed receipt scan as a receiptScan event with a fixed tap name and offer.scanned set
 * to "false".
 */
package com.elvivik.socsav.analytics.event;

import java.util.Map;

public final class ReceiptScanErrorEvent extends TypedEvent {
    public ReceiptScanErrorEvent() {
        super("receiptScan");
    }

    @Override
    public final void addParams(final Map<String, String> map) {
        super.addParams(map);
        map.put("guest.tapName", "receiptScanError");
        map.put("offer.scanned", "false");
    }
}
