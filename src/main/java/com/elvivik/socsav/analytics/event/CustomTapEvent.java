/*
 * Content event whose event type and tap name are both supplied by the caller.
 */
package com.elvivik.socsav.analytics.event;

import com.elvivik.socsav.analytics.EventCategories;

import java.util.Map;

public final class CustomTapEvent extends AnalyticsEvent {
    private final String eventType;
    private final String tapName;

    public CustomTapEvent(final String eventType, final String tapName) {
        this.eventType = eventType;
        this.tapName = tapName;
    }

    @Override
    public final String getCategory() {
        return EventCategories.CONTENT_EVENT;
    }

    @Override
    public final void addParams(final Map<String, String> map) {
        super.addParams(map);
        map.put("guest.eventType", eventType);
        map.put("guest.tapName", tapName);
    }
}
