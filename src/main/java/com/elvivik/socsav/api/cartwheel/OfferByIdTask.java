/*
 * Deferred offer-details fetch: when the session loads, it requests the offer by the stored
 * offerId. The reply goes to GetOfferDetails along with the stored id, service context and
 * offerId.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.GetOfferDetails;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadListener;

public final class OfferByIdTask implements SessionLoadListener {
  final CartwheelRequests service;
  final String offerId;
  final long id;

  public OfferByIdTask(CartwheelRequests service, String offerId, long id) {
    this.service = service;
    this.offerId = offerId;
    this.id = id;
  }

  @Override
  public void onSessionLoaded() {
    service.api.getOffer(offerId)
        .enqueue(new GetOfferDetails(id, service.context, offerId));
  }
}
