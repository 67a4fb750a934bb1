/*
 * Puts a divider of the theme's list divider drawable under every row of a vertical list except
 * the last. getItemOffsets reserves the divider's height below each row, and onDraw paints the
 * drawable into that space. A null drawable turns off both the space and the drawing.
 */
package com.elvivik.socsav.view.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws {@link #drawable} between the rows of a vertical list; the theme's list divider until a
 * caller sets another.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public Drawable drawable;

    public DividerItemDecoration(final Context context) {
        // Reads the current theme's android:listDivider; a theme without one leaves drawable null.
        final TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        drawable = a.getDrawable(0);
        // The TypedArray is shared and must be recycled once the drawable is read.
        a.recycle();
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        // NO_POSITION comes back for a view that is being removed, and such a view gets no
        // divider.
        final int position = parent.getChildAdapterPosition(view);
        // No divider below the last row.
        if (drawable != null && position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            // With 5 items, positions 0 to 3 get a bottom offset of the divider's height, and
            // position 4 gets none.
            outRect.set(0, 0, 0, drawable.getIntrinsicHeight());
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(final Canvas canvas, final RecyclerView parent, final RecyclerView.State state) {
        if (drawable == null) {
            return;
        }
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        // The last attached child is skipped, so no divider is drawn below the lowest visible row.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            final View child = parent.getChildAt(i);
            // Adding the translation keeps the divider under a row while it animates.
            final int top = child.getBottom() + Math.round(child.getTranslationY());
            drawable.setBounds(left, top, right, top + drawable.getIntrinsicHeight());
            drawable.draw(canvas);
        }
    }
}
