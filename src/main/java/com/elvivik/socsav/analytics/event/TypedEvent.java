/*
 * Content event that reports a fixed event type given at construction. Subclasses add their own
 * keys after calling super.
 */
package com.elvivik.socsav.analytics.event;

import com.elvivik.socsav.analytics.EventCategories;

import java.util.Map;

public class TypedEvent extends AnalyticsEvent {
    private final String eventType;

    public TypedEvent(final String eventType) {
        this.eventType = eventType;
    }

    @Override
    public String getCategory() {
        return EventCategories.CONTENT_EVENT;
    }

    @Override
    public void addParams(final Map<String, String> map) {
        super.addParams(map);
        // Subclasses that write guest.eventType after calling super replace this value.
        map.put("guest.eventType", eventType);
    }
}
