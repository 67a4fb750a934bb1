package com.elvivik.socsav.wear;

import android.os.AsyncTask;

import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.q;
import com.google.android.gms.wearable.r;

public final class ClearBarcodeTask extends AsyncTask {
    private final WearApiConnection connection;

    @Override protected final Object doInBackground(final Object[] params) {
        this.connection.connect();
        final WearApiConnection activeConnection = this.connection;
        final q requestBuilder = q.a("/barcode");

        requestBuilder.a().a("barcodeImage", (Asset) null);
        requestBuilder.a().a("barcodeNumber", (String) null);

        final PutDataRequest request = requestBuilder.b();
        request.c();

        i.a.a_2.a("WearData");
        i.a.a_2.b("Creating clear barcode DataItem %s", request);
        r.a.a(activeConnection.client, request).a(ClearBarcodeCallback.getInstance());

        this.connection.client.disconnect();
        return null;
    }


    public ClearBarcodeTask(final WearApiConnection connection) {
        super();
        this.connection = connection;
    }
}
