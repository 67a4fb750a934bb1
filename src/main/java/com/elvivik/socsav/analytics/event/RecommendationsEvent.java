/*
 * Page-view event for a recommendations list that reports the strategy name, the strategy id and
 * the ids of the offers shown.
 */
package com.elvivik.socsav.analytics.event;

import com.elvivik.socsav.analytics.OfferTrackingHelper;
import com.elvivik.socsav.model.Offer;

import java.util.List;
import java.util.Map;

public final class RecommendationsEvent extends PageViewEvent {
    private final String strategyName;
    private final String strategyId;
    private final List<Offer> offers;

    /**
     * Note the argument order: the offers come between the strategy name and the strategy id.
     */
    public RecommendationsEvent(final String strategyName, final List<Offer> offers, final String strategyId) {
        this.strategyName = strategyName;
        this.offers = offers;
        this.strategyId = strategyId;
    }

    @Override
    public final void addParams(final Map<String, String> map) {
        super.addParams(map);
        map.put("recommendations.strategyName", strategyName);
        map.put("offer.id", OfferTrackingHelper.joinOfferIds(offers));
        map.put("recommendations.strategyId", strategyId);
    }
}
