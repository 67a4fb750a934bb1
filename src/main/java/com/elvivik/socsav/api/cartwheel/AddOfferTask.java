/*
 * Deferred add-offer request: once the session has loaded, it posts the stored body for the
 * offer's offerId through service.api. The reply goes to an AddOfferCall built from the stored id
 * and service.context.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.calls.AddOfferCall;
import com.elvivik.socsav.api.cartwheel.request.AddOfferRequestBody;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadListener;
import com.elvivik.socsav.model.Offer;

final class AddOfferTask implements SessionLoadListener {

  final CartwheelRequests service;
  final Offer offer;
  final AddOfferRequestBody body;
  final long id;

  AddOfferTask(CartwheelRequests service, Offer offer, AddOfferRequestBody body, long id) {
    this.service = service;
    this.offer = offer;
    this.body = body;
    this.id = id;
  }

  @Override
  public void onSessionLoaded() {
    service.api.addOffer(offer.offerId, body).enqueue(new AddOfferCall(id, service.context));
  }
}
