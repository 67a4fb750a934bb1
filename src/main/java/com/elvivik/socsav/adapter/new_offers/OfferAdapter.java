/*
 * Shows a flat list of offers, one OfferListViewHolder per entry with no header or footer, so
 * adapter positions index offers directly. Callers replace or edit the public offers list and must
 * then notify the adapter. Payload rebinds carrying OfferStateChange values only refresh a row's
 * added state.
 */
package com.elvivik.socsav.adapter.new_offers;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elvivik.socsav.R;
import com.elvivik.socsav.fragment.offers.OfferActionListener;
import com.elvivik.socsav.model.Offer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OfferAdapter extends RecyclerView.Adapter {
    private final OfferActionListener offersFragment;
    public List<Offer> offers;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row is the same kind.
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((OfferListViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        OfferListViewHolder realHolder = (OfferListViewHolder) holder;
        // Without payloads the base class falls back to the full bind below.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(realHolder, position, payloads);
            return;
        }
        Iterator it = payloads.iterator();
        while (it.hasNext()) {
            Object payload = it.next();
            if ((payload instanceof OfferStateChange) && (realHolder instanceof OfferListViewHolder)) {
                realHolder.onOfferStateChanged((OfferStateChange) payload);
            }
        }
    }

    public OfferAdapter(OfferActionListener offersFragment) {
        this.offers = new ArrayList<>(0);
        this.offersFragment = offersFragment;
    }

    public OfferListViewHolder createViewHolder(ViewGroup parent) {
        return new OfferListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.turtlewax_offer_list_item, parent, false), this.offersFragment);
    }

    public void bindViewHolder(OfferListViewHolder viewHolder, int position) {
        // position must lie within offers; unlike the collection adapter, there is no offset.
        viewHolder.bind((Offer) this.offers.get(position));
    }

    @Override
    public int getItemCount() {
        return this.offers.size();
    }
}
