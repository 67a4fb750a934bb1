/*
 * Records the chosen sort option's analytics name under searchResults.sortMethod in an analytics
 * parameter map.
 */
package com.elvivik.socsav.analytics.modifier;

import android.support.annotation.NonNull;

import com.elvivik.socsav.model.SortOption;

import java.util.Map;

public final class SortModifier extends AnalyticsModifier {
    @NonNull private final SortOption sortOption;

    public SortModifier(@NonNull final SortOption sortOption) {
        this.sortOption = sortOption;
    }

    @Override
    public void apply(@NonNull Map<String, String> params) {
        // Replaces any sort method entry already in the map.
        params.put("searchResults.sortMethod", sortOption.getAnalyticsName());
    }

}
