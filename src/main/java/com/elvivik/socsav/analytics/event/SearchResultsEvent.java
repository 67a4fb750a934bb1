/*
 * Page-view event for a page of search results. It reports the finding method, the offer ids, and
 * the search parameters from SearchResultsParams.
 */
package com.elvivik.socsav.analytics.event;

import com.elvivik.socsav.analytics.OfferTrackingHelper;
import com.elvivik.socsav.analytics.SearchResultsParams;
import com.elvivik.socsav.model.Offer;

import java.util.List;
import java.util.Map;

public final class SearchResultsEvent extends PageViewEvent {
    private final SearchResultsParams searchResults;
    private final List<Offer> offers;

    public SearchResultsEvent(final SearchResultsParams searchResults, final List<Offer> offers) {
        this.searchResults = searchResults;
        this.offers = offers;
    }

    @Override
    public final void addParams(final Map<String, String> map) {
        super.addParams(map);
        map.put("offer.findingMethod", "internal search");
        map.put("offer.id", OfferTrackingHelper.joinOfferIds(offers));
        // Runs last, so the search parameters supply guest.eventType and every other search key.
        searchResults.putParams(map);
    }
}
