// Stand-in for Play services' WearableListenerService: the service the watch's messages are handed to.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {

    public void onMessageReceived(MessageEvent messageEvent) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null in this stub, where Play services returns its listener binder.
        return null;
    }
}
