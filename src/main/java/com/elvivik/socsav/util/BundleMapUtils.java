/*
 * Converts a Bundle to a String-to-String map and back, and a null input gives null rather than an
 * empty result.
 */
package com.elvivik.socsav.util;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class BundleMapUtils {

    public static Map<String, String> toMap(Bundle bundle) {
        Map<String, String> map = null;
        if (bundle != null) {
            map = new HashMap<>(bundle.size());
            for (String key : bundle.keySet()) {
                // Each value is read with getString, so a key holding a non-String value maps to
                // null.
                map.put(key, bundle.getString(key));
            }
        }
        return map;
    }

    public static Bundle toBundle(Map<String, String> map) {
        Bundle bundle = null;
        if (map != null) {
            bundle = new Bundle();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        return bundle;
    }
}
