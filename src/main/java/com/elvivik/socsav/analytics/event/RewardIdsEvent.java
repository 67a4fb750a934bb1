/*
 * Page-view event that reports the catalog ids of a list of rewards as one pipe-separated string.
 */
package com.elvivik.socsav.analytics.event;

import com.elvivik.socsav.model.Reward;

import java.util.List;
import java.util.Map;

public final class RewardIdsEvent extends PageViewEvent {
    private final List<Reward> rewards;

    public RewardIdsEvent(final List<Reward> rewards) {
        this.rewards = rewards;
    }

    @Override
    public final void addParams(final Map<String, String> map) {
        super.addParams(map);
        final String str;
        // A null or empty list reports an empty string, so the key is always present.
        if (rewards != null && !rewards.isEmpty()) {
            final StringBuilder sb = new StringBuilder();
            boolean first = true;
            for (final Reward reward : rewards) {
                // The separator goes before every id except the first; for example, ids 7 and 12
                // give "7|12".
                if (!first) {
                    sb.append("|");
                }
                first = false;
                sb.append(reward.getCatalogId());
            }
            str = sb.toString();
        } else {
            str = "";
        }
        map.put("reward.id", str);
    }
}
