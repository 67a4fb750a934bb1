/*
 * Runs on each frame of the collapse, copying the animated integer height into the answer's
 * maximum height and asking for a new layout.
 */
package com.elvivik.socsav.adapter;

import android.animation.ValueAnimator;

final class CollapseUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    private final CollapseOnPreDrawListener listener;

    private CollapseUpdateListener(CollapseOnPreDrawListener listener)
    {
        this.listener = listener;
    }

    public static ValueAnimator.AnimatorUpdateListener create(CollapseOnPreDrawListener listener)
    {
        return new CollapseUpdateListener(listener);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        // The cast holds because the height animator is built with ofInt, so each animated value
        // is an Integer.
        listener.holder.answer.setMaxHeight((Integer) animation.getAnimatedValue());
        listener.holder.answer.requestLayout();
    }
}
