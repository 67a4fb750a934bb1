/*
 * Page-view event that also reports which badge was shown.
 */
package com.elvivik.socsav.analytics.event;

import java.util.Map;

public final class BadgeEvent extends PageViewEvent {
    private final String badgeName;

    public BadgeEvent(final String badgeName) {
        this.badgeName = badgeName;
    }

    @Override
    public final void addParams(final Map<String, String> map) {
        super.addParams(map);
        map.put("appState.badgeName", badgeName);
    }
}
