/*
 * Feeds a RecyclerView one header row built from details, followed by one row per entry in offers,
 * so each offer sits one position after its list index. The header uses CollectionHeaderHolder and
 * offer rows use OfferListViewHolder, which reports taps to the given OfferActionListener. Callers
 * assign details and offers directly and must notify the adapter themselves afterwards.
 */
package com.elvivik.socsav.adapter.new_offers;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.elvivik.socsav.R;
import com.elvivik.socsav.fragment.offers.OfferActionListener;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.OfferListDetails;
import com.elvivik.socsav.util.ImageUrlUtils;
import com.elvivik.socsav.util.UiUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CollectionDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final OfferActionListener offersFragment;
    /**
     * May stay null, in which case the header binds nothing and keeps its layout defaults or
     * earlier content.
     */
    public OfferListDetails details;
    public List<Offer> offers;

    public CollectionDetailsAdapter(OfferActionListener offersFragment) {
        this.offersFragment = offersFragment;
        offers = new ArrayList<>(0);
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The header gets the fixed id -1 and each offer its offerId, read at position - 1; e.g.
        // position 3 maps to offers[2]. Stable ids hold only if offer ids are unique and never -1.
        return position == 0 ? -1 : ((Offer) this.offers.get(position - 1)).offerId;
    }

    // Position 0 is the collection header (type 1), every other row is an offer (type 2).
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind, which the base class routes to the
        // two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        Iterator it = payloads.iterator();
        while (it.hasNext()) {
            Object payload = it.next();
            // OfferStateChange payloads only refresh the added state of offer rows; other
            // payloads, or payloads on the header, are ignored.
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
                return new CollectionHeaderHolder(inflater.inflate(R.layout.collection_header, parent, false));
            case 2:
                return new OfferListViewHolder(inflater.inflate(R.layout.turtlewax_offer_list_item, parent, false), this.offersFragment);
            default:
                throw new IllegalArgumentException("Unknown item type " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any type other than 2 is handled as the header.
        switch (getItemViewType(position)) {
            case 2:
                ((OfferListViewHolder) holder).bind((Offer) this.offers.get(position - 1));
                break;
            default:
                if (this.details != null) {
                    CollectionHeaderHolder headerHolder = (CollectionHeaderHolder) holder;
                    OfferListDetails details = this.details;
                    // Picasso loads the URL, built with the fixed 963 and 460 arguments, only when
                    // it is not blank.
                    String imageUrl = ImageUrlUtils.buildImageUrl(details.imageRequest, 963, 460);
                    if (!UiUtils.isBlank(imageUrl)) {
                        Picasso.with(headerHolder.heroImage.getContext()).load(imageUrl).into(headerHolder.heroImage, null);
                    }
                    headerHolder.heroImage.setContentDescription(details.name + " image");
                    // A blank marketing text hides the description (8 is View.GONE) and returns
                    // early. Otherwise it is made visible again (0 is View.VISIBLE), which matters
                    // when a recycled holder was hidden before.
                    if (UiUtils.isBlank(details.sponsoringBrand.marketingText)) {
                        headerHolder.description.setVisibility(8);
                        return;
                    }
                    headerHolder.description.setVisibility(0);
                    headerHolder.description.setText(details.sponsoringBrand.marketingText);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty offer list still yields one row.
        return this.offers.size() + 1;
    }

    public static class CollectionHeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.collection_description)
        TextView description;
        @BindView(R.id.collection_hero_image)
        ImageView heroImage;

        public CollectionHeaderHolder(View itemView) {
            super(itemView);
            // Fills description and heroImage through ButterKnife before any bind reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
