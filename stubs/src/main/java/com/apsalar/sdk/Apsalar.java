// Stand-in for the Apsalar SDK (an ad attribution service, not available here): writes each event to the Android log.
package com.apsalar.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public final class Apsalar {
    private Apsalar() {
    }

    public static void startSession(Context context, String apiKey, String secret) {
        Log.i("Apsalar", "session " + apiKey);
    }

    /** An event name followed by its attributes as name, value pairs. */
    public static void event(String name, Object... attributes) {
        Log.i("Apsalar", name + " " + Arrays.toString(attributes));
    }
}
