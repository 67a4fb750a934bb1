/*
 * Forwards clicks on an offer row's add/remove view to the row's holder. The debouncing base class
 * filters rapid repeat clicks before doClick runs.
 */
package com.elvivik.socsav.adapter.new_offers;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AddRemoveClickListener extends DebouncingOnClickListener {
    final OfferListViewHolder_Unbinder binder;
    final OfferListViewHolder target;

    AddRemoveClickListener(OfferListViewHolder_Unbinder offerListViewHolder_Unbinder, OfferListViewHolder offerListViewHolder) {
        this.binder = offerListViewHolder_Unbinder;
        this.target = offerListViewHolder;
    }

    @Override
    public void doClick(View p0) {
        // Passes the clicked view on; the holder reports its current offer and adapter position.
        this.target.onOfferAddRemoveClicked(p0);
    }
}
