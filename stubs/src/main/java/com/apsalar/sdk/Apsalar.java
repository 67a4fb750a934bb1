// Stand-in for the Apsalar SDK (an ad attribution service, not available here): writes each event to the Android log.
package com.apsalar.sdk;

import android.util.Log;

import java.util.Arrays;

public final class Apsalar {
    private Apsalar() {
    }

    /** An event name followed by its attributes as name, value pairs. */
    public static void event(String name, Object... attributes) {
        Log.i("Apsalar", name + " " + Arrays.toString(attributes));
    }
}
