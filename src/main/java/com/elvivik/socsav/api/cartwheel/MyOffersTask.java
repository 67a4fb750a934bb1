/*
 * Deferred fetch of the user's offers, sending null as the query argument. The reply is handled by
 * GetMyOffers, built from the stored id and service context.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.GetMyOffers;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadListener;

final class MyOffersTask implements SessionLoadListener {

  final CartwheelRequests service;
  final long id;

  MyOffersTask(CartwheelRequests service, long id) {
    this.service = service;
    this.id = id;
  }

  @Override
  public void onSessionLoaded() {
    service.api.getMyOffers(null).enqueue(new GetMyOffers(id, service.context));
  }
}
