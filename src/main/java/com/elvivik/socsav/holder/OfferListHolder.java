/*
 * Holds one OfferList in a public final field set once by the constructor.
 */
package com.elvivik.socsav.holder;

import com.elvivik.socsav.model.OfferList;

public class OfferListHolder {
    public final OfferList offers;

    public OfferListHolder(OfferList offers) {
        this.offers = offers;
    }
}
