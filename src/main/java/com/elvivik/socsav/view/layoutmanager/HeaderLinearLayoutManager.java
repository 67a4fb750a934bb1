package com.elvivik.socsav.view.layoutmanager;

import android.content.Context;
import android.support.v4.view.accessibility.AccessibilityEventCompat;
import android.support.v4.view.accessibility.AccessibilityRecordCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;

import com.elvivik.socsav.adapter.CountProvider;

/**
 * Linear layout manager that reports accessibility row counts and item indices without the header
 * rows when the adapter implements CountProvider.
 */
public class HeaderLinearLayoutManager extends LinearLayoutManager {

    /**
     * Set on attach. Until then it is null, and the accessibility methods fall back to their
     * defaults.
     */
    private RecyclerView recyclerView;


    public HeaderLinearLayoutManager(final Context context, final int orientation, final boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    public HeaderLinearLayoutManager(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public HeaderLinearLayoutManager(final Context context) {
        super(context);
    }


    @Override
    public final void onAttachedToWindow(final RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        this.recyclerView = recyclerView;
    }


    /**
     * @return number of rows reported to accessibility
     */
    @Override
    public final int getRowCountForAccessibility(final RecyclerView.Recycler recycler, final RecyclerView.State state) {

        // With no attached view or adapter, one row is reported.
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return 1;
        }

        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Lists that can't scroll vertically report a single row.
        if (!canScrollVertically()) {
            return 1;
        }
        if (adapter instanceof CountProvider) {
            return ((CountProvider) adapter).count();
        }

        // Adapters that don't implement CountProvider report their total count
        return adapter.getItemCount();
    }


    @Override
    public final void onInitializeAccessibilityEvent(final AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);

        final AccessibilityRecordCompat record = AccessibilityEventCompat.asRecord(event);

        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }

        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof CountProvider) {

            // Item count without the header rows, reported as the record's item count.
            final int count = ((CountProvider) adapter).count();
            record.setItemCount(count);

            // Number of elements belonging to the header
            final int headerLength = adapter.getItemCount() - count;

            // shift the record's first & last indices by the header length.
            // A negative integer is okay here, on the condition that it gets transformed into 0.
            if (getChildCount() > 0) {
                final int firstPosition = record.getFromIndex() - headerLength;
                final int lastPosition  = record.getToIndex() - headerLength;

                record.setFromIndex(Math.max(0, firstPosition));
                record.setToIndex(Math.max(0, lastPosition));
            }
        }
    }
}
