/*
 * Handles the launch action on the service's worker thread. It connects a new wear client and
 * finds reachable nodes that advertise the barcode-display capability. It picks one node, sends it
 * an empty /showBarcode message, and then disconnects. Intents with any other action are ignored.
 */
package com.elvivik.socsav.wear;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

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
                    .addApi(Wearable.API)
                    .build();
            // blockingConnect waits on the worker thread, which IntentService provides for
            // onHandleIntent.
            googleApiClient.blockingConnect();

            // await() blocks until the lookup ends, and FILTER_REACHABLE keeps only nodes that are
            // currently reachable.
            final CapabilityApi.GetCapabilityResult result = (CapabilityApi.GetCapabilityResult) Wearable.CapabilityApi.getCapability(
                    googleApiClient,
                    "capability_show_barcode",
                    CapabilityApi.FILTER_REACHABLE
            ).await();

            final Set<Node> nodes = result.getCapability().getNodes();

            // Stop at the first preferred node; otherwise the last node found is used
            String bestNodeId = null;
            for (final Node node : nodes) {
                // For nodes A (not nearby) then B (nearby), B is chosen. When no node is nearby,
                // whichever node the set yields last is chosen. An empty set leaves the id null.
                if (node.isNearby()) {
                    bestNodeId = node.getId();
                    break;
                }
                bestNodeId = node.getId();
            }

            // When no node was found, no message is sent.
            if (bestNodeId != null) {
                Wearable.MessageApi.sendMessage(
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
