/*
 * Reads a String extra, returning null both when the extra is absent and when unparcelling throws
 * BadParcelableException, which is logged through Timber instead of being passed on.
 */
package com.elvivik.socsav.util;

import android.content.Intent;
import android.os.BadParcelableException;

/**
 * Reads intent extras, returning null when the extras cannot be unparcelled.
 */
public final class IntentUtils {

    public static String safeGetStringExtra(Intent intent, String extraName) {
        String extra = null;
        try {
            extra = intent.getStringExtra(extraName);
        } catch (BadParcelableException e) {
            timber.log.Timber.e(e, "Failed to retrieve String extra \"%s\" due to BadParcelableException.",
                    extraName);
        }
        return extra;
    }
}
