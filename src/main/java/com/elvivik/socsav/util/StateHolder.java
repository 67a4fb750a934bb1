/*
 * Holds a PreferenceHelper for this instance and a mutable last-update time that starts at
 * Long.MIN_VALUE, which is below any real timestamp.
 */
package com.elvivik.socsav.util;

import android.content.Context;

import com.elvivik.socsav.data.PreferenceHelper;

public final class StateHolder {
    public long lastUpdateMillis;
    public final PreferenceHelper preferences;

    public StateHolder(Context context) {
        this.preferences = new PreferenceHelper(context);
        this.lastUpdateMillis = Long.MIN_VALUE;
    }
}
