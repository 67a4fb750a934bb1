/*
 * Feeds a RecyclerView a list of offers with an optional loading footer after the last offer.
 * Offers in state 333 get an empty Space row, other offers an OfferListViewHolder, and the footer
 * a generic holder for the lazy_load_footer layout. setOffers swaps the list and redraws
 * everything, onExpandedChanged toggles the footer, and count reports the offers without the
 * footer.
 */
package com.elvivik.socsav.adapter.new_offers;

import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elvivik.socsav.R;
import com.elvivik.socsav.adapter.CountProvider;
import com.elvivik.socsav.adapter.ExpandedChangeListener;
import com.elvivik.socsav.adapter.GenericViewHolder;
import com.elvivik.socsav.fragment.offers.OfferActionListener;
import com.elvivik.socsav.model.Offer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OfferListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CountProvider, ExpandedChangeListener {
    private boolean footerVisible;
    private final OfferActionListener offersFragment;
    private List<Offer> offers;

    public OfferListAdapter(OfferActionListener offersFragment) {
        this.offersFragment = offersFragment;
        this.offers = new ArrayList<>(0);
        setHasStableIds(true);
    }

    public void setOffers(List<Offer> offers) {
        // The list is kept by reference, so later edits by the caller appear only after another
        // notify.
        this.offers = offers;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The footer sits at index offers.size() and gets id -1; every other row uses its offerId.
        return position == this.offers.size() ? -1 : ((Offer) this.offers.get(position)).offerId;
    }

    // 1: offer row, 2: lazy-load footer, 3: empty spacer for offers in state 333.
    @Override
    public int getItemViewType(int position) {
        return position == this.offers.size() ? 2 : ((Offer) this.offers.get(position)).state == 333 ? 3 : 1;
    }

    @Override
    public void onExpandedChanged(boolean expanded) {
        // Notifies only on a real change, so repeated calls with the same value do nothing.
        if (this.footerVisible != expanded) {
            this.footerVisible = expanded;
            if (expanded) {
                // The footer's position is offers.size(), right after the last offer.
                notifyItemInserted(this.offers.size());
            } else {
                notifyItemRemoved(this.offers.size());
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        Iterator it = payloads.iterator();
        while (it.hasNext()) {
            Object payload = it.next();
            if ((payload instanceof OfferStateChange) && (holder instanceof OfferListViewHolder)) {
                ((OfferListViewHolder) holder).onOfferStateChanged((OfferStateChange) payload);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1:
                return new OfferListViewHolder(inflater.inflate(R.layout.turtlewax_offer_list_item, parent, false), this.offersFragment);
            case 2:
                return new GenericViewHolder<>(inflater.inflate(R.layout.lazy_load_footer, parent, false));
            case 3:
                return new GenericViewHolder<>(new Space(parent.getContext()));
            default:
                throw new IllegalArgumentException("Unknown item type " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer and spacer holders have nothing to bind.
        if (holder instanceof OfferListViewHolder) {
            ((OfferListViewHolder) holder).bind((Offer) this.offers.get(position));
        }
    }

    @Override
    public int getItemCount() {
        int size = this.offers.size();
        // The footer counts only when it is visible and at least one offer exists. E.g. 5 offers
        // give 6 rows with the footer shown, but 0 offers give 0 either way.
        return (size <= 0 || !this.footerVisible) ? size : size + 1;
    }

    @Override
    public int count() {
        return this.offers.size();
    }
}
