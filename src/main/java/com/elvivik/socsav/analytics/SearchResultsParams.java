/*
 * Writes search analytics parameters into an event's parameter map: the phrase, the result count,
 * the sort method, the type-ahead selection and a guest.eventType. Search events call putParams
 * after writing their own keys, so the guest.eventType written here replaces any value they set
 * earlier.
 */
package com.elvivik.socsav.analytics;

import android.text.TextUtils;

import com.elvivik.socsav.model.OfferSearchResults;
import com.elvivik.socsav.model.SortOption;

import java.util.Map;

public final class SearchResultsParams {
    private final String searchPhrase;
    private final OfferSearchResults.OfferSearchResultsMeta resultsMeta;
    private final SortOption sortOption;
    /**
     * Holds -1 when there is no type-ahead selection; the three-argument constructor passes -1.
     */
    private final int typeAheadIndex;
    private final String typeAheadTerm;

    /**
     * For a search that did not come from a type-ahead suggestion.
     */
    public SearchResultsParams(final String searchPhrase, final OfferSearchResults.OfferSearchResultsMeta resultsMeta, final SortOption sortOption) {
        this(searchPhrase, resultsMeta, sortOption, -1, null);
    }

    public SearchResultsParams(final String searchPhrase, final OfferSearchResults.OfferSearchResultsMeta resultsMeta, final SortOption sortOption, final int typeAheadIndex, final String typeAheadTerm) {
        this.searchPhrase = searchPhrase;
        this.resultsMeta = resultsMeta;
        this.sortOption = sortOption;
        this.typeAheadIndex = typeAheadIndex;
        this.typeAheadTerm = typeAheadTerm;
    }

    public final void putParams(final Map<String, String> urlParams) {
        urlParams.put("searchResults.nullSearch", String.valueOf(resultsMeta.isNullSearchResults()));
        // Alternate and null searches report the alternate count; for example, a null search with
        // count 0 and alternate count 12 reports "12".
        urlParams.put("searchResults.resultCount", String.valueOf(((resultsMeta.isAlternateResults() || resultsMeta.isNullSearchResults()) ? resultsMeta.getAlternateCount() : resultsMeta.getCount())));
        // Used only in the branch with no type-ahead selection; otherwise the type-ahead term is
        // reported instead.
        final String searchTerm = (resultsMeta.isAlternateResults() ? resultsMeta.getAlternateSearchQuery() : searchPhrase);
        urlParams.put("searchResults.searchPhrase", searchPhrase);
        urlParams.put("searchResults.sortMethod", String.format("sort-%s", sortOption.getAnalyticsName()));
        final boolean hasTypeAheadTerm = typeAheadIndex != -1;
        urlParams.put("searchResults.typeAhead", String.valueOf(hasTypeAheadTerm));
        if (hasTypeAheadTerm) {
            urlParams.put("searchResults.typeAheadIndex", String.valueOf(typeAheadIndex));
            urlParams.put("searchResults.searchTerm", typeAheadTerm);
        } else {
            urlParams.put("searchResults.searchTerm", searchTerm);
        }
        // The empty-phrase check runs first, so an empty phrase reports searchHistory even when a
        // type-ahead index is set.
        if (TextUtils.isEmpty(searchPhrase)) {
            urlParams.put("guest.eventType", "searchResults,searchHistory");
        } else if (typeAheadIndex != -1) {
            urlParams.put("guest.eventType", "searchResults,searchTypeAhead");
        } else {
            urlParams.put("guest.eventType", "searchResults");
        }
    }
}
