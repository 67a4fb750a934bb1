package com.elvivik.socsav.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.socsav.Styleables;

/**
 * A view group that positions child views side by side from left to right, and wraps children to
 * the next line, indented by the wrap indentation, if they are too wide to fit on the current line.
 * This results in typical flowing text-like behavior.
 * <p>
 * Each child's layout params hold the horizontal spacing after the child and the vertical spacing
 * below it.
 * <p>
 * Note that views contained in this layout will be measured with a maximum width of the available
 * width.
 */
public class FlowLayout extends ViewGroup {

    private static final int DEFAULT_VERTICAL_SPACING = 1;
    private static final int DEFAULT_HORIZONTAL_SPACING = 1;
    private static final int DEFAULT_WRAP_INDENTATION = 0;

    private int wrapIndentation = DEFAULT_WRAP_INDENTATION;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.FlowLayout);

        // Index 2 of Styleables.FlowLayout is the wrap indentation. Indices 0 and 1 are the
        // per-child spacings read in generateLayoutParams.
        wrapIndentation = ta.getDimensionPixelOffset(2,
                DEFAULT_WRAP_INDENTATION);

        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The available width excludes padding; the padding is added back to the size this view
        // reports for itself.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        int lineHeight = 0;
        int lineRowMargin = 0;
        int xPos = getPaddingLeft();
        int yPos = getPaddingTop();

        final int childHeightMeasureSpecMode;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            childHeightMeasureSpecMode = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            childHeightMeasureSpecMode = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        } else { // unspecified
            childHeightMeasureSpecMode = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                GridLayoutParams lp =(GridLayoutParams) child
                        .getLayoutParams();
                // Children are measured with a maximum of the full content width, so a single
                // child is never wider than one line.
                child.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST), childHeightMeasureSpecMode);
                int childWidth = child.getMeasuredWidth();

                // This wrap test must match the one in onLayout, or the measured height will not
                // match the placed rows.
                if (xPos + childWidth > widthSize + getPaddingLeft()) {
                    // Need to wrap the view to the next line.
                    xPos = getPaddingLeft() + wrapIndentation;
                    yPos += lineHeight;
                    lineHeight = 0;
                    lineRowMargin = 0;
                }

                // lp.column is the horizontal gap after the child, and lp.row is the gap below it;
                // both are added to the line extents.
                xPos += childWidth + lp.column;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight()
                        + lp.row);
                // The largest bottom gap on the current line is tracked so it can be trimmed from
                // the final height.
                lineRowMargin = Math.max(lineRowMargin, lp.row);
            }
        }

        // The extent in the y direction is the position of the next child view's top (after adding padding and the
        // row height, which should be set to wrap view height in this case) subtracting the last row margin.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            heightSize = yPos + lineHeight - lineRowMargin - getPaddingTop();
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST &&
                (yPos + lineHeight - getPaddingTop() < heightSize)) {
            // Under AT_MOST, the height shrinks to the content but keeps the last line's bottom
            // gap.
            heightSize = yPos + lineHeight - getPaddingTop();
        }

        setMeasuredDimension(widthSize + getPaddingLeft() + getPaddingRight(),
                heightSize + getPaddingTop() + getPaddingBottom());
    }

    @Override
    public GridLayoutParams generateLayoutParams(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, Styleables.FlowLayout);
        int column = (int) ta.getDimension(
                0,
                FlowLayout.DEFAULT_HORIZONTAL_SPACING);
        // The spacings are truncated to whole pixels. Missing attributes default to 1 pixel.
        int row = (int) ta.getDimension(
                1,
                FlowLayout.DEFAULT_VERTICAL_SPACING);
        ta.recycle();
        return new GridLayoutParams(column, row);
    }

    @Override
    protected GridLayoutParams generateLayoutParams(LayoutParams p) {
        // Params passed in from elsewhere are discarded, and the default spacings are used
        // instead.
        return new GridLayoutParams(DEFAULT_HORIZONTAL_SPACING, DEFAULT_VERTICAL_SPACING);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new GridLayoutParams(DEFAULT_HORIZONTAL_SPACING, DEFAULT_VERTICAL_SPACING);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof GridLayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();

        final int width = r - l;
        int xPos = getPaddingLeft();
        int yPos = getPaddingTop();

        int lineHeight = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                int childw = child.getMeasuredWidth();
                int childh = child.getMeasuredHeight();
                GridLayoutParams lp = (GridLayoutParams) child.getLayoutParams();
                // This compares against the width minus the right padding, matching the wrap test
                // in onMeasure.
                if (xPos + childw > width - getPaddingRight()) {
                    // Need to wrap the view to the next line.
                    xPos = getPaddingLeft() + wrapIndentation;
                    yPos += lineHeight;
                    lineHeight = 0;
                }
                // The line height is reset on each wrap, so each row advances by its own tallest
                // child.
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.row);
                child.layout(xPos, yPos, xPos + childw, yPos + childh);
                xPos += childw + lp.column;
            }
        }
    }

}
