package com.elvivik.socsav.wear;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.o;
import com.google.android.gms.wearable.r;

import java.util.Set;

public class LaunchWearAppService extends IntentService {

    public LaunchWearAppService() {
        super("LaunchWearAppService");
    }


    @Override
    protected void onHandleIntent(final Intent intent) {

        final String action = intent.getAction();
        if (action.equals("com.elvivik.socsav.action.LAUNCH_WEAR_APP")) {

            final GoogleApiClient googleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(r.l)
                    .build();
            googleApiClient.blockingConnect();

            final com.google.android.gms.wearable.b_2 result = (com.google.android.gms.wearable.b_2) r.b.a(
                    googleApiClient,
                    "capability_show_barcode"
            ).a();

            final Set<o> nodes = result.b().b();

            // Stop at the first preferred node; otherwise the last node found is used
            String bestNodeId = null;
            for (final o node : nodes) {
                if (node.b()) {
                    bestNodeId = node.a();
                    break;
                }
                bestNodeId = node.a();
            }

            if (bestNodeId != null) {
                r.c.a(
                        googleApiClient,
                        bestNodeId,
                        "/showBarcode",
                        new byte[0]
                );
            }

            googleApiClient.disconnect();
        }
    }
}
