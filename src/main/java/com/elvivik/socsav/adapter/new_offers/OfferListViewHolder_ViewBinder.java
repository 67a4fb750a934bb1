/*
 * Casts the target to an OfferListViewHolder and returns an OfferListViewHolder_Unbinder, whose
 * constructor binds the holder's views and click listener against the given source.
 */
package com.elvivik.socsav.adapter.new_offers;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OfferListViewHolder_ViewBinder implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object obj, Object obj2) {
        OfferListViewHolder holder = (OfferListViewHolder) obj;
        return new OfferListViewHolder_Unbinder(holder, finder, obj2);
    }
}
