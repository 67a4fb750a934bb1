/*
 * Displays one offer in a list row and forwards taps to an OfferActionListener. A tap on the row
 * goes through OfferClickListener to onAddOffer, and a tap on the added-state view goes through
 * onOfferAddRemoveClicked to onAddOfferPrivately. bind fills every view from an Offer and
 * remembers it, so click handlers and accessibility text use the offer last bound. The added flag
 * comes from the MyOffersTracker of the application instance at bind time, and onOfferStateChanged
 * updates it later without a full rebind.
 */
package com.elvivik.socsav.adapter.new_offers;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.data.myoffers.MyOffersTracker;
import com.elvivik.socsav.fragment.offers.OfferActionListener;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.OfferLabelType;
import com.elvivik.socsav.span.CircleBackgroundSpan;
import com.elvivik.socsav.span.RoundedBackgroundSpan;
import com.elvivik.socsav.util.ImageUrlUtils;
import com.elvivik.socsav.util.OfferUtils;
import com.elvivik.socsav.view.OfferAddedStateView;

import java.util.Locale;

public final class OfferListViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.offer_added_state)
    OfferAddedStateView addedState;
    @BindView(R.id.offer_image)
    ImageView image;
    @BindView(R.id.offer_label)
    TextView label;
    /**
     * Set by bind and read by both click paths and updateAddedState.
     */
    Offer offer;
    private final OfferActionListener offersFragment;
    private final MyOffersTracker offersStore;
    @BindView(R.id.offer_subtitle)
    TextView subtitle;
    @BindView(R.id.offer_title)
    TextView title;
    @BindView(R.id.offer_value)
    TextView value;

    public OfferListViewHolder(View itemView, OfferActionListener offersFragment) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.offersStore = SocialSavingsApplication.getInstance().getMyOffersTracker();
        this.offersFragment = offersFragment;
        itemView.setOnClickListener(OfferClickListener.create(this, offersFragment));
    }

    public final void bind(Offer offer) {
        this.offer = offer;
        // WordUtils.capitalize upper-cases the first letter of each word in the title.
        this.title.setText(org.apache.commons.lang3.text.WordUtils.capitalize(offer.title));
        this.subtitle.setText(this.itemView.getContext().getString(R.string.offer_list_subtitle_format, new Object[]{offer.subtitle}));
        this.subtitle.setContentDescription(offer.subtitle);
        this.value.setText(OfferUtils.formatSavings(this.value.getContext(), offer.discount.value, offer.discount.type));
        updateAddedState(this.offersStore.isAdded(offer));
        // Upper-casing with Locale.US keeps the displayed text independent of the device locale,
        // while fromLabel still receives the raw label.
        String labelText = offer.label.toUpperCase(Locale.US);
        OfferLabelType labelType = OfferLabelType.fromLabel(offer.label);
        switch (labelType) {
            case DAYS_LEFT:
                this.label.setText(buildLabelText(labelType, labelText));
                this.label.setVisibility(0);
                break;
            case EXPIRES_TODAY:
                // EXPIRES_TODAY passes BufferType.SPANNABLE. Label types other than these two hide
                // the label (8 is View.GONE).
                this.label.setText(buildLabelText(labelType, labelText), TextView.BufferType.SPANNABLE);
                this.label.setVisibility(0);
                break;
            default:
                this.label.setVisibility(8);
                break;
        }
        // The placeholder drawable shows while loading, and fit() scales the image to the
        // ImageView's measured size.
        Picasso.with(this.image.getContext()).load(ImageUrlUtils.getImageUrl(offer.imageRequest)).placeholder(R.drawable.offer_image_placeholder).fit().into(this.image, null);
        // The add/remove toggle is shown only for unexpired offers that have an add or delete action and are not in state 333.
        if (offer.isExpired() || !(this.offer.actions != null && (this.offer.actions.add != null || this.offer.actions.delete != null)) || offer.state == 333) {
            this.addedState.setVisibility(8);
        } else {
            this.addedState.setVisibility(0);
        }
    }

    private SpannableString buildLabelText(OfferLabelType labelType, String labelText) {
        Context context = this.itemView.getContext();
        int redColor = ContextCompat.getColor(context, R.color.turtlewax_target_red);
        int whiteColor = ContextCompat.getColor(context, R.color.eden_white);
        SpannableString string = new SpannableString(labelText);
        switch (labelType) {
            case DAYS_LEFT:
                // DAYS_LEFT marks only the first character (0 to 1) with a CircleBackgroundSpan in
                // the red and white colors, made bold by StyleSpan 1 (Typeface.BOLD). Flag 33 is
                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                string.setSpan(new CircleBackgroundSpan(redColor, whiteColor), 0, 1, 33);
                string.setSpan(new StyleSpan(1), 0, 1, 33);
                break;
            case EXPIRES_TODAY:
                // EXPIRES_TODAY covers the whole text with the rounded background instead.
                string.setSpan(new RoundedBackgroundSpan(redColor, whiteColor), 0, labelText.length(), 33);
                break;
        }
        return string;
    }

    private void updateAddedState(boolean added) {
        Context context = this.addedState.getContext();
        // The accessibility description names the offer's title, phrased as a remove action when
        // added and as an add action otherwise, so offer must already be set.
        this.addedState.setAdded(added);
        if (added) {
            this.addedState.setContentDescription(context.getString(R.string.offer_remove_accessibility, new Object[]{this.offer.title}));
        } else {
            this.addedState.setContentDescription(context.getString(R.string.offer_add_accessibility, new Object[]{this.offer.title}));
        }
    }

    public final void onOfferStateChanged(OfferStateChange state) {
        switch (state) {
            case ADDED:
                updateAddedState(true);
                break;
            case REMOVED:
                updateAddedState(false);
                break;
            default:
                break;
        }
    }

    @OnClick
    final void onOfferAddRemoveClicked(View v) {
        // Reports the bound offer and current adapter position to onAddOfferPrivately.
        this.offersFragment.onAddOfferPrivately(this.offer, getAdapterPosition());
    }
}
