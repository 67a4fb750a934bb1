package com.elvivik.socsav.view;

import android.view.ViewGroup;

/**
 * A {@link ViewGroup.LayoutParams} that indicates the row and column where the view should be placed.
 */
public final class GridLayoutParams extends ViewGroup.LayoutParams {
    public final int column;
    public final int row;

    public GridLayoutParams(int column, int row) {
        // Width and height are 0; the grid places the view by column and row.
        super(0, 0);
        this.column = column;
        this.row = row;
    }
}
