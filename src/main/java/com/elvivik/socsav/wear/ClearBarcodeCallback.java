/*
 * Shared stateless handler for the results of data-item writes that clear the barcode. It does
 * nothing on success and logs the status code under the WearData tag on failure.
 */
package com.elvivik.socsav.wear;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

final class ClearBarcodeCallback implements ResultCallback {
    private static final ClearBarcodeCallback INSTANCE = new ClearBarcodeCallback();

    @Override public final void onResult(final Result rawResult) {
        // The cast expects the result of a DataApi.putDataItem call, which is what
        // ClearBarcodeTask attaches this callback to.
        final com.google.android.gms.wearable.DataApi.DataItemResult result = (com.google.android.gms.wearable.DataApi.DataItemResult) rawResult;

        if (!result.getStatus().isSuccess()) {
            // Timber applies a tag only to the next log call, so it is set before every warning.
            timber.log.Timber.tag("WearData");
            timber.log.Timber.w("Failed to clear barcode, status code: %s", result.getStatus().getStatusCode());
        }
    }


    private ClearBarcodeCallback() {
        super();
    }


    /**
     * @return the shared callback that logs failed barcode clears.
     */
    public static ResultCallback getInstance() {
        return INSTANCE;
    }
}
