/*
 * Holds the views of the perks header row, plus the state PerksAdapter needs across binds: the
 * dial animator last started and the progress it was sent to. ButterKnife fills the views in the
 * constructor.
 */
package com.elvivik.socsav.adapter.rewards;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;
import com.elvivik.socsav.fragment.perks.CelebrationListener;
import com.elvivik.socsav.view.PointsDial;

/**
 * ViewHolder for the rewards fold row, which includes animation in addition to the rest of the
 * content.
 */
class PerksHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.rewards_fold_text) TextView rewardsFoldText;
    @BindView(R.id.welcome_header) TextView welcomeHeader;
    @BindView(R.id.points_dial) PointsDial pointsDial;
    @BindView(R.id.current_points) TextView currentPoints;
    @BindView(R.id.points_goal) TextView pointsGoal;
    @BindView(R.id.fold_container) View foldContainer;

    /**
     * The last animator started for this row. PerksAdapter checks isRunning on it so it does not
     * restart an animation already heading to the same value.
     */
    Animator animator;
    /**
     * Target of that animator as a fraction of points to goal. It starts at 0.
     */
    float lastProgress;

    final CelebrationListener listener;

    public PerksHeaderViewHolder(View v, CelebrationListener listener) {
        super(v);
        ButterKnife.bind(this, v);
        this.listener = listener;
    }
}
