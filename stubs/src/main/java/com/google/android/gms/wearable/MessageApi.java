// Stand-in for Play services' MessageApi: keeps the messages sent to the watch, in order.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MessageApi {
    private final List<MessageEvent> sent = new CopyOnWriteArrayList<>();

    MessageApi() {
    }

    public interface SendMessageResult extends Result {
    }

    public PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
        final Status status = new Status(client.isConnected() ? CommonStatusCodes.SUCCESS : CommonStatusCodes.NETWORK_ERROR);
        if (status.isSuccess()) {
            // nodeId is not checked against any node, and the recorded event returns it from
            // getSourceNodeId, so there it names the target, not the sender.
            sent.add(new MessageEvent(path, data, nodeId));
        }
        return PendingResults.immediatePendingResult((SendMessageResult) () -> status);
    }

    /** The messages the watch has received, oldest first. */
    public List<MessageEvent> getSentMessages() {
        return sent;
    }
}
