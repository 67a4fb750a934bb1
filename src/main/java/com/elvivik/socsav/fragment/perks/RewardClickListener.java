/*
 * Single-method callback that is handed the Reward that was clicked.
 */
package com.elvivik.socsav.fragment.perks;

import com.elvivik.socsav.model.Reward;

public interface RewardClickListener {
    void onRewardClicked(Reward reward);
}
