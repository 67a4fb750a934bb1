/*
 * Click listener tied to one offer: each click reads the adapter's current offerListener and
 * passes it that offer. Because the constructor is private, instances come only from create.
 */
package com.elvivik.socsav.adapter;

import android.view.View;

import com.elvivik.socsav.model.Offer;

final class SuggestionClickListener implements View.OnClickListener {

    private final ScanSuggestionsAdapter adapter;
    private final Offer offer;

    private SuggestionClickListener(ScanSuggestionsAdapter adapter, Offer offer) {
        this.adapter = adapter;
        this.offer = offer;
    }

    public static View.OnClickListener create(ScanSuggestionsAdapter adapter, Offer offer) {
        return new SuggestionClickListener(adapter, offer);
    }

    @Override
    public void onClick(final View v) {
        adapter.offerListener.onOfferSelected(offer);
    }
}
