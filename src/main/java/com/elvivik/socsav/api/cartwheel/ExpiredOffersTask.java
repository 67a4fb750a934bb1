/*
 * Deferred fetch of the user's expired offers, run when the session has loaded. The response goes
 * to GetExpiredOffersCall, built from the stored id and service context.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.GetExpiredOffersCall;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadListener;

final class ExpiredOffersTask implements SessionLoadListener {

  final CartwheelRequests service;
  final long id;

  ExpiredOffersTask(CartwheelRequests service, long id) {
    this.service = service;
    this.id = id;
  }

  @Override
  public void onSessionLoaded() {
    service.api.getMyExpiredOffers().enqueue(new GetExpiredOffersCall(id, service.context));
  }
}
