/*
 * Base for page-view events: it reports the view category and adds no parameters of its own.
 */
package com.elvivik.socsav.analytics.event;

import com.elvivik.socsav.analytics.EventCategories;

public class PageViewEvent extends AnalyticsEvent {
    @Override
    public String getCategory() {
        return EventCategories.VIEW_EVENT;
    }
}
