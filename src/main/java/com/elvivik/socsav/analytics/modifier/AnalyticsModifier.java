/*
 * Base type for objects that write extra analytics entries into a caller's parameter map.
 */
package com.elvivik.socsav.analytics.modifier;

import android.support.annotation.NonNull;

import java.util.Map;

public abstract class AnalyticsModifier {
    public abstract void apply(@NonNull final Map<String, String> params);
}
