/*
 * Runs on each frame of the expand, copying the animated height into the answer's maximum height
 * and requesting layout so the answer grows step by step.
 */
package com.elvivik.socsav.adapter;

import android.animation.ValueAnimator;

final class ExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    private final ExpandOnPreDrawListener listener;

    private ExpandUpdateListener(ExpandOnPreDrawListener listener)
    {
        this.listener = listener;
    }

    public static ValueAnimator.AnimatorUpdateListener create(ExpandOnPreDrawListener listener)
    {
        return new ExpandUpdateListener(listener);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        // With a measured height of 200 the values run from 0 to 200, raising the cap until the
        // whole answer shows.
        listener.holder.answer.setMaxHeight((Integer) animation.getAnimatedValue());
        listener.holder.answer.requestLayout();
    }
}
