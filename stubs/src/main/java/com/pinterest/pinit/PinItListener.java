// Stand-in for the Pinterest PinIt SDK's listener (not served): told when a pin can't be handed on.
package com.pinterest.pinit;

import android.util.Log;

public abstract class PinItListener {

    public void onException(Exception e) {
        Log.w("PinIt", "Pin failed", e);
    }
}
