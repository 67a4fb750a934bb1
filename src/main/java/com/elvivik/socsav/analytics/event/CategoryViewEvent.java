/*
 * Page-view event for a category listing that reports up to three merchandising levels and the ids
 * of the listed offers.
 */
package com.elvivik.socsav.analytics.event;

import com.elvivik.socsav.analytics.EventCategories;
import com.elvivik.socsav.analytics.OfferTrackingHelper;
import com.elvivik.socsav.model.Offer;

import java.util.List;
import java.util.Map;

public final class CategoryViewEvent extends PageViewEvent {
    private final String[] categoryLevels;
    private final List<Offer> offers;

    public CategoryViewEvent(final String[] categoryLevels, final List<Offer> offers) {
        this.categoryLevels = categoryLevels;
        this.offers = offers;
    }

    @Override
    public final String getCategory() {
        return EventCategories.VIEW_EVENT;
    }

    @Override
    public final void addParams(final Map<String, String> map) {
        super.addParams(map);
        // Each level is written only if the array reaches it. An empty array writes no level keys,
        // and entries past the third are ignored.
        if (categoryLevels.length > 0) {
            map.put("categoryPLP.merchandisingLevelOne", categoryLevels[0]);
        }
        if (categoryLevels.length > 1) {
            map.put("categoryPLP.merchandisingLevelTwo", categoryLevels[1]);
        }
        if (categoryLevels.length > 2) {
            map.put("categoryPLP.merchandisingLevelThree", categoryLevels[2]);
        }
        map.put("offer.id", OfferTrackingHelper.joinOfferIds(offers));
    }
}
