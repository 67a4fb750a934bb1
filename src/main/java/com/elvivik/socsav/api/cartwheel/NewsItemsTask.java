/*
 * Deferred news-items request: when the session loads, it passes the caller's raw query map to the
 * API unchanged. The reply goes to GetMyNewsItems with the stored id and service context.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.GetMyNewsItems;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadListener;

import java.util.Map;

public final class NewsItemsTask implements SessionLoadListener {

  final CartwheelRequests service;
  final Map query;
  final long id;

  public NewsItemsTask(CartwheelRequests service, Map query, long id) {
    this.service = service;
    this.query = query;
    this.id = id;
  }

  @Override
  public void onSessionLoaded() {
    service.api.getMyNewsItems(query).enqueue(new GetMyNewsItems(id, service.context));
  }
}
