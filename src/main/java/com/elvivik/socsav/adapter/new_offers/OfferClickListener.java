/*
 * Handles a tap on a whole offer row by passing the holder's offer and adapter position to the
 * listener's onAddOffer.
 */
package com.elvivik.socsav.adapter.new_offers;

import android.view.View;

import com.elvivik.socsav.fragment.offers.OfferActionListener;

final class OfferClickListener implements View.OnClickListener {
    private final OfferListViewHolder holder;
    private final OfferActionListener offersFragment;

    public static View.OnClickListener create(OfferListViewHolder holder, OfferActionListener offersFragment) {
        return new OfferClickListener(holder, offersFragment);
    }

    private OfferClickListener(OfferListViewHolder holder, OfferActionListener offersFragment) {
        this.holder = holder;
        this.offersFragment = offersFragment;
    }

    @Override
    public final void onClick(View view) {
        // Both values are read at click time, so a rebound or moved holder reports its current
        // ones. getAdapterPosition returns -1 (NO_POSITION) while the position is unknown.
        this.offersFragment.onAddOffer(this.holder.offer, this.holder.getAdapterPosition());
    }
}
