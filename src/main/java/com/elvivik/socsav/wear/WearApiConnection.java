/*
 * Holds one wear client built for a context. connect() blocks, so it has to be called off the main
 * thread.
 */
package com.elvivik.socsav.wear;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;

public final class WearApiConnection {
    /**
     * Package-private so the tasks can check, use and disconnect the client directly.
     */
    GoogleApiClient client;

    public final void connect() {
        this.client.blockingConnect();
    }


    public WearApiConnection(final Context context) {
        super();
        this.client = new GoogleApiClient.Builder(context).addApi(Wearable.API).build();
    }
}
