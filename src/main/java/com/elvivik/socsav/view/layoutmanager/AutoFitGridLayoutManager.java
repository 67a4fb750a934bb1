package com.elvivik.socsav.view.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Extension of {@link GridLayoutManager} that is capable of calculating span count
 * dynamically depending on the available width.
 */
public class AutoFitGridLayoutManager extends GridLayoutManager {

    /**
     * Scratch pair reused for every child: [0] is the width and [1] the height, both including
     * margins. A child whose view is null is counted with the previous child's values.
     */
    private int[] childSizes = new int[2];


    /**
     * Starts with one span. onMeasure replaces it with a count based on the measured child widths.
     */
    public AutoFitGridLayoutManager(final Context context) {
        super(context, 1);

        // With auto-measure off, RecyclerView calls the onMeasure override below to size itself.
        setAutoMeasureEnabled(false);
    }


    @Override public final void onMeasure(
            final RecyclerView.Recycler recycler, final RecyclerView.State state, final int widthSpec, final int heightSpec) {

        // First let the super-class do its work
        super.onMeasure(recycler, state, widthSpec, heightSpec);

        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        final int widthMode  = View.MeasureSpec.getMode(widthSpec);
        final int widthSize  = View.MeasureSpec.getSize(widthSpec);
        // Width left for children. For example, 1080 wide with 16 padding on each side gives 1048.
        final int cWidthSpec = widthSize - getPaddingRight() - getPaddingLeft();

        // Now, iterate through all the child views and record their dimensions
        /**
         * The maximum height of a child view for the current row.
         */
        int currentHeight = 0;
        int maxHeight = 0;
        int currentWidth = 0;
        int maxWidth = 0;

        /**
         * Whether the first row was reported.
         */
        boolean firstRowFilled = false;

        int specSize;
        int spec;

        /**
         * Begin iterating through all the child views on the grid.
         */
        for (int i = 0; i < getItemCount(); i++) {

            specSize = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            spec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);

            // With the mode UNSPECIFIED the size part of the spec is ignored and the view is
            // free to measure itself as large as it wants to be.
            int[] size = childSizes;
            View view = recycler.getViewForPosition(i);
            if (view != null) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();

                // call getChildMeasureSpec to account for the minimum/maximum dimensions defined
                // in layout parameters.
                view.measure(
                        ViewGroup.getChildMeasureSpec(specSize, getPaddingLeft() + getPaddingRight(), lp.width),
                        ViewGroup.getChildMeasureSpec(spec, getPaddingTop() + getPaddingBottom(), lp.height)
                );

                // Account for margins when determining row dimensions
                size[0] = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                size[1] = view.getMeasuredHeight() + lp.bottomMargin + lp.topMargin;

                // Measured views go straight back to the recycler. None of them are laid out here.
                recycler.recycleView(view);
            }

            currentHeight = Math.max(currentHeight, childSizes[1]);
            currentWidth = currentWidth + childSizes[0];

            // Once the first row overflows, the children before the current one set the span
            // count. After that, 'gather up' and record the measurements of every full row.
            if (!firstRowFilled && currentWidth >= cWidthSpec) {
                // Example: children 300 wide in 1048 reach 1200 at i = 3, which gives 3 spans.
                firstRowFilled = true;
                // The children before the current one fit into the first row.
                setSpanCount(Math.max(1, i));

                // Set the 'height' container to be the greatest of the item heights in the first
                // row and set the 'width' container to be the width of the current row
                maxHeight += currentHeight;
                maxWidth = currentWidth - childSizes[0];

                // pass leftovers
                currentHeight = 0;
                // The child that overflowed starts the second row.
                currentWidth = childSizes[0];
            }
            else if (firstRowFilled && (i + 1) % getSpanCount() == 0) {

                // Merely add the row's height and width to overall
                maxHeight += currentHeight;
                currentHeight = 0;

                // Just see if we need to expand our width to accommodate current row
                maxWidth = Math.max(maxWidth, currentWidth);
                currentWidth = 0;
            }
        }

        // No row overflowed: fit as many children of the average width as the space allows
        if (!firstRowFilled) {
            // Example: a total width of 700 over 2 items averages 350, and 1048 / 350 gives 2
            // spans. With no items, 0f / 0 is NaN, which rounds to 0, so the span count stays as
            // it was.
            final int averageWidth = Math.round((float) currentWidth / getItemCount());
            if (averageWidth > 0) {
                setSpanCount(cWidthSpec / averageWidth);
            }
        }

        // The default covers a single full row, where the item count equals the span count.
        int width = currentWidth;
        int height = currentHeight;
        // A partial last row is still in the running totals, so its height is added and its width
        // compared.
        if (getItemCount() % getSpanCount() != 0) {
            width = Math.max(maxWidth, currentWidth);
            height = maxHeight + currentHeight;
        }
        else if (getItemCount() > getSpanCount()) {
            width = maxWidth;
            height = maxHeight;
        }

        // Now figure out what the final width and height should be based on the measure spec.
        switch (widthMode) {
            // Only EXACTLY replaces the computed width. AT_MOST and UNSPECIFIED keep it as
            // computed.
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case View.MeasureSpec.AT_MOST:
                break;
            case View.MeasureSpec.UNSPECIFIED:
                break;
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY :
                height = heightSize;
                break;
            case View.MeasureSpec.AT_MOST:
                break;
            case View.MeasureSpec.UNSPECIFIED:
                // Vertical padding is added only when the height is unspecified.
                height += getPaddingTop() + getPaddingBottom();
                break;
            default:
                break;
        }

        // Finally, set dimensions of RecyclerView
        setMeasuredDimension(width, height);
    }
}
