/*
 * Turns each frame of the map-button animation into a map offset. The animated fraction f gives
 * mapOffset = offerActionWidth × (1 − f), and updateLayout then resizes both buttons to match.
 */
package com.elvivik.socsav.adapter.my_list;

import android.animation.ValueAnimator;

final class SwipeAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final MyListOfferViewHolder$BackgroundActionsViewHolder backgroundActions;
    private SwipeAnimatorUpdateListener(MyListOfferViewHolder$BackgroundActionsViewHolder parent) {
        this.backgroundActions = parent;
    }

    public static ValueAnimator.AnimatorUpdateListener create(
            MyListOfferViewHolder$BackgroundActionsViewHolder parent) {
        return new SwipeAnimatorUpdateListener(parent);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast works because animateButtons builds this animator with ValueAnimator.ofFloat.
        // Example: with offerActionWidth 120 and fraction 0.25, mapOffset becomes 120 − 30 = 90,
        // leaving the map button 30 pixels wide.
        float fraction = (float) animation.getAnimatedValue();
        backgroundActions.mapOffset = backgroundActions.parent.offerActionWidth -
                (fraction * backgroundActions.parent.offerActionWidth);
        backgroundActions.updateLayout();
    }
}
