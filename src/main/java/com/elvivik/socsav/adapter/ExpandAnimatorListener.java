/*
 * Handles cancellation of the expand animation by returning the answer to its collapsed state:
 * zero maximum height, hidden and expanded cleared.
 */
package com.elvivik.socsav.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ExpandAnimatorListener extends AnimatorListenerAdapter
{
    final ExpandOnPreDrawListener outer;

    ExpandAnimatorListener(ExpandOnPreDrawListener outer)
    {
        this.outer = outer;
    }

    @Override
    public final void onAnimationCancel(Animator animation)
    {
        super.onAnimationCancel(animation);
        outer.holder.answer.setMaxHeight(0);
        // GONE, unlike INVISIBLE, also gives up the answer's layout space.
        outer.holder.answer.setVisibility(View.GONE);
        outer.holder.expanded = false;
    }
}
