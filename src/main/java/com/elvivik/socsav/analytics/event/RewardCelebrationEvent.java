/*
 * Page-view event that also sets guest.eventType to "rewardCelebration".
 */
package com.elvivik.socsav.analytics.event;

import java.util.Map;

public final class RewardCelebrationEvent extends PageViewEvent {
    @Override
    public final void addParams(final Map<String, String> map) {
        super.addParams(map);
        map.put("guest.eventType", "rewardCelebration");
    }
}
