package com.elvivik.socsav.adapter.list_full;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvivik.socsav.R;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.view.OfferAddedStateView;

/**
 * Displays an offer in a {@link ListFullAdapter}.
 */
public class ListFullOfferViewHolder extends RecyclerView.ViewHolder {

    /**
     * These views are set by ButterKnife.bind; the binder throws if any id is missing from the
     * layout.
     */
    @BindView(R.id.offer_image) ImageView image;
    @BindView(R.id.offer_title) TextView title;
    @BindView(R.id.offer_expiration) TextView expiration;
    @BindView(R.id.offer_value) TextView value;
    @BindView(R.id.offer_added_state) OfferAddedStateView addedState;

    private final OfferRemoveListener listener;

    /**
     * Set by ListFullAdapter on each bind; it stays null until the first bind, and the tap handler
     * passes it on as is.
     */
    Offer offer;

    /**
     * Creates a new ListFullOfferViewHolder.
     *
     * @param parent Item view of this holder.
     * @param listener An {@link OfferRemoveListener}
     *                 receiving notifications from the ListFullAdapter
     */
    public ListFullOfferViewHolder(View parent, OfferRemoveListener listener) {
        super(parent);
        this.listener = listener;
        ButterKnife.bind(this, parent);
    }

    /**
     * ButterKnife routes taps on the added-state view here, debounced, and the listener gets the
     * offer this holder last bound.
     */
    @OnClick(R.id.offer_added_state) void onAddedStateClicked() {
        listener.onOfferRemove(offer);
    }
}
