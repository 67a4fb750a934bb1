/*
 * Holds search parameters and a request id until the session loads, then enqueues the search with
 * a SearchCallback that posts the results under that id.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.SearchCallback;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadListener;

import java.util.Map;

/** An api request task. */
final class SearchTask implements SessionLoadListener {
    final CartwheelRequests api;
    /**
     * A raw map passed to search unchanged, with no copy or type check.
     */
    final Map params;
    final long requestId;

    SearchTask(CartwheelRequests api, Map map, long requestId) {
        this.api = api;
        this.params = map;
        this.requestId = requestId;
    }

    @Override
    public final void onSessionLoaded() {
        final CartwheelRequests api = this.api;
        api.api.search(this.params).enqueue(new SearchCallback(this.requestId, api.context));
    }
}
