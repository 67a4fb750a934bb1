/*
 * Records rewards added from a receipt. It uses the same event type and scanned flag as a receipt
 * scan error and differs only in the tap name.
 */
package com.elvivik.socsav.analytics.event;

import java.util.Map;

public final class RewardsAddedFromReceiptEvent extends TypedEvent {
    public RewardsAddedFromReceiptEvent() {
        super("receiptScan");
    }

    @Override
    public final void addParams(final Map<String, String> map) {
        super.addParams(map);
        map.put("guest.tapName", "rewardsAddedFromReceipt");
        map.put("offer.scanned", "false");
    }
}
