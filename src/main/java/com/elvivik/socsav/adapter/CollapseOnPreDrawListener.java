/*
 * Collapses a help-center answer once, just before the next draw. It animates the answer's height
 * from its current value to zero while fading alpha from 1 to 0, and it stores the running
 * animator set on the holder.
 */
package com.elvivik.socsav.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.ViewTreeObserver;

/**
 * Collapses the answer with animation
 */
public final class CollapseOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    final HelpCenterViewHolder holder;

    public CollapseOnPreDrawListener(HelpCenterViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public final boolean onPreDraw()
    {
        final ValueAnimator heightAnimator = ObjectAnimator.ofInt(holder.answer, "height",
                holder.answer.getHeight(), 0);
        final ObjectAnimator fader = ObjectAnimator.ofFloat(holder.answer, "alpha", 1f, 0f);
        // The update listener copies each animated height into maxHeight and requests layout, so
        // the text is capped frame by frame.
        heightAnimator.addUpdateListener(CollapseUpdateListener.create(this));
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new CollapseAnimatorListener(this));
        animatorSet.play(heightAnimator).with(fader);
        animatorSet.start();
        // Stored on the holder so other code that has the holder can reach the running set.
        holder.animatorSet = animatorSet;
        // Removing itself makes this listener run only once. Returning false cancels the current
        // draw pass, so the first animated frame is drawn instead.
        holder.answer.getViewTreeObserver().removeOnPreDrawListener(this);
        return false;
    }
}
