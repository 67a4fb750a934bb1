package com.elvivik.socsav.offers;

/**
 * Callback used by {@link LoadMoreScrollListener} to ask for more items, independent of
 * what kind of content the list shows.
 */
public interface OnLoadMoreListener {
    /**
     * Called when the last visible item is within the threshold of the end of the list;
     * implementations should load the next items.
     */
    void onLoadMore();
}
