/*
 * RxJava mapping function that turns server suggestion results into SERVER-kind suggestions,
 * keeping their order. A null result, a null list or an empty list each yield an empty list, never
 * null.
 */
package com.elvivik.socsav.search;

import com.elvivik.socsav.model.SearchSuggestionResults;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultsMapper implements rx.functions.Func1 {
    public SearchResultsMapper(SuggestionRequest req) {
        this.request = req;
    }

    @Override
    public final Object call(Object mapping) {
        // Any non-null input other than SearchSuggestionResults throws ClassCastException; null
        // passes the cast and is handled below.
        SearchSuggestionResults mapped = (SearchSuggestionResults) mapping;
        List<SearchSuggestion> results;

        if (mapped == null || mapped.suggestions == null || mapped.suggestions.isEmpty()) {
            results = new ArrayList<>(0);
        } else {
            results = new ArrayList<>(mapped.suggestions.size());
            for (String val : mapped.suggestions) {
                results.add(new SearchSuggestion(val, SuggestionType.SERVER));
            }
        }

        return results;
    }

    private final SuggestionRequest request;
}
