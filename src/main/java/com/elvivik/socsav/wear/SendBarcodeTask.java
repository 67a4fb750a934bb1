package com.elvivik.socsav.wear;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.q;
import com.google.android.gms.wearable.r;
import com.elvivik.socsav.barcode.Pdf417Encoder;

import java.io.ByteArrayOutputStream;

public final class SendBarcodeTask extends AsyncTask {
    private final WearApiConnection connection;
    private final String barcode;
    private final boolean urgent;

    @Override protected final Object doInBackground(final Object[] params) {
        this.connection.connect();

        if (this.connection.client.hasConnectedApi(r.l)) {
            new Pdf417Encoder();

            try {
                final Bitmap barcodeImage = Pdf417Encoder.encode(this.barcode, true);
                final WearApiConnection activeConnection = this.connection;
                final String barcodeNumber = this.barcode;
                final boolean urgent = this.urgent;

                final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                barcodeImage.compress(Bitmap.CompressFormat.PNG, 100, baos);
                final byte[] imageBytes = baos.toByteArray();
                final Asset asset = Asset.a(imageBytes);

                final q requestBuilder = q.a("/barcode");

                requestBuilder.a().a("barcodeImage", asset);
                requestBuilder.a().a("barcodeNumber", barcodeNumber);

                final PutDataRequest request = requestBuilder.b();

                if (urgent) {
                    request.c();
                }

                i.a.a_2.a("WearData");
                i.a.a_2.b(
                        "Creating barcode DataItem %s. Urgent: %s",
                        request,
                        request.b()
                );
                r.a.a(activeConnection.client, request).a(SendBarcodeCallback.getInstance());
            }
            catch (final com.google.a.r ex) {
                i.a.a_2.b(ex, "Failed to generate compact barcode for Wear");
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
