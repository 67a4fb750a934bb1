// Stand-in for Play services' MessageEvent: a message between the phone and the watch.
package com.google.android.gms.wearable;

public final class MessageEvent {
    private final String path;
    private final byte[] data;
    private final String nodeId;

    public MessageEvent(String path, byte[] data, String nodeId) {
        this.path = path;
        this.data = data;
        this.nodeId = nodeId;
    }

    public String getPath() {
        return path;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Holds the node sent to, not the sender.
     */
    public String getSourceNodeId() {
        return nodeId;
    }
}
