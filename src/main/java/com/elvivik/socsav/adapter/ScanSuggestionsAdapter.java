/*
 * Shows the offers suggested after a scan in a RecyclerView, with stable ids from offerId. Each
 * bind fills the row's image, title, savings, expiry and subtitle from the offer, and builds one
 * spoken description from the same pieces. The action icon shows as added or as a more icon,
 * depending on whether the MyOffersTracker taken from the application instance already holds the
 * offer. A click passes the offer to the OfferSelectedListener given to the constructor. The
 * offers list is the caller's own and is read on every bind.
 */
package com.elvivik.socsav.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.data.myoffers.MyOffersTracker;
import com.elvivik.socsav.image.ImageUrls;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.util.OfferUtils;
import com.elvivik.socsav.util.UiUtils;

import java.util.List;

public final class ScanSuggestionsAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Offer> offers;
    OfferSelectedListener offerListener;

    private final MyOffersTracker myOffersStore;

    public ScanSuggestionsAdapter(Context context, List<Offer> offers, OfferSelectedListener offerListener) {
        this.context = context;
        this.offers = offers;
        this.offerListener = offerListener;
        setHasStableIds(true);
        // Looked up once from the application singleton; isAdded is asked again on every bind, so
        // each rebind shows the tracker's current state.
        myOffersStore = SocialSavingsApplication.getInstance().getMyOffersTracker();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ScanSuggestionsAdapter$SuggestionsViewHolder holder = new ScanSuggestionsAdapter$SuggestionsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_scan_suggest, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ScanSuggestionsAdapter$SuggestionsViewHolder viewHolder = (ScanSuggestionsAdapter$SuggestionsViewHolder) holder;
        if (viewHolder != null) {
            // The holder is stored as the item view's tag so code holding only the view can reach
            // its fields.
            viewHolder.itemView.setTag(viewHolder);

            Offer offer = offers.get(position);

            if (offer.imageRequest != null && viewHolder.productImage != null) {
                // fit() delays the load until the image view is measured, and centerCrop then
                // fills those bounds.
                String url = ImageUrls.getInstance().buildImageUrl("160", offer.imageRequest.url);
                RequestCreator request = Picasso.with(context).load(url);
                request.fit();
                request.centerCrop().into(viewHolder.productImage, null);
            } else if (viewHolder.productImage != null) {
                // Without an image request, any pending load for this recycled view is cancelled
                // and its image cleared, so the previous offer's picture does not stay.
                Picasso.with(context).cancelRequest(viewHolder.productImage);
                viewHolder.productImage.setImageDrawable(null);
            }
            // Example: title Milk, savings S, online, with no details and no subtitle, gives
            // "cartwheel offer Milk S redeem online".
            String description = "cartwheel offer ";
            if (offer.title != null) {
                viewHolder.productTitleText.setText(offer.title);
                description += offer.title;
            }
            if (offer.discount != null) {
                String offerSavings = OfferUtils.formatSavings(context, offer.discount.value, offer.discount.type);
                viewHolder.offerSavingsText.setText(offerSavings);
                description += " " + offerSavings;

                // For online offers the savings text is replaced by the online_offer string, which
                // wraps the same savings value.
                if (offer.redeemOnline) {
                    String offerMessage = context.getString(R.string.online_offer, offerSavings);
                    viewHolder.offerSavingsText.setText(offerMessage);
                    description += " redeem online";
                }
            }
            // Cleared first so a recycled row keeps no old date when this offer has none.
            viewHolder.expDateText.setText("");
            if (offer.details != null) {
                String expDateText = offer.getShortExpirationDateString();
                if (!UiUtils.isBlank(expDateText)) {
                    // DMC offers use their own expiration format; both formats wrap the same short
                    // date text.
                    String formattedExpDateText = offer.isDMCOffer() ?
                            context.getString(R.string.scan_offer_expiration_dmc, expDateText)
                            : context.getString(R.string.offer_expiration, expDateText);
                    viewHolder.expDateText.setText(formattedExpDateText);
                    description += ", expires " + expDateText;
                }
            }
            if (offer.subtitle != null) {
                String subtitle = context.getString(R.string.offer_list_subtitle_format, offer.subtitle);
                viewHolder.productDescriptionText.setText(subtitle);
                description += " " + offer.subtitle;
            }

            if (myOffersStore.isAdded(offer)) {
                viewHolder.action.setImageResource(R.drawable.check_added_icon);
            } else {
                viewHolder.action.setImageResource(R.drawable.more_icon);
            }

            viewHolder.holderLayout.setContentDescription(description);

            // A listener is created on each bind and captures this row's offer.
            viewHolder.itemView.setOnClickListener(
                    SuggestionClickListener.create(this, offer)
            );

        }
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @Override
    public long getItemId(int position) {
        // Each offerId must be unique in the list for the stable ids to hold.
        return offers.get(position).offerId;
    }
}
