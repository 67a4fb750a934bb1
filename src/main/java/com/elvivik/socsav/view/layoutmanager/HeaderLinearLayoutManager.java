package com.elvivik.socsav.view.layoutmanager;

import android.content.Context;
import android.support.v4.view.a.a_2;
import android.support.v4.view.a.ak;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.eo;
import android.support.v7.widget.fe;
import android.support.v7.widget.fk;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;

import com.elvivik.socsav.adapter.CountProvider;

public class HeaderLinearLayoutManager extends LinearLayoutManager {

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
    public final void c(final RecyclerView recyclerView) {
        super.c(recyclerView);
        this.recyclerView = recyclerView;
    }


    /**
     * @return number of rows reported to accessibility
     */
    @Override
    public final int a(final fe recycler, final fk state) {

        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return 1;
        }

        final eo adapter = recyclerView.getAdapter();
        if (!g()) {
            return 1;
        }
        if (adapter instanceof CountProvider) {
            return ((CountProvider) adapter).count();
        }

        // Adapters that don't implement CountProvider report their total count
        return adapter.a();
    }


    @Override
    public final void a(final AccessibilityEvent event) {
        super.a(event);

        final ak record = a_2.a(event);

        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }

        final eo adapter = recyclerView.getAdapter();
        if (adapter instanceof CountProvider) {

            // Item count without the header rows, reported as the record's item count.
            final int count = ((CountProvider) adapter).count();
            record.a(count);

            // Number of elements belonging to the header
            final int headerLength = adapter.a() - count;

            // shift the record's first & last indices by the header length.
            // A negative integer is okay here, on the condition that it gets transformed into 0.
            if (q() > 0) {
                final int firstPosition = record.a() - headerLength;
                final int lastPosition  = record.b() - headerLength;

                record.b(Math.max(0, firstPosition));
                record.c(Math.max(0, lastPosition));
            }
        }
    }
}
