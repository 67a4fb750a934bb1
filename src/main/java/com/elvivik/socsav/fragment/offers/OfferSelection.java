/*
 * Immutable value that pairs an Offer with two integers, index and position, all fixed at
 * construction and exposed as public final fields.
 */
package com.elvivik.socsav.fragment.offers;

import com.elvivik.socsav.model.Offer;

public final class OfferSelection {
    public final int index;
    public final Offer offer;
    public final int position;

    public OfferSelection(int index, Offer offer, int position) {
        this.index = index;
        this.offer = offer;
        this.position = position;
    }
}
