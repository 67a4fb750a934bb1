/*
 * Handles cancellation of the collapse animation started by CollapseOnPreDrawListener by putting
 * the answer back into its fully shown, expanded state.
 */
package com.elvivik.socsav.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class CollapseAnimatorListener extends AnimatorListenerAdapter
{
    final CollapseOnPreDrawListener outer;

    CollapseAnimatorListener(CollapseOnPreDrawListener outer)
    {
        this.outer = outer;
    }

    @Override
    public final void onAnimationCancel(Animator animation)
    {
        super.onAnimationCancel(animation);
        // Integer.MAX_VALUE lifts the height cap that the collapse was shrinking, so the answer
        // lays out at full height again.
        outer.holder.answer.setMaxHeight(Integer.MAX_VALUE);
        outer.holder.answer.setVisibility(View.VISIBLE);
        outer.holder.expanded = true;
    }
}
