/*
 * Background task that empties the shared /barcode data item. It blocks until the wear client
 * connects, writes the item with a null image and a null number as an urgent request, and passes
 * the result to the shared clear callback. If the connect fails, it returns without writing.
 */
package com.elvivik.socsav.wear;

import android.os.AsyncTask;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

public final class ClearBarcodeTask extends AsyncTask {
    private final WearApiConnection connection;

    @Override protected final Object doInBackground(final Object[] params) {
        this.connection.connect();
        if (!this.connection.client.isConnected()) {
            return null;
        }
        final WearApiConnection activeConnection = this.connection;
        final PutDataMapRequest requestBuilder = PutDataMapRequest.create("/barcode");

        // Both keys are still written, but with null values, so the item at /barcode is replaced
        // by one holding nothing.
        requestBuilder.getDataMap().putAsset("barcodeImage", (Asset) null);
        requestBuilder.getDataMap().putString("barcodeNumber", (String) null);

        final PutDataRequest request = requestBuilder.asPutDataRequest();
        // An urgent request is sent to the watch right away instead of waiting for the usual
        // batching.
        request.setUrgent();

        timber.log.Timber.tag("WearData");
        timber.log.Timber.d("Creating clear barcode DataItem %s", request);
        Wearable.DataApi.putDataItem(activeConnection.client, request).setResultCallback(ClearBarcodeCallback.getInstance());

        this.connection.client.disconnect();
        return null;
    }


    public ClearBarcodeTask(final WearApiConnection connection) {
        super();
        this.connection = connection;
    }
}
