/*
 * Sorting event for search results that combines the browse sorting keys with the search
 * parameters.
 */
package com.elvivik.socsav.analytics.event;

import com.elvivik.socsav.analytics.SearchResultsParams;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.SortOption;

import java.util.List;
import java.util.Map;

public final class SearchSortingEvent extends BrowseSortingEvent {
    private final SearchResultsParams searchResults;

    public SearchSortingEvent(final SortOption sortOption, final SearchResultsParams searchResults, final List<Offer> offers) {
        super(sortOption, offers);
        this.searchResults = searchResults;
    }

    @Override
    public final void addParams(final Map<String, String> map) {
        super.addParams(map);
        // This overwrites the searchResults.sortMethod written by the superclass with the one from
        // the stored search parameters. It also sets a search guest.eventType, which the next line
        // replaces.
        searchResults.putParams(map);
        // Must stay last, because putParams sets guest.eventType too.
        map.put("guest.eventType", "newSearchSorting");
    }
}
