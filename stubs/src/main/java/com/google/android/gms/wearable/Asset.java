// Stand-in for Play services' wearable Asset: a blob carried by a data item.
package com.google.android.gms.wearable;

import java.io.Serializable;

public final class Asset implements Serializable {
    private final byte[] data;

    private Asset(byte[] data) {
        this.data = data;
    }

    public static Asset createFromBytes(byte[] data) {
        return new Asset(data);
    }

    public byte[] getData() {
        return data;
    }
}
