/*
 * Adds the recommendation strategy's name and id to an analytics parameter map.
 */
package com.elvivik.socsav.analytics.modifier;

import android.support.annotation.NonNull;

import java.util.Map;

public final class RecommendationStrategyModifier extends AnalyticsModifier {
    @NonNull private final String strategyName;
    @NonNull private final String strategyId;

    public RecommendationStrategyModifier(@NonNull final String strategyName, @NonNull final String strategyId) {
        this.strategyName = strategyName;
        this.strategyId = strategyId;
    }

    @Override
    public void apply(@NonNull final Map<String, String> params) {
        // Map.put replaces existing entries, so calling apply more than once still leaves a single
        // pair of these keys.
        params.put("recommendations.strategyName", strategyName);
        params.put("recommendations.strategyId", strategyId);
    }
}
