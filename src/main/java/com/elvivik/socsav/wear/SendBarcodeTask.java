/*
 * Background task that publishes the barcode to a paired watch. After a blocking connect, it
 * renders the stored barcode text as a PDF417 bitmap and compresses it to PNG bytes wrapped in an
 * Asset. It writes that asset and the text to the /barcode data item and sends the write result to
 * the shared send callback. The client is disconnected whether or not the write happened.
 */
package com.elvivik.socsav.wear;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;
import com.elvivik.socsav.barcode.Pdf417Encoder;

import java.io.ByteArrayOutputStream;

public final class SendBarcodeTask extends AsyncTask {
    private final WearApiConnection connection;
    private final String barcode;
    private final boolean urgent;

    @Override protected final Object doInBackground(final Object[] params) {
        this.connection.connect();

        // The item is written only when the Wearable API is connected. Otherwise the task goes
        // straight to disconnecting.
        if (this.connection.client.hasConnectedApi(Wearable.API)) {
            new Pdf417Encoder();

            try {
                final Bitmap barcodeImage = Pdf417Encoder.encode(this.barcode, true);
                final WearApiConnection activeConnection = this.connection;
                final String barcodeNumber = this.barcode;
                final boolean urgent = this.urgent;

                final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 does not change the output. The
                // resulting bytes are the asset's payload.
                barcodeImage.compress(Bitmap.CompressFormat.PNG, 100, baos);
                final byte[] imageBytes = baos.toByteArray();
                final Asset asset = Asset.createFromBytes(imageBytes);

                final PutDataMapRequest requestBuilder = PutDataMapRequest.create("/barcode");

                requestBuilder.getDataMap().putAsset("barcodeImage", asset);
                requestBuilder.getDataMap().putString("barcodeNumber", barcodeNumber);

                final PutDataRequest request = requestBuilder.asPutDataRequest();

                // This is always true because the only constructor sets it.
                if (urgent) {
                    request.setUrgent();
                }

                timber.log.Timber.tag("WearData");
                timber.log.Timber.d(
                        "Creating barcode DataItem %s. Urgent: %s",
                        request,
                        request.isUrgent()
                );
                Wearable.DataApi.putDataItem(activeConnection.client, request).setResultCallback(SendBarcodeCallback.getInstance());
            }
            catch (final com.google.zxing.WriterException ex) {
                timber.log.Timber.e(ex, "Failed to generate compact barcode for Wear");
            }
        }

        this.connection.client.disconnect();
        return null;
    }


    public SendBarcodeTask(final WearApiConnection connection, final String barcode) {
        super();
        this.connection = connection;
        this.barcode = barcode;
        this.urgent = true;
    }
}
