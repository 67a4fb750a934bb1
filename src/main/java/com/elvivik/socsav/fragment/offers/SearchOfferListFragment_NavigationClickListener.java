/*
 * Handles the up button of the search results toolbar: it records a main menu back tap through the
 * fragment's eventPublisher, then passes a back press to the hosting activity. Instances come only
 * from the static create method.
 */
package com.elvivik.socsav.fragment.offers;

import android.view.View;

import com.elvivik.socsav.analytics.event.CustomTapEvent;

final class SearchOfferListFragment_NavigationClickListener implements View.OnClickListener {
    private final SearchOfferListFragment fragment;

    private SearchOfferListFragment_NavigationClickListener(SearchOfferListFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SearchOfferListFragment fragment) {
        return new SearchOfferListFragment_NavigationClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        // Main menu tap - back
        this.fragment.eventPublisher.trackEvent(new CustomTapEvent(
                        "mainMenuTaps",
                        "main menu - back"
        ));
        // The tap is tracked before the back press, so it is recorded even if the back press
        // removes the fragment.
        this.fragment.getActivity().onBackPressed();
    }
}
