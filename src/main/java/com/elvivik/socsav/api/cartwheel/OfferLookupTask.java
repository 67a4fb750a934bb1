/*
 * Same request and callback as OfferByIdTask: on session load, it fetches the offer with the
 * stored offerId. The reply goes to GetOfferDetails with the id, service context and offerId.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.session.SessionLoadListener;

public final class OfferLookupTask implements SessionLoadListener {
  final CartwheelRequests service;
  final String offerId;
  final long id;

  public OfferLookupTask(CartwheelRequests service, String offerId, long id) {
    this.service = service;
    this.offerId = offerId;
    this.id = id;
  }

  @Override
  public void onSessionLoaded() {
    service.api.getOffer(offerId)
        .enqueue(new com.elvivik.socsav.api.cartwheel.calls.GetOfferDetails(id, service.context,
            offerId));
  }
}
