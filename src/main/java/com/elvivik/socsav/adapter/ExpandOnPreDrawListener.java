/*
 * Expands a help-center answer once, just before the next draw. It measures the answer's natural
 * height the first time, then animates the maximum height from zero up to that value while fading
 * alpha in. The running animator set is recorded on the holder.
 */
package com.elvivik.socsav.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.ViewTreeObserver;

/**
 * Expands the view with animation
 */
public final class ExpandOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    final HelpCenterViewHolder holder;

    public ExpandOnPreDrawListener(HelpCenterViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public final boolean onPreDraw()
    {
        // HelpCenterAdapter resets answerHeight to 0 on each bind, so the height is measured once
        // per bind and reused by later expands. It can be measured because pre-draw runs after
        // layout.
        if (holder.answerHeight == 0)
        {
            holder.answerHeight = holder.answer.getHeight();
        }

        // Unlike the collapse, this is a ValueAnimator with no target, so the height changes only
        // through setMaxHeight in the update listener.
        final ValueAnimator heightAnimator = ValueAnimator.ofInt(0, holder.answerHeight);
        final ObjectAnimator fader = ObjectAnimator.ofFloat(holder.answer, "alpha", 0f, 1f);
        heightAnimator.addUpdateListener(ExpandUpdateListener.create(this));
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new ExpandAnimatorListener(this));
        animatorSet.play(heightAnimator).with(fader);
        animatorSet.start();
        holder.animatorSet = animatorSet;
        // The listener removes itself so it runs once, and false skips this frame so the animation
        // starts drawing from zero.
        holder.answer.getViewTreeObserver().removeOnPreDrawListener(this);
        return false;
    }
}
