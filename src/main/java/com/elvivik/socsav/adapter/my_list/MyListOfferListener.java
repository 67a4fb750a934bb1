package com.elvivik.socsav.adapter.my_list;

import android.support.annotation.NonNull;

import com.elvivik.socsav.model.Offer;

/**
 * Receives user events from offer rows; the offer passed is the one the holder holds at event
 * time.
 */
public interface MyListOfferListener {

    /**
     * Called when a user taps an offer card.
     * @param offer Tapped offer.
     */
    void onOfferClicked(@NonNull Offer offer);

    /**
     * Called when a user taps the map button associated with an offer.
     * @param offer Tapped offer.
     */
    void onOfferMapClicked(@NonNull Offer offer);

    /**
     * Called when a user taps the delete button associated with an offer.
     * @param offer Tapped offer.
     * @param adapterPosition The position reported by the view holder.
     */
    void onOfferDelete(@NonNull Offer offer, int adapterPosition);

}
