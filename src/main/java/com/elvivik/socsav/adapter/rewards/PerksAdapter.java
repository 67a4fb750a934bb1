/*
 * Drives the perks list. Position 0 is a header with the user's message, points, goal and an
 * animated points dial, and positions 1 onward hold one row per reward. updateProfile stores the
 * profile and an animate flag and rebinds only the header, while setRewards replaces the list and
 * rebinds everything. The header asks the CelebrationListener to show the celebration once the
 * dial reaches its value, either when the animation ends or at once if no animation runs. Reward
 * rows here get no click listener and are bound as not selectable.
 */
package com.elvivik.socsav.adapter.rewards;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.elvivik.socsav.R;
import com.elvivik.socsav.fragment.perks.CelebrationListener;
import com.elvivik.socsav.model.Reward;
import com.elvivik.socsav.model.UserPerksProfile;
import com.elvivik.socsav.view.PointsDial;

import java.util.ArrayList;
import java.util.List;

/**
 * Supports R.layout.reward_row and R.layout.perks_header
 */
public final class PerksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type values returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_REWARD = 2;

    private final CelebrationListener listener;

    /**
     * Starts empty, so getItemCount is 1 (the header alone) before setRewards is called.
     */
    private List<Reward> rewards = new ArrayList<>(0);
    private UserPerksProfile perksProfile;
    /**
     * One-shot flag. updateProfile sets it and the next header bind clears it, so later rebinds of
     * the header set the dial without animating.
     */
    private boolean animate;

    /**
     * @param listener Listener told to show the celebration once the points dial has reached its
     *                 value.
     */
    public PerksAdapter(final CelebrationListener listener) {
        this.listener = listener;
        // Stable ids come from getItemId: -1 for the header and the reward's catalog id for each
        // other row.
        setHasStableIds(true);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_HEADER: {
                View view = inflater.inflate(R.layout.perks_header, parent, false);
                holder = new PerksHeaderViewHolder(view, listener);
                break;
            }
            case TYPE_REWARD: {
                View view = inflater.inflate(R.layout.reward_row, parent, false);
                // With a null listener RewardViewHolder wires no click handler, and these rows are
                // bound as not selectable anyway.
                holder = new RewardViewHolder(view, null);
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown view type " + viewType);
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        // Determine here which Holder type is concerned and do any binding necessary

        if (h instanceof PerksHeaderViewHolder && perksProfile != null) {
            // The header binds nothing until updateProfile has supplied a profile, so until then
            // it keeps its layout defaults.
            PerksHeaderViewHolder holder = (PerksHeaderViewHolder) h;
            UserPerksProfile perks = perksProfile;
            // Local copy of the flag, because an interrupted animation below forces a new one even
            // when the flag is false.
            boolean shouldAnimate = animate;

            Context c = holder.itemView.getContext();
            holder.welcomeHeader.setText(perks.getMessage());
            holder.rewardsFoldText.setText(c.getString(R.string.perks_view_perks,
                    perks.getPointsGoal()));
            holder.currentPoints.setText(String.valueOf(perks.getCurrentPoints()));
            holder.pointsGoal.setText(c.getString(R.string.perks_points_goal,
                    perks.getPointsGoal()));

            // Fraction of the goal reached, e.g. 300 of 1000 points gives 0.3. It is not clamped,
            // so points above the goal give more than 1.
            float progress = (float) perks.getCurrentPoints() / (float) perks.getPointsGoal();

            // A running animation that is already heading to this progress is left alone
            boolean alreadyAnimatingToProgress = false;
            // lastProgress holds the target of the most recent animation. Comparing it with the
            // new progress decides whether the running animation can carry on.
            if (holder.animator != null && holder.animator.isRunning()) {
                if (progress != holder.lastProgress) {
                    // our value will actually change, it's tough cookies, cancel and start again.
                    holder.animator.cancel();
                    shouldAnimate = true;
                }
                else {
                    alreadyAnimatingToProgress = true;
                }
            }

            if (!alreadyAnimatingToProgress) {
                if (shouldAnimate) {
                    holder.lastProgress = progress;
                    PointsDial dial = holder.pointsDial;
                    final float currentProgress = dial.getProgress();
                    // Duration scales with distance, 1500 ms for a full sweep. For example, moving
                    // from 0.2 to 0.5 takes 0.3 × 1500 = 450 ms.
                    final int animationDuration = (int)
                            (Math.abs(progress - currentProgress) * 1500.0F);
                    // Animates PointsDial through its "progress" property, starting from where the
                    // dial is now, so an interrupted run resumes from its current spot.
                    holder.animator = ObjectAnimator.ofFloat(dial, "progress", currentProgress, progress)
                            .setDuration(animationDuration);
                    holder.animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    holder.animator.start();
                    // This listener calls showCelebration when the animation ends. Android also
                    // calls onAnimationEnd after a cancel, so a run cancelled by a changed profile
                    // reports as well.
                    holder.animator.addListener(new PerksHeaderAnimatorListener(holder));
                }
                else {
                    // Without an animation the dial jumps straight to its value, so the
                    // celebration is requested at once.
                    holder.listener.showCelebration();
                    // Just change the progress value if we aren't animating
                    holder.pointsDial.setProgress(progress);
                }
            }

            boolean hasRewards = rewards != null && rewards.size() > 0;
            // The fold is hidden when the rewards list is null or empty.
            holder.foldContainer.setVisibility(hasRewards ? View.VISIBLE : View.GONE);

            // Cleared so that only the first header bind after updateProfile animates.
            animate = false;
        }
        else if (h instanceof RewardViewHolder) {
            ((RewardViewHolder) h).bind(rewards.get(position - 1), false);
        }
    }

    @Override
    public final int getItemCount() {
        // If no rewards, just one item for header (rewards fold)
        // If rewards, length of rewards + header.
        return rewards == null ? 1 : rewards.size() + 1;
    }

    @Override
    public final int getItemViewType(int i) {
        // Rewards are anything that isn't the 1st item.
        return (i == 0) ? TYPE_HEADER : TYPE_REWARD;
    }

    /**
     * Reward catalog ids must be distinct from each other and from -1 for the ids to stay stable.
     */
    @Override
    public final long getItemId(int position) {
        // The header is the only item without a reward ID
        return position == 0 ? -1 : rewards.get(position - 1).getCatalogId();
    }

    /**
     * Rebinds only position 0 and leaves reward rows untouched. Passing animate as true makes the
     * next header bind run the dial animation.
     */
    public final void updateProfile(UserPerksProfile perksProfile, boolean animate) {
        this.perksProfile = perksProfile;
        this.animate = animate;
        notifyItemChanged(0);
    }

    /**
     * The list is kept by reference, not copied. A null list makes getItemCount report only the
     * header.
     */
    public final void setRewards(List<Reward> rewards) {
        this.rewards = rewards;
        notifyDataSetChanged();
    }
}
