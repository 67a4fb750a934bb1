/*
 * Row-level click listener attached in MyListOfferViewHolder's constructor. It keeps the holder
 * rather than an offer, so each click reports whichever offer is bound to the holder at that
 * moment. This matters because RecyclerView reuses holders for different rows.
 */
package com.elvivik.socsav.adapter.my_list;

import android.view.View;

/**
 * Dispatches an event to {@code MyListOfferListener#onOfferClicked(Offer)} in the MyListOfferViewHolder's
 * MyListOfferListener.
 */
final class OfferItemClickListener implements View.OnClickListener {

    private final MyListOfferViewHolder holder;
    private final MyListOfferListener listener;

    private OfferItemClickListener(MyListOfferViewHolder holder, MyListOfferListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    public static View.OnClickListener create(MyListOfferViewHolder holder, MyListOfferListener listener) {
        return new OfferItemClickListener(holder, listener);
    }

    @Override
    public final void onClick(View view) {
        listener.onOfferClicked(holder.offer);
    }
}
