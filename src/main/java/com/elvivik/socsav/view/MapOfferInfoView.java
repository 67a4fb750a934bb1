/*
 * Inflates a map popup card for one offer, showing its image, title, savings, expiration and an
 * aisle badge. bindOffer fills the bound child views from an Offer, and takes the aisle from the
 * ancestry of a Location. The offer is kept so getOffer and saved instance state can return it.
 * The child views come from the inflated layout through ButterKnife, so they are usable only after
 * the constructor's bind call.
 */
package com.elvivik.socsav.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.torreria.maps.Location;
import com.torreria.products.Ancestor;
import com.elvivik.socsav.R;
import com.elvivik.socsav.image.ImageUrls;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.util.OfferUtils;
import com.elvivik.socsav.util.UiUtils;

public class MapOfferInfoView extends RelativeLayout {

    @BindView(R.id.offer_image)
    ImageView productImage;
    @BindView(R.id.offer_title)
    TextView titleText;
    @BindView(R.id.offer_expiration)
    TextView expirationDateText;
    @BindView(R.id.offer_value)
    TextView savingsText;
    @BindView(R.id.aisle_badge)
    AisleBadgeView aisleBadge;

    /**
     * Holds the last offer passed to bindOffer or restored from saved state, and is null until
     * either happens.
     */
    private Offer offer;

    public MapOfferInfoView(final Context context) {
        this(context, null);
    }

    public MapOfferInfoView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapOfferInfoView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before ButterKnife.bind, because bind looks
        // up the annotated ids among the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_map_offer_info, this);
        ButterKnife.bind(this);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final MapOfferInfoView$SavedState ss = new MapOfferInfoView$SavedState(superState);
        ss.offer = this.offer;
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        // A state not produced by this class's onSaveInstanceState goes to the superclass
        // unchanged.
        if (!(state instanceof MapOfferInfoView$SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        final MapOfferInfoView$SavedState ss = (MapOfferInfoView$SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        this.offer = ss.offer;
    }

    public void bindOffer(final Offer offer, final Location product) {
        this.offer = offer;
        // The image load needs both an image request on the offer and a bound ImageView, and each
        // later field is set only when its offer value is present, so views keep any earlier text
        // for missing fields.
        if (offer.imageRequest != null && productImage != null) {
            final String imageUrl =
                    ImageUrls.getInstance().buildImageUrl("160", offer.imageRequest.url);

            final RequestCreator request = Picasso.with(getContext()).load(imageUrl);
            request.fit();
            request.centerCrop().placeholder(R.drawable.offer_image_placeholder).fit().into(productImage, null);
        }
        if (offer.title != null) {
            titleText.setText(offer.title);
        }
        if (offer.discount != null) {
            final String discountText = OfferUtils.formatSavings(getContext(), offer.discount.value,
                    offer.discount.type);
            savingsText.setText(discountText);
            // Offers redeemable online replace the plain savings text with the online_offer
            // string, which wraps the same formatted savings.
            if (offer.redeemOnline) {
                savingsText.setText(getContext().getString(R.string.online_offer, discountText));
            }
        }
        if (offer.details != null) {
            final String date = offer.getShortExpirationDateString();

            // The expiration line is set only when details exist and the short date string is not
            // blank.
            if (!UiUtils.isBlank(date)) {
                final String expirationText = getContext().getString(R.string.offer_expiration, date);
                expirationDateText.setText(expirationText);
            }
        }

        // The badge shows "?" when the location has no ancestry or no ancestor named exactly
        // "Aisle", and the first match wins; for example, ancestry [Dept "Dairy", Aisle "12"]
        // gives "12".
        String aisleNumber = "?";
        if (product.ancestry != null) {
            for (final Ancestor ancestor : product.ancestry) {
                if (ancestor.name.equals("Aisle")) {
                    aisleNumber = ancestor.title;
                    break;
                }
            }
        }

        // Placeholder aisle values hide the badge
        if (aisleNumber.equals("0") || aisleNumber.equalsIgnoreCase("NA") || aisleNumber.equalsIgnoreCase("N/A")) {
            // INVISIBLE keeps the badge's layout space. "n/a" and "NA" match case-insensitively,
            // but only the exact "0" hides the badge, so "00" still shows.
            aisleBadge.setVisibility(INVISIBLE);
        } else {
            aisleBadge.setVisibility(VISIBLE);
            aisleBadge.setAisleNumber(aisleNumber);
        }
    }

    public Offer getOffer() {
        return offer;
    }
}
