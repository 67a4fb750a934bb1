/*
 * Bundles the history manager and API holder that suggestion sources read, and classifies queries
 * by length.
 */
package com.elvivik.socsav.search;

import com.elvivik.socsav.api.cartwheel.CartwheelApiHolder;

public final class SuggestionRequest {

    public SuggestionRequest(SearchHistoryManager manager, CartwheelApiHolder api) {
        this.manager = manager;
        this.api = api;
    }

    // 1 = empty, 2 = shorter than three characters, 3 = otherwise
    public static int classifyQuery(String query) {
        // A null query throws NullPointerException here; for example, "ab" yields 2 and "abc"
        // yields 3.
        int len = query.length();

        if (len <= 0) {
            return 1;
        }
        if (len < 3) {
            return 2;
        }
        return 3;
    }

    final SearchHistoryManager manager;
    public final CartwheelApiHolder api;
}
