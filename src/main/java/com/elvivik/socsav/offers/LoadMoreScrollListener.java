/*
 * Asks an OnLoadMoreListener for more items whenever a scroll leaves the last visible item within
 * threshold positions of the end of the RecyclerView's adapter.
 */
package com.elvivik.socsav.offers;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;
    private final int threshold;
    private final OnLoadMoreListener listener;

    public LoadMoreScrollListener(final int threshold, final LinearLayoutManager layoutManager, final OnLoadMoreListener listener) {
        this.threshold = threshold;
        this.layoutManager = layoutManager;
        this.listener = listener;
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);

        final int totalItemCount = recyclerView.getAdapter().getItemCount();
        final int lastItemDisplayed = layoutManager.findLastVisibleItemPosition();

        final int differenceOfVisibleAndTotalItems = totalItemCount - lastItemDisplayed;
        // For example, with 50 items, the last visible item at position 45 and a threshold of 5,
        // the difference is 5, so more items are requested. This check runs on every scroll
        // callback, so onLoadMore may be called repeatedly until the adapter grows.
        final boolean reachedThreshold = differenceOfVisibleAndTotalItems <= threshold;
        if (reachedThreshold && !recyclerView.isComputingLayout()) {
            // We can safely request more items now because RecyclerView isn't recomputing the layout
            listener.onLoadMore();
        }
    }
}
