/*
 * Feeds a RecyclerView with a header row at position 0, followed by one row per saved offer or, in
 * the empty state, by a single footer row. setOffers and setEmptyState change the shared state
 * (the offer list and the view state) and both trigger a full refresh. getItemCount,
 * getItemViewType and getItemId derive every row from that state. onCreateViewHolder inflates a
 * holder for each view type, handing the remove listener to offer rows, and onBindViewHolder fills
 * headers and offer rows; footers need no binding.
 */
package com.elvivik.socsav.adapter.list_full;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.elvivik.socsav.R;
import com.elvivik.socsav.adapter.GenericViewHolder;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.util.ImageUrlUtils;
import com.elvivik.socsav.util.OfferUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays a header followed by the offers saved in the list.
 */
public final class ListFullAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any other
     * value makes onCreateViewHolder throw.
     */
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_OFFER = 2;
    private static final int VIEW_TYPE_FOOTER = 3;

    /**
     * With VIEW_STATE_EMPTY the adapter shows exactly two rows, header and footer, whatever the
     * offer list holds.
     */
    private static final int VIEW_STATE_OFFERS = 1;
    private static final int VIEW_STATE_EMPTY = 2;

    private final OfferRemoveListener listener;

    private List<Offer> offers;
    private int viewState;

    public ListFullAdapter(@NonNull OfferRemoveListener listener) {
        this.listener = listener;
        // Stable ids let RecyclerView match rows across notifyDataSetChanged. getItemId supplies
        // them, so offer ids must be unique and must differ from -1 and -2, which the header and
        // footer use.
        setHasStableIds(true);
        offers = new ArrayList<>(0);
        viewState = VIEW_STATE_OFFERS;
    }

    /**
     * Updates the offers displayed by the list and notifies observers.
     * @param offers New offers to display.
     */
    public void setOffers(@NonNull List<Offer> offers) {
        // Keeps the caller's list itself, not a copy. Later changes to that list are read by the
        // adapter but are not announced to RecyclerView until a notify call.
        this.offers = offers;
        notifyDataSetChanged();
    }

    /**
     * Sets an empty state (no offers in list) and notifies observers.
     * @param isEmpty If {@code true}, shows only the header and the footer. If {@code false}, shows offers.
     */
    public void setEmptyState(boolean isEmpty) {
        if(isEmpty) {
            viewState = VIEW_STATE_EMPTY;
        } else {
            viewState = VIEW_STATE_OFFERS;
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder holder;
        switch(viewType) {
            case VIEW_TYPE_HEADER:
                holder = new ListFullAdapter$HeaderViewHolder(inflater.inflate(R.layout.list_full_header,
                        parent, false));
                break;
            case VIEW_TYPE_OFFER:
                holder = new ListFullOfferViewHolder(inflater.inflate(R.layout.list_full_offer_item, parent,
                        false), listener);
                break;
            case VIEW_TYPE_FOOTER:
                holder = new GenericViewHolder<>(inflater.inflate(R.layout.lazy_load_footer, parent, false));
                break;
            default:
                throw new IllegalArgumentException("Unknown view type " + viewType);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ListFullAdapter$HeaderViewHolder) {
            final ListFullAdapter$HeaderViewHolder headerHolder = (ListFullAdapter$HeaderViewHolder) holder;
            // The count serves as both the plural quantity and the format argument; for example, 3
            // selects the matching plural form and fills in 3.
            final int offerCount = offers.size();
            final Resources res = headerHolder.itemView.getContext().getResources();
            headerHolder.offerCount.setText(res.getQuantityString(R.plurals.my_list_saved_offers, offerCount,
                    offerCount));
        } else if(holder instanceof ListFullOfferViewHolder) {
            // Offer rows are shifted by one because of the header: position 1 shows offers.get(0),
            // and position 3 shows offers.get(2).
            final Offer offer = offers.get(position - 1);
            final ListFullOfferViewHolder offerHolder = (ListFullOfferViewHolder) holder;
            offerHolder.offer = offer;
            final Context c = offerHolder.title.getContext();
            // WordUtils.capitalize uppercases the first letter of each whitespace-separated word
            // of the title.
            offerHolder.title.setText(org.apache.commons.lang3.text.WordUtils.capitalize(offer.title));
            offerHolder.expiration.setText(offer.getShortExpirationDateString());
            offerHolder.expiration.setContentDescription(offerHolder.expiration.getContext().getString(
                    R.string.my_list_offer_expiration_accessibility, offer.getShortExpirationDateString()));
            offerHolder.value.setText(OfferUtils.formatSavings(offerHolder.value.getContext(), offer.discount.value,
                    offer.discount.type));
            String imageUrl = ImageUrlUtils.getImageUrl(offer.imageRequest);
            // fit() scales the image to the ImageView's measured bounds, and the placeholder shows
            // until the load completes.
            Picasso.with(offerHolder.image.getContext())
                    .load(imageUrl)
                    .placeholder(R.drawable.offer_image_placeholder)
                    .fit()
                    .into(offerHolder.image, null);
            // Every row in this list is a saved offer, so the added-state view is always set to
            // added, and its accessibility text is built from the offer title.
            offerHolder.addedState.setAdded(true);
            offerHolder.addedState.setContentDescription(
                    c.getString(R.string.offer_remove_accessibility, offer.title));
        }
    }

    @Override
    public int getItemCount() {
        // Example: with 3 offers in the offers state there are 4 rows; in the empty state the
        // count is fixed at 2.
        if(viewState == VIEW_STATE_OFFERS) {
            return offers.size() + 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position after 0 is an offer row in the offers state, or the single footer in the
        // empty state.
        if(position == 0) {
            return VIEW_TYPE_HEADER;
        } else {
            if(viewState == VIEW_STATE_OFFERS) {
                return VIEW_TYPE_OFFER;
            } else {
                return VIEW_TYPE_FOOTER;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        if(position == 0) {
            return -1;
        } else if(viewState == VIEW_STATE_OFFERS) {
            return offers.get(position - 1).offerId;
        } else {
            return -2;
        }
    }
}
