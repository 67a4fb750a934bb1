/*
 * Dialog listener that removes one offer from a CollectionDetailFragment. It captures the offer
 * and its index at creation and passes both to removeOffer on click, ignoring which button fired,
 * so it belongs only on the confirming button.
 */
package com.elvivik.socsav.fragment;

import android.content.DialogInterface;

import com.elvivik.socsav.model.Offer;

final class OfferConfirmListener implements DialogInterface.OnClickListener {
    private final CollectionDetailFragment fragment;
    private final Offer offer;
    private final int index;

    private OfferConfirmListener(
            final CollectionDetailFragment fragment,
            final Offer offer,
            final int index
    ) {
        this.fragment = fragment;
        this.offer = offer;
        this.index = index;
    }

    public static DialogInterface.OnClickListener create(
            final CollectionDetailFragment fragment,
            final Offer offer,
            final int index
    ) {
        return new OfferConfirmListener(fragment, offer, index);
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        fragment.removeOffer(offer, index);
    }
}
