package com.elvivik.socsav.view;

import android.database.DataSetObserver;

/**
 * {@link DataSetObserver} used to react to data changes from the given {@link ExpandableAdapterView}.
 */
final class AdapterDataObserver extends DataSetObserver {
    final ExpandableAdapterView view;

    AdapterDataObserver(ExpandableAdapterView view) {
        this.view = view;
    }

    /**
     * Refreshes the cached count before layout so the view lays out the adapter's current number
     * of items.
     */
    @Override
    public final void onChanged() {
        view.mItemCount = view.mAdapter.getCount();
        view.requestLayoutIfNecessary();
    }
}
