/*
 * Records the choice of a reward: its name goes into the tap name and its catalog id into
 * reward.id.
 */
package com.elvivik.socsav.analytics.event;

import com.elvivik.socsav.model.Reward;

import java.util.Map;

public final class RewardSelectedEvent extends TypedEvent {
    private final Reward reward;

    public RewardSelectedEvent(final Reward reward) {
        super("rewardSelected");
        this.reward = reward;
    }

    @Override
    public final void addParams(final Map<String, String> map) {
        super.addParams(map);
        map.put("guest.tapName", String.format("%s %s", reward.getRewardName(), "selected"));
        map.put("reward.id", String.valueOf(reward.getCatalogId()));
    }
}
