/*
 * Deferred barcode search: once the session has loaded, it fetches the offer matching the stored
 * barcode. The outcome goes to GetOfferByBarcodeCall, built from the stored id and service
 * context.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.session.SessionLoadListener;

public final class BarcodeSearchTask implements SessionLoadListener {
  final CartwheelRequests service;
  final String barcode;
  final long id;

  public BarcodeSearchTask(CartwheelRequests service, String barcode, long id) {
    this.service = service;
    this.barcode = barcode;
    this.id = id;
  }

  @Override
  public void onSessionLoaded() {
    service.api.getOfferByBarcode(barcode)
        .enqueue(
            new com.elvivik.socsav.api.cartwheel.calls.GetOfferByBarcodeCall(id, service.context));
  }
}
