package com.elvivik.socsav.view;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.elvivik.socsav.Styleables;

/**
 * A {@link BaseAdapter} view that expands when requested, and collapses when not.
 * The layout is a simple grid of children, and the layout will hide views if necessary to best fit
 * the enclosing bounds and specified {@link #setInitialRowCount(int)}.
 * <p/>
 * We also provide a {@link #setStateChangeTransition(LayoutTransition) 'state change' transition},
 * which is a {@link LayoutTransition} that is applied whenever the expand state changes.
 */
public class ExpandableAdapterView extends AdapterView<BaseAdapter> {
    /**
     * The expandable view is collapsed.
     */
    public static final int STATE_COLLAPSED = 1;
    /**
     * The expandable view is expanded.
     */
    public static final int STATE_EXPANDED = 2;
    /**
     * Short-hand for when no state is applicable.
     */
    public static final int STATE_DEFAULT = 0;

    /**
     * When using {@link #setStretchMode(int)}, indicates that no stretching should occur.
     */
    private static final int NO_STRETCH = 0;
    /**
     * When using {@link #setStretchMode(int)}, indicates that the spacing between columns should
     * be increased.
     */
    private static final int STRETCH_SPACING = 1;
    /**
     * When using {@link #setStretchMode(int)}, indicates that the column width should be increased.
     */
    private static final int STRETCH_COLUMN_WIDTH = 2;

    /**
     * The number of absolute rows to display before converting to a collapsed state.
     */
    private int mInitialRowCount;
    /**
     * The height of each row.
     */
    private int mRowHeight;
    /**
     * Defines how to stretch column width.
     */
    private int mStretchMode = STRETCH_COLUMN_WIDTH;
    /**
     * The spacing between each row.
     */
    private int mVerticalSpacing;
    /**
     * The requested spacing between each column.
     */
    private int mRequestedHorizontalSpacing;
    /**
     * The actual spacing between each column, possibly affected by {@link #mStretchMode}.
     */
    private int mHorizontalSpacing;
    /**
     * The requested width for each column.
     */
    private int mRequestedColumnWidth;
    /**
     * The actual width for each column, possibly affected by {@link #mStretchMode}.
     */
    private int mColumnWidth;
    /**
     * The current number of columns based upon the {@link #mRequestedColumnWidth}.
     */
    private int mNumColumns;
    /**
     * The current number of rows based upon the {@link #getAdapter() adapter}.
     */
    private int mNumRows;
    /**
     * The current number of hidden views. When zero, it means that there are no hidden views, and
     * all {@link #getAdapter()} items are currently displayed as children.
     */
    private int mNumHiddenViews;
    /**
     * The selected item position in the adapter.
     */
    private int mSelectedPosition;
    /**
     * The bound adapter.
     */
    BaseAdapter mAdapter;
    /**
     * The number of items inside the adapter.
     */
    int mItemCount;
    /**
     * The layout transition to use when transitioning to/from the expanded state.
     */
    private LayoutTransition mStateChangeTransition;
    /**
     * The observer registered on the current {@link #getAdapter() adapter} for data changes.
     */
    private DataSetObserver mDataSetObserver;
    /**
     * If true, then the layout should be in an expanded state.
     */
    private boolean mExpandRequested;
    /**
     * Whenever this view is {@link #onMeasure(int, int) measured}, the {@code widthMeasureSpec}
     * that was passed in is captured here for re-use during item {@link #measureChild(View, ViewGroup.LayoutParams)
     * measurement}.
     */
    private int mWidthMeasureSpec;
    /**
     * Whenever this view is {@link #onMeasure(int, int) measured}, the {@code heightMeasureSpec}
     * that was passed in is captured here for re-use during item
     * {@link #measureChild(View, ViewGroup.LayoutParams) measurement}.
     */
    private int mHeightMeasureSpec;

    /**
     * The current layout state, which mirrors {@link #isExpandRequested()}:
     * <ul>
     * <li>{@link #STATE_DEFAULT}</li>
     * <li>{@link #STATE_COLLAPSED}</li>
     * <li>{@link #STATE_EXPANDED}</li>
     * </ul>
     */
    private int mCurrentState;
    /**
     * Listens to the state change transition and holds the layout transition that was set before
     * it was applied.
     */
    private final LayoutTransitionListener mStateChangeTransitionListener;

    public ExpandableAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The indices read below are positions within Styleables.ExpandableAdapterView, so they
        // must follow the order of that attribute array.
        final TypedArray attributes = context.obtainStyledAttributes(attrs, Styleables.ExpandableAdapterView);

        final int initialRowCount = attributes.getInteger(0, 0);
        // Zero means the attribute is absent; the field then stays at 0, so the collapsed layout
        // shows no rows until a count is set.
        if (initialRowCount > 0) {
            setInitialRowCount(initialRowCount);
        }
        setVerticalSpacing(attributes.getDimensionPixelOffset(5, 0));
        setHorizontalSpacing(attributes.getDimensionPixelOffset(4, 0));
        // The default is -1 so that an absent width leaves the requested width at 0, which later
        // yields a single column.
        int columnWidth = attributes.getDimensionPixelOffset(1, -1);
        if (columnWidth > 0) {
            setColumnWidth(columnWidth);
        }
        int rowHeight = attributes.getDimensionPixelOffset(2, 0);
        if (rowHeight > 0) {
            setRowHeight(rowHeight);
        }
        // When the attribute is missing, the default matches the field's initial value, so the
        // setter sees no change and skips the relayout.
        final int stretchMode = attributes.getInt(3, STRETCH_COLUMN_WIDTH);
        if (stretchMode >= 0) {
            setStretchMode(stretchMode);
        }

        attributes.recycle();
        // This is created last because the setters above never touch the listener, and the field
        // is final.
        mStateChangeTransitionListener = new LayoutTransitionListener(this, (byte) 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public BaseAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Sets the {@code rowCount} that should be allowed before we allow expanding.
     *
     * @param rowCount The number of rows to show before taking on a collapsed layout.
     */
    public void setInitialRowCount(int rowCount) {
        if (rowCount != mInitialRowCount) {
            mInitialRowCount = rowCount;
            requestLayoutIfNecessary();
        }
    }

    /**
     * Sets the height {@code rowHeight} to use for each row.
     *
     * @param rowHeight The desired height for all rows.
     */
    public void setRowHeight(int rowHeight) {
        if (rowHeight != mRowHeight) {
            mRowHeight = rowHeight;
            requestLayoutIfNecessary();
        }
    }

    /**
     * Sets the requested spacing between columns to {@code horizontalSpacing}.
     *
     * @param horizontalSpacing The spacing between columns when laid out.
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        if (horizontalSpacing != mRequestedHorizontalSpacing) {
            mRequestedHorizontalSpacing = horizontalSpacing;
            requestLayoutIfNecessary();
        }
    }

    /**
     * Sets the requested column width {@code columnWidth} to be used for each column. Note that
     * this might vary from the resulting {@link #mColumnWidth} in various cases.
     *
     * @param columnWidth The desired column width to use when laying out.
     */
    public void setColumnWidth(int columnWidth) {
        if (columnWidth != mRequestedColumnWidth) {
            mRequestedColumnWidth = columnWidth;
            requestLayoutIfNecessary();
        }
    }

    /**
     * Sets the vertical {@code verticalSpacing} between each row.
     *
     * @param verticalSpacing The vertical spacing to be used for each row while laying out.
     */
    public void setVerticalSpacing(int verticalSpacing) {
        if (verticalSpacing != mVerticalSpacing) {
            mVerticalSpacing = verticalSpacing;
            requestLayoutIfNecessary();
        }
    }

    /**
     * Controls how the horizontal space should be used up by stretching one way or another.
     *
     * @param stretchMode One of the stretch values, which includes:
     *                    <ul>
     *                        <li>{@link #NO_STRETCH}</li>
     *                        <li>{@link #STRETCH_COLUMN_WIDTH}</li>
     *                        <li>{@link #STRETCH_SPACING}</li>
     *                    </ul>
     */
    public void setStretchMode(int stretchMode) {
        if (stretchMode != mStretchMode) {
            mStretchMode = stretchMode;
            requestLayoutIfNecessary();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAdapter(BaseAdapter adapter) {
        // The old observer is removed first so the previous adapter stops driving relayouts of
        // this view.
        if (mAdapter != null && mDataSetObserver != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        // This reset runs before the swap so the old children, counted by getChildCount, are
        // cleared even when the new adapter is empty.
        requestLayoutIfNecessary();
        mAdapter = adapter;

        if (mAdapter != null) {
            mItemCount = mAdapter.getCount();
            // Each adapter gets its own observer instance, which is kept so it can be unregistered
            // on the next swap.
            mDataSetObserver = new AdapterDataObserver(this);
            mAdapter.registerDataSetObserver(mDataSetObserver);
        } else {
            mItemCount = 0;
        }
        // A second request covers the case where the old adapter was empty and the new one has
        // items.
        requestLayoutIfNecessary();
    }

    /**
     * Sets the {@code transition} to be used when showing and/or hiding more elements.
     *
     * @param transition The transition to use when changing states.
     */
    @TargetApi(11)
    public void setStateChangeTransition(LayoutTransition transition) {
        // Only one transition holds the listener at a time; a replaced transition stops reporting
        // to this view.
        if (mStateChangeTransition != null) {
            mStateChangeTransition.removeTransitionListener(mStateChangeTransitionListener);
        }
        mStateChangeTransition = transition;
        if (mStateChangeTransition != null) {
            mStateChangeTransition.addTransitionListener(mStateChangeTransitionListener);
        }
    }

    /**
     * Mark this view so that it knows its expand state if it should be using an alternate layout.
     *
     * @param expandRequested The new expand state. When set to {@code true}, we expand.
     */
    public void setExpandRequested(boolean expandRequested) {
        if (mExpandRequested != expandRequested) {
            mExpandRequested = expandRequested;
            requestStateChangeLayout();
        }
    }

    /**
     * Configure this view for state change events using the default transition settings.
     *
     * @see #setStateChangeTransition(LayoutTransition)
     */
    public void setDefaultStateChangeTransition() {
        setStateChangeTransition(new LayoutTransition());
    }

    /**
     * If we have a {@link #setStateChangeTransition(LayoutTransition) configured state transition},
     * then the current layout transition is handed to the {@link LayoutTransitionListener} and the
     * state transition is set before the layout is requested.
     */
    private void requestStateChangeLayout() {
        if (mStateChangeTransition != null) {
            // The current layout transition is saved so the listener can hold the one that was set
            // before the state change transition replaced it.
            mStateChangeTransitionListener.transition = getLayoutTransition();
            setLayoutTransition(mStateChangeTransition);
        }
        requestLayout();
        invalidate();
    }

    /**
     * Checks whether or not we're requesting a {@link #expand() view expansion}.
     *
     * @return {@code True} if this adapter view is configured to expand.
     */
    public boolean isExpandRequested() {
        return mExpandRequested;
    }

    /**
     * Expand this view into an uncollapsed state.
     */
    public void expand() {
        setExpandRequested(true);
    }

    /**
     * Collapse this view back into a collapsed (or default) state.
     */
    public void collapse() {
        setExpandRequested(false);
    }

    /**
     * Check whether or not we have a "remainder" through comparison of the number of items we
     * should display with how many were provided by the adapter.
     *
     * @return {@code True} if {@link #getRemainder()} is greater than {@code zero}, and
     * {@code false} when our adapter has less than enough items to fill
     * {@link #mInitialRowCount} and the column number.
     */
    public boolean hasRemainder() {
        // For example, 2 initial rows by 3 columns with 7 items gives 6 < 7, so there is a
        // remainder of 1. This reads mNumColumns from the last measure, so it is 0 until the first
        // measure or after a reset.
        return (mInitialRowCount * mNumColumns) < mItemCount;
    }

    /**
     * Queries the number of "remainder" items that the adapter supplies, but we choose to hide due
     * to the {@link #mInitialRowCount} and current {@link #mNumColumns}. This yields a preview of
     * how many hidden views are available when collapsed.
     *
     * @return The number of remainder views not yet instantiated as children.
     */
    public int getRemainder() {
        // This can be negative when the items do not fill the initial rows, for example 6 - 2 * 4
        // = -2.
        return mItemCount - mInitialRowCount * mNumColumns;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getSelectedView() {
        // This indexes children, not adapter items, so a selected position past the shown children
        // returns null, and so does -1 after a reset.
        return getChildAt(mSelectedPosition);
    }

    /**
     * Selects the item at {@code position}.
     *
     * @param position The position of the item to select, which can be seen in the {@link
     *                 #getAdapter() adapter}.
     */
    @Override
    public void setSelection(int position) {
        mSelectedPosition = position;
    }

    /**
     * Override onMeasure to use our own layout of children in the view.
     *
     * @param widthMeasureSpec  Horizontal space requirements as imposed by the parent.
     * @param heightMeasureSpec Vertical space requirements as imposed by the parent.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int viewWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int viewHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // With no width limit, the content width becomes 0, which drives determineColumns to a
        // single column.
        if (viewWidthMode == MeasureSpec.UNSPECIFIED) {
            viewWidth = getPaddingLeft() + getPaddingRight();
        }

        final int contentWidth = viewWidth - getPaddingLeft() - getPaddingRight();
        determineColumns(contentWidth);
        determineColumnWidth(contentWidth);
        // Under AT_MOST, the view shrinks to the grid width. For example, padding 16, 3 columns of
        // 100 and spacing 8 gives 16 + 300 + 16 = 332.
        if (viewWidthMode == MeasureSpec.AT_MOST) {
            final int paddingWidth = getPaddingLeft() + getPaddingRight();
            final int columnWidth = mNumColumns * mColumnWidth;
            final int numHorizontalSpaces = Math.max(mNumColumns - 1, 0);
            final int columnSpacings = mHorizontalSpacing * numHorizontalSpaces;
            viewWidth = paddingWidth + columnWidth + columnSpacings;
        }
        determineRows();
        final int paddingHeight = getPaddingTop() + getPaddingBottom();
        // For example, 2 rows of height 50 with spacing 10 and padding 0 gives a height of 110;
        // zero rows gives only the padding.
        final int numVerticalSpaces = Math.max(mNumRows - 1, 0);
        final int rowHeights = mNumRows * mRowHeight;
        final int rowSpacings = mVerticalSpacing * numVerticalSpaces;
        viewHeight = paddingHeight + rowHeights + rowSpacings;
        setMeasuredDimension(viewWidth, viewHeight);
        // These specs are captured after measuring because measureChild reads them when children
        // are created during layout.
        mWidthMeasureSpec = widthMeasureSpec;
        mHeightMeasureSpec = heightMeasureSpec;
    }

    /**
     * Forces every child to re-layout when the layout changed, then repopulates and lays out the
     * children according to {@link #isExpandRequested()}.
     *
     * @param changed A flag indicating whether any layout parameters, or content dimensions have
     *                changed.
     * @param left    Left position, relative to parent
     * @param top     Top position, relative to parent
     * @param right   Right position, relative to parent
     * @param bottom  Bottom position, relative to parent
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Children are re-measured and forced to lay out again when the bounds change, since
        // column widths may have changed.
        if (changed) {
            final int numChildren = getChildCount();
            for (int index = 0; index < numChildren; index++) {
                final View child = getChildAt(index);
                final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                layoutParams.width = mColumnWidth;
                layoutParams.height = mRowHeight;
                child.forceLayout();
                measureChild(child, layoutParams);
            }
        }

        // Populating must come before positioning, because layoutChildren walks the children that
        // populateChildren leaves in place.
        populateChildren();
        layoutChildren();
        invalidate();
    }

    /**
     * Here we return {@link #generateDefaultLayoutParams()}, given that we don't take on any
     * {@link #generateLayoutParams(AttributeSet) custom layout parameters}.
     *
     * @param layoutParams The {@link ViewGroup.LayoutParams} for {@code this}, or possibly a cached
     *                     instance.
     * @return {@link #generateDefaultLayoutParams()}
     */
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return generateDefaultLayoutParams();
    }

    /**
     * Creates new {@link LayoutParams} with the current {@link #mColumnWidth column width} and
     * {@link #mRowHeight row height}.
     *
     * @return New {@link LayoutParams} with default values.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children take the computed column width and row height, so both must be determined by
        // onMeasure before children are made.
        return new ViewGroup.LayoutParams(mColumnWidth, mRowHeight);
    }

    /**
     * Repopulate all of our child views, ensuring that adding or removing children always
     * corresponds to the current {@link #getAdapter() adapter} {@link #getCount()}. This adheres
     * to {@link #mInitialRowCount} whenever {@link #isExpandRequested() collapsed}.
     */
    private void populateChildren() {
        // The count is capped by the item count, so a partly filled last row creates no empty
        // cells. Surplus children are removed from the end.
        final int numExpectedChildren = Math.min(mNumRows * mNumColumns, mItemCount);
        while (getChildCount() > numExpectedChildren) {
            final int lastIndex = getChildCount() - 1;
            final View lastChild = getChildAt(lastIndex);
            removeViewInLayout(lastChild);
        }
        while (getChildCount() < numExpectedChildren) {
            makeAndAddView(getChildCount());
        }
    }

    /**
     * Iterate over all of the child views in this parent container, while laying them out
     * according to the specified number of columns.
     */
    private void layoutChildren() {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowIndex = 0;
        // Height plus spacing of the last laid out child, used to advance to the next row.
        int rowAdvance = 0;
        int columnIndex = 0;

        for (int index = 0; index < getChildCount(); index++) {
            final View child = getChildAt(index);
            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();
            // A full row wraps here. Both checks stop placement once mNumRows rows are used, even
            // if extra children remain.
            if (columnIndex >= mNumColumns) {
                if (rowIndex == mNumRows) {
                    break;
                }
                rowIndex++;
                if (rowIndex == mNumRows) {
                    break;
                }
                x = getPaddingLeft();
                y += rowAdvance;
                columnIndex = 0;
            }
            rowAdvance = child.getMeasuredHeight() + mVerticalSpacing;
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + mHorizontalSpacing;
            columnIndex++;
        }
        // The hidden count is the number of adapter items that have no child view, for example 7
        // items with 6 children gives 1.
        final int newNumHiddenViews = mItemCount - getChildCount();
        if (newNumHiddenViews != mNumHiddenViews) {
            mNumHiddenViews = newNumHiddenViews;
        }

        // The state stays STATE_DEFAULT unless items exceed the initial rows. Only then does the
        // expand request choose between expanded and collapsed.
        int newState = STATE_DEFAULT;
        if (hasRemainder()) {
            if (mExpandRequested) {
                newState = STATE_EXPANDED;
            } else {
                newState = STATE_COLLAPSED;
            }
        }
        if (mCurrentState != newState) {
            mCurrentState = newState;
        }
    }

    /**
     * Perform basic state-setting and de-initialization, which includes clearing all views using
     * {@link #removeAllViewsInLayout()}, and setting the measure specs, column and row counts and
     * the selected position back to their default state.
     */
    private void reset() {
        // Clearing the columns and specs forces populateChildren to rebuild every child against
        // freshly measured values.
        removeAllViewsInLayout();
        mWidthMeasureSpec = 0;
        mHeightMeasureSpec = 0;
        mNumColumns = 0;
        mNumRows = 0;
        mSelectedPosition = -1;
    }

    /**
     * This method is called to instantiate a new view based upon the specified
     * {@code childIndex}, bind each item click, add the view in layout, and finally measure it to
     * fit the default layout params.
     *
     * @param childIndex The index of the child we want to instantiate, and the one to use when
     *                   reverse-querying adapter data.
     * @return The newly instantiated and attached child view.
     */
    private View makeAndAddView(int childIndex) {
        // A new view is always inflated with no convertView, so views are never recycled. The
        // adapter position equals the child index.
        final View newChild = mAdapter.getView(childIndex, null, this);
        newChild.setOnClickListener(new ItemClickListener(this, newChild, childIndex));
        final LayoutParams layoutParams = generateDefaultLayoutParams();
        addViewInLayout(newChild, childIndex, layoutParams);
        measureChild(newChild, layoutParams);
        return newChild;
    }

    /**
     * Measure a child using traditional Android measuring techniques, like
     * {@link #getChildMeasureSpec(int, int, int)}.
     *
     * @param child        The child to be measured.
     * @param layoutParams The {@link ViewGroup.LayoutParams} for {@code child}.
     */
    private void measureChild(View child, ViewGroup.LayoutParams layoutParams) {
        // The child is measured against the spec last captured in onMeasure. Only the left and top
        // padding are passed as the used space.
        final int widthMeasureSpec = ViewGroup.getChildMeasureSpec(mWidthMeasureSpec, getPaddingLeft(), layoutParams.width);
        final int heightMeasureSpec = ViewGroup.getChildMeasureSpec(mHeightMeasureSpec, getPaddingTop(), layoutParams.height);
        child.measure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Given a calculated {@code viewWidth} parameter acquired in a call to {@link #onMeasure(int,
     * int)}, we determine how many columns should be applied to this view. Naturally if the
     * {@code viewWidth} is zero or less, or {@link #mRequestedColumnWidth} is zero or less, then
     * we should have one column so that at least one view will be shown.
     * <p/>
     * If this method does not result in any columns, then at least one column should always be
     * applied so that the {@link #getAdapter() adapter} has at least one view to show.
     *
     * @param viewWidth The width of the view <em>excluding padding</em>.
     */
    private void determineColumns(int viewWidth) {
        if (mRequestedColumnWidth > 0) {
            // One trailing spacing is added so that n columns need n*w + (n-1)*s. For example,
            // (320 + 8) / (100 + 8) gives 3 columns.
            final int numerator = viewWidth + mRequestedHorizontalSpacing;
            final int denominator = mRequestedColumnWidth + mRequestedHorizontalSpacing;
            mNumColumns = numerator / denominator;
        } else {
            mNumColumns = 0;
        }
        // At least one column is kept, which also prevents a divide by zero in determineRows and
        // determineColumnWidth.
        if (mNumColumns <= 0) {
            mNumColumns = 1;
        }
    }

    /**
     * We take the acquired {@code viewWidth}, which excludes padding, in order to calculate our
     * {@link #mColumnWidth} and {@link #mHorizontalSpacing} values. Each {@link #mStretchMode}
     * does something different for each section of those values.
     *
     * @param viewWidth The width of the view <em>excluding padding</em>.
     */
    private void determineColumnWidth(int viewWidth) {
        final int requestedSpacing = mRequestedHorizontalSpacing;
        switch (mStretchMode) {
            case NO_STRETCH: {
                mColumnWidth = mRequestedColumnWidth;
                mHorizontalSpacing = requestedSpacing;
                break;
            }
            default: {
                final int numSpacings = Math.max(mNumColumns - 1, 0);
                final int columnWidth = mRequestedColumnWidth;
                // For example, a width of 320 with 3 columns of 100 and spacing 8 gives 320 - 300
                // - 16 = 4 pixels left over.
                final int spaceLeft = viewWidth - (mNumColumns * columnWidth) - (numSpacings * requestedSpacing);
                switch (mStretchMode) {
                    case STRETCH_SPACING: {
                        mColumnWidth = columnWidth;
                        if (mNumColumns > 1) {
                            // The leftover space is shared across the gaps by integer division.
                            // For example, 4 / 2 adds 2 to each gap, and any remainder is dropped.
                            mHorizontalSpacing = requestedSpacing + spaceLeft / (mNumColumns - 1);
                        } else {
                            mHorizontalSpacing = requestedSpacing + spaceLeft;
                        }
                        break;
                    }
                    case STRETCH_COLUMN_WIDTH: {
                        mHorizontalSpacing = requestedSpacing;
                        // The leftover space is shared across the columns. For example, 4 / 3 adds
                        // 1 to each column, and the truncated pixel stays unused.
                        mColumnWidth = columnWidth + (spaceLeft / mNumColumns);
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Divides the item count by the number of columns and rounds up, which gives the number of
     * rows. Unless {@link #isExpandRequested() an expansion is requested}, the rows are limited to
     * {@link #mInitialRowCount}.
     */
    private void determineRows() {
        // For example, 7 items over 3 columns rounds up to 3 rows.
        mNumRows = (int) Math.ceil((double) mItemCount / (double) mNumColumns);
        if (!mExpandRequested) {
            // When collapsed, the rows are capped at the initial row count, so the children beyond
            // that count are removed on the next layout.
            mNumRows = Math.min(mNumRows, mInitialRowCount);
        }
    }

    /**
     * Whenever significant changes to an attribute or the {@link #setAdapter(BaseAdapter) adapter}
     * occur, this method resets the view and requests a new layout, but only when there are
     * children or adapter items.
     */
    final void requestLayoutIfNecessary() {
        // A view with no children and no items skips the reset and relayout, so setters called in
        // the constructor cost nothing.
        if ((getChildCount() > 0) || mItemCount > 0) {
            reset();
            requestLayout();
            invalidate();
        }
    }
}
