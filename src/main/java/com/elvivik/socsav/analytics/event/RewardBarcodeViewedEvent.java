/*
 * Records that the barcode for a reward certificate was viewed. The certificate's name goes into
 * the tap name.
 */
package com.elvivik.socsav.analytics.event;

import com.elvivik.socsav.model.Certificate;

import java.util.Map;

public final class RewardBarcodeViewedEvent extends TypedEvent {
    private final Certificate certificate;

    public RewardBarcodeViewedEvent(final Certificate certificate) {
        super("rewardBarcodeViewed");
        this.certificate = certificate;
    }

    @Override
    public final void addParams(final Map<String, String> map) {
        super.addParams(map);
        // For example, a certificate named N gives the tap name "N barcode viewed".
        map.put("guest.tapName", String.format("%s barcode viewed", certificate.getName()));
    }
}
