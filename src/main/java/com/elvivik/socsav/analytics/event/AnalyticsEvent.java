/*
 * Base of every analytics event: a category plus a map of string parameters that subclasses fill
 * in by overriding addParams and calling super first.
 */
package com.elvivik.socsav.analytics.event;

import java.util.HashMap;
import java.util.Map;

public abstract class AnalyticsEvent {
    public abstract String getCategory();

    public void addParams(final Map<String, String> map) {
    }

    /**
     * Starts each call with a fresh HashMap, so separate calls never share state.
     */
    public final Map<String, String> toParams() {
        final Map<String, String> map = new HashMap<>();
        addParams(map);
        return map;
    }
}
