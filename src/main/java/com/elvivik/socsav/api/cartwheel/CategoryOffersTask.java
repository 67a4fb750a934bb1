/*
 * Holds the arguments for a paged category-offers request until the session has loaded.
 * onSessionLoaded then passes the category id, start offset, limit and sort text to the api, and
 * enqueues the call with a GetCategoryOffersCall that carries the request id and context.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.GetCategoryOffersCall;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadListener;
import com.elvivik.socsav.model.SortOption;

/**
 * getCategoryOffers request api task.
 */
public final class CategoryOffersTask implements SessionLoadListener {
    final CartwheelRequests api;
    final String categoryId;
    final int start;
    final int limit;
    final SortOption sortOption;
    final long requestId;

    public CategoryOffersTask(CartwheelRequests cartwheelRequests, String categoryId, int start, int limit,
            SortOption sortOption, long requestId) {
        api = cartwheelRequests;
        this.categoryId = categoryId;
        this.start = start;
        this.limit = limit;
        this.sortOption = sortOption;
        this.requestId = requestId;
    }

    @Override
    public final void onSessionLoaded() {
        final CartwheelRequests api = this.api;
        // The sort option goes over the wire as its toString() text, so changing SortOption's
        // string form changes the request, and a null sortOption throws here.
        api.api.getCategoryOffers(this.categoryId, this.start, this.limit, this.sortOption
                .toString()).enqueue(new GetCategoryOffersCall(this.requestId, api.context));
    }
}
