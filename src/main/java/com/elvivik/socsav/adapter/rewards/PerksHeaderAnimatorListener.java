/*
 * Tells the header holder's CelebrationListener to show the celebration when the points dial
 * animation ends. PerksAdapter attaches one to each animator it starts.
 */
package com.elvivik.socsav.adapter.rewards;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class PerksHeaderAnimatorListener extends AnimatorListenerAdapter {
    final PerksHeaderViewHolder holder;

    PerksHeaderAnimatorListener(PerksHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override public final void onAnimationEnd(Animator animation) {
        holder.listener.showCelebration();
    }
}
