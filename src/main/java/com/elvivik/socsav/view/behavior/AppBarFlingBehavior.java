/*
 * Hands each nested fling to the stock app bar behavior, but replaces the scrolling view's
 * consumed flag with one computed from the bar's own position.
 */
package com.elvivik.socsav.view.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public final class AppBarFlingBehavior extends AppBarLayout.Behavior {

    public AppBarFlingBehavior() {
        super();
    }


    /**
     * Two-argument constructor that CoordinatorLayout calls when the behavior is named in layout
     * XML.
     */
    public AppBarFlingBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * The incoming consumed value is ignored. With a scroll range of 200, an offset of -200 passes
     * true and an offset of -150 passes false.
     */
    @Override
    public final boolean onNestedFling(
        final CoordinatorLayout coordinatorLayout,
        final AppBarLayout child,
        final View target,
        final float velocityX,
        final float velocityY,
        final boolean consumed
    ) {
        // The fling counts as consumed only once the bar is offset by its whole scroll range
        return super.onNestedFling(
            coordinatorLayout,
            child,
            target,
            velocityX,
            velocityY,
            child.getTotalScrollRange() == Math.abs(this.getTopAndBottomOffset())
        );
    }
}
