/*
 * Click listener for one reward row's select button. RewardViewHolder.bind creates it with the
 * holder and the reward, and a click passes that reward on to the holder's listener.
 */
package com.elvivik.socsav.adapter.rewards;

import android.view.View;

import com.elvivik.socsav.model.Reward;

final class RewardClickListener implements View.OnClickListener {

    private final RewardViewHolder holder;
    private final Reward reward;

    private RewardClickListener(RewardViewHolder holder, Reward reward) {
        this.holder = holder;
        this.reward = reward;
    }

    public static View.OnClickListener create(RewardViewHolder holder, Reward reward) {
        return new RewardClickListener(holder, reward);
    }

    @Override public final void onClick(View v) {
        // The fully qualified name is needed because the fragment's listener type shares this
        // class's simple name.
        com.elvivik.socsav.fragment.perks.RewardClickListener listener = holder.listener;
        Reward reward = this.reward;
        listener.onRewardClicked(reward);
    }
}
