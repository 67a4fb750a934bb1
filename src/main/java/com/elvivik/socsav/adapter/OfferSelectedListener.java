/*
 * Callback that receives the offer picked from a list.
 */
package com.elvivik.socsav.adapter;

import com.elvivik.socsav.model.Offer;

public interface OfferSelectedListener {
    void onOfferSelected(Offer offer);
}
