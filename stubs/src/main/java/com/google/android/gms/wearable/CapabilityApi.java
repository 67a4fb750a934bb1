// Stand-in for Play services' CapabilityApi: the one paired watch, nearby, runs the app's watch side and so offers
// each of its capabilities.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.Collections;
import java.util.Set;

public final class CapabilityApi {
    public static final int FILTER_ALL = 0;
    public static final int FILTER_REACHABLE = 1;

    private final Node watch = new Node("watch", true);

    CapabilityApi() {
    }

    public interface GetCapabilityResult extends Result {
        CapabilityInfo getCapability();
    }

    public interface CapabilityInfo {
        Set<Node> getNodes();
    }

    public PendingResult<GetCapabilityResult> getCapability(GoogleApiClient client, String capability, int nodeFilter) {
        // The capability name and nodeFilter are ignored: a connected client gets the one watch
        // for any capability, and a disconnected one gets no nodes, both with success status.
        final Set<Node> nodes = client.isConnected() ? Collections.singleton(watch) : Collections.<Node>emptySet();
        return PendingResults.immediatePendingResult(new GetCapabilityResult() {
            @Override
            public Status getStatus() {
                return Status.RESULT_SUCCESS;
            }

            @Override
            public CapabilityInfo getCapability() {
                return () -> nodes;
            }
        });
    }
}
