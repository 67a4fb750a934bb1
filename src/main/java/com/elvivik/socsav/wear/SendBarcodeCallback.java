package com.elvivik.socsav.wear;

import com.google.android.gms.common.api.s;
import com.google.android.gms.common.api.t;

final class SendBarcodeCallback implements t {
    private static final SendBarcodeCallback INSTANCE = new SendBarcodeCallback();

    @Override public final void a(final s rawResult) {
        final com.google.android.gms.wearable.f_2 result = (com.google.android.gms.wearable.f_2) rawResult;

        if (!result.a().c()) {
            i.a.a_2.a("WearData");
            i.a.a_2.c("Failed to send barcode, status code: %s", result.a().d());
        }
    }


    private SendBarcodeCallback() {
        super();
    }


    /**
     * @return the shared callback that logs failed barcode sends.
     */
    public static t getInstance() {
        return INSTANCE;
    }
}
