/*
 * Two-child container that places the second child at the bottom at its measured height and gives
 * the first child all the height above it. The second child is measured first, so the first
 * child's height spec can subtract the space the second takes, and layout repeats the same split.
 * Any child count other than two throws from both measure and layout.
 */
package com.elvivik.socsav.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TabbedContentContainerLayout extends ViewGroup {

    public TabbedContentContainerLayout(final Context context) {
        super(context);
    }

    public TabbedContentContainerLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TabbedContentContainerLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        ensureChildCount();

        // Index 1 is measured first against the full spec, and a GONE child contributes 0 height.
        final View content = getChildAt(1);
        measureChildWithOffsets(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
        final int contentHeight = content.getVisibility() != View.GONE ?
                content.getMeasuredHeight() : 0;

        final View tabs = getChildAt(0);
        // For example, an EXACTLY 800 height with a 200-tall second child gives the first child a
        // 600 limit, less vertical padding.
        measureChildWithOffsets(tabs, widthMeasureSpec, 0, heightMeasureSpec, contentHeight);

        final int widest = Math.max(content.getMeasuredWidth(), tabs.getMeasuredWidth());
        // The container's own size is the wider child's width and the sum of both heights,
        // resolved against the parent's specs.
        final int totalHeight = contentHeight + tabs.getMeasuredHeight();
        setMeasuredDimension(resolveSize(widest, widthMeasureSpec), resolveSize(totalHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        ensureChildCount();

        // The second child sits at the bottom; the first fills the space above it
        int contentHeight = 0;
        final View content = getChildAt(1);
        if (content.getVisibility() != View.GONE) {
            contentHeight = content.getMeasuredHeight();
            // Converts the l, t, r, b received in parent coordinates to local ones; padding is
            // ignored during layout.
            content.layout(0, b - t - contentHeight, r - l, b - t);
        }

        final View tabs = getChildAt(0);
        // The first child spans from the top to the second child's top, or the full height when
        // the second child is GONE.
        tabs.layout(0, 0, r - l, b - t - contentHeight);
    }

    private void measureChildWithOffsets(final View child, final int parentWidth, final int widthOffset,
            final int parentHeight, final int heightOffset) {
        final LayoutParams layoutParams = child.getLayoutParams();
        // getChildMeasureSpec subtracts padding plus the offset from the parent size and applies
        // the child's layout width or height, without margins.
        final int childWidthMeasureSpec = getChildMeasureSpec(parentWidth, getPaddingLeft() + getPaddingRight()
                + widthOffset, layoutParams.width);
        final int childHeightMeasureSpec = getChildMeasureSpec(parentHeight, getPaddingTop() + getPaddingBottom()
                + heightOffset, layoutParams.height);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    private void ensureChildCount() {
        if (getChildCount() != 2) {
            throw new IllegalStateException("TabbedContentContainerLayout only supports 2 children");
        }
    }
}
