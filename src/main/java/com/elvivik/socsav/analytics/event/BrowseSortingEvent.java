/*
 * Reports a change of sort order on a browse list, together with the offers on screen.
 */
package com.elvivik.socsav.analytics.event;

import com.elvivik.socsav.analytics.OfferTrackingHelper;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.SortOption;

import java.util.List;
import java.util.Map;

public class BrowseSortingEvent extends TypedEvent {
    private final SortOption sortOption;
    private final List<Offer> offers;

    public BrowseSortingEvent(final SortOption sortOption, final List<Offer> offers) {
        super("newBrowseSorting");
        this.sortOption = sortOption;
        this.offers = offers;
    }

    @Override
    public void addParams(final Map<String, String> map) {
        super.addParams(map);
        final String analyticsName = sortOption.getAnalyticsName();
        final String sortMethod = String.format("sort-%s", analyticsName);
        // The tap name is the bare analytics name, while sortMethod adds a prefix; for example,
        // the name x gives "sort-x".
        map.put("guest.tapName", analyticsName);
        map.put("searchResults.sortMethod", sortMethod);
        map.put("offer.id", OfferTrackingHelper.joinOfferIds(offers));
    }
}
