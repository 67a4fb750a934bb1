package com.elvivik.socsav.analytics;

public final class EventCategories {

    /**
     * "release" always contains "release", so PREFIX is empty and VIEW_EVENT is "event:view".
     */
    private static final String PREFIX = "release".contains("release") ? "" : "dev:";
    public static final String VIEW_EVENT = PREFIX + "event:view";
    public static final String CONTENT_EVENT = PREFIX + "event:contentEvent";
}
