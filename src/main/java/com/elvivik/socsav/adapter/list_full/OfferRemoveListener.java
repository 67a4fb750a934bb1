package com.elvivik.socsav.adapter.list_full;

import android.support.annotation.NonNull;

import com.elvivik.socsav.model.Offer;

/**
 * Receives removal taps from list rows; the offer passed is the one the row last bound.
 */
public interface OfferRemoveListener {
    /**
     * Invoked when an offer is removed.
     * @param offer Offer removed.
     */
    void onOfferRemove(@NonNull Offer offer);
}
